/*
 * Lists the current user's courses for a chosen term and lets the user switch terms. initView
 * starts termId and termName from Common's current term, builds the term picker once and wires the
 * list. initData attaches the adapter and loads the courses. Tapping the term row fetches the term
 * list, fills the picker and opens it. Picking a term updates termId and termName and reloads the
 * courses. Tapping a course writes termName into that course's bean and passes the bean to
 * TeachingClassListActivity as "courseInfo".
 */
package com.evtatra.mobileteacher.workbench.wb2_teachinglog.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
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
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.adapter.LessonPreparationCourseListAdapter;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.bean.JobCourseListBean;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.bean.TermBean;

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
 * 日志首页 - 课程列表
 */

public class TeachingLogChooseCourseActivity extends MyActivity implements XCollapsingToolbarLayout.OnScrimsListener, BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildLongClickListener {
    @BindView(R.id.ctl_test_bar)
    XCollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.t_test_title)
    Toolbar mToolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_big_title)
    TextView tvBigTitle;
    @BindView(R.id.nsv_bg)
    NestedScrollView nsvBg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_class_date)
    TextView tvClassDate;// 学期
    @BindView(R.id.iv_class_down)
    ImageView ivClassDown;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_choose_term)
    RelativeLayout rlChooseTerm;

    LessonPreparationCourseListAdapter adapter;
    List<JobCourseListBean> adapterList = new ArrayList<>();
    Gson gson = new Gson();
    /**
     * termId filters the course query. It starts as Common.currentTermId and changes only when a
     * term is picked.
     */
    String termId;
    /**
     * termName is shown again in tvClassDate when the bar expands, and it is copied into the
     * course bean passed on by onItemClick.
     */
    String termName; // 当前选中的学期名称
    /**
     * Backs the picker. It is replaced on each successful term query, and the picker's select
     * callback indexes it by options1.
     */
    List<TermBean> options1Items = new ArrayList<>();
    /**
     * Built once in initOptionPicker during initView. getTermList only swaps its data and shows
     * it.
     */
    private OptionsPickerView pvOptions;// 学期选择器

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_choose_course;
    }

    @Override
    protected void initView() {
        termId = Common.currentTermId;
        termName = Common.currentTerm;
        getStatusBarConfig().statusBarDarkFont(false).init();
        ImmersionBar.setTitleBar(this, mToolbar);
        mCollapsingToolbarLayout.setOnScrimsListener(this);
        // 实例化选择器对象
        initOptionPicker();
        adapter = new LessonPreparationCourseListAdapter(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnChildLongClickListener(R.id.tv_course_name, this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getCourseList();
            }
        });
        // Shows the same term that termName starts with.
        tvClassDate.setText(Common.currentTerm);
    }

    @Override
    protected void initData() {
        recyclerview.setAdapter(adapter);
        getCourseList();
    }

    // 动画切换状态
    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        // Both branches use the white back arrow and light status bar text. Only the titles, the
        // term label and the drop-down arrow change. The arrow hides while collapsed, so the term
        // row shows no hint.
        if (shown) {
            //标题栏
            tvTitle.setText("课程列表");   //toolbar中间的标题文本
            tvBigTitle.setText(""); //大标题文本
            tvClassDate.setText(""); //学期
            ivClassDown.setVisibility(View.GONE);//学期下拉框
            ivBack.setImageResource(R.mipmap.left_arrow_white);//返回箭头
            getStatusBarConfig().statusBarDarkFont(false).init();
        } else {
            //标题栏
            tvBigTitle.setText("课程列表");//大标题文本
            tvClassDate.setText(termName); //学期
            ivClassDown.setVisibility(View.VISIBLE);//学期下拉框
            tvTitle.setText("");//toolbar中间的标题文本
            ivBack.setImageResource(R.mipmap.left_arrow_white);//返回箭头
            getStatusBarConfig().statusBarDarkFont(false).init();
        }
    }

    // item点击事件
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        Intent intent = new Intent(this, TeachingClassListActivity.class);
        // The term name is set before putExtra so the bean handed over carries the term selected
        // here. TeachingClassListActivity shows that name as its term label.
        adapterList.get(position).setTermName(termName);
        intent.putExtra("courseInfo", adapterList.get(position));
        startActivity(intent);
    }

    // 点击事件
    @OnClick({R.id.rl_choose_term, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Each tap refetches the terms. The picker opens only after a successful, non-empty
            // reply.
            case R.id.rl_choose_term:
                getTermList();
                break;
        }
    }

    // 查询学期列表
    private void getTermList() {
        // The term query sends an empty JSON object as its body.
        JSONObject dataobj = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("json/plain"), dataobj.toString());
        MyApplication.getInstance().getInterfaces().queryTermList(body).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A missing response or body only toasts, and the picker stays closed.
                if (response == null || response.body() == null) {
                    toast("");
                    return;
                }
                Type type = new TypeToken<BaseListBean<TermBean>>() {
                }.getType();
                BaseListBean<TermBean> bean = gson.fromJson(response.body(), type);

                int code = bean.getCode();
                // 查询成功
                if (code == 200) {
                    if (bean.getData() == null || bean.getData().size() == 0) {
                        toast(bean.getMsg());
                        return;
                    }
                    options1Items = bean.getData();
                    // The new list goes into the picker before show. This way the index delivered
                    // to onOptionsSelect matches options1Items.
                    pvOptions.setPicker(options1Items);
                    pvOptions.show();
                } else if (code == 500) { //查询失败
                    toast(bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                toast(t.getMessage());
            }
        });
    }

    // 实例化选择器对象
    private void initOptionPicker() {
        //条件选择器
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Only the first picker column is used. options1 is the position of the chosen
                // term in options1Items.
                termId = options1Items.get(options1).getTermId();
                termName = options1Items.get(options1).getPickerViewText();
                tvClassDate.setText(options1Items.get(options1).getPickerViewText());
                // Reloads the courses right away for the newly chosen term.
                getCourseList();
            }
        }).setCancelColor(getResources().getColor(R.color.text666)).setTitleText("选择学期")
                .build();
        // Starts with the empty list. Real terms arrive only through getTermList.
        pvOptions.setPicker(options1Items);

    }

    //查询课程列表
    private void getCourseList() {
        // Every result code and network error calls showComplete and finishRefresh below.
        showLoading();
        // The body carries the current user id and termId, which comes from Common or from the
        // last pick.
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("userId", Common.currentUserId);     //用户id
            dataobj.put("termId", termId);     //学期id
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("json/plain"), dataobj.toString());
        MyApplication.getInstance().getInterfaces().queryCourseListByUserId(body).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A missing response or body closes the refresh and loading states but leaves the
                // list and the empty-state view unchanged.
                if (response == null || response.body() == null) {
                    toast("");
                    refreshLayout.finishRefresh();
                    showComplete();
                    return;
                }
                Type type = new TypeToken<BaseListBean<JobCourseListBean>>() {
                }.getType();
                BaseListBean<JobCourseListBean> bean = gson.fromJson(response.body(), type);
                // Code 200 with data replaces the list. Code 200 without data, any other code, and
                // onFailure all clear the rows and show the empty-state view.
                int code = bean.getCode();
                // 请求成功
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
    public void onChildLongClick(RecyclerView recyclerView, View childView, int position) {
        // A long press is registered only for tv_course_name, so this is the only case.
        switch (childView.getId()) {
            case R.id.tv_course_name:  // 课程名称
                // Shows the full course name of the pressed row. Both listener callbacks are
                // empty.
                new MessageDialog.Builder(getActivity())
                        // 标题可以不用填写
                        .setTitle("课程名称")
                        // 内容必须要填写
                        .setMessage(adapterList.get(position).getCourseName())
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
}
