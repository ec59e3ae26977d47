/*
 * Shows the interactions that have not been sent yet for the current teaching design, term and
 * class, and lets the teacher filter them by type, open one, or go on to send it. The list is
 * fetched with a Retrofit call whose JSON body sets sendFlag to "0". The reply is parsed with Gson
 * into the adapterList field, which the adapter shows and the click handlers index by position.
 * Filter tabs, pull-to-refresh and an EventBus refresh message all re-run the same query with the
 * current interactionTypeId. The fragment registers with EventBus in onStart and unregisters in
 * onDestroy.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.fragment;

import android.content.Intent;
import android.text.Html;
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
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.common.MyLazyFragment;
import com.evtatra.mobileteacher.onclass.oc10_design.activity.OnClassInstructionalDesignActivity;
import com.evtatra.mobileteacher.onclass.oc6_interaction.activity.ChooseStudentAndSendInteractionActivity;
import com.evtatra.mobileteacher.onclass.oc6_interaction.activity.InteractionDetailActivity;
import com.evtatra.mobileteacher.onclass.oc6_interaction.activity.InteractionTaskDetailActivity;
import com.evtatra.mobileteacher.onclass.oc6_interaction.adapter.UnSendInteractionAdapter;
import com.evtatra.mobileteacher.onclass.oc6_interaction.bean.InteractionBean;
import com.evtatra.mobileteacher.ui.dialog.MessageDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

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

/**
 * Acts as the adapter's item, child-click and child-long-click listener, so the handlers below
 * receive adapter positions that are looked up in adapterList.
 */
public class UnSendInteractionFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildClickListener, BaseRecyclerViewAdapter.OnChildLongClickListener {
    @BindView(R.id.tv_design)
    TextView tv_design;
    @BindView(R.id.tv_choose)
    TextView tv_choose;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.linear_unsend)
    LinearLayout linear_unsend;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg; // 暂无数据的背景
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
    // 适配器数据源
    List<InteractionBean> adapterList = new ArrayList<>();
    // 适配器
    UnSendInteractionAdapter adapter;
    // Gson解析类
    Gson gson = new Gson();
    // 互动类型id
    String interactionTypeId;

    /**
     * Takes no arguments; everything the query needs comes from static fields on Common.
     */
    public static UnSendInteractionFragment newInstance() {
        return new UnSendInteractionFragment();
    }

    @Override
    protected int getLayoutId() {
        // Every @BindView id above must exist in this layout.
        return R.layout.fragment_unsend_interaction;
    }

    @Override
    protected void initView() {
        // The tags 1 to 5 select the styling case in changeInteractionTypeColorAndData and are
        // offset by one from the type ids sent to the server: the discuss tab has tag 2 but sends
        // "1", and the mind tab has tag 5 but sends "4".
        tvInteractonAll.setTag(1);
        tvInteractionDiscuss.setTag(2);
        tvInteractionAnswerQuestion.setTag(3);
        tvInteractionTask.setTag(4);
        tvInteractionMind.setTag(5);
        // The adapter is created here because initData attaches it to the RecyclerView and hands
        // it the list.
        adapter = new UnSendInteractionAdapter(getContext());
        adapter.setOnItemClickListener(this);
        // Only clicks on the send button inside a row reach onChildClick, and only long presses on
        // the name text reach onChildLongClick.
        adapter.setOnChildClickListener(R.id.tv_send_interaction, this);
        adapter.setOnChildLongClickListener(R.id.tv_intertion_name, this);
        // 设置下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down keeps the current type filter because interactionTypeId is not reset
                // here.
                getInteractionListFromInstructionDesign();
            }
        });

    }

    @Override
    protected void initData() {
        tv_hint.setText("您当前没有待发送的互动");
        // Wrapping the text in u tags through Html.fromHtml underlines these two labels so they
        // read as links.
        tv_design.setText(Html.fromHtml("<u>  教学设计  </u>"));
        tv_choose.setText(Html.fromHtml("<u>  新建互动  </u>"));
        linear_unsend.setVisibility(View.VISIBLE);
        recyclerview.setAdapter(adapter);
        // The adapter starts with the same, still empty, list instance the handlers read from.
        adapter.setData(adapterList);

        // 查询待发送的互动
        getInteractionListFromInstructionDesign();
    }

    /**
     * 查询待发送的互动列表
     */
    private void getInteractionListFromInstructionDesign(){
        // Each outcome in the callback below calls showComplete and finishRefresh, so the loading
        // indicator and the pull-to-refresh spinner both stop whatever the reply.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("designId", Common.currentCourseBandDesignId);
            // "0" asks only for interactions that have not been sent.
            dataobj.put("sendFlag", "0");
            // Before any tab is pressed interactionTypeId is null, and Android's JSONObject.put
            // drops a key whose value is null, so the first query omits the type. The "All" tab
            // sends an empty string instead.
            dataobj.put("interactionTypeId", interactionTypeId);
            dataobj.put("termId", Common.currentTermId);
            dataobj.put("classId", Common.currentCourseListBean.getClassId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text is posted as the raw request body under the media type given here, and the
        // reply is read as a plain String.
        MyApplication.getInstance().getInterfaces().queryInteractionBySendFlag
                (RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // When there is no reply or no body, the list is emptied and the no-data
                        // background is shown, the same as for an empty result.
                        if (response == null || response.body() == null) {
                            adapterList.clear();
                            adapter.setData(adapterList);
                            setHint(1);
                            refreshLayout.finishRefresh();
                            toast("");
                            showComplete();
                            return;
                        }
                        // The anonymous TypeToken subclass keeps the generic argument, so Gson
                        // builds a BaseListBean of InteractionBean and not raw maps.
                        Type type = new TypeToken<BaseListBean<InteractionBean>>() {
                        }.getType();
                        BaseListBean<InteractionBean> bean = gson.fromJson(response.body(), type);
                        int code = bean.getCode();
                        // Only code 200 counts as success. Any other code is handled in the else
                        // branch below.
                        if (code == 200) {
                            // A successful reply with a null or empty data list is handled like no
                            // data: the list is cleared and the background is shown.
                            if (bean.getData() == null || bean.getData().size() == 0) {
                                adapterList.clear();
                                adapter.setData(adapterList);
//                              暂无数据背景
                                setHint(1);
                                refreshLayout.finishRefresh();
                                showComplete();
                            } else {
                                // This replaces the field with the server's list object. Because
                                // the adapter gets the same reference, positions passed to the
                                // click handlers index the rows actually displayed.
                                adapterList = bean.getData();
                                adapter.setData(adapterList);
//                              暂无数据背景
                                setHint(0);
                                refreshLayout.finishRefresh();
                                showComplete();
                            }
                        } else {
                            // Any other response clears the list and shows the server's message.
                            adapterList.clear();
                            adapter.setData(adapterList);
                            setHint(1);
                            refreshLayout.finishRefresh();
                            toast(bean.getMsg());
                            showComplete();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // Network or conversion failures take the same path as an error code,
                        // showing the throwable's message.
                        adapterList.clear();
                        adapter.setData(adapterList);
                        setHint(1);
                        refreshLayout.finishRefresh();
                        toast(t.getMessage());
                        showComplete();
                    }
                });
    }

    /**
     * 设置有无数据的背景
     * @param index 1-暂无数据 0-有数据
     */
    private void setHint(int index){
        // Guards against the bound background view being null, in which case the call does
        // nothing.
        if(llNoDataBg != null){
            // Only 0 hides the background. Any other value, not just 1, shows it.
            if(index == 0){
                llNoDataBg.setVisibility(View.GONE);
            } else {
                llNoDataBg.setVisibility(View.VISIBLE);
            }
        }
    }
    /*widget单击事件*/
    @OnClick({R.id.tv_choose, R.id.tv_design})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_choose:
                // Posts a message for another subscriber to handle. This fragment's own subscriber
                // reacts only to "refreshUnSendInteractionList", so it ignores this one.
                EventBus.getDefault().post(new MessageEvent("createInteraction"));
                break;
            case R.id.tv_design:
                // Opens the design screen through the base class's class-based startActivity
                // helper, without extras.
                startActivity(OnClassInstructionalDesignActivity.class);
                break;
            default:
                break;
        }
    }

    //互动点击事件
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // 获取互动id、互动类型
        String interactionId = adapterList.get(position).getInteractionId();
        // This local shadows the filter field and holds the clicked item's own type. "1" opens
        // InteractionDetailActivity, "2" to "4" open InteractionTaskDetailActivity, and any other
        // value does nothing. In each case only the interaction id is passed as an extra.
        String interactionTypeId = adapterList.get(position).getInteractionTypeId();
        Intent intent;
        switch (interactionTypeId){
            // 讨论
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
            default:
                break;
        }
    }

    /**
     * Each tab restyles the bar using its tag, stores its type id as the new filter, then
     * re-queries. The filter stays in the field for later refreshes.
     */
    @OnClick({R.id.tv_interacton_all, R.id.tv_interaction_task, R.id.tv_interaction_mind,
            R.id.tv_interaction_discuss, R.id.tv_interaction_answer_question})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_interacton_all:
                // The tag was stored as an Integer in initView, so the cast unboxes it into the 1
                // to 5 range.
                changeInteractionTypeColorAndData((int)view.getTag());
                // An empty string, unlike the initial null, is sent as an explicit empty
                // interactionTypeId.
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
            default:
                break;
        }
    }

    /**
     * 根据互动类型改变切换按钮颜色
     * @param flag 互动类型标识
     */
    public void changeInteractionTypeColorAndData(int flag){
        // Each case gives exactly one tab the highlighted background and white text and resets the
        // other four to the plain background and text666. A flag outside 1 to 5 leaves all tabs
        // unchanged. For example, flag 4 highlights the task tab only.
        switch (flag){
            // 全部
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
            // 讨论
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
            // 答疑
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
            // 任务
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
            // Mind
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
            default:
                break;
        }
    }

    // 按钮点击事件
    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        switch (childView.getId()){
            // 发送互动
            case R.id.tv_send_interaction:
                // The id is handed to the next screen through a static field on Common, not an
                // Intent extra, before the activity is started without extras.
                Common.currentSendInteractionId = adapterList.get(position).getInteractionId();
                startActivity(ChooseStudentAndSendInteractionActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 监听刷新待发送的互动事件
     * @param messageEvent 事件携带的数据messageEvent.getMsg().equals("refreshUnSendInteractionList")
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUnsendInteractionList(MessageEvent messageEvent){
        // Events with any other message are ignored, and the reload uses whatever type filter is
        // currently selected.
        if(messageEvent.getMsg().equals("refreshUnSendInteractionList")){
            // 重新加载数据
            if(adapter == null){
                // A new adapter is only created when none exists. The query below still fills it
                // through adapterList.
                adapter = new UnSendInteractionAdapter(getContext());
            }
            getInteractionListFromInstructionDesign();
        }
    }

    // 长按显示互动完整名称
    @Override
    public void onChildLongClick(RecyclerView recyclerView, View childView, int position) {
        if(childView.getId() == R.id.tv_intertion_name){
            // Shows the row's full interaction name in a dialog. Both listener callbacks are
            // empty, so neither button triggers any further action here.
            new MessageDialog.Builder(getActivity())
                    .setTitle("互动名称")
                    .setMessage(adapterList.get(position).getInteractionName())
                    .setConfirm(getString(R.string.common_confirm))
                    .setCancel(getString(R.string.common_cancel))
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

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check is needed because onStart can run several times while the
        // fragment lives, and EventBus throws if a subscriber registers twice. Since unregistering
        // happens only in onDestroy, refresh events are still received while the fragment is
        // stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, so destroying a fragment that never reached onStart does
        // not make EventBus complain.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
