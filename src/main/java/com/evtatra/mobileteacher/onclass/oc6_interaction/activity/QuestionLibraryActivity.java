/*
 * Shows a question library filtered by a knowledge-point tree and returns one chosen question to
 * the caller. initData loads the tree for Common.currentCourseId into a drawer, collects its
 * level-3 points into nodeList and queries questions for their ids. The results fill adapterList,
 * which backs the question list. Confirming in the drawer rebuilds nodeList from the checked
 * level-3 nodes and queries again, and pull-to-refresh repeats the query with the current
 * nodeList. Tapping a row opens its detail, tapping the choose button returns the bean with
 * RESULT_OK, and a long press shows the question trunk in a dialog.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.activity;

import android.content.Intent;
import android.text.Html;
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
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.onclass.oc5_resource.adapter.SimpleTreeRecyclerAdapter;
import com.evtatra.mobileteacher.onclass.oc6_interaction.adapter.QuestionLibraryAdapter;
import com.evtatra.mobileteacher.onclass.oc6_interaction.bean.QtQuestionVosBean;
import com.evtatra.mobileteacher.ui.dialog.MessageDialog;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.bean.KnowledgePointBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The question adapter forwards row clicks, choose-button clicks and question-name long clicks to
 * the three listener methods below.
 */
public class QuestionLibraryActivity extends MyActivity implements BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildClickListener, BaseRecyclerViewAdapter.OnChildLongClickListener {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.main_drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.main_left_drawer_layout)
    LinearLayout main_left_drawer_layout;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.knowledgePointRecyclerView)
    RecyclerView mTree;
    @BindView(R.id.btn_confirm)
    AppCompatButton btnConfirm;
    /**
     * Created and wired in initView but attached to the RecyclerView in initData, so initView has
     * to run first.
     */
    QuestionLibraryAdapter adapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;

    /**
     * Flat node list for the drawer tree, rebuilt on each knowledge load and handed to every
     * SimpleTreeRecyclerAdapter built here.
     */
    List<Node> mDatas = new ArrayList<>();

    /**
     * Stays null until the first knowledge response or failure; the confirm button reads checked
     * nodes from it.
     */
    private TreeRecyclerAdapter mAdapter;
    /**
     * Click positions index straight into this list, so it must be the same list last passed to
     * adapter.setData.
     */
    List<QtQuestionVosBean> adapterList = new ArrayList<>();

    Gson gson = new Gson();

    public QuestionLibraryActivity() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_library;
    }

    @Override
    protected void initView() {
        mTree.setLayoutManager(new LinearLayoutManager(this));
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
        adapter = new QuestionLibraryAdapter(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnChildClickListener(R.id.tv_choose_question, this);
        adapter.setOnChildLongClickListener(R.id.tv_question_name, this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh reuses the field nodeList, meaning the last loaded or last confirmed
                // level-3 points, and does not reread the checks in the tree.
                getQuestionList(nodeList);
            }
        });
    }

    @Override
    protected void initData() {
        recyclerview.setAdapter(adapter);
        getKnowledgePoint();
    }

    /**
     * 获取知识树
     */
    private void getKnowledgePoint() {
        // The loading view is ended by showComplete in both onResponse and onFailure.
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            // A JSONException here is only logged, and the request is still sent with whatever the
            // object holds.
            dataobj.put("courseId", Common.currentCourseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().getKnowledgePointByCourseId(
                RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())
        ).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                showComplete();
                if (response != null && response.body() != null) {
                    Type type = new com.google.gson.reflect.TypeToken<BaseListBean<KnowledgePointBean>>() {
                    }.getType();
                    BaseListBean<KnowledgePointBean> bean = gson.fromJson(response.body(), type);
                    // Code 200 rebuilds the tree, code 500 only reassigns mAdapter, and any other
                    // code leaves the tree unchanged.
                    int code = bean.getCode();
                    if (code == 200) {
                        if (bean.getData() == null || bean.getData().size() == 0) {
                            // The adapter is still created when no points come back, so the
                            // confirm button has an adapter to read.
                            mDatas.clear();
                            mAdapter = new SimpleTreeRecyclerAdapter(mTree, QuestionLibraryActivity.this, mDatas, 0, R.mipmap.tree_down, R.mipmap.tree_right);
                            mTree.setAdapter(mAdapter);
                            toast("没找到知识树");
                        } else {
                            //清空数据
                            List<KnowledgePointBean> pointBeans = bean.getData();
                            // Both lists are cleared before refilling so a second load from the
                            // reset button does not duplicate nodes.
                            mDatas.clear();
                            nodeList.clear();
                            for (int i = 0; i < pointBeans.size(); i++) {
                                KnowledgePointBean point = pointBeans.get(i);
                                String pointId = point.getNodeId();
                                // A null parent id is turned into an empty string, so Node never
                                // receives null for it.
                                String pointParentId = "";
                                if (point.getParentId() != null) {
                                    pointParentId = point.getParentId();
                                }
                                String pointName = point.getNodeName();
                                mDatas.add(new Node(pointId, pointParentId, pointName, point));
                                // Only level-3 points are queried; a tree of 2 chapters holding 7
                                // level-3 points in total sends 7 ids.
                                if (point.getNodeLevel() == 3) {
                                    nodeList.add(point);
                                }
                            }
                            // The question request is asynchronous, so starting it before the tree
                            // adapter is built does not delay the tree.
                            getQuestionList(nodeList);
                            mAdapter = new SimpleTreeRecyclerAdapter(mTree, QuestionLibraryActivity.this, mDatas, 0, R.mipmap.tree_down, R.mipmap.tree_right);
                            mTree.setAdapter(mAdapter);
                        }
                    } else if (code == 500) {
                        // This builds mAdapter from the current mDatas without attaching it to
                        // mTree, so confirm reads those earlier nodes.
                        mAdapter = new SimpleTreeRecyclerAdapter(mTree, QuestionLibraryActivity.this, mDatas, 0, R.mipmap.tree_down, R.mipmap.tree_right);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On failure mAdapter is still assigned, so the confirm button works against the
                // existing mDatas.
                mAdapter = new SimpleTreeRecyclerAdapter(mTree, QuestionLibraryActivity.this, mDatas, 0, R.mipmap.tree_down, R.mipmap.tree_right);
                showComplete();
            }
        });
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        //进入题目详情
        Intent intent = new Intent(this, QuestionDetailActivity.class);
        // The question id is sent to the detail screen under the key "questionId".
        intent.putExtra("questionId", adapterList.get(position).getQuestionId());
        startActivity(intent);
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        switch (childView.getId()) {
            case R.id.tv_choose_question:
                //返回引用题目id和题干
                Intent intent = new Intent();
                // This putExtra overload only accepts a Serializable or Parcelable value, so the
                // bean is passed whole.
                intent.putExtra("questionBean", adapterList.get(position));
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Shared state: the knowledge load and the confirm button fill it, and pull-to-refresh reads
     * it.
     */
    List<KnowledgePointBean> nodeList = new ArrayList<>();

    @OnClick({R.id.tv_reset, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reset:
                //刷新加载知识树
                getKnowledgePoint();
                break;
            case R.id.btn_confirm:
                // Cleared first so it holds only the current checks; with none checked it stays
                // empty and no query is sent.
                nodeList.clear();
                // With no tree adapter yet, the empty list leads straight to the not-selected
                // toast.
                List<Node> allNodes = mAdapter == null ? new ArrayList<Node>() : mAdapter.getAllNodes();
                for (int i = 0; i < allNodes.size(); i++) {
                    Node node = allNodes.get(i);
                    // Only checked level-3 nodes count; a checked chapter with two checked level-3
                    // children yields 2 ids, and the chapter itself is skipped.
                    if (node.isChecked()) {
                        // node.bean holds the KnowledgePointBean stored when the Node was built,
                        // so the cast holds.
                        KnowledgePointBean bean = (KnowledgePointBean) node.bean;
                        if (bean.getNodeLevel() == 3) {
                            nodeList.add(bean);
                        }
                    }
                }
                if (nodeList == null || nodeList.size() == 0) {
                    toast("还没选择知识点");
                    return;
                } else {
                    getQuestionList(nodeList);
                }
        }
    }

    /**
     * The parameter shadows the field of the same name.
     */
    private void getQuestionList(List<KnowledgePointBean> nodeList) {
        showLoading();
        JSONObject dataobj = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            // Ids go out in list order, and an empty list produces an empty nodeIds array.
            for (int i = 0; i < nodeList.size(); i++) {
                jsonArray.put(nodeList.get(i).getNodeId());
            }
            dataobj.put("nodeIds", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryQuestionFromQuestionLibrary(
                RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())
        ).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    Type type = new com.google.gson.reflect.TypeToken<BaseListBean<QtQuestionVosBean>>() {
                    }.getType();
                    BaseListBean<QtQuestionVosBean> bean = gson.fromJson(response.body(), type);
                    int code = bean.getCode();
                    if (code == 200) {
                        if (bean.getData() == null || bean.getData().size() == 0) {
                            // An empty result clears the shown list and reveals the no-data
                            // background, leaving the drawer open.
                            adapterList.clear();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.VISIBLE);
                            refreshLayout.finishRefresh();
                            showComplete();
                        } else {
                            // The field now refers to the response list itself, so later clear
                            // calls act on that list.
                            adapterList = bean.getData();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.GONE);
                            // The drawer closes only when questions were found, returning the user
                            // to the results.
                            drawerLayout.closeDrawer(main_left_drawer_layout);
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
                    // A missing response or body still ends the loading and refresh indicators.
                    showComplete();
                    toast("");
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Failure empties the list, shows the no-data background and toasts the exception
                // message.
                adapterList.clear();
                adapter.setData(adapterList);
                llNoDataBg.setVisibility(View.VISIBLE);
                toast(t.getMessage());
                showComplete();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onChildLongClick(RecyclerView recyclerView, View childView, int position) {
        // The HTML trunk is converted to plain text and its tabs and newlines removed so the
        // dialog shows it as one run of text.
        String questionName = Html.fromHtml(adapterList.get(position).getQuestionTrunk()).toString()
                .replace("\t", "").replace("\n", "");
        switch (childView.getId()) {
            case R.id.tv_question_name:
                // Both listener bodies are empty, so the dialog's buttons start no action in this
                // class.
                new MessageDialog.Builder(getActivity())
                        .setTitle("试题名称")
                        .setMessage(questionName)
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
