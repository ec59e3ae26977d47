/*
 * Lists interactions fetched with sendFlag "2" for the current design, term and class, filtered by
 * five type tabs, and handles actions on each row. Becoming visible or tapping a tab highlights
 * that tab, stores the matching type filter in interactionTypeId, and reloads the list through
 * getInteractionListFromInstructionDesign. The reply replaces adapterList and the adapter data
 * together, and shows the empty view when no rows come back. Row clicks open detail, chat or check
 * screens by type, and the stop action ends an interaction and then reloads. Course context is
 * read from static Common fields, so they must be set before this page loads.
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
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.common.MyLazyFragment;
import com.evtatra.mobileteacher.onclass.oc6_interaction.activity.ChatActivity;
import com.evtatra.mobileteacher.onclass.oc6_interaction.activity.CheckPersonalInteractionActivity;
import com.evtatra.mobileteacher.onclass.oc6_interaction.activity.InteractionDetailActivity;
import com.evtatra.mobileteacher.onclass.oc6_interaction.activity.InteractionTaskDetailActivity;
import com.evtatra.mobileteacher.onclass.oc6_interaction.adapter.EndInteractionAdapter;
import com.evtatra.mobileteacher.onclass.oc6_interaction.bean.InteractionBean;
import com.evtatra.mobileteacher.ui.dialog.MessageDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 已结束 互动
 */
public class EndInteractionFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildClickListener, BaseRecyclerViewAdapter.OnChildLongClickListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Takes no arguments; every request value is read later from Common and from the selected tab.
     */
    public static EndInteractionFragment newInstance() {
        return new EndInteractionFragment();
    }

    //互动类型
    @BindView(R.id.tv_interacton_all)
    TextView tvInteractonAll;//全部
    @BindView(R.id.tv_interaction_discuss)
    TextView tvInteractionDiscuss;//讨论

    @BindView(R.id.tv_interaction_answer_question)
    TextView tvInteractionAnswerQuestion;//答疑

    @BindView(R.id.tv_interaction_task)
    TextView tvInteractionTask;//任务

    @BindView(R.id.tv_interaction_mind)
    TextView tvInteractionMind;//头脑风暴


    @BindView(R.id.tv_hint)
    TextView tv_hint;

    EndInteractionAdapter adapter;
    /**
     * Row clicks look up rows by adapter position in this list, so it must always hold the list
     * last given to the adapter.
     */
    List<InteractionBean> adapterList = new ArrayList<>();

    //互动类型id
    String interactionTypeId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unsend_interaction;
    }

    @Override
    protected void initView() {
        // Each tag is the flag value changeInteractionTypeColorAndData expects, and onClick reads
        // it back as an Integer. A typed tab's tag is its type id plus one, e.g. the discussion
        // tab has tag 2 and filter "1".
        tvInteractonAll.setTag(1);
        tvInteractionDiscuss.setTag(2);
        tvInteractionAnswerQuestion.setTag(3);
        tvInteractionTask.setTag(4);
        tvInteractionMind.setTag(5);
        adapter = new EndInteractionAdapter(getContext());
        adapter.setOnItemClickListener(this);
        // The ids registered here are the ones onChildClick and onChildLongClick switch on. A
        // child id that is not registered never reaches those handlers.
        adapter.setOnChildClickListener(R.id.tv_interaction_stop, this);//停用
        adapter.setOnChildClickListener(R.id.tv_check, this);//查看
        adapter.setOnChildLongClickListener(R.id.tv_intertion_name, this);//互动名称

        // Pull-to-refresh reloads with whatever filter is currently selected. Every reply or
        // failure path ends the refresh through finishRefresh.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getInteractionListFromInstructionDesign();
            }
        });
        recyclerview.setAdapter(adapter);
        // The adapter starts out sharing the empty adapterList, so positions line up before the
        // first load.
        adapter.setData(adapterList);
    }

    @Override
    protected void initData() {
        // Sets the hint text shown inside the empty-state layout.
        tv_hint.setText("您还没有已结束的互动哦");
    }

    /**
     * One Gson instance is shared by both response parsers.
     */
    Gson gson = new Gson();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every time the page becomes visible, the "all" tab is highlighted and the list is
        // reloaded unfiltered.
        if (isVisibleToUser) {

            changeInteractionTypeColorAndData(1);
            interactionTypeId = "";
            getInteractionListFromInstructionDesign();
        }
    }


    /**
     * Posts the current filter and course context and repaints the list from the reply. Before the
     * page is shown or a tab is tapped, interactionTypeId is null, and org.json drops a key put with
     * a null value, so such a load sends no type at all; the "all" tab sends "" instead.
     */
    private void getInteractionListFromInstructionDesign() {
        // showLoading is paired with showComplete on every branch of the callbacks below, so the
        // loader closes whatever the reply is.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("designId", Common.currentCourseBandDesignId);
            // Both requests in this fragment send the same fixed sendFlag value.
            dataobj.put("sendFlag", "2");
            dataobj.put("interactionTypeId", interactionTypeId);
            dataobj.put("termId",Common.currentTermId);
            // Dereferences Common.currentCourseListBean, so a course must be selected before this
            // runs.
            dataobj.put("classId",Common.currentCourseListBean.getClassId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryInteractionBySendFlag(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                // A null response or body leaves the list untouched, but the loader and the
                // refresh indicator are still closed.
                if (response != null && response.body() != null) {
                    // The TypeToken keeps the generic InteractionBean element type, so Gson builds
                    // InteractionBean rows rather than plain maps.
                    Type type = new TypeToken<BaseListBean<InteractionBean>>() {
                    }.getType();
                    BaseListBean<InteractionBean> bean = gson.fromJson(response.body(), type);
                    int code = bean.getCode();
                    // Code 200 with rows replaces the list. Code 200 with no rows, and code 500,
                    // both clear the list and show the empty view, and 500 also toasts the server
                    // message. Any other code leaves the current rows in place.
                    if (code == 200) {
                        if (bean.getData() != null && bean.getData().size() != 0) {
                            // The field now points at the list Gson built. Later clear() calls
                            // empty that list, which the adapter was also given.
                            adapterList = bean.getData();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.GONE);
                            refreshLayout.finishRefresh();
                            showComplete();
                        } else {
                            adapterList.clear();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.VISIBLE);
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

            // A network failure is treated like an empty result: the rows are cleared and the
            // empty view is shown, with no toast.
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
        Intent intent;
        // The position comes from the adapter, so it indexes adapterList directly.
        String interactionId = adapterList.get(position).getInteractionId();
        // This local shadows the filter field. Reading a row's type here leaves the selected tab's
        // filter unchanged.
        String interactionTypeId = adapterList.get(position).getInteractionTypeId();
        // Type "1" opens InteractionDetailActivity and types "2" to "4" open
        // InteractionTaskDetailActivity. Any other value starts nothing.
        switch (interactionTypeId) {
            case "1":
                intent = new Intent(getContext(), InteractionDetailActivity.class);
                intent.putExtra("interactionId", interactionId);
                startActivity(intent);
                break;
            case "2":
            case "3":
            case "4":
                intent = new Intent(getContext(), InteractionTaskDetailActivity.class);
                intent.putExtra("interactionId", interactionId);
                startActivity(intent);
                break;
        }
    }

    @OnClick({R.id.tv_interacton_all, R.id.tv_interaction_discuss, R.id.tv_interaction_answer_question, R.id.tv_interaction_task, R.id.tv_interaction_mind})
    public void onClick(View view) {
        // Each case does the same three steps: highlight the tapped tab by its tag, set the
        // filter, and reload. The filter must be set before the reload, because the request reads
        // the field.
        switch (view.getId()) {
            case R.id.tv_interacton_all:
                changeInteractionTypeColorAndData((int) view.getTag());
                interactionTypeId = "";
                getInteractionListFromInstructionDesign();
                break;
            case R.id.tv_interaction_discuss:
                changeInteractionTypeColorAndData((int) view.getTag());
                interactionTypeId = "1";
                getInteractionListFromInstructionDesign();
                break;
            case R.id.tv_interaction_answer_question:
                changeInteractionTypeColorAndData((int) view.getTag());
                interactionTypeId = "2";
                getInteractionListFromInstructionDesign();
                break;
            case R.id.tv_interaction_task:
                changeInteractionTypeColorAndData((int) view.getTag());
                interactionTypeId = "3";
                getInteractionListFromInstructionDesign();
                break;
            case R.id.tv_interaction_mind:
                changeInteractionTypeColorAndData((int) view.getTag());
                interactionTypeId = "4";
                getInteractionListFromInstructionDesign();
                break;
        }
    }

    /**
     * Clears the shared list and hands it back to the adapter, so rows and adapter stay in step.
     */
    private void updateData() {
        adapterList.clear();
        adapter.setData(adapterList);
    }

    /**
     * ButterKnife binds this field along with the others, so it is set before any request callback
     * can touch it.
     */
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;

    /**
     * 改变互动类型颜色，及类型数据
     */
    public void changeInteractionTypeColorAndData(int flag) {
        // Only flags 1 to 5 change anything. The chosen tab gets bg_interaction_zi_kuang with
        // white text, and the other four get bg_interaction_white_kuang with text666. For example,
        // flag 4 highlights the task tab only.
        switch (flag) {
            case 1:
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
            case 2:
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
            case 3:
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
            case 4:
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
            case 5:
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
        switch (childView.getId()) {
            case R.id.tv_interaction_stop://停用
                // Stopping works on the send record's id, not the interaction id.
                stopHomeWork(adapterList.get(position).getInteractionSendId());
                break;
            case R.id.tv_check://查看
                Intent intent;
                // Both values are written to static Common fields before the screen starts, so
                // they are available outside the Intent extras too.
                Common.currentInteractionSendId = adapterList.get(position).getInteractionSendId();
                Common.currentInteractionTypeId = adapterList.get(position).getInteractionTypeId();
                // Type "2" opens ChatActivity with type "finish" and both ids. Every other type
                // opens CheckPersonalInteractionActivity with the type, name, start time and
                // interaction id.
                if (Common.currentInteractionTypeId.equals("2")) {//答疑
                    intent = new Intent(getContext(), ChatActivity.class);
                    intent.putExtra("type", "finish");
                    intent.putExtra("interactionId", adapterList.get(position).getInteractionId());
                    intent.putExtra("interactionSendId", adapterList.get(position).getInteractionSendId());
                } else {
                    intent = new Intent(getContext(), CheckPersonalInteractionActivity.class);
                    intent.putExtra("interactionTypeId", adapterList.get(position).getInteractionTypeId());
                    intent.putExtra("interactionName", adapterList.get(position).getInteractionName());
                    intent.putExtra("sendTime", adapterList.get(position).getStartTime());
                    intent.putExtra("interactionId", adapterList.get(position).getInteractionId());
                }
                startActivity(intent);
                break;
        }
    }

    /**
     * Posts the send id with sendFlag "2" to endInteraction. On code 200 it toasts success,
     * announces the change on the event bus, and reloads this list with the current filter.
     */
    private void stopHomeWork(String interactionSendId) {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("interactionSendId", interactionSendId);
            dataobj.put("sendFlag", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().endInteraction(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    // The loader closes before parsing. On success the reload below opens it again
                    // through showLoading.
                    showComplete();
                    Type type = new TypeToken<BaseDataBean>() {
                    }.getType();
                    BaseDataBean bean = gson.fromJson(response.body(), type);
                    if (bean.getCode() == 200) {
                        toast("停用成功");
                        // Posts a MessageEvent carrying "refreshStopInteractionList" on the
                        // default EventBus, for any subscriber registered for it.
                        EventBus.getDefault().post(new MessageEvent("refreshStopInteractionList"));
                        getInteractionListFromInstructionDesign();
                    } else {
                        // A non-200 code only shows the server message and leaves the list as it
                        // is.
                        toast(bean.getMsg());
                    }
                } else {
                    toast("");
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure shows the throwable's message and leaves the list unchanged.
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    @Override
    public void onChildLongClick(RecyclerView recyclerView, View childView, int position) {
        // Long-pressing the name opens a dialog with the full interaction name. Both listener
        // methods are empty, so neither button triggers any further work.
        switch (childView.getId()) {
            case R.id.tv_intertion_name://查看互动名称
                MessageDialog.Builder dialog = new MessageDialog.Builder(getActivity())
                        .setTitle("互动名称")
                        .setMessage(adapterList.get(position).getInteractionName())
                        // 确定按钮文本
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {

                            @Override
                            public void onConfirm(BaseDialog dialog) {


                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        });
                dialog.show();
                break;
        }

    }
}
