/*
 * Loads the knowledge-point tree for the course passed in the "courseInfo" extra and shows it as a
 * checkable tree list. It hands the checked level-3 points back to the caller. initView reads the
 * course, and getKnowledgePoint uses it to request the points. The response callback turns each
 * KnowledgePointBean into a Node linked by node id and parent id, then builds the tree adapter
 * from those nodes. On the create tap, the checked points' ids, names and types are joined with
 * "|" into three parallel strings and returned with RESULT_OK.
 */
package com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.multilevel.treelist.Node;
import com.multilevel.treelist.TreeRecyclerAdapter;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.onclass.oc5_resource.adapter.SimpleTreeRecyclerAdapter;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.bean.JobCourseListBean;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.bean.KnowledgePointBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChooseKnowledgePointsActivity extends MyActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recyclerview)
    RecyclerView mTree;
    @BindView(R.id.tv_create_instructional_design)
    TextView tvCreateInstructionalDesign;

    /**
     * Flat list of tree nodes; the hierarchy comes only from each Node's id and parent id, not
     * from list order.
     */
    List<Node> mDatas = new ArrayList<>();
    private TreeRecyclerAdapter mAdapter;

    private JobCourseListBean courseListBean;

    /**
     * The three builders are appended together, one "|"-terminated entry per selected point, so
     * position i in each joined string describes the same point.
     */
    StringBuilder sbNodeIds = new StringBuilder();
    StringBuilder sbNodeNames = new StringBuilder();
    StringBuilder sbNodeTypes = new StringBuilder();

    Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_knowledge_point;
    }

    @Override
    protected void initView() {
        mTree.setLayoutManager(new LinearLayoutManager(this));
        // getKnowledgePoint reads courseId from this bean, so the request depends on the caller
        // supplying the extra.
        courseListBean = (JobCourseListBean) getIntent().getSerializableExtra("courseInfo");
    }

    @Override
    protected void initData() {
        getKnowledgePoint();
    }

    private void getKnowledgePoint() {
        showLoading();

        JSONObject dataobj = new JSONObject();
        try {
            // The request body carries only the course id.
            dataobj.put("courseId", courseListBean.getCourseId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyApplication.getInstance().getInterfaces().getKnowledgePointByCourseId(RequestBody.create(MediaType.parse("json/plain"),dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                showComplete();
                if (response!=null && response.body()!=null){
                    // The anonymous TypeToken subclass keeps the generic argument, so Gson can
                    // build a BaseListBean of KnowledgePointBean rather than raw maps.
                    Type type = new TypeToken<BaseListBean<KnowledgePointBean>>() {}.getType();
                    BaseListBean<KnowledgePointBean> bean = gson.fromJson(response.body(),type);

                    int code = bean.getCode();

                    if (code == 200){

                        if (bean.getData() == null || bean.getData().size() == 0){
                            //无数据
                            mAdapter = new SimpleTreeRecyclerAdapter(mTree, ChooseKnowledgePointsActivity.this, mDatas, 1, R.mipmap.tree_down,
                                    R.mipmap.tree_right);
                        }else {
                            //有数据
                            mDatas.clear();

                            List<KnowledgePointBean> pointBeans = bean.getData();

                            for (int i = 0; i < pointBeans.size(); i++){
                                KnowledgePointBean point = pointBeans.get(i);

                                String pointId = point.getNodeId();
                                // A null parent id is replaced with an empty string, so Node never
                                // receives null as a parent.
                                String pointParentId = "";
                                if (point.getParentId() != null){
                                    pointParentId = point.getParentId();
                                }

                                String pointName = point.getNodeName();

                                // The whole bean rides along as the node payload; onClick later
                                // casts node.bean back to KnowledgePointBean to read level, id and
                                // type.
                                mDatas.add(new Node(pointId, pointParentId, pointName, point));
                            }

                            mAdapter = new SimpleTreeRecyclerAdapter(mTree, ChooseKnowledgePointsActivity.this, mDatas, 1, R.mipmap.tree_down,
                                    R.mipmap.tree_right);

                            // Only this branch attaches the adapter to the RecyclerView; the other
                            // branches just assign mAdapter.
                            mTree.setAdapter(mAdapter);
                        }
                    }else if (code == 500){
                        mAdapter = new SimpleTreeRecyclerAdapter(mTree, ChooseKnowledgePointsActivity.this, mDatas, 1, R.mipmap.tree_down,
                                R.mipmap.tree_right);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mAdapter = new SimpleTreeRecyclerAdapter(mTree, ChooseKnowledgePointsActivity.this, mDatas, 1, R.mipmap.tree_down,
                        R.mipmap.tree_right);
                showComplete();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_create_instructional_design})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_create_instructional_design:
                // mAdapter is assigned only inside the request callbacks, so the tap does nothing
                // until one of them has assigned it.
                if (mAdapter == null) {
                    break;
                }
                // Every node the adapter returns is scanned, and only the checked flag decides
                // selection.
                List<Node> allNodes = mAdapter.getAllNodes();

                for (int i = 0; i < allNodes.size(); i++){
                    Node node = allNodes.get(i);
                    if (node.isChecked()){
                        KnowledgePointBean bean = (KnowledgePointBean) node.bean;
                        // Only level-3 points are collected, so checking a node at any other level
                        // adds nothing to the result.
                        if (bean.getNodeLevel() == 3){
                            sbNodeIds.append(bean.getNodeId()+"|");
                            sbNodeNames.append(bean.getNodeName()+"|");
                            sbNodeTypes.append(bean.getNodeType()+"|");
                        }
                    }
                }

                Intent intent = new Intent();
                String strNodesid = sbNodeIds.toString();
                String strNodesName = sbNodeNames.toString();
                String strNodesType = sbNodeTypes.toString();

                // toString never returns null, so the empty check is what fires when no checked
                // level-3 point was found.
                if (strNodesid == null || strNodesid.equals("")){
                    toast("还没选择知识点");
                }else {
                    // Each value drops its trailing "|", e.g. "12|15|" becomes "12|15", which the
                    // caller splits back apart.
                    intent.putExtra("knowledgeNodeIds",strNodesid.substring(0,strNodesid.length()-1));
                    intent.putExtra("knowledgeNodeNames",strNodesName.substring(0,strNodesName.length()-1));
                    intent.putExtra("knowledgeNodeTypes",strNodesType.substring(0,strNodesType.length()-1));

                    setResult(RESULT_OK,intent);
                    finish();
                }
                break;
        }
    }
}
