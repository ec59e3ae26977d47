/*
 * Tests the workbench's correction screen, CourseTasksCorrectActivity, in the three ways its tiles
 * open it: with a taskType title and a whichTab start page. The tests then read the flattened
 * texts of each page's recycler and of the drawer's term, course and class lists. Rows are found
 * by their send time, and the buttons inside a row are tapped. A tap that starts a screen is
 * checked through next(screen, X.class), and a tap that changes data is followed by awaitReplies
 * before asserting. Ids that are not passed as extras are read from Common fields.
 */
package com.evtatra.mobileteacher.workbench.wb6_correct;

import static com.evtatra.mobileteacher.StandInSchool.awaitReplies;
import static com.evtatra.mobileteacher.StandInSchool.next;
import static com.evtatra.mobileteacher.StandInSchool.open;
import static com.evtatra.mobileteacher.StandInSchool.page;
import static com.evtatra.mobileteacher.StandInSchool.rowOf;
import static com.evtatra.mobileteacher.StandInSchool.shownDialog;
import static com.evtatra.mobileteacher.StandInSchool.shownText;
import static com.evtatra.mobileteacher.StandInSchool.shownTexts;
import static com.evtatra.mobileteacher.StandInSchool.tab;
import static com.evtatra.mobileteacher.StandInSchool.tabs;
import static com.evtatra.mobileteacher.StandInSchool.tap;
import static com.evtatra.mobileteacher.StandInSchool.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.StandInSchool;
import com.evtatra.mobileteacher.onclass.oc5_resource.fragment.SendResourceFragment;
import com.evtatra.mobileteacher.onclass.oc6_interaction.activity.ChatActivity;
import com.evtatra.mobileteacher.onclass.oc6_interaction.activity.CheckPersonalInteractionActivity;
import com.evtatra.mobileteacher.onclass.oc6_interaction.activity.InteractionDetailActivity;
import com.evtatra.mobileteacher.onclass.oc7_homework.activity.CheckPersonalHomeworkActivity;
import com.evtatra.mobileteacher.onclass.oc7_homework.activity.HomeworkDetailActivity;
import com.evtatra.mobileteacher.workbench.wb6_correct.fragment.SendInteractionNewFragment;
import com.evtatra.mobileteacher.workbench.wb6_correct.fragment.WorkUnCorrectHomeworkFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The workbench's task correction against the stand-in's seed. Interactions with answers to mark:
 * IS61 (数据类型小测 to TC02, stopped here), IS62 (判断：可导与连续 to TC01, ended here), IS63 (the
 * 答疑 极限存在性答疑 to TC01); IS01 (no answer handed in) and IS02 (all scored) are not among them.
 * Homework with submissions to mark: HP61 (ended here) and HP62 (stopped here) to TC01; HP02 (all
 * marked) and HP04 (nothing handed in) are not among them.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskCorrectionTest {

    /**
     * Runs before each test, so every screen here opens after a teacher login.
     */
    @Before
    public void logIn() throws Exception {
        StandInSchool.logInAsTeacher();
    }

    /**
     * Runs after each test and closes the screens that test opened.
     */
    @After
    public void closeScreens() {
        StandInSchool.closeScreens();
    }

    // ---- helpers ----

    /** The correction screen as the workbench's tile of this tab opens it. */
    private static CourseTasksCorrectActivity correction(String taskType, int whichTab) throws Exception {
        // The tests show the two extras at work: taskType becomes the text of
        // tv_course_task_title, and whichTab is the ViewPager's first page (0 resources, 1
        // interactions, 2 homework).
        return open(CourseTasksCorrectActivity.class, new Intent().putExtra("taskType", taskType).putExtra("whichTab", whichTab));
    }

    /**
     * Returns the texts of every shown row as one flat list, so a membership check cannot tell
     * which row a text came from.
     */
    private static List<String> rows(Fragment page) {
        return shownTexts(page.getView().findViewById(R.id.recyclerview));
    }

    /** The texts of the page's row that shows this text (a date of one sending). */
    private static List<String> row(Fragment page, String text) {
        // Finds the one row that holds the text and returns only that row's texts, in order, so a
        // test can assert which buttons come before the labels.
        return shownTexts(rowOf(page.getView().findViewById(R.id.recyclerview), text));
    }

    /** The shown texts of a list of the drawer. */
    private static List<String> drawer(CourseTasksCorrectActivity screen, int list) {
        // list is the view id of one of the drawer's RecyclerViews: termRecyclerView,
        // courseRecyclerView or classRecyclerView.
        return shownTexts(screen.findViewById(list));
    }

    /** The mark of each row of a list of the drawer. */
    private static List<Integer> marks(CourseTasksCorrectActivity screen, int list, int mark) {
        RecyclerView rows = screen.findViewById(list);
        shownTexts(rows);
        List<Integer> marks = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Compares each row's mark by the resource id its background drawable was created
            // from, read through Robolectric's shadow; the drawer test expects R.mipmap.yuan_lan
            // on the picked row and yuan_white on the others.
            marks.add(shadowOf(rows.getChildAt(i).findViewById(mark).getBackground()).getCreatedFromResId());
        }
        return marks;
    }

    /**
     * Waits after the tap because picking a row can reload the lists below it; for example,
     * picking a course refills classRecyclerView with that course's classes only.
     */
    private static void pick(CourseTasksCorrectActivity screen, int list, String name) throws Exception {
        tap(rowOf(screen.findViewById(list), name));
        awaitReplies();
    }

    /**
     * btn_confirm applies the drawer's pick to the pages, and awaitReplies lets the lists reload
     * before rows() reads them.
     */
    private static void confirm(CourseTasksCorrectActivity screen) throws Exception {
        tap(screen.findViewById(R.id.btn_confirm));
        awaitReplies();
    }

    // ---- the three tiles ----

    @Test
    public void resourceTileOpensTheSentResources() throws Exception {
        CourseTasksCorrectActivity screen = correction("资源批改", 0);
        assertEquals("资源批改", text(screen, R.id.tv_course_task_title));
        assertEquals(Arrays.asList("资源", "互动", "作业"), tabs(screen));
        SendResourceFragment resources = page(screen, SendResourceFragment.class);
        // The resource sent at this time must show its name in the same row.
        assertTrue(row(resources, "2026-12-14 08:10:00").contains("函数的概念 讲解音频"));
        // The terms must appear in exactly this order, with the 2026-2027 term first.
        assertEquals(Arrays.asList("2026-2027学年第一学期", "2025-2026学年第二学期", "2025-2026学年第一学期"),
                drawer(screen, R.id.termRecyclerView));
        List<String> courses = drawer(screen, R.id.courseRecyclerView);
        // Checks only entries 0 and 3 of the flattened course texts, which pins these two courses
        // without asserting the texts between them.
        assertEquals(Arrays.asList("高等数学", "C语言程序设计"), Arrays.asList(courses.get(0), courses.get(3)));
        // Loading the screen stores the current term's id in Common; the drawer test shows that
        // the first listed term is marked as picked.
        assertEquals("TERM-2026-1", Common.currentCourseTasksCorrectTermId);


        // Switching to page 1 changes the title, so the title follows the shown page and not only
        // the taskType extra.
        tab(screen, 1, SendInteractionNewFragment.class);
        assertEquals("互动批改", text(screen, R.id.tv_course_task_title));
    }

    @Test
    public void interactionTileListsInteractionsWithAnswersToMark() throws Exception {
        CourseTasksCorrectActivity screen = correction("互动批改", 1);
        assertEquals("互动批改", text(screen, R.id.tv_course_task_title));
        // whichTab 1 must leave the ViewPager on the interactions page.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.viewpager)).getCurrentItem());
        SendInteractionNewFragment interactions = page(screen, SendInteractionNewFragment.class);
        // This is IS63's row: the 查看, 结束 and 停用 buttons come first, then the [答疑讨论] tag, the name
        // and the send time.
        assertEquals(Arrays.asList("查看", "结束", "停用", "[答疑讨论]", "极限存在性答疑", "2026-12-16 10:20:00"),
                row(interactions, "2026-12-16 10:20:00"));
        // IS62 is an exercise, so its row carries the [习题] tag.
        assertTrue(row(interactions, "2026-12-16 10:10:00").containsAll(Arrays.asList("[习题]", "判断：可导与连续")));
        List<String> shown = rows(interactions);
        // Names of interactions with nothing left to mark must not be listed.
        assertFalse(shown.contains("常量与变量答疑"));
        assertFalse(shown.contains("头脑风暴：生活中的数据"));

        // Tapping the row body, not a button, opens the interaction's detail, which is keyed only
        // by the interaction id.
        tap(rowOf(interactions.getView(), "2026-12-16 10:10:00"));
        assertEquals("IA05", next(screen, InteractionDetailActivity.class).getStringExtra("interactionId"));
        // 查看 on a 答疑 row opens ChatActivity with type "unfinish" and both the interaction id and
        // the sending id as extras.
        tap(shownText(rowOf(interactions.getView(), "2026-12-16 10:20:00"), "查看"));
        Intent chat = next(screen, ChatActivity.class);
        assertEquals(Arrays.asList("unfinish", "IA61", "IS63"), Arrays.asList(chat.getStringExtra("type"),
                chat.getStringExtra("interactionId"), chat.getStringExtra("interactionSendId")));
        // 查看 on an exercise row opens CheckPersonalInteractionActivity instead. The sending id
        // goes through Common.currentInteractionSendId, while the type id "1", the name, the send
        // time and the interaction id go as extras.
        tap(shownText(rowOf(interactions.getView(), "2026-12-15 14:10:00"), "查看"));
        Intent answers = next(screen, CheckPersonalInteractionActivity.class);
        assertEquals(Arrays.asList("IS61", "1", "数据类型小测", "2026-12-15 14:10:00", "IA06"),
                Arrays.asList(Common.currentInteractionSendId, answers.getStringExtra("interactionTypeId"),
                        answers.getStringExtra("interactionName"), answers.getStringExtra("sendTime"),
                        answers.getStringExtra("interactionId")));
        // A long press on the name opens a dialog that shows the full name in tv_message_message.
        shownText(interactions.getView(), "极限存在性答疑").performLongClick();
        assertEquals("极限存在性答疑", ((TextView) shownDialog(screen).findViewById(R.id.tv_message_message)).getText().toString());
    }

    @Test
    public void homeworkTileListsHomeworkWithSubmissionsToMark() throws Exception {
        CourseTasksCorrectActivity screen = correction("作业批改", 2);
        assertEquals("作业批改", text(screen, R.id.tv_course_task_title));
        WorkUnCorrectHomeworkFragment homework = page(screen, WorkUnCorrectHomeworkFragment.class);
        // HP62's row, sent at 10:25, shows the homework name 导数练习.
        assertTrue(row(homework, "2026-12-16 10:25:00").contains("导数练习"));
        List<String> shown = rows(homework);
        // Only sendings with submissions to mark are listed: HP61 at 10:15 appears, and the two
        // other send times must not.
        assertTrue(shown.contains("2026-12-16 10:15:00"));
        assertFalse(shown.contains("2026-12-14 08:10:00"));
        assertFalse(shown.contains("2026-12-07 08:10:00"));

        // Tapping the row body opens the homework detail, keyed by homeWorkId.
        tap(rowOf(homework.getView(), "2026-12-16 10:25:00"));
        assertEquals("HW02", next(screen, HomeworkDetailActivity.class).getStringExtra("homeWorkId"));
        // 查看 opens CheckPersonalHomeworkActivity. The progress id goes through
        // Common.currentHomeworkProgressId, and the homework id, name, send time and class name go
        // as extras.
        tap(shownText(rowOf(homework.getView(), "2026-12-16 10:15:00"), "查看"));
        Intent students = next(screen, CheckPersonalHomeworkActivity.class);
        assertEquals(Arrays.asList("HP61", "HW01", "第一章 函数与极限 课后作业", "2026-12-16 10:15:00", "高等数学(1)班"),
                Arrays.asList(Common.currentHomeworkProgressId, students.getStringExtra("homeWorkId"),
                        students.getStringExtra("homeworkName"), students.getStringExtra("homeworkSendTime"),
                        students.getStringExtra("className")));
    }

    // ---- ending and stopping, the type chips, the drawer ----

    @Test
    public void endsAndStopsInteractionsAndHomework() throws Exception {
        CourseTasksCorrectActivity screen = correction("互动批改", 1);
        SendInteractionNewFragment interactions = page(screen, SendInteractionNewFragment.class);
        // After ending IS62 the row starts with 查看, 停用 and then the tag, so an ended sending loses
        // its 结束 button.
        tap(shownText(rowOf(interactions.getView(), "2026-12-16 10:10:00"), "结束"));
        awaitReplies();
        // The toast is read only after awaitReplies, because it follows the reply to the tap.
        assertEquals("结束成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("查看", "停用", "[习题]"), row(interactions, "2026-12-16 10:10:00").subList(0, 3));
        // After stopping IS61 only 查看 comes before the tag, so a stopped sending offers neither 结束
        // nor 停用.
        tap(shownText(rowOf(interactions.getView(), "2026-12-15 14:10:00"), "停用"));
        awaitReplies();
        assertEquals("停用成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("查看", "[习题]"), row(interactions, "2026-12-15 14:10:00").subList(0, 2));

        // Homework follows the same rules: ended HP61 keeps 查看 and 停用, and stopped HP62 keeps only
        // 查看 before its name.
        WorkUnCorrectHomeworkFragment homework = tab(screen, 2, WorkUnCorrectHomeworkFragment.class);
        tap(shownText(rowOf(homework.getView(), "2026-12-16 10:15:00"), "结束"));
        awaitReplies();
        assertEquals("结束成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("查看", "停用"), row(homework, "2026-12-16 10:15:00").subList(0, 2));
        tap(shownText(rowOf(homework.getView(), "2026-12-16 10:25:00"), "停用"));
        awaitReplies();
        assertEquals("停用成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("查看", "导数练习"), row(homework, "2026-12-16 10:25:00").subList(0, 2));
    }

    @Test
    public void typeChipsNarrowTheInteractions() throws Exception {
        CourseTasksCorrectActivity screen = correction("互动批改", 1);
        SendInteractionNewFragment interactions = page(screen, SendInteractionNewFragment.class);
        // The tv_interaction_answer_question chip keeps the 答疑 sending and drops every [习题] row.
        tap(interactions.getView().findViewById(R.id.tv_interaction_answer_question));
        awaitReplies();
        List<String> shown = rows(interactions);
        assertTrue(shown.contains("极限存在性答疑"));
        assertFalse(shown.contains("判断：可导与连续"));
        assertFalse(shown.contains("[习题]"));
        // The tv_interaction_discuss chip shows the two exercise sendings and no [答疑讨论] row.
        tap(interactions.getView().findViewById(R.id.tv_interaction_discuss));
        awaitReplies();
        shown = rows(interactions);
        assertTrue(shown.containsAll(Arrays.asList("判断：可导与连续", "数据类型小测")));
        assertFalse(shown.contains("[答疑讨论]"));
        // tv_interacton_all brings all three sendings back.
        tap(interactions.getView().findViewById(R.id.tv_interacton_all));
        awaitReplies();
        assertTrue(rows(interactions).containsAll(Arrays.asList("判断：可导与连续", "数据类型小测", "极限存在性答疑")));
    }

    @Test
    public void drawerNarrowsTheListsToTheTermCourseAndClassPicked() throws Exception {
        CourseTasksCorrectActivity screen = correction("资源批改", 0);
        // On opening, the first term is marked picked and the other two are not.
        assertEquals(Arrays.asList(R.mipmap.yuan_lan, R.mipmap.yuan_white, R.mipmap.yuan_white),
                marks(screen, R.id.termRecyclerView, R.id.iv_choose));
        // Picking C语言程序设计 moves the course mark to the second row and leaves a single class in the
        // class list.
        pick(screen, R.id.courseRecyclerView, "C语言程序设计");
        assertEquals(Arrays.asList(R.mipmap.yuan_white, R.mipmap.yuan_lan), marks(screen, R.id.courseRecyclerView, R.id.iv_choose_course));
        assertEquals(Arrays.asList("C语言(1)班"), drawer(screen, R.id.classRecyclerView));
        pick(screen, R.id.classRecyclerView, "C语言(1)班");
        assertEquals(Arrays.asList(R.mipmap.yuan_lan), marks(screen, R.id.classRecyclerView, R.id.iv_choose));
        // Confirming C语言(1)班 narrows every page. The 12-14 resource and HP61 disappear, and of the
        // interactions only the one sent to TC02 stays.
        confirm(screen);
        assertFalse(rows(page(screen, SendResourceFragment.class)).contains("2026-12-14 08:10:00"));
        // The other pages are read after switching tabs and already reflect the confirmed pick.
        WorkUnCorrectHomeworkFragment homework = tab(screen, 2, WorkUnCorrectHomeworkFragment.class);
        assertFalse(rows(homework).contains("2026-12-16 10:15:00"));
        SendInteractionNewFragment interactions = tab(screen, 1, SendInteractionNewFragment.class);
        List<String> shown = rows(interactions);
        assertTrue(shown.contains("数据类型小测"));
        assertFalse(shown.contains("判断：可导与连续"));
        assertFalse(shown.contains("极限存在性答疑"));

        // Picking 高等数学 lists only 高等数学(1)班. Confirming without tapping that class still narrows
        // the lists to the course: IS62, IS63 and both homework sendings return, and IS61 goes.
        pick(screen, R.id.courseRecyclerView, "高等数学");
        assertEquals(Arrays.asList("高等数学(1)班"), drawer(screen, R.id.classRecyclerView));
        confirm(screen);
        shown = rows(interactions);
        assertTrue(shown.containsAll(Arrays.asList("判断：可导与连续", "极限存在性答疑")));
        assertFalse(shown.contains("数据类型小测"));
        assertTrue(rows(homework).containsAll(Arrays.asList("2026-12-16 10:15:00", "2026-12-16 10:25:00")));

        // Picking an earlier term leaves the course and class lists with no rows, and confirming
        // it hides this term's sendings.
        pick(screen, R.id.termRecyclerView, "2025-2026学年第二学期");
        assertEquals(Arrays.asList(R.mipmap.yuan_white, R.mipmap.yuan_lan, R.mipmap.yuan_white),
                marks(screen, R.id.termRecyclerView, R.id.iv_choose));
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.courseRecyclerView)).getChildCount());
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.classRecyclerView)).getChildCount());
        confirm(screen);
        assertFalse(rows(interactions).contains("极限存在性答疑"));
        assertFalse(rows(homework).contains("2026-12-16 10:25:00"));

        // tv_reset is tapped without awaitReplies and unmarks every term; the following confirm
        // shows every sending again.
        tap(screen.findViewById(R.id.tv_reset));
        assertEquals(Arrays.asList(R.mipmap.yuan_white, R.mipmap.yuan_white, R.mipmap.yuan_white),
                marks(screen, R.id.termRecyclerView, R.id.iv_choose));
        confirm(screen);
        assertTrue(rows(interactions).containsAll(Arrays.asList("判断：可导与连续", "数据类型小测", "极限存在性答疑")));
        assertTrue(rows(homework).contains("2026-12-16 10:25:00"));
    }
}
