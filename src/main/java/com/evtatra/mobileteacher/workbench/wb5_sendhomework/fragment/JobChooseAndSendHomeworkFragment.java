/*
 * Lets a teacher choose which students receive a homework, using a three-level tree: teaching
 * classes in the left list, the XingZhengClassBean groups of the highlighted teaching class in the
 * right list, and the students inside each group. Loading starts only when an EventBus
 * MessageEvent "JobHomeworkChooseAndSendFragment" brings a week id, which calls queryStudentByWeek
 * and fills adapterList. Later clicks and "refreshRightChooseStudent" events change the selected
 * flags in that same tree and then push it back to both adapters. The flags are kept consistent
 * from the bottom up: a group is selected when all its students are, a teaching class when all its
 * groups are, and the bottom select-all when all teaching classes are. send() walks the tree,
 * posts the selected student ids grouped by group to sendSdHomeWork, and broadcasts
 * "finishSendHomework" on success.
 */
package com.evtatra.mobileteacher.workbench.wb5_sendhomework.fragment;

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
 * desc   : 作业中心选择班级、选择学生并发送
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class JobChooseAndSendHomeworkFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnChildClickListener, BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildLongClickListener {
    @BindView(R.id.iv_bottom_select_all)
    ImageView ivBottomSelectAll;
    @BindView(R.id.tv_bottom_select_all)
    TextView tvBottomSelectAll;
    @BindView(R.id.tv_send)
    TextView tvSend;
    // The whole tree returned by queryStudentByWeek. Every selection handler changes these beans
    // in place and then sets them on the adapters again, so this list is what send() and
    // updateSendStudent() read.
    List<TeachingClassBean> adapterList = new ArrayList<>();
    // The org list last shown on the right, as set by getClassStudnet, refreshRightSelectStudent
    // and onItemClick. onChildLongClick reads group names from it by position.
    List<XingZhengClassBean> xingZhengClassBeanList = new ArrayList<>();
    @BindView(R.id.leftRecyclerview)
    RecyclerView leftRecyclerview;
    @BindView(R.id.rightRecyclerview)
    RecyclerView rightRecyclerview;
    @BindView(R.id.tv_last_step)
    TextView tvLastStep;
    @BindView(R.id.rl_select_all_student)
    RelativeLayout rlSelectAllStudent;

    // Set from the "JobHomeworkChooseAndSendFragment" event just before getClassStudnet sends it
    // as the query's weekId.
    private String weekId;

    // Index in adapterList of the teaching class whose groups are shown on the right, which is the
    // one with checked set to true. It survives reloads and is reset to 0 only when a new list is
    // too short for it.
    int currentTeachingClassNumber = 0;

    LeftRecycleViewAdapter leftAdapter;
    RightRecycleViewAdapter rightAdapter;

    // Holds whether every teaching class is selected. It is recomputed after each partial change
    // and flipped directly by the bottom button.
    boolean isSelectAll;
    Gson gson = new Gson();
    // Scratch counter for updateSendStudent, which adds into it and sets it back to zero after
    // showing the text, so it is 0 between calls.
    int sendStudentCount;

    public static JobChooseAndSendHomeworkFragment newInstance() {
        return new JobChooseAndSendHomeworkFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_job_choose_and_send;
    }

    @Override
    protected void initView() {

        leftAdapter = new LeftRecycleViewAdapter(getContext());
        rightAdapter = new RightRecycleViewAdapter(getContext());
        // isSelectAll starts false, so the icon starts white; when the view is rebuilt it shows
        // the last all-selected state.
        if (isSelectAll) {
            ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_lan);
        } else {
            ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_white);
        }

        // Left rows handle both a plain item click, which highlights the class, and a click on
        // their own select-all icon. The right rows use the same id, iv_class_select_all, so
        // onChildClick tells the two apart by which RecyclerView fired.
        leftAdapter.setOnItemClickListener(this);
        leftAdapter.setOnChildClickListener(R.id.iv_class_select_all, this);

        rightAdapter.setOnChildClickListener(R.id.iv_class_select_all, this);

        // A long press on a group name opens a dialog that shows the full name.
        rightAdapter.setOnChildLongClickListener(R.id.orgName, this);


    }

    @Override
    protected void initData() {

        // Both adapters start empty; rows appear only after the load event fills adapterList.
        leftRecyclerview.setAdapter(leftAdapter);

        rightRecyclerview.setAdapter(rightAdapter);


    }

    // Fetches the week's teaching classes, with their groups and students, for the current user
    // and course, and replaces adapterList with new beans parsed from the response.
    private void getClassStudnet() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("weekId", weekId);
            dataobj.put("userId", Common.currentUserId);
            dataobj.put("courseId", Common.currentCourseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sends the JSON above as the request body; the response is read as a raw String and
        // parsed with Gson below.
        MyApplication.getInstance().getInterfaces().queryStudentByWeek(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                if (response != null && response.body() != null) {
                    showComplete();
                    Type type = new TypeToken<BaseListBean<TeachingClassBean>>() {
                    }.getType();
                    // Parses through a TypeToken so that Gson keeps the generic element type
                    // TeachingClassBean; a plain class literal would lose it.
                    BaseListBean<TeachingClassBean> bean = gson.fromJson(response.body(), type);
                    int code = bean.getCode();
                    if (code == 200) {
                        adapterList = bean.getData();
                        // An empty result clears both adapters and xingZhengClassBeanList.
                        if (adapterList.size() > 0) {
                            // For example, if class 3 was current and the new list has 2 entries,
                            // 3 >= 2 resets the index to 0, so the get calls below stay in range.
                            if (currentTeachingClassNumber >= adapterList.size()) {
                                currentTeachingClassNumber = 0;
                            }
                            // Highlights the class that is shown. The checked flag only marks the
                            // highlight and is separate from the selected flag used for sending.
                            adapterList.get(currentTeachingClassNumber).setChecked(true);
                            leftAdapter.setData(adapterList);
                            rightAdapter.setData(adapterList.get(currentTeachingClassNumber).getOrgList());
                            xingZhengClassBeanList = adapterList.get(currentTeachingClassNumber).getOrgList();
                        } else {
                            leftAdapter.setData(adapterList);
                            xingZhengClassBeanList = new ArrayList<>();
                            rightAdapter.setData(xingZhengClassBeanList);
                        }
                    } else if (code == 500) {
                        // Only codes 200 and 500 are handled; any other code leaves the previous
                        // lists on screen.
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
     * 行政班学生selected变化，通知选择行政班下方区域
     *
     * @param messageEvent 事件
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRightSelectStudent(MessageEvent messageEvent) {

        // Handles a single student's toggle, where msgType carries the userId to flip.
        if (messageEvent.getMsg().equals("refreshRightChooseStudent")) {
            String studentId = messageEvent.getMsgType();

            // Only the current teaching class is searched and recomputed.
            List<XingZhengClassBean> xingZhengClassBeans = adapterList.get(currentTeachingClassNumber).getOrgList();

            //设置当前行政班下 学生selected，如果当前行政班的学生是全选的，设置这个行政班的selected

            int stuSelectCount;
            int xingZhengSelectCount = 0;
            int teachingClassSelectCount = 0;

            for (int i = 0; i < xingZhengClassBeans.size(); i++) {
                stuSelectCount = 0;
                List<StudentListBean> studentListBeans = xingZhengClassBeans.get(i).getUserList();
                for (int j = 0; j < studentListBeans.size(); j++) {
                    StudentListBean studentListBean = studentListBeans.get(j);
                    // A userId that appears in several groups of this class is flipped in each of
                    // them.
                    if (studentListBean.getUserId().equals(studentId)) {
                        boolean isStudentSelect = studentListBean.isSelected();
                        isStudentSelect = !isStudentSelect;
                        studentListBean.setSelected(isStudentSelect);
                    }
                    if (studentListBean.isSelected()) {
                        stuSelectCount++;
                    }
                }
                // For example, in a group of 3 where 2 were selected and the third is now flipped
                // on, stuSelectCount is 3 == 3, so the group becomes selected. A group with no
                // students counts 0 == 0 and is marked selected too.
                if (stuSelectCount == studentListBeans.size()) {
                    xingZhengClassBeans.get(i).setSelected(true);
                } else {
                    xingZhengClassBeans.get(i).setSelected(false);
                }
                if (xingZhengClassBeans.get(i).isSelected()) {
                    xingZhengSelectCount++;
                }
            }

            // The same rule applies one level up: the teaching class is selected only when every
            // group in it is, so 1 of 2 groups selected leaves it unselected.
            if (xingZhengSelectCount == xingZhengClassBeans.size()) {
                adapterList.get(currentTeachingClassNumber).setSelected(true);
            } else {
                adapterList.get(currentTeachingClassNumber).setSelected(false);
            }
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


            // Sets the same changed beans on both adapters again so that the check marks redraw.
            leftAdapter.setData(adapterList);
            xingZhengClassBeanList = adapterList.get(currentTeachingClassNumber).getOrgList();
            rightAdapter.setData(xingZhengClassBeanList);

            updateSendStudent();


        } else if (messageEvent.getMsg().equals("JobHomeworkChooseAndSendFragment")) {
            // Load trigger, where msgType carries the week id. A new event reloads the data, and
            // adapterList is replaced by freshly parsed beans.
            weekId = messageEvent.getMsgType();
            getClassStudnet();

        }
    }

    /**
     * 更新发送学生数量
     */
    private void updateSendStudent() {
        // Counts selected students across all teaching classes, not just the one on screen. For
        // example, 3 selected in one class and 2 in another shows 发送(5).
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
        // Reset so that the next call counts from 0 instead of adding onto this total.
        sendStudentCount = 0;
    }

    @OnClick({R.id.tv_last_step, R.id.iv_bottom_select_all, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_last_step:
                finish();
                break;
            case R.id.iv_bottom_select_all:
                // The bottom select-all sets the whole tree to one value, overriding any partial
                // selection below it.
                isSelectAll = !isSelectAll;
                if (isSelectAll) {
                    ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_lan);
                } else {
                    ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_white);
                }
                //设置教学班下 行政班selected，及学生selected

                for (int i = 0; i < adapterList.size(); i++) {
                    TeachingClassBean teachingClassBean = adapterList.get(i);
                    teachingClassBean.setSelected(isSelectAll);
                    List<XingZhengClassBean> xingZhengClassBeans = teachingClassBean.getOrgList();

                    for (int j = 0; j < xingZhengClassBeans.size(); j++) {
                        xingZhengClassBeans.get(j).setSelected(isSelectAll);

                        List<StudentListBean> studentListBeans = xingZhengClassBeans.get(j).getUserList();
                        for (int k = 0; k < studentListBeans.size(); k++) {
                            studentListBeans.get(k).setSelected(isSelectAll);
                        }

                    }
                }

                leftAdapter.setData(adapterList);
                // With no classes there is no current org list to show, and
                // get(currentTeachingClassNumber) would throw.
                if (adapterList.size() != 0) {
                    rightAdapter.setData(adapterList.get(currentTeachingClassNumber).getOrgList());
                }

                updateSendStudent();

                break;
            case R.id.tv_send:
                send();
                break;

        }
    }

    /**
     * 发送作业
     */
    private void send() {
        // Builds {sdHomeworkId, termId, sendList}. sendList has one entry per group with at least
        // one selected student, and each entry is tagged with its teaching class's courseTimeId
        // and classId, so several entries can share one classId.
        showLoading();
        JSONObject dataobj = new JSONObject();
        JSONArray jsonArraySendList = new JSONArray();
        JSONArray jsonArraySdSends = new JSONArray();

        try {
            dataobj.put("sdHomeworkId", Common.currentSdHomeWorkId);
            dataobj.put("termId", Common.currentTermId);

            for (int i = 0; i < adapterList.size(); i++) {
//              总的班级列表
                TeachingClassBean teachingClassBean = adapterList.get(i);
                List<XingZhengClassBean> xingZhengClassBeanList = teachingClassBean.getOrgList();
                for (int j = 0; j < xingZhengClassBeanList.size(); j++) {
                    // A fresh array for each group keeps every sendList entry limited to that
                    // group's receivers; reusing one array would carry earlier groups' ids into
                    // later entries.
                    jsonArraySdSends = new JSONArray("[]");
//              行政班列表
                    List<StudentListBean> studentListBeanList = xingZhengClassBeanList.get(j).getUserList();
                    int selectStudentCount = 0;
                    for (int k = 0; k < studentListBeanList.size(); k++) {
//               选中的行政班里面的学生
                        if (studentListBeanList.get(k).isSelected()) {
                            JSONObject receiverIdObj = new JSONObject();
                            receiverIdObj.put("receiverId", studentListBeanList.get(k).getUserId());
                            jsonArraySdSends.put(receiverIdObj);
                            selectStudentCount++;
                        }
                    }
                    // Groups with no selected students are left out; for example, groups with 2, 0
                    // and 1 selected give two entries.
                    if (selectStudentCount != 0) {
                        JSONObject dataSendListObj = new JSONObject();
                        dataSendListObj.put("courseTimeId", teachingClassBean.getCourseTimeId());
                        dataSendListObj.put("classId", teachingClassBean.getClassId());
                        dataSendListObj.put("sdSends", jsonArraySdSends);

                        jsonArraySendList.put(dataSendListObj);
                    }
                }
            }

            dataobj.put("sendList", jsonArraySendList);
            // When nothing is selected anywhere, this stops before the request and clears the
            // loading state.
            if (jsonArraySendList.length() == 0) {
                showComplete();
                toast("还没有选择学生");
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Posts the built body to sendSdHomeWork; the response is parsed as a BaseDataBean with
        // only its code and msg read.
        MyApplication.getInstance().getInterfaces().sendSdHomeWork(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                if (response != null && response.body() != null) {
                    showComplete();
                    Type type = new TypeToken<BaseDataBean>() {
                    }.getType();
                    BaseDataBean bean = gson.fromJson(response.body(), type);
                    if (bean.getCode() == 200) {
                        toast("发送成功");
                        // Success is broadcast as a "finishSendHomework" event for other
                        // subscribers to act on.
                        EventBus.getDefault().post(new MessageEvent("finishSendHomework"));
                    } else {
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

    // Both lists use the same child id for their select-all icon; the source RecyclerView decides
    // whether a whole teaching class or a single group is toggled.
    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {

        if (recyclerView == leftRecyclerview) {
            //教学班全选按钮点击事件，设置这个教学班所有人为选中
            if (childView.getId() == R.id.iv_class_select_all) {
                // Clicking a class's own select-all icon also makes that class current and
                // highlighted, so the right list switches to its groups.
                TeachingClassBean teachingClassBean = adapterList.get(position);
                List<XingZhengClassBean> xingZhengClassBeans = teachingClassBean.getOrgList();
                boolean isSelectAllXingZhengClass = teachingClassBean.isSelected();
                isSelectAllXingZhengClass = !isSelectAllXingZhengClass;
                //当前选中教学班
                currentTeachingClassNumber = position;
                for (int i = 0; i < adapterList.size(); i++) {
                    if (position == i) {
                        adapterList.get(i).setChecked(true);
                    } else {
                        adapterList.get(i).setChecked(false);
                    }
                }

                //循环设置这个教学班对应的行政班和学生selected
                teachingClassBean.setSelected(isSelectAllXingZhengClass);
                // Pushes the new value down to every group and student of this class, so the
                // bottom-up rule holds without recounting students.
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

                // Recomputes the bottom button from how many teaching classes are now fully
                // selected.
                isSelectAll = selectTeachingClassCount == adapterList.size();
                if (isSelectAll) {
                    ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_lan);
                } else {
                    ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_white);
                }
                leftAdapter.setData(adapterList);
                rightAdapter.setData(xingZhengClassBeans);
                //设置需要发送的学生数量
                updateSendStudent();
            }
        } else if (recyclerView == rightRecyclerview) {

            if (childView.getId() == R.id.iv_class_select_all) {
                // position indexes the current class's org list, which is the data the right
                // adapter was last given.
                XingZhengClassBean xingZhengClassBean = adapterList.get(currentTeachingClassNumber).getOrgList().get(position);
                boolean isSelectAllClass = xingZhengClassBean.isSelected();
                isSelectAllClass = !isSelectAllClass;

                //右边行政班父级布局selected变化


                xingZhengClassBean.setSelected(isSelectAllClass);
                List<StudentListBean> studentListBeans = xingZhengClassBean.getUserList();

                //设置学生selected变化
                for (int i = 0; i < studentListBeans.size(); i++) {
                    studentListBeans.get(i).setSelected(isSelectAllClass);
                }

                // Recounts the groups of the current class to decide that class's selected flag,
                // then counts the teaching classes to set the bottom button.
                int selectXingZhengCount = 0;
                for (int i = 0; i < adapterList.get(currentTeachingClassNumber).getOrgList().size(); i++) {
                    if (adapterList.get(currentTeachingClassNumber).getOrgList().get(i).isSelected()) {
                        selectXingZhengCount++;
                    }
                }

                //如果这个教学班行政班数量和选中行政班数量相等，设置这个教学班的selected为true
                if (selectXingZhengCount == adapterList.get(currentTeachingClassNumber).getOrgList().size()) {
                    adapterList.get(currentTeachingClassNumber).setSelected(true);
                } else {
                    adapterList.get(currentTeachingClassNumber).setSelected(false);
                }

                //设置底部全选按钮selected
                int selectTeachingCount = 0;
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
                //设置需要发送的学生数量
                updateSendStudent();
            }

        }
    }

    // A plain tap only changes which class is highlighted and shown; selection flags are
    // untouched, so the send count stays the same.
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
//        点击查看左边选择班级，班级情况
        currentTeachingClassNumber = position;
        for (int i = 0; i < adapterList.size(); i++) {
            if (position == i) {
                adapterList.get(i).setChecked(true);
            } else {
                adapterList.get(i).setChecked(false);
            }
        }
        leftAdapter.setData(adapterList);

        // Kept in step with the right adapter so that long-press lookups by position read the
        // group on screen.
        xingZhengClassBeanList = adapterList.get(position).getOrgList();

        rightAdapter.setData(xingZhengClassBeanList);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration happens in onStart but removal happens only in onDestroy, so this check
        // stops a second register when the fragment starts again, which EventBus would reject with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery once the fragment is destroyed, so later load or toggle events no
        // longer reach its views.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void onChildLongClick(RecyclerView recyclerView, View childView, int position) {
        if (childView.getId() == R.id.orgName) {

            // Shows the long-pressed group's full name in a dialog whose confirm and cancel
            // listeners have empty bodies.
            new MessageDialog.Builder(getActivity())
                    .setTitle("行政班名称")
                    .setMessage(xingZhengClassBeanList.get(position).getOrgName())
                    // 确定按钮文本
                    .setConfirm(getString(R.string.common_confirm))
                    .setCancel(getString(R.string.common_cancel))

                    .setListener(new MessageDialog.OnListener() {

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
