/*
 * Shows the list of homework already ended for the current design, term and class, and lets the
 * teacher act on each entry. getHomeworkList fetches the list each time the page becomes visible,
 * on pull-to-refresh and after a successful stop request, and then replaces or clears adapterList,
 * which the adapter shares by reference. Tapping a row opens the homework detail, the check button
 * opens per-student checking, the stop button posts an end request, and a long press on the name
 * shows the full name in a dialog.
 */
package com.evtatra.mobileteacher.onclass.oc7_homework.fragment;

import android.content.Intent;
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
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.common.MyLazyFragment;
import com.evtatra.mobileteacher.onclass.oc7_homework.activity.CheckPersonalHomeworkActivity;
import com.evtatra.mobileteacher.onclass.oc7_homework.activity.HomeworkDetailActivity;
import com.evtatra.mobileteacher.onclass.oc7_homework.adapter.EndHomeWorkAdapter;
import com.evtatra.mobileteacher.onclass.oc7_homework.bean.HomeworkBean;
import com.evtatra.mobileteacher.ui.dialog.MessageDialog;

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
 * 已结束作业fragment
 */

public class EndHomeWorkFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnItemClickListener,
        BaseRecyclerViewAdapter.OnChildClickListener, BaseRecyclerViewAdapter.OnChildLongClickListener {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_hint)
    TextView tv_hint;

    EndHomeWorkAdapter adapter;


    /**
     * Replaced by the server list on success and cleared in place on empty, 500 or failed
     * responses; the adapter is handed the same instance each time.
     */
    List<HomeworkBean> adapterList = new ArrayList<>();
    Gson gson = new Gson();

    public static EndHomeWorkFragment newInstance() {
        return new EndHomeWorkFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unsend_resource;
    }

    @Override
    protected void initView() {

        adapter = new EndHomeWorkAdapter(getContext());
        // Pull-to-refresh reruns the same query, and every response branch below ends the refresh
        // animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //获取已结束作业列表
                getHomeworkList();
            }
        });
        adapter.setOnItemClickListener(this);
        // Both child views share onChildClick, which tells them apart by view id.
        adapter.setOnChildClickListener(R.id.tv_homework_stop, this);
        adapter.setOnChildClickListener(R.id.tv_check, this);
        adapter.setOnChildLongClickListener(R.id.tv_homework_name, this);
        recyclerview.setAdapter(adapter);

        // Attaching the empty list first gives the adapter data before the first response arrives.
        adapter.setData(adapterList);
    }

    @Override
    protected void initData() {
        // This text belongs to the empty-state view that llNoDataBg shows when no homework comes
        // back.
        tv_hint.setText("您还没有已结束的作业哦");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            //可见
            getHomeworkList();
        }
    }

    //获取已结束作业列表
    private void getHomeworkList() {
        // All request values come from static fields in Common, which must be set, including
        // currentCourseListBean, before this runs.
        showLoading();
        //设置参数
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("designId", Common.currentCourseBandDesignId);
            dataobj.put("queryType", "1");
            dataobj.put("termId", Common.currentTermId);
            dataobj.put("classId", Common.currentCourseListBean.getClassId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryHomeworkListByQueryType(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    Type type = new TypeToken<BaseListBean<HomeworkBean>>() {
                    }.getType();
                    BaseListBean<HomeworkBean> bean = gson.fromJson(response.body(), type);
                    int code = bean.getCode();
                    // A 200 response with no data and a 500 response both clear the list and show
                    // the empty view, and only the 500 case shows the server message. Any other
                    // code, or a null body, keeps the current list and just stops the spinners.
                    if (code == 200) {
                        if (bean.getData() == null || bean.getData().size() == 0) {
                            // clear() empties whichever list adapterList currently refers to,
                            // which after a success is the list parsed from the earlier response.
                            adapterList.clear();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.VISIBLE);
                            refreshLayout.finishRefresh();
                            showComplete();
                        } else {
                            adapterList = bean.getData();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.GONE);
                            refreshLayout.finishRefresh();
                            showComplete();
                        }
                    } else if (code == 500) {
                        adapterList.clear();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.VISIBLE);
                        refreshLayout.finishRefresh();
                        toast(bean.getMsg());
                        showComplete();
                    } else {
                        refreshLayout.finishRefresh();
                        showComplete();
                    }


                } else {
                    refreshLayout.finishRefresh();
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure also clears the list and shows the empty view, but gives the
                // user no message.
                adapterList.clear();
                adapter.setData(adapterList);
                llNoDataBg.setVisibility(View.VISIBLE);
                refreshLayout.finishRefresh();
                showComplete();

            }
        });

    }


    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Only the homework id is passed in the intent; the position is read from adapterList, the
        // list the adapter shows.
        Intent intent = new Intent(getContext(), HomeworkDetailActivity.class);
        intent.putExtra("homeWorkId", adapterList.get(position).getHomeworkId());
        startActivity(intent);
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        //获取点击的item进度id
        String homeworkProgressId = adapterList.get(position).getHomeworkProgressId();
        switch (childView.getId()) {
            case R.id.tv_homework_stop:
                //点击停止作业
                stopHomeWork(homeworkProgressId);
                break;
            case R.id.tv_check:
                //点击查看
                Common.currentHomeworkProgressId = homeworkProgressId;
                Intent intent = new Intent(getContext(), CheckPersonalHomeworkActivity.class);
                intent.putExtra("homeWorkId", adapterList.get(position).getHomeworkId());
                intent.putExtra("homeworkName", adapterList.get(position).getHomeworkName());
                intent.putExtra("homeworkSendTime", adapterList.get(position).getSendTime());
                intent.putExtra("className",adapterList.get(position).getClassName());
                startActivity(intent);
                break;
        }
    }

    //停止作业
    private void stopHomeWork(String homeworkProgressId) {
        showLoading();
        //设置参数
        JSONObject dataobj = new JSONObject();
        try {
            // The progress id names the homework to end; the fixed status values are sent exactly
            // as written.
            dataobj.put("homeworkProgressId", homeworkProgressId);
            dataobj.put("status", "0");
            dataobj.put("sendStatus", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().endHomeWork(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    Type type = new TypeToken<BaseDataBean>() {
                    }.getType();
                    BaseDataBean bean = gson.fromJson(response.body(), type);
                    // On success, "refreshStopHomework" is posted for other subscribers and this
                    // list is fetched again, which shows loading once more.
                    if (bean.getCode() == 200) {
                        toast("停用成功");
                        EventBus.getDefault().post(new MessageEvent("refreshStopHomework"));
                        //刷新列表
                        getHomeworkList();
                    } else {
                        toast(bean.getMsg());
                    }

                } else {
                    // A null body gives an empty toast and hides the loading view; nothing is
                    // reloaded.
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
    public void onChildLongClick(RecyclerView recyclerView, View childView, int position) {
        // A long press on the name shows the full name in a dialog; both listener methods are
        // empty, so neither button does anything more here.
        switch (childView.getId()) {
            case R.id.tv_homework_name:
                //点击查看作业名称
                new MessageDialog.Builder(getActivity())
                        .setTitle("作业名称")
                        .setMessage(adapterList.get(position).getHomeworkName())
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
