/*
 * Lists the teacher's courses for a term, lets exactly one be marked, and on "next" stores it in
 * Common.currentCourseId and opens the design step. Each tap on the term row queries the term list
 * again and opens a picker, and choosing a term reloads the courses. getCourseList writes the term
 * back to Common.currentTermId and clears courseId whenever a reply arrives, so a stale choice
 * cannot be carried to the next step. The collapsing toolbar moves the title between a small and a
 * large label as it collapses. A "finish" RefreshEvent closes the screen after one second.
 */
package com.evtatra.mobileteacher.workbench.wb3_sendresource.activity;

import android.os.Handler;
import android.util.Log;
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
import com.hjq.base.BaseRecyclerViewAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.onclass.oc5_resource.bean.RefreshEvent;
import com.evtatra.mobileteacher.widget.XCollapsingToolbarLayout;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.bean.JobCourseListBean;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.bean.TermBean;
import com.evtatra.mobileteacher.workbench.wb3_sendresource.adapter.JobSendHomeworkChooseCourseListAdapter;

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

public class JobSendResourceChooseCourseActivity extends MyActivity implements XCollapsingToolbarLayout.OnScrimsListener,
BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildClickListener{

    @BindView(R.id.t_test_title)
    Toolbar mToolbar;
    @BindView(R.id.ctl_test_bar)
    XCollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.nsv_bg)
    NestedScrollView nsvBg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_big_title)
    TextView tvBigTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_last_step)
    TextView tvLastStep;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;
    @BindView(R.id.iv_class_down)
    ImageView ivClassDown;
    @BindView(R.id.tv_class_date)
    TextView tvClassDate;
    @BindView(R.id.rl_choose_term)
    RelativeLayout rlChooseTerm;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Renders adapterList; setData is called after every change to that list, including changes to
     * check flags.
     */
    JobSendHomeworkChooseCourseListAdapter adapter;
    /**
     * Courses in display order; onItemClick indexes into it by adapter position, so it must match
     * what the adapter shows.
     */
    List<JobCourseListBean> adapterList = new ArrayList<>();
    Gson gson = new Gson();

    /**
     * Terms from the latest successful term query; the picker listener indexes into this list.
     */
    List<TermBean> options1Items = new ArrayList<>();
    /**
     * An empty string means no course is chosen; the next-step click tests for it.
     */
    String courseId = "";
    /**
     * Term sent with each course query, seeded from Common.currentTermId and changed by the term
     * picker.
     */
    String termId;
    /**
     * Label of the term in termId, shown in the term row.
     */
    String termName;

    private OptionsPickerView pvOptions;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_send_resource_choose_course;
    }

    @Override
    protected void initView() {
        // Both values start from the global current term, so the first course load uses it.
        termId = Common.currentTermId;
        termName = Common.currentTerm;

        ImmersionBar.setTitleBar(this,mToolbar);
        mCollapsingToolbarLayout.setOnScrimsListener(this);
        initOptionPicker();

        adapter = new JobSendHomeworkChooseCourseListAdapter(this);
        adapter.setOnItemClickListener(this);
        // Clicks on the choose icon go to onChildClick, while taps elsewhere on a row go to
        // onItemClick.
        adapter.setOnChildClickListener(R.id.iv_choose_course,this);

        // Pull-to-refresh reloads the courses of the same termId; each reply path calls
        // finishRefresh to stop the indicator.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getCourseList();
            }
        });
        tvClassDate.setText(Common.currentTerm);
    }

    @Override
    protected void initData() {
        recyclerview.setAdapter(adapter);
        // The first load runs after the adapter is attached, so its reply has a view to fill.
        getCourseList();
    }

    /**
     * 注册EventBus
     */
    @Override
    public void onStart() {
        super.onStart();
        // onStart can run several times for one instance, and EventBus rejects registering the
        // same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 收到 "finish" 通知时延迟一秒关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void  refreshSelectStudent(RefreshEvent refreshEvent){
        if (refreshEvent.getType().equals("finish")){
            // The Handler uses the main thread's looper, since the subscriber runs on the main
            // thread; finish runs after 1000 ms.
            new Handler().postDelayed(new Runnable(){
                public void run() {
                    finish();
                }
            }, 1000);
        }
    }

    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        // shown is true when the scrim is shown as the toolbar collapses: the small title takes
        // the text and the large title, term label and arrow are hidden. The else branch restores
        // them but leaves the background color set here.
        if (shown){
            tvTitle.setText("课程列表");
            tvBigTitle.setText("");
            tvClassDate.setText("");
            ivClassDown.setVisibility(View.GONE);
            ivBack.setImageResource(R.mipmap.left_arrow);
            nsvBg.setBackgroundColor(getResources().getColor(R.color.bg_about));
        }else{
            tvBigTitle.setText("课程列表");
            tvClassDate.setText(termName);
            ivClassDown.setVisibility(View.VISIBLE);
            tvTitle.setText("");
            ivBack.setImageResource(R.mipmap.left_arrow);
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_choose_term, R.id.tv_last_step, R.id.tv_next_step})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_choose_term:
                // The term list is fetched again on each tap, and the picker opens only from a
                // successful reply with data.
                getTermList();
                break;
            case R.id.tv_last_step:
                finish();
                break;
            case R.id.tv_next_step:
                // With courseId still empty a toast asks for a course; otherwise the choice is
                // published globally before the next screen starts.
                if (courseId.equals("")){
                    toast("还没有选择课程");
                }else{
                    Common.currentCourseId = courseId;
                    startActivity(JobSendResourceChooseDesignActivity.class);
                }

                break;
        }
    }

    /**
     * 获取学期列表
     */
    private void getTermList() {
        // The term query sends an empty JSON object as its body.
        final JSONObject dataobj = new JSONObject();
        final RequestBody requestBody =
                RequestBody.create(MediaType.parse("json/plain"), dataobj.toString());

        MyApplication.getInstance().getInterfaces().queryTermList(requestBody)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        Log.e("appdebug","response.body()= "+response.body());
                        if (response != null && response.body() != null){
                            Type type = new TypeToken<BaseListBean<TermBean>>() {}.getType();
                            BaseListBean<TermBean> bean = gson.fromJson(response.body(), type);

                            int code = bean.getCode();
                            if (code == 200){
                                // A successful reply with no terms shows the server message
                                // instead of opening an empty picker.
                                if (bean.getData() != null && bean.getData().size() != 0){
                                    options1Items = bean.getData();
                                    pvOptions.setPicker(options1Items);
                                    pvOptions.show();
                                }else{
                                    toast(bean.getMsg());
                                }
                            }else if (code == 500){
                                toast(bean.getMsg());
                            }
                        }else{
                            toast("");
                        }
                    }
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        toast(t.getMessage());
                    }
                });
    }

    /**
     * 学期选择器
     */
    private void initOptionPicker() {//条件选择器初始化
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                termId = options1Items.get(options1).getTermId();
                termName = options1Items.get(options1).getPickerViewText();
                tvClassDate.setText(termName);
                getCourseList();
            }
        }).setTitleText("选择学期").build();
        pvOptions.setPicker(options1Items);
    }

    /**
     * 获取课程列表
     */
    private void getCourseList() {
        // The global term is updated before the request, so it changes even if the course query
        // fails.
        Common.currentTermId = termId;
        showLoading();
        final JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("userId", Common.currentUserId);
            dataobj.put("termId", termId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final RequestBody requestBody =
                RequestBody.create(MediaType.parse("json/plain"), dataobj.toString());

        MyApplication.getInstance().getInterfaces().queryCourseListByUserId(requestBody)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        Log.e("appdebug","response.body()= "+response.body());
                        if (response != null && response.body() != null){
                            // Any reply resets the choice, because the list is replaced or emptied
                            // and the check flags start over.
                            courseId = "";
                            Type type = new TypeToken<BaseListBean<JobCourseListBean>>() {}.getType();
                            BaseListBean<JobCourseListBean> bean = gson.fromJson(response.body(), type);
                            int code = bean.getCode();
                            if (code == 200){
                                if (bean.getData() != null && bean.getData().size() != 0){
                                    // The field now refers to the parsed list, so onItemClick
                                    // indexes into the same data the adapter shows.
                                    adapterList = bean.getData();
                                    adapter.setData(adapterList);
                                    llNoDataBg.setVisibility(View.GONE);
                                    refreshLayout.finishRefresh();
                                    showComplete();
                                }else{
                                    // Cleared in place because the adapter may hold this same list
                                    // object.
                                    adapterList.clear();
                                    adapter.setData(adapterList);
                                    llNoDataBg.setVisibility(View.VISIBLE);
                                    refreshLayout.finishRefresh();
                                    showComplete();
                                }
                            }else if (code == 500){
                                adapterList.clear();
                                adapter.setData(adapterList);
                                llNoDataBg.setVisibility(View.VISIBLE);
                                refreshLayout.finishRefresh();
                                toast(bean.getMsg());
                                showComplete();
                            }else{
                                refreshLayout.finishRefresh();
                                toast(bean.getMsg());
                                showComplete();
                            }
                        }else{
                            courseId = "";
                            toast("");
                            refreshLayout.finishRefresh();
                            showComplete();
                        }
                    }
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // A failed request empties the list and shows the no-data view, just like
                        // a code 500 reply.
                        courseId = "";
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
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Single choice: the tapped row is checked and every other row is cleared. With 4 rows,
        // tapping position 2 checks row 2 and unchecks rows 0, 1 and 3.
        courseId = adapterList.get(position).getCourseId();
        for (int i = 0;i<adapterList.size();i++){
            if (position == i){
                adapterList.get(i).setCheck(true);
            }else{
                adapterList.get(i).setCheck(false);
            }
        }
        // The same list is passed back so the adapter redraws the changed check flags.
        adapter.setData(adapterList);
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        // Only reads the view id; the child click changes nothing.
        childView.getId();
    }
}
