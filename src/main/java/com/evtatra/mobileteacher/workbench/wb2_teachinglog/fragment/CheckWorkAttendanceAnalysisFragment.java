/*
 * Shows the sign-in records of the currently selected teaching-log entry in a refreshable list.
 * Rows that have a sign-in start time open a sign-in detail screen when clicked. initView creates
 * the adapter and must run before initData, which attaches the adapter to the RecyclerView and
 * hooks pull-to-refresh to getSignInfo; getSignInfo also runs whenever the fragment becomes
 * visible. getSignInfo posts the teacher and course-time identifiers, parses the reply with Gson
 * and replaces adapterList, which onItemClick indexes by the clicked position. Both the request
 * and the detail screen read the static Common.currentTeachingLogListBean, so it must be non-null
 * before any load or click.
 */
package com.evtatra.mobileteacher.workbench.wb2_teachinglog.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.bean.CheckWorkAttendanceAnalysisBean;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.common.MyLazyFragment;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.activity.SignDetailActivity;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.bean.CourseListBean;
import com.evtatra.mobileteacher.workbench.wb2_teachinglog.adapter.CheckWorkAttendanceAnalysisAdapter;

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

public class CheckWorkAttendanceAnalysisFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnItemClickListener {
    /**
     * The backing list, shared with the adapter and read by onItemClick. It is reassigned on each
     * successful non-empty load and cleared on every other outcome except an unrecognised code.
     */
    List<CheckWorkAttendanceAnalysisBean> adapterList = new ArrayList<>();
    CheckWorkAttendanceAnalysisAdapter adapter;

    /**
     * A single Gson instance, reused to parse every response.
     */
    Gson gson = new Gson();

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    int count;//无msgId的条数计数

    /**
     * @return 返回一个新的fragment实例
     */
    public static CheckWorkAttendanceAnalysisFragment newInstance() {
        return new CheckWorkAttendanceAnalysisFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_work_attendance_analysis;
    }

    @Override
    protected void initView() {
        adapter = new CheckWorkAttendanceAnalysisAdapter(getContext());
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // If the bound field is still null, the view is looked up through the activity instead, so
        // the calls below do not dereference a null field.
        if (recyclerview == null) {
            recyclerview = (RecyclerView) findActivityViewById(R.id.recyclerview);
        }
        if (refreshLayout == null) {
            refreshLayout = (SmartRefreshLayout) findActivityViewById(R.id.refreshLayout);
        }
        adapter.setData(adapterList);
        recyclerview.setAdapter(adapter);
        adapter.setData(adapterList);
        // Pull-to-refresh reloads from the server. Every reply branch calls finishRefresh, so the
        // refresh indicator always stops.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getSignInfo();
            }
        });
    }

    //setUserVisibleHint 类似于Activity的onResume 切换fragment 调用的方法（切换选项卡）
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A load starts each time the tab becomes visible, so switching back to it always
        // refetches.
        super.setUserVisibleHint(isVisibleToUser);
        //判断是否可见
        if (isVisibleToUser) {
            getSignInfo();
        }
    }

    private void getSignInfo() {
        // showLoading is always ended by showComplete: either on the error and failure paths, or
        // by the early call made as soon as a non-null body arrives.
        showLoading();
        JSONObject dataobj = new JSONObject();
        // A JSONException is only logged. The request is still sent with whichever fields were
        // added before the exception.
        try {
            dataobj.put("teacherId", Common.currentUserId);
            dataobj.put("courseTimeId", Common.currentTeachingLogListBean.getCourseTimeId());
            dataobj.put("timeIndex", Common.currentTeachingLogListBean.getTimeIndex());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The call is enqueued, so this method returns at once and the list only changes later,
        // inside the callbacks.
        MyApplication.getInstance().getInterfaces().querySignInfo(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null && response.body() != null) {
                            showComplete();
                            Type type;
                            type = new TypeToken<BaseListBean<CheckWorkAttendanceAnalysisBean>>() {
                            }.getType();
                            BaseListBean<CheckWorkAttendanceAnalysisBean> bean = gson.fromJson(response.body(), type);
                            // Code 200 with a non-empty list fills the rows, while 200 with a null
                            // or empty list clears them. Code 500 empties the list and shows the
                            // server message. Any other code leaves the previous rows in place and
                            // only stops the refresh.
                            switch (bean.getCode()) {
                                //请求成功
                                case 200:
                                    if (bean.getData() != null && bean.getData().size() != 0) {
                                        adapterList = bean.getData();
                                        // count is reset before each tally so that a previous load
                                        // does not add to it.
                                        count = 0;
                                        for (int i = 0; i < adapterList.size(); i++) {
                                            if (adapterList.get(i).getMsgId() == null) {
                                                count++;
                                            }
                                        }
                                        // If at least one item has a msgId, the first item's msgId
                                        // is overwritten with "0". For example, msgIds null, "a",
                                        // null give a count of 2 out of 3, so item 0 becomes "0".
                                        // Three nulls give 3 out of 3, and nothing changes.
                                        if (count != adapterList.size()) {
                                            adapterList.get(0).setMsgId("0");
                                        }
                                        adapter.setData(adapterList);
                                        showComplete();
                                        refreshLayout.finishRefresh();
                                    } else {
                                        // Clearing in place keeps the list that the adapter and
                                        // onItemClick share, so both see zero rows.
                                        adapterList.clear();
                                        adapter.setData(adapterList);
                                        showComplete();
                                        refreshLayout.finishRefresh();
                                    }
                                    break;
                                case 500:
                                    adapterList.clear();
                                    adapter.setData(adapterList);
                                    toast(bean.getMsg());
                                    showComplete();
                                    refreshLayout.finishRefresh();
                                    break;
                                default:
                                    refreshLayout.finishRefresh();
                                    break;
                            }
                        } else {
                            // A null response or a null body also empties the list. The toast
                            // shows the HTTP code and message, or an empty text when the response
                            // itself is null.
                            adapterList.clear();
                            adapter.setData(adapterList);
                            //请求失败
                            toast(response != null ? response.code() + " " + response.message() : "");
                            showComplete();
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // A network or conversion failure clears the list and shows the exception
                        // message.
                        adapterList.clear();
                        adapter.setData(adapterList);
                        //请求失败
                        toast(t.getMessage());
                        showComplete();
                        refreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // position indexes adapterList, which matches the adapter's rows because every load hands
        // this same list to setData. Only rows with a non-null enableSignTimeStart open the detail
        // screen; other clicks are ignored. The counts, time id and times come from the clicked
        // record, while the course, class, expected count and room come from the shared
        // teaching-log entry.
        CheckWorkAttendanceAnalysisBean checkWorkAttendanceAnalysisBean = adapterList.get(position);
        //点击进入
        if (adapterList.get(position).getEnableSignTimeStart() != null) {
            Intent intent = new Intent(getContext(), SignDetailActivity.class);
            CourseListBean courseListBean = new CourseListBean();
            //签到人数
            courseListBean.setMaxSignCount(checkWorkAttendanceAnalysisBean.getMaxSignCount());
            courseListBean.setSignedCount(checkWorkAttendanceAnalysisBean.getSignedCount());
            //课程名称
            courseListBean.setCourseName(Common.currentTeachingLogListBean.getCourseName());
            //课程码
            courseListBean.setCourseCode(Common.currentTeachingLogListBean.getCourseId());
            //班级名称
            courseListBean.setClassName(Common.currentTeachingLogListBean.getClassName());
            //应签人数
            courseListBean.setCount(Common.currentTeachingLogListBean.getCount());
            //教室名称
            courseListBean.setDistrictName(Common.currentTeachingLogListBean.getRoomName());
            //时间主键
            courseListBean.setCourseTimeId(checkWorkAttendanceAnalysisBean.getCourseTimeId());
            courseListBean.setStartTime(checkWorkAttendanceAnalysisBean.getStartTime());
            courseListBean.setEndTime(checkWorkAttendanceAnalysisBean.getEndTime());
            intent.putExtra("courseInfo", courseListBean);
            startActivity(intent);
        }
    }
}
