package com.evtatra.mobileteacher.onclass.oc5_resource.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.widget.discussionavatarview.DiscussionAvatarView;

/**
 * 查看小组评分: a team's scored feedback, the team twin of CheckMarkActivity. The 已评分 team tab
 * starts it with no data (the team tabs show placeholder rows), so it shows its layout only.
 */
public class CheckTeamMarkActivity extends MyActivity {

    @BindView(R.id.etv)
    ExpandableTextView mETV;
    @BindView(R.id.dav)
    DiscussionAvatarView mDiscussAva;
    @BindView(R.id.tv_check_team_leave_message)
    TextView tvCheckTeamLeaveMessage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_team_mark;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * The binding routes tv_check_team_leave_message here. No screen of the members' own
     * messages exists, so the tap opens nothing.
     */
    @OnClick({R.id.tv_check_team_leave_message})
    public void onClick(View view) {

    }
}
