/*
 * Shows the students returned for the current homework progress by a "queryType" "2" query, and
 * opens a marking detail screen for a tapped student. The progress id comes from
 * Common.currentHomeworkProgressId. The list is fetched when the page becomes visible, on
 * pull-to-refresh, and when a "refreshUI" MessageEvent arrives. Each response replaces
 * adapterList, which feeds the adapter and is indexed by click positions. After a server response,
 * a "refreshPersonalScoreSize" event carries the resulting list size to other subscribers.
 * EventBus registration spans onStart to onDestroy.
 */
package com.evtatra.mobileteacher.onclass.oc7_homework.fragment;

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
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.common.MyLazyFragment;
import com.evtatra.mobileteacher.onclass.oc1_classstudent.bean.StudentListBean;
import com.evtatra.mobileteacher.onclass.oc7_homework.activity.HomeworkCheckMarkDetailActivity;
import com.evtatra.mobileteacher.onclass.oc7_homework.adapter.CheckGiveMarkHomeworkAdapter;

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
 *
 * 批改作业 - 个人
 *
 */

public class GiveMarkHomeworkPersonalFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnItemClickListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;

    CheckGiveMarkHomeworkAdapter adapter;
    /**
     * Kept as the list last passed to adapter.setData. It is reassigned to the server's list on a
     * non-empty 200 reply, so positions in onItemClick match the rows shown.
     */
    List<StudentListBean> adapterList = new ArrayList<>();
    Gson gson = new Gson();


    public static GiveMarkHomeworkPersonalFragment newInstance() {
        return new GiveMarkHomeworkPersonalFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_uncommit_homework;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, and EventBus rejects a second register
        // of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initView() {
        adapter = new CheckGiveMarkHomeworkAdapter(getContext());

        adapter.setOnItemClickListener(this);//RecyclerView Item单击事件监听
    }

    @Override
    protected void initData() {
        recyclerview.setAdapter(adapter);
        adapter.setData(adapterList);


        // Pull-to-refresh reruns the same query. Every callback branch calls finishRefresh, so the
        // spinner stops whether the call succeeds, errors or fails.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getUnCommitStudent();
            }
        });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only when the page turns visible, so switching back to this tab refetches;
        // becoming hidden does nothing.
        if (isVisibleToUser) {
            getUnCommitStudent();
        }
    }

    private void getUnCommitStudent() {
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("homeworkProgressId", Common.currentHomeworkProgressId);
            dataobj.put("queryType", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyApplication.getInstance().getInterfaces().queryUnCommitHomeWorkStudent(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null && response.body() != null) {
                            Type type = new TypeToken<BaseListBean<StudentListBean>>() {
                            }.getType();
                            // The TypeToken keeps the generic element type, so Gson builds
                            // StudentListBean items rather than plain maps.
                            BaseListBean<StudentListBean> bean = gson.fromJson(response.body(), type);
                            int code = bean.getCode();
                            if (code == 200) {
                                // A 200 with null or empty data still clears the list, so students
                                // from an earlier load disappear.
                                if (bean.getData() == null || bean.getData().size() == 0) {
                                    adapterList.clear();
                                    adapter.setData(adapterList);

                                    refreshLayout.finishRefresh();
                                    showComplete();
                                } else {
                                    adapterList.clear();
                                    adapterList = bean.getData();
                                    adapter.setData(adapterList);

                                    refreshLayout.finishRefresh();
                                    showComplete();
                                }
                            } else if (code == 500) {
                                adapterList.clear();
                                adapter.setData(adapterList);

                                refreshLayout.finishRefresh();
                                toast(bean.getMsg());
                                showComplete();
                            } else {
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
                        // Runs after every onResponse branch, including the missing-body one. With
                        // 3 students loaded, listeners receive 3; after a 500 they receive 0.
                        // onFailure posts no event.
                        EventBus.getDefault().post(new MessageEvent("refreshPersonalScoreSize", adapterList.size()));

                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        adapterList.clear();
                        adapter.setData(adapterList);
                        refreshLayout.finishRefresh();
                        showComplete();
                    }
                });
    }

    //item单击事件监听
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Relies on adapterList being the list last given to setData, so the adapter position
        // picks the tapped student.
        StudentListBean bean = adapterList.get(position);
        Intent intent = new Intent(getContext(), HomeworkCheckMarkDetailActivity.class);
        // Passing the whole bean as an extra requires StudentListBean to be Serializable or
        // Parcelable.
        intent.putExtra("commitStudentBean", bean);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshStudentList(MessageEvent messageEvent) {
        if (messageEvent.getMsg().equals("refreshUI")) {
            // Creates an adapter if the event comes before initView, so the callback's setData
            // calls have one.
            if (adapter == null) {
                adapter = new CheckGiveMarkHomeworkAdapter(getContext());
            }
            getUnCommitStudent();
        }
    }

    //要小心使用EventBus反注册,当反注册完成后，其他方法中不能再使用EventBus
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here rather than in onStop keeps "refreshUI" events arriving while the
        // fragment is stopped but not destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
