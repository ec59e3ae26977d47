/*
 * Android screen that loads one homework's questions from the server by the id passed in the
 * Intent and shows them one at a time for viewing, with the grading and student-info controls
 * hidden. initView reads the id and sets up the views, and initData attaches the option adapter
 * and starts the request. The response callback stores the question list, sets the
 * "(current/total)" title and renders the first question through initHomeWorkUI. The next button
 * and the answer-card dialog both change the shared 1-based currentQuestionNumber, switch the next
 * button into or out of its last-question state, and then render again.
 */
package com.evtatra.mobileteacher.home.homework.activity;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.base.BaseDialog;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.home.homework.adapter.OptionListAdapter;
import com.evtatra.mobileteacher.home.homework.bean.HomeWorkDetailBean;
import com.evtatra.mobileteacher.home.homework.bean.QtQuestionVosBean;
import com.evtatra.mobileteacher.home.homework.bean.QuestionDetailsBean;
import com.evtatra.mobileteacher.ui.dialog.HomeworkGiveMarkDialog;
import com.evtatra.mobileteacher.ui.dialog.MarkCardDialog;
import com.evtatra.mobileteacher.utils.ViewUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Description: 查看作业详情界面
 */
public class HomeworkDetailActivity extends MyActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_answer_card)
    ImageView ivAnswerCard;
    @BindView(R.id.ll_knowledge)
    LinearLayout llKnowledge;
    @BindView(R.id.ll_analysis)
    LinearLayout llAnalysis;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_go_score)
    TextView tvGoScore;
    @BindView(R.id.tv_next_question)
    TextView tvNextQuestion;
    /**
     * 1-based position of the shown question; initHomeWorkUI reads questionList at this value
     * minus one, so it must stay between 1 and totalQuestionCount. It starts at 1, and no code
     * here decreases it.
     */
    private int currentQuestionNumber = 1;
    /**
     * Set from the list size when the response arrives and 0 before that; both navigation paths
     * compare against it to detect the last question.
     */
    private int totalQuestionCount;
    @BindView(R.id.ll_all_view)
    LinearLayout llAllView;
    @BindView(R.id.tv_question_stem)
    TextView tvQuestionStem;
    @BindView(R.id.tv_stu_score)
    TextView tvStuScore;
    @BindView(R.id.tv_give_mark)
    TextView tvGiveMark;
    @BindView(R.id.rl_question_option)
    RelativeLayout rlQuestionOption;
    @BindView(R.id.optionRecyclerView)
    RecyclerView optionRecyclerView;
    @BindView(R.id.tv_zhuguan_stu_answer)
    TextView tvZhuguanStuAnswer;
    @BindView(R.id.rl_homework_correct_answer)
    RelativeLayout rlHomeworkCorrectAnswer;
    @BindView(R.id.tv_corret_answer)
    TextView tvCorretAnswer;
    @BindView(R.id.rl_homework_stu_answer)
    RelativeLayout rlHomeworkStuAnswer;
    @BindView(R.id.tv_stu_answer)
    TextView tvStuAnswer;
    @BindView(R.id.ll_interaction_stem)
    LinearLayout llInteractionStem;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_leave_message_date)
    TextView tvLeaveMessageDate;
    @BindView(R.id.rl_personal_info)
    RelativeLayout rlPersonalInfo;
    @BindView(R.id.rl_correct_status)
    RelativeLayout rlCorrectStatus;
    @BindView(R.id.iv_groupmember_user_photo)
    ImageView ivGroupmemberUserPhoto;
    @BindView(R.id.stuname)
    TextView stuname;
    @BindView(R.id.stuaccount)
    TextView stuaccount;
    OptionListAdapter adapter;
    /**
     * Starts empty and is replaced by the server list, so the answer-card dialog receives an empty
     * list if it is opened before loading finishes.
     */
    List<QtQuestionVosBean> questionList=new ArrayList<>();
    Gson gson=new Gson();
    /**
     * Read from the "homeWorkId" Intent extra in initView and sent unchanged as the request's
     * homeworkId.
     */
    String homeworkId;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_personal_homework_mark_new;
    }

    @Override
    protected void initView() {
        // Grading stays hidden on this screen, and every initHomeWorkUI branch hides it again.
        tvGiveMark.setVisibility(View.GONE);
        homeworkId=getIntent().getStringExtra("homeWorkId");
        rlPersonalInfo.setVisibility(View.GONE);
        rlCorrectStatus.setVisibility(View.GONE);
        // Placeholder title until the response supplies the real count.
        tvTitle.setText("查看作业(0/0)");
        adapter=new OptionListAdapter(HomeworkDetailActivity.this);
    }

    @Override
    protected void initData() {
        // The adapter built in initView must already exist here, because initHomeWorkUI later
        // feeds it through setData.
        optionRecyclerView.setAdapter(adapter);
        getHomeWorkDetail();
    }
    //获取作业详情
    private void getHomeWorkDetail() {
        // Builds the body {"homeworkId": id}, posts it through queryHomeWorkDetail and parses the
        // String reply with Gson. The loading indicator is cleared on every path through both
        // callbacks.
        showLoading();
        JSONObject dataobj=new JSONObject();
        try {
            dataobj.put("homeworkId",homeworkId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        MediaType mediaType;
        // The body is the JSON text of dataobj, sent with this media type string as given.
        mediaType = MediaType.parse("json/plain");
        RequestBody body = RequestBody.create(mediaType, dataobj.toString());
        MyApplication.getInstance().getInterfaces().queryHomeWorkDetail(body).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Retrofit gives a null body for an unsuccessful HTTP response, so this case hides
                // the content and stops before parsing.
                if (response==null||response.body()==null){
                    llAllView.setVisibility(View.GONE);
                    toast("");
                    showComplete();
                    return;
                }
                showComplete();
                // A TypeToken keeps the generic HomeWorkDetailBean argument, which a plain class
                // literal would lose to erasure.
                Type type = new TypeToken<BaseDataBean<HomeWorkDetailBean>>() {}.getType();
                BaseDataBean<HomeWorkDetailBean> bean = gson.fromJson(response.body(), type);
                // The envelope's code, not the HTTP status, decides success; any other code hides
                // the content and toasts the server message.
                if (bean.getCode() == 200) {
                    llAllView.setVisibility(View.VISIBLE);
                    HomeWorkDetailBean homeWorkDetailBean=bean.getData();
                    questionList = homeWorkDetailBean.getQtQuestionVos();
                    // With no questions the content stays hidden and the title keeps its "(0/0)"
                    // placeholder.
                    if (questionList.isEmpty()) {
                        llAllView.setVisibility(View.GONE);
                        return;
                    }
                    // Example: with 5 questions the title becomes "查看作业(1/5)".
                    totalQuestionCount=questionList.size();
                    tvTitle.setText("查看作业("+currentQuestionNumber+"/"+totalQuestionCount+")");
                    // With a single question the first is also the last. The navigation handlers
                    // set the last-question state only after a click, so it is set here instead:
                    // the next button is made non-clickable and relabelled.
                    if (questionList.size()==1){
                        tvNextQuestion.setClickable(false);
                        tvNextQuestion.setText("这是最后一题");
                        tvNextQuestion.setBackgroundColor(Color.parseColor("#b1b4fc"));
                        tvTitle.setText("查看作业("+currentQuestionNumber+"/"+totalQuestionCount+")");
                    }
                    initHomeWorkUI(currentQuestionNumber);
                } else {
                    llAllView.setVisibility(View.GONE);
                    toast(bean.getMsg());
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                llAllView.setVisibility(View.GONE);
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    /**
     * Renders the question at the given 1-based number, which shadows the field of the same name.
     * It turns the trunk and answer HTML into plain text, then a switch on the type id sets the
     * type label, the option list, the answer panels and a fixed score text. A type id outside
     * "0"–"4" and "6" matches no case, so the views keep whatever the previous render set.
     */
    private void initHomeWorkUI(int currentQuestionNumber) {

        QtQuestionVosBean questionVosBean=questionList.get(currentQuestionNumber-1);
        String questionType=questionVosBean.getTypeId();
        // Html.fromHtml followed by toString drops the markup, and removing tabs and newlines
        // flattens the result onto one line. Example: "<p>A</p>" becomes "A".
        String questionTrunk= Html.fromHtml(questionVosBean.getQuestionTrunk()).toString().replace("\t", "")
                .replace("\n", "");
        String questionAnswer= Html.fromHtml(questionVosBean.getAnswer()).toString().replace("\t", "")
                .replace("\n", "");
        List<QuestionDetailsBean> questionDetailsBean=questionVosBean.getQuestionDetails();
        switch (questionType) {
            // "0" is single choice and "1" is multiple choice. Both show the option list, filled
            // by the adapter with the question's details.
            case "0":
            case "1":
                if (questionType.equals("0")){
                    tvQuestionStem.setText(currentQuestionNumber + ".【单选题】"+questionTrunk);
                }else if (questionType.equals("1")){
                    tvQuestionStem.setText(currentQuestionNumber + ".【多选题】"+questionTrunk);
                }
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                optionRecyclerView.setVisibility(View.VISIBLE);
                adapter.setData(questionDetailsBean,questionType);
                tvCorretAnswer.setText("【正确答案】 "+questionAnswer);
                rlHomeworkStuAnswer.setVisibility(View.GONE);
                tvRemark.setVisibility(View.GONE);
                tvGiveMark.setVisibility(View.GONE);
                // Each branch writes a fixed literal score rather than a value read from the
                // question.
                tvStuScore.setText("0.0分");
                rlHomeworkCorrectAnswer.setVisibility(View.VISIBLE);
                llInteractionStem.setBackgroundResource(R.drawable.bg_my_white_kuang);
                break;
            // "2" is ordered fill-in-the-blank and "3" is unordered. The option list is hidden but
            // the adapter is still given the details.
            case "2":
            case "3":
                if (questionType.equals("2")){
                    tvQuestionStem.setText(currentQuestionNumber + ".【填空题有序】"+questionTrunk);
                }else if (questionType.equals("3")){
                    tvQuestionStem.setText(currentQuestionNumber + ".【填空题无序】"+questionTrunk);
                }
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                optionRecyclerView.setVisibility(View.GONE);
                adapter.setData(questionDetailsBean,questionType);
                rlHomeworkCorrectAnswer.setVisibility(View.VISIBLE);
                tvCorretAnswer.setText("【正确答案】"+questionAnswer);
                rlHomeworkStuAnswer.setVisibility(View.GONE);
                tvRemark.setVisibility(View.GONE);
                tvGiveMark.setVisibility(View.GONE);
                tvStuScore.setText("0.0分");
                llInteractionStem.setBackgroundResource(R.drawable.bg_my_white_kuang);
                break;
            // "4" is subjective. The later calls in this branch decide the result: the
            // correct-answer panel ends visible and shows questionAnswer without the filterPLabel
            // pass.
            case "4":
                tvQuestionStem.setText(currentQuestionNumber + ".【主观题】" + questionTrunk);
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                optionRecyclerView.setVisibility(View.GONE);
                rlHomeworkCorrectAnswer.setVisibility(View.GONE);
                tvCorretAnswer.setText("【正确答案】 " + ViewUtil.getInstance().filterPLabel(questionAnswer));
                rlHomeworkStuAnswer.setVisibility(View.GONE);
                tvRemark.setVisibility(View.GONE);
                tvGiveMark.setVisibility(View.GONE);
                tvGiveMark.setText("完成批改");
                tvStuScore.setText("8.0分");
                rlHomeworkCorrectAnswer.setVisibility(View.VISIBLE);
                tvCorretAnswer.setText("【正确答案】 " + questionAnswer);
                llInteractionStem.setBackgroundResource(R.drawable.bg_my_white_kuang);
                break;
            // "6" is true/false. An answer of "1" shows 对 and "2" shows 错. Any other value leaves
            // the previous question's correct-answer text in place.
            case "6":
                tvQuestionStem.setText(currentQuestionNumber + ".【判断题】"+questionTrunk);
                optionRecyclerView.setVisibility(View.VISIBLE);
                adapter.setData(questionDetailsBean,"6");
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                if (questionAnswer.equals("1")){
                    tvCorretAnswer.setText("【正确答案】 对");
                }else if (questionAnswer.equals("2")){
                    tvCorretAnswer.setText("【正确答案】 错");
                }
                rlHomeworkStuAnswer.setVisibility(View.GONE);
                tvRemark.setVisibility(View.GONE);
                tvGiveMark.setVisibility(View.GONE);
                tvStuScore.setText("0.0分");
                rlHomeworkCorrectAnswer.setVisibility(View.VISIBLE);
                llInteractionStem.setBackgroundResource(R.drawable.bg_my_white_kuang);
                break;
        }

    }


    /**
     * Butter Knife routes clicks on all listed views here, and the switch on the view id chooses
     * the action.
     */
    @OnClick({R.id.iv_back, R.id.iv_answer_card, R.id.tv_give_mark, R.id.ll_analysis, R.id.ll_knowledge, R.id.tv_next_question, R.id.tv_remark})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_answer_card:
                // The answer-card dialog lists questionList and reports a 0-based position, which
                // is converted to the 1-based number. Example: with 5 questions, position 4 gives
                // number 5, which equals the total, so the last-question state is applied.
                new MarkCardDialog.Builder(this, questionList)
                        .setListener(new MarkCardDialog.OnListener() {

                            @Override
                            public void onChooseQuestion(BaseDialog dialog, QtQuestionVosBean qtQuestionVose, int position) {
                                currentQuestionNumber=position+1;
                                if (currentQuestionNumber==totalQuestionCount){
                                    tvNextQuestion.setClickable(false);
                                    tvNextQuestion.setText("这是最后一题");
                                    tvNextQuestion.setBackgroundColor(Color.parseColor("#b1b4fc"));
                                    tvTitle.setText("查看作业("+currentQuestionNumber+"/"+totalQuestionCount+")");
                                    initHomeWorkUI(currentQuestionNumber);
                                }else {
                                    // A jump back from the last question has to restore the
                                    // clickability, colour and "下一题" label that the last-question
                                    // state replaced.
                                    tvNextQuestion.setClickable(true);
                                    tvNextQuestion.setBackgroundColor(getResources().getColor(R.color.colorButtonPressed));
                                    tvNextQuestion.setText("下一题");
                                    tvTitle.setText("查看作业("+currentQuestionNumber+"/"+totalQuestionCount+")");
                                    initHomeWorkUI(currentQuestionNumber);
                                }

                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        }).show();
                break;
            case R.id.ll_knowledge:
            case R.id.ll_analysis:
                // Knowledge and analysis only show a toast.
                toast("功能持续更新中");
                break;
            // Increments first and then compares. Example: with total 3, clicking at question 2
            // moves to 3, which disables the button so the number cannot pass the total. The else
            // branch changes no colour or text, because the button only leaves its normal look
            // when it becomes the last.
            case R.id.tv_next_question:
                currentQuestionNumber++;
                if (currentQuestionNumber==totalQuestionCount){
                    tvNextQuestion.setClickable(false);
                    tvNextQuestion.setText("这是最后一题");
                    tvNextQuestion.setBackgroundColor(Color.parseColor("#b1b4fc"));
                    tvTitle.setText("查看作业("+currentQuestionNumber+"/"+totalQuestionCount+")");
                    initHomeWorkUI(currentQuestionNumber);
                }else {
                    tvNextQuestion.setClickable(true);
                    tvTitle.setText("查看作业("+currentQuestionNumber+"/"+totalQuestionCount+")");
                    initHomeWorkUI(currentQuestionNumber);
                }
                break;
            // The mark dialog opens only when the button label reads exactly "去评分".
            case R.id.tv_give_mark:
                String givaMarkText = tvGiveMark.getText().toString();
                if (givaMarkText.equals("去评分")) {
                    new HomeworkGiveMarkDialog.Builder(this)
                            .show();
                }
                break;
            case R.id.tv_remark:
                // The remark button opens the same mark dialog with no label check.
                new HomeworkGiveMarkDialog.Builder(this)
                        .show();
                break;
        }
    }
}
