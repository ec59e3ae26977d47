/*
 * Collects a name for a new interaction of the type passed in by the launching screen, lets the
 * teacher pick a question from QuestionLibraryActivity when that type needs one, and posts the
 * result as a JSON body to the server. initView reads the intent extras interactionType and
 * interactionName and shows the question picker row only for type "1". The question picked in
 * onClick is kept in questionVosBean until createInteraction reads it. On a server code of 200 the
 * screen posts "refreshUnSendInteractionList" on EventBus and closes itself, so screens listening
 * for that message can reload.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.activity;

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

public class CreateInteractionActivity extends MyActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.et_interaction_name)
    ClearEditText etInteractionName;
    @BindView(R.id.tv_question_name)
    TextView tvQuestionName;
    @BindView(R.id.btn_create_and_send)
    AppCompatButton btnCreateAndSend;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.rl_choose_question)
    RelativeLayout rlChooseQuestion;
    /**
     * Stays null until a question is picked; createInteraction refuses to submit type "1" while it
     * is null.
     */
    QtQuestionVosBean questionVosBean;
    /**
     * Type code from the intent; "1" is the only value that turns on the question picker and fills
     * the question fields of the request.
     */
    String interactionType;
    String interactionName;
    Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_interaction;
    }

    @Override
    protected void initView() {
        interactionType = getIntent().getStringExtra("interactionType");
        interactionName = getIntent().getStringExtra("interactionName");
        // The title is the "new" prefix followed by the name from the intent, e.g. an
        // interactionName of "X" gives "新建X".
        titleBar.setTitle("新建" + interactionName);
        // The launching screen must supply interactionType; the picker row and its divider line
        // are shown or hidden together.
        if (interactionType.equals("1")) {
            // 该类型需要选择试题
            rlChooseQuestion.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
        } else {
            rlChooseQuestion.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.btn_create_and_send, R.id.rl_choose_question})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_create_and_send:
                createInteraction();
                break;
            case R.id.rl_choose_question:
                // Opens the question library and waits for its result; only a RESULT_OK reply that
                // carries data replaces the chosen question, so backing out keeps any earlier
                // choice.
                startActivityForResult(QuestionLibraryActivity.class, new BaseActivity.ActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        if (resultCode == RESULT_OK && data != null) {
                            questionVosBean = (QtQuestionVosBean) data.getSerializableExtra("questionBean");
                            // The trunk is HTML, so only its rendered plain text goes into the
                            // row, while the raw HTML stays in questionVosBean and is sent as
                            // interactionTrunk.
                            String questionName = Html.fromHtml(questionVosBean.getQuestionTrunk()).toString();
                            tvQuestionName.setText(questionName);
                        }
                    }
                });
            default:
                break;
        }
    }

    /**
     * Validates the form, builds the request from the typed name plus the course, term and user
     * context held in Common, and sends it asynchronously; the loading indicator shown first is
     * cleared on each early return and in each callback branch.
     */
    private void createInteraction() {
        showLoading();
        String interactionNmae = etInteractionName.getText().toString();
        if (TextUtils.isEmpty(interactionNmae)) {
            toast("请输入互动名称");
            showComplete();
            return;
        }
        // Type "1" needs a picked question before anything is sent.
        if (interactionType.equals("1")) {
            // 该类型必须先选择试题
            if (questionVosBean == null) {
                toast("你还没有选择试题");
                showComplete();
                return;
            }
        }
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("designId", Common.currentCourseBandDesignId);
            dataobj.put("interactionName", interactionNmae);
            dataobj.put("interactionTypeId", interactionType);
            dataobj.put("userId", Common.currentUserId);
            dataobj.put("courseId", Common.currentCourseId);
            dataobj.put("termId", Common.currentTermId);
            dataobj.put("sdPlanId", Common.currentCourseBandSdPlanId);
            if (interactionType.equals("1")) {
                // 带上所选试题的信息
                dataobj.put("questionId", questionVosBean.getQuestionId());
                dataobj.put("interactionTrunk", questionVosBean.getQuestionTrunk());
                dataobj.put("interactionAnswer", questionVosBean.getAnswer());
            } else {
                dataobj.put("questionId", "");
                dataobj.put("interactionTrunk", "");
                dataobj.put("interactionAnswer", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The callback runs after the request finishes; the reply text is parsed into
        // BaseDataBean, where code 200 means success and any other code shows the server's msg.
        MyApplication.getInstance().getInterfaces().inserInteractionIntoInstrucetionDesign(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    Type type = new TypeToken<BaseDataBean>() {
                    }.getType();
                    BaseDataBean baseDataBean = gson.fromJson(response.body(), type);
                    if (baseDataBean.getCode() == 200) {
                        // Screens subscribed on EventBus receive this message string and can
                        // refresh their interaction list.
                        EventBus.getDefault().post(new MessageEvent("refreshUnSendInteractionList"));
                        toast("创建成功");
                        finish();
                    } else {
                        toast(baseDataBean.getMsg());
                    }
                } else {
                    showComplete();
                    toast("");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                showComplete();
            }
        });
    }
}
