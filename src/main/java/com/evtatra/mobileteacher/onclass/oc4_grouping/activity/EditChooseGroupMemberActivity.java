/*
 * Lets the user pick the members of an existing group from students listed by class, and hands the
 * chosen students back to the calling screen. initView reads the group id from the intent and
 * registers for EventBus. initData attaches the adapter and fetches every class with its students,
 * pre-marking students the server flags as checked. Three kinds of change update the selected
 * flags on the shared adapterList beans: the class-level toggle in onChildClick, single-student
 * toggles arriving as MessageEvent in refreshSelectStudent, and the bottom select-all in onClick.
 * After each change the class and global flags are recomputed where needed, then updateCount and
 * adapter.setData redraw the screen. save gathers every selected student and returns them with
 * RESULT_OK.
 */
package com.evtatra.mobileteacher.onclass.oc4_grouping.activity;

import android.content.Intent;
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
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.onclass.oc1_classstudent.bean.ClassInfoBean;
import com.evtatra.mobileteacher.onclass.oc1_classstudent.bean.StudentListBean;
import com.evtatra.mobileteacher.onclass.oc4_grouping.adapter.ChooseGroupMemberNewAdapter;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * description ：选择小组成员activty
 */
public class EditChooseGroupMemberActivity extends MyActivity implements BaseRecyclerViewAdapter.OnChildClickListener {
    //列表
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    //adapter
    private ChooseGroupMemberNewAdapter adapter;
    //图标
    @BindView(R.id.iv_bottom_select_all)
    ImageView ivBottomSelectAll;
    //文字
    @BindView(R.id.tv_select_student_count)
    TextView tvSelectStudentCount;
    @BindView(R.id.tv_save)
    TextView tvSave;
    //布局
    @BindView(R.id.rl_select_all_student)
    RelativeLayout rlSelectAllStudent;
    /**
     * Scratch counters: the first counts classes whose selected flag is true, the second counts
     * selected students inside one class; both are set back to 0 after each recount so the next
     * pass starts from zero.
     */
    int allStudentSelectCount;
    int classStudentSelectCount;
    /**
     * Total of selected students across all classes, rebuilt from scratch by updateCount.
     */
    int count;
    //全选
    boolean selectAll;
    //adapter集合
    List<ClassInfoBean> adapterList = new ArrayList<>();
    List<ClassInfoBean> adapterAllList = new ArrayList<>();
    Gson gson = new Gson();
    /**
     * Filled only by save with the selected students and returned as the result extra.
     */
    List<StudentListBean> choosedStudent = new ArrayList<>();
    //小组id
    String groupId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choosse_group_member;
    }

    @Override
    protected void initView() {
        // Sent as "groupId" in the student-list request.
        groupId = getIntent().getStringExtra("groupId");
        // Lets refreshSelectStudent receive MessageEvent posts; onDestroy unregisters.
        EventBus.getDefault().register(this);
        recyclerview.setFocusableInTouchMode(false);
        recyclerview.setFocusable(false);
        recyclerview.setHasFixedSize(true);
        adapter = new ChooseGroupMemberNewAdapter(this);
        // Only the class-level select-all icon is routed to onChildClick; single-student changes
        // reach this screen through refreshSelectStudent instead.
        adapter.setOnChildClickListener(R.id.iv_class_select_all, this);

    }

    @Override
    protected void initData() {
        recyclerview.setAdapter(adapter);
        // The adapter is attached before the request so that setData in the callback fills a list
        // that is already on screen.
        getStudentList();
    }

    /**
     * description: 获取学生列表数据
     */
    private void getStudentList() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            // The request is built from global Common state; a JSONException is only logged, so
            // the request still goes out with whatever keys were added.
            dataobj.put("classId", Common.currentCourseListBean.getClassId());
            dataobj.put("courseId", Common.currentCourseId);
            dataobj.put("userId", Common.currentUserId);
            dataobj.put("groupId", groupId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().getStudentByClassId(
                RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // With a null response or body the user sees a toast and the loading state
                        // ends; the list stays as it was.
                        if (response != null && response.body() != null) {

                            showComplete();
                            String result = response.body();
                            // A TypeToken is needed because the generic type
                            // BaseListBean<ClassInfoBean> is erased at runtime and Gson could not
                            // otherwise build the nested ClassInfoBean items.
                            Type type = new TypeToken<BaseListBean<ClassInfoBean>>() {
                            }.getType();
                            BaseListBean<ClassInfoBean> baseBean = gson.fromJson(result, type);
                            switch (baseBean.getCode()) {
                                case 200:
                                    // Empty data returns before updateCount and setData, so the
                                    // list stays empty and the count text is not set.
                                    if (baseBean.getData() == null || baseBean.getData().size() == 0) {
                                        return;
                                    }
                                    adapterList = baseBean.getData();
                                    //判断是否有已选组员
                                    for (int i = 0; i < adapterList.size(); i++) {
                                        List<StudentListBean> studentListBeans = adapterList.get(i).getUserList();
                                        for (int j = 0; j < studentListBeans.size(); j++) {
                                            StudentListBean studentListBean = studentListBeans.get(j);
                                            // A student is pre-selected when it has a non-empty
                                            // groupId and checkedFlag "1". Example: a class of 3
                                            // where all 3 match gives a count of 3, equal to the
                                            // size, so the class is marked selected and
                                            // allStudentSelectCount rises by 1.
                                            if (!studentListBean.getGroupId().equals("") && studentListBean.getCheckedFlag().equals("1")) {
                                                studentListBean.setSelected(true);
                                            }
                                            if (studentListBean.isSelected()) {
                                                classStudentSelectCount += 1;
                                            }
                                        }
                                        // The size check keeps a class with no students from
                                        // counting as fully selected through 0 == 0.
                                        if (studentListBeans.size() > 0 && classStudentSelectCount == studentListBeans.size()) {
                                            adapterList.get(i).setSelected(true);
                                            allStudentSelectCount += 1;
                                        }
                                        // Reset so the next class is counted from zero.
                                        classStudentSelectCount = 0;
                                    }
                                    // Example: 2 classes with only one fully selected gives 1 !=
                                    // 2, so selectAll is false and the icon keeps its layout
                                    // default.
                                    selectAll = allStudentSelectCount == adapterList.size();
                                    if (selectAll) {
                                        ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_lv);
                                    }
                                    allStudentSelectCount = 0;
                                    updateCount();
                                    adapter.setData(adapterList);
                                    break;
                                // Codes other than 200 and 500 change nothing on screen.
                                case 500:
                                    toast(baseBean.getMsg());
                                    break;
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

    @Override
    public void onChildClick(RecyclerView recyclerView, View view, int position) {
        // position indexes adapterList directly, which matches the rows because the adapter is
        // always given adapterList itself.
        boolean selectAllClass = adapterList.get(position).isSelected();
        switch (view.getId()) {
            case R.id.iv_class_select_all:
                // The class toggle forces every student in that class to the new value.
                selectAllClass = !selectAllClass;
                adapterList.get(position).setSelected(selectAllClass);
                List<StudentListBean> studentListBeans = adapterList.get(position).getUserList();
                for (int i = 0; i < studentListBeans.size(); i++) {
                    studentListBeans.get(i).setSelected(selectAllClass);
                }
                // Every class is recounted to decide the state of the bottom select-all icon.
                for (int i = 0; i < adapterList.size(); i++) {
                    boolean selected = adapterList.get(i).isSelected();
                    if (selected) {
                        allStudentSelectCount += 1;
                    }
                }
                selectAll = allStudentSelectCount == adapterList.size();
                if (allStudentSelectCount == adapterList.size()) {
                    ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_lv);
                } else {
                    ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_white);
                }
                allStudentSelectCount = 0;
                updateCount();
                adapter.setData(adapterList);
                break;
        }
    }

    /**
     * description ：刷新单个选中
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSelectStudent(MessageEvent messageEvent) {
        if (messageEvent.getMsg().equals("refreshChooseStudent")) {
            // The event's msgType carries the id of the student to toggle.
            String studentId = messageEvent.getMsgType();
            //遍历adapterList
            for (int i = 0; i < adapterList.size(); i++) {
                ClassInfoBean bean = adapterList.get(i);
                List<StudentListBean> studentList = bean.getUserList();
                //遍历studentList找到对应数据
                for (int j = 0; j < studentList.size(); j++) {
                    String userId = studentList.get(j).getUserId();
                    boolean isSelected = studentList.get(j).isSelected();
                    //与id对比
                    if (userId.equals(studentId)) {
                        //修改选择状态
                        studentList.get(j).setSelected(!isSelected);

                        //判断班级是否全选，并改变班级选择状态
                        for (int k = 0; k < studentList.size(); k++) {
                            boolean selected = studentList.get(k).isSelected();
                            if (selected) {
                                classStudentSelectCount += 1;
                            }
                        }
                        // Example: a class of 4 with 3 selected after the flip gives 3 != 4, so
                        // the class is deselected.
                        if (classStudentSelectCount == studentList.size()) {
                            bean.setSelected(true);
                        } else {
                            bean.setSelected(false);
                        }

                        //判断是否全选，并改变全选状态
                        for (int k = 0; k < adapterList.size(); k++) {
                            boolean selected = adapterList.get(k).isSelected();
                            if (selected) {
                                allStudentSelectCount += 1;
                            }
                        }
                        selectAll = allStudentSelectCount == adapterList.size();
                        if (allStudentSelectCount == adapterList.size()) {
                            ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_lv);
                        } else {
                            ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_white);
                        }
                        allStudentSelectCount = 0;
                        classStudentSelectCount = 0;
                        //刷新列表
                        updateCount();
                        adapter.setData(adapterList);
                        // Returns at the first matching id, so only the first occurrence of a
                        // student is toggled.
                        return;
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the destroyed activity from receiving further events.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.rl_select_all_student, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_select_all_student:
                // The bottom toggle flips selectAll alone; updateList then forces every class and
                // student to that value, so all flags agree afterwards.
                selectAll = !selectAll;
                if (selectAll) {
                    ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_lv);
                } else {
                    ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_white);
                }
                //修改数据源全选与否
                updateList(selectAll);
                updateCount();
                adapter.setData(adapterList);
                break;
            case R.id.tv_save://确定按钮
                save();
                break;
            default:
                break;
        }
    }

    /**
     * description ：全选与否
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

    /**
     * description ：保存数据，并退出界面
     */
    private void save() {
        // Walks every class and collects every selected student in list order.
        for (int i = 0; i < adapterList.size(); i++) {
            List<StudentListBean> list = adapterList.get(i).getUserList();
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).isSelected()) {
                    choosedStudent.add(list.get(j));
                }
            }
        }

        Intent intent = new Intent();
        // With nothing selected the screen stays open and no result is set.
        if(choosedStudent.size() != 0) {
            // The cast works because ArrayList is Serializable; the StudentListBean elements must
            // be serializable too for the extra to be written.
            intent.putExtra("chooseStudent", (Serializable) choosedStudent);
            setResult(RESULT_OK, intent);
            finish();
        }else{

            toast("还没选择小组成员");
        }
    }

    /**
     * description ：统计已选中学生
     */
    private void updateCount() {
        // Recounted from the flags each time, so any of the three selection paths can change flags
        // freely before calling this.
        count = 0;
        for (int i = 0; i < adapterList.size(); i++) {
            ClassInfoBean classInfoBean = adapterList.get(i);
            for (int j = 0; j < classInfoBean.getUserList().size(); j++) {
                if (classInfoBean.getUserList().get(j).isSelected()) {
                    count++;
                }
            }
        }
        tvSelectStudentCount.setText("已选" + (count) + "人");
    }
}
