/*
 * Lists the homework attached to the current instructional design, identified by
 * Common.instructionalDesignBean, and lets the user delete or disable an item after a confirmation
 * dialog. The list reloads on first load, on pull-to-refresh, on the EventBus messages "refresh"
 * and "refreshHomework", and after each successful delete or disable. Every load outcome stops the
 * refresh spinner, ends the loading state and shows or hides the empty placeholder. The fragment
 * registers with EventBus in onStart and unregisters in onDestroy, so it stays subscribed while
 * stopped. Tapping a row opens its detail, and a long press on the name shows the full name in a
 * dialog.
 */
package com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.fragment;

import android.content.Intent;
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
import com.evtatra.mobileteacher.onclass.oc7_homework.activity.HomeworkDetailActivity;
import com.evtatra.mobileteacher.onclass.oc7_homework.bean.HomeworkBean;
import com.evtatra.mobileteacher.ui.dialog.MessageDialog;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.adapter.InstructionalDesignHomeworkAdapter;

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
 * 教学设计课堂作业
 */
public class InstructionalDesignHomeWorkFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildClickListener, BaseRecyclerViewAdapter.OnChildLongClickListener {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Placeholder made visible whenever a load ends with no rows or fails, and hidden only when
     * rows arrive.
     */
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;
    InstructionalDesignHomeworkAdapter adapter;
    /**
     * Rows backing the adapter, read by position in every click handler. A successful load
     * replaces it with the server list. Empty and failed loads clear it in place and pass it back
     * to the adapter.
     */
    List<HomeworkBean> adapterList = new ArrayList<>();

    public static InstructionalDesignHomeWorkFragment newInstance() {
        return new InstructionalDesignHomeWorkFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_instructional_design_homework;
    }

    Gson gson = new Gson();

    @Override
    protected void initView() {
        adapter = new InstructionalDesignHomeworkAdapter(getContext());
        adapter.setOnItemClickListener(this);
        // Only these child ids report clicks to this fragment. The handlers still check the id
        // before acting.
        adapter.setOnChildClickListener(R.id.tv_deal_with_homework, this);
        adapter.setOnChildLongClickListener(R.id.tv_homework_name, this);
        // A pull reloads the whole list. Every branch of the load calls finishRefresh, so the
        // spinner always stops.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getHomeworkListFromInstructionDesign();
            }
        });
    }

    @Override
    protected void initData() {
        recyclerview.setAdapter(adapter);
        getHomeworkListFromInstructionDesign();
    }

    /**
     * onStart runs each time the fragment becomes visible, and registering an already registered
     * subscriber makes EventBus throw. The isRegistered check prevents that.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * MAIN mode delivers on the UI thread, so the load may touch views. Both accepted messages
     * trigger the same reload, and other messages are ignored. An adapter is created if none
     * exists yet, so setData in the load has a target.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshResourceList(MessageEvent messageEvent) {
        if (messageEvent.getMsg().equals("refresh")) {
            if (adapter == null) {
                adapter = new InstructionalDesignHomeworkAdapter(getContext());
            }
            getHomeworkListFromInstructionDesign();
        } else if (messageEvent.getMsg().equals("refreshHomework")) {
            if (adapter == null) {
                adapter = new InstructionalDesignHomeworkAdapter(getContext());
            }
            getHomeworkListFromInstructionDesign();
        }
    }


    /**
     * Sends {"designId": …} taken from the shared Common.instructionalDesignBean.
     */
    private void getHomeworkListFromInstructionDesign() {
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("designId", Common.instructionalDesignBean.getDesignId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyApplication.getInstance().getInterfaces().queryHomeworkListByDesignId(
                RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())
        ).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A 200 reply with rows shows them and hides the placeholder. A 200 reply with no
                // rows, or a 500 reply, clears the list and shows the placeholder, and 500 also
                // shows the server message.
                if (response != null && response.body() != null) {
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
                            return;
                        }
                        adapterList = bean.getData();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.GONE);
                        refreshLayout.finishRefresh();
                        showComplete();
                    } else if (code == 500) {
                        adapterList.clear();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.VISIBLE);
                        refreshLayout.finishRefresh();
                        toast(bean.getMsg());
                        showComplete();
                    } else {
                        // Any other code, or a null response or body, reuses the onFailure path
                        // with a null throwable. onFailure never reads the throwable, so both
                        // paths end in the same cleared state.
                        onFailure(call, null);
                    }
                } else {
                    onFailure(call, null);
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
        // The detail screen receives only the row's homeworkId, under the "homeWorkId" extra.
        intent.putExtra("homeWorkId", adapterList.get(position).getHomeworkId());
        startActivity(intent);
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        // Looked up before the id check, so position must index adapterList even for unhandled
        // children.
        HomeworkBean bean = adapterList.get(position);
        if (childView.getId() == R.id.tv_deal_with_homework) {
            operateResource(bean);
        }
    }

    private void operateResource(HomeworkBean bean) {
        // The row's whetherSend value picks the dialog. Confirming sends the request with the
        // row's sdHomeworkId, and cancelling does nothing. A value of 2, or any value outside 0 to
        // 2, matches no action.
        int whetherSend = bean.getWhetherSend();
        switch (whetherSend) {
            //0表示删除
            case 0:
                new MessageDialog.Builder(getActivity())
                        .setTitle("删除作业")
                        .setMessage(bean.getHomeworkName())
                        // 确定按钮文本
                        .setConfirm("删除")
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // The bean is captured by the listener, so the id comes from the
                                // row that was clicked when the dialog opened.
                                deleteHomework(bean.getSdHomeworkId());
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        })
                        .show();
                break;
            //1表示停用
            case 1:
                new MessageDialog.Builder(getActivity())
                        .setTitle("停用作业")
                        .setMessage(bean.getHomeworkName())
                        // 确定按钮文本
                        .setConfirm("停用")
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                disableHomework(bean.getSdHomeworkId());
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        })
                        .show();
                break;
            case 2:
                break;

        }
    }

    /**
     * Shows the loading state, then posts sdHomeworkId, status "0" as a string, Common.oneOrTwo
     * and the design's sdPlanId. A 200 reply reloads the list so the row shows its new state.
     * Other codes only show the server message.
     */
    private void disableHomework(String sdHomeworkId) {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("sdHomeworkId", sdHomeworkId);
            dataobj.put("status", "0");
            dataobj.put("oneOrTwo", Common.oneOrTwo);
            dataobj.put("sdPlanId", Common.instructionalDesignBean.getSdPlanId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyApplication.getInstance().getInterfaces().disableHomeworkBySdHomeworkId(
                RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())
        ).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    // The loading state ends before parsing, so it ends on both the success and
                    // the error-code branch.
                    showComplete();
                    Type getTypeToken = new TypeToken<BaseDataBean>() {
                    }.getType();
                    BaseDataBean bean = gson.fromJson(response.body(), getTypeToken);
                    if (bean.getCode() == 200) {
                        toast("停用成功");
                        getHomeworkListFromInstructionDesign();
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
                // A network failure ends the loading state without a message.
                showComplete();
            }
        });
    }

    /**
     * Same request shape and flow as disableHomework, without the status field. A 200 reply
     * reloads the list so the deleted row disappears.
     */
    private void deleteHomework(String sdHomeworkId) {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("sdHomeworkId", sdHomeworkId);
            dataobj.put("sdPlanId", Common.instructionalDesignBean.getSdPlanId());
            dataobj.put("oneOrTwo", Common.oneOrTwo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyApplication.getInstance().getInterfaces().deleteHomeworkBySdResourceId(
                RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())
        ).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    Type getTypeToken = new TypeToken<BaseDataBean>() {
                    }.getType();
                    BaseDataBean bean = gson.fromJson(response.body(), getTypeToken);
                    if (bean.getCode() == 200) {
                        toast("删除成功");
                        //更新列表
                        getHomeworkListFromInstructionDesign();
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
                // Shows the failure's message from Retrofit before ending the loading state.
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    /**
     * Pairs with the registration in onStart. Events received while the fragment is stopped still
     * trigger reloads.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onChildLongClick(RecyclerView recyclerView, View childView, int position) {
        // Only a long press on the name shows the dialog, so a name that is cut off in the row can
        // be read in full. Both buttons' handlers do nothing.
        if (childView.getId() == R.id.tv_homework_name) {
            new MessageDialog.Builder(getActivity())
                    .setTitle("作业名称")
                    .setMessage(adapterList.get(position).getHomeworkName())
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
        }
    }
}
