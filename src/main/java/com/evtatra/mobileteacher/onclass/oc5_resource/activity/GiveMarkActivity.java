/*
 * Collects a star rating and a comment and submits them as a score for one resource detail. The
 * rating bar and the text field each update a label as they change: the score shown is the rating
 * times two, and a character count follows the text. initData reads the PersonalListBean passed in
 * the "bean" extra. Tapping the score button sends a JSON body with the comment, the doubled
 * rating and that bean's resourceDetailId. A server code of 200 shows a success toast, posts a
 * MessageEvent over EventBus and closes the screen. A code of 500 shows the server's message.
 */
package com.evtatra.mobileteacher.onclass.oc5_resource.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.onclass.oc5_resource.bean.PersonalListBean;
import com.evtatra.mobileteacher.onclass.oc5_resource.bean.ResourceDetailsBean;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GiveMarkActivity extends MyActivity {
    @BindView(R.id.srb_score)
    ScaleRatingBar srbScore;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.et_mark_content)
    EditText etMarkContent;
    @BindView(R.id.tv_current_content_length)
    TextView tvCurrentContentLength;
    @BindView(R.id.tv_score)
    TextView tv_score;

    /**
     * One instance is reused to parse every response.
     */
    Gson gson = new Gson();
    /**
     * sdResourceDetailMark reads its resourceDetailId, so the launching screen must supply the
     * "bean" extra.
     */
    PersonalListBean personalListBean;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_give_mark;
    }

    @Override
    protected void initView() {
        srbScore.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                // Shows the score on a scale of ten. For example, a rating of 3.5 gives the float
                // 7.0, so the label reads "7.0分".
                tvMark.setText(rating * 2 + "分");
            }
        });
        etMarkContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //获取到输入的内容
                String contentLength = etMarkContent.getText().toString();
                // Counts the characters of the whole current text after each edit. For example,
                // typing "abc" shows "3".
                tvCurrentContentLength.setText(contentLength.length()+"");
            }
        });
    }

    @Override
    protected void initData() {
        personalListBean =(PersonalListBean) getIntent().getSerializableExtra("bean");

    }

    @OnClick({R.id.tv_score})
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.tv_score:
                sdResourceDetailMark();
                break;

        }
    }
    private void sdResourceDetailMark() {
        // The loading indicator is hidden again by showComplete in both the response and the
        // failure callback.
        showLoading();

        JSONObject dataobj  = new JSONObject();;
        try {
            // The Editable is stored as an object and written out as its text when dataobj is
            // turned into a string.
            dataobj.put("commentInfo",etMarkContent.getText());
            // Uses the same doubling as the label, so 4.5 stars is sent as 9.0.
            dataobj.put("commentRank",srbScore.getRating()*2);
            dataobj.put("resourceDetailId",personalListBean.getResourceDetailId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("liub","dataobj == "+dataobj);
        // Retrofit runs the request in the background and delivers its callbacks on the main
        // thread, so the toasts and finish can touch the UI.
        MyApplication.getInstance().getInterfaces().sdResourceDetailMark(
                RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        Log.e("liub","response.code() == "+response.code());
                        Log.e("liub","response.body() == "+response.body());
                        if (response != null &&  response.body() != null) {
                            if (response != null &&  response.body() != null) {
                                // The anonymous TypeToken subclass keeps the generic type so Gson
                                // can build BaseDataBean<ResourceDetailsBean>.
                                Type type = new TypeToken<BaseDataBean<ResourceDetailsBean>>() {}.getType();
                                BaseDataBean<ResourceDetailsBean> dataBean = gson.fromJson(response.body(), type);
                                int code = dataBean.getCode();
                                // Codes other than 200 and 500 show no message and leave the
                                // screen open.
                                if (code == 200){
                                    toast("提交评分成功");
                                    // Tells any EventBus subscribers, with the tag
                                    // "sdResourceDetailMark" and 0, that a mark was submitted,
                                    // before finish closes this screen.
                                    EventBus.getDefault().post(new MessageEvent("sdResourceDetailMark",0));
                                    finish();
                                }else if (code == 500){
                                    toast(dataBean.getMsg());
                                }
                            } else {

                                toast("");
                            }
                            showComplete();
                        }
                        // Runs on every response, including one with no body, so the loading
                        // indicator never stays up.
                        showComplete();
                    }
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // Covers network or conversion errors and shows the throwable's message.
                        toast(t.getMessage());
                        showComplete();
                    }
                });
    }


}
