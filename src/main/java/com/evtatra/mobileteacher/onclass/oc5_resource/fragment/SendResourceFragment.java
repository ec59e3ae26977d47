/*
 * Shows a pull-to-refresh list of resource progress records fetched from the server. It has two
 * query modes chosen by pageIndex. Page 0 asks for records with sendStatus 0 and status 1, using
 * IDs read from Common. Page 1 asks for status 1 records, using classId and courseId delivered by
 * a MessageEvent. The list reloads on init, on becoming visible, on pull-to-refresh, on a matching
 * event, and after an end or disable call succeeds. Click handlers copy the tapped record's IDs
 * into Common static fields before opening a screen or sending an action request.
 */
package com.evtatra.mobileteacher.onclass.oc5_resource.fragment;

import android.text.TextUtils;
import android.util.Log;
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
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.common.MyLazyFragment;
import com.evtatra.mobileteacher.onclass.oc5_resource.activity.CheckPersonalLeaveMessageActivity;
import com.evtatra.mobileteacher.onclass.oc5_resource.activity.ResourceDetailActivity;
import com.evtatra.mobileteacher.onclass.oc5_resource.activity.ResourceLibraryActivity;
import com.evtatra.mobileteacher.onclass.oc5_resource.adapter.SendResourceAdapter;
import com.evtatra.mobileteacher.onclass.oc5_resource.bean.ResourceListBean;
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

public class SendResourceFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildClickListener, BaseRecyclerViewAdapter.OnChildLongClickListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.linear_send)
    LinearLayout linear_send;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;

    SendResourceAdapter adapter;
    /**
     * Backing list that the click handlers index by adapter position. A non-empty successful load
     * replaces this reference with the server's list instead of filling it, so positions always
     * match what the adapter last received.
     */
    List<ResourceListBean> adapterList = new ArrayList<>();

    /**
     * Selects the query mode: 0 and 1 each build a different request body, and any other value
     * sends at most termId.
     */
    int pageIndex = 0;
    /**
     * Filled only by refreshSendResourceList and sent only in page-1 queries; an empty string
     * means the key is left out of the body.
     */
    String courseId = "";
    String classId = "";
    String termId = "";

    Gson gson = new Gson();

    public static SendResourceFragment newInstance() {
        return new SendResourceFragment();
    }

    /**
     * Must be called before initView runs, because initView copies the value into the adapter
     * once; later calls change only the query mode, not the adapter's copy.
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unsend_resource;
    }

    @Override
    protected void initView() {
        // Three child views get click dispatch and the name view gets long-click dispatch; any
        // other child id reaches no handler here.
        adapter = new SendResourceAdapter(getContext());
        adapter.setOnItemClickListener(this);
        adapter.setOnChildClickListener(R.id.tv_leave_meassage, this);
        adapter.setOnChildClickListener(R.id.tv_resource_end, this);
        adapter.setOnChildClickListener(R.id.tv_resource_stop, this);
        adapter.setOnChildLongClickListener(R.id.tv_teachplan_name, this);
        adapter.setPageIndex(pageIndex);
        // Fallback lookup for when view binding left recyclerview unset: the three list-area views
        // are fetched from the fragment's root view.
        if (recyclerview == null) {
            recyclerview = getView().findViewById(R.id.recyclerview);
            linear_send = getView().findViewById(R.id.linear_send);
            tv_hint = getView().findViewById(R.id.tv_hint);
        }
        // Pull-to-refresh reloads the whole list; there is no paging, so each refresh replaces
        // every row.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                sdResourceProgressList();
            }
        });
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Gives the adapter the current (initially empty) list before the first request returns,
        // so position lookups never run against an adapter with no data source.
        adapter.setData(adapterList);
        Log.e("liub", "pageIndex == " + pageIndex);
        // Page 1 swaps the empty-state hint text. Other pages keep the text from the layout and
        // show the links to the library and the 待发送 tab.
        if (pageIndex == 1) {
            tv_hint.setText("您还没有待批改的资源哦");
        } else {
            linear_send.setVisibility(View.VISIBLE);
        }
        sdResourceProgressList();
    }

    /**
     * Refetches each time the fragment becomes visible to the user, so switching back to this tab
     * shows the server's current state rather than the cached list.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            sdResourceProgressList();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times over the fragment's life; the isRegistered check keeps the
        // subscriber from being registered twice, and onDestroy reverses it once.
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

    /**
     * Runs on the main thread and ignores any event not tagged "SendResourceFragment". For a
     * match, msgLesson becomes the course id both globally and locally, msgTimeId becomes classId,
     * and msg becomes the term id that the query puts in termId. The list then reloads with those
     * values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSendResourceList(MessageEvent messageEvent) {
        if ("SendResourceFragment".equals(messageEvent.getMsgCourseName())) {
            // An event can arrive before initView has built the adapter; creating a bare one here
            // lets the load that follows call setData without a null adapter.
            if (adapter == null) {
                adapter = new SendResourceAdapter(getContext());
            }
            Common.currentCourseId = messageEvent.getMsgLesson();
            courseId = messageEvent.getMsgLesson();
            classId = messageEvent.getMsgTimeId();
            Common.currentCourseTasksCorrectTermId = messageEvent.getMsg();
            sdResourceProgressList();
        }
    }

    /**
     * tv_choose1 opens the resource library; tv_un posts a MessageEvent tagged
     * "UnSendResourceFragment" with value 0, which only a subscriber matching that tag acts on.
     */
    @OnClick({R.id.tv_choose1, R.id.tv_un})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_choose1:
                startActivity(ResourceLibraryActivity.class);
                break;
            case R.id.tv_un:
                EventBus.getDefault().post(new MessageEvent("UnSendResourceFragment", 0));
                break;
        }
    }

    /**
     * Builds the JSON query for the current pageIndex, posts it, and rebuilds the list from the
     * reply. Example for page 1 with classId "" and courseId "c1", and no term id in Common: the
     * body is {"courseId":"c1","status":1}, with classId left out because it is empty.
     */
    private void sdResourceProgressList() {
        JSONObject dataobj = new JSONObject();
        try {
            // termId is added for both pages, but only when Common holds a non-empty term id, so a
            // missing term widens the query instead of sending an empty value.
            if (!TextUtils.isEmpty(Common.currentCourseTasksCorrectTermId)) {
                dataobj.put("termId", Common.currentCourseTasksCorrectTermId);
            }
            if (pageIndex == 0) {
                dataobj.put("designId", Common.currentCourseBandDesignId);
                dataobj.put("courseId", Common.currentCourseId);
                dataobj.put("sendStatus", 0);
                dataobj.put("status", 1);
                // Page 0 reads the class id from Common.currentCourseListBean, so that bean must
                // already be set when a page-0 fragment loads.
                dataobj.put("classId", Common.currentCourseListBean.getClassId());
            } else if (pageIndex == 1) {
                if (!TextUtils.isEmpty(classId)) {
                    dataobj.put("classId", classId);
                }
                if (!TextUtils.isEmpty(courseId)) {
                    dataobj.put("courseId", courseId);
                }
                dataobj.put("status", 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("liub", "dataobj) == " + dataobj);
        // The body is the JSON object's string form; the response body comes back as a raw String
        // and is parsed by Gson in the callback.
        MyApplication.getInstance().getInterfaces().sdResourceProgressList(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.e("liub", "response.code() == " + response.code());
                Log.e("liub", "response.body() == " + response.body());
                // A missing body takes the else branch below, which empties the list and shows the
                // no-data background just as a network failure does.
                if (response != null && response.body() != null) {
                    showComplete();
                    Type type = new TypeToken<BaseListBean<ResourceListBean>>() {
                    }.getType();
                    // The reply is parsed as a BaseListBean of ResourceListBean, whose code, msg
                    // and data fields drive the branches that follow.
                    BaseListBean<ResourceListBean> baseListBean = gson.fromJson(response.body(), type);
                    int code = baseListBean.getCode();
                    // Only codes 200 and 500 update the list. Any other code only hides the
                    // loading state and stops the refresh animation.
                    if (code == 200) {
                        // A success with null or zero rows still clears the list, so rows from an
                        // earlier load are not left on screen.
                        if (baseListBean.getData() == null || baseListBean.getData().size() == 0) {
                            adapterList.clear();
                            adapter.setData(adapterList);
                            if (llNoDataBg != null) {
                                llNoDataBg.setVisibility(View.VISIBLE);
                            }
                            refreshLayout.finishRefresh();
                            showComplete();
                        } else {
                            // Clearing first also empties the old list object the adapter was
                            // holding, before the server's list takes its place as adapterList.
                            adapterList.clear();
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
                    // A null body: clear the rows, show the no-data background and toast an empty
                    // message.
                    adapterList.clear();
                    adapter.setData(adapterList);
                    llNoDataBg.setVisibility(View.VISIBLE);
                    toast("");
                    refreshLayout.finishRefresh();
                    showComplete();
                }
            }

            // Network or conversion failure: rows are cleared and the throwable's message is
            // toasted, then the refresh animation and loading state are stopped.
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

    /**
     * The detail screen is started with no extras, so the record it should show is passed only
     * through Common.resourceId.
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        Common.resourceId = adapterList.get(position).getResourceId();
        startActivity(ResourceDetailActivity.class);
    }

    /**
     * All three IDs of the tapped row are copied into Common before dispatch, because the end and
     * disable requests read Common.resourceProgressId rather than their position argument.
     */
    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        Common.resourceId = adapterList.get(position).getResourceId();
        Common.resourceProgressId = adapterList.get(position).getResourceProgressId();
        Common.classId = adapterList.get(position).getClassId();
        switch (childView.getId()) {
            //查看学生留言
            case R.id.tv_leave_meassage:
                startActivity(CheckPersonalLeaveMessageActivity.class);
                break;
            //资源结束
            case R.id.tv_resource_end:
                endSdResourceEnd(position);
                break;
            //资源停用
            case R.id.tv_resource_stop:
                updateSdResourcePDStatus(position);
                break;
        }
    }

    private void endSdResourceEnd(int position){
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("resourceProgressId",Common.resourceProgressId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("liub", "dataobj) == " + dataobj);
        MyApplication.getInstance().getInterfaces().endSdResourceEnd(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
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
                        toast("结束成功");
                        sdResourceProgressList();
                    } else if (code == 500) {
                        toast(baseListBean.getMsg());
                        showComplete();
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
     * Sends resourceProgressId with operationType "DISABLE" and whetherGroup 0 to the status
     * endpoint. Success reloads the list, so the disabled record drops out of this status-1
     * query's results.
     */
    private void updateSdResourcePDStatus(int position){
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("resourceProgressId",Common.resourceProgressId);
            dataobj.put("operationType","DISABLE");
            dataobj.put("whetherGroup",0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("liub", "dataobj) == " + dataobj);
        MyApplication.getInstance().getInterfaces().updateSdResourcePDStatus(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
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
                        toast("停用成功");
                        sdResourceProgressList();
                    } else if (code == 500) {
                        toast(baseListBean.getMsg());
                        showComplete();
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
     * Long-pressing the name shows the full resource name in a dialog; both listener methods are
     * empty, so the dialog does nothing beyond displaying it.
     */
    @Override
    public void onChildLongClick(RecyclerView recyclerView, View childView, int position) {
        switch (childView.getId()) {
            case R.id.tv_teachplan_name:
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
