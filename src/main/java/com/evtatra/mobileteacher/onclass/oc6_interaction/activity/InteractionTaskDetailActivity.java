/*
 * Loads one interaction's details by the id passed in the launching intent and shows its name.
 * initView reads the id, initData calls getInteractionDetail, and that method posts the id as JSON
 * and parses the reply into a BaseDataBean. A reply with code 200 stores the details and their
 * question in fields, then initInteraction writes the name to the title view. Any other code shows
 * the server message.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.onclass.oc6_interaction.bean.InteractionDetailsBean;
import com.evtatra.mobileteacher.onclass.oc6_interaction.bean.InteractionQuestionBean;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InteractionTaskDetailActivity extends MyActivity {
    @BindView(R.id.tv_interaction_name)
    TextView tvInteractionName;

    Gson gson = new Gson();
    /**
     * Read from the intent extra "interactionId" in initView, which runs before initData sends the
     * request.
     */
    String interactionId;
    InteractionDetailsBean currentInteractionDetailsBean;
    InteractionQuestionBean currentInteractionQuestionBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interaction_task_detail;
    }

    @Override
    protected void initView() {
        interactionId = getIntent().getStringExtra("interactionId");
    }

    @Override
    protected void initData() {
        getInteractionDetail();
    }

    private void getInteractionDetail() {
        // Each branch of the callback calls showComplete to end the loading state.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            // If interactionId is null, org.json's put removes the key, so the request body
            // becomes an empty object {}.
            dataobj.put("interactionId",interactionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyApplication.getInstance().getInterfaces().queryInteractionDetails(
                RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null && response.body() != null) {
                            showComplete();
                            // The TypeToken keeps the generic argument so Gson builds
                            // InteractionDetailsBean objects inside the wrapper.
                            Type type = new TypeToken<BaseDataBean<InteractionDetailsBean>>() {
                            }.getType();
                            BaseDataBean<InteractionDetailsBean> bean = gson.fromJson(response.body(),
                                    type);

                            int code = bean.getCode();
                            // 200 marks success and any other code is reported through the
                            // server's msg text.
                            if(code == 200) {
                                currentInteractionDetailsBean = bean.getData();
                                // Both fields are set before initInteraction runs, since it reads
                                // currentInteractionDetailsBean.
                                currentInteractionQuestionBean = currentInteractionDetailsBean.getQuestion();
                                initInteraction();
                            }else {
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

    private void initInteraction(){
        // Only the interaction name is shown, and the question kept in the other field is not
        // displayed here.
        tvInteractionName.setText(currentInteractionDetailsBean.getInteractionName());
    }
}
