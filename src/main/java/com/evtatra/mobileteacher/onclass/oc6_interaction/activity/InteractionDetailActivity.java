/*
 * Shows a teacher the details of one interaction and its attached question, looked up by the
 * interactionId extra. initData attaches the OptionListAdapter to the list and calls
 * getInteractionDetail, which posts the id as JSON. On code 200 the reply's InteractionDetailsBean
 * and its question are stored in fields, and initInteraction fills the views from them.
 * initInteraction picks labels and view visibility by the question's typeId: choice types "0" and
 * "1" and type "6" show the option list, while types "2", "3" and "4" hide it. A failed or non-200
 * reply hides the whole content container.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.activity;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.onclass.oc6_interaction.adapter.OptionListAdapter;
import com.evtatra.mobileteacher.onclass.oc6_interaction.bean.InteractionDetailsBean;
import com.evtatra.mobileteacher.onclass.oc6_interaction.bean.InteractionQuestionBean;
import com.evtatra.mobileteacher.onclass.oc6_interaction.bean.QuestionDetailsBean;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 老师端互动题详情
 */
public class InteractionDetailActivity extends MyActivity {

    @BindView(R.id.ll_analysis)
    LinearLayout llAnalysis;
    @BindView(R.id.ll_knowledge)
    LinearLayout llKnowledge;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_all_view)
    LinearLayout llAllView;

    @BindView(R.id.tv_question_stem)
    TextView tvQuestionStem;
    @BindView(R.id.tv_zhuguan_stu_answer)
    TextView tvZhuguanStuAnswer;
    @BindView(R.id.optionRecyclerView)
    RecyclerView optionRecyclerView;
    @BindView(R.id.rl_question_option)
    RelativeLayout rlQuestionOption;
    @BindView(R.id.ll_interaction_stem)
    LinearLayout llInteractionStem;
    @BindView(R.id.rl_interaction_answer)
    RelativeLayout rlInteractionAnswer;
    @BindView(R.id.tv_interaction_name)
    TextView tvInteractionName;
    @BindView(R.id.tv_corret_answer)
    TextView tvCorretAnswer;
    /**
     * Created in initView and attached in initData, so it exists before any reply can call setData
     * on it.
     */
    OptionListAdapter adapter;
    String interactionId;
    /**
     * Both are set together from a code-200 reply and read only by initInteraction.
     */
    InteractionDetailsBean currentInteractionDetailsBean;
    InteractionQuestionBean currentInteractionQuestionBean;
    Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interaction_detail;
    }

    @Override
    protected void initView() {
        interactionId = getIntent().getStringExtra("interactionId");
        llInteractionStem.setBackgroundResource(R.drawable.bg_my_white_kuang);
        adapter = new OptionListAdapter(this);
    }

    @Override
    protected void initData() {
        optionRecyclerView.setAdapter(adapter);
        getInteractionDetail();
    }

    private void getInteractionDetail() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("interactionId", interactionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("老师餐interactionId", "" + interactionId);
        MyApplication.getInstance().getInterfaces().queryInteractionDetails(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // showComplete runs in each branch here and in onFailure, so the loading indicator
                // clears however the request ends.
                if (response != null && response.body() != null) {
                    showComplete();
                    Type type = new TypeToken<BaseDataBean<InteractionDetailsBean>>() {
                    }.getType();
                    // The type token keeps the generic parameter, so data is parsed as an
                    // InteractionDetailsBean rather than a plain map.
                    BaseDataBean<InteractionDetailsBean> baseDataBean = gson.fromJson(response.body(), type);
                    if (baseDataBean.getCode() == 200) {
                        // The content container becomes visible only after a successful reply.
                        llAllView.setVisibility(View.VISIBLE);
                        currentInteractionDetailsBean = baseDataBean.getData();
                        currentInteractionQuestionBean = currentInteractionDetailsBean.getQuestion();
                        initInteraction();
                    } else {
                        llAllView.setVisibility(View.GONE);
                        toast(baseDataBean.getMsg());
                    }
                } else {
                    llAllView.setVisibility(View.GONE);
                    toast("");
                    showComplete();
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
     * Reads currentInteractionQuestionBean, so it must run only after getInteractionDetail has
     * stored a reply.
     */
    private void initInteraction() {
        String questionType = currentInteractionQuestionBean.getTypeId();
        // Trunk and answer arrive as HTML; they are reduced to plain text and stripped of tabs and
        // newlines, e.g. "<p>2+2=?</p>" becomes "2+2=?".
        String questionTrunk = Html.fromHtml(currentInteractionQuestionBean.getQuestionTrunk()).toString();
        questionTrunk = questionTrunk.replace("\t", "").replace("\n", "");
        // A missing answer stays an empty string, so the answer label shows only its prefix.
        String questionAnswer = "";
        if (currentInteractionQuestionBean.getAnswer() != null) {
            questionAnswer = Html.fromHtml(currentInteractionQuestionBean.getAnswer()).toString();
        }
        questionAnswer = questionAnswer.replace("\t", "").replace("\n", "");
        List<QuestionDetailsBean> questionDetailsBean = currentInteractionQuestionBean.getQuestionDetails();
        tvInteractionName.setText(currentInteractionDetailsBean.getInteractionName());

        // For a type code not listed below, the stem and answer views keep their layout text; only
        // the interaction name set above changes.
        switch (questionType) {
            case "0":
            case "1":
                // 选择题
                if (questionType.equals("0")) {
                    tvQuestionStem.setText("【单选题】" + questionTrunk);
                } else if (questionType.equals("1")) {
                    tvQuestionStem.setText("【多选题】" + questionTrunk);
                }
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                optionRecyclerView.setVisibility(View.VISIBLE);
                // Choice questions hand the detail rows and the type code to the adapter, which
                // fills the visible option list.
                adapter.setData(questionDetailsBean, questionType);
                tvCorretAnswer.setText("【正确答案】 " + questionAnswer);
                break;
            case "2":
            case "3":
                // 填空题
                if (questionType.equals("2")) {
                    tvQuestionStem.setText("【填空题有序】" + questionTrunk);
                } else if (questionType.equals("3")) {
                    tvQuestionStem.setText("【填空题无序】" + questionTrunk);
                }
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                optionRecyclerView.setVisibility(View.GONE);
                // The adapter is still given the rows for fill-in types, even though its list is
                // hidden here.
                adapter.setData(questionDetailsBean, questionType);
                tvCorretAnswer.setText("【正确答案】" + questionAnswer);
                break;
            case "4":
                // 主观题
                tvQuestionStem.setText("【主观题】" + questionTrunk);
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                optionRecyclerView.setVisibility(View.GONE);
                tvCorretAnswer.setText("【正确答案】" + questionAnswer);
                break;
            case "6":
                tvQuestionStem.setText("【判断题】" + questionTrunk);
                optionRecyclerView.setVisibility(View.VISIBLE);
                adapter.setData(questionDetailsBean,questionType);
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                // The answer for type "6" is a code: "1" is shown as 对 (correct) and "2" as 错
                // (wrong); any other value is shown unchanged.
                if (questionAnswer.equals("2")) {
                    questionAnswer = "错";
                } else if (questionAnswer.equals("1")) {
                    questionAnswer = "对";
                }
                tvCorretAnswer.setText("【正确答案】 " + questionAnswer);
                break;
            default:
                break;
        }
    }

    /**
     * Both rows only show a toast and open nothing.
     */
    @OnClick({R.id.ll_analysis, R.id.ll_knowledge})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_analysis:
            case R.id.ll_knowledge:
                toast("功能持续更新中");
                break;
            default:
                break;
        }
    }

    /**
     * ButterKnife.bind searches the window after super.onCreate, so the layout must already be set
     * there, or the required-view lookups fail.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
