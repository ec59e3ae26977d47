/*
 * Lets the user pick one teaching design for the current course and term, then opens the
 * interaction-choosing screen with that design's id. The design list is loaded from the server
 * asynchronously, and it is reloaded on pull-to-refresh and whenever a week is picked. The week
 * picker narrows the list by writing planWeek before the reload. A row click stores the chosen id
 * in designId, and each reload clears that id again. The screen also closes itself one second
 * after a "finishSendInteraction" event arrives over EventBus.
 */
package com.evtatra.mobileteacher.workbench.wb4_sendinteraction.activity;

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
 * 发布互动 - 选择教学设计
 */
public class JobSendInteractionChooseDesignActivity extends MyActivity implements XCollapsingToolbarLayout.OnScrimsListener, BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildClickListener, BaseRecyclerViewAdapter.OnChildLongClickListener {

    @BindView(R.id.ctl_test_bar)
    XCollapsingToolbarLayout mCollapsingToolbarLayout;//toolbar的顶部布局
    @BindView(R.id.t_test_title)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.nsv_bg)
    NestedScrollView nsvBg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_big_title)
    TextView tvBigTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.iv_class_down)
    ImageView ivClassDown;
    @BindView(R.id.tv_class_date)
    TextView tvClassDate;
    @BindView(R.id.rl_choose_term)
    RelativeLayout rlChooseTerm;
    @BindView(R.id.tv_last_step)
    TextView tvLastStep;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;

    /**
     * Created in initView but attached to the RecyclerView only in initData, so initView must run
     * first.
     */
    JobSendHomeworkChooseDesignAdapter adapter;
    /**
     * Holds the rows the adapter shows; positions from click callbacks index into this list, so it
     * must always be the same list last passed to adapter.setData.
     */
    List<InstructionalDesignBean> adapterList = new ArrayList<>();
    /**
     * An empty string means no design is chosen; the next-step button refuses to continue while it
     * is empty.
     */
    String designId = "";

    private OptionsPickerView pvOptions, twpvOptions;//教学周选择弹框
    /**
     * Index 0 is the "all weeks" entry and index n is week n, so a picker index maps directly to a
     * week number.
     */
    List<DemoBean> options1TWItems = new ArrayList<>();
    /**
     * Sent as the week filter; it stays empty for all weeks, otherwise it holds the week number as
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
        ImmersionBar.setTitleBar(this, mToolbar);
        mCollapsingToolbarLayout.setOnScrimsListener(this);
        // The picker must exist before the term row can be clicked, because onClick calls
        // twpvOptions.show() without a null check.
        initTWOptionPicker();
        adapter = new JobSendHomeworkChooseDesignAdapter(this);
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
        // The week items are filled before the first load; the picker was given this same list
        // object in initView, so it sees the items added here.
        recyclerview.setAdapter(adapter);
        options1TWItems.add(new DemoBean("全部"));
        // With Common.currentTermWeeks = 3 the list becomes [全部, 第1周, 第2周, 第3周]; zero or a
        // negative value leaves only the "all" entry.
        for (int i = 0; i < Common.currentTermWeeks; i++) {
            options1TWItems.add(new DemoBean("第" + (i+1) + "周"));
        }
        getInstructionalDesign();
    }

    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        // When shown is true the collapsed bar is showing, so the title moves into the small
        // toolbar and the week row is hidden; otherwise the large header title and week row are
        // shown again.
        if (shown) {
            tvTitle.setText("选择教学设计");
            tvBigTitle.setText("");
            ivClassDown.setVisibility(View.GONE);
            tvClassDate.setVisibility(View.GONE);
            ivBack.setImageResource(R.mipmap.left_arrow);
            nsvBg.setBackgroundColor(getResources().getColor(R.color.bg_about));
        } else {
            tvBigTitle.setText("选择教学设计");
            ivClassDown.setVisibility(View.VISIBLE);
            tvClassDate.setVisibility(View.VISIBLE);
            tvTitle.setText("");
            ivBack.setImageResource(R.mipmap.left_arrow);
        }
    }

    //设置点击事件
    @OnClick({R.id.iv_back, R.id.rl_choose_term, R.id.tv_last_step, R.id.tv_next_step})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_choose_term:
                twpvOptions.show();
                break;
            case R.id.tv_last_step:
                finish();
                break;
            case R.id.tv_next_step:
                // Guards against opening the next screen before a row was clicked, or after a
                // reload cleared the previous choice.
                if (designId.equals("")) {
                    toast("还没有选择教学设计");
                } else {
                    Intent intent = new Intent(this, JobSendInteractionChooseInteractionActivity.class);
                    intent.putExtra("designId", designId);
                    startActivity(intent);
                }
                break;
        }
    }

    /* *
     * 选择第几周
     */
    private void initTWOptionPicker() {
        twpvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Ignores an index outside the item list, so a stray index cannot throw.
                if (options1 < 0 || options1 >= options1TWItems.size()) {
                    return;
                }
                String tx = options1TWItems.get(options1).getPickerViewText();
                tvClassDate.setText("当前选择 : " + tx);
                // Example: picking index 2 ("第2周") sets planWeek to "2" and reloads; index 0
                // clears the filter.
                if (options1 == 0) {
                    planWeek = "";
                } else {
                    planWeek = "" + options1;
                }
                getInstructionalDesign();
            }
        }).setTitleText("选择教学周")
                .build();
        twpvOptions.setPicker(options1TWItems);//添加数据源
    }

    private void getInstructionalDesign() {
        // The loading indicator is shown here, and every branch of both callbacks calls
        // showComplete and finishRefresh, so neither the spinner nor the pull-to-refresh gets
        // stuck.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            // The request body carries the current user, course and term from Common, the optional
            // week filter and a fixed design status of "1".
            dataobj.put("userId", Common.currentUserId);
            dataobj.put("courseId", Common.currentCourseId);
            dataobj.put("planWeek", planWeek);
            dataobj.put("designStatus", "1");
            dataobj.put("termId", Common.currentTermId);
        } catch (JSONException e) {
            // A JSON error is only logged, and the request is still sent with whatever fields were
            // added before it.
            e.printStackTrace();
        }
        String strEntity = dataobj.toString();
        Call<String> queryInstructionalDesignCall = MyApplication.getInstance().getInterfaces().queryDesignFromLessonPreparation(RequestBody.create(MediaType.parse("json/plain"), strEntity));
        // enqueue runs the call in the background and delivers onResponse or onFailure later, so
        // the list and designId change only after this method has returned.
        queryInstructionalDesignCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    // Any selection made on the old list is dropped, because the same position may
                    // now hold a different design.
                    designId = "";
                    Type jsonType = new TypeToken<BaseListBean<InstructionalDesignBean>>() {
                    }.getType();
                    // The body is parsed as a generic list envelope; a body that is not valid JSON
                    // would throw here, inside the callback.
                    BaseListBean<InstructionalDesignBean> bean = gson.fromJson(response.body(), jsonType);
                    int code = bean.getCode();
                    switch (code) {
                        case 200:
                            // A success code with a null or empty list counts as no data: the list
                            // is cleared and the empty-state view is shown.
                            if (bean.getData() == null || bean.getData().size() == 0) {
                                adapterList.clear();
                                adapter.setData(adapterList);
                                llNoDataBg.setVisibility(View.VISIBLE);
                                //没数据
                                refreshLayout.finishRefresh();
                                showComplete();
                            } else {
                                // The field is replaced by the parsed list, so later clicks and
                                // checks act on the objects the adapter shows.
                                adapterList = bean.getData();
                                adapter.setData(adapterList);
                                llNoDataBg.setVisibility(View.GONE);
                                refreshLayout.finishRefresh();
                                showComplete();
                            }
                            break;
                        // Code 500 and every other code other than 200 get the same handling: an
                        // empty list, the empty-state view, and the server's message as a toast.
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
                    // A missing response or body is handled the same way as an error code: the
                    // selection is cleared and the empty state is shown.
                    designId = "";
                    adapterList.clear();
                    adapter.setData(adapterList);
                    llNoDataBg.setVisibility(View.VISIBLE);
                    toast("");
                    refreshLayout.finishRefresh();
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network or conversion failure also empties the list and shows the exception
                // message.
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

    /**
     * item单击事件
     */

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The chosen id is stored first; the loop then sets the check mark so only one row is
        // checked at a time.
        designId = adapterList.get(position).getDesignId();
        for (int i = 0; i < adapterList.size(); i++) {
            // Example: clicking position 1 in a three-row list leaves the flags as false, true,
            // false.
            if (position == i) {
                adapterList.get(i).setCheck(true);
            } else {
                adapterList.get(i).setCheck(false);
            }
        }
        // Passing the list to the adapter again redraws the rows so the new check marks appear.
        adapter.setData(adapterList);
    }

    /**
     * 内嵌view item单击事件
     */
    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        // Only the long-click listener is registered on the adapter, so this switch is not reached
        // through that adapter.
        switch (childView.getId()) {
            case R.id.tv_teachplan_name:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible, so the check stops a second
        // registration, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering on destroy stops events from reaching a finished activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so the Handler made inside is bound to the main looper and
     * finish() runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSelectStudent(MessageEvent messageEvent) {
        // Other message texts are ignored, and finish() runs 1000 ms after the matching event.
        if (messageEvent.getMsg().equals("finishSendInteraction")) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    finish();
                }
            }, 1000);
        }
    }

    /**
     * 内嵌view item长按事件
     */
    @Override
    public void onChildLongClick(RecyclerView recyclerView, View childView, int position) {
        switch (childView.getId()) {
            case R.id.tv_teachplan_name:
                // The long-pressed row's full design name is shown in a dialog; both listener
                // callbacks are empty, so the dialog only displays the text.
                new MessageDialog.Builder(getActivity())
                        .setTitle("教学设计名称")
                        .setMessage(adapterList.get(position).getDesignName())
                        // 确定按钮文本
                        .setConfirm(getString(R.string.common_confirm))
                        // 取消按钮文本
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
