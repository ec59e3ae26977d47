/*
 * Loads the summary, reflection and other-notes texts of the current teaching log and shows them
 * in three expandable text views, each with an edit icon that opens EditTeachingLogActivity.
 * initData either requests the log by the journal id held in Common.currentTeachingLogListBean or,
 * when that id is null, sets all three texts to "" and draws them at once. A successful reply
 * fills the summary, reflect and others fields, turning null into "", and then upDateUI draws
 * them. The fragment is registered with EventBus from onStart until onDestroy, and a SecondEvent
 * addressed to this class with type "refreshTeachingLogInfo" sends the request again.
 */
package com.evtatra.mobileteacher.workbench.wb2_teachinglog.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.bean.SecondEvent;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.common.MyLazyFragment;
import com.evtatra.mobileteacher.workbench.wb2_teachinglog.activity.EditTeachingLogActivity;
import com.evtatra.mobileteacher.workbench.wb2_teachinglog.bean.TeachingLogListBean;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WhriteSummaryFragment extends MyLazyFragment {
    @BindView(R.id.tv_dictionary_value)
    TextView tvDictionaryValue;
    @BindView(R.id.tv_expandable_summary)
    ExpandableTextView tvExpandableSummary;
    @BindView(R.id.tv_expandable_reflect)
    ExpandableTextView tvExpandableReflect;
    @BindView(R.id.tv_expandable_others)
    ExpandableTextView tvExpandableOthers;
    @BindView(R.id.iv_edit_summary)
    ImageView ivEditSummary;
    @BindView(R.id.iv_edit_reflect)
    ImageView ivEditReflect;
    @BindView(R.id.iv_edit_others)
    ImageView ivEditOthers;

    /**
     * These stay null until initData or a reply sets them; upDateUI calls equals on them, so each
     * caller in this class assigns all three before calling it.
     */
    String summary, reflect, others;
    /**
     * One Gson instance parses every reply this fragment receives.
     */
    Gson gson = new Gson();

    public static WhriteSummaryFragment newInstance() {
        return new WhriteSummaryFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_whrite_summary;
    }

    @Override
    protected void initView() {

    }

    /**
     * Posts {"journalId": id} as the request body and parses the String reply. Only code 200
     * updates the fields and views; any other code shows the server message as a toast. A failure
     * only calls showComplete, leaving the fields and views as they were.
     */
    private void getTeachingLogInfo(){
        JSONObject dataobj = new JSONObject();
        try {
            // If put throws, the exception is only printed and the request still goes out with the
            // object as built so far.
            dataobj.put("journalId", Common.currentTeachingLogListBean.getJournalId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The call is queued, so initData returns before any text arrives; until then the three
        // fields can still be null.
        MyApplication.getInstance().getInterfaces().getTeachingLogInfo(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    // The anonymous TypeToken subclass keeps the generic type
                    // BaseDataBean<TeachingLogListBean>, so Gson builds the data field as a
                    // TeachingLogListBean and not as a map.
                    Type type = new TypeToken<BaseDataBean<TeachingLogListBean>>() {
                    }.getType();
                    BaseDataBean<TeachingLogListBean> bean = gson.fromJson(response.body(), type);
                    if (bean.getCode() == 200) {
                        TeachingLogListBean teachingLogListBean = bean.getData();
                        // Null becomes "" so that upDateUI's equals checks and the extras put by
                        // onClick always have a string.
                        if(teachingLogListBean.getSummary()!=null){
                            summary = teachingLogListBean.getSummary();
                        }else {
                            summary = "";
                        }
                        if(teachingLogListBean.getReflect()!=null){
                            reflect = teachingLogListBean.getReflect();
                        }else {
                            reflect = "";
                        }
                        if(teachingLogListBean.getOthers()!=null){
                            others = teachingLogListBean.getOthers();
                        }else {
                            others = "";
                        }
                        upDateUI();
                    } else {
                        toast(bean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                showComplete();
            }
        });
    }

    /**
     * The bound fields are null after the ViewBinding's unbind runs, so they are looked up again
     * before use. An empty text shows the placeholder in text999 grey, and any other text shows in
     * black. A reply that comes after the fragment was detached only keeps the texts.
     */
    private void upDateUI(){
        // The getResources calls below need the fragment to be attached to a host.
        if (!isAdded()) {
            return;
        }
        if (tvExpandableSummary == null) {
            tvExpandableSummary = (ExpandableTextView) findActivityViewById(R.id.tv_expandable_summary);
        }
        if (tvExpandableReflect == null) {
            tvExpandableReflect = (ExpandableTextView) findActivityViewById(R.id.tv_expandable_reflect);
        }
        if (tvExpandableOthers == null) {
            tvExpandableOthers = (ExpandableTextView) findActivityViewById(R.id.tv_expandable_others);
        }
        // For example, a summary of "" shows the placeholder, while a summary of "Lesson went
        // well" shows that text.
        if (summary.equals("")) {
            tvExpandableSummary.setContent("暂未填写");
            tvExpandableSummary.setTextColor(getResources().getColor(R.color.text999));
        } else {
            tvExpandableSummary.setContent(summary);
            tvExpandableSummary.setTextColor(getResources().getColor(R.color.black));
        }

        if (reflect.equals("")) {
            tvExpandableReflect.setContent("暂未填写");
            tvExpandableReflect.setTextColor(getResources().getColor(R.color.text999));
        } else {
            tvExpandableReflect.setContent(reflect);
            tvExpandableReflect.setTextColor(getResources().getColor(R.color.black));
        }

        if (others.equals("")) {
            tvExpandableOthers.setContent("暂未填写");
            tvExpandableOthers.setTextColor(getResources().getColor(R.color.text999));
        } else {
            tvExpandableOthers.setContent(others);
            tvExpandableOthers.setTextColor(getResources().getColor(R.color.black));
        }
    }

    @Override
    protected void initData() {
        // With no journal id there is nothing to request, so all three sections show the
        // placeholder straight away.
        if(Common.currentTeachingLogListBean.getJournalId()!=null){
            getTeachingLogInfo();
        }else {
            summary = "";
            reflect = "";
            others = "";
            upDateUI();
        }

    }

    /**
     * The ViewBinding class wires these three ids to this method through its debouncing click
     * listeners.
     */
    @OnClick({R.id.iv_edit_summary, R.id.iv_edit_reflect, R.id.iv_edit_others})
    public void onClick(View view) {
        // The "type" extra names the section and "content" carries its current text. If the icon
        // is tapped before the request in getTeachingLogInfo returns, "content" is "".
        Intent intent = new Intent(getContext(), EditTeachingLogActivity.class);
        switch (view.getId()) {
            case R.id.iv_edit_summary:
                intent.putExtra("type", "总结");
                intent.putExtra("content", summary == null ? "" : summary);
                break;
            case R.id.iv_edit_reflect:
                intent.putExtra("type", "反思");
                intent.putExtra("content", reflect == null ? "" : reflect);
                break;
            case R.id.iv_edit_others:
                intent.putExtra("type", "其他");
                intent.putExtra("content", others == null ? "" : others);
                break;
        }
        // No result is read back from the activity; the texts here change only when initData or
        // refreshTeachingLogInfo requests the log again.
        startActivity(intent);
    }


    //接收Event事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTeachingLogInfo(SecondEvent event) {
        //只match本fragment发送的消息
        if (WhriteSummaryFragment.class.getSimpleName().equals(event.getClassName())) {
            // Both the class name and the type must match; any other SecondEvent is ignored.
            if ("refreshTeachingLogInfo".equals(event.getType())) {
                getTeachingLogInfo();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment starts again, but unregister only happens in
        // onDestroy. EventBus throws if the same subscriber registers twice, so the check is
        // needed. Events are therefore received even while the fragment is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check here mirrors the one in onStart.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
