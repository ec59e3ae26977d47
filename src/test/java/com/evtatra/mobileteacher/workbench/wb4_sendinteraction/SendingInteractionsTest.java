/*
 * Drives the workbench's sent-interaction screens under Robolectric: the list that groups sendings
 * by course and day, each sending's 查看, 结束 and 停用 buttons, and the four-step send wizard from
 * course to students. Every test starts logged in as the teacher and closes its screens
 * afterwards. Screens pass choices to each other through Common's static fields, which the wizard
 * steps set as rows are tapped and which some tests set directly to open one step alone. Sendings
 * made through the app's own interface, jobSendInteraction, set up rows that the list then shows.
 * The assertions compare the list's texts in order, so a button that appears or goes away with a
 * sending's state changes the expected list.
 */
package com.evtatra.mobileteacher.workbench.wb4_sendinteraction;

import static com.evtatra.mobileteacher.StandInSchool.awaitReplies;
import static com.evtatra.mobileteacher.StandInSchool.next;
import static com.evtatra.mobileteacher.StandInSchool.open;
import static com.evtatra.mobileteacher.StandInSchool.page;
import static com.evtatra.mobileteacher.StandInSchool.rowOf;
import static com.evtatra.mobileteacher.StandInSchool.shownDialog;
import static com.evtatra.mobileteacher.StandInSchool.shownText;
import static com.evtatra.mobileteacher.StandInSchool.shownTexts;
import static com.evtatra.mobileteacher.StandInSchool.shownWheel;
import static com.evtatra.mobileteacher.StandInSchool.tap;
import static com.evtatra.mobileteacher.StandInSchool.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.StandInSchool;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.onclass.oc6_interaction.activity.ChatActivity;
import com.evtatra.mobileteacher.onclass.oc6_interaction.activity.CheckPersonalInteractionActivity;
import com.evtatra.mobileteacher.workbench.wb4_sendinteraction.activity.JobChooseAndSendInteractionActivity;
import com.evtatra.mobileteacher.workbench.wb4_sendinteraction.activity.JobSendInteractionChooseCourseActivity;
import com.evtatra.mobileteacher.workbench.wb4_sendinteraction.activity.JobSendInteractionChooseDesignActivity;
import com.evtatra.mobileteacher.workbench.wb4_sendinteraction.activity.JobSendInteractionChooseInteractionActivity;
import com.evtatra.mobileteacher.workbench.wb4_sendinteraction.activity.JobSendInteractionListActivity;
import com.evtatra.mobileteacher.workbench.wb4_sendinteraction.fragment.JobChooseAndSendInteractionFragment;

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

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * The workbench's sent interactions against the stand-in's seed: the 高等数学 sendings of
 * 2026-12-02 (IS09 a task, IS10 a 答疑, both running) are ended and stopped here; the C语言程序设计
 * ones of 2026-12-01 (IS04 stopped, IS07 ended) are only read. The wizard sends DS03's IA19 to two
 * students of 高等数学(1)班 in week 2 (2026-09-14), and the app's interface sends it to 张伟 on
 * 2027-01-13 and 2027-01-18.
 */
@RunWith(RobolectricTestRunner.class)
public class SendingInteractionsTest {

    /**
     * Runs before every test, so each one opens its screens as the logged-in teacher.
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

    /** The sent interactions as the workbench's tile opens them. */
    private static JobSendInteractionListActivity sentList() throws Exception {
        // The list loads the sendings of the term in Common.currentTermId:
        // termWithoutSendingsShowsTheNotice changes that field before calling this and gets an
        // empty list.
        return open(JobSendInteractionListActivity.class, new Intent());
    }

    /** The texts of the group of this day. */
    private static List<String> group(Activity list, String day) {
        // The texts of a group begin with its course and day; an open group then adds each
        // sending's buttons, type, name, class and time.
        return shownTexts(rowOf(list.findViewById(R.id.recyclerview), day));
    }

    /** A tap on the view of this id in the sent row of this name. */
    private static void tapInRow(Activity list, String name, int id) {
        // Climbs from the name's text view to its enclosing sending item, rl_whole_item, so the
        // button id is looked up in that sending and not in a neighbour; the name must sit inside
        // such an item, or the climb runs past the list.
        View row = shownText(list.findViewById(R.id.recyclerview), name);
        while (row.getId() != R.id.rl_whole_item) {
            row = (View) row.getParent();
        }
        tap(row.findViewById(id));
    }

    // ---- job 3: the sent interactions by course and day ----

    @Test
    public void sentInteractionsFoldByCourseAndDay() throws Exception {
        // A closed group shows only its course and day, and tapping the day row opens or shuts it.
        JobSendInteractionListActivity list = sentList();
        assertEquals(Arrays.asList("C语言程序设计", "2026-12-01"), group(list, "2026-12-01"));
        tap(rowOf(list.findViewById(R.id.recyclerview), "2026-12-01"));
        // A sending's buttons follow its state: the one with 查看 and 停用 is ended (结束 is gone), and
        // the one with only 查看 is stopped.
        assertEquals(Arrays.asList("C语言程序设计", "2026-12-01",
                "查看", "停用", "[习题]", "常量定义简答", "C语言(1)班", "2026-12-01 14:00-14:45",
                "查看", "[任务]", "任务：编写变量示例程序", "C语言(1)班", "2026-12-01 14:00-14:45"), group(list, "2026-12-01"));
        tap(rowOf(list.findViewById(R.id.recyclerview), "2026-12-01"));
        assertEquals(Arrays.asList("C语言程序设计", "2026-12-01"), group(list, "2026-12-01"));
    }

    @Test
    public void termWithoutSendingsShowsTheNotice() throws Exception {
        // A term with no sendings makes the list show ll_no_data_bg, and its adapter holds zero
        // items.
        Common.currentTermId = "TERM-2025-2";
        JobSendInteractionListActivity list = sentList();
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_no_data_bg).getVisibility());
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    // ---- job 3: a sending's 查看, name, end and stop ----

    @Test
    public void sendingsOpenShowTheirNameAndEndAndStop() throws Exception {
        JobSendInteractionListActivity list = sentList();
        tap(rowOf(list.findViewById(R.id.recyclerview), "2026-12-02"));
        // Both running sendings still show all three buttons, 查看, 结束 and 停用.
        assertEquals(Arrays.asList("高等数学", "2026-12-02",
                "查看", "结束", "停用", "[答疑讨论]", "数列极限答疑", "高等数学(1)班", "2026-12-02 10:00-10:45",
                "查看", "结束", "停用", "[任务]", "任务：收敛数列举例", "高等数学(1)班", "2026-12-02 10:00-10:45"),
                group(list, "2026-12-02"));

        // A long press on a sending's name opens a dialog holding the label 互动名称 and the full
        // name; containsAll is used because the dialog shows other texts as well.
        shownText(list.findViewById(R.id.recyclerview), "任务：收敛数列举例").performLongClick();
        assertTrue(shownTexts(shownDialog(list).getWindow().getDecorView()).containsAll(Arrays.asList("互动名称", "任务：收敛数列举例")));
        shownDialog(list).dismiss();

        // 查看 on a task stores its sending id in Common.currentInteractionSendId and starts
        // CheckPersonalInteractionActivity, which is then opened with the intent the tap started.
        tapInRow(list, "任务：收敛数列举例", R.id.tv_check);
        assertEquals("IS09", Common.currentInteractionSendId);
        CheckPersonalInteractionActivity answers = open(CheckPersonalInteractionActivity.class, next(list, CheckPersonalInteractionActivity.class));
        // The check screen shows the name, the start time (the sending's date and the start of its
        // period) and the total of five students.
        assertEquals(Arrays.asList("任务：收敛数列举例", "2026-12-02 10:00", "/  5人"), Arrays.asList(text(answers, R.id.tv_interaction_name),
                text(answers, R.id.tv_create_interaction_date), text(answers, R.id.tv_total_count)));
        // 查看 on an 答疑讨论 starts ChatActivity instead, passing the interaction and sending ids, with
        // type "unfinish" while the sending runs.
        tapInRow(list, "数列极限答疑", R.id.tv_check);
        Intent chat = next(list, ChatActivity.class);
        assertEquals(Arrays.asList("unfinish", "IA21", "IS10"), Arrays.asList(chat.getStringExtra("type"),
                chat.getStringExtra("interactionId"), chat.getStringExtra("interactionSendId")));

        tapInRow(list, "任务：收敛数列举例", R.id.tv_interaction_end);
        // The toast is read only after awaitReplies, since the end request's reply is what shows
        // it.
        awaitReplies();
        assertEquals("互动结束成功", ShadowToast.getTextOfLatestToast());
        // Once the 答疑 is ended, its 查看 passes type "finish", so the chat screen's mode follows the
        // sending's state.
        tapInRow(list, "数列极限答疑", R.id.tv_interaction_end);
        awaitReplies();
        tapInRow(list, "数列极限答疑", R.id.tv_check);
        assertEquals("finish", next(list, ChatActivity.class).getStringExtra("type"));
        tapInRow(list, "数列极限答疑", R.id.tv_interaction_stop);
        awaitReplies();
        assertEquals("停用成功", ShadowToast.getTextOfLatestToast());
        // The group stays open; the ended task can still be stopped, the stopped 答疑 only looked at.
        assertEquals(Arrays.asList("高等数学", "2026-12-02",
                "查看", "[答疑讨论]", "数列极限答疑", "高等数学(1)班", "2026-12-02 10:00-10:45",
                "查看", "停用", "[任务]", "任务：收敛数列举例", "高等数学(1)班", "2026-12-02 10:00-10:45"),
                group(list, "2026-12-02"));
        // The ended task still opens its check screen, but 查看 on the stopped 答疑 starts no
        // activity, so getNextStartedActivity returns null.
        tapInRow(list, "任务：收敛数列举例", R.id.tv_check);
        next(list, CheckPersonalInteractionActivity.class);
        tapInRow(list, "数列极限答疑", R.id.tv_check);
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    /** Sends DS03's IA19 to 张伟 in this session of 高等数学(1)班, as another phone of the teacher would. */
    private static void sendsToZhangWei(String courseTimeId) throws Exception {
        // The body jobSendInteraction takes: the interaction id and a proList with one entry per
        // session, each holding its courseTimeId, class and student ids. The list files each
        // sending under the day its session falls on; the test below finds TC01-20270113-3 under
        // 2027-01-13.
        JSONObject sending = new JSONObject().put("interactionId", "IA19").put("proList", new JSONArray().put(new JSONObject()
                .put("courseTimeId", courseTimeId).put("classId", "TC01").put("list", new JSONArray().put("S01"))));
        // The retrofit call runs synchronously on the test thread, so the sending exists by the
        // time this returns; a reply without code 200 fails the test.
        String reply = MyApplication.getInstance().getInterfaces().jobSendInteraction(
                RequestBody.create(MediaType.parse("json/plain"), sending.toString())).execute().body();
        assertEquals(200, new JSONObject(reply).getInt("code"));
    }

    @Test
    public void anEndedSendingKeepsItsGroupWhenANewerGroupCameMeanwhile() throws Exception {
        // The first sending exists when the list loads, but the second is made only afterwards, so
        // the list on screen is behind the data when 结束 is tapped.
        sendsToZhangWei("TC01-20270113-3");
        JobSendInteractionListActivity list = sentList();
        sendsToZhangWei("TC01-20270118-1");
        tap(rowOf(list.findViewById(R.id.recyclerview), "2027-01-13"));
        tapInRow(list, "课后任务：数列极限练习", R.id.tv_interaction_end);
        awaitReplies();
        assertEquals("互动结束成功", ShadowToast.getTextOfLatestToast());
        // After the end, the 2027-01-13 group still holds the sending, now ended and showing 查看
        // and 停用, although a newer group came in meanwhile.
        assertEquals(Arrays.asList("高等数学", "2027-01-13",
                "查看", "停用", "[任务]", "课后任务：数列极限练习", "高等数学(1)班", "2027-01-13 10:00-10:45"),
                group(list, "2027-01-13"));
    }

    // ---- job 4: the send wizard ----

    /** Turns the option picker the screen shows to this row and confirms it. */
    private static void pick(Activity screen, int option) {
        // NumberPicker.setValue does not notify the picker's change listener, so the value takes
        // effect through 确定; 确定 is looked up in the wheel's grandparent, the layout holding both.
        NumberPicker wheel = shownWheel(screen.getWindow().getDecorView());
        wheel.setValue(option);
        tap(shownText((View) wheel.getParent().getParent(), "确定"));
    }

    /**
     * Climbs from the student's name to the item rl_groupmember_bg, the view that takes the tap,
     * the same way tapInRow finds a sending.
     */
    private static void tapStudent(View classes, String name) {
        View student = shownText(classes, name);
        while (student.getId() != R.id.rl_groupmember_bg) {
            student = (View) student.getParent();
        }
        tap(student);
    }

    @Test
    public void wizardSendsAnInteractionThatTheListThenShows() throws Exception {
        JobSendInteractionListActivity list = sentList();
        // tv_send_homework on the interaction list starts the wizard at its course step.
        tap(list.findViewById(R.id.tv_send_homework));
        JobSendInteractionChooseCourseActivity course = open(JobSendInteractionChooseCourseActivity.class,
                next(list, JobSendInteractionChooseCourseActivity.class));
        // Choosing 高等数学 and going on stores C01 in Common.currentCourseId, which the later steps
        // read.
        tap(rowOf(course.findViewById(R.id.recyclerview), "高等数学"));
        tap(course.findViewById(R.id.tv_next_step));
        assertEquals("C01", Common.currentCourseId);
        JobSendInteractionChooseDesignActivity design = open(JobSendInteractionChooseDesignActivity.class,
                next(course, JobSendInteractionChooseDesignActivity.class));
        tap(rowOf(design.findViewById(R.id.recyclerview), "数列的极限"));
        tap(design.findViewById(R.id.tv_next_step));
        JobSendInteractionChooseInteractionActivity interaction = open(JobSendInteractionChooseInteractionActivity.class,
                next(design, JobSendInteractionChooseInteractionActivity.class));
        // The names are read at positions 0, 2 and 4 of the flattened texts, skipping the text
        // that follows each one.
        assertEquals(Arrays.asList("课后任务：数列极限练习", "任务：收敛数列举例", "数列极限答疑"),
                Arrays.asList(shownTexts(interaction.findViewById(R.id.recyclerview)).get(0),
                        shownTexts(interaction.findViewById(R.id.recyclerview)).get(2),
                        shownTexts(interaction.findViewById(R.id.recyclerview)).get(4)));
        tap(rowOf(interaction.findViewById(R.id.recyclerview), "课后任务：数列极限练习"));
        tap(interaction.findViewById(R.id.tv_next_step));

        JobChooseAndSendInteractionActivity send = open(JobChooseAndSendInteractionActivity.class,
                next(interaction, JobChooseAndSendInteractionActivity.class));
        // The send screen starts at 第1周. Picking row 1 reloads the sessions and shows 第2周, which
        // is why the sending lands on 2026-09-14 and not on a week-1 day.
        assertEquals("第1周", text(send, R.id.tv_week));
        tap(send.findViewById(R.id.linear_week));
        pick(send, 1);
        awaitReplies();
        assertEquals("第2周", text(send, R.id.tv_week));
        View page = page(send, JobChooseAndSendInteractionFragment.class).getView();
        View classes = page.findViewById(R.id.rightRecyclerview);
        assertEquals(Arrays.asList("高等数学(1)班"), shownTexts(page.findViewById(R.id.leftRecyclerview)).subList(0, 1));
        tapStudent(classes, "张伟");
        tapStudent(classes, "杨帆");
        // The send button counts the ticked students: two taps make 发送(2).
        assertEquals("发送(2)", ((TextView) page.findViewById(R.id.tv_send)).getText().toString());
        tap(page.findViewById(R.id.tv_send));
        awaitReplies();
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // The send screen finishes as soon as the send succeeds, and the earlier wizard steps only
        // after the main looper's clock moves on, hence the one-second idleFor.
        assertTrue(send.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(interaction.isFinishing() && design.isFinishing() && course.isFinishing());

        // The list stayed open under the wizard. After it reloads, the new group 2026-09-14 holds
        // a running sending with all three buttons, and its check screen counts the two students.
        awaitReplies();
        tap(rowOf(list.findViewById(R.id.recyclerview), "2026-09-14"));
        assertEquals(Arrays.asList("高等数学", "2026-09-14",
                "查看", "结束", "停用", "[任务]", "课后任务：数列极限练习", "高等数学(1)班", "2026-09-14 08:00-08:45"),
                group(list, "2026-09-14"));
        tapInRow(list, "课后任务：数列极限练习", R.id.tv_check);
        CheckPersonalInteractionActivity answers = open(CheckPersonalInteractionActivity.class, next(list, CheckPersonalInteractionActivity.class));
        assertEquals("/  2人", text(answers, R.id.tv_total_count));
    }

    // ---- job 4: the wizard's checks ----

    @Test
    public void wizardRefusesToGoOnWithNothingChosen() throws Exception {
        // Each step is opened alone with a bare intent, with only the state it reads given by hand
        // (Common.currentCourseId, the designId extra), and refuses to go on with a toast.
        JobSendInteractionChooseCourseActivity course = open(JobSendInteractionChooseCourseActivity.class, new Intent());
        tap(course.findViewById(R.id.tv_next_step));
        assertEquals("还没有选择课程", ShadowToast.getTextOfLatestToast());
        Common.currentCourseId = "C01";
        JobSendInteractionChooseDesignActivity design = open(JobSendInteractionChooseDesignActivity.class, new Intent());
        tap(design.findViewById(R.id.tv_next_step));
        assertEquals("还没有选择教学设计", ShadowToast.getTextOfLatestToast());
        JobSendInteractionChooseInteractionActivity interaction = open(JobSendInteractionChooseInteractionActivity.class,
                new Intent().putExtra("designId", "DS03"));
        tap(interaction.findViewById(R.id.tv_next_step));
        assertEquals("你还没选择互动", ShadowToast.getTextOfLatestToast());
        // An interaction is chosen before the send screen opens alone, so tapping send with no
        // student ticked makes the screen ask for students.
        tap(rowOf(interaction.findViewById(R.id.recyclerview), "课后任务：数列极限练习"));
        JobChooseAndSendInteractionActivity send = open(JobChooseAndSendInteractionActivity.class, new Intent());
        tap(page(send, JobChooseAndSendInteractionFragment.class).getView().findViewById(R.id.tv_send));
        assertEquals("还没有选择学生", ShadowToast.getTextOfLatestToast());
    }
}
