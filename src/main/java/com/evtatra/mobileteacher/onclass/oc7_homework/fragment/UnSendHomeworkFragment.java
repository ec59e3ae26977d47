/*
 * Shows a pull-to-refresh list of homework not yet sent for the current teaching design, loaded by
 * a server query. initData binds the adapter to adapterList and starts the first load.
 * getHomeworkList later refills it and toggles the empty-state background, and it runs again on
 * each pull-down or on a matching EventBus message. Row clicks open the homework detail, the send
 * button passes an id through the static Common field before opening the send screen, and a long
 * press on the name shows it in a dialog. The fragment registers with EventBus in onStart and
 * stays registered until onDestroy.
 */
package com.evtatra.mobileteacher.onclass.oc7_homework.fragment;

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
import com.evtatra.mobileteacher.onclass.oc7_homework.activity.ChooseStudentAndSendActivity;
import com.evtatra.mobileteacher.onclass.oc7_homework.activity.HomeworkDetailActivity;
import com.evtatra.mobileteacher.onclass.oc7_homework.activity.OnClassHomeworkLibraryActivity;
import com.evtatra.mobileteacher.onclass.oc7_homework.adapter.UnSendHomeworkAdapter;
import com.evtatra.mobileteacher.onclass.oc7_homework.bean.HomeworkBean;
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
 * Acts as its own listener for row clicks, send-button clicks and long presses on the name, all of
 * which index into adapterList by position.
 */
public class UnSendHomeworkFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildClickListener,
    BaseRecyclerViewAdapter.OnChildLongClickListener{
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    UnSendHomeworkAdapter adapter;
    /**
     * Backing list shared with the adapter; a successful load swaps in the list parsed from the
     * response, and each swap is passed to the adapter via setData so click positions and
     * displayed rows refer to the same list.
     */
    List<HomeworkBean> adapterList = new ArrayList<>();
    @BindView(R.id.tv_design)
    TextView tv_design;
    @BindView(R.id.tv_choose)
    TextView tv_choose;

    Gson gson = new Gson();

    public static UnSendHomeworkFragment newInstance() {
        return new UnSendHomeworkFragment();
    }

    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.linear_unsend)
    LinearLayout linear_unsend;


    @Override
    public void onStart() {
        super.onStart();
        // 订阅事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unsend_homework;
    }

    @Override
    protected void initView() {
        adapter = new UnSendHomeworkAdapter(getContext());
        // A pull-down reloads the whole list; the spinner is stopped inside the request callbacks,
        // not here.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getHomeworkList();
            }
        });
        adapter.setOnItemClickListener(this);
        // Child clicks are wired only for the send button and long presses only for the name view,
        // which is why the switches below each have a single case.
        adapter.setOnChildClickListener(R.id.tv_send, this);
        adapter.setOnChildLongClickListener(R.id.tv_homework_name, this);
    }

    @Override
    protected void initData() {
        tv_hint.setText("您当前没有待发送的作业");
        tv_design.setText(Html.fromHtml("<u>  教学设计  </u>"));//设置文本下划线
        tv_choose.setText(Html.fromHtml("<u>  +作业  </u>"));//设置文本下划线
        linear_unsend.setVisibility(View.VISIBLE);
        recyclerview.setAdapter(adapter);
        // Hands the initially empty list to the adapter so it has data before the first response
        // arrives.
        adapter.setData(adapterList);
        getHomeworkList();
    }

    /**
     * 根据配置的教学结构设计id获取作业列表
     */
    private void getHomeworkList() {
        // Every path through onResponse and onFailure calls showComplete and finishRefresh, so
        // both the loading view and the refresh spinner end whatever the outcome.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            // The design id is read from the static Common field at call time, so a reload follows
            // whichever design is current then.
            dataobj.put("designId", Common.currentCourseBandDesignId);
            dataobj.put("whetherSend", "0");
            dataobj.put("status", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryHomeworkListByDesignId(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A missing body stops the indicators but leaves the previously shown rows in
                // place.
                if (response == null || response.body() == null) {
                    toast("");
                    refreshLayout.finishRefresh();
                    showComplete();
                    return;
                }

                Type dataType = new TypeToken<BaseListBean<HomeworkBean>>() {
                }.getType();
                BaseListBean<HomeworkBean> bean = gson.fromJson(response.body(), dataType);

                int msgCode = bean.getCode();
                switch (msgCode) {
                    case 200:
                        // A code of 200 with rows replaces the list and hides the empty
                        // background, while 200 with a null or empty list falls to the else branch
                        // and shows it.
                        if (null != bean.getData() && bean.getData().size() != 0) {
                            adapterList = bean.getData();
                            adapter.setData(adapterList);
                            setHint(0);
                            refreshLayout.finishRefresh();
                            showComplete();
                        } else {
                            // Clears whichever list is current, which after a successful load is
                            // the parsed response list rather than the one created with the field.
                            adapterList.clear();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.VISIBLE);
                            setHint(1);
                            refreshLayout.finishRefresh();
                            showComplete();
                        }
                        break;
                    // A code of 500 empties the list, shows the empty background and toasts the
                    // server message.
                    case 500:
                        adapterList.clear();
                        adapter.setData(adapterList);
                        setHint(1);
                        toast(bean.getMsg());
                        refreshLayout.finishRefresh();
                        showComplete();
                        break;
                    // Any other code only toasts the message and keeps the current rows.
                    default:
                        toast(bean.getMsg());
                        refreshLayout.finishRefresh();
                        showComplete();
                        break;
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure empties the list and shows the empty background without a
                // toast.
                adapterList.clear();
                adapter.setData(adapterList);
                setHint(1);
                refreshLayout.finishRefresh();
                showComplete();
            }
        });
    }

    /**
     * Passing 0 hides the empty-state background and any other value shows it; the null check
     * skips the change when the view is not bound.
     */
    private void setHint(int i) {
        if (llNoDataBg != null) {
            if (i == 0) {
                llNoDataBg.setVisibility(View.GONE);
            } else {
                llNoDataBg.setVisibility(View.VISIBLE);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUnsendHomeworkList(MessageEvent messageEvent) {
        // Only the message text refreshUnsendHomework triggers a reload; ThreadMode.MAIN delivers
        // it on the UI thread, so the request starts from there.
        if (messageEvent.getMsg().equals("refreshUnsendHomework")) {
            getHomeworkList();
        }
    }

    @OnClick({R.id.tv_design, R.id.tv_choose})
    public void onClicked(View view) {
        switch (view.getId()) {
            // Opens the teaching design screen, where the design the list depends on is chosen.
            case R.id.tv_design:
                startActivity(OnClassInstructionalDesignActivity.class);
                break;
            case R.id.tv_choose:
                //选择作业发送
                startActivity(OnClassHomeworkLibraryActivity.class);
                break;
        }
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        Intent intent = new Intent(getContext(), HomeworkDetailActivity.class);
        // The detail screen gets the homework id as an Intent extra, unlike the send path below.
        intent.putExtra("homeWorkId", adapterList.get(position).getHomeworkId());
        startActivity(intent);
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        switch (childView.getId()) {
            case R.id.tv_send:
                // The send screen receives the id through the static Common field instead of an
                // Intent extra, so the field must be set before startActivity.
                Common.currentSdHomeWorkId = adapterList.get(position).getSdHomeworkId();
                startActivity(ChooseStudentAndSendActivity.class);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消订阅事件
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onChildLongClick(RecyclerView recyclerView, View childView, int position) {
        switch (childView.getId()) {
            case R.id.tv_homework_name:
                // A long press shows the full homework name in a dialog; both listener callbacks
                // are empty, so neither button triggers any action here.
                new MessageDialog.Builder(getActivity())
                        .setTitle("作业名称")
                        .setMessage(adapterList.get(position).getHomeworkName())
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
