/*
 * Shows the details of one interaction question, picked by a question id passed in the launching
 * intent. initView reads the id and creates the option adapter, and initData attaches that adapter
 * and posts the id as a JSON body to the detail query. The callback parses the reply into a
 * BaseDataBean. On code 200 the content container is shown and initInteraction fills the stem, the
 * options and the correct answer according to the question's type code. On any other code, an
 * empty reply or a network failure, the container is hidden and a toast is shown, while the
 * analysis and knowledge rows only show a notice.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.activity;

import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.onclass.oc6_interaction.adapter.OptionListAdapter;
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

public class QuestionDetailActivity extends MyActivity {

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

    /**
     * Read from the "questionId" intent extra in initView; if the extra is missing this is null,
     * and JSONObject.put with a null value drops the key, so the request then carries no
     * questionId.
     */
    String questionId;

    Gson gson = new Gson();
    OptionListAdapter adapter;
    /**
     * Set only by a successful reply; initInteraction reads it without a check, so it must run
     * after this is assigned.
     */
    InteractionQuestionBean currentInteractionQuestionBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interation_question_detail;
    }

    @Override
    protected void initView() {
        questionId = getIntent().getStringExtra("questionId");
        llInteractionStem.setBackgroundResource(R.drawable.bg_my_white_kuang);
        // Created here so initData can attach it to the list before any data arrives; it is filled
        // later through setData.
        adapter = new OptionListAdapter(this);
    }

    @Override
    protected void initData() {
        optionRecyclerView.setAdapter(adapter);
        getQuestionDetail();
    }

    /**
     * 获取题目详情
     */
    private void getQuestionDetail() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("questionId", questionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON object is sent as the raw request body, and the reply is taken as a plain
        // string and parsed by hand below.
        MyApplication.getInstance().getInterfaces().queryInteractionQuestionDetails(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    // Loading ends before parsing, so it closes whether or not the code turns out
                    // to be 200.
                    showComplete();
                    // The TypeToken keeps the generic argument, so Gson builds an
                    // InteractionQuestionBean inside the wrapper instead of a generic map.
                    Type type = new TypeToken<BaseDataBean<InteractionQuestionBean>>() {
                    }.getType();
                    BaseDataBean<InteractionQuestionBean> bean = gson.fromJson(response.body(), type);
                    // Only code 200 counts as success; for any other code the wrapper's message is
                    // shown instead.
                    if (bean.getCode() == 200) {
                        llAllView.setVisibility(View.VISIBLE);
                        currentInteractionQuestionBean = bean.getData();
                        initInteraction();
                    } else {
                        llAllView.setVisibility(View.GONE);
                        toast(bean.getMsg());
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
     * 互动
     */
    private void initInteraction() {
        String questionType = currentInteractionQuestionBean.getTypeId();
        // Html.fromHtml turns markup into display text, and tabs and line breaks are then
        // stripped; for example "<p>Hi</p>" parses to "Hi" followed by newlines and is shown as
        // "Hi" on one line.
        String questionTrunk = Html.fromHtml(currentInteractionQuestionBean.getQuestionTrunk()).toString().replace("\t", "").replace("\n", "");
        String questionAnswer = Html.fromHtml(currentInteractionQuestionBean.getAnswer()).toString().replace("\t", "").replace("\n", "");
        // The option list goes to the adapter for the choice, fill-in and judgment types, and is
        // left unused for type "4".
        List<QuestionDetailsBean> questionDetailsBean = currentInteractionQuestionBean.getQuestionDetails();
        //根据当前题型切换题目
        switch (questionType) {
            // Types "0" and "1" share one layout and differ only in the stem label picked by the
            // inner check. A code that matches no case, such as "5", leaves every view as the
            // layout set it.
            case "0":
            case "1":
                if (questionType.equals("0")) {
                    tvQuestionStem.setText("【单选题】" + questionTrunk);
                } else if (questionType.equals("1")) {
                    tvQuestionStem.setText("【多选题】" + questionTrunk);
                }
                //隐藏主观题被抽到的学生回答内容
                tvZhuguanStuAnswer.setVisibility(View.GONE);

                //显示选项
                optionRecyclerView.setVisibility(View.VISIBLE);
                // The type code is passed with the list so the adapter can render the options for
                // that type.
                adapter.setData(questionDetailsBean, questionType);
                tvCorretAnswer.setText("【正确答案】 " + questionAnswer);
                break;
            // For "2" and "3" the option list is hidden, yet the data is still handed to the
            // adapter.
            case "2":
            case "3":
                if (questionType.equals("2")) {
                    tvQuestionStem.setText("【填空题有序】" + questionTrunk);
                } else if (questionType.equals("3")) {
                    tvQuestionStem.setText("【填空题无序】" + questionTrunk);
                }
                //隐藏主观题被抽到的学生回答内容
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                //隐藏选项
                optionRecyclerView.setVisibility(View.GONE);
                adapter.setData(questionDetailsBean, questionType);
                tvCorretAnswer.setText("【正确答案】" + questionAnswer);
                break;
            // This type never calls setData, so the adapter keeps whatever it held before.
            case "4":
                tvQuestionStem.setText("【主观题】" + questionTrunk);
                //隐藏主观题被抽到的学生回答内容
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                //隐藏选项
                optionRecyclerView.setVisibility(View.GONE);
                tvCorretAnswer.setText("【正确答案】 " + questionAnswer);
                break;
            case "6":
                tvQuestionStem.setText("【判断题】" + questionTrunk);
                //显示选项
                optionRecyclerView.setVisibility(View.VISIBLE);
                adapter.setData(questionDetailsBean, questionType);
                //隐藏主观题被抽到的学生回答内容
                tvZhuguanStuAnswer.setVisibility(View.GONE);
                // For this type the answer arrives as a code: "1" is shown as 对 and "2" as 错, and
                // any other value is shown unchanged.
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
     * Both rows share this handler and show the same notice; clicks reach it through the listeners
     * set up in the binding class.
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
