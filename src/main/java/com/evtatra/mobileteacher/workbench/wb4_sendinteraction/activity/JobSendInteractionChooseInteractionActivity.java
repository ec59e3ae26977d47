/*
 * Lets the user pick one interaction from the list the server returns for the design whose id
 * arrives in the "designId" intent extra, then go on to the sending screen. initView wires the
 * collapsing title, the adapter's click listeners and pull-to-refresh, and initData attaches the
 * adapter and runs the first query. Each query callback fills or empties adapterList, shows or
 * hides the empty-state view and ends the refresh. A row tap stores the chosen id and
 * Common.currentInteractionBean, and the next-step button proceeds only once an id is stored. An
 * EventBus message closes the screen one second later.
 */
package com.evtatra.mobileteacher.workbench.wb4_sendinteraction.activity;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.onclass.oc6_interaction.bean.InteractionBean;
import com.evtatra.mobileteacher.ui.dialog.MessageDialog;
import com.evtatra.mobileteacher.widget.XCollapsingToolbarLayout;
import com.evtatra.mobileteacher.workbench.wb4_sendinteraction.adapter.JobSendInteractionChooseInteractionAdapter;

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

public class JobSendInteractionChooseInteractionActivity extends MyActivity implements XCollapsingToolbarLayout.OnScrimsListener, BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildLongClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.t_test_title)
    Toolbar tTestTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.abl_test_bar)
    AppBarLayout ablTestBar;
    @BindView(R.id.ctl_test_bar)
    XCollapsingToolbarLayout ctlTestBar;
    @BindView(R.id.tv_big_title)
    TextView tvBigTitle;
    @BindView(R.id.nsv_bg)
    NestedScrollView nsvBg;
    @BindView(R.id.tv_last_step)
    TextView tvLastStep;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    String designId;
    /**
     * Backs both the adapter and onItemClick's position lookups. A successful query replaces it
     * with the server's list, so positions always refer to the list shown last.
     */
    List<InteractionBean> adapterList = new ArrayList<>();
    JobSendInteractionChooseInteractionAdapter adapter;
    Gson gson = new Gson();
    //互动ID
    String interactionId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_send_interaction_choose_interaction;
    }

    @Override
    protected void initView() {
        // Read once here and sent with every query, including pull-to-refresh reloads.
        designId = getIntent().getStringExtra("designId");
        ImmersionBar.setTitleBar(this, tTestTitle);
        ctlTestBar.setOnScrimsListener(this);

        tvBigTitle.setText("选择互动");
        adapter = new JobSendInteractionChooseInteractionAdapter(this);
        // Only long presses on the name view are reported, and onChildLongClick uses them to show
        // the full name in a dialog.
        adapter.setOnChildLongClickListener(R.id.tv_homework_name,this);
        adapter.setOnItemClickListener(this);

        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getAllInteractionInDesign();
            }
        });
    }

    @Override
    protected void initData() {
        recyclerview.setAdapter(adapter);
        // The adapter must be attached before the first load fills it; later loads come from the
        // refresh listener.
        getAllInteractionInDesign();
    }

    /**
     * 查询当前设计下所有互动
     */
    private void getAllInteractionInDesign() {
        // Every branch of both callbacks calls showComplete, so the loading indicator is cleared
        // however the request ends.
        showLoading();
        JSONObject dataobj = new JSONObject();

        try {
            dataobj.put("designId", designId);
            dataobj.put("status", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The body is the JSON text {"designId":…, "status":"1"}. The reply is taken as a raw
        // String and parsed with Gson below.
        MyApplication.getInstance().getInterfaces().queryInteractionListByDesignId(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Retrofit leaves body() null for non-2xx replies, so HTTP errors land here and
                // empty the list.
                if (response == null || response.body() == null) {
                    //请求失败了
                    interactionId="";
                    adapterList.clear();
                    adapter.setData(adapterList);
                    llNoDataBg.setVisibility(View.VISIBLE);
                    refreshLayout.finishRefresh();
                    toast("");
                    showComplete();
                } else {
                    // The selection is cleared on every reply, so an id from the previous list can
                    // never be sent after a reload.
                    interactionId="";
                    showComplete();
                    // An anonymous TypeToken subclass keeps the generic argument InteractionBean,
                    // which Gson needs to build list elements of the right type.
                    Type type = new TypeToken<BaseListBean<InteractionBean>>() {
                    }.getType();
                    BaseListBean<InteractionBean> bean = gson.fromJson(response.body(), type);
                    int code = bean.getCode();
                    if (code == 200) {
                        if (bean.getData() == null || bean.getData().size() == 0) {
                            adapterList.clear();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.VISIBLE);
                            refreshLayout.finishRefresh();
                            showComplete();
                        } else {
                            // adapterList now refers to the server's list, so a later clear() in
                            // an error branch empties that list.
                            adapterList = bean.getData();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.GONE);
                            refreshLayout.finishRefresh();
                            showComplete();
                        }
                    } else {
                        // On 500 or any other code the list is emptied and the server message is
                        // shown.
                        adapterList.clear();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.VISIBLE);
                        refreshLayout.finishRefresh();
                        toast(bean.getMsg());
                        showComplete();
                    }
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                //请求失败了
                interactionId="";
                adapterList.clear();
                adapter.setData(adapterList);
                llNoDataBg.setVisibility(View.VISIBLE);
                refreshLayout.finishRefresh();
                showComplete();
            }
        });
    }


    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        // A shown scrim means the bar has collapsed, so the title moves to the toolbar; when it
        // expands again, the title moves back to the large header.
        if (shown) {
            tvTitle.setText("选择互动");
            tvBigTitle.setText("");
            ivBack.setImageResource(R.mipmap.left_arrow);
            nsvBg.setBackgroundColor(getResources().getColor(R.color.bg_about));
        } else {
            tvBigTitle.setText("选择互动");
            tvTitle.setText("");
            ivBack.setImageResource(R.mipmap.left_arrow);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_last_step, R.id.tv_next_step})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_last_step:
                finish();
                break;
            case R.id.tv_next_step:
                // An empty string means no row has been tapped since the last load, because every
                // response resets it.
                if (interactionId.equals("")) {
                    toast("你还没选择互动");
                } else {
                    // No extras are passed. The chosen item is available to other screens only
                    // through Common.currentInteractionBean.
                    startActivity(JobChooseAndSendInteractionActivity.class);
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the screen returns to the foreground, and EventBus throws if the
        // same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only in onDestroy keeps events arriving while the screen is stopped, so
        // the finish message is still received when another screen is in front.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSelectStudent(MessageEvent messageEvent) {
        // Any other message text is ignored.
        if (messageEvent.getMsg().equals("finishSendInteraction")) {
            //延迟finish
            Handler handler = new Handler();
            // finish() runs 1000 ms after the message, on the main-thread Handler created here.
            handler.postDelayed(new Runnable() {
                public void run() {
                    finish();
                }
            }, 1000);

        }
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // For example, with three rows a tap on position 1 stores row 1's id and bean, sets row 1
        // checked and rows 0 and 2 unchecked, so exactly one row is ever checked.
        interactionId = adapterList.get(position).getInteractionId();
        Common.currentInteractionBean = adapterList.get(position);
        for (int i = 0; i < adapterList.size(); i++) {
            if (position == i) {
                adapterList.get(i).setCheck(true);
            } else {
                adapterList.get(i).setCheck(false);
            }
        }
        // Handing the same list back makes the adapter redraw the check marks.
        adapter.setData(adapterList);
    }

    @Override
    public void onChildLongClick(RecyclerView recyclerView, View childView, int position) {
        // The dialog shows the full interaction name. Both listener methods are empty, so neither
        // button does anything beyond what the dialog does itself.
        if(childView.getId()==R.id.tv_homework_name){
            new MessageDialog.Builder(getActivity())
                    // 标题可以不用填写
                    .setTitle("互动名称")
                    // 内容必须要填写
                    .setMessage(adapterList.get(position).getInteractionName())
                    // 确定按钮文本
                    .setConfirm(getString(R.string.common_confirm))
                    // 设置 null 表示不显示取消按钮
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
