/*
 * Lets the teacher pick one instructional design, optionally filtered by teaching week, and passes
 * its id to the resource-choosing screen. initView wires the collapsing-toolbar listener, the week
 * picker, the list adapter and pull-to-refresh. initData attaches the adapter and starts two
 * requests: one fills the week picker, the other loads designs. Choosing a week sets planWeek and
 * reloads designs, and tapping a row sets designId and checks only that row. Every design reload
 * clears designId, so the next-step button stays blocked until a row is tapped again, and a
 * "finish" RefreshEvent closes the screen one second later.
 */
package com.evtatra.mobileteacher.workbench.wb3_sendresource.activity;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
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
import com.evtatra.mobileteacher.onclass.oc10_design.bean.InstructionalDesignBean;
import com.evtatra.mobileteacher.onclass.oc5_resource.bean.RefreshEvent;
import com.evtatra.mobileteacher.ui.dialog.MessageDialog;
import com.evtatra.mobileteacher.widget.XCollapsingToolbarLayout;
import com.evtatra.mobileteacher.workbench.wb3_sendresource.adapter.JobSendHomeworkChooseDesignAdapter;
import com.evtatra.mobileteacher.workbench.wb5_sendhomework.bean.WeekBean;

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

public class JobSendResourceChooseDesignActivity extends MyActivity implements XCollapsingToolbarLayout.OnScrimsListener,
        BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildClickListener, BaseRecyclerViewAdapter.OnChildLongClickListener {

    /**
     * Shared list adapter, built in initView and attached to the RecyclerView in initData; every
     * response callback and row click rebinds it through setData.
     */
    JobSendHomeworkChooseDesignAdapter adapter;

    @BindView(R.id.iv_back)
    ImageView ivBack;           //返回图标
    @BindView(R.id.iv_class_down)
    ImageView ivClassDown;         //下拉标志
    @BindView(R.id.t_test_title)
    Toolbar mToolbar;           //主标题
    @BindView(R.id.tv_title)
    TextView tvTitle;           //小标题
    @BindView(R.id.ctl_test_bar)
    XCollapsingToolbarLayout mCollapsingToolbarLayout;     //可以折叠的容器
    @BindView(R.id.tv_big_title)
    TextView tvBigTitle;         //扩大后的标题
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;      //教学设计列表
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;     //没有数据的视图
    @BindView(R.id.rl_choose_term)
    RelativeLayout rlChooseTerm;    //选择教学周的视图
    @BindView(R.id.tv_class_date)
    TextView tvClassDate;       //当前选择的教学周
    @BindView(R.id.nsv_bg)
    NestedScrollView nsvBg;     //课程内容背景部分
    @BindView(R.id.tv_last_step)
    TextView tvLastStep;        //上一步
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;        //下一步
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;   //下拉刷新

    /**
     * Rows currently shown; click and long-click handlers index into it by adapter position, so it
     * must always be the list last passed to adapter.setData.
     */
    List<InstructionalDesignBean> adapterList = new ArrayList<>();

    /**
     * Id of the checked row, or empty when nothing is chosen; the next-step branch of onClick
     * checks for empty.
     */
    String designId = "";
    List<WeekBean> options1TWItems = new ArrayList<>();             //教学周的数据列表
    /**
     * Empty means no week filter; otherwise it holds the picker position as text, e.g. position 3
     * is sent as "3".
     */
    String planWeek = "";       //课程周次

    Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_send_resource_choose_design;
    }

    @Override
    protected void initView() {
        // 给这个 ToolBar 设置顶部内边距，才能和 TitleBar 进行对齐
        ImmersionBar.setTitleBar(this, mToolbar);
        //设置展开与折叠的监听器，来变换扩大与缩小后的布局
        mCollapsingToolbarLayout.setOnScrimsListener(this);

        //初始化教学周选择器
        initTWOptionPicker();
        //设置全局的Adapter
        adapter = new JobSendHomeworkChooseDesignAdapter(this);
        //教学设计名称长按监听
        adapter.setOnChildLongClickListener(R.id.tv_teachplan_name, this);

        adapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getInstructionalDesign();
            }
        });
    }

    @Override
    protected void initData() {
        recyclerview.setAdapter(adapter);
        queryWeeksByMap();
        getInstructionalDesign();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the screen returns to the foreground, and EventBus throws if the
        // same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only here keeps this screen subscribed while it is stopped, so a "finish"
        // event posted while a later screen is on top still reaches it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 接收EventBus发来的结束信号，延迟一秒关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSelectStudent(RefreshEvent refreshEvent) {
        // Other event types are ignored; because the subscriber runs on the main thread, this
        // Handler posts to the main looper.
        if (refreshEvent.getType().equals("finish")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        }
    }

    //折叠栏展开与折叠时的布局变化
    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        //shown为true时代表布局已折叠,false与之相反
        if (shown) {
            // Collapsed state: the title moves to the small toolbar, and the week chooser and its
            // arrow are hidden.
            tvTitle.setText("选择教学设计");
            tvBigTitle.setText("");
            rlChooseTerm.setVisibility(View.GONE);
            ivClassDown.setVisibility(View.GONE);
            ivBack.setImageResource(R.mipmap.left_arrow);
            nsvBg.setBackgroundColor(getResources().getColor(R.color.bg_about));
        } else {
            rlChooseTerm.setVisibility(View.VISIBLE);
            tvBigTitle.setText("选择教学设计");
            ivClassDown.setVisibility(View.VISIBLE);
            tvTitle.setText("");
            ivBack.setImageResource(R.mipmap.left_arrow);
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_choose_term, R.id.tv_next_step, R.id.tv_last_step})
    public void onClick(View view) {
        switch (view.getId()) {
            // Back and "last step" both just close the screen without returning any result.
            case R.id.iv_back:
            case R.id.tv_last_step:
                finish();
                break;
            case R.id.rl_choose_term:
                // The picker is built in initView; until the week list arrives it still holds the
                // initial empty list.
                twpvOptions.show();
                break;

            case R.id.tv_next_step:
                // Empty means no row is chosen, or the list has been reloaded since the last tap.
                if (designId.equals("")) {
                    toast("还没有选择教学设计");
                    return;
                }
                Intent intent = new Intent(this, JobSendResourceChooseResourceActivity.class);
                intent.putExtra("designId", designId);
                startActivity(intent);
                break;
        }
    }

    private OptionsPickerView twpvOptions, pvOptions;

    private void initTWOptionPicker() {//条件选择器初始化，教学周选择器
        twpvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {//返回的分别是三个级别的选中位置
                // Ignores a position outside the current list, e.g. when the week list is still
                // empty.
                if (options1 < 0 || options1 >= options1TWItems.size()) {
                    return;
                }
                String tx = options1TWItems.get(options1).getPickerViewText();
                //显示当前选择的教学周
                tvClassDate.setText("当前选择 : " + tx);
                // Position 0 is the "全部" entry inserted in queryWeeksByMap and maps to no filter;
                // any other position is sent as the week number, so position 2 becomes "2", not a
                // field of the WeekBean.
                if (options1 == 0) {
                    planWeek = "";
                } else {
                    planWeek = options1 + "";
                }
                // Reloads designs with the new planWeek, which also clears any earlier choice.
                getInstructionalDesign();
            }
        }).setTitleText("选择教学周").build();
        // Binds the empty initial list; queryWeeksByMap rebinds once data arrives.
        twpvOptions.setPicker(options1TWItems);//一级选择器

    }


    //获取教学周下拉列表
    private void queryWeeksByMap() {
        // Both this and getInstructionalDesign show the loading indicator when started from
        // initData, and each callback path calls showComplete.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            // Reads the shared current term id at the moment of the call.
            dataobj.put("termId", Common.currentTermId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryWeeksByMap(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.e("devtag", "response.body() == " + response.body());
                Log.e("devtag", "response.code() == " + response.code());
                showComplete();
                if (response == null || response.body() == null) {
                    toast("");
                } else {
                    // The anonymous TypeToken subclass keeps the generic type
                    // BaseListBean<WeekBean> that erasure would otherwise drop, so Gson can build
                    // the right element type.
                    Type type = new TypeToken<BaseListBean<WeekBean>>() {
                    }.getType();
                    BaseListBean<WeekBean> bean = gson.fromJson(response.body(), type);
                    int code = bean.getCode();
                    if (code == 200) {
                        if (bean.getData() != null && bean.getData().size() != 0) {
                            // The field now points at the server's list, so setPicker must be
                            // called again; prepending "全部" shifts real weeks to positions 1 and
                            // up.
                            options1TWItems = bean.getData();
                            options1TWItems.add(0, new WeekBean("全部", ""));
                            twpvOptions.setPicker(options1TWItems);

                        } else if (adapterList.isEmpty()) {
                            llNoDataBg.setVisibility(View.VISIBLE);
                        }
                    } else if (code == 500) {
                        toast(bean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    /**
     * 获取教学设计
     */
    private void getInstructionalDesign() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("userId", Common.currentUserId);
            dataobj.put("courseId", Common.currentCourseId);
            // An empty planWeek requests designs for all weeks.
            dataobj.put("planWeek", planWeek);
            //设计状态
            dataobj.put("designStatus", "1");
            dataobj.put("termId", Common.currentTermId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryDesignFromLessonPreparation(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response == null || response.body() == null) {
                    // Any earlier choice referred to the previous list, so it is cleared on every
                    // outcome of this request.
                    designId = "";
                    adapterList.clear();
                    adapter.setData(adapterList);
                    llNoDataBg.setVisibility(View.VISIBLE);
                    toast("");
                    // Each branch ends with finishRefresh and showComplete, so both the
                    // pull-to-refresh spinner and the loading indicator stop whatever the result.
                    refreshLayout.finishRefresh();
                    showComplete();
                } else {
                    designId = "";
                    Type type = new TypeToken<BaseListBean<InstructionalDesignBean>>() {
                    }.getType();
                    // Parses the raw string body; the server's code field, not the HTTP status,
                    // decides the branch below.
                    BaseListBean<InstructionalDesignBean> bean = gson.fromJson(response.body(), type);
                    int code = bean.getCode();
                    if (code == 200) {
                        if (bean.getData() == null || bean.getData().size() == 0) {
                            adapterList.clear();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.VISIBLE);
                            refreshLayout.finishRefresh();
                            showComplete();
                        } else {
                            // Adopts the server's list object itself, so later clear calls empty
                            // that same list.
                            adapterList = bean.getData();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.GONE);
                            refreshLayout.finishRefresh();
                            showComplete();
                        }
                    } else {
                        // Any code other than 200 empties the list and shows the server message.
                        adapterList.clear();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.VISIBLE);
                        toast(bean.getMsg());
                        refreshLayout.finishRefresh();
                        showComplete();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Network failure leaves the screen empty with no selection, the same as an empty
                // result.
                designId = "";
                adapterList.clear();
                adapter.setData(adapterList);
                llNoDataBg.setVisibility(View.VISIBLE);
                toast(t.getMessage());
                refreshLayout.finishRefresh();
                showComplete();
            }
        });
    }


    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The adapter position indexes adapterList directly, because the adapter was last given
        // this same list.
        designId = adapterList.get(position).getDesignId();
        // Single selection: after the loop exactly the tapped row has check set to true.
        for (int i = 0; i < adapterList.size(); i++) {
            if (position == i) {
                adapterList.get(i).setCheck(true);
            } else {
                adapterList.get(i).setCheck(false);
            }
        }
        // Rebinding redraws the rows so the new checked state appears.
        adapter.setData(adapterList);
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        switch (childView.getId()) {
            case R.id.tv_teachplan_name:

                break;
        }

    }


    /**
     * 教学设计名称长按
     */
    @Override
    public void onChildLongClick(RecyclerView recyclerView, View childView, int position) {

        // Only the design-name child is registered in initView, so this is the only case.
        switch (childView.getId()) {
            case R.id.tv_teachplan_name:
                // Shows the full design name, which may not fit in the row; the listener methods
                // have no body, so the dialog only displays the name.
                new MessageDialog.Builder(getActivity())
                        .setTitle("教学设计名称")
                        .setMessage(adapterList.get(position).getDesignName())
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
