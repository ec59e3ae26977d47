/*
 * Drives the teaching-log screens end to end under Robolectric, checking what each screen shows
 * and which screen it starts. Every test logs in first and then opens activities through open,
 * which records each controller so closeScreens can destroy them in reverse. Screens started by a
 * tap are not launched by the framework: next takes the intent the previous screen queued, checks
 * its target class and opens it, so a flow is a chain of open, tap and next calls. Screens that
 * load data are read only after awaitReplies or an assertShown poll, and the tabbed log screen is
 * read tab by tab through select.
 */
package com.evtatra.mobileteacher.workbench.wb2_teachinglog;

import static com.evtatra.mobileteacher.Eventually.assertShown;
import static com.evtatra.mobileteacher.StandInSchool.awaitReplies;
import static com.evtatra.mobileteacher.StandInSchool.awaitRequests;
import static com.evtatra.mobileteacher.StandInSchool.confirm;
import static com.evtatra.mobileteacher.StandInSchool.page;
import static com.evtatra.mobileteacher.StandInSchool.shownDialog;
import static com.evtatra.mobileteacher.StandInSchool.shownText;
import static com.evtatra.mobileteacher.StandInSchool.shownTexts;
import static com.evtatra.mobileteacher.StandInSchool.shownWheel;
import static com.evtatra.mobileteacher.StandInSchool.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.StandInSchool;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.activity.SignDetailActivity;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.bean.CourseListBean;
import com.evtatra.mobileteacher.onclass.oc8_classassessment.activity.ClassAssessmentActivity;
import com.evtatra.mobileteacher.workbench.wb2_teachinglog.activity.EditFinishedTeachingLogActivity;
import com.evtatra.mobileteacher.workbench.wb2_teachinglog.activity.EditTeachingLogActivity;
import com.evtatra.mobileteacher.workbench.wb2_teachinglog.activity.FinishedTeachingLogListActivity;
import com.evtatra.mobileteacher.workbench.wb2_teachinglog.activity.TeachingClassListActivity;
import com.evtatra.mobileteacher.workbench.wb2_teachinglog.activity.TeachingLogChooseCourseActivity;
import com.evtatra.mobileteacher.workbench.wb2_teachinglog.activity.WhriteFinishedTeachingLogActivity;
import com.evtatra.mobileteacher.workbench.wb2_teachinglog.activity.WhriteTeachingLogActivity;
import com.evtatra.mobileteacher.workbench.wb2_teachinglog.fragment.CheckWorkAttendanceAnalysisFragment;
import com.evtatra.mobileteacher.workbench.wb2_teachinglog.fragment.ClassroomSituationAnalysisFragment;
import com.evtatra.mobileteacher.workbench.wb2_teachinglog.fragment.WhriteFinishedSummaryFragment;
import com.evtatra.mobileteacher.workbench.wb2_teachinglog.fragment.WhriteLogClassAssessmentFragment;
import com.evtatra.mobileteacher.workbench.wb2_teachinglog.fragment.WhriteSummaryFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The teaching log against the stand-in's seed: teacher01's unfinished logs of 2026/12/14 (period
 * 1, read only), 2026/12/09 (drafted here) and 2026/12/08 (submitted here), and the submitted logs
 * of 2026/12/07 (read only) and 2026/11/30 (edited and resubmitted here).
 */
@RunWith(RobolectricTestRunner.class)
public class TeachingLogTest {

    /**
     * Every controller that open builds, in opening order, so a test can reach an earlier screen
     * by index (the submit test resumes element 0, the list) or close the newest one by removing
     * the last element.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void logIn() throws Exception {
        // Runs before each test, so every test starts as the logged-in teacher the expected rows
        // and figures belong to.
        StandInSchool.logInAsTeacher();
    }

    /** Closes the screens, so the ones listening for refresh events stop listening. */
    @After
    public void closeScreens() {
        // Reversing first destroys the newest screen before the one that started it, the opposite
        // of their opening order, as a back stack would unwind.
        Collections.reverse(opened);
        for (ActivityController<?> screen : opened) {
            // Each controller is paused and stopped before destroy, the lifecycle order an
            // activity expects when it closes.
            screen.pause().stop().destroy();
        }
    }

    private <A extends Activity> ActivityController<A> open(Class<A> screen, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist and its
        // first loads have been asked for when the caller gets it.
        ActivityController<A> controller = Robolectric.buildActivity(screen, intent).setup();
        // Recorded here so that closeScreens also tears down this screen, and tests that index
        // into opened see it in order.
        opened.add(controller);
        return controller;
    }

    /** The screen the activity started last, opened with its intent. */
    private <A extends Activity> A next(Activity from, Class<A> screen) {
        // Robolectric removes the intent it returns from the started queue, so each call sees the
        // next screen started after the previous one was read.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails with both class names when the tap started a different screen than the test
        // expects.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Opening with the same intent hands the extras the caller put in, such as course and
        // class ids, to the new screen.
        return open(screen, intent).get();
    }

    private static String text(View root, int id) {
        // Any id read this way must belong to a TextView or one of its subclasses such as
        // EditText, or the cast fails.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<String> texts(View root, int... ids) {
        // The texts keep the order of the ids given, so an expected list must name them in that
        // same order.
        List<String> texts = new ArrayList<>();
        for (int id : ids) {
            texts.add(text(root, id));
        }
        return texts;
    }

    /** Each row of the list, as the texts it shows. */
    private static List<List<String>> rows(RecyclerView list) {
        // The list itself is passed through shownTexts once before its rows are counted.
        shownTexts(list);
        List<List<String>> rows = new ArrayList<>();
        // Only the rows a RecyclerView has laid out are its children, so rows below the screen's
        // height are not included.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(shownTexts(list.getChildAt(i)));
        }
        return rows;
    }

    /** The row showing this text. */
    private static View row(RecyclerView list, String shown) {
        // Same first pass over the whole list as rows does, before the children are searched.
        shownTexts(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matches a whole shown text, not part of one, so a date must be given exactly as the
            // row prints it.
            if (shownTexts(list.getChildAt(i)).contains(shown)) {
                return list.getChildAt(i);
            }
        }
        // A missing row fails the test with the text that was looked for, instead of returning
        // null to the caller.
        throw new AssertionError("no row showing " + shown);
    }

    /** The shown dialog's title and message. */
    private static List<String> message(FragmentActivity screen) throws InterruptedException {
        // Both texts are read from the dialog's decor view, so the list is always title first,
        // then message.
        return texts(shownDialog(screen).getWindow().getDecorView(), R.id.tv_dialog_title, R.id.tv_message_message);
    }

    private static int shownImage(ImageView image) {
        // Robolectric records which resource a drawable was built from, so the result compares
        // directly with an R.mipmap id.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private static String toast() {
        // Only the most recent toast is returned, so a check reads the message of the action just
        // taken.
        return ShadowToast.getTextOfLatestToast();
    }

    private UnfinishedTeachingLogListActivity unfinished() {
        // An empty intent, since this list takes no extras.
        return open(UnfinishedTeachingLogListActivity.class, new Intent()).get();
    }

    /** The unfinished log of that day, opened from the list. */
    private WhriteTeachingLogActivity write(String day) throws InterruptedException {
        // Opens a fresh list each call, so the log is reached the way a teacher reaches it rather
        // than with a built intent.
        UnfinishedTeachingLogListActivity list = unfinished();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // Polls until a row with that day appears, because the list fills only when its reply
        // arrives.
        assertShown(true, () -> rows(rows).stream().anyMatch(row -> row.contains(day)));
        tap(row(rows, day));
        // The tap must have started the write screen, or next fails.
        return next(list, WhriteTeachingLogActivity.class);
    }

    /** The teaching class's submitted logs, as its row opens them, narrowed to that day. */
    private FinishedTeachingLogListActivity finished(String courseId, String classId, int year, int month, int day)
            throws InterruptedException {
        // courseId and classId are the extras the class list row puts in its intent, as the course
        // search test checks.
        FinishedTeachingLogListActivity list = open(FinishedTeachingLogListActivity.class,
                new Intent().putExtra("courseId", courseId).putExtra("classId", classId)).get();
        // The date chooser is tapped only after the first load has come back.
        awaitReplies();
        tap(list.findViewById(R.id.rl_choose_date));
        ((DatePicker) shownDialog(list).findViewById(R.id.dp_date_picker)).updateDate(year, month - 1, day);
        // DatePicker months start at zero, so month 12 is passed as 11 and month 11 as 10.
        confirm(list);
        // The confirmed date starts a new load, which is awaited so the returned list shows only
        // that day.
        awaitReplies();
        return list;
    }

    private static View select(FragmentActivity screen, int tab, Class<? extends Fragment> page) {
        ((TabLayout) screen.findViewById(R.id.tablayout)).getTabAt(tab).select();
        // Idling the main looper lets the tab change finish and the chosen page attach its view
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The page fragment is found by class, so tab and page must agree or the view read belongs
        // to another page.
        return page(screen, page).getView();
    }

    /** The classroom analysis tab once its figures have come. */
    private static View analysis(WhriteTeachingLogActivity screen) throws InterruptedException {
        // Found by class, since the classroom analysis page is the one shown when the log opens.
        View page = page(screen, ClassroomSituationAnalysisFragment.class).getView();
        // The figures block is hidden until its data has arrived, so its visibility is the signal
        // that loading has finished.
        assertShown(View.VISIBLE, () -> page.findViewById(R.id.ll_whole_bg).getVisibility());
        // Any replies still pending are taken as well before the page is returned, so later reads
        // see settled figures.
        awaitReplies();
        return page;
    }

    private static List<String> summaries(View page) {
        // Summary, reflection and others, in that order, the order every summary check relies on.
        return texts(page, R.id.tv_expandable_summary, R.id.tv_expandable_reflect, R.id.tv_expandable_others);
    }

    @Test
    public void unfinishedLogsListTheirSessionsAndOpenTheLogOrAllLogs() throws Exception {
        // The unfinished list opens with no filter and shows the seeded logs newest first, so row
        // 0 is the period-one log.
        UnfinishedTeachingLogListActivity list = unfinished();
        awaitReplies();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // Day, period and 节 come back as separate texts because the row shows them in separate
        // views.
        assertShown(Arrays.asList("高等数学", "C01", "2026/12/14", "第", "1", "节", "教学班高等数学(1)班（5人）", "教学楼A-101（A101）"),
                () -> rows(rows).get(0));
        assertEquals(View.GONE, list.findViewById(R.id.ll_no_data_bg).getVisibility());

        // A long press on a truncated field opens a dialog with the field's label as title and its
        // full value as message.
        rows.getChildAt(0).findViewById(R.id.tv_course_name).performLongClick();
        assertEquals(Arrays.asList("课程名称", "高等数学"), message(list));
        // Each dialog is dismissed before the next long press, so message reads the new dialog.
        confirm(list);
        rows.getChildAt(0).findViewById(R.id.tv_course_district).performLongClick();
        assertEquals(Arrays.asList("授课教室", "教学楼A-101（A101）"), message(list));
        confirm(list);

        tap(rows.getChildAt(0));
        WhriteTeachingLogActivity log = next(list, WhriteTeachingLogActivity.class);
        // The header joins day and period into one text, unlike the list row, while the class and
        // room texts stay as the row shows them.
        assertEquals(Arrays.asList("高等数学", "C01", "2026/12/14 1节", "教学班高等数学(1)班（5人）", "教学楼A-101（A101）"),
                texts(log.findViewById(android.R.id.content), R.id.tv_course_name, R.id.tv_course_code, R.id.tv_course_time,
                        R.id.tv_class_name, R.id.tv_course_district));

        // The show-all link leads to the course chooser, the way into finished logs.
        tap(list.findViewById(R.id.tv_show_all));
        assertEquals(TeachingLogChooseCourseActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void submittedLogLeavesTheUnfinishedListForTheFinishedOnes() throws Exception {
        UnfinishedTeachingLogListActivity list = unfinished();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        assertShown(true, () -> rows(rows).stream().anyMatch(row -> row.contains("2026/12/08")));
        // The row is found by day rather than position, since the submitted log is not the first
        // row.
        tap(row(rows, "2026/12/08"));
        WhriteTeachingLogActivity log = next(list, WhriteTeachingLogActivity.class);
        // The analysis must have loaded before submitting, as the create button acts on the loaded
        // log.
        analysis(log);

        // The create button asks for confirmation before submitting; its dialog title is the first
        // of the two message texts.
        tap(log.findViewById(R.id.rl_create));
        assertEquals("是否确认提交", message(log).get(0));
        confirm(log);
        assertShown("提交成功", TeachingLogTest::toast);
        assertTrue(log.isFinishing());

        // Pausing and resuming the list, element 0 of opened, makes it load again so the submitted
        // log can leave it.
        opened.get(0).pause().resume();
        assertShown(false, () -> rows(rows).stream().anyMatch(row -> row.contains("2026/12/08")));
        // The submitted log is looked up under its course, class and day, and must now be the only
        // finished log there.
        FinishedTeachingLogListActivity done = finished("C02", "TC02", 2026, 12, 8);
        // The finished list's header shows the chosen day in year, month and day form.
        assertEquals("2026年12月08日", text(done.findViewById(android.R.id.content), R.id.tv_class_date));
        // The trailing text is the list's end-of-data footer, which is laid out as a child of the
        // list like the rows.
        assertEquals(Collections.singletonList(Arrays.asList("C语言程序设计", "C02", "2026/12/08", "第", "5", "节",
                "教学班C语言(1)班（3人）", "实验楼B-301（B301）", "没有更多数据了")), rows(done.findViewById(R.id.recyclerview)));
    }

    @Test
    public void classroomAnalysisShowsTheSessionsFiguresAndThresholds() throws Exception {
        // Opens the period-one log and waits for its classroom analysis.
        View page = analysis(write("2026/12/14"));

        // Attendance, leave, lateness, absence and early-leave rates, each in full-width brackets
        // with one decimal.
        assertEquals(Arrays.asList("（50.0%）", "（20.0%）", "（10.0%）", "（10.0%）", "（10.0%）"),
                texts(page, R.id.tv_job_attentdance_persent, R.id.tv_job_leave_persent, R.id.tv_job_latenessrate_persent,
                        R.id.tv_job_absenteeism_persent, R.id.tv_job_leave_early_persent));
        // Each sentence embeds a figure next to a judgement of it; the score sentence shows 8.2
        // although the performance tab lists three averages, so it carries its own figure.
        assertEquals(Arrays.asList(
                "课堂活跃率（40.0%）整体一般（课堂活跃度包括互动反馈率、资源留言率、举手活跃率）",
                "学生平均得分8.2分，学生对知识点掌握情况整体较好（包括互动、资源、提问的平均分）",
                "学生点赞人数3人，点赞率60.0%，学生对课程整体满意度较好"),
                texts(page, R.id.tv_active_desp, R.id.tv_knowledge_desp, R.id.tv_satisfaction_desp));
        // Three thresholds per metric, printed with a percent sign for rates and bare for the
        // score scale of 6, 7.5 and 9.
        assertEquals(Arrays.asList("60%", "80%", "95%", "5%", "10%", "20%", "6", "7.5", "9", "30%", "50%", "80%"),
                texts(page, R.id.tv_signAttendanceSharperLower, R.id.tv_signAttendanceNormal, R.id.tv_signAttendanceBetter,
                        R.id.tv_signLeaveBetter, R.id.tv_signLeaveNormal, R.id.tv_signLeaveSharperLower,
                        R.id.tv_knowledge_points_sharperLower, R.id.tv_knowledge_points_normal, R.id.tv_knowledge_points_better,
                        R.id.tv_student_satisfaction_sharperLower, R.id.tv_student_satisfaction_normal,
                        R.id.tv_student_satisfaction_better));
    }

    @Test
    public void attendanceTabShowsTheSignInsAndOpensTheirDetail() throws Exception {
        WhriteTeachingLogActivity log = write("2026/12/14");
        analysis(log);
        // Tab 1 is the attendance page; its rows load after it shows, hence the wait.
        RecyclerView rows = select(log, 1, CheckWorkAttendanceAnalysisFragment.class).findViewById(R.id.recyclerview);
        awaitReplies();
        List<String> figures = Arrays.asList("50.0", "出勤率", "50.0%", "请假率", "20.0%", "迟到率", "10.0%", "旷课率", "10.0%",
                "早退率", "10.0%");
        // The whole-class row has no detail link, so its texts are the title and figures only.
        List<String> whole = new ArrayList<>(Collections.singletonList("总出勤情况"));
        whole.addAll(figures);
        // The per-period row carries a detail text after its title, then the same figures as the
        // whole-class row, since the log has one period.
        List<String> period = new ArrayList<>(Arrays.asList("第1小节总出勤情况", "详情"));
        period.addAll(figures);
        assertShown(Arrays.asList(whole, period), () -> rows(rows));

        tap(rows.getChildAt(0));
        // Tapping the whole-class row starts nothing; only the period rows open a detail screen.
        assertNull(shadowOf(log).getNextStartedActivity());
        tap(rows.getChildAt(1));
        Intent started = shadowOf(log).getNextStartedActivity();
        // The session travels to the detail screen as a serialized CourseListBean under
        // courseInfo.
        CourseListBean session = (CourseListBean) started.getSerializableExtra("courseInfo");
        assertEquals(Arrays.asList("TC01-20261214-1", "2026-12-14 08:00", "2026-12-14 08:45"),
                Arrays.asList(session.getCourseTimeId(), session.getStartTime(), session.getEndTime()));
        // Opened with the very intent the row started, so the detail screen reads the same
        // session.
        SignDetailActivity detail = open(SignDetailActivity.class, started).get();
        awaitReplies();
        // The detail list holds the session's two sign-in entries.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void classPerformanceTabShowsTheClassFiguresAndOpensTheAssessment() throws Exception {
        WhriteTeachingLogActivity log = write("2026/12/14");
        analysis(log);
        // Tab 2 is the class-performance page, one row for the class and one per period.
        RecyclerView rows = select(log, 2, WhriteLogClassAssessmentFragment.class).findViewById(R.id.recyclerview);
        int[] figures = {R.id.tv_check_work_attendance_title, R.id.tv_inter_percent, R.id.tv_resource_percent,
                R.id.tv_raisehand_percent, R.id.tv_sign_percent, R.id.tv_interAvgScore, R.id.tv_resourceAvgScore,
                R.id.tv_qusetionAvgScore, R.id.tv_giveFabulousCount};
        // Waits until both rows are laid out before reading them.
        assertShown(2, () -> rows(rows).size());
        // Interaction, resource, hand-raising and sign-in rates, then the three average scores and
        // the like count.
        assertEquals(Arrays.asList("课堂表现", "50.0%", "40.0%", "30.0%", "50.0%", "8.6", "7.5", "8.5", "6"),
                texts(rows.getChildAt(0), figures));
        assertEquals(Arrays.asList("第1小节课堂表现", "50.0%", "40.0%", "30.0%", "50.0%", "8.6", "7.5", "8.5", "6"),
                texts(rows.getChildAt(1), figures));
        // The whole-class row hides its detail link, so only period rows lead further.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.tv_detail_text).getVisibility());

        tap(rows.getChildAt(1));
        ClassAssessmentActivity assessment = next(log, ClassAssessmentActivity.class);
        // The assessment screen gets its session through Common.currentCourseListBean rather than
        // the intent, so the tap must set it.
        assertEquals(Arrays.asList("TC01-20261214-1", "TC01"), Arrays.asList(Common.currentCourseListBean.getCourseTimeId(),
                Common.currentCourseListBean.getClassId()));
        // This screen writes the head count in ASCII brackets, where the log screens use
        // full-width ones.
        assertEquals("教学班高等数学(1)班(5人)", text(assessment.findViewById(android.R.id.content), R.id.tv_class_name));
    }

    @Test
    public void draftOfOneSectionIsSavedAndShownOnTheSummaryTab() throws Exception {
        // Opens a log with no summary yet, so every section starts empty.
        WhriteTeachingLogActivity log = write("2026/12/09");
        analysis(log);
        // Tab 3 is the summary page; 暂未填写 marks a section not yet written.
        View page = select(log, 3, WhriteSummaryFragment.class);
        assertEquals(Arrays.asList("暂未填写", "暂未填写", "暂未填写"), summaries(page));

        // Each section has its own edit icon; this one opens the summary section.
        tap(page.findViewById(R.id.iv_edit_summary));
        EditTeachingLogActivity edit = next(log, EditTeachingLogActivity.class);
        // The editor names its section in the title, offers a save button and starts empty because
        // nothing was saved.
        assertEquals(Arrays.asList("总结", "保存", ""), texts(edit.findViewById(android.R.id.content),
                R.id.tv_teaching_design_template_title, R.id.tv_confirm, R.id.et_teaching_design_template_content));
        ((EditText) edit.findViewById(R.id.et_teaching_design_template_content)).setText("讲完了定积分的换元法。");
        // Saving shows a toast and closes the editor.
        tap(edit.findViewById(R.id.tv_confirm));
        assertShown("保存成功", TeachingLogTest::toast);
        assertTrue(edit.isFinishing());

        // The summary page updates after the editor closes, with no reopening, so it must pick up
        // the saved text itself.
        assertShown(Arrays.asList("讲完了定积分的换元法。", "暂未填写", "暂未填写"), () -> summaries(page));
        // Saving the draft leaves the saved log's journal id in Common.currentTeachingLogListBean.
        assertEquals("JL-TC01-20261209-3", Common.currentTeachingLogListBean.getJournalId());
        UnfinishedTeachingLogListActivity list = unfinished();
        // A saved draft does not submit the log, so it stays in the unfinished list.
        assertShown(true, () -> rows(list.findViewById(R.id.recyclerview)).stream().anyMatch(row -> row.contains("2026/12/09")));

        // The drafted log is fetched when its summary tab shows (chosen here without running the
        // main thread, which would take the reply). The teacher leaves the log before the reply
        // comes, then opens it again and taps edit before the reply: the editor opens empty.
        WhriteTeachingLogActivity again = write("2026/12/09");
        analysis(again);
        ((TabLayout) again.findViewById(R.id.tablayout)).getTabAt(3).select();
        // The newest controller is this second log screen, which is closed here while its fetch is
        // still pending.
        opened.remove(opened.size() - 1).pause().stop().destroy();
        // Waits for the outstanding requests before reopening the log.
        awaitRequests();
        WhriteTeachingLogActivity third = write("2026/12/09");
        analysis(third);
        ((TabLayout) third.findViewById(R.id.tablayout)).getTabAt(3).select();
        // Clicked directly rather than through tap, in keeping with the tab selection above that
        // must not run the main thread.
        third.findViewById(R.id.iv_edit_summary).performClick();
        EditTeachingLogActivity early = next(third, EditTeachingLogActivity.class);
        // The editor shows no text because the draft's reply has not come when it opens, even
        // though a summary was saved.
        assertEquals("", text(early.findViewById(android.R.id.content), R.id.et_teaching_design_template_content));
    }

    @Test
    public void finishedLogsAreFoundByCourseClassAndDay() throws Exception {
        // The course chooser opens on the current term and lists that term's courses with their
        // hours.
        TeachingLogChooseCourseActivity courses = open(TeachingLogChooseCourseActivity.class, new Intent()).get();
        awaitReplies();
        assertEquals("2026-2027学年第一学期", text(courses.findViewById(android.R.id.content), R.id.tv_class_date));
        RecyclerView courseRows = courses.findViewById(R.id.recyclerview);
        assertEquals(Arrays.asList(Arrays.asList("高等数学", "C01", "60学时"), Arrays.asList("C语言程序设计", "C02", "60学时")),
                rows(courseRows));

        tap(courseRows.getChildAt(0));
        // Tapping a course opens its teaching classes for the same term.
        TeachingClassListActivity classes = next(courses, TeachingClassListActivity.class);
        awaitReplies();
        assertEquals("2026-2027学年第一学期", text(classes.findViewById(android.R.id.content), R.id.tv_class_date));
        RecyclerView classRows = classes.findViewById(R.id.recyclerview);
        // Each class row shows the teaching class and the administrative classes it joins.
        assertEquals(Collections.singletonList(Arrays.asList("教学班高等数学(1)班", "计算机2401班、计算机2402班")), rows(classRows));
        classRows.getChildAt(0).findViewById(R.id.tv_class_list).performLongClick();
        assertEquals(Arrays.asList("班级名称", "计算机2401班、计算机2402班"), message(classes));
        confirm(classes);

        tap(classRows.getChildAt(0));
        Intent started = shadowOf(classes).getNextStartedActivity();
        // The class row passes its course and class ids to the finished list; finished below opens
        // that list with the same ids.
        assertEquals(Arrays.asList("C01", "TC01"), Arrays.asList(started.getStringExtra("courseId"), started.getStringExtra("classId")));
        FinishedTeachingLogListActivity logs = finished("C01", "TC01", 2026, 12, 7);
        RecyclerView logRows = logs.findViewById(R.id.recyclerview);
        assertEquals(Collections.singletonList(Arrays.asList("高等数学", "C01", "2026/12/07", "第", "1", "节", "教学班高等数学(1)班（5人）",
                "教学楼A-101（A101）", "没有更多数据了")), rows(logRows));
        // Tapping a finished log opens the read-only finished log screen.
        tap(logRows.getChildAt(0));
        assertEquals(WhriteFinishedTeachingLogActivity.class.getName(),
                shadowOf(logs).getNextStartedActivity().getComponent().getClassName());
        // The tapped log's journal id is left in Common for the screen it opens.
        assertEquals("JL-TC01-20261207-1", Common.currentTeachingLogListBean.getJournalId());

        // The term chooser is checked last, on the course screen that stayed open under the later
        // screens.
        tap(courses.findViewById(R.id.rl_choose_term));
        View content = courses.findViewById(android.R.id.content);
        // Polls because the term wheel appears only after the tap has been handled.
        assertShown(true, () -> shownWheel(content) != null);
        NumberPicker terms = shownWheel(content);
        assertEquals(Arrays.asList("2026-2027学年第一学期", "2025-2026学年第二学期", "2025-2026学年第一学期"),
                Arrays.asList(terms.getDisplayedValues()));
        // Value 1 is the second displayed term, which has no courses.
        terms.setValue(1);
        tap(shownText(content, "确定"));
        awaitReplies();
        // The header follows the chosen term once its load has returned.
        assertEquals("2025-2026学年第二学期", text(content, R.id.tv_class_date));
        assertEquals(0, courseRows.getAdapter().getItemCount());
        // An empty term shows the no-data view instead of rows.
        assertEquals(View.VISIBLE, courses.findViewById(R.id.ll_no_data_bg).getVisibility());
    }

    @Test
    public void finishedLogIsEditedAndResubmitted() throws Exception {
        FinishedTeachingLogListActivity list = finished("C01", "TC01", 2026, 11, 30);
        tap(((RecyclerView) list.findViewById(R.id.recyclerview)).getChildAt(0));
        WhriteFinishedTeachingLogActivity log = next(list, WhriteFinishedTeachingLogActivity.class);
        assertEquals("教学日志", text(log.findViewById(android.R.id.content), R.id.tv_title));
        View page = select(log, 3, WhriteFinishedSummaryFragment.class);
        assertShown(Arrays.asList("复习了数列极限，布置了课后习题。", "暂未填写", "暂未填写"), () -> summaries(page));

        tap(page.findViewById(R.id.iv_edit_reflect));
        EditFinishedTeachingLogActivity edit = next(log, EditFinishedTeachingLogActivity.class);
        assertEquals("反思", text(edit.findViewById(android.R.id.content), R.id.tv_teaching_design_template_title));
        ((EditText) edit.findViewById(R.id.et_teaching_design_template_content)).setText("例题偏少，下次增加练习。");
        tap(edit.findViewById(R.id.tv_confirm));
        assertShown("保存成功", TeachingLogTest::toast);
        assertTrue(edit.isFinishing());
        assertShown(Arrays.asList("复习了数列极限，布置了课后习题。", "例题偏少，下次增加练习。", "暂未填写"), () -> summaries(page));

        tap(log.findViewById(R.id.rl_create));
        confirm(log);
        assertShown("提交成功", TeachingLogTest::toast);
        assertTrue(log.isFinishing());
    }

    @Test
    public void emptyListsShowTheNoDataView() throws Exception {
        // Switches the current term to one with no logs before the list opens, so its load comes
        // back empty.
        Common.currentTermId = "TERM-2025-2";
        UnfinishedTeachingLogListActivity list = unfinished();
        awaitReplies();
        assertShown(View.VISIBLE, () -> list.findViewById(R.id.ll_no_data_bg).getVisibility());
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recyclerview)).getAdapter().getItemCount());

        // Logs in again before opening the finished list below.
        StandInSchool.logInAsTeacher();
        FinishedTeachingLogListActivity finished = finished("C01", "TC01", 2026, 12, 1);
        assertEquals(View.VISIBLE, finished.findViewById(R.id.ll_no_data_bg).getVisibility());
        // The finished list's empty view carries its own message about finished logs.
        assertEquals("暂时没有已完成的教学日志", text(finished.findViewById(android.R.id.content), R.id.tv_no_data));
        assertEquals(0, ((RecyclerView) finished.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void editorRefusesEmptyOrTooLongTextAndAsksBeforeLeaving() throws Exception {
        // The type extra names the section; an empty content extra gives an empty editor.
        EditTeachingLogActivity edit = open(EditTeachingLogActivity.class,
                new Intent().putExtra("type", "反思").putExtra("content", "")).get();
        EditText content = edit.findViewById(R.id.et_teaching_design_template_content);
        tap(edit.findViewById(R.id.tv_confirm));
        // Saving empty text is refused with a toast naming the section from the type extra.
        assertEquals("请输入反思内容", toast());
        // 20001 characters exceed the length the editor allows, so the save is refused with a
        // different toast.
        content.setText(String.join("", Collections.nCopies(20001, "字")));
        tap(edit.findViewById(R.id.tv_confirm));
        assertEquals("输入内容过长", toast());
        // Neither refusal closes the editor.
        assertFalse(edit.isFinishing());

        // Leaving asks first, warning that the edited text will be lost.
        tap(edit.findViewById(R.id.iv_back));
        assertEquals(Arrays.asList("退出编辑？", "退出将不保留已编辑的内容哦"), message(edit));
        // Cancel keeps the editor open.
        tap(shownDialog(edit).findViewById(R.id.tv_dialog_cancel));
        assertFalse(edit.isFinishing());
        // The back key is consumed, returning true, and raises the same question as the back icon.
        assertTrue(edit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("退出编辑？", message(edit).get(0));
        confirm(edit);
        assertTrue(edit.isFinishing());

        // The finished-log editor starts with the text passed in, the section's current content.
        EditFinishedTeachingLogActivity finished = open(EditFinishedTeachingLogActivity.class,
                new Intent().putExtra("type", "总结").putExtra("content", "旧的总结")).get();
        EditText text = finished.findViewById(R.id.et_teaching_design_template_content);
        assertEquals("旧的总结", text.getText().toString());
        text.setText("");
        tap(finished.findViewById(R.id.tv_confirm));
        // Its empty-text toast does not name the section, unlike the unfinished editor's.
        assertEquals("请输入内容", toast());
        assertFalse(finished.isFinishing());
    }

    @Test
    public void eachMetricShowsTheBandItsValueFallsIn() throws Exception {
        // Each row below holds a metric's label image id, the label it should show, its four band
        // views and, last, the band expected to be visible.
        View page = analysis(write("2026/12/14"));
        int[][] metrics = {
                {R.id.iv_job_attendance_type, R.mipmap.job_label001, R.id.iv_sign_attendance1, R.id.iv_sign_attendance2,
                        R.id.iv_sign_attendance3, R.id.iv_sign_attendance4, 4},
                {R.id.iv_job_leave_type, R.mipmap.job_label003, R.id.iv_sign_leave1, R.id.iv_sign_leave2,
                        R.id.iv_sign_leave3, R.id.iv_sign_leave4, 3},
                {R.id.iv_job_latenessrate_type, R.mipmap.job_label004, R.id.iv_sign_late1, R.id.iv_sign_late2,
                        R.id.iv_sign_late3, R.id.iv_sign_late4, 2},
                {R.id.iv_job_absenteeism_persent, R.mipmap.job_label003, R.id.iv_sign_absenteeism1, R.id.iv_sign_absenteeism2,
                        R.id.iv_sign_absenteeism3, R.id.iv_sign_absenteeism4, 3},
                {R.id.iv_job_leave_early_type, R.mipmap.job_label004, R.id.iv_sign_early1, R.id.iv_sign_early2,
                        R.id.iv_sign_early3, R.id.iv_sign_early4, 2},
                {R.id.iv_job_active_type, R.mipmap.job_label003, R.id.iv_class_activity1, R.id.iv_class_activity2,
                        R.id.iv_class_activity3, R.id.iv_class_activity4, 3},
                {R.id.iv_job_knowledge_type, R.mipmap.job_label004, R.id.iv_knowledge_points1, R.id.iv_knowledge_points2,
                        R.id.iv_knowledge_points3, R.id.iv_knowledge_points4, 2},
                {R.id.iv_job_satisfaction_type, R.mipmap.job_label004, R.id.iv_student_satisfaction1,
                        R.id.iv_student_satisfaction2, R.id.iv_student_satisfaction3, R.id.iv_student_satisfaction4, 2},
        };
        // For the first row, the label must be job_label001 and only iv_sign_attendance4 visible,
        // since its last value is 4.
        for (int[] metric : metrics) {
            assertEquals(metric[1], shownImage(page.findViewById(metric[0])));
            for (int band = 1; band <= 4; band++) {
                // Indexes 2 to 5 hold the band views, so band b is at 1 + b; exactly one band per
                // metric is visible.
                assertEquals(band == metric[6] ? View.VISIBLE : View.GONE, page.findViewById(metric[1 + band]).getVisibility());
            }
        }
    }

    @Test
    public void metricRowsOpenAndCloseTheirScale() throws Exception {
        // The metric scales start folded; each header row toggles its own scale.
        View page = analysis(write("2026/12/14"));
        View attendance = page.findViewById(R.id.ll_job_attendance);
        View satisfaction = page.findViewById(R.id.ll_job_satisfaction);
        // Attendance starts folded, so the first tap opens it.
        assertEquals(View.GONE, attendance.getVisibility());

        tap(page.findViewById(R.id.rl_job_attendance));
        // Two headers are tapped to show the rows open and close independently.
        tap(page.findViewById(R.id.rl_job_satisfaction));
        assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE), Arrays.asList(attendance.getVisibility(), satisfaction.getVisibility()));
        // An open row shows the up arrow, a folded one the down arrow.
        assertEquals(R.mipmap.login_up, shownImage(page.findViewById(R.id.iv_arrow_attendance)));
        // The open scale names the four bands and the three attendance thresholds between them.
        assertTrue(shownTexts(attendance).containsAll(Arrays.asList("偏低", "一般", "较好", "优秀", "60%", "80%", "95%")));

        // A second tap folds attendance again while satisfaction stays open.
        tap(page.findViewById(R.id.rl_job_attendance));
        assertEquals(Arrays.asList(View.GONE, View.VISIBLE), Arrays.asList(attendance.getVisibility(), satisfaction.getVisibility()));
        assertEquals(R.mipmap.tree_down, shownImage(page.findViewById(R.id.iv_arrow_attendance)));
    }
}
