/*
 * Shows the teaching designs for the current course session, lets the teacher filter them by
 * teaching week, pick one and bind it to the session. initView builds the week picker, the adapter
 * and the click and refresh listeners, and initData fills the week options and runs the first
 * load. Picking a week, pulling to refresh and the first load all call getInstructionalDesign,
 * which replaces adapterList. Row and icon clicks record checkedDesignId and mark one item. The
 * join button then calls bandDesign, which binds that id to the session and, on success, moves on
 * to OnClassActivity.
 */
package com.evtatra.mobileteacher.onclass.oc10_design.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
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
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.base.DemoBean;
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.onclass.OnClassActivity;
import com.evtatra.mobileteacher.onclass.oc10_design.adapter.ChooseTeachPlanAdapter;
import com.evtatra.mobileteacher.onclass.oc10_design.bean.InstructionalDesignBean;
import com.evtatra.mobileteacher.ui.dialog.MessageDialog;
import com.evtatra.mobileteacher.widget.XCollapsingToolbarLayout;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.activity.JobChooseCourseActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the scrim listener for the collapsing header and the adapter's item, child-click and
 * child-long-click listeners, all registered on itself in initView.
 */
public class ChooseTeachPlanActivity extends MyActivity implements XCollapsingToolbarLayout.OnScrimsListener,
        BaseRecyclerViewAdapter.OnChildClickListener,BaseRecyclerViewAdapter.OnItemClickListener,
        BaseRecyclerViewAdapter.OnChildLongClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.t_test_title)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ctl_test_bar)
    XCollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.abl_test_bar)
    AppBarLayout ablTestBar;
    @BindView(R.id.tv_big_title)
    TextView tvBigTitle;
    @BindView(R.id.rl_choose_date)
    RelativeLayout rlChooseDate;
    @BindView(R.id.tv_big_title_week)
    TextView tvBigTitleWeek;
    @BindView(R.id.iv_class_down)
    ImageView ivClassDown;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_onclass_design_create)
    TextView tvOnclassDesignCreate;
    @BindView(R.id.tv_join_class)
    TextView tvJoinClass;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout rlNoDataBg;

    ChooseTeachPlanAdapter adapter;
    /**
     * Backing list for the adapter. A successful non-empty load replaces it with the server's list
     * object, while empty, error and failure results clear it. The selection handlers write
     * usedFlag values into its items.
     */
    List<InstructionalDesignBean> adapterList = new ArrayList<>();
    /**
     * Week filter sent with each query. An empty string means all weeks; otherwise it holds the
     * 1-based week number as text.
     */
    String planWeek = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_teach_plan2;
    }

    /**
     * Created in initView; both network callbacks parse response bodies with it.
     */
    Gson gson;

    @Override
    protected void initView() {
        gson = new Gson();

        // Light status-bar text suits the expanded header; onScrimsStateChange switches it when
        // the header collapses or expands.
        getStatusBarConfig()
                .statusBarDarkFont(false)
                .init();
        ImmersionBar.setTitleBar(this, mToolbar);
        mCollapsingToolbarLayout.setOnScrimsListener(this);
        // The picker is built here with options1TWItems still empty; the week entries are added in
        // initData.
        initTWOptionPicker();
        adapter = new ChooseTeachPlanAdapter(this);
        // Only taps on the iv_select icon reach onChildClick, and only long presses on the design
        // name reach onChildLongClick.
        adapter.setOnChildClickListener(R.id.iv_select,this);
        adapter.setOnChildLongClickListener(R.id.tv_teachplan_name,this);
        adapter.setOnItemClickListener(this);
        // A pull-to-refresh re-queries with whatever planWeek is currently selected.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getInstructionalDesign();//获取数据
            }
        });
    }

    @Override
    protected void initData() {
        recyclerview.setAdapter(adapter);

        // Index 0 is "全部" (all), so index i for i ≥ 1 is week i. For example, with
        // currentTermWeeks = 18 the list holds 19 entries, ending with "第18周". With zero weeks
        // only "全部" is offered.
        options1TWItems.add(new DemoBean("全部"));
        for (int i=0;i<Common.currentTermWeeks;i++){
            options1TWItems.add(new DemoBean("第"+(i+1)+"周"));
        }
        // First load, with planWeek still empty, so designs from all weeks are requested.
        getInstructionalDesign();//获取数据
    }

    /**
     * Posts the session, user, course, term and week filter, with designStatus fixed at "1", and
     * rebuilds the list from the reply. Every branch ends with finishRefresh and showComplete, so
     * both the pull-to-refresh spinner and the loading view started here are stopped whatever the
     * outcome.
     */
    private void getInstructionalDesign() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("courseTimeId", Common.currentCourseTimeId);
            dataobj.put("userId", Common.currentUserId);
            dataobj.put("courseId", Common.currentCourseId);
            dataobj.put("planWeek", planWeek);
            dataobj.put("designStatus", "1");
            dataobj.put("termId", Common.currentTermId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text is sent as the raw request body with the media type string shown.
        MyApplication.getInstance().getInterfaces()
                .queryDesignFromLessonPreparation(
                        RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null && response.body() != null) {
                            // The anonymous TypeToken subclass keeps the generic element type, so
                            // Gson builds InstructionalDesignBean items rather than plain maps.
                            Type type = new TypeToken<BaseListBean<InstructionalDesignBean>>() {
                            }.getType();
                            BaseListBean<InstructionalDesignBean> bean = gson.fromJson(response.body(), type);
                            int code = bean.getCode();

                            if (code == 200) {
                                // A 200 reply with no designs shows the no-data background and
                                // tints the join button with the divider colour.
                                if (bean.getData() == null || bean.getData().size() == 0) {
                                    adapterList.clear();
                                    adapter.setData(adapterList);
                                    rlNoDataBg.setVisibility(View.VISIBLE);
                                    tvJoinClass.setBackgroundColor(getResources().getColor(R.color.diliver));

                                    refreshLayout.finishRefresh();
                                    showComplete();
                                    return;
                                }
                                // The server's list becomes the shared list that the selection
                                // handlers later modify.
                                adapterList = bean.getData();
                                adapter.setData(adapterList);
                                rlNoDataBg.setVisibility(View.GONE);
                                refreshLayout.finishRefresh();
                                showComplete();

                            } else {
                                // A non-200 code empties the list, greys the join button and shows
                                // the server's message.
                                adapterList.clear();
                                adapter.setData(adapterList);
                                rlNoDataBg.setVisibility(View.VISIBLE);
                                tvJoinClass.setBackgroundColor(getResources().getColor(R.color.text999));

                                toast(bean.getMsg());
                                refreshLayout.finishRefresh();
                                showComplete();
                            }


                        } else {
                            // A missing response or body is handled like an error code.
                            adapterList.clear();
                            adapter.setData(adapterList);
                            rlNoDataBg.setVisibility(View.VISIBLE);
                            tvJoinClass.setBackgroundColor(getResources().getColor(R.color.text999));

                            toast("");
                            refreshLayout.finishRefresh();
                            showComplete();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // On network failure the list is emptied, but the join button keeps its
                        // current colour.
                        adapterList.clear();
                        adapter.setData(adapterList);
                        rlNoDataBg.setVisibility(View.VISIBLE);
                        toast(t.getMessage());
                        refreshLayout.finishRefresh();
                        showComplete();
                    }
                });
    }


    private OptionsPickerView twpvOptions;
    //周数
    List<DemoBean> options1TWItems = new ArrayList<>();

    //初始化周次
    private void initTWOptionPicker() {
        // The picker has a single level, so only options1, an index into options1TWItems, matters.
        twpvOptions = new OptionsPickerBuilder(ChooseTeachPlanActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                String tx = options1TWItems.get(options1).getPickerViewText();
                tvBigTitleWeek.setText("当前选择 : " + tx);
                // Because entry i is "第i周", the index doubles as the week number. For example,
                // picking index 5 sets planWeek to "5", and index 0 clears the filter.
                if (options1 == 0) {
                    planWeek = "";
                } else {
                    planWeek = "" + options1;
                }
                // The list is reloaded immediately with the new filter.
                getInstructionalDesign();//获取数据

            }
        }).setTitleText("选择教学周").build();

        twpvOptions.setPicker(options1TWItems);//一级选择器
    }


    @OnClick({R.id.iv_back,
            R.id.rl_choose_date,
            R.id.tv_onclass_design_create,
            R.id.tv_join_class})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回

                finish();

                break;
            case R.id.rl_choose_date://选择周次

                twpvOptions.show();

                break;
            case R.id.tv_onclass_design_create://在线创建教学设计

                // Opens the course-selection screen of the workbench lesson-preparation flow,
                // where a new design can be created.
                startActivity(JobChooseCourseActivity.class);//跳转工作台 选课界面

                break;

            case R.id.tv_join_class://参加本节课

                // Binding uses whichever design was last tapped.
                bandDesign();//绑定教学设计

                break;
        }
    }

    /**
     * Id of the design last chosen by row or icon tap. It is null until the first tap, and
     * bandDesign refuses to continue while it is null or empty.
     */
    String checkedDesignId;

    //绑定教学设计
    private void bandDesign() {
        // The loader is shown before validation, so the early return below has to dismiss it
        // itself.
        showLoading();
        if (checkedDesignId == null || checkedDesignId.equals("")) {
            toast("请选择教学设计");
            showComplete();
            return;
        }
        JSONObject dataobj = new JSONObject();
        try {
            // The request pairs only the session id with the chosen design id.
            dataobj.put("courseTimeId", Common.currentCourseTimeId);
            dataobj.put("designId", checkedDesignId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces()
                .bandDesignToCourse(
                        RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null && response.body() != null) {

                            // The loader is dismissed before parsing, so it closes for both the
                            // success code and the error code.
                            showComplete();

                            Type type = new TypeToken<BaseDataBean>() {
                            }.getType();
                            BaseDataBean bean = gson.fromJson(response.body(), type);

                            if (bean.getCode() == 200) {
                                // The bound id is kept in the shared Common state before this
                                // screen closes.
                                Common.currentCourseBandDesignId = checkedDesignId;

                                // The screen closes, then a refresh event is posted for the class
                                // main page, then the on-class screen is opened.
                                finish();
                                EventBus.getDefault().post(new MessageEvent("refreshMainClassFragment"));//刷新上课主页
                                startActivity(OnClassActivity.class);

                            } else {
                                toast(bean.getMsg());
                            }
                        } else {
                            showComplete();
                            // When the response exists but has no body, the HTTP status message is
                            // shown.
                            toast(response != null ? response.message() : "");
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        toast(t.getMessage());

                        showComplete();
                    }
                });

    }


    /**
     * {@link XCollapsingToolbarLayout.OnScrimsListener}
     * 标题栏折叠状态变化时切换返回图标、状态栏字体和标题
     */
    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean isVisible) {

        // When the collapsed toolbar's scrim appears, the screen switches to a dark arrow, dark
        // status-bar text and a visible title. Otherwise it restores the white arrow and light
        // text and clears the title. The title colour is set only in the visible branch.
        if (isVisible) {
            ivBack.setImageResource(R.mipmap.left_arrow);
            getStatusBarConfig()
                    .statusBarDarkFont(true)
                    .init();
            tvTitle.setText("请选择本节课使用的教学设计");
            tvTitle.setTextColor(getResources().getColor(R.color.text333));
        } else {
            ivBack.setImageResource(R.mipmap.left_arrow_white);
            getStatusBarConfig()
                    .statusBarDarkFont(false)
                    .init();
            tvTitle.setText("");
        }

    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {

        // Exactly one item ends up with usedFlag "1" and all the others get "0". For example,
        // tapping position 2 of four items gives the flags 0, 0, 1, 0. setData with the same list
        // then redraws the marks.
        if (childView.getId() == R.id.iv_select) {
            checkedDesignId = adapterList.get(position).getDesignId();
            for (int i=0;i<adapterList.size();i++){
                if (position == i){
                    adapterList.get(i).setUsedFlag("1");
                }else {
                    adapterList.get(i).setUsedFlag("0");
                }
            }
            adapter.setData(adapterList);
        }
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

            // Tapping anywhere on a row selects it the same way as tapping its select icon.
            checkedDesignId = adapterList.get(position).getDesignId();
            for (int i=0;i<adapterList.size();i++){
                if (position == i){
                    adapterList.get(i).setUsedFlag("1");
                }else {
                    adapterList.get(i).setUsedFlag("0");
                }
            }
            adapter.setData(adapterList);

    }

    @Override
    public void onChildLongClick(RecyclerView recyclerView, View childView, int position) {

        // A long press shows the full design name in a dialog. Both listener callbacks are empty,
        // so confirming or cancelling only closes the dialog.
        if (childView.getId() == R.id.tv_teachplan_name){
            new MessageDialog.Builder(getActivity())
                    .setTitle("教学设计名称")
                    .setMessage(adapterList.get(position).getDesignName())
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

        }
    }
}
