/*
 * Creates a new interaction for the current instructional design from a name the user types, plus,
 * for interaction type "1", a question picked in QuestionLibraryActivity. interactionType and
 * interactionName come from the launching intent. Type "1" shows the question-picker row and its
 * divider, and other types hide them. createInteraction checks the input and posts it. On success
 * it posts a "refreshInstructionCreateInteractionList" MessageEvent and finishes.
 */
package com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.activity;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;
import com.hjq.widget.view.ClearEditText;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.onclass.oc6_interaction.activity.QuestionLibraryActivity;
import com.evtatra.mobileteacher.onclass.oc6_interaction.bean.QtQuestionVosBean;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InstructionDesignCreateInteractionActivity extends MyActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.btn_create_and_send)
    AppCompatButton btnCreateAndSend;
    @BindView(R.id.et_interaction_name)
    ClearEditText etInteractionName;
    @BindView(R.id.rl_choose_question)
    RelativeLayout rlChooseQuestion;
    @BindView(R.id.tv_question_name)
    TextView tvQuestionName;
    @BindView(R.id.view_line)
    View viewLine;

    Gson gson = new Gson();
    /**
     * Must be supplied by the launching intent, since initView and createInteraction call equals
     * on it.
     */
    String interactionType;
    String interactionName;
    /**
     * Question picked for type "1"; null until a pick returns RESULT_OK with data, and each later
     * pick replaces it.
     */
    QtQuestionVosBean questionVosBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_interaction;
    }

    @Override
    protected void initView() {
        interactionType = getIntent().getStringExtra("interactionType");
        interactionName = getIntent().getStringExtra("interactionName");
        // The title is "新建" followed by the interaction name from the intent.
        titleBar.setTitle("新建" + interactionName);
        if(interactionType.equals("1")){
            rlChooseQuestion.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
        }else{
            rlChooseQuestion.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.rl_choose_question, R.id.btn_create_and_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_choose_question:
                // Opens the question library for a result; cancelling or getting no data back
                // keeps the previous pick.
                startActivityForResult(QuestionLibraryActivity.class, new BaseActivity.ActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        if (resultCode == RESULT_OK) {
                            if (data != null) {
                                questionVosBean = (QtQuestionVosBean) data.getSerializableExtra("questionBean");
                                // The trunk is HTML; it is turned into plain text only for
                                // display, and the raw trunk is what gets sent.
                                String questionName = Html.fromHtml(questionVosBean.getQuestionTrunk()).toString();
                                tvQuestionName.setText(questionName);
                            }
                        }
                    }
                });
                break;
            case R.id.btn_create_and_send:
                createInteraction();
                break;
        }
    }

    /**
     * Checks the input, then sends design, user, course, term, sdPlanId and oneOrTwo values, plus
     * the question fields for type "1".
     */
    private void createInteraction() {
        // Loading is shown first, so each early return below calls showComplete to dismiss it.
        showLoading();
        String interactionNmae = etInteractionName.getText().toString();
        // TextUtils.isEmpty does not trim, so a name made only of spaces passes this check.
        if (TextUtils.isEmpty(interactionNmae)) {
            toast("请输入互动名称");
            showComplete();
            return;
        }
        if (interactionType.equals("1") && questionVosBean == null){
            toast("你还没有选择试题");
            showComplete();
            return;
        }
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("designId", Common.instructionalDesignBean.getDesignId());
            dataobj.put("interactionName", interactionNmae);
            dataobj.put("interactionTypeId", interactionType);
            dataobj.put("userId", Common.currentUserId);
            dataobj.put("courseId", Common.currentCourseId);
            dataobj.put("termId", Common.currentTermId);
            dataobj.put("sdPlanId", Common.instructionalDesignBean.getSdPlanId());
            dataobj.put("oneOrTwo", Common.oneOrTwo);
            // Types other than "1" send the three question fields as empty strings rather than
            // leaving them out.
            if(interactionType.equals("1")){
                dataobj.put("questionId", questionVosBean.getQuestionId());
                dataobj.put("interactionTrunk", questionVosBean.getQuestionTrunk());
                dataobj.put("interactionAnswer", questionVosBean.getAnswer());
            }else{
                dataobj.put("questionId", "");
                dataobj.put("interactionTrunk", "");
                dataobj.put("interactionAnswer", "");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().inserInteractionIntoInstrucetionDesign(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    Type type = new TypeToken<BaseDataBean>() {
                    }.getType();
                    BaseDataBean bean = gson.fromJson(response.body(), type);
                    // Any code other than 200 shows the server message and keeps the form open for
                    // another try.
                    if (bean.getCode() == 200) {
                        EventBus.getDefault().post(new MessageEvent("refreshInstructionCreateInteractionList"));
                        toast("创建成功");
                        finish();
                    } else {
                        toast(bean.getMsg());
                    }
                } else {
                    showComplete();
                    toast("");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure shows a fixed message and keeps the form, including the picked
                // question.
                showComplete();
                toast("创建失败，请检查网络");
            }
        });
    }
}
