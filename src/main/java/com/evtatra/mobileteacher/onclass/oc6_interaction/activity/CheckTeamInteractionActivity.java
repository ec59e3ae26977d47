/*
 * Shows a screen with a collapsing toolbar header and a ViewPager of three fragments whose tabs
 * have fixed titles. initData fills the fragment and title lists in matching order. The adapter
 * serves pages by position from these lists, and TabLayout takes its labels from getPageTitle.
 * Tapping the header row opens InteractionDetailActivity. The title text switches between two
 * fixed strings as the collapsing layout reports its scrim shown or hidden.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.activity;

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
import com.evtatra.mobileteacher.onclass.oc5_resource.fragment.NoScoreTeamResourceFragment;
import com.evtatra.mobileteacher.onclass.oc5_resource.fragment.UnLeaveMessageTeamFragment;
import com.evtatra.mobileteacher.onclass.oc6_interaction.fragment.AlreadyScoreTeamInteractionFragment;
import com.evtatra.mobileteacher.widget.XCollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;

public class CheckTeamInteractionActivity extends MyActivity implements XCollapsingToolbarLayout.OnScrimsListener {


    @BindView(R.id.t_test_title)
    Toolbar mToolbar;
    @BindView(R.id.ctl_test_bar)
    XCollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_class_stu_count)
    RelativeLayout rlClassStuCount;
    @BindView(R.id.ll_resource_detail)
    LinearLayout llResourceDetail;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * These two lists must stay the same length and order. getPageTitle reads titles at the
     * fragment's position, so a fragment without a matching title would throw
     * IndexOutOfBoundsException.
     */
    List<MyLazyFragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_team_interaction;
    }

    @Override
    protected void initView() {
        // ImmersionBar adjusts the toolbar to sit correctly under the immersive status bar.
        ImmersionBar.setTitleBar(this, mToolbar);
        // Registers this activity for scrim changes, which arrive in onScrimsStateChange.
        mCollapsingToolbarLayout.setOnScrimsListener(this);

    }

    @Override
    protected void initData() {
        fragments.add(UnLeaveMessageTeamFragment.newInstance());
        fragments.add(NoScoreTeamResourceFragment.newInstance());
        fragments.add(AlreadyScoreTeamInteractionFragment.newInstance());
        titles.add("未提交(10)");
        titles.add("未评分(10)");
        titles.add("已评分(10)");
        // getItem always hands back the same instance from the list for a position. The state
        // adapter may still destroy off-screen fragments and save their state.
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
                // This just delegates to the parent with no added behaviour.
                super.destroyItem(container, position, object);
            }

            @Override
            public @Nullable
            CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // This must come after setAdapter, because TabLayout builds its tabs from the adapter's
        // count and page titles at this point.
        tablayout.setupWithViewPager(viewpager);
    }

    @OnClick({R.id.ll_resource_detail})
    public void onClick(View view) {
        if(view.getId()==R.id.ll_resource_detail){
            startActivity(InteractionDetailActivity.class);
        }
    }

    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        // A true value shows the first fixed title and false shows the second, so the text follows
        // whether the scrim is visible.
        if (shown) {
            tvTitle.setText("2018建筑工程1班");
        } else {
            tvTitle.setText("查看留言");
        }
    }
}
