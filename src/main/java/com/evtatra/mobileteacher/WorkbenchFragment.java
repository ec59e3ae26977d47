/*
 * Workbench tab of HomeActivity: a grid of rows whose clicks one handler routes to a screen or to
 * a short toast. The three correction rows share CourseTasksCorrectActivity and differ only in the
 * taskType label and whichTab index passed with it. Views are bound by annotation, and both init
 * methods are empty, so the fragment keeps no state of its own beyond the bound views.
 */
package com.evtatra.mobileteacher;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtatra.mobileteacher.common.MyLazyFragment;
import com.evtatra.mobileteacher.my.activity.JxbClass2Activity;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.activity.SignCourseList2Activity;
import com.evtatra.mobileteacher.rtw.activity.kcbActivity;
import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.activity.JobChooseCourseActivity;
import com.evtatra.mobileteacher.workbench.wb2_teachinglog.UnfinishedTeachingLogListActivity;
import com.evtatra.mobileteacher.workbench.wb3_sendresource.activity.JobSendResourceListActivity;
import com.evtatra.mobileteacher.workbench.wb4_sendinteraction.activity.JobSendInteractionListActivity;
import com.evtatra.mobileteacher.workbench.wb5_sendhomework.JobSendHomeWorkListActivity;
import com.evtatra.mobileteacher.workbench.wb6_correct.CourseTasksCorrectActivity;
import com.evtatra.mobileteacher.workbench.wb7_leavemanagment.LeaveRecordListActivity;

/**
 * 工作台界面
 */
public class WorkbenchFragment extends MyLazyFragment<HomeActivity> {
    @BindView(R.id.rl_job_make_group)
    RelativeLayout rlJobMakeGroup;
    @BindView(R.id.rl_job_class_assessment)
    RelativeLayout rlJobClassAssessment;
    @BindView(R.id.rl_job_interaction_correct)
    RelativeLayout rlJobInteractionCorrect;
    @BindView(R.id.rl_job_resource_correct)
    RelativeLayout rlJobResourceCorrect;
    @BindView(R.id.rl_job_homework_correct)
    RelativeLayout rlJobHomeworkCorrect;
    @BindView(R.id.rl_job_beike)
    RelativeLayout rlJobBeike;
    @BindView(R.id.rl_job_teaching_log)
    RelativeLayout rlJobTeachingLog;
    @BindView(R.id.rl_job_change)
    RelativeLayout rlJobChange;
    @BindView(R.id.rl_job_temporary)
    RelativeLayout rlJobTemporary;
    @BindView(R.id.rl_job_statistical)
    RelativeLayout rlJobStatistical;
    @BindView(R.id.rl_job_leave_details)
    RelativeLayout rlJobLeaveDetails;
    @BindView(R.id.rl_job_sign_management)
    RelativeLayout rlJobSignManagement;
    @BindView(R.id.rl_job_kebiao)
    RelativeLayout rlJobKebiao;
    @BindView(R.id.rl_job_class_student)
    RelativeLayout rlJobClassStudent;
    @BindView(R.id.rl_job_send_resource_list)
    RelativeLayout rlJobSendResourceList;
    @BindView(R.id.rl_job_send_interaction_list)
    RelativeLayout rlJobSendInteractionList;
    @BindView(R.id.rl_job_send_homework_list)
    RelativeLayout rlJobSendHomeworkList;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * A plain factory with no arguments; the fragment reads nothing from a Bundle.
     */
    public static WorkbenchFragment newInstance() {
        return new WorkbenchFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Every id listed here has its own case in the switch below, so each row listed gives some
     * visible response.
     */
    @OnClick({R.id.rl_job_make_group, R.id.rl_job_beike, R.id.rl_job_statistical, R.id.rl_job_change,
            R.id.rl_job_temporary, R.id.rl_job_teaching_log, R.id.rl_job_homework_correct, R.id.rl_job_interaction_correct,
            R.id.rl_job_class_assessment, R.id.rl_job_leave_details, R.id.rl_job_kebiao, R.id.rl_job_send_interaction_list,
            R.id.rl_job_sign_management, R.id.rl_job_resource_correct, R.id.rl_job_send_homework_list, R.id.rl_job_send_resource_list,
            R.id.rl_job_class_student})
    public void onClick(View view) {
        // Created before the switch but used only by the three correction cases; every other case
        // builds its own Intent or calls a helper.
        Intent intent = new Intent(getContext(), CourseTasksCorrectActivity.class);

        switch (view.getId()) {
            // teacherId is read from Common.currentUserId, which is set at login, so this relies
            // on a completed login in the same process.
            case R.id.rl_job_class_student:
                Intent leaveIntent1 = new Intent(getActivity(), JxbClass2Activity.class);
                leaveIntent1.putExtra("teacherId", Common.currentUserId);
                startActivity(leaveIntent1);
                break;
            case R.id.rl_job_make_group:
                // The digit suffixes in some toasts distinguish otherwise identical placeholder
                // messages for rows without a screen yet.
                toast("功能持续更新中1");
                break;

            case R.id.rl_job_class_assessment:
                // The class assessment row opens kcbActivity with no extras.
                startActivity(new Intent(getActivity(), kcbActivity.class));
                break;

            case R.id.rl_job_interaction_correct:
                // The tab indexes are resource 0, interaction 1 and homework 2, so this opens the
                // correction screen on its second tab.
                intent.putExtra("taskType", "互动批改");
                intent.putExtra("whichTab", 1);
                startActivity(intent);
                break;

            case R.id.rl_job_resource_correct:
                intent.putExtra("taskType", "资源批改");
                intent.putExtra("whichTab", 0);
                startActivity(intent);
                break;

            case R.id.rl_job_homework_correct:
                intent.putExtra("taskType", "作业批改");
                intent.putExtra("whichTab", 2);
                startActivity(intent);
                break;
            case R.id.rl_job_beike:
                // The startActivity(Class) overload from the base fragment starts a screen without
                // extras.
                startActivity(JobChooseCourseActivity.class);

                break;
            case R.id.rl_job_teaching_log:
                startActivity(UnfinishedTeachingLogListActivity.class);
                break;

            case R.id.rl_job_change:
                toast("功能持续更新中");
                break;
            case R.id.rl_job_temporary:
                toast("功能持续更新中");
                break;
            case R.id.rl_job_statistical:
                toast("功能持续更新中");
                break;
            case R.id.rl_job_kebiao:
                toast("功能持续更新中7");
                break;
            case R.id.rl_job_leave_details:
                Intent leaveIntent = new Intent(getContext(), LeaveRecordListActivity.class);
                // The "work" flag tells the leave list that it was opened from the workbench
                // rather than from another entry point.
                leaveIntent.putExtra("flag", "work");
                startActivity(leaveIntent);
                break;

            case R.id.rl_job_sign_management:
                // Sign management opens the course list for signing with no extras.
                startActivity(SignCourseList2Activity.class);
                break;
            case R.id.rl_job_send_resource_list:
                startActivity(JobSendResourceListActivity.class);
                break;
            case R.id.rl_job_send_interaction_list:
                startActivity(JobSendInteractionListActivity.class);
                break;
            case R.id.rl_job_send_homework_list:
                startActivity(JobSendHomeWorkListActivity.class);
                break;
        }
    }
}
