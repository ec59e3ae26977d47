/*
 * A two-pane screen where a teacher picks students and sends the current interaction to them. An
 * EventBus message carrying a weekId triggers a request whose result becomes adapterList, a tree
 * of teaching classes, their admin classes (orgList) and students (userList). Toggles cascade
 * selection downward, then recount upward so that a parent is marked selected exactly when all its
 * children are. currentTeachingClassNumber picks which teaching class the right pane shows. send()
 * turns the selected students into proList, and a successful send posts "finishSendInteraction".
 */
package com.evtatra.mobileteacher.workbench.wb4_sendinteraction.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.common.MyLazyFragment;
import com.evtatra.mobileteacher.onclass.oc1_classstudent.bean.StudentListBean;
import com.evtatra.mobileteacher.ui.dialog.MessageDialog;
import com.evtatra.mobileteacher.workbench.wb4_sendinteraction.bean.TeachingClassBean;
import com.evtatra.mobileteacher.workbench.wb4_sendinteraction.bean.XingZhengClassBean;
import com.evtatra.mobileteacher.workbench.wb5_sendhomework.adapter.LeftRecycleViewAdapter;
import com.evtatra.mobileteacher.workbench.wb5_sendhomework.adapter.RightRecycleViewAdapter;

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
 * The same listener methods serve both RecyclerViews; onChildClick tells them apart by comparing
 * the RecyclerView instance.
 */
public class JobChooseAndSendInteractionFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnChildClickListener, BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildLongClickListener {


    @BindView(R.id.leftRecyclerview)
    RecyclerView leftRecyclerview;
    @BindView(R.id.rightRecyclerview)
    RecyclerView rightRecyclerview;
    @BindView(R.id.tv_last_step)
    TextView tvLastStep;
    @BindView(R.id.rl_select_all_student)
    RelativeLayout rlSelectAllStudent;
    @BindView(R.id.iv_bottom_select_all)
    ImageView ivBottomSelectAll;
    @BindView(R.id.tv_bottom_select_all)
    TextView tvBottomSelectAll;
    @BindView(R.id.tv_send)
    TextView tvSend;

    /**
     * Created in initView and attached in initData, so initView must run first.
     */
    LeftRecycleViewAdapter leftAdapter;
    RightRecycleViewAdapter rightAdapter;
    /**
     * Set only by the "JobInteractionChooseAndSendFragment" event, just before each load.
     */
    private String weekId;


    /**
     * Root of the selection tree; every handler mutates its beans in place, and each successful
     * load replaces it entirely.
     */
    List<TeachingClassBean> adapterList = new ArrayList<>();

    /**
     * Kept pointing at the same list object the right pane shows, so onChildLongClick can index it
     * by the clicked position.
     */
    List<XingZhengClassBean> xingZhengClassBeanList = new ArrayList<>();
    /**
     * Index into adapterList; reset to 0 on load. Handlers that call
     * adapterList.get(currentTeachingClassNumber) need adapterList to have that index.
     */
    int currentTeachingClassNumber = 0;
    Gson gson = new Gson();
    /**
     * Scratch accumulator used only inside updateSendStudent, which sets it back to 0 after
     * writing the label.
     */
    int sendStudentCount;
    /**
     * True when every teaching class is selected. It starts false, so the icon starts white; after
     * loading an empty list, 0 == 0 makes it true.
     */
    boolean isSelectAll ;


    public static JobChooseAndSendInteractionFragment newInstance() {
        JobChooseAndSendInteractionFragment fragment = new JobChooseAndSendInteractionFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_job_choose_and_send;
    }

    @Override
    protected void initView() {
        leftAdapter = new LeftRecycleViewAdapter(getContext());
        rightAdapter = new RightRecycleViewAdapter(getContext());
        if (isSelectAll) {
            ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_lan);
        } else {
            ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_white);
        }
        leftAdapter.setOnItemClickListener(this);
        leftAdapter.setOnChildClickListener(R.id.iv_class_select_all, this);
        rightAdapter.setOnChildClickListener(R.id.iv_class_select_all, this);
        rightAdapter.setOnChildLongClickListener(R.id.orgName,this);

    }

    @Override
    protected void initData() {
        leftRecyclerview.setAdapter(leftAdapter);
        rightRecyclerview.setAdapter(rightAdapter);
    }

    /**
     * Loads teaching classes, with their admin classes and students, for weekId. On code 200 it
     * replaces adapterList outright, discarding all previous selection. An empty result clears
     * both panes. Only code 500 shows a message; any other code is silent.
     */
    private void getClassStudnet() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            // Request parameters come from shared Common state plus weekId from the triggering
            // event.
            dataobj.put("weekId", weekId);
            dataobj.put("userId", Common.currentUserId);
            dataobj.put("courseId", Common.currentCourseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call<String> call = MyApplication.getInstance().getInterfaces().queryStudentByWeek(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    Type type = new TypeToken<BaseListBean<TeachingClassBean>>() {
                    }.getType();
                    BaseListBean<TeachingClassBean> bean = gson.fromJson(response.body(), type);
                    int code = bean.getCode();
                    if (code == 200) {
                        adapterList = bean.getData();
                        currentTeachingClassNumber = 0;
                        if (adapterList.size() > 0) {
                            // The first teaching class is marked checked so it is highlighted as
                            // the one shown in the right pane.
                            adapterList.get(currentTeachingClassNumber).setChecked(true);
                            leftAdapter.setData(adapterList);
                            TeachingClassBean teachingClassBean = adapterList.get(currentTeachingClassNumber);
                            List<XingZhengClassBean> orgList = teachingClassBean.getOrgList();
                            rightAdapter.setData(orgList);
                            // Aliases the right pane's list, so later in-place changes are seen by
                            // both.
                            xingZhengClassBeanList = orgList;
                        } else {
                            leftAdapter.setData(adapterList);
                            xingZhengClassBeanList = new ArrayList<>();
                            rightAdapter.setData(xingZhengClassBeanList);
                        }
                        // Selection flags here come straight from the response, so the select-all
                        // icon reflects the server's state.
                        int selectTeachingClassCount = 0;
                        for (int i = 0; i < adapterList.size(); i++) {
                            if (adapterList.get(i).isSelected()) {
                                selectTeachingClassCount++;
                            }
                        }
                        isSelectAll = selectTeachingClassCount == adapterList.size();
                        if (isSelectAll) {
                            ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_lan);
                        } else {
                            ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_white);
                        }
                        // Refreshes the send button count for the newly loaded tree.
                        updateSendStudent();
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
     * Runs on the main thread and handles two messages; any other message is ignored, including
     * the "finishSendInteraction" that send() posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRightSelectStudent(MessageEvent messageEvent) {
        if (messageEvent.getMsg().equals("refreshRightChooseStudent")) {
            // For this message the student id travels in msgType.
            String studentId = messageEvent.getMsgType();
            List<XingZhengClassBean> xingZhengClassBeans = adapterList.get(currentTeachingClassNumber).getOrgList();
            int stuSelectCount = 0;
            int xingZhengSelectCount = 0;
            int teachingClassSelectCount = 0;
            // Only the current teaching class is searched. Every student with a matching userId is
            // toggled, so an id found in two admin classes flips in both.
            for (int j = 0; j < xingZhengClassBeans.size(); j++) {
                // Reset for each admin class so counts do not carry over between admin classes.
                stuSelectCount = 0;
                List<StudentListBean> studentListBeans = xingZhengClassBeans.get(j).getUserList();
                for (int k = 0; k < studentListBeans.size(); k++) {
                    StudentListBean studentListBean = studentListBeans.get(k);
                    if (studentListBean.getUserId().equals(studentId)) {
                        boolean isStudentSelect = studentListBean.isSelected();
                        isStudentSelect = !isStudentSelect;
                        studentListBean.setSelected(isStudentSelect);
                    }
                    if (studentListBean.isSelected()) {
                        stuSelectCount++;
                    }
                }
                // An admin class is selected only when all its students are. For example, 3
                // students with 2 selected, then the third toggled on, gives 3 == 3, so it is
                // selected. An admin class with no students counts as selected (0 == 0).
                if (stuSelectCount == studentListBeans.size()) {
                    xingZhengClassBeans.get(j).setSelected(true);
                } else {
                    xingZhengClassBeans.get(j).setSelected(false);
                }
                if (xingZhengClassBeans.get(j).isSelected()) {
                    xingZhengSelectCount++;
                }
            }
            // Same rule one level up: the teaching class is selected when every admin class is.
            if (xingZhengSelectCount == xingZhengClassBeans.size()) {
                adapterList.get(currentTeachingClassNumber).setSelected(true);
            } else {
                adapterList.get(currentTeachingClassNumber).setSelected(false);
            }
            // Counts across all teaching classes, because select-all depends on every one, not
            // only the current one.
            for (int i = 0; i < adapterList.size(); i++) {
                if (adapterList.get(i).isSelected()) {
                    teachingClassSelectCount++;
                }
            }
            isSelectAll = teachingClassSelectCount == adapterList.size();
            if (isSelectAll) {
                ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_lan);
            } else {
                ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_white);
            }
            // The adapters are refreshed after the flags change so both panes redraw with the new
            // state.
            leftAdapter.setData(adapterList);
            xingZhengClassBeanList = adapterList.get(currentTeachingClassNumber).getOrgList();
            rightAdapter.setData(xingZhengClassBeanList);
            updateSendStudent();
        } else if (messageEvent.getMsg().equals("JobInteractionChooseAndSendFragment")) {
            // Reloading replaces adapterList, which discards all current selection.
            weekId = messageEvent.getMsgType();
            getClassStudnet();
        }
    }

    @OnClick({R.id.iv_bottom_select_all, R.id.tv_last_step, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_bottom_select_all:
                // Bottom select-all flips the global flag and pushes it down to every teaching
                // class, admin class and student, not only the visible ones.
                isSelectAll =!isSelectAll;
                if (isSelectAll) {
                    ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_lan);
                } else {
                    ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_white);
                }
                for (int i = 0; i < adapterList.size(); i++) {
                    TeachingClassBean teachingClassBean = adapterList.get(i);
                    teachingClassBean.setSelected(isSelectAll);
                    List<XingZhengClassBean> xingZhengClassBeans = teachingClassBean.getOrgList();
                    for (int j = 0; j < xingZhengClassBeans.size(); j++) {
                        XingZhengClassBean xingZhengClassBean = xingZhengClassBeans.get(j);
                        xingZhengClassBean.setSelected(isSelectAll);
                        List<StudentListBean> studentListBeans = xingZhengClassBeans.get(j).getUserList();
                        for (int k = 0; k < studentListBeans.size(); k++) {
                            StudentListBean studentListBean = studentListBeans.get(k);
                            studentListBean.setSelected(isSelectAll);
                        }

                    }
                }
                leftAdapter.setData(adapterList);
                // With no teaching classes there is no current one to show, so the right pane is
                // left untouched.
                if (adapterList.size()==0){
                }else {
                    rightAdapter.setData(adapterList.get(currentTeachingClassNumber).getOrgList());
                }
                updateSendStudent();
                break;
            case R.id.tv_last_step: //结束
                finish();
                break;
            case R.id.tv_send:
                send();
                break;
            default:
                break;

        }
    }

    /**
     * Sends the interaction held in Common.currentInteractionBean to the selected students and
     * shows a loading state until the request ends or is skipped.
     */
    private void send() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        JSONArray jsonArrayProList = new JSONArray();
        JSONArray jsonArrayList = new JSONArray();
        try {

            dataobj.put("designId", Common.currentInteractionBean.getDesignId());
            dataobj.put("interactionId", Common.currentInteractionBean.getInteractionId());
            dataobj.put("userId", Common.currentUserId);
            dataobj.put("termId", Common.currentTermId);
            dataobj.put("courseId",  Common.currentInteractionBean.getCourseId());
            dataobj.put("questionId", Common.currentInteractionBean.getQuestionId());
            dataobj.put("interactionName",  Common.currentInteractionBean.getInteractionName());
            dataobj.put("interactionTrunk",  Common.currentInteractionBean.getInteractionTrunk());
            dataobj.put("interactionTypeId",  Common.currentInteractionBean.getInteractionTypeId());
            // One proList entry is built per admin class that has any selected student. It carries
            // the teaching class's courseTimeId and classId with those students' userIds. For
            // example, admin A with 2 of 3 selected and admin B with none yields one entry whose
            // list holds A's 2 ids. Two admin classes under one teaching class give two entries
            // with the same ids.
            for (int i = 0; i < adapterList.size(); i++) {
                TeachingClassBean teachingClassBean = adapterList.get(i);

                List<XingZhengClassBean> xingZhengClassBeanList = teachingClassBean.getOrgList();
                for (int j = 0; j < xingZhengClassBeanList.size(); j++) {
                    // Each admin class's entry lists only its own selected students.
                    jsonArrayList = new JSONArray("[]");

                    List<StudentListBean> studentListBeanList = xingZhengClassBeanList.get(j).getUserList();
                    int selectStudentCount = 0;
                    for (int k = 0; k < studentListBeanList.size(); k++) {
                        if (studentListBeanList.get(k).isSelected()) {
                            jsonArrayList.put(studentListBeanList.get(k).getUserId());
                            selectStudentCount++;
                        }
                    }
                    if (selectStudentCount != 0) {
                        JSONObject dataSendListObj = new JSONObject();
                        dataSendListObj.put("courseTimeId", teachingClassBean.getCourseTimeId());
                        dataSendListObj.put("classId", teachingClassBean.getClassId());
                        dataSendListObj.put("list", jsonArrayList);
                        jsonArrayProList.put(dataSendListObj);
                    }
                }
            }
            dataobj.put("proList", jsonArrayProList);
            // If nothing is selected, the loading state is dismissed and no request is made.
            if (jsonArrayProList.length() == 0) {
                showComplete();
                toast("还没有选择学生");
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call<String> call = MyApplication.getInstance().getInterfaces().jobSendInteraction(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    Type type = new TypeToken<BaseDataBean>() {
                    }.getType();
                    BaseDataBean bean = gson.fromJson(response.body(), type);
                    // On 200 a success toast is shown and an event is broadcast; on any other code
                    // the server's message is shown.
                    if (bean.getCode() == 200) {
                        toast("发送成功");
                        EventBus.getDefault().post(new MessageEvent("finishSendInteraction"));

                    } else {
                        toast(bean.getMsg());
                    }
                } else {
                    showComplete();
                    toast("");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                toast(t.getMessage());
                showComplete();
            }
        });
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View itemView, int position) {
        if (recyclerView == leftRecyclerview) {
            if (itemView.getId() == R.id.iv_class_select_all) {
                TeachingClassBean teachingClassBean = adapterList.get(position);
                List<XingZhengClassBean> xingZhengClassBeans = teachingClassBean.getOrgList();
                // The new state is the inverse of the teaching class's own flag, and it is applied
                // to every admin class and student beneath it.
                boolean isSelectAllXingZhengClass = teachingClassBean.isSelected();
                isSelectAllXingZhengClass = !isSelectAllXingZhengClass;
                currentTeachingClassNumber = position;
                for (int i = 0; i < adapterList.size(); i++) {
                    if (position == i) {
                        adapterList.get(i).setChecked(true);
                    } else {
                        adapterList.get(i).setChecked(false);
                    }
                }

                teachingClassBean.setSelected(isSelectAllXingZhengClass);
                for (int i = 0; i < xingZhengClassBeans.size(); i++) {
                    xingZhengClassBeans.get(i).setSelected(isSelectAllXingZhengClass);
                    List<StudentListBean> studentListBeans = xingZhengClassBeans.get(i).getUserList();
                    for (int j = 0; j < studentListBeans.size(); j++) {
                        studentListBeans.get(j).setSelected(isSelectAllXingZhengClass);
                    }
                }

                int selectTeachingClassCount = 0;
                for (int i = 0; i < adapterList.size(); i++) {
                    if (adapterList.get(i).isSelected()) {
                        selectTeachingClassCount++;
                    }
                }
                isSelectAll = selectTeachingClassCount == adapterList.size();
                if (isSelectAll) {
                    ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_lan);
                } else {
                    ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_white);
                }
                leftAdapter.setData(adapterList);
                rightAdapter.setData(xingZhengClassBeans);
                // Keeps the long-click list in step with the pane that now shows this class.
                xingZhengClassBeanList = xingZhengClassBeans;
                updateSendStudent();
            }
        } else if (recyclerView == rightRecyclerview) {
            if (itemView.getId() == R.id.iv_class_select_all) {
                // The position indexes the current teaching class's orgList, which is the list
                // shown in the right pane.
                XingZhengClassBean xingZhengClassBean = adapterList.get(currentTeachingClassNumber).getOrgList().get(position);
                boolean isSelectAllClass = xingZhengClassBean.isSelected();
                isSelectAllClass = !isSelectAllClass;
                xingZhengClassBean.setSelected(isSelectAllClass);
                List<StudentListBean> studentListBeans = xingZhengClassBean.getUserList();
                for (int i = 0; i < studentListBeans.size(); i++) {
                    StudentListBean studentListBean = studentListBeans.get(i);
                    studentListBean.setSelected(isSelectAllClass);
                }
                int selectXingZhengCount = 0;
                int selectTeachingCount = 0;
                for (int i = 0; i < adapterList.get(currentTeachingClassNumber).getOrgList().size(); i++) {
                    if (adapterList.get(currentTeachingClassNumber).getOrgList().get(i).isSelected()) {
                        selectXingZhengCount++;
                    }
                }
                // For example, with 2 admin classes where one was already selected, toggling the
                // other on gives 2 == 2, so the teaching class becomes selected.
                if (selectXingZhengCount == adapterList.get(currentTeachingClassNumber).getOrgList().size()) {
                    adapterList.get(currentTeachingClassNumber).setSelected(true);
                } else {
                    adapterList.get(currentTeachingClassNumber).setSelected(false);
                }
                for (int i = 0; i < adapterList.size(); i++) {
                    if (adapterList.get(i).isSelected()) {
                        selectTeachingCount++;
                    }
                }
                isSelectAll = selectTeachingCount == adapterList.size();
                if (isSelectAll) {
                    ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_lan);
                } else {
                    ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_white);
                }
                leftAdapter.setData(adapterList);
                rightAdapter.setData(adapterList.get(currentTeachingClassNumber).getOrgList());
                updateSendStudent();
            }
        }
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        currentTeachingClassNumber = position;
        for (int i = 0; i < adapterList.size(); i++) {
            if (position == i) {
                adapterList.get(i).setChecked(true);
            } else {
                adapterList.get(i).setChecked(false);
            }
        }
        leftAdapter.setData(adapterList);
        xingZhengClassBeanList = adapterList.get(position).getOrgList();
        rightAdapter.setData(xingZhengClassBeanList);
    }

    /**
     * Counts selected students across all teaching classes, so a student listed in two admin
     * classes counts twice. For example, 3 selected in one class and 1 in another gives "发送(4)".
     */
    private void updateSendStudent() {
        for (int i = 0; i < adapterList.size(); i++) {
            List<XingZhengClassBean> xingZhengClassBeans = adapterList.get(i).getOrgList();
            for (int j = 0; j < xingZhengClassBeans.size(); j++) {
                List<StudentListBean> studentListBeans = xingZhengClassBeans.get(j).getUserList();
                for (int k = 0; k < studentListBeans.size(); k++) {
                    if (studentListBeans.get(k).isSelected()) {
                        sendStudentCount++;
                    }
                }
            }
        }
        tvSend.setText("发送(" + sendStudentCount + ")");
        sendStudentCount = 0;
    }

    @Override
    public void onStart() {
        super.onStart();
        //注册eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering happens only here, so events still arrive while the fragment is stopped
        // but not yet destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onChildLongClick(RecyclerView recyclerView, View itemView, int position) {
        if (itemView.getId()==R.id.orgName){
            new MessageDialog.Builder(getActivity())
                    .setTitle("行政班名称")
                    .setMessage(xingZhengClassBeanList.get(position).getOrgName())
                    // 确定按钮文本
                    .setConfirm(getString(R.string.common_confirm))
                    .setCancel(getString(R.string.common_cancel))
                    .setListener(new MessageDialog.OnListener() {

                        // Both dialog callbacks are empty, so either button only closes the dialog
                        // as far as this code is concerned.
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                        }
                    })
                    .show();
        }
    }
}
