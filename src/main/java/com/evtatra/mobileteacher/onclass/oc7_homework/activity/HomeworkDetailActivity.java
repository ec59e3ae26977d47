/*
 * Shows one homework assignment question by question, for viewing only. initView reads the
 * homework id from the launching Intent and hides the grading controls. initData attaches the
 * option adapter and asks the server for the homework detail, whose response fills questionList
 * and totalQuestionCount. initHomeWorkUI then draws the question at the 1-based position
 * currentQuestionNumber, laying it out by its numeric type id. The next-question button and the
 * answer-card dialog both move that shared counter, refresh the title and redraw, so they depend
 * on the list fetched earlier; before the response arrives the list is empty and the total is
 * zero.
 */
package com.evtatra.mobileteacher.onclass.oc7_homework.activity;

import android.graphics.Color;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.hjq.base.BaseDialog;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.onclass.oc6_interaction.adapter.OptionListAdapter;
import com.evtatra.mobileteacher.onclass.oc6_interaction.bean.QtQuestionVosBean;
import com.evtatra.mobileteacher.onclass.oc6_interaction.bean.QuestionDetailsBean;
import com.evtatra.mobileteacher.onclass.oc7_homework.bean.HomeWorkDetailBean;
import com.evtatra.mobileteacher.ui.dialog.HomeworkGiveMarkDialog;
import com.evtatra.mobileteacher.ui.dialog.MarkCardDialog;
import com.evtatra.mobileteacher.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen built on MyActivity: getLayoutId supplies the layout, then initView and initData run.
 * ButterKnife binds the fields below to views with the matching ids.
 */
public class HomeworkDetailActivity extends MyActivity {

    @BindView(R.id.iv_back)
    ImageView               ivBack;
    @BindView(R.id.tv_title)
    TextView                tvTitle;
    @BindView(R.id.iv_answer_card)
    ImageView               ivAnswerCard;
    @BindView(R.id.ll_bottom)
    LinearLayout            llBottom;
    @BindView(R.id.tv_next_question)
    TextView                tvNextQuestion;
    @BindView(R.id.tv_question_stem)
    TextView                tvQuestionStem;

    @BindView(R.id.optionRecyclerView)
    RecyclerView            optionRecyclerView;
    @BindView(R.id.rl_correct_status)
    RelativeLayout          rlCorrectStatus;
    @BindView(R.id.tv_corret_answer)
    TextView                tvCorretAnswer;
    @BindView(R.id.tv_stu_answer)
    TextView                tvStuAnswer;
    @BindView(R.id.tv_remark)
    TextView                tvRemark;
    @BindView(R.id.tv_give_mark)
    TextView                tvGiveMark;
    @BindView(R.id.ll_knowledge)
    LinearLayout            llKnowledge;
    @BindView(R.id.ll_analysis)
    LinearLayout            llAnalysis;
    @BindView(R.id.ll_interaction_stem)
    LinearLayout            llInteractionStem;
    @BindView(R.id.iv_groupmember_user_photo)
    ImageView               ivGroupmemberUserPhoto;
    @BindView(R.id.stuname)
    TextView                stuname;
    @BindView(R.id.stuaccount)
    TextView                stuaccount;
    @BindView(R.id.rl_personal_info)
    RelativeLayout          rlPersonalInfo;
    @BindView(R.id.ll_all_view)
    LinearLayout            llAllView;
    @BindView(R.id.tv_leave_message_date)
    TextView                tvLeaveMessageDate;
    @BindView(R.id.rl_homework_stu_answer)
    RelativeLayout          rlHomeworkStuAnswer;
    @BindView(R.id.rl_homework_correct_answer)
    RelativeLayout          rlHomeworkCorrectAnswer;
    @BindView(R.id.tv_zhuguan_stu_answer)
    TextView                tvZhuguanStuAnswer;
    @BindView(R.id.rl_question_option)
    RelativeLayout          rlQuestionOption;
    @BindView(R.id.tv_stu_score)
    TextView                tvStuScore;
    @BindView(R.id.tv_go_score)
    TextView                tvGoScore;
    /**
     * 1-based position of the question on screen. initHomeWorkUI reads questionList at
     * currentQuestionNumber - 1, so 1 maps to the first element. The next button raises it by one,
     * and the answer card sets it to the chosen index + 1.
     */
    private int                currentQuestionNumber = 1;
    /**
     * Stays 0 until a successful detail response sets it to the list size. Both navigation paths
     * compare the counter with it to detect the last question.
     */
    private int                totalQuestionCount;

    //解析RecyclerView布局和数据展示
    OptionListAdapter          adapter;

    /**
     * Replaced by the server's question list on success. The same list is handed to the
     * answer-card dialog, so the dialog and this screen index the same questions.
     */
    List<QtQuestionVosBean>    questionList          = new ArrayList<>();
    Gson                       gson                  = new Gson();
    /**
     * Read from the "homeWorkId" extra in initView and sent under the key "homeworkId". initView
     * therefore has to run before initData issues the request.
     */
    String                     homeworkId;
    RecyclerView recycler_view;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_personal_homework_mark_new;
    }

    @Override
    protected void initView() {
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        // The grading button, student info panel and correct-status panel start hidden because
        // this screen only shows questions and answers.
        tvGiveMark.setVisibility(View.GONE);
        homeworkId = getIntent().getStringExtra("homeWorkId");
        rlPersonalInfo.setVisibility(View.GONE);
        rlCorrectStatus.setVisibility(View.GONE);
        // Placeholder counter until the question count is known from the response.
        tvTitle.setText("查看作业(0/0)");
        // Created here so that initData can attach it to optionRecyclerView before any data
        // exists.
        adapter = new OptionListAdapter(this);
    }



    @Override
    protected void initData() {
        // The adapter is attached before the request, so later setData calls from initHomeWorkUI
        // refresh a list that is already on screen.
        optionRecyclerView.setAdapter(adapter);
        getHomeWorkDetail();
    }

    /**
     * 作业详情
     */
    private void getHomeWorkDetail() {
        // Every callback branch below ends in showComplete, which takes down this loading state
        // whether the call succeeds, returns nothing or fails.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("homeworkId", homeworkId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("葫芦娃反馈地址1", Common.nWebSite);
        Log.e("葫芦娃反馈地址3", homeworkId);
        // The body is the JSON text of dataobj, a single "homeworkId" field. Retrofit on Android
        // delivers these callbacks on the main thread, which is why they can touch views directly.
        MyApplication.getInstance().getInterfaces().queryHomeWorkDetail(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.e("孙策反馈", String.valueOf(response.body()));
                if (response != null && response.body() != null) {
                    showComplete();
                    try {
                        // The response is an envelope with "code", "msg" and "data". A missing
                        // code or msg makes getInt or getString throw, and the catch below hides
                        // the content and toasts the exception message.
                        JSONObject jsonObject = new JSONObject(response.body());
                        int code = jsonObject.getInt("code");
                        String msg = jsonObject.getString("msg");
                        // Only code 200 counts as success; any other code hides the content and
                        // shows the server's msg.
                        if (code == 200) {
                            llAllView.setVisibility(View.VISIBLE);
                            //作业信息实体
                            HomeWorkDetailBean homeWorkDetailBean = JSON.parseObject(jsonObject.getJSONObject("data").toString(), HomeWorkDetailBean.class);

                            questionList = homeWorkDetailBean.getQtQuestionVos();
                            Log.e("川陕总督1", new Gson().toJson(questionList));
                            Log.e("川陕总督2", new Gson().toJson(homeWorkDetailBean));
                            // The title becomes a position/total counter. For example, with 5
                            // questions it reads "查看作业(1/5)", since currentQuestionNumber starts
                            // at 1.
                            totalQuestionCount = questionList.size();
                            tvTitle.setText("查看作业(" + currentQuestionNumber + "/" + totalQuestionCount + ")");
                            // With one question or none there is nothing to advance to, so the
                            // next button is made unclickable, relabelled as the last question and
                            // given the lighter colour.
                            if (questionList.size() <= 1) {
                                tvNextQuestion.setClickable(false);
                                tvNextQuestion.setText("这是最后一题");
                                tvNextQuestion.setBackgroundColor(Color.parseColor("#b1b4fc"));
                                tvTitle.setText("查看作业(" + currentQuestionNumber + "/" + totalQuestionCount + ")");
                            }
                            //更新界面数据
                            if (totalQuestionCount > 0) {
                                initHomeWorkUI(currentQuestionNumber);
                            } else {
                                llAllView.setVisibility(View.GONE);
                                toast(msg);
                            }
                        } else {
                            llAllView.setVisibility(View.GONE);
                            toast(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        llAllView.setVisibility(View.GONE);
                        toast(e.getMessage());
                    }
                } else {
                    // A null response or empty body is treated like a failure: the content is
                    // hidden before loading ends.
                    llAllView.setVisibility(View.GONE);
                    toast("");
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Network or conversion failure hides the content and shows the throwable's
                // message.
                llAllView.setVisibility(View.GONE);
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    /**
     * 更新题目界面
     *
     * @param currentQuestionNumber 从1开始的题号
     */
    private void initHomeWorkUI(int currentQuestionNumber) {
        // Converts the 1-based number to a list index; question 3 reads get(2). A number beyond
        // the list size throws, so callers keep it within 1..totalQuestionCount.
        QtQuestionVosBean questionVosBean = questionList.get(currentQuestionNumber - 1);
        //题目类型
        String questionType = questionVosBean.getTypeId();
        //题目标题
        String questionTrunk = Html.fromHtml(questionVosBean.getQuestionTrunk()).toString().replace("\t", "").replace("\n", "");
        Log.e("实际答案等于", questionVosBean.getAnswer() + "结果");


        //题目正确答案
        String answer = Html.fromHtml(questionVosBean.getAnswer()).toString();
        Log.e("实际答案等于转换后", questionVosBean.getAnswer() + "结果");
       // Html.fromHtml drops markup and decodes entities, and removing tabs and newlines keeps the
       // answer on one line, including the line breaks fromHtml adds after paragraphs.
       answer = answer.replace("\t", "").replace("\n", "");
        //题目选项列表
        List<QuestionDetailsBean> questionDetailsBean = questionVosBean.getQuestionDetails();
        Log.e("类别破案", "=>" + questionType + "<答案==" + answer);
        // The type id arrives as a string and is parsed here; a non-numeric id throws
        // NumberFormatException. Any id not listed, such as 5, reaches default and leaves the
        // views as the previous question set them.
        switch (Integer.parseInt(questionType)) {
            //单选题，与多选题共用下面的处理
            case 0:
                Log.e("检测答案1", answer + "打鬼子");
            //多选题
            case 1:
                Log.e("检测答案2", answer + "打鬼子");

                // Case 0 falls through into case 1, so both types run this block, and the string
                // check picks the label shown in the stem.
                if (questionType.equals("0")) {
                    tvQuestionStem.setText(currentQuestionNumber + ".【单选题】" + questionTrunk);
                } else if (questionType.equals("1")) {
                    tvQuestionStem.setText(currentQuestionNumber + ".【多选题】" + questionTrunk);
                }
                //答案选项 正确答案
                tvZhuguanStuAnswer.setVisibility(View.GONE);

                optionRecyclerView.setVisibility(View.VISIBLE);

                // The type is passed along so the adapter can tell single-choice from
                // multiple-choice options when it draws them.
                adapter.setData(questionDetailsBean, questionType);
                Log.e("答案输出", answer + "结果");
                //正确答案
                tvCorretAnswer.setText("【正确答案】 " + answer);
                rlHomeworkStuAnswer.setVisibility(View.GONE);
                tvRemark.setVisibility(View.GONE);
                tvGiveMark.setVisibility(View.GONE);
                // The score line is fixed text, not taken from the question data.
                tvStuScore.setText("0.0分");
                rlHomeworkCorrectAnswer.setVisibility(View.VISIBLE);
                llInteractionStem.setBackgroundResource(R.drawable.bg_my_white_kuang);
                break;

            //填空题有序，与无序共用下面的处理
            case 2:
                Log.e("检测答案2", answer + "打鬼子");
            //填空题无序
            case 3:
                Log.e("检测答案3", answer + "打鬼子");
                // Cases 2 and 3 share this block through fall-through; the label separates ordered
                // from unordered fill-in questions.
                if (questionType.equals("2")) {
                    tvQuestionStem.setText(currentQuestionNumber + ".【填空题有序】" + questionTrunk);
                } else if (questionType.equals("3")) {
                    tvQuestionStem.setText(currentQuestionNumber + ".【填空题无序】" + questionTrunk);
                }
                //答案选项
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                // Fill-in questions hide the option list, but the adapter still receives their
                // details, so its contents match the current question.
                optionRecyclerView.setVisibility(View.GONE);

                adapter.setData(questionDetailsBean, questionType);
                //正确答案
                rlHomeworkCorrectAnswer.setVisibility(View.VISIBLE);
                tvCorretAnswer.setText("【正确答案】" + answer);
                rlHomeworkStuAnswer.setVisibility(View.GONE);
                tvRemark.setVisibility(View.GONE);
                tvGiveMark.setVisibility(View.GONE);
                tvStuScore.setText("0.0分");
                llInteractionStem.setBackgroundResource(R.drawable.bg_my_white_kuang);
                break;
            //主观题
            case 4:
                Log.e("检测答案4", answer + "打鬼子");
                // Subjective questions have no option list or type-shared block, so the stem label
                // is set directly.
                tvQuestionStem.setText(currentQuestionNumber + ".【主观题】" + questionTrunk);
                //答案选项
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                optionRecyclerView.setVisibility(View.GONE);
                //正确答案
                rlHomeworkCorrectAnswer.setVisibility(View.GONE);
                tvCorretAnswer.setText("【正确答案】 " + ViewUtil.getInstance().filterPLabel(answer));
                rlHomeworkStuAnswer.setVisibility(View.GONE);
                tvRemark.setVisibility(View.GONE);
                tvGiveMark.setVisibility(View.GONE);

                // The click handler for tv_give_mark opens the mark dialog only when its text is
                // "去评分", so with this label a click on it does nothing.
                tvGiveMark.setText("完成批改");
                tvStuScore.setText("8.0分");
                rlHomeworkCorrectAnswer.setVisibility(View.VISIBLE);
                tvCorretAnswer.setText("【正确答案】 " + answer);
                llInteractionStem.setBackgroundResource(R.drawable.bg_my_white_kuang);
                break;
            //判断题
            case 6:
                Log.e("检测答案6", answer + "打鬼子");
                tvQuestionStem.setText(currentQuestionNumber + ".【判断题】" + questionTrunk);
                optionRecyclerView.setVisibility(View.VISIBLE);
                // Judgement questions pass the literal type "6", matching this case, so the
                // adapter draws their options.
                adapter.setData(questionDetailsBean, "6");
                //答案选项
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                //正确答案
                if (answer.equals("1")) {
                    tvCorretAnswer.setText("【正确答案】 对");
                } else if (answer.equals("2")) {
                    tvCorretAnswer.setText("【正确答案】 错");
                }
                rlHomeworkStuAnswer.setVisibility(View.GONE);
                tvRemark.setVisibility(View.GONE);
                tvGiveMark.setVisibility(View.GONE);

                tvStuScore.setText("0.0分");
                rlHomeworkCorrectAnswer.setVisibility(View.VISIBLE);
                llInteractionStem.setBackgroundResource(R.drawable.bg_my_white_kuang);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_next_question, R.id.iv_answer_card, R.id.ll_analysis, R.id.ll_knowledge, R.id.tv_give_mark, R.id.tv_remark})
    public void onClick(View view) {
        // Dispatches the clicks bound by the annotation above according to the id of the clicked
        // view.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next_question:
                // The counter is raised before the check. With 3 questions, a click on question 2
                // gives 3, which equals the total, so the button is disabled and cannot push the
                // counter past the last question.
                currentQuestionNumber++;
                if (currentQuestionNumber == totalQuestionCount) {
                    tvNextQuestion.setClickable(false);
                    tvNextQuestion.setText("这是最后一题");
                    tvNextQuestion.setBackgroundColor(Color.parseColor("#b1b4fc"));

                    tvTitle.setText("查看作业(" + currentQuestionNumber + "/" + totalQuestionCount + ")");
                    initHomeWorkUI(currentQuestionNumber);
                } else {
                    // The question is not yet the last one, so the button stays clickable and only
                    // the title and content change.
                    tvNextQuestion.setClickable(true);
                    tvTitle.setText("查看作业(" + currentQuestionNumber + "/" + totalQuestionCount + ")");
                    initHomeWorkUI(currentQuestionNumber);
                }
                break;
            case R.id.tv_give_mark:
                // The dialog opens only when the button carries this exact label, so other labels
                // such as "完成批改" make the click do nothing.
                if (tvGiveMark.getText().toString().equals("去评分")) {
                    new HomeworkGiveMarkDialog.Builder(this)
                            .show();
                }
                break;
            case R.id.tv_remark:
                // The remark view always opens the same mark dialog, with no condition.
                new HomeworkGiveMarkDialog.Builder(this)
                        .show();
                break;
            case R.id.ll_knowledge:
                toast("功能持续更新中");
                break;
            case R.id.ll_analysis:
                toast("功能持续更新中");
                break;
            case R.id.iv_answer_card:
                // The dialog gets the shared questionList. Its callback's currentQuestionNumber
                // parameter hides the field, which is why the field is written through
                // HomeworkDetailActivity.this below.
                new MarkCardDialog.Builder(this, questionList)
                        .setListener(new MarkCardDialog.OnListener() {
                            @Override
                            public void onChooseQuestion(BaseDialog dialog, QtQuestionVosBean questionVosBean, int currentQuestionNumber) {
                                // The dialog reports a 0-based index, so 1 is added. Picking index
                                // 4 of 5 questions gives 5, which equals the total and takes the
                                // last-question branch.
                                HomeworkDetailActivity.this.currentQuestionNumber = currentQuestionNumber + 1;
                                if (HomeworkDetailActivity.this.currentQuestionNumber == totalQuestionCount) {
                                    tvNextQuestion.setClickable(false);
                                    tvNextQuestion.setText("这是最后一题");
                                    tvNextQuestion.setBackgroundColor(Color.parseColor("#b1b4fc"));
                                    tvTitle.setText("查看作业(" + HomeworkDetailActivity.this.currentQuestionNumber + "/" + totalQuestionCount + ")");
                                    initHomeWorkUI(HomeworkDetailActivity.this.currentQuestionNumber);
                                } else {
                                    tvNextQuestion.setClickable(true);
                                    // Jumping back from the last question has to undo what the
                                    // last-question branch changed, so the button colour and the
                                    // "下一题" label are restored along with clickability.
                                    tvNextQuestion.setBackgroundColor(getResources().getColor(R.color.colorButtonPressed));
                                    tvNextQuestion.setText("下一题");
                                    tvTitle.setText("查看作业(" + HomeworkDetailActivity.this.currentQuestionNumber + "/" + totalQuestionCount + ")");
                                    initHomeWorkUI(HomeworkDetailActivity.this.currentQuestionNumber);
                                }
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }

                        })
                        .show();
                break;
        }
    }

    /**
     * Turns a JSONArray into a typed list by passing its JSON text to fastjson's parseArray with
     * the given element class.
     */
    @Override
    public <T> List<T> toJson(JSONArray response, Class<T> tClass) throws JSONException {
        List<T> mList = JSON.parseArray(response.toString(), tClass);
        return mList;
    }
}
