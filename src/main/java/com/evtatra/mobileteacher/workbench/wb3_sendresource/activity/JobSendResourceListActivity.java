/*
 * Shows a two-level list, where groups come from one server call with an empty JSON body and each
 * group's children come from a second call made when the group is opened. Actions on child rows do
 * not call this class directly: they arrive as RefreshEvent objects on EventBus, and
 * refreshSelectStudent dispatches them by their type string. Opening the leave-message or detail
 * screen first copies the tapped child's ids into static Common fields. Ending or disabling a
 * child posts its resourceProgressId and, on code 200, reloads only that child's group. The
 * adapterList field is the single model read by the adapter, the group-click handler and every
 * request builder.
 */
package com.evtatra.mobileteacher.workbench.wb3_sendresource.activity;

import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.base.BaseDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.onclass.oc5_resource.activity.CheckPersonalLeaveMessageActivity;
import com.evtatra.mobileteacher.onclass.oc5_resource.activity.ResourceDetailActivity;
import com.evtatra.mobileteacher.onclass.oc5_resource.bean.RefreshEvent;
import com.evtatra.mobileteacher.onclass.oc5_resource.bean.ResourceListBean;
import com.evtatra.mobileteacher.ui.dialog.MessageDialog;
import com.evtatra.mobileteacher.workbench.wb3_sendresource.JobSendResourceListAdapter;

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

public class JobSendResourceListActivity extends MyActivity implements ExpandableListView.OnGroupClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.elv)
    ExpandableListView elv;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    JobSendResourceListAdapter adapter;
    /**
     * Holds the groups shown by the adapter, and each group's child list once it has been fetched.
     * Event indexes and group-click positions are resolved against whatever list this field holds
     * at that moment, and a full reload swaps in a new list.
     */
    List<ResourceListBean> adapterList = new ArrayList<>();

    /**
     * The last event received, kept so that the end and disable requests, and their callbacks, can
     * find the target group and child again after the event handler has returned.
     */
    RefreshEvent refreshEvent;

    /**
     * One Gson instance is reused for parsing every response in this screen.
     */
    Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_send_resource_list;
    }

    @Override
    protected void initView() {
        // The adapter is created here, before the initData request runs, because every response
        // handler calls adapter.setData.
        elv.setOnGroupClickListener(this);
        adapter = new JobSendResourceListAdapter();
        elv.setAdapter(adapter);

        // Pulling down reruns the same full group request as the first load, and each outcome of
        // that request ends with finishRefresh so the spinner stops.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                sdResourceProgressListGroupCourse();
            }
        });
    }

    @Override
    protected void initData() {
        sdResourceProgressListGroupCourse();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run again after the screen returns from the background. The guard stops a
        // second register call, which EventBus rejects for a subscriber that is already
        // registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here, rather than in onStop, keeps events flowing while a screen opened
        // from this one is in front.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The MAIN thread mode lets this handler touch views, show dialogs and start activities
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSelectStudent(RefreshEvent refreshEvent) {
        this.refreshEvent = refreshEvent;
        if (refreshEvent.getType().equals("tv_leave_meassage")) {//个人留言
            // The event's indexes pick group, then child. For example, groupIndex 1 and childIndex
            // 0 read adapterList.get(1).getChildList().get(0), so that group's children must
            // already have been fetched.
            Common.resourceId = adapterList.get(refreshEvent.getGroupIndex()).getChildList().get(refreshEvent.getChildIndex()).getResourceId();
            Common.resourceProgressId = adapterList.get(refreshEvent.getGroupIndex()).getChildList().get(refreshEvent.getChildIndex()).getResourceProgressId();
            Common.classId = adapterList.get(refreshEvent.getGroupIndex()).getChildList().get(refreshEvent.getChildIndex()).getClassId();
            // All three shared Common fields are written before the screen is started, so they
            // hold this child's values when it opens.
            startActivity(CheckPersonalLeaveMessageActivity.class);
        } else if (refreshEvent.getType().equals("rl_send_resource_bg")) {//查看资源详情
            Common.resourceId = adapterList.get(refreshEvent.getGroupIndex()).getChildList().get(refreshEvent.getChildIndex()).getResourceId();
            // Only resourceId is updated here, and the other shared Common fields keep whatever
            // values they already had.
            startActivity(ResourceDetailActivity.class);
        } else if (refreshEvent.getType().equals("tv_resource_end")) {//结束
            // The end and disable requests take no arguments; they read the indexes from the
            // refreshEvent field stored above.
            endSdResourceEnd();
        } else if (refreshEvent.getType().equals("tv_resource_stop")) { //停用
            updateSdResourcePDStatus();
        } else if (refreshEvent.getType().equals("finish")) {
            // A "finish" event reloads the whole group list, which replaces adapterList with a new
            // list.
            sdResourceProgressListGroupCourse();
        } else if (refreshEvent.getType().equals("longClickResource")) {
            //资源名称
            new MessageDialog.Builder(getActivity())
                    .setTitle("资源名称")
                    .setMessage(refreshEvent.getName())
                    // 确定按钮文本
                    .setConfirm(getString(R.string.common_confirm))
                    .setCancel(getString(R.string.common_cancel))
                    .setListener(new MessageDialog.OnListener() {

                        // Both callbacks are empty, so the dialog only displays the long-pressed
                        // item's name.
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


    private void sdResourceProgressListGroupCourse() {
        // The request body is an empty JSON object, so the server gets no filter from this screen.
        showLoading();
        JSONObject dataobj = new JSONObject();
        Log.e("jobres", "dataobj) == " + dataobj);
        //创建call对象
        MyApplication.getInstance().getInterfaces().sdResourceProgressListGroupCourse(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.e("jobres", "response.code() == " + response.code());
                Log.e("jobres", "response.body() == " + response.body());
                // A missing body is treated like an empty result: the shown list is emptied and
                // the refresh spinner is stopped.
                if (response == null || response.body() == null) {
                    adapterList.clear();
                    adapter.setData(adapterList);
                    refreshLayout.finishRefresh();
                    toast("");
                    showComplete();
                    return;
                }
                //请求成功
                showComplete();
                Type type = new TypeToken<BaseListBean<ResourceListBean>>() {
                }.getType();
                BaseListBean<ResourceListBean> bean = gson.fromJson(response.body(), type);
                int code = bean.getCode();
                // Code 200 with no data and code 500 both end with an empty list, and code 500
                // also toasts the server's message.
                if (code == 200) {
                    if (bean.getData() == null || bean.getData().size() == 0) {
                        adapterList.clear();
                        adapter.setData(adapterList);
                        refreshLayout.finishRefresh();
                        showComplete();
                    } else {
                        adapterList.clear();
                        // The list is replaced, not refilled. The clear above only empties the old
                        // list, and the adapter gets the new reference. Codes other than 200 and
                        // 500 leave the list and the adapter as they were.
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
                    // For any other code, such as 300, only the spinner stops. The old groups stay
                    // on screen and no message is shown.
                    refreshLayout.finishRefresh();
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network or parsing failure empties the list and toasts the exception message.
                adapterList.clear();
                adapter.setData(adapterList);
                refreshLayout.finishRefresh();
                //请求错误  给用户提示
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
        // Each group keeps its own open flag. First click on closed group 2: flag set, children of
        // group 2 requested. Second click: flag cleared, no request. Third click: the children are
        // requested again.
        if (!adapterList.get(i).isOpen()) {
            adapterList.get(i).setOpen(true);
            sdResourceProgressListGroupCourseView(i);
        } else {
            adapterList.get(i).setOpen(false);
        }
        // Returning false leaves the click unconsumed, so the list view still runs its own expand
        // or collapse for the group.
        return false;
    }

    @OnClick({R.id.iv_back, R.id.tv_choose_course_task})
    public void onClicked(View view) {
        // The back icon closes this screen, and the course-task entry opens the course choice
        // screen on top of it.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_choose_course_task://选择课程任务
                startActivity(JobSendResourceChooseCourseActivity.class);
                break;
        }
    }


    /**
     * Fetches the children of group i. The request is keyed by that group's createDate and
     * courseId, and the result is stored into the group that sat at index i when the request was
     * sent.
     */
    private void sdResourceProgressListGroupCourseView(int i) {
        ResourceListBean bean = adapterList.get(i);
        // A final copy of the same reference is needed so the anonymous callback can write into
        // this group object.
        final ResourceListBean group = bean;
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            // If building the body throws, the exception is only printed and the request is still
            // sent with whatever keys were added.
            dataobj.put("createDate", bean.getCreateDate());
            dataobj.put("courseId", bean.getCourseId());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        Log.e("jobres", "dataobj) == " + dataobj);
        //创建call对象
        MyApplication.getInstance().getInterfaces().sdResourceProgressListGroupCourseView(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.e("jobres", "response.code() == " + response.code());
                Log.e("jobres", "response.body() == " + response.body());
                // Starts as an empty list, so every failing or empty outcome still leaves the
                // group with a non-null child list for later event indexing.
                List<ResourceListBean> childList = new ArrayList<>();
                if (response == null || response.body() == null) {
                    group.setChildList(childList);
                    adapter.setData(adapterList);
                    adapter.setData(adapterList);
                    toast("");
                    showComplete();
                    return;
                }
                //请求成功
                showComplete();
                Type type = new TypeToken<BaseListBean<ResourceListBean>>() {
                }.getType();
                BaseListBean<ResourceListBean> bean = gson.fromJson(response.body(), type);
                int code = bean.getCode();
                // Code 200 with data stores the server list as the group's children. For any code
                // other than 200 or 500, the group's children are left unchanged.
                if (code == 200) {
                    if (bean.getData() == null || bean.getData().size() == 0) {
                        group.setChildList(childList);
                        adapter.setData(adapterList);
                        showComplete();
                    } else {
                        childList = bean.getData();
                        group.setChildList(childList);
                        adapter.setData(adapterList);
                        showComplete();
                    }
                } else if (code == 500) {
                    group.setChildList(childList);
                    adapter.setData(adapterList);
                    toast(bean.getMsg());
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A failed child request leaves only this group without children.
                group.setChildList(new ArrayList<ResourceListBean>());
                adapter.setData(adapterList);
                //请求错误  给用户提示
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    private void endSdResourceEnd() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            // Requires a loaded child at the stored indexes. For groupIndex 0 and childIndex 2,
            // the first group must hold at least three children.
            dataobj.put("resourceProgressId", adapterList.get(refreshEvent.getGroupIndex()).getChildList().get(refreshEvent.getChildIndex()).getResourceProgressId());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        Log.e("jobres", "dataobj) == " + dataobj);
        //创建call对象
        MyApplication.getInstance().getInterfaces().endSdResourceEnd(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.e("jobres", "response.code() == " + response.code());
                Log.e("jobres", "response.body() == " + response.body());
                if (response == null || response.body() == null) {
                    toast("");
                    showComplete();
                    return;
                }
                //请求成功
                showComplete();
                Type type = new TypeToken<BaseListBean<ResourceListBean>>() {
                }.getType();
                BaseListBean<ResourceListBean> bean = gson.fromJson(response.body(), type);
                int code = bean.getCode();
                // After a successful end, only the affected group's children are fetched again, so
                // the row shows its new state without reloading every group.
                if (code == 200) {
                    showComplete();
                    toast("资源结束成功");
                    // The index is read from the field when the response arrives. If another event
                    // came in meanwhile, the newer event's group is the one reloaded.
                    sdResourceProgressListGroupCourseView(refreshEvent.getGroupIndex());
                } else if (code == 500) {
                    toast(bean.getMsg());
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                //请求错误  给用户提示
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    private void updateSdResourcePDStatus() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("resourceProgressId", adapterList.get(refreshEvent.getGroupIndex()).getChildList().get(refreshEvent.getChildIndex()).getResourceProgressId());
            // The operation type and the whetherGroup value are fixed, so this request always acts
            // on the single child found through the stored indexes.
            dataobj.put("operationType", "DISABLE");
            dataobj.put("whetherGroup", 0);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        Log.e("jobres", "dataobj) == " + dataobj);
        //创建call对象
        MyApplication.getInstance().getInterfaces().updateSdResourcePDStatus(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.e("jobres", "response.code() == " + response.code());
                Log.e("jobres", "response.body() == " + response.body());
                if (response == null || response.body() == null) {
                    toast("");
                    showComplete();
                    return;
                }
                //请求成功
                showComplete();
                Type type = new TypeToken<BaseListBean<ResourceListBean>>() {
                }.getType();
                BaseListBean<ResourceListBean> bean = gson.fromJson(response.body(), type);
                int code = bean.getCode();
                if (code == 200) {
                    showComplete();
                    toast("资源停用成功");
                    // Like the end request, a successful disable refetches the children of the
                    // event's group.
                    sdResourceProgressListGroupCourseView(refreshEvent.getGroupIndex());
                } else if (code == 500) {
                    toast(bean.getMsg());
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                //请求错误  给用户提示
                toast(t.getMessage());
                showComplete();
            }
        });
    }

}
