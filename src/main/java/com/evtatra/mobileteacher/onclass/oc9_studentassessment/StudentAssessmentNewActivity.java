/*
 * Shows the ratings students gave the teacher for the current course session, and reloads them on
 * pull-to-refresh. initView makes the star bar read-only, writes the class name and hooks refresh
 * to the loader; initData runs the first load. getStuGiveTeaMarkInfo posts the session id as JSON,
 * parses the string reply into BaseDataBean<TeacherRateInfo>, and hands a code-200 payload to
 * updateUI, which fills the star bar and the six score labels. Every response path ends the
 * loading view and the refresh animation. Both the title and the request read
 * Common.currentCourseListBean, so it must be set before this screen opens.
 */
package com.evtatra.mobileteacher.onclass.oc9_studentassessment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.willy.ratingbar.ScaleRatingBar;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.common.MyActivity;
import com.evtatra.mobileteacher.common.MyApplication;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 学生 教学质量评价 页
 **/
public class StudentAssessmentNewActivity extends MyActivity implements BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnChildClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.srb_teaching_attitude)
    ScaleRatingBar srbTeachingAttitude;
    @BindView(R.id.tv_total_score)
    TextView tvTotalScore;
    @BindView(R.id.ll_class_mark)
    LinearLayout llClassMark;
    @BindView(R.id.tv_teaching_attitude_score)
    TextView tvTeachingAttitudeScore;
    @BindView(R.id.tv_teaching_method_score)
    TextView tvTeachingMethodScore;
    @BindView(R.id.tv_professional_skills_score)
    TextView tvProfessionalSkillsScore;
    @BindView(R.id.tv_classroom_performance_score)
    TextView tvClassroomPerformanceScore;
    @BindView(R.id.tv_teaching_effectiveness)
    TextView tvTeachingEffectiveness;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_assessment_new;
    }

    @Override
    protected void initView() {
        getStatusBarConfig().statusBarDarkFont(false).init();
        // Scrolling and clicking are disabled so the stars only display the fetched score.
        srbTeachingAttitude.setScrollable(false);
        srbTeachingAttitude.setClickable(false);
        tvClassName.setText("教学班" + Common.currentCourseListBean.getClassName());
        // 刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh reruns the same request; the callback stops the animation.
                getStuGiveTeaMarkInfo();
            }
        });
    }

    @Override
    protected void initData() {
        getStuGiveTeaMarkInfo();
    }

    // 学生给老师打分的数据
    private void getStuGiveTeaMarkInfo() {
        showLoading();
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("courseTimeId", Common.currentCourseListBean.getCourseTimeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply is taken as a raw String and parsed by hand below; Retrofit on Android
        // delivers these callbacks on the main thread, so views are updated directly.
        MyApplication.getInstance().getInterfaces().getTeachRateInfo(RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Loading and refresh end as soon as any body arrives, before parsing, so a
                // non-200 code still clears the spinner.
                if (response != null && response.body() != null) {
                    showComplete();
                    refreshLayout.finishRefresh();
                    // The TypeToken keeps the generic argument so Gson builds data as
                    // TeacherRateInfo rather than a map.
                    Type type = new TypeToken<BaseDataBean<TeacherRateInfo>>() {
                    }.getType();
                    BaseDataBean<TeacherRateInfo> bean = gson.fromJson(response.body(), type);
                    // Only code 200 updates the screen; otherwise the server message is toasted
                    // and the earlier scores stay shown.
                    if (bean.getCode() == 200) {
                        TeacherRateInfo stuRateInfo = bean.getData();
                        updateUI(stuRateInfo);
                    } else {
                        toast(bean.getMsg());
                    }
                } else {
                    refreshLayout.finishRefresh();
                    toast("");
                    showComplete();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On a network or conversion failure the throwable's message is toasted and the
                // screen keeps its last values.
                refreshLayout.finishRefresh();
                toast(t.getMessage());
                showComplete();
            }
        });
    }

    private void updateUI(TeacherRateInfo stuRateInfo) {
        // Float division halves the total for the stars, e.g. a totalScore of 8.6 gives a 4.3
        // rating while the label below still reads 8.6分.
        srbTeachingAttitude.setRating(stuRateInfo.getTotalScore() / 2);
        // Float concatenation always prints a decimal, so a score of 9 shows as "9.0分".
        tvTotalScore.setText(stuRateInfo.getTotalScore() + "分");
        tvTeachingAttitudeScore.setText(stuRateInfo.getTeachingAttitudeScore() + "分");
        tvTeachingMethodScore.setText(stuRateInfo.getTeachingMethodScore() + "分");
        tvProfessionalSkillsScore.setText(stuRateInfo.getProfessionalSkillsScore() + "分");
        tvClassroomPerformanceScore.setText(stuRateInfo.getClassroomPerformanceScore() + "分");
        tvTeachingEffectiveness.setText(stuRateInfo.getTeachingEffectivenessScore() + "分");
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

    }

    /**
     * Only the back arrow is bound; tapping it closes the screen.
     */
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {

    }
}
