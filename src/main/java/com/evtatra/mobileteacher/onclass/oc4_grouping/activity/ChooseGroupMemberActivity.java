/*
 * Lets the teacher pick group members from the class rosters the server returns and hands the
 * picks back to the calling screen. initData attaches the adapter and fetches the rosters, which
 * are stored in adapterList. Selection changes arrive by three paths: a tap on a class's
 * select-all image (onChildClick), a per-student toggle posted as an EventBus MessageEvent
 * (refreshSelectStudent), and the bottom select-all bar (onClick). Each path rewrites the selected
 * flags in adapterList, recounts with updateCount and re-sets the adapter data. save gathers the
 * selected students and returns them under "chooseStudent" with RESULT_OK.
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

public class ChooseGroupMemberActivity extends MyActivity implements BaseRecyclerViewAdapter.OnChildClickListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.iv_bottom_select_all)
    ImageView ivBottomSelectAll;
    @BindView(R.id.tv_select_student_count)
    TextView tvSelectStudentCount;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.rl_select_all_student)
    RelativeLayout rlSelectAllStudent;

    /**
     * One ClassInfoBean per class, each holding its userList; every handler reads and writes
     * selection flags here, and a successful load replaces it wholesale, so it stays empty until
     * the response arrives.
     */
    List<ClassInfoBean> adapterList = new ArrayList<>();

    Gson gson = new Gson();
    private ChooseGroupMemberNewAdapter adapter;
    /**
     * Filled only by save, in class order and then roster order.
     */
    List<StudentListBean> choosedStudent = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choosse_group_member;
    }

    @Override
    protected void initView() {
        // Needed for refreshSelectStudent to receive events; paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);

        recyclerview.setFocusableInTouchMode(false);
        recyclerview.setFocusable(false);
        recyclerview.setHasFixedSize(true);
        adapter = new ChooseGroupMemberNewAdapter(this);
        // Only taps on the class select-all image are forwarded to onChildClick.
        adapter.setOnChildClickListener(R.id.iv_class_select_all, this);
    }

    @Override
    protected void initData() {
        recyclerview.setAdapter(adapter);
        getStudentList();
    }

    /**
     * 获取学生名单
     */
    private void getStudentList() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            // Reads the current class, course and user from Common's static fields.
            dataobj.put("classId", Common.currentCourseListBean.getClassId());
            dataobj.put("courseId", Common.currentCourseId);
            dataobj.put("userId", Common.currentUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Asynchronous call; the anonymous Callback updates this activity's list and views when it
        // completes.
        MyApplication.getInstance().getInterfaces()
                .getStudentByClassId(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null && response.body() != null) {
                            showComplete();
                            Type type = new TypeToken<BaseListBean<ClassInfoBean>>() {
                            }.getType();
                            BaseListBean<ClassInfoBean> bean = gson.fromJson(response.body(), type);
                            int code = bean.getCode();
                            if (code == 200) {
                                // A missing or empty list leaves the previous adapterList and
                                // adapter contents untouched.
                                if (bean.getData() == null || bean.getData().size() == 0) {
                                } else {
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

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        toast(t.getMessage());
                        showComplete();
                    }
                });
    }


    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        // Reads the class's current flag before the view id is checked.
        boolean selectAllClass = adapterList.get(position).isSelected();
        if (childView.getId() == R.id.iv_class_select_all) {
            selectAllClass = !selectAllClass;
            adapterList.get(position).setSelected(selectAllClass);
            List<StudentListBean> studentListBeans = adapterList.get(position).getUserList();
            for (int i = 0; i < studentListBeans.size(); i++) {
                studentListBeans.get(i).setSelected(selectAllClass);
            }

            // Counts classes whose own flag is set; e.g. with 3 classes and 2 selected, 2 != 3 so
            // the bottom icon turns white.
            for (int k = 0; k < adapterList.size(); k++) {
                if (adapterList.get(k).isSelected()) {
                    allStudentSelectCount++;
                }
            }

            if (allStudentSelectCount == adapterList.size()) {
                ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_lv);
            } else {
                ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_white);
            }
            // Keeps selectAll in step with the classes, so the next bottom tap toggles from the
            // real state; with no classes, 0 == 0 makes it true.
            selectAll = allStudentSelectCount == adapterList.size();
            // The counter is a field, so it must be zeroed here or the next click would add onto
            // the leftover total.
            allStudentSelectCount = 0;
            updateCount();
            adapter.setData(adapterList);
        }
    }

    /**
     * Scratch counters shared by the two handlers; each handler resets them to zero after use.
     */
    int allStudentSelectCount, classStudentSelectCount;

    /**
     * 刷新选择学生
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSelectStudent(MessageEvent messageEvent) {
        // The student's userId travels in msgType; events with any other msg are ignored.
        if (messageEvent.getMsg().equals("refreshChooseStudent")) {
            String studentId = messageEvent.getMsgType();
            for (int i = 0; i < adapterList.size(); i++) {
                ClassInfoBean bean = adapterList.get(i);
                List<StudentListBean> studentList = bean.getUserList();
                for (int j = 0; j < studentList.size(); j++) {
                    String userId = studentList.get(j).getUserId();
                    boolean isSelected = studentList.get(j).isSelected();
                    if (userId.equals(studentId)) {
                        // Flips only the first student whose id matches; the return at the end
                        // stops the search, so a student listed in two classes changes only in the
                        // first.
                        studentList.get(j).setSelected(!isSelected);
                        //是否全选全班
                        for (int k = 0; k < studentList.size(); k++) {
                            if (studentList.get(k).isSelected()) {
                                classStudentSelectCount++;
                            }
                        }
                        // The class flag follows its roster: e.g. 4 of 5 students selected gives 4
                        // != 5, so the class becomes unselected.
                        if (classStudentSelectCount == studentList.size()) {
                            bean.setSelected(true);
                        } else {
                            bean.setSelected(false);
                        }
                        //是否全选所有
                        for (int k = 0; k < adapterList.size(); k++) {
                            if (adapterList.get(k).isSelected()) {
                                allStudentSelectCount++;
                            }
                        }
                        if (allStudentSelectCount == adapterList.size()) {
                            ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_lv);
                        } else {
                            ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_white);
                        }
                        selectAll = allStudentSelectCount == adapterList.size();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    boolean selectAll;

    @OnClick({R.id.rl_select_all_student, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_select_all_student:
                // Flips the shared flag, then updateList pushes the same value onto every class
                // and every student.
                selectAll = !selectAll;
                if (selectAll) {
                    ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_lv);
                } else {
                    ivBottomSelectAll.setBackgroundResource(R.mipmap.yuan_white);
                }
                updateList(selectAll);
                updateCount();
                adapter.setData(adapterList);
                break;
            case R.id.tv_save:
                save();
                break;
        }
    }

    /**
     * 保存
     */
    private void save() {
        // Walks every class and appends each student whose flag is set.
        for (int i = 0; i < adapterList.size(); i++) {
            List<StudentListBean> list = adapterList.get(i).getUserList();
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).isSelected()) {
                    choosedStudent.add(list.get(j));
                }
            }
        }
        Intent intent = new Intent();
        // With nothing selected the screen shows a toast and stays open.
        if (choosedStudent.size() == 0) {
            toast("还没选择小组成员");
        } else {
            // choosedStudent is an ArrayList, so the cast to Serializable holds for the list
            // itself.
            intent.putExtra("chooseStudent", (Serializable) choosedStudent);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    int count;

    /**
     * 更新选择学生数量
     */
    private void updateCount() {
        // Recomputed from scratch on each call, so it always matches the flags in adapterList.
        count = 0;
        for (int i = 0; i < adapterList.size(); i++) {
            ClassInfoBean classInfoBean = adapterList.get(i);
            for (int j = 0; j < classInfoBean.getUserList().size(); j++) {
                if (classInfoBean.getUserList().get(j).isSelected()) {
                    count++;
                }
            }
        }
        tvSelectStudentCount.setText("已选" + count + "人");
    }

    /**
     * 更新所有值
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
}
