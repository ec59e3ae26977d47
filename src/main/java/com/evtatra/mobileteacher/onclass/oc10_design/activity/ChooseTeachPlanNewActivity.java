/*
 * Lets the teacher pick one teaching design to bind to the current class session, using course,
 * term and user ids held in Common. A server query fills the list, and initData, pull-to-refresh
 * and the week picker all run that same query. Tapping a row or its select icon stores that row's
 * designId in checkedDesignId and marks it as the only row with usedFlag "1". The "切换" button
 * posts checkedDesignId to the server; on code 200 the id is saved to Common, an EventBus refresh
 * message is sent and the screen closes. The collapsing toolbar callback swaps the back icon,
 * status bar font and title as the header collapses.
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

public class ChooseTeachPlanNewActivity extends MyActivity implements XCollapsingToolbarLayout.OnScrimsListener, BaseRecyclerViewAdapter.OnChildClickListener, BaseRecyclerViewAdapter.OnChildLongClickListener,
        BaseRecyclerViewAdapter.OnItemClickListener {
    @BindView(R.id.abl_test_bar)
    AppBarLayout ablTestBar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.t_test_title)
    Toolbar mToolbar;
    @BindView(R.id.ctl_test_bar)
    XCollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.tv_big_title)
    TextView tvBigTitle;
    @BindView(R.id.iv_class_down)
    ImageView ivClassDown;
    @BindView(R.id.tv_join_class)
    TextView tvJoinClass;
    @BindView(R.id.tv_big_title_week)
    TextView tvBigTitleWeek;
    @BindView(R.id.rl_choose_date)
    RelativeLayout rlChooseDate;
    @BindView(R.id.tv_onclass_design_create)
    TextView tvOnclassDesignCreate;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout rlNoDataBg;

    ChooseTeachPlanAdapter adapter;
    /**
     * Rows shown in the list. A successful query replaces this with the server's list, and the
     * other paths clear it in place. Adapter click positions index straight into it.
     */
    List<InstructionalDesignBean> adapterList = new ArrayList<>();
    /**
     * Week filter sent with each query. An empty string means all weeks; otherwise it holds the
     * picker index as text, which is the week number.
     */
    String planWeek = "";
    /**
     * Design id that bandDesign sends. It comes from the loaded row flagged "1" or from the row
     * the user taps, and stays null until one of those happens.
     */
    String checkedDesignId;
    /**
     * Built in initView and shown when the date row is clicked.
     */
    private OptionsPickerView twpvOptions;
    Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_teach_plan2;
    }

    @Override
    protected void initView() {
        tvJoinClass.setText("切换");
        // The expanded header starts with light status bar text; onScrimsStateChange switches it
        // to dark when the toolbar collapses and back again when it expands.
        getStatusBarConfig().statusBarDarkFont(false).init();
        ImmersionBar.setTitleBar(this, mToolbar);

        //设置回调监听
        mCollapsingToolbarLayout.setOnScrimsListener(this);

        // The picker is created here and given the options1TWItems list object; initData adds the
        // week entries to that same list afterwards.
        initTWOptionPicker();
        adapter = new ChooseTeachPlanAdapter(this);
        // Tapping the whole row or the select icon runs the same single-selection logic. A long
        // press on the name opens a dialog with the full name.
        adapter.setOnChildClickListener(R.id.iv_select, this);
        adapter.setOnChildLongClickListener(R.id.tv_teachplan_name, this);
        adapter.setOnItemClickListener(this);

        // Pull-to-refresh repeats the query with the current planWeek. Every callback path calls
        // finishRefresh, so the spinner stops on success, on an empty list, on an error and on
        // failure.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getInstructionalDesign();
            }
        });

    }

    @Override
    protected void initData() {
        recyclerview.setAdapter(adapter);

        // Index 0 is "全部" (all weeks), followed by one entry per term week, so picker index n is
        // week n. For example, with 18 weeks the list holds 19 entries and index 3 reads "第3周".
        options1TWItems.add(new DemoBean("全部"));
        for (int i = 0; i < Common.currentTermWeeks; i++) {
            options1TWItems.add(new DemoBean("第" + (i + 1) + "周"));
        }

        // The first load sends an empty planWeek, so no week filter is applied.
        getInstructionalDesign();

    }

    /**
     *  查询教学设计
     */
    private void getInstructionalDesign() {
        // Each branch of both callbacks calls showComplete to match this showLoading.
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
        // The JSON text of dataobj is sent as the request body. The String response is then parsed
        // with Gson.
        MyApplication.getInstance().getInterfaces().queryDesignFromLessonPreparation(
                RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    // A TypeToken keeps the generic element type, so Gson builds
                    // InstructionalDesignBean rows rather than plain maps.
                    java.lang.reflect.Type jsonType = new TypeToken<BaseListBean<InstructionalDesignBean>>() {
                    }.getType();
                    BaseListBean<InstructionalDesignBean> bean = gson.fromJson(response.body(), jsonType);
                    int code = bean.getCode();
                    if (code == 200) {
                        if (bean.getData() != null && bean.getData().size() != 0) {
                            adapterList = bean.getData();
                            adapter.setData(adapterList);
                            // Preselects the design already in use. Because the loop overwrites,
                            // the last row flagged "1" wins. If no row is flagged, checkedDesignId
                            // keeps its earlier value, which may come from a previous week filter.
                            for (int i = 0; i < adapterList.size(); i++) {
                                if (adapterList.get(i).getUsedFlag().equals("1")) {
                                    checkedDesignId = adapterList.get(i).getDesignId();
                                }
                            }
                            rlNoDataBg.setVisibility(View.GONE);
                            refreshLayout.finishRefresh();
                            showComplete();
                        } else {
                            // An empty or null data list clears the rows and shows the no-data
                            // background.
                            adapterList.clear();
                            adapter.setData(adapterList);
                            rlNoDataBg.setVisibility(View.VISIBLE);
                            refreshLayout.finishRefresh();
                            showComplete();
                        }
                    } else {
                        // A non-200 code clears the list the same way and shows the server's
                        // message.
                        adapterList.clear();
                        adapter.setData(adapterList);
                        rlNoDataBg.setVisibility(View.VISIBLE);
                        toast(bean.getMsg());
                        refreshLayout.finishRefresh();
                        showComplete();
                    }
                } else {
                    // A null response or body is treated like an empty result.
                    adapterList.clear();
                    adapter.setData(adapterList);
                    rlNoDataBg.setVisibility(View.VISIBLE);
                    toast("");
                    refreshLayout.finishRefresh();
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On a network failure the rows are cleared too, so a stale list never stays on
                // screen under a new filter.
                adapterList.clear();
                adapter.setData(adapterList);
                rlNoDataBg.setVisibility(View.VISIBLE);
                toast(t.getMessage());
                refreshLayout.finishRefresh();
                showComplete();
            }
        });
    }

    /**
     *  教学周筛选条件
     */
    List<DemoBean> options1TWItems = new ArrayList<>();

    private void initTWOptionPicker() {

        twpvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1TWItems.get(options1).getPickerViewText();
                // Shows the chosen entry's text in the header.
                tvBigTitleWeek.setText("当前选择 : " + tx);
                // Maps the picker index to planWeek. For example, picking "第5周" at index 5 sends
                // planWeek "5", while index 0 sends "" for all weeks. The list is then reloaded.
                if (options1 == 0) {
                    planWeek = "";
                } else {
                    planWeek = options1 + "";
                }
                getInstructionalDesign();
            }
        })
                .setTitleText("选择教学周")
                .build();
        twpvOptions.setPicker(options1TWItems);
    }


    /**
     * One handler serves all four clickable views, dispatching on the view id.
     */
    @OnClick({R.id.iv_back, R.id.rl_choose_date, R.id.tv_join_class, R.id.tv_onclass_design_create})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_choose_date:
                // twpvOptions is already built because initView runs before any click can arrive.
                twpvOptions.show();
                break;
            case R.id.tv_join_class:
                // Sends the current selection; picking a row alone does not bind anything.
                bandDesign();
                break;
            case R.id.tv_onclass_design_create:
                // Opens the screen for creating a new design; this list is not reloaded
                // automatically on return.
                startActivity(JobChooseCourseActivity.class);
                break;
        }
    }

    /**
     *  将选中的教学设计绑定到本节课
     */
    private void bandDesign() {
        showLoading();
        // Nothing has been chosen yet, so the request is skipped. showComplete undoes the
        // showLoading above.
        if (null == checkedDesignId || checkedDesignId.equals("")) {
            toast("请选择教学设计");
            showComplete();
            return;
        }

        JSONObject dataobj = new JSONObject();
        try {
            // Only the session id and the chosen design id are sent.
            dataobj.put("courseTimeId", Common.currentCourseTimeId);
            dataobj.put("designId", checkedDesignId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().bandDesignToCourse(
                RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    // Loading ends before parsing, so every path below leaves the loading view
                    // closed.
                    showComplete();
                    java.lang.reflect.Type jsonType = new TypeToken<BaseDataBean>() {
                    }.getType();
                    BaseDataBean bean = gson.fromJson(response.body(), jsonType);
                    if (bean.getCode() == 200) {
                        // Stores the bound design in shared state so other screens can read it.
                        Common.currentCourseBandDesignId = checkedDesignId;
                        // Subscribers listening for "refreshMainClassFragment" can reload with the
                        // new design.
                        EventBus.getDefault().post(new MessageEvent("refreshMainClassFragment"));
                        toast("切换成功");
                        // Closes only on success. On a non-200 code or a failure the user stays
                        // here and can retry.
                        finish();
                    } else {
                        toast(bean.getMsg());
                    }
                } else {
                    showComplete();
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
     * @param collapsingToolbarLayout 自定义扩展的 CollapsingToolbarLayout
     * @param shown                   是否显示了 ScrimView
     */
    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout collapsingToolbarLayout, boolean shown) {
        // shown is true once the toolbar has collapsed over the header. The dark arrow, dark
        // status bar text and grey title then suit the light bar.
        if (shown) {
            ivBack.setImageResource(R.mipmap.left_arrow);
            getStatusBarConfig().statusBarDarkFont(true).init();
            tvTitle.setText("请选择本节课使用的教学设计");
            tvTitle.setTextColor(getResources().getColor(R.color.text333));
        } else {
            ivBack.setImageResource(R.mipmap.left_arrow_white);
            getStatusBarConfig().statusBarDarkFont(false).init();
            // Expanded state clears the title text, and the white arrow sits over the header
            // image.
            tvTitle.setText("");
        }
    }

    /**
     * 子View的点击监听
     *
     * @param recyclerView    RecyclerView对象
     * @param childView       被点击的子View对象
     * @param position        被点击的条目位置, 从0开始
     */
    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        switch (childView.getId()) {
            case R.id.iv_select:
                // Single selection: the tapped row gets usedFlag "1" and every other row "0". For
                // example, tapping position 2 in a 4-row list gives flags 0,0,1,0.
                checkedDesignId = adapterList.get(position).getDesignId();
                for (int i = 0; i < adapterList.size(); i++) {
                    if (position == i) {
                        adapterList.get(i).setUsedFlag("1");
                    } else {
                        adapterList.get(i).setUsedFlag("0");
                    }
                }
                // Resets the same list so the adapter redraws the new flags.
                adapter.setData(adapterList);
                break;
        }
    }

    /**
     * 子View的长按监听
     *
     * @param recyclerView    RecyclerView对象
     * @param childView       被点击的子View对象
     * @param position        被点击的条目位置, 从0开始
     */
    @Override
    public void onChildLongClick(RecyclerView recyclerView, View childView, int position) {
        switch (childView.getId()) {
            case R.id.tv_teachplan_name:
                // Shows the row's full design name in a dialog. Both listener methods are empty,
                // so neither button changes any state.
                new MessageDialog.Builder(getActivity())
                        .setTitle("教学设计名称")
                        .setMessage(adapterList.get(position).getDesignName())
                        // 确定按钮文本
                        .setConfirm(getString(R.string.common_confirm))
                        // 取消按钮文本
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

    /**
     * View的点击监听
     *
     * @param recyclerView    RecyclerView对象
     * @param itemView        被点击的Item条目对象
     * @param position        被点击的条目位置, 从0开始
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Same selection logic as the select icon in onChildClick, applied to a tap anywhere on
        // the row.
        checkedDesignId = adapterList.get(position).getDesignId();
        for (int i = 0; i < adapterList.size(); i++) {
            if (position == i) {
                adapterList.get(i).setUsedFlag("1");
            } else {
                adapterList.get(i).setUsedFlag("0");
            }
        }
        // Redraws the list so the tapped row shows as the only selected one.
        adapter.setData(adapterList);
    }
}
