/*
 * Shows the header of one class session taken from the shared Common.currentTeachingLogListBean,
 * hosts four tab pages in a ViewPager, and submits the teaching log to the server after the user
 * confirms. initView fills the header and, when the bean already has a journal id, starts an
 * asynchronous fetch that fills summary, reflect and others. save() later builds its request from
 * the bean plus those three fields. An EventBus event addressed to this class by simple name
 * triggers the same fetch again, so the fields can be refreshed while the screen is open. The bean
 * must be set before this activity starts, because initView reads it with no null check.
 */
package com.evtatra.mobileteacher.workbench.wb2_teachinglog.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.base.BaseDialog;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.bean.SecondEvent;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.common.MyLazyFragment;
import com.evtatra.mobileteacher.ui.dialog.MessageDialog;
import com.evtatra.mobileteacher.widget.XCollapsingToolbarLayout;
import com.evtatra.mobileteacher.workbench.wb2_teachinglog.bean.TeachingLogListBean;
import com.evtatra.mobileteacher.workbench.wb2_teachinglog.fragment.CheckWorkAttendanceAnalysisFragment;
import com.evtatra.mobileteacher.workbench.wb2_teachinglog.fragment.ClassroomSituationAnalysisFragment;
import com.evtatra.mobileteacher.workbench.wb2_teachinglog.fragment.WhriteFinishedSummaryFragment;
import com.evtatra.mobileteacher.workbench.wb2_teachinglog.fragment.WhriteLogClassAssessmentFragment;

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

/**
 * Listens to the collapsing toolbar's scrim changes to restyle the tab strip, and to long clicks
 * on the course name and classroom to show their full text in a dialog.
 */
public class WhriteFinishedTeachingLogActivity extends MyActivity implements XCollapsingToolbarLayout.OnScrimsListener, View.OnLongClickListener {

    @BindView(R.id.t_test_title)
    Toolbar mToolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.ll_onclass_info_bg)
    LinearLayout llOnclassInfoBg;
    @BindView(R.id.ctl_test_bar)
    XCollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.iv_is_coursing)
    ImageView ivIsCoursing;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.iv_class_time)
    ImageView ivClassTime;
    @BindView(R.id.tv_course_time)
    TextView tvCourseTime;
    @BindView(R.id.iv_class_people)
    ImageView ivClassPeople;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.tv_class_count)
    TextView tvClassCount;
    @BindView(R.id.iv_class_position)
    ImageView ivClassPosition;
    @BindView(R.id.tv_course_district)
    TextView tvCourseDistrict;
    @BindView(R.id.abl_test_bar)
    AppBarLayout ablTestBar;
    @BindView(R.id.tv_course_code)
    TextView tvCourseCode;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.rl_tab_bg)
    RelativeLayout rlTabBg;
    @BindView(R.id.rl_create)
    TextView rlCreate;

    /**
     * Page fragments and their tab titles are parallel lists: the adapter reads titles.get(i) as
     * the title of fragments.get(i), so both must be filled in the same order and have the same
     * size.
     */
    List<MyLazyFragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();


    /**
     * One Gson instance is shared by both network callbacks to parse the response bodies.
     */
    Gson gson = new Gson();
    /**
     * Log text fields read by save(); they stay null until initView sets them to empty (new log)
     * or the fetch response arrives (existing log).
     */
    String summary;
    String reflect;
    String others;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_whrite_teaching_log_new;
    }

    @Override
    protected void initView() {
        // Dark status bar icons are used here and again in every scrim state, because the toolbar
        // text and icons stay dark in both states.
        getStatusBarConfig().statusBarDarkFont(true).init();
        ImmersionBar.setTitleBar(this, mToolbar);
        mCollapsingToolbarLayout.setOnScrimsListener(this);
        tvTitle.setText("教学日志");
        // A journal id means a log already exists on the server, so its text is fetched; otherwise
        // the three fields start as empty strings, which save() then leaves out of the request.
        if (Common.currentTeachingLogListBean.getJournalId()!=null){
            getTeachingLogInfo();
        }else {
            summary="";
            reflect="";
            others="";
        }

        // timeIndex holds comma-separated period numbers; for "3,4,5" the start is "3" and the end
        // is "5", so the header reads the start date with "-" turned into "/" followed by " 3-5节".
        String[] timeStr = Common.currentTeachingLogListBean.getTimeIndex().split(",");
        //在 timeStr 数组中取第一个和最后一个节次
        String timeIndexStart = timeStr[0];
        String timeIndexEnd = timeStr[timeStr.length - 1];
        if (timeIndexStart == timeIndexEnd) {
            // A single entry such as "3" makes both indices point to the same array element,
            // giving " 3节".
            tvCourseTime.setText(Common.currentTeachingLogListBean.getStartTime().replace("-", "/") + " " + timeIndexStart + "节");
        } else {
            tvCourseTime.setText(Common.currentTeachingLogListBean.getStartTime().replace("-", "/") + " " + timeIndexStart + "-" + timeIndexEnd + "节");
        }
        tvCourseName.setText(Common.currentTeachingLogListBean.getCourseName());
        tvCourseCode.setText(Common.currentTeachingLogListBean.getCourseId());
        // Class line combines the class name and the head count, e.g. name "A1" and count 40 give
        // "教学班A1（40人）".
        tvClassName.setText("教学班" + Common.currentTeachingLogListBean.getClassName() + "（" + Common.currentTeachingLogListBean.getCount() + "人）");
        tvCourseDistrict.setText(Common.currentTeachingLogListBean.getRoomName() + "（" + Common.currentTeachingLogListBean.getRoomId() + "）");

        // Only these two views get the long-click handler, since their text can be too long to
        // show in full in the header.
        tvCourseName.setOnLongClickListener(this);
        tvCourseDistrict.setOnLongClickListener(this);
    }

    @Override
    protected void initData() {
        // The selected tab gets a custom 13sp TextView carrying the tab's own text; clearing the
        // custom view on unselect returns that tab to the TabLayout's default rendering.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The view is inflated with a null parent, so the layout's root parameters are not
                // applied; a new view is made on each selection.
                TextView textView = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.title_text_layout,null);

                //选中，改变字体大小
                textView.setTextSize(13);
                textView.setText(tab.getText());
                tab.setCustomView(textView);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        fragments.add(ClassroomSituationAnalysisFragment.newInstance());
        fragments.add(CheckWorkAttendanceAnalysisFragment.newInstance());
        fragments.add(WhriteLogClassAssessmentFragment.newInstance());
        fragments.add(WhriteFinishedSummaryFragment.newInstance());

        titles.add("课堂情况分析");
        titles.add("考勤");
        titles.add("课堂表现");
        titles.add("写总结");
        // The adapter returns the instances created above instead of building new ones, so each
        // position always maps to the same fragment object; its count of 4 comes from the
        // fragments list.
        viewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                super.destroyItem(container, position, object);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }

        });

        // Linking runs after the adapter is set so TabLayout creates one tab per page, titled by
        // getPageTitle.
        tablayout.setupWithViewPager(viewpager);
    }

    /**
     * Both branches set the same title, colour and back icon; the only difference is the tab strip
     * background, white while the scrim is shown and bg_about while it is hidden.
     */
    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        if (shown) {
            tvTitle.setText("教学日志");
            tvTitle.setTextColor(getResources().getColor(R.color.text333));
            ivBack.setImageResource(R.mipmap.left_arrow);
            rlTabBg.setBackgroundColor(getResources().getColor(R.color.white));
            getStatusBarConfig().statusBarDarkFont(true).init();
        } else {
            tvTitle.setTextColor(getResources().getColor(R.color.text333));
            ivBack.setImageResource(R.mipmap.left_arrow);
            tvTitle.setText("教学日志");
            rlTabBg.setBackgroundColor(getResources().getColor(R.color.bg_about));
            getStatusBarConfig().statusBarDarkFont(true).init();
        }

    }

    /**
     * Each case shows the full value in a dialog whose buttons only close it; the method returns
     * false, so the long click is reported as not consumed.
     */
    @Override
    public boolean onLongClick(View view) {
        switch (view.getId()) {
            case R.id.tv_course_name:
                new MessageDialog.Builder(getActivity())
                        .setTitle("课程名称")
                        .setMessage(Common.currentTeachingLogListBean.getCourseName())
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
                        .setMessage(Common.currentTeachingLogListBean.getRoomName() + "（" + Common.currentTeachingLogListBean.getRoomId() + "）")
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
        return false;
    }

    /**
     * Posts the journal id as JSON and, on a 200 code, copies the three text fields from the
     * returned data, turning any null into an empty string so later checks only need to test for
     * emptiness.
     */
    private void getTeachingLogInfo() {
        JSONObject dataobj = new JSONObject();
        try {
            // put throws JSONException only for invalid names or values such as NaN; if it fails
            // the request is still sent with the object as built so far.
            dataobj.put("journalId", Common.currentTeachingLogListBean.getJournalId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().getTeachingLogInfo(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A missing response or body is ignored and the fields keep their current values.
                if (response != null && response.body() != null) {
                    // The anonymous TypeToken subclass keeps the generic type
                    // BaseDataBean<TeachingLogListBean> at runtime, which Gson needs to build the
                    // nested data object.
                    Type type = new TypeToken<BaseDataBean<TeachingLogListBean>>() {
                    }.getType();
                    BaseDataBean<TeachingLogListBean> bean = gson.fromJson(response.body(), type);
                    if (bean.getCode() == 200) {
                        TeachingLogListBean teachingLogListBean = bean.getData();
                        if (teachingLogListBean.getSummary() != null) {
                            summary = teachingLogListBean.getSummary();
                        } else {
                            summary = "";
                        }

                        if (teachingLogListBean.getReflect() != null) {
                            reflect = teachingLogListBean.getReflect();
                        } else {
                            reflect = "";
                        }

                        if (teachingLogListBean.getOthers() != null) {
                            others = teachingLogListBean.getOthers();
                        } else {
                            others = "";
                        }


                    } else {
                        // A non-200 code leaves the fields unchanged and shows the server's
                        // message.
                        toast(bean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                showComplete();
            }
        });
    }


    /**
     * Both back views close the screen; the submit view asks for confirmation first, and only the
     * confirm button calls save().
     */
    @OnClick({R.id.iv_back, R.id.rl_create, R.id.rl_back})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.rl_back:
            case R.id.iv_back:
                finish();
                break;

            case R.id.rl_create:
                new MessageDialog.Builder(getActivity())
                        .setTitle("是否确认提交")
                        .setMessage("")
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                save();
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
     * Builds the request from the current bean and user id plus whatever log text the fields hold
     * when the user confirms, then sends it asynchronously.
     */
    private void save() {
        JSONObject dataobj = new JSONObject();
        try {
            // The journal id is added only when the bean has one, so the request for a log with no
            // id carries no journalId key.
            if (Common.currentTeachingLogListBean.getJournalId() != null) {
                dataobj.put("journalId", Common.currentTeachingLogListBean.getJournalId());
            }
            dataobj.put("courseId", Common.currentTeachingLogListBean.getCourseId());
            dataobj.put("courseTimeId", Common.currentTeachingLogListBean.getCourseTimeId());
            dataobj.put("courseName", Common.currentTeachingLogListBean.getCourseName());
            dataobj.put("startTime", Common.currentTeachingLogListBean.getStartTime());
            dataobj.put("classId", Common.currentTeachingLogListBean.getClassId());
            dataobj.put("className", Common.currentTeachingLogListBean.getClassName());
            dataobj.put("count", Common.currentTeachingLogListBean.getCount());
            dataobj.put("roomId", Common.currentTeachingLogListBean.getRoomId());
            dataobj.put("roomName", Common.currentTeachingLogListBean.getRoomName());
            dataobj.put("timeIndex", Common.currentTeachingLogListBean.getTimeIndex());
            dataobj.put("teacherId", Common.currentUserId);
            // 日志信息未加载成功时这些字段可能仍为 null
            if (summary != null && !summary.equals("")) {
                dataobj.put("summary", summary);
            }
            if (reflect != null && !reflect.equals("")) {
                dataobj.put("reflect", reflect);
            }
            if (others != null && !others.equals("")) {
                dataobj.put("others", others);
            }
            dataobj.put("termId", Common.currentTeachingLogListBean.getTermId());
            // flag is always sent as the string "1".
            dataobj.put("flag", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().saveTeachingLog(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // showComplete runs on every path of both callbacks so any progress state is ended
                // whatever the outcome.
                if (response != null && response.body() != null) {
                    showComplete();
                    Type type = new TypeToken<BaseDataBean<TeachingLogListBean>>() {
                    }.getType();
                    BaseDataBean<TeachingLogListBean> bean = gson.fromJson(response.body(), type);
                    // Only a 200 code closes the screen after the success toast; any other code
                    // keeps the user here with the server's message.
                    if (bean.getCode() == 200) {
                        toast("提交成功");
                        finish();
                    } else {
                        toast(bean.getMsg());
                    }
                } else {
                    showComplete();
                    toast("");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A transport failure shows the throwable's message and keeps the screen open, so
                // the user can confirm and submit again.
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTeachingLogInfo(SecondEvent secondEvent) {
        // Events are matched first by target class simple name and then by type string, so other
        // screens' SecondEvent posts are ignored here; a match reruns the fetch even if no journal
        // id has been set.
        if (WhriteFinishedTeachingLogActivity.class.getSimpleName().equals(secondEvent.getClassName())) {
            if ("refreshFinishedTeachingLogInfo".equals(secondEvent.getType())) {
                getTeachingLogInfo();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the activity comes back to the foreground, so the isRegistered
        // check keeps it from registering twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy, not onStop, keeps the subscription active while the activity
        // is in the background.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
