/*
 * Drives the workbench's sent-homework list and the homework send wizard under Robolectric. Most
 * tests first write through the app's own interfaces (sendSdHomeWork,
 * inserHomeWorkIntoInstrucetionDesign) with synchronous calls that must answer code 200, so the
 * screens opened afterwards read those rows. The list tests check grouping by date and each
 * sending's 查看, 结束 and 停用 buttons. The wizard tests go from course to design to homework to a send
 * screen with 班级 and 小组 tabs, and check how ticking students or classes fills the send count.
 * Choices pass between screens through Common's static fields, which some tests set directly to
 * open one step alone.
 */
package com.evtatra.mobileteacher.workbench.wb5_sendhomework;

import static com.evtatra.mobileteacher.StandInSchool.awaitReplies;
import static com.evtatra.mobileteacher.StandInSchool.next;
import static com.evtatra.mobileteacher.StandInSchool.open;
import static com.evtatra.mobileteacher.StandInSchool.page;
import static com.evtatra.mobileteacher.StandInSchool.rowOf;
import static com.evtatra.mobileteacher.StandInSchool.shownDialog;
import static com.evtatra.mobileteacher.StandInSchool.shownText;
import static com.evtatra.mobileteacher.StandInSchool.shownTexts;
import static com.evtatra.mobileteacher.StandInSchool.shownWheel;
import static com.evtatra.mobileteacher.StandInSchool.tab;
import static com.evtatra.mobileteacher.StandInSchool.tabs;
import static com.evtatra.mobileteacher.StandInSchool.tap;
import static com.evtatra.mobileteacher.StandInSchool.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.StandInSchool;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.onclass.oc7_homework.activity.CheckPersonalHomeworkActivity;
import com.evtatra.mobileteacher.onclass.oc7_homework.activity.HomeworkDetailActivity;
import com.evtatra.mobileteacher.workbench.wb3_sendresource.activity.JobChooseAndSendFragment;
import com.evtatra.mobileteacher.workbench.wb5_sendhomework.activity.JobChooseAndSendHomeworkActivity;
import com.evtatra.mobileteacher.workbench.wb5_sendhomework.activity.JobSendHomeWorkChooseCourseActivity;
import com.evtatra.mobileteacher.workbench.wb5_sendhomework.activity.JobSendHomeWorkChooseDesignActivity;
import com.evtatra.mobileteacher.workbench.wb5_sendhomework.activity.JobSendHomeWorkChooseHomeworkActivity;
import com.evtatra.mobileteacher.workbench.wb5_sendhomework.fragment.JobChooseAndSendHomeworkFragment;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Call;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The workbench's sent homework and its send wizard against the stand-in. The list's own rows are
 * design DS01's homework sent here to TC01's lessons of 2026-10-05 (to 张伟 and to 杨帆), 2027-01-13
 * and 2027-01-18 (to 张伟); the wizard sends 极限定义默写, placed here in C01's design 函数与极限（二）
 * (DS02), to 杨帆 of TC01 in week 1, and the send screen DS01's homework to all of TC01 in week 2.
 */
@RunWith(RobolectricTestRunner.class)
public class SendingHomeworkTest {

    /**
     * Runs before every test, so each one opens its screens as the logged-in teacher; the request
     * bodies below read Common.currentTermId and Common.currentUserId.
     */
    @Before
    public void logIn() throws Exception {
        StandInSchool.logInAsTeacher();
    }

    /**
     * JUnit runs this after every test, failed ones included, so screens a test leaves open are
     * closed before the next test starts.
     */
    @After
    public void closeScreens() {
        StandInSchool.closeScreens();
    }

    /** A write the test's rows rest on, made through the app's interface. */
    private static void succeeds(Call<String> call) throws Exception {
        // execute runs the call on the test thread and waits for the reply. A body that is not
        // JSON, or a code other than 200, fails the test before any screen opens.
        assertEquals(200, new JSONObject(call.execute().body()).getInt("code"));
    }

    private static RequestBody body(JSONObject json) {
        // Wraps the JSON text with the media type json/plain, as the interaction tests do for
        // jobSendInteraction.
        return RequestBody.create(MediaType.parse("json/plain"), json.toString());
    }

    private static JSONObject sending(String studentId) throws Exception {
        // The default session, which the list files under 2026-10-05.
        return sending("TC01-20261005-1", studentId);
    }

    private static JSONObject sending(String courseTimeId, String studentId) throws Exception {
        // One sendList entry: a session of TC01 with a single receiver in sdSends. Two entries for
        // one session make two sendings in the same group, as sentHomeworkByCourseAndDate shows.
        return new JSONObject().put("courseTimeId", courseTimeId).put("classId", "TC01")
                .put("sdSends", new JSONArray().put(new JSONObject().put("receiverId", studentId)));
    }

    private static View list(Activity screen) {
        return screen.findViewById(R.id.recyclerview);
    }

    /** Picks this option of the picker the screen shows. */
    private static void pick(Activity screen, int option) throws Exception {
        // setValue does not notify the picker's change listener, so the choice takes effect
        // through 确定, found in the wheel's grandparent.
        NumberPicker wheel = shownWheel(screen.getWindow().getDecorView());
        wheel.setValue(option);
        tap(shownText((View) wheel.getParent().getParent(), "确定"));
    }

    /** A sending row (an item of the group's list) of the group showing this date. */
    private static View sendingRow(Activity screen, String date, int index) {
        // The sendings of a group are the children of gv_send_interaction inside the group's row,
        // so the group must be open for an index to find one.
        return ((ViewGroup) rowOf(list(screen), date).findViewById(R.id.gv_send_interaction)).getChildAt(index);
    }

    // ---- job 5: the sent homework ----

    @Test
    public void sentHomeworkByCourseAndDate() throws Exception {
        // Sends SH01 to S01 and S04 in the same session, which gives two sendings under one date.
        succeeds(MyApplication.getInstance().getInterfaces().sendSdHomeWork(body(new JSONObject().put("sdHomeworkId", "SH01")
                .put("termId", Common.currentTermId).put("sendList", new JSONArray().put(sending("S01")).put(sending("S04"))))));
        JobSendHomeWorkListActivity sent = open(JobSendHomeWorkListActivity.class, new Intent());
        assertEquals(Arrays.asList("高等数学", "2026-10-05"), shownTexts(rowOf(list(sent), "2026-10-05")));
        tap(rowOf(list(sent), "2026-10-05"));
        // The open group holds 14 texts: course and date, then 6 per sending. Both sendings share
        // homework, class and session, so the two slices are equal and the order of the students
        // is not checked.
        List<String> sending = Arrays.asList("第一章 函数与极限 课后作业", "高等数学(1)班", "2026-10-05 08:00-08:45", "查看", "结束", "停用");
        List<String> group = shownTexts(rowOf(list(sent), "2026-10-05"));
        assertEquals("高等数学", group.get(0));
        assertEquals(sending, group.subList(2, 8));
        assertEquals(sending, group.subList(8, 14));
        // Tapping the date shuts the group and tapping it again reopens it with all 14 texts.
        tap(rowOf(list(sent), "2026-10-05"));
        assertEquals(Arrays.asList("高等数学", "2026-10-05"), shownTexts(rowOf(list(sent), "2026-10-05")));
        tap(rowOf(list(sent), "2026-10-05"));
        assertEquals(14, shownTexts(rowOf(list(sent), "2026-10-05")).size());

        tap(shownText(sendingRow(sent, "2026-10-05", 0), "结束"));
        awaitReplies();
        assertEquals("结束成功", ShadowToast.getTextOfLatestToast());
        tap(shownText(sendingRow(sent, "2026-10-05", 1), "停用"));
        awaitReplies();
        assertEquals("停用成功", ShadowToast.getTextOfLatestToast());
        group = shownTexts(rowOf(list(sent), "2026-10-05"));
        // After the first sending is ended and the second stopped, the group holds 2 + 5 + 4 = 11
        // texts: the ended sending keeps 查看 and 停用, the stopped one only 查看.
        assertEquals(Arrays.asList("高等数学", "2026-10-05", "第一章 函数与极限 课后作业", "高等数学(1)班", "2026-10-05 08:00-08:45",
                "查看", "停用", "第一章 函数与极限 课后作业", "高等数学(1)班", "2026-10-05 08:00-08:45", "查看"), group);

        // A long press on the name opens a dialog whose tv_message_message holds the full homework
        // name.
        shownText(sendingRow(sent, "2026-10-05", 0), "第一章 函数与极限 课后作业").performLongClick();
        assertEquals("第一章 函数与极限 课后作业",
                ((TextView) shownDialog(sent).findViewById(R.id.tv_message_message)).getText().toString());
        // 查看 still works on the stopped sending. It passes the homework id, name and class, and
        // sets Common.currentHomeworkProgressId to an id starting with HP.
        tap(shownText(sendingRow(sent, "2026-10-05", 1), "查看"));
        Intent check = next(sent, CheckPersonalHomeworkActivity.class);
        assertEquals(Arrays.asList("HW01", "第一章 函数与极限 课后作业", "高等数学(1)班"), Arrays.asList(check.getStringExtra("homeWorkId"),
                check.getStringExtra("homeworkName"), check.getStringExtra("className")));
        assertTrue(Common.currentHomeworkProgressId.startsWith("HP"));
        // A tap on the sending row itself, not on a button, opens HomeworkDetailActivity for the
        // same homework.
        tap(sendingRow(sent, "2026-10-05", 1));
        assertEquals("HW01", next(sent, HomeworkDetailActivity.class).getStringExtra("homeWorkId"));
    }

    @Test
    public void anEndedSendingKeepsItsGroupWhenANewerGroupCameMeanwhile() throws Exception {
        succeeds(MyApplication.getInstance().getInterfaces().sendSdHomeWork(body(new JSONObject().put("sdHomeworkId", "SH01")
                .put("termId", Common.currentTermId).put("sendList", new JSONArray().put(sending("TC01-20270113-3", "S01"))))));
        // The second sending is made after the list has loaded, so 结束 is tapped on a list that is
        // behind the data; the ended sending must stay in 2027-01-13 with 查看 and 停用.
        JobSendHomeWorkListActivity sent = open(JobSendHomeWorkListActivity.class, new Intent());
        succeeds(MyApplication.getInstance().getInterfaces().sendSdHomeWork(body(new JSONObject().put("sdHomeworkId", "SH01")
                .put("termId", Common.currentTermId).put("sendList", new JSONArray().put(sending("TC01-20270118-1", "S01"))))));
        tap(rowOf(list(sent), "2027-01-13"));
        tap(shownText(sendingRow(sent, "2027-01-13", 0), "结束"));
        awaitReplies();
        assertEquals("结束成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("高等数学", "2027-01-13", "第一章 函数与极限 课后作业", "高等数学(1)班", "2027-01-13 10:00-10:45",
                "查看", "停用"), shownTexts(rowOf(list(sent), "2027-01-13")));
    }

    // ---- job 6: the send wizard ----

    @Test
    public void assignsHomeworkThroughTheWizard() throws Exception {
        // Made before any screen opens, so when the wizard reaches the design 函数与极限（二） its
        // homework step lists 极限定义默写 first.
        succeeds(MyApplication.getInstance().getInterfaces().inserHomeWorkIntoInstrucetionDesign(body(new JSONObject()
                .put("designId", "DS02").put("homeworkId", "HW03").put("courseId", "C01").put("termId", Common.currentTermId)
                .put("userId", Common.currentUserId).put("sdPlanId", "PL01"))));
        JobSendHomeWorkListActivity sent = open(JobSendHomeWorkListActivity.class, new Intent());
        tap(sent.findViewById(R.id.tv_send_homework));
        JobSendHomeWorkChooseCourseActivity course = open(JobSendHomeWorkChooseCourseActivity.class,
                next(sent, JobSendHomeWorkChooseCourseActivity.class));
        // The course step shows the name of the current term, Common.currentTerm, as its date
        // text.
        assertEquals(Common.currentTerm, text(course, R.id.tv_class_date));
        tap(rowOf(list(course), "高等数学"));
        tap(course.findViewById(R.id.tv_next_step));
        assertEquals("C01", Common.currentCourseId);
        JobSendHomeWorkChooseDesignActivity design = open(JobSendHomeWorkChooseDesignActivity.class,
                next(course, JobSendHomeWorkChooseDesignActivity.class));
        tap(rowOf(list(design), "函数与极限（二）"));
        tap(design.findViewById(R.id.tv_next_step));
        JobSendHomeWorkChooseHomeworkActivity homework = open(JobSendHomeWorkChooseHomeworkActivity.class,
                next(design, JobSendHomeWorkChooseHomeworkActivity.class));
        assertEquals(Arrays.asList("极限定义默写"), shownTexts(list(homework)).subList(0, 1));
        tap(rowOf(list(homework), "极限定义默写"));
        tap(homework.findViewById(R.id.tv_next_step));
        JobChooseAndSendHomeworkActivity send = open(JobChooseAndSendHomeworkActivity.class,
                next(homework, JobChooseAndSendHomeworkActivity.class));
        // The send screen offers two tabs, and the class tab's page is
        // JobChooseAndSendHomeworkFragment.
        assertEquals(Arrays.asList("班级", "小组"), tabs(send));
        assertEquals("第1周", text(send, R.id.tv_week));
        View classes = page(send, JobChooseAndSendHomeworkFragment.class).getView();
        // The left list shows the teaching class with its week-1 session time. The right list
        // shows its two administrative classes, each with a count and name-and-id pairs: 3 + 2 = 5
        // students in all.
        assertEquals(Arrays.asList("高等数学(1)班", "(2026-09-07 08:00)"), shownTexts(classes.findViewById(R.id.leftRecyclerview)));
        assertEquals(Arrays.asList("计算机2401班", " /3人", "张伟", "S01", "刘洋", "S02", "陈静", "S03",
                "计算机2402班", " /2人", "杨帆", "S04", "赵敏", "S05"), shownTexts(classes.findViewById(R.id.rightRecyclerview)));
        // The name's parent view takes the tap that ticks the student; one tick shows as 发送(1).
        tap((View) shownText(classes, "杨帆").getParent());
        assertEquals("发送(1)", text(send, R.id.tv_send));
        tap(classes.findViewById(R.id.tv_send));
        awaitReplies();
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // The send screen finishes at once, and the earlier steps after the looper's clock moves
        // one second.
        assertTrue(send.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(course.isFinishing() && design.isFinishing() && homework.isFinishing());
        awaitReplies();
        // The sending lands in a new group, 2026-09-07, the date of the week-1 session shown on
        // the send screen, and it runs with all three buttons.
        tap(rowOf(list(sent), "2026-09-07"));
        List<String> group = shownTexts(rowOf(list(sent), "2026-09-07"));
        assertEquals(Arrays.asList("高等数学", "2026-09-07", "极限定义默写", "高等数学(1)班", "2026-09-07 08:00-08:45",
                "查看", "结束", "停用"), group);
    }

    @Test
    public void wizardStepsNeedAChoice() throws Exception {
        // Each step is opened alone with a bare intent and the state it reads given by hand, and
        // refuses with a toast while nothing is chosen.
        JobSendHomeWorkChooseCourseActivity course = open(JobSendHomeWorkChooseCourseActivity.class, new Intent());
        tap(course.findViewById(R.id.tv_next_step));
        assertEquals("还没有选择课程", ShadowToast.getTextOfLatestToast());
        Common.currentCourseId = "C01";
        JobSendHomeWorkChooseDesignActivity design = open(JobSendHomeWorkChooseDesignActivity.class, new Intent());
        tap(design.findViewById(R.id.tv_next_step));
        assertEquals("还没有选择教学设计", ShadowToast.getTextOfLatestToast());
        JobSendHomeWorkChooseHomeworkActivity homework = open(JobSendHomeWorkChooseHomeworkActivity.class,
                new Intent().putExtra("designId", "DS04"));
        tap(homework.findViewById(R.id.tv_next_step));
        assertEquals("你还没选择作业", ShadowToast.getTextOfLatestToast());
        // The homework step stays open after refusing.
        assertFalse(homework.isFinishing());

        // A homework is set before the send screen opens, so the only thing missing is a student.
        Common.currentSdHomeWorkId = "SH06";
        JobChooseAndSendHomeworkActivity send = open(JobChooseAndSendHomeworkActivity.class, new Intent());
        View classes = page(send, JobChooseAndSendHomeworkFragment.class).getView();
        tap(classes.findViewById(R.id.tv_send));
        assertEquals("还没有选择学生", ShadowToast.getTextOfLatestToast());
        // Tab 1, 小组, is a JobChooseAndSendFragment and lists the same teaching class and session.
        View groups = tab(send, 1, JobChooseAndSendFragment.class).getView();
        assertEquals(Arrays.asList("高等数学(1)班", "(2026-09-07 08:00)"), shownTexts(groups.findViewById(R.id.leftRecyclerview)));
        // Clears the identical toast from the class tab, so the next check proves that the group
        // tab's send button made its own refusal.
        ShadowToast.reset();
        tap(groups.findViewById(R.id.tv_send));
        assertEquals("还没有选择学生", ShadowToast.getTextOfLatestToast());
        assertFalse(send.isFinishing());
    }

    /** Ticking a teaching class of two administrative classes sends each its own students. */
    @Test
    public void eachAdministrativeClassGetsItsOwnStudents() throws Exception {
        // With the course and homework set, the send screen opens straight to week selection;
        // picking row 1 gives 第2周 and its session of 2026-09-14.
        Common.currentCourseId = "C01";
        Common.currentSdHomeWorkId = "SH01";
        JobChooseAndSendHomeworkActivity send = open(JobChooseAndSendHomeworkActivity.class, new Intent());
        tap(send.findViewById(R.id.linear_week));
        pick(send, 1);
        awaitReplies();
        assertEquals("第2周", text(send, R.id.tv_week));
        View classes = page(send, JobChooseAndSendHomeworkFragment.class).getView();
        assertEquals(Arrays.asList("高等数学(1)班", "(2026-09-14 08:00)"), shownTexts(classes.findViewById(R.id.leftRecyclerview)));
        // The teaching class's select-all ticks all five students of its two administrative
        // classes, shown as 发送(5).
        tap(rowOf(classes.findViewById(R.id.leftRecyclerview), "高等数学(1)班").findViewById(R.id.iv_class_select_all));
        assertEquals("发送(5)", text(send, R.id.tv_send));
        tap(classes.findViewById(R.id.tv_send));
        awaitReplies();
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());

        JobSendHomeWorkListActivity sent = open(JobSendHomeWorkListActivity.class, new Intent());
        // The send is filed as two sendings under 2026-09-14, one per administrative class, each
        // opened through its 查看 to read its student total.
        tap(rowOf(list(sent), "2026-09-14"));
        List<String> counts = new ArrayList<>();
        for (int row = 0; row < 2; row++) {
            tap(shownText(sendingRow(sent, "2026-09-14", row), "查看"));
            counts.add(text(open(CheckPersonalHomeworkActivity.class, next(sent, CheckPersonalHomeworkActivity.class)), R.id.tv_total_count));
        }
        // The row order of the two sendings is not fixed, so the totals are sorted first; "/  2人"
        // sorts before "/  3人" because the two differ only in the digit.
        Collections.sort(counts);
        assertEquals(Arrays.asList("/  2人", "/  3人"), counts);
    }

    /** With every teaching class ticked one by one, the bottom select-all clears them all. */
    @Test
    public void bottomSelectAllClearsClassesTickedOneByOne() throws Exception {
        Common.currentCourseId = "C01";
        Common.currentSdHomeWorkId = "SH01";
        JobChooseAndSendHomeworkActivity send = open(JobChooseAndSendHomeworkActivity.class, new Intent());
        View classes = page(send, JobChooseAndSendHomeworkFragment.class).getView();
        // Ticks every student through the class's own select-all (发送(5)); the bottom select-all
        // then brings the count to 发送(0).
        tap(rowOf(classes.findViewById(R.id.leftRecyclerview), "高等数学(1)班").findViewById(R.id.iv_class_select_all));
        assertEquals("发送(5)", text(send, R.id.tv_send));
        tap(classes.findViewById(R.id.iv_bottom_select_all));
        assertEquals("发送(0)", text(send, R.id.tv_send));
    }
}
