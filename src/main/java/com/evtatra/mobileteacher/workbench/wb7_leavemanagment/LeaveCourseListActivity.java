/*
 * Shows the courses a student would miss during a leave period. The date range, student id, course
 * count and hours arrive as intent extras. initView shows the count and hours and sets up
 * pull-to-refresh, and initData attaches the adapter and makes the first request.
 * getLeaveCourseList posts studentId, startDate and endDate as JSON, parses the reply into
 * LeaveCourseListBean items and gives them to the adapter. Each handled outcome ends the loading
 * view and the refresh spinner.
 */
package com.evtatra.mobileteacher.workbench.wb7_leavemanagment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseListBean;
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
 * @description:请假课程列表
 */
public class LeaveCourseListActivity extends MyActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_leave_course_count)
    TextView tvLeaveCourseCount;
    @BindView(R.id.tv_leave_course_span)
    TextView tvLeaveCourseSpan;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;
    @BindView(R.id.tv_course_task_title)
    TextView tvCourseTaskTitle;


    LeaveCourseListAdapter adapter;
    List<LeaveCourseListBean> adapterList = new ArrayList<>();
    Gson gson = new Gson();

    /**
     * These are all read once from the intent in initView and then reused unchanged by every
     * refresh request.
     */
    String startDate, endDate, leaveSpan, leaveCourseCount, studentId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leave_course_list;
    }

    @Override
    protected void initView() {

        //获取传过来的参数
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        leaveSpan = getIntent().getStringExtra("leaveSpan");
        leaveCourseCount = getIntent().getStringExtra("leaveCourseCount");
        studentId = getIntent().getStringExtra("studentId");

        // The numbers arrive as text and are shown with units appended, so a count of "3" shows as
        // "3节课" and hours of "2" as "2小时".
        tvLeaveCourseCount.setText(leaveCourseCount + "节课");
        tvLeaveCourseSpan.setText(leaveSpan + "小时");

        // The list never takes focus, and setHasFixedSize tells it that content changes do not
        // alter its own size.
        recyclerview.setFocusableInTouchMode(false);
        recyclerview.setFocusable(false);
        recyclerview.setHasFixedSize(true);

        adapter = new LeaveCourseListAdapter(this);

        // Pull-to-refresh reissues the same query with the same extras. The spinner is stopped by
        // finishRefresh in the response handlers.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //请假课程列表
                getLeaveCourseList();
            }
        });

    }

    @Override
    protected void initData() {
        // The adapter is attached before the first request so that the reply has a list to fill.
        recyclerview.setAdapter(adapter);
        //请假课程列表
        getLeaveCourseList();
    }


    //请假课程列表
    private void getLeaveCourseList() {
        // The matching showComplete calls are in the response and failure handlers below.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so a missing extra is left out
            // of the request body.
            dataobj.put("studentId", studentId);
            dataobj.put("startDate", startDate);
            dataobj.put("endDate", endDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call<String> statusAsk = MyApplication.getInstance().getInterfaces()
                .queryLeaveCourseList(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()));
        statusAsk.enqueue(new Callback<String>() {

            @Override
            public void onResponse(final Call<String> call, Response<String> response) {
                // Loading and refresh end as soon as any body arrives, before parsing, so a parse
                // error does not leave the spinner running.
                if (response != null && response.body() != null) {
                    showComplete();
                    refreshLayout.finishRefresh();

                    // The anonymous TypeToken subclass keeps the generic type, so Gson builds
                    // LeaveCourseListBean items instead of untyped maps.
                    Type type = new TypeToken<BaseListBean<LeaveCourseListBean>>() {
                    }.getType();
                    BaseListBean<LeaveCourseListBean> bean = gson.fromJson(response.body(), type);
                    int code = bean.getCode();

                    if (code == 200) {
                        if (bean.getData() != null && bean.getData().size() != 0) {
                            // adapterList now refers to the parsed list, so a later clear()
                            // empties that list.
                            adapterList = bean.getData();
                            adapter.setData(adapterList);
                        } else {
                            // Missing or empty data clears the list so that rows from an earlier
                            // query disappear.
                            adapterList.clear();
                            adapter.setData(adapterList);
                        }

                    } else if (code == 500) {
                        adapterList.clear();
                        adapter.setData(adapterList);
                        toast(bean.getMsg());
                        showComplete();
                        refreshLayout.finishRefresh();
                    }
                } else {
                    // A null response or body also clears the rows and ends loading.
                    adapterList.clear();
                    adapter.setData(adapterList);
                    toast("");
                    showComplete();
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFailure(final Call<String> call, Throwable t) {
                // A network failure keeps the current rows and only shows the error message.
                toast(t.getMessage());
                showComplete();
                refreshLayout.finishRefresh();
            }

        });
    }


    @OnClick({R.id.iv_back, R.id.rl_back})
    public void onClick(View view) {
        int viewId = view.getId();
        // Both the back icon and its surrounding layout close the screen.
        if (viewId == R.id.iv_back || viewId == R.id.rl_back) {
            finish();
        }
    }
}
