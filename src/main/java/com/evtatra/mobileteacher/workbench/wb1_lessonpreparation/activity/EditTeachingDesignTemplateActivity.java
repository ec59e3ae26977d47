/*
 * Loads one section of an instructional design and shows it as editable plain text, then saves the
 * edit back. The section is identified by the design held in Common and the template item passed
 * in the launching intent. initView reads that item, sets the title and starts the load. A
 * successful load fills designContentBean, which saving requires. Both requests go out
 * asynchronously with a JSON body, and the String reply is parsed by Gson into BaseDataBean: code
 * 200 counts as success, and any other code shows the server's message as a toast.
 */
package com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.activity;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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

public class EditTeachingDesignTemplateActivity extends MyActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.et_teaching_design_template_content)
    EditText etTeachingDesignTemplateContent;
    @BindView(R.id.tv_teaching_design_template_title)
    TextView tvTeachingDesignTemplateTitle;
    /**
     * A single Gson instance is shared by both response callbacks.
     */
    Gson gson = new Gson();
    /**
     * Comes from the intent extra and supplies both the screen title and the dictionaryId used in
     * the load request.
     */
    TeachingTemplateBean teachingTemplateBean;
    /**
     * Stays null until a load returns code 200; its designContentId identifies the row to update.
     */
    DesignContentBean designContentBean;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_teaching_design_template;
    }

    @Override
    protected void initView() {
        // The extra is used without a null check, so the launching intent has to carry it.
        teachingTemplateBean = (TeachingTemplateBean) getIntent().getSerializableExtra("teachingTemplateBean");
        tvTeachingDesignTemplateTitle.setText(teachingTemplateBean.getDictionaryValue());
        getTeachingDesignTemplateDetail();
    }

    private void getTeachingDesignTemplateDetail(){
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            // A JSONException from put is only printed, and the request is still sent with
            // whatever keys were added.
            dataobj.put("designId",Common.instructionalDesignBean.getDesignId());
            dataobj.put("dictionaryId",teachingTemplateBean.getDictionaryId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryDesignContent(RequestBody.create(MediaType.parse("json/plain"),dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Retrofit gives a null body for non-2xx replies; that case just hides the loader
                // and shows no message.
                if(response == null || response.body() == null){
                    showComplete();
                    return;
                }
                showComplete();
                // The anonymous TypeToken subclass keeps the generic argument, so Gson parses data
                // as a DesignContentBean instead of a map.
                Type jsonType = new TypeToken<BaseDataBean<DesignContentBean>>(){}.getType();
                BaseDataBean<DesignContentBean> baseDataBean = gson.fromJson(response.body(), jsonType);
                if(baseDataBean.getCode() == 200){
                    designContentBean = baseDataBean.getData();
                    updateUI();
                }else{
                    // After a non-200 code designContentBean stays null, so a later save is
                    // refused.
                    toast(baseDataBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure hides the loader silently and leaves nothing loaded.
                showComplete();
            }
        });
    }

    private void updateUI(){
        String content = designContentBean.getDesignContent();
        // fromHtml strips the stored markup. The save path then sends this edited plain text, not
        // the original HTML.
        content = Html.fromHtml(content).toString();
        etTeachingDesignTemplateContent.setText(content);
    }
    @Override
    protected void initData() {

    }


    /**
     * A single handler covers both ids and switches on the id of the clicked view.
     */
    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                editTeachingDesignTemplate();
                break;
        }
    }

    private void editTeachingDesignTemplate(){
        //保存教学设计模版
        showLoading();
        // These checks run after showLoading, so each early return has to call showComplete
        // itself.
        String teachDesignTemplateContent = etTeachingDesignTemplateContent.getText().toString();
        if(TextUtils.isEmpty(teachDesignTemplateContent)){
            toast("请输入内容");
            showComplete();
            return;
        }

        if(designContentBean == null){
            toast("内容未加载完成");
            showComplete();
            return;
        }
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            // designContentBean stays null until the detail request succeeds, so saving is refused
            // until that load has finished.
            dataobj.put("designContentId",designContentBean.getDesignContentId());
            dataobj.put("designContent",teachDesignTemplateContent);
            // sdPlanId and oneOrTwo come from static state in Common, not from this screen.
            dataobj.put("sdPlanId", Common.instructionalDesignBean.getSdPlanId());
            dataobj.put("oneOrTwo",Common.oneOrTwo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().updateTeachTemplateContent(RequestBody.create(MediaType.parse("json/plain"),dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response == null || response.body() == null){
                    showComplete();
                    return;
                }
                showComplete();
                // A raw BaseDataBean is enough here because only code and msg are read.
                Type jsonType = new TypeToken<BaseDataBean>(){}.getType();
                BaseDataBean baseDataBean = gson.fromJson(response.body(), jsonType);
                if(baseDataBean.getCode() == 200){
                    // On success the screen closes; on failure it stays open with the edited text
                    // still in place.
                    finish();
                    toast("保存成功");
                }else{
                    toast(baseDataBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A failed save only hides the loader, so the user can press confirm again.
                showComplete();
            }
        });
    }
}
