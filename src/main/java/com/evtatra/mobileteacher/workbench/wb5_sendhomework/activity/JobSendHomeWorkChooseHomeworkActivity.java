/*
 * Loads the homework items of one design from the server, lets the teacher pick exactly one, and
 * hands its id to the next send-homework step. initView reads the "designId" extra and wires the
 * toolbar, adapter and pull-to-refresh listeners. initData attaches the adapter and starts the
 * first fetch, and each refresh repeats it. onItemClick records the choice in sdHomeworkId, which
 * the next-step button copies into Common.currentSdHomeWorkId before opening the following screen.
 * While registered with EventBus, the screen closes itself one second after a "finishSendHomework"
 * event.
 */
package com.evtatra.mobileteacher.workbench.wb5_sendhomework.activity;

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
import com.evtatra.mobileteacher.onclass.oc7_homework.bean.HomeworkBean;
import com.evtatra.mobileteacher.ui.dialog.MessageDialog;
import com.evtatra.mobileteacher.widget.XCollapsingToolbarLayout;
import com.evtatra.mobileteacher.workbench.wb5_sendhomework.adapter.JobSendHomeworkChooseHomeworkAdapter;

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
 * 发布作业选择作业界面
 */
public class JobSendHomeWorkChooseHomeworkActivity extends MyActivity implements XCollapsingToolbarLayout.OnScrimsListener
        , BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildLongClickListener {

    @BindView(R.id.ctl_test_bar)
    XCollapsingToolbarLayout ctlTestBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_big_title)
    TextView tvBigTitle;
    @BindView(R.id.t_test_title)
    Toolbar tTestTitle;
    @BindView(R.id.abl_test_bar)
    AppBarLayout ablTestBar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.nsv_bg)
    NestedScrollView nsvBg;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;
    @BindView(R.id.tv_last_step)
    TextView tvLastStep;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;

    JobSendHomeworkChooseHomeworkAdapter adapter;
    /**
     * Backing list shared with the adapter; item clicks index into it, so it must be the same list
     * the adapter currently shows.
     */
    List<HomeworkBean> adapterList = new ArrayList<>();

    Gson gson = new Gson();
    String designId;

    /**
     * Id of the picked homework; "" means nothing is picked and blocks the next step.
     */
    String sdHomeworkId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_send_homework_choose_homework;
    }

    @Override
    protected void initView() {
        designId = getIntent().getStringExtra("designId");
        //设置 Toolbar 距离顶部间距
        ImmersionBar.setTitleBar(JobSendHomeWorkChooseHomeworkActivity.this, tTestTitle);
        //设置布局回调
        ctlTestBar.setOnScrimsListener(this);
        adapter = new JobSendHomeworkChooseHomeworkAdapter(this);

        adapter.setOnChildLongClickListener(R.id.tv_homework_name, this);
        adapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getAllHomeworkInDesign();
            }
        });
    }

    @Override
    protected void initData() {
        recyclerview.setAdapter(adapter);
        getAllHomeworkInDesign();
    }

    /**
     * Posts the design id with the fixed filter values whetherSend "0" and status "1" as a JSON
     * body, then fills or empties the list from the response.
     */
    private void getAllHomeworkInDesign() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("designId", designId);
            dataobj.put("whetherSend", "0");
            dataobj.put("status", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody data = RequestBody.create(MediaType.parse("json/plain"), dataobj.toString());
        MyApplication.getInstance().getInterfaces().queryHomeworkListByDesignId(data).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A missing response or body goes to the else branch, which only ends the refresh
                // and clears the selection.
                if (response != null && response.body() != null) {
                    // Each reload drops the previous pick, so the teacher must choose again after
                    // refreshing.
                    sdHomeworkId = "";
                    showComplete();
                    Type type = new TypeToken<BaseListBean<HomeworkBean>>() {}.getType();
                    BaseListBean<HomeworkBean> bean = gson.fromJson(response.body(), type);
                    int code = bean.getCode();
                    // Only code 200 shows data; 500 and every other code clear the list, show the
                    // empty view and toast the server message.
                    switch (code) {
                        case 200:
                            if (bean.getData() == null || bean.getData().size() == 0) {
                                adapterList.clear();
                                adapter.setData(adapterList);
                                llNoDataBg.setVisibility(View.VISIBLE);
                                refreshLayout.finishRefresh();
                                showComplete();
                            } else {
                                // Replaces the list with the response data rather than copying
                                // into it, so later clicks read the new items.
                                adapterList = bean.getData();
                                adapter.setData(adapterList);
                                llNoDataBg.setVisibility(View.GONE);
                                refreshLayout.finishRefresh();
                                showComplete();
                            }
                            break;
                        case 500:
                        default:
                            adapterList.clear();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.VISIBLE);
                            refreshLayout.finishRefresh();
                            toast(bean.getMsg());
                            showComplete();
                            break;

                    }
                } else {
                    refreshLayout.finishRefresh();
                    sdHomeworkId = "";
                    toast("");
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure is shown the same way as an empty result.
                sdHomeworkId = "";
                adapterList.clear();
                adapter.setData(adapterList);
                llNoDataBg.setVisibility(View.VISIBLE);
                refreshLayout.finishRefresh();
                showComplete();
            }
        });
    }

    /**
     * When the scrim shows (toolbar collapsed), the title moves into the small toolbar text; when
     * expanded, into the big title. The scroll background colour is set only on the collapsed
     * case.
     */
    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        if (shown) {
            tvTitle.setText("选择作业");
            tvBigTitle.setText("");
            ivBack.setImageResource(R.mipmap.left_arrow);
            nsvBg.setBackgroundColor(getResources().getColor(R.color.bg_about));
        } else {
            tvBigTitle.setText("选择作业");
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
            // The selection reaches the next screen only through the static
            // Common.currentSdHomeWorkId, so it is written before the activity starts.
            case R.id.tv_next_step:
                if (sdHomeworkId.equals("")) {
                    toast("你还没选择作业");
                } else {
                    Common.currentSdHomeWorkId = sdHomeworkId;
                    startActivity(JobChooseAndSendHomeworkActivity.class);
                }
                break;

        }
    }

    /**
     * RecyclerView条目点击监听
     *
     * @param recyclerView RecyclerView对象
     * @param itemView     被点击的条目对象
     * @param position     被点击的条目位置
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Single choice: for four items and position 2, item 2 is checked and items 0, 1 and 3 are
        // unchecked, then setData redraws the icons.
        sdHomeworkId = adapterList.get(position).getSdHomeworkId();
        for (int i = 0; i < adapterList.size(); i++) {
            if (position == i) {
                adapterList.get(i).setCheck(true);
            } else {
                adapterList.get(i).setCheck(false);
            }
        }
        adapter.setData(adapterList);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs every time the screen returns to the foreground, and EventBus throws if the
        // same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread; other messages are ignored, and the matching one finishes this
     * screen after 1000 ms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSelectStudent(MessageEvent messageEvent) {
        if (messageEvent.getMsg().equals("finishSendHomework")) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    finish();
                }
            }, 1000);
        }
    }

    @Override
    public void onChildLongClick(RecyclerView recyclerView, View childView, int position) {
        // A long press on the name shows the full homework name in a message dialog.
        if (childView.getId() == R.id.tv_homework_name) {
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
        }
    }
}
