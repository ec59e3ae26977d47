/*
 * Shows the summary, reflection and other-notes sections of the teaching log held in
 * Common.currentTeachingLogListBean, and lets the user edit each one. initView either loads the
 * three texts from the server, when the log has a journalId, or blanks them; both paths end in
 * upDateUI, which writes the texts into the expandable views. Each edit icon opens
 * EditFinishedTeachingLogActivity with that section's label and current text. A SecondEvent
 * addressed to this class with type refreshFinishedTeachingLogInfo fetches the texts again, and
 * the EventBus registration lasts from onStart until onDestroy.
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
import com.evtatra.mobileteacher.workbench.wb2_teachinglog.activity.EditFinishedTeachingLogActivity;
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

public class WhriteFinishedSummaryFragment extends MyLazyFragment {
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
     * One Gson instance, reused for every response this fragment parses.
     */
    Gson gson = new Gson();

    /**
     * The three section texts stay null until initView or a successful response sets them;
     * upDateUI calls equals on them, so it must only run after they are set.
     */
    String summary;//总结
    String reflect;//反思
    String others;//其他

    public static WhriteFinishedSummaryFragment newInstance() {
        return new WhriteFinishedSummaryFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_whrite_summary;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void initView() {
        // With no journalId there is nothing to look up, so no request is made and all three
        // sections show the placeholder text.
        if (Common.currentTeachingLogListBean.getJournalId() != null) {
            getTeachingLogInfo();//授课日志详情信息
        } else {
            summary = "";
            reflect = "";
            others = "";
            upDateUI();
        }
    }

    /**
     * Posts the journalId as a JSON body. On code 200 it copies the three texts into the fields
     * and refreshes the views; any other code shows the server message as a toast. A null response
     * or body changes nothing, and a network failure only calls showComplete.
     */
    private void getTeachingLogInfo() {
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("journalId", Common.currentTeachingLogListBean.getJournalId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().getTeachingLogInfo(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (null != response && null != response.body()) {
                            // The anonymous TypeToken subclass keeps the full generic type, so
                            // Gson builds a BaseDataBean whose data is a TeachingLogListBean
                            // rather than a raw map.
                            Type type = new TypeToken<BaseDataBean<TeachingLogListBean>>() {
                            }.getType();
                            BaseDataBean<TeachingLogListBean> bean = gson.fromJson(response.body(), type);
                            if (bean.getCode() == 200) {
                                TeachingLogListBean teachingLogListBean = bean.getData();
                                // A null from the server is stored as "" so that upDateUI can
                                // compare with equals and shows the placeholder for it.
                                if (teachingLogListBean.getSummary() != null) {
                                    summary = teachingLogListBean.getSummary();
                                } else {
                                    summary = "";
                                }
                                if (teachingLogListBean.getReflect() != null) {
                                    reflect = teachingLogListBean.getReflect();
                                } else {
                                    reflect = "";
                                }
                                if (teachingLogListBean.getOthers() != null) {
                                    others = teachingLogListBean.getOthers();
                                } else {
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
     * Each empty section gets the fixed placeholder text, and any other text is shown as it is;
     * for example summary "" with reflect "Went well" shows the placeholder under summary and
     * "Went well" under reflection.
     */
    private void upDateUI() {
        if (summary.equals("")) {
            tvExpandableSummary.setContent("暂未填写");
        } else {
            tvExpandableSummary.setContent(summary);
        }
        if (reflect.equals("")) {
            tvExpandableReflect.setContent("暂未填写");
        } else {
            tvExpandableReflect.setContent(reflect);
        }
        if (others.equals("")) {
            tvExpandableOthers.setContent("暂未填写");
        } else {
            tvExpandableOthers.setContent(others);
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * The "type" extra tells the edit screen which section it holds. "content" falls back to ""
     * when the field is still null, as it is if an icon is tapped before the request returns.
     */
    @OnClick({R.id.iv_edit_summary, R.id.iv_edit_reflect, R.id.iv_edit_others})
    public void onClick(View view) {
        Intent intent = new Intent(getContext(), EditFinishedTeachingLogActivity.class);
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
        startActivity(intent);
    }

    /**
     * 刷新授课日志
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTeachingLogInfo(SecondEvent mev) {
        // Only events that match both this class's simple name and the refresh type trigger a
        // reload; every other SecondEvent is ignored. It runs on the main thread, as the view
        // updates in upDateUI need.
        if (WhriteFinishedSummaryFragment.class.getSimpleName().equals(mev.getClassName())) {
            if ("refreshFinishedTeachingLogInfo".equals(mev.getType())) {
                getTeachingLogInfo();//授课日志详情信息
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times while onDestroy runs once, and EventBus throws if the same
        // subscriber registers twice, so registration happens only when the fragment is not
        // already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops refresh events from reaching a destroyed fragment and its
        // views.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
