/*
 * Robolectric tests drive the workbench's sent-resource list and the four-step send wizard
 * (course, design, resource, then the class page) through the StandInSchool helpers. They check
 * shown texts, toasts, started intents and the static fields of Common that each step leaves for
 * the next. Each test logs in as a teacher first and calls closeScreens afterwards. Tests that
 * open a later wizard step on its own set the needed Common fields by hand. Private helpers find
 * list rows by climbing from a matching text view to the list's direct child, and they read tick
 * marks from the resource ids of the views' backgrounds.
 */
package com.evtatra.mobileteacher.workbench.wb3_sendresource;

import static com.evtatra.mobileteacher.StandInSchool.awaitReplies;
import static com.evtatra.mobileteacher.StandInSchool.next;
import static com.evtatra.mobileteacher.StandInSchool.open;
import static com.evtatra.mobileteacher.StandInSchool.page;
import static com.evtatra.mobileteacher.StandInSchool.shownDialog;
import static com.evtatra.mobileteacher.StandInSchool.shownText;
import static com.evtatra.mobileteacher.StandInSchool.shownTexts;
import static com.evtatra.mobileteacher.StandInSchool.shownWheel;
import static com.evtatra.mobileteacher.StandInSchool.tap;
import static com.evtatra.mobileteacher.StandInSchool.text;
import static com.evtatra.mobileteacher.Eventually.assertShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.StandInSchool;
import com.evtatra.mobileteacher.onclass.oc5_resource.activity.CheckPersonalLeaveMessageActivity;
import com.evtatra.mobileteacher.onclass.oc5_resource.activity.ResourceDetailActivity;
import com.evtatra.mobileteacher.workbench.wb3_sendresource.activity.JobChooseAndSendResourceActivity;
import com.evtatra.mobileteacher.workbench.wb3_sendresource.activity.JobSendResourceChooseCourseActivity;
import com.evtatra.mobileteacher.workbench.wb3_sendresource.activity.JobSendResourceChooseDesignActivity;
import com.evtatra.mobileteacher.workbench.wb3_sendresource.activity.JobSendResourceChooseResourceActivity;
import com.evtatra.mobileteacher.workbench.wb3_sendresource.activity.JobSendResourceListActivity;
import com.evtatra.mobileteacher.workbench.wb3_sendresource.fragment.JobResourceChooseAndSendFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The workbench's sent resources and the send wizard against the stand-in's seed: the C02 sendings
 * RP06 and RP07 of 2026-12-08 (ended and stopped here); design DS08's SR08, sent here to the C02
 * class in week 1; the other screens only read (the ticks on the C01 class of week 1 send nothing).
 */
@RunWith(RobolectricTestRunner.class)
public class SendingResourcesTest {

    /**
     * Runs before each test, so every screen a test opens follows a teacher login.
     */
    @Before
    public void logIn() throws Exception {
        StandInSchool.logInAsTeacher();
    }

    /**
     * Runs after each test, including one that failed.
     */
    @After
    public void closeScreens() {
        StandInSchool.closeScreens();
    }

    // ---- helpers ----

    /** The row (a group or a sending) of the sent list that shows this text. */
    private static View rowOf(ExpandableListView list, String text) {
        View row = shownText(list, text);
        // A missing text fails at once with that text in the message, not with a
        // NullPointerException further on.
        if (row == null) {
            throw new AssertionError("no row " + text);
        }
        // shownText can return a nested text view, and getPositionForView and the findViewById
        // calls on a row need the list's direct child, so the loop climbs until the parent is the
        // list itself.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Taps the group showing this text, then waits for its sendings. */
    private static void tapGroup(ExpandableListView list, String text) throws Exception {
        View group = rowOf(list, text);
        // performItemClick takes the flat position and id of the group view, which is what an
        // ExpandableListView uses to toggle that group; awaitReplies then waits so its sendings
        // can show.
        int position = list.getPositionForView(group);
        list.performItemClick(group, position, list.getItemIdAtPosition(position));
        awaitReplies();
    }

    /** The texts of the sent list's row that shows this text. */
    private static List<String> row(ExpandableListView list, String text) {
        // Returns the row's texts in shown order, so a test compares a whole row at once,
        // including action labels such as 结束 and 停用 that vanish once used.
        return shownTexts(rowOf(list, text));
    }

    /** Turns the option picker the screen shows to this row and confirms it. */
    private static void pick(Activity screen, int option) throws Exception {
        // The search starts from the root view of the screen's window rather than from its content
        // view.
        View content = screen.findViewById(android.R.id.content).getRootView();
        // Waits through assertShown until a wheel is shown before reading it.
        assertShown(true, () -> shownWheel(content) != null);
        NumberPicker wheel = shownWheel(content);
        // setValue takes a row index: in the design step 0 gives 全部 and 5 gives 第5周, as the picker
        // test below asserts.
        wheel.setValue(option);
        // The 确定 label is looked up two parents above the wheel, so the picker layout must keep
        // the wheel two levels below the view that holds that label.
        tap(shownText((View) wheel.getParent().getParent(), "确定"));
        awaitReplies();
    }

    private static List<String> rows(Activity screen) {
        // Texts of the screen's recycler view, flattened across rows; the course step gives name,
        // id and hours for each course, so two courses give six strings.
        return shownTexts(screen.findViewById(R.id.recyclerview));
    }

    /** Taps the row of the screen's list that shows this text. */
    private static void tapRow(Activity screen, String text) {
        View row = shownText(screen.findViewById(R.id.recyclerview), text);
        // Climbs to the RecyclerView's direct child, so the tap lands on the item view and not on
        // the inner text.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        tap(row);
    }

    // ---- job 1: the sent resources ----

    @Test
    public void sentResourcesByCourseAndDayEndStopAndLinks() throws Exception {
        // Opened with an empty intent; the group row shows the day, the course name and the course
        // id.
        JobSendResourceListActivity sent = open(JobSendResourceListActivity.class, new Intent());
        ExpandableListView list = sent.findViewById(R.id.elv);
        assertEquals(Arrays.asList("2026-12-08", "C语言程序设计", "C02"), row(list, "2026-12-08"));
        tapGroup(list, "2026-12-08");
        // A sending row lists its actions first, then the resource name, its time span and the
        // class.
        assertEquals(Arrays.asList("查看留言", "结束", "停用", "基本数据类型 课件", "2026-12-08 14:55-15:40", "C语言(1)班"),
                row(list, "2026-12-08 14:55-15:40"));
        assertEquals(Arrays.asList("查看留言", "结束", "停用", "基本数据类型 课件", "2026-12-08 14:00-14:45", "C语言(1)班"),
                row(list, "2026-12-08 14:00-14:45"));

        // Ending the earlier sending drops only its 结束 label. Stopping the later sending further
        // down drops both 结束 and 停用.
        tap(rowOf(list, "2026-12-08 14:00-14:45").findViewById(R.id.tv_resource_end));
        awaitReplies();
        assertEquals("资源结束成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("查看留言", "停用", "基本数据类型 课件", "2026-12-08 14:00-14:45", "C语言(1)班"),
                row(list, "2026-12-08 14:00-14:45"));
        tap(rowOf(list, "2026-12-08 14:55-15:40").findViewById(R.id.tv_resource_stop));
        awaitReplies();
        assertEquals("资源停用成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("查看留言", "基本数据类型 课件", "2026-12-08 14:55-15:40", "C语言(1)班"),
                row(list, "2026-12-08 14:55-15:40"));

        // A tap on the row body opens the resource detail and leaves the resource id in
        // Common.resourceId.
        tap(rowOf(list, "2026-12-08 14:00-14:45"));
        next(sent, ResourceDetailActivity.class);
        assertEquals("RS05", Common.resourceId);
        // The message link passes the sending id and class id through Common, and the feedback
        // screen shows the class total, 3 here.
        tap(rowOf(list, "2026-12-08 14:00-14:45").findViewById(R.id.tv_leave_meassage));
        CheckPersonalLeaveMessageActivity feedback = open(CheckPersonalLeaveMessageActivity.class,
                next(sent, CheckPersonalLeaveMessageActivity.class));
        assertEquals(Arrays.asList("RP06", "TC02"), Arrays.asList(Common.resourceProgressId, Common.classId));
        assertEquals("/共3人", text(feedback, R.id.tv_all_person));

        // A long press on the name opens a dialog that shows the full resource name.
        rowOf(list, "2026-12-08 14:00-14:45").findViewById(R.id.tv_teachplan_name).performLongClick();
        assertEquals("基本数据类型 课件", ((TextView) shownDialog(sent).findViewById(R.id.tv_message_message)).getText().toString());
    }

    // ---- job 2: the send wizard ----

    /** The sent list's group of this day and course. */
    private static View groupOf(ExpandableListView list, String day, String course) {
        // The result of this first call is not used. The loop keeps only a child with exactly
        // three texts matching day and course, so sending rows, which show four to six texts,
        // never match.
        shownTexts(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = shownTexts(list.getChildAt(i));
            if (texts.size() == 3 && texts.get(0).equals(day) && texts.get(1).equals(course)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no group " + day + " " + course);
    }

    /** The 班级 page of the send screen. */
    private static View classPage(JobChooseAndSendResourceActivity send) {
        // The send button and both class lists used below are looked up inside this fragment's
        // view.
        return page(send, JobResourceChooseAndSendFragment.class).getView();
    }

    @Test
    public void sendsAResourceThroughTheWizard() throws Exception {
        JobSendResourceListActivity sent = open(JobSendResourceListActivity.class, new Intent());
        // The wizard starts from the sent list, which stays open under it and is checked again
        // after sending.
        tap(sent.findViewById(R.id.tv_choose_course_task));
        JobSendResourceChooseCourseActivity courses = open(JobSendResourceChooseCourseActivity.class,
                next(sent, JobSendResourceChooseCourseActivity.class));
        assertEquals(Arrays.asList("高等数学", "C01", "60学时", "C语言程序设计", "C02", "60学时"), rows(courses));
        tapRow(courses, "C语言程序设计");
        // Next step stores the chosen course in Common.currentCourseId; the design step instead
        // passes designId as an intent extra.
        tap(courses.findViewById(R.id.tv_next_step));
        assertEquals("C02", Common.currentCourseId);

        JobSendResourceChooseDesignActivity designs = open(JobSendResourceChooseDesignActivity.class,
                next(courses, JobSendResourceChooseDesignActivity.class));
        tapRow(designs, "循环结构");
        tap(designs.findViewById(R.id.tv_next_step));
        Intent chooseResource = next(designs, JobSendResourceChooseResourceActivity.class);
        assertEquals("DS08", chooseResource.getStringExtra("designId"));

        JobSendResourceChooseResourceActivity resources = open(JobSendResourceChooseResourceActivity.class, chooseResource);
        assertEquals(Arrays.asList("常量与变量 课堂实录", "2026-09-06 10:10:00"), rows(resources));
        tapRow(resources, "常量与变量 课堂实录");
        tap(resources.findViewById(R.id.tv_next_step));
        // The chosen resource leaves the resource step through Common.sdResourceId, which the send
        // screen then uses.
        assertEquals("SR08", Common.sdResourceId);

        JobChooseAndSendResourceActivity send = open(JobChooseAndSendResourceActivity.class,
                next(resources, JobChooseAndSendResourceActivity.class));
        assertEquals("第1周", text(send, R.id.tv_week));
        View classes = classPage(send);
        assertEquals(Arrays.asList("C语言(1)班", "(2026-09-08 14:00)"), shownTexts(classes.findViewById(R.id.leftRecyclerview)));
        assertEquals(Arrays.asList("软件2401班", " /3人", "黄磊", "S06", "周婷", "S07", "吴昊", "S08"),
                shownTexts(classes.findViewById(R.id.rightRecyclerview)));
        // Ticking the whole class selects its 3 students, and tapping one student row unticks that
        // student, so the button reads 发送(2).
        tap(classes.findViewById(R.id.leftRecyclerview).findViewById(R.id.iv_class_select_all));
        tap((View) shownText(classes, "吴昊").getParent());
        assertEquals("发送(2)", ((TextView) classes.findViewById(R.id.tv_send)).getText().toString());
        tap(classes.findViewById(R.id.tv_send));
        awaitReplies();
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // A successful send finishes the send screen at once; the three earlier steps are
        // finishing only after the main looper has idled for a second.
        assertTrue(send.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(resources.isFinishing() && designs.isFinishing() && courses.isFinishing());

        awaitReplies();
        ExpandableListView list = sent.findViewById(R.id.elv);
        // The new sending is sought under today's group, using LocalDate.now(), because the group
        // is keyed by the day it was sent.
        View group = groupOf(list, LocalDate.now().toString(), "C语言程序设计");
        int position = list.getPositionForView(group);
        list.performItemClick(group, position, list.getItemIdAtPosition(position));
        awaitReplies();
        assertEquals(Arrays.asList("查看留言", "结束", "停用", "常量与变量 课堂实录", "2026-09-08 14:00-14:45", "C语言(1)班"),
                row(list, "常量与变量 课堂实录"));
        tap(rowOf(list, "常量与变量 课堂实录").findViewById(R.id.tv_leave_meassage));
        CheckPersonalLeaveMessageActivity feedback = open(CheckPersonalLeaveMessageActivity.class,
                next(sent, CheckPersonalLeaveMessageActivity.class));
        // The feedback total is 2, the number of students ticked when sending.
        assertEquals("/共2人", text(feedback, R.id.tv_all_person));
    }

    // ---- checks ----

    @Test
    public void eachWizardStepAsksForItsChoice() throws Exception {
        // Each step is opened alone and Next is tapped with nothing chosen; each must show its own
        // toast and start nothing.
        JobSendResourceChooseCourseActivity courses = open(JobSendResourceChooseCourseActivity.class, new Intent());
        tap(courses.findViewById(R.id.tv_next_step));
        assertEquals("还没有选择课程", ShadowToast.getTextOfLatestToast());

        // The design step reads the course from Common, so it is set before opening; the send page
        // likewise needs Common.sdResourceId.
        Common.currentCourseId = "C02";
        JobSendResourceChooseDesignActivity designs = open(JobSendResourceChooseDesignActivity.class, new Intent());
        tap(designs.findViewById(R.id.tv_next_step));
        assertEquals("还没有选择教学设计", ShadowToast.getTextOfLatestToast());

        JobSendResourceChooseResourceActivity resources = open(JobSendResourceChooseResourceActivity.class,
                new Intent().putExtra("designId", "DS08"));
        tap(resources.findViewById(R.id.tv_next_step));
        assertEquals("你还没选择资源", ShadowToast.getTextOfLatestToast());

        Common.sdResourceId = "SR08";
        JobChooseAndSendResourceActivity send = open(JobChooseAndSendResourceActivity.class, new Intent());
        tap(classPage(send).findViewById(R.id.tv_send));
        assertEquals("还没有选择学生", ShadowToast.getTextOfLatestToast());
        // A failed check leaves the send screen open.
        assertFalse(send.isFinishing());
        for (Activity step : new Activity[]{courses, designs, resources}) {
            // getNextStartedActivity is null for every step, so no check let the wizard move on.
            assertNull(shadowOf(step).getNextStartedActivity());
        }
    }

    // ---- what the jobs rest on ----

    /** The names and the week lines of the design step's rows. */
    private static List<List<String>> designs(Activity screen) {
        // Rows alternate between name and week line, so even indexes go to column 0 and odd ones
        // to column 1: five texts put names at 0, 2 and 4 and week lines at 1 and 3.
        List<String> shown = rows(screen);
        List<List<String>> columns = Arrays.asList(new ArrayList<>(), new ArrayList<>());
        for (int i = 0; i < shown.size(); i++) {
            columns.get(i % 2).add(shown.get(i));
        }
        return columns;
    }

    @Test
    public void termAndWeekPickersNarrowTheCoursesAndDesigns() throws Exception {
        // The design step reads its course from Common, so C01 is set before opening.
        Common.currentCourseId = "C01";
        JobSendResourceChooseDesignActivity designs = open(JobSendResourceChooseDesignActivity.class, new Intent());
        List<String> ofThreeWeeks = Arrays.asList("函数与极限（一）", "数列的极限", "无穷小与无穷大");
        assertTrue(designs(designs).get(0).containsAll(ofThreeWeeks));
        tap(designs.findViewById(R.id.rl_choose_term));
        // Week 5 keeps one of the three designs and drops another, and every remaining week line
        // starts with the picked week.
        pick(designs, 5);
        assertEquals("当前选择 : 第5周", text(designs, R.id.tv_class_date));
        assertTrue(designs(designs).get(0).contains("无穷小与无穷大"));
        assertFalse(designs(designs).get(0).contains("数列的极限"));
        for (String week : designs(designs).get(1)) {
            assertTrue(week, week.startsWith("第5周 | "));
        }
        tap(designs.findViewById(R.id.rl_choose_term));
        // Option 0 brings back all three designs.
        pick(designs, 0);
        assertEquals("当前选择 : 全部", text(designs, R.id.tv_class_date));
        assertTrue(designs(designs).get(0).containsAll(ofThreeWeeks));

        JobSendResourceChooseCourseActivity courses = open(JobSendResourceChooseCourseActivity.class, new Intent());
        tap(courses.findViewById(R.id.rl_choose_term));
        // Unlike the design step, the course step waits for replies after opening its term picker
        // and before turning it.
        awaitReplies();
        pick(courses, 2);
        assertEquals("2025-2026学年第一学期", text(courses, R.id.tv_class_date));
        // The chosen term has no courses, so the list is empty and the empty-state view is
        // visible.
        assertTrue(rows(courses).isEmpty());
        assertEquals(View.VISIBLE, courses.findViewById(R.id.ll_no_data_bg).getVisibility());
    }

    /** The marks of the send page's class, admin classes and students, in that order: true where ticked. */
    private static List<Boolean> ticks(View classes) {
        // The shownTexts result is not used. The left list is walked before the right, each depth
        // first, so the marks run: class, first admin class, its students, second admin class, its
        // students.
        shownTexts(classes);
        List<Boolean> marks = new ArrayList<>();
        for (int list : new int[]{R.id.leftRecyclerview, R.id.rightRecyclerview}) {
            collectTicks(classes.findViewById(list), marks);
        }
        return marks;
    }

    private static void collectTicks(View view, List<Boolean> marks) {
        // Only views with these two ids that have a background add an entry; a mark counts as
        // ticked when the background was created from R.mipmap.yuan_lan.
        if ((view.getId() == R.id.iv_class_select_all || view.getId() == R.id.iv_student_select) && view.getBackground() != null) {
            marks.add(shadowOf(view.getBackground()).getCreatedFromResId() == R.mipmap.yuan_lan);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTicks(((ViewGroup) view).getChildAt(i), marks);
            }
        }
    }

    @Test
    public void ticksAtThreeLevelsCountTheStudentsToSend() throws Exception {
        // Course C01 with resource SR01 gives one class holding two admin classes of three and two
        // students, eight marks in all.
        Common.currentCourseId = "C01";
        Common.sdResourceId = "SR01";
        JobChooseAndSendResourceActivity send = open(JobChooseAndSendResourceActivity.class, new Intent());
        View classes = classPage(send);
        TextView button = classes.findViewById(R.id.tv_send);
        assertEquals(Arrays.asList("计算机2401班", " /3人", "张伟", "S01", "刘洋", "S02", "陈静", "S03", "计算机2402班", " /2人",
                "杨帆", "S04", "赵敏", "S05"), shownTexts(classes.findViewById(R.id.rightRecyclerview)));

        View secondOrg = ((View) shownText(classes, "计算机2402班").getParent());
        // Ticking the second admin class selects its 2 students; ticking the first one's three
        // students one by one brings 5, and then every mark, class marks included, is ticked.
        tap(secondOrg.findViewById(R.id.iv_class_select_all));
        assertEquals("发送(2)", button.getText().toString());
        for (String student : new String[]{"张伟", "刘洋", "陈静"}) {
            tap((View) shownText(classes, student).getParent());
        }
        assertEquals("发送(5)", button.getText().toString());
        assertEquals(Arrays.asList(true, true, true, true, true, true, true, true), ticks(classes));
        // Unticking one student gives 4 and clears that student's mark, its admin class's mark and
        // the class's mark, which is why the list reads false, false, true, false and then four
        // trues.
        tap((View) shownText(classes, "刘洋").getParent());
        assertEquals("发送(4)", button.getText().toString());
        assertEquals(Arrays.asList(false, false, true, false, true, true, true, true), ticks(classes));

        // The class mark toggles: from partly ticked a tap selects all 5, and a second tap clears
        // all to 0.
        tap(classes.findViewById(R.id.leftRecyclerview).findViewById(R.id.iv_class_select_all));
        assertEquals("发送(5)", button.getText().toString());
        tap(classes.findViewById(R.id.leftRecyclerview).findViewById(R.id.iv_class_select_all));
        assertEquals("发送(0)", button.getText().toString());
        // The bottom select-all ticks all five students again, along with every class and
        // admin-class mark.
        tap(classes.findViewById(R.id.iv_bottom_select_all));
        assertEquals("发送(5)", button.getText().toString());
        assertEquals(Arrays.asList(true, true, true, true, true, true, true, true), ticks(classes));
    }
}
