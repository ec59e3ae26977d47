/*
 * Lets the teacher pick which students receive the current homework and then posts the send
 * request. initData loads the class rosters into adapterList, and the selection state lives only
 * in the isSelected flags of those ClassInfoBean and StudentListBean objects. Three paths change
 * that state: a "refreshChooseStudent" EventBus event toggles one student, the per-class icon
 * toggles one class, and the bottom select-all control toggles everything. Each path recomputes
 * count and hands adapterList back to the adapter. send() then collects every selected student
 * into one request, and on success announces "refreshSendHomework" and closes the host.
 */
package com.evtatra.mobileteacher.onclass.oc7_homework.fragment;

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
import com.evtatra.mobileteacher.onclass.oc6_interaction.adapter.ChooseMemberAndSendAdapter;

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

/**
 * Acts as the adapter's child-click listener only for the per-class select-all icon registered in
 * initView.
 */
public class ChooseClassSendFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnChildClickListener {


    /**
     * Created in initView but only attached to the RecyclerView in initData, so initView must run
     * first.
     */
    ChooseMemberAndSendAdapter adapter;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.rl_select_all_student)
    RelativeLayout rlSelectAllStudent;
    @BindView(R.id.iv_bottom_select_all)
    ImageView ivBottomSelectAll;
    @BindView(R.id.tv_send)
    TextView tvSend;

    /**
     * Replaced wholesale by the server list and then shared by reference with the adapter, so flag
     * changes made here are what the adapter shows after the next setData call.
     */
    List<ClassInfoBean> adapterList = new ArrayList<>();
    Gson gson = new Gson();
    boolean selectAll;                  //是否全选,true：全选 false：取消全选
    /**
     * Rebuilt from zero by updateCount after every selection change rather than being incremented
     * or decremented.
     */
    int count;                          //老师选择学生的人数
    List<StudentListBean> choosedStudent = new ArrayList<>();   //已选择的学生列表

    /**
     * Scratch accumulators used inside one selection pass; each must be reset to 0 afterwards, or
     * the next pass adds onto the old total and the comparisons with list sizes fail.
     */
    int allStudentSelectCount;         //  全选的班级数，用于判断是否所有班级都已全选
    int classStudentSelectCount;       //  班级中选择人数和总人数比较，如果相同，则该班级全选
    public static ChooseClassSendFragment newInstance() {
        return new ChooseClassSendFragment();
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
        // Student-level toggles do not arrive through this listener; they come in through
        // refreshSelectStudent.
        adapter.setOnChildClickListener(R.id.iv_class_select_all, this);
    }

    @Override
    protected void initData() {

        // The roster request starts only after the adapter is attached, so its response can call
        // setData straight away.
        recyclerview.setAdapter(adapter);
        getClassStudnet();

    }

    @Override
    public void onStart() {
        // The isRegistered guard is needed because onStart can run many times for one instance,
        // and EventBus throws if the same subscriber registers twice.
        super.onStart();
        //注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 获取班级学生列表
     */
    private void getClassStudnet() {
        // Requires Common.currentCourseListBean to be set, because its class id is read for
        // logging and for the payload before any request is made.
        showLoading();
        //jsonobj
        JSONObject dataobj = new JSONObject();
        Log.e("学生2 参数userId=", "" + Common.currentUserId);
        Log.e("学生2 参数courseId=", "" + Common.currentCourseId);
        Log.e("学生2 参数classId=", "" + Common.currentCourseListBean.getClassId());
        // A JSONException is only printed, and the request is still sent with whatever fields were
        // put before it.
        try {
            dataobj.put("userId", Common.currentUserId);
            dataobj.put("courseId", Common.currentCourseId);
            dataobj.put("classId", Common.currentCourseListBean.getClassId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Retrofit on Android delivers these callbacks on the main thread, which is why they can
        // touch views and the adapter directly.
        MyApplication.getInstance().getInterfaces().getClassStudentByCousrseV2(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.e("学生2", String.valueOf(response.body()));
                if (response != null) {
                    showComplete();
                    if (response != null && response.body() != null) {
                        Type type = new TypeToken<BaseListBean<ClassInfoBean>>() {
                        }.getType();
                        BaseListBean<ClassInfoBean> bean = gson.fromJson(response.body(), type);
                        int code = bean.getCode();
                        // A 200 response with null or empty data leaves the previous list and
                        // adapter unchanged, and codes other than 200 and 500 are ignored without
                        // a message.
                        if (code == 200) {
                            if (bean.getData() == null || bean.getData().size() == 0) {
                            } else {
                                // The server list becomes adapterList itself, so all later
                                // selection flags are written straight onto the beans Gson
                                // produced.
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
                toast(t.getMessage());
                showComplete();

            }
        });

    }

    /**
     * 刷新选择的人数
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSelectStudent(MessageEvent messageEvent) {
        // Reacts only to the "refreshChooseStudent" message and reads the student id from msgType;
        // other MessageEvents reaching this subscriber are ignored.
        if (messageEvent.getMsg().equals("refreshChooseStudent")) {
            //切换对应学生的选择状态
            String studentId = messageEvent.getMsgType();
            // The search stops at the first matching id because of the return below, so a student
            // who appears in two classes is toggled only in the first.
            for (int i = 0; i < adapterList.size(); i++) {
                ClassInfoBean bean = adapterList.get(i);
                List<StudentListBean> studentList = bean.getUserList();
                for (int j = 0; j < studentList.size(); j++) {
                    String userId = studentList.get(j).getUserId();
                    boolean isSelected = studentList.get(j).isSelected();
                    if (userId.equals(studentId)) {
                        //更新学生选择
                        studentList.get(j).setSelected(!isSelected);
                        //判断学生选择后班级中的选择数和总数比较
                        for (int k = 0; k < studentList.size(); k++) {
                            if (studentList.get(k).isSelected()) {
                                classStudentSelectCount += 1;
                            }
                        }
                        //班级选择与否
                        if (classStudentSelectCount == studentList.size()) {
                            bean.setSelected(true);
                        } else {
                            bean.setSelected(false);
                        }
                        //计算全选的班级数
                        for (int k = 0; k < adapterList.size(); k++) {
                            if (adapterList.get(k).isSelected()) {
                                allStudentSelectCount += 1;
                            }
                        }
                        if (allStudentSelectCount == adapterList.size()) {
                            ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_lan);
                            selectAll = true;
                        } else {
                            ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_white);
                            selectAll = false;
                        }
                        // Both accumulators are cleared here because they are fields; without
                        // this, the next toggle would start from the old sums.
                        allStudentSelectCount = 0;
                        classStudentSelectCount = 0;

                        // The count is refreshed before setData so that both reflect the same set
                        // of flags.
                        updateCount();
                        adapter.setData(adapterList);
                        return;
                    }
                }

            }
        }
    }

    //更新人数
    private void updateCount() {
        // Counts every selected student across all classes; classes with 3 and 2 selected students
        // give count 5.
        count = 0;
        for (int i = 0; i < adapterList.size(); i++) {
            ClassInfoBean classInfoBean = adapterList.get(i);
            for (int j = 0; j < classInfoBean.getUserList().size(); j++) {
                if (classInfoBean.getUserList().get(j).isSelected()) {
                    count += 1;
                }
            }
        }
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        // The position indexes adapterList directly, which relies on the adapter holding that same
        // list in the same order.
        boolean selectAllClass = adapterList.get(position).isSelected();
        if (childView.getId() == R.id.iv_class_select_all) {
            //点击班级的全选按钮
            selectAllClass = !selectAllClass;
            adapterList.get(position).setSelected(selectAllClass);
            List<StudentListBean> studentListBeans = adapterList.get(position).getUserList();
            for (int i = 0; i < studentListBeans.size(); i++) {
                studentListBeans.get(i).setSelected(selectAllClass);
            }
            //计算全选的班级数
            for (int k = 0; k < adapterList.size(); k++) {
                if (adapterList.get(k).isSelected()) {
                    allStudentSelectCount += 1;
                }
            }
            // Only class-level flags are compared here; the per-student counter is not used on
            // this path, so only allStudentSelectCount needs resetting below.
            if (allStudentSelectCount == adapterList.size()) {
                ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_lan);
                selectAll = true;

            } else {
                ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_white);
                selectAll = false;

            }
            allStudentSelectCount = 0;


            //更新人数
            updateCount();

            adapter.setData(adapterList);

        }
    }

    @OnClick({R.id.rl_select_all_student, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_select_all_student:
                //点击全选
                selectAll = !selectAll;
                if (selectAll) {
                    //全部选
                    ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_lan);
                } else {
                    //全部不选
                    ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_white);
                }

                // Overwrites every class and student flag with the new value, then count and the
                // adapter are refreshed from those flags.
                updateList(selectAll);

                updateCount();

                adapter.setData(adapterList);
                break;
            case R.id.tv_send:
                //点击发送
                send();
                break;
        }
    }

    /**
     * 发布课堂作业
     */
    private void send() {
        // Builds {sdHomeworkId, termId, sendList:[{courseTimeId, classId,
        // sdSends:[{receiverId}]}]}. Selected students from every class in adapterList go into the
        // single sendList entry, which carries the current class id from Common.
        showLoading();
        //设置参数
        JSONObject dataobj = new JSONObject();
        JSONArray jsonArraySendList = new JSONArray();
        JSONArray jsonArraySdSends = new JSONArray();
        try {
            //对象
            dataobj.put("sdHomeworkId", Common.currentSdHomeWorkId);
            dataobj.put("termId", Common.currentTermId);
            for (int i = 0; i < adapterList.size(); i++) {
                ClassInfoBean classStudentBean = adapterList.get(i);
                List<StudentListBean> studentListBeans = classStudentBean.getUserList();
                for (int j = 0; j < studentListBeans.size(); j++) {
                    if (studentListBeans.get(j).isSelected()) {
                        JSONObject receiverIdObj = new JSONObject();
                        receiverIdObj.put("receiverId", studentListBeans.get(j).getUserId());
                        jsonArraySdSends.put(receiverIdObj);
                    }
                }
            }
            //对象
            JSONObject dataSendListObj = new JSONObject();
            dataSendListObj.put("courseTimeId", Common.currentCourseTimeId);
            dataSendListObj.put("classId", Common.currentCourseListBean.getClassId());
            dataSendListObj.put("sdSends", jsonArraySdSends);
            //数组
            jsonArraySendList.put(dataSendListObj);

            dataobj.put("sendList", jsonArraySendList);
            // The empty-selection check runs after the payload is built; it hides the loading view
            // and stops before any network call.
            if (jsonArraySdSends.length() == 0) {
                showComplete();
                toast("还没有选择学生");
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //开始准备联网
        MyApplication.getInstance().getInterfaces().sendSdHomeWork(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    Type type = new TypeToken<BaseDataBean>() {
                    }.getType();
                    BaseDataBean bean = gson.fromJson(response.body(), type);
                    // On success, other subscribers are told to reload through
                    // "refreshSendHomework" before finish() closes the host screen.
                    if (bean.getCode() == 200) {
                        toast("发送成功");
                        EventBus.getDefault().post(new MessageEvent("refreshSendHomework"));
                        finish();
                    } else {
                        toast(bean.getMsg());
                    }
                } else {
                    showComplete();
                    toast("发送失败");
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
     * 更新list
     *
     * @param selectAll
     */
    private void updateList(boolean selectAll) {

        // The parameter shadows the selectAll field, so the value passed in sets every class flag
        // and every student flag.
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
        // Paired with the registration in onStart; until this runs, events are still delivered
        // even while the fragment is stopped.
        super.onDestroy();
        //解除注册事件
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
