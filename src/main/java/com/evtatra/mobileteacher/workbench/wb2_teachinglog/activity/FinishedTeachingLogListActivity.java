/*
 * Shows the teacher's teaching-log entries for one day, course and class, and lets the user pick
 * another day or pull to reload. courseId and classId come from intent extras. The day starts as
 * the current date and is replaced through the date dialog. Each load goes through
 * getTeachingLogList, which posts these values with flag "1" and fills the shared adapterList.
 * Tapping a row stores that entry in Common.currentTeachingLogListBean and opens
 * WhriteFinishedTeachingLogActivity, and long-pressing the course name or room shows its full text
 * in a dialog. The collapsing toolbar switches between a small title and a large title with the
 * date.
 */
package com.evtatra.mobileteacher.workbench.wb2_teachinglog.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.ui.dialog.DateDialog;
import com.evtatra.mobileteacher.ui.dialog.MessageDialog;
import com.evtatra.mobileteacher.utils.ZTUtils;
import com.evtatra.mobileteacher.widget.XCollapsingToolbarLayout;
import com.evtatra.mobileteacher.workbench.wb2_teachinglog.adapter.UnfinishedTeachingLogListAdapter;
import com.evtatra.mobileteacher.workbench.wb2_teachinglog.bean.TeachingLogListBean;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 说明：已完成的教学日志列表
 */

public class FinishedTeachingLogListActivity extends MyActivity implements XCollapsingToolbarLayout.OnScrimsListener, BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildLongClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_class_down)
    ImageView ivClassDown;
    @BindView(R.id.tv_big_title)
    TextView tvBigTitle;
    @BindView(R.id.tv_class_date)
    TextView tvClassDate;
    @BindView(R.id.rl_choose_date)
    RelativeLayout rlChooseDate;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.ctl_test_bar)
    XCollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.t_test_title)
    Toolbar mToolbar;
    @BindView(R.id.abl_test_bar)
    AppBarLayout ablTestBar;
    @BindView(R.id.nsv_bg)
    NestedScrollView nsvBg;
    /**
     * Shows adapterList. It must always hold the same list that onItemClick and onChildLongClick
     * index into, or positions would point at the wrong entries.
     */
    UnfinishedTeachingLogListAdapter adapter;
    /**
     * Replaced by the server's list on a non-empty result and cleared in every other case; each
     * branch hands it to the adapter again, so rows and indexes stay aligned.
     */
    List<TeachingLogListBean> adapterList = new ArrayList<>();//列表adapterList

    /**
     * Sent as startTime; it has the form yyyy-MM-dd once the date dialog has set it.
     */
    String dateTime;//选择的日期
    /**
     * Sent unchanged as courseId in every list request.
     */
    String courseId;//传过来的courseId
    /**
     * Sent unchanged as classId in every list request.
     */
    String classId;//传过来的classId
    private OptionsPickerView pvOptions;
    Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unfinished_teaching_log_list;
    }

    @Override
    protected void initView() {
        courseId=getIntent().getStringExtra("courseId");
        classId=getIntent().getStringExtra("classId");
        // Starts from ZTUtils.getCurrentDate(), is shown in the date label and is sent as the
        // first startTime.
        dateTime = ZTUtils.getCurrentDate();//获取日期
        tvClassDate.setText(dateTime);


        // ImmersionBar adjusts the toolbar for the status-bar area; the scrim listener registered
        // next drives the title switching.
        ImmersionBar.setTitleBar(this, mToolbar);
        mCollapsingToolbarLayout.setOnScrimsListener(this);

        adapter = new UnfinishedTeachingLogListAdapter(this);
        adapter.setOnItemClickListener(this);
        // Long-press is registered only on the course-name and room views; onChildLongClick
        // switches on these two ids.
        adapter.setOnChildLongClickListener(R.id.tv_course_name, this);
        adapter.setOnChildLongClickListener(R.id.tv_course_district, this);

        //设置刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh passes "1", so no loading dialog appears on top of the refresh
                // header; every callback branch closes the header with finishRefresh.
                getTeachingLogList("1");
            }
        });

    }

    @Override
    protected void initData() {
        // The adapter is attached before the first request, so the response always has a bound
        // list to fill.
        recyclerview.setAdapter(adapter);
        // The first load passes "0", which shows the loading dialog.
        getTeachingLogList("0");

    }

    /**
     * 监听TitleBar悬浮状态改变时
     */
    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        // true means the toolbar has collapsed: only the small title shows and the date arrow is
        // hidden. false restores the large title, the date and the arrow, and clears the small
        // title.
        if (shown) {
            tvTitle.setText("教学日志列表");
            ivClassDown.setVisibility(View.GONE);

        } else {
            tvBigTitle.setText("教学日志列表");
            tvClassDate.setText(dateTime);
            ivClassDown.setVisibility(View.VISIBLE);
            tvTitle.setText("");
        }
    }

    @OnClick({R.id.rl_choose_date, R.id.iv_back, R.id.rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_choose_date://选择日期
                new DateDialog.Builder(getActivity())
                        .setTitle(getString(R.string.date_title))
                        .setDate(dateTime)
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new DateDialog.OnListener() {
                            @Override
                            public void onSelected(BaseDialog dialog, int year, int month, int day) {
                                String monthStr;
                                String dayStr;
                                // Pads a single-digit month or day with a leading zero for the
                                // label; month 3 and day 7 give "03" and "07".
                                if(String.valueOf(month).length()==1){
                                    monthStr="0"+month;
                                }else {
                                    monthStr=""+month;
                                }
                                if(String.valueOf(day).length()==1){
                                    dayStr="0"+day;
                                }else {
                                    dayStr=""+day;
                                }
                                tvClassDate.setText(year + getString(R.string.common_year)
                                                + monthStr + getString(R.string.common_month)
                                                + dayStr + getString(R.string.common_day));
                                // Calendar.MONTH is zero-based, hence month - 1: month 3 is stored
                                // as 2 and formatted back as "03" by the yyyy-MM-dd pattern, which
                                // drops the time fields.
                                Calendar calendar = Calendar.getInstance();
                                calendar.set(Calendar.YEAR, year);
                                calendar.set(Calendar.MONTH, month - 1);
                                calendar.set(Calendar.DAY_OF_MONTH, day);
                                dateTime = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
                                // A newly picked date reloads the list with the loading dialog
                                // shown.
                                getTeachingLogList("0");
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
                break;
            // Both back views close the screen directly, with no confirmation.
            case R.id.iv_back:
            case R.id.rl_back:
                finish();
                break;
        }
    }
    /**
     * Loads the entries for dateTime, courseId and classId. The parameter only controls the
     * loading dialog: "0" shows it and any other value does not. The request's own flag field is
     * always "1", whatever the parameter is.
     */
    private void getTeachingLogList(String flag) {
        if(flag.equals("0")){
            showLoading();
        }
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("teacherId", Common.currentUserId);
            // Every list request sends "1" here, while EditTeachingLogActivity's save sends "0" in
            // the same field.
            dataobj.put("flag", "1");
            dataobj.put("termId", Common.currentTermId);
            dataobj.put("startTime", dateTime);
            dataobj.put("courseId",courseId);
            dataobj.put("classId",classId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyApplication.getInstance().getInterfaces().queryUnfinishedTeachingLogList(RequestBody.create(MediaType.parse("json/plain"),dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // With no response or no body, the list is cleared, the empty state is shown and
                // both the refresh header and the loading dialog are stopped.
                if (response == null || response.body() == null) {
                    tvNoData.setText("暂时没有已完成的教学日志");
                    adapterList.clear();
                    adapter.setData(adapterList);
                    llNoDataBg.setVisibility(View.VISIBLE);
                    toast("");
                    refreshLayout.finishRefresh();
                    showComplete();
                    return;
                }
                showComplete();
                Type type = new TypeToken<BaseListBean<TeachingLogListBean>>() {
                }.getType();
                BaseListBean<TeachingLogListBean> bean = gson.fromJson(response.body(), type);
                int code = bean.getCode();
                if (code == 200) {//刷新列表
                    // Non-empty data replaces adapterList with the parsed list; null or empty data
                    // gives the same empty state as an error code, without a toast.
                    if(bean.getData()!=null&& bean.getData().size()!=0){
                        adapterList = bean.getData();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.GONE);
                        refreshLayout.finishRefresh();
                        showComplete();
                    }else {
                        adapterList.clear();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.VISIBLE);
                        refreshLayout.finishRefresh();
                        tvNoData.setText("暂时没有已完成的教学日志");
                        showComplete();
                    }
                }else {
                    // A non-200 code clears the list, shows the empty state and shows the server's
                    // message.
                    adapterList.clear();
                    adapter.setData(adapterList);
                    llNoDataBg.setVisibility(View.VISIBLE);
                    toast(bean.getMsg());
                    refreshLayout.finishRefresh();
                    tvNoData.setText("暂时没有已完成的教学日志");
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure gives the same empty state as a missing body, plus the
                // exception message.
                tvNoData.setText("暂时没有已完成的教学日志");
                adapterList.clear();
                adapter.setData(adapterList);
                llNoDataBg.setVisibility(View.VISIBLE);
                toast(t.getMessage());
                refreshLayout.finishRefresh();
                showComplete();
            }
        });
    }


    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The tapped entry becomes the shared current entry before the next screen starts;
        // EditTeachingLogActivity's save reads its fields from this same shared bean.
        Common.currentTeachingLogListBean=adapterList.get(position);
        startActivity(WhriteFinishedTeachingLogActivity.class);
    }

    @Override
    public void onChildLongClick(RecyclerView recyclerView, View childView, int position) {
        // Both dialogs have empty listeners, so they only display text and change nothing.
        switch (childView.getId()){
            case R.id.tv_course_name:
                new MessageDialog.Builder(getActivity())
                        .setTitle("课程名称")
                        .setMessage(adapterList.get(position).getCourseName())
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
                break;
            case R.id.tv_course_district:
                new MessageDialog.Builder(getActivity())
                        .setTitle("授课教室")
                        .setMessage(adapterList.get(position).getRoomName()+  "（" + adapterList.get(position).getRoomId()+"）")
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
                break;
        }
    }
}
