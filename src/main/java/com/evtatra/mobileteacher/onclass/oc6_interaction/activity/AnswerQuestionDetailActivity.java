/*
 * Shows the result of one answered question, where each answer row gets a marker icon, color and
 * weight saying whether it was picked wrongly, picked correctly or left alone. The question kind
 * comes from the "questionType" intent extra, which initView maps to a case number for initUI.
 * initUI then fills the stem, the options and the correct-answer line with fixed sample text and
 * sets the stem block's background.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.activity;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyActivity;

/**
 * 答题详情
 *
 */
public class AnswerQuestionDetailActivity extends MyActivity {
    /**
     * These fields are filled by AnswerQuestionDetailActivity_ViewBinding from the layout that
     * getLayoutId returns, so each id must exist there. They become null again after unbinding.
     */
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
    @BindView(R.id.ll_interaction_stem)
    LinearLayout llInteractionStem;
    @BindView(R.id.tv_question_stem)
    TextView tvQuestionStem;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_corret_answer)
    TextView tvCorretAnswer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_question_detail;
    }

    @Override
    protected void initView() {
        //1:单选错误   2:单选正确   3:多选错误   4:判断错误    5:填空错误
        String questionType = getIntent().getStringExtra("questionType");
        // The extra must be one of the five Chinese labels: single-choice wrong, single-choice
        // correct, multiple-choice wrong, true/false wrong and fill-in wrong. A null extra makes
        // the String switch throw NullPointerException, and any other label leaves the layout as
        // inflated.
        switch (questionType) {
            case "单选错误":
                initUI(1);
                break;
            case "单选正确":
                initUI(2);
                break;
            case "多选错误":
                initUI(3);
                break;
            case "判断错误":
                initUI(4);
                break;
            case "填空错误":
                initUI(5);
                break;
        }
    }

    /**
     * Case numbers follow the order of the labels in initView, 1 to 5. Icons act as markers:
     * class_error for a wrong pick, class_correct for a right one, and class_teaching for an
     * untouched option. Error and correct rows also get a matching text color and bold type.
     */
    private void initUI(int flat) {
        switch (flat) {
            case 1:

                ivAnswerA.setImageResource(R.mipmap.class_teaching);
                ivAnswerC.setImageResource(R.mipmap.class_teaching);
                ivAnswerD.setImageResource(R.mipmap.class_teaching);

                ivAnswerB.setImageResource(R.mipmap.class_error);
                tvAnswerB.setTextColor(getResources().getColor(R.color.interaction_answer_error_txtcolor));
                tvAnswerB.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                //设置题干
                tvQuestionStem.setText("1.【单选题】 下图中体现了社会公德的哪些重\n要意义？(           )");
                tvAnswerA.setText("A、遵守社会公德是维护社会公共生活正常\n       秩序的必要条件。");
                tvAnswerB.setText("B、遵守社会公德是成为一个有道德的人的\n       最基本要求。");
                tvAnswerC.setText("C、社会公德建设是精神文明建设的基础性\n       工程，也是精神文明程度的窗口。");
                tvAnswerD.setText("D、以上都是");

                // The error background on the stem block flags a wrongly answered question; case 2
                // uses the plain white box instead.
                llInteractionStem.setBackgroundResource(R.drawable.bg_interaction_answer_error);

                break;
            // For a correctly answered single choice, only D is marked, and the stem keeps the
            // photo and the plain background.
            case 2:
                ivAnswerA.setImageResource(R.mipmap.class_teaching);
                ivAnswerC.setImageResource(R.mipmap.class_teaching);
                ivAnswerB.setImageResource(R.mipmap.class_teaching);
                ivAnswerD.setImageResource(R.mipmap.class_correct);
                tvAnswerD.setTextColor(getResources().getColor(R.color.interaction_answer));
                tvAnswerD.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                //设置题干
                tvQuestionStem.setText("1.【单选题】 下图中体现了社会公德的哪些重\n要意义？(           )");
                tvAnswerA.setText("A、遵守社会公德是维护社会公共生活正常\n       秩序的必要条件。");
                tvAnswerB.setText("B、遵守社会公德是成为一个有道德的人的\n       最基本要求。");
                tvAnswerC.setText("C、社会公德建设是精神文明建设的基础性\n       工程，也是精神文明程度的窗口。");
                tvAnswerD.setText("D、以上都是");

                llInteractionStem.setBackgroundResource(R.drawable.bg_my_white_kuang);
                break;
            // For multiple choice, the photo is hidden, A is marked wrong, B and C are marked
            // right, and the footer lists the correct letters.
            case 3:
                ivPhoto.setVisibility(View.GONE);

                ivAnswerA.setImageResource(R.mipmap.class_error);
                ivAnswerC.setImageResource(R.mipmap.class_correct);
                ivAnswerB.setImageResource(R.mipmap.class_correct);
                ivAnswerD.setImageResource(R.mipmap.class_teaching);

                tvAnswerA.setTextColor(getResources().getColor(R.color.interaction_answer_error_txtcolor));
                tvAnswerB.setTextColor(getResources().getColor(R.color.interaction_answer));
                tvAnswerC.setTextColor(getResources().getColor(R.color.interaction_answer));

                tvAnswerA.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvAnswerB.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvAnswerC.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                //设置题干
                tvQuestionStem.setText("1.【多选题】 不属于社会主义道德建设体系中\n的四德有(           )");
                tvAnswerA.setText("A、社会公德、职业道德、家庭美德、个人品德");
                tvAnswerB.setText("B、公共道德、公民道德、传统美德、个人\n美德");
                tvAnswerC.setText("C、公共道德、集体道德、社会道德、家庭美德");
                tvAnswerD.setText("D、伦理道德、普通道德、社会道德、家庭美德");


                //设置底部解析看到
                tvCorretAnswer.setText("【正确答案】 BCD");


                llInteractionStem.setBackgroundResource(R.drawable.bg_interaction_answer_error);

                break;
            // True/false has only two options, so the C and D rows are hidden and only A is
            // styled, as the wrong pick.
            case 4:
                ivPhoto.setVisibility(View.GONE);

                ivAnswerA.setImageResource(R.mipmap.class_error);
                ivAnswerB.setImageResource(R.mipmap.class_teaching);

                tvAnswerA.setTextColor(getResources().getColor(R.color.interaction_answer_error_txtcolor));
                tvAnswerA.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                //设置题干
                tvQuestionStem.setText("1.【判断题】 不属于社会主义道德建设体系中\n的四德有(           )");
                tvAnswerA.setText("正确");
                tvAnswerB.setText("错误");


                // GONE removes these rows from the layout rather than only hiding them, so no
                // empty space is left below the two remaining options.
                ivAnswerC.setVisibility(View.GONE);
                ivAnswerD.setVisibility(View.GONE);
                tvAnswerC.setVisibility(View.GONE);
                tvAnswerD.setVisibility(View.GONE);

                //设置底部解析看到
                tvCorretAnswer.setText("【正确答案】 错误");


                llInteractionStem.setBackgroundResource(R.drawable.bg_interaction_answer_error);


                break;
            // For fill-in, rows A to C show the three submitted blanks, with the first marked
            // wrong and the other two right. Row D is hidden because there are only three blanks.
            case 5:
                ivPhoto.setVisibility(View.GONE);

                ivAnswerA.setImageResource(R.mipmap.class_error);
                ivAnswerB.setImageResource(R.mipmap.class_correct);
                ivAnswerC.setImageResource(R.mipmap.class_correct);


                tvAnswerA.setTextColor(getResources().getColor(R.color.interaction_answer_error_txtcolor));

                tvAnswerB.setTextColor(getResources().getColor(R.color.interaction_answer));
                tvAnswerC.setTextColor(getResources().getColor(R.color.interaction_answer));

                tvAnswerA.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvAnswerB.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvAnswerC.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                //设置题干
                tvQuestionStem.setText("1.【填空题】 学风是指人们在学习过程中表现\n出来的(     )、(     )和(     )");
                tvAnswerA.setText("思维方式");
                tvAnswerB.setText("行为方式");
                tvAnswerC.setText("作风");
                ivAnswerD.setVisibility(View.GONE);
                tvAnswerD.setVisibility(View.GONE);
                //设置底部解析看到
                tvCorretAnswer.setText("【正确答案】态度；行为方式；作风");

                llInteractionStem.setBackgroundResource(R.drawable.bg_interaction_answer_error);

                break;
        }
    }

    @Override
    protected void initData() {

    }
}
