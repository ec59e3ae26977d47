/*
 * Shows resources in four tabs (to send, sent, ended, stopped) and asks the visible tab to refresh
 * through EventBus. Each tab is a prebuilt fragment in a ViewPager; when paging stops, the
 * activity posts a MessageEvent whose text depends on the page index. It also listens for a
 * message that jumps back to the first tab. The add button opens ResourceLibraryActivity, which
 * posts the first tab's refresh message after it adds a resource.
 */
package com.evtatra.mobileteacher.onclass.oc5_resource.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyLazyFragment;
import com.evtatra.mobileteacher.onclass.oc5_resource.fragment.EndResourceFragment;
import com.evtatra.mobileteacher.onclass.oc5_resource.fragment.SendResourceFragment;
import com.evtatra.mobileteacher.onclass.oc5_resource.fragment.StopResourceFragment;
import com.evtatra.mobileteacher.onclass.oc5_resource.fragment.UnSendResourceFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResourceListActivity extends MyActivity{
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_add_resource)
    TextView tvAddResource;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * fragments and titles are parallel: index i gives both the page fragment and its tab label,
     * so both must be filled in the same order.
     */
    List<MyLazyFragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    /**
     * Index of the last selected page, set by onPageSelected and read once scrolling goes idle; it
     * starts at 0 for the first tab.
     */
    int position = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resource_list;
    }

    @Override
    protected void initView() {
        getStatusBarConfig().statusBarDarkFont(false).init();
    }

    @Override
    protected void initData() {
        fragments.add(UnSendResourceFragment.newInstance());
        fragments.add(SendResourceFragment.newInstance());
        fragments.add(EndResourceFragment.newInstance());
        fragments.add(StopResourceFragment.newInstance());
        titles.add("待发送");
        titles.add("已发送");
        titles.add("已结束");
        titles.add("已停用");

        // Pages come straight from the prebuilt fragments list; getItem never creates a new
        // fragment.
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
        // The tab labels come from getPageTitle, so the tab order follows titles.
        tablayout.setupWithViewPager(viewpager);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ResourceListActivity.this.position = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Refreshing only when the pager settles means a swipe across several pages posts
                // one message, for the page where it stops: 0 → "queryResourcesList", 1 →
                // "getCourseListFromServer0", 2 → "getCourseListFromServer1", 3 →
                // "getCourseListFromServer2".
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (position == 0) {
                        EventBus.getDefault().post(new MessageEvent("queryResourcesList",0));
                    } else if (position == 1) {
                        EventBus.getDefault().post(new MessageEvent("getCourseListFromServer0", 0));
                    } else if (position == 2) {
                        EventBus.getDefault().post(new MessageEvent("getCourseListFromServer1",0));
                    } else if (position == 3) {
                        EventBus.getDefault().post(new MessageEvent("getCourseListFromServer2",0));
                    }
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard is needed because onStart runs again after every stop, and EventBus rejects
        // registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(ResourceListActivity.this)) {
            EventBus.getDefault().register(ResourceListActivity.this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy rather than onStop keeps events arriving while another
        // screen, such as ResourceLibraryActivity, is on top.
        if (EventBus.getDefault().isRegistered(ResourceListActivity.this)) {
            EventBus.getDefault().unregister(ResourceListActivity.this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSelectStudent(MessageEvent messageEvent) {
        // Any other message text is ignored.
        if (messageEvent.getMsg().equals("UnSendResourceFragment")) {
            viewpager.setCurrentItem(0);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_add_resource})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_resource:
                startActivity(ResourceLibraryActivity.class);
                break;
        }
    }
}
