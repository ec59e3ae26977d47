/*
 * Lists the interactions of the current instructional design and lets the user filter, open,
 * delete or disable them. getInteractionListFromInstructionDesign posts the design id and an
 * optional type filter, then replaces adapterList and hands it to the adapter. It runs on first
 * load, on pull-to-refresh, on certain EventBus messages, on each filter tap and after a
 * successful delete or disable. The item, child and long-click handlers all index adapterList by
 * position, so they rely on it being the list the adapter last received. Whether a row offers
 * delete or disable follows its getWhetherSend value, and a dialog confirms the choice before the
 * request is sent.
 */
package com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.fragment;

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
import com.evtatra.mobileteacher.onclass.oc6_interaction.activity.InteractionDetailActivity;
import com.evtatra.mobileteacher.onclass.oc6_interaction.activity.InteractionTaskDetailActivity;
import com.evtatra.mobileteacher.onclass.oc6_interaction.bean.InteractionBean;
import com.evtatra.mobileteacher.ui.dialog.MessageDialog;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.adapter.InstructionalDesignInteractionAdapter;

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
 * @description: 教学设计互动环节
 */
public class InstructionalDesignInteractionFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildClickListener, BaseRecyclerViewAdapter.OnChildLongClickListener {

    /**
     * The five filter views below get integer tags 1 to 5 in initView; onClick passes a view's tag
     * to changeInteractionTypeColorAndData to pick which one is highlighted.
     */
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
    /**
     * Every path of the list request's callbacks calls finishRefresh, so the pull-to-refresh
     * spinner stops whatever the outcome.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Hidden only when the list request returns code 200 with at least one item; shown after an
     * empty list, any other code, a missing body or a failure.
     */
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;

    /**
     * Created in initView but attached to the RecyclerView only in initData; the list callbacks
     * push data into it through setData.
     */
    InstructionalDesignInteractionAdapter adapter;
    /**
     * Reassigned to the response's own list on a non-empty 200 result and cleared on every other
     * outcome, so click positions always match the rows the adapter was last given.
     */
    List<InteractionBean> adapterList = new ArrayList<>();
    /**
     * Starts null and is set by onClick to "1" to "4", or to "" for all. Android's JSONObject.put
     * with a null value removes the key, so the first load sends designId alone, while "" is sent
     * as an explicit key.
     */
    String interactionTypeId;
    /**
     * Shared by every callback to turn the String response bodies into bean objects.
     */
    Gson gson = new Gson();

    /**
     * No arguments are passed; the design comes from the shared Common.instructionalDesignBean
     * when a request is built.
     */
    public static InstructionalDesignInteractionFragment newInstance() {
        return new InstructionalDesignInteractionFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_instructional_design_interaction;
    }

    @Override
    protected void initView() {
        // These tags are the case numbers of changeInteractionTypeColorAndData, not the
        // interactionTypeId values sent to the server; for example, the answer-question view has
        // tag 3 but sets the type "2".
        tvInteractonAll.setTag(1);
        tvInteractionDiscuss.setTag(2);
        tvInteractionAnswerQuestion.setTag(3);
        tvInteractionTask.setTag(4);
        tvInteractionMind.setTag(5);
        adapter = new InstructionalDesignInteractionAdapter(getContext());
        adapter.setOnItemClickListener(this);
        // Child clicks are registered only for tv_deal_with_interaction and long clicks only for
        // tv_intertion_name; the handlers still compare the view id before acting.
        adapter.setOnChildClickListener(R.id.tv_deal_with_interaction, this);
        adapter.setOnChildLongClickListener(R.id.tv_intertion_name, this);
        // Pull-to-refresh reloads with whatever interactionTypeId is current, so the active filter
        // is kept.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getInteractionListFromInstructionDesign();
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter is attached before the first request so that the callback's setData call
        // updates the visible list.
        recyclerview.setAdapter(adapter);
        getInteractionListFromInstructionDesign();
    }

    @Override
    public void onStart() {
        super.onStart();
        /**注册eventbus*/
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 接收消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshInteractionList(MessageEvent messageEvent) {
        // All three accepted message strings trigger the same reload with the current filter, and
        // any other string is ignored. getMsg() must not be null, because equals is called on it.
        if (messageEvent.getMsg().equals("refresh")) {
            // Creates the adapter when it does not exist yet, so the callback's setData call has
            // an object to act on.
            if (adapter == null) {
                adapter = new InstructionalDesignInteractionAdapter(getContext());
            }
            getInteractionListFromInstructionDesign();
        }else  if (messageEvent.getMsg().equals("refreshInteraction")) {
            if (adapter == null) {
                adapter = new InstructionalDesignInteractionAdapter(getContext());
            }
            getInteractionListFromInstructionDesign();
        }else  if (messageEvent.getMsg().equals("refreshInstructionCreateInteractionList")) {
            if (adapter == null) {
                adapter = new InstructionalDesignInteractionAdapter(getContext());
            }
            getInteractionListFromInstructionDesign();
        }
    }

    //查询教学设计下的互动列表
    private void getInteractionListFromInstructionDesign() {
        JSONObject dataobj = new JSONObject();
        try {
            // Reads the shared Common.instructionalDesignBean, which must be set before any load
            // runs. A JSONException is only logged, so the request still goes out with whatever
            // keys were added before it.
            dataobj.put("designId", Common.instructionalDesignBean.getDesignId());
            dataobj.put("interactionTypeId", interactionTypeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // enqueue runs the call asynchronously; on Android, Retrofit delivers these callbacks on
        // the main thread, which is why the views are touched directly inside them.
        Call<String> call = MyApplication.getInstance().getInterfaces().queryInteractionListByDesignId(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    // The anonymous TypeToken subclass keeps the generic argument, so Gson builds
                    // InteractionBean items instead of generic maps.
                    Type type = new TypeToken<BaseListBean<InteractionBean>>(){}.getType();
                    BaseListBean<InteractionBean> bean = gson.fromJson(response.body() , type);
                    // A body that parses to null is given code 0, which sends it to the final else
                    // branch.
                    int code = bean != null ? bean.getCode() : 0;
                    // Codes 200 and 500 are handled below. Any other code, or a null response or
                    // body, clears the list, shows the empty-state view and ends the refresh.
                    if (code == 200){
                        // For example, data with three items gives three rows and hides the empty
                        // view, while data that is null or [] clears the list and shows the empty
                        // view.
                        if ((bean.getData() != null) && (bean.getData().size() != 0)) {
                            // Replaces the field with the response's list instead of copying into
                            // it, so later clear() calls empty this same list object.
                            adapterList = bean.getData();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.GONE);
                            refreshLayout.finishRefresh();
                            showComplete();
                        }else {
                            adapterList.clear();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.VISIBLE);
                            refreshLayout.finishRefresh();
                            showComplete();
                        }
                    }else if (code == 500){
                        adapterList.clear();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.VISIBLE);
                        refreshLayout.finishRefresh();
                        toast(bean.getMsg());
                        showComplete();
                    }else {
                        adapterList.clear();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.VISIBLE);
                        refreshLayout.finishRefresh();
                        showComplete();
                    }
                }else {
                    adapterList.clear();
                    adapter.setData(adapterList);
                    llNoDataBg.setVisibility(View.VISIBLE);
                    refreshLayout.finishRefresh();
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Network errors and exceptions thrown while handling the call end up here and
                // produce the same empty state, with no message shown.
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
        // The position indexes adapterList, the list last given to the adapter. This local
        // interactionTypeId shadows the field: it is the clicked item's own type, not the current
        // filter.
        String interactionId = adapterList.get(position).getInteractionId();
        String interactionTypeId = adapterList.get(position).getInteractionTypeId();
        // Type "1" opens InteractionDetailActivity; "2", "3" and "4" share
        // InteractionTaskDetailActivity; any other value opens nothing. A null type would throw
        // NullPointerException, because Java's string switch calls hashCode on its argument.
        switch (interactionTypeId) {
            case "1": {
               Intent intent = new Intent(getContext(), InteractionDetailActivity.class);
               intent.putExtra("interactionId",interactionId);
                startActivity(intent);

                break;
            }case "2":
            case "3":
            case "4":{
                Intent intent = new Intent(getContext(), InteractionTaskDetailActivity.class);
                intent.putExtra("interactionId",interactionId);
                startActivity(intent);

                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        // Fetched before the id check, so the position must be valid in adapterList even for other
        // child views.
        InteractionBean bean = adapterList.get(position);
        if (childView.getId() == R.id.tv_deal_with_interaction) {  //处理按钮
            operateInteraction(bean);
        }
    }

    private void operateInteraction(InteractionBean bean) {
        // A value of 0 offers deletion and 1 offers disabling; any other value shows no dialog.
        // The bean is captured by the dialog listeners, so the confirmed request uses that row's
        // interactionId.
        switch (bean.getWhetherSend()){
            case 0:{
                new MessageDialog.Builder(getActivity())
                        .setTitle("删除互动")
                        .setMessage(bean.getInteractionName())
                        .setConfirm("删除")
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // The request is sent only on confirm; cancel leaves the
                                // interaction unchanged.
                                deleteInteraction(bean.getInteractionId());
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        })
                        .show();
                break;
            }
            case 1:{
                new MessageDialog.Builder(getActivity())
                        .setTitle("停用互动")
                        .setMessage(bean.getInteractionName())
                        .setConfirm("停用")
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // As with deletion, the disable request goes out only when the
                                // user confirms.
                                disableInteraction(bean.getInteractionId());
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        })
                        .show();
                break;
            }
            default:
                break;

        }
    }

    //停用互动  修改状态
    private void disableInteraction(String interactionId) {
        // showLoading is paired with a showComplete call in every response and failure path below.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("interactionId",interactionId);
            // The body marks the operation as DISABLE and adds oneOrTwo and sdPlanId from the
            // shared Common state alongside the interaction id.
            dataobj.put("operationType","DISABLE");
            dataobj.put("oneOrTwo",Common.oneOrTwo);
            dataobj.put("sdPlanId",Common.instructionalDesignBean.getSdPlanId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().disableInteractionByIneraticonId( RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    Type type = new TypeToken<BaseDataBean>(){}.getType();
                    BaseDataBean bean = gson.fromJson(response.body() , type);
                    // On code 200 the list is reloaded with the current filter so the changed
                    // status appears; any other code shows the server's msg and leaves the list as
                    // it is.
                    if (bean.getCode() == 200) {
                        toast("停用成功");
                        getInteractionListFromInstructionDesign();
                    } else {
                        toast(bean.getMsg());
                    }
                }else {
                    toast("");
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    //删除互动
    private void deleteInteraction(String interactionId) {
        // Built like disableInteraction but without operationType, and sent to a different
        // endpoint.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("interactionId",interactionId);
            dataobj.put("sdPlanId",Common.instructionalDesignBean.getSdPlanId());
            dataobj.put("oneOrTwo",Common.oneOrTwo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().deleteInteractionBySdResourceId( RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    Type type = new TypeToken<BaseDataBean>(){}.getType();
                    BaseDataBean bean = gson.fromJson(response.body() , type);
                    // A successful delete reloads the list, so the removed row disappears and the
                    // empty view shows if nothing remains.
                    if (bean.getCode() == 200) {
                        toast("删除成功");
                        getInteractionListFromInstructionDesign();
                    } else {
                        toast(bean.getMsg());
                    }
                }else {
                    toast("");
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    @OnClick({R.id.tv_interacton_all, R.id.tv_interaction_discuss, R.id.tv_interaction_answer_question, R.id.tv_interaction_task, R.id.tv_interaction_mind})
    public void onClick(View view) {
        // Each case first restyles the filters by tag, then sets the type id, then reloads, so the
        // request carries the new filter. Tag and type differ: discuss is tag 2 and type "1", task
        // is tag 4 and type "3", mind is tag 5 and type "4".
        switch (view.getId()) {
            case R.id.tv_interaction_answer_question:{
                changeInteractionTypeColorAndData((Integer) view.getTag());
                interactionTypeId = "2";
                getInteractionListFromInstructionDesign();
                break;
            }
            case R.id.tv_interaction_discuss:{
                changeInteractionTypeColorAndData((Integer)view.getTag());
                interactionTypeId = "1";
                getInteractionListFromInstructionDesign();
                break;
            }
            case R.id.tv_interaction_mind:{
                changeInteractionTypeColorAndData((Integer)view.getTag());
                interactionTypeId = "4";
                getInteractionListFromInstructionDesign();
                break;
            }
            case R.id.tv_interaction_task:{
                changeInteractionTypeColorAndData((Integer)view.getTag());
                interactionTypeId = "3";
                getInteractionListFromInstructionDesign();
                break;
            }
            case R.id.tv_interacton_all:{
                changeInteractionTypeColorAndData((Integer)view.getTag());
               // An empty string, unlike the initial null, is sent as an interactionTypeId key in
               // the request.
               interactionTypeId = "";
                getInteractionListFromInstructionDesign();
                break;
            }
            default:
                break;
        }
    }

    /*
     *  切换互动类型时  切换背景和字体颜色
     */
    public void  changeInteractionTypeColorAndData(int flag){
        // The chosen flag gives its view the zi_kuang background with white text and resets the
        // other four to white_kuang with text666; for flag 4 that highlights the task view. Flags
        // outside 1 to 5 change nothing.
        switch (flag){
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
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        /**注销eventbus*/
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //长按互动名称，展示完整互动名称
    @Override
    public void onChildLongClick(RecyclerView recyclerView, View childView, int position) {
        // Both listener methods are empty, so the dialog only displays the name and neither button
        // triggers any further action from this fragment.
        if (childView.getId() == R.id.tv_intertion_name) {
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
}
