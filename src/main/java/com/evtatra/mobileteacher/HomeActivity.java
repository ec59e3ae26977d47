package com.evtatra.mobileteacher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyLazyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面: the three tabs 上课 (the day's timetable), 工作台 and 我的, opened by the launch screen and
 * the login screen.
 */
public final class HomeActivity extends MyActivity {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tablayout)
    TabLayout tablayout;

    List<MyLazyFragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // Fragments and titles are matched by position.
        fragments.add(OnClassFragment.newInstance());
        fragments.add(WorkbenchFragment.newInstance());
        fragments.add(MeFragment.newInstance());
        titles.add(getString(R.string.home_tab_onclass));
        titles.add(getString(R.string.home_tab_workbench));
        titles.add(getString(R.string.home_tab_me));
        // All three pages are kept, so 我的 still hears the "finish" its change of password posts.
        viewpager.setOffscreenPageLimit(2);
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

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        tablayout.setupWithViewPager(viewpager);
    }
}
