/*
 * Shows one interaction question, fetched by the question id passed in the launching intent: its
 * stem with a type label, an option list where it applies, and the correct answer. initView reads
 * the id and builds the option adapter, and initData attaches the adapter and starts the request.
 * The callback stores the parsed question in currentInteractionQuestionBean before initInteraction
 * renders it. The whole content container is shown only on a 200 reply and hidden on any failure.
 * The analysis and knowledge rows only show a notice.
 */
package com.evtatra.mobileteacher.home.interaction.activity;

import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.home.homework.adapter.OptionListAdapter;
import com.evtatra.mobileteacher.home.homework.bean.QuestionDetailsBean;
import com.evtatra.mobileteacher.home.interaction.bean.InteractionQuestionBean;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionDetailActivity extends MyActivity {

    @BindView(R.id.rl_question_option)
    RelativeLayout rlQuestionOption;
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
    @BindView(R.id.rl_interaction_answer)
    RelativeLayout rlInteractionAnswer;
    @BindView(R.id.ll_all_view)
    LinearLayout llAllView;
    @BindView(R.id.ll_analysis)
    LinearLayout llAnalysis;
    @BindView(R.id.ll_knowledge)
    LinearLayout llKnowledge;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    OptionListAdapter adapter;
    Gson gson = new Gson();
    String questionId;//题目id，外部传递过来的
    /**
     * Set only on a successful reply and read by initInteraction, which must not run before it is
     * set.
     */
    InteractionQuestionBean currentInteractionQuestionBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interation_question_detail;
    }

    @Override
    protected void initView() {
        questionId = getIntent().getStringExtra("questionId");
        // Sets the stem area's background drawable before any data arrives.
        llInteractionStem.setBackgroundResource(R.drawable.bg_my_white_kuang);
        adapter = new OptionListAdapter(this);
    }

    @Override
    protected void initData() {
        // The adapter built in initView is attached here, ahead of the request, so the setData
        // calls in initInteraction reach an attached list.
        optionRecyclerView.setAdapter(adapter);
        getQuestionDetail();
    }

    private void getQuestionDetail() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("questionId", questionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Retrofit on Android delivers these callbacks on the main thread, which lets them touch
        // views directly.
        MyApplication.getInstance().getInterfaces().queryInteractionQuestionDetails(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response == null || response.body() == null) {
                            llAllView.setVisibility(View.GONE);
                            toast("");
                            showComplete();
                            return;
                        }
                        // Loading ends before parsing, so the later return paths need not end it
                        // again.
                        showComplete();
                        Type type = new TypeToken<BaseDataBean<InteractionQuestionBean>>() {
                        }.getType();
                        BaseDataBean<InteractionQuestionBean> bean;
                        // Malformed JSON is caught, and an empty body parses to null; both land in
                        // the null branch below instead of crashing the callback.
                        try {
                            bean = gson.fromJson(response.body(), type);
                        } catch (JsonParseException e) {
                            bean = null;
                        }
                        if (bean == null) {
                            llAllView.setVisibility(View.GONE);
                            toast("");
                            return;
                        }
                        int code = bean.getCode();
                        // Only 200 shows content; every other code hides it and shows the server
                        // message.
                        if (code == 200) {
                            llAllView.setVisibility(View.VISIBLE);
                            currentInteractionQuestionBean = bean.getData();
                            initInteraction();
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
     * Turns the stored question into screen text. Stem and answer are HTML, so Html.fromHtml
     * reduces them to plain text and then tabs and newlines are stripped; for example, a stem of
     * <p>Line one</p> becomes Line one with no trailing breaks. The type id chooses the label and
     * which widgets show. An id with no case, such as "5", leaves every widget as the layout set
     * it.
     */
    private void initInteraction() {
        // typeId is switched on directly, so it must be non-null.
        String questionType = currentInteractionQuestionBean.getTypeId();//题型
        //字符串转义为普通大众看得懂的字符串
        String questionTrunk = Html.fromHtml(currentInteractionQuestionBean.getQuestionTrunk()).toString().replace("\t", "").replace("\n", "");
        String questionAnswer = Html.fromHtml(currentInteractionQuestionBean.getAnswer()).toString().replace("\t", "").replace("\n", "");
        List<QuestionDetailsBean> questionDetailsBean = currentInteractionQuestionBean.getQuestionDetails();

        switch (questionType) {
            case "0":
            case "1":
                //单选、多选
                if (questionType.equals("0")) {
                    tvQuestionStem.setText("【单选题】" + questionTrunk);
                } else if (questionType.equals("1")) {
                    tvQuestionStem.setText("【多选题】" + questionTrunk);
                }
                // The separate student-answer text is hidden for every handled type.
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                optionRecyclerView.setVisibility(View.VISIBLE);
                adapter.setData(questionDetailsBean, questionType);
                tvCorretAnswer.setText("【正确答案】 " + questionAnswer);
                break;
            case "2":
            case "3":
                //单选、多选
                if (questionType.equals("2")) {
                    tvQuestionStem.setText("【单选题有序】" + questionTrunk);
                } else if (questionType.equals("3")) {
                    tvQuestionStem.setText("【多选题无序】" + questionTrunk);
                }
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                // The adapter still receives the options below even though its list stays hidden
                // for these types.
                optionRecyclerView.setVisibility(View.GONE);
                adapter.setData(questionDetailsBean, questionType);
                tvCorretAnswer.setText("【正确答案】" + questionAnswer);
                break;
            case "4":
                //主观题
                tvQuestionStem.setText("【主观题】" + questionTrunk);
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                optionRecyclerView.setVisibility(View.GONE);
                tvCorretAnswer.setText("【正确答案】 " + questionAnswer);
                break;
            case "6":
                //判断题
                tvQuestionStem.setText("【判断题】" + questionTrunk);
                optionRecyclerView.setVisibility(View.VISIBLE);
                adapter.setData(questionDetailsBean, questionType);
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                // Judgement answers arrive as codes: "1" becomes the correct mark 对, "2" the wrong
                // mark 错, and any other value is shown unchanged.
                if (questionAnswer.equals("2")) {
                    questionAnswer = "错";
                } else if (questionAnswer.equals("1")) {
                    questionAnswer = "对";
                }
                tvCorretAnswer.setText("【正确答案】 " + questionAnswer);
                break;
        }
    }

    /**
     * Both rows share one handler that only shows a notice.
     */
    @OnClick({R.id.ll_analysis, R.id.ll_knowledge})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_analysis:
            case R.id.ll_knowledge:
                toast("功能持续更新中");
                break;
        }
    }
}
