/*
 * Loads the classes of the current course with their students, lets the teacher pick recipients,
 * and sends the chosen student ids for the current interaction. initView builds the adapter, and
 * initData attaches it and requests the class list, which replaces adapterList when the server
 * answers. A student can be picked through a MessageEvent, a class through its icon, or everything
 * through the bottom toggle. Each of these changes the beans in adapterList in place, recomputes
 * class and global flags, and hands the same list back to the adapter. send gathers the selected
 * ids from that shared list.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.fragment;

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

/*
 *课中 --> 选择班级 --> 发送
*/
public class ChooseClassSendInteractionFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnChildClickListener {

    public static ChooseClassSendInteractionFragment newInstance() {
        return new ChooseClassSendInteractionFragment();
    }

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.iv_bottom_select_all)
    ImageView ivBottomSelectAll;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.rl_select_all_student)
    RelativeLayout rlSelectAllStudent;

    /**
     * Beans shown by the adapter; every selection handler changes these objects directly and then
     * calls setData with this list.
     */
    ChooseMemberAndSendAdapter adapter;

    List<ClassInfoBean> adapterList = new ArrayList<>();
    Gson gson = new Gson();
    /**
     * count is the total number of selected students, rebuilt by updateCount; the other two are
     * scratch tallies that must be reset to zero after each use because they are fields.
     */
    int count, classStudentSelectCount, allStudentSelectCount;
    /**
     * Mirrors the bottom select-all icon; true only when every class flag is set.
     */
    boolean selectAll;
    List<StudentListBean> choosedStudent = new ArrayList<>();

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
        // Only the class-level select icon is routed to onChildClick.
        adapter.setOnChildClickListener(R.id.iv_class_select_all, this);
    }

    @Override
    protected void initData() {
        // The adapter is attached before the request so that the setData call in the callback
        // updates a list that is already bound.
        recyclerview.setAdapter(adapter);
        getClassStudnet();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run several times while unregistering happens only in onDestroy, and
        // EventBus rejects a second registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    //获取学生信息
    private void getClassStudnet() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            // The request is built from global Common state, so currentCourseListBean must already
            // be set when this fragment loads.
            dataobj.put("userId", Common.currentUserId);
            dataobj.put("courseId", Common.currentCourseId);
            dataobj.put("classId", Common.currentCourseListBean.getClassId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is sent as a string with media type "json/plain", and the reply is read as a
        // raw String and parsed with Gson below.
        MyApplication.getInstance().getInterfaces().getClassStudentByCousrseV2(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // With no response or no body, loading is hidden and the HTTP message, or
                        // empty text, is shown.
                        if (response == null || response.body() == null) {
                            showComplete();
                            toast(response == null ? "" : response.message());
                            return;
                        }
                        showComplete();
                        if (response != null && response.body() != null) {
                            Type type = new TypeToken<BaseListBean<ClassInfoBean>>() {
                            }.getType();
                            BaseListBean<ClassInfoBean> bean = gson.fromJson(response.body(), type);
                            int code = bean.getCode();
                            // Code 200 replaces adapterList with the server list, and null or
                            // empty data keeps the current list. Code 500 shows the server
                            // message, and other codes give no feedback.
                            if (code == 200) {
                                if (bean.getData() == null || bean.getData().size() == 0) {
                                    return;
                                }
                                adapterList = bean.getData();
                                adapter.setData(adapterList);
                            } else if (code == 500) {
                                toast(bean.getMsg());
                            }
                        } else {
                            toast("");
                            showComplete();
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
     * Runs on the main thread because it changes views. For "refreshChooseStudent" the student id
     * arrives in msgType. That student is toggled, its class flag is recomputed, and then the
     * bottom icon is updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSelectStudent(MessageEvent messageEvent) {
        if (messageEvent.getMsg().equals("refreshChooseStudent")) {
            String studentId = messageEvent.getMsgType();
            for (int i = 0; i < adapterList.size(); i++) {
                ClassInfoBean bean = adapterList.get(i);
                List<StudentListBean> studentList = bean.getUserList();
                for (int j = 0; j < studentList.size(); j++) {
                    String userId = studentList.get(j).getUserId();
                    boolean isSelected = studentList.get(j).isSelected();
                    // Only the first match is toggled, because the return at the end of this
                    // branch stops the search; a student listed in two classes changes only in the
                    // first.
                    if (userId.equals(studentId)) {
                        if (isSelected) {
                            studentList.get(j).setSelected(false);
                        } else {
                            studentList.get(j).setSelected(true);
                        }
                        // Example: a class of 3 students with all 3 selected after the toggle is
                        // marked selected, while 2 of 3 marks it unselected.
                        for (int k = 0; k < studentList.size(); k++) {
                            if (studentList.get(k).isSelected()) {
                                classStudentSelectCount++;
                            }
                        }
                        if (classStudentSelectCount == studentList.size()) {
                            bean.setSelected(true);
                        } else {
                            bean.setSelected(false);
                        }
                        // The global state is judged from class flags only, not from individual
                        // student flags.
                        for (int k = 0; k < adapterList.size(); k++) {
                            if (adapterList.get(k).isSelected()) {
                                allStudentSelectCount++;
                            }
                        }
                        if (allStudentSelectCount == adapterList.size()) {
                            ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_lan);
                            selectAll = true;
                        } else {
                            ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_white);
                            selectAll = false;
                        }
                        // Both tallies are reset so the next event starts counting from zero
                        // instead of adding to stale totals.
                        allStudentSelectCount = 0;
                        classStudentSelectCount = 0;
                        updateCount();
                        adapter.setData(adapterList);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Walks every student of every class. Example: classes of 2 and 3 students with 1 and 3
     * selected give count 4.
     */
    private void updateCount() {
        count = 0;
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
        // position indexes adapterList, which matches the adapter's data because the adapter
        // always receives this same list.
        boolean selectAllClass = adapterList.get(position).isSelected();
        switch (childView.getId()) {
            case R.id.iv_class_select_all:
                // Toggling a class gives each of its students the new class state, overriding
                // individual picks in that class.
                selectAllClass = !selectAllClass;
                adapterList.get(position).setSelected(selectAllClass);
                List<StudentListBean> studentListBeans = adapterList.get(position).getUserList();
                for (int i = 0; i < studentListBeans.size(); i++) {
                    studentListBeans.get(i).setSelected(selectAllClass);
                }
                for (int k = 0; k < adapterList.size(); k++) {
                    if (adapterList.get(k).isSelected()) {
                        allStudentSelectCount++;
                    }
                }
                // Example: with 3 classes of which 2 are selected, the icon turns white and
                // selectAll becomes false.
                if (allStudentSelectCount == adapterList.size()) {
                    ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_lan);
                    selectAll = true;
                } else {
                    ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_white);
                    selectAll = false;
                }
                // Only this tally is used here, so only this one is reset.
                allStudentSelectCount = 0;
                updateCount();
                adapter.setData(adapterList);
                break;
        }
    }

    @OnClick({R.id.rl_select_all_student, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_select_all_student:
                // Flips the global state and pushes it to every class and student through
                // updateList, replacing all earlier picks.
                selectAll = !selectAll;
                if (selectAll) {
                    ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_lan);
                } else {
                    ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_white);
                }
                updateList(selectAll);
                updateCount();
                adapter.setData(adapterList);
                break;
            case R.id.tv_send:
                send();
                break;
        }
    }

    //发送
    private void send() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        // Collects the user ids of selected students in class order and then student order,
        // without removing duplicates.
        JSONArray jsonArraySdSends = new JSONArray();
        try {
            dataobj.put("interactionId", Common.currentSendInteractionId);
            dataobj.put("courseTimeId", Common.currentCourseTimeId);
            dataobj.put("classId", Common.currentCourseListBean.getClassId());
            dataobj.put("sendFlag", "0");
            for (int i = 0; i < adapterList.size(); i++) {
                ClassInfoBean classStudentBean = adapterList.get(i);
                List<StudentListBean> studentListBeans = classStudentBean.getUserList();
                for (int j = 0; j < studentListBeans.size(); j++) {
                    if (studentListBeans.get(j).isSelected()) {
                        jsonArraySdSends.put(studentListBeans.get(j).getUserId());
                    }
                }
            }
            dataobj.put("list", jsonArraySdSends);
            // With nothing selected, loading is hidden, a warning is shown and no request is made;
            // the check runs after the list is added, so the body is already built.
            if (jsonArraySdSends.length() == 0) {
                showComplete();
                toast("还没有选择学生");
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().sendInteraction(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Same null handling as the class request: hide loading and show the HTTP
                        // message or empty text.
                        if (response == null || response.body() == null) {
                            showComplete();
                            toast(response == null ? "" : response.message());
                            return;
                        }
                        showComplete();
                        Type type = new TypeToken<BaseDataBean>() {
                        }.getType();
                        BaseDataBean bean = gson.fromJson(response.body(), type);
                        // On 200 a "refreshSendInteraction" event is posted before finish, so that
                        // subscribers can reload while the host closes; any other code only shows
                        // the server message.
                        if (bean.getCode() == 200) {
                            toast("发送成功");
                            EventBus.getDefault().post(new MessageEvent("refreshSendInteraction"));
                            finish();
                        } else {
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
     * Gives each class and every student in it the same flag, used by the bottom toggle.
     */
    private void updateList(boolean selectAll) {
        for (int i = 0; i < adapterList.size(); i++) {
            ClassInfoBean classInfoBean = adapterList.get(i); //班级
            classInfoBean.setSelected(selectAll);
            for (int j = 0; j < classInfoBean.getUserList().size(); j++) {
                classInfoBean.getUserList().get(j).setSelected(selectAll);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onStart; the check is needed because registration only
        // happens there and may not have run.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
