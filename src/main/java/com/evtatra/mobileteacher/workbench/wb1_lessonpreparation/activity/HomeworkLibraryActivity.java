/*
 * Lets the user tick level-3 knowledge points in a tree inside a side drawer, lists the homework
 * linked to the ticked points, and adds a chosen homework to the current instructional design.
 * Each tree load, at start and on reset, rebuilds the tree nodes and pre-ticks the points whose
 * oldNodeId the server sets to "check". It then fetches homework for those points straight away.
 * Confirm and pull-to-refresh run the same list request with the shared nodeList, and the mark
 * argument decides whether the drawer closes afterwards. Row clicks index into adapterList, which
 * holds the rows the adapter shows. A successful insert finishes the screen and posts an EventBus
 * event carrying the design id.
 */
package com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.activity;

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
import com.evtatra.mobileteacher.onclass.oc10_design.bean.InstructionalDesignBean;
import com.evtatra.mobileteacher.onclass.oc5_resource.adapter.SimpleTreeRecyclerAdapter;
import com.evtatra.mobileteacher.onclass.oc7_homework.bean.HomeworkBean;
import com.evtatra.mobileteacher.ui.dialog.MessageDialog;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.adapter.HomeWorkLibraryAdapter;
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

public class HomeworkLibraryActivity extends MyActivity implements BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildClickListener, BaseRecyclerViewAdapter.OnChildLongClickListener {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.main_left_drawer_layout)
    LinearLayout main_left_drawer_layout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.main_drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.btn_confirm)
    AppCompatButton btnConfirm;
    @BindView(R.id.knowledgePointRecyclerView)
    RecyclerView mTree;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.main_content_frame_parent)
    LinearLayout mainContentFrameParent;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;

    /**
     * List adapter for homework rows; its child-click and long-click callbacks pass positions that
     * are looked up in adapterList.
     */
    HomeWorkLibraryAdapter adapter;
    /**
     * Tree adapter for the knowledge-point drawer; it stays null until a tree load returns a
     * non-empty list, which is why confirm checks it first.
     */
    private TreeRecyclerAdapter mAdapter;
    InstructionalDesignBean instructionalDesignBean;
    /**
     * Node ids of level-3 points sent with every list request, including pull-to-refresh. It is
     * reset when the tree reloads and when confirm rebuilds it from the ticked tree nodes.
     */
    List<KnowledgePointBean> nodeList = new ArrayList<>();
    /**
     * Level-3 points the server marked with oldNodeId "check" at the last tree load; used only for
     * the automatic list request that follows that load.
     */
    List<KnowledgePointBean> oldNodeList = new ArrayList<>();
    /**
     * Tree nodes from the last successful load, one per point in server order; a point with a null
     * parentId gets "" as its parent id.
     */
    List<Node> mDatas = new ArrayList<>();
    /**
     * Rows currently shown by adapter; onChildClick and onChildLongClick index into it, so it must
     * stay the same list that was passed to setData.
     */
    List<HomeworkBean> adapterList = new ArrayList<>();
    Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homework_library;
    }

    @Override
    protected void initView() {
        mTree.setLayoutManager(new LinearLayoutManager(this));
        instructionalDesignBean = (InstructionalDesignBean) getIntent().getSerializableExtra("instructionDesignBean");
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            // The right title-bar action toggles the knowledge-point drawer open or closed.
            @Override
            public void onRightClick(View v) {
                if (drawerLayout.isDrawerOpen(main_left_drawer_layout)) {
                    drawerLayout.closeDrawer(main_left_drawer_layout);
                } else {
                    drawerLayout.openDrawer(main_left_drawer_layout);
                }
            }
        });
        adapter = new HomeWorkLibraryAdapter(this);

        adapter.setOnItemClickListener(this);
        adapter.setOnChildClickListener(R.id.tv_insert_homework, this);
        adapter.setOnChildLongClickListener(R.id.tv_homework_name, this);
        // Pull-to-refresh repeats the request with the current nodeList and an empty mark, so the
        // drawer is neither opened nor closed.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getQuestionList("", nodeList);
            }
        });
    }

    @Override
    protected void initData() {
        recyclerview.setAdapter(adapter);
        // The first load uses the confirm mark, so the drawer is closed when the first list
        // request ends.
        getKnowledgePoint("确定");
    }

    /**
     * Loads the knowledge tree for Common.currentSdPlanId and Common.currentCourseId, rebuilds
     * mDatas and the tree adapter, and resets both selection lists to the level-3 points the
     * server has ticked. It then fetches homework for those points. mark is passed on to
     * getQuestionList, where only "确定" closes the drawer.
     */
    private void getKnowledgePoint(String mark) {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("planId", Common.currentSdPlanId);
            dataobj.put("courseId", Common.currentCourseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryKnowledgePointBySdPlanId(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // showComplete runs before parsing, so the loading state ends for every code; a
                // code other than 200 or 500 gets no further message.
                if (response != null && response.body() != null) {
                    showComplete();
                    Type type = new TypeToken<BaseListBean<KnowledgePointBean>>() {
                    }.getType();
                    BaseListBean<KnowledgePointBean> bean = gson.fromJson(response.body(), type);
                    int code = bean.getCode();
                    if (code == 200) {
                        if (bean.getData() != null && bean.getData().size() != 0) {
                            List<KnowledgePointBean> pointBeans = bean.getData();
                            // The three lists are cleared together, so a reset throws away local
                            // ticks and goes back to the server's selection.
                            mDatas.clear();
                            nodeList.clear();
                            oldNodeList.clear();
                            for (int i = 0; i < pointBeans.size(); i++) {
                                KnowledgePointBean point = pointBeans.get(i);
                                String pointId = point.getNodeId();
                                String pointParentId;
                                if (point.getParentId() != null) {
                                    pointParentId = point.getParentId();
                                } else {
                                    pointParentId = "";
                                }
                                String pointName = point.getNodeName();
                                Node node = new Node(pointId, pointParentId, pointName, point);
                                // Only level-3 points can be pre-ticked: a point is ticked when
                                // oldNodeId is exactly "check", and a null oldNodeId leaves it
                                // unticked.
                                if (point.getNodeLevel() == 3) {
                                    if (point.getOldNodeId() != null) {
                                        if (point.getOldNodeId().equals("check")) {
                                            node.setChecked(true);
                                            oldNodeList.add(point);
                                            nodeList.add(point);
                                        }
                                    }
                                }
                                mDatas.add(node);
                            }
                            // The tree adapter is built over mDatas, so the checked flags set
                            // above are what the drawer first shows.
                            mAdapter = new SimpleTreeRecyclerAdapter(mTree, HomeworkLibraryActivity.this, mDatas, 1, R.mipmap.tree_down,
                                    R.mipmap.tree_right);

                            // 第一次进入页面拿到之前选中的数据就去请求数据
                            getQuestionList(mark, oldNodeList);
                            mTree.setAdapter(mAdapter);
                        } else {
                            // An empty tree keeps the earlier tree, selections and homework list,
                            // because nothing was cleared on this branch.
                            toast("没找到知识树");
                        }
                    } else if (code == 500) {
                        toast(bean.getMsg());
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

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

    }

    /**
     * Reset reloads the tree with mark "重置", so the drawer stays open while local ticks are
     * replaced by the server's selection. Confirm sends the ticked level-3 points with mark "确定".
     */
    @OnClick({R.id.tv_reset, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reset:
                getKnowledgePoint("重置");
                break;
            case R.id.btn_confirm:
                if (mAdapter == null) {
                    toast("没找到知识树");
                    break;
                }
                // nodeList is rebuilt from scratch, so unticked points drop out and ticked nodes
                // at other levels are skipped. Example: with one level-2 node and two level-3
                // nodes ticked, nodeList gets only the two level-3 beans.
                nodeList.clear();
                List<Node> allNodes = mAdapter.getAllNodes();
                for (int i = 0; i < allNodes.size(); i++) {
                    Node node = allNodes.get(i);
                    if (node.isChecked()) {
                        KnowledgePointBean bean = (KnowledgePointBean) node.bean;
                        if (bean.getNodeLevel() == 3) {
                            nodeList.add(bean);
                        }
                    }
                }
                getQuestionList("确定", nodeList);
                break;
        }

    }

    /**
     * Requests homework for the node ids in knowledgePointBeanList under the design id from
     * Common.instructionalDesignBean, with useType "1" and isFree "0", and shows the result. Every
     * path ends with finishRefresh and showComplete, so neither the refresh spinner nor the
     * loading state is left running.
     */
    private void getQuestionList(String mark, List<KnowledgePointBean> knowledgePointBeanList) {
        showLoading();
        JSONObject dataobj = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            dataobj.put("designId", Common.instructionalDesignBean.getDesignId());
            for (int i = 0; i < knowledgePointBeanList.size(); i++) {
                jsonArray.put(knowledgePointBeanList.get(i).getNodeId());
            }
            dataobj.put("nodeIdList", jsonArray);
            dataobj.put("useType", "1");
            dataobj.put("isFree", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // With no ids nothing is sent, and the current list is neither cleared nor marked empty.
        // For example, confirming with no level-3 ticks only closes the drawer.
        if (jsonArray.length() == 0) {
            if (mark.equals("确定")) {
                drawerLayout.closeDrawer(main_left_drawer_layout);
            }
            refreshLayout.finishRefresh();
            showComplete();
            return;
        }
        MyApplication.getInstance().getInterfaces().queryHomeWorkListByNodeIds(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    Type type = new TypeToken<BaseListBean<HomeworkBean>>() {
                    }.getType();
                    BaseListBean<HomeworkBean> bean = gson.fromJson(response.body(), type);
                    int code = bean.getCode();
                    if (code == 200) {
                        if (bean.getData() != null && bean.getData().size() != 0) {
                            // adapterList now points to the response list, so later position
                            // lookups match the rows just shown.
                            adapterList = bean.getData();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.GONE);
                            if (mark.equals("确定")) {
                                drawerLayout.closeDrawer(main_left_drawer_layout);
                            }
                            refreshLayout.finishRefresh();
                            showComplete();
                        } else {
                            if (mark.equals("确定")) {
                                drawerLayout.closeDrawer(main_left_drawer_layout);
                            }
                            // Clearing keeps adapterList and the adapter on the same empty list
                            // and shows the no-data background.
                            adapterList.clear();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.VISIBLE);
                            refreshLayout.finishRefresh();
                            showComplete();
                        }
                    } else {
                        // Any other code is handled like an empty result plus the server message.
                        if (mark.equals("确定")) {
                            drawerLayout.closeDrawer(main_left_drawer_layout);
                        }
                        adapterList.clear();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.VISIBLE);
                        toast(bean.getMsg());
                        refreshLayout.finishRefresh();
                        showComplete();
                    }
                } else {
                    // With no body the list is left as it was, unlike the failure path below,
                    // which clears it.
                    showComplete();
                    refreshLayout.finishRefresh();
                    toast("");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure clears the list and shows the no-data background, the same as
                // an empty result, and adds the error text.
                if (mark.equals("确定")) {
                    drawerLayout.closeDrawer(main_left_drawer_layout);
                }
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
     * Insert button on a row: the position indexes adapterList, the list the adapter is showing.
     */
    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        switch (childView.getId()){
            case R.id.tv_insert_homework:
                insertHomeWork(adapterList.get(position));
                break;
        }
    }

    /**
     * Adds the homework to the current instructional design, sending course, term and user ids
     * from Common and the design's sdPlanId. On code 200 the screen finishes and a
     * "refreshHomework" MessageEvent with the design id is posted. Any other code only shows the
     * server message and stays on this screen.
     */
    private void insertHomeWork(HomeworkBean homeworkBean) {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("designId",Common.instructionalDesignBean.getDesignId());
            dataobj.put("homeworkId",homeworkBean.getHomeworkId());
            dataobj.put("courseId",Common.currentCourseId);
            dataobj.put("termId",Common.currentTermId);
            dataobj.put("userId",Common.currentUserId);
            dataobj.put("sdPlanId",Common.instructionalDesignBean.getSdPlanId());
            dataobj.put("oneOrTwo",Common.oneOrTwo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().inserHomeWorkIntoInstrucetionDesign(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response != null && response.body() != null){
                    // The loading state ends before parsing, so it also ends when the code is not
                    // 200.
                    showComplete();
                    Type type = new TypeToken<BaseDataBean>() {
                    }.getType();
                    BaseDataBean bean = gson.fromJson(response.body(), type);
                    if(bean.getCode() == 200){
                        toast("添加成功");
                        finish();
                        EventBus.getDefault().post(new MessageEvent("refreshHomework", Common.instructionalDesignBean.getDesignId()));
                    }else{
                        toast(bean.getMsg());
                    }
                }else{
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
     * Long-pressing a homework name shows the full name in a dialog; both button handlers are
     * empty, so the dialog only displays the name.
     */
    @Override
    public void onChildLongClick(RecyclerView recyclerView, View childView, int position) {
        switch (childView.getId()){
            case R.id.tv_homework_name:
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
