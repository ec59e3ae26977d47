/*
 * Shows the current user's leave records in a RecyclerView and opens one record's details on tap.
 * The "flag" intent extra sets uiFlag, which shows or hides the date chooser and decides which
 * filters getLeaveRecordList sends. initData attaches the adapter and makes the first request. A
 * result from LeaveChooseDateActivity stores startTime and endTime, updates the notice and
 * requests again. Each response replaces adapterList, which onItemClick indexes, so taps match the
 * rows last shown.
 */
package com.evtatra.mobileteacher.workbench.wb7_leavemanagment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.bean.LeaveRecordListBean;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 扫描学生请假条
 */

public class LeaveRecordListActivity extends MyActivity implements BaseRecyclerViewAdapter.OnItemClickListener {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_course_task_title)
    TextView tvCourseTaskTitle;
    @BindView(R.id.iv_leave_record_choose_date)
    ImageView ivLeaveRecordChooseDate;
    @BindView(R.id.rl_leave_record_choose_date)
    RelativeLayout rlLeaveRecordChooseDate;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;

    LeaveRecordListAdapter adapter;

    /**
     * Holds the rows currently shown; onItemClick reads leave ids from it by position.
     */
    List<LeaveRecordListBean> adapterList = new ArrayList<>();

    /**
     * startTime and endTime come from the date chooser and stay null until a result arrives;
     * uiFlag holds the entry mode.
     */
    String startTime,endTime,uiFlag;
    Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leave_record_list;
    }

    /**
     * uiFlag must not be null, because equals is called on it here and in every request. Values
     * other than "onClass" and "work" leave the date chooser as the layout declares it and send
     * only userId.
     */
    @Override
    protected void initView() {
        // 获取入口跳转标识
        uiFlag = getIntent().getStringExtra("flag");
        adapter = new LeaveRecordListAdapter(this);
        // 设置条目的点击监听
        adapter.setOnItemClickListener(this);
        // 控件初始化显示（根据入口不同）
        if (uiFlag.equals("onClass")){
            // Entered from a class, so the records are filtered by course rather than by date.
            ivLeaveRecordChooseDate.setVisibility(View.GONE);
            rlLeaveRecordChooseDate.setVisibility(View.GONE);
        }else if (uiFlag.equals("work")){
            ivLeaveRecordChooseDate.setVisibility(View.VISIBLE);
            rlLeaveRecordChooseDate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // Then loads with flag "1", which never adds date filters.
        recyclerview.setAdapter(adapter);
        // 查询请假条记录列表
        getLeaveRecordList("1");
    }

    /**
     * 查询请假条记录列表
     */
    private void getLeaveRecordList(String flag) {
        // The request body always holds userId. In "onClass" mode it adds the course time and term
        // ids, which need Common.currentCourseListBean set beforehand. In "work" mode with flag
        // "2" it adds the chosen dates.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("userId", Common.currentUserId);
            if (uiFlag.equals("onClass")){
                dataobj.put("courseTimeId", Common.currentCourseListBean.getCourseTimeId());
                dataobj.put("termId", Common.currentTermId);
            }else if (uiFlag.equals("work") && flag.equals("2")){
                // org.json drops a key when put gets null. With both dates null the else branch
                // sends no dates, which means all records, and with only endTime set it sends just
                // endTime.
                if (startTime != null && endTime == null){
                    dataobj.put("startTime",startTime);
                }else {
                    dataobj.put("startTime",startTime);
                    dataobj.put("endTime",endTime);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The call runs asynchronously, and the callbacks below fill the list and end the loading
        // state that showLoading began.
        MyApplication.getInstance().getInterfaces().queryLeaveListByTeacher(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    Type type = new TypeToken<BaseListBean<LeaveRecordListBean>>() {
                    }.getType();
                    BaseListBean<LeaveRecordListBean> bean = gson.fromJson(response.body(), type);
                    int code = bean.getCode();
                    if (code == 200) {
                        if (bean.getData() != null && bean.getData().size() != 0) {
                            // adapterList is replaced by the response list, so later clears and
                            // item clicks act on what the adapter was last given.
                            adapterList = bean.getData();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.GONE);
                            showComplete();
                        } else {
                            adapterList.clear();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.VISIBLE);
                            showComplete();
                        }
                    } else if (code == 500) {
                        // Code 500 empties the list and shows the server's message. Codes other
                        // than 200 and 500 leave the list and the empty view unchanged.
                        adapterList.clear();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.VISIBLE);
                        toast(bean.getMsg());
                        showComplete();
                    }
                }else {
                    adapterList.clear();
                    adapter.setData(adapterList);
                    llNoDataBg.setVisibility(View.VISIBLE);
                    toast("");
                    showComplete();
                }
            }
            // A network or conversion failure empties the list and shows the error message.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                adapterList.clear();
                adapter.setData(adapterList);
                llNoDataBg.setVisibility(View.VISIBLE);
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.rl_back, R.id.iv_leave_record_choose_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_leave_record_choose_date:  // 选择日期
                Intent intent = new Intent(this, LeaveChooseDateActivity.class);
                // Request code 1 is not checked in onActivityResult, so any OK result with data
                // reloads.
                startActivityForResult(intent,1);
                break;
            case R.id.rl_back:
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 选择时间后获取数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the chooser, or a result without data, keeps the previous filter and list.
        if (resultCode == RESULT_OK && data != null){
            startTime = data.getStringExtra("startDate");
            endTime = data.getStringExtra("endDate");
            // Dates are cut to their first ten characters, so each must be at least ten long. A
            // result with only endDate leaves the notice text unchanged.
            if (startTime == null && endTime == null){
                tvNotice.setText("当前选择 : 全部记录");
            }else if (startTime != null && endTime == null){
                tvNotice.setText("当前选择 :" + startTime.substring(0,10));
            }else if (startTime != null && endTime != null){
                tvNotice.setText("当前选择 :" + startTime.substring(0,10) + "~" + endTime.substring(0,10));
            }
            // Flag "2" adds the dates only in "work" mode; in "onClass" mode the course filters
            // are sent instead.
            getLeaveRecordList("2");
        }
    }

    /**
     * RecyclerView条目点击
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        Intent intent = new Intent(this, OnceLeaveDetailsActivity.class);
        // The position indexes adapterList, which holds the rows from the last response; sex is
        // passed as a string.
        intent.putExtra("leaveId",adapterList.get(position).getLeaveId());
        intent.putExtra("userSex",String.valueOf(adapterList.get(position).getUserSex()));
        startActivity(intent);
    }

}
