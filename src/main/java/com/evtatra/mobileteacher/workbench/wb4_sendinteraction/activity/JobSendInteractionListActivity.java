/*
 * Shows the current user's published interactions for the current term, loaded from
 * queryAllSendInteraction into WorkSendInteractionListAdapter, with an empty-state view when the
 * server returns nothing. The first load, pull-to-refresh and a "finishSendInteraction" event
 * reload the whole list. The "endInteraction" and "stopInteraction" events post to endInteraction,
 * and on success refetch the list but replace only the row at the given position. adapterList is
 * the shared state behind the adapter, and row clicks toggle its pick-up flag. The EventBus
 * registration made in initView is paired with the unregister in onDestroy.
 */
package com.evtatra.mobileteacher.workbench.wb4_sendinteraction.activity;

import android.view.View;
import android.widget.ImageView;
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
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.ui.dialog.MessageDialog;
import com.evtatra.mobileteacher.workbench.wb4_sendinteraction.adapter.WorkSendInteractionListAdapter;
import com.evtatra.mobileteacher.workbench.wb4_sendinteraction.bean.WorkSendInteractionBean;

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
 * 发布互动
 */
public class JobSendInteractionListActivity extends MyActivity implements BaseRecyclerViewAdapter.OnItemClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_course_task_title)
    TextView tvCourseTaskTitle;
    @BindView(R.id.tv_send_homework)
    TextView tvSendHomework;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Created in initView and attached in initData; every response handler pushes new rows into it
     * through setData rather than creating a new adapter.
     */
    WorkSendInteractionListAdapter adapter;
    /**
     * Rows currently shown. A full load replaces it outright, a single-row refresh edits it in
     * place, and onItemClick indexes it by adapter position, so it has to stay in step with what
     * the adapter displays.
     */
    List<WorkSendInteractionBean> adapterList = new ArrayList<>();
    /**
     * Holds the latest full server list only during a single-row refresh; it is scanned for the
     * matching group and is never shown itself.
     */
    List<WorkSendInteractionBean> newAdapterList = new ArrayList<>();
    /**
     * One Gson instance, shared by every callback in this class.
     */
    Gson gson = new Gson();

    /**
     * Only calls super; loading happens from initData, pull-to-refresh and bus events, not on
     * every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_send_interaction_list;
    }

    @Override
    protected void initView() {
        //注册eventBus
        EventBus.getDefault().register(this);
        //初始化
        recyclerview.setFocusableInTouchMode(false);
        recyclerview.setFocusable(false);
        recyclerview.setHasFixedSize(true);
        // The adapter is built here but attached only in initData.
        adapter = new WorkSendInteractionListAdapter(this);
        adapter.setOnItemClickListener(this);
        // Pull-to-refresh runs the full load, which sets every row's pick-up flag back to true.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getSendInteractionList();
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter is attached before the request starts, so the response's setData has a
        // visible list to fill.
        recyclerview.setAdapter(adapter);
        getSendInteractionList();  //已发布的互动列表
    }

    /**
     * 点击结束后才刷新列表
     */
    private void getNewSendInteractionList(final int position) {
        // Sends the same request as getSendInteractionList, but replaces only the row at position
        // so the other rows keep their expanded or collapsed state. The replacement row is not
        // passed through setPickUp, so its flag is whatever the parsed bean holds.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("userId", Common.currentUserId);
            dataobj.put("termId", Common.currentTermId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Retrofit on Android delivers these callbacks on the main thread, which is why views and
        // adapterList are touched directly inside them.
        MyApplication.getInstance().getInterfaces().queryAllSendInteraction(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                //成功
                if (response != null && response.body() != null) {
                    showComplete();
                    //解析数据
                    Type type = new TypeToken<BaseListBean<WorkSendInteractionBean>>() {
                    }.getType();
                    BaseListBean<WorkSendInteractionBean> bean = gson.fromJson(response.body(), type);
                    //数据处理
                    int code = bean.getCode();
                    if (code == 200) {
                        // An empty reply clears every row, even though only one row was being
                        // refreshed.
                        if (bean.getData() == null || bean.getData().size() == 0) {
                            adapterList.clear();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.VISIBLE);
                            refreshLayout.finishRefresh();
                            showComplete();
                        } else {
                            newAdapterList = bean.getData();
                            // Removing and then adding at the same index keeps every other row in
                            // place. For example, with 5 rows and position 2, only the third row
                            // is swapped. The fresh group is the one of the same course and day,
                            // as groups may have come or gone since the list was loaded.
                            for (int i = 0; i < newAdapterList.size(); i++) {
                                // The bounds check skips matching when the list has shrunk since
                                // the tap, for example after a failed load emptied it. The first
                                // group with the same course name and start time wins, because of
                                // the break. If no group matches, adapterList is left unchanged
                                // but is still pushed to the adapter.
                                if (position < adapterList.size()
                                        && newAdapterList.get(i).getCourseName().equals(adapterList.get(position).getCourseName())
                                        && newAdapterList.get(i).getStartTime().equals(adapterList.get(position).getStartTime())) {
                                    adapterList.remove(position);
                                    adapterList.add(position, newAdapterList.get(i));
                                    break;
                                }
                            }
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.GONE);
                            refreshLayout.finishRefresh();
                            showComplete();
                        }
                    } else if (code == 500) {
                        adapterList.clear();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.VISIBLE);
                        toast(bean.getMsg());
                        refreshLayout.finishRefresh();
                        showComplete();
                    } else {
                        adapterList.clear();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.VISIBLE);
                        toast("");
                        refreshLayout.finishRefresh();
                        showComplete();
                    }
                } else {
                    // With no body, only the loading state is dismissed; the list and the refresh
                    // indicator are left as they were.
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure empties the whole list, not just the row being refreshed.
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
     * 获取互动列表
     */
    private void getSendInteractionList() {
        // Full load. On success adapterList becomes the parsed list itself, not a copy, and every
        // row's flag is set to true.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("userId", Common.currentUserId);
            dataobj.put("termId", Common.currentTermId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryAllSendInteraction(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                //成功
                if (response != null && response.body() != null) {
                    showComplete();
                    //解析数据
                    Type type = new TypeToken<BaseListBean<WorkSendInteractionBean>>() {
                    }.getType();
                    BaseListBean<WorkSendInteractionBean> bean = gson.fromJson(response.body(), type);
                    //数据处理
                    int code = bean.getCode();
                    if (code == 200) {
                        if (bean.getData() == null || bean.getData().size() == 0) {
                            adapterList.clear();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.VISIBLE);
                            refreshLayout.finishRefresh();
                            showComplete();
                        } else {
                            // From here on, single-row edits and click toggles change this same
                            // parsed list.
                            adapterList = bean.getData();
                            // Each group starts with the flag set. For example, with three groups
                            // all true, tapping the second one flips only it to false.
                            for (int i = 0; i < adapterList.size(); i++) {
                                adapterList.get(i).setPickUp(true);
                            }
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.GONE);
                            refreshLayout.finishRefresh();
                            showComplete();
                        }
                    } else if (code == 500) {
                        adapterList.clear();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.VISIBLE);
                        toast(bean.getMsg());
                        refreshLayout.finishRefresh();
                        showComplete();
                    } else {
                        adapterList.clear();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.VISIBLE);
                        toast("");
                        refreshLayout.finishRefresh();
                        showComplete();
                    }
                } else {
                    // finishRefresh here makes the pull-to-refresh indicator stop even when the
                    // response has no body.
                    refreshLayout.finishRefresh();
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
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
     * 接收流转的msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(MessageEvent messageEvent) {
        // Runs on the main thread because of ThreadMode.MAIN. The event's msgType carries the
        // interactionSendId (or, for a long press, the text to show), and its time value is passed
        // on as the row position.
        if (messageEvent.getMsg().equals("endInteraction")) {//结束互动  点击互动后进行更新单条数据
            endHomeWork(messageEvent.getMsgType(),messageEvent.getTime());
        } else if (messageEvent.getMsg().equals("stopInteraction")) {//停用互动   点击互动后进行更新单条数据
            stopHomeWork(messageEvent.getMsgType(),messageEvent.getTime());
        } else if (messageEvent.getMsg().equals("finishSendInteraction")) {//发布互动后更新数据，调整列表
            getSendInteractionList();
        } else if (messageEvent.getMsg().equals("longClickInteraction")) {//长按查看互动名称
            // The dialog shows msgType as the interaction name. Both listener methods are empty,
            // so neither button triggers any further action here.
            new MessageDialog.Builder(getActivity())
                    .setTitle("互动名称")
                    .setMessage(messageEvent.getMsgType())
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

    /**
     * 停用互动
     */
    private void stopHomeWork(String interactionSendId, final int position) {
        // Same endpoint as endHomeWork, but with sendFlag "2" instead of "1". On code 200 it
        // chains into getNewSendInteractionList for the same position. On any other code only the
        // message is shown and the list is left untouched.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("interactionSendId", interactionSendId);
            dataobj.put("sendFlag", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().endInteraction(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                //成功
                if (response != null && response.body() != null) {
                    // Loading is dismissed before parsing, and the follow-up refresh shows it
                    // again while its own request runs.
                    showComplete();
                    //解析数据
                    Type type = new TypeToken<BaseDataBean>() {
                    }.getType();
                    BaseDataBean bean = gson.fromJson(response.body(), type);
                    //数据处理
                    if (bean.getCode() == 200) {//停用成功
                        toast("停用成功");
                        getNewSendInteractionList(position);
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
        });
    }

    /**
     * 结束互动
     */
    private void endHomeWork(String interactionSendId, final int position) {
        // Posts sendFlag "1" for the given interactionSendId. On success the single-row refresh
        // updates that row's status while leaving the other rows' expansion state alone.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("interactionSendId", interactionSendId);
            dataobj.put("sendFlag", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().endInteraction(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                //成功
                if (response != null && response.body() != null) {
                    showComplete();
                    //解析数据
                    Type type = new TypeToken<BaseDataBean>() {
                    }.getType();
                    BaseDataBean bean = gson.fromJson(response.body(), type);
                    //数据处理
                    if (bean.getCode() == 200) {//成功
                        toast("互动结束成功");
                        getNewSendInteractionList(position); //点击结束后才刷新列表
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
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_send_homework})
    public void onClick(View view) {
        // Back closes the screen. Publish opens the course chooser, and a later
        // "finishSendInteraction" event makes refreshData reload the full list.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send_homework:
                startActivity(JobSendInteractionChooseCourseActivity.class);
                break;
        }
    }

    /**
     * 点击条目切换展开/收起
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Flips the tapped row's flag (true becomes false, and back again) and then re-sets the
        // whole list. It relies on the adapter position indexing the same list that adapterList
        // holds.
        boolean isPickUp = !adapterList.get(position).isPickUp();
        adapterList.get(position).setPickUp(isPickUp);
        adapter.setData(adapterList);
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops the bus from delivering events to, and holding a reference to, the
        // destroyed activity.
        super.onDestroy();
        //注销eventBus
        EventBus.getDefault().unregister(this);
    }
}
