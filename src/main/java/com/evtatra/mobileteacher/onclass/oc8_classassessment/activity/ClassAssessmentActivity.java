/*
 * Shows the class-level assessment screen for the session held in Common.currentCourseListBean,
 * which initView reads at once, so it must be set before this screen opens. On setup it puts two
 * student-list fragments into tabs and requests the class rating summary. Each reply fills four
 * progress rings, the average scores and a star bar. The star bar is also the teacher's input:
 * each change stores twice the star value in score. Confirming the re-mark dialog posts that score
 * with the stored performanceId and then fetches the summary again. The fragments report their
 * list sizes over EventBus, and the handler relabels both tabs and refetches.
 */
package com.evtatra.mobileteacher.onclass.oc8_classassessment.activity;

import android.util.Log;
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
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.bean.ClassRateInfo;
import com.evtatra.mobileteacher.bean.FirstEvent;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.common.MyLazyFragment;
import com.evtatra.mobileteacher.onclass.oc8_classassessment.fragment.StuClassAssessmentFragment;
import com.evtatra.mobileteacher.onclass.oc8_classassessment.fragment.StuClassAssessmentOtherFragment;
import com.evtatra.mobileteacher.ui.dialog.MessageDialog;
import com.evtatra.mobileteacher.widget.CircularProgressView;
import com.evtatra.mobileteacher.widget.XCollapsingToolbarLayout;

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
 * 教学班评估
 */

public class ClassAssessmentActivity extends MyActivity implements XCollapsingToolbarLayout.OnScrimsListener, BaseRatingBar.OnRatingChangeListener {

    @BindView(R.id.ctl_test_bar)
    XCollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.t_test_title)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_tab_bg)
    RelativeLayout rlTabBg;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.abl_test_bar)
    AppBarLayout ablTestBar;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.cpv_inter_percent)
    CircularProgressView cpvInterPercent;
    @BindView(R.id.cpv_resource_percent)
    CircularProgressView cpvResourcePercent;
    @BindView(R.id.cpv_raisehand_percent)
    CircularProgressView cpvRaisehandPercent;
    @BindView(R.id.cpv_sign_percent)
    CircularProgressView cpvSignPercent;
    @BindView(R.id.tv_interAvgScore)
    TextView tvInterAvgScore;
    @BindView(R.id.tv_resourceAvgScore)
    TextView tvResourceAvgScore;
    @BindView(R.id.tv_qusetionAvgScore)
    TextView tvQusetionAvgScore;
    @BindView(R.id.tv_giveFabulousCount)
    TextView tvGiveFabulousCount;
    @BindView(R.id.srb_class_score)
    ScaleRatingBar srbClassScore;
    @BindView(R.id.tv_class_score)
    TextView tvClassScore;
    @BindView(R.id.tv_tea_give_class_mark)
    TextView tvTeaGiveClassMark;
    @BindView(R.id.ll_resource_detail)
    LinearLayout llResourceDetail;
    @BindView(R.id.tv_inter_percent)
    TextView tvInterPercent;
    @BindView(R.id.tv_resource_percent)
    TextView tvResourcePercent;
    @BindView(R.id.tv_raisehand_percent)
    TextView tvRaisehandPercent;
    @BindView(R.id.tv_sign_percent)
    TextView tvSignPercent;
    @BindView(R.id.view_line2)
    View viewLine2;

    /**
     * Tab pages in fixed order, with the signed-in list at index 0 and the rest at index 1;
     * refreshRaiseHand relies on this order when it relabels tabs by index.
     */
    List<MyLazyFragment> fragments = new ArrayList<>();
    /**
     * Tab labels, parallel to fragments by index; the starting counts of 0 are replaced once a
     * fragment posts its FirstEvent count.
     */
    List<String> titles = new ArrayList<>();
    /**
     * Null until the first successful summary reply; updateUI is only reached after this is
     * assigned.
     */
    ClassRateInfo classRateInfo;  //班级评价信息

    /**
     * Copied from each summary reply; while it is still null, remarkClassRate leaves the key out
     * of the request.
     */
    String performanceId;//再次评分需要的编码
    /**
     * Held on a 0–10 scale: first the server's value, then twice the star rating after each bar
     * change, so 3.5 stars gives 7.0.
     */
    float score;//评分

    Gson gson = new Gson();

    /**
     * The tab handler derives the other tab's count as this total minus the reported count.
     */
    int stuTotalCount;//学生总人数

    @Override protected int getLayoutId() {
        return R.layout.activity_class_assessment;
    }

    /**
     * Starts with light status-bar text for the expanded header; registering as scrim and rating
     * listener routes later callbacks to onScrimsStateChange and onRatingChange.
     */
    @Override protected void initView() {
        getStatusBarConfig().statusBarDarkFont(false).init();
        ImmersionBar.setTitleBar(this, mToolbar);
        stuTotalCount=Common.currentCourseListBean.getCount();
        mCollapsingToolbarLayout.setOnScrimsListener(this);
        srbClassScore.setOnRatingChangeListener(this);
        // Label reads "教学班" + class name + "(N人)", where N is the student count, e.g. 30 gives
        // "(30人)".
        tvClassName.setText("教学班"+Common.currentCourseListBean.getClassName()+"("+Common.currentCourseListBean.getCount()+"人)");
    }

    @Override protected void initData() {
        fragments.add(StuClassAssessmentFragment.newInstance());
        fragments.add(StuClassAssessmentOtherFragment.newInstance());
        titles.add("已签到" + "(" + 0 + ")");
        titles.add("其他" + "(" + 0 + ")");
        // The adapter hands back the prebuilt fragments from the list rather than creating new
        // ones, and getPageTitle supplies the tab labels.
        viewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @NonNull @Override public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override public int getCount() {
                return fragments.size();
            }

            @Override public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                super.destroyItem(container, position, object);
            }

            @Nullable @Override public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // Must follow setAdapter so that the tabs are built from the adapter's page titles.
        tablayout.setupWithViewPager(viewpager);
        // The summary request comes last, so the reply can only arrive after the views and tabs
        // exist.
        getClassAssessmentRateInfo();
    }

    /**
     * 获取教学班评价明细
     */
    private void getClassAssessmentRateInfo() {
        // The loading state shown here is ended by showComplete on every reply and failure path
        // below.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("courseTimeId", Common.currentCourseListBean.getCourseTimeId());
            dataobj.put("classId", Common.currentCourseListBean.getClassId());
            dataobj.put("stuCount", Common.currentCourseListBean.getCount());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is read as a raw string and parsed with Gson here rather than by a converter;
        // on Android, Retrofit delivers this callback on the main thread.
        MyApplication.getInstance().getInterfaces().getStuRateInfo(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null && response.body() != null) {
                            showComplete();
                            // The TypeToken keeps the generic argument so that Gson fills the
                            // nested data as ClassRateInfo rather than as a map.
                            Type type = new TypeToken<BaseDataBean<ClassRateInfo>>() {
                            }.getType();
                            BaseDataBean<ClassRateInfo> baseDataBean = gson.fromJson(response.body(), type);
                            // A code of 200 means success; on any other code only the server's
                            // message is shown and the old values stay on screen.
                            if (baseDataBean.getCode() == 200) {
                                classRateInfo = baseDataBean.getData();
                                performanceId=classRateInfo.getPerformanceId();
                                score=classRateInfo.getScore();
                                // The unbind step nulls the bound views, so this check skips the
                                // UI update when the screen is torn down before the reply arrives.
                                if (cpvInterPercent != null) {
                                    updateUI();
                                }
                            } else {
                                toast(baseDataBean.getMsg());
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
     * 更新UI
     */
    private void updateUI() {
        // The (int) cast truncates the ring value while the text keeps the decimal: 66.7 gives a
        // ring of 66 and the text "66.7%".
        cpvInterPercent.setProgress((int) classRateInfo.getInterPercent());
        tvInterPercent.setText(classRateInfo.getInterPercent()+"%");
        cpvResourcePercent.setProgress((int) classRateInfo.getResourcePercent());
        tvResourcePercent.setText(classRateInfo.getResourcePercent()+"%");
        cpvRaisehandPercent.setProgress((int) classRateInfo.getRaiseHandPercent());
        tvRaisehandPercent.setText(classRateInfo.getRaiseHandPercent()+"%");
        cpvSignPercent.setProgress((int) classRateInfo.getSignPercent());
        tvSignPercent.setText(classRateInfo.getSignPercent()+"%");
        tvInterAvgScore.setText(classRateInfo.getInterAvgScore()+"");
        tvResourceAvgScore.setText(classRateInfo.getResourceAvgScore()+"");
        tvQusetionAvgScore.setText(classRateInfo.getQusetionAvgScore()+"");
        tvGiveFabulousCount.setText(classRateInfo.getGiveFabulousCount()+"");
        // The score is out of 10 and the bar is in stars, so it is halved: a score of 7 shows 3.5
        // stars.
        srbClassScore.setRating(classRateInfo.getScore()/2.0f);
        tvClassScore.setText(classRateInfo.getScore()+"分");
    }

    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout xCToolBarLayout, boolean show) {
        if (show) {
            tvTitle.setText("教学班"+Common.currentCourseListBean.getClassName());
            tvTitle.setTextColor(getResources().getColor(R.color.text333));
            ivBack.setImageResource(R.mipmap.left_arrow);
            rlTabBg.setBackgroundColor(getResources().getColor(R.color.white));
            getStatusBarConfig().statusBarDarkFont(true).init();
            ivSearch.setImageResource(R.mipmap.learn_search002);
        } else {
            tvTitle.setTextColor(getResources().getColor(R.color.white));
            ivBack.setImageResource(R.mipmap.left_arrow_white);
            tvTitle.setText("课堂评价");
            rlTabBg.setBackgroundColor(getResources().getColor(R.color.bg_about));
            getStatusBarConfig().statusBarDarkFont(false).init();
            ivSearch.setImageResource(R.mipmap.learn_search001);
        }
    }

    /**
     * Dispatches on the view id for the back, search and re-mark views bound to this handler.
     */
    @OnClick({R.id.iv_back, R.id.iv_search, R.id.tv_tea_give_class_mark})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                startActivity(SearchStudentAssessmentActivity.class);
                break;
            case R.id.tv_tea_give_class_mark:
                // The dialog cannot be dismissed by tapping outside, and only confirm leads to a
                // request; cancel does nothing.
                new MessageDialog.Builder(getActivity())
                        .setTitle("课堂评价")
                        .setMessage("是否确定重新评分？")
                        // 确定按钮文本
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setCanceledOnTouchOutside(false)
                        .setListener(new MessageDialog.OnListener() {

                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                remarkClassRate();//重新评价教学班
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
     * 重新评价教学班
     */
    private void remarkClassRate() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            // A missing performanceId is left out of the request, so the body then carries only
            // the course, class, type and score fields.
            if (performanceId!=null){
                dataobj.put("performanceId",performanceId);
            }
            dataobj.put("courseTimeId", Common.currentCourseListBean.getCourseTimeId());
            dataobj.put("classId", Common.currentCourseListBean.getClassId());
            dataobj.put("type", "1");//1-班级
            // Sends the current field, which is the last star change or, if the bar was never
            // touched, the server's score.
            dataobj.put("score", score);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().teaReMarkClass(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    // The raw BaseDataBean type is enough, because only the code and the message
                    // are read from this reply.
                    Type type = new TypeToken<BaseDataBean>() {
                    }.getType();
                    BaseDataBean baseDataBean = gson.fromJson(response.body(), type);
                    if (baseDataBean.getCode() == 200) {
                        toast("评分成功");
                       // Refetches the summary so the screen shows the saved result; this shows
                       // the loading state again until that reply arrives.
                       getClassAssessmentRateInfo();
                    } else {
                        toast(baseDataBean.getMsg());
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

    @Override
    public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
        if (ratingBar.getId() == R.id.srb_class_score) {
            tvClassScore.setText(2 * rating + "分");
            score=2 * rating;
        }
    }

    //刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRaiseHand(FirstEvent firstEvent) {
        if (ClassAssessmentActivity.class.getSimpleName().equals(firstEvent.getClassName())) {
            Log.e("状态1==", firstEvent.getType());
            if ("refreshSignedStuRateInfo".equals(firstEvent.getType())) {
                tablayout.getTabAt(0).setText("已签到" + "(" + firstEvent.getCount() + ")");
                tablayout.getTabAt(1).setText("其他" + "(" + (stuTotalCount-firstEvent.getCount()) + ")");
                getClassAssessmentRateInfo();
            } else if ("refreshOtherStuRateInfo".equals(firstEvent.getType())) {
                tablayout.getTabAt(0).setText("已签到" + "(" + (stuTotalCount-firstEvent.getCount()) + ")");
                tablayout.getTabAt(1).setText("其他" + "(" + firstEvent.getCount() + ")");
                getClassAssessmentRateInfo();
            }
        }
    }

    /**
     * The isRegistered guard matters because onStart runs on every return to the foreground, while
     * unregistering waits until onDestroy, so events still arrive while the screen is stopped.
     */
    @Override public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
