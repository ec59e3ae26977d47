/*
 * Loads the list of sent homework for the current user and term into a RecyclerView with
 * pull-to-refresh, and shows an empty-state view when there is nothing to show. A full load
 * replaces the whole list and sets pickUp on every row, and tapping a row flips that flag.
 * EventBus messages, delivered on the main thread, trigger a stop or end request for one homework
 * progress id, a full reload, or a dialog. After a successful stop or end, only the row at the
 * position carried in the event is swapped for its fresh copy. The adapterList field is the shared
 * state: every callback rewrites it and hands it back to the adapter.
 */
package com.evtatra.mobileteacher.workbench.wb5_sendhomework;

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
import com.evtatra.mobileteacher.workbench.wb5_sendhomework.activity.JobSendHomeWorkChooseCourseActivity;
import com.evtatra.mobileteacher.workbench.wb5_sendhomework.adapter.WorkSendHomeworkListAdapter;
import com.evtatra.mobileteacher.workbench.wb5_sendhomework.bean.WorkSendHomeworkBean;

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
 * Acts as the adapter's item-click listener, so row taps arrive in onItemClick with an index into
 * adapterList.
 */
public class JobSendHomeWorkListActivity extends MyActivity implements BaseRecyclerViewAdapter.OnItemClickListener {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;
    @BindView(R.id.tv_send_homework)
    TextView tvSendHomework;
    @BindView(R.id.tv_course_task_title)
    TextView tvCourseTaskTitle;
    /**
     * Created in initView and attached in initData, so initView must run first or setAdapter would
     * receive null.
     */
    WorkSendHomeworkListAdapter adapter;
    /**
     * Rows currently on screen; onItemClick and the single-row merge index into it, so it must
     * stay in step with what the adapter was last given.
     */
    List<WorkSendHomeworkBean> adapterList = new ArrayList<>();
    /**
     * Holds only the latest response during a single-row update; nothing else reads it.
     */
    List<WorkSendHomeworkBean> newAdapterList = new ArrayList<>();
    Gson gson = new Gson();

    /**
     * Only calls super, so returning to this screen does not reload the list; reloads come from
     * pull-to-refresh or the finishSendHomework event.
     */
    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_send_homework_list;
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy; refreshData receives events only between these
        // two calls.
        EventBus.getDefault().register(this);
        // Keeps the RecyclerView from taking focus itself.
        recyclerview.setFocusableInTouchMode(false);
        recyclerview.setFocusable(false);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip a full
        // layout pass on updates.
        recyclerview.setHasFixedSize(true);
        adapter = new WorkSendHomeworkListAdapter(this);
        adapter.setOnItemClickListener(this);
        // A pull gesture repeats the full load; every branch of that load calls finishRefresh, so
        // the spinner closes on success, on error and on failure.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getSendHomeworkList();
            }
        });
    }

    @Override
    protected void initData() {
        recyclerview.setAdapter(adapter);
        // The initial load runs once the adapter is attached, so the first response has somewhere
        // to go.
        getSendHomeworkList();
    }

    /**
     * 全部派发的作业列表
     */
    private void getSendHomeworkList() {
        //1.解析参数
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            // The keys are literals, so the catch is not expected to run; if it did, the body
            // would simply lack that field.
            dataobj.put("userId", Common.currentUserId);
            dataobj.put("termId", Common.currentTermId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //2.获取到retrofit实例，并使用，通过api去请求服务器
        MyApplication.getInstance().getInterfaces().queryAllSendHomework(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                if(response != null && response.body() != null){
                    String responseStr = response.body();
                    // The TypeToken keeps the generic argument, so Gson builds
                    // WorkSendHomeworkBean rows rather than untyped maps.
                    Type type = new TypeToken<BaseListBean<WorkSendHomeworkBean>>() {}.getType();
                    BaseListBean<WorkSendHomeworkBean> bean = gson.fromJson(responseStr, type);
                    // Only 200 fills the list. A 500 shows the server's message, and any other
                    // code or a missing body empties the list and shows the empty view.
                    int code = bean.getCode();
                    if (code == 200) {
                        // A 200 with null or no data is handled like an error: the old rows are
                        // cleared so stale homework is not left on screen.
                        if (bean.getData() == null || bean.getData().size() == 0) {
                            //数据为空，记得清除之前的数据保存
                            adapterList.clear();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.VISIBLE);
                            //关闭刷新
                            refreshLayout.finishRefresh();
                            showComplete();
                            return;
                        }
                        //全部数据
                        adapterList = bean.getData();

                        // For example, three returned groups all get pickUp true here, and a tap
                        // on row 1 later flips only that row to false.
                        for (int i = 0; i < adapterList.size(); i++) {
                            adapterList.get(i).setPickUp(true);
                        }

                        adapter.setData(adapterList);
                        // Hides the empty view that an earlier empty or failed load may have
                        // shown.
                        llNoDataBg.setVisibility(View.GONE);
                        //关闭刷新
                        refreshLayout.finishRefresh();
                        showComplete();
                    }else if (code == 500) {
                        //数据为空
                        adapterList.clear();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.VISIBLE);
                        toast(bean.getMsg());
                        //关闭刷新
                        refreshLayout.finishRefresh();
                        showComplete();
                    }else {
                        //数据为空
                        adapterList.clear();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.VISIBLE);
                        toast("");
                        //关闭刷新
                        refreshLayout.finishRefresh();
                        showComplete();
                    }
                }else {
                    //数据为空
                    adapterList.clear();
                    adapter.setData(adapterList);
                    llNoDataBg.setVisibility(View.VISIBLE);
                    toast("");
                    //关闭刷新
                    refreshLayout.finishRefresh();
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                //数据为空，记得清除之前的数据保存
                adapterList.clear();
                adapter.setData(adapterList);
                llNoDataBg.setVisibility(View.VISIBLE);
                toast(t.getMessage());
                //关闭刷新
                refreshLayout.finishRefresh();
                showComplete();
            }

        });
    }

    /**
     * 获取到最新的作业列表
     */
    private void getNewSendHomeworkList(int position) {
        //1.解析参数
        showLoading();
        // Sends the same request as the full load; only the handling of a 200 with data differs.
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("userId", Common.currentUserId);
            dataobj.put("termId", Common.currentTermId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //2.获取到retrofit实例，并使用，通过api去请求服务器
        MyApplication.getInstance().getInterfaces().queryAllSendHomework(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                if(response != null && response.body() != null){
                    String responseStr = response.body();
                    Type type = new TypeToken<BaseListBean<WorkSendHomeworkBean>>() {}.getType();
                    BaseListBean<WorkSendHomeworkBean> bean = gson.fromJson(responseStr, type);
                    int code = bean.getCode();
                    if (code == 200) {
                        // Even when updating one row, an empty or failed reply clears the whole
                        // list rather than only the tapped row.
                        if (bean.getData() == null || bean.getData().size() == 0) {
                            //数据为空，记得清除之前的数据保存
                            adapterList.clear();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.VISIBLE);
                            //关闭刷新
                            refreshLayout.finishRefresh();
                            showComplete();
                            return;
                        }
                        //只更新点击的数据
                        newAdapterList = bean.getData();
                        // Only the tapped row is swapped, by the fresh group of the same course and
                        // day, as groups may have come or gone since the list was loaded. For
                        // example, position 2 in a five-row list replaces row 2 and leaves rows 0,
                        // 1, 3 and 4 as they were, including their expanded state.
                        for (int i = 0; i < newAdapterList.size(); i++) {
                            // The bounds check stops an out-of-range position from reaching get.
                            // If no fresh group matches on both courseId and startTime,
                            // adapterList stays as it was but is still handed to the adapter.
                            if (position < adapterList.size()
                                    && newAdapterList.get(i).getCourseId().equals(adapterList.get(position).getCourseId())
                                    && newAdapterList.get(i).getStartTime().equals(adapterList.get(position).getStartTime())) {
                                adapterList.remove(position);
                                // The replacement row is not given a pickUp value here, so it
                                // keeps whatever the parsed bean holds.
                                adapterList.add(position, newAdapterList.get(i));
                                break;
                            }
                        }
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.GONE);
                        //关闭刷新
                        refreshLayout.finishRefresh();
                        showComplete();
                    }else if (code == 500) {
                        //数据为空
                        adapterList.clear();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.VISIBLE);
                        toast(bean.getMsg());
                        //关闭刷新
                        refreshLayout.finishRefresh();
                        showComplete();
                    }else {
                        //数据为空
                        adapterList.clear();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.VISIBLE);
                        toast("");
                        //关闭刷新
                        refreshLayout.finishRefresh();
                        showComplete();
                    }
                }else {
                    //数据为空
                    adapterList.clear();
                    adapter.setData(adapterList);
                    llNoDataBg.setVisibility(View.VISIBLE);
                    toast("");
                    //关闭刷新
                    refreshLayout.finishRefresh();
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                //数据为空，记得清除之前的数据保存
                adapterList.clear();
                adapter.setData(adapterList);
                llNoDataBg.setVisibility(View.VISIBLE);
                toast(t.getMessage());
                //关闭刷新
                refreshLayout.finishRefresh();
                showComplete();
            }

        });
    }

    /**
     * Both ids are bound through ButterKnife; any other view id falls through the switch and does
     * nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_send_homework})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send_homework:
                // Opens the course-choosing screen; when sending finishes, a finishSendHomework
                // event brings a full reload here.
                startActivity(JobSendHomeWorkChooseCourseActivity.class);
                break;
        }
    }

    //展开或收起点击的作业
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Reads and writes the same row object, so the new state persists until the next full load
        // replaces the list. For example, true becomes false and the list is pushed back to the
        // adapter.
        boolean isPickUp = !adapterList.get(position).isPickUp();
        adapterList.get(position).setPickUp(isPickUp);
        adapter.setData(adapterList);
    }

    /**
     * MAIN mode runs this on the UI thread, so the requests and the dialog it starts can touch
     * views whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(MessageEvent messageEvent){
        if(messageEvent.getMsg().equals("endHomework")){ // 结束作业
            // The event's msgType carries the homework progress id and its time value is used as
            // the list position for the later single-row update.
            endHomeWork(messageEvent.getMsgType(), messageEvent.getTime());
        }else if(messageEvent.getMsg().equals("stopHomework")){ // 停用作业
            stopHomeWork(messageEvent.getMsgType(), messageEvent.getTime());
        }else if(messageEvent.getMsg().equals("finishSendHomework")){
            // A finished send reloads everything, because a new row has no known position to merge
            // into.
            getSendHomeworkList();
        }else if(messageEvent.getMsg().equals("longClick")){
            // Shows the event's msgType text under a fixed title.
            new MessageDialog.Builder(getActivity())
                    .setTitle("作业名称")
                    .setMessage(messageEvent.getMsgType())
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
        }
    }

    /**
     * 停用作业
     */
    private void stopHomeWork(String homeworkProgressId, int position){
        // Stop and end post to the same endHomeWork endpoint and differ only in the status values:
        // "0" here and "1" in endHomeWork.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("homeworkProgressId", homeworkProgressId);
            dataobj.put("status", "0");
            dataobj.put("sendStatus", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyApplication.getInstance().getInterfaces().endHomeWork(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response != null && response.body() != null){
                    // The loading view is closed before parsing; on a 200, getNewSendHomeworkList
                    // opens it again for the refresh.
                    showComplete();
                    String responseStr = response.body();
                    Type type = new TypeToken<BaseDataBean>() {}.getType();
                    BaseDataBean baseDataBean = gson.fromJson(responseStr, type);

                    int code = baseDataBean.getCode();
                    if(code == 200){
                        toast("停用成功");
                        // Only the row at position is refreshed. For example, stopping the item in
                        // row 2 swaps only row 2 and leaves the other rows and their pickUp flags
                        // alone.
                        getNewSendHomeworkList(position);
                    }else {
                        // On a non-200 code the list is not refreshed, so the row keeps its old
                        // status on screen.
                        toast(baseDataBean.getMsg());
                    }

                }else {
                    toast("");
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure leaves the list untouched, unlike a failed list load, which
                // clears it.
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    /**
     * 结束作业
     */
    private void endHomeWork(String homeworkProgressId, int position){
        // Same flow as stopHomeWork, with status and sendStatus set to "1" and a different success
        // message.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("homeworkProgressId", homeworkProgressId);
            dataobj.put("status", "1");
            dataobj.put("sendStatus", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyApplication.getInstance().getInterfaces().endHomeWork(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response != null && response.body() != null){
                    showComplete();
                    String responseStr = response.body();
                    Type type = new TypeToken<BaseDataBean>() {}.getType();
                    BaseDataBean baseDataBean = gson.fromJson(responseStr, type);

                    int code = baseDataBean.getCode();
                    if(code == 200){
                        toast("结束成功");
                        // Refreshes just the affected row so other rows keep their expanded or
                        // collapsed state.
                        getNewSendHomeworkList(position);
                    }else {
                        toast(baseDataBean.getMsg());
                    }

                }else {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the bus would keep a reference to the destroyed activity and keep calling
        // refreshData on it.
        EventBus.getDefault().unregister(this);
    }
}
