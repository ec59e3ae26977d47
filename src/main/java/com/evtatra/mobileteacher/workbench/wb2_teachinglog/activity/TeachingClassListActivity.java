/*
 * Shows the teaching classes of one course in one term, using the JobCourseListBean passed in the
 * "courseInfo" extra. initView reads that bean and wires the collapsing toolbar, the adapter
 * listeners and pull-to-refresh. initData attaches the adapter and makes the first request.
 * getTeachingClassList posts the user, term and course ids and puts the server's class list into
 * adapterList, which both the long-click dialog and the item click index by adapter position.
 * Tapping a class opens FinishedTeachingLogListActivity with the course id and that class's id.
 */
package com.evtatra.mobileteacher.workbench.wb2_teachinglog.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.ui.dialog.MessageDialog;
import com.evtatra.mobileteacher.widget.XCollapsingToolbarLayout;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.bean.JobCourseListBean;
import com.evtatra.mobileteacher.workbench.wb2_teachinglog.adapter.TeachingClassListAdapter;
import com.evtatra.mobileteacher.workbench.wb2_teachinglog.bean.OrgListBean;
import com.evtatra.mobileteacher.workbench.wb2_teachinglog.bean.TeachingClassListBean;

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

/**
 * 教学班列表
 */

public class TeachingClassListActivity extends MyActivity implements XCollapsingToolbarLayout.OnScrimsListener, BaseRecyclerViewAdapter.OnChildLongClickListener, BaseRecyclerViewAdapter.OnItemClickListener {
    @BindView(R.id.ctl_test_bar)
    XCollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.t_test_title)
    Toolbar mToolbar;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_big_title)
    TextView tvBigTitle;
    @BindView(R.id.nsv_bg)
    NestedScrollView nsvBg;
    @BindView(R.id.tv_title)
    TextView tvTitle; // 小title
    @BindView(R.id.abl_test_bar)
    AppBarLayout ablTestBar;
    @BindView(R.id.tv_class_date)
    TextView tvClassDate;// 学期
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_choose_term)
    RelativeLayout rlChooseTerm;

    TeachingClassListAdapter adapter;
    /**
     * Holds the classes last handed to the adapter. Click positions index into it, so every
     * response branch passes the same list to adapter.setData.
     */
    List<TeachingClassListBean> adapterList = new ArrayList<>();
    /**
     * Set once in initView from the intent. The term name, term id and course id used for the
     * title, the request and the next screen all come from this bean.
     */
    JobCourseListBean jobCourseListBean;
    Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teaching_class_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定到Activity
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // 获取课程详细信息
        jobCourseListBean = (JobCourseListBean) getIntent().getSerializableExtra("courseInfo");
        tvClassDate.setText(jobCourseListBean.getTermName());
        getStatusBarConfig().statusBarDarkFont(false).init();
        ImmersionBar.setTitleBar(this, mToolbar);
        // Lets onScrimsStateChange move the title between the big header and the toolbar as the
        // bar collapses and expands.
        mCollapsingToolbarLayout.setOnScrimsListener(this);

        adapter = new TeachingClassListAdapter(this);
        adapter.setOnItemClickListener(this);
        // A long press is reported only on the tv_class_list child of a row. onChildLongClick
        // therefore handles only that id.
        adapter.setOnChildLongClickListener(R.id.tv_class_list, this);
        // A pull reruns the same query. Each callback branch calls finishRefresh so the refresh
        // header closes.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getTeachingClassList();
            }
        });
    }

    @Override
    protected void initData() {
        recyclerview.setAdapter(adapter);
        // First load. It runs after the adapter is attached, so the result has a list to fill.
        getTeachingClassList();
    }

    // 点击事件
    @OnClick({R.id.iv_back, R.id.rl_back})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both back views fall through to the same finish().
            case R.id.rl_back: //返回上级
            case R.id.iv_back:
                finish();
                break;
        }
    }

    // 查询教学班列表
    private void getTeachingClassList() {
        // The 200 and other-code branches and onFailure below end with showComplete and finishRefresh.
        showLoading();
        // The body carries the current user id plus the term and course ids of the bean from the
        // intent.
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("userId", Common.currentUserId);     //用户编号
            dataobj.put("termId", jobCourseListBean.getTermId());     //学期编号
            dataobj.put("courseId", jobCourseListBean.getCourseId());     //课程编号
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("json/plain"), dataobj.toString());
        MyApplication.getInstance().getInterfaces().getTeachingClassList(body).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A missing response or body shows the empty-state view. Unlike the other failure
                // branches, it leaves adapterList and the adapter as they were.
                if (response == null || response.body() == null) {
                    toast("");
                    refreshLayout.finishRefresh();
                    llNoDataBg.setVisibility(View.VISIBLE);
                    showComplete();
                    return;
                }
                // The anonymous TypeToken subclass keeps the generic type, so Gson builds
                // TeachingClassListBean elements rather than plain maps.
                Type type = new TypeToken<BaseListBean<TeachingClassListBean>>() {
                }.getType();
                BaseListBean<TeachingClassListBean> bean = gson.fromJson(response.body(), type);
                // Only code 200 counts as success. Any other code clears the list and shows the
                // server's message.
                int code = bean.getCode();
                // 请求成功
                if (code == 200) {
                    if (bean.getData() == null || bean.getData().size() == 0) {
                        // A successful reply with null or no data clears the rows and shows the
                        // empty-state view.
                        adapterList.clear();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.VISIBLE);
                        refreshLayout.finishRefresh();
                        showComplete();
                        return;
                    }
                    // Takes the server's list as is. Later clears in other branches empty this
                    // same list object.
                    adapterList = bean.getData();
                    adapter.setData(adapterList);
                    llNoDataBg.setVisibility(View.GONE);
                    refreshLayout.finishRefresh();
                    showComplete();
                } else { //请求失败
                    adapterList.clear();
                    adapter.setData(adapterList);
                    llNoDataBg.setVisibility(View.VISIBLE);
                    toast(bean.getMsg());
                    refreshLayout.finishRefresh();
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Network or conversion errors get the same treatment as a non-200 code, with the
                // throwable's message shown instead.
                adapterList.clear();
                adapter.setData(adapterList);
                llNoDataBg.setVisibility(View.VISIBLE);
                toast(t.getMessage());
                refreshLayout.finishRefresh();
                showComplete();
            }
        });
    }

    // 动画切换状态
    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        // shown is true once the bar is collapsed. The title moves into the toolbar and the big
        // title and term label are blanked. The expanded branch restores both from the bean. The
        // scroll view's background is set only when collapsing and is not reset when expanding.
        if (shown) {
            //标题栏
            tvTitle.setText("教学班列表");   //toolbar中间的标题文本
            tvClassDate.setText("");  //学期
            tvBigTitle.setText(""); //大标题文本
            ivBack.setImageResource(R.mipmap.left_arrow);//返回箭头
            nsvBg.setBackgroundColor(getResources().getColor(R.color.bg_about)); //整体页面背景颜色
        } else {
            //标题栏
            tvBigTitle.setText("教学班列表");//大标题文本
            tvClassDate.setText(jobCourseListBean.getTermName()); //学期
            tvTitle.setText("");//toolbar中间的标题文本
            ivBack.setImageResource(R.mipmap.left_arrow);//返回箭头
        }
    }

    @Override
    public void onChildLongClick(RecyclerView recyclerView, View childView, int position) {
        // Joins the row's org names with "、" and no trailing separator. For example, orgs A, B, C
        // give "A、B、C", and an empty org list gives an empty message.
        StringBuilder sb = new StringBuilder();
        List<OrgListBean> orgListBeans = adapterList.get(position).getOrgList();
        for (int i = 0; i < orgListBeans.size(); i++) {
            if (i == orgListBeans.size() - 1) {
                sb.append(orgListBeans.get(i).getOrgName());
            } else {
                sb.append(orgListBeans.get(i).getOrgName() + "、");
            }
        }
        switch (childView.getId()) {
            case R.id.tv_class_list:  // 班级名称
                // Both listener callbacks are empty, so neither button does anything further here.
                new MessageDialog.Builder(getActivity())
                        // 标题可以不用填写
                        .setTitle("班级名称")
                        .setMessage(sb.toString())
                        // 确定按钮文本
                        .setConfirm(getString(R.string.common_confirm))
                        // 设置 null 表示不显示取消按钮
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
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Passes the course id from the intent bean and the tapped class's id from adapterList.
        Intent intent = new Intent(this, FinishedTeachingLogListActivity.class);
        intent.putExtra("courseId", jobCourseListBean.getCourseId());
        intent.putExtra("classId", adapterList.get(position).getClassId());
        startActivity(intent);
    }
}
