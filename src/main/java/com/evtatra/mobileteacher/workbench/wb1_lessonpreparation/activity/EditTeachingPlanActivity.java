/*
 * Lets the user edit an existing teaching plan. It loads the plan by the id passed in the intent,
 * fills the form and the knowledge-point list from the server reply, and lets the user change the
 * name, index, class hours, teaching week and knowledge points. Submitting validates the form and
 * asks the server whether the index is already used in the course. Only then, either directly or
 * after a confirm dialog, does it send the edit. The form values, planWeek and adapterList are
 * shared fields: the load callback and the pickers write them, and the submit path reads them
 * across asynchronous callbacks.
 */
package com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.hjq.widget.view.ClearEditText;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.base.DemoBean;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.ui.dialog.MessageDialog;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.adapter.ChooseKnowledgePointAdapter;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.bean.CheckTimeIndexBean;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.bean.EditTeachPlanBean;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.bean.JobCourseListBean;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.bean.KnowledgePointBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Description 编辑授课计划
 */
public class EditTeachingPlanActivity extends MyActivity implements BaseRecyclerViewAdapter.OnChildClickListener {
    @BindView(R.id.rl_choose_class_hour_count)
    RelativeLayout rlChooseClassHourCount;
    @BindView(R.id.rl_choose_teaching_weak)
    RelativeLayout rlChooseTeachingWeak;
    @BindView(R.id.tv_teaching_week)
    TextView tvTeachingWeek;
    @BindView(R.id.rl_choose_knowledge_point)
    RelativeLayout rlChooseKnowledgePoint;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.et_teach_plan_name)
    ClearEditText etTeachPlanName;
    @BindView(R.id.et_teach_plan_index)
    ClearEditText etTeachPlanIndex;
    @BindView(R.id.et_teach_plan_class_hour)
    ClearEditText etTeachPlanClassHour;
    @BindView(R.id.tv_knowledge_point_count)
    TextView tvKnowledgePointCount;
    @BindView(R.id.btn_create_and_send)
    TextView btnCreateAndSend;
    /**
     * Created in initView with mode 1. It shows adapterList, and taps on a row's delete icon are
     * routed to onChildClick.
     */
    ChooseKnowledgePointAdapter adapter;
    /**
     * Id of the plan being edited, read from the "sdPlanId" extra. It is sent in the load request,
     * the index check and the edit request.
     */
    private String sdPlanId;
    /**
     * Course passed in as "courseInfo". Its course id goes into the index check and the edit
     * request, and the whole object is forwarded to the knowledge-point chooser.
     */
    private JobCourseListBean courseListBean;
    /**
     * Plan returned by the load request; it stays null until that reply arrives.
     */
    EditTeachPlanBean editTeachPlanBean;
    /**
     * Week number sent as planWeek, counted from 1. updateUI sets it from the loaded plan, and the
     * picker sets it as the picked index plus one.
     */
    int planWeek; //教学周
    // 教学周
    List<DemoBean> options1TWItems = new ArrayList<>();
    private OptionsPickerView twpvOptions;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_teaching_plan;
    }

    @Override
    protected void initView() {
        initTWOptionPicker();

        sdPlanId = getIntent().getStringExtra("sdPlanId");
        courseListBean = (JobCourseListBean) getIntent().getSerializableExtra("courseInfo");

        // The load is asynchronous, so its callback runs after initView returns and can use the
        // adapter assigned a few lines below.
        getTeachingPlanDetail();

        // Mode 1 is passed to the adapter as is. Only the delete icon inside a row is wired to
        // onChildClick.
        adapter = new ChooseKnowledgePointAdapter(this, 1);
        adapter.setOnChildClickListener(R.id.iv_delete_knowledge_point, this);

    }

    @Override
    protected void initData() {
        // Builds 16 week labels in the same "第n周" form that updateUI writes, so a loaded week and
        // a picked week look alike.
        for (int i = 0; i < 16; i++) {
            options1TWItems.add(new DemoBean("第" + (i + 1) + "周"));
        }

        recyclerview.setAdapter(adapter);
    }

    private void initTWOptionPicker() {
        twpvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The picker index counts from 0 and the stored week from 1. Picking the third
                // entry (options1 = 2) gives planWeek 3 and shows that entry's label.
                planWeek = options1 + 1;
                String tx = options1TWItems.get(options1).getPickerViewText();
                tvTeachingWeek.setText(tx);
            }
        }).setTitleText("选择教学周").build();
        twpvOptions.setPicker(options1TWItems);
    }

    @OnClick({R.id.btn_create_and_send, R.id.rl_choose_knowledge_point, R.id.rl_choose_teaching_weak})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_choose_teaching_weak:
                //教学周选择
                twpvOptions.show();
                break;
            case R.id.rl_choose_knowledge_point:
                //选择知识点
                Intent intent = new Intent(this, ChooseKnowledgePointsActivity.class);
                // Forwards the same course object this activity received.
                intent.putExtra("courseInfo", courseListBean);
                startActivityForResult(intent, new BaseActivity.ActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        // A cancelled chooser or a missing result leaves the current list
                        // untouched.
                        if (resultCode == RESULT_OK && data != null) {
                            // The new selection replaces the whole list rather than adding to it.
                            adapterList.clear();
                            //接收选择的知识点
                            //需要注意的是：返回时和传递参数时的对应：key-value
                            String knowledgeNodeIds = data.getStringExtra("knowledgeNodeIds");//获得知识点id集合，以“|”来区分
                            String knowledgeNodeNames = data.getStringExtra("knowledgeNodeNames");//获得知识点name集合，以“|”来区分
                            String knowledgeNodeTypes = data.getStringExtra("knowledgeNodeTypes");//获得知识点type集合，以“|”来区分

                            //多个知识点封装到列表中
                            String[] idArr = knowledgeNodeIds.split("\\|");
                            String[] nameArr = knowledgeNodeNames.split("\\|");
                            String[] typeArr = knowledgeNodeTypes.split("\\|");
                            for (int i = 0; i < idArr.length; i++) {
                                KnowledgePointBean knowledgePointBean = new KnowledgePointBean();
                                knowledgePointBean.setNodeId(idArr[i]);
                                knowledgePointBean.setNodeName(nameArr[i]);
                                knowledgePointBean.setNodeType(Integer.parseInt(typeArr[i]));
                                adapterList.add(knowledgePointBean);
                            }
                            tvKnowledgePointCount.setText("已选" + adapterList.size() + "个知识点");
                            adapter.setData(adapterList);
                        }
                    }
                });
                break;
            case R.id.btn_create_and_send:
                //修改授课计划
                updateTeachPlan();
                break;
        }
    }

    /**
     * Form values captured by updateTeachPlan and read later by continueCreate, which runs inside
     * a network callback after updateTeachPlan has returned.
     */
    String teachPlanName;
    String teachPlanIndex;
    String teachPlanClassHour;
    String teachWeek;

    /**
     * Validates name, index, class hours, week and knowledge points in that order. It stops at the
     * first failure with a toast and showComplete, then asks the server whether the index is
     * already used before saving.
     */
    private void updateTeachPlan() {
        teachPlanName = etTeachPlanName.getText().toString();
        if (TextUtils.isEmpty(teachPlanName)) {
            toast("请输入授课计划名称");
            showComplete();
            return;
        }

        teachPlanIndex = etTeachPlanIndex.getText().toString();
        if (TextUtils.isEmpty(teachPlanIndex)) {
            toast("请输入序号");
            showComplete();
            return;
        }
        teachPlanClassHour = etTeachPlanClassHour.getText().toString();
        // Class hours must be non-empty and at most four characters long: "120" passes, "12345" is
        // rejected.
        if (TextUtils.isEmpty(teachPlanClassHour) || teachPlanClassHour.length() > 4) {
            toast("请输入最多三位的课时数");
            showComplete();
            return;
        }

        teachWeek = tvTeachingWeek.getText().toString();
        // If the week row still shows its placeholder text, no week has been loaded or picked;
        // updateUI and the picker both replace that text.
        if (teachWeek.equals("请选择教学周")) {
            toast("请选择教学周");
            showComplete();
            return;
        }

        if (adapterList == null || adapterList.size() == 0) {
            toast("请选择知识点");
            showComplete();
            return;
        }


        //检查授课计划序号是否重复
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("sdPlanId", sdPlanId);
            dataobj.put("userId", Common.currentUserId);
            dataobj.put("courseId", courseListBean.getCourseId());
            dataobj.put("timeIndex", teachPlanIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().checkTimeIndexIsepeat(RequestBody
                .create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A null response or body gives no toast and no further action.
                if (response != null && response.body() != null) {
                    Type type = new TypeToken<BaseDataBean<CheckTimeIndexBean>>() {
                    }.getType();
                    BaseDataBean<CheckTimeIndexBean> baseDataBean = gson.fromJson(response.body(), type);
                    if (baseDataBean.getCode() == 200) {
                        //0 没重复； 1 重复
                        String checkFlag = baseDataBean.getData().getCheckFlag();
                        if (checkFlag.equals("0")) {
                            continueCreate();
                        } else if (checkFlag.equals("1")) {
                            //提示是否继续创建
                            new MessageDialog.Builder(getActivity())
                                    .setTitle("授课计划序号重复")
                                    .setMessage("是否继续创建")
                                    // 确定按钮文本
                                    .setConfirm("继续")
                                    .setCancel(getString(R.string.common_cancel))
                                    .setListener(new MessageDialog.OnListener() {
                                        @Override
                                        public void onConfirm(BaseDialog dialog) {
                                            // Confirming saves despite the duplicate index;
                                            // cancelling leaves the form as it is.
                                            continueCreate();
                                        }

                                        @Override
                                        public void onCancel(BaseDialog dialog) {

                                        }
                                    }).show();
                        }
                    } else {
                        toast(baseDataBean.getMsg());
                    }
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
     * Sends the full edited plan. It relies on updateTeachPlan having filled the form fields and
     * on planWeek holding the week; each callback branch ends the loading state.
     */
    private void continueCreate() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            dataobj.put("sdPlanId", sdPlanId);
            dataobj.put("termId", Common.currentTermId);
            dataobj.put("userId", Common.currentUserId);
            dataobj.put("courseId", courseListBean.getCourseId());
            dataobj.put("planInfo", teachPlanName);
            dataobj.put("planWeek", planWeek);
            dataobj.put("timeIndex", teachPlanIndex);
            dataobj.put("timeLength", teachPlanClassHour);
            // nodesList holds only node ids, in list order; for example, nodes with ids "12" and
            // "15" give ["12", "15"].
            for (int i = 0; i < adapterList.size(); i++) {
                jsonArray.put(adapterList.get(i).getNodeId());
            }
            dataobj.put("nodesList", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().editTeachPlan(RequestBody
                .create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    Type type = new TypeToken<BaseDataBean>() {
                    }.getType();
                    BaseDataBean baseDataBean = gson.fromJson(response.body(), type);
                    // Code 200 means the plan was saved and the activity closes. Any other code
                    // shows the server message and keeps the form open.
                    if (baseDataBean.getCode() == 200) {
                        toast("修改成功");
                        finish();
                    } else {
                        toast(baseDataBean.getMsg());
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

    List<KnowledgePointBean> adapterList = new ArrayList<>();
    Gson gson = new Gson();

    /**
     * Loads the plan by sdPlanId. On code 200 it takes the server's node list as adapterList and
     * fills the form through updateUI.
     */
    private void getTeachingPlanDetail() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("sdPlanId", sdPlanId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyApplication.getInstance().getInterfaces().queryTeachPlanBySdPlanId(RequestBody
                .create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    Type type = new TypeToken<BaseDataBean<EditTeachPlanBean>>() {
                    }.getType();
                    BaseDataBean<EditTeachPlanBean> baseDataBean = gson.fromJson(response.body(), type);
                    if (baseDataBean.getCode() == 200) {
                        editTeachPlanBean = baseDataBean.getData();
                        // adapterList now refers to the list from the reply, and later selections
                        // and deletions act on this field.
                        adapterList = editTeachPlanBean.getNodeList();
                        adapter.setData(adapterList);
                        updateUI();
                    } else {
                        toast(baseDataBean.getMsg());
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
     * Copies the loaded plan into the form. planWeek is set too, so saving without reopening the
     * week picker sends the stored week.
     */
    private void updateUI() {
        planWeek = editTeachPlanBean.getPlanWeek();
        tvKnowledgePointCount.setText("已选" + adapterList.size() + "个知识点");
        etTeachPlanName.setText(editTeachPlanBean.getPlanInfo());
        etTeachPlanIndex.setText(editTeachPlanBean.getTimeIndex() + "");
        etTeachPlanClassHour.setText(editTeachPlanBean.getTimeLength() + "");
        tvTeachingWeek.setText("第" + editTeachPlanBean.getPlanWeek() + "周");
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        switch (childView.getId()) {
            case R.id.iv_delete_knowledge_point:
                // Removes the tapped row through the adapter, then reads the count back from
                // adapterList.
                adapter.removeItem(position);
                tvKnowledgePointCount.setText("已选" + adapterList.size() + "个知识点");
                break;
        }
    }

}
