/*
 * Lists interactions still awaiting marking for the current teacher, with five filter buttons,
 * pull-to-refresh, and row actions to view, end or stop an interaction. Every reload goes through
 * getUnGiveMarkInteraction. It posts the user id, the course and class ids held in fields, the
 * selected type id and the shared term id, then fills the adapter and shows or hides the no-data
 * background. Filter clicks, becoming visible, pull-to-refresh, a successful end or stop, and a
 * matching EventBus event each trigger that reload. Row callbacks index into adapterList, so it
 * must stay the same list the adapter shows.
 */
package com.evtatra.mobileteacher.workbench.wb6_correct.fragment;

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
import com.evtatra.mobileteacher.onclass.oc6_interaction.bean.InteractionBean;
import com.evtatra.mobileteacher.ui.dialog.MessageDialog;
import com.evtatra.mobileteacher.workbench.wb6_correct.adapter.SendInteractionNewAdapter;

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
 * Acts as its own item, child-click and child-long-click listener; initView registers it with the
 * adapter for specific child view ids.
 */
public class SendInteractionNewFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildClickListener, BaseRecyclerViewAdapter.OnChildLongClickListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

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
     * adapterList is replaced by the response list on a non-empty result and cleared otherwise.
     * Click handlers read rows from it by adapter position, so it must mirror what adapter.setData
     * last received.
     */
    SendInteractionNewAdapter adapter;
    List<InteractionBean> adapterList = new ArrayList<>();

    @BindView(R.id.linear_unsend)
    LinearLayout linearUnsend;
    @BindView(R.id.linear_send)
    LinearLayout linear_send;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * courseId and classId start empty and are set only by refreshSendInteractionList, so reloads
     * before that event send empty strings for both.
     */
    String courseId="";
    String classId="";//暂存所选课程及时间节点
    /**
     * Null until a filter button is pressed. org.json's put drops a key whose value is null, so
     * early requests omit interactionTypeId entirely, while the all button later sends an empty
     * string.
     */
    String interactionTypeId;//这个是上面交互分类的
    String termId;
    /**
     * One Gson instance is reused to parse every response body in this fragment.
     */
    Gson gson = new Gson();


    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times over the fragment's life, and EventBus rejects registering
        // the same subscriber twice, so registration is guarded. It is undone only in onDestroy,
        // so events still arrive while the fragment is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public static SendInteractionNewFragment newInstance() {
        return new SendInteractionNewFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unsend_interaction;
    }

    @Override
    protected void initView() {
        // Tags 1 to 5 are the flag values onClick passes to changeInteractionTypeColorAndData.
        // They are not the type ids sent to the server, which run one lower, with the all button
        // sending an empty string instead.
        tvInteractonAll.setTag(1);
        tvInteractionDiscuss.setTag(2);
        tvInteractionAnswerQuestion.setTag(3);
        tvInteractionTask.setTag(4);
        tvInteractionMind.setTag(5);

        // Child listeners are bound per view id. onChildClick and onChildLongClick switch on these
        // same ids, so an id added here needs a matching case there.
        adapter = new SendInteractionNewAdapter(getContext());
        adapter.setOnItemClickListener(this);
        adapter.setOnChildClickListener(R.id.tv_check, this);
        adapter.setOnChildClickListener(R.id.tv_interaction_end, this);
        adapter.setOnChildClickListener(R.id.tv_interaction_stop, this);
        adapter.setOnChildLongClickListener(R.id.tv_intertion_name, this);

        // Pull-to-refresh reruns the same query with the current filters; every callback path of
        // that query calls finishRefresh, which stops the spinner.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getUnGiveMarkInteraction();
            }
        });

    }

    @Override
    protected void initData() {
        tv_hint.setText("您还没有待批改的互动哦");
        // The adapter is attached here, after initView created it, and the first load follows at
        // once.
        recyclerview.setAdapter(adapter);
        getUnGiveMarkInteraction();
    }


    /**
     * Builds the JSON query from the current user, courseId, classId, interactionTypeId and the
     * shared term id, then enqueues it asynchronously. Every outcome ends by calling finishRefresh
     * and showComplete: a non-empty list, an empty list, a non-200 code, a null body or a network
     * failure. Every path except the non-empty list clears the list and shows the no-data
     * background.
     */
    private void getUnGiveMarkInteraction(){
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("userId", Common.currentUserId);     //教师Id
            dataobj.put("courseId",courseId);//课程Id
            dataobj.put("classId", classId); //课程时间节点id
            dataobj.put("interactionTypeId",interactionTypeId);//互动分类Id，这个地方需要根据分类有不同的值返回，有四种
            dataobj.put("termId",Common.currentCourseTasksCorrectTermId);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The body is sent as raw text carrying the JSON string. On Android, Retrofit delivers
        // this callback on the main thread, so views can be touched directly inside it.
        MyApplication.getInstance().getInterfaces().queryAllUnGiveMarkInteraction(
                RequestBody.create(MediaType.parse("json/plain"),dataobj.toString())
        ).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    // If the bound no-data layout is null when the reply arrives, both it and the
                    // refresh layout are fetched again by id from the fragment's view before use.
                    if (llNoDataBg==null){
                        llNoDataBg=findViewById(R.id.ll_no_data_bg);
                        refreshLayout=findViewById(R.id.refreshLayout);
                    }
                    // The TypeToken keeps the generic argument so Gson builds InteractionBean
                    // items rather than plain maps.
                    Type listType = new TypeToken<BaseListBean<InteractionBean>>() {
                    }.getType();
                    BaseListBean<InteractionBean> bean = gson.fromJson(response.body(), listType);

                    int code = bean.getCode();
                    // For example, code 200 with three items shows three rows and hides the
                    // no-data background. Code 200 with an empty or missing list takes the else
                    // branch below.
                    if (code == 200) {
                        if (bean.getData() != null && bean.getData().size() != 0) {
                            // The response list itself becomes adapterList, keeping click
                            // positions aligned with the rows.
                            adapterList = bean.getData();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.GONE);
                            refreshLayout.finishRefresh();
                            showComplete();
                        } else {
                            // Clearing and passing the emptied list removes all rows, so stale
                            // items from an earlier filter are not left behind.
                            adapterList.clear();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.VISIBLE);
                            refreshLayout.finishRefresh();
                            showComplete();
                        }
                    }else {
                        // A non-200 code also shows the server's msg text as a toast, in addition
                        // to clearing the list.
                        adapterList.clear();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.VISIBLE);
                        toast(bean.getMsg());
                        refreshLayout.finishRefresh();
                        showComplete();
                    }
                } else {
                    adapterList.clear();
                    adapter.setData(adapterList);
                    llNoDataBg.setVisibility(View.VISIBLE);
                    refreshLayout.finishRefresh();
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Network or conversion failures clear the list the same way as an empty reply but
                // show no message.
                adapterList.clear();
                adapter.setData(adapterList);
                llNoDataBg.setVisibility(View.VISIBLE);
                refreshLayout.finishRefresh();
                showComplete();
            }
        });
    }



    /**
     * Each filter first restyles the buttons from the view's tag, then sets interactionTypeId,
     * then reloads. The id must be set before the reload because getUnGiveMarkInteraction reads
     * the field when it builds the request.
     */
    @OnClick({R.id.tv_interacton_all, R.id.tv_interaction_discuss, R.id.tv_interaction_answer_question, R.id.tv_interaction_task, R.id.tv_interaction_mind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_interacton_all:
                changeInteractionTypeColorAndData((int) view.getTag());
                // An empty string, not null, is used for all, so the key stays in the request
                // body.
                interactionTypeId = "";
                getUnGiveMarkInteraction();
                break;
            case R.id.tv_interaction_discuss:   //讨论
                changeInteractionTypeColorAndData((int) view.getTag());
                interactionTypeId="1";
                getUnGiveMarkInteraction();
                break;
            case R.id.tv_interaction_answer_question:    //答疑
                changeInteractionTypeColorAndData((int) view.getTag());
                interactionTypeId="2";
                getUnGiveMarkInteraction();
                break;
            case R.id.tv_interaction_task:
                changeInteractionTypeColorAndData((int) view.getTag());
                interactionTypeId="3";
                getUnGiveMarkInteraction();
                break;
            case R.id.tv_interaction_mind:
                changeInteractionTypeColorAndData((int) view.getTag());
                interactionTypeId="4";
                getUnGiveMarkInteraction();
                break;

            default:
                break;
        }
    }

    /**
     * Highlights the button whose tag equals flag with the zi_kuang background and white text, and
     * resets the other four to white_kuang with text666. For example, flag 4 highlights
     * tvInteractionTask. A flag outside 1 to 5 changes nothing, and the cases differ only in which
     * button is highlighted and in statement order.
     */
    public void changeInteractionTypeColorAndData(int flag) {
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
            case 5:   //思维导图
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
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Position comes from the adapter, so it indexes adapterList correctly only while the two
        // hold the same list.
        String interactionId=adapterList.get(position).getInteractionId();
        Intent intent=new Intent(getContext(), InteractionDetailActivity.class);
        intent.putExtra("interactionId",interactionId);
        startActivity(intent);
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        switch (childView.getId()) {
            case R.id.tv_check:
                //查看，进入对应的互动种类答疑进入答疑详情，讨论进入讨论详情
                Common.currentInteractionSendId = adapterList.get(position).getInteractionSendId();
                Common.currentInteractionTypeId = adapterList.get(position).getInteractionTypeId();
                // Type "2" opens ChatActivity. Any other type opens
                // CheckPersonalInteractionActivity with the row's type, name, start time and id.
                if (Common.currentInteractionTypeId.equals("2")) {
                    Intent intent1 = new Intent(getContext(), ChatActivity.class);
                    // Only rows with send status 1 open a screen; for any other status this tap
                    // does nothing. A null end send time selects "unfinish", otherwise "finish",
                    // and both branches pass the same two ids.
                    if (adapterList.get(position).getInteractionSendStatus() == 1) {
                        //未结束的答疑
                        if (adapterList.get(position).getEndSendTime() == null) {
                            intent1.putExtra("type", "unfinish");
                            intent1.putExtra("interactionId", adapterList.get(position).getInteractionId());//答疑详情接口需要这个参数
                            intent1.putExtra("interactionSendId", adapterList.get(position).getInteractionSendId());
                            startActivity(intent1);
                        } else {//结束的答疑，不能进行聊天
                            intent1.putExtra("type", "finish");
                            intent1.putExtra("interactionId", adapterList.get(position).getInteractionId());//答疑详情接口需要这个参数
                            intent1.putExtra("interactionSendId", adapterList.get(position).getInteractionSendId());
                            startActivity(intent1);
                        }
                    }
                } else {
                    Intent intent = new Intent(getContext(), CheckPersonalInteractionActivity.class);
                    intent.putExtra("interactionTypeId", adapterList.get(position).getInteractionTypeId());
                    intent.putExtra("interactionName", adapterList.get(position).getInteractionName());
                    // The extra named sendTime is filled from the row's start time.
                    intent.putExtra("sendTime", adapterList.get(position).getStartTime());
                    intent.putExtra("interactionId", adapterList.get(position).getInteractionId());
                    startActivity(intent);
                }
                break;

            case R.id.tv_interaction_end:
                //结束   sendFlag传1
                endHomeWork(adapterList.get(position).getInteractionSendId());
                break;
            case R.id.tv_interaction_stop:
                //停用  sendFlag 传2
                stopHomeWork(adapterList.get(position).getInteractionSendId());
                break;
        }
    }

    /**
     * Asks the endInteraction endpoint to stop a sent interaction; it differs from endHomeWork
     * only in sendFlag and the success toast. showLoading runs before the request and showComplete
     * runs on every callback path. On success, the reload that follows calls showComplete again
     * when it finishes.
     */
    private void stopHomeWork(String interactionSendId) {
        //传入互动发送id
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("interactionSendId", interactionSendId);
            dataobj.put("sendFlag", "2");//2表示停用
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().endInteraction(
                RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null && response.body() != null) {
                            showComplete();
                            Type type = new TypeToken<BaseDataBean>() {
                            }.getType();
                            // Only code 200 counts as success and triggers a reload of the list.
                            // Any other code shows the server's msg and leaves the list as it is.
                            BaseDataBean bean = gson.fromJson(response.body(), type);
                            //获取接口返回体code值,如果成功则刷新列表
                            if (bean.getCode() == 200) {
                                toast("停用成功");
                                getUnGiveMarkInteraction();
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
                        // The failure toast shows the throwable's message text.
                        toast( t.getMessage());
                        showComplete();
                    }
                });
    }

    /**
     * Same flow as stopHomeWork but with sendFlag 1 and a different success toast. After a
     * successful end, the reload decides from the server's reply whether the row still appears.
     */
    private void endHomeWork(String interactionSendId) {
        //传入互动发送id
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("interactionSendId", interactionSendId);
            dataobj.put("sendFlag", "1");//1表示结束互动
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().endInteraction(
                RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null && response.body() != null) {
                            showComplete();
                            Type type = new TypeToken<BaseDataBean>() {
                            }.getType();
                            BaseDataBean bean = gson.fromJson(response.body(), type);
                            //获取接口返回体code值,如果成功则刷新列表
                            if (bean.getCode() == 200) {
                                toast("结束成功");
                                getUnGiveMarkInteraction();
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
                        toast( t.getMessage());
                        showComplete();
                    }
                });
    }

    /**
     * 切换Fragment
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible, for example when a pager switches to this tab, reloads with the
        // current filters. This can happen in addition to the load from initData.
        if (isVisibleToUser) {
            getUnGiveMarkInteraction();
        }
    }

    /**
     * EventBus delivers this handler on the main thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSendInteractionList(MessageEvent messageEvent) {
        // Only events whose course-name field is "refreshCorrectInteraction" are handled. The
        // event's lesson field becomes courseId, its time id becomes classId, and its msg is
        // stored as the shared term id that getUnGiveMarkInteraction reads.
        if (messageEvent.getMsgCourseName().equals("refreshCorrectInteraction")) {
            // If the event arrives before initView has created the adapter, one is created here so
            // the reload's setData call has a target.
            if (adapter==null){
                adapter=new SendInteractionNewAdapter(getContext());
            }
            courseId=messageEvent.getMsgLesson();
            classId=messageEvent.getMsgTimeId();
            Common.currentCourseTasksCorrectTermId=messageEvent.getMsg();
            getUnGiveMarkInteraction();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onStart; the check skips unregistering a subscriber that
        // was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onChildLongClick(RecyclerView recyclerView, View childView, int position) {
        switch (childView.getId()){
            case R.id.tv_intertion_name:
                // Shows the full interaction name in a dialog. Both listener methods are empty, so
                // neither button triggers any further action.
                new MessageDialog.Builder(getActivity())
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
                        })
                        .show();
                break;
        }
    }
}
