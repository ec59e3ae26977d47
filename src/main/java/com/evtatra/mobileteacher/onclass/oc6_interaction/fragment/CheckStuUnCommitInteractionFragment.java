/*
 * Lists the students of the current interaction send who are at one step, read from
 * queryStuInteractionCommitInfo using Common.currentInteractionSendId and the step code from
 * sendFlag(). A load runs each time the tab becomes visible and on pull-to-refresh. Each reply
 * replaces adapterList, toggles the no-data background and posts the row count under countEvent()
 * for the tab title. createAdapter, sendFlag and countEvent are package-private hooks: a subclass
 * overrides them to reuse this whole load for another step.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.common.MyLazyFragment;
import com.evtatra.mobileteacher.common.MyRecyclerViewAdapter;
import com.evtatra.mobileteacher.onclass.oc1_classstudent.bean.StudentListBean;
import com.evtatra.mobileteacher.onclass.oc6_interaction.adapter.CheckStuUnCommitInteractionAdapter;
import com.evtatra.mobileteacher.onclass.oc6_interaction.bean.InteractionCommitBean;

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

/**
 * 未提交: the students of the current send (Common.currentInteractionSendId) who have not handed
 * in an answer; after each reply the row count is posted as "refreshCommitDetail". The 未评分 tab
 * (CheckStuUnGiveMarkInteractionFragment) lists the students of another step the same way.
 */
public class CheckStuUnCommitInteractionFragment extends MyLazyFragment {

    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The adapter is made in initView and attached in initData. adapterList is replaced by a new
     * list on each reply, and subclasses index it by row position, so it must stay the same list
     * last handed to the adapter.
     */
    MyRecyclerViewAdapter<StudentListBean> adapter;
    List<StudentListBean> adapterList = new ArrayList<>();
    Gson gson = new Gson();

    public static CheckStuUnCommitInteractionFragment newInstance() {
        return new CheckStuUnCommitInteractionFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_uncommit_interaction;
    }

    /** The list's adapter. */
    MyRecyclerViewAdapter<StudentListBean> createAdapter() {
        return new CheckStuUnCommitInteractionAdapter(getContext());
    }

    /** The step asked for: "1" not handed in. */
    String sendFlag() {
        return "1";
    }

    /** The event that carries the row count to the tab title. */
    String countEvent() {
        return "refreshCommitDetail";
    }

    @Override
    protected void initView() {
        // Made through the hook so a subclass's adapter, with its click listener already set, is
        // the one attached in initData.
        adapter = createAdapter();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getStuInfo();
            }
        });
    }

    @Override
    protected void initData() {
        recyclerview.setAdapter(adapter);
        // Starts with the empty list, so no rows show until the first reply.
        adapter.setData(adapterList);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads on every switch to this tab, not just the first, so the rows and the count are
        // fresh when the user comes back.
        if (isVisibleToUser) {
            getStuInfo();
        }
    }

    void getStuInfo() {
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("interactionSendId", Common.currentInteractionSendId);
            // The server picks the step from this code; for example "1" asks for students who have
            // not handed in, and a subclass sends its own code.
            dataobj.put("sendFlag", sendFlag());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryStuInteractionCommitInfo(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Starts from a fresh empty list, so a missing body or an error code clears the
                // rows instead of leaving the old ones.
                adapterList = new ArrayList<>();
                if (response == null || response.body() == null) {
                    toast("");
                } else {
                    Type type = new TypeToken<BaseDataBean<InteractionCommitBean>>() {
                    }.getType();
                    BaseDataBean<InteractionCommitBean> bean = gson.fromJson(response.body(), type);
                    // A 200 reply with a null detailList leaves the list empty without a toast;
                    // only a non-200 code shows the server's message.
                    if (bean.getCode() == 200 && bean.getData().getDetailList() != null) {
                        adapterList = bean.getData().getDetailList();
                    } else if (bean.getCode() != 200) {
                        toast(bean.getMsg());
                    }
                }
                // Adapter, empty-state and refresh spinner are updated on every response path,
                // including the error ones.
                adapter.setData(adapterList);
                llNoDataBg.setVisibility(adapterList.isEmpty() ? View.VISIBLE : View.GONE);
                refreshLayout.finishRefresh();
                showComplete();
                // Posted after every response, even when there are 0 rows, so the tab title never
                // keeps a stale count; for example, 3 students give a count of 3. Nothing is
                // posted on a network failure.
                EventBus.getDefault().post(new MessageEvent(countEvent(), adapterList.size()));
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On a network failure the old rows and the no-data state stay as they were; only
                // the spinner and the loading state end.
                refreshLayout.finishRefresh();
                toast(t.getMessage());
                showComplete();
            }
        });
    }
}
