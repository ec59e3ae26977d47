/*
 * Shows the ended resources of the current course and class in a pull-to-refresh list. It reloads
 * each time the fragment becomes visible to the user and on each pull-to-refresh. The request
 * filters come from static fields in Common, and the response is parsed with Gson into a
 * BaseListBean of ResourceListBean rows. Row taps write the tapped row's ids into Common and then
 * start another activity or send a disable request. A 200 reply to that request reloads the list.
 * A long press on the name shows the full name in a dialog.
 */
package com.evtatra.mobileteacher.onclass.oc5_resource.fragment;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.common.MyLazyFragment;
import com.evtatra.mobileteacher.onclass.oc5_resource.activity.CheckPersonalLeaveMessageActivity;
import com.evtatra.mobileteacher.onclass.oc5_resource.activity.ResourceDetailActivity;
import com.evtatra.mobileteacher.onclass.oc5_resource.adapter.EndResourceAdapter;
import com.evtatra.mobileteacher.onclass.oc5_resource.bean.ResourceListBean;
import com.evtatra.mobileteacher.ui.dialog.MessageDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is its own item, child and long-click listener, so every row tap reaches one of the
 * three callbacks below.
 */
public class EndResourceFragment extends MyLazyFragment
        implements BaseRecyclerViewAdapter.OnItemClickListener,
        BaseRecyclerViewAdapter.OnChildClickListener,
        BaseRecyclerViewAdapter.OnChildLongClickListener {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    EndResourceAdapter adapter;
    /**
     * This is the same list that the adapter displays and that the click handlers index. Every
     * load path passes this reference to setData, so a clicked position always reads the row on
     * screen. A 200 reply with rows replaces the reference instead of refilling it.
     */
    List<ResourceListBean> adapterList = new ArrayList<>();
    /**
     * A single Gson instance serves both requests.
     */
    Gson gson = new Gson();

    public static EndResourceFragment newInstance() {
        EndResourceFragment fragment = new EndResourceFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // The layout must hold the ids recyclerview, refreshLayout, ll_no_data_bg and tv_hint,
        // because they are bound above.
        return R.layout.fragment_unsend_resource;
    }

    @Override
    protected void initView() {
        adapter = new EndResourceAdapter(getContext());
        adapter.setOnItemClickListener(this);
        // Child clicks are registered per view id, so only these two views reach onChildClick.
        // Other child views only count as item clicks, if the adapter forwards them.
        adapter.setOnChildClickListener(R.id.tv_leave, this);
        adapter.setOnChildClickListener(R.id.tv_resource_stop, this);
        // Only the name view answers to a long press.
        adapter.setOnChildLongClickListener(R.id.tv_teachplan_name, this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh and visibility both use the same loader, so they behave the same
                // way.
                sdResourceProgressList();
            }
        });

        recyclerview.setAdapter(adapter);
        // The adapter starts with the shared empty list, so clicks before the first load have no
        // rows to index.
        adapter.setData(adapterList);


    }

    @Override
    protected void initData() {
        // This only sets the hint text. The loader decides whether the empty view is shown.
        tv_hint.setText("您还没有已结束的资源哦");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 每次切换回来的时候都调用这个方法，回刷数据
        if (isVisibleToUser) {
            // The loader also runs when the user pulls to refresh. It runs again after a resource
            // is disabled.
            sdResourceProgressList();
        }
    }

    /*
     * 获取某个课程已结束的资源列表信息
     * 参数：dataobj   JSONObject  设计id【designId】，课程id【courseId】，学期id【termId】，班级id【classId】
     * 返回值：ResourceListBean 已结束的资源信息
     * */
    private void sdResourceProgressList() {
        // Every callback path below ends with showComplete, so the loading indicator is always
        // closed.
        showLoading("加载中...");
        JSONObject dataobj = new JSONObject();
        try {
            // Term, design and course ids are read from Common when the request is sent, so they
            // must be set before this fragment becomes visible.
            dataobj.put("termId", Common.currentTermId);
            dataobj.put("designId", Common.currentCourseBandDesignId);
            dataobj.put("courseId", Common.currentCourseId);
            // These status filters are fixed. The order value asks the server to sort by end time,
            // newest first.
            dataobj.put("sendStatus", 1);
            dataobj.put("status", 1);
            dataobj.put("order", "srp.end_time DESC");
            // Common.currentCourseListBean must not be null here, or getClassId throws before any
            // request is sent.
            dataobj.put("classId", Common.currentCourseListBean.getClassId());
        } catch (JSONException e) {
            // A failed put is only logged. The request still goes out with the fields that were
            // set before it.
            e.printStackTrace();
        }
        Log.e("devtag", "dataobj) == " + dataobj);

        // Retrofit runs the call in the background and delivers the callbacks on the Android main
        // thread, so they can touch the views directly.
        MyApplication.getInstance().getInterfaces().sdResourceProgressList(
                RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        Log.e("devtag", "response.code() == " + response.code());
                        Log.e("devtag", "response.body() == " + response.body());
                        // A missing body is handled like an empty result: the old rows are cleared
                        // and the empty view is shown.
                        if (response == null || response.body() == null) {
                            adapterList.clear();//清空原本列表以免有缓存数据
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.VISIBLE);//显示空数据提示图片
                            toast("");
                            refreshLayout.finishRefresh();
                            showComplete();
                            return;
                        }
                        showComplete();
                        // The TypeToken keeps the generic element type that Gson needs. Without
                        // it, the rows would not be built as ResourceListBean objects.
                        Type type = new TypeToken<BaseListBean<ResourceListBean>>() {
                        }.getType();
                        BaseListBean<ResourceListBean> bean = gson.fromJson(response.body(), type);
                        int code = bean.getCode();
                        // Only 200 and 500 change the list. Any other code leaves the list and the
                        // empty view as they were and only ends the refresh indicator.
                        switch (code) {
                            case 200:
                                if (bean.getData() != null && bean.getData().size() != 0) {
                                    adapterList.clear();//清空原本列表以免有缓存数据
                                    // For example, a reply with 3 rows makes adapterList that
                                    // 3-row list, and a click at position 2 then reads the third
                                    // row.
                                    adapterList = bean.getData();
                                    adapter.setData(adapterList);//把数据传递给适配器
                                    llNoDataBg.setVisibility(View.GONE);//隐藏空数据提示图片
                                    refreshLayout.finishRefresh();
                                    showComplete();
                                } else {
                                    adapterList.clear();//清空原本列表以免有缓存数据
                                    adapter.setData(adapterList);//把数据传递给适配器
                                    llNoDataBg.setVisibility(View.VISIBLE);//显示空数据提示图片
                                    refreshLayout.finishRefresh();
                                    showComplete();
                                }
                                break;
                            case 500:
                                adapterList.clear();//清空原本列表以免有缓存数据
                                adapter.setData(adapterList);//把数据传递给适配器
                                llNoDataBg.setVisibility(View.VISIBLE);//显示空数据提示图片
                                toast(bean.getMsg());
                                refreshLayout.finishRefresh();
                                showComplete();
                                break;
                            default:
                                refreshLayout.finishRefresh();
                                break;
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // A network failure also clears the list, so stale rows never stay on
                        // screen after an error.
                        adapterList.clear();//清空原本列表以免有缓存数据
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.VISIBLE);//显示空数据提示图片
                        toast(t.getMessage());
                        refreshLayout.finishRefresh();
                        showComplete();
                    }
                });
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The id is stored in Common before the activity starts, so that screen opens with this
        // row's id already set.
        Common.resourceId = adapterList.get(position).getResourceId();
        startActivity(ResourceDetailActivity.class);
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        // All three ids are stored before branching, so both actions work on the tapped row.
        Common.resourceId = adapterList.get(position).getResourceId();
        Common.resourceProgressId = adapterList.get(position).getResourceProgressId();
        Common.classId = adapterList.get(position).getClassId();
        switch (childView.getId()) {
            case R.id.tv_leave://查看留言

                startActivity(CheckPersonalLeaveMessageActivity.class);
                break;
            case R.id.tv_resource_stop://停用资源
                // The disable request reads Common.resourceProgressId, set above, not the position
                // it is given.
                updateSdResourcePDStatus(position);
                break;
        }
    }

    /*
     * 停用资源进度
     * 参数：dataobj   JSONObject  资源进度id【resourceProgressId】，操作类型【operationType】，
     *                 是否小组资源 【whetherGroup】
     * */
    private void updateSdResourcePDStatus(int position) {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("resourceProgressId", Common.resourceProgressId);
            // DISABLE together with whetherGroup 0 marks this as the disable action for a personal
            // resource.
            dataobj.put("operationType", "DISABLE");
            dataobj.put("whetherGroup", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("devtag", "dataobj) == " + dataobj);

        MyApplication.getInstance().getInterfaces().updateSdResourcePDStatus(
                RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        Log.e("devtag", "response.code() == " + response.code());
                        Log.e("devtag", "response.body() == " + response.body());
                        if (response == null || response.body() == null) {
                            toast("");
                            showComplete();
                            return;
                        }
                        // The loading view closes before parsing. On a 200 reply the reload opens
                        // its own loading view.
                        showComplete();
                        Type type = new TypeToken<BaseListBean<ResourceListBean>>() {
                        }.getType();
                        BaseListBean<ResourceListBean> bean = gson.fromJson(response.body(), type);
                        int code = bean.getCode();
                        // Codes other than 200 and 500 show no message and change nothing.
                        switch (code) {
                            case 200:
                                toast("停用成功");
                                // The list reloads after a successful disable so that it shows the
                                // new status.
                                sdResourceProgressList();
                                break;
                            case 500:
                                toast(bean.getMsg());
                                showComplete();
                                break;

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
    public void onChildLongClick(RecyclerView recyclerView, View childView, int position) {
        switch (childView.getId()) {
            case R.id.tv_teachplan_name://资源名称
                // The dialog shows the full resource name. Both listener methods are empty, so
                // neither button does anything more.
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
        }
    }

}
