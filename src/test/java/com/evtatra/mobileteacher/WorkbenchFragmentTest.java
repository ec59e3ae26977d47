/*
 * Checks every tile of the home screen's 工作台 tab. Tiles that start a screen must start the
 * expected one, which is then opened and read, and five other tiles must only toast and start
 * nothing. opens taps a tile, takes what home started and builds that screen; shown prints and
 * returns the screen's texts; corrected reads the title and selected tab of the correction screen.
 * Setup logs in and keeps the tab's fragment so every tap goes to the same view.
 */
package com.evtatra.mobileteacher;

import static com.evtatra.mobileteacher.StandInSchool.next;
import static com.evtatra.mobileteacher.StandInSchool.open;
import static com.evtatra.mobileteacher.StandInSchool.shownTexts;
import static com.evtatra.mobileteacher.StandInSchool.tab;
import static com.evtatra.mobileteacher.StandInSchool.tap;
import static com.evtatra.mobileteacher.StandInSchool.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.material.tabs.TabLayout;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The home screen's 工作台 tab: each tile opens its screen with what that screen reads. */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchFragmentTest {

    private HomeActivity home;
    private WorkbenchFragment workbench;

    @Before
    public void openTheWorkbench() throws Exception {
        StandInSchool.logInAsTeacher();
        home = open(HomeActivity.class, new Intent());
        workbench = tab(home, 1, WorkbenchFragment.class);
    }

    @After
    public void closeScreens() {
        StandInSchool.closeScreens();
    }

    /** Taps the tile and opens the screen it started as Android would; the texts the screen shows. */
    private <A extends Activity> A opens(int tile, Class<A> screen) throws Exception {
        // The tile is tapped on the fragment's view, but the started intent is read from home, the
        // activity hosting the fragment.
        tap(workbench.getView().findViewById(tile));
        return open(screen, next(home, screen));
    }

    private static String shown(Activity screen) {
        // The texts come as one list string such as "[a, b]", so asserts can use startsWith,
        // contains or matches on it.
        String shown = shownTexts(screen.getWindow().getDecorView()).toString();
        System.out.println("== " + screen.getClass().getSimpleName() + ": " + shown);
        return shown;
    }

    private static String corrected(CourseTasksCorrectActivity screen) {
        TabLayout tabs = screen.findViewById(R.id.tablayout);
        // Three tiles open the same activity; they differ only in the title and the selected tab,
        // which this joins with one space.
        return text(screen, R.id.tv_course_task_title) + " " + tabs.getTabAt(tabs.getSelectedTabPosition()).getText();
    }

    @Test
    public void everyTileOpensItsScreenAndTheFiveOthersSayTheyAreComing() throws Exception {
        // Every text on the tab in view order, beginning with the tab's own title.
        assertEquals("[工作台, 我的教学班, 分组管理, 课堂评价, 课表, 资源批改, 互动批改, 作业批改, 备课, 教学日志, 请假记录, 签到管理, "
                + "已发资源, 已发互动, 已发作业, 调课, 代课, 统计]", shownTexts(workbench.getView()).toString());
        // The teacher's own teaching classes (teacherId), and every leave of the teacher's students (flag "work").
        assertTrue(shown(opens(R.id.rl_job_class_student, JxbClass2Activity.class)).contains("高等数学(1)班 (5人), 高等数学, C语言(1)班 (3人)"));
        // matches must cover the whole string, so the pattern starts at the title, ends in .* and
        // only requires the students' names in this order.
        assertTrue(shown(opens(R.id.rl_job_leave_details, LeaveRecordListActivity.class)).matches("\\[请假记录, .*刘洋.*赵敏.*吴昊.*张伟.*"));
        assertTrue(shown(opens(R.id.rl_job_class_assessment, kcbActivity.class)).startsWith("[课程表, "));
        // Each correction tile must select the tab that matches its title.
        assertEquals("资源批改 资源", corrected(opens(R.id.rl_job_resource_correct, CourseTasksCorrectActivity.class)));
        assertEquals("互动批改 互动", corrected(opens(R.id.rl_job_interaction_correct, CourseTasksCorrectActivity.class)));
        assertEquals("作业批改 作业", corrected(opens(R.id.rl_job_homework_correct, CourseTasksCorrectActivity.class)));
        assertTrue(shown(opens(R.id.rl_job_beike, JobChooseCourseActivity.class)).startsWith("[课程列表, "));
        assertTrue(shown(opens(R.id.rl_job_teaching_log, UnfinishedTeachingLogListActivity.class)).startsWith("[教学日志, "));
        assertTrue(shown(opens(R.id.rl_job_sign_management, SignCourseList2Activity.class)).startsWith("[课堂考勤, "));
        assertTrue(shown(opens(R.id.rl_job_send_resource_list, JobSendResourceListActivity.class)).startsWith("[资源发送, "));
        assertTrue(shown(opens(R.id.rl_job_send_interaction_list, JobSendInteractionListActivity.class)).startsWith("[发布互动, "));
        assertTrue(shown(opens(R.id.rl_job_send_homework_list, JobSendHomeWorkListActivity.class)).startsWith("[已布置作业, "));

        // Two parallel arrays: the tile at each index must show the toast at the same index.
        int[] coming = {R.id.rl_job_make_group, R.id.rl_job_change, R.id.rl_job_temporary, R.id.rl_job_statistical, R.id.rl_job_kebiao};
        String[] says = {"功能持续更新中1", "功能持续更新中", "功能持续更新中", "功能持续更新中", "功能持续更新中7"};
        for (int i = 0; i < coming.length; i++) {
            // Each tap's toast becomes the latest one, so it is read right after its own tap.
            tap(workbench.getView().findViewById(coming[i]));
            assertEquals(says[i], ShadowToast.getTextOfLatestToast());
        }
        // A start by any of the five taps would remain here, so none may be found.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
