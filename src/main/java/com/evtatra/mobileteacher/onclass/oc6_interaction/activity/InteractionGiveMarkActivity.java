/*
 * Lets a teacher score one student's answer, identified by the detailId extra, with a star bar and
 * a written comment, and submits both. The star listener shows the score as twice the rating, and
 * the text watcher shows the comment's current length. Tapping tv_score posts status "3", the
 * comment, the doubled rating and detailId as JSON. On code 200 the screen posts a
 * "sdInteractionDetailMark" MessageEvent on EventBus and closes; on code 500 it shows the server
 * message.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.activity;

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

/**
 * 老师端互动题评分
 */
public class InteractionGiveMarkActivity extends MyActivity {

    @BindView(R.id.srb_score)
    ScaleRatingBar srbScore;
    @BindView(R.id.et_mark_content)
    EditText etMarkContent;
    @BindView(R.id.tv_score)
    TextView tv_score;

    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.tv_current_content_length)
    TextView tvCurrentContentLength;
    /**
     * Read in initData from the launching intent and sent unchanged as the request's detailId.
     */
    String detailId;
    Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interaction_give_mark;
    }

    @Override
    protected void initView() {
        // Updates the label on every rating change, whether it comes from the user or from code;
        // e.g. 3.5 stars shows "7.0分", because the float product is printed with its decimal.
        srbScore.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                // 星级乘 2 即为分数
                tvMark.setText(2 * rating + "分");
            }
        });
        etMarkContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The count is the length of the whole text after each edit, e.g. typing "好的"
                // shows 2.
                String contentLength = etMarkContent.getText().toString();
                tvCurrentContentLength.setText(contentLength.length() + "");
            }
        });
    }

    @Override
    protected void initData() {
        detailId = getIntent().getStringExtra("detailId");
    }

    @OnClick({R.id.tv_score})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_score:
                // 老师对学生的互动题评分
                sdResourceDetailMark();
                break;
            default:
                break;
        }
    }

    /**
     * 老师端互动题给出评分
     */
    private void sdResourceDetailMark() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("status", "3");
            // The comment is put as the Editable itself, not a String; JSONObject writes it
            // through its toString when the body is built.
            dataobj.put("commentInfo", etMarkContent.getText());
            // Sends the same doubled rating that the label shows, as a number, e.g. 4 stars gives
            // a score of 8.
            dataobj.put("score", srbScore.getRating() * 2);
            dataobj.put("detailId", detailId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("liub", "dataobj == " + dataobj);
        // The reply is parsed as BaseDataBean<ResourceDetailsBean>, but only its code and msg are
        // used here.
        MyApplication.getInstance().getInterfaces().commitInteractionAnswerByStu(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.e("liub", "response.code() == " + response.code());
                Log.e("liub", "response.body() == " + response.body());
                if (response != null && response.body() != null) {
                    if (response != null && response.body() != null) {
                        Type type = new TypeToken<BaseDataBean<ResourceDetailsBean>>() {
                        }.getType();
                        BaseDataBean<ResourceDetailsBean> baseDataBean = gson.fromJson(response.body(), type);
                        int code = baseDataBean.getCode();
                        // Only codes 200 and 500 get a toast; any other code just clears the
                        // loading indicator.
                        if (code == 200) {
                            toast("提交评分成功");
                            // Screens subscribed on EventBus receive this message string with the
                            // value 0 before this screen closes.
                            EventBus.getDefault().post(new MessageEvent("sdInteractionDetailMark", 0));
                            finish();
                        } else if (code == 500) {
                            toast(baseDataBean.getMsg());
                        }
                        showComplete();
                    } else {
                        toast("");
                        showComplete();
                    }
                }
                // Also clears the indicator for replies that have no body, which skip the branch
                // above.
                showComplete();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                toast(t.getMessage());
                showComplete();
            }
        });
    }
}
