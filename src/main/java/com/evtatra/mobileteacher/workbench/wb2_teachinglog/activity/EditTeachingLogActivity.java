/*
 * Lets the teacher write or revise one text section of a teaching log and send it to the server.
 * The section name and any existing text arrive as the intent extras "type" and "content". The
 * section name is shown as the title and later decides which JSON key carries the text. Every
 * other field of the request is read from the shared Common.currentTeachingLogListBean, which must
 * be set before this screen opens. A successful save writes the returned journalId back into that
 * shared bean, posts refresh events and closes the screen; leaving by the back arrow or back key
 * first asks for confirmation and discards the text.
 */
package com.evtatra.mobileteacher.workbench.wb2_teachinglog.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.base.BaseDialog;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.bean.SecondEvent;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.ui.dialog.MessageDialog;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.bean.TeachingTemplateBean;
import com.evtatra.mobileteacher.workbench.wb2_teachinglog.bean.TeachingLogListBean;
import com.evtatra.mobileteacher.workbench.wb2_teachinglog.fragment.WhriteSummaryFragment;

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
 * 说明：编辑教学日志
 */

public class EditTeachingLogActivity extends MyActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_teaching_design_template_title)
    TextView tvTeachingDesignTemplateTitle;
    @BindView(R.id.et_teaching_design_template_content)
    EditText etTeachingDesignTemplateContent;
    /**
     * Section name from the "type" extra; it is shown as the title and matched in save() against
     * "总结", "反思" and "其他" to pick the JSON key for the text.
     */
    String type;
    /**
     * Existing text from the "content" extra; it is copied into the editor only when it is not
     * empty.
     */
    String content;
    TeachingTemplateBean teachingTemplateBean;//教学设计模板列表bean
    /**
     * One parser instance, reused for every save response.
     */
    Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_teaching_design_template;
    }

    @Override
    protected void initView() {
        type = getIntent().getStringExtra("type");
        content = getIntent().getStringExtra("content");
        tvTeachingDesignTemplateTitle.setText(type);//传过来的标题
        // Makes the editor focusable and gives it focus, so typing can start at once.
        etTeachingDesignTemplateContent.setFocusable(true);
        etTeachingDesignTemplateContent.setFocusableInTouchMode(true);
        etTeachingDesignTemplateContent.requestFocus();
        if (!content.equals("")) {//传过来的内容
            etTeachingDesignTemplateContent.setText(content);
            // Puts the cursor after the last character, so a 12-character text leaves the cursor
            // at index 12 and new input is appended.
            etTeachingDesignTemplateContent.setSelection(content.length());
        }
        // The layout's confirm button is relabelled as the save action.
        tvConfirm.setText("保存");
    }


    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                // Only onConfirm finishes the activity; cancel leaves the editor and its text as
                // they are.
                new MessageDialog.Builder(getActivity())
                        .setTitle("退出编辑？")
                        .setMessage("退出将不保留已编辑的内容哦")
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {

                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                finish();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }

                        })
                        .show();
                break;
            case R.id.tv_confirm://保存
                save();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Shows the same discard confirmation as the back arrow. Returning true consumes the key,
        // so the system does not close the activity before the user confirms; all other keys go to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new MessageDialog.Builder(getActivity())
                    .setTitle("退出编辑？")
                    .setMessage("退出将不保留已编辑的内容哦")
                    .setConfirm(getString(R.string.common_confirm))
                    .setCancel(getString(R.string.common_cancel))
                    .setListener(new MessageDialog.OnListener() {

                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            finish();
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }

                    })
                    .show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 保存
     */
    private void save() {
        // Empty text is rejected with a prompt that names the section, and text longer than 20000
        // characters is rejected before any request is built.
        String userContent = etTeachingDesignTemplateContent.getText().toString();
        if (TextUtils.isEmpty(userContent)) {
            toast("请输入" + type + "内容");
            return;
        }
        if (userContent.length() > 20000) {
            toast("输入内容过长");
            return;
        }
        JSONObject dataobj = new JSONObject();
        try {
            // journalId is added only when the shared entry already has one; an entry without one
            // is sent without the key.
            if(Common.currentTeachingLogListBean.getJournalId()!=null){
                dataobj.put("journalId", Common.currentTeachingLogListBean.getJournalId());
            }
            dataobj.put("courseId", Common.currentTeachingLogListBean.getCourseId());
            dataobj.put("courseTimeId", Common.currentTeachingLogListBean.getCourseTimeId());
            dataobj.put("courseName", Common.currentTeachingLogListBean.getCourseName());
            dataobj.put("startTime", Common.currentTeachingLogListBean.getStartTime());
            dataobj.put("classId", Common.currentTeachingLogListBean.getClassId());
            dataobj.put("className", Common.currentTeachingLogListBean.getClassName());
            dataobj.put("count", Common.currentTeachingLogListBean.getCount());
            dataobj.put("roomId", Common.currentTeachingLogListBean.getRoomId());
            dataobj.put("roomName", Common.currentTeachingLogListBean.getRoomName());
            dataobj.put("timeIndex", Common.currentTeachingLogListBean.getTimeIndex());
            dataobj.put("teacherId", Common.currentUserId);
            // Exactly one of summary, reflect or others receives the text, chosen by the section
            // name; any other type value sends no text key at all.
            if (type.equals("总结")) {
                dataobj.put("summary", userContent);
            } else if (type.equals("反思")) {
                dataobj.put("reflect", userContent);
            } else if (type.equals("其他")) {
                dataobj.put("others", userContent);
            }
            dataobj.put("termId", Common.currentTeachingLogListBean.getTermId());
            dataobj.put("flag", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request body is the JSON object as a string; the call runs asynchronously and its
        // callbacks update the UI.
        MyApplication.getInstance().getInterfaces().saveTeachingLog(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A missing response or body stops the progress indicator and returns without
                // parsing.
                if (response == null || response.body() == null) {
                    showComplete();
                    toast("");
                    return;
                }
                showComplete();
                // This local variable is the Gson generic type, and it shadows the String field of
                // the same name inside the callback.
                Type type = new TypeToken<BaseDataBean<TeachingLogListBean>>() {
                }.getType();
                BaseDataBean<TeachingLogListBean> bean = gson.fromJson(response.body(), type);
                if (bean.getCode() == 200) {
                    toast("保存成功");
                    // The journalId returned by the server is stored in the shared bean, so the
                    // next save of the same entry includes it.
                    Common.currentTeachingLogListBean.setJournalId(bean.getData().getJournalId());
                    // Two events, each addressed by a simple class name, ask the summary fragment
                    // and the log screen to reload; the editor then closes.
                    EventBus.getDefault().post(new SecondEvent(WhriteSummaryFragment.class.getSimpleName(), "refreshTeachingLogInfo"));//刷新组件
                    EventBus.getDefault().post(new SecondEvent(WhriteTeachingLogActivity.class.getSimpleName(), "refreshTeachingLogInfo"));//刷新组件
                    finish();
                } else {
                    // A non-200 code shows the server's message and keeps the editor open, so the
                    // typed text stays.
                    toast(bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A transport failure shows the exception message and leaves the editor open.
                toast(t.getMessage());
                showComplete();
            }
        });
    }
}
