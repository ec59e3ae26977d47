/*
 * Lets the user pick one resource from a list fetched from the server, then passes its id on to
 * the next step of sending it. initView reads the design id from the intent and wires up
 * pull-to-refresh, the collapsing toolbar and the adapter listeners; initData attaches the adapter
 * and runs the first query. queryResourcesList posts the term, design and course as JSON, refills
 * the shared adapterList, switches the empty view and clears any earlier selection. Tapping a row
 * makes it the only checked item and stores its id in sdHomeworkId, which the next-step button
 * copies to Common.sdResourceId before opening JobChooseAndSendResourceActivity. A "finish"
 * RefreshEvent closes the screen one second later.
 */
package com.evtatra.mobileteacher.workbench.wb3_sendresource.activity;

import android.os.Handler;
import android.util.Log;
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
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.onclass.oc5_resource.bean.RefreshEvent;
import com.evtatra.mobileteacher.onclass.oc5_resource.bean.ResourceListBean;
import com.evtatra.mobileteacher.ui.dialog.MessageDialog;
import com.evtatra.mobileteacher.widget.XCollapsingToolbarLayout;
import com.evtatra.mobileteacher.workbench.wb3_sendresource.adapter.JobSendHomeworkChooseResourceAdapter;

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

public class JobSendResourceChooseResourceActivity extends MyActivity implements XCollapsingToolbarLayout.OnScrimsListener, BaseRecyclerViewAdapter.OnItemClickListener
        , BaseRecyclerViewAdapter.OnChildLongClickListener {

    /**
     * Built in initView but only attached to the RecyclerView in initData, so initView has to run
     * first.
     */
    JobSendHomeworkChooseResourceAdapter adapter;

    @BindView(R.id.abl_test_bar)
    AppBarLayout ablTestBar;
    @BindView(R.id.t_test_title)
    Toolbar tTestTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_big_title)
    TextView tvBigTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ctl_test_bar)
    XCollapsingToolbarLayout ctlTestBar;
    @BindView(R.id.nsv_bg)
    NestedScrollView nsvBg;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_last_step)
    TextView tvLastStep;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;

    /**
     * Backs the adapter, so its indices match adapter positions; onItemClick and onChildLongClick
     * both read it by position. A non-empty result replaces this reference with the server's list,
     * while the other result paths clear it in place.
     */
    List<ResourceListBean> adapterList = new ArrayList<>();
    Gson gson = new Gson();
    String designId;
    /**
     * An empty string means nothing is selected. Every response and failure resets it, so an id
     * picked from an earlier list is not carried into a new one.
     */
    String sdHomeworkId = "";//资源id

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_send_resource_choose_resource;
    }

    @Override
    protected void initView() {
        designId = getIntent().getStringExtra("designId");
        ImmersionBar.setTitleBar(JobSendResourceChooseResourceActivity.this, tTestTitle);
        ctlTestBar.setOnScrimsListener(this);
        // Pull-to-refresh reruns the same query, and every result path calls finishRefresh to stop
        // the spinner.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                queryResourcesList();
            }
        });

        adapter = new JobSendHomeworkChooseResourceAdapter(this);
        adapter.setOnChildLongClickListener(R.id.tv_homework_name, this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        recyclerview.setAdapter(adapter);
        queryResourcesList();
    }


    @Override
    public void onStart() {
        super.onStart();
        // onStart can run more than once, and EventBus throws if the same subscriber registers
        // twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only in onDestroy means a RefreshEvent still reaches this screen while
        // another activity covers it.
        if (EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSelectStudent(RefreshEvent refreshEvent) {
        // Only the "finish" type is handled; any other event type is ignored.
        if (refreshEvent.getType().equals("finish")) {
            // Runs on the main thread because of ThreadMode.MAIN, so the Handler posts to the main
            // looper and finish() runs 1000 ms later.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    finish();
                }
            }, 1000);
        }
    }


    private void queryResourcesList() {
        showLoading("加载中...");
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("termId", Common.currentTermId);
            dataobj.put("designId", designId);
            dataobj.put("courseId", Common.currentCourseId);
            // Status is always sent as 1; the other three fields come from the intent and the
            // shared Common state.
            dataobj.put("status", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("liub", "dataobj) == " + dataobj);
        MyApplication.getInstance().getInterfaces().sdResourceList(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.e("liub", "response.body() == " + response.body());

                // The empty string is assigned before the response code is checked, so the
                // selection is cleared even when the list itself is left unchanged.
                if (response != null && response.body() != null) {
                    sdHomeworkId = "";
                    showComplete();
                    // The anonymous TypeToken subclass keeps the generic type, so Gson builds
                    // BaseListBean<ResourceListBean> rather than a raw map.
                    Type type = new TypeToken<BaseListBean<ResourceListBean>>() {
                    }.getType();
                    BaseListBean<ResourceListBean> bean = gson.fromJson(response.body(), type);
                    // Only 200 and 500 update the list. Any other code leaves the list and the empty
                    // view as they were, though loading has already been dismissed above.
                    int code = bean.getCode();
                    if (code == 200) { //加载成功
                        if (bean.getData() != null && bean.getData().size() != 0) { //有数据
                            // The adapter gets the server's list object itself, so later clear()
                            // calls and the check flags set in onItemClick act on that same list.
                            adapterList = bean.getData();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.GONE);
                            refreshLayout.finishRefresh();
                            showComplete();
                        } else {  //无数据
                            // An empty or missing data array is shown as the empty view instead of
                            // leaving the old rows behind.
                            adapterList.clear();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.VISIBLE);
                            refreshLayout.finishRefresh();
                            showComplete();
                        }
                    } else if (code == 500) { //加载失败
                        adapterList.clear();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.VISIBLE);
                        toast(bean.getMsg());
                        refreshLayout.finishRefresh();
                        showComplete();
                    } else {
                        refreshLayout.finishRefresh();
                    }
                } else {  //服务器返回null
                    // A missing body gets the same treatment as a 500 result, except the toast has
                    // no server message.
                    sdHomeworkId = "";
                    adapterList.clear();
                    adapter.setData(adapterList);
                    llNoDataBg.setVisibility(View.VISIBLE);
                    refreshLayout.finishRefresh();
                    toast("");
                    showComplete();
                }
            }

            // A network failure keeps the old rows in the adapter but still shows the empty view
            // and toasts the exception message.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                sdHomeworkId = "";
                llNoDataBg.setVisibility(View.VISIBLE);
                refreshLayout.finishRefresh();
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        // shown is true once the toolbar has collapsed far enough to draw its scrim; the title
        // then moves from the big header to the toolbar. The background colour is set only in this
        // branch, so it stays after the bar expands again.
        if (shown) {
            tvTitle.setText("选择资源");
            tvBigTitle.setText("");
            ivBack.setImageResource(R.mipmap.left_arrow);
            nsvBg.setBackgroundColor(getResources().getColor(R.color.bg_about));
        } else {
            tvBigTitle.setText("选择资源");
            tvTitle.setText("");
            ivBack.setImageResource(R.mipmap.left_arrow);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_next_step, R.id.tv_last_step})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_last_step:
                finish();
                break;
            case R.id.tv_next_step:
                // An empty id means no row has been tapped since the last load.
                if (sdHomeworkId.equals("")) {
                    toast("你还没选择资源");
                } else {
                    // The choice goes to the next screen through the static Common.sdResourceId,
                    // not through an intent extra.
                    Common.sdResourceId = sdHomeworkId;
                    startActivity(JobChooseAndSendResourceActivity.class);
                }
                break;
        }
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Example: tapping position 2 in a four-item list stores item 2's id, sets item 2 as
        // checked and items 0, 1 and 3 as unchecked, so only one row is ever checked.
        sdHomeworkId = adapterList.get(position).getSdResourceId();
        for (int i = 0; i < adapterList.size(); i++) {
            if (position == i) {
                adapterList.get(i).setCheck(true);
            } else
                adapterList.get(i).setCheck(false);
        }
        // The same list is passed back in so the adapter redraws the changed check marks.
        adapter.setData(adapterList);
    }

    @Override
    public void onChildLongClick(RecyclerView recyclerView, View childView, int position) {
        switch (childView.getId()) {
            // A long press on the name view shows the full resource name in a dialog; other child
            // views do nothing.
            case R.id.tv_homework_name:
                new MessageDialog.Builder(getActivity())
                        .setTitle("资源名称")
                        .setMessage(adapterList.get(position).getResourceName())
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {

                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        }).show();
                break;
            default:
                break;
        }
    }
}
