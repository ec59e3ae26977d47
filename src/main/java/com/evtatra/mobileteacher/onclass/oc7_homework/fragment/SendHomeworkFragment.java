/*
 * Lists the homework already sent (queryType "0") for the design, term and class held in Common,
 * and drives actions on each entry. Tapping a row opens its detail. The row's check, end and stop
 * buttons either open the submission screen or send a status change, and a long press on the name
 * shows it in a dialog. getHomeworkList is the single loader: it runs from initData, on
 * pull-to-refresh, after a successful end or stop, and on a "refreshSendHomework" MessageEvent,
 * and each result replaces adapterList. Before opening the check screen it writes
 * Common.currentHomeworkProgressId, which GiveMarkHomeworkPersonalFragment reads for its student
 * query.
 */
package com.evtatra.mobileteacher.onclass.oc7_homework.fragment;

import android.content.Intent;
import android.view.View;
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
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.common.MyLazyFragment;
import com.evtatra.mobileteacher.onclass.oc7_homework.activity.CheckPersonalHomeworkActivity;
import com.evtatra.mobileteacher.onclass.oc7_homework.activity.HomeworkDetailActivity;
import com.evtatra.mobileteacher.onclass.oc7_homework.activity.OnClassHomeworkLibraryActivity;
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
 * 已发送作业列表
 */

public class SendHomeworkFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildClickListener, BaseRecyclerViewAdapter.OnChildLongClickListener {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.linear_send)
    LinearLayout linear_send;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;

    SendHomeworkAdapter adapter;
    /**
     * Holds the rows the adapter shows. The item, child and long-click handlers look entries up by
     * adapter position here, so it is reassigned together with each setData call.
     */
    List<HomeworkBean> adapterList = new ArrayList<>();
    Gson gson = new Gson();

    public static SendHomeworkFragment newInstance() {
        return new SendHomeworkFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Guarded because onStart repeats on each return to the foreground and EventBus refuses a
        // duplicate register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unsend_homework;
    }

    @Override
    protected void initView() {
        adapter = new SendHomeworkAdapter(getContext());
        // A pull simply reruns getHomeworkList, whose callbacks end the refresh animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getHomeworkList();
            }
        });

        adapter.setOnItemClickListener(this);//RecyclerView Item单击事件监听
        // These ids all route to onChildClick, which tells them apart by view id; tv_homework_name
        // goes to the long-click handler instead.
        adapter.setOnChildClickListener(R.id.tv_check, this);//查看作业
        adapter.setOnChildClickListener(R.id.tv_homework_end, this);//结束作业
        adapter.setOnChildClickListener(R.id.tv_homework_stop, this);//停用作业
        adapter.setOnChildLongClickListener(R.id.tv_homework_name, this);//长按查看作业名称
    }

    @Override
    protected void initData() {
        // The send area is shown and the empty-state hint text is set before the first load.
        // llNoDataBg visibility is then driven by the load results.
        linear_send.setVisibility(View.VISIBLE);
        adapter.setData(adapterList);
        tv_hint.setText("您还没有已发送的作业哦");

        recyclerview.setAdapter(adapter);

        //获取已布置的作业
        getHomeworkList();
    }

    //查询已布置的作业
    private void getHomeworkList() {
        // Every callback path below calls showComplete to hide this loading indicator again.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("designId", Common.currentCourseBandDesignId);//课程班 /教学设计ID
            dataobj.put("queryType", "0");//0 已发送
            dataobj.put("termId", Common.currentTermId);//学期ID
            // Common.currentCourseListBean must already be set, because getClassId is called on it
            // directly.
            dataobj.put("classId", Common.currentCourseListBean.getClassId());//班级ID
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyApplication.getInstance().getInterfaces().queryHomeworkListByQueryType(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null && response.body() != null) {
                            Type type = new TypeToken<BaseListBean<HomeworkBean>>() {
                            }.getType();
                            // The anonymous TypeToken subclass captures
                            // BaseListBean<HomeworkBean>, so Gson builds HomeworkBean elements.
                            BaseListBean<HomeworkBean> bean = gson.fromJson(response.body(), type);
                            int code = bean.getCode();
                            if (code == 200) {
                                // A 200 with null or empty data clears the rows and shows the
                                // no-data background. A non-empty list replaces adapterList and
                                // hides that background.
                                if (bean.getData() == null || bean.getData().size() == 0) {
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
                            } else {
                                // Any non-200 code clears the rows, shows the empty background and
                                // shows the server message, so earlier homework does not stay
                                // listed after an error reply.
                                adapterList.clear();
                                adapter.setData(adapterList);
                                llNoDataBg.setVisibility(View.VISIBLE);
                                refreshLayout.finishRefresh();
                                toast(bean.getMsg());
                                showComplete();
                            }
                        } else {
                            // A missing body leaves the current rows and background untouched;
                            // only the refresh and loading indicators are stopped.
                            refreshLayout.finishRefresh();
                            showComplete();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // A network failure shows the empty state with no message.
                        adapterList.clear();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.VISIBLE);
                        refreshLayout.finishRefresh();
                        showComplete();
                    }
                });
    }


    //item单击事件监听
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        Intent intent = new Intent(getContext(), HomeworkDetailActivity.class);
        // Only the homework id goes to the detail screen, under the key "homeWorkId".
        intent.putExtra("homeWorkId", adapterList.get(position).getHomeworkId());
        startActivity(intent);
    }

    //item上控件的单击事件监听[查看作业  结束 停用]
    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        // Read up front because the check, end and stop actions all need the tapped row's progress
        // id.
        String homeworkProgressId = adapterList.get(position).getHomeworkProgressId();
        switch (childView.getId()) {
            case R.id.tv_check:         //查看作业
                // Must be set before startActivity, because GiveMarkHomeworkPersonalFragment reads
                // this shared static field, not an Intent extra, when it queries students.
                Common.currentHomeworkProgressId = homeworkProgressId;//赋值当前的作业进度id
                Intent intent = new Intent(getContext(), CheckPersonalHomeworkActivity.class);
                intent.putExtra("homeWorkId", adapterList.get(position).getHomeworkId());
                intent.putExtra("homeworkName", adapterList.get(position).getHomeworkName());
                intent.putExtra("homeworkSendTime", adapterList.get(position).getSendTime());
                intent.putExtra("className", adapterList.get(position).getClassName());
                startActivity(intent);
                break;

            case R.id.tv_homework_end:  //结束作业
                endHomeWork(homeworkProgressId);
                break;
            case R.id.tv_homework_stop: //停用作业
                stopHomeWork(homeworkProgressId);
                break;

            default:
                break;
        }
    }


    //停用作业
    private void stopHomeWork(String homeworkProgressId) {
        // Stop and end call the same endHomeWork endpoint and differ only in their flags: stop
        // sends status "0" and sendStatus "0", while end sends "1" and "1".
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("homeworkProgressId", homeworkProgressId);//作业进度Id
            dataobj.put("status", "0");//发布状态0 已停用 1 未停用
            dataobj.put("sendStatus", "0");//发布状态1 结束 0 未结束
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyApplication.getInstance().getInterfaces().endHomeWork(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null && response.body() != null) {
                            // The indicator is hidden as soon as a body arrives; on success,
                            // getHomeworkList shows it again for the reload.
                            showComplete();
                            Type type = new TypeToken<BaseDataBean>() {
                            }.getType();
                            BaseDataBean bean = gson.fromJson(response.body(), type);
                            int code = bean.getCode();
                            if (code == 200) {
                                toast("停用成功");
                                // Subscribers to "refreshStopHomework" are notified first, then
                                // this list reloads from the server.
                                EventBus.getDefault().post(new MessageEvent("refreshStopHomework"));
                                getHomeworkList();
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
                        // The throwable's message becomes the toast text.
                        toast(t.getMessage());
                        showComplete();
                    }
                });
    }

    //结束作业
    private void endHomeWork(String homeworkProgressId) {
        // Same request shape as stopHomeWork, with both flags set to "1".
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("homeworkProgressId", homeworkProgressId);//作业进度Id
            dataobj.put("status", "1");//发布状态0 已停用 1 未停用
            dataobj.put("sendStatus", "1");//发布状态1 结束 0 未结束
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyApplication.getInstance().getInterfaces().endHomeWork(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null && response.body() != null) {
                            showComplete();
                            Type type = new TypeToken<BaseDataBean>() {
                            }.getType();
                            BaseDataBean bean = gson.fromJson(response.body(), type);
                            int code = bean.getCode();
                            if (code == 200) {
                                toast("结束成功");
                                // Mirrors the stop path but posts "refreshEndHomework" before
                                // reloading.
                                EventBus.getDefault().post(new MessageEvent("refreshEndHomework"));
                                getHomeworkList();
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
     * ButterKnife binds clicks on these two views to this method, and the switch separates them by
     * id.
     */
    @OnClick({R.id.tv_choose1, R.id.tv_un})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_choose1:   //选择作业
                startActivity(OnClassHomeworkLibraryActivity.class);//跳转至作业选择页面
                break;

            case R.id.tv_un:        //切换未发
                // Rather than navigating itself, the fragment posts an "UnSendHomeWorkFragment"
                // event carrying 0 and leaves the switch to whichever subscriber handles it.
                EventBus.getDefault().post(new MessageEvent("UnSendHomeWorkFragment", 0));
                break;

            default:
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSendHomeworkList(MessageEvent messageEvent) {
        // Only "refreshSendHomework" triggers a reload; other messages on the bus are ignored.
        if (messageEvent.getMsg().equals("refreshSendHomework")) {
            // Creates an adapter if the event comes before initView, so the load callbacks'
            // setData calls have one.
            if (adapter == null) {
                adapter = new SendHomeworkAdapter(getContext());
            }
            getHomeworkList();
        }
    }

    //要小心使用EventBus反注册,当反注册完成后，其他方法中不能再使用EventBus
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here, not in onStop, keeps refresh events arriving while the fragment is
        // stopped but not yet destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //item上控件的长按事件监听
    @Override
    public void onChildLongClick(RecyclerView recyclerView, View childView, int position) {
        switch (childView.getId()) {
            case R.id.tv_homework_name://作业名称长按事件
                // The confirm and cancel callbacks are empty, so the dialog only displays the full
                // homework name of the pressed row.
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
            default:

                break;
        }
    }
}
