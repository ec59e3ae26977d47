/*
 * Shows a teacher's course timetable for one date and lets them open a course or enter teaching
 * mode. initView builds the adapter, date label and refresh listener, and initData then attaches
 * the adapter and makes the first load, so it relies on initView having run.
 * getCourseListFromServer posts the user, term and the shared dateTime field and fills
 * adapterList. The date dialog and pull-to-refresh change or reuse dateTime and reload the list.
 * getOnClassCourse runs on every onStart and on an EventBus message, storing courseListBean and
 * toggling the animated icon whose click copies that bean into Common's static fields.
 */
package com.evtatra.mobileteacher.rtw.activity;

import android.content.Intent;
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
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.OnClassFragment;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.onclass.CourseListAdapter;
import com.evtatra.mobileteacher.onclass.OnClassActivity;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.bean.CourseListBean;
import com.evtatra.mobileteacher.onclass.oc8_classassessment.activity.ClassAssessment2Activity;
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

public class kcbActivity extends MyActivity implements XCollapsingToolbarLayout.OnScrimsListener, BaseRecyclerViewAdapter.OnItemClickListener {

    @BindView(R.id.abl_test_bar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.ctl_test_bar)
    XCollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.t_test_title)
    Toolbar mToolbar;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;
    @BindView(R.id.recyclerview)    //课程列表
    RecyclerView recyclerview;
    @BindView(R.id.tv_big_title)
    TextView tvBigTitle;
    @BindView(R.id.tv_class_date)
    TextView tvClassDate;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_class_down)
    ImageView ivClassDown;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_onclass_course)
    ImageView ivOnclassCourse;
    @BindView(R.id.rl_choose_date)
    RelativeLayout rlChooseDate;


    /**
     * Backing list for the adapter; every branch of the list request passes this same reference to
     * setData, so onItemClick can index into it by adapter position.
     */
    List<CourseListBean> adapterList = new ArrayList<>();
    CourseListAdapter adapter;
    /**
     * Selected date as yyyy-MM-dd; it is sent with each list request, preset in the date dialog
     * and shown when the toolbar collapses.
     */
    String dateTime;
    Gson gson = new Gson();
    /**
     * Course returned by getOnClassCourse; the teaching-mode icon is made visible only when this
     * bean has a course name, and its click handler reads it.
     */
    CourseListBean courseListBean;


    /**
     * Builds an OnClassFragment, not this activity.
     */
    public static OnClassFragment newInstance() {
        return new OnClassFragment();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.kcbactivity;//引入课程表页面的布局
    }

    @Override
    protected void initView() {
        // Plays an animated GIF resource in the teaching-mode icon, caching the decoded resource
        // on disk.
        Glide.with(this)
                .asGif()
                .load(R.drawable.onclass001)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(ivOnclassCourse);
        //格式2019-05-27

        dateTime = ZTUtils.getCurrentDate2();
        Log.e("初始化时间",dateTime);
        // Splitting on "-" needs exactly three parts, e.g. "2019-05-27" gives the label
        // 2019年05月27日.
        String[] dateArr = dateTime.split("-");
        tvClassDate.setText(dateArr[0] + "年" + dateArr[1] + "月" + dateArr[2] + "日");

        //初始化沉浸式
        ImmersionBar.setTitleBar(this, mToolbar);
        //toolbar和statusbar 联动
        mCollapsingToolbarLayout.setOnScrimsListener(this);

        adapter = new CourseListAdapter(this);
        adapter.setOnItemClickListener(this);

        // Pull-to-refresh reloads the list for the currently selected dateTime rather than today.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getCourseListFromServer();
            }
        });
    }

    @Override
    protected void initData() {

        recyclerview.setAdapter(adapter);
        // The adapter is given the still-empty list first, so the screen has a backing list before
        // the request returns.
        adapter.setData(adapterList);

        getCourseListFromServer();

        // The back icon is looked up by id instead of being bound with the fields above.
        ImageView imageback = findViewById(R.id.imageback);//返回图标
        imageback.setOnClickListener(new View.OnClickListener() {//返回时关闭当前页面
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    private void getOnClassCourse() {
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("teacherId", Common.currentUserId);  //用户编号
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Posts {"teacherId": current user} and asks whether this teacher has a course in
        // progress; the callback only toggles the icon and stores courseListBean.
        MyApplication.getInstance().getInterfaces().queryHavingCourse(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.e("liub", "response." + response.body());
                if (response != null && response.body() != null) {
                    showComplete();
                    // The TypeToken keeps the generic type so Gson can parse the data field into a
                    // single CourseListBean.
                    Type type = new TypeToken<BaseDataBean<CourseListBean>>() {
                    }.getType();
                    BaseDataBean<CourseListBean> bean = gson.fromJson(response.body(), type);

                    // A code of 200 means success; any other code shows the server message and
                    // leaves the icon and courseListBean as they were.
                    if (bean.getCode() == 200) {
                        Log.e("节点", "00");
                        Log.e("节点", "01");
                        courseListBean = bean.getData();
                        // A bean without a course name counts as no running course, so the icon is
                        // hidden.
                        if (courseListBean != null && courseListBean.getCourseName() != null) {//判断服务器端返回的数据里是否有相应的课程名称，判断老师是否有相应的课程
                            Log.e("节点", "02");
                            ivOnclassCourse.setVisibility(View.VISIBLE);//将生动的老师走下讲台的图标显示出来
                        } else {
                            Log.e("节点", "03");
                            ivOnclassCourse.setVisibility(View.GONE);//将生动的老师走下讲台的图标隐藏
                        }
                    } else {
                        toast(bean.getMsg());
                    }

                } else {
                    // A null body toasts an empty string and does not change the icon.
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
     * 根据老师编号获取课程列表
     */
    private void getCourseListFromServer() {
        // Shows the loading state; every path below ends with showComplete and finishRefresh, so
        // neither the loading state nor the pull-to-refresh spinner is left running.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("userId", Common.currentUserId);
            dataobj.put("termId", Common.currentTermId);
            dataobj.put("dateTime", dateTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("检测老师加载","请求 dateTime="+dateTime+"结果");
        // The body sends userId, termId and dateTime; the reply is parsed as a list of
        // CourseListBean.
        MyApplication.getInstance().getInterfaces().getCourseList(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.e("检测老师加载","返回列表"+response.body());
                if (response != null && response.body() != null) {
                    showComplete();
                    Type type = new TypeToken<BaseListBean<CourseListBean>>() {
                    }.getType();
                    BaseListBean<CourseListBean> bean = (BaseListBean<CourseListBean>) gson.fromJson(response.body(), type);

                    int code = bean.getCode();
                    if (code == 200) {
                        // A null list and an empty list are handled alike: the list is cleared and
                        // the no-data background shown.
                        if (bean.getData() == null || bean.getData().size() == 0) {
                            adapterList.clear();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.VISIBLE);
                            refreshLayout.finishRefresh();  //没数据，刷新完成
                            showComplete();
                        } else {
                            // Replaces the field with the server's list rather than copying into
                            // it, so later clear() calls act on that list.
                            adapterList = bean.getData();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.GONE);
                            refreshLayout.finishRefresh();    //数据请求成功，刷新完成
                            showComplete();
                        }
                    } else {
                        // A non-200 code empties the screen as well, so courses from a previous
                        // date are not left showing.
                        adapterList.clear();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.VISIBLE);	//没数据，显示暂无数据
                        toast(bean.getMsg());
                        refreshLayout.finishRefresh();   //数据请求失败，结束刷新
                        showComplete();
                    }

                } else {
                    // A null body empties the list like a failure but toasts an empty message.
                    adapterList.clear();
                    adapter.setData(adapterList);
                    llNoDataBg.setVisibility(View.VISIBLE);
                    toast("");
                    refreshLayout.finishRefresh();  //没数据，刷新完成
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Network or parsing failure: the list is cleared, the no-data view shown, and the
                // throwable's message toasted.
                adapterList.clear();
                adapter.setData(adapterList);
                llNoDataBg.setVisibility(View.VISIBLE);
                toast(t.getMessage());
                refreshLayout.finishRefresh();   //数据请求失败，结束刷新
                showComplete();
            }
        });
    }


    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        // With the scrim shown only the small title is set and the arrow hidden. Otherwise the big
        // title, the raw dateTime and the arrow are shown and the small title is blanked.
        if (shown) {
            //toolbar 展开
            tvTitle.setText("课程表");
            ivClassDown.setVisibility(View.GONE);
        } else {
            //toolbar 收起
            tvBigTitle.setText("课程表");
            // This writes the unformatted date, e.g. 2019-05-27, over the year/month/day label
            // built in initView.
            tvClassDate.setText(dateTime);
            ivClassDown.setVisibility(View.VISIBLE);
            tvTitle.setText("");
        }
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        //点击到课
        Intent intent = new Intent(this, ClassAssessment2Activity.class);
        // Passes the clicked course to the assessment screen; position refers to adapterList,
        // which is what the adapter was last given.
        intent.putExtra("bean", adapterList.get(position));
        startActivity(intent);
    }


    @OnClick({R.id.iv_onclass_course, R.id.rl_choose_date})
    public void onClick(View v) {
        switch (v.getId()) {
            /**
             * 点击生动老师图片，进入讲课模式
             */
            case R.id.iv_onclass_course:
                // Copies the running course's ids, bean and date into Common's static fields
                // before starting OnClassActivity.
                String flag = courseListBean.getDesignId();
                Common.currentCourseId = courseListBean.getCourseId();
                Common.currentCourseTimeId = courseListBean.getCourseTimeId();
                Common.currentCourseListBean = courseListBean;
                // Keeps the first ten characters of the start time, e.g. a start time beginning
                // 2019-05-27 yields 2019-05-27. A shorter string throws
                // StringIndexOutOfBoundsException.
                Common.currentDateTiem = courseListBean.getStartTime().substring(0, 10);
                Common.currentCourseBandDesignId = flag;
                Common.currentCourseBandSdPlanId = courseListBean.getSdPlanId();
                startActivity(OnClassActivity.class);
                break;
            case R.id.rl_choose_date:
                // The date dialog opens on the current dateTime; choosing a date updates the
                // label, dateTime and the list, and cancelling changes nothing.
                new DateDialog.Builder(getActivity())
                        .setTitle(getString(R.string.date_title))
                        .setDate(dateTime)
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new DateDialog.OnListener() {

                            @Override
                            public void onSelected(BaseDialog dialog, int year, int month, int day) {
                                String monthStr = "";
                                // Pads one-digit values, so month 5 becomes "05" while 12 stays
                                // "12"; the day below is padded the same way.
                                if (String.valueOf(month).length() == 1) {
                                    monthStr = "0" + month;
                                } else {
                                    monthStr = month + "";
                                }

                                String dayStr = "";
                                if (String.valueOf(day).length() == 1) {
                                    dayStr = "0" + day;
                                } else {
                                    dayStr = day + "";
                                }

                                tvClassDate.setText(year + getString(R.string.common_year) + monthStr
                                        + getString(R.string.common_month) + dayStr + getString(R.string.common_day));

                                // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH.
                                // MONTH is zero-based, hence month - 1, e.g. 2019, 5, 27 formats
                                // to 2019-05-27.
                                Calendar calendar = Calendar.getInstance();
                                calendar.set(1, year);
                                calendar.set(2, month - 1);
                                calendar.set(5, day);
                                dateTime = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
                                //要调用加载课堂列表方法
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
     * EventBus 刷新待上课列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSendHomeworkList(MessageEvent messageEvent) {

        // The first two messages both reload the list and only create an adapter if none exists.
        // "refreshOnClass" instead re-checks the running course, and other messages are ignored.
        if (messageEvent.getMsg().equals("refreshMainClassFragment")) {
            if (adapter == null) {
                adapter = new CourseListAdapter(this);
            }
            getCourseListFromServer();
            return;
        }
        //刷新课堂状态刷新
        if (messageEvent.getMsg().equals("refreshOnClassStatus")) {
            if (adapter == null) {
                adapter = new CourseListAdapter(this);
            }
            getCourseListFromServer();
            return;
        }

        if (messageEvent.getMsg().equals("refreshOnClass")) {
            getOnClassCourse();
            return;
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the activity becomes visible, and EventBus rejects a second
        // registration of the same subscriber, so registration is checked first. It is undone only
        // in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //老师大屏是否有讲课，决定了 生动老师 是否显示在界面上
        getOnClassCourse();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops EventBus from delivering to this activity after it is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


}
