/*
 * Lists personal feedback entries for the resource progress stored in Common.resourceProgressId.
 * Loading starts when the fragment becomes visible, on pull-to-refresh, and when an EventBus
 * MessageEvent with the text "sdResourceDetailMark" arrives. After each load attempt, successful
 * or not, the fragment posts a "refreshPersonalNoCommentSize" MessageEvent with the current row
 * count. Tapping a row opens a detail activity and passes that row's bean as the "bean" extra.
 */
package com.evtatra.mobileteacher.onclass.oc5_resource.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.common.MyLazyFragment;
import com.evtatra.mobileteacher.onclass.oc5_resource.activity.CheckNoScorePersonalLeaveMessageActivity;
import com.evtatra.mobileteacher.onclass.oc5_resource.adapter.NoScorePersonalResourceAdapter;
import com.evtatra.mobileteacher.onclass.oc5_resource.bean.PersonalListBean;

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

public class NoScorePersonalResourceFragment extends MyLazyFragment
        implements BaseRecyclerViewAdapter.OnItemClickListener {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    NoScorePersonalResourceAdapter adapter;
    /**
     * This is the list shown by the adapter and indexed by onItemClick. Each load path calls
     * setData with it, so the two stay the same.
     */
    List<PersonalListBean> adapterList = new ArrayList<>();
    Gson gson = new Gson();

    public static NoScorePersonalResourceFragment newInstance() {
        NoScorePersonalResourceFragment fragment = new NoScorePersonalResourceFragment();
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_personal_message;
    }

    @Override
    protected void initView() {
        // The adapter is built here but only attached in initData, so initView must run first.
        adapter = new NoScorePersonalResourceAdapter(getContext());
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        recyclerview.setAdapter(adapter);
        adapter.setData(adapterList);
        // Pull-to-refresh runs the same loader as visibility and the EventBus trigger.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                sdResourceDetailLink();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            sdResourceDetailLink();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check matters because onStart can run more than once, and EventBus throws if the
        // same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy keeps the fragment receiving events while it is stopped but
        // still exists.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the loader's view calls are
     * allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSelectStudent(MessageEvent messageEvent) {
        // getMsg must not return null, or this comparison throws.
        if (messageEvent.getMsg().equals("sdResourceDetailMark")) {
            //更新评论数据
            sdResourceDetailLink();
        }
    }

    /**
     * 获取资源详情下个人的资源留言信息列表
     * 参数：JSONObject  资源进度id【resourceProgressId】，是否查询链接 【resourceLink】
     * 返回值：PersonalListBean 留言信息列表
     */
    private void sdResourceDetailLink() {
        showLoading("加载中...");
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("resourceProgressId", Common.resourceProgressId);
            dataobj.put("resourceLink", 1);//是否查询链接
            // Feedback is sorted by feedback time, oldest first.
            dataobj.put("order", "srd.feedback_time asc");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("devtag", "dataobj) == " + dataobj);

        MyApplication.getInstance().getInterfaces().sdResourceDetailLink(
                RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        Log.e("devtag", "response.code() == " + response.code());
                        Log.e("devtag", "response.body() == " + response.body());
                        if (response == null || response.body() == null) {
                            adapterList.clear();
                            adapter.setData(adapterList);
                            refreshLayout.finishRefresh();
                            toast("");
                            showComplete();
                            // The count is posted after clearing, so listeners receive 0 on this
                            // path.
                            EventBus.getDefault().post(new MessageEvent("refreshPersonalNoCommentSize", adapterList.size()));
                            return;
                        }
                        showComplete();
                        Type type = new TypeToken<BaseListBean<PersonalListBean>>() {
                        }.getType();
                        BaseListBean<PersonalListBean> bean = gson.fromJson(response.body(), type);
                        int code = bean.getCode();
                        switch (code) {
                            case 200:
                                if (bean.getData() != null && bean.getData().size() != 0) {
                                    adapterList.clear();
                                    // The parsed list replaces the shared reference, so a later
                                    // click at position n reads the nth row shown.
                                    adapterList = bean.getData();
                                    adapter.setData(adapterList);

                                    refreshLayout.finishRefresh();
                                    showComplete();
                                } else {
                                    adapterList.clear();
                                    adapter.setData(adapterList);
                                    refreshLayout.finishRefresh();
                                    showComplete();
                                }
                                break;
                            case 500:
                                adapterList.clear();
                                adapter.setData(adapterList);
                                toast(bean.getMsg());
                                refreshLayout.finishRefresh();
                                showComplete();
                                break;
                            // Other codes leave the list as it was and only end the refresh.
                            default:
                                refreshLayout.finishRefresh();
                                break;
                        }
                        // This post runs for every code, so the count sent always matches whatever
                        // the list now holds.
                        EventBus.getDefault().post(new MessageEvent("refreshPersonalNoCommentSize", adapterList.size()));
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // Unlike a null body, a failure keeps the previous rows, and the count
                        // posted is their old size.
                        toast(t.getMessage());
                        showComplete();
                        refreshLayout.finishRefresh();
                        EventBus.getDefault().post(new MessageEvent("refreshPersonalNoCommentSize", adapterList.size()));
                    }
                });
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), CheckNoScorePersonalLeaveMessageActivity.class);
        // putExtra only takes a bean that is Serializable or Parcelable, so PersonalListBean must
        // be one of the two.
        intent.putExtra("bean", adapterList.get(position));
        startActivity(intent);
    }
}
