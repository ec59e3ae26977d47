package com.evtatra.mobileteacher.onclass.oc5_resource.activity;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyActivity;

/**
 * 查看小组留言: a team's unscored feedback, the team twin of
 * CheckNoScorePersonalLeaveMessageActivity. The 未评分 team tab starts it with no data (the team
 * tabs show placeholder rows), so it shows its layout only.
 */
public class CheckNoScoreTeamLeaveMessageActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_no_score_team_leave_message;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
