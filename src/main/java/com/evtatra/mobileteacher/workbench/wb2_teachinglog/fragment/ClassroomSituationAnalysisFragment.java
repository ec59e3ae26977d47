/*
 * Shows one class session's attendance and classroom metrics against server-supplied tier
 * thresholds, colouring each metric with a label image and one of four tier icons. initData calls
 * getPercentInfo, which loads nine threshold triples (better, normal, lower) into String fields.
 * On success it calls getClassaAalysis, which loads the session's measured values into double
 * fields and then calls updateUI. updateUI compares each measured value with its parsed
 * thresholds, so it depends on both responses having filled their fields first. onClick separately
 * expands or collapses each metric's detail panel through nine boolean flags.
 */
package com.evtatra.mobileteacher.workbench.wb2_teachinglog.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.base.BaseRecyclerViewAdapter;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.base.BaseDataBean;
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.bean.ClassAnalysisPercentBean;
import com.evtatra.mobileteacher.bean.ClassroomSituationAnalysisBean;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.common.MyLazyFragment;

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
 * Holds three kinds of state: ButterKnife-bound views, threshold strings from the first request,
 * and measured values from the second; all of them are read only by updateUI and onClick.
 */
public class ClassroomSituationAnalysisFragment extends MyLazyFragment implements BaseRecyclerViewAdapter.OnItemClickListener {

    //    *************************************************************************//
    //                  考勤、请假、迟到、缺勤、早退显示图标
    //    *************************************************************************//
    @BindView(R.id.iv_sign_attendance1)
    ImageView ivSignAttendance1;
    @BindView(R.id.iv_sign_attendance2)
    ImageView ivSignAttendance2;
    @BindView(R.id.iv_sign_attendance3)
    ImageView ivSignAttendance3;
    @BindView(R.id.iv_sign_attendance4)
    ImageView ivSignAttendance4;
    /**
     * Each metric has four tier icons numbered 1 to 4, where 1 is shown for the best tier and 4
     * for the worst. For each metric, the branch that updateUI takes makes exactly one of them
     * VISIBLE and the other three GONE.
     */
    @BindView(R.id.iv_sign_leave1)
    ImageView ivSignLeave1;
    @BindView(R.id.iv_sign_leave2)
    ImageView ivSignLeave2;
    @BindView(R.id.iv_sign_leave3)
    ImageView ivSignLeave3;
    @BindView(R.id.iv_sign_leave4)
    ImageView ivSignLeave4;
    @BindView(R.id.iv_sign_late1)
    ImageView ivSignLate1;
    @BindView(R.id.iv_sign_late2)
    ImageView ivSignLate2;
    @BindView(R.id.iv_sign_late3)
    ImageView ivSignLate3;
    @BindView(R.id.iv_sign_late4)
    ImageView ivSignLate4;
    @BindView(R.id.iv_sign_absenteeism1)
    ImageView ivSignAbsenteeism1;
    @BindView(R.id.iv_sign_absenteeism2)
    ImageView ivSignAbsenteeism2;
    @BindView(R.id.iv_sign_absenteeism3)
    ImageView ivSignAbsenteeism3;
    @BindView(R.id.iv_sign_absenteeism4)
    ImageView ivSignAbsenteeism4;
    @BindView(R.id.iv_sign_early1)
    ImageView ivSignEarly1;
    @BindView(R.id.iv_sign_early2)
    ImageView ivSignEarly2;
    @BindView(R.id.iv_sign_early3)
    ImageView ivSignEarly3;
    @BindView(R.id.iv_sign_early4)
    ImageView ivSignEarly4;
    /**
     * Made VISIBLE only when the analysis request returns code 200, just before updateUI fills the
     * views inside it.
     */
    @BindView(R.id.ll_whole_bg)
    LinearLayout llWholeBg;
    @BindView(R.id.rl_no_more_data)
    LinearLayout rlNoMoreData;

    @BindView(R.id.rl_job_attendance)
    RelativeLayout rlJobAttendance;
    @BindView(R.id.tv_job_attentdance_persent)
    TextView tvJobAttentdancePersent;
    @BindView(R.id.iv_arrow_attendance)
    ImageView ivArrowAttendance;
    @BindView(R.id.rl_job_leave)
    RelativeLayout rlJobLeave;
    @BindView(R.id.tv_job_leave_persent)
    TextView tvJobLeavePersent;
    @BindView(R.id.iv_arrow_leave)
    ImageView ivArrowLeave;
    @BindView(R.id.rl_job_latenessrate)
    RelativeLayout rlJobLatenessrate;
    @BindView(R.id.tv_job_latenessrate_persent)
    TextView tvJobLatenessratePersent;
    @BindView(R.id.iv_arrow_latenessrate)
    ImageView ivArrowLatenessrate;
    @BindView(R.id.rl_job_absenteeism)
    RelativeLayout rlJobAbsenteeism;
    @BindView(R.id.tv_job_absenteeism_persent)
    TextView tvJobAbsenteeismPersent;
    @BindView(R.id.iv_arrow_absenteeism)
    ImageView ivArrowAbsenteeism;
    @BindView(R.id.rl_job_early_leave)
    RelativeLayout rlJobEarlyLeave;
    @BindView(R.id.tv_job_leave_early_persent)
    TextView tvJobLeaveEarlyPersent;
    @BindView(R.id.iv_arrow_early_leave)
    ImageView ivArrowEarlyLeave;
    @BindView(R.id.rl_job_expression)
    RelativeLayout rlJobExpression;
    @BindView(R.id.iv_job_tv_expression_type)
    ImageView ivJobTvExpressionType;
    @BindView(R.id.tv_expression)
    TextView tvExpression;
    @BindView(R.id.iv_arrow_expression)
    ImageView ivArrowExpression;
    @BindView(R.id.rl_job_active)
    RelativeLayout rlJobActive;
    @BindView(R.id.iv_job_active_type)
    ImageView ivJobActiveType;
    @BindView(R.id.tv_active)
    TextView tvActive;
    @BindView(R.id.iv_arrow_active)
    ImageView ivArrowActive;
    @BindView(R.id.rl_job_knowledge)
    RelativeLayout rlJobKnowledge;
    @BindView(R.id.iv_job_knowledge_type)
    ImageView ivJobKnowledgeType;
    @BindView(R.id.tv_knowledge)
    TextView tvKnowledge;
    @BindView(R.id.iv_arrow_knowledge)
    ImageView ivArrowKnowledge;
    @BindView(R.id.rl_job_satisfaction)
    RelativeLayout rlJobSatisfaction;
    @BindView(R.id.iv_job_satisfaction_type)
    ImageView ivJobSatisfactionType;
    @BindView(R.id.tv_satisfaction)
    TextView tvSatisfaction;
    @BindView(R.id.iv_arrow_satisfaction)
    ImageView ivArrowSatisfaction;
    /**
     * The tv_sign*Better/Normal/SharperLower texts display the threshold strings for each
     * attendance-type metric, with a percent sign appended by updateUI.
     */
    @BindView(R.id.tv_attentdence)
    TextView tvAttentdence;
    @BindView(R.id.iv_job_attendance)
    ImageView ivJobAttendance;
    @BindView(R.id.iv_job_attendance_type)
    ImageView ivJobAttendanceType;
    @BindView(R.id.tv_signAttendanceSharperLower)
    TextView tvSignAttendanceSharperLower;
    @BindView(R.id.tv_signAttendanceNormal)
    TextView tvSignAttendanceNormal;
    @BindView(R.id.tv_signAttendanceBetter)
    TextView tvSignAttendanceBetter;
    @BindView(R.id.tv_leave)
    TextView tvLeave;
    @BindView(R.id.iv_job_leave)
    ImageView ivJobLeave;
    @BindView(R.id.iv_job_leave_type)
    ImageView ivJobLeaveType;
    @BindView(R.id.tv_signLeaveSharperLower)
    TextView tvSignLeaveSharperLower;
    @BindView(R.id.tv_signLeaveNormal)
    TextView tvSignLeaveNormal;
    @BindView(R.id.tv_signLeaveBetter)
    TextView tvSignLeaveBetter;
    @BindView(R.id.tv_latenessrate)
    TextView tvLatenessrate;
    @BindView(R.id.iv_job_latenessrate)
    ImageView ivJobLatenessrate;
    @BindView(R.id.iv_job_latenessrate_type)
    ImageView ivJobLatenessrateType;
    @BindView(R.id.tv_signLateSharperLower)
    TextView tvSignLateSharperLower;
    @BindView(R.id.tv_signLateNormal)
    TextView tvSignLateNormal;
    @BindView(R.id.tv_signLateBetter)
    TextView tvSignLateBetter;
    @BindView(R.id.tv_absenteeism)
    TextView tvAbsenteeism;
    @BindView(R.id.iv_job_absenteeism)
    ImageView ivJobAbsenteeism;
    @BindView(R.id.iv_job_absenteeism_persent)
    ImageView ivJobAbsenteeismPersent;
    @BindView(R.id.tv_signAbsenteeismSharperLower)
    TextView tvSignAbsenteeismSharperLower;
    @BindView(R.id.tv_signAbsenteeismNormal)
    TextView tvSignAbsenteeismNormal;
    @BindView(R.id.tv_signAbsenteeismBetter)
    TextView tvSignAbsenteeismBetter;
    @BindView(R.id.tv_leave_early)
    TextView tvLeaveEarly;
    @BindView(R.id.iv_job_leave_early)
    ImageView ivJobLeaveEarly;
    @BindView(R.id.iv_job_leave_early_type)
    ImageView ivJobLeaveEarlyType;
    @BindView(R.id.tv_signEarlySharperLower)
    TextView tvSignEarlySharperLower;
    @BindView(R.id.tv_signEarlyNormal)
    TextView tvSignEarlyNormal;
    @BindView(R.id.tv_signEarlyBetter)
    TextView tvSignEarlyBetter;
    @BindView(R.id.tv_expression_desp)
    TextView tvExpressionDesp;
    @BindView(R.id.iv_job_expression)
    ImageView ivJobExpression;
    @BindView(R.id.tv_class_performance_sharperLower)
    TextView tvClassPerformanceSharperLower;
    @BindView(R.id.tv_class_performance_normal)
    TextView tvClassPerformanceNormal;
    @BindView(R.id.tv_class_performance_better)
    TextView tvClassPerformanceBetter;
    @BindView(R.id.tv_dictionary_value)
    TextView tvDictionaryValue;
    @BindView(R.id.tv_active_desp)
    TextView tvActiveDesp;
    @BindView(R.id.iv_job_active)
    ImageView ivJobActive;
    @BindView(R.id.ll_job_active)
    LinearLayout llJobActive;
    @BindView(R.id.tv_class_activity_sharperLower)
    TextView tvClassActivitySharperLower;
    @BindView(R.id.tv_class_activity_normal)
    TextView tvClassActivityNormal;
    @BindView(R.id.tv_class_activity_better)
    TextView tvClassActivityBetter;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_knowledge_desp)
    TextView tvKnowledgeDesp;
    @BindView(R.id.iv_job_knowledge)
    ImageView ivJobKnowledge;
    @BindView(R.id.tv_knowledge_points_sharperLower)
    TextView tvKnowledgePointsSharperLower;
    @BindView(R.id.tv_knowledge_points_normal)
    TextView tvKnowledgePointsNormal;
    @BindView(R.id.tv_knowledge_points_better)
    TextView tvKnowledgePointsBetter;
    @BindView(R.id.tv_satisfaction_desp)
    TextView tvSatisfactionDesp;
    @BindView(R.id.iv_job_satisfaction)
    ImageView ivJobSatisfaction;
    @BindView(R.id.tv_student_satisfaction_sharperLower)
    TextView tvStudentSatisfactionSharperLower;
    @BindView(R.id.tv_student_satisfaction_normal)
    TextView tvStudentSatisfactionNormal;
    @BindView(R.id.tv_student_satisfaction_better)
    TextView tvStudentSatisfactionBetter;
    /**
     * Detail panels that onClick toggles between VISIBLE and GONE, one for each rl_job_* header.
     */
    @BindView(R.id.ll_job_attendance)
    LinearLayout llJobAttendance;
    @BindView(R.id.ll_job_leave)
    LinearLayout llJobLeave;
    @BindView(R.id.ll_job_latenessrate)
    LinearLayout llJobLatenessrate;
    @BindView(R.id.ll_job_early_leave)
    LinearLayout llJobEarlyLeave;
    @BindView(R.id.ll_job_absenteeism)
    LinearLayout llJobAbsenteeism;
    @BindView(R.id.ll_job_expression)
    LinearLayout llJobExpression;
    @BindView(R.id.ll_job_knowledge)
    LinearLayout llJobKnowledge;
    @BindView(R.id.ll_job_satisfaction)
    LinearLayout llJobSatisfaction;
    /**
     * The tier icons for class performance, activity, knowledge and satisfaction follow the same 1
     * = best, 4 = worst convention as the attendance groups above.
     */
    @BindView(R.id.iv_class_performance1)
    ImageView ivClassPerformance1;
    @BindView(R.id.iv_class_performance2)
    ImageView ivClassPerformance2;
    @BindView(R.id.iv_class_performance3)
    ImageView ivClassPerformance3;
    @BindView(R.id.iv_class_performance4)
    ImageView ivClassPerformance4;
    @BindView(R.id.iv_class_activity1)
    ImageView ivClassActivity1;
    @BindView(R.id.iv_class_activity2)
    ImageView ivClassActivity2;
    @BindView(R.id.iv_class_activity3)
    ImageView ivClassActivity3;
    @BindView(R.id.iv_class_activity4)
    ImageView ivClassActivity4;
    @BindView(R.id.iv_knowledge_points1)
    ImageView ivKnowledgePoints1;
    @BindView(R.id.iv_knowledge_points2)
    ImageView ivKnowledgePoints2;
    @BindView(R.id.iv_knowledge_points3)
    ImageView ivKnowledgePoints3;
    @BindView(R.id.iv_knowledge_points4)
    ImageView ivKnowledgePoints4;
    /**
     * These are declared in the order 4, 2, 1, 3; only the field names matter to updateUI, so the
     * order has no effect.
     */
    @BindView(R.id.iv_student_satisfaction4)
    ImageView ivStudentSatisfaction4;
    @BindView(R.id.iv_student_satisfaction2)
    ImageView ivStudentSatisfaction2;
    @BindView(R.id.iv_student_satisfaction1)
    ImageView ivStudentSatisfaction1;
    @BindView(R.id.iv_student_satisfaction3)
    ImageView ivStudentSatisfaction3;
    /**
     * Replaced wholesale by the threshold list in getPercentInfo. Positions 0 to 8 are read as
     * attendance, leave, late, absenteeism, early leave, class performance, activity, knowledge
     * and satisfaction.
     */
    List<ClassroomSituationAnalysisBean> adapterList = new ArrayList<>();
    List<ClassAnalysisPercentBean> classAnalysisList = new ArrayList<>();
    /**
     * Like-rate percentage from the analysis response; updateUI compares it with the
     * student-satisfaction thresholds.
     */
    private double giveFabulousPercent;
    /**
     * Threshold strings are kept exactly as the server sends them and are parsed with
     * Double.parseDouble each time updateUI compares against them. Each must therefore be non-null
     * numeric text by the time updateUI runs.
     */
    private String signAttendanceBetter;
    private String signAttendanceNormal;
    private String signAttendanceSharperLower;
    private String signLeaveBetter;
    private String signLeaveNormal;
    private String signLeaveSharperLower;
    private String signLateBetter;
    private String signLateNormal;
    private String signLateSharperLower;
    private String signAbsenteeismBetter;
    private String signAbsenteeismNormal;
    private String signAbsenteeismSharperLower;
    private String signEarlyBetter;
    private String signEarlyNormal;
    private String signEarlySharperLower;
    /**
     * The *Lower fields for these four metrics are filled from getSharperLower, the same getter
     * that fills the *SharperLower fields above.
     */
    private String classPerformanceBetter;
    private String classPerformanceNormal;
    private String classPerformanceLower;
    private String classActivityBetter;
    private String classActivityNormal;
    private String classActivityLower;
    private String knowledgePointsBetter;
    private String knowledgePointsNormal;
    private String knowledgePointsLower;
    private String studentSatisfactionBetter;
    private String studentSatisfactionNormal;
    private String studentSatisfactionLower;
    /**
     * Expansion flags for the nine detail panels. Java initialises them to false, so the first tap
     * on a header always takes the VISIBLE branch in onClick.
     */
    boolean isJobAttendancePickUp;
    boolean isJobLeavePickUp;
    boolean isJobLatenessratePickUp;
    boolean isJobAbsenteeismPickUp;
    boolean isJobEarlyLeavePickUp;
    boolean isJobExpressionPickUp;
    boolean isJobActivePickUp;
    boolean isJobKnowledgePickUp;
    boolean isJobSatisfactionPickUp;
    /**
     * Measured values for the session, overwritten on each successful analysis response.
     * sumPercent, activityRate and giveFabulousPercent use "higher is better" tiers, while leave,
     * late, cut and early percentages use "lower is better" tiers.
     */
    private double sumPercent;
    private double leavePercent;
    private double latePercent;
    private double cutPercent;
    private double earlyPercent;
    private double score;
    private double activityRate;
    private double knowledgeScore;
    /**
     * Used only inside the satisfaction sentence; tier selection uses giveFabulousPercent instead.
     */
    private int giveFabulousCount;
    /**
     * One Gson instance is shared by both response callbacks, and each callback passes it its own
     * TypeToken.
     */
    Gson gson = new Gson();

    /**
     * Takes no arguments; the request parameters come from the static fields in Common when the
     * data loads.
     */
    public static ClassroomSituationAnalysisFragment newInstance() {
        return new ClassroomSituationAnalysisFragment();
    }

    @Override
    protected int getLayoutId() {
        // Every @BindView id above has to exist in this layout for binding to succeed.
        return R.layout.fragment_classroom_situation_analysis;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Starts the two-step load. Thresholds are requested first, and the analysis request is
        // sent only from their success branch.
        getPercentInfo();
    }

    /**
     * Posts the current session's identifiers and stores the returned metric values. On code 200
     * it calls updateUI, which compares those values against thresholds set earlier by
     * getPercentInfo.
     */
    private void getClassaAalysis() {
        showLoading();
        // Common.currentTeachingLogListBean is dereferenced on each of the following lines, so it
        // must be set before this fragment loads.
        JSONObject dataobj = new JSONObject();
        try {
            dataobj.put("courseTimeId", Common.currentTeachingLogListBean.getCourseTimeId());
            dataobj.put("teacherId", Common.currentUserId);
            dataobj.put("timeIndex", Common.currentTeachingLogListBean.getTimeIndex());
            dataobj.put("classId", Common.currentTeachingLogListBean.getClassId());
            dataobj.put("stuCount", Common.currentTeachingLogListBean.getCount());  //  班级人数
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON object's text is sent as the raw request body, and the string response is
        // parsed by hand in the callback.
        MyApplication.getInstance().getInterfaces().queryClassaAalysis(
                RequestBody.create(MediaType.parse("json/plain"), dataobj.toString())
        ).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Retrofit leaves body() null for non-2xx responses, so that case goes to the else
                // branch rather than reaching Gson.
                if (response != null && response.body() != null) {
                    // The anonymous TypeToken subclass keeps the generic argument, so Gson can
                    // build BaseDataBean with a ClassAnalysisPercentBean as its data.
                    Type type = new TypeToken<BaseDataBean<ClassAnalysisPercentBean>>() {
                    }.getType();
                    BaseDataBean< ClassAnalysisPercentBean> bean = gson.fromJson(response.body(), type);
                    // Any code other than 200 is handled like 500: the message is shown and the
                    // loading state from showLoading is cleared.
                    int code = bean.getCode();
                    switch (code) {
                        case 200:
                            // The container is revealed before updateUI runs, so the views inside
                            // it become visible as they are filled.
                            llWholeBg.setVisibility(View.VISIBLE);
                            ClassAnalysisPercentBean classAnalysisPercentBean = bean.getData();
                            // These copies must be made before updateUI, which reads only the
                            // fields and not the bean.
                            sumPercent = classAnalysisPercentBean.getSumPercent();
                            leavePercent = classAnalysisPercentBean.getLeavePercent();
                            latePercent = classAnalysisPercentBean.getLatePercent();
                            cutPercent = classAnalysisPercentBean.getCutPercent();
                            earlyPercent = classAnalysisPercentBean.getEarlyPercent();
                            score = classAnalysisPercentBean.getScore();
                            activityRate = classAnalysisPercentBean.getActivityRate();
                            knowledgeScore = classAnalysisPercentBean.getKnowledgeScore();
                            giveFabulousCount = classAnalysisPercentBean.getGiveFabulousCount();
                            giveFabulousPercent = classAnalysisPercentBean.getGiveFabulousPercent();
                            // This works only because getPercentInfo has already stored all 27
                            // threshold strings; calling updateUI without them would make
                            // Double.parseDouble fail on null.
                            updateUI();
                            showComplete();
                            break;
                        case 500:
                        default:
                            toast(bean.getMsg() );
                            showComplete();
                            break;
                    }
                } else {
                    // Reached when the response object or its body is null; shows an empty-text
                    // toast and ends loading.
                    toast("");
                    showComplete();
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Network or conversion failures end loading without a message, so the screen
                // keeps whatever it showed before.
                showComplete();
            }
        });
    }

    /**
     * Fetches tier thresholds for all nine metrics with an empty request body. On code 200 it
     * stores them and then chains getClassaAalysis.
     */
    private void getPercentInfo() {
        // No keys are added, so the body sent is "{}".
        JSONObject dataobj = new JSONObject();
        MyApplication.getInstance().getInterfaces().getTeachingLogPersentInfo(
                RequestBody.create(MediaType.parse("json/plain"), dataobj.toString()))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null && response.body() != null) {
                            // Loading is ended before parsing; on success getClassaAalysis then
                            // calls showLoading again for the second request.
                            showComplete();
                            Type type = new TypeToken<BaseListBean<ClassroomSituationAnalysisBean>>() {
                            }.getType();
                            BaseListBean<ClassroomSituationAnalysisBean> bean = gson.fromJson(response.body(), type);
                            int code = bean.getCode();
                            // Only 200 and 500 are handled here. Any other code skips both the
                            // toast and the second request, and loading was already ended above.
                            switch (code) {
                                case 200:
                                    // The list must hold at least nine entries, because indices 0
                                    // to 8 are read unconditionally; a shorter list throws
                                    // IndexOutOfBoundsException inside this callback.
                                    adapterList = bean.getData();
                                    signAttendanceBetter = adapterList.get(0).getBetter();
                                    signAttendanceNormal = adapterList.get(0).getNormal();
                                    signAttendanceSharperLower = adapterList.get(0).getSharperLower();

                                    signLeaveBetter = adapterList.get(1).getBetter();
                                    signLeaveNormal = adapterList.get(1).getNormal();
                                    signLeaveSharperLower = adapterList.get(1).getSharperLower();

                                    signLateBetter = adapterList.get(2).getBetter();
                                    signLateNormal = adapterList.get(2).getNormal();
                                    signLateSharperLower = adapterList.get(2).getSharperLower();

                                    signAbsenteeismBetter = adapterList.get(3).getBetter();
                                    signAbsenteeismNormal = adapterList.get(3).getNormal();
                                    signAbsenteeismSharperLower = adapterList.get(3).getSharperLower();

                                    signEarlyBetter = adapterList.get(4).getBetter();
                                    signEarlyNormal = adapterList.get(4).getNormal();
                                    signEarlySharperLower = adapterList.get(4).getSharperLower();

                                    // From here on the three values per metric refer to class
                                    // performance, activity, knowledge and satisfaction, not
                                    // attendance types.
                                    classPerformanceBetter = adapterList.get(5).getBetter();
                                    classPerformanceNormal = adapterList.get(5).getNormal();
                                    classPerformanceLower = adapterList.get(5).getSharperLower();

                                    classActivityBetter = adapterList.get(6).getBetter();
                                    classActivityNormal = adapterList.get(6).getNormal();
                                    classActivityLower = adapterList.get(6).getSharperLower();

                                    knowledgePointsBetter = adapterList.get(7).getBetter();
                                    knowledgePointsNormal = adapterList.get(7).getNormal();
                                    knowledgePointsLower = adapterList.get(7).getSharperLower();

                                    studentSatisfactionBetter = adapterList.get(8).getBetter();
                                    studentSatisfactionNormal = adapterList.get(8).getNormal();
                                    studentSatisfactionLower = adapterList.get(8).getSharperLower();
                                    // Sent only after every threshold field has been assigned,
                                    // which keeps updateUI from running with missing thresholds.
                                    getClassaAalysis();
                                    break;
                                case 500:
                                    toast(bean.getMsg() );
                                    showComplete();
                                    break;
                            }
                        } else {
                            toast("");
                            showComplete();
                        }
                    }
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // Unlike the analysis request, a failure here shows the throwable's
                        // message.
                        showComplete();
                        toast(t.getMessage() );
                    }
                });
    }

    /**
     * Fills the percentage and threshold texts, then picks one tier per metric by comparing the
     * measured value with its three parsed thresholds. For each metric it sets a label image and
     * leaves one of the four tier icons VISIBLE. If any threshold text is null or not numeric,
     * Double.parseDouble throws before the remaining metrics are updated.
     */
    private void updateUI() {
        //  各指标比例显示
        tvJobAttentdancePersent.setText("（" + sumPercent + "%）");
        tvJobLeavePersent.setText("（" + leavePercent + "%）");
        tvJobLatenessratePersent.setText("（" + latePercent + "%）");
        tvJobAbsenteeismPersent.setText("（" + cutPercent + "%）");
        tvJobLeaveEarlyPersent.setText("（" + earlyPercent + "%）");

        //  其他各指标显示
        tvSignAttendanceBetter.setText(signAttendanceBetter+"%");
        tvSignAttendanceNormal.setText(signAttendanceNormal+"%");
        tvSignAttendanceSharperLower.setText(signAttendanceSharperLower+"%");

        tvSignLeaveBetter.setText(signLeaveBetter+"%");
        tvSignLeaveNormal.setText(signLeaveNormal+"%");
        tvSignLeaveSharperLower.setText(signLeaveSharperLower+"%");

        tvSignLateBetter.setText(signLateBetter+"%");
        tvSignLateNormal.setText(signLateNormal+"%");
        tvSignLateSharperLower.setText(signLateSharperLower+"%");

        tvSignAbsenteeismBetter.setText(signAbsenteeismBetter+"%");
        tvSignAbsenteeismNormal.setText(signAbsenteeismNormal+"%");
        tvSignAbsenteeismSharperLower.setText(signAbsenteeismSharperLower+"%");

        tvSignEarlyBetter.setText(signEarlyBetter+"%");
        tvSignEarlyNormal.setText(signEarlyNormal+"%");
        tvSignEarlySharperLower.setText(signEarlySharperLower+"%");

        // Class performance and knowledge thresholds are point scores, so no "%" is added to them.
        tvClassPerformanceBetter.setText(classPerformanceBetter);
        tvClassPerformanceNormal.setText(classPerformanceNormal);
        tvClassPerformanceSharperLower.setText(classPerformanceLower);

        tvClassActivityBetter.setText(classActivityBetter+"%");
        tvClassActivityNormal.setText(classActivityNormal+"%");
        tvClassActivitySharperLower.setText(classActivityLower+"%");

        tvKnowledgePointsBetter.setText(knowledgePointsBetter);
        tvKnowledgePointsNormal.setText(knowledgePointsNormal);
        tvKnowledgePointsSharperLower.setText(knowledgePointsLower);

        tvStudentSatisfactionBetter.setText(studentSatisfactionBetter+"%");
        tvStudentSatisfactionNormal.setText(studentSatisfactionNormal+"%");
        tvStudentSatisfactionSharperLower.setText(studentSatisfactionLower+"%");

        //*********************************** 改变图标显示   ****************************************//
        if(sumPercent <Double.parseDouble(signAttendanceSharperLower) ){
            ivJobAttendanceType.setImageResource(R.mipmap.job_label001);
            ivSignAttendance1.setVisibility(View.GONE);
            ivSignAttendance2.setVisibility(View.GONE);
            ivSignAttendance3.setVisibility(View.GONE);
            ivSignAttendance4.setVisibility(View.VISIBLE);
        } else if(sumPercent >=Double.parseDouble(signAttendanceSharperLower) && sumPercent <Double.parseDouble(signAttendanceNormal)){
            ivJobAttendanceType.setImageResource(R.mipmap.job_label003);
            ivSignAttendance1.setVisibility(View.GONE);
            ivSignAttendance2.setVisibility(View.GONE);
            ivSignAttendance3.setVisibility(View.VISIBLE);
            ivSignAttendance4.setVisibility(View.GONE);
        } else if( sumPercent >= Double.parseDouble(signAttendanceNormal) && sumPercent < Double.parseDouble(signAttendanceBetter) ){
            ivJobAttendanceType.setImageResource(R.mipmap.job_label004);
            ivSignAttendance1.setVisibility(View.GONE);
            ivSignAttendance2.setVisibility(View.VISIBLE);
            ivSignAttendance3.setVisibility(View.GONE);
            ivSignAttendance4.setVisibility(View.GONE);
        } else if( sumPercent >= Double.parseDouble(signAttendanceBetter) ){
            ivJobAttendanceType.setImageResource(R.mipmap.job_label005);
            ivSignAttendance1.setVisibility(View.VISIBLE);
            ivSignAttendance2.setVisibility(View.GONE);
            ivSignAttendance3.setVisibility(View.GONE);
            ivSignAttendance4.setVisibility(View.GONE);
        }

        // Leave is lower-is-better, so the comparisons run the other way with inclusive upper
        // bounds. With better "2", normal "5" and sharperLower "10", a leavePercent of 3 is above
        // 2 and at most 5, so job_label004 is shown with icon 2. A value of exactly 2 still counts
        // as the best tier.
        if(leavePercent <= Double.parseDouble(signLeaveBetter) ){
            ivJobLeaveType.setImageResource(R.mipmap.job_label005);
            ivSignLeave1.setVisibility(View.VISIBLE);
            ivSignLeave2.setVisibility(View.GONE);
            ivSignLeave3.setVisibility(View.GONE);
            ivSignLeave4.setVisibility(View.GONE);
        } else if(leavePercent > Double.parseDouble(signLeaveBetter) && leavePercent <=Double.parseDouble(signLeaveNormal) ){
            ivJobLeaveType.setImageResource(R.mipmap.job_label004);
            ivSignLeave1.setVisibility(View.GONE);
            ivSignLeave2.setVisibility(View.VISIBLE);
            ivSignLeave3.setVisibility(View.GONE);
            ivSignLeave4.setVisibility(View.GONE);
        } else if( leavePercent > Double.parseDouble(signLeaveNormal) && leavePercent <= Double.parseDouble(signLeaveSharperLower) ){
            ivJobLeaveType.setImageResource(R.mipmap.job_label003);
            ivSignLeave1.setVisibility(View.GONE);
            ivSignLeave2.setVisibility(View.GONE);
            ivSignLeave3.setVisibility(View.VISIBLE);
            ivSignLeave4.setVisibility(View.GONE);
        } else if( leavePercent > Double.parseDouble(signLeaveSharperLower) ){
            // The worst tier for leave, late, absenteeism and early leave uses job_label002, while
            // attendance and the four classroom metrics use job_label001.
            ivJobLeaveType.setImageResource(R.mipmap.job_label002);
            ivSignLeave1.setVisibility(View.GONE);
            ivSignLeave2.setVisibility(View.GONE);
            ivSignLeave3.setVisibility(View.GONE);
            ivSignLeave4.setVisibility(View.VISIBLE);
        }

        // Lateness uses the same lower-is-better tiers as leave. A latePercent equal to
        // signLateNormal falls in the second tier because the upper bound is inclusive.
        if(latePercent <= Double.parseDouble(signLateBetter) ){
            ivJobLatenessrateType.setImageResource(R.mipmap.job_label005);
            ivSignLate1.setVisibility(View.VISIBLE);
            ivSignLate2.setVisibility(View.GONE);
            ivSignLate3.setVisibility(View.GONE);
            ivSignLate4.setVisibility(View.GONE);
        } else if(latePercent > Double.parseDouble(signLateBetter)&& latePercent <= Double.parseDouble(signLateNormal) ){
            ivJobLatenessrateType.setImageResource(R.mipmap.job_label004);
            ivSignLate1.setVisibility(View.GONE);
            ivSignLate2.setVisibility(View.VISIBLE);
            ivSignLate3.setVisibility(View.GONE);
            ivSignLate4.setVisibility(View.GONE);
        } else if( latePercent > Double.parseDouble(signLateNormal)&& latePercent <= Double.parseDouble(signLateSharperLower) ){
            ivJobLatenessrateType.setImageResource(R.mipmap.job_label003);
            ivSignLate1.setVisibility(View.GONE);
            ivSignLate2.setVisibility(View.GONE);
            ivSignLate3.setVisibility(View.VISIBLE);
            ivSignLate4.setVisibility(View.GONE);
        } else if( latePercent > Double.parseDouble(signLateSharperLower)){
            ivJobLatenessrateType.setImageResource(R.mipmap.job_label002);
            ivSignLate1.setVisibility(View.GONE);
            ivSignLate2.setVisibility(View.GONE);
            ivSignLate3.setVisibility(View.GONE);
            ivSignLate4.setVisibility(View.VISIBLE);
        }

        // Absenteeism uses the same lower-is-better tiers. Its label image goes to
        // ivJobAbsenteeismPersent, which is the ImageView bound to iv_job_absenteeism_persent.
        if(cutPercent<= Double.parseDouble(signAbsenteeismBetter) ){
            ivJobAbsenteeismPersent.setImageResource(R.mipmap.job_label005);
            ivSignAbsenteeism1.setVisibility(View.VISIBLE);
            ivSignAbsenteeism2.setVisibility(View.GONE);
            ivSignAbsenteeism3.setVisibility(View.GONE);
            ivSignAbsenteeism4.setVisibility(View.GONE);
        } else if(cutPercent > Double.parseDouble(signAbsenteeismBetter) && cutPercent <= Double.parseDouble(signAbsenteeismNormal) ){
            ivJobAbsenteeismPersent.setImageResource(R.mipmap.job_label004);
            ivSignAbsenteeism1.setVisibility(View.GONE);
            ivSignAbsenteeism2.setVisibility(View.VISIBLE);
            ivSignAbsenteeism3.setVisibility(View.GONE);
            ivSignAbsenteeism4.setVisibility(View.GONE);
        } else if( cutPercent > Double.parseDouble(signAbsenteeismNormal) && cutPercent <= Double.parseDouble(signAbsenteeismSharperLower) ){
            ivJobAbsenteeismPersent.setImageResource(R.mipmap.job_label003);
            ivSignAbsenteeism1.setVisibility(View.GONE);
            ivSignAbsenteeism2.setVisibility(View.GONE);
            ivSignAbsenteeism3.setVisibility(View.VISIBLE);
            ivSignAbsenteeism4.setVisibility(View.GONE);
        } else if( cutPercent > Double.parseDouble(signAbsenteeismSharperLower)){
            ivJobAbsenteeismPersent.setImageResource(R.mipmap.job_label002);
            ivSignAbsenteeism1.setVisibility(View.GONE);
            ivSignAbsenteeism2.setVisibility(View.GONE);
            ivSignAbsenteeism3.setVisibility(View.GONE);
            ivSignAbsenteeism4.setVisibility(View.VISIBLE);
        }

        // Early leave uses the same lower-is-better tiers. With better "1", normal "3" and
        // sharperLower "6", an earlyPercent of 7 exceeds 6 and shows job_label002 with icon 4.
        if(earlyPercent <= Double.parseDouble(signEarlyBetter) ){
            ivJobLeaveEarlyType.setImageResource(R.mipmap.job_label005);
            ivSignEarly1.setVisibility(View.VISIBLE);
            ivSignEarly2.setVisibility(View.GONE);
            ivSignEarly3.setVisibility(View.GONE);
            ivSignEarly4.setVisibility(View.GONE);
        } else if(earlyPercent > Double.parseDouble(signEarlyBetter) && earlyPercent <= Double.parseDouble(signEarlyNormal) ){
            ivJobLeaveEarlyType.setImageResource(R.mipmap.job_label004);
            ivSignEarly1.setVisibility(View.GONE);
            ivSignEarly2.setVisibility(View.VISIBLE);
            ivSignEarly3.setVisibility(View.GONE);
            ivSignEarly4.setVisibility(View.GONE);
        } else if( earlyPercent > Double.parseDouble(signEarlyNormal)&& earlyPercent <= Double.parseDouble(signEarlySharperLower) ){
            ivJobLeaveEarlyType.setImageResource(R.mipmap.job_label003);
            ivSignEarly1.setVisibility(View.GONE);
            ivSignEarly2.setVisibility(View.GONE);
            ivSignEarly3.setVisibility(View.VISIBLE);
            ivSignEarly4.setVisibility(View.GONE);
        } else if( earlyPercent > Double.parseDouble(signEarlySharperLower)){
            ivJobLeaveEarlyType.setImageResource(R.mipmap.job_label002);
            ivSignEarly1.setVisibility(View.GONE);
            ivSignEarly2.setVisibility(View.GONE);
            ivSignEarly3.setVisibility(View.GONE);
            ivSignEarly4.setVisibility(View.VISIBLE);
        }

        // Class performance score is higher-is-better, using the same half-open ranges as
        // attendance. Every branch writes the same description text with the score followed by
        // "分", so only the label and icon differ between tiers.
        if(score < Double.parseDouble(classPerformanceLower) ){
            ivJobTvExpressionType.setImageResource(R.mipmap.job_label001);
            tvExpressionDesp.setText("班级整体课堂表现（"+score+"分）");
            ivClassPerformance1.setVisibility(View.GONE);
            ivClassPerformance2.setVisibility(View.GONE);
            ivClassPerformance3.setVisibility(View.GONE);
            ivClassPerformance4.setVisibility(View.VISIBLE);
        }  else if(score >= Double.parseDouble(classPerformanceLower) && score < Double.parseDouble(classPerformanceNormal) ){
            ivJobTvExpressionType.setImageResource(R.mipmap.job_label003);
            tvExpressionDesp.setText("班级整体课堂表现（"+score+"分）");
            ivClassPerformance1.setVisibility(View.GONE);
            ivClassPerformance2.setVisibility(View.GONE);
            ivClassPerformance3.setVisibility(View.VISIBLE);
            ivClassPerformance4.setVisibility(View.GONE);
        } else if( score >= Double.parseDouble(classPerformanceNormal) && score < Double.parseDouble(classPerformanceBetter) ){
            ivJobTvExpressionType.setImageResource(R.mipmap.job_label004);
            tvExpressionDesp.setText("班级整体课堂表现（"+score+"分）");
            ivClassPerformance1.setVisibility(View.GONE);
            ivClassPerformance2.setVisibility(View.VISIBLE);
            ivClassPerformance3.setVisibility(View.GONE);
            ivClassPerformance4.setVisibility(View.GONE);
        } else if( score >= Double.parseDouble(classPerformanceBetter) ){
            ivJobTvExpressionType.setImageResource(R.mipmap.job_label005);
            tvExpressionDesp.setText("班级整体课堂表现（"+score+"分）");
            ivClassPerformance1.setVisibility(View.VISIBLE);
            ivClassPerformance2.setVisibility(View.GONE);
            ivClassPerformance3.setVisibility(View.GONE);
            ivClassPerformance4.setVisibility(View.GONE);
        }

        // Activity rate is higher-is-better. Each branch also rewrites the description with the
        // rate and a tier word (low, average, good or excellent), so the text and the icon always
        // change together.
        if(activityRate < Double.parseDouble(classActivityLower) ){
            ivJobActiveType.setImageResource(R.mipmap.job_label001);
            tvActiveDesp.setText("课堂活跃率（"+activityRate+"%）整体偏低（课堂活跃度包括互动反馈率、资源留言率、举手活跃率）");
            ivClassActivity1.setVisibility(View.GONE);
            ivClassActivity2.setVisibility(View.GONE);
            ivClassActivity3.setVisibility(View.GONE);
            ivClassActivity4.setVisibility(View.VISIBLE);
        }else if(activityRate >= Double.parseDouble(classActivityLower) && activityRate < Double.parseDouble(classActivityNormal) ){
            ivJobActiveType.setImageResource(R.mipmap.job_label003);
            tvActiveDesp.setText("课堂活跃率（"+activityRate+"%）整体一般（课堂活跃度包括互动反馈率、资源留言率、举手活跃率）");
            ivClassActivity1.setVisibility(View.GONE);
            ivClassActivity2.setVisibility(View.GONE);
            ivClassActivity3.setVisibility(View.VISIBLE);
            ivClassActivity4.setVisibility(View.GONE);
        } else if( activityRate >= Double.parseDouble(classActivityNormal) && activityRate < Double.parseDouble(classActivityBetter) ){
            ivJobActiveType.setImageResource(R.mipmap.job_label004);
            tvActiveDesp.setText("课堂活跃率（"+activityRate+"%）整体较好（课堂活跃度包括互动反馈率、资源留言率、举手活跃率）");
            ivClassActivity1.setVisibility(View.GONE);
            ivClassActivity2.setVisibility(View.VISIBLE);
            ivClassActivity3.setVisibility(View.GONE);
            ivClassActivity4.setVisibility(View.GONE);
        } else if( activityRate >= Double.parseDouble(classActivityBetter) ){
            ivJobActiveType.setImageResource(R.mipmap.job_label005);
            tvActiveDesp.setText("课堂活跃率（"+activityRate+"%）整体优秀（课堂活跃度包括互动反馈率、资源留言率、举手活跃率）");
            ivClassActivity1.setVisibility(View.VISIBLE);
            ivClassActivity2.setVisibility(View.GONE);
            ivClassActivity3.setVisibility(View.GONE);
            ivClassActivity4.setVisibility(View.GONE);
        }

        // Knowledge score is higher-is-better. With lower "60", normal "75" and better "85", a
        // knowledgeScore of 60 meets 60 >= 60 and 60 < 75, so it lands in the second tier and
        // shows job_label003 with icon 3.
        if(knowledgeScore< Double.parseDouble(knowledgePointsLower) ){
            ivJobKnowledgeType.setImageResource(R.mipmap.job_label001);
            tvKnowledgeDesp.setText("学生平均得分"+knowledgeScore+"分，学生对知识点掌握情况整体偏低（包括互动、资源、提问的平均分）");
            ivKnowledgePoints1.setVisibility(View.GONE);
            ivKnowledgePoints2.setVisibility(View.GONE);
            ivKnowledgePoints3.setVisibility(View.GONE);
            ivKnowledgePoints4.setVisibility(View.VISIBLE);
        }  else if(knowledgeScore >= Double.parseDouble(knowledgePointsLower) && knowledgeScore < Double.parseDouble(knowledgePointsNormal) ){
            ivJobKnowledgeType.setImageResource(R.mipmap.job_label003);
            tvKnowledgeDesp.setText("学生平均得分"+knowledgeScore+"分，学生对知识点掌握情况整体一般（包括互动、资源、提问的平均分）");
            ivKnowledgePoints1.setVisibility(View.GONE);
            ivKnowledgePoints2.setVisibility(View.GONE);
            ivKnowledgePoints3.setVisibility(View.VISIBLE);
            ivKnowledgePoints4.setVisibility(View.GONE);
        } else if( knowledgeScore >= Double.parseDouble(knowledgePointsNormal) && knowledgeScore < Double.parseDouble(knowledgePointsBetter) ){
            ivJobKnowledgeType.setImageResource(R.mipmap.job_label004);
            tvKnowledgeDesp.setText("学生平均得分"+knowledgeScore+"分，学生对知识点掌握情况整体较好（包括互动、资源、提问的平均分）");
            ivKnowledgePoints1.setVisibility(View.GONE);
            ivKnowledgePoints2.setVisibility(View.VISIBLE);
            ivKnowledgePoints3.setVisibility(View.GONE);
            ivKnowledgePoints4.setVisibility(View.GONE);
        } else if( knowledgeScore >= Double.parseDouble(knowledgePointsBetter) ){
            ivJobKnowledgeType.setImageResource(R.mipmap.job_label005);
            tvKnowledgeDesp.setText("学生平均得分"+knowledgeScore+"分，学生对知识点掌握情况整体优秀（包括互动、资源、提问的平均分）");
            ivKnowledgePoints1.setVisibility(View.VISIBLE);
            ivKnowledgePoints2.setVisibility(View.GONE);
            ivKnowledgePoints3.setVisibility(View.GONE);
            ivKnowledgePoints4.setVisibility(View.GONE);
        }

        // Satisfaction tiers are chosen by giveFabulousPercent, while the description also shows
        // giveFabulousCount. A count of 12 and a rate of 40.0 are written into the text as "12人"
        // and "40.0%".
        if(giveFabulousPercent< Double.parseDouble(studentSatisfactionLower) ){
            ivJobSatisfactionType.setImageResource(R.mipmap.job_label001);
            tvSatisfactionDesp.setText("学生点赞人数"+giveFabulousCount+"人，点赞率"+giveFabulousPercent+"%，学生对课程整体满意度偏低");

            ivStudentSatisfaction1.setVisibility(View.GONE);
            ivStudentSatisfaction2.setVisibility(View.GONE);
            ivStudentSatisfaction3.setVisibility(View.GONE);
            ivStudentSatisfaction4.setVisibility(View.VISIBLE);
        }   else if(giveFabulousPercent>= Double.parseDouble(studentSatisfactionLower) && giveFabulousPercent < Double.parseDouble(studentSatisfactionNormal) ){
            ivJobSatisfactionType.setImageResource(R.mipmap.job_label003);
            tvSatisfactionDesp.setText("学生点赞人数"+giveFabulousCount+"人，点赞率"+giveFabulousPercent+"%，学生对课程整体满意度一般");
            ivStudentSatisfaction1.setVisibility(View.GONE);
            ivStudentSatisfaction2.setVisibility(View.GONE);
            ivStudentSatisfaction3.setVisibility(View.VISIBLE);
            ivStudentSatisfaction4.setVisibility(View.GONE);
        } else if( giveFabulousPercent >= Double.parseDouble(studentSatisfactionNormal) && giveFabulousPercent < Double.parseDouble(studentSatisfactionBetter) ){
            ivJobSatisfactionType.setImageResource(R.mipmap.job_label004);
            tvSatisfactionDesp.setText("学生点赞人数"+giveFabulousCount+"人，点赞率"+giveFabulousPercent+"%，学生对课程整体满意度较好");
            ivStudentSatisfaction1.setVisibility(View.GONE);
            ivStudentSatisfaction2.setVisibility(View.VISIBLE);
            ivStudentSatisfaction3.setVisibility(View.GONE);
            ivStudentSatisfaction4.setVisibility(View.GONE);
        } else if( giveFabulousPercent >= Double.parseDouble(studentSatisfactionBetter) ){
            ivJobSatisfactionType.setImageResource(R.mipmap.job_label005);
            tvSatisfactionDesp.setText("学生点赞人数"+giveFabulousCount+"人，点赞率"+giveFabulousPercent+"%，学生对课程整体满意度优秀");
            ivStudentSatisfaction1.setVisibility(View.VISIBLE);
            ivStudentSatisfaction2.setVisibility(View.GONE);
            ivStudentSatisfaction3.setVisibility(View.GONE);
            ivStudentSatisfaction4.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

    }

    /**
     * Each of the nine headers flips its own flag and shows or hides only its own panel, so any
     * number of panels can be open at the same time.
     */
    @OnClick({ R.id.rl_job_attendance, R.id.rl_job_leave, R.id.rl_job_latenessrate, R.id.rl_job_absenteeism,
            R.id.rl_job_early_leave, R.id.rl_job_expression, R.id.rl_job_active, R.id.rl_job_knowledge,
            R.id.rl_job_satisfaction})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_job_attendance:
                // Flipping the flag before testing it means the new state decides the branch:
                // VISIBLE with the login_up arrow when it is true, GONE with the tree_down arrow
                // when it is false.
                isJobAttendancePickUp = !isJobAttendancePickUp;
                if(isJobAttendancePickUp){
                    llJobAttendance.setVisibility(View.VISIBLE);
                    ivArrowAttendance.setImageResource(R.mipmap.login_up);
                }else{
                    llJobAttendance.setVisibility(View.GONE);
                    ivArrowAttendance.setImageResource(R.mipmap.tree_down);
                }
                break;
            case R.id.rl_job_leave:
                // The remaining eight cases follow the attendance pattern exactly, each pairing
                // one flag with one llJob* panel and one ivArrow* image.
                isJobLeavePickUp = !isJobLeavePickUp;
                if(isJobLeavePickUp){
                    llJobLeave.setVisibility(View.VISIBLE);
                    ivArrowLeave.setImageResource(R.mipmap.login_up);
                }else{
                    llJobLeave.setVisibility(View.GONE);
                    ivArrowLeave.setImageResource(R.mipmap.tree_down);
                }
                break;
            case R.id.rl_job_latenessrate:
                isJobLatenessratePickUp = !isJobLatenessratePickUp;
                if(isJobLatenessratePickUp){
                    llJobLatenessrate.setVisibility(View.VISIBLE);
                    ivArrowLatenessrate.setImageResource(R.mipmap.login_up);
                }else{
                    llJobLatenessrate.setVisibility(View.GONE);
                    ivArrowLatenessrate.setImageResource(R.mipmap.tree_down);
                }
                break;
            case R.id.rl_job_absenteeism:
                isJobAbsenteeismPickUp = !isJobAbsenteeismPickUp;
                if(isJobAbsenteeismPickUp){
                    llJobAbsenteeism.setVisibility(View.VISIBLE);
                    ivArrowAbsenteeism.setImageResource(R.mipmap.login_up);
                }else{
                    llJobAbsenteeism.setVisibility(View.GONE);
                    ivArrowAbsenteeism.setImageResource(R.mipmap.tree_down);
                }
                break;
            case R.id.rl_job_early_leave:
                isJobEarlyLeavePickUp = !isJobEarlyLeavePickUp;
                if(isJobEarlyLeavePickUp){
                    llJobEarlyLeave.setVisibility(View.VISIBLE);
                    ivArrowEarlyLeave.setImageResource(R.mipmap.login_up);
                }else{
                    llJobEarlyLeave.setVisibility(View.GONE);
                    ivArrowEarlyLeave.setImageResource(R.mipmap.tree_down);
                }
                break;
            // The expression header controls the class-performance panel, which holds the
            // score-based tier icons and description.
            case R.id.rl_job_expression:
                isJobExpressionPickUp = !isJobExpressionPickUp;
                if(isJobExpressionPickUp){
                    llJobExpression.setVisibility(View.VISIBLE);
                    ivArrowExpression.setImageResource(R.mipmap.login_up);
                }else{
                    llJobExpression.setVisibility(View.GONE);
                    ivArrowExpression.setImageResource(R.mipmap.tree_down);
                }
                break;
            case R.id.rl_job_active:
                isJobActivePickUp = !isJobActivePickUp;
                if(isJobActivePickUp){
                    llJobActive.setVisibility(View.VISIBLE);
                    ivArrowActive.setImageResource(R.mipmap.login_up);
                }else{
                    llJobActive.setVisibility(View.GONE);
                    ivArrowActive.setImageResource(R.mipmap.tree_down);
                }
                break;
            case R.id.rl_job_knowledge:
                isJobKnowledgePickUp = !isJobKnowledgePickUp;
                if(isJobKnowledgePickUp){
                    llJobKnowledge.setVisibility(View.VISIBLE);
                    ivArrowKnowledge.setImageResource(R.mipmap.login_up);
                }else{
                    llJobKnowledge.setVisibility(View.GONE);
                    ivArrowKnowledge.setImageResource(R.mipmap.tree_down);
                }
                break;
            // This is the last header in the @OnClick list; an id not listed there never reaches
            // this switch.
            case R.id.rl_job_satisfaction:
                isJobSatisfactionPickUp = !isJobSatisfactionPickUp;
                if(isJobSatisfactionPickUp){
                    llJobSatisfaction.setVisibility(View.VISIBLE);
                    ivArrowSatisfaction.setImageResource(R.mipmap.login_up);
                }else{
                    llJobSatisfaction.setVisibility(View.GONE);
                    ivArrowSatisfaction.setImageResource(R.mipmap.tree_down);
                }
                break;
        }
    }

}
