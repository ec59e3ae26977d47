/*
 * Shows submission, viewing and scoring counts for one homework in a collapsing header, with three
 * fragments (not submitted, not scored, scored) in a ViewPager whose tabs carry the live counts.
 * initView fills the header text from Intent extras. initData builds the pager and tabs, then
 * calls homeworkSendDetailInfo. On a code-200 reply, that method stores the counts in fields and
 * initUI writes them into the labels, the two circular progress views and the tab titles. EventBus
 * messages posted while the activity is registered (from onStart to onDestroy) fetch the counts
 * again so the header and tabs follow later changes.
 */
package com.evtatra.mobileteacher.onclass.oc7_homework.activity;

import android.content.Intent;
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

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.common.MyLazyFragment;
import com.evtatra.mobileteacher.onclass.oc7_homework.bean.SendHomeworkCountInfo;
import com.evtatra.mobileteacher.onclass.oc7_homework.fragment.GiveMarkHomeworkPersonalFragment;
import com.evtatra.mobileteacher.onclass.oc7_homework.fragment.UnCommitHomeworkPersonalFragment;
import com.evtatra.mobileteacher.onclass.oc7_homework.fragment.UnGiveMarkHomeworkPersonalFragment;
import com.evtatra.mobileteacher.widget.CircularProgressView;
import com.evtatra.mobileteacher.widget.XCollapsingToolbarLayout;
import com.evtatra.mobileteacher.widget.discview.DiscView;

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
 * 作业统计
 */
public class CheckPersonalHomeworkActivity extends MyActivity implements XCollapsingToolbarLayout.OnScrimsListener {

    @BindView(R.id.ctl_test_bar)
    XCollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.t_test_title)
    Toolbar mToolbar;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_class_stu_count)
    RelativeLayout rlClassStuCount;
    @BindView(R.id.ll_resource_detail)
    LinearLayout llResourceDetail;
    @BindView(R.id.disc)
    DiscView disc;
    @BindView(R.id.ll_score_distribution)
    LinearLayout llScoreDistribution;
    @BindView(R.id.iv_fold)
    ImageView ivFold;
    @BindView(R.id.rl_fold_button)
    RelativeLayout rlFoldButton;
    @BindView(R.id.tv_homework_name)
    TextView tvHomeworkName;
    @BindView(R.id.tv_send_homework_date)
    TextView tvSendHomeworkDate;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.tv_commit_count)
    TextView tvCommitCount;
    @BindView(R.id.cpv_commit)
    CircularProgressView cpvCommit;
    @BindView(R.id.tv_uncommit_count)
    TextView tvUncommitCount;
    @BindView(R.id.tv_check_count)
    TextView tvCheckCount;
    @BindView(R.id.cpv_check)
    CircularProgressView cpvCheck;
    @BindView(R.id.tv_uncheck_count)
    TextView tvUncheckCount;

    /**
     * Parallel lists indexed by pager position: the adapter reads a fragment and a title for the
     * same index, so both must keep the same length and order.
     */
    List<MyLazyFragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    String className;
    String homeworkName;
    String homeworkSendTime;
    String homeWorkId;
    Gson gson = new Gson();
    SendHomeworkCountInfo sendHomeworkCountInfo;
    /**
     * These counts stay at zero until a code-200 response is parsed, and each new successful
     * request overwrites them.
     */
    int totalCount;                                         // 班级总人数
    int unSubCounts, scoreCounts, unScoreCounts, unReadCounts; // 未提交数，已批改，未批改，未查看

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_personal_homework;
    }

    /**
     * updateUI runs only after a fold-button click, so until the first click the
     * score-distribution panel keeps the visibility set in the layout; the first click flips this
     * to false and shows it.
     */
    private boolean isScoreDistributionFold = true;


    @Override
    protected void initView() {
        className = getIntent().getStringExtra("className");
        homeworkName = getIntent().getStringExtra("homeworkName");
        homeworkSendTime = getIntent().getStringExtra("homeworkSendTime");
        homeWorkId = getIntent().getStringExtra("homeWorkId");
        ImmersionBar.setTitleBar(this, mToolbar);
        // Makes onScrimsStateChange fire as the header collapses or expands, which swaps the
        // toolbar title.
        mCollapsingToolbarLayout.setOnScrimsListener(this);
        tvHomeworkName.setText(homeworkName);
        tvSendHomeworkDate.setText(homeworkSendTime);
        tvClassName.setText(className);
    }

    @Override
    protected void initData() {

        // The order added here fixes tab indices 0, 1 and 2, which initUI and refreshSelectStudent
        // address directly through getTabAt.
        fragments.add(UnCommitHomeworkPersonalFragment.newInstance());
        fragments.add(UnGiveMarkHomeworkPersonalFragment.newInstance());
        fragments.add(GiveMarkHomeworkPersonalFragment.newInstance());
        // Placeholder titles shown before any counts arrive; initUI later replaces them with
        // full-width parentheses and real numbers.
        titles.add("未提交(0)");
        titles.add("未评分(0)");
        titles.add("已评分(0)");

        // getItem hands back the instances already held in fragments rather than creating new
        // ones, so each position always maps to the same fragment object.
        viewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public androidx.fragment.app.Fragment getItem(int position) {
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

        // setupWithViewPager builds one tab per page from getPageTitle, so three tabs exist before
        // initUI or the event handler calls getTabAt(0..2).
        tablayout.setupWithViewPager(viewpager);

        // Started only after the tabs exist because a successful reply runs initUI, which relabels
        // them.
        homeworkSendDetailInfo();
    }



    /**
     * Shows the loading state, posts the current progress id as JSON and handles the reply
     * asynchronously; every path through the callback ends in showComplete.
     */
    private void homeworkSendDetailInfo() {

        showLoading();

        JSONObject dataobj = new JSONObject();
        try {
            // The id comes from the static Common.currentHomeworkProgressId, not from this
            // screen's extras; homeWorkId is used only to open the detail screen.
            dataobj.put("homeworkProgressId", Common.currentHomeworkProgressId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // enqueue returns immediately; on Android, Retrofit delivers onResponse and onFailure on
        // the main thread, so the callbacks can touch views directly.
        MyApplication.getInstance().getInterfaces().sendHomeworkDetailInfo(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    // The anonymous TypeToken subclass keeps the generic argument, letting Gson
                    // build BaseDataBean<SendHomeworkCountInfo> instead of a raw map.
                    Type jsonType = new TypeToken<BaseDataBean<SendHomeworkCountInfo>>() {
                    }.getType();
                    BaseDataBean<SendHomeworkCountInfo> bean = gson.fromJson(response.body(),
                            jsonType);
                    // Only 200 and 500 are handled; any other code just ends the loading state and
                    // leaves the counts and UI unchanged.
                    switch (bean.getCode()) {
                        case 200:
                            sendHomeworkCountInfo = bean.getData();
                            // The fields are copied before initUI because initUI reads them, not
                            // the bean.
                            totalCount = sendHomeworkCountInfo.getSumCounts();
                            unSubCounts = sendHomeworkCountInfo.getUnSubCounts();
                            scoreCounts = sendHomeworkCountInfo.getScoreCounts();
                            unScoreCounts = sendHomeworkCountInfo.getUnScoreCounts();
                            unReadCounts = sendHomeworkCountInfo.getUnReadCounts();
                            initUI();
                            break;
                        case 500:
                            toast(bean.getMsg());
                            break;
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
     * Derives the displayed numbers from the stored counts. For example, with 40 students, 4 not
     * submitted and 10 not viewed, it shows 36 submitted at 90% and 30 viewed at 75%.
     */
    private void initUI() {
        totalCount = sendHomeworkCountInfo.getSumCounts();
        tvTotalCount.setText("/  " + totalCount + "人");
        tvCommitCount.setText((totalCount - unSubCounts) + "");
        tvUncommitCount.setText("未提交" + unSubCounts + "人");
        tvCheckCount.setText((totalCount - unReadCounts) + "");
        tvUncheckCount.setText("未查看" + unReadCounts + "人");

        // Converting to double avoids integer division. With 40 total and 3 not submitted, 37 / 40
        // * 100 = 92.5, which the int cast truncates to 92. With a total of 0, 0.0 / 0.0 is NaN
        // and the cast yields 0.
        double commitNum = totalCount - unSubCounts;
        double totalNum = totalCount;
        double leave = (commitNum / totalNum) * 100;
        cpvCommit.setProgress((int) leave);


        // Same calculation for the viewed ring, based on unReadCounts instead of unSubCounts.
        double checkNum = totalCount - unReadCounts;
        double totalNum2 = totalCount;
        double look = (checkNum / totalNum2) * 100;
        cpvCheck.setProgress((int) look);

        // Tab indices follow the fragment order set in initData.
        tablayout.getTabAt(0).setText("未提交（" + unSubCounts + "）");
        tablayout.getTabAt(1).setText("未评分（" + unScoreCounts + "）");
        tablayout.getTabAt(2).setText("已评分（" + scoreCounts + "）");
    }

    @OnClick({R.id.ll_resource_detail, R.id.rl_fold_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_resource_detail:         // 作业资料

                Intent intent = new Intent(this, HomeworkDetailActivity.class);
                intent.putExtra("homeWorkId", homeWorkId);
                startActivity(intent);
                break;
            case R.id.rl_fold_button:             // 收缩分数分布
                // The flag is toggled before updateUI so the panel and icon reflect the new state.
                this.isScoreDistributionFold = !this.isScoreDistributionFold;
                updateUI();
                break;

            default:
        }
    }

    // 收缩分数占比图
    private void updateUI() {
        // Folded hides the panel and shows one arrow icon; unfolded shows it and switches the
        // icon.
        if (isScoreDistributionFold) {
            llScoreDistribution.setVisibility(View.GONE);
            ivFold.setImageResource(R.mipmap.class_under005);

        } else {
            llScoreDistribution.setVisibility(View.VISIBLE);
            ivFold.setImageResource(R.mipmap.class_on002);

        }
    }


    /**
     * 当{@link XCollapsingToolbarLayout}的scrim显示或隐藏时回调
     *
     * @param collapsingToobarLayout {@link XCollapsingToolbarLayout}
     * @param shown                  如果scrim已经显示则为true
     */
    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout collapsingToobarLayout, boolean shown) {
        // When the scrim is shown (header collapsed) the toolbar shows the class name; otherwise
        // it shows the fixed heading.
        if (shown) {
            tvTitle.setText(className);
        } else {
            tvTitle.setText("学生提交作业情况");
        }
    }


    /**
     * 注册eventbus
     */
    @Override
    public void onStart() {
        super.onStart();
        // Registration is removed only in onDestroy, so onStart can run again while still
        // registered; EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 解绑eventbus
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    // 刷新统计与标签人数的监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSelectStudent(MessageEvent messageEvent) {
        // Each message sets its tab title right away from messageEvent.time and also starts a
        // request. When that request succeeds, initUI rewrites all three tab titles with the
        // server counts, replacing this interim value.
        if (messageEvent.getMsg().equals("refreshPersonalUnCommitSize")) {
            homeworkSendDetailInfo();
            tablayout.getTabAt(0).setText("未提交（" + messageEvent.time + "）");

        } else if (messageEvent.getMsg().equals("refreshPersonalUnScoreSize")) {
            homeworkSendDetailInfo();
            tablayout.getTabAt(1).setText("未评分（" + messageEvent.time + "）");

        } else if (messageEvent.getMsg().equals("refreshPersonalScoreSize")) {
            homeworkSendDetailInfo();
            tablayout.getTabAt(2).setText("已评分（" + messageEvent.time + "）");
        }
    }
}
