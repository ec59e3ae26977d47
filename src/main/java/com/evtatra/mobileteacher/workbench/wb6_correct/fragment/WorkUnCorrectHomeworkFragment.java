/*
 * Shows the teacher's list of homework still awaiting correction and lets them act on each entry.
 * getHomeworkList posts the user, course, class and term ids to the server and fills
 * SendHomeworkAdapter with the result; it runs on first load, on pull-to-refresh, each time the
 * fragment becomes visible, and on a "refreshCorrectHomework" EventBus message that first updates
 * the filters. Row taps open the detail screen, child buttons open the check screen or post an end
 * or pause status change that reloads the list on success, and a long press shows the full name.
 * adapterList backs both the adapter and every position-based click handler. The EventBus
 * subscription lives from onStart to onDestroy.
 */
package com.evtatra.mobileteacher.workbench.wb6_correct.fragment;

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
import com.evtatra.mobileteacher.onclass.oc7_homework.adapter.SendHomeworkAdapter;
import com.evtatra.mobileteacher.onclass.oc7_homework.bean.HomeworkBean;
import com.evtatra.mobileteacher.ui.dialog.MessageDialog;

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
 * Implements the adapter's item, child and child long-click interfaces, so initView passes the
 * fragment itself as every listener.
 */
public class WorkUnCorrectHomeworkFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnItemClickListener,
    BaseRecyclerViewAdapter.OnChildClickListener, BaseRecyclerViewAdapter.OnChildLongClickListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;
    @BindView(R.id.linear_send)
    LinearLayout linear_send;
    SendHomeworkAdapter adapter;
    /**
     * Each load clears or replaces this list and then hands it to adapter.setData, so an adapter
     * position is also an index into this list.
     */
    List<HomeworkBean> adapterList = new ArrayList<HomeworkBean>();
    Gson gson = new Gson();
    /**
     * courseId and classId start empty and change only in refreshSendHomeworkList, so any load
     * before that event sends empty strings for both.
     */
    String courseId="";
    String classId="";
    String termId;

    /**
     * Takes no arguments: the course, class and term filters arrive later through the EventBus
     * message.
     */
    public static WorkUnCorrectHomeworkFragment newInstance() {
        return new WorkUnCorrectHomeworkFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times in the fragment's life, and EventBus throws if an object that
        // is already registered registers again, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unsend_resource;
    }

    @Override
    protected void initView() {
        // The adapter is built here but only attached to the RecyclerView in initData.
        adapter=new SendHomeworkAdapter(getContext());
        adapter.setOnItemClickListener(this);
        // Child clicks reach onChildClick only for the ids registered here, and those ids must
        // match its switch cases.
        adapter.setOnChildClickListener(R.id.tv_check,this);
        adapter.setOnChildClickListener(R.id.tv_homework_end,this);
        adapter.setOnChildClickListener(R.id.tv_homework_stop,this);
        adapter.setOnChildLongClickListener(R.id.tv_homework_name,this);
        // Pull-to-refresh re-runs the same query; every callback path in getHomeworkList calls
        // finishRefresh, so the spinner always stops.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getHomeworkList();
            }
        });
    }

    @Override
    protected void initData() {
        // Text for the empty-state view that is shown whenever llNoDataBg is made visible.
        tv_hint.setText("您还没有待批改的作业哦");
        recyclerview.setAdapter(adapter);
        getHomeworkList();
    }

    /**
     * Builds a JSON body from the current filters and enqueues it with Retrofit, whose callbacks
     * run on the main thread on Android. For example, a code 200 reply with three items replaces
     * the list and hides the empty view. A code 200 reply with no items, a non-200 code, a missing
     * body or a network failure all clear the list and show the empty view. Only the non-200 case
     * also toasts the server message.
     */
    private void getHomeworkList() {
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("userId", Common.currentUserId);
            dataobj.put("courseId", courseId);
            dataobj.put("classId", classId);
            // The term comes from static Common state, which refreshSendHomeworkList overwrites,
            // and not from an instance field.
            dataobj.put("termId", Common.currentCourseTasksCorrectTermId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryUnCorrectHomework(
                RequestBody.create(
                        MediaType.parse("json/plain")
                        , dataobj.toString())
        ).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // When the body is null, the empty state is shown and the refresh is finished.
                if (response != null && response.body() != null) {
                    showComplete();
                    // A TypeToken is needed because Gson cannot see the generic HomeworkBean
                    // element type through erasure; without it the items would not be parsed as
                    // HomeworkBean objects.
                    Type type = new TypeToken<BaseListBean<HomeworkBean>>() {
                    }.getType();
                    BaseListBean<HomeworkBean> bean = gson.fromJson(response.body(), type);
                    int code = bean.getCode();
                    if (code == 200) {
                        if (bean.getData() == null || bean.getData().size() == 0) {
                            adapterList.clear();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.VISIBLE);
                            refreshLayout.finishRefresh();
                            showComplete();
                        } else {
                            // The server's list becomes the backing list, so later clear() calls
                            // empty that same list object.
                            adapterList = bean.getData();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.GONE);
                            refreshLayout.finishRefresh();
                            showComplete();
                        }
                    } else {
                        adapterList.clear();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.VISIBLE);
                        toast(bean.getMsg());
                        refreshLayout.finishRefresh();
                        showComplete();
                    }
                } else {
                    adapterList.clear();
                    adapter.setData(adapterList);
                    llNoDataBg.setVisibility(View.VISIBLE);
                    refreshLayout.finishRefresh();
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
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
        Intent intent = new Intent(getContext(), HomeworkDetailActivity.class);
        intent.putExtra("homeWorkId", adapterList.get(position).getHomeworkId());
        startActivity(intent);
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        // Read once because both the end and pause actions send this progress id.
        String homeworkProgressId = adapterList.get(position).getHomeworkProgressId();
        switch (childView.getId()) {
            case R.id.tv_check://查看作业，全部
                // The progress id is written to shared static state in Common before the check
                // screen starts, in addition to the extras below.
                Common.currentHomeworkProgressId = homeworkProgressId;
                Intent intent = new Intent(getContext(), CheckPersonalHomeworkActivity.class);
                intent.putExtra("homeWorkId", adapterList.get(position).getHomeworkId());
                intent.putExtra("homeworkName", adapterList.get(position).getHomeworkName());
                intent.putExtra("homeworkSendTime", adapterList.get(position).getSendTime());
                intent.putExtra("className", adapterList.get(position).getClassName());
                startActivity(intent);
                break;
            case R.id.tv_homework_end://结束
                endHomeWork(homeworkProgressId);
                break;
            case R.id.tv_homework_stop://暂停发布
                stopHomeWork(homeworkProgressId);
                break;
        }
    }

    //暂停作业
    private void stopHomeWork(String homeworkProgressId) {
        // Every callback branch calls showComplete, so this loading state always ends, even on
        // failure.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("homeworkProgressId", homeworkProgressId);
            dataobj.put("status", "0");
            dataobj.put("sendStatus", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().endHomeWork(
                RequestBody.create(
                        MediaType.parse("json/plain")
                        , dataobj.toString()
                )
        ).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    Type type = new TypeToken<BaseDataBean>() {
                    }.getType();
                    BaseDataBean bean = gson.fromJson(response.body(), type);
                    if (bean.getCode() == 200) {
                        toast("停用成功");
                        getHomeworkList();//重新加载列表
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

    //结束作业
    private void endHomeWork(String homeworkProgressId) {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("homeworkProgressId", homeworkProgressId);
            dataobj.put("status", "1");
            dataobj.put("sendStatus", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().endHomeWork(
                RequestBody.create(
                        MediaType.parse("json/plain")
                        , dataobj.toString()
                )
        ).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    Type type = new TypeToken<BaseDataBean>() {
                    }.getType();
                    BaseDataBean bean = gson.fromJson(response.body(), type);
                    if (bean.getCode() == 200) {
                        toast("结束成功");
                        getHomeworkList();//重新加载列表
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
     * Runs on the main thread because of ThreadMode.MAIN, so it can start a load that touches the
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSendHomeworkList(MessageEvent messageEvent) {
        // Only messages whose course-name field equals "refreshCorrectHomework" are handled; all
        // others are ignored.
        if (messageEvent.getMsgCourseName().equals("refreshCorrectHomework")) {
            if (adapter == null) {
                adapter = new SendHomeworkAdapter(getContext());
            }
            // The fields map as follows: msgLesson becomes courseId, msgTimeId becomes classId,
            // and msg becomes the shared correction term id. For example, a message with lesson
            // "c1", time id "k2" and msg "t3" makes the next query send courseId "c1", classId
            // "k2" and termId "t3".
            courseId = messageEvent.getMsgLesson();
            classId = messageEvent.getMsgTimeId();
            Common.currentCourseTasksCorrectTermId= messageEvent.getMsg();
            getHomeworkList();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads every time the fragment becomes visible to the user, for example when it is
        // paged into view.
        if (isVisibleToUser) {
            getHomeworkList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onStart, so events stop reaching this fragment once it is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onChildLongClick(RecyclerView recyclerView, View childView, int position) {
        // Only the name child is registered for long clicks; the dialog shows the full homework
        // name for this position.
        if(childView.getId()==R.id.tv_homework_name){
            new MessageDialog.Builder(getActivity())
                    .setTitle("作业名称")
                    .setMessage(adapterList.get(position).getHomeworkName())
                    // 确定按钮文本
                    .setConfirm(getString(R.string.common_confirm))
                    .setCancel(getString(R.string.common_cancel))
                    .setListener(new MessageDialog.OnListener() {
                        // Both dialog handlers are empty, so confirm and cancel change no state.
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
}
