/*
 * Lets the teacher edit one text section of a teaching log and save it to the server. initView
 * fills the heading and editor from the "type" and "content" extras. save builds a JSON body from
 * the shared Common.currentTeachingLogListBean plus the edited text and posts it with flag "1". On
 * a 200 reply it writes the returned journalId back into that shared bean, posts two SecondEvent
 * messages naming the summary fragment and WhriteFinishedTeachingLogActivity, and closes. Leaving
 * by the back icon or the back key first asks for confirmation, since unsaved text is dropped.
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
import com.evtatra.mobileteacher.workbench.wb2_teachinglog.fragment.WhriteFinishedSummaryFragment;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditFinishedTeachingLogActivity extends MyActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_teaching_design_template_title)
    TextView tvTeachingDesignTemplateTitle;
    @BindView(R.id.et_teaching_design_template_content)
    EditText etTeachingDesignTemplateContent;

    /**
     * The section heading from the Intent. It is shown as the title, and save matches it to choose
     * the JSON field.
     */
    String type;
    String content;
    TeachingTemplateBean teachingTemplateBean;
    Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_teaching_design_template;
    }

    @Override
    protected void initView() {
        type = getIntent().getStringExtra("type");
        // content must be non-null because equals is called on it below; an empty string leaves
        // the editor blank.
        content = getIntent().getStringExtra("content");
        tvTeachingDesignTemplateTitle.setText(type);

        // Focus is requested so the editor is ready for input as soon as the screen opens.
        etTeachingDesignTemplateContent.setFocusable(true);
        etTeachingDesignTemplateContent.setFocusableInTouchMode(true);
        etTeachingDesignTemplateContent.requestFocus();

        if (!content.equals("")) {
            etTeachingDesignTemplateContent.setText(content);
            // Puts the cursor after the existing text; content of 12 characters gives selection
            // 12.
            etTeachingDesignTemplateContent.setSelection(content.length());
        }

        tvConfirm.setText("保存");
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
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
            case R.id.tv_confirm:
                save();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Gives the hardware back key the same confirmation as the back icon. Returning true
        // consumes the event, so the screen closes only when the dialog is confirmed.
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

    private void save() {
        String userContent = etTeachingDesignTemplateContent.getText().toString();

        // Empty text is rejected before any request. Whitespace-only text is not, because
        // TextUtils.isEmpty checks only null and length.
        if (TextUtils.isEmpty(userContent)) {
            toast("请输入内容");
            return;
        }

        JSONObject dataobj = new JSONObject();
        try {
            // journalId is sent only once it exists. A log without one gets an id in the reply,
            // and that id is stored in the shared bean below so later saves include it.
            if (Common.currentTeachingLogListBean.getJournalId()!=null){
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
            // The heading picks which field carries the edit: "总结" goes to summary, "反思" to
            // reflect and "其他" to others. Any other heading sends the log with none of these
            // fields.
            if (type.equals("总结")){
                dataobj.put("summary", userContent);
            } else if (type.equals("反思")){
                dataobj.put("reflect", userContent);
            } else if (type.equals("其他")){
                dataobj.put("others", userContent);
            }
            dataobj.put("termId", Common.currentTeachingLogListBean.getTermId());
            // Saves send flag "1", while the unfinished-list request sends "0".
            dataobj.put("flag", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().saveTeachingLog(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    // Inside this callback the local Type named type hides the String field of the
                    // same name.
                    Type type = new TypeToken<BaseDataBean<TeachingLogListBean>>() {
                    }.getType();
                    BaseDataBean<TeachingLogListBean> bean = gson.fromJson(response.body(), type);
                    if (bean.getCode() == 200) {
                        toast("保存成功");
                        // A 200 reply must carry data because getData() is dereferenced here. The
                        // new id goes into the shared bean so later screens and saves see it.
                        Common.currentTeachingLogListBean.setJournalId(bean.getData().getJournalId());

                        // Both events carry the same action string and differ only in the target
                        // class's simple name, and both are posted before finish() closes this
                        // editor.
                        EventBus.getDefault().post(new SecondEvent(WhriteFinishedSummaryFragment.class.getSimpleName(), "refreshFinishedTeachingLogInfo"));
                        EventBus.getDefault().post(new SecondEvent(WhriteFinishedTeachingLogActivity.class.getSimpleName(), "refreshFinishedTeachingLogInfo"));

                        finish();
                    } else {
                        // On a non-200 reply the editor stays open showing the server's message,
                        // so the typed text is kept.
                        toast(bean.getMsg());
                    }
                } else {
                    showComplete();
                    toast("");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A transport failure also leaves the editor open with its text.
                toast(t.getMessage());
                showComplete();
            }
        });
    }

}
