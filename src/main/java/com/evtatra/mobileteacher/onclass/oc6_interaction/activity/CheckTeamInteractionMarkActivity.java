package com.evtatra.mobileteacher.onclass.oc6_interaction.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.widget.discussionavatarview.DiscussionAvatarView;

/**
 * 查看小组评分 of an interaction: a team's scored answer, the team twin of the personal answer
 * screens. The 已评分 team tab starts it with no data (the team tabs show placeholder rows), so it
 * shows its layout only. Its views are bound by its decompiled binding.
 */
public class CheckTeamInteractionMarkActivity extends MyActivity {

    DiscussionAvatarView mDiscussAva;
    TextView tvCheckTeamLeaveMessage;
    ImageView ivAnswerA;
    TextView tvAnswerA;
    ImageView ivAnswerB;
    TextView tvAnswerB;
    ImageView ivAnswerC;
    TextView tvAnswerC;
    ImageView ivAnswerD;
    TextView tvAnswerD;
    LinearLayout llInteractionStem;
    TextView tvQuestionStem;
    TextView tvCorretAnswer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_team_interaction_mark;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * The binding routes tv_check_team_leave_message here. No screen of the members' own answers
     * exists, so the tap opens nothing.
     */
    public void onClick(View view) {

    }
}
