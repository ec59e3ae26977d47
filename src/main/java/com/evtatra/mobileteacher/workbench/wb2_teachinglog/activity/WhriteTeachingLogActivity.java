/*
 * Shows one class session's teaching log: a collapsing header with the course details, four tabbed
 * fragments, and a submit button that posts the log. Everything is read from the shared static
 * Common.currentTeachingLogListBean, which must be set before this screen opens. If the session
 * already has a journal id, the summary, reflection and other text are fetched asynchronously into
 * fields. save() later sends those fields alongside the session data. An EventBus event can
 * trigger a refetch of those fields while the activity is registered, from onStart until
 * onDestroy.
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
import com.evtatra.mobileteacher.workbench.wb2_teachinglog.fragment.WhriteLogClassAssessmentFragment;
import com.evtatra.mobileteacher.workbench.wb2_teachinglog.fragment.WhriteSummaryFragment;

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

public class WhriteTeachingLogActivity extends MyActivity implements XCollapsingToolbarLayout.OnScrimsListener, View.OnLongClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.ctl_test_bar)
    XCollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.t_test_title)
    Toolbar mToolbar;
    @BindView(R.id.abl_test_bar)
    AppBarLayout ablTestBar;
    @BindView(R.id.ll_onclass_info_bg)
    LinearLayout llOnclassInfoBg;
    @BindView(R.id.rl_tab_bg)
    RelativeLayout rlTabBg;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    List<MyLazyFragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    @BindView(R.id.rl_create)
    TextView rlCreate;

    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.tv_course_code)
    TextView tvCourseCode;
    @BindView(R.id.iv_class_position)
    ImageView ivClassPosition;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_course_time)
    TextView tvCourseTime;
    @BindView(R.id.tv_course_district)
    TextView tvCourseDistrict;
    @BindView(R.id.iv_class_people)
    ImageView ivClassPeople;
    @BindView(R.id.iv_class_time)
    ImageView ivClassTime;
    @BindView(R.id.iv_is_coursing)
    ImageView ivIsCoursing;
    @BindView(R.id.tv_class_count)
    TextView tvClassCount;

    /**
     * One shared Gson instance that parses the responses from both the fetch and the save
     * requests.
     */
    Gson gson = new Gson();
    //总结
    String summary;
    //反思
    String reflect;
    //其他
    String others;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_whrite_teaching_log_new;
    }

    @Override
    protected void initView() {
        // The status bar gets dark icons here, and every scrim change re-applies the same setting.
        getStatusBarConfig().statusBarDarkFont(true).init();
        ImmersionBar.setTitleBar(this, mToolbar);
        // Registers this activity so it is told when the collapsing header's scrim appears or
        // disappears.
        mCollapsingToolbarLayout.setOnScrimsListener(this);

        // A session without a journal id starts with empty strings. Otherwise the three fields
        // stay null until getTeachingLogInfo's response arrives, and save() skips null values in
        // the same way it skips empty ones.
        if(Common.currentTeachingLogListBean.getJournalId()==null){
            summary = "";
            reflect = "";
            others = "";
        }else {
            getTeachingLogInfo();
        }

        // timeIndex is a comma-separated list of lesson numbers, and only the first and last are
        // shown. For example, "3,4,5" becomes "3-5节" while "2" becomes "2节". A missing timeIndex
        // would throw here.
        String[] timeStr = Common.currentTeachingLogListBean.getTimeIndex().split(",");
        String timeIndexStart = timeStr[0];
        String timeIndexEnd = timeStr[timeStr.length-1];
        if(timeIndexStart.equals(timeIndexEnd)){
            // Hyphens in startTime are replaced with slashes before the lesson range is appended.
            tvCourseTime.setText(Common.currentTeachingLogListBean.getStartTime().replace("-","/")+" "+timeIndexStart+"节");
        }else{
            tvCourseTime.setText(Common.currentTeachingLogListBean.getStartTime().replace("-","/")+" "+timeIndexStart+"-"+timeIndexEnd+"节");
        }
        tvCourseName.setText(Common.currentTeachingLogListBean.getCourseName());
        tvCourseCode.setText(Common.currentTeachingLogListBean.getCourseId());
        tvClassName.setText("教学班"+Common.currentTeachingLogListBean.getClassName()+"（"+Common.currentTeachingLogListBean.getCount()+"人）");
        tvCourseDistrict.setText(Common.currentTeachingLogListBean.getRoomName()+"（"+Common.currentTeachingLogListBean.getRoomId()+"）");
        // Long-pressing either field opens a dialog with its full text, which helps when the text
        // is clipped in the header.
        tvCourseName.setOnLongClickListener(this);
        tvCourseDistrict.setOnLongClickListener(this);
    }

    @Override
    protected void initData() {
        // The selected tab swaps in a custom 13sp TextView built from title_text_layout.
        // Unselecting removes the custom view so the tab falls back to its default rendering,
        // which gives the selected tab its distinct look.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = (TextView) LayoutInflater.from(WhriteTeachingLogActivity.this.getApplicationContext())
                        .inflate(R.layout.title_text_layout, null);
                textView.setTextSize(13f);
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
        // The order of fragments must match the order of titles below, because the adapter looks
        // up both lists by the same position.
        fragments.add(ClassroomSituationAnalysisFragment.newInstance());
        fragments.add(CheckWorkAttendanceAnalysisFragment.newInstance());
        fragments.add(WhriteLogClassAssessmentFragment.newInstance());
        fragments.add(WhriteSummaryFragment.newInstance());

        titles.add("课堂情况分析");
        titles.add("考勤");
        titles.add("课堂表现");
        titles.add("写总结");

        //通过适配器来加载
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

            //itemView销毁时调用
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Only delegates to the superclass. It is kept as the place to hook page teardown.
                super.destroyItem(container, position, object);
            }

            //返回页卡的标题
            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // Called after setAdapter so that the tabs are generated from the adapter's page titles.
        tablayout.setupWithViewPager(viewpager);
        // A limit of 4 covers all four pages, so the pager keeps every fragment alive instead of
        // destroying pages off screen.
        viewpager.setOffscreenPageLimit(4);
    }

    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout XCollapsingToolbarLayout, boolean show) {
        if (show) {
            tvTitle.setText("写日志");
            tvTitle.setTextColor(getResources().getColor(R.color.text333));
            ivBack.setImageResource(R.mipmap.left_arrow);
            rlTabBg.setBackgroundColor(getResources().getColor(R.color.white));
            getStatusBarConfig().statusBarDarkFont(true).init();
        } else {
            tvTitle.setTextColor(getResources().getColor(R.color.text333));
            ivBack.setImageResource(R.mipmap.left_arrow);
            tvTitle.setText("写日志");
            rlTabBg.setBackgroundColor(getResources().getColor(R.color.bg_about));
            getStatusBarConfig().statusBarDarkFont(true).init();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Chooses which dialog to open from the id of the pressed view. Both dialogs have empty
        // button callbacks, so they only display the text.
        switch (v.getId()){
            case R.id.tv_course_district:
                new MessageDialog.Builder(getActivity())
                        .setTitle("授课教室")
                        .setMessage(Common.currentTeachingLogListBean.getRoomName()+"（"+Common.currentTeachingLogListBean.getRoomId()+"）")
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
        }
        // Returning false reports the long press as not consumed.
        return false;
    }

    //通过ID 获取日志详情后 给以上参数字段赋值
    private void getTeachingLogInfo() {
        JSONObject dataobj = new JSONObject();
        try {
            // put only throws for invalid names or values, so a failure here is just logged, and
            // the request still goes out with whatever was added.
            dataobj.put("journalId", Common.currentTeachingLogListBean.getJournalId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces()
                .getTeachingLogInfo(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // A null response or empty body leaves the three fields as they were, with
                        // no message shown.
                        if (response != null && response.body() != null) {
                            // An anonymous TypeToken subclass keeps the generic type
                            // BaseDataBean<TeachingLogListBean> at runtime, so Gson can build the
                            // nested data object.
                            Type type = new TypeToken<BaseDataBean<TeachingLogListBean>>() {
                            }.getType();
                            BaseDataBean<TeachingLogListBean> bean = gson.fromJson(response.body(), type);
                            // Code 200 marks success. For any other code, the server's msg is
                            // shown and the fields are left unchanged.
                            if (bean.getCode() == 200) {
                                TeachingLogListBean teachingLogListBean  = bean.getData();
                                // Each missing value is stored as "" rather than null, so a
                                // reloaded log never keeps stale text from an earlier fetch.
                                if (teachingLogListBean.getSummary() != null) {
                                    summary = teachingLogListBean.getSummary();
                                }else {
                                    summary = "";
                                }
                                if (teachingLogListBean.getReflect() != null) {
                                    reflect = teachingLogListBean.getReflect();
                                }else {
                                    reflect = "";
                                }
                                if (teachingLogListBean.getOthers() != null) {
                                    others = teachingLogListBean.getOthers();
                                }else {
                                    others = "";
                                }
                            } else {
                                toast(bean.getMsg());
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // A network failure only ends the loading state and shows no message.
                        showComplete();
                    }
                });
    }

    /**
     * Both back views close the screen. The create button asks for confirmation first, and only
     * the confirm button triggers save().
     */
    @OnClick({ R.id.rl_back, R.id.rl_create,R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_create:
                new MessageDialog.Builder(getActivity())
                        .setTitle("是否确认提交")
                        .setMessage()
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

    //提交日志
    private void save() {
        JSONObject dataobj = new JSONObject();
        try {
            // journalId is sent only when the session already has one, which lets the server tell
            // an existing log from a new one.
            if(Common.currentTeachingLogListBean.getJournalId() != null){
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
            // The teacher id comes from the logged-in user held in Common, not from the session
            // bean.
            dataobj.put("teacherId", Common.currentUserId);
            // Null or empty text fields are left out of the body entirely rather than sent as
            // empty strings.
            if(summary != null && !summary.equals("")){
                dataobj.put("summary", summary);
            }
            if(reflect != null && !reflect.equals("")){
                dataobj.put("reflect", reflect);
            }
            if(others != null && !others.equals("")){
                dataobj.put("others", others);
            }
            dataobj.put("termId", Common.currentTeachingLogListBean.getTermId());
            // flag is always sent as the string "1".
            dataobj.put("flag", "1");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyApplication.getInstance().getInterfaces()
                .saveTeachingLog(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response1) {
                        if (response1 != null && response1.body() != null) {
                            // showComplete is called on every path, whether the reply is parsed,
                            // empty or failed, so the loading state always ends.
                            showComplete();
                            Type type = new TypeToken<BaseDataBean<TeachingLogListBean>>() {
                            }.getType();
                            BaseDataBean<TeachingLogListBean> bean = gson.fromJson(response1.body(), type);

                            if (bean.getCode() == 200) {
                                toast("提交成功");
                                // The activity closes only after the server confirms with code
                                // 200.
                                finish();
                            } else {
                                toast(bean.getMsg());
                            }
                        } else {
                            showComplete();
                            // An empty or null body still shows a toast, but its text is an empty
                            // string.
                            toast("");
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
     * Delivered on the main thread, so refetched values are written on the UI thread. Only events
     * whose className equals this class's simple name and whose type is "refreshTeachingLogInfo"
     * cause a refetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTeachingLogInfo(SecondEvent event) {
        if (WhriteTeachingLogActivity.class.getSimpleName().equals(event.getClassName())) {
            if ("refreshTeachingLogInfo".equals(event.getType())) {
                //刷新日志详情内容
                getTeachingLogInfo();
            }
        }
    }
    /**
     * 注册事件通知
     */
    @Override
    public void onStart() {
        // onStart can run again after onStop while this activity is still registered, because
        // unregistering happens only in onDestroy. The isRegistered check prevents a second
        // registration.
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    /**
     * 注销事件通知
     */
    @Override
    public void onDestroy() {
        // Unregistering here removes the bus's reference to this destroyed activity and stops
        // further refresh events from reaching it.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
