/*
 * Lets the user pick knowledge points from a tree in a side drawer, lists the resources linked to
 * the chosen points, and adds a picked resource to the current instructional design. On start,
 * getKnowledgePoint loads the knowledge tree for the current plan and course. It fills mDatas for
 * the tree adapter and nodeList with the level-3 points, then calls getResourceList, which fills
 * adapterList. The confirm button rebuilds nodeList from the checked level-3 nodes and queries
 * again, and reset reloads the whole tree. Row clicks open a resource's detail page, and the
 * insert button posts the resource to the design, then finishes and broadcasts a refresh event.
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
import com.hjq.base.BaseRecyclerViewAdapter;
import com.multilevel.treelist.Node;
import com.multilevel.treelist.TreeRecyclerAdapter;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.onclass.oc10_design.bean.InstructionalDesignBean;
import com.evtatra.mobileteacher.onclass.oc5_resource.activity.ResourceDetailActivity;
import com.evtatra.mobileteacher.onclass.oc5_resource.adapter.SimpleTreeRecyclerAdapter;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.adapter.ResourceLibraryAdapter;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.bean.KnowledgePointBean;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.bean.ResourceBean;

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
 * Row clicks and insert-button clicks both index adapterList by adapter position, so adapterList
 * must always be the list last handed to adapter.setData.
 */
public class ResourceLibraryInDesignActivity extends MyActivity implements BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildClickListener{
    @BindView(R.id.knowledgePointRecyclerView)
    RecyclerView mTree;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.main_drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.main_left_drawer_layout) LinearLayout main_left_drawer_layout;
    @BindView(R.id.main_content_frame_parent) LinearLayout mainContentFrameParent;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.btn_confirm)
    AppCompatButton btnConfirm;
    @BindView(R.id.recyclerview) RecyclerView recyclerview;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;
    /**
     * Level-3 knowledge points whose node ids become the nodeIdList of the resource query; both
     * loading the tree and confirming a selection clear and refill it.
     */
    List<KnowledgePointBean> nodeList = new ArrayList<>();
    List<KnowledgePointBean> oldNodeList = new ArrayList<>();
    ResourceLibraryAdapter adapter;
    Gson gson = new Gson();
    /**
     * Tree adapter over mDatas; the confirm button reads each node's checked state through
     * mAdapter.getAllNodes(), so it needs one of the getKnowledgePoint callbacks to have assigned
     * it first.
     */
    private TreeRecyclerAdapter mAdapter;
    /**
     * Flat list of tree nodes, each carrying the point's id, parent id, name and the
     * KnowledgePointBean itself, which confirm later casts back from node.bean.
     */
    List<Node> mDatas = new ArrayList<>();
    /**
     * Rows currently shown in the resource list: it is replaced by the server's list on success
     * and emptied on an empty result, an error code or a network failure.
     */
    List<ResourceBean> adapterList=new ArrayList<>();
    InstructionalDesignBean instructionalDesignBean;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_resource_library;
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

            // The right title-bar button toggles the knowledge-point drawer open or closed.
            @Override
            public void onRightClick(View v) {
                if (drawerLayout.isDrawerOpen(main_left_drawer_layout)) {
                    drawerLayout.closeDrawer(main_left_drawer_layout);
                } else {
                    drawerLayout.openDrawer(main_left_drawer_layout);
                }
            }
        });
        adapter = new ResourceLibraryAdapter(this);
        adapter.setOnItemClickListener(this);
        // Only the insert view inside each row is routed to onChildClick; taps elsewhere on the
        // row go to onItemClick.
        adapter.setOnChildClickListener(R.id.tv_insert_resource, this);
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getKnowledgePoint();
    }
    /**
     * Fetches the knowledge tree asynchronously, rebuilds the tree and then triggers the first
     * resource query; the tree widget is only attached on the success path with data.
     */
    private void getKnowledgePoint() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            // Plan and course ids come from the global Common state, so they must be set before
            // this screen opens.
            dataobj.put("planId",Common.currentSdPlanId);
            dataobj.put("courseId",Common.currentCourseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryKnowledgePointBySdPlanId(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (null != response && null != response.body()) {
                    showComplete();
                    Type type = new TypeToken<BaseListBean<KnowledgePointBean>>() {
                    }.getType();
                    BaseListBean<KnowledgePointBean> bean = gson.fromJson(response.body(), type);
                    int code = bean.getCode();
                    if (code == 200) {
                        // An empty tree toasts a message and returns without querying resources,
                        // leaving the resource list as it was.
                        if (null == bean.getData() || 0 == bean.getData().size()) {
                            mAdapter = new SimpleTreeRecyclerAdapter(mTree, ResourceLibraryInDesignActivity.this, mDatas, 0, R.mipmap.tree_down, R.mipmap.tree_right);
                            toast("没有找到知识树");
                            return;
                        }
                        List<KnowledgePointBean> pointBeans = bean.getData();
                        // Both lists are cleared before rebuilding so that reset, which calls this
                        // method again, does not duplicate nodes.
                        mDatas.clear();
                        nodeList.clear();
                        for (int i = 0; i < pointBeans.size(); i++) {
                            KnowledgePointBean point = pointBeans.get(i);
                            String pointId = point.getNodeId();
                            String pointParentId;
                            // A missing parent id is stored as an empty string, so every node gets
                            // a non-null parent value.
                            if (null != point.getParentId()) {
                                pointParentId = point.getParentId();
                            } else {
                                pointParentId = "";
                            }
                            String pointName = point.getNodeName();
                            Node node = new Node<>(pointId, pointParentId, pointName, point);
                            // only level-3 knowledge points are used to query resources
                            if(point.getNodeLevel()==3){
                                nodeList.add(point);
                            }
                            // Every point becomes a tree node whatever its level, so the tree
                            // shows all levels while only level-3 points drive queries.
                            mDatas.add(new Node(pointId, pointParentId, pointName, point));
                        }
                        // The first list shows resources for all level-3 points; for example, 2
                        // chapters holding 5 level-3 points in total send 5 ids.
                        getResourceList(nodeList);
                        // The adapter is built only after mDatas is fully filled, since it
                        // receives the list at construction.
                        mAdapter = new SimpleTreeRecyclerAdapter(mTree, ResourceLibraryInDesignActivity.this, mDatas, 0, R.mipmap.tree_down, R.mipmap.tree_right);
                        mTree.setAdapter(mAdapter);

                    } else {
                        mAdapter = new SimpleTreeRecyclerAdapter(mTree, ResourceLibraryInDesignActivity.this, mDatas, 0, R.mipmap.tree_down, R.mipmap.tree_right);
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
                mAdapter = new SimpleTreeRecyclerAdapter(mTree, ResourceLibraryInDesignActivity.this, mDatas, 0, R.mipmap.tree_down, R.mipmap.tree_right);
                toast(t.getMessage());
                showComplete();
            }
        });
    }
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The chosen resource id travels to the detail screen through the global
        // Common.resourceId, not an intent extra.
        Common.resourceId = adapterList.get(position).getResourceId();
        startActivity(ResourceDetailActivity.class);
    }

    @OnClick({R.id.tv_reset, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            // Reset reloads the tree, which drops all checks and shows resources for every level-3
            // point again.
            case R.id.tv_reset:
                getKnowledgePoint();
                break;
            case R.id.btn_confirm:
                // Only checked nodes at level 3 are kept; for example, checked nodes at levels 2,
                // 3 and 3 give a nodeList of two points.
                nodeList.clear();
                List<Node> allNodes = mAdapter.getAllNodes();
                for (int i=0;i<allNodes.size();i++){
                    Node node = allNodes.get(i);
                    if(node.isChecked()){
                        KnowledgePointBean bean =(KnowledgePointBean) node.bean;
                        if(bean.getNodeLevel()==3){
                            nodeList.add(bean);
                        }
                    }
                }
                // With nothing checked at level 3, getResourceList sends no request, so the
                // previous list stays on screen.
                getResourceList(nodeList);
                break;
        }
    }
    /**
     * Queries resources for the given points under the current design and shows them, or the
     * no-data background when none come back.
     */
    private void getResourceList( List<KnowledgePointBean> knowledgePointBeans) {
        showLoading();
        JSONObject dataobj = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            // The design id is read from Common.instructionalDesignBean, so that global must be
            // set before any query.
            dataobj.put("designId", Common.instructionalDesignBean.getDesignId());
            for(int i=0;i<knowledgePointBeans.size();i++){
                jsonArray.put(knowledgePointBeans.get(i).getNodeId());
            }
            dataobj.put("nodeIdList", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // nothing selected: skip the request
        if(jsonArray.length()==0){
            // The loading indicator started above must be dismissed on this early return as well.
            showComplete();
            return;
        }
        MyApplication.getInstance().getInterfaces().queryResourceListByNodeIds(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (null != response && null != response.body()) {
                            Type type = new TypeToken<BaseListBean<ResourceBean>>() {
                            }.getType();
                            BaseListBean<ResourceBean> bean = gson.fromJson(response.body(), type);
                            int code = bean.getCode();
                            if (code == 200) {
                                // An empty result clears the list and shows the no-data background
                                // instead of keeping stale rows.
                                if (null == bean.getData() || 0 == bean.getData().size()) {
                                    adapterList.clear();
                                    adapter.setData(adapterList);
                                    llNoDataBg.setVisibility(View.VISIBLE);
                                    showComplete();
                                    return;
                                }
                                // The reference is replaced rather than copied into, so later
                                // position lookups use the same list the adapter now shows.
                                adapterList = bean.getData();
                                adapter.setData(adapterList);
                                llNoDataBg.setVisibility(View.GONE);
                                showComplete();
                            } else {
                                adapterList.clear();
                                adapter.setData(adapterList);
                                llNoDataBg.setVisibility(View.VISIBLE);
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
                        // A network failure empties the list so that stale rows cannot be clicked
                        // against an outdated adapterList.
                        adapterList.clear();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.VISIBLE);
                        toast(t.getMessage());
                        showComplete();
                    }
                });
    }
    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        switch (childView.getId()) {
            case R.id.tv_insert_resource:
                // Position comes from the adapter, so it is valid only while adapterList matches
                // the rows displayed.
                ResourceBean resourceBean = adapterList.get(position);
                insertResource(resourceBean);
                break;
        }
    }
    /**
     * Adds one resource to the current instructional design, sending the design, course, term,
     * user and plan ids from global state with the resource id.
     */
    private void insertResource(ResourceBean resourceBean) {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("designId", Common.instructionalDesignBean.getDesignId());
            dataobj.put("resourceId", resourceBean.getResourceId());
            dataobj.put("courseId", Common.currentCourseId);
            dataobj.put("termId", Common.currentTermId);
            dataobj.put("userId", Common.currentUserId);
            dataobj.put("sdPlanId", Common.instructionalDesignBean.getSdPlanId());
            // Common.oneOrTwo is passed through unchanged; this method does not interpret it.
            dataobj.put("oneOrTwo", Common.oneOrTwo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().inserResourceIntoInstrucetionDesign(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (null != response && null != response.body()) {
                    showComplete();
                    Type type = new TypeToken<BaseDataBean>() {
                    }.getType();
                    BaseDataBean bean = gson.fromJson(response.body(), type);
                    if (bean.getCode() == 200) {
                        // On success the screen closes and an event tagged refreshResource
                        // carrying the design id is posted, so a subscriber elsewhere can reload
                        // that design's resources.
                        toast("添加成功");
                        finish();
                        EventBus.getDefault().post(new MessageEvent("refreshResource", Common.instructionalDesignBean.getDesignId()));
                    } else {
                        // On an error code the screen stays open so the user can retry; loading
                        // was already dismissed above.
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
}
