/*
 * Lists resources for the current term, design, course and class, queried with status 1, and lets
 * the user act on each row. The list loads in initData, on pull-to-refresh, and whenever a
 * "queryResourcesList" MessageEvent arrives on the EventBus. Shared state flows through Common
 * static fields: the query reads the current ids, and the click handlers write resourceId or
 * sdResourceId before starting the next activity, passing nothing in the intent. An empty-state
 * panel is shown or hidden through setHint to match the list. The two underlined links open the
 * instructional design and resource library screens.
 */
package com.evtatra.mobileteacher.onclass.oc5_resource.fragment;

import android.text.Html;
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
import com.evtatra.mobileteacher.onclass.oc10_design.activity.OnClassInstructionalDesignActivity;
import com.evtatra.mobileteacher.onclass.oc5_resource.activity.ChooseStudentAndSendResourceActivity;
import com.evtatra.mobileteacher.onclass.oc5_resource.activity.ResourceDetailActivity;
import com.evtatra.mobileteacher.onclass.oc5_resource.activity.ResourceLibraryActivity;
import com.evtatra.mobileteacher.onclass.oc5_resource.adapter.UnSendResourceAdapter;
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

public class UnSendResourceFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnItemClickListener,
        BaseRecyclerViewAdapter.OnChildClickListener, BaseRecyclerViewAdapter.OnChildLongClickListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.tv_design)
    TextView tv_design;
    @BindView(R.id.tv_choose)
    TextView tv_choose;
    @BindView(R.id.linear_unsend)
    LinearLayout linear_unsend;

    /**
     * Created in initView, which wires its row click, its send button and its long-pressed name to
     * this fragment's listener methods.
     */
    UnSendResourceAdapter adapter;
    /**
     * Row positions from the adapter index straight into this list. That only holds because each
     * load hands the adapter the same list this field then holds.
     */
    List<ResourceListBean> adapterList = new ArrayList<>();

    Gson gson = new Gson();

    public static UnSendResourceFragment newInstance() {
        UnSendResourceFragment fragment = new UnSendResourceFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unsend_resource;
    }

    @Override
    protected void initView() {
        adapter = new UnSendResourceAdapter(getContext());
        adapter.setOnItemClickListener(this);
        adapter.setOnChildClickListener(R.id.tv_send, this);
        adapter.setOnChildLongClickListener(R.id.tv_teachplan_name, this);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                queryResourcesList();
            }
        });

    }

    @Override
    protected void initData() {

        tv_hint.setText("您当前没有待发送的资源");
        // Html.fromHtml renders the labels underlined so they read as links; taps on them go to
        // onClicked.
        tv_design.setText(Html.fromHtml("<u>  教学设计  </u>"));
        tv_choose.setText(Html.fromHtml("<u>  +资源  </u>"));

        linear_unsend.setVisibility(View.VISIBLE);

        recyclerview.setAdapter(adapter);
        adapter.setData(adapterList);

        // Shows the plain indicator first, and queryResourcesList then calls showLoading again
        // with its own text.
        showLoading();
        queryResourcesList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart can run many times in one fragment lifetime. The guard prevents registering
        // twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only in onDestroy keeps events arriving while the fragment is stopped but
        // still alive.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread because the reload touches views. Any other message text is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSelectStudent(MessageEvent messageEvent) {
        if (messageEvent.getMsg().equals("queryResourcesList")) {
            queryResourcesList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Sends the current ids as a JSON body and rebuilds the list from the reply. Every handled
     * outcome also updates the empty-state panel through setHint.
     */
    private void queryResourcesList() {
        showLoading("加载中...");

        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("termId", Common.currentTermId);
            dataobj.put("designId", Common.currentCourseBandDesignId);
            dataobj.put("courseId", Common.currentCourseId);
            dataobj.put("status", 1);
            // Common.currentCourseListBean must already be set, or this line throws before any
            // request is built.
            dataobj.put("classId", Common.currentCourseListBean.getClassId());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("liub", "dataobj) == " + dataobj.toString());
        //创建一个请求体，发送给服务端
        final RequestBody body = RequestBody.create(MediaType.parse("json/plain"), dataobj.toString());
        MyApplication.getInstance().getInterfaces().sdResourceList(body).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.e("liub", "response.body() == " + response.body());
                // A missing body is treated like an empty list: rows cleared and the empty-state
                // panel shown.
                if (response == null || response.body() == null) {

                    adapterList.clear();
                    adapter.setData(adapterList);
                    setHint(1);
                    toast("");
                    refreshLayout.finishRefresh();
                    showComplete();
                } else {

                    showComplete();
                    Type type = new TypeToken<BaseListBean<ResourceListBean>>() {
                    }.getType();
                    BaseListBean<ResourceListBean> bean = gson.fromJson(response.body(), type);

                    // Only 200 and 500 touch the list and the panel. Other codes just end the
                    // refresh and keep the previous rows.
                    int code = bean.getCode(); //200 返回正常  500 返回异常
                    switch (code) {
                        case 200:
                            if (bean.getData() == null || bean.getData().size() == 0) {

                                adapterList.clear();
                                adapter.setData(adapterList);
                                setHint(1);

                                refreshLayout.finishRefresh();
                                showComplete();

                            } else {
                                // Clears the old list object the adapter held, then points the
                                // field at the parsed list, keeping field and adapter on the same
                                // list.
                                adapterList.clear();
                                adapterList = bean.getData();
                                //刷新适配器
                                adapter.setData(adapterList);
                                setHint(0);
                                refreshLayout.finishRefresh();//结束刷新
                                showComplete();
                            }
                            break;

                        case 500:

                            adapterList.clear();
                            adapter.setData(adapterList);
                            setHint(1);

                            String thismsg = bean.getMsg();
                            toast(thismsg);
                            refreshLayout.finishRefresh();
                            showComplete();
                            break;
                        default:
                            refreshLayout.finishRefresh();
                            break;
                    }

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A failed call empties the list and shows the empty-state panel, so no stale rows
                // stay clickable.
                adapterList.clear();
                adapter.setData(adapterList);
                setHint(1);

                toast(t.getMessage());
                refreshLayout.finishRefresh();
                showComplete();
            }
        });

    }

    /**
     * A type of 0 hides the empty-state panel and any other value shows it. The null check makes
     * this do nothing when the view is not bound.
     */
    private void setHint(int type) {
        if (llNoDataBg != null) {
            if (type == 0) {
                llNoDataBg.setVisibility(View.GONE);
            } else {
                llNoDataBg.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.tv_design, R.id.tv_choose})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_design:
                startActivity(OnClassInstructionalDesignActivity.class);
                break;
            case R.id.tv_choose:
                startActivity(ResourceLibraryActivity.class);
                break;
        }
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The selected resource id travels only through Common.resourceId, set before the detail
        // activity starts.
        Common.resourceId = adapterList.get(position).getResourceId();
        startActivity(ResourceDetailActivity.class);
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        switch (childView.getId()) {

            case R.id.tv_send:
                // The send button stores the row's sd resource id in Common for the
                // student-choosing activity, rather than the resource id used for detail.
                Common.sdResourceId = adapterList.get(position).getSdResourceId();
                startActivity(ChooseStudentAndSendResourceActivity.class);
                break;

        }
    }

    @Override
    public void onChildLongClick(RecyclerView recyclerView, View childView, int position) {
        switch (childView.getId()) {

            case R.id.tv_teachplan_name:
                // A long press on the name shows the full resource name in a dialog. Both
                // listeners are empty, so neither button changes any data.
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
