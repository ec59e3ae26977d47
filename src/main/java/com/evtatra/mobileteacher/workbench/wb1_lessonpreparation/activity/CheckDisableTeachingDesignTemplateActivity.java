/*
 * Shows a read-only teaching design template. The template bean passed in the intent supplies the
 * title and a dictionary id. That id, together with the design id from shared Common state, is
 * sent as JSON to fetch the template's HTML content. The content is shown as plain text. initView
 * writes the title and starts the request, and updateUI runs only after a code-200 response has
 * filled designContentBean.
 */
package com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.activity;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.bean.DesignContentBean;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.bean.TeachingTemplateBean;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckDisableTeachingDesignTemplateActivity extends MyActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_teaching_design_template_title)
    TextView tvTeachingDesignTemplateTitle;
    @BindView(R.id.tv_teaching_design_template_content)
    TextView tvTeachingDesignTemplateContent;
    TeachingTemplateBean teachingTemplateBean;
    DesignContentBean designContentBean;
    Gson gson =new Gson();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_disable_teaching_design_template;
    }

    @Override
    protected void initView() {
        // The intent must carry a serializable TeachingTemplateBean under this key; without it,
        // the next line throws on a null bean.
        teachingTemplateBean=(TeachingTemplateBean)getIntent().getSerializableExtra("teachingTemplateBean");
        tvTeachingDesignTemplateTitle.setText(teachingTemplateBean.getDictionaryValue());
        getTeachingDesignTemplateDetail();
    }

    @Override
    protected void initData() {

    }

    private void getTeachingDesignTemplateDetail() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            // Common.instructionalDesignBean must already be set when this screen opens; the
            // request pairs its design id with this template's dictionary id.
            dataobj.put("designId", Common.instructionalDesignBean.getDesignId());
            dataobj.put("dictionaryId", teachingTemplateBean.getDictionaryId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call<String> call = MyApplication.getInstance().getInterfaces().queryDesignContent(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The loading indicator is dismissed on every path: here on a body, in the else
                // branch for a missing body, and in onFailure.
                if (response != null && response.body() != null) {
                    showComplete();
                    Type type = new TypeToken<BaseDataBean<DesignContentBean>>() {}.getType();
                    BaseDataBean<DesignContentBean> bean = gson.fromJson(response.body(), type);
                    // Only code 200 in the response wrapper counts as success; any other code
                    // shows the server's message and leaves the content text empty.
                    if (bean.getCode() == 200) {
                        designContentBean = bean.getData();
                        updateUI();

                    } else {
                        toast(bean.getMsg());
                    }
                } else {
                    showComplete();
                    toast(response.message());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                showComplete();
            }
        });

    }

    private void updateUI() {
        String content = designContentBean.getDesignContent();
        // fromHtml parses the markup and toString drops all styling, so tags vanish and only the
        // text stays; for example, "<b>Goals</b>" is shown as "Goals".
        content = Html.fromHtml(content).toString();
        tvTeachingDesignTemplateContent.setText(content);
    }


    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
