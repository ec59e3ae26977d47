/*
 * Shows the interactions already sent for the current teaching design, class and term, and lets
 * the teacher filter them by type with five tabs and open, end or disable each one. Every load
 * goes through getInteractionListFromInstructionDesign, which reads the shared interactionTypeId
 * field and the static values in Common, posts a JSON body, and replaces adapterList with the
 * returned rows. A tab click, the page becoming visible, a pull-to-refresh, a successful end or
 * disable, and a "refreshSendInteraction" EventBus message all start that load. Row and button
 * clicks index into adapterList by adapter position, so it has to stay the list the adapter was
 * last given. EventBus registration runs from onStart until onDestroy.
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
import com.evtatra.mobileteacher.onclass.oc6_interaction.adapter.SendInteractionAdapter;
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
 * Acts as the adapter's row-click, child-click and child-long-click listener. initView registers
 * it for the row itself, for three child view ids and for one long-press id.
 */
public class SendInteractionFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildClickListener, BaseRecyclerViewAdapter.OnChildLongClickListener {
    /**
     * Empty-state text. initData sets it to the sent-list wording.
     */
    @BindView(R.id.tv_hint)
    TextView tv_hint;

    /**
     * Empty background. Each load callback shows it when the list ends up empty or the request
     * fails, and hides it when rows arrive.
     */
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;
    /**
     * initData makes this visible before the first load, and no other code in this class changes
     * it.
     */
    @BindView(R.id.linear_send)
    LinearLayout linear_send;
    /**
     * The five filter tabs. initView tags them 1 to 5, and changeInteractionTypeColorAndData uses
     * that tag to pick which tab to highlight.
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
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * A pull starts a reload. Every load callback calls finishRefresh, including loads that were
     * not started by a pull.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Type filter sent with each load. It is null before any tab click or visibility event, "" for
     * the All tab, and "1" to "4" for the other tabs. The tab tags and these ids are offset by
     * one: for example, Discuss has tag 2 but sends "1".
     */
    String interactionTypeId;
    /**
     * Created in initView, or in refreshSendInteractionList if an event arrives before then.
     */
    SendInteractionAdapter adapter;
    /**
     * Backing list for the adapter and the source for position lookups in the click handlers. A
     * successful load replaces it with the fetched list instead of copying rows into it.
     */
    List<InteractionBean> adapterList = new ArrayList<>();
    /**
     * One Gson instance reused to parse the response body in every callback.
     */
    Gson gson = new Gson();
    /**
     * This runs on every start, but the isRegistered guard matters because EventBus rejects
     * registering the same subscriber twice. The registration lasts until onDestroy, so events
     * still arrive while the fragment is stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        //尝试注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            //注册事件
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Takes no arguments, because every query parameter is read from Common when a load runs.
     */
    public static SendInteractionFragment newInstance() {
        return new SendInteractionFragment();
    }

    @Override
    protected int getLayoutId() {
        // The sent list inflates the fragment_unsend_interaction layout. initData then shows
        // linear_send and sets the sent-list hint.
        return R.layout.fragment_unsend_interaction;
    }

    @Override
    protected void initView() {
        // Tags run 1 to 5 in tab order and are read back as Integer in onClick. They select the
        // highlight case, not the server type id.
        tvInteractonAll.setTag(1);
        tvInteractionDiscuss.setTag(2);
        tvInteractionAnswerQuestion.setTag(3);
        tvInteractionTask.setTag(4);
        tvInteractionMind.setTag(5);
        // Child listeners are keyed by view id, so onChildClick and onChildLongClick must switch
        // on the same ids registered here.
        adapter = new SendInteractionAdapter(getContext());
        adapter.setOnItemClickListener(this);
        adapter.setOnChildClickListener(R.id.tv_check,this);
        adapter.setOnChildClickListener(R.id.tv_interaction_end,this);
        adapter.setOnChildClickListener(R.id.tv_interaction_stop,this);
        adapter.setOnChildLongClickListener(R.id.tv_intertion_name,this);
        // A pull reloads with whatever interactionTypeId is current, so the active tab filter is
        // kept.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getInteractionListFromInstructionDesign();
            }
        });
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The still-empty adapterList is bound before the request, so the adapter has a list to
        // show until the first response arrives.
        linear_send.setVisibility(View.VISIBLE);
        adapter.setData(adapterList);
        tv_hint.setText("您还没有已发送的互动哦");
        getInteractionListFromInstructionDesign();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible, the "All" tab is highlighted and the list reloads
        // unfiltered.
        if (isVisibleToUser){
            // The order is highlight, then clear the filter, then load, because the load reads
            // interactionTypeId when it builds the request.
            changeInteractionTypeColorAndData(1);
            interactionTypeId = "";
            getInteractionListFromInstructionDesign();
        }
    }

    /**
     * Loads sent interactions for Common's current design, term and class, filtered by
     * interactionTypeId. Each of the four outcomes calls finishRefresh and showComplete, which
     * closes the loading state opened by the showLoading at the top. The non-200 path toasts the
     * server's msg, and the failure path toasts the exception message.
     */
    private void getInteractionListFromInstructionDesign() {
        showLoading();
        // A JSONException from put is printed and swallowed, so the request still goes out with
        // whatever keys were added before it.
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("designId", Common.currentCourseBandDesignId);//教学设计id
            dataobj.put("sendFlag", "1");//已发送
            // While interactionTypeId is still null (page not shown, no tab clicked yet), org.json's
            // put drops the key, so the request has no type filter. The "All" tab sends "" instead.
            dataobj.put("interactionTypeId", interactionTypeId);//类型
            dataobj.put("termId",Common.currentTermId);
            // This dereferences Common.currentCourseListBean, so that field must be set before any
            // load runs.
            dataobj.put("classId",Common.currentCourseListBean.getClassId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text is sent as the raw request body. The reply comes back as a String and is
        // parsed by hand below, not by a Retrofit converter.
        MyApplication.getInstance().getInterfaces()
                .queryInteractionBySendFlag(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                             @Override
                             public void onResponse(Call<String> call, Response<String> response) {
                                 // Retrofit leaves body() null for a non-2xx HTTP status. Those
                                 // replies take the last else branch and end with an empty list.
                                 if (response != null && response.body() != null) {
                                     // An anonymous TypeToken subclass keeps the generic argument
                                     // InteractionBean, which a plain class literal would lose to
                                     // type erasure. That lets Gson build InteractionBean items
                                     // rather than maps.
                                     Type type = new TypeToken<BaseListBean<InteractionBean>>() {
                                     }.getType();
                                     BaseListBean<InteractionBean> bean = gson.fromJson(response.body(), type);
                                     int code = bean.getCode();
                                     // Code 200 with data fills the list. Code 200 with null or
                                     // empty data, and any other code, clear it and show the empty
                                     // background. finishRefresh ends the pull-to-refresh
                                     // animation, and showComplete closes the loading state opened
                                     // at the start.
                                     if (code == 200) {
                                         if (bean.getData() == null || bean.getData().size() == 0) {
                                             adapterList.clear();
                                             adapter.setData(adapterList);
                                             llNoDataBg.setVisibility(View.VISIBLE);
                                             refreshLayout.finishRefresh();
                                             showComplete();
                                         } else{
                                             // From here on, clear() calls and click lookups act
                                             // on the list Gson returned, not on the list
                                             // initially created in the field.
                                             adapterList = bean.getData();
                                             adapter.setData(adapterList);
                                             llNoDataBg.setVisibility(View.GONE);
                                             refreshLayout.finishRefresh();
                                             showComplete();
                                         }
                                     } else {
                                         adapterList.clear();
                                         adapter.setData(adapterList);
                                         llNoDataBg.setVisibility(View.VISIBLE);
                                         refreshLayout.finishRefresh();
                                         toast(bean.getMsg());
                                         showComplete();
                                     }
                                 } else {
                                     adapterList.clear();
                                     adapter.setData(adapterList);
                                     llNoDataBg.setVisibility(View.VISIBLE);
                                     refreshLayout.finishRefresh();
                                     toast("");
                                     showComplete();
                                 }

                             }

                             @Override
                             public void onFailure(Call<String> call, Throwable t) {
                                 // Network or request failures clear the list the same way as an
                                 // empty reply. Rows from an earlier filter therefore do not stay
                                 // on screen after a failed reload.
                                 adapterList.clear();
                                 adapter.setData(adapterList);
                                 llNoDataBg.setVisibility(View.VISIBLE);
                                 refreshLayout.finishRefresh();
                                 toast(t.getMessage());
                                 showComplete();
                             }
                         }
                );
    }

    /**
     * Opens a detail screen chosen by the row's own type id. The local interactionTypeId shadows
     * the field, so the active filter is left unchanged. For example, a row with type "3" falls
     * through to the "4" case and opens InteractionTaskDetailActivity. A type outside "1" to "4"
     * matches no case and opens nothing.
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        //跳转互动详情
        String interactionId = adapterList.get(position).getInteractionId();
        String interactionTypeId = adapterList.get(position).getInteractionTypeId();
        Intent intent;
        switch (interactionTypeId){
            case "1":
                //讨论
                intent = new Intent(getContext(), InteractionDetailActivity.class);
                intent.putExtra("interactionId",interactionId);
                startActivity(intent);
                break;
            case "2":
                //问答题
            case "3":
                //测验
            case "4":
                //头脑风暴
                intent = new Intent(getContext(), InteractionTaskDetailActivity.class);
                intent.putExtra("interactionId",interactionId);
                startActivity(intent);
                break;
        }
    }

    /**
     * Each tab case highlights by the clicked view's tag, sets the server type id, and then
     * reloads. The id must be assigned before the load because the load reads it. The tv_un and
     * tv_choose1 cases only post EventBus messages for other subscribers and leave this list
     * untouched.
     */
    @OnClick({R.id.tv_un, R.id.tv_choose1,R.id.tv_interaction_answer_question,R.id.tv_interaction_discuss,
            R.id.tv_interaction_mind,R.id.tv_interaction_task,R.id.tv_interacton_all})
    public void onClick(View view) {
        /* @ interaction_all 全部
        * @ interaction_discuss 讨论
        * @ interaction_answer_question 问答题
        * @ interaction_task 学习任务
        * @ interaction_mind 头脑风暴*/
        switch (view.getId()){
            case R.id.tv_interacton_all:
                //全部
                changeInteractionTypeColorAndData((Integer) view.getTag());
                interactionTypeId = "";
                getInteractionListFromInstructionDesign();
                break;
            case R.id.tv_interaction_discuss:
                //讨论
                changeInteractionTypeColorAndData((Integer) view.getTag());
                interactionTypeId = "1";
                getInteractionListFromInstructionDesign();
                break;
            case R.id.tv_interaction_answer_question:
                //问答题
                changeInteractionTypeColorAndData((Integer) view.getTag());
                interactionTypeId = "2";
                getInteractionListFromInstructionDesign();
                break;
            case R.id.tv_interaction_task:
                //测验
                changeInteractionTypeColorAndData((Integer) view.getTag());
                interactionTypeId = "3";
                getInteractionListFromInstructionDesign();
                break;
            case R.id.tv_interaction_mind:
                //头脑风暴
                changeInteractionTypeColorAndData((Integer) view.getTag());
                interactionTypeId = "4";
                getInteractionListFromInstructionDesign();
                break;
            case R.id.tv_un:
                // The message name plus the 0 argument are all that travel with this event. This
                // fragment's own subscriber ignores the message because its name is not
                // "refreshSendInteraction".
                EventBus.getDefault().post(new MessageEvent("UnSendInteractionFragment", 0));
                break;
            case R.id.tv_choose1:
                //跳转选择中心
                //切换界面
                EventBus.getDefault().post(new MessageEvent("createInteraction"));
                break;
        }
    }

    /**
     * Empties the current list and rebinds that same instance to the adapter. This is the same
     * reset the load callbacks perform on an empty or failed reply.
     */
    private void updateData(){
        adapterList.clear();
        adapter.setData(adapterList);
    }
    /**
     * flag is a tab tag from 1 to 5. The matching tab gets bg_interaction_zi_kuang with white
     * text, and the other four get bg_interaction_white_kuang with text666. A flag outside 1 to 5
     * matches no case and leaves every tab as it was. For example, flag 4 highlights
     * tvInteractionTask, whose click sends type "3".
     */
    public void changeInteractionTypeColorAndData(int flag) {
        switch (flag){
            case 1:
                //全部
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
                //讨论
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
                //问答题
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
            // The statements in this case are ordered differently from the others, but like every
            // case it styles all five tabs.
            case 4:
                //学习任务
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
                // 头脑风暴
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

    /**
     * Handles taps on a row's buttons. Each case reads its row from adapterList at the adapter
     * position.
     */
    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        switch (childView.getId()) {
            case R.id.tv_check:
                //查看
                Common.currentInteractionSendId = adapterList.get(position).getInteractionSendId();
                Common.currentInteractionTypeId = adapterList.get(position).getInteractionTypeId();
                // Type "2" opens ChatActivity with type "unfinish" and both ids. Any other type
                // opens CheckPersonalInteractionActivity and passes the row's start time under the
                // extra name sendTime.
                if (Common.currentInteractionTypeId.equals("2")){
                    //跳转聊天界面
                    Intent intent = new Intent(getContext(), ChatActivity.class);
                    intent.putExtra("type","unfinish");
                    intent.putExtra("interactionId",adapterList.get(position).getInteractionId());
                    intent.putExtra("interactionSendId",adapterList.get(position).getInteractionSendId());
                    startActivity(intent);
                }else {
                    //跳转查看个人信息界面
                    Intent intent = new Intent(getContext(), CheckPersonalInteractionActivity.class);
                    intent.putExtra("interactionTypeId",adapterList.get(position).getInteractionTypeId());
                    intent.putExtra("interactionName",adapterList.get(position).getInteractionName());
                    intent.putExtra("sendTime",adapterList.get(position).getStartTime());
                    intent.putExtra("interactionId",adapterList.get(position).getInteractionId());
                    startActivity(intent);

                }
                break;
            case R.id.tv_interaction_end:
                //结束
                endHomeWork(adapterList.get(position).getInteractionSendId());
                break;
            case R.id.tv_interaction_stop:
                //停用
                stopHomeWork(adapterList.get(position).getInteractionSendId());
                break;
        }
    }

    /**
     * Posts the send id with sendFlag "2". On code 200 it toasts, posts
     * "refreshStopInteractionList" for other subscribers, and reloads this list. On any other code
     * it toasts the server message and keeps the list as it is. With a non-null body the loading
     * state closes before parsing; otherwise it closes after the toast.
     */
    private void stopHomeWork(String interactionSendId) {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("interactionSendId", interactionSendId);//互动发送id
            dataobj.put("sendFlag", "2");//未发送
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces()
                .endInteraction(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                             @Override
                             public void onResponse(Call<String> call, Response<String> response) {
                                 if (response != null && response.body() != null) {
                                     showComplete();
                                     // BaseDataBean has no generic argument here, so the token
                                     // only hands Gson the class.
                                     Type type = new TypeToken<BaseDataBean>() {
                                     }.getType();
                                     BaseDataBean bean = gson.fromJson(response.body(), type);
                                     if (bean.getCode() == 200) {
                                         toast("停用成功");
                                         //发送事件，表示停用成功，告诉另一个界面
                                         EventBus.getDefault().post(new MessageEvent("refreshStopInteractionList"));
                                         //重新获取数据
                                         getInteractionListFromInstructionDesign();
                                     } else {
                                         toast(bean.getMsg());
                                     }
                                 } else {
                                     toast("");
                                     showComplete();
                                 }

                             }

                             @Override
                             public void onFailure(Call<String> call, Throwable t) {
                                 toast(t.getMessage());
                                 showComplete();
                             }
                         }
                );
    }

    /**
     * Same request and handling as stopHomeWork, except it sends sendFlag "1", toasts a different
     * success text, and posts "refreshEndInteractionList". A change to the shared flow has to be
     * made in both methods.
     */
    private void endHomeWork(String interactionSendId) {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("interactionSendId", interactionSendId);//互动发送id
            dataobj.put("sendFlag", "1");//已发送
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces()
                .endInteraction(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                             @Override
                             public void onResponse(Call<String> call, Response<String> response) {
                                 if (response != null && response.body() != null) {
                                     showComplete();
                                     Type type = new TypeToken<BaseDataBean>() {
                                     }.getType();
                                     BaseDataBean bean = gson.fromJson(response.body(), type);
                                     if (bean.getCode() == 200) {
                                         toast("结束成功");
                                         //发送事件，表示结束成功，告诉另一个界面
                                         EventBus.getDefault().post(new MessageEvent("refreshEndInteractionList"));
                                         //重新获取数据
                                         getInteractionListFromInstructionDesign();

                                     } else {
                                         toast(bean.getMsg());
                                     }
                                 } else {
                                     toast("");
                                     showComplete();
                                 }

                             }

                             @Override
                             public void onFailure(Call<String> call, Throwable t) {
                                 toast(t.getMessage());
                                 showComplete();
                             }
                         }
                );
    }

    /*
    * 刷新已发送的互动*/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSendInteractionList(MessageEvent messageEvent) {
        // Every MessageEvent posted on the bus reaches this method, so the message name acts as
        // the filter. ThreadMode.MAIN delivers it on the main thread, where the list views are
        // updated.
        if (messageEvent.getMsg().equals("refreshSendInteraction")) {
            // Builds an adapter when the event arrives before initView has created one, so the
            // setData calls in the load callbacks have an object to call.
            if (adapter == null) {
                adapter = new SendInteractionAdapter(getContext());
            }
            getInteractionListFromInstructionDesign();
        }
    }
    @Override
    public void onDestroy() {
        // Unregistering here pairs with the registration in onStart. The guard skips the
        // unregister call when no registration happened.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Long-pressing the name shows the full interaction name in a MessageDialog. Both listener
     * callbacks are empty, so confirm and cancel add no action of their own.
     */
    @Override
    public void onChildLongClick(RecyclerView recyclerView, View childView, int position) {
        if (childView.getId() == R.id.tv_intertion_name){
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
