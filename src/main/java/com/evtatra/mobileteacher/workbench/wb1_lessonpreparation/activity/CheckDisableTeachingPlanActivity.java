/*
 * Displays a teaching plan in read-only form. The plan id and course info come from the intent,
 * and a JSON request queries the plan by that id. The returned plan fills the name, time index,
 * class hours and week, plus a list of chosen knowledge points. initView enqueues the request and
 * then creates the adapter, and initData attaches that adapter to the RecyclerView. The response
 * callback feeds the adapter, so the adapter must be assigned before the response is delivered.
 */
package com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.base.DemoBean;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.adapter.ChooseKnowledgePointAdapter;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.bean.EditTeachPlanBean;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.bean.JobCourseListBean;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.bean.KnowledgePointBean;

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

public class CheckDisableTeachingPlanActivity extends MyActivity implements BaseRecyclerViewAdapter.OnChildClickListener {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv_knowledge_point_count)
    TextView tvKnowledgePointCount;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv_teaching_plan_name)
    TextView tvTeachingPlanName;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv_teaching_plan_time_index)
    TextView tvTeachingPlanTimeIndex;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv_teaching_plan_class_hour)
    TextView tvTeachingPlanClassHour;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv_teaching_week)
    TextView tvTeachingWeek;
    @BindView(R.id.tv_knowledge_point)
    TextView tvKnowledgePoint;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.rl_choose_teaching_weak)
    RelativeLayout rlChooseTeachingWeak;
    @BindView(R.id.rl_choose_class_hour_count)
    RelativeLayout rlChooseClassHourCount;
    @BindView(R.id.rl_choose_knowledge_point)
    RelativeLayout rlChooseKnowledgePoint;
    /**
     * Stays null until a code-200 response arrives; updateUI reads it only after it has been set.
     */
    EditTeachPlanBean editTeachPlanBean;//编辑的教学计划
    private JobCourseListBean courseListBean;

    private String sdPlanId;//教学计划id

    ChooseKnowledgePointAdapter adapter;
    //选取的知识点列表
    List<KnowledgePointBean> adapterList = new ArrayList<>();

    List<DemoBean> options1TWItems = new ArrayList<>();//周次
    Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_disable_teaching_plan;
    }

    @Override
    protected void initView() {
        sdPlanId = getIntent().getStringExtra("sdPlanId");
        courseListBean = (JobCourseListBean) getIntent().getSerializableExtra("courseInfo");
        getTeachingPlanDetail();
        // Clicks on each row's delete icon are routed to this activity's onChildClick.
        adapter = new ChooseKnowledgePointAdapter(this, 0);
        adapter.setOnChildClickListener(R.id.iv_delete_knowledge_point, this);

    }

    @Override
    protected void initData() {
        recyclerview.setAdapter(adapter);
    }

    /**
     * 查询教学计划详情
     */
    private void getTeachingPlanDetail() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            // The body is a one-field JSON object such as {"sdPlanId":"12"}, built from the id
            // read in initView.
            dataobj.put("sdPlanId", sdPlanId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call<String> call = MyApplication.getInstance().getInterfaces().queryTeachPlanBySdPlanId(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null && response.body() != null) {
                    showComplete();
                    Type type = new TypeToken<BaseDataBean<EditTeachPlanBean>>() {
                    }.getType();
                    BaseDataBean<EditTeachPlanBean> bean = gson.fromJson(response.body(), type);
                    if (bean.getCode() == 200) {
                        editTeachPlanBean = bean.getData();
                        // adapterList is replaced by the plan's node list rather than appended to,
                        // so the count shown in updateUI matches exactly what the adapter
                        // displays.
                        adapterList = editTeachPlanBean.getNodeList();
                        adapter.setData(adapterList);
                        updateUI();

                    } else {
                        toast(bean.getMsg());
                    }
                } else {
                    showComplete();
                    toast(response.message());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On a network failure, the throwable's message is shown and the loading indicator
                // is hidden; the fields keep their empty layout values.
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    private void updateUI() {
        // For example, three nodes give the text "已选3个知识点" (three knowledge points selected).
        tvKnowledgePointCount.setText("已选" + adapterList.size() + "个知识点");
        tvTeachingPlanName.setText(editTeachPlanBean.getPlanInfo());
        // Appending an empty string turns the numbers into text, so a time index of 2 shows as
        // "2"; passing the int to setText directly would make it a resource id lookup.
        tvTeachingPlanTimeIndex.setText(editTeachPlanBean.getTimeIndex() + "");
        tvTeachingPlanClassHour.setText(editTeachPlanBean.getTimeLength() + "");
        // For example, plan week 5 is shown as "第5周" (week 5).
        tvTeachingWeek.setText("第" + editTeachPlanBean.getPlanWeek() + "周");

    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {

        switch (childView.getId()) {
            case R.id.iv_delete_knowledge_point:

                break;
        }
    }
}
