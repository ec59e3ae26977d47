/*
 * Lists the current course's classes with their students, lets the teacher tick single students,
 * whole classes or everything, and sends the current resource to the ticked students.
 * getClassStudnet loads the class list into adapterList, which the adapter shows. Every selection
 * path flips flags on those same beans, recomputes the class and global select-all state, and
 * calls setData again to redraw. Student taps arrive as EventBus events rather than adapter
 * clicks, so registration runs in onStart and lasts until onDestroy. send walks the selected flags
 * to build the request body, and a successful send posts an event for other subscribers.
 */
package com.evtatra.mobileteacher.onclass.oc5_resource.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.common.MyLazyFragment;
import com.evtatra.mobileteacher.onclass.oc1_classstudent.bean.ClassInfoBean;
import com.evtatra.mobileteacher.onclass.oc1_classstudent.bean.StudentListBean;
import com.evtatra.mobileteacher.onclass.oc5_resource.adapter.ChooseMemberAndSendAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChooseClassSendResourceFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnChildClickListener {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    ChooseMemberAndSendAdapter adapter;

    /**
     * Starts empty, so every loop below does nothing before the first load; it is replaced by the
     * response list, then changed in place and handed back to the adapter after each change.
     */
    List<ClassInfoBean> adapterList = new ArrayList<>();
    Gson gson = new Gson();
    @BindView(R.id.iv_bottom_select_all)
    ImageView ivBottomSelectAll;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.rl_select_all_student)
    RelativeLayout rlSelectAllStudent;

    /**
     * True when every class in adapterList is selected; it is also the value the bottom select-all
     * tap flips.
     */
    boolean selectAll;
    /**
     * count holds the number of selected students across all classes and is rebuilt by
     * updateCount. The other two are scratch tallies that must be zero when a handler starts, so
     * each handler resets them after use.
     */
    int count, classStudentSelectCount, allStudentSelectCount;
    //已选择的学生列表
    List<StudentListBean> choosedStudent = new ArrayList<>();

    public static ChooseClassSendResourceFragment newInstance() {
        return new ChooseClassSendResourceFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choose_class_and_send;
    }

    @Override
    protected void initView() {
        recyclerview.setFocusableInTouchMode(false);
        recyclerview.setFocusable(false);
        recyclerview.setHasFixedSize(true);
        adapter = new ChooseMemberAndSendAdapter(getContext());
        // Only the class select-all icon is wired, so onChildClick is reached just for that view.
        adapter.setOnChildClickListener(R.id.iv_class_select_all, this);
    }

    @Override
    protected void initData() {
        // The adapter is attached before loading, so the list exists, empty, until the response
        // arrives.
        recyclerview.setAdapter(adapter);
        getClassStudnet();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times for one instance; the check avoids a second registration, and
        // onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void getClassStudnet() {
        showLoading();
        // The body names the current user, the course and the class of the current course, all
        // taken from global state in Common.
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("userId", Common.currentUserId);
            dataobj.put("courseId", Common.currentCourseId);
            dataobj.put("classId", Common.currentCourseListBean.getClassId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("devlog", "dataobj == " + dataobj);
        MyApplication.getInstance().getInterfaces().getClassStudentByCousrseV2(RequestBody.create(MediaType.parse("json/plain"),
                dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.e("devlog", "response.code() == " + response.code());
                Log.e("学生内容", "response.body() == " + response.body());
                if (response != null) {
                    showComplete();
                    if (response != null && response.body() != null) {
                        // The body is parsed as a list wrapper of ClassInfoBean, each carrying its
                        // own student list in getUserList.
                        Type type = new TypeToken<BaseListBean<ClassInfoBean>>() {
                        }.getType();
                        BaseListBean<ClassInfoBean> bean = gson.fromJson(response.body(), type);
                        int code = bean.getCode();
                        if (code == 200) {
                            // A 200 with no classes leaves the previous list on screen; a 500
                            // shows the server message, and any other code is ignored.
                            if (null == bean.getData() || 0 == bean.getData().size()) {

                            } else {
                                // Replacing the list drops any selection made on an earlier load.
                                adapterList = bean.getData();
                                adapter.setData(adapterList);
                            }
                        } else if (code == 500) {
                            toast(bean.getMsg());
                        }
                    } else {
                        toast("");
                        showComplete();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure shows the throwable's message and ends the loading state.
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    /**
     * Delivered on the main thread, so the icon and adapter can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSelectStudent(MessageEvent messageEvent) {
        Log.e("devlog", "ThreadModeThreadModeThreadMode");
        //如果是刷新已选中的
        if (messageEvent.getMsg().equals("refreshChooseStudent")) {
            //已选中的messageEvent.getMsgType()
            String studentId = messageEvent.getMsgType();
            // The event's msgType carries the tapped student's id. The search stops at the first
            // match, so if one id sits in two classes only the first is toggled; with no match
            // nothing changes and the tallies stay zero.
            for (int i = 0; i < adapterList.size(); i++) {
                ClassInfoBean bean = adapterList.get(i);
                List<StudentListBean> studentList = bean.getUserList();
                for (int j = 0; j < studentList.size(); j++) {
                    String userId = studentList.get(j).getUserId();
                    boolean isSelected = studentList.get(j).isSelected();

                    //如果找到这名学生
                    if (userId.equals(studentId)) {
                        //已选中变为没选中，没选中变为已选中
                        studentList.get(j).setSelected(!isSelected);

                        //判断该班级学生是否全部选中
                        for (int k = 0; k < studentList.size(); k++) {
                            // Example: a class of 3 with 2 ticked; ticking the third gives a tally
                            // of 3, equal to the size, so the class becomes selected. Unticking
                            // any student clears the class flag.
                            if (studentList.get(k).isSelected()) {
                                classStudentSelectCount++;
                            }
                        }

                        //如果改变之后的个数 等于总个数
                        if (classStudentSelectCount == studentList.size()) {
                            //设为已选中状态
                            bean.setSelected(true);
                        } else {
                            //设为未选中状态
                            bean.setSelected(false);
                        }

                        //判断所有班级选中的个数
                        for (int k = 0; k < adapterList.size(); k++) {
                            // A class counts here only through its own flag, so the global state
                            // follows whether every class is fully ticked, not a student total.
                            if (adapterList.get(k).isSelected()) {
                                allStudentSelectCount++;
                            }
                        }

                        //已选中班级个数是否等于 所有班级个数
                        if (allStudentSelectCount == adapterList.size()) {
                            //是 =》全选按钮变已选中状态
                            ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_lan);
                            selectAll = true;
                        } else {
                            //否，=》未选中
                            ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_white);
                            selectAll = false;
                        }

                        //归零
                        allStudentSelectCount = 0;
                        classStudentSelectCount = 0;
                        //更新已选中学生数
                        updateCount();
                        // setData redraws from the same list so the toggled tick and the updated
                        // class icon appear.
                        adapter.setData(adapterList);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Recounts from scratch over every class and student, so count is right whatever order the
     * flags changed in. Example: classes with 2 and 1 ticked students give count 3.
     */
    private void updateCount() {
        count = 0;
        //更新已选中学生数
        for (int i = 0; i < adapterList.size(); i++) {
            ClassInfoBean classInfoBean = adapterList.get(i);
            for (int j = 0; j < classInfoBean.getUserList().size(); j++) {
                if (classInfoBean.getUserList().get(j).isSelected()) {
                    count++;
                }
            }
        }
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        //选中状态
        boolean selectAllClass = adapterList.get(position).isSelected();
        // The flag is read before the id check, so position must index adapterList; the check
        // matches the only view registered in initView.
        if (childView.getId() == R.id.iv_class_select_all) {
            // A class tap sets the class and each of its students to the new flag, overriding
            // individual ticks.
            selectAllClass = !selectAllClass;
            adapterList.get(position).setSelected(selectAllClass);
            List<StudentListBean> studentListBeans = adapterList.get(position).getUserList();
            for (int i = 0; i < studentListBeans.size(); i++) {
                studentListBeans.get(i).setSelected(selectAllClass);
            }

            //统计已选中的班级数
            for (int k = 0; k < adapterList.size(); k++) {
                if (adapterList.get(k).isSelected()) {
                    allStudentSelectCount++;
                }
            }

            // selectAll and the bottom icon follow whether every class is selected.
            selectAll = allStudentSelectCount == adapterList.size();
            // Reset so the next handler starts its tally from zero.
            allStudentSelectCount = 0;
            updateCount();

            if (selectAll) {
                ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_lan);
            } else {
                ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_white);
            }
            adapter.setData(adapterList);
        }

    }

    @OnClick({R.id.rl_select_all_student, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_select_all_student:

                // Flips the stored flag, not the current selection, then applies it to every class
                // and student. If the last class or student tap left selectAll true, this tap clears everything.
                selectAll = !selectAll;

                if (selectAll) {
                    ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_lan);
                } else {
                    ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_white);
                }

                // updateList imposes the flag on every class and student; the tally and redraw
                // then follow as in the other handlers.
                updateList(selectAll);
                updateCount();
                adapter.setData(adapterList);
                break;
            case R.id.tv_send:
                send();
                break;
        }
    }

    /**
     * Builds termId, sendList and sdResourceIdList. Ticked students of every class go into one
     * sdSends array inside a single sendList entry tagged with the current course time and the
     * current course's class id; the resource list holds just Common.sdResourceId.
     */
    private void send() {
        JSONObject dataobj = new JSONObject();
        JSONArray jsonArraySendList = new JSONArray();
        JSONArray jsonArraySdSends = new JSONArray();
        try {
            dataobj.put("termId", Common.currentTermId);
            for (int i = 0; i < adapterList.size(); i++) {

                ClassInfoBean classStudentBean = adapterList.get(i);
                List<StudentListBean> studentListBeans = classStudentBean.getUserList();
                for (int j = 0; j < studentListBeans.size(); j++) {
                    if (studentListBeans.get(j).isSelected()) {  //判断当前用户是否被选择了
                        JSONObject receiverIdObj = new JSONObject();
                        receiverIdObj.put("receiverId", studentListBeans.get(j).getUserId());
                        jsonArraySdSends.put(receiverIdObj);
                    }
                }
            }
            //判断选中班级中是否有人可以接受，否则在字段中不予体现
            if (0 != jsonArraySdSends.length()) {
                JSONObject dataSendListObj = new JSONObject();
                dataSendListObj.put("courseTimeId", Common.currentCourseTimeId);
                dataSendListObj.put("classId", Common.currentCourseListBean.getClassId());
                dataSendListObj.put("sdSends", jsonArraySdSends);
                jsonArraySendList.put(dataSendListObj);
            }

            dataobj.put("sendList", jsonArraySendList);

            JSONArray sdArray = new JSONArray();
            JSONObject sdJson = new JSONObject();
            sdJson.put("sdResourceId", Common.sdResourceId);
            sdArray.put(sdJson);

            dataobj.put("sdResourceIdList", sdArray);

            //如果里面是空数组，提示未选择接收人，并return
            if (0 == jsonArraySendList.length()) {
                // Returns before any request is made; the toast says no student has been chosen
                // yet.
                showComplete();
                toast("还没有选择学生");
                return;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("devlog", "dataobj == " + dataobj);
        // The body is posted as a string with the same media type the load request uses.
        MyApplication.getInstance().getInterfaces().sdResourceSend(RequestBody.create(MediaType.parse("json/plain"),
                dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.e("devlog", "response.code() == " + response.code());
                Log.e("devlog", "response.body() == " + response.body());
                if (response != null && response.body() != null) {
                    showComplete();
                    Type type = new TypeToken<BaseDataBean>() {
                    }.getType();
                    BaseDataBean bean = gson.fromJson(response.body(), type);
                    // On success other subscribers are told to refresh; this fragment's own
                    // handler ignores the event because it acts only on refreshChooseStudent.
                    if (bean.getCode() == 200) {
                        toast("发送成功");
                        EventBus.getDefault().post(new MessageEvent("refreshSendHomework"));

                    } else
                        toast(bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    /**
     * Sets every class and every student to the given flag; the parameter shadows the field of the
     * same name.
     */
    private void updateList(boolean selectAll) {
        for (int i = 0; i < adapterList.size(); i++) {
            ClassInfoBean classInfoBean = adapterList.get(i);
            classInfoBean.setSelected(selectAll);

            for (int j = 0; j < classInfoBean.getUserList().size(); j++) {
                classInfoBean.getUserList().get(j).setSelected(selectAll);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here rather than in onStop means student events still reach this fragment
        // while it is stopped but not yet destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

}
