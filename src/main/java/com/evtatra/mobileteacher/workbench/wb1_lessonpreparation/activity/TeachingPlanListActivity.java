/*
 * Shows one course's teaching plans, taken from the "courseInfo" intent extra, and lets the
 * teacher filter them by teaching week and act on each plan. getTeachPlanList fetches the list on
 * first load, on resume, on pull-to-refresh and after a week is picked, passing the chosen
 * planWeek; the result replaces adapterList, which backs the adapter. Row buttons first store the
 * tapped plan in the shared static Common.teachPlanBean. Other screens then rely on it, along with
 * Common.currentSdPlanId and Common.oneOrTwo. From there a row can create a new instructional
 * design, open the edit or read-only screen, delete or disable the plan, or continue preparing
 * lessons. A successful delete or disable reloads the list.
 */
package com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.my.activity.JxbClassActivity;
import com.evtatra.mobileteacher.onclass.oc10_design.bean.InstructionalDesignBean;
import com.evtatra.mobileteacher.ui.dialog.InputDialog;
import com.evtatra.mobileteacher.ui.dialog.MessageDialog;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.adapter.TeachingPlanListAdapter;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.bean.JobCourseListBean;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.bean.TeachPlanBean;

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
 * 授课计划列表
 */
public class TeachingPlanListActivity extends MyActivity implements BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildClickListener, BaseRecyclerViewAdapter.OnChildLongClickListener, View.OnLongClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_choose_teach_week)
    RelativeLayout rlChooseTeachWeek;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_course_code)
    TextView tvCourseCode;
    @BindView(R.id.tv_class_hour)
    TextView tvClassHour;
    @BindView(R.id.tv_teach_plan_list)
    TextView tvTeachPlanList;
    @BindView(R.id.tv_job_create_teach_plan)
    TextView tvJobCreateTeachPlan;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_no_data_bg)
    LinearLayout llNoDataBg;
    TeachingPlanListAdapter adapter;
    /**
     * Read once in initView; supplies the user-facing course fields and the termId/courseId sent
     * with every list and create request, and is forwarded to the create, edit and check screens.
     */
    private JobCourseListBean courseListBean;
    /**
     * Rows currently shown. Positions from child clicks index into it, so it must stay the same
     * list the adapter was given; it is replaced by the server list on success and cleared on
     * empty or failed responses.
     */
    List<TeachPlanBean> adapterList = new ArrayList<>();
    /**
     * Null until a week is picked, "" when 全部 is chosen, otherwise the week number as text; sent
     * unchanged as the list filter.
     */
    String planWeek;
    private OptionsPickerView twpvOptions;
    /**
     * Picker entries: index 0 is 全部 and index i is week i, so a picker index maps directly to a
     * week number.
     */
    List<DemoBean> options1TWItems = new ArrayList<>();
    Gson gson = new Gson();
    /**
     * Not bound by ButterKnife; it is looked up by id in initView instead.
     */
    TextView textview_xqfx;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teaching_plan;
    }

    @Override
    protected void initView() {
        // Light status bar text over this screen's header.
        getStatusBarConfig().statusBarDarkFont(false).init();
        initTWOptionPicker();
        // Precondition: the launching screen must put a JobCourseListBean under "courseInfo"; the
        // lines below dereference it directly.
        courseListBean = (JobCourseListBean) getIntent().getSerializableExtra("courseInfo");
        textview_xqfx = (TextView) findViewById(R.id.textview_xqfx);
        tvCourseName.setText(courseListBean.getCourseName());
        tvCourseCode.setText(courseListBean.getCourseId());
        // Count followed by the hours suffix, e.g. a count of 32 displays as "32学时".
        tvClassHour.setText(courseListBean.getCount() + "学时");
        adapter = new TeachingPlanListAdapter(this);
        adapter.setOnItemClickListener(this);
        // Each registered child id is dispatched to onChildClick, where the id chooses the action;
        // the long-press on the plan name goes to onChildLongClick.
        adapter.setOnChildClickListener(R.id.tv_instructional_design, this);
        adapter.setOnChildClickListener(R.id.tv_edit_teach_plan, this);
        adapter.setOnChildClickListener(R.id.tv_teach_plan_delete, this);
        adapter.setOnChildClickListener(R.id.tv_continue_lesson_preparation, this);
        adapter.setOnChildLongClickListener(R.id.tv_teach_plan_name, this);
        // Pull-to-refresh repeats the query with whatever planWeek is currently selected; the
        // callback ends the refresh in every branch.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getTeachPlanList();
            }
        });
        // Long-pressing the course name opens onLongClick, which shows the full name in a dialog.
        tvCourseName.setOnLongClickListener(this);
    }

    @Override
    protected void initData() {
        recyclerview.setAdapter(adapter);
        options1TWItems.add(new DemoBean("全部"));
        // Builds one entry per week of the current term, e.g. 18 weeks gives 19 entries: 全部 plus
        // 第1周 to 第18周.
        for (int i = 0; i < Common.currentTermWeeks; i++) {
            options1TWItems.add(new DemoBean("第" + (i + 1) + "周"));
        }
        getTeachPlanList();

        // Opens the class screen for this teacher; courseId comes from this activity's own
        // "courseId" intent extra, not from courseListBean.
        textview_xqfx.setOnClickListener(v -> {
            Intent leaveIntent1 = new Intent(TeachingPlanListActivity.this, JxbClassActivity.class);
            leaveIntent1.putExtra("teacherId", Common.currentUserId);
            leaveIntent1.putExtra("courseId", getIntent().getStringExtra("courseId"));
            startActivity(leaveIntent1);
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes plans created, edited or disabled in the screens started
        // from here appear on return.
        getTeachPlanList();
    }


    /**
     * Loads the plan list for this user, term, course and planWeek, then shows it or shows the
     * no-data background. Each outcome clears the loading state and ends the pull-to-refresh. That
     * covers success with data, success with an empty list, a non-200 code, a null body and a
     * network failure.
     */
    private void getTeachPlanList() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("userId", Common.currentUserId);
            dataobj.put("termId", courseListBean.getTermId());
            dataobj.put("courseId", courseListBean.getCourseId());
            // With org.json a null value removes the key, so before any week is picked the request
            // carries no planWeek at all.
            dataobj.put("planWeek", planWeek);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Retrofit runs the call asynchronously and delivers the callback on the main thread, so
        // the view updates below happen on the UI thread.
        MyApplication.getInstance().getInterfaces().queryTeachPlanList(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Retrofit's body() is null for unsuccessful HTTP responses, so that case falls to
                // the else branch.
                if (response != null && response.body() != null) {
                    // The anonymous TypeToken subclass keeps the generic argument, letting Gson
                    // build BaseListBean<TeachPlanBean> instead of raw maps.
                    Type type = new TypeToken<BaseListBean<TeachPlanBean>>() {
                    }.getType();
                    BaseListBean<TeachPlanBean> bean = gson.fromJson(response.body(), type);
                    int code = bean.getCode();
                    if (code == 200) {
                        // A 200 with a null or empty list is shown the same as having no plans:
                        // cleared rows plus the no-data background.
                        if (bean.getData() == null || bean.getData().size() == 0) {
                            adapterList.clear();
                            adapter.setData(adapterList);
                            // Guarded because the callback can arrive after the bound views are
                            // gone.
                            if (llNoDataBg != null)
                                llNoDataBg.setVisibility(View.VISIBLE);
                            refreshLayout.finishRefresh();
                            showComplete();
                        } else {
                            // The server list becomes adapterList itself, so later position
                            // lookups and the planCount calculation see exactly what is displayed.
                            adapterList = bean.getData();
                            adapter.setData(adapterList);
                            if (llNoDataBg != null)
                                llNoDataBg.setVisibility(View.GONE);
                            refreshLayout.finishRefresh();
                            showComplete();
                        }
                    } else {
                        // Any code other than 200 clears the rows and shows the server's message.
                        adapterList.clear();
                        adapter.setData(adapterList);
                        if (llNoDataBg != null)
                            llNoDataBg.setVisibility(View.VISIBLE);
                        toast(bean.getMsg());
                        refreshLayout.finishRefresh();
                        showComplete();
                    }
                } else {
                    adapterList.clear();
                    adapter.setData(adapterList);
                    if (llNoDataBg != null)
                        llNoDataBg.setVisibility(View.VISIBLE);
                    toast("");
                    refreshLayout.finishRefresh();
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Network or parsing failure in the call: same empty state, with the exception
                // message as the toast.
                adapterList.clear();
                adapter.setData(adapterList);
                if (llNoDataBg != null)
                    llNoDataBg.setVisibility(View.VISIBLE);
                toast(t.getMessage());
                refreshLayout.finishRefresh();
                showComplete();
            }
        });
    }


    /**
     * Builds the week picker; its only column is options1TWItems.
     */
    private void initTWOptionPicker() {
        twpvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Updates the header, e.g. picking index 3 shows "授课计划列表 : 第3周".
                String tx = options1TWItems.get(options1).getPickerViewText();
                tvTeachPlanList.setText("授课计划列表 : " + tx);
                // Index 0 (全部) sends an empty filter. Any other index is sent as the week number,
                // e.g. index 3 becomes planWeek "3", and the list is reloaded at once.
                if (options1 == 0) {
                    planWeek = "";
                } else {
                    planWeek = options1 + "";
                }
                getTeachPlanList();
            }
        }).setCancelColor(getResources().getColor(R.color.text666)).setTitleText("选择教学周").build();
        twpvOptions.setPicker(options1TWItems);
    }


    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

    }

    /**
     * Header buttons; the create-plan icon case deliberately does nothing.
     */
    @OnClick({R.id.iv_back, R.id.iv_create_teaching_plan, R.id.rl_choose_teach_week, R.id.tv_job_create_teach_plan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_create_teaching_plan:
                break;
            case R.id.rl_choose_teach_week:
                twpvOptions.show();
                break;
            case R.id.tv_job_create_teach_plan:
                Intent intent = new Intent(this, CreateTeachingPlanActivity.class);
                // planCount suggests the next plan's index. It is "1" when the list is empty,
                // otherwise the last row's timeIndex plus one, e.g. a last timeIndex of 5 gives
                // "6". With a week filter applied, it is based only on the filtered rows.
                if (adapterList.size() == 0) {
                    intent.putExtra("planCount", "1");
                } else {
                    intent.putExtra("planCount", adapterList.get(adapterList.size() - 1).getTimeIndex() + 1 + "");
                }
                intent.putExtra("courseInfo", courseListBean);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        // Stored before the switch because the dialogs, the follow-up requests and the next
        // screens read the tapped plan from this shared field rather than from position.
        Common.teachPlanBean = adapterList.get(position);
        switch (childView.getId()) {
            case R.id.tv_instructional_design:
                // Asks for a design name; a blank name only shows a hint toast, and a non-blank
                // one is sent to createInstructionalDesign for the stored plan.
                new InputDialog.Builder(this)
                        // 标题可以不用填写
                        .setTitle("新建教学设计")
                        .setHint("请输入教学设计名称")
                        // 确定按钮文本
                        .setConfirm("确定")
                        .setListener(new InputDialog.OnListener() {

                            @Override
                            public void onConfirm(BaseDialog dialog, String content) {
                                if (TextUtils.isEmpty(content)) {
                                    toast("请输入教学设计名称");
                                } else {
                                    createInstructionalDesign(content, Common.teachPlanBean);
                                }
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
            case R.id.tv_edit_teach_plan:
                // planStatus 0 (stopped) opens the read-only check screen and 1 (in use) opens the
                // editor; any other value does nothing.
                if (Common.teachPlanBean.getPlanStatus() == 0) {//已停用
                    Intent intent = new Intent(this, CheckDisableTeachingPlanActivity.class);
                    intent.putExtra("sdPlanId", Common.teachPlanBean.getSdPlanId());
                    intent.putExtra("courseInfo", courseListBean);
                    startActivity(intent);
                } else if (Common.teachPlanBean.getPlanStatus() == 1) {//使用中
                    Intent intent = new Intent(this, EditTeachingPlanActivity.class);
                    intent.putExtra("sdPlanId", Common.teachPlanBean.getSdPlanId());
                    intent.putExtra("courseInfo", courseListBean);
                    startActivity(intent);
                }
                break;
            case R.id.tv_teach_plan_delete:
                // The delete button's real effect depends on the plan's status; see
                // oprateTeachPlan.
                oprateTeachPlan(Common.teachPlanBean);
                break;
            case R.id.tv_continue_lesson_preparation:
                // Checks that the plan still has designs before opening them.
                getInstructionDesignList(adapterList.get(position).getSdPlanId());
                break;
        }
    }

    /**
     * Queries the designs of a plan only to see whether any exist. If some exist, it opens
     * InstructionalDesignActivity in mode 1 with planStatus "1". The sdPlanId comes from
     * Common.teachPlanBean, which onChildClick set to this same row.
     */
    private void getInstructionDesignList(String sdPlanId) {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("sdPlanId", sdPlanId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryInstructionDesignBySdPlanId(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    // Loading is ended before parsing, since every branch below only toasts or
                    // navigates.
                    showComplete();
                    Type type = new TypeToken<BaseListBean<InstructionalDesignBean>>() {
                    }.getType();
                    BaseListBean<InstructionalDesignBean> bean = gson.fromJson(response.body(), type);
                    int code = bean.getCode();
                    // An empty list means every design was deleted, so the user is told to create
                    // a new one instead of navigating.
                    if (code == 200) {
                        if (bean.getData() == null || bean.getData().size() == 0) {
                            toast("教学设计都已被删除，请重新创建");
                        } else {
                            Intent intent = new Intent(TeachingPlanListActivity.this, InstructionalDesignActivity.class);
                            Common.currentSdPlanId = Common.teachPlanBean.getSdPlanId();
                            Common.oneOrTwo = 1;
                            intent.putExtra("planStatus", "1");
                            intent.putExtra("sdPlanId", Common.teachPlanBean.getSdPlanId());
                            intent.putExtra("oneOrTwo", 1);
                            startActivity(intent);
                        }
                    } else if (code == 500) {
                        toast(bean.getMsg());
                    }
                } else {
                    toast("");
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
     * Creates a design named by the user for the given plan, always with designIndex "1". On
     * success it opens InstructionalDesignActivity in mode 2, using the sdPlanId returned by the
     * server and also storing it in Common.currentSdPlanId.
     */
    private void createInstructionalDesign(String designName, TeachPlanBean bean) {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("designName", designName);
            dataobj.put("sdPlanId", bean.getSdPlanId());
            dataobj.put("courseId", courseListBean.getCourseId());
            dataobj.put("termId", courseListBean.getTermId());
            dataobj.put("userId", Common.currentUserId);
            // The request itself carries oneOrTwo 1; the mode passed to the next screen is set
            // separately in the callback.
            dataobj.put("oneOrTwo", 1);
            dataobj.put("prepareLessonsStatus", bean.getPrepareLessonsStatus());
            dataobj.put("designIndex", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().createInstructionalDesign(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    Type type = new TypeToken<BaseDataBean<InstructionalDesignBean>>() {
                    }.getType();
                    BaseDataBean<InstructionalDesignBean> bean = gson.fromJson(response.body(), type);
                    if (bean.getCode() == 200) {
                        toast("创建成功");
                        InstructionalDesignBean instructionalDesignBean = bean.getData();
                        Intent intent = new Intent(TeachingPlanListActivity.this, InstructionalDesignActivity.class);
                        Common.currentSdPlanId = instructionalDesignBean.getSdPlanId();
                        Common.oneOrTwo = 2;
                        intent.putExtra("planStatus", "1");
                        intent.putExtra("sdPlanId", instructionalDesignBean.getSdPlanId());
                        intent.putExtra("oneOrTwo", 2);
                        startActivity(intent);
                    } else {
                        toast(bean.getMsg());
                    }
                } else {
                    toast("");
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
     * Chooses the action from two status fields. A stopped plan (planStatus 0) opens its designs
     * read-only with planStatus "0". An in-use plan with prepareLessonsStatus 0 can be deleted,
     * and one with status 1 or 2 can only be disabled. Every other combination does nothing.
     */
    private void oprateTeachPlan(TeachPlanBean bean) {
        int prepareLessonStatus = bean.getPrepareLessonsStatus();
        int planStatus = bean.getPlanStatus();//1使用中，0已停用
        if (planStatus == 0) {//已停用
            Intent intent = new Intent(this, InstructionalDesignActivity.class);
            Common.currentSdPlanId = bean.getSdPlanId();
            intent.putExtra("planStatus", "0");
            intent.putExtra("sdPlanId", bean.getSdPlanId());
            intent.putExtra("oneOrTwo", 1);
            startActivity(intent);
        } else if (planStatus == 1) {//使用中
            switch (prepareLessonStatus) {
                case 0://未备课，就直接删除
                    // Nothing prepared yet, so a confirmed dialog deletes the plan outright; the
                    // plan description is shown as the message.
                    new MessageDialog.Builder(this)
                            // 标题可以不用填写
                            .setTitle("删除授课计划")
                            // 内容必须要填写
                            .setMessage(bean.getPlanInfo())
                            // 确定按钮文本
                            .setConfirm(getString(R.string.common_confirm))
                            // 设置 null 表示不显示取消按钮
                            .setCancel(getString(R.string.common_cancel))
                            .setListener(new MessageDialog.OnListener() {

                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    // The bean parameter is captured by the listener, so the id
                                    // deleted is the one passed in when the dialog opened.
                                    deleteTeachPlan(bean.getSdPlanId());
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {

                                }
                            })
                            .show();
                    break;
                case 1://已备课，就是停用
                case 2:
                    // Once lessons are prepared the plan is disabled instead of deleted, keeping
                    // its prepared content.
                    new MessageDialog.Builder(this)
                            // 标题可以不用填写
                            .setTitle("停用授课计划")
                            // 内容必须要填写
                            .setMessage(bean.getPlanInfo())
                            // 确定按钮文本
                            .setConfirm(getString(R.string.common_confirm))
                            // 设置 null 表示不显示取消按钮
                            .setCancel(getString(R.string.common_cancel))
                            .setListener(new MessageDialog.OnListener() {

                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    // The current prepareLessonsStatus is sent along with the
                                    // disable request.
                                    disableTeachPlan(bean.getSdPlanId(), bean.getPrepareLessonsStatus());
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

    /**
     * Deletes a plan by sdPlanId and, on code 200, reloads the list so the row disappears; other
     * codes show the server message.
     */
    private void deleteTeachPlan(String sdPlanId) {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("sdPlanId", sdPlanId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().deleteTeachPlan(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    Type type = new TypeToken<BaseDataBean>() {
                    }.getType();
                    BaseDataBean bean = gson.fromJson(response.body(), type);
                    if (bean.getCode() == 200) {
                        toast("删除成功");
                        getTeachPlanList();
                    } else {
                        toast(bean.getMsg());
                    }
                } else {
                    toast("");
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
     * Disables a plan with operationType "DISABLE". On code 200 it reloads the list so the row
     * shows its new status; other codes show the server message.
     */
    private void disableTeachPlan(String sdPlanId, int prepareLessonsStatus) {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("sdPlanId", sdPlanId);
            dataobj.put("operationType", "DISABLE");
            dataobj.put("prepareLessonsStatus", prepareLessonsStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().disableTeachPlan(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    Type type = new TypeToken<BaseDataBean>() {
                    }.getType();
                    BaseDataBean bean = gson.fromJson(response.body(), type);
                    if (bean.getCode() == 200) {
                        toast("停用成功");
                        getTeachPlanList();
                    } else {
                        toast(bean.getMsg());
                    }
                } else {
                    // A null body here gets an explicit failure message.
                    toast("停用失败");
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
     * Long-pressing a plan name shows its full description in a dialog, useful when the row text
     * is cut off; both buttons only close it.
     */
    @Override
    public void onChildLongClick(RecyclerView recyclerView, View childView, int position) {
        switch (childView.getId()) {
            case R.id.tv_teach_plan_name:
                new MessageDialog.Builder(getActivity())
                        // 标题可以不用填写
                        .setTitle("授课计划名称")
                        // 内容必须要填写
                        .setMessage(adapterList.get(position).getPlanInfo())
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

    /**
     * Shows the full course name for the long-pressed course name view; both buttons only close
     * the dialog.
     */
    @Override
    public boolean onLongClick(View view) {
        new MessageDialog.Builder(getActivity())
                // 标题可以不用填写
                .setTitle("课程名称")
                // 内容必须要填写
                .setMessage(courseListBean.getCourseName())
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

        // Returning false reports the long click as not consumed, so the view's default long-press
        // handling can still run.
        return false;
    }
}
