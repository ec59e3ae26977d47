/*
 * Lets the teacher choose one course in a term before moving on to the design step. The course
 * list for Common.currentUserId and the selected term is fetched on start, on pull-to-refresh and
 * after each term pick. The term list is fetched only when the term row is tapped, and the picker
 * opens once it arrives. Tapping a row makes it the single selection and stores its id; the
 * next-step button writes that id to Common.currentCourseId and starts
 * JobSendInteractionChooseDesignActivity. A collapsing toolbar moves the title between the large
 * header and the toolbar, and a finishSendInteraction message closes the screen after a one-second
 * delay.
 */
package com.evtatra.mobileteacher.workbench.wb4_sendinteraction.activity;

import android.os.Handler;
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
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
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

public class JobSendInteractionChooseCourseActivity extends MyActivity implements XCollapsingToolbarLayout.OnScrimsListener, BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildClickListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.t_test_title)
    Toolbar mToolbar;
    @BindView(R.id.ctl_test_bar)
    XCollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.nsv_bg)
    NestedScrollView nsvBg;
    @BindView(R.id.tv_big_title)
    TextView tvBigTitle;
    @BindView(R.id.tv_class_date)
    TextView tvClassDate;
    @BindView(R.id.iv_class_down)
    ImageView ivClassDown;
    @BindView(R.id.rl_choose_term)
    RelativeLayout rlChooseTerm;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;
    @BindView(R.id.tv_last_step)
    TextView tvLastStep;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;


    /**
     * adapterList holds the rows last handed to the adapter. onItemClick indexes into it, so its
     * order must match what is shown.
     */
    JobSendHomeworkChooseCourseListAdapter adapter;
    List<JobCourseListBean> adapterList = new ArrayList<>();
    Gson gson = new Gson();


    private OptionsPickerView pvOptions;
    List<TermBean> options1Items = new ArrayList<>();
    /**
     * termId starts from Common.currentTermId and changes on each term pick. termName stays null
     * until the first pick, and while it is null the header falls back to Common.currentTerm.
     */
    String termId;
    String termName;
    /**
     * Id of the checked course. Empty means nothing is selected, which blocks the next step.
     */
    String courseId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_send_homework_choose_course;
    }

    @Override
    protected void initView() {

        termId = Common.currentTermId;

        ImmersionBar.setTitleBar(JobSendInteractionChooseCourseActivity.this, mToolbar);


        mCollapsingToolbarLayout.setOnScrimsListener(this);

        initOptionPicker();

        adapter = new JobSendHomeworkChooseCourseListAdapter(this);
        adapter.setOnItemClickListener(this);
        // Clicks on a row's iv_choose_course child go to onChildClick instead of onItemClick.
        adapter.setOnChildClickListener(R.id.iv_choose_course, this);

        //刷新动作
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

        getCourseList();

    }

    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        // shown is true once the toolbar has collapsed and its scrim is visible. The title then
        // moves into the toolbar and the large header and term arrow are hidden. When the toolbar
        // expands, the header returns and shows the picked term name, or Common.currentTerm before
        // any pick.
        if (shown) {
            tvTitle.setText("课程列表");
            tvBigTitle.setText("");
            tvClassDate.setText("");
            ivClassDown.setVisibility(View.GONE);

            ivBack.setImageResource(R.mipmap.left_arrow);
            nsvBg.setBackgroundColor(getResources().getColor(R.color.bg_about));
        } else {
            tvBigTitle.setText("课程列表");
            if (termName == null) {
                tvClassDate.setText(Common.currentTerm);
            } else {
                tvClassDate.setText(termName);
            }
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
                //选择学期
                getTermList();
                break;

            case R.id.tv_last_step:
                finish();
                break;

            case R.id.tv_next_step:

                // Every course response resets courseId, so after a refresh or a term change the
                // user must tap a row again before going on.
                if (courseId.equals("")) {
                    toast("还没有选择课程");
                } else {
                    // The chosen course is passed to the next screen through the shared Common
                    // field, not through an intent extra.
                    Common.currentCourseId = courseId;
                    startActivity(JobSendInteractionChooseDesignActivity.class);
                }
                break;
        }
    }


    private void getTermList() {
        JSONObject dataobj = new JSONObject();

        // The request carries an empty JSON object.
        MyApplication.getInstance().getInterfaces().queryTermList(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (null != response && null != response.body()) {
                    Type type = new TypeToken<BaseListBean<TermBean>>() {
                    }.getType();

                    BaseListBean<TermBean> bean = gson.fromJson(response.body(), type);
                    int code = bean.getCode();
                    if (code == 200) {

                        // An empty term list only shows the server message, and the picker is not
                        // opened.
                        if (null == bean.getData() || 0 == bean.getData().size()) {
                            toast(bean.getMsg());
                        } else {
                            options1Items = bean.getData();

                            // The picker is refilled on each tap, so it shows the list from the
                            // latest request.
                            pvOptions.setPicker(options1Items);
                            pvOptions.show();
                        }
                    } else if (code == 500) {
                        toast(bean.getMsg());
                    }
                } else {
                    toast("");

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                toast(t.getMessage());
            }
        });
    }

    private void initOptionPicker() {//条件选择器初始化
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes options1Items as filled by the last term response. The new term
                // id drives the course query that follows.
                termId = options1Items.get(options1).getTermId();                       //切换学期后，要查询的是对应的ID
                termName = options1Items.get(options1).getPickerViewText();
                tvClassDate.setText(termName);

                getCourseList();
            }
        }).setTitleText("选择学期").build();
        pvOptions.setPicker(options1Items);
    }


    private void getCourseList() {

        // Writes the term back to the shared field, so code that reads Common.currentTermId later,
        // such as the week query in JobChooseAndSendInteractionActivity, uses the term chosen
        // here.
        Common.currentTermId = termId;

        showLoading();
        JSONObject dataobj = new JSONObject();

        try {
            dataobj.put("userId", Common.currentUserId);
            dataobj.put("termId", termId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyApplication.getInstance().getInterfaces().queryCourseListByUserId(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (null != response && null != response.body()) {
                    // Any response with a body clears the selection, because the selected row may
                    // no longer be in the new list.
                    courseId = "";
                    Type type = new TypeToken<BaseListBean<JobCourseListBean>>() {
                    }.getType();

                    BaseListBean<JobCourseListBean> bean = gson.fromJson(response.body(), type);
                    int code = bean.getCode();
                    if (code == 200) {

                        if (null == bean.getData() || 0 == bean.getData().size()) {

                            adapterList.clear();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.VISIBLE);

                            refreshLayout.finishRefresh();

                            showComplete();
                        } else {

                            // The server list replaces adapterList, so positions in later clicks
                            // refer to this response's rows.
                            adapterList = bean.getData();
                            adapter.setData(adapterList);

                            llNoDataBg.setVisibility(View.GONE);

                            refreshLayout.finishRefresh();

                            showComplete();
                        }
                    } else if (code == 500) {
                        // A server error code empties the list and shows the no-data view before
                        // the message toast.
                        adapterList.clear();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.VISIBLE);

                        toast(bean.getMsg());

                        refreshLayout.finishRefresh();

                        showComplete();
                    } else {
                        // Other codes keep the current list and only stop the refresh and loading
                        // indicators.
                        refreshLayout.finishRefresh();

                        showComplete();
                    }
                } else {
                    courseId = "";

                    toast("");

                    refreshLayout.finishRefresh();

                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                // A network failure clears the selection, empties the list and shows the no-data
                // view, the same as an error code.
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
        // Example: tapping position 2 of four rows stores that row's course id. The loop then
        // checks row 2 and unchecks the other three, so exactly one row is marked.
        courseId = adapterList.get(position).getCourseId();

        for (int i = 0; i < adapterList.size(); i++) {
            if (position == i) {
                adapterList.get(i).setCheck(true);
            } else {
                adapterList.get(i).setCheck(false);
            }
        }
        // The whole list is handed back to the adapter so the changed check marks are redrawn.
        adapter.setData(adapterList);
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        childView.getId();
    }


    @Override
    public void onStart() {
        super.onStart();
        // onStart can repeat during the activity's life, so registration is checked first and
        // happens only once.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSelectStudent(MessageEvent messageEvent) {
        if (messageEvent.getMsg().equals("finishSendInteraction")) {
            // The subscriber runs on the main thread, so this Handler posts to the main looper,
            // and the screen closes 1000 ms after the message.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        }

    }
}
