/*
 * Shows one student's submitted homework one question at a time, so the teacher can review
 * auto-graded answers and score subjective ones. initView reads the student bean from the intent,
 * and initData starts getHomeWorkDetail. Its callback pads each question's option list according
 * to its type, then renders the first question through initHomeWorkUI. The next-question button
 * and the answer card change currentQuestionNumber and call initHomeWorkUI again. The give-mark
 * button opens a dialog whose mark goes to submitZhuGuanMark, which posts it, writes it back into
 * the current question and broadcasts a refresh event.
 */
package com.evtatra.mobileteacher.onclass.oc7_homework.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.base.BaseDialog;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.onclass.oc1_classstudent.bean.StudentListBean;
import com.evtatra.mobileteacher.onclass.oc6_interaction.bean.QtQuestionVosBean;
import com.evtatra.mobileteacher.onclass.oc6_interaction.bean.QuestionDetailsBean;
import com.evtatra.mobileteacher.onclass.oc7_homework.adapter.HomeworkOptionListAdapter;
import com.evtatra.mobileteacher.onclass.oc7_homework.bean.HomeWorkDetailBean;
import com.evtatra.mobileteacher.rtw.adapter.MyViewHolder;
import com.evtatra.mobileteacher.ui.activity.ImageActivity;
import com.evtatra.mobileteacher.ui.dialog.AnswerCardDialog;
import com.evtatra.mobileteacher.ui.dialog.HomeworkGiveMarkDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//老师给主观题打分界面
public class HomeworkGiveMarkDetailActivity extends MyActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_all_view)
    LinearLayout llAllView;

    @BindView(R.id.ll_interaction_stem)
    LinearLayout llInteractionStem;
    @BindView(R.id.tv_question_stem)
    TextView tvQuestionStem;
    @BindView(R.id.tv_zhuguan_stu_answer)
    TextView tvZhuguanStuAnswer;
    @BindView(R.id.optionRecyclerView)
    RecyclerView optionRecyclerView;
    @BindView(R.id.tv_corret_answer)
    TextView tvCorretAnswer;
    @BindView(R.id.tv_stu_answer)
    TextView tvStuAnswer;
    @BindView(R.id.tv_stu_score)
    TextView tvStuScore;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.rl_personal_info)
    RelativeLayout rlPersonalInfo;
    @BindView(R.id.iv_answer_card)
    ImageView ivAnswerCard;
    @BindView(R.id.tv_next_question)
    TextView tvNextQuestion;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.rl_question_option)
    RelativeLayout rlQuestionOption;
    @BindView(R.id.rl_correct_status)
    RelativeLayout rlCorrectStatus;

    @BindView(R.id.tv_give_mark)
    TextView tvGiveMark;
    @BindView(R.id.rl_homework_correct_answer)
    RelativeLayout rlHomeworkCorrectAnswer;
    @BindView(R.id.rl_homework_stu_answer)
    RelativeLayout rlHomeworkStuAnswer;
    @BindView(R.id.ll_knowledge)
    LinearLayout llKnowledge;
    @BindView(R.id.ll_analysis)
    LinearLayout llAnalysis;
    @BindView(R.id.iv_groupmember_user_photo)
    ImageView ivGroupmemberUserPhoto;
    @BindView(R.id.stuname)
    TextView stuname;
    @BindView(R.id.stuaccount)
    TextView stuaccount;
    @BindView(R.id.tv_submit_homework_date)
    TextView tvSubmitHomeworkDate;

    /**
     * 1-based position of the question on screen, used in the title text; initHomeWorkUI turns it
     * into a list index by subtracting one.
     */
    private int currentQuestionNumber = 1;
    /**
     * Set from the size of the loaded question list; the next-question and answer-card handlers
     * compare it with currentQuestionNumber to switch the button into its last-question state.
     */
    private int totalQuestionCount;
    Gson gson = new Gson();
    /**
     * Replaced by the server's list in getHomeWorkDetail; until then the answer card is built from
     * this empty list.
     */
    List<QtQuestionVosBean> questionList = new ArrayList<>();
    /**
     * Holds the current question's option rows as returned by getQuestionDetails; initHomeWorkUI
     * sets checked and correct flags on these beans before handing them to the adapter.
     */
    List<QuestionDetailsBean> questionDetailsBean = new ArrayList<>();
    HomeworkOptionListAdapter adapter;
    HomeWorkDetailBean homeWorkDetailBean;//作业总数据

    /**
     * All five values are reassigned from the current question each time initHomeWorkUI runs, so
     * they always describe the question on screen.
     */
    String questionType, score, questionTrunk, stuAnswer, questionAnswer;//题目类型 分数 题干 学生答案 正确答案
    /**
     * Current question; submitZhuGuanMark reads its id, type and student answer, and stores the
     * new score in it so a later render shows "完成批改" instead of "去评分".
     */
    QtQuestionVosBean questionVosBean;
    /**
     * Comes from the "commitStudentBean" intent extra and supplies the receiver, send and homework
     * ids for both network requests.
     */
    StudentListBean commitStuBean;//点击的学生数据
    RecyclerView recycler_view;
    /**
     * Full image URLs passed to ImageActivity; cleared and refilled on every image tap.
     */
    public ArrayList<String> mFeedBackPics = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_give_mark_homework_detail;
    }

    @Override
    protected void initView() {
        recycler_view = findViewById(R.id.recycler_view);
        // The extra must be present, because the next three lines and both requests dereference
        // it.
        commitStuBean = (StudentListBean) getIntent().getSerializableExtra("commitStudentBean");
        stuname.setText(commitStuBean.getUserName());
        stuaccount.setText(commitStuBean.getUserCode());
        tvSubmitHomeworkDate.setText(commitStuBean.getSubmitTime());
        // Placeholder counter until getHomeWorkDetail knows how many questions there are.
        tvTitle.setText("查看个人作业" + "(" + 0 + "/" + 0 + ")");
        // Attached to optionRecyclerView in initData and refilled by initHomeWorkUI for every
        // non-subjective question.
        adapter = new HomeworkOptionListAdapter(this);
    }

    @Override
    protected void initData() {
        optionRecyclerView.setAdapter(adapter);
        getHomeWorkDetail();
    }

    /**
     * Posts the student's ids and fills questionList from the response; nothing is rendered until
     * this returns a code of 200.
     */
    private void getHomeWorkDetail() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("receiverId", commitStuBean.getUserCode());
            dataobj.put("homeworkSendId", commitStuBean.getSendId());
            dataobj.put("homeworkId", commitStuBean.getHomeworkId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is the JSON text built above; success, failure and a missing body all end the
        // loading state.
        MyApplication.getInstance().getInterfaces().queryUnGiveMarkHomeWorkDetail(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.e("老师作业反馈", String.valueOf(response.body()));
                // A null body only hides the loading view, and ll_all_view keeps its previous
                // visibility.
                if (response != null && response.body() != null) {
                    showComplete();
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        // Only code 200 reveals ll_all_view and renders; other codes leave the
                        // screen unchanged and show no message.
                        if (jsonObject.getInt("code") == 200) {
                            llAllView.setVisibility(View.VISIBLE);
                            homeWorkDetailBean = JSON.parseObject(jsonObject.getJSONObject("data").toString(), HomeWorkDetailBean.class);//总数据
                            questionList = homeWorkDetailBean.getQtQuestionVos();//题目
                            //试题判断题
                            for (int i = 0; i < questionList.size(); i++) {
                                String typeId = questionList.get(i).getTypeId();
                                List<QuestionDetailsBean> qdList = questionList.get(i).getQuestionDetails();
                                // case "6" in initHomeWorkUI indexes rows 0 and 1 of this list.
                                if (typeId.equals("6")) {
                                    QuestionDetailsBean qb = new QuestionDetailsBean();
                                    qb.setResourceContent("对");
                                    qb.setStuChecked(0);
                                    QuestionDetailsBean qb2 = new QuestionDetailsBean();
                                    qb2.setResourceContent("错");
                                    qb2.setStuChecked(0);
                                    qdList.add(qb);
                                    qdList.add(qb2);
                                }
                                //试题主观题
                                if (typeId.equals("4")) {
                                    QuestionDetailsBean qb = new QuestionDetailsBean();
                                    qb.setResourceContent("");
                                    qdList.add(qb);

                                }
                                if (typeId.equals("2") || typeId.equals("3")) {
                                    if (qdList.size() == 0) {
                                        QuestionDetailsBean qb = new QuestionDetailsBean();
                                        qb.setResourceContent("");
                                        qdList.add(qb);
                                    }
                                }
                            }
                            // The count is taken after padding; padding changes each question's
                            // rows, not the number of questions.
                            totalQuestionCount = questionList.size();
                            tvTitle.setText("查看个人作业" + "(" + currentQuestionNumber + "/" + totalQuestionCount + ")");
                            // With a single question the first question is also the last, so the
                            // next button starts disabled; with more questions its layout state is
                            // used.
                            if (questionList.size() == 1) {
                                tvNextQuestion.setClickable(false);
                                tvNextQuestion.setText("这是最后一题");
                                tvNextQuestion.setBackgroundColor(Color.parseColor("#b1b4fc"));
                                tvTitle.setText("查看个人作业" + "(" + currentQuestionNumber + "/" + totalQuestionCount + ")");
                            }
                            // Always starts at question 1, since currentQuestionNumber is still at
                            // its initial value here.
                            initHomeWorkUI(currentQuestionNumber);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                showComplete();
            }
        });
    }

    /**
     * Renders question number currentQuestionNumber (1-based) by branching on typeId; each case
     * fills the shared views and sets which blocks are visible.
     */
    private void initHomeWorkUI(int currentQuestionNumber) {
        questionVosBean = questionList.get(currentQuestionNumber - 1);
        Log.e("当前加载的试题", new Gson().toJson(questionVosBean));
        //学生题目信息
        questionType = questionVosBean.getTypeId();
        questionTrunk = questionVosBean.getQuestionTrunk();
        // fromHtml strips markup, then tabs and newlines are removed, e.g. "<p>2+2=?</p>" gives
        // "2+2=?" with the paragraph's trailing newlines dropped.
        questionTrunk = Html.fromHtml(questionTrunk).toString();
        questionTrunk = questionTrunk.replace("\t", "");
        questionTrunk = questionTrunk.replace("\n", "");
        score = questionVosBean.getScore();
        stuAnswer = questionVosBean.getStuAnswer();
        questionAnswer = questionVosBean.getAnswer();
        questionAnswer = Html.fromHtml(questionAnswer).toString();
        questionAnswer = questionAnswer.replace("\t", "");
        questionAnswer = questionAnswer.replace("\n", "");
        // A null score or "0.0" gets the error frame and exactly "10.0" gets the white frame; any
        // other score, such as "5.0", keeps the frame left by the previous question.
        if (score == null || score.equals("0.0")) {
            llInteractionStem.setBackgroundResource(R.drawable.bg_interaction_answer_error);
        } else {
            if (score.equals("10.0")) {
                llInteractionStem.setBackgroundResource(R.drawable.bg_my_white_kuang);
            }
        }


        //老师作业的题目对应的选项
        questionDetailsBean = questionVosBean.getQuestionDetails();//该道题的具体选项信息
        // Hidden by default; only the subjective case may show the image grid again.
        recycler_view.setVisibility(View.GONE);
        switch (questionType) {
            // Single choice: the row whose optionIndex equals stuAnswer is checked and every other
            // row unchecked, e.g. stuAnswer "B" checks only row B. A score of "0.0" marks every
            // row wrong and "10.0" every row right; any other score leaves the correct flags as
            // they were.
            case "0":
                for (int i = 0; i < questionDetailsBean.size(); i++) {
                    String optionIndex = questionDetailsBean.get(i).getOptionIndex();
                    if (optionIndex.equals(stuAnswer)) {
                        questionDetailsBean.get(i).setStuChecked(1);
                    } else {
                        questionDetailsBean.get(i).setStuChecked(0);
                    }
                    if ("0.0".equals(score)) {
                        questionDetailsBean.get(i).setCorrect(false);
                    } else if ("10.0".equals(score)) {
                        questionDetailsBean.get(i).setCorrect(true);
                    }
                }

                tvQuestionStem.setText(currentQuestionNumber + ".【单选题】" + questionTrunk);//题干
                rlHomeworkStuAnswer.setVisibility(View.VISIBLE);

                tvZhuguanStuAnswer.setVisibility(View.GONE);
                optionRecyclerView.setVisibility(View.VISIBLE);
                adapter.setData(questionDetailsBean, questionType);
                tvCorretAnswer.setText("【正确答案】 " + questionAnswer);//正确答案
                tvStuScore.setText(score + "分");//学生得分
                tvRemark.setVisibility(View.GONE);
                tvGiveMark.setVisibility(View.GONE);
                break;
            case "1":
                // Multiple choice: a row counts as correct only when its optionIndex appears in
                // both the student and the correct answer strings, tested as substrings. For
                // example, student "AC" against answer "ABC" marks A and C correct and B wrong.
                for (int i = 0; i < questionDetailsBean.size(); i++) {
                    String optionIndex = questionDetailsBean.get(i).getOptionIndex();
                    if (stuAnswer.contains(optionIndex) && questionAnswer.contains(optionIndex)) {
                        questionDetailsBean.get(i).setCorrect(true);
                    } else {
                        questionDetailsBean.get(i).setCorrect(false);
                    }
                }
                tvQuestionStem.setText(currentQuestionNumber + ".【多选题】" + questionTrunk);//题干
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                optionRecyclerView.setVisibility(View.VISIBLE);
                adapter.setData(questionDetailsBean, questionType);
                rlHomeworkCorrectAnswer.setVisibility(View.VISIBLE);
                rlHomeworkStuAnswer.setVisibility(View.VISIBLE);
                tvCorretAnswer.setText("【正确答案】 " + questionAnswer);//正确答案
                tvStuScore.setText(score + "分");//学生得分
                tvRemark.setVisibility(View.GONE);
                tvGiveMark.setVisibility(View.GONE);
                break;
            case "2":
                // Ordered blanks: the student's answer is split on "#" and the correct answer on
                // ",". Row i is compared with index i of both arrays. For example, "a#b" against
                // "a,b" marks both rows correct. Rows past the student's last blank stay empty and
                // wrong; the correct answer must give at least as many entries as there are rows.
                String[] stuTianKong = stuAnswer.split("#", -1);
                // The -1 limit keeps trailing empty blanks in the student answer, so "a#" gives
                // ["a", ""]; the correct answer is split without it, so its trailing empty entries
                // are dropped.
                String[] ansTianKong = questionAnswer.split(",");
                for (int i = 0; i < questionDetailsBean.size(); i++) {
                    String stuBlank = i < stuTianKong.length ? stuTianKong[i] : "";
                    questionDetailsBean.get(i).setResourceContent(stuBlank);
                    if (stuBlank.equals(ansTianKong[i])) {
                        questionDetailsBean.get(i).setCorrect(true);
                    } else {
                        questionDetailsBean.get(i).setCorrect(false);
                    }
                }
                tvQuestionStem.setText(currentQuestionNumber + ".【填空题有序】" + questionTrunk);
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                rlHomeworkCorrectAnswer.setVisibility(View.VISIBLE);
                rlHomeworkStuAnswer.setVisibility(View.VISIBLE);
                optionRecyclerView.setVisibility(View.VISIBLE);
                adapter.setData(questionDetailsBean, questionType);
                tvCorretAnswer.setText("【正确答案】 " + questionAnswer);//正确答案
                tvStuScore.setText(score + "分");//学生得分
                tvRemark.setVisibility(View.GONE);
                tvGiveMark.setVisibility(View.GONE);
                break;
            case "3":
                // Unordered blanks: a blank counts as correct if its text equals one of the correct
                // answers, separated by "," or "，". For example, "pear#apple" against "apple,pear"
                // marks both rows correct. Rows past the student's last blank stay empty and wrong.
                String[] stuTianKongWuXu = stuAnswer.split("#");
                for (int i = 0; i < questionDetailsBean.size(); i++) {
                    questionDetailsBean.get(i).setResourceContent(i < stuTianKongWuXu.length ? stuTianKongWuXu[i] : "");
                    // The correct answers are re-split on every row with a regex accepting both
                    // the ASCII and the full-width comma; matching is exact, so case or extra
                    // spaces make a blank wrong.
                    if (i < stuTianKongWuXu.length && Arrays.asList(questionAnswer.split("[,，]")).contains(stuTianKongWuXu[i])) {
                        questionDetailsBean.get(i).setCorrect(true);
                    } else {
                        questionDetailsBean.get(i).setCorrect(false);
                    }
                }
                rlHomeworkCorrectAnswer.setVisibility(View.VISIBLE);
                rlHomeworkStuAnswer.setVisibility(View.VISIBLE);
                tvQuestionStem.setText(currentQuestionNumber + ".【填空题无序】" + questionTrunk);
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                optionRecyclerView.setVisibility(View.VISIBLE);
                adapter.setData(questionDetailsBean, questionType);
                tvCorretAnswer.setText("【正确答案】 " + questionAnswer);//正确答案
                tvStuScore.setText(score + "分");//学生得分
                tvRemark.setVisibility(View.GONE);
                tvGiveMark.setVisibility(View.GONE);
                break;
            case "4":
                // resourceUri holds comma-separated relative image paths; adapter111 prefixes each
                // with Common.nWebSite.
                String str = questionVosBean.getResourceUri();
                String[] dataStrings = str.split(",");
                // Replaces the list adapter111 reads from, before the adapter is set, so the grid
                // counts and loads this question's images.
                listImage = Arrays.asList(dataStrings);
                recycler_view.setLayoutManager(new GridLayoutManager(this, 3));
                recycler_view.setAdapter(adapter111);
                // An empty resourceUri still splits into one empty entry, so the grid is shown
                // only when the string has content.
                if(str.length()>0){
                    recycler_view.setVisibility(View.VISIBLE);
                }else {
                    recycler_view.setVisibility(View.GONE);
                }

                tvQuestionStem.setText(currentQuestionNumber + ".【主观题】" + questionTrunk);//题干

                tvZhuguanStuAnswer.setVisibility(View.VISIBLE);
                tvZhuguanStuAnswer.setText("【学生答案】" + stuAnswer);
                optionRecyclerView.setVisibility(View.GONE);
                rlHomeworkCorrectAnswer.setVisibility(View.VISIBLE);
                tvCorretAnswer.setText("【正确答案】 " + questionAnswer);//正确答案
                // With no score the button reads "去评分" and the score row is hidden; otherwise the
                // stored score is shown and the button reads "完成批改". onClick checks this text to
                // decide whether to open the mark dialog, so the text acts as the grading state.
                if (score == null || score.equals("")) {
                    tvGiveMark.setVisibility(View.VISIBLE);
                    tvGiveMark.setText("去评分");
                    rlHomeworkStuAnswer.setVisibility(View.GONE);
                    tvGiveMark.setVisibility(View.VISIBLE);
                    llInteractionStem.setBackgroundResource(R.drawable.bg_my_white_kuang);
                } else {
                    rlHomeworkStuAnswer.setVisibility(View.VISIBLE);
                    tvStuScore.setText(score + "分");//学生得分
                    tvGiveMark.setVisibility(View.VISIBLE);
                    tvGiveMark.setText("完成批改");
                }

                break;
            case "6":

                // Judgment: stuAnswer "1" checks row 0 (对) and "2" checks row 1 (错), with
                // correctness taken from the score as in the single-choice case. An empty answer
                // unchecks both rows; other scores leave the rows untouched.
                if (stuAnswer.equals("")) {
                    questionDetailsBean.get(0).setStuChecked(0);
                    questionDetailsBean.get(1).setStuChecked(0);
                } else if (stuAnswer.equals("1")) {//学生选择的是对
                    if ("0.0".equals(score)) {//错误
                        questionDetailsBean.get(0).setStuChecked(1);
                        questionDetailsBean.get(0).setCorrect(false);
                        questionDetailsBean.get(1).setStuChecked(0);
                    } else if ("10.0".equals(score)) {
                        questionDetailsBean.get(0).setStuChecked(1);
                        questionDetailsBean.get(0).setCorrect(true);
                        questionDetailsBean.get(1).setStuChecked(0);
                    }
                } else if (stuAnswer.equals("2")) {//学生选择的是错
                    if ("0.0".equals(score)) {//错误
                        questionDetailsBean.get(0).setStuChecked(0);
                        questionDetailsBean.get(1).setCorrect(false);
                        questionDetailsBean.get(1).setStuChecked(1);
                    } else if ("10.0".equals(score)) {
                        questionDetailsBean.get(0).setStuChecked(0);
                        questionDetailsBean.get(1).setCorrect(true);
                        questionDetailsBean.get(1).setStuChecked(1);
                    }
                }
                tvQuestionStem.setText(currentQuestionNumber + ".【判断题】" + questionTrunk);//题干
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                optionRecyclerView.setVisibility(View.VISIBLE);
                adapter.setData(questionDetailsBean, questionType);

                // A correct answer other than "1" or "2" leaves the correct-answer text set by the
                // previous question.
                if (questionAnswer.equals("1")) {
                    tvCorretAnswer.setText("【正确答案】 对");
                } else if (questionAnswer.equals("2")) {
                    tvCorretAnswer.setText("【正确答案】 错");
                }
                rlHomeworkCorrectAnswer.setVisibility(View.VISIBLE);
                rlHomeworkStuAnswer.setVisibility(View.VISIBLE);
                tvStuScore.setText(score + "分");//学生得分
                tvRemark.setVisibility(View.GONE);
                tvGiveMark.setVisibility(View.GONE);
                break;
        }


    }

    /**
     * ButterKnife routes clicks on all listed ids here; ids without a case do nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_next_question, R.id.iv_answer_card, R.id.tv_give_mark, R.id.tv_remark, R.id.ll_analysis, R.id.ll_knowledge})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_answer_card:
                // The dialog lists questionList; its 0-based position becomes the 1-based question
                // number.
                new AnswerCardDialog.Builder(HomeworkGiveMarkDetailActivity.this, questionList).setListener(new AnswerCardDialog.OnListener() {
                    @Override
                    public void onChooseQuestion(BaseDialog dialog, QtQuestionVosBean questionVosBean, int position) {
                        currentQuestionNumber = position + 1;
                        // Picking the last question disables the next button; any other pick
                        // re-enables it, since an earlier step may have disabled it. Both paths
                        // refresh the title and re-render.
                        if (currentQuestionNumber == totalQuestionCount) {
                            tvNextQuestion.setClickable(false);
                            tvNextQuestion.setText("这是最后一题");
                            tvNextQuestion.setBackgroundColor(Color.parseColor("#b1b4fc"));
                            tvTitle.setText("查看个人作业" + "(" + currentQuestionNumber + "/" + totalQuestionCount + ")");
                            initHomeWorkUI(currentQuestionNumber);
                        } else {
                            tvNextQuestion.setClickable(true);
                            tvNextQuestion.setText("下一题");
                            tvNextQuestion.setBackgroundColor(getResources().getColor(R.color.colorButtonPressed));
                            tvTitle.setText("查看个人作业" + "(" + currentQuestionNumber + "/" + totalQuestionCount + ")");
                            initHomeWorkUI(currentQuestionNumber);
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).show();
                break;
            case R.id.tv_give_mark:
                // Opens the mark dialog only while the button reads "去评分"; once graded, the "完成批改"
                // text makes this click do nothing.
                if (tvGiveMark.getText().toString().equals("去评分")) {
                    new HomeworkGiveMarkDialog.Builder(HomeworkGiveMarkDetailActivity.this).setListener(new HomeworkGiveMarkDialog.OnListener() {
                        @Override
                        public void onGiveMark(BaseDialog dialog, float mark) {
                            submitZhuGuanMark(mark, dialog);
                        }
                    }).show();
                }
                break;
            case R.id.tv_next_question:
                // Moves forward one question; reaching totalQuestionCount disables the button, so
                // clicks stop at the last question.
                currentQuestionNumber++;
                if (currentQuestionNumber == totalQuestionCount) {
                    tvNextQuestion.setClickable(false);
                    tvNextQuestion.setText("这是最后一题");
                    tvNextQuestion.setBackgroundColor(Color.parseColor("#b1b4fc"));
                    tvTitle.setText("查看个人作业" + "(" + currentQuestionNumber + "/" + totalQuestionCount + ")");
                    initHomeWorkUI(currentQuestionNumber);
                } else {
                    tvNextQuestion.setClickable(true);
                    tvNextQuestion.setBackgroundColor(getResources().getColor(R.color.colorButtonPressed));
                    tvNextQuestion.setText("下一题");
                    tvTitle.setText("查看个人作业" + "(" + currentQuestionNumber + "/" + totalQuestionCount + ")");
                    initHomeWorkUI(currentQuestionNumber);
                }
                break;
            // Both the analysis and the knowledge entries only show a toast.
            case R.id.ll_analysis:
                toast("功能持续更新中");
                break;
            case R.id.ll_knowledge:
                toast("功能持续更新中");
                break;
        }
    }

    /**
     * Sends the teacher's mark for the current question and, on success, updates the screen and
     * the cached question without reloading.
     */
    private void submitZhuGuanMark(float mark, BaseDialog dialog) {
        showLoading();
        JSONObject dataobj = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            dataobj.put("receiverId", commitStuBean.getUserCode());
            dataobj.put("homeworkSendId", commitStuBean.getSendId());
            dataobj.put("homeworkId", commitStuBean.getHomeworkId());

            // detailList carries a single entry for the question on screen; the mark is sent as a
            // string in rankPercent, e.g. 8.5f becomes "8.5".
            JSONObject obj = new JSONObject();
            obj.put("questionId", questionVosBean.getQuestionId());
            obj.put("typeId", questionVosBean.getTypeId());
            obj.put("homeworkSendId", commitStuBean.getSendId());
            obj.put("questionAnswer", questionVosBean.getStuAnswer());
            obj.put("rankPercent", "" + mark);
            jsonArray.put(obj);
            dataobj.put("detailList", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyApplication.getInstance().getInterfaces().teacherGiveMark(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null && response.body() != null) {
                            showComplete();
                            // The reply is parsed as a BaseDataBean to read its code and message.
                            Type type = new TypeToken<BaseDataBean>() {
                            }.getType();
                            BaseDataBean bean = gson.fromJson(response.body(), type);
                            // On success the dialog closes and the mark is stored back in
                            // questionVosBean. For example, 10f is stored as "10.0", which
                            // initHomeWorkUI then treats as full marks for the frame. The
                            // "refreshUI" event lets EventBus subscribers reload.
                            if (bean.getCode() == 200) {
                                toast("提交成功");
                                dialog.dismiss();
                                rlHomeworkStuAnswer.setVisibility(View.VISIBLE);
                                tvStuScore.setText(mark + "分");//学生得分
                                questionVosBean.setScore(mark + "");
                                tvGiveMark.setText("完成批改");
                                EventBus.getDefault().post(new MessageEvent("refreshUI"));
                            } else {
                                toast(bean.getMsg());
                            }
                        } else {
                            toast("");
                            showComplete();
                        }


                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        toast(t.getMessage());
                        showComplete();
                    }
                });

    }

    /**
     * Parses a JSON array into a list of clazz with fastjson.
     */
    @Override
    public <T> List<T> toJson(JSONArray response, Class<T> clazz) throws JSONException {
        List<T> data = JSON.parseArray(response.toString(), clazz);
        return data;
    }

    /**
     * Grid adapter for the subjective answer's images, driven by listImage. Each cell loads
     * Common.nWebSite + "/" + path with Glide, and tapping a cell opens ImageActivity over all of
     * the question's images at the tapped position.
     */
    RecyclerView.Adapter adapter111 = new RecyclerView.Adapter() {
        ImageView imageView;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(HomeworkGiveMarkDetailActivity.this, R.layout.item4, null);
            imageView = view.findViewById(R.id.img);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // use the bound holder's own image view, not the last one created
            ImageView imageView = holder.itemView.findViewById(R.id.img);
            Log.e("图片地址", Common.nWebSite + "/" + listImage.get(position));
            Glide.with(HomeworkGiveMarkDetailActivity.this).load(Common.nWebSite + "/" + listImage.get(position)).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rebuilt on every tap, so the viewer gets the current question's full URLs in
                    // grid order.
                    mFeedBackPics.clear();
                    for (int i = 0; i < listImage.size(); i++) {
                        mFeedBackPics.add(Common.nWebSite + "/" + listImage.get(i));
                    }
                    ImageActivity.start(HomeworkGiveMarkDetailActivity.this, mFeedBackPics, position);

                }
            });
        }

        @Override
        public int getItemCount() {
            // Follows listImage, which case "4" replaces before the adapter is set.
            return listImage.size();
        }
    };
    /**
     * Full-screen image dialog that showView creates; its banner click handler dismisses it.
     */
    private AlertDialog dialog_sbjc = null;
    List<String> listImage = new ArrayList<>();
    /**
     * dataImage and dataBody are parallel lists for the banner: one full URL and one empty caption
     * per image.
     */
    List<String> dataImage = new ArrayList<>();
    List<String> dataBody = new ArrayList<>();

    /**
     * Builds a full-screen dialog with a BGABanner that pages through every image in listImage;
     * tapping a page closes the dialog.
     */
    private void showView(String url) {
        getLayoutInflater();
        View view_dialog = LayoutInflater.from(HomeworkGiveMarkDetailActivity.this).inflate(R.layout.dialog_select_goods, null);
        // Cleared first so repeated calls don't append duplicate pages.
        dataImage.clear();
        dataBody.clear();
        for (int i = 0; i < listImage.size(); i++) {
            dataImage.add(Common.nWebSite + "/" + listImage.get(i));
            dataBody.add("");
        }
        BGABanner mContentBanner = (BGABanner) view_dialog.findViewById(R.id.banner_guide_content);
        mContentBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                Log.e("加载地址", model);
                Glide.with(HomeworkGiveMarkDetailActivity.this)
                        .load(model)
                        .centerCrop()
                        .dontAnimate()
                        .into(itemView);
            }
        });
        mContentBanner.setData(dataImage, dataBody);
        mContentBanner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                dialog_sbjc.dismiss();
            }
        });
        // The size and content view are set after the first show(), because AlertDialog installs
        // its own layout when first shown and would replace a content view set earlier.
        dialog_sbjc = new AlertDialog.Builder(HomeworkGiveMarkDetailActivity.this, R.style.dialog_fine).create(); // 创建对话框
        dialog_sbjc.show();
        dialog_sbjc.setCancelable(true);
        Window window = dialog_sbjc.getWindow();
        WindowManager.LayoutParams lp = dialog_sbjc.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setContentView(view_dialog);
        dialog_sbjc.show();

    }
}
