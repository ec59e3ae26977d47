/*
 * Lets the teacher pick one finished instructional design, optionally filtered by teaching week,
 * and passes its id on to the homework-choosing screen. initView builds the week picker, the list
 * adapter and the pull-to-refresh hook. initData fills the week options and loads the first list.
 * Each week pick, refresh or screen start calls getInstructionalDesign, which replaces adapterList
 * and clears designId. Tapping a row sets designId and its check mark, the next-step button
 * forwards designId, and a "finishSendHomework" EventBus message closes the screen after one
 * second.
 */
package com.evtatra.mobileteacher.workbench.wb5_sendhomework.activity;

import android.content.Intent;
import android.os.Handler;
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
import com.evtatra.mobileteacher.base.DemoBean;
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.onclass.oc10_design.bean.InstructionalDesignBean;
import com.evtatra.mobileteacher.ui.dialog.MessageDialog;
import com.evtatra.mobileteacher.widget.XCollapsingToolbarLayout;
import com.evtatra.mobileteacher.workbench.wb3_sendresource.adapter.JobSendHomeworkChooseDesignAdapter;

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
 * 选择教学设计
 */
public class JobSendHomeWorkChooseDesignActivity extends MyActivity implements XCollapsingToolbarLayout.OnScrimsListener, BaseRecyclerViewAdapter.OnItemClickListener,
        BaseRecyclerViewAdapter.OnChildClickListener, BaseRecyclerViewAdapter.OnChildLongClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ctl_test_bar)
    XCollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.t_test_title)
    Toolbar mToolbar;
    @BindView(R.id.nsv_bg)
    NestedScrollView nsvBg;
    @BindView(R.id.iv_class_down)
    ImageView ivClassDown;
    @BindView(R.id.tv_class_date)
    TextView tvClassDate;
    @BindView(R.id.tv_big_title)
    TextView tvBigTitle;
    @BindView(R.id.rl_choose_term)
    RelativeLayout rlChooseTerm;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;
    @BindView(R.id.tv_last_step)
    TextView tvLastStep;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Rows shown in the list. A successful non-empty response replaces this list with the
     * server's; every other outcome clears it. onItemClick indexes into it by adapter position, so
     * it must stay the list given to the adapter.
     */
    List<InstructionalDesignBean> adapterList = new ArrayList<>();
    JobSendHomeworkChooseDesignAdapter adapter;
    /**
     * Id of the tapped design, or "" when none is chosen. tv_next_step refuses to continue while
     * it is "", and every response or failure resets it, because a new list has no checked row.
     */
    String designId = "";

    /**
     * Week picker entries: index 0 is "全部" and index i is week i, so the picked index doubles as
     * the week number.
     */
    List<DemoBean> options1TWItems = new ArrayList<>();
    /**
     * Week filter sent to the server: "" means all weeks, otherwise the 1-based week number as
     * text.
     */
    String planWeek = "";
    Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_send_homework_choose_design;
    }

    @Override
    protected void initView() {
        // Pads the toolbar below the status bar so the collapsing header lays out under it.
        ImmersionBar.setTitleBar(this, mToolbar);
        mCollapsingToolbarLayout.setOnScrimsListener(this);
        initTWOptionPicker();
        adapter = new JobSendHomeworkChooseDesignAdapter(this);
        // Long-pressing a row's name opens a dialog with the full design name; see
        // onChildLongClick.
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

        // Uses the adapter created in initView, so that must have run first or this sets a null
        // adapter.
        recyclerview.setAdapter(adapter);

        options1TWItems.add(new DemoBean("全部"));
        // With Common.currentTermWeeks at 18, the loop adds "第1周" to "第18周" after "全部", giving 19
        // entries.
        for (int i = 0; i < Common.currentTermWeeks; i++) {
            options1TWItems.add(new DemoBean("第" + (i + 1) + "周"));
        }

        getInstructionalDesign();
    }


    /**
     * 完全展开和折叠的监听
     *
     * @param isCollapsed: 如果为折叠为 true,完全展开为 false
     */
    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean isCollapsed) {
        //如果为true ,则折叠
        if (isCollapsed) {
            // Collapsed: the title moves into the toolbar, the big title and week arrow are
            // hidden, and the scroll view's background is set.
            tvTitle.setText("选择教学设计");
            tvBigTitle.setText("");
            ivClassDown.setVisibility(View.GONE);
            ivBack.setImageResource(R.mipmap.left_arrow);
            nsvBg.setBackgroundColor(getResources().getColor(R.color.bg_about));
        } else {
            tvBigTitle.setText("选择教学设计");
            ivClassDown.setVisibility(View.VISIBLE);
            tvTitle.setText("");
            ivBack.setImageResource(R.mipmap.left_arrow);
        }

    }

    @OnClick({R.id.iv_back, R.id.rl_choose_term, R.id.tv_last_step, R.id.tv_next_step})
    public void onClick(View view) {
        switch (view.getId()) {
            // Back and "previous step" both just close this screen.
            case R.id.iv_back:
            case R.id.tv_last_step:
                finish();
                break;
            case R.id.rl_choose_term:
                twpvOptions.show();
                break;
            case R.id.tv_next_step:
                // Blocks moving on until a row has been tapped.
                if (designId.equals("")) {
                    toast("还没有选择教学设计");
                } else {
                    Intent intent = new Intent(this, JobSendHomeWorkChooseHomeworkActivity.class);
                    intent.putExtra("designId", designId);
                    startActivity(intent);
                }
                break;
        }
    }


    private OptionsPickerView twpvOptions;//条件选择器

    /**
     * 选择条件
     */
    private void initTWOptionPicker() {
        // 教学周条件选择器
        twpvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Ignores any index outside the option list instead of throwing.
                if (options1 < 0 || options1 >= options1TWItems.size()) {
                    return;
                }
                String tx = options1TWItems.get(options1).getPickerViewText();
                tvClassDate.setText("当前选择 : " + tx);
                // Index 0 is "全部" and clears the filter. Index 3 shows "第3周" and sets planWeek to
                // "3". The list is then reloaded with the new filter.
                if (options1 == 0) {
                    planWeek = "";
                } else {
                    planWeek = options1 + "";
                }
                getInstructionalDesign();
            }
        }).setTitleText("选择教学周").
                build();
        twpvOptions.setPicker(options1TWItems);//教学周条件
    }

    /**
     * 备课列表接口
     */
    private void getInstructionalDesign() {
        // Starts the loading state. Every response and failure branch below calls showComplete and
        // finishRefresh, so both the loader and a pull-to-refresh always end.
        showLoading();

        // Request body built from the global user, course and term ids plus the current week
        // filter; planWeek "" asks for all weeks.
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("userId", Common.currentUserId);
            dataobj.put("courseId", Common.currentCourseId);
            dataobj.put("planWeek", planWeek);
            dataobj.put("designStatus", "1");//当designStatus为1是代表结束状态的备课
            dataobj.put("termId", Common.currentTermId);//学期主键ID
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Asynchronous call. The callbacks update the views and rely on Retrofit delivering them
        // on the main thread.
        MyApplication.getInstance().getInterfaces()
                .queryDesignFromLessonPreparation(RequestBody.create(MediaType.parse("json/plain"),
                        dataobj.toString()))
                .enqueue(new Callback<String>() {

                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {

                        if (response != null && response.body() != null) {

                            // A fresh list has nothing checked, so the earlier choice is dropped.
                            designId = "";

                            // Parses the raw string body into a list wrapper whose code and msg
                            // fields decide the outcome.
                            Type type = new TypeToken<BaseListBean<InstructionalDesignBean>>() {
                            }.getType();
                            BaseListBean<InstructionalDesignBean> bean = gson.fromJson(response.body(), type);

                            int code = bean.getCode();
                            if (code == 200) {

                                // A null or empty data list is shown as the no-data background
                                // instead of an empty list.
                                if (bean.getData() != null && bean.getData().size() != 0) {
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
                            } else {
                                // A non-200 code empties the list and shows the server's msg.
                                adapterList.clear();
                                adapter.setData(adapterList);

                                llNoDataBg.setVisibility(View.VISIBLE);
                                refreshLayout.finishRefresh();
                                toast(bean.getMsg());
                                showComplete();
                            }
                        } else {// 其他异常信息
                            // A null response or body is handled the same way as an empty result.
                            designId = "";

                            adapterList.clear();
                            adapter.setData(adapterList);

                            llNoDataBg.setVisibility(View.VISIBLE);
                            refreshLayout.finishRefresh();
                            toast("");
                            showComplete();
                        }
                    }

                    @Override//请求失败
                    public void onFailure(Call<String> call, Throwable t) {
                        // A network or parsing failure empties the list and toasts the error
                        // message.
                        designId = "";

                        adapterList.clear();
                        adapter.setData(adapterList);

                        llNoDataBg.setVisibility(View.VISIBLE);
                        refreshLayout.finishRefresh();
                        toast(t.getMessage());
                        showComplete();
                    }
                });
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {//designId

        // Stores the tapped row's id for the next-step button.
        designId = adapterList.get(position).getDesignId();

        // Marks only the tapped row as checked. Tapping position 2 of 5 sets row 2 true and rows
        // 0, 1, 3 and 4 false. setData then redraws the list with these marks.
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
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        childView.getId();

    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again each time this screen returns to the front, and EventBus throws if
        // the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销EventBus事件订阅
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread, so the Handler below posts to the main looper. Once homework
     * sending is reported complete, the screen waits 1000 ms and then finishes; other messages are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSelectStudent(MessageEvent messageEvent) {
        //作业发送完成后延迟关闭页面
        if (messageEvent.getMsg().equals("finishSendHomework")) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        }
    }

    @Override
    public void onChildLongClick(RecyclerView recyclerView, View childView, int position) {
        // Only the name view is registered for long-press in initView. It shows that row's design
        // name from adapterList by position.
        switch (childView.getId()) {
            case R.id.tv_teachplan_name:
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
