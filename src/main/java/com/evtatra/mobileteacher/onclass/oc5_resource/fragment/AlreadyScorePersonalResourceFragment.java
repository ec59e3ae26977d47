/*
 * Shows the already-marked personal entries for the current resource progress and opens a marking
 * detail screen when a row is tapped. Each time the page becomes visible, or the user pulls to
 * refresh, sdResourceDetailLink posts a JSON query through the shared Retrofit interface. It
 * parses the reply into PersonalListBean items and hands them to the adapter. adapterList is the
 * state shared by the network callback, the adapter and the click handler. After every reply or
 * failure, its current size is broadcast on EventBus.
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
import com.evtatra.mobileteacher.onclass.oc5_resource.activity.CheckMarkActivity;
import com.evtatra.mobileteacher.onclass.oc5_resource.adapter.AlreadyScorePersonalResourceAdapter;
import com.evtatra.mobileteacher.onclass.oc5_resource.bean.PersonalListBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AlreadyScorePersonalResourceFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnItemClickListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;


    AlreadyScorePersonalResourceAdapter adapter;

    /**
     * Backing list for the adapter. A successful reply replaces this reference with the parsed
     * list, so onItemClick reads whichever list the adapter was last given.
     */
    List<PersonalListBean> adapterList = new ArrayList<>();
    Gson gson = new Gson();

    public static AlreadyScorePersonalResourceFragment newInstance() {
        AlreadyScorePersonalResourceFragment fragment = new AlreadyScorePersonalResourceFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_personal_message;
    }

    @Override
    protected void initView() {
        adapter = new AlreadyScorePersonalResourceAdapter(getContext());
        adapter.setOnItemClickListener(this);
        recyclerview.setAdapter(adapter);
        // The adapter starts with the empty list so the view can draw before the first request
        // returns.
        adapter.setData(adapterList);

        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                sdResourceDetailLink();
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * fragment变为可见时加载数据
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only when the page becomes visible, so the list is fetched again each time the
        // user switches back to this page.
        if (isVisibleToUser) {
            sdResourceDetailLink();
        }
    }

    /**
     * 获取资源详情（已评分）
     */
    private void sdResourceDetailLink() {
        // The loading overlay is dismissed by showComplete in every branch of both callbacks.
        showLoading("加载中...");
        JSONObject dataobj = new JSONObject();
        try {
            // Common.resourceProgressId is static shared state and must already be set before this
            // page becomes visible; otherwise the query carries whatever value the field currently
            // holds.
            dataobj.put("resourceProgressId", Common.resourceProgressId);
            // resourceLink is sent as the fixed value 2. The order string asks the server to sort
            // by comment_rank descending, then by receiver_id ascending.
            dataobj.put("resourceLink", 2);
            dataobj.put("order", "srd.comment_rank desc,srd.receiver_id asc");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("liub", "dataobj) == " + dataobj);
        // Runs asynchronously, and Retrofit on Android delivers the callbacks on the main thread,
        // so views are touched directly. Both callbacks end the refresh animation; without that,
        // the pull-to-refresh header keeps spinning.
        MyApplication.getInstance().getInterfaces().sdResourceDetailLink(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                Log.e("liub", "response.code() == " + response.code());
                Log.e("liub", "response.body() == " + response.body());
                if (response != null && response.body() != null) {
                    showComplete();
                    // The anonymous TypeToken subclass keeps the generic argument, so Gson builds
                    // PersonalListBean items instead of untyped maps.
                    Type beanType = new TypeToken<BaseListBean<PersonalListBean>>() {
                    }.getType();
                    BaseListBean<PersonalListBean> bean = gson.fromJson(response.body(), beanType);
                    int code = bean.getCode();
                    if (code == 200) {
                        // A 200 reply with null or empty data clears the view. For example, data
                        // of size 0 leaves adapterList empty, and the event posts 0.
                        if (bean.getData() == null || bean.getData().size() == 0) {
                            adapterList.clear();
                            adapter.setData(adapterList);
                            refreshLayout.finishRefresh();
                            showComplete();
                        } else {
                            adapterList.clear();
                            // Clears the old list first, then points adapterList at the parsed
                            // one. With 3 items, the adapter shows 3 rows and the event posts 3.
                            adapterList = bean.getData();
                            adapter.setData(adapterList);
                            refreshLayout.finishRefresh();
                            showComplete();
                        }

                    } else {
                        // A non-200 code empties the list and toasts the server's msg text.
                        adapterList.clear();
                        adapter.setData(adapterList);
                        refreshLayout.finishRefresh();
                        toast(bean.getMsg());
                        showComplete();
                    }
                } else {
                    adapterList.clear();
                    adapter.setData(adapterList);
                    refreshLayout.finishRefresh();
                    toast("");
                    showComplete();
                }
                // Posted after every branch, so subscribers to this tag always receive the list
                // size left by this reply.
                EventBus.getDefault().post(new MessageEvent("refreshPersonalHasCommentSize", adapterList.size()));
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On failure the list is left untouched, so the event repeats the previous size.
                refreshLayout.finishRefresh();
                toast(t.getMessage());
                showComplete();
                EventBus.getDefault().post(new MessageEvent("refreshPersonalHasCommentSize", adapterList.size()));
            }
        });
    }

    /**
     * 点击资源列表跳转到评分详情的页面
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), CheckMarkActivity.class);
        // position indexes adapterList directly, so it must still match the rows the adapter is
        // showing.
        intent.putExtra("bean", adapterList.get(position));
        startActivity(intent);
    }

}
