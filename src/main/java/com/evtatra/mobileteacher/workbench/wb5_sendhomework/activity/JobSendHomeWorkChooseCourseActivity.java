/*
 * Lets the user pick a term and exactly one course before going on to the homework design screen.
 * initView copies the current term from Common and wires the collapsing toolbar, term picker, list
 * adapter and pull-to-refresh. initData attaches the adapter and loads the courses for that term.
 * Every course load writes termId back to Common.currentTermId and resets courseId, so a course
 * must be chosen again after each reload. Tapping a row makes it the only checked course. The
 * next-step button stores its id in Common.currentCourseId and opens
 * JobSendHomeWorkChooseDesignActivity. A "finishSendHomework" event closes the screen one second
 * later.
 */
package com.evtatra.mobileteacher.workbench.wb5_sendhomework.activity;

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

public class JobSendHomeWorkChooseCourseActivity extends MyActivity implements XCollapsingToolbarLayout.OnScrimsListener, BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildClickListener {

    /**
     * Shows adapterList; rows are matched to adapterList by position, which onItemClick relies on.
     */
    JobSendHomeworkChooseCourseListAdapter adapter;
    Gson gson = new Gson();
    String termId;//学期ID
    CharSequence termLabel;//当前显示的学期名称
    String courseId = "";//当前选择的课程ID
    @BindView(R.id.t_test_title)
    Toolbar mToolbar;
    @BindView(R.id.ctl_test_bar)
    XCollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.iv_class_down)
    ImageView ivClassDown;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_big_title)
    TextView tvBigTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Replaced by the server's list when a load succeeds, and cleared in place when a load is
     * empty or fails, so positions always refer to the list last passed to the adapter.
     */
    List<JobCourseListBean> adapterList = new ArrayList<>();
    @BindView(R.id.tv_class_date)
    TextView tvClassDate;
    @BindView(R.id.rl_choose_term)
    RelativeLayout rlChooseTerm;
    /**
     * Built once in initOptionPicker. getTermList fills it with terms each time the term row is
     * tapped.
     */
    private OptionsPickerView pvOptions;
    List<TermBean> options1Items = new ArrayList<>();//选择学期数据
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;
    @BindView(R.id.nsv_bg)
    NestedScrollView nsvBg;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.tv_last_step)
    TextView tvLastStep;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_send_homework_choose_course;
    }

    @Override
    protected void initView() {
        // Seeding from the global term makes the first course load use the term already chosen
        // elsewhere in the app.
        termId = Common.currentTermId;
        termLabel = Common.currentTerm;
        ImmersionBar.setTitleBar(this, mToolbar);
        mCollapsingToolbarLayout.setOnScrimsListener(this);
        initOptionPicker();
        adapter = new JobSendHomeworkChooseCourseListAdapter(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnChildClickListener(R.id.iv_choose_course, this);
        // Pull-to-refresh reloads the courses for whatever termId currently holds, including one
        // picked on this screen.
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

    /**
     * When the scrim shows (toolbar collapsed), the title moves into the toolbar and the big
     * title, term label and arrow are cleared. Expanding restores them, and the term label shows
     * the term currently chosen on this screen.
     */
    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        if (shown) {
            tvTitle.setText("课程列表");
            tvBigTitle.setText("");
            tvClassDate.setText("");
            ivClassDown.setVisibility(View.GONE);
            ivBack.setImageResource(R.mipmap.left_arrow);
            nsvBg.setBackgroundColor(getResources().getColor(R.color.bg_about));
        } else {
            tvBigTitle.setText("课程列表");
            tvClassDate.setText(termLabel);
            ivClassDown.setVisibility(View.VISIBLE);
            tvTitle.setText("");
            ivBack.setImageResource(R.mipmap.left_arrow);
        }
    }

    /**
     * Both the back arrow and the previous-step button just close this screen.
     */
    @OnClick({R.id.rl_choose_term, R.id.iv_back,R.id.tv_next_step,R.id.tv_last_step})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_choose_term:
                //获取学期ID列表
                getTermList();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_last_step:
                finish();
                break;
            case R.id.tv_next_step:
                // An empty courseId means no row is selected, either because none has been tapped
                // yet or because a reload cleared the selection.
                if (courseId.equals("")) {
                    toast("还没有选择课程");
                } else {
                    // The chosen course is handed to the next screen through global state, not
                    // through the Intent.
                    Common.currentCourseId = courseId;
                    startActivity(JobSendHomeWorkChooseDesignActivity.class);
                }
                break;
            default:
        }
    }

    /**
     * The term list is fetched again on every tap, and the picker opens only after a non-empty
     * list arrives; an empty list shows the server message instead.
     */
    private void getTermList() {
        //获取学期ID列表
        JSONObject dataobj = new JSONObject();
        MyApplication.getInstance().getInterfaces().queryTermList(
                RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response == null || response.body() == null) {
                    toast("");
                    return;
                }
                Type type = new TypeToken<BaseListBean<TermBean>>() {}.getType();
                BaseListBean<TermBean> bean = gson.fromJson(response.body(), type);
                switch (bean.getCode()) {
                    case 200:
                        if (bean.getData() != null && bean.getData().size() != 0) {
                            options1Items = bean.getData();
                            pvOptions.setPicker(options1Items);
                            pvOptions.show();
                        } else {
                            toast(bean.getMsg());
                        }
                        break;
                    case 500:
                        toast(bean.getMsg());
                        break;
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                toast(t.getMessage());
            }
        });
    }

    //初始化选择学期控件
    private void initOptionPicker() {
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes options1Items, the list last passed to setPicker. The choice
                // updates both the id and the label, then reloads the courses, which also
                // publishes the new term through Common.currentTermId.
                termId = options1Items.get(options1).getTermId();
                termLabel = options1Items.get(options1).getPickerViewText();
                tvClassDate.setText(termLabel);
                getCourseList();
            }
        })
                .setTitleText("选择学期")
                .build();
        pvOptions.setPicker(options1Items);//添加数据
    }

    private void getCourseList() {
        // The chosen term is written to Common before the request is sent, so other screens see it
        // even if the request fails.
        Common.currentTermId = termId;
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("userId", Common.currentUserId);
            dataobj.put("termId", termId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryCourseListByUserId(
                RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // With no body, the selection is cleared and the refresh and loading indicators
                // are stopped, but the current rows stay on screen.
                if (response == null || response.body() == null) {
                    courseId = "";
                    refreshLayout.finishRefresh();
                    toast("");
                    showComplete();
                    return;
                }
                // Every parsed response clears the selection; any checked state shown afterwards
                // comes only from the new data.
                courseId = "";
                Type type = new TypeToken<BaseListBean<JobCourseListBean>>() {}.getType();
                BaseListBean<JobCourseListBean> bean = gson.fromJson(response.body(), type);
                switch (bean.getCode()) {
                    case 200:
                        // A 200 response with an empty or missing list clears the rows and shows
                        // the no-data background.
                        if (bean.getData() != null && bean.getData().size() != 0) {
                            adapterList = bean.getData();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.GONE);
                            refreshLayout.finishRefresh();
                            showComplete();
                        } else {
                            adapterList.clear();
                            adapter.setData(adapterList);
                            llNoDataBg.setVisibility(View.VISIBLE);
                            refreshLayout.finishRefresh();
                            showComplete();
                        }
                        break;
                    // A 500 response empties the list, shows the no-data background and shows the
                    // server message.
                    case 500:
                        adapterList.clear();
                        adapter.setData(adapterList);
                        llNoDataBg.setVisibility(View.VISIBLE);
                        toast(bean.getMsg());
                        refreshLayout.finishRefresh();
                        showComplete();
                        break;
                    // Any other code only stops the indicators and leaves the list and background
                    // as they were.
                    default:
                        refreshLayout.finishRefresh();
                        showComplete();
                        break;
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network or parse failure resets the selection and shows the empty state, like
                // a 500 response.
                courseId = "";
                refreshLayout.finishRefresh();
                adapterList.clear();
                adapter.setData(adapterList);
                llNoDataBg.setVisibility(View.VISIBLE);
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Single selection: tapping row 2 of 4 checks row 2, unchecks rows 0, 1 and 3, and takes
        // row 2's course id.
        courseId = adapterList.get(position).getCourseId();
        for (int i = 0; i < adapterList.size(); i++) {
            if (position == i) {
                adapterList.get(i).setCheck(true);
            } else {
                adapterList.get(i).setCheck(false);
            }
        }
        // Passing the list in again redraws the rows so the check marks match the new flags.
        adapter.setData(adapterList);
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        childView.getId();
    }

    /**
     * The isRegistered check keeps repeated onStart calls from registering twice, because EventBus
     * throws on a duplicate register.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);//反注册EventBus
    }

    /**
     * Closes this screen when "finishSendHomework" is posted, delaying finish by 1000 ms through a
     * Handler created on the main thread, where MAIN mode delivers the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSelectStudent(MessageEvent messageEvent) {
        if (messageEvent.getMsg().equals("finishSendHomework")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        }
    }
}
