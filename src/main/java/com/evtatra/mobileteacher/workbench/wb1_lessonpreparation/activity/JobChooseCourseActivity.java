/*
 * Shows the current user's courses for one term in a pull-to-refresh list, and lets the user
 * switch term or open a course. initView copies the global current term into termId and termName
 * and builds the term picker and the adapter; initData attaches the adapter and loads the list.
 * Tapping rl_choose_term fetches the term list, fills the picker and shows it. A selection updates
 * termId and termName and reloads the courses. Item clicks and long clicks index into adapterList
 * by adapter position, and a click stores the chosen course id in Common before opening the plan
 * list.
 */
package com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.activity;

import android.content.Intent;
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

public class JobChooseCourseActivity extends MyActivity implements XCollapsingToolbarLayout.OnScrimsListener, BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildLongClickListener {

    LessonPreparationCourseListAdapter adapter;
    /**
     * Always the list most recently passed to adapter.setData, which keeps positions from adapter
     * callbacks valid indexes into it.
     */
    List<JobCourseListBean> adapterList = new ArrayList<>();
    Gson gson = new Gson();
    /**
     * Term the list is loaded for. Picking a term changes only termId and termName;
     * Common.currentTermId is left as it was.
     */
    String termId;
    String termName;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.t_test_title)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_big_title)
    TextView tvBigTitle;
    @BindView(R.id.nsv_bg)
    NestedScrollView nsvBg;
    @BindView(R.id.ctl_test_bar)
    XCollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.rl_choose_term)
    RelativeLayout rlChooseTerm;
    @BindView(R.id.tv_class_date)
    TextView tvClassDate;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;
    @BindView(R.id.iv_class_down)
    ImageView ivClassDown;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_choose_course;
    }

    @Override
    protected void initView() {
        // Seeds this screen's term from the shared globals. Later picker choices change only these
        // local copies.
        termId = Common.currentTermId;
        termName = Common.currentTerm;

        getStatusBarConfig().statusBarDarkFont(false).init();
        ImmersionBar.setTitleBar(this, mToolbar);
        mCollapsingToolbarLayout.setOnScrimsListener(this);

        // Must run before getTermList, which calls setPicker and show on pvOptions.
        initOptionPicker();

        adapter = new LessonPreparationCourseListAdapter(this);
        adapter.setOnItemClickListener(this);
        // Only long presses on the course name view reach onChildLongClick.
        adapter.setOnChildLongClickListener(R.id.tv_course_name, this);

        // Pull-to-refresh reloads with the current termId. getCourseList ends the refresh
        // animation in each of its outcomes.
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

        // The first load uses termId as seeded in initView.
        getCourseList();
    }

    /**
     * The collapsed state shows the small title and hides the date and arrow. Expanded restores
     * the large title and the date of the term shown on this screen.
     */
    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        // Both branches set the same white back arrow and light status bar text, so only the
        // titles, the date text and the arrow's visibility depend on shown. The expanded date
        // shows termName, so it follows a picked term rather than the global one.
        if (shown) {
            tvTitle.setText("课程列表");
            tvBigTitle.setText("");
            tvClassDate.setText("");
            ivClassDown.setVisibility(View.GONE);
            ivBack.setImageResource(R.mipmap.left_arrow_white);
            getStatusBarConfig().statusBarDarkFont(false).init();
        } else {
            tvBigTitle.setText("课程列表");
            tvClassDate.setText(termName);
            ivClassDown.setVisibility(View.VISIBLE);
            tvTitle.setText("");
            ivBack.setImageResource(R.mipmap.left_arrow_white);
            getStatusBarConfig().statusBarDarkFont(false).init();
        }
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The course id is published both in Common.currentCourseId and as an extra, with the
        // whole course bean added under courseInfo. position indexes adapterList, which matches
        // the adapter's data.
        Intent intent = new Intent(this, TeachingPlanListActivity.class);
        Common.currentCourseId = adapterList.get(position).getCourseId();
        intent.putExtra("courseInfo", adapterList.get(position));
        intent.putExtra("courseId", adapterList.get(position).getCourseId());
        startActivity(intent);
    }

    @OnClick({R.id.iv_back, R.id.rl_choose_term})
    public void onClick(View view) {
        // Only the two ids listed in OnClick reach here. Any other id falls through with no
        // action.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_choose_term:
                getTermList();
                break;
        }
    }

    /**
     * Created once in initOptionPicker and reused. Its items are replaced on each term fetch.
     */
    private OptionsPickerView pvOptions;
    /**
     * Backs both the picker rows and the index lookup in onOptionsSelect, so it must be the same
     * list that was last passed to setPicker.
     */
    List<TermBean> options1Items = new ArrayList<>();

    /**
     * Fetches the terms each time the chooser is tapped, sending an empty JSON object as the body,
     * then shows the picker. Code 200 with an empty or absent list only toasts the server message.
     * Code 500 toasts it too, and any other code shows nothing.
     */
    private void getTermList() {
        JSONObject jsonParams = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("json/plain"), jsonParams.toString());
        MyApplication.getInstance().getInterfaces().queryTermList(body).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    // The anonymous TypeToken subclass keeps the generic argument, so Gson builds
                    // TermBean items instead of untyped maps.
                    Type type = new TypeToken<BaseListBean<TermBean>>() {
                    }.getType();
                    BaseListBean<TermBean> listBean = gson.fromJson(response.body(), type);
                    int code = listBean.getCode();

                    if (code == 200) {
                        if (listBean.getData() == null || listBean.getData().size() == 0) {
                            toast(listBean.getMsg());
                        } else {
                            options1Items = listBean.getData();
                            pvOptions.setPicker(options1Items);
                            pvOptions.show();
                        }
                    } else if (code == 500) {
                        toast(listBean.getMsg());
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

    private void initOptionPicker() {
        // The picker starts with an empty list. The listener reads options1Items at selection
        // time, so it sees whatever list the latest getTermList stored. For example, choosing the
        // second row sets termId from options1Items.get(1) and reloads the courses for that term.
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                termId = options1Items.get(options1).getTermId();
                termName = options1Items.get(options1).getPickerViewText();
                tvClassDate.setText(termName);
                getCourseList();
            }
        }).setTitleText("选择学期").build();
        pvOptions.setPicker(options1Items);
    }

    /**
     * Posts userId and this screen's termId, and applies the reply in Retrofit's enqueue callback.
     * Every branch, including onFailure, ends with finishRefresh and showComplete. This clears
     * both the pull-refresh indicator and the loading state set by showLoading, whatever the
     * outcome.
     */
    private void getCourseList() {
        showLoading();

        JSONObject jsonParams = new JSONObject();
        // If building the JSON fails, the error is only printed and the request is still sent with
        // whatever keys were added.
        try {
            jsonParams.put("userId", Common.currentUserId);
            jsonParams.put("termId", termId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("json/plain"), jsonParams.toString());
        MyApplication.getInstance().getInterfaces().queryCourseListByUserId(body).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    Log.e("课程列表参数==", response.body());
                    Type jsonType = new TypeToken<BaseListBean<JobCourseListBean>>() {
                    }.getType();
                    BaseListBean<JobCourseListBean> listBean = gson.fromJson(response.body(), jsonType);
                    int code = listBean.getCode();
                    if (code == 200) {
                        // A successful reply with no courses empties the list and shows the
                        // no-data background instead of keeping the previous term's courses.
                        if (listBean.getData() == null || listBean.getData().size() == 0) {
                            adapterList.clear();
                            adapter.setData(adapterList);

                            llNoDataBg.setVisibility(View.VISIBLE);
                            refreshLayout.finishRefresh();
                            showComplete();
                        } else {
                            // The response list replaces adapterList, so later clicks index the
                            // same items the adapter shows.
                            adapterList = listBean.getData();
                            adapter.setData(adapterList);

                            llNoDataBg.setVisibility(View.GONE);
                            refreshLayout.finishRefresh();
                            showComplete();
                        }
                    } else if (code == 500) {
                        adapterList.clear();
                        adapter.setData(adapterList);

                        llNoDataBg.setVisibility(View.VISIBLE);
                        toast(listBean.getMsg());
                        refreshLayout.finishRefresh();
                        showComplete();
                    } else {
                        refreshLayout.finishRefresh();
                        showComplete();
                    }
                } else {
                    toast("");
                    refreshLayout.finishRefresh();
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A failed call also empties the list and shows the no-data background.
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
        switch (childView.getId()) {
            case R.id.tv_course_name:
                new MessageDialog.Builder(getActivity())
                        // 标题可以不用填写
                        .setTitle("课程名称")
                        // 内容必须要填写
                        .setMessage(adapterList.get(position).getCourseName())
                        // 确定按钮文本
                        .setConfirm(getString(R.string.common_confirm))
                        // 设置取消按钮文本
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
