/*
 * Builds a new student group: the teacher types a name, opens ChooseGroupMemberActivity to pick
 * members, marks one as leader, then submits everything to the server. The returned members have
 * their leaderFlag set to "0" and are shown by GroupMemberAdapter. Tapping a row's change-captain
 * view makes that member the only leader and moves it to the front of chooseStudent. createCroup
 * relies on that order: it checks only the first entry's flag and sends that entry's userId as
 * groupLeader. A 200 reply closes the screen.
 */
package com.evtatra.mobileteacher.onclass.oc4_grouping.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.hjq.widget.layout.SettingBar;
import com.hjq.widget.view.ClearEditText;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.onclass.oc1_classstudent.bean.StudentListBean;
import com.evtatra.mobileteacher.onclass.oc4_grouping.adapter.GroupMemberAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateGroupingActivity extends MyActivity implements BaseRecyclerViewAdapter.OnChildClickListener {

    @BindView(R.id.sr_choose_groupmember)
    SettingBar srChooseGroupmember;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_create_group)
    TextView tvCreateGroup;
    @BindView(R.id.et_group_name)
    ClearEditText etGroupName;

    /**
     * Order matters: once a leader is chosen it sits at index 0; each selection returned from the
     * picker replaces the whole list.
     */
    public List<StudentListBean> chooseStudent = new ArrayList<>();
    GroupMemberAdapter adapter;
    String groupName;
    String type;
    Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_grouping;
    }

    @Override
    protected void initView() {
        adapter = new GroupMemberAdapter(this);
        // Only change-captain taps are forwarded to onChildClick.
        adapter.setOnChildClickListener(R.id.tv_change_captain, this);
    }

    @Override
    protected void initData() {
        recyclerview.setAdapter(adapter);

    }

    @OnClick({R.id.sr_choose_groupmember, R.id.tv_create_group})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sr_choose_groupmember:
                Intent intent = new Intent(this, ChooseGroupMemberActivity.class);
                startActivityForResult(intent, new BaseActivity.ActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        if (resultCode == RESULT_OK) {
                            if (data != null) {
                                // Replacing the list and zeroing every flag means re-picking
                                // members always clears a previously chosen leader.
                                chooseStudent = (List<StudentListBean>) data.getSerializableExtra("chooseStudent");
                                for (int i = 0; i < chooseStudent.size(); i++) {
                                    chooseStudent.get(i).setLeaderFlag("0");
                                }
                                adapter.setData(chooseStudent);
                            }
                        }
                    }
                });
                break;
            case R.id.tv_create_group:
                createCroup();
                break;
        }

    }

    /**
     * 创建小组
     */
    private void createCroup() {
        groupName = etGroupName.getText().toString();
        // Checks run in order (name, members, leader), and the first failure shows a toast and
        // sends no request.
        if (TextUtils.isEmpty(groupName)) {
            toast("请输入小组名称");
        } else if (chooseStudent == null || chooseStudent.size() == 0) {
            toast("请选择组员");
        } else if (chooseStudent.get(0).getLeaderFlag().equals("0")) {
            toast("请设置组长");
        } else {
            JSONObject dataobj = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            try {
                dataobj.put("classId", Common.currentCourseListBean.getClassId());
                dataobj.put("groupName", groupName);
                dataobj.put("courseId", Common.currentCourseId);
                dataobj.put("teacherId", Common.currentUserId);
                dataobj.put("groupLeader",chooseStudent.get(0).getUserId());
                dataobj.put("termId", Common.currentTermId);
                // Each member is sent with orgId, userAccount and leaderFlag, in list order.
                for (int i = 0; i < chooseStudent.size(); i++) {
                    JSONObject obj = new JSONObject();
                    obj.put("orgId", chooseStudent.get(i).getOrgId());
                    obj.put("userAccount", chooseStudent.get(i).getUserAccount());
                    obj.put("leaderFlag", chooseStudent.get(i).getLeaderFlag());
                    jsonArray.put(obj);
                }
                dataobj.put("userList", jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            MyApplication.getInstance().getInterfaces()
                    .createGroup(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                    .enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            // A null body shows nothing; any code other than 200 shows the
                            // server's msg and leaves the screen open.
                            if (response != null && response.body() != null) {
                                showComplete();
                                Type type = new TypeToken<BaseDataBean>() {
                                }.getType();
                                BaseDataBean bean = gson.fromJson(response.body(), type);
                                int code = bean.getCode();
                                if (code == 200) {
                                    toast("创建成功");
                                    finish();
                                } else {
                                    toast(bean.getMsg());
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

    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        if (childView.getId() == R.id.tv_change_captain) {
            // Sets "1" on the tapped position and "0" on all others, so exactly one member is
            // leader.
            for (int i = 0; i < chooseStudent.size(); i++) {
                if (position == i) {
                    chooseStudent.get(i).setLeaderFlag("1");
                } else {
                    chooseStudent.get(i).setLeaderFlag("0");
                }
            }
            StudentListBean bean = chooseStudent.get(position);
            // Remove then insert at 0 keeps the others in relative order: tapping position 2 of
            // [A,B,C] gives [C,A,B].
            chooseStudent.remove(position);
            chooseStudent.add(0, bean);
            adapter.setData(chooseStudent);
        }
    }
}
