/*
 * Shows the evaluation screen for one teaching class. It reads a CourseListBean from the launching
 * intent, builds two tabbed fragment pages, and posts courseTimeId, classId and student count to
 * getStuRateInfo. It then fills four percentage rings, average scores and a star rating from the
 * returned ClassRateInfo. The teacher can change the stars and, after confirming in a dialog, send
 * the score through teaReMarkClass; a successful send triggers a fresh fetch. EventBus events from
 * the pages rewrite the two tab counts and also refetch, and initData must run after initView
 * because everything it does reads mBean.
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
import com.evtatra.mobileteacher.onclass.oc2_signsystem.bean.CourseListBean;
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
 * 课堂评价
 */

public class ClassAssessment2Activity extends MyActivity implements XCollapsingToolbarLayout.OnScrimsListener, BaseRatingBar.OnRatingChangeListener {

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
     * Page fragments and their tab titles, kept at matching indexes; the adapter reads both by
     * position, so the two lists must stay the same length.
     */
    List<MyLazyFragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    /**
     * Course passed in the intent under "bean"; every request body and title below is built from
     * it.
     */
    CourseListBean mBean;
    /**
     * Last successfully fetched evaluation; performanceId and score are copied out of it so
     * remarkClassRate can send them back.
     */
    ClassRateInfo classRateInfo;
    Gson gson = new Gson();
    String performanceId;
    /**
     * Class score at twice the star rating: 4.5 stars is held as 9.0. A fetch sets it, and each
     * rating change then overwrites it.
     */
    float score;
    /**
     * The "other" tab count is derived as this total minus the count carried by an event.
     */
    int stuTotalCount;//班级学生总数

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_assessment;
    }

    @Override
    protected void initView() {

        // The lines below dereference mBean without a check, so the activity must be started with
        // this extra.
        mBean = (CourseListBean) getIntent().getSerializableExtra("bean");

        // Light status bar icons suit the expanded header; onScrimsStateChange switches them when
        // the toolbar collapses.
        getStatusBarConfig().statusBarDarkFont(false).init();
        ImmersionBar.setTitleBar(this, mToolbar);

        stuTotalCount = mBean.getCount();

        // Scrim changes go to onScrimsStateChange and star changes go to onRatingChange, both in
        // this class.
        mCollapsingToolbarLayout.setOnScrimsListener(this);
        srbClassScore.setOnRatingChangeListener(this);

        // For class name 3A with 40 students this reads "教学班 3A(40人)".
        tvClassName.setText("教学班 " + mBean.getClassName() + "(" + mBean.getCount() + "人)");

    }

    @Override
    protected void initData() {

        // Stored in the static Common.currentCourseListBean, where code outside this activity can
        // read the current course without an intent extra.
        Common.currentCourseListBean = mBean;

        // Both tab titles start at a count of 0; refreshRaiseHand later sets the text on the tabs
        // directly, not in the titles list.
        fragments.add(StuClassAssessmentFragment.newInstance());
        fragments.add(StuClassAssessmentOtherFragment.newInstance());
        titles.add("已签到(" + 0 + ")");
        titles.add("其他(" + 0 + ")");

        // getItem returns the prebuilt instances from the list rather than creating new ones, so
        // the pager always works with these two fragments.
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
        // setupWithViewPager creates one tab per page and labels each from getPageTitle.
        tablayout.setupWithViewPager(viewpager);

        // First fetch; later ones come from refreshRaiseHand and from a successful
        // remarkClassRate.
        getClassAssessmentRateInfo();

    }

    /**
     * 获取学生课堂评价信息
     */
    private void getClassAssessmentRateInfo() {
        // Each path of the callback calls showComplete to end this loading state, including an
        // empty body and a network failure.
        showLoading();
        // A JSONException is only printed, so the request still goes out with whatever fields were
        // already set.
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("courseTimeId", mBean.getCourseTimeId());
            dataobj.put("classId",mBean.getClassId());
            dataobj.put("stuCount",mBean.getCount());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("json/plain"),
                dataobj.toString());
        // enqueue runs the call asynchronously; Retrofit on Android delivers the callback on the
        // main thread, so views are touched directly inside it.
        MyApplication.getInstance().getInterfaces().getStuRateInfo(requestBody)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {

                        if (response == null || response.body() == null) {
                            toast("");
                            showComplete();
                            return;
                        }
                        showComplete();
                        // The body is a raw string parsed into BaseDataBean wrapping
                        // ClassRateInfo; only code 200 counts as success, and any other code shows
                        // the server message.
                        Type type = new TypeToken<BaseDataBean<ClassRateInfo>>() {
                        }.getType();
                        BaseDataBean<ClassRateInfo> bean = gson.fromJson(response.body(), type);
                        if (bean.getCode() == 200) {

                            classRateInfo = bean.getData();

                            // Kept for a later remarkClassRate call, which sends both back.
                            performanceId = classRateInfo.getPerformanceId();
                            score = classRateInfo.getScore();
                            // Skips the view update once the bound views have been set to null, as
                            // unbind does, for example when the response arrives after teardown.
                            if (cpvInterPercent != null)
                                updateUI();

                        } else {
                            toast(bean.getMsg());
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
     * Fills every stat view from classRateInfo, which it dereferences unchecked, so it is called
     * only after a successful fetch has set that field.
     */
    private void updateUI() {

        // The ring takes an int, so a percentage like 87.6 draws as 87 while the label beside it
        // shows "87.6%".
        cpvInterPercent.setProgress((int) classRateInfo.getInterPercent());
        tvInterPercent.setText(classRateInfo.getInterPercent() + "%");

        cpvResourcePercent.setProgress((int) classRateInfo.getResourcePercent());
        tvResourcePercent.setText(classRateInfo.getResourcePercent() + "%");

        cpvRaisehandPercent.setProgress((int) classRateInfo.getRaiseHandPercent());
        tvRaisehandPercent.setText(classRateInfo.getRaiseHandPercent() + "%");

        cpvSignPercent.setProgress((int) classRateInfo.getSignPercent());
        tvSignPercent.setText(classRateInfo.getSignPercent() + "%");

        tvInterAvgScore.setText(classRateInfo.getInterAvgScore() + "");
        tvResourceAvgScore.setText(classRateInfo.getResourceAvgScore() + "");
        tvQusetionAvgScore.setText(classRateInfo.getQusetionAvgScore() + "");
        tvGiveFabulousCount.setText(classRateInfo.getGiveFabulousCount() + "");
        // Stars show half the score: a score of 9.0 gives 4.5 stars and the label "9.0分".
        srbClassScore.setRating(classRateInfo.getScore() / 2f);
        tvClassScore.setText(classRateInfo.getScore() + "分");

    }

    /**
     * When shown is true the title shows the class name in dark text on a white tab background,
     * with dark status bar and icons. When false the title reads 课堂评价 in white, with white icons
     * on the bg_about color.
     */
    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        if (shown) {
            tvTitle.setText("教学班" + mBean.getClassName());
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
     * Handles the three clickable views wired in ClassAssessment2Activity_ViewBinding. Back closes
     * the screen, search opens SearchStudentAssessmentActivity, and the mark text asks for
     * confirmation before resubmitting.
     */
    @OnClick({R.id.iv_back, R.id.iv_search, R.id.tv_tea_give_class_mark})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                startActivity(SearchStudentAssessmentActivity.class);
                break;
            case R.id.tv_tea_give_class_mark:
                // Touching outside cannot dismiss the dialog; only onConfirm sends the score, and
                // onCancel does nothing.
                new MessageDialog.Builder(getActivity()).setTitle("课堂评价").setMessage("是否确定重新评分？")
                        .setConfirm(getString(R.string.common_confirm)).setCancel(getString(R.string.common_cancel)).setCanceledOnTouchOutside(false).setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        remarkClassRate();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).show();

                break;
        }
    }

    /**
     * 教师重新评分
     */
    private void remarkClassRate() {
        // Sends the current score field with type fixed to "1". performanceId is added only after
        // a fetch has supplied one, so a first score goes without it. On success the stats are
        // fetched again so the screen reflects the new score.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            if (performanceId != null)
                dataobj.put("performanceId", performanceId);
            dataobj.put("courseTimeId", mBean.getCourseTimeId());
            dataobj.put("classId", mBean.getClassId());
            dataobj.put("type", "1");
            dataobj.put("score", score);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("json/plain"),
                dataobj.toString());
        MyApplication.getInstance().getInterfaces().teaReMarkClass(requestBody)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {

                        if (response == null || response.body() == null) {
                            toast("");
                            showComplete();
                            return;
                        }
                        showComplete();
                        // Only the code and message are read, so the raw BaseDataBean type is
                        // enough here.
                        Type type = new TypeToken<BaseDataBean>() {
                        }.getType();
                        BaseDataBean bean = gson.fromJson(response.body(), type);
                        if (bean.getCode() == 200) {
                            toast("评分成功");
                            getClassAssessmentRateInfo();
                        } else {
                            toast(bean.getMsg());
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

        switch (ratingBar.getId()) {
            case R.id.srb_class_score:

                tvClassScore.setText(rating * 2 + "分");
                score = rating * 2f;

                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRaiseHand(FirstEvent event) {

        Log.e("状态2==", event.getType());

        if ("refreshSignedStuRateInfo".equals(event.getType())) {
            //刷新已签到学生课堂评价信息
            tablayout.getTabAt(0).setText("已签到(" + event.getCount() + ")");
            tablayout.getTabAt(1).setText("其他(" + (stuTotalCount - event.getCount()) + ")");
            getClassAssessmentRateInfo();
        } else if ("refreshOtherStuRateInfo".equals(event.getType())) {
            //刷新其他学生课堂评价信息
            tablayout.getTabAt(0).setText("已签到(" + (stuTotalCount - event.getCount()) + ")");
            tablayout.getTabAt(1).setText("其他(" + event.getCount() + ")");
            getClassAssessmentRateInfo();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the activity becomes visible and EventBus rejects registering one
        // subscriber twice, hence the guard. Unregistering only in onDestroy keeps events arriving
        // while the activity is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
