/*
 * Builds a tabbed screen under a collapsing toolbar and changes the title text when the toolbar's
 * scrim shows or hides. initView makes ImmersionBar treat the toolbar as the title bar and
 * registers this activity as the scrim listener. initData fills two parallel lists, one of page
 * fragments and one of tab labels, then wraps them in a FragmentStatePagerAdapter and links the
 * TabLayout to the pager. Both methods use bound views, so they must run after view binding.
 * Tapping the resource-detail block opens ResourceDetailActivity.
 */
package com.evtatra.mobileteacher.onclass.oc5_resource.activity;

import android.view.View;
import android.view.ViewGroup;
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
import com.gyf.immersionbar.ImmersionBar;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyLazyFragment;
import com.evtatra.mobileteacher.onclass.oc5_resource.fragment.AlreadyScoreTeamResourceFragment;
import com.evtatra.mobileteacher.onclass.oc5_resource.fragment.NoScoreTeamResourceFragment;
import com.evtatra.mobileteacher.onclass.oc5_resource.fragment.UnLeaveMessageTeamFragment;
import com.evtatra.mobileteacher.widget.XCollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;

public class CheckTeamLeaveMessageActivity extends MyActivity  implements XCollapsingToolbarLayout.OnScrimsListener {
    @BindView(R.id.ctl_test_bar)
    XCollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.t_test_title)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_resource_detail)
    LinearLayout llResourceDetail;
    @BindView(R.id.rl_class_stu_count)
    RelativeLayout rlClassStuCount;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Parallel with titles: entry i of titles labels page i. The page count comes from fragments,
     * so titles needs at least as many entries or getPageTitle throws IndexOutOfBoundsException.
     */
    List<MyLazyFragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_team_leave_message;
    }

    @Override
    protected void initView() {
        ImmersionBar.setTitleBar(this, mToolbar);
        // Registers this activity so onScrimsStateChange runs whenever the collapsing layout shows
        // or hides its scrim.
        mCollapsingToolbarLayout.setOnScrimsListener(this);

    }

    @Override
    protected void initData() {
        // The order of adding sets the page order, 0 to 2, and must match the order of the labels
        // below.
        fragments.add(UnLeaveMessageTeamFragment.newInstance());
        fragments.add(NoScoreTeamResourceFragment.newInstance());
        fragments.add(AlreadyScoreTeamResourceFragment.newInstance());
        // Each label has a fixed count in parentheses, so it does not change with the loaded data.
        titles.add("未留言(10)");
        titles.add("未评分(10)");
        titles.add("已评分(10)");
        // The adapter hands back the fragment instances kept in the list and does not build new
        // ones on each getItem call.
        viewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            //动态绑定title
            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Only calls the base class, which removes the page's fragment and keeps its saved
                // state.
                super.destroyItem(container, position, object);
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Must come after setAdapter: the tabs are built from the adapter, one per page, and each
        // takes its text from getPageTitle.
        tablayout.setupWithViewPager(viewpager);
    }



    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        // A shown scrim means the toolbar is collapsed, so the title shows the class name. When
        // the scrim hides, the screen's own title returns.
        if (shown){
            tvTitle.setText("2018建筑工程1班");
        }else {
            tvTitle.setText("查看留言");
        }
    }

    @OnClick({R.id.ll_resource_detail})
    public void onClick(View v) {
        // Only one id is bound to this handler, so other ids do nothing.
        switch (v.getId()) {
            case R.id.ll_resource_detail:
                startActivity(ResourceDetailActivity.class);
                break;

        }
    }

}
