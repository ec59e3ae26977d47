/*
 * Lists the assessment records for each class of the teaching log in
 * Common.currentTeachingLogListBean, and opens the class assessment screen when a row is tapped.
 * Data is fetched each time the fragment becomes visible to the user and on pull-to-refresh, both
 * through getClassAssessmentInfo. Its callback replaces or clears adapterList, passes it to the
 * adapter and ends the refresh animation. initView creates the adapter that the callback uses, and
 * onItemClick reads the same adapterList, so a row position matches the list last given to the
 * adapter.
 */
package com.evtatra.mobileteacher.workbench.wb2_teachinglog.fragment;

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
import com.evtatra.mobileteacher.bean.ClassRateInfo;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.common.MyLazyFragment;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.bean.CourseListBean;
import com.evtatra.mobileteacher.onclass.oc8_classassessment.activity.ClassAssessmentActivity;
import com.evtatra.mobileteacher.workbench.wb2_teachinglog.adapter.WhriteLogClassAssessmentAdapter;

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

public class WhriteLogClassAssessmentFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnItemClickListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    WhriteLogClassAssessmentAdapter adapter;
    /**
     * Starts as an empty list so the adapter has data before the first response. A successful
     * non-empty response replaces it with the returned list; every other outcome clears it.
     */
    List<ClassRateInfo> adapterList = new ArrayList<ClassRateInfo>();
    Gson gson = new Gson();

    public static WhriteLogClassAssessmentFragment newInstance() {
        return new WhriteLogClassAssessmentFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_whrite_log_classassessment;
    }

    @Override
    protected void initView() {
        // If the bound fields are null, the views are looked up through findActivityViewById
        // instead.
        if (recyclerview == null) {
            recyclerview = findActivityViewById(R.id.recyclerview);
        }
        if (refreshLayout == null) {
            refreshLayout = findActivityViewById(R.id.refreshLayout);
        }
        adapter = new WhriteLogClassAssessmentAdapter(getContext());
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getClassAssessmentInfo();
            }
        });
        adapter.setOnItemClickListener(this);
        recyclerview.setAdapter(adapter);
        // Gives the adapter the initial, still empty list.
        adapter.setData(adapterList);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The fetch runs each time the fragment becomes visible, not only the first time, so
        // returning to this tab reloads the list.
        if (isVisibleToUser) {
            getClassAssessmentInfo();//班级评价信息
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // 点击某一个班级后跳转到班级评价
        ClassRateInfo classRateInfo = adapterList.get(position);
        // A row without a courseTimeId opens nothing.
        if (classRateInfo.getCourseTimeId() != null) {
            // The course time and class id come from the tapped row, while the student count and
            // class name come from the current teaching log. The bean is handed over through the
            // shared Common.currentCourseListBean, not through the intent.
            CourseListBean courseListBean = new CourseListBean();
            courseListBean.setCourseTimeId(classRateInfo.getCourseTimeId());//进入打分界面的courseTimeId为评价的courseTimeId
            courseListBean.setClassId(classRateInfo.getClassId());
            courseListBean.setCount(Common.currentTeachingLogListBean.getCount());//获取当前课程的班级人数
            courseListBean.setClassName(Common.currentTeachingLogListBean.getClassName());//获取班级名称，用于传到评论页面
            Common.currentCourseListBean = courseListBean;
            startActivity(ClassAssessmentActivity.class);
        }
    }

    /**
     * 查询班级评论情况接口
     */
    private void getClassAssessmentInfo() {
        // The request names the log's class, course time, time index and student count.
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("classId", Common.currentTeachingLogListBean.getClassId());
            dataobj.put("courseTimeId", Common.currentTeachingLogListBean.getCourseTimeId());
            dataobj.put("timeIndex", Common.currentTeachingLogListBean.getTimeIndex());
            dataobj.put("stuCount", Common.currentTeachingLogListBean.getCount());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryClassAssessmentInfo(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (null != response && null != response.body()) {
                            Type type = new TypeToken<BaseListBean<ClassRateInfo>>() {
                            }.getType();
                            BaseListBean<ClassRateInfo> bean = gson.fromJson(response.body(), type);
                            int code = bean.getCode();
                            if (code == 200) {
                                // If 3 records come back, adapterList becomes that 3-item list and
                                // 3 rows show. A null or empty data field clears the rows shown
                                // before.
                                if (bean.getData() != null && bean.getData().size() != 0) {
                                    adapterList = bean.getData();
                                    adapter.setData(adapterList);
                                    // Every branch ends the refresh animation when refreshLayout
                                    // exists, so a pull-to-refresh never stays spinning after a
                                    // response.
                                    if (refreshLayout != null) {
                                        refreshLayout.finishRefresh();
                                    }
                                } else {
                                    adapterList.clear();
                                    adapter.setData(adapterList);
                                    if (refreshLayout != null) {
                                        refreshLayout.finishRefresh();
                                    }
                                }
                            } else {
                                // For any code other than 200, the list is emptied and the server
                                // message is shown as a toast.
                                adapterList.clear();
                                adapter.setData(adapterList);
                                toast(bean.getMsg());
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                }
                            }
                        } else {
                            // A null response or body also empties the list, so old rows are not
                            // left on screen.
                            adapterList.clear();
                            adapter.setData(adapterList);
                            toast("");
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // A network failure empties the list, shows the exception message as a
                        // toast and ends the refresh animation.
                        adapterList.clear();
                        adapter.setData(adapterList);
                        toast(t.getMessage());
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }
}
