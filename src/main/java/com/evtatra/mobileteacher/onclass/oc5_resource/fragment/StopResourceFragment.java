/*
 * Shows the resource progress records with status 0, newest update first, for the term, design,
 * course and class currently held in Common. Requests are made only when the fragment becomes
 * visible or the user pulls to refresh; initData only sets the empty-state hint. Reply handling
 * follows the same rules as the sent-resource list: code 200 replaces the rows or shows the
 * no-data background, code 500 empties them and toasts the server message, and a missing body or
 * failure empties them too. A row tap stores its resource id in Common and opens the detail
 * screen.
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
import com.evtatra.mobileteacher.onclass.oc5_resource.activity.ResourceDetailActivity;
import com.evtatra.mobileteacher.onclass.oc5_resource.adapter.StopResourceAdapter;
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

public class StopResourceFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildLongClickListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;

    StopResourceAdapter adapter;
    /**
     * The list the adapter shows and the click handlers index by position; a non-empty successful
     * load replaces the reference with the server's list.
     */
    List<ResourceListBean> adapterList = new ArrayList<>();

    Gson gson = new Gson();

    public static StopResourceFragment newInstance() {
        return new StopResourceFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unsend_resource;
    }

    @Override
    protected void initView() {
        // The adapter gets its list here in initView, so it already has a data source before the
        // first visibility-triggered load.
        adapter = new StopResourceAdapter(getContext());
        adapter.setOnItemClickListener(this);
        // Long-click dispatch is bound to the tv_homework_name child, and onChildLongClick matches
        // that same id.
        adapter.setOnChildLongClickListener(R.id.tv_homework_name, this);
        recyclerview.setAdapter(adapter);
        adapter.setData(adapterList);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                sdResourceProgressList();
            }
        });
    }

    @Override
    protected void initData() {
        // Only sets the hint text; no request starts here, so the first load comes from
        // setUserVisibleHint or a pull-to-refresh.
        tv_hint.setText("您还没有已停用的资源哦");
    }

    /**
     * Each time the fragment becomes visible the list is fetched again, which is the only
     * automatic load this fragment does.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            sdResourceProgressList();
        }
    }

    /**
     * Unlike the sent-resource query, termId is always sent, even when Common.currentTermId is
     * empty. The "order" value is passed as a sort clause for the server to apply.
     * Common.currentCourseListBean must be non-null, because the class id is read from it.
     */
    private void sdResourceProgressList() {
        showLoading("加载中...");
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("termId", Common.currentTermId);
            dataobj.put("designId", Common.currentCourseBandDesignId);
            dataobj.put("courseId", Common.currentCourseId);
            dataobj.put("status", 0);
            dataobj.put("order", "srp.update_time DESC");
            dataobj.put("classId", Common.currentCourseListBean.getClassId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("liub", "dataobj) == " + dataobj);
        MyApplication.getInstance().getInterfaces().sdResourceProgressList(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.e("liub", "response.code() == " + response.code());
                Log.e("liub", "response.body() == " + response.body());
                if (response != null && response.body() != null) {
                    showComplete();
                    Type type = new TypeToken<BaseListBean<ResourceListBean>>() {
                    }.getType();
                    BaseListBean<ResourceListBean> baseListBean = gson.fromJson(response.body(), type);
                    int code = baseListBean.getCode();
                    if (code == 200) {
                        if (baseListBean.getData() == null || baseListBean.getData().size() == 0) {
                            adapterList.clear();
                            adapter.setData(adapterList);
                            if (llNoDataBg != null) {
                                llNoDataBg.setVisibility(View.VISIBLE);
                            }
                            refreshLayout.finishRefresh();
                            showComplete();
                        } else {
                            adapterList.clear();
                            // Clearing before reassigning empties the list object the adapter
                            // held, then the server's list becomes adapterList for later position
                            // lookups.
                            adapterList = baseListBean.getData();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.GONE);
                            refreshLayout.finishRefresh();
                            showComplete();
                        }
                    } else if (code == 500) {
                        adapterList.clear();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.VISIBLE);
                        toast(baseListBean.getMsg());
                        refreshLayout.finishRefresh();
                        showComplete();
                    } else {
                        refreshLayout.finishRefresh();
                    }
                } else {
                    // A null body clears the rows, shows the no-data background and toasts an
                    // empty message.
                    adapterList.clear();
                    adapter.setData(adapterList);
                    llNoDataBg.setVisibility(View.VISIBLE);
                    toast("");
                    refreshLayout.finishRefresh();
                    showComplete();
                }
            }

            // Failure empties the list, shows the no-data background and toasts the throwable's
            // message before stopping both progress indicators.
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

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The detail screen gets the resource id only through Common.resourceId, since no extras
        // are passed to it.
        Common.resourceId = adapterList.get(position).getResourceId();
        startActivity(ResourceDetailActivity.class);
    }

    /**
     * Long-pressing the name shows it in a dialog whose listener methods are empty, so the dialog
     * only displays the full name.
     */
    @Override
    public void onChildLongClick(RecyclerView recyclerView, View childView, int position) {
        switch (childView.getId()) {
            case R.id.tv_homework_name:
                new MessageDialog.Builder(getActivity())
                        .setTitle("资源名称")
                        .setMessage(adapterList.get(position).getResourceName())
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
                break;
        }
    }
}
