/*
 * Loads one kind of interaction for the current course design (the request's sendFlag is always
 * "3"), optionally filtered by interaction type, and shows the list with pull-to-refresh and an
 * empty-state background. Each time the page becomes visible, or a filter tab is tapped, the code
 * highlights that tab, stores the matching type id in interactionTypeId and reloads. The request
 * reads that field plus static values from Common, and the asynchronous reply replaces
 * adapterList, which the adapter displays and the click handlers index by position. Tapping a row
 * opens a detail screen, tapping its send control opens the student chooser, and long-pressing its
 * name shows the full name in a dialog.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.common.MyLazyFragment;
import com.evtatra.mobileteacher.onclass.oc6_interaction.activity.ChooseStudentAndSendInteractionActivity;
import com.evtatra.mobileteacher.onclass.oc6_interaction.activity.InteractionDetailActivity;
import com.evtatra.mobileteacher.onclass.oc6_interaction.activity.InteractionTaskDetailActivity;
import com.evtatra.mobileteacher.onclass.oc6_interaction.adapter.StopInteractionAdapter;
import com.evtatra.mobileteacher.onclass.oc6_interaction.bean.InteractionBean;
import com.evtatra.mobileteacher.ui.dialog.MessageDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 该Fragment为停用互动Fragment
 */

public class StopInteractionFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnItemClickListener,
        BaseRecyclerViewAdapter.OnChildClickListener,BaseRecyclerViewAdapter.OnChildLongClickListener {

    @BindView(R.id.tv_interacton_all)
    TextView tvInteractonAll;
    @BindView(R.id.tv_interaction_discuss)
    TextView tvInteractionDiscuss;
    @BindView(R.id.tv_interaction_answer_question)
    TextView tvInteractionAnswerQuestion;
    @BindView(R.id.tv_interaction_task)
    TextView tvInteractionTask;
    @BindView(R.id.tv_interaction_mind)
    TextView tvInteractionMind;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;
    /**
     * interactionTypeId stays null until the page is shown or a tab is clicked. After that it is ""
     * for the 全部 tab (and each time the page is shown) and "1" to "4" for the other tabs.
     */
    StopInteractionAdapter adapter;
    String interactionTypeId;

    /**
     * Must stay the same list the adapter was last given, because the click handlers read
     * adapterList.get(position) for the row the user touched. A non-empty reply swaps in the
     * reply's own list, so later clear() calls empty that list.
     */
    List<InteractionBean> adapterList = new ArrayList<>();

    Gson gson = new Gson();

    /**
     * Creates the fragment without an arguments bundle; everything it needs comes from Common and
     * from the selected tab.
     */
    public static StopInteractionFragment newInstance() {
        StopInteractionFragment fragment = new StopInteractionFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unsend_interaction;
    }

    @Override
    protected void initView() {
        // Each tag is the flag later passed to changeInteractionTypeColorAndData, read back in
        // onClick through view.getTag(). The tag values run 1 to 5, while the type ids sent to the
        // server run "" and "1" to "4", so tag 2 pairs with id "1".
        tvInteractonAll.setTag(1);
        tvInteractionDiscuss.setTag(2);
        tvInteractionAnswerQuestion.setTag(3);
        tvInteractionTask.setTag(4);
        tvInteractionMind.setTag(5);
        adapter = new StopInteractionAdapter(getContext());
        adapter.setOnItemClickListener(StopInteractionFragment.this);
        // Child listeners are registered per view id, so onChildClick and onChildLongClick only
        // fire for these two ids inside a row.
        adapter.setOnChildClickListener(R.id.tv_send_interaction,this);
        adapter.setOnChildLongClickListener(R.id.tv_intertion_name,this);
        // A pull-to-refresh reloads with whatever interactionTypeId is already set, so the
        // selected filter tab is kept.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getInteractionListFromInstructionDesign();
            }
        });
        recyclerview.setAdapter(adapter);
        // Hands the adapter the initial empty list so the RecyclerView has data before the first
        // reply arrives.
        adapter.setData(adapterList);
    }

    @Override
    protected void initData() {
        // Sets the text of the hint label, which reads "you have no stopped interactions yet".
        tv_hint.setText("您还没有已停用的互动哦");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every switch to this page, not only the first, so the filter always resets to
        // the 全部 tab and the list is fetched again. The field is set before the request because
        // getInteractionListFromInstructionDesign reads it when building the body.
        if (isVisibleToUser) {
            changeInteractionTypeColorAndData(1);
            interactionTypeId = "";
            getInteractionListFromInstructionDesign();
        }
    }

    private void getInteractionListFromInstructionDesign() {
        // The loading state is ended by showComplete() in every callback branch below, including
        // failure.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            // designId, termId and classId come from static fields in Common, so the current
            // course, term and class must be set before this fragment loads.
            dataobj.put("designId",Common.currentCourseBandDesignId);
            // The sendFlag is a fixed value sent on every request from this fragment, whatever tab
            // is selected.
            dataobj.put("sendFlag","3");
            // With org.json, putting a null value removes the key. So a load before the page is
            // shown sends no interactionTypeId at all, while the 全部 tab sends an empty string.
            dataobj.put("interactionTypeId",interactionTypeId);
            dataobj.put("termId", Common.currentTermId);
            dataobj.put("classId",Common.currentCourseListBean.getClassId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody data =
                RequestBody.create(MediaType.parse("json/plain"), dataobj.toString());
        // The call is queued asynchronously, and the callbacks below update the views when it
        // completes. Every branch calls finishRefresh so that a pull-to-refresh spinner always
        // stops.
        MyApplication.getInstance().getInterfaces().queryInteractionBySendFlag(data).enqueue(new Callback<String>(){
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A null response or body only ends the refresh and the loading state.
                if (response != null && response.body() != null) {
                    Type type = new TypeToken<BaseListBean<InteractionBean>>(){}.getType();
                    BaseListBean<InteractionBean> bean = gson.fromJson(response.body(), type);
                    // The reply is a BaseListBean whose code selects the branch: 200 shows data or
                    // the empty state, 500 clears the list and shows the server message, and any
                    // other code leaves the previous list on screen.
                    int code = bean.getCode();
                    if (code == 200) {
                        // A null or empty data list counts as no results: the list is emptied in
                        // place and the no-data background is shown.
                        if (bean.getData() == null || bean.getData().size() == 0) {  // 没有数据
                            adapterList.clear();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.VISIBLE);
                            refreshLayout.finishRefresh();
                            showComplete();
                        } else {
                            // Replaces the list reference rather than copying items, so adapter
                            // and click handlers now share the server's list.
                            adapterList = bean.getData();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.GONE);
                            refreshLayout.finishRefresh();
                            showComplete();
                        }
                    } else if (code == 500) {
                        adapterList.clear();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.VISIBLE);
                        refreshLayout.finishRefresh();
                        toast(bean.getMsg());
                        showComplete();
                    } else {
                        refreshLayout.finishRefresh();
                        showComplete();
                    }
                } else {
                    refreshLayout.finishRefresh();
                    showComplete();
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                adapterList.clear();
                adapter.setData(adapterList);
                llNoDataBg.setVisibility(View.VISIBLE);
                refreshLayout.finishRefresh();
                showComplete();
            }
        });
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The local interactionTypeId shadows the field and holds the clicked row's type, not the
        // selected filter. Type "1" opens InteractionDetailActivity, types "2" to "4" share
        // InteractionTaskDetailActivity, and any other value opens nothing.
        String interactionId = adapterList.get(position).getInteractionId();
        String interactionTypeId = adapterList.get(position).getInteractionTypeId();
        switch (interactionTypeId) {
            case "1":   //问题讨论
                Intent intent = new Intent(getContext(), InteractionDetailActivity.class);
                intent.putExtra("interactionId",interactionId);
                startActivity(intent);
                break;
            case "2":   //答疑解惑
            case "3": // 任务通知
            case "4": // 脑图
                Intent intent2 = new Intent(getContext(), InteractionTaskDetailActivity.class);
                intent2.putExtra("interactionId",interactionId);
                startActivity(intent2);
                break;
        }
    }

    @OnClick({R.id.tv_interacton_all, R.id.tv_interaction_discuss, R.id.tv_interaction_answer_question, R.id.tv_interaction_task, R.id.tv_interaction_mind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_interacton_all:
                // Each case highlights the tapped tab, then sets the filter before reloading,
                // since the request reads the field. For example, tapping the task tab passes tag
                // 4 and sends interactionTypeId "3".
                changeInteractionTypeColorAndData((int)view.getTag());
                interactionTypeId = "";
                getInteractionListFromInstructionDesign();
                break;
            case R.id.tv_interaction_discuss:
                changeInteractionTypeColorAndData((int)view.getTag());
                interactionTypeId = "1";
                getInteractionListFromInstructionDesign();
                break;
            case R.id.tv_interaction_answer_question:
                changeInteractionTypeColorAndData((int)view.getTag());
                interactionTypeId = "2";
                getInteractionListFromInstructionDesign();
                break;
            case R.id.tv_interaction_task:
                changeInteractionTypeColorAndData((int)view.getTag());
                interactionTypeId = "3";
                getInteractionListFromInstructionDesign();
                break;
            case R.id.tv_interaction_mind:
                changeInteractionTypeColorAndData((int)view.getTag());
                interactionTypeId = "4";
                getInteractionListFromInstructionDesign();
                break;
        }
    }

    /**
     * Empties the shared list and pushes it to the adapter without showing the no-data background.
     */
    private void updateData() {
        adapterList.clear();
        adapter.setData(adapterList);
    }

    /**
     * The highlighted tab gets bg_interaction_zi_kuang with white text and the other four get
     * bg_interaction_white_kuang with text666. Flag 1 is 全部, and flags 2 to 5 follow the tag order
     * set in initView. A flag outside 1 to 5 changes nothing, and this method only restyles the
     * tabs, so callers must set interactionTypeId and reload themselves.
     */
    public void changeInteractionTypeColorAndData(int flag) {
        switch (flag){
            case 1:  //全部
                tvInteractonAll.setBackgroundResource(R.drawable.bg_interaction_zi_kuang);
                tvInteractonAll.setTextColor(getResources().getColor(R.color.white));
                tvInteractionDiscuss.setBackgroundResource(R.drawable.bg_interaction_white_kuang);
                tvInteractionDiscuss.setTextColor(getResources().getColor(R.color.text666));
                tvInteractionAnswerQuestion.setBackgroundResource(R.drawable.bg_interaction_white_kuang);
                tvInteractionAnswerQuestion.setTextColor(getResources().getColor(R.color.text666));
                tvInteractionTask.setBackgroundResource(R.drawable.bg_interaction_white_kuang);
                tvInteractionTask.setTextColor(getResources().getColor(R.color.text666));
                tvInteractionMind.setBackgroundResource(R.drawable.bg_interaction_white_kuang);
                tvInteractionMind.setTextColor(getResources().getColor(R.color.text666));
                break;
            case 2:  // 问题讨论
                tvInteractonAll.setBackgroundResource(R.drawable.bg_interaction_white_kuang);
                tvInteractonAll.setTextColor(getResources().getColor(R.color.text666));
                tvInteractionDiscuss.setBackgroundResource(R.drawable.bg_interaction_zi_kuang);
                tvInteractionDiscuss.setTextColor(getResources().getColor(R.color.white));
                tvInteractionAnswerQuestion.setBackgroundResource(R.drawable.bg_interaction_white_kuang);
                tvInteractionAnswerQuestion.setTextColor(getResources().getColor(R.color.text666));
                tvInteractionTask.setBackgroundResource(R.drawable.bg_interaction_white_kuang);
                tvInteractionTask.setTextColor(getResources().getColor(R.color.text666));
                tvInteractionMind.setBackgroundResource(R.drawable.bg_interaction_white_kuang);
                tvInteractionMind.setTextColor(getResources().getColor(R.color.text666));
                break;
            case 3:  //答疑解惑
                tvInteractonAll.setBackgroundResource(R.drawable.bg_interaction_white_kuang);
                tvInteractonAll.setTextColor(getResources().getColor(R.color.text666));
                tvInteractionAnswerQuestion.setBackgroundResource(R.drawable.bg_interaction_zi_kuang);
                tvInteractionAnswerQuestion.setTextColor(getResources().getColor(R.color.white));
                tvInteractionDiscuss.setBackgroundResource(R.drawable.bg_interaction_white_kuang);
                tvInteractionDiscuss.setTextColor(getResources().getColor(R.color.text666));
                tvInteractionTask.setBackgroundResource(R.drawable.bg_interaction_white_kuang);
                tvInteractionTask.setTextColor(getResources().getColor(R.color.text666));
                tvInteractionMind.setBackgroundResource(R.drawable.bg_interaction_white_kuang);
                tvInteractionMind.setTextColor(getResources().getColor(R.color.text666));
                break;
            case 4:  // 任务通知
                tvInteractionTask.setBackgroundResource(R.drawable.bg_interaction_zi_kuang);
                tvInteractionTask.setTextColor(getResources().getColor(R.color.white));
                tvInteractionDiscuss.setBackgroundResource(R.drawable.bg_interaction_white_kuang);
                tvInteractionDiscuss.setTextColor(getResources().getColor(R.color.text666));
                tvInteractionAnswerQuestion.setBackgroundResource(R.drawable.bg_interaction_white_kuang);
                tvInteractionAnswerQuestion.setTextColor(getResources().getColor(R.color.text666));
                tvInteractonAll.setBackgroundResource(R.drawable.bg_interaction_white_kuang);
                tvInteractonAll.setTextColor(getResources().getColor(R.color.text666));
                tvInteractionMind.setBackgroundResource(R.drawable.bg_interaction_white_kuang);
                tvInteractionMind.setTextColor(getResources().getColor(R.color.text666));
                break;
            case 5:  // 脑图
                tvInteractonAll.setBackgroundResource(R.drawable.bg_interaction_white_kuang);
                tvInteractonAll.setTextColor(getResources().getColor(R.color.text666));
                tvInteractionMind.setBackgroundResource(R.drawable.bg_interaction_zi_kuang);
                tvInteractionMind.setTextColor(getResources().getColor(R.color.white));
                tvInteractionDiscuss.setBackgroundResource(R.drawable.bg_interaction_white_kuang);
                tvInteractionDiscuss.setTextColor(getResources().getColor(R.color.text666));
                tvInteractionAnswerQuestion.setBackgroundResource(R.drawable.bg_interaction_white_kuang);
                tvInteractionAnswerQuestion.setTextColor(getResources().getColor(R.color.text666));
                tvInteractionTask.setBackgroundResource(R.drawable.bg_interaction_white_kuang);
                tvInteractionTask.setTextColor(getResources().getColor(R.color.text666));
                break;
        }
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        if (childView.getId() == R.id.tv_send_interaction) {
            // The chooser screen gets the interaction only through this static field, so it must
            // be set before startActivity. It stays set after the screen closes.
            Common.currentSendInteractionId = adapterList.get(position).getInteractionId();
            startActivity(ChooseStudentAndSendInteractionActivity.class);
        }
    }

    @Override
    public void onChildLongClick(RecyclerView recyclerView, View childView, int position) {
        // The dialog shows the row's full interaction name. Both listener methods are empty, so
        // confirm and cancel trigger no further work here.
        if (childView.getId() == R.id.tv_intertion_name) {
            new MessageDialog.Builder(getActivity())
                    .setTitle("互动名称")
                    .setMessage(adapterList.get(position).getInteractionName())
                    .setConfirm(getString(R.string.common_confirm))//确定
                    .setCancel(getString(R.string.common_cancel))//取消
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                        }
                    })
                    .show();
        }
    }
}
