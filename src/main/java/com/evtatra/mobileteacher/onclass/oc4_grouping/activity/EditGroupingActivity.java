/*
 * Edits an existing group's name, members and leader, or deletes the group. initView reads the
 * GroupInfoBean passed as "groupInfo" and seeds the name field and the member list shown by
 * GroupMemberAdapter. Choosing members opens EditChooseGroupMemberActivity with the group id and
 * replaces chooseStudent with the returned list, clearing every leader flag. Tapping
 * change-captain on a row makes that member leader and moves them to index 0. createCroup depends
 * on that order, since it treats the first member as leader. Deleting asks for confirmation first,
 * and both delete and edit close the screen when the server answers 200.
 */
package com.evtatra.mobileteacher.onclass.oc4_grouping.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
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
import com.evtatra.mobileteacher.onclass.oc4_grouping.bean.GroupInfoBean;
import com.evtatra.mobileteacher.ui.dialog.MessageDialog;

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

/**
 * description ：修改分组
 */
public class EditGroupingActivity extends MyActivity implements BaseRecyclerViewAdapter.OnChildClickListener {
    //布局
    @BindView(R.id.sr_choose_groupmember)
    SettingBar srChooseGroupmember;
    //列表
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    //组名编辑
    @BindView(R.id.et_group_name)
    ClearEditText etGroupName;
    //删除组按钮
    @BindView(R.id.iv_onclass_grouping_delete)
    ImageView ivOnclassGroupingDelete;
    //创建小组按钮
    @BindView(R.id.tv_create_group)
    TextView tvCreateGroup;
    //小组信息
    GroupInfoBean groupInfoBean;
    //组成员list
    public List<StudentListBean> chooseStudent = new ArrayList<>();
    //Adapter
    GroupMemberAdapter adapter;
    //组名
    String groupName;
    String type;
    Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_grouping;
    }

    @Override
    protected void initView() {
        // The "groupInfo" extra must be present; without it the next lines fail on a null bean.
        groupInfoBean = (GroupInfoBean) getIntent().getSerializableExtra("groupInfo");
        chooseStudent = groupInfoBean.getUserList();
        etGroupName.setText(groupInfoBean.getGroupName());
        adapter = new GroupMemberAdapter(this);
        // Only the change-captain control in each row is routed to onChildClick.
        adapter.setOnChildClickListener(R.id.tv_change_captain, this);
    }

    @Override
    protected void initData() {
        recyclerview.setAdapter(adapter);
        adapter.setData(chooseStudent);
    }

    @OnClick({R.id.iv_onclass_grouping_delete, R.id.sr_choose_groupmember, R.id.tv_create_group})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_onclass_grouping_delete:
                deleteGroup();
                break;
            case R.id.sr_choose_groupmember:
                Intent intent = new Intent(this, EditChooseGroupMemberActivity.class);
                // The chooser sends this group id to the server when loading students.
                intent.putExtra("groupId", groupInfoBean.getGroupId());
                startActivityForResult(intent, new BaseActivity.ActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        if (resultCode == RESULT_OK && data != null) {
                            // The returned list replaces the current one outright, so the earlier
                            // leader and order are lost.
                            chooseStudent = (List<StudentListBean>) data.getSerializableExtra("chooseStudent");
                            for (int i = 0; i < chooseStudent.size(); i++) {
                                // Clearing every leader flag makes createCroup refuse to submit
                                // until a new leader is picked.
                                chooseStudent.get(i).setLeaderFlag("0");
                            }
                            adapter.setData(chooseStudent);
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
     * description ：删除小组
     */
    private void deleteGroup() {
        new MessageDialog.Builder(this)
                .setTitle("删除分组")
                .setMessage(groupInfoBean.getGroupName())
                .setConfirm(getString(R.string.common_confirm))
                .setCancel(getString(R.string.common_cancel))
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // The delete request is sent only when the dialog is confirmed; cancel
                        // does nothing.
                        delete(groupInfoBean.getGroupId());
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }

    private void delete(String groupId) {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            // A JSONException is only logged, so the request is still sent.
            dataobj.put("groupId", groupId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().deleteGroupByGroupId(
                RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null && response.body() != null) {
                            showComplete();
                            String result = response.body();
                            Type type = new TypeToken<BaseDataBean>() {
                            }.getType();
                            BaseDataBean baseBean = gson.fromJson(result, type);
                            // Any code other than 200 shows the server message and keeps the
                            // screen open.
                            switch (baseBean.getCode()) {
                                case 200:
                                    toast("删除成功");
                                    finish();
                                    break;
                                default:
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

    /**
     * description ：提交编辑后的小组
     */
    private void createCroup() {
        groupName = etGroupName.getText().toString();
        if (TextUtils.isEmpty(groupName)) {
            toast("请输入小组名称");
            return;
        }
        //判断是否为空
        if (chooseStudent == null || chooseStudent.size() == 0) {

            toast("请选择组员");
            return;
        }

        // Only index 0 is checked, relying on onChildClick having moved the leader to the front.
        // Example: members [A, B, C], tap C sets flags A=0, B=0, C=1 and reorders to [C, A, B], so
        // this check passes.
        if (chooseStudent.get(0).getLeaderFlag().equals("0")) {
            toast("请设置组长");
            return;
        }
        //提交数据
        JSONObject dataobj = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            dataobj.put("classId", Common.currentCourseListBean.getClassId());
            dataobj.put("groupId", groupInfoBean.getGroupId());
            dataobj.put("groupName", groupName);
            dataobj.put("courseId", Common.currentCourseId);
            dataobj.put("teacherId", Common.currentUserId);
            // The leader's id is taken from the first member, which is where onChildClick puts the
            // leader.
            dataobj.put("groupLeader", chooseStudent.get(0).getUserId());
            dataobj.put("termId", Common.currentTermId);

            // Each member is sent with orgId, userAccount and its own leaderFlag, so exactly one
            // entry carries "1" after a captain change.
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

        MyApplication.getInstance().getInterfaces().editGroup(
                RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null && response.body() != null) {
                            showComplete();
                            String result = response.body();
                            Type type = new TypeToken<BaseDataBean>() {
                            }.getType();
                            BaseDataBean baseBean = gson.fromJson(result, type);
                            switch (baseBean.getCode()) {
                                case 200:
                                    toast("编辑成功");
                                    finish();
                                    break;
                                default:
                                    toast(baseBean.getMsg());
                                    break;
                            }

                        } else {
                            // Unlike delete, this shows the HTTP status message when a response
                            // exists but has no body.
                            toast(response != null ? response.message() : "");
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
        switch (view.getId()) {
            case R.id.tv_change_captain:
                //点击的成员设为组长，其余设为组员，并把组长移到首位
                for (int i = 0; i < chooseStudent.size(); i++) {
                    // Every member except the tapped one has its leader flag set to "0", so at
                    // most one leader remains.
                    if (position == i) {
                        chooseStudent.get(i).setLeaderFlag("1");

                    } else {
                        chooseStudent.get(i).setLeaderFlag("0");
                    }
                }
                // position refers to the index before the move, so the bean is read before it is
                // removed.
                StudentListBean bean = chooseStudent.get(position);
                // Removing and reinserting at 0 moves the leader to the front while the others
                // keep their relative order.
                chooseStudent.remove(position);
                chooseStudent.add(0, bean);
                adapter.setData(chooseStudent);
                break;
        }
    }
}
