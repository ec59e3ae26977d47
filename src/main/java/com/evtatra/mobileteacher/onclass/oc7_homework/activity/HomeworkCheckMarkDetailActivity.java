/*
 * Shows one student's submitted homework one question at a time for a teacher, and lets the
 * teacher score subjective questions. initView reads the StudentListBean passed in the intent and
 * fills the header. initData attaches the option adapter and calls getHomeWorkDetail; its response
 * fills questionList, pads each question's option list by type, and renders the first question
 * through initHomeWorkUI. The next button or the answer-card dialog changes the 1-based
 * currentQuestionNumber and renders again through initHomeWorkUI, which also stores the shown
 * question in questionVosBean. submitZhuGuanMark posts a score for that stored question, so it
 * depends on initHomeWorkUI having run first.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeworkCheckMarkDetailActivity extends MyActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_answer_card)
    ImageView ivAnswerCard;
    @BindView(R.id.ll_all_view)
    LinearLayout llAllView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    RelativeLayout rlPersonalInfo;
    @BindView(R.id.iv_groupmember_user_photo)
    ImageView ivGroupmemberUserPhoto;
    @BindView(R.id.stuname)
    TextView stuname;
    @BindView(R.id.stuaccount)
    TextView stuaccount;
    @BindView(R.id.tv_submit_homework_date)
    TextView tvSubmitHomeworkDate;
    @BindView(R.id.tv_homework_score)
    TextView tvHomeworkScore;
    @BindView(R.id.tv_stu_score)
    TextView tvStuScore;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_give_mark)
    TextView tvGiveMark;
    @BindView(R.id.rl_correct_status)
    RelativeLayout rlCorrectStatus;
    @BindView(R.id.ll_interaction_stem)
    LinearLayout llInteractionStem;
    @BindView(R.id.tv_question_stem)
    TextView tvQuestionStem;
    @BindView(R.id.rl_question_option)
    RelativeLayout rlQuestionOption;
    @BindView(R.id.tv_zhuguan_stu_answer)
    TextView tvZhuguanStuAnswer;
    @BindView(R.id.optionRecyclerView)
    RecyclerView optionRecyclerView;
    @BindView(R.id.tv_corret_answer)
    TextView tvCorretAnswer;
    @BindView(R.id.rl_homework_correct_answer)
    RelativeLayout rlHomeworkCorrectAnswer;
    @BindView(R.id.tv_stu_answer)
    TextView tvStuAnswer;
    @BindView(R.id.rl_homework_stu_answer)
    RelativeLayout rlHomeworkStuAnswer;
    @BindView(R.id.ll_knowledge)
    LinearLayout llKnowledge;
    @BindView(R.id.ll_analysis)
    LinearLayout llAnalysis;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_next_question)
    TextView tvNextQuestion;
    RecyclerView recycler_view;
    HomeWorkDetailBean homeWorkDetailBean;
    /**
     * 1-based position of the shown question; initHomeWorkUI subtracts 1 to index questionList, so
     * question 1 is element 0.
     */
    private int currentQuestionNumber = 1;
    Gson gson = new Gson();

    HomeworkOptionListAdapter adapter;
    /**
     * Stays 0 until the detail response arrives, which is why the title starts as (0/0).
     */
    private int totalQuestionCount;//全部题目数量
    StudentListBean commitStuBean;
    /**
     * Values of the current question, copied from questionVosBean each time initHomeWorkUI runs
     * and read by the switch that follows.
     */
    String questionType;
    String questionTrunk;
    String questionAnswer;
    String score;
    String stuAnswer;
    //每道小题中的一个选项
    List<QuestionDetailsBean> questionDetailsBean = new ArrayList<>();
    //所有小题的list
    List<QtQuestionVosBean> questionList = new ArrayList<>();
    /**
     * The question now on screen, set by initHomeWorkUI; submitZhuGuanMark sends its id, type and
     * answer, then writes the new score back into it.
     */
    QtQuestionVosBean questionVosBean;
    /**
     * Full image URLs passed to the image viewer, rebuilt from listImage on every tap.
     */
    public ArrayList<String> mFeedBackPics = new ArrayList<>();
    /**
     * Grid adapter for the subjective answer's images: each cell loads Common.nWebSite + "/" + the
     * relative path held in listImage at that position.
     */
    RecyclerView.Adapter adapter111 = new RecyclerView.Adapter() {

        ImageView imageView;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(HomeworkCheckMarkDetailActivity.this, R.layout.item4, null);
            imageView = view.findViewById(R.id.img);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;


        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The view is looked up from the holder's own itemView, because holders are reused and
            // the imageView field only points at the most recently created cell.
            ImageView imageView = holder.itemView.findViewById(R.id.img);

            Log.e("图片地址", Common.nWebSite + "/" + listImage.get(position));

            Glide.with(HomeworkCheckMarkDetailActivity.this)
                    .load(Common.nWebSite + "/" + listImage.get(position))
                    .into(imageView);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Cleared first so repeated taps do not append the same URLs again.
                    mFeedBackPics.clear();

                    for (int j1 = 0; j1 < listImage.size(); j1++) {
                        mFeedBackPics.add(Common.nWebSite + "/" + listImage.get(j1));
                    }

                    // The tapped position is passed so the viewer opens on that image within the
                    // full list.
                    ImageActivity.start(HomeworkCheckMarkDetailActivity.this, mFeedBackPics, position);

                }
            });

        }

        @Override
        public int getItemCount() {
            // Reads listImage directly, so the count follows whichever list case 4 of
            // initHomeWorkUI assigned last.
            return listImage.size();
        }
    };
    /**
     * Dialog built and shown by showView and closed when a banner image is tapped.
     */
    private AlertDialog dialog_sbjc = null;
    /**
     * Relative image paths split from the current subjective question's resource URI; replaced,
     * not appended, for each such question.
     */
    List<String> listImage = new ArrayList<>();
    /**
     * dataImage and dataBody are parallel lists for the banner: one full URL and one empty caption
     * per image.
     */
    List<String> dataImage = new ArrayList<>();
    List<String> dataBody = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_mark_homework_detail;
    }

    @Override
    protected void initView() {
        recycler_view = findViewById(R.id.recycler_view);
        // The student bean from the intent supplies the user code, send id and homework id used in
        // both request bodies, so this activity cannot load anything without that extra.
        commitStuBean = (StudentListBean) getIntent().getSerializableExtra("commitStudentBean");
        stuname.setText(commitStuBean.getUserName());
        stuaccount.setText(commitStuBean.getUserCode());
        tvSubmitHomeworkDate.setText(commitStuBean.getSubmitTime());
        tvHomeworkScore.setText(commitStuBean.getScore() + "分");
        tvTitle.setText("查看个人作业" + "(" + "0" + "/" + "0" + ")");
        // Created here but attached to optionRecyclerView only in initData, after the bound views
        // exist.
        adapter = new HomeworkOptionListAdapter(this);
    }

    @Override
    protected void initData() {
        optionRecyclerView.setAdapter(adapter);
        // The question list is filled only in this request's callback, so navigation before it
        // returns works on an empty list.
        getHomeWorkDetail();

    }

    @OnClick({R.id.iv_back, R.id.tv_next_question, R.id.iv_answer_card, R.id.tv_give_mark, R.id.tv_remark, R.id.ll_analysis, R.id.ll_knowledge})
    public void onClick(View v) {
        switch (v.getId()) {
            case (R.id.iv_back):
                finish();
                break;
            case (R.id.iv_answer_card):
                new AnswerCardDialog.Builder(this, questionList)
                        .setListener(new AnswerCardDialog.OnListener() {
                            @Override
                            public void onChooseQuestion(BaseDialog dialog, QtQuestionVosBean questionBean, int position) {
                                // The dialog reports a 0-based position; e.g. position 2 becomes
                                // question 3 of the list.
                                currentQuestionNumber = position + 1;
                                // Reaching the last question turns the next button off and
                                // relabels it; any other choice turns it back on, because an
                                // earlier jump to the end may have disabled it.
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
            case (R.id.ll_analysis):
            case (R.id.ll_knowledge):
                toast("功能持续更新中");
                break;
            case (R.id.tv_give_mark):
                // The dialog opens only while the label reads "去评分", which case 4 sets for an
                // ungraded question; after a successful submit the label becomes "完成批改", so the
                // same question is not scored twice from here.
                if (tvGiveMark.getText().toString().equals("去评分")) {
                    new HomeworkGiveMarkDialog.Builder(this)
                            .setListener(new HomeworkGiveMarkDialog.OnListener() {
                                @Override
                                public void onGiveMark(BaseDialog dialog, float mark) {
                                    toast(mark);
                                    // The dialog is passed along so it stays open until the server
                                    // accepts the score.
                                    submitZhuGuanMark(mark, dialog);
                                }
                            })
                            .show();
                }
                break;

            case (R.id.tv_next_question):
                // Increment first, then compare: with 3 questions, moving from 2 to 3 equals the
                // total, so the button is disabled and cannot move past the end.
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
        }
    }

    /**
     * Builds a body with the student's identifiers and a detailList holding one entry for
     * questionVosBean, then posts it asynchronously. On a code-200 reply the dialog closes and the
     * score is shown and stored.
     */
    private void submitZhuGuanMark(float mark, BaseDialog dialog) {
        showLoading();
        JSONObject dataobj = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            dataobj.put("receiverId", commitStuBean.getUserCode());
            dataobj.put("homeworkSendId", commitStuBean.getSendId());
            dataobj.put("homeworkId", commitStuBean.getHomeworkId());
            JSONObject obj = new JSONObject();
            obj.put("questionId", questionVosBean.getQuestionId());
            obj.put("typeId", questionVosBean.getTypeId());
            obj.put("homeworkSendId", commitStuBean.getSendId());
            obj.put("questionAnswer", questionVosBean.getAnswer());
            // Float concatenation sends the mark as text, e.g. 8 becomes "8.0".
            obj.put("rankPercent", mark + "");
            jsonArray.put(obj);
            dataobj.put("detailList", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().teacherGiveMark(
                RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null && response.body() != null) {
                            showComplete();
                            Type type = new TypeToken<BaseDataBean>() {
                            }.getType();
                            // The body is parsed into BaseDataBean only to read its code and
                            // message.
                            BaseDataBean bean = gson.fromJson(response.body(), type);
                            if (bean.getCode() == 200) {
                                toast("批改成功");
                                dialog.dismiss();
                                rlHomeworkStuAnswer.setVisibility(View.VISIBLE);
                                tvStuScore.setText(mark + "分");
                                // Storing the score as "8.0" instead of "" means case 4 shows the
                                // score row and "完成批改" when this question is shown again.
                                questionVosBean.setScore(mark + "");
                                tvGiveMark.setText("完成批改");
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
     * Posts the student's identifiers, then builds the question list, prepares each question's
     * option rows and renders the question at currentQuestionNumber. A reply without code 200
     * renders nothing.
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
        MyApplication.getInstance().getInterfaces().queryUnGiveMarkHomeWorkDetail(
                RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null && response.body() != null) {
                            showComplete();
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                if (jsonObject.getInt("code") == 200) {
                                    llAllView.setVisibility(View.VISIBLE);
                                    // The data object is parsed with fastjson into
                                    // HomeWorkDetailBean, whose question list becomes
                                    // questionList.
                                    homeWorkDetailBean = JSON.parseObject(jsonObject.getJSONObject("data").toString(),
                                            HomeWorkDetailBean.class);
                                    questionList = homeWorkDetailBean.getQtQuestionVos();

                                    // Pads each question's option list once, when the list is
                                    // loaded, so the adapter has rows to draw for types without
                                    // server options.
                                    for (int i = 0; i < questionList.size(); i++) {
                                        String typeId = questionList.get(i).getTypeId();
                                        List<QuestionDetailsBean> qdList = questionList.get(i).getQuestionDetails();


                                        // True/false questions get two rows appended, 对 then 错,
                                        // both unchecked; case 6 of initHomeWorkUI addresses them
                                        // as entries 0 and 1.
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
                                        // Subjective questions get one empty row appended.
                                        if (typeId.equals("4")) {
                                            QuestionDetailsBean qb = new QuestionDetailsBean();
                                            qb.setResourceContent("");
                                            qdList.add(qb);
                                        }

                                        // Fill-in questions get one empty row only when the server
                                        // sent none, so the blank loops in cases 2 and 3 run at
                                        // least once.
                                        if (typeId.equals("2") || typeId.equals("3")) {
                                            if (qdList.size() == 0) {
                                                QuestionDetailsBean qb = new QuestionDetailsBean();
                                                qb.setResourceContent("");
                                                qdList.add(qb);
                                            }
                                        }


                                    }


                                    totalQuestionCount = questionList.size();
                                    tvTitle.setText("查看个人作业" + "(" + currentQuestionNumber + "/" + totalQuestionCount + ")");
                                    // With a single question the next button is disabled here,
                                    // because the navigation handlers that normally do this never
                                    // run.
                                    if (questionList.size() == 1) {
                                        tvNextQuestion.setClickable(false);
                                        tvNextQuestion.setText("这是最后一题");
                                        tvNextQuestion.setBackgroundColor(Color.parseColor("#b1b4fc"));
                                        tvTitle.setText("查看个人作业" + "(" + currentQuestionNumber + "/" + totalQuestionCount + ")");
                                    }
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
     * Takes a 1-based question number, copies that question's fields, and then sets the views for
     * its type; the other branches' views are shown or hidden explicitly so no state leaks from
     * the previous question.
     */
    private void initHomeWorkUI(int currentQuestionNumber) {
        questionVosBean = questionList.get(currentQuestionNumber - 1);
        questionType = questionVosBean.getTypeId();
        // Html.fromHtml removes markup from the stem, and tabs and newlines are then stripped so
        // the stem reads as one run of text after the prefix.
        questionTrunk = Html.fromHtml(questionVosBean.getQuestionTrunk()).toString();
        questionTrunk = questionTrunk.replace("\t", "");
        questionTrunk = questionTrunk.replace("\n", "");
        score = questionVosBean.getScore();
        stuAnswer = questionVosBean.getStuAnswer();
        questionAnswer = Html.fromHtml(questionVosBean.getAnswer()).toString();
        questionAnswer = questionAnswer.replace("\t", "");
        questionAnswer = questionAnswer.replace("\n", "");
        //重置题干背景色,需要根据得分重新设置
        if (score == null || score.equals("0.0")) {
            llInteractionStem.setBackgroundResource(R.drawable.bg_interaction_answer_error);
        } else if (score.equals("10.0")) {
            llInteractionStem.setBackgroundResource(R.drawable.bg_my_white_kuang);
        }
        questionDetailsBean = questionVosBean.getQuestionDetails();
        // The image grid is hidden by default and only case 4 may show it again.
        recycler_view.setVisibility(View.GONE);
        switch (questionType) {
            case "0":
                //单选
                for (int m = 0; m < questionDetailsBean.size(); m++) {
                    String optionIndex = questionDetailsBean.get(m).getOptionIndex();
                    // A row is checked only when its option index equals the whole student answer.
                    // Every row then gets the same correct flag, chosen from the score.
                    if (optionIndex.equals(stuAnswer)) {
                        questionDetailsBean.get(m).setStuChecked(1);
                    } else {
                        questionDetailsBean.get(m).setStuChecked(0);
                    }
                    if ("0.0".equals(score)) {
                        questionDetailsBean.get(m).setCorrect(false);
                    } else if ("10.0".equals(score)) {
                        questionDetailsBean.get(m).setCorrect(true);
                    }
                }
                tvQuestionStem.setText(currentQuestionNumber + ".【单选题】" + questionTrunk);
                rlHomeworkCorrectAnswer.setVisibility(View.VISIBLE);
                rlHomeworkStuAnswer.setVisibility(View.VISIBLE);
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                optionRecyclerView.setVisibility(View.VISIBLE);
                adapter.setData(questionDetailsBean, questionType);
                tvCorretAnswer.setText("【正确答案】 " + questionAnswer);
                tvStuScore.setText(score + "分");
                tvRemark.setVisibility(View.GONE);
                tvGiveMark.setVisibility(View.GONE);

                break;
            case "1":
                //多选
                for (int i = 0; i < questionDetailsBean.size(); i++) {
                    String optionIndex = questionDetailsBean.get(i).getOptionIndex();
                    //如果学生的答案和正确答案都包括当前的选项，说明答对了
                    if (stuAnswer.contains(optionIndex) && questionAnswer.contains(optionIndex)) {
                        questionDetailsBean.get(i).setCorrect(true);//对勾
                    } else {
                        questionDetailsBean.get(i).setCorrect(false);//错号
                    }
                }
                tvQuestionStem.setText(currentQuestionNumber + ".【多选题】" + questionTrunk);
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                optionRecyclerView.setVisibility(View.VISIBLE);
                adapter.setData(questionDetailsBean, questionType);
                rlHomeworkCorrectAnswer.setVisibility(View.VISIBLE);
                rlHomeworkStuAnswer.setVisibility(View.VISIBLE);
                tvCorretAnswer.setText("【正确答案】 " + questionAnswer);
                tvStuScore.setText(score + "分");
                tvRemark.setVisibility(View.GONE);
                tvGiveMark.setVisibility(View.GONE);
                break;

            case "2":
                //填空有序
                String[] stuTianKong = stuAnswer.split("#");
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
                tvCorretAnswer.setText("【正确答案】 " + questionAnswer);
                tvStuScore.setText(score + "分");
                tvRemark.setVisibility(View.GONE);
                tvGiveMark.setVisibility(View.GONE);
                break;
            case "3":
                //填空无序
                String[] stuTianKongWuXu = stuAnswer.split("#");
                for (int i = 0; i < questionDetailsBean.size(); i++) {
                    questionDetailsBean.get(i).setResourceContent(i < stuTianKongWuXu.length ? stuTianKongWuXu[i] : "");
                    // Order does not matter here: a blank is correct if it matches any answer
                    // piece, split on either an ASCII or a full-width comma. For example, "b#a"
                    // against "a，b" marks both blanks correct.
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
                tvCorretAnswer.setText("【正确答案】 " + questionAnswer);
                tvStuScore.setText(score + "分");
                tvRemark.setVisibility(View.GONE);
                tvGiveMark.setVisibility(View.GONE);
                break;
            case "4":
                //主观
                String str = questionVosBean.getResourceUri();
                // The resource URI is split on commas into relative image paths for the grid; the
                // grid shows only when the URI is non-empty, since splitting "" still yields one
                // empty path.
                listImage = Arrays.asList(str.split(","));
                recycler_view.setLayoutManager(new GridLayoutManager(this, 3)); // 内容宽度设置为多少列
                recycler_view.setAdapter(adapter111);
                if (str.length() > 0) {
                    recycler_view.setVisibility(View.VISIBLE);
                } else {
                    recycler_view.setVisibility(View.GONE);
                }


                tvQuestionStem.setText(currentQuestionNumber + ".【主观题】" + questionTrunk);
                tvZhuguanStuAnswer.setVisibility(View.VISIBLE);
                tvZhuguanStuAnswer.setText("【学生答案】" + stuAnswer);
                optionRecyclerView.setVisibility(View.GONE);
                tvCorretAnswer.setText("【正确答案】 " + questionAnswer);
                // An empty score means not yet graded: the score row is hidden, the mark button
                // reads "去评分", and the stem gets the plain background instead of the error
                // background chosen above for a null score.
                if (score.equals("")) {//未批改
                    rlHomeworkStuAnswer.setVisibility(View.GONE);
                    tvGiveMark.setVisibility(View.VISIBLE);
                    tvGiveMark.setText("去评分");
                    llInteractionStem.setBackgroundResource(R.drawable.bg_my_white_kuang);
                } else {
                    rlHomeworkStuAnswer.setVisibility(View.VISIBLE);
                    tvStuScore.setText(score + "分");
                    tvGiveMark.setVisibility(View.VISIBLE);
                    tvGiveMark.setText("完成批改");
                }
                break;
            case "6":
                //判断题
                if (stuAnswer.equals("")) {
                    questionDetailsBean.get(0).setStuChecked(0);
                    questionDetailsBean.get(1).setStuChecked(0);
                } else if (stuAnswer.equals("1")) {
                    if (score.equals("0.0")) {
                        questionDetailsBean.get(0).setStuChecked(1);
                        questionDetailsBean.get(0).setCorrect(false);
                        questionDetailsBean.get(1).setStuChecked(0);
                    } else if (score.equals("10.0")) {
                        questionDetailsBean.get(0).setStuChecked(1);
                        questionDetailsBean.get(0).setCorrect(true);
                        questionDetailsBean.get(1).setStuChecked(0);
                    }

                } else if (stuAnswer.equals("2")) {
                    if (score.equals("0.0")) {
                        questionDetailsBean.get(0).setStuChecked(0);
                        questionDetailsBean.get(1).setCorrect(false);
                        questionDetailsBean.get(1).setStuChecked(1);
                    } else if (score.equals("10.0")) {
                        questionDetailsBean.get(0).setStuChecked(0);
                        questionDetailsBean.get(1).setCorrect(true);
                        questionDetailsBean.get(1).setStuChecked(1);
                    }
                }
                tvQuestionStem.setText(currentQuestionNumber + ".【判断题】" + questionTrunk);
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                optionRecyclerView.setVisibility(View.VISIBLE);
                adapter.setData(questionDetailsBean, questionType);
                // The stored answer code is shown as a word: "1" is shown as 对 and "2" as 错.
                if (questionAnswer.equals("1")) {
                    tvCorretAnswer.setText("【正确答案】 " + "对");
                } else if (questionAnswer.equals("2")) {
                    tvCorretAnswer.setText("【正确答案】 " + "错");
                }
                rlHomeworkCorrectAnswer.setVisibility(View.VISIBLE);
                rlHomeworkStuAnswer.setVisibility(View.VISIBLE);
                tvStuScore.setText(score + "分");
                tvRemark.setVisibility(View.GONE);
                tvGiveMark.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Converts a JSON array into a typed list through fastjson, using its string form.
     */
    @Override
    public <T> List<T> toJson(JSONArray response, Class<T> clazz) throws JSONException {
        List<T> data = JSON.parseArray(response.toString(), clazz);
        return data;
    }


    /**
     * Shows the current listImage images as a full-screen banner in an AlertDialog; tapping any
     * image closes it.
     */
    private void showView(final String url) {
        getLayoutInflater();
        View view_dialog = LayoutInflater.from(this).inflate(R.layout.dialog_select_goods, null);
        // 清空图片和描述，避免重复
        dataImage.clear();
        dataBody.clear();
        for (int i = 0; i < listImage.size(); i++) {
            dataImage.add(Common.nWebSite + "/" + listImage.get(i));
            // One empty caption per image keeps dataBody the same length as dataImage for setData.
            dataBody.add("");
        }
        BGABanner mContentBanner = view_dialog
                .findViewById(R.id.banner_guide_content);
        mContentBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {

            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                Log.e("加载地址", model);
                Glide.with(HomeworkCheckMarkDetailActivity.this)
                        .load(model).centerCrop().dontAnimate()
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


        dialog_sbjc = new AlertDialog.Builder(this, R.style.dialog_fine)
                .create();
        dialog_sbjc.show();
        dialog_sbjc.setCancelable(true);

        Window window = dialog_sbjc.getWindow();

        // The window's layout parameters are set to fill the screen both ways, and the banner view
        // is then set as the window's content.
        android.view.WindowManager.LayoutParams lp = dialog_sbjc.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setContentView(view_dialog);

        dialog_sbjc.show();

    }
}
