/*
 * Shows the three tab pages and listens for one bus message. initData builds the three fragments
 * and their titles, hands both lists to MPagerAdapter, and then ties the TabLayout to the pager.
 * The activity is registered on the default EventBus from onStart until onDestroy, and
 * refreshSelectStudent is called on the main thread during that time. The back icon only finishes
 * the activity.
 */
package com.evtatra.mobileteacher.onclass.oc7_homework.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyLazyFragment;
import com.evtatra.mobileteacher.onclass.oc6_interaction.adapter.MPagerAdapter;
import com.evtatra.mobileteacher.onclass.oc7_homework.fragment.EndHomeWorkFragment;
import com.evtatra.mobileteacher.onclass.oc7_homework.fragment.SendHomeworkFragment;
import com.evtatra.mobileteacher.onclass.oc7_homework.fragment.UnSendHomeworkFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The lesson's homework by state in three tabs: 待发送, 已发送 and 已结束. The 已发送 tab's empty-state
 * link posts "UnSendHomeWorkFragment", which brings the pager back to the first tab.
 */
public class HomeworkListActivity extends MyActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * initData fills fragments and titles in the same order, so entry i of each list belongs to
     * the same tab; add to both lists together.
     */
    List<MyLazyFragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homework_list;
    }

    @Override
    protected void initView() {
        // Asks for light (not dark) status bar text on this screen.
        getStatusBarConfig().statusBarDarkFont(false).init();
    }

    @Override
    protected void initData() {
        // Order matters: index 0 must stay the 待发送 page, because refreshSelectStudent jumps to
        // item 0.
        fragments.add(UnSendHomeworkFragment.newInstance());
        fragments.add(SendHomeworkFragment.newInstance());
        fragments.add(EndHomeWorkFragment.newInstance());
        titles.add("待发送");
        titles.add("已发送");
        titles.add("已结束");

        viewpager.setAdapter(new MPagerAdapter(getSupportFragmentManager(), titles, fragments));
        // setupWithViewPager builds the tabs from the pager's adapter, so it has to run after
        // setAdapter.
        tablayout.setupWithViewPager(viewpager);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run again after onStop, and EventBus throws if a subscriber registers twice,
        // hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering in onDestroy rather than onStop means a message posted while the activity
        // is in the background still switches its page.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSelectStudent(MessageEvent messageEvent) {
        // Only an exact match is acted on, including the capitals in "HomeWork"; any other
        // MessageEvent is ignored.
        if (messageEvent.getMsg().equals("UnSendHomeWorkFragment")) {
            viewpager.setCurrentItem(0);
        }
    }

    @OnClick(R.id.iv_back)
    public void onClicked(View view) {
        finish();
    }
}
