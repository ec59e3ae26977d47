/*
 * Shows one student's answers to a twelve-question homework, one question at a time, with
 * per-option marks, the correct answer, a score and grading controls, all fixed in code. initView
 * writes the "(n/12)" title and calls initUI, which switches on the question number and rewrites
 * the shared option rows, icons, typefaces, colours and visibilities for that question. Tapping
 * the next button increments currentQuestionNumber, rewrites the title and calls initUI again
 * until question 12, where the button is locked. initData fills adapterList with twelve
 * CourseListBean entries in the same order as the initUI cases. The remaining clicks open grading
 * or analysis dialogs.
 */
package com.evtatra.mobileteacher.onclass.oc7_homework.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.bean.CourseListBean;
import com.evtatra.mobileteacher.ui.dialog.AnalysisDialog;
import com.evtatra.mobileteacher.ui.dialog.HomeworkGiveMarkDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看该生作业
 *
 */
public class CheckPersonalHomeworkMarkActivity extends MyActivity {

    /**
     * Icons beside options A to D; initUI swaps their image resource between class_teaching,
     * class_correct and class_error to mark each option for the current question.
     */
    @BindView(R.id.iv_answer_a)
    ImageView ivAnswerA;
    @BindView(R.id.iv_answer_b)
    ImageView ivAnswerB;
    @BindView(R.id.iv_answer_c)
    ImageView ivAnswerC;
    @BindView(R.id.iv_answer_d)
    ImageView ivAnswerD;
    /**
     * Back button; onClick finishes the activity when it is tapped.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_groupmember_user_photo)
    ImageView ivGroupmemberUserPhoto;
    @BindView(R.id.iv_answer_card)
    ImageView ivAnswerCard;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    /**
     * Analysis and knowledge-point entries; both open an AnalysisDialog from onClick, each with
     * its own title.
     */
    @BindView(R.id.ll_analysis)
    LinearLayout llAnalysis;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Container around the question; initUI sets its background to bg_interaction_answer_error
     * when the score shown is 0.0 and to bg_my_white_kuang otherwise.
     */
    @BindView(R.id.ll_interaction_stem)
    LinearLayout llInteractionStem;
    @BindView(R.id.ll_knowledge)
    LinearLayout llKnowledge;
    /**
     * Wrapper for the option rows, hidden for the subjective questions (cases 4 and 7), which show
     * tvZhuguanStuAnswer instead.
     */
    @BindView(R.id.ll_question_option)
    LinearLayout llQuestionOption;
    /**
     * Option rows. They are shared by every question, so each objective case sets all four
     * visibilities again: judgement questions hide C and D, and fill-in questions hide D.
     */
    @BindView(R.id.rl_answer_a)
    RelativeLayout rlAnswerA;
    @BindView(R.id.rl_answer_b)
    RelativeLayout rlAnswerB;
    @BindView(R.id.rl_answer_c)
    RelativeLayout rlAnswerC;
    @BindView(R.id.rl_answer_d)
    RelativeLayout rlAnswerD;
    @BindView(R.id.rl_homework_correct_answer)
    RelativeLayout rlHomeworkCorrectAnswer;
    /**
     * Block that initUI hides for question 7 (ungraded) and question 9 (unanswered), and shows for
     * all the others.
     */
    @BindView(R.id.rl_homework_stu_answer)
    RelativeLayout rlHomeworkStuAnswer;
    @BindView(R.id.stuaccount)
    TextView stuaccount;
    @BindView(R.id.stuname)
    TextView stuname;
    @BindView(R.id.tv_answer_a)
    TextView tvAnswerA;
    @BindView(R.id.tv_answer_b)
    TextView tvAnswerB;
    @BindView(R.id.tv_answer_c)
    TextView tvAnswerC;
    @BindView(R.id.tv_answer_d)
    TextView tvAnswerD;
    @BindView(R.id.tv_corret_answer)
    TextView tvCorretAnswer;
    /**
     * Grading button whose text decides its click behaviour: onClick opens the mark dialog only
     * when the text equals "去评分", which case 7 sets; case 4 sets "完成批改", so the same tap does
     * nothing there.
     */
    @BindView(R.id.tv_give_mark)
    TextView tvGiveMark;
    @BindView(R.id.tv_go_score)
    TextView tvGoScore;
    @BindView(R.id.tv_leave_message_date)
    TextView tvLeaveMessageDate;
    /**
     * Next-question button; once the counter reaches totalQuestionCount it is made unclickable and
     * relabelled, and no code path resets it because the counter never decreases.
     */
    @BindView(R.id.tv_next_question)
    TextView tvNextQuestion;
    @BindView(R.id.tv_question_stem)
    TextView tvQuestionStem;
    /**
     * Remark entry; initUI makes it visible only in case 4, and a tap opens HomeworkGiveMarkDialog
     * with no data passed.
     */
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_stu_answer)
    TextView tvStuAnswer;
    @BindView(R.id.tv_stu_score)
    TextView tvStuScore;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_zhuguan_stu_answer)
    TextView tvZhuguanStuAnswer;
    /**
     * 1-based index of the question on screen, matching the case labels 1 to 12 in initUI; it
     * starts at 1 for initView and is changed only by the next-question click, always by +1.
     */
    private int currentQuestionNumber=1;//下一题的点击事件的计数器
    /**
     * Last question number, used both for the "(n/12)" title and for locking the next button. It
     * has to match the number of initUI cases: the switch has no default, so any number outside 1
     * to 12 leaves the previous question's views on screen unchanged.
     */
    private int totalQuestionCount=12;//截止题号，总题量
    /**
     * Holds the twelve question entries built in initData, one per question in the same order, so
     * entry k-1 describes question k; within this class nothing reads the list after it is filled.
     */
    List<CourseListBean> adapterList = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_personal_homework_mark;
    }

    @Override
    protected void initView() {
        tvTitle.setText("查看个人作业("+currentQuestionNumber+"/"+totalQuestionCount+")");
        initUI(currentQuestionNumber);
    }

    /**
     * The parameter shadows the field of the same name and is the value switched on. Each case
     * writes every shared view it needs, because views keep whatever the previous question set.
     * For example, going from judgement question 3, where C and D are hidden, to subjective
     * question 4 and then fill-in question 5, case 5 must make C visible again and hide D itself.
     * Cases 4 and 7 hide the option wrapper, so they leave the option texts and icons as they
     * were.
     */
    private void initUI(int currentQuestionNumber){
        switch (currentQuestionNumber){
            // Student chose B and the correct answer is D: B is bold, in the error colour, with
            // the class_error icon, A, C and D stay plain, the score is 0.0 and the stem gets the
            // error background. This is the only case besides 11 that shows the question photo.
            case 1://单选题
                // The number is prefixed to the stem, and the embedded \n forces the line break at
                // a fixed spot.
                tvQuestionStem.setText(currentQuestionNumber + ".【单选题】 下图中体现了社会公德的哪些重\n要意义？(           )");
                ivPhoto.setVisibility(View.VISIBLE);//题目图片
                tvZhuguanStuAnswer.setVisibility(View.GONE);//主观题答案
                llQuestionOption.setVisibility(View.VISIBLE);//选项
                rlAnswerA.setVisibility(View.VISIBLE);
                rlAnswerB.setVisibility(View.VISIBLE);
                rlAnswerC.setVisibility(View.VISIBLE);
                rlAnswerD.setVisibility(View.VISIBLE);
                // Each \n followed by spaces indents the wrapped second line so it sits under the
                // option text rather than under the "A、" label.
                tvAnswerA.setText("A、遵守社会公德是维护社会公共生活正常\n       秩序的必要条件。");
                tvAnswerB.setText("B、遵守社会公德是成为一个有道德的人的\n       最基本要求。");
                tvAnswerC.setText("C、社会公德建设是精神文明建设的基础性\n       工程，也是精神文明程度的窗口。");
                tvAnswerD.setText("D、以上都是");
                // Typefaces and colours are reset for all four options because the same TextViews
                // carry the styling left by the previous question.
                tvAnswerA.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvAnswerB.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvAnswerC.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvAnswerD.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvAnswerA.setTextColor(getResources().getColor(R.color.text333));
                tvAnswerB.setTextColor(getResources().getColor(R.color.interaction_answer_error_txtcolor));
                tvAnswerC.setTextColor(getResources().getColor(R.color.text333));
                tvAnswerD.setTextColor(getResources().getColor(R.color.text333));
                ivAnswerA.setImageResource(R.mipmap.class_teaching);
                ivAnswerB.setImageResource(R.mipmap.class_error);
                ivAnswerC.setImageResource(R.mipmap.class_teaching);
                ivAnswerD.setImageResource(R.mipmap.class_teaching);
                tvCorretAnswer.setText("【正确答案】 D");
                rlHomeworkStuAnswer.setVisibility(View.VISIBLE);
                // Remark and completion controls stay hidden for objective questions; only cases 4
                // and 7 show tvGiveMark.
                tvRemark.setVisibility(View.GONE);//评语
                tvGiveMark.setVisibility(View.GONE);//完成批改
                tvStuScore.setText("0.0分");
                llInteractionStem.setBackgroundResource(R.drawable.bg_interaction_answer_error);
                break;
            // Multiple choice with correct answer BCD. A is marked wrong and B and C correct,
            // while D stays plain, so the shown score is 0.0 with the error background.
            case 2://多选题
                tvQuestionStem.setText(currentQuestionNumber + ".【多选题】 不属于社会主义道德建设体系中\n的四德有(           )");
                ivPhoto.setVisibility(View.GONE);
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                llQuestionOption.setVisibility(View.VISIBLE);
                rlAnswerA.setVisibility(View.VISIBLE);
                rlAnswerB.setVisibility(View.VISIBLE);
                rlAnswerC.setVisibility(View.VISIBLE);
                rlAnswerD.setVisibility(View.VISIBLE);
                tvAnswerA.setText("A、社会公德、职业道德、家庭美德、个人品德");
                tvAnswerB.setText("B、公共道德、公民道德、传统美德、个人\n美德");
                tvAnswerC.setText("C、公共道德、集体道德、社会道德、家庭美德");
                tvAnswerD.setText("D、伦理道德、普通道德、社会道德、家庭美德");
                tvAnswerA.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvAnswerB.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvAnswerC.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvAnswerD.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvAnswerA.setTextColor(getResources().getColor(R.color.interaction_answer_error_txtcolor));
                tvAnswerB.setTextColor(getResources().getColor(R.color.interaction_answer));
                tvAnswerC.setTextColor(getResources().getColor(R.color.interaction_answer));
                tvAnswerD.setTextColor(getResources().getColor(R.color.text333));
                ivAnswerA.setImageResource(R.mipmap.class_error);
                ivAnswerB.setImageResource(R.mipmap.class_correct);
                ivAnswerC.setImageResource(R.mipmap.class_correct);
                ivAnswerD.setImageResource(R.mipmap.class_teaching);
                tvCorretAnswer.setText("【正确答案】 BCD");
                rlHomeworkStuAnswer.setVisibility(View.VISIBLE);
                tvRemark.setVisibility(View.GONE);//评语
                tvGiveMark.setVisibility(View.GONE);//完成批改
                tvStuScore.setText("0.0分");
                llInteractionStem.setBackgroundResource(R.drawable.bg_interaction_answer_error);
                break;
            // Judgement question with two options only. C and D are hidden here and shown again by
            // later cases. B ("错误") is marked correct, which matches the correct-answer text, so
            // the score is 10.0 with the plain background.
            case 3://判断题
                tvQuestionStem.setText(currentQuestionNumber + ".【判断题】 不属于社会主义道德建设体系中\n的四德有(           )");
                ivPhoto.setVisibility(View.GONE);
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                llQuestionOption.setVisibility(View.VISIBLE);
                rlAnswerA.setVisibility(View.VISIBLE);
                rlAnswerB.setVisibility(View.VISIBLE);
                rlAnswerC.setVisibility(View.GONE);
                rlAnswerD.setVisibility(View.GONE);
                tvAnswerA.setText("正确");
                tvAnswerB.setText("错误");
                tvAnswerA.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvAnswerB.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvAnswerA.setTextColor(getResources().getColor(R.color.text333));
                tvAnswerB.setTextColor(getResources().getColor(R.color.interaction_answer));
                ivAnswerA.setImageResource(R.mipmap.class_teaching);
                ivAnswerB.setImageResource(R.mipmap.class_correct);
                tvCorretAnswer.setText("【正确答案】 错误");
                rlHomeworkStuAnswer.setVisibility(View.VISIBLE);
                tvRemark.setVisibility(View.GONE);//评语
                tvGiveMark.setVisibility(View.GONE);//完成批改
                tvStuScore.setText("10.0分");
                llInteractionStem.setBackgroundResource(R.drawable.bg_my_white_kuang);
                break;
            // Graded subjective question: the options are hidden, the student's text answer, the
            // remark entry and the grading button are shown, and the score is 8.0.
            case 4://主观题
                tvQuestionStem.setText(currentQuestionNumber + ".【主观题】 联系实际论述人们在社会生活中\n为什么要树立积极进取的人生态度");
                ivPhoto.setVisibility(View.GONE);
                tvZhuguanStuAnswer.setVisibility(View.VISIBLE);
                llQuestionOption.setVisibility(View.GONE);
                tvCorretAnswer.setText("【正确答案】 略");
                rlHomeworkStuAnswer.setVisibility(View.VISIBLE);
                tvRemark.setVisibility(View.VISIBLE);//评语
                tvGiveMark.setVisibility(View.VISIBLE);//完成批改
                // With this text a tap on the grading button does nothing, because onClick reacts
                // only to "去评分".
                tvGiveMark.setText("完成批改");
                tvStuScore.setText("8.0分");
                llInteractionStem.setBackgroundResource(R.drawable.bg_my_white_kuang);
                break;
            // Fill-in question whose three blanks reuse option rows A to C with D hidden. The
            // first blank is marked wrong and the other two correct, and the score is 0.0.
            case 5://填空题
                tvQuestionStem.setText(currentQuestionNumber + ".【填空题】 学风是指人们在学习过程中表现\n出来的(     )、(     )和(     )");
                ivPhoto.setVisibility(View.GONE);
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                llQuestionOption.setVisibility(View.VISIBLE);
                rlAnswerA.setVisibility(View.VISIBLE);
                rlAnswerB.setVisibility(View.VISIBLE);
                rlAnswerC.setVisibility(View.VISIBLE);
                rlAnswerD.setVisibility(View.GONE);
                tvAnswerA.setText("思维方式");
                tvAnswerB.setText("行为方式");
                tvAnswerC.setText("作风");
                tvAnswerA.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvAnswerB.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvAnswerC.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvAnswerA.setTextColor(getResources().getColor(R.color.interaction_answer_error_txtcolor));
                tvAnswerB.setTextColor(getResources().getColor(R.color.interaction_answer));
                tvAnswerC.setTextColor(getResources().getColor(R.color.interaction_answer));
                ivAnswerA.setImageResource(R.mipmap.class_error);
                ivAnswerB.setImageResource(R.mipmap.class_correct);
                ivAnswerC.setImageResource(R.mipmap.class_correct);
                tvCorretAnswer.setText("【正确答案】态度；行为方式；作风");
                rlHomeworkStuAnswer.setVisibility(View.VISIBLE);
                tvRemark.setVisibility(View.GONE);//评语
                tvGiveMark.setVisibility(View.GONE);//完成批改
                tvStuScore.setText("0.0分");
                llInteractionStem.setBackgroundResource(R.drawable.bg_interaction_answer_error);
                break;
            // Same stem as question 1, without the photo. Only D is highlighted and marked
            // correct, matching the correct answer D, so the score is 10.0.
            case 6://单选题
                tvQuestionStem.setText(currentQuestionNumber + ".【单选题】 下图中体现了社会公德的哪些重\n要意义？(           )");
                ivPhoto.setVisibility(View.GONE);
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                llQuestionOption.setVisibility(View.VISIBLE);
                rlAnswerA.setVisibility(View.VISIBLE);
                rlAnswerB.setVisibility(View.VISIBLE);
                rlAnswerC.setVisibility(View.VISIBLE);
                rlAnswerD.setVisibility(View.VISIBLE);
                tvAnswerA.setText("A、遵守社会公德是维护社会公共生活正常\n       秩序的必要条件。");
                tvAnswerB.setText("B、遵守社会公德是成为一个有道德的人的\n       最基本要求。");
                tvAnswerC.setText("C、社会公德建设是精神文明建设的基础性\n       工程，也是精神文明程度的窗口。");
                tvAnswerD.setText("D、以上都是");
                tvAnswerA.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvAnswerB.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvAnswerC.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvAnswerD.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvAnswerA.setTextColor(getResources().getColor(R.color.text333));
                tvAnswerB.setTextColor(getResources().getColor(R.color.text333));
                tvAnswerC.setTextColor(getResources().getColor(R.color.text333));
                tvAnswerD.setTextColor(getResources().getColor(R.color.interaction_answer));
                ivAnswerA.setImageResource(R.mipmap.class_teaching);
                ivAnswerB.setImageResource(R.mipmap.class_teaching);
                ivAnswerC.setImageResource(R.mipmap.class_teaching);
                ivAnswerD.setImageResource(R.mipmap.class_correct);
                tvCorretAnswer.setText("【正确答案】 D");
                rlHomeworkStuAnswer.setVisibility(View.VISIBLE);
                tvRemark.setVisibility(View.GONE);//评语
                tvGiveMark.setVisibility(View.GONE);//完成批改
                tvStuScore.setText("10.0分");
                llInteractionStem.setBackgroundResource(R.drawable.bg_my_white_kuang);
                break;
            // Ungraded subjective question: the student answer block and the remark are hidden,
            // and the grading button reads "去评分", so tapping it opens HomeworkGiveMarkDialog.
            // tvStuScore is not written in this case.
            case 7://主观题
                tvQuestionStem.setText(currentQuestionNumber + ".【主观题】 联系实际论述人们在社会生活中\n为什么要树立积极进取的人生态度");
                ivPhoto.setVisibility(View.GONE);
                tvZhuguanStuAnswer.setVisibility(View.VISIBLE);
                llQuestionOption.setVisibility(View.GONE);
                tvCorretAnswer.setText("【正确答案】 略");
                rlHomeworkStuAnswer.setVisibility(View.GONE);
                tvRemark.setVisibility(View.GONE);//评语
                tvGiveMark.setVisibility(View.VISIBLE);//完成批改
                tvGiveMark.setText("去评分");
                llInteractionStem.setBackgroundResource(R.drawable.bg_my_white_kuang);
                break;
            // Single choice where only B is highlighted and marked correct, matching the correct
            // answer B, so the score is 10.0.
            case 8://单选题
                tvQuestionStem.setText(currentQuestionNumber + ".【单选题】 下图中体现了社会公德的哪些重\n要意义？(           )");
                ivPhoto.setVisibility(View.GONE);
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                llQuestionOption.setVisibility(View.VISIBLE);
                rlAnswerA.setVisibility(View.VISIBLE);
                rlAnswerB.setVisibility(View.VISIBLE);
                rlAnswerC.setVisibility(View.VISIBLE);
                rlAnswerD.setVisibility(View.VISIBLE);
                tvAnswerA.setText("A、遵守社会公德是维护社会公共生活正常\n       秩序的必要条件。");
                tvAnswerB.setText("B、遵守社会公德是成为一个有道德的人的\n       最基本要求。");
                tvAnswerC.setText("C、社会公德建设是精神文明建设的基础性\n       工程，也是精神文明程度的窗口。");
                tvAnswerD.setText("D、以上都是");
                tvAnswerA.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvAnswerB.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvAnswerC.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvAnswerD.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvAnswerA.setTextColor(getResources().getColor(R.color.text333));
                tvAnswerB.setTextColor(getResources().getColor(R.color.interaction_answer));
                tvAnswerC.setTextColor(getResources().getColor(R.color.text333));
                tvAnswerD.setTextColor(getResources().getColor(R.color.text333));
                ivAnswerA.setImageResource(R.mipmap.class_teaching);
                ivAnswerB.setImageResource(R.mipmap.class_correct);
                ivAnswerC.setImageResource(R.mipmap.class_teaching);
                ivAnswerD.setImageResource(R.mipmap.class_teaching);
                tvCorretAnswer.setText("【正确答案】 B");
                rlHomeworkStuAnswer.setVisibility(View.VISIBLE);
                tvRemark.setVisibility(View.GONE);//评语
                tvGiveMark.setVisibility(View.GONE);//完成批改
                tvStuScore.setText("10.0分");
                llInteractionStem.setBackgroundResource(R.drawable.bg_my_white_kuang);
                break;
            // Unanswered question: every option is plain with the class_teaching icon and the
            // student answer block is hidden; this matches entry 9's "未作答" status in initData.
            case 9://未作答单选题
                tvQuestionStem.setText(currentQuestionNumber + ".【单选题】 下图中体现了社会公德的哪些重\n要意义？(           )");
                ivPhoto.setVisibility(View.GONE);
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                llQuestionOption.setVisibility(View.VISIBLE);
                rlAnswerA.setVisibility(View.VISIBLE);
                rlAnswerB.setVisibility(View.VISIBLE);
                rlAnswerC.setVisibility(View.VISIBLE);
                rlAnswerD.setVisibility(View.VISIBLE);
                tvAnswerA.setText("A、遵守社会公德是维护社会公共生活正常\n       秩序的必要条件。");
                tvAnswerB.setText("B、遵守社会公德是成为一个有道德的人的\n       最基本要求。");
                tvAnswerC.setText("C、社会公德建设是精神文明建设的基础性\n       工程，也是精神文明程度的窗口。");
                tvAnswerD.setText("D、以上都是");
                tvAnswerA.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvAnswerB.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvAnswerC.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvAnswerD.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvAnswerA.setTextColor(getResources().getColor(R.color.text333));
                tvAnswerB.setTextColor(getResources().getColor(R.color.text333));
                tvAnswerC.setTextColor(getResources().getColor(R.color.text333));
                tvAnswerD.setTextColor(getResources().getColor(R.color.text333));
                ivAnswerA.setImageResource(R.mipmap.class_teaching);
                ivAnswerB.setImageResource(R.mipmap.class_teaching);
                ivAnswerC.setImageResource(R.mipmap.class_teaching);
                ivAnswerD.setImageResource(R.mipmap.class_teaching);
                tvCorretAnswer.setText("【正确答案】 A");
                rlHomeworkStuAnswer.setVisibility(View.GONE);
                tvRemark.setVisibility(View.GONE);//评语
                tvGiveMark.setVisibility(View.GONE);//完成批改
                tvStuScore.setText("10.0分");
                llInteractionStem.setBackgroundResource(R.drawable.bg_my_white_kuang);
                break;
            // Judgement question where A ("正确") is marked wrong while the correct answer is "错误",
            // giving 0.0 and the error background.
            case 10://判断题
                tvQuestionStem.setText(currentQuestionNumber + ".【判断题】 不属于社会主义道德建设体系中\n的四德有(           )");
                ivPhoto.setVisibility(View.GONE);
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                llQuestionOption.setVisibility(View.VISIBLE);
                rlAnswerA.setVisibility(View.VISIBLE);
                rlAnswerB.setVisibility(View.VISIBLE);
                rlAnswerC.setVisibility(View.GONE);
                rlAnswerD.setVisibility(View.GONE);
                tvAnswerA.setText("正确");
                tvAnswerB.setText("错误");
                tvAnswerA.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvAnswerB.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvAnswerA.setTextColor(getResources().getColor(R.color.interaction_answer_error_txtcolor));
                tvAnswerB.setTextColor(getResources().getColor(R.color.text333));
                ivAnswerA.setImageResource(R.mipmap.class_error);
                ivAnswerB.setImageResource(R.mipmap.class_teaching);
                tvCorretAnswer.setText("【正确答案】 错误");
                rlHomeworkStuAnswer.setVisibility(View.VISIBLE);
                tvRemark.setVisibility(View.GONE);//评语
                tvGiveMark.setVisibility(View.GONE);//完成批改
                tvStuScore.setText("0.0分");
                llInteractionStem.setBackgroundResource(R.drawable.bg_interaction_answer_error);
                break;
            // Multiple choice with the photo shown; B, C and D are all marked correct, matching
            // BCD, so the score is 10.0.
            case 11://多选题
                tvQuestionStem.setText(currentQuestionNumber + ".【多选题】 不属于社会主义道德建设体系中\n的四德有(           )");
                ivPhoto.setVisibility(View.VISIBLE);
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                llQuestionOption.setVisibility(View.VISIBLE);
                rlAnswerA.setVisibility(View.VISIBLE);
                rlAnswerB.setVisibility(View.VISIBLE);
                rlAnswerC.setVisibility(View.VISIBLE);
                rlAnswerD.setVisibility(View.VISIBLE);
                tvAnswerA.setText("A、社会公德、职业道德、家庭美德、个人\n品德");
                tvAnswerB.setText("B、公共道德、公民道德、传统美德、个人\n美德");
                tvAnswerC.setText("C、公共道德、集体道德、社会道德、家庭美德");
                tvAnswerD.setText("D、伦理道德、普通道德、社会道德、家庭\n美德");
                tvAnswerA.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvAnswerB.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvAnswerC.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvAnswerD.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                tvAnswerA.setTextColor(getResources().getColor(R.color.text333));
                tvAnswerB.setTextColor(getResources().getColor(R.color.interaction_answer));
                tvAnswerC.setTextColor(getResources().getColor(R.color.interaction_answer));
                tvAnswerD.setTextColor(getResources().getColor(R.color.interaction_answer));
                ivAnswerA.setImageResource(R.mipmap.class_teaching);
                ivAnswerB.setImageResource(R.mipmap.class_correct);
                ivAnswerC.setImageResource(R.mipmap.class_correct);
                ivAnswerD.setImageResource(R.mipmap.class_correct);
                tvCorretAnswer.setText("【正确答案】 BCD");
                rlHomeworkStuAnswer.setVisibility(View.VISIBLE);
                tvRemark.setVisibility(View.GONE);//评语
                tvGiveMark.setVisibility(View.GONE);//完成批改
                tvStuScore.setText("10.0分");
                llInteractionStem.setBackgroundResource(R.drawable.bg_my_white_kuang);
                break;
            // Fill-in question with all three blanks marked correct, so the score is 10.0 with the
            // plain background.
            case 12://填空题
                tvQuestionStem.setText(currentQuestionNumber + ".【填空题】 学风是指人们在学习过程中表现\n出来的(     )、(     )和(     )");
                ivPhoto.setVisibility(View.GONE);
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                llQuestionOption.setVisibility(View.VISIBLE);
                rlAnswerA.setVisibility(View.VISIBLE);
                rlAnswerB.setVisibility(View.VISIBLE);
                rlAnswerC.setVisibility(View.VISIBLE);
                rlAnswerD.setVisibility(View.GONE);
                tvAnswerA.setText("思维方式");
                tvAnswerB.setText("行为方式");
                tvAnswerC.setText("作风");
                tvAnswerA.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvAnswerB.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvAnswerC.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvAnswerA.setTextColor(getResources().getColor(R.color.interaction_answer));
                tvAnswerB.setTextColor(getResources().getColor(R.color.interaction_answer));
                tvAnswerC.setTextColor(getResources().getColor(R.color.interaction_answer));
                ivAnswerA.setImageResource(R.mipmap.class_correct);
                ivAnswerB.setImageResource(R.mipmap.class_correct);
                ivAnswerC.setImageResource(R.mipmap.class_correct);
                tvCorretAnswer.setText("【正确答案】态度；行为方式；作风");
                rlHomeworkStuAnswer.setVisibility(View.VISIBLE);
                tvRemark.setVisibility(View.GONE);//评语
                tvGiveMark.setVisibility(View.GONE);//完成批改
                tvStuScore.setText("10.0分");
                llInteractionStem.setBackgroundResource(R.drawable.bg_my_white_kuang);
                break;
        }
    }


    /**
     * Builds one bean per question, in question order. courseInfo holds the number as a string,
     * courseStatus the answer state, courseName the question type, plus a boolean changeFlag.
     * Entry 7's "未评分" and entry 9's "未作答" line up with the ungraded and unanswered cases in
     * initUI.
     */
    @Override
    protected void initData() {
        CourseListBean courseListBean1 = new CourseListBean();
        courseListBean1.setCourseInfo("1");
        courseListBean1.setCourseStatus("已作答");
        courseListBean1.setCourseName("单选题");
        courseListBean1.setChangeFlag(false);

        CourseListBean courseListBean2 = new CourseListBean();
        courseListBean2.setCourseInfo("2");
        courseListBean2.setCourseStatus("已作答");
        courseListBean2.setCourseName("多选题");
        courseListBean2.setChangeFlag(false);

        CourseListBean courseListBean3 = new CourseListBean();
        courseListBean3.setCourseInfo("3");
        courseListBean3.setCourseStatus("已作答");
        courseListBean3.setCourseName("判断题");
        courseListBean3.setChangeFlag(true);

        CourseListBean courseListBean4 = new CourseListBean();
        courseListBean4.setCourseInfo("4");
        courseListBean4.setCourseStatus("已作答");
        courseListBean4.setCourseName("主观题");
        courseListBean4.setChangeFlag(true);

        CourseListBean courseListBean5 = new CourseListBean();
        courseListBean5.setCourseInfo("5");
        courseListBean5.setCourseStatus("已作答");
        courseListBean5.setCourseName("填空题");
        courseListBean5.setChangeFlag(false);

        CourseListBean courseListBean6 = new CourseListBean();
        courseListBean6.setCourseInfo("6");
        courseListBean6.setCourseStatus("已作答");
        courseListBean6.setCourseName("单选题");
        courseListBean6.setChangeFlag(true);

        CourseListBean courseListBean7 = new CourseListBean();
        courseListBean7.setCourseInfo("7");
        courseListBean7.setCourseStatus("未评分");
        courseListBean7.setCourseName("主观题");
        courseListBean7.setChangeFlag(true);

        CourseListBean courseListBean8 = new CourseListBean();
        courseListBean8.setCourseInfo("8");
        courseListBean8.setCourseStatus("已作答");
        courseListBean8.setCourseName("单选题");
        courseListBean8.setChangeFlag(true);

        CourseListBean courseListBean9 = new CourseListBean();
        courseListBean9.setCourseInfo("9");
        courseListBean9.setCourseStatus("未作答");
        courseListBean9.setCourseName("单选题");
        courseListBean9.setChangeFlag(true);

        CourseListBean courseListBean10 = new CourseListBean();
        courseListBean10.setCourseInfo("10");
        courseListBean10.setCourseStatus("已作答");
        courseListBean10.setCourseName("判断题");
        courseListBean10.setChangeFlag(false);

        CourseListBean courseListBean11 = new CourseListBean();
        courseListBean11.setCourseInfo("11");
        courseListBean11.setCourseStatus("已作答");
        courseListBean11.setCourseName("多选题");
        courseListBean11.setChangeFlag(true);

        CourseListBean courseListBean12 = new CourseListBean();
        courseListBean12.setCourseInfo("12");
        courseListBean12.setCourseStatus("已作答");
        courseListBean12.setCourseName("填空题");
        courseListBean12.setChangeFlag(true);


        // Insertion order fixes the list index, so question k is at index k-1; reordering these
        // lines would break that match with initUI's numbering.
        adapterList.add(courseListBean1);
        adapterList.add(courseListBean2);
        adapterList.add(courseListBean3);
        adapterList.add(courseListBean4);
        adapterList.add(courseListBean5);
        adapterList.add(courseListBean6);
        adapterList.add(courseListBean7);
        adapterList.add(courseListBean8);
        adapterList.add(courseListBean9);
        adapterList.add(courseListBean10);
        adapterList.add(courseListBean11);
        adapterList.add(courseListBean12);
    }

    /**
     * ButterKnife routes taps on these seven bound views to this one method, which branches on the
     * view id.
     */
    @OnClick({R.id.tv_remark, R.id.iv_back, R.id.iv_answer_card, R.id.tv_give_mark, R.id.tv_next_question, R.id.ll_analysis, R.id.ll_knowledge})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回
                finish();
                break;

            case R.id.tv_remark://评语
                // Opens the mark dialog without passing any question or score; the tap is only
                // possible while tvRemark is visible, which initUI allows in case 4 alone.
                new HomeworkGiveMarkDialog.Builder(CheckPersonalHomeworkMarkActivity.this).show();
                break;
            case R.id.tv_give_mark://完成批改
                // The check compares the on-screen label rather than the question number, so
                // changing the text set in initUI changes whether the dialog opens.
                if (tvGiveMark.getText().toString().equals("去评分")) {
                    new HomeworkGiveMarkDialog.Builder(CheckPersonalHomeworkMarkActivity.this).show();
                }
                break;
            case R.id.tv_next_question://下一题
                // The counter is incremented before the comparison, so the click that reaches the
                // last question both renders it and locks the button. Trace: at 11 a tap gives 12,
                // which equals totalQuestionCount, so the label becomes "这是最后一题", the background
                // turns the fixed #b1b4fc colour and question 12 is drawn.
                currentQuestionNumber++;
                if (currentQuestionNumber == totalQuestionCount) {//已到最后一题
                    // Making the view unclickable stops further taps from reaching this handler,
                    // which keeps the counter from going past 12, a value initUI has no case for.
                    tvNextQuestion.setClickable(false);
                    tvNextQuestion.setText("这是最后一题");
                    tvNextQuestion.setBackgroundColor(Color.parseColor("#b1b4fc"));
                    tvTitle.setText("查看个人作业("+currentQuestionNumber+"/"+totalQuestionCount+")");
                    initUI(currentQuestionNumber);
                }else{
                    // For 2 to 11 the button stays clickable, and the title and content move on to
                    // the new number; both branches call initUI so the screen always matches the
                    // counter.
                    tvNextQuestion.setClickable(true);
                    tvTitle.setText("查看个人作业("+currentQuestionNumber+"/"+totalQuestionCount+")");
                    initUI(currentQuestionNumber);
                }
                break;
            case R.id.ll_analysis://解析
                // The builder gets only a title, so the analysis and knowledge-point dialogs
                // differ here only in the title text.
                new AnalysisDialog.Builder(CheckPersonalHomeworkMarkActivity.this)
                        .setTitle("解析")
                        .show();
                break;
            case R.id.ll_knowledge://知识点
                new AnalysisDialog.Builder(CheckPersonalHomeworkMarkActivity.this)
                        .setTitle("知识点")
                        .show();
                break;

            // Ids without a case are ignored; each id in the @OnClick list has its own case, and
            // tv_give_mark's case may still do nothing, depending on its label.
            default:
                break;
        }
    }
}
