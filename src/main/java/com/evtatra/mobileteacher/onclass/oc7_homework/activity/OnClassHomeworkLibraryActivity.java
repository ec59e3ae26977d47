/*
 * Shows a homework library filtered by a knowledge-point tree, and lets the user assign a homework
 * from it. initData attaches the homework list adapter and loads the tree for the current course.
 * Every level-3 point in that response is preselected into nodeList and used for the first
 * homework query. In the side drawer, confirm rebuilds nodeList from the checked level-3 nodes and
 * queries again, reset reloads the tree with its default selection, and pull-to-refresh repeats
 * the query with the current nodeList. Tapping a row opens its detail screen, the send button
 * assigns it and then closes the screen, and a long press shows its full name in a dialog.
 */
package com.evtatra.mobileteacher.onclass.oc7_homework.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.multilevel.treelist.Node;
import com.multilevel.treelist.TreeRecyclerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.onclass.oc5_resource.adapter.SimpleTreeRecyclerAdapter;
import com.evtatra.mobileteacher.onclass.oc7_homework.adapter.OnClassHomeWorkLibraryAdapter;
import com.evtatra.mobileteacher.onclass.oc7_homework.bean.HomeworkBean;
import com.evtatra.mobileteacher.ui.dialog.MessageDialog;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.bean.KnowledgePointBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own item, child-click and child-long-click listener; initView registers it on the
 * homework adapter, and each callback maps the clicked position into adapterList.
 */
public class OnClassHomeworkLibraryActivity extends MyActivity implements BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildClickListener,
        BaseRecyclerViewAdapter.OnChildLongClickListener {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.knowledgePointRecyclerView)
    RecyclerView mTree;
    @BindView(R.id.main_drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.main_left_drawer_layout)
    LinearLayout main_left_drawer_layout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.main_content_frame_parent)
    LinearLayout mainContentFrameParent;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.btn_confirm)
    AppCompatButton btnConfirm;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;

    /**
     * Stays null until a tree request returns, so the confirm handler must check it before reading
     * nodes. Only the non-empty success branch also attaches it to mTree; the other branches build
     * it without attaching it.
     */
    private TreeRecyclerAdapter mAdapter;
    /**
     * Flat list of tree nodes that the tree adapter nests by parent id. It is cleared and refilled
     * only when a tree response has data, so empty, error and failed responses keep the previous
     * nodes.
     */
    List<Node> mDatas = new ArrayList<>();
    OnClassHomeWorkLibraryAdapter adapter;
    /**
     * Backing list for the homework adapter, so adapter positions index into it. A successful
     * query replaces the reference with the response list, so a later clear() empties that list.
     */
    List<HomeworkBean> adapterList = new ArrayList<>();
    Gson gson = new Gson();
    /**
     * Level-3 points that the homework query filters on; the default selection, confirm and
     * pull-to-refresh all read or rewrite this one list.
     */
    List<KnowledgePointBean> nodeList = new ArrayList<>(); //选中知识点的集合

    @Override
    protected int getLayoutId() {
        return R.layout.activity_onclass_homework_library;
    }


    @Override
    protected void initView() {
        // The tree's adapter is only set later, from a network callback, so the layout manager is
        // attached up front.
        mTree.setLayoutManager(new LinearLayoutManager(this));
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            // The right title button toggles the knowledge-point drawer open or closed.
            @Override
            public void onRightClick(View v) {
                if (drawerLayout.isDrawerOpen(main_left_drawer_layout)) {
                    drawerLayout.closeDrawer(main_left_drawer_layout);
                } else {
                    drawerLayout.openDrawer(main_left_drawer_layout);
                }
            }
        });

        adapter = new OnClassHomeWorkLibraryAdapter(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnChildClickListener(R.id.tv_send_homework, this);//给子view添加监听器，如果不做这一步 接口的实现类就是空的，就不会有回调方法
        adapter.setOnChildLongClickListener(R.id.tv_homework_name, this);//给子view添加监听器，如果不做这一步 接口的实现类就是空的，就不会有回调方法

        // Refresh reuses whatever nodeList holds; before the tree has loaded it is empty and the
        // request carries an empty nodeIds array.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getQuestionList(nodeList);
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter is attached empty; the first homework query is started from inside the tree
        // callback, not from here.
        recyclerview.setAdapter(adapter);
        getKnowledgePoint();
    }

    private void getKnowledgePoint() { //获取树型知识点
        showLoading();

        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("courseId", Common.currentCourseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is the JSON object's text sent as a raw request body; the response is read as a
        // String and parsed with Gson below.
        MyApplication.getInstance().getInterfaces().getKnowledgePointByCourseId(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // A missing response body skips parsing and only builds an empty-state
                        // tree adapter.
                        if (response != null && response.body() != null) {
                            showComplete();
                            Type type = new TypeToken<BaseListBean<KnowledgePointBean>>() {
                            }.getType();
                            BaseListBean<KnowledgePointBean> bean = gson.fromJson(response.body(), type);
                            int code = bean.getCode();
                            if (code == 200) {
                                if (bean.getData() != null && bean.getData().size() != 0) {
                                    List<KnowledgePointBean> pointBeans = bean.getData();
                                    mDatas.clear();
                                    nodeList.clear();
                                    // For example, a point with level 3 and a null parent id
                                    // becomes Node(id, "", name, point) and is also added to
                                    // nodeList. Points at other levels only go into the tree.
                                    for (int i = 0; i < pointBeans.size(); i++) {
                                        KnowledgePointBean point = pointBeans.get(i);
                                        String pointId = point.getNodeId();
                                        String pointParentId = "";
                                        if (point.getParentId() != null) {
                                            pointParentId = point.getParentId();
                                        }
                                        String pointName = point.getNodeName();
                                        if (point.getNodeLevel() == 3){
                                            nodeList.add(point);//默认选中全部三级知识点
                                        }
                                        mDatas.add(new Node(pointId, pointParentId, pointName, point));
                                    }
                                    // The homework query is started before the tree adapter
                                    // exists; the two do not depend on each other, because the
                                    // query takes nodeList directly.
                                    getQuestionList(nodeList);//默认按全部知识点查询作业

                                    mAdapter = new SimpleTreeRecyclerAdapter(mTree, OnClassHomeworkLibraryActivity.this,
                                            mDatas, 1, R.mipmap.tree_down, R.mipmap.tree_right);
                                    mTree.setAdapter(mAdapter);

                                } else {
                                    mAdapter = new SimpleTreeRecyclerAdapter(mTree, OnClassHomeworkLibraryActivity.this,
                                            mDatas, 1, R.mipmap.tree_down, R.mipmap.tree_right);
                                    toast("没找到知识树");
                                }

                            } else if (code == 500) {
                                mAdapter = new SimpleTreeRecyclerAdapter(mTree, OnClassHomeworkLibraryActivity.this,
                                        mDatas, 1, R.mipmap.tree_down, R.mipmap.tree_right);
                            }
                        } else {
                            mAdapter = new SimpleTreeRecyclerAdapter(mTree, OnClassHomeworkLibraryActivity.this,
                                    mDatas, 1, R.mipmap.tree_down, R.mipmap.tree_right);
                            showComplete();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        mAdapter = new SimpleTreeRecyclerAdapter(mTree, OnClassHomeworkLibraryActivity.this,
                                mDatas, 0, R.mipmap.tree_down, R.mipmap.tree_right);
                        showComplete();
                    }
                });
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) { //跳转到作业详情
        Intent intent = new Intent(OnClassHomeworkLibraryActivity.this, HomeworkDetailActivity.class);
        intent.putExtra("homeWorkId", adapterList.get(position).getHomeworkId());
        startActivity(intent);
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) { //布置作业
        // Only tv_send_homework is registered as a click child in initView, so it is the only case
        // handled.
        switch (childView.getId()) {
            case R.id.tv_send_homework:
                insertHomeWork(adapterList.get(position));
                break;
        }
    }

    /**
     * The request is built from the global Common state plus the chosen homework id.
     * Common.currentCourseListBean must be non-null, because its getSdPlanId() is called directly.
     */
    private void insertHomeWork(HomeworkBean homeworkBean) { //布置作业
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("designId", Common.currentCourseBandDesignId);
            dataobj.put("homeworkId", homeworkBean.getHomeworkId());
            dataobj.put("courseId", Common.currentCourseId);
            dataobj.put("termId", Common.currentTermId);
            dataobj.put("userId", Common.currentUserId);
            dataobj.put("sdPlanId", Common.currentCourseListBean.getSdPlanId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().inserHomeWorkIntoInstrucetionDesign(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null && response.body() != null) {
                            showComplete();
                            Type type = new TypeToken<BaseDataBean>() {
                            }.getType();
                            BaseDataBean bean = gson.fromJson(response.body(), type);
                            // finish() only schedules closing the screen, so the EventBus post
                            // after it still runs and tells the assignment screen to reload.
                            if (bean.getCode() == 200) {
                                toast("添加成功");
                                finish();
                                EventBus.getDefault().post(new MessageEvent("refreshUnsendHomework"));//刷新作业布置界面
                            } else {
                                toast(bean.getMsg());
                            }
                        } else {
                            // With no response body, an empty toast is shown and loading is ended.
                            toast("");
                            showComplete();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        showComplete();
                    }
                });
    }

    /**
     * ButterKnife binds this handler to the reset text and the confirm button in the drawer.
     */
    @OnClick({R.id.tv_reset, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reset: //重置
                // Reset reloads the tree from the server. That rebuilds the nodes, drops the
                // user's checks, refills nodeList with every level-3 point and queries again.
                getKnowledgePoint();
                break;
            case R.id.btn_confirm: //确定
                // Pressing confirm before any tree response has arrived does nothing.
                if (mAdapter == null)
                    break;
                nodeList.clear();
                List<Node> allNodes = mAdapter.getAllNodes();
                // Only nodes that are checked and at level 3 are kept. For example, a checked
                // level-2 node together with two checked level-3 nodes gives a nodeList of just
                // those two level-3 entries.
                for (int i = 0; i < allNodes.size(); i++) {
                    Node node = allNodes.get(i);
                    if (node.isChecked()) {
                        KnowledgePointBean bean = (KnowledgePointBean) node.bean;
                        if (bean.getNodeLevel() == 3) {
                            nodeList.add(bean);
                        }
                    } else {
                        continue;
                    }
                }
                // nodeList is never null, so only the size check matters here. An empty selection
                // shows a toast and keeps the current homework list.
                if (nodeList != null && nodeList.size() != 0)
                    getQuestionList(nodeList);
                else
                    toast("还没选择知识点");
                break;
        }
    }

    /**
     * The parameter shadows the field, and every caller passes the field itself. Node ids go into
     * nodeIds in list order, and the remaining values are sent as fixed strings.
     */
    private void getQuestionList(List<KnowledgePointBean> nodeList) {
        showLoading();
        JSONObject dataobj = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < nodeList.size(); i++) {
                jsonArray.put(nodeList.get(i).getNodeId());
            }
            dataobj.put("nodeIds", jsonArray);
            dataobj.put("useType", "1");
            dataobj.put("isFree", "0");
            dataobj.put("userId", Common.currentUserId); //老师的id
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryHomeWorkFromHomeWorkLibrary(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Every branch below ends with finishRefresh and showComplete, so both the
                        // pull-to-refresh spinner and the loading view are cleared whatever the
                        // outcome.
                        if (response != null && response.body() != null) {
                            Type type = new TypeToken<BaseListBean<HomeworkBean>>() {
                            }.getType();
                            BaseListBean<HomeworkBean> bean = gson.fromJson(response.body(), type);
                            int code = bean.getCode();
                            if (code == 200) {
                                if (bean.getData() != null && bean.getData().size() != 0) {
                                    adapterList = bean.getData();
                                    adapter.setData(adapterList);
                                    llNoDataBg.setVisibility(View.GONE);
                                    // The drawer closes only when results come back; an empty or
                                    // failed result leaves it as it was so the selection can be
                                    // changed.
                                    drawerLayout.closeDrawer(main_left_drawer_layout);
                                    refreshLayout.finishRefresh();
                                    showComplete();
                                } else {
                                    // An empty result clears the list and shows the no-data
                                    // background.
                                    adapterList.clear();
                                    adapter.setData(adapterList);
                                    llNoDataBg.setVisibility(View.VISIBLE);
                                    refreshLayout.finishRefresh();
                                    showComplete();
                                }
                            } else if (code == 500) {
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
                            showComplete();
                            refreshLayout.finishRefresh();
                            toast("");
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // A network failure empties the list, shows the no-data background and
                        // toasts the throwable's message.
                        adapterList.clear();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.VISIBLE);
                        toast(t.getMessage());
                        refreshLayout.finishRefresh();
                        showComplete();
                    }
                });
    }

    @Override
    public void onChildLongClick(RecyclerView recyclerView, View childView, int position) { //长按作业名称 弹出dialog
        switch (childView.getId()) {
            case R.id.tv_homework_name: //作业名称

                // getActivity() supplies the context for the dialog builder, and the message text
                // is taken from adapterList at the pressed position.
                new MessageDialog.Builder(getActivity())
                        // 标题可以不用填写
                        .setTitle("作业名称")
                        // 内容必须要填写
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
                break;
        }
    }
}
