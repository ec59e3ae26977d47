/*
 * Shows one fixed two-choice question with the first answer marked, using hard-coded text and
 * icons instead of data passed in. initView calls initUI once the views are bound. The C and D
 * rows are hidden because only two answers are used.
 */
package com.evtatra.mobileteacher.onclass.oc5_resource.fragment;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyLazyFragment;

public class CheckTeamMemberInteractionFragment extends MyLazyFragment {

    @BindView(R.id.tv_question_stem)
    TextView tvQuestionStem;
    @BindView(R.id.iv_answer_a)
    ImageView ivAnswerA;
    @BindView(R.id.tv_answer_a)
    TextView tvAnswerA;
    @BindView(R.id.iv_answer_b)
    ImageView ivAnswerB;
    @BindView(R.id.tv_answer_b)
    TextView tvAnswerB;
    @BindView(R.id.iv_answer_c)
    ImageView ivAnswerC;
    @BindView(R.id.tv_answer_c)
    TextView tvAnswerC;
    @BindView(R.id.iv_answer_d)
    ImageView ivAnswerD;
    @BindView(R.id.tv_answer_d)
    TextView tvAnswerD;

    public static CheckTeamMemberInteractionFragment newInstance() {
        CheckTeamMemberInteractionFragment fragment = new CheckTeamMemberInteractionFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_team_member_interaction;
    }

    @Override
    protected void initView() {
        initUI();
    }

    @Override
    protected void initData() {

    }

    private void initUI() {
        // Option A gets the class_error icon, the interaction_answer_error_txtcolor colour and
        // bold type. Option B gets only the class_teaching icon and keeps the default text style.
        ivAnswerA.setImageResource(R.mipmap.class_error);
        ivAnswerB.setImageResource(R.mipmap.class_teaching);
        tvAnswerA.setTextColor(getResources().getColor(R.color.interaction_answer_error_txtcolor));
        tvAnswerA.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));// 加粗

        // The stem text contains an explicit line break and a parenthesised gap made of spaces.
        tvQuestionStem.setText("1.【判断题】 不属于社会主义道德建设体系中\n的四德有(           )");
        tvAnswerA.setText("正确");
        tvAnswerB.setText("错误");
        // Both the icon and the text of C and D are set to GONE, so they take no layout space and
        // only two answer rows remain.
        ivAnswerC.setVisibility(View.GONE);
        ivAnswerD.setVisibility(View.GONE);
        tvAnswerC.setVisibility(View.GONE);
        tvAnswerD.setVisibility(View.GONE);
    }
}
