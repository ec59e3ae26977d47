/*
 * Shows the resources attached to the instructional design held in the static
 * Common.instructionalDesignBean, in a pull-to-refresh list. getResourceListFromInstructionDesign
 * is the single loader. initData, a pull, an EventBus MessageEvent of "refresh" or
 * "refreshResource", and a successful disable or delete all call it, and its callback writes
 * adapterList, the adapter and the empty view. Tapping a row opens resource details, tapping the
 * action text opens a confirm dialog that deletes or disables the resource, and long-pressing the
 * name shows it in a dialog. The EventBus subscription lasts from onStart to onDestroy.
 */
package com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.fragment;

import android.view.View;
import android.widget.LinearLayout;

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
import com.evtatra.mobileteacher.onclass.oc5_resource.activity.ResourceDetailActivity;
import com.evtatra.mobileteacher.ui.dialog.MessageDialog;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.adapter.InstructionalDesignResourceAdapter;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.bean.ResourceBean;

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
 * 教案资源
 */
public class InstructionalDesignResourceFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildClickListener, BaseRecyclerViewAdapter.OnChildLongClickListener {

    InstructionalDesignResourceAdapter adapter;//适配器
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;
    /**
     * Backing list for the adapter, which the click handlers index by adapter position, so it must
     * be the same list the adapter was last given. The loader replaces the reference when data
     * arrives and clears it in place otherwise.
     */
    List<ResourceBean> adapterList = new ArrayList<>();//适配器数据集合
    //解析泛型带集合相关json的类
    Gson gson = new Gson();
    //刷新控件
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    public static InstructionalDesignResourceFragment newInstance() {
        return new InstructionalDesignResourceFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_instructional_design_resource;
    }

    @Override
    protected void initView() {
        //创建适配器
        adapter = new InstructionalDesignResourceAdapter(getContext());
        // Child listeners are keyed by view id, so only taps on tv_deal_with_resource reach
        // onChildClick and only long presses on tv_resource_name reach onChildLongClick.
        adapter.setOnItemClickListener(this);
        adapter.setOnChildClickListener(R.id.tv_deal_with_resource, this);
        adapter.setOnChildLongClickListener(R.id.tv_resource_name, this);
        //刷新控件刷新事件监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新本教案下的资源
                getResourceListFromInstructionDesign();
            }
        });
    }

    @Override
    protected void initData() {

        //给RecyclerView设置适配器
        recyclerview.setAdapter(adapter);
        //获取本教案下的所有资源
        getResourceListFromInstructionDesign();
    }

    @Override
    public void onStart() {
        super.onStart();

        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * Runs on the main thread because the loader's callback changes views. Both recognised
     * messages lead to the same reload, and any other message is ignored. The adapter is created
     * if still null because the callback calls setData on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshResourceList(MessageEvent messageEvent) {
        if (messageEvent.getMsg().equals("refresh")) {
            if (adapter == null) {
                adapter = new InstructionalDesignResourceAdapter(getContext());
            }
            //资源添加成功后，重新请求网络，刷新本教案下的所有资源
            getResourceListFromInstructionDesign();
        } else if (messageEvent.getMsg().equals("refreshResource")) {//资源被停用或删除后，刷新页面
            if (adapter == null) {
                adapter = new InstructionalDesignResourceAdapter(getContext());
            }
            getResourceListFromInstructionDesign();
        }
    }

    //根据教案id，获取本教案下的所有资源
    private void getResourceListFromInstructionDesign() {

        // The body carries only designId. If put throws, the stack trace is printed and the
        // request is still sent with an empty object.
        JSONObject dataobj = new JSONObject();
        try {
            //教案id
            dataobj.put("designId", Common.instructionalDesignBean.getDesignId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryResourceListByDesignId(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {

                    //解析数据
                    Type type = new TypeToken<BaseListBean<ResourceBean>>() {
                    }.getType();

                    // The TypeToken keeps the ResourceBean element type, which a plain class
                    // argument would lose to erasure.
                    BaseListBean<ResourceBean> bean = gson.fromJson(response.body(), type);

                    //判断是哪种状态码
                    int code = bean.getCode();
                    // Only 200 and 500 update the page. Any other code leaves the list and the
                    // empty view as they were, and only closes the refresh indicator.
                    if (code == 200) {
                        //获取数据成功
                        if (bean.getData() == null || bean.getData().size() == 0) {
                            // Clearing in place, rather than replacing, keeps adapterList and the
                            // adapter on one empty list. The empty view is then shown.
                            adapterList.clear();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.VISIBLE);
                            refreshLayout.finishRefresh();
                            showComplete();
                        } else {
                            // The parsed list becomes the new backing list, so later clicks read
                            // exactly the rows the adapter received.
                            adapterList = bean.getData();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.GONE);
                            refreshLayout.finishRefresh();
                            showComplete();
                        }
                    } else if (code == 500) {
                        // A 500 is handled like no data: the list is emptied, the empty view is
                        // shown and the server's message is toasted.
                        adapterList.clear();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.VISIBLE);
                        toast(bean.getMsg());
                        refreshLayout.finishRefresh();
                        showComplete();
                    } else {
                        refreshLayout.finishRefresh();
                        showComplete();
                    }


                } else {
                    // With no response body the current rows stay, and only the refresh and
                    // loading states are closed.
                    refreshLayout.finishRefresh();
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                //请求失败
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
     * Common.resourceId is written before the launch, and this call passes nothing else, so that
     * shared field carries the chosen resource.
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        //赋值resourceId
        Common.resourceId = adapterList.get(position).getResourceId();
        //跳转界面
        startActivity(ResourceDetailActivity.class);
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        // The row's bean is taken before the switch and then passed to operateResource.
        final ResourceBean bean = adapterList.get(position);
        switch (childView.getId()) {
            case R.id.tv_deal_with_resource:
                //处理资源
                operateResource(bean);
                break;
        }
    }

    /**
     * whetherSend picks the action: 0 offers delete, 1 offers disable, and any other value shows
     * no dialog. Both actions send getSdResourceId, not the getResourceId used to open details.
     * Nothing is sent until the user confirms.
     */
    private void operateResource(final ResourceBean bean) {
        switch (bean.getWhetherSend()) {
            case 0:
                //删除资源弹窗
                new MessageDialog.Builder(getActivity())
                        .setTitle("删除资源")
                        .setMessage(bean.getResourceName())
                        // 确定按钮文本
                        .setConfirm("删除")
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {

                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                //删除资源
                                deleteResource(bean.getSdResourceId());
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        })
                        .show();
                break;
            case 1:
                //停用资源弹窗
                new MessageDialog.Builder(getActivity())
                        .setTitle("停用资源")
                        .setMessage(bean.getResourceName())
                        // 确定按钮文本
                        .setConfirm("停用")
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {

                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                //停用资源
                                disableResource(bean.getSdResourceId());
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
                break;
        }
    }

    //停用资源
    private void disableResource(String sdResourceId) {
        // Shows the loading state. Every response and failure path below calls showComplete to
        // close it.
        showLoading();
        JSONObject dataobj = new JSONObject();
        // Body fields are sdResourceId, status as the string "0", oneOrTwo and sdPlanId. The last
        // two come from static Common state, so they must be set before this runs.
        try {
            //资源id
            dataobj.put("sdResourceId", sdResourceId);
            //本次操作是停用资源
            dataobj.put("status", "0");
            //是第一次上课还是第二次上课
            dataobj.put("oneOrTwo", Common.oneOrTwo);
            //计划id
            dataobj.put("sdPlanId", Common.instructionalDesignBean.getSdPlanId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().disableResourceBySdResourceId(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                if (response != null && response.body() != null) {
                    //请求出来后，首先关闭showLoading和showEmpty
                    showComplete();

                    //解析数据
                    Type type = new TypeToken<BaseDataBean>() {
                    }.getType();
                    BaseDataBean bean = gson.fromJson(response.body(), type);

                    //判断是哪种状态码
                    int code = bean.getCode();
                    // On 200 the list is reloaded from the server to show the change. Any other
                    // code toasts the server's message and keeps the current rows.
                    if (code == 200) {
                        toast("停用成功");
                        //停用成功后，刷新本教案下的资源
                        getResourceListFromInstructionDesign();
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
                //请求失败
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    //删除资源
    private void deleteResource(String sdResourceId) {
        // Same flow as disableResource, and the body has the same fields except status. The
        // endpoint alone marks this as a delete.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            //资源id
            dataobj.put("sdResourceId", sdResourceId);
            //是第一次上课还是第二次上课
            dataobj.put("oneOrTwo", Common.oneOrTwo);
            //计划id
            dataobj.put("sdPlanId", Common.instructionalDesignBean.getSdPlanId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().deleteResourceBySdResourceId(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                if (response != null && response.body() != null) {
                    //请求出来后，首先关闭showLoading和showEmpty
                    showComplete();

                    //解析数据
                    Type type = new TypeToken<BaseDataBean>() {
                    }.getType();
                    BaseDataBean bean = gson.fromJson(response.body(), type);

                    //判断是哪种状态码
                    int code = bean.getCode();
                    // On success the reload from the server drops the deleted row, and adapterList
                    // is not edited locally.
                    if (code == 200) {
                        toast("删除成功");
                        //删除成功后，刷新本教案下的资源
                        getResourceListFromInstructionDesign();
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
                //请求失败
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    /**
     * RecyclerView 子 View 长按事件回调
     *
     * @param recyclerView RecyclerView 对象
     * @param childView    被点击的 View 对象
     * @param position     被点击的 View 对应的 Item 位置
     */
    @Override
    public void onChildLongClick(RecyclerView recyclerView, View childView, int position) {
        // Shows the full name of the long-pressed row. Both listener methods are empty, so neither
        // button triggers any action.
        switch (childView.getId()) {
            case R.id.tv_resource_name:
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, matching the guarded register in onStart.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
