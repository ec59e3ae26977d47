/*
 * Lists a teacher's courses for one day, shows a banner when a course is in progress, and sends a
 * tapped course on to the next screen. dateTime is the shared state: initView sets it to today,
 * the date dialog replaces it, and each getCourseListFromServer call posts it with the user and
 * term ids. Each response either replaces adapterList or clears it, and shows or hides the no-data
 * background to match. getOnClassCourse runs on every onStart and on a "refreshOnClass" event. It
 * stores courseListBean, whose course name decides whether the banner shows. Item and banner taps
 * write the chosen course into static fields of Common before starting an activity, because the
 * next screen reads it from there.
 */
package com.evtatra.mobileteacher;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.common.MyLazyFragment;
import com.evtatra.mobileteacher.onclass.CourseListAdapter;
import com.evtatra.mobileteacher.onclass.OnClassActivity;
import com.evtatra.mobileteacher.onclass.oc10_design.activity.ChooseTeachPlanActivity;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.bean.CourseListBean;
import com.evtatra.mobileteacher.ui.dialog.DateDialog;
import com.evtatra.mobileteacher.utils.ZTUtils;
import com.evtatra.mobileteacher.widget.XCollapsingToolbarLayout;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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

public class OnClassFragment extends MyLazyFragment<HomeActivity> implements XCollapsingToolbarLayout.OnScrimsListener, BaseRecyclerViewAdapter.OnItemClickListener {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;
    @BindView(R.id.iv_class_down)
    ImageView ivClassDown;
    @BindView(R.id.tv_class_date)
    TextView tvClassDate;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.t_test_title)
    Toolbar mToolbar;
    @BindView(R.id.tv_big_title)
    TextView tvBigTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_onclass_course)
    ImageView ivOnclassCourse;
    @BindView(R.id.abl_test_bar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.ctl_test_bar)
    XCollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.rl_choose_date)
    RelativeLayout rlChooseDate;

    public static OnClassFragment newInstance() {
        return new OnClassFragment();
    }


    /**
     * Backing list shared with the adapter. A 200 response with data replaces this reference with
     * the parsed list; every other outcome clears it in place and hands it to the adapter again.
     * onItemClick indexes into it, so it must always be the list the adapter is showing.
     */
    List<CourseListBean> adapterList=new ArrayList<>();
    CourseListAdapter adapter;
    /**
     * Course in progress from the last getOnClassCourse response; it is read when the banner image
     * is tapped.
     */
    CourseListBean courseListBean;
    /**
     * Day whose courses are listed. It is split on '-' into year, month and day for the header,
     * and posted unchanged as the request's dateTime.
     */
    String dateTime;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_onclass;
    }

    @Override
    protected void initView() {
        // Loads the drawable as an animated GIF into the banner, caching only the decoded resource
        // on disk.
        Glide.with(getContext()).asGif().load(R.drawable.onclass001).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(ivOnclassCourse);
        dateTime = ZTUtils.getCurrentDate2();
        Log.e("初始化时间",dateTime);
        // Expects exactly three '-'-separated parts: index 0 is the year, 1 the month and 2 the
        // day.
        String[] dateArr = dateTime.split("-");
        tvClassDate.setText(dateArr[0] + "年" + dateArr[1] + "月" + dateArr[2] + "日");
        // Pads the toolbar so it sits below the status bar of the host activity.
        ImmersionBar.setTitleBar(getAttachActivity(), mToolbar);
        // Lets onScrimsStateChange swap the titles as the app bar collapses and expands.
        mCollapsingToolbarLayout.setOnScrimsListener(this);
        adapter = new CourseListAdapter(getContext());
        adapter.setOnItemClickListener(this);
        // Pull-to-refresh reloads the list for the current dateTime. Every response branch calls
        // finishRefresh.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getCourseListFromServer();
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter is attached and given the still-empty list before the first request, so
        // setData calls in the callbacks update a RecyclerView that is already bound.
        recyclerview.setAdapter(adapter);
        adapter.setData(adapterList);
        getCourseListFromServer();
    }


    /**
     * Shared by both callbacks to parse the raw string bodies.
     */
    Gson gson = new Gson();

    /**
     * 获取服务器正在上的课
     */
    private void getOnClassCourse() {
        JSONObject dataobj = new JSONObject();
        try {
            // A JSONException here is only printed, so the request is still sent with whatever
            // fields were set.
            dataobj.put("teacherId", Common.currentUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryHavingCourse(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.e("liub", "response." + response.body());
                if (response != null && response.body() != null) {
                    showComplete();
                    // The anonymous TypeToken subclass keeps the generic argument, so Gson can
                    // build the CourseListBean inside data.
                    final Type beanType = new TypeToken<BaseDataBean<CourseListBean>>() {
                    }.getType();
                    BaseDataBean<CourseListBean> bean = gson.fromJson(response.body(), beanType);
                    if (bean.getCode() == 200) {
                        Log.e("节点","00");
                        Log.e("节点","01");
                                            // courseListBean is stored whether or not it has a
                                            // name, so a banner tap always uses the latest
                                            // response.
                                            courseListBean=bean.getData();
                                            if(courseListBean.getCourseName()!=null){
                                                Log.e("节点","02");
                                                ivOnclassCourse.setVisibility(View.VISIBLE);
                                            }else {
                                                Log.e("节点","03");
                                                ivOnclassCourse.setVisibility(View.GONE);
                                            }
                    } else {
                        // A non-200 code shows the server message and leaves the banner as it was.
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
     * 请求课程列表 dateTime yyyy-MM-dd
     */
    private void getCourseListFromServer() {
        // Each response path below ends in showComplete, which pairs with this showLoading.
        showLoading();
        // The body carries the user and term from Common and the selected day.
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("userId", Common.currentUserId);
            dataobj.put("termId", Common.currentTermId);
            dataobj.put("dateTime", dateTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("检测老师加载","请求 dateTime="+dateTime+"结果");
        MyApplication.getInstance().getInterfaces().getCourseList(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        Log.e("检测老师加载","返回列表"+response.body());
                        if (response != null && response.body() != null) {
                            showComplete();
                            final Type beanType = new TypeToken<BaseListBean<CourseListBean>>() {
                            }.getType();
                            // If the code is neither 200 nor 500, only the refresh spinner is
                            // stopped: the list and the empty background are left as they are.
                            BaseListBean<CourseListBean> bean = gson.fromJson(response.body(), beanType);
                            int code = bean.getCode();
                            switch (code) {
                                case 200:
                                    if (bean.getData() != null && bean.getData().size() != 0) {
                                        // The parsed list becomes adapterList, so later clear
                                        // calls empty the server's list object.
                                        adapterList = bean.getData();
                                        adapter.setData(adapterList);
                                        llNoDataBg.setVisibility(View.GONE);
                                        refreshLayout.finishRefresh();
                                        showComplete();
                                    } else {
                                        // A null or empty data list is treated as a day with no
                                        // courses.
                                        adapterList.clear();
                                        adapter.setData(adapterList);
                                        llNoDataBg.setVisibility(View.VISIBLE);
                                        refreshLayout.finishRefresh();
                                        showComplete();
                                    }
                                    break;
                                case 500:
                                    // A 500 is handled like an empty day, plus a toast of the
                                    // server message.
                                    adapterList.clear();
                                    adapter.setData(adapterList);
                                    llNoDataBg.setVisibility(View.VISIBLE);
                                    toast(bean.getMsg());
                                    refreshLayout.finishRefresh();
                                    showComplete();
                                    break;
                                default:
                                    refreshLayout.finishRefresh();
                                    break;
                            }
                        } else {
                            // A missing body falls back to the empty-day display.
                            adapterList.clear();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.VISIBLE);
                            toast("");
                            refreshLayout.finishRefresh();
                            showComplete();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // A transport failure does the same and shows the throwable's message.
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
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        // When shown is true, the toolbar is collapsed. In the expanded state, the header date is
        // rewritten from dateTime in the year/month/day form.
        if (shown) {//工具栏固定时
            // Collapsed: the title moves to the small toolbar text and the date arrow is hidden.
            tvTitle.setText("课程表");
            ivClassDown.setVisibility(View.GONE);
        } else {
            // Expanded: the big title is set and the small toolbar title is cleared.
            tvBigTitle.setText("课程表");
            String[] dateArr = dateTime.split("-");
            tvClassDate.setText(dateArr[0] + "年" + dateArr[1] + "月" + dateArr[2] + "日");
            ivClassDown.setVisibility(View.VISIBLE);
            tvTitle.setText("");
        }
    }

    /**
     * 详情
     *
     * @param recyclerView
     * @param itemView
     * @param i
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int i) {
        // Position i indexes adapterList directly. A null or empty design id sends the teacher to
        // ChooseTeachPlanActivity. Otherwise the design id and sdPlan id are stored and
        // OnClassActivity opens.
        String flag = adapterList.get(i).getDesignId();
        // Common is filled before startActivity, because the next screen reads the course from
        // these static fields.
        Common.currentCourseId = adapterList.get(i).getCourseId();
        Common.currentCourseTimeId = adapterList.get(i).getCourseTimeId();
        Common.currentCourseListBean = adapterList.get(i);
        Common.currentDateTiem=dateTime;
        if (flag == null || flag.equals("")) {
            startActivity(ChooseTeachPlanActivity.class);
        } else {
            Common.currentCourseBandDesignId = flag;
            Common.currentCourseBandSdPlanId = adapterList.get(i).getSdPlanId();
            startActivity(OnClassActivity.class);
        }
    }


    @OnClick({R.id.iv_onclass_course, R.id.rl_choose_date})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_onclass_course:
                // Unlike an item tap, this always opens OnClassActivity, whatever the design id.
                String flag = courseListBean.getDesignId();
                Common.currentCourseId = courseListBean.getCourseId();
                Common.currentCourseTimeId =courseListBean.getCourseTimeId();
                Common.currentCourseListBean = courseListBean;
                // Takes the first 10 characters of startTime, which is the date part when
                // startTime starts in yyyy-MM-dd form.
                Common.currentDateTiem=courseListBean.getStartTime().substring(0,10);
                    Common.currentCourseBandDesignId = flag;
                    Common.currentCourseBandSdPlanId = courseListBean.getSdPlanId();
                    startActivity(OnClassActivity.class);
                break;
            case R.id.rl_choose_date:
                // The dialog opens on the currently listed day.
                new DateDialog.Builder(getActivity())
                        .setTitle(getString(R.string.date_title))
                        .setDate(dateTime)
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        // 设置监听
                        .setListener(new DateDialog.OnListener() {
                            @Override
                            public void onSelected(BaseDialog dialog, int year, int month, int day) {
                                String monthStr, dayStr;
                                // Pads to two digits: month 3 becomes "03", while month 11 stays
                                // "11".
                                if (String.valueOf(month).length() == 1) {
                                    monthStr = "0" + month;
                                } else {
                                    monthStr = month + "";
                                }
                                if (String.valueOf(day).length() == 1) {
                                    dayStr = "0" + day;
                                } else {
                                    dayStr = day + "";
                                }
                                tvClassDate.setText(year + getString(R.string.common_year)
                                        + monthStr + getString(R.string.common_month)
                                        + dayStr + getString(R.string.common_day));

                                Calendar calendar = Calendar.getInstance();
                                calendar.set(Calendar.YEAR, year);
                                // Calendar months are zero-based, so month 3 is set as 2 and
                                // formats back as "03". Only the date fields are set; the
                                // formatter ignores the time of day.
                                calendar.set(Calendar.MONTH, month - 1);
                                calendar.set(Calendar.DAY_OF_MONTH, day);
                                dateTime = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
                                // Reloads the list for the newly chosen day.
                                getCourseListFromServer();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }

                        })
                        .show();
                break;
        }
    }

    /**
     * Delivered on the main thread because the handlers update views. Both refresh messages create
     * an adapter if none exists and reload the list. "refreshOnClass" reloads only the banner, and
     * any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSendHomeworkList(MessageEvent messageEvent) {
        if (messageEvent.getMsg().equals("refreshMainClassFragment")) {
            if (adapter == null) {
                adapter = new CourseListAdapter(getContext());
            }
            getCourseListFromServer();
        } else if (messageEvent.getMsg().equals("refreshOnClassStatus")) {
            if (adapter == null) {
                adapter = new CourseListAdapter(getContext());
            }
            getCourseListFromServer();
        }else if (messageEvent.getMsg().equals("refreshOnClass")) {
            getOnClassCourse();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment becomes visible, and EventBus throws if the same
        // subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // The banner is re-queried every time the fragment starts.
        getOnClassCourse();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only in onDestroy means events still arrive while the fragment is stopped.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
