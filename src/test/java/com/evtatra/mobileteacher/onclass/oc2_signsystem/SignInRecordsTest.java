/*
 * Covers the records side of sign-in. A lesson's detail screen lists each sign-in with per-status
 * counters, and each counter opens the matching student list through msgId and signStatus extras.
 * Lists can be narrowed by name, and ticked or chosen students open a status-change dialog. A
 * changed status moves the student to the other status's list once the lists resume. The profile
 * opened from a leave list shows term counts and reloads them for a picked term.
 */
package com.evtatra.mobileteacher.onclass.oc2_signsystem;

import static com.evtatra.mobileteacher.StandInSchool.shownWheel;
import static com.evtatra.mobileteacher.Eventually.assertShown;
import static com.evtatra.mobileteacher.StandInSchool.awaitReplies;
import static com.evtatra.mobileteacher.StandInSchool.shownText;
import static com.evtatra.mobileteacher.StandInSchool.shownTexts;
import static com.evtatra.mobileteacher.StandInSchool.tap;
import static com.evtatra.mobileteacher.StandInSchool.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.StandInSchool;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.activity.LeaveListActivity;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.activity.SignDetailActivity;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.activity.SignedListActivity;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.activity.StudentInfoActivity;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.activity.UnSignListActivity;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.activity.UpdateSignDialogActivity;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.bean.CourseListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignInRecordsTest {

    @Before
    public void logIn() throws Exception {
        StandInSchool.logInAsTeacher();
        UnSignListActivity.willQiandaoList.clear();
    }

    /** The lesson as the sign-in course list hands it on. */
    private static CourseListBean lesson() {
        CourseListBean lesson = new CourseListBean();
        lesson.setCourseTimeId("TC01-20261214-1");
        lesson.setClassId("TC01");
        lesson.setCourseName("高等数学");
        lesson.setCourseCode("MATH1001");
        lesson.setClassName("高等数学(1)班");
        lesson.setCount(5);
        lesson.setDistrictName("教学楼A-101");
        lesson.setStartTime("2026-12-14 08:00");
        lesson.setEndTime("2026-12-14 08:45");
        lesson.setMaxSignCount(5);
        lesson.setSignedCount(3);
        return lesson;
    }

    /** A list of one sign-in's students, opened as the sign-in's counters open it. */
    private static <A extends Activity> ActivityController<A> list(Class<A> screen, String msgId, String signStatus) {
        // Each list screen takes the sign-in id and status from its intent. The unsigned list is
        // given a null status here.
        return Robolectric.buildActivity(screen, new Intent().putExtra("msgId", msgId).putExtra("signStatus", signStatus)).setup();
    }

    private static RecyclerView rows(Activity activity) {
        return activity.findViewById(R.id.recyclerview);
    }

    private static List<String> shown(Activity activity) {
        return shownTexts(rows(activity));
    }

    private static UpdateSignDialogActivity openDialog(Activity list) {
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(UpdateSignDialogActivity.class.getName(), open.getComponent().getClassName());
        // Reuses the intent the list started, so the dialog is built with whatever extras the list
        // attached for the chosen students.
        return Robolectric.buildActivity(UpdateSignDialogActivity.class, open).setup().get();
    }

    private static void commit(UpdateSignDialogActivity dialog, int status) throws InterruptedException {
        tap(dialog.findViewById(status));
        tap(dialog.findViewById(R.id.tv_commit_sign));
        // assertShown is given a method reference, so the finishing flag is read when checked
        // rather than once here. The toast then confirms the change was accepted.
        assertShown(true, dialog::isFinishing);
        assertEquals("补签成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lessonListsItsSignInsAndEachCounterOpensItsStudents() throws Exception {
        SignDetailActivity detail = Robolectric.buildActivity(SignDetailActivity.class,
                new Intent().putExtra("courseInfo", lesson())).setup().get();
        awaitReplies();

        // The class time joins the lesson's full start with only the clock part of its end.
        assertEquals("2026-12-14 08:00 - 08:45", text(detail, R.id.classtime));
        // The rates agree with signed, late and left-early counted together out of the five
        // students: 2 of 5 gives 40.0%, and 3 of 5 gives 60.0%.
        assertShown(Arrays.asList(
                "签到时间：", "07:58:00", " - ", "08:05:00", "2", "未签到", "1", "已签到", "1", "迟到", "0", "早退", "0", "旷课", "1", "请假", "40.0%",
                "签到时间：", "08:40:00", " - ", "08:45:00", "0", "未签到", "2", "已签到", "0", "迟到", "1", "早退", "1", "旷课", "1", "请假", "60.0%"),
                () -> shown(detail));

        // Each entry pairs a counter's view id with the screen it must start and the signStatus
        // extra expected. The unsigned counter sends none, so its expected value is null.
        Object[][] counters = {{R.id.rl_unSigned, UnSignListActivity.class, null}, {R.id.rl_signed, SignedListActivity.class, "9"},
                {R.id.rl_late, SignedListActivity.class, "1"}, {R.id.rl_leaveEarly, SignedListActivity.class, "2"},
                {R.id.rl_truancy, SignedListActivity.class, "5"}, {R.id.rl_leave, LeaveListActivity.class, "3"}};
        for (Object[] counter : counters) {
            // Child 1 is the second sign-in, so every counter on it must pass that sign-in's
            // msgId.
            tap(rows(detail).getChildAt(1).findViewById((int) counter[0]));
            Intent open = shadowOf(detail).getNextStartedActivity();
            assertEquals(((Class<?>) counter[1]).getName(), open.getComponent().getClassName());
            assertEquals("SIGN-002", open.getStringExtra("msgId"));
            assertEquals(counter[2], open.getStringExtra("signStatus"));
        }
    }

    @Test
    public void listsShowTheSignInsStudentsOfOneStatusNarrowedByName() throws Exception {
        SignedListActivity leftEarly = list(SignedListActivity.class, "SIGN-002", "2").get();
        assertShown(Arrays.asList("刘洋", "2024010102", "计算机2401班", "修改"), () -> shown(leftEarly));
        // The title is found by searching the title bar for its label and then compared, which
        // checks that the early-leave status produced the matching title.
        assertEquals("早退列表", shownText(leftEarly.findViewById(R.id.titleBar), "早退列表").getText().toString());

        UnSignListActivity unsigned = list(UnSignListActivity.class, "SIGN-001", null).get();
        assertShown(Arrays.asList("杨帆", "2024010201", "计算机2402班", "赵敏", "2024010202", "计算机2402班"), () -> shown(unsigned));
        ((EditText) unsigned.findViewById(R.id.et_student_name)).setText("赵");
        // Advancing the main looper 300 ms lets delayed work from the text change run before the
        // list is read. Only the student whose name contains the typed character remains.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertShown(Arrays.asList("赵敏", "2024010202", "计算机2402班"), () -> shown(unsigned));

        LeaveListActivity onLeave = list(LeaveListActivity.class, "SIGN-001", "3").get();
        assertShown(Arrays.asList("张伟", "2024010101", "计算机2401班"), () -> shown(onLeave));
        ImageView type = rows(onLeave).getChildAt(0).findViewById(R.id.iv_leave_type);
        // The leave-type icon is checked by the drawable resource it was created from.
        assertEquals(R.mipmap.bingjia_icon, shadowOf(type.getDrawable()).getCreatedFromResId());
        tap(rows(onLeave).getChildAt(0));
        Intent open = shadowOf(onLeave).getNextStartedActivity();
        assertEquals(StudentInfoActivity.class.getName(), open.getComponent().getClassName());
        // A tapped leave row hands the student's id, name, code and org id to the profile screen.
        assertEquals(Arrays.asList("S01", "张伟", "2024010101", "O01"), Arrays.asList(open.getStringExtra("studentId"),
                open.getStringExtra("studentName"), open.getStringExtra("studentCode"), open.getStringExtra("orgId")));
    }

    @Test
    public void batchNeedsATickedStudentOfTheListAndCountsEachOnce() throws Exception {
        UnSignListActivity unsigned = list(UnSignListActivity.class, "SIGN-001", null).get();
        // Each unsigned student shows three texts, so six means both rows have loaded before
        // anything is ticked.
        assertShown(6, () -> shown(unsigned).size());
        tap(unsigned.findViewById(R.id.batchUpdateStudentSign));
        assertEquals("还没选择学生", ShadowToast.getTextOfLatestToast());
        // With nothing ticked, the batch button only shows a toast and starts no screen.
        assertNull(shadowOf(unsigned).getNextStartedActivity());

        // Ticking the second row, selecting all, then unticking the second row must leave only the
        // first. If select-all added the already ticked student again, the count would exceed one.
        tap(rows(unsigned).getChildAt(1).findViewById(R.id.unsigned_check_box));
        tap(unsigned.findViewById(R.id.iv_select_all));
        tap(rows(unsigned).getChildAt(1).findViewById(R.id.unsigned_check_box));
        tap(unsigned.findViewById(R.id.batchUpdateStudentSign));
        UpdateSignDialogActivity dialog = openDialog(unsigned);
        assertEquals("1位", text(dialog, R.id.tv_count));
    }

    @Test
    public void changedStatusMovesTheStudentToTheListOfThatStatus() throws Exception {
        ActivityController<UnSignListActivity> unsigned = list(UnSignListActivity.class, "SIGN-003", null);
        assertShown(Arrays.asList("陈静", "2024010103", "计算机2401班"), () -> shown(unsigned.get()));
        tap(rows(unsigned.get()).getChildAt(0).findViewById(R.id.unsigned_check_box));
        tap(unsigned.get().findViewById(R.id.batchUpdateStudentSign));
        commit(openDialog(unsigned.get()), R.id.tv_late_sign);
        // Pausing and resuming the controller is the point at which the list is expected to
        // reload. Without it, the moved student would still be shown.
        unsigned.pause().resume();
        assertShown(Collections.emptyList(), () -> shown(unsigned.get()));

        ActivityController<SignedListActivity> late = list(SignedListActivity.class, "SIGN-003", "1");
        // The late list of this sign-in now holds the moved student as well as the one who was
        // already late.
        assertShown(Arrays.asList("陈静", "2024010103", "计算机2401班", "修改", "杨帆", "2024010201", "计算机2402班", "修改"),
                () -> shown(late.get()));
        tap(rows(late.get()).getChildAt(1).findViewById(R.id.rl_modify));
        UpdateSignDialogActivity dialog = openDialog(late.get());
        assertEquals("杨帆", text(dialog, R.id.tv_select_student_name));
        // Changing the second late student to leave removes them here and adds them to this
        // sign-in's leave list, which is checked below.
        commit(dialog, R.id.tv_leave_sign);
        late.pause().resume();
        assertShown(Arrays.asList("陈静", "2024010103", "计算机2401班", "修改"), () -> shown(late.get()));

        LeaveListActivity onLeave = list(LeaveListActivity.class, "SIGN-003", "3").get();
        assertShown(Arrays.asList("杨帆", "2024010201", "计算机2402班", "赵敏", "2024010202", "计算机2402班"), () -> shown(onLeave));
    }

    @Test
    public void studentProfileCountsTheTermsSignInsAndFollowsTheChosenTerm() throws Exception {
        LeaveListActivity onLeave = list(LeaveListActivity.class, "SIGN-001", "3").get();
        // Three texts mean the single leave row has loaded before it is tapped.
        assertShown(3, () -> shown(onLeave).size());
        tap(rows(onLeave).getChildAt(0));
        StudentInfoActivity profile = Robolectric.buildActivity(StudentInfoActivity.class,
                shadowOf(onLeave).getNextStartedActivity()).setup().get();
        awaitReplies();

        // The rates agree with one of three sign-ins signed and two of three on leave, both of
        // them sick leave.
        assertEquals(Arrays.asList("学生信息", "张伟", "2024010101", "学院：", "信息工程学院", "专业：", "计算机应用技术",
                "班级：", "计算机2401班", "辅导员：", "周明", "学期", "2026-2027学年第一学期", "签到率", "33.3%",
                "0次", "迟到", "0次", "早退", "0次", "旷课", "请假率：", "66.7%", "0次", "事假", "0次", "公假", "2次", "病假"),
                shownTexts(profile.findViewById(android.R.id.content)));

        tap(profile.findViewById(R.id.rl_choose_class));
        awaitReplies();
        // The term wheel is looked up only after awaitReplies, once the term list has been
        // requested by the tap.
        NumberPicker terms = shownWheel(profile.findViewById(android.R.id.content));
        assertEquals(Arrays.asList("2026-2027学年第一学期", "2025-2026学年第二学期", "2025-2026学年第一学期"),
                Arrays.asList(terms.getDisplayedValues()));
        // Value 1 is the second listed term. Confirming reloads the counts, which are all zero for
        // that term.
        terms.setValue(1);
        tap(shownText(profile.findViewById(android.R.id.content), "确定"));
        awaitReplies();
        assertEquals("2025-2026学年第二学期", text(profile, R.id.tv_choose_term));
        assertEquals(Arrays.asList("0.0%", "0.0%", "0次"), Arrays.asList(text(profile, R.id.signPercent),
                text(profile, R.id.leavePercent), text(profile, R.id.sickLeaveCount)));
    }
}
