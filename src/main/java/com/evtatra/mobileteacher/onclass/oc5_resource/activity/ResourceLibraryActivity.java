/*
 * Lets the teacher filter the course's resource library by knowledge point and add one resource to
 * the current class. On start it fetches the knowledge tree for Common.currentCourseId and turns
 * each point into a Node for the tree in the side drawer. It then requests resources for every
 * level-3 point; the confirm button repeats that request with only the checked level-3 points.
 * Tapping a row opens its detail, and tapping its send child calls insertSdResource, which on
 * success posts a refresh message and closes the screen. The tree nodes, the selected points and
 * the resource rows live in fields shared by the network callbacks and the click handlers.
 */
package com.evtatra.mobileteacher.onclass.oc5_resource.activity;

import android.util.Log;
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
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.onclass.oc5_resource.adapter.SimpleTreeRecyclerAdapter;
import com.evtatra.mobileteacher.onclass.oc5_resource.adapter.UnSendResourceAdapter;
import com.evtatra.mobileteacher.onclass.oc5_resource.bean.ResourceListBean;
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

public class ResourceLibraryActivity extends MyActivity implements BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildClickListener {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.knowledgePointRecyclerView)
    RecyclerView mTree;
    @BindView(R.id.btn_confirm)
    AppCompatButton btnConfirm;
    @BindView(R.id.main_left_drawer_layout)
    LinearLayout main_left_drawer_layout;
    @BindView(R.id.main_drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.main_content_frame_parent)
    LinearLayout mainContentFrameParent;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;

    /**
     * Tree nodes from the last non-empty knowledge-point reply; they are cleared and refilled only
     * then, so an empty, 500 or failed reply keeps the previous nodes.
     */
    List<Node> mDatas = new ArrayList<>();
    UnSendResourceAdapter adapter;
    /**
     * Rows shown in the resource list; both click handlers index into it by adapter position, so
     * it has to stay the same list last passed to adapter.setData.
     */
    List<ResourceListBean> adapterList = new ArrayList<>();
    Gson gson = new Gson();
    /**
     * Tree adapter over mDatas; confirm reads node check states through it, and it stays null
     * until the first knowledge-point reply or failure arrives.
     */
    private TreeRecyclerAdapter mAdapter;

    /**
     * Level-3 knowledge points whose ids form the resource filter: all level-3 points after the
     * tree loads, only the checked ones after confirm.
     */
    List<KnowledgePointBean> nodeList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resource_library;
    }

    @Override
    protected void initView() {
        mTree.setLayoutManager(new LinearLayoutManager(this));
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View titleBar) {
                finish();
            }

            @Override
            public void onTitleClick(View titleBar) {

            }

            // The right title button toggles the knowledge-point drawer open or closed.
            @Override
            public void onRightClick(View titleBar) {
                if (drawerLayout.isDrawerOpen(main_left_drawer_layout)) {
                    drawerLayout.closeDrawer(main_left_drawer_layout);
                } else {
                    drawerLayout.openDrawer(main_left_drawer_layout);
                }
            }
        });

        // Row taps go to onItemClick and taps on the tv_send child go to onChildClick; the adapter
        // starts on the empty adapterList and is refilled by querySelectBatchNodeResource.
        adapter = new UnSendResourceAdapter(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnChildClickListener(R.id.tv_send, this);
        adapter.setData(adapterList);
        adapter.setShowButtonText(1);
        recyclerview.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        // Loading the tree also starts the first resource query, so no separate list request is
        // made here.
        getKnowledgePoint();
    }

    /**
     * Posts {"courseId": current course} and rebuilds the tree from the flat point list in the
     * reply; each point becomes a Node keyed by its node id and linked to its parent id, and it
     * keeps the bean so confirm can read its level.
     */
    private void getKnowledgePoint() {
        showLoading();
        JSONObject dataobj = new JSONObject();// 自定义数据
        try {
            dataobj.put("courseId", Common.currentCourseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryKnowledgePointBySdPlanId
                (RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.e("devtag", "response.body() == " + response.body());
                if (response == null || response.body() == null) {
                    showComplete();
                } else {
                    showComplete();
                    // The TypeToken keeps the generic argument, so Gson builds KnowledgePointBean
                    // items instead of generic maps.
                    Type type = new TypeToken<
                            BaseListBean<KnowledgePointBean>>() {
                    }.getType();
                    BaseListBean<KnowledgePointBean> bean = gson.fromJson(response.body(), type);
                    int code = bean.getCode();
                    switch (code) {
                        case 200:
                            // With no points the adapter is built over whatever mDatas already
                            // holds and is not attached to mTree, and no resource query is made.
                            if (bean.getData() == null || bean.getData().size() == 0) {
                                mAdapter = new SimpleTreeRecyclerAdapter(mTree, ResourceLibraryActivity.this, mDatas,
                                        0, R.mipmap.tree_down, R.mipmap.tree_right);
                                toast("没找到知识树");
                            } else {
                                List<KnowledgePointBean> pointBeans = bean.getData();
                                mDatas.clear();
                                nodeList.clear();
                                for (int i = 0; i < pointBeans.size(); i++) {
                                    KnowledgePointBean point = pointBeans.get(i);
                                    String pointId = point.getNodeId();
                                    // A null parent id becomes an empty string, so top-level
                                    // points still give the Node a non-null parent id.
                                    String pointParentId = "";
                                    if (point.getParentId() != null) {
                                        pointParentId = point.getParentId();
                                    }
                                    String pointName = point.getNodeName();
                                    // Only level-3 points feed the resource filter. Example: A
                                    // (level 1) → B (level 2, parent A) → C (level 3, parent B)
                                    // gives nodeList [C] and a query body
                                    // {"nodeIdList":["C"],"courseId":...}.
                                    if (point.getNodeLevel() == 3) {
                                        nodeList.add(point);
                                    }
                                    Node node = new Node(pointId, pointParentId, pointName, point);
                                    mDatas.add(node);
                                }
                                // The resource query starts before the tree adapter is attached;
                                // its reply arrives separately and only touches the resource list.
                                querySelectBatchNodeResource(nodeList);
                                mAdapter = new SimpleTreeRecyclerAdapter(mTree, ResourceLibraryActivity.this, mDatas,
                                        0, R.mipmap.tree_down, R.mipmap.tree_right);
                                mTree.setAdapter(mAdapter);
                            }
                            break;
                        // On 500 the tree adapter is rebuilt over the previous mDatas; any code
                        // other than 200 or 500 changes nothing beyond hiding the loading view.
                        case 500:
                            mAdapter = new SimpleTreeRecyclerAdapter(mTree, ResourceLibraryActivity.this, mDatas,
                                    0, R.mipmap.tree_down, R.mipmap.tree_right);
                            break;
                    }

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On network failure the old nodes stay, and resources are queried with an empty
                // list, which sends only courseId without nodeIdList.
                mAdapter = new SimpleTreeRecyclerAdapter(mTree, ResourceLibraryActivity.this, mDatas,
                        0, R.mipmap.tree_down, R.mipmap.tree_right);
                showComplete();
                querySelectBatchNodeResource(new ArrayList<>());
            }
        });
    }


    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The chosen id is handed over through the static Common.resourceId, set before the detail
        // screen starts.
        Common.resourceId = adapterList.get(position).getResourceId();
        startActivity(ResourceDetailActivity.class);
    }

    @OnClick({R.id.tv_reset, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reset:
                //重置，重新从网络获取知识树数据
                getKnowledgePoint();
                break;
            case R.id.btn_confirm:
                // nodeList is rebuilt from scratch: only checked nodes at level 3 count, so a
                // checked level-1 or level-2 node adds nothing by itself.
                nodeList.clear();
                List<Node> allNodes = mAdapter == null ? new ArrayList<>() : mAdapter.getAllNodes();
                for (int i = 0; i < allNodes.size(); i++) {
                    Node node = allNodes.get(i);
                    if (node.isChecked()) {
                        KnowledgePointBean bean = (KnowledgePointBean) node.bean;
                        if (bean.getNodeLevel() == 3) {
                            nodeList.add(bean);
                        }
                    }
                }
                // An empty selection leaves the drawer open and the current list unchanged.
                if (nodeList == null || nodeList.size() == 0) {
                    toast("还没选择知识点");
                } else {
                    drawerLayout.closeDrawer(main_left_drawer_layout);
                    querySelectBatchNodeResource(nodeList);
                }
                break;
        }
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        switch (childView.getId()) {
            case R.id.tv_send:
                // position indexes adapterList, which is the list the adapter currently shows.
                insertSdResource(adapterList.get(position));
                break;
        }
    }

    /**
     * Sends courseId plus, when the list is non-empty, nodeIdList holding the point ids in list
     * order; an empty list omits the key entirely. The reply replaces adapterList and toggles the
     * no-data background.
     */
    private void querySelectBatchNodeResource(List<KnowledgePointBean> nodeList) {
        showLoading();
        JSONObject dataobj = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        StringBuffer stringBuffer = new StringBuffer();
        try {
            for (int i = 0; i < nodeList.size(); i++) {
                jsonArray.put(nodeList.get(i).getNodeId());
            }
            if (jsonArray.length() > 0) {
                dataobj.put("nodeIdList", jsonArray);
            }
            dataobj.put("courseId", Common.currentCourseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("devtag", "dataobj == " + dataobj);
        MyApplication.getInstance().getInterfaces().querySelectBatchNodeResource
                (RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.e("devtag", "response = " + response.code());
                Log.e("devtag", "response = " + response.body());
                if (response == null || response.body() == null) {
                    showComplete();
                    toast("");
                } else {
                    showComplete();
                    Type type = new TypeToken<
                            BaseListBean<ResourceListBean>>() {
                    }.getType();
                    BaseListBean<ResourceListBean> bean = gson.fromJson(response.body(), type);
                    int code = bean.getCode();
                    switch (code) {
                        case 200:
                            if (bean.getData() == null || bean.getData().size() == 0) {
                                adapterList.clear();
                                adapter.setData(adapterList);
                                llNoDataBg.setVisibility(View.VISIBLE);
                                showComplete();
                            } else {
                                adapterList.clear();
                                // The old list is emptied, then the field is pointed at the
                                // server's list, which is handed to the adapter so clicks and
                                // display use the same rows.
                                adapterList = bean.getData();
                                adapter.setData(adapterList);
                                llNoDataBg.setVisibility(View.GONE);
                                showComplete();
                            }
                            break;
                        // A 500 reply empties the list, shows the no-data background and toasts
                        // the server message.
                        case 500:
                            adapterList.clear();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.VISIBLE);
                            toast(bean.getMsg());
                            showComplete();
                            break;
                    }

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure clears the list the same way as an empty reply and toasts the
                // error text.
                adapterList.clear();
                adapter.setData(adapterList);
                llNoDataBg.setVisibility(View.VISIBLE);
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    /**
     * Adds one library resource to the current class, sending its resourceId together with the
     * term, design and course ids held in Common.
     */
    private void insertSdResource(ResourceListBean bean) {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("resourceId", bean.getResourceId());
            dataobj.put("termId", Common.currentTermId);
            dataobj.put("designId", Common.currentCourseBandDesignId);
            dataobj.put("courseId", Common.currentCourseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("devtag", "dataobj == " + dataobj);
        MyApplication.getInstance().getInterfaces().insertSdResource
                (RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.e("devtag", "response = " + response.code());
                Log.e("devtag", "response = " + response.body());
                if (response == null || response.body() == null) {
                    showComplete();
                    toast("");
                } else {
                    Type type = new TypeToken<
                            BaseListBean<ResourceListBean>>() {
                    }.getType();
                    BaseListBean<ResourceListBean> bean = gson.fromJson(response.body(), type);
                    int code = bean.getCode();
                    switch (code) {
                        case 200:
                            toast("添加成功");
                            // This is the same message ResourceListActivity posts when its first
                            // tab settles; the screen then closes and returns there.
                            EventBus.getDefault().post(new MessageEvent("queryResourcesList", 0));
                            finish();
                            break;
                        case 500:
                            toast(bean.getMsg());
                            showComplete();
                            break;
                    }

                }
                // Runs after every response branch, including the 200 branch that has already
                // called finish.
                showComplete();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                toast(t.getMessage());
                showComplete();
            }
        });
    }
}
