package com.evtatra.mobileteacher.onclass.oc6_interaction.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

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
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.common.MyLazyFragment;
import com.evtatra.mobileteacher.onclass.oc1_classstudent.bean.StudentListBean;
import com.evtatra.mobileteacher.onclass.oc6_interaction.activity.CheckNoScorePersonalInteractionAnswerActivity;
import com.evtatra.mobileteacher.onclass.oc6_interaction.activity.CheckStuNoGiveMarkInteractionActivity;
import com.evtatra.mobileteacher.onclass.oc6_interaction.adapter.CheckStuUnGiveMarkInteractionAdapter;
import com.evtatra.mobileteacher.onclass.oc6_interaction.bean.InteractionCommitBean;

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
 * 未评分: the students of the current send (Common.currentInteractionSendId) whose answer waits for
 * a score; after each reply the row count is posted as "refreshUnGiveMarkDetail". A row opens the
 * answer to mark: an exercise's (type "1") with its question, else the plain answer. The list
 * reloads once an answer is marked ("refreshUnScoreInteraction").
 */
public class CheckStuUnGiveMarkInteractionFragment extends MyLazyFragment
        implements BaseRecyclerViewAdapter.OnItemClickListener {

    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    CheckStuUnGiveMarkInteractionAdapter adapter;
    List<StudentListBean> adapterList = new ArrayList<>();
    Gson gson = new Gson();

    public static CheckStuUnGiveMarkInteractionFragment newInstance() {
        return new CheckStuUnGiveMarkInteractionFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_uncommit_interaction;
    }

    @Override
    protected void initView() {
        adapter = new CheckStuUnGiveMarkInteractionAdapter(getContext());
        adapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getStuUnGiveMarkInfo();
            }
        });
    }

    @Override
    protected void initData() {
        recyclerview.setAdapter(adapter);
        adapter.setData(adapterList);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getStuUnGiveMarkInfo();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUnGiveMarkList(MessageEvent messageEvent) {
        if ("refreshUnScoreInteraction".equals(messageEvent.getMsg())) {
            getStuUnGiveMarkInfo();
        }
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        StudentListBean student = adapterList.get(position);
        Intent intent = new Intent(getContext(), Common.currentInteractionTypeId.equals("1")
                ? CheckNoScorePersonalInteractionAnswerActivity.class : CheckStuNoGiveMarkInteractionActivity.class);
        intent.putExtra("detailId", student.getDetailId());
        intent.putExtra("userName", student.getUserName());
        intent.putExtra("userAccount", student.getUserAccount());
        intent.putExtra("updateTime", student.getUpdateTime());
        startActivity(intent);
    }

    private void getStuUnGiveMarkInfo() {
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("interactionSendId", Common.currentInteractionSendId);
            dataobj.put("sendFlag", "2");//未评分
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryStuInteractionCommitInfo(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                adapterList = new ArrayList<>();
                if (response == null || response.body() == null) {
                    toast("");
                } else {
                    Type type = new TypeToken<BaseDataBean<InteractionCommitBean>>() {
                    }.getType();
                    BaseDataBean<InteractionCommitBean> bean = gson.fromJson(response.body(), type);
                    if (bean.getCode() == 200 && bean.getData().getDetailList() != null) {
                        adapterList = bean.getData().getDetailList();
                    } else if (bean.getCode() != 200) {
                        toast(bean.getMsg());
                    }
                }
                adapter.setData(adapterList);
                llNoDataBg.setVisibility(adapterList.isEmpty() ? View.VISIBLE : View.GONE);
                refreshLayout.finishRefresh();
                showComplete();
                EventBus.getDefault().post(new MessageEvent("refreshUnGiveMarkDetail", adapterList.size()));
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                refreshLayout.finishRefresh();
                toast(t.getMessage());
                showComplete();
            }
        });
    }
}
