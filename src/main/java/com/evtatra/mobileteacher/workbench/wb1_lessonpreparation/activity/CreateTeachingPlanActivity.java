/*
 * Builds the form for a new teaching plan on the course passed in "courseInfo". It takes a name,
 * an index prefilled from "planCount", a class-hour count, a teaching week from a picker and
 * knowledge points chosen in ChooseKnowledgePointsActivity. The chosen points come back as three
 * "|"-joined strings, which are split into KnowledgePointBean rows shown in the adapter, where
 * rows can be deleted. createTeachPlan validates the fields and asks the server whether the index
 * is already used. continueCreate then posts the plan, either at once or after the user confirms a
 * repeat warning. initView hands the week list to the picker while it is still empty, and initData
 * fills it afterwards.
 */
package com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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

public class CreateTeachingPlanActivity extends MyActivity implements BaseRecyclerViewAdapter.OnChildClickListener{

    @BindView(R.id.rl_choose_teaching_weak)
    RelativeLayout rlChooseTeachingWeak;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.btn_create_and_send)
    TextView btnCreateAndSend;
    @BindView(R.id.rl_choose_knowledge_point)
    RelativeLayout rlChooseKnowledgePoint;
    @BindView(R.id.rl_choose_class_hour_count)
    RelativeLayout rlChooseClassHourCount;
    @BindView(R.id.tv_knowledge_point_count)
    TextView tvKnowledgePointCount;
    @BindView(R.id.tv_teaching_week)
    TextView tvTeachingWeek;
    @BindView(R.id.et_teach_plan_name)
    ClearEditText etTeachPlanName;
    @BindView(R.id.et_teach_plan_index)
    ClearEditText etTeachPlanIndex;
    @BindView(R.id.et_teach_plan_class_hour)
    ClearEditText etTeachPlanClassHour;

    ChooseKnowledgePointAdapter adapter;
    private OptionsPickerView twpvOptions;
    /**
     * Chosen knowledge points; their count feeds the label, and their ids become nodesList in the
     * create request.
     */
    List<KnowledgePointBean> adapterList = new ArrayList<>();
    /**
     * One picker entry per week of the current term, labelled by 1-based week number.
     */
    List<DemoBean> options1TWItems = new ArrayList<>();
    Gson gson = new Gson();
    private JobCourseListBean courseListBean;
    private String teachPlanCount;
    String teachPlanName,teachPlanIndex,teachPlanClassHour,teachWeek;
    /**
     * 1-based week chosen in the picker; it stays 0 until a week is picked, and validation relies
     * on the label text instead.
     */
    int planWeek;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_teaching_plan;
    }

    @Override
    protected void initView() {
        initTWOptionPicker();

        courseListBean = (JobCourseListBean) getIntent().getSerializableExtra("courseInfo");
        teachPlanCount = getIntent().getStringExtra("planCount");
        // The index field starts with the value the caller passed as "planCount"; the user can
        // still edit it.
        etTeachPlanIndex.setText(teachPlanCount);

        adapter = new ChooseKnowledgePointAdapter(this,1);
        // Taps on a row's delete icon are routed to onChildClick.
        adapter.setOnChildClickListener(R.id.iv_delete_knowledge_point,this);

    }

    @Override
    protected void initData() {
        //初始化周选择器数据
        for (int i = 0; i < Common.currentTermWeeks; i++){
            options1TWItems.add(new DemoBean("第"+(i + 1)+"周"));
        }

        recyclerview.setAdapter(adapter);
    }


    //教学周选择器
    private void initTWOptionPicker(){

        twpvOptions = new OptionsPickerBuilder(this,  new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                planWeek = options1 + 1;
                String tx = options1TWItems.get(options1).getPickerViewText();
                tvTeachingWeek.setText(tx);
            }
        })
                .setTitleText("选择教学周")
                .build();

        //周选择器
        twpvOptions.setPicker(options1TWItems);
    }

    @OnClick({R.id.rl_choose_teaching_weak, R.id.rl_choose_knowledge_point, R.id.btn_create_and_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_choose_teaching_weak:
                hideSoftKeyboard();
                twpvOptions.show();
                break;
            case R.id.rl_choose_knowledge_point:
                Intent intent = new Intent(this,ChooseKnowledgePointsActivity.class);
                intent.putExtra("courseInfo",courseListBean);
                startActivityForResult(intent, new BaseActivity.ActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        // Only an OK result with data replaces the current selection; a cancelled
                        // chooser leaves the previous points in place.
                        if (resultCode == RESULT_OK){
                            if (data != null){
                                adapterList.clear();
                                String pointIds = data.getStringExtra("knowledgeNodeIds");
                                String pointNames = data.getStringExtra("knowledgeNodeNames");
                                String pointTypes = data.getStringExtra("knowledgeNodeTypes");

                                // split takes a regex, so the bar is escaped; "12|15" gives ["12",
                                // "15"], and index i lines up across the three arrays because the
                                // chooser appended them together.
                                String[] pointIdArr = pointIds.split("\\|");
                                String[] pointNameArr = pointNames.split("\\|");
                                String[] pointTypeArr = pointTypes.split("\\|");

                                for (int i =0; i < pointIdArr.length; i++){
                                    KnowledgePointBean bean = new KnowledgePointBean();
                                    bean.setNodeId(pointIdArr[i]);
                                    bean.setNodeName(pointNameArr[i]);
                                    // Types travel as text and are parsed back to int here.
                                    bean.setNodeType(Integer.parseInt(pointTypeArr[i]));
                                    adapterList.add(bean);
                                }
                                updateUI();
                                // The label is updated from adapterList, and then the adapter
                                // receives the same list for display.
                                adapter.setData(adapterList);
                            }
                        }
                    }
                });
                break;
            case R.id.btn_create_and_send:
                createTeachPlan();
                break;
        }
    }

    private void updateUI(){
        tvKnowledgePointCount.setText("已选"+adapterList.size()+"个知识点");
    }


    private void createTeachPlan(){

        teachPlanName = etTeachPlanName.getText().toString();
        if (TextUtils.isEmpty(teachPlanName)){
            toast("请输入授课计划名称");
            return;
        }

        teachPlanIndex = etTeachPlanIndex.getText().toString();
        if (TextUtils.isEmpty(teachPlanIndex)){
            toast("请输入序号");
            return;
        }

        teachPlanClassHour = etTeachPlanClassHour.getText().toString();
        // Empty input or input longer than four characters stops creation.
        if (TextUtils.isEmpty(teachPlanClassHour) || teachPlanClassHour.length() > 4){
            toast("请输入最多三位的课时数");
            return;
        }

        teachWeek = tvTeachingWeek.getText().toString();
        // The week label keeps its prompt text until a week is picked, so matching the prompt
        // means no week was chosen.
        if (teachWeek.equals("请选择教学周")){
            toast("请选择教学周");
            return;
        }

        // At least one knowledge point is required before any request is sent.
        if (adapterList != null && adapterList.size() != 0){

            JSONObject dataobj = new JSONObject();
            try {
                dataobj.put("userId",Common.currentUserId);
                dataobj.put("courseId",courseListBean.getCourseId());
                // The repeat check is scoped by user, course and the entered index.
                dataobj.put("timeIndex",teachPlanIndex);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            MyApplication.getInstance().getInterfaces().checkTimeIndexIsepeat(RequestBody.create(MediaType.parse("json/plain"),dataobj.toString()))
                    .enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            if (response != null && response.body() != null){
                                Type type = new TypeToken<BaseDataBean<CheckTimeIndexBean>>() {}.getType();
                                BaseDataBean<CheckTimeIndexBean> bean = gson.fromJson(response.body(),type);

                                if (bean.getCode() == 200){
                                    // "0" means the index is free and creation proceeds; "1" asks
                                    // the user first; any other value does nothing further.
                                    String checkFlag = bean.getData().getCheckFlag();

                                    if (checkFlag.equals("0")){
                                        continueCreate();
                                    }else if (checkFlag.equals("1")){
                                        new MessageDialog.Builder(getActivity()).setTitle("授课计划序号重复")
                                                .setMessage("是否继续创建").setConfirm("继续")
                                                .setCancel(getString(R.string.common_cancel))
                                                .setListener(new MessageDialog.OnListener() {
                                                    @Override
                                                    public void onConfirm(BaseDialog dialog) {
                                                        //继续创建授课计划
                                                        continueCreate();
                                                    }

                                                    // Cancelling only closes the dialog; the form stays
                                                    // open for editing.
                                                    @Override
                                                    public void onCancel(BaseDialog dialog) {

                                                    }
                                                }).show();
                                    }

                                }else {
                                    toast(bean.getMsg());
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            toast(t.getMessage());
                            showComplete();
                        }
                    });

        }else {
            toast("请选择知识点");
        }

    }

    private void continueCreate(){

        JSONObject dataobj = new JSONObject();

        JSONArray jsonArray = new JSONArray();

        try {
            // The index and class hours are sent as the entered strings, while planWeek is sent as
            // the int from the picker.
            dataobj.put("termId",courseListBean.getTermId());
            dataobj.put("userId",Common.currentUserId);
            dataobj.put("courseId",courseListBean.getCourseId());
            dataobj.put("planInfo",teachPlanName);
            dataobj.put("planWeek",planWeek);
            dataobj.put("timeIndex",teachPlanIndex);
            dataobj.put("timeLength",teachPlanClassHour);

            // Only node ids go to the server; names and types are used for display alone.
            for (int i = 0; i < adapterList.size(); i++){
                jsonArray.put(adapterList.get(i).getNodeId());
            }

            dataobj.put("nodesList",jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyApplication.getInstance().getInterfaces().createTeachPlan(RequestBody.create(MediaType.parse("json/plain"),dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {


                        if (response != null && response.body() != null){
                            showComplete();
                            Type type = new TypeToken<BaseDataBean>() {}.getType();

                            BaseDataBean bean = gson.fromJson(response.body(),type);

                            // On success the activity closes, returning the user to the screen
                            // that opened it.
                            if (bean.getCode() == 200){
                                toast("创建成功");
                                finish();
                            }else {
                                toast(bean.getMsg());
                            }
                        }else {
                            showComplete();
                            toast("");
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
     * 子项控件被点击时回调
     */
    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {

        switch (childView.getId()) {
            case R.id.iv_delete_knowledge_point:
                // The row is removed through the adapter, and the count label is then rebuilt from
                // adapterList's size.
                adapter.removeItem(position);
                tvKnowledgePointCount.setText("已选"+adapterList.size()+"个知识点");
                break;
        }
    }



    /**
     * Hides the keyboard of whichever view holds focus; with no focused view or no input service,
     * it does nothing.
     */
    private void hideSoftKeyboard() {
        // 隐藏软键盘
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
