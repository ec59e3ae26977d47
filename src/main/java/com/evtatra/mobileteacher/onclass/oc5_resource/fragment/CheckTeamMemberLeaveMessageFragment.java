/*
 * Lazy-loading fragment that inflates the team member leave message layout and gets its expandable
 * text view through a ButterKnife binding; both setup hooks are empty, so the screen shows only
 * what the layout defines.
 */
package com.evtatra.mobileteacher.onclass.oc5_resource.fragment;

import butterknife.BindView;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyLazyFragment;

public class CheckTeamMemberLeaveMessageFragment extends MyLazyFragment {

    @BindView(R.id.etv)
    ExpandableTextView etv;
    public static CheckTeamMemberLeaveMessageFragment newInstance() {
        return new CheckTeamMemberLeaveMessageFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_team_member_leave_message;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
