/*
 * Robolectric tests that walk the resource screens of a class session. Each test first puts the
 * session into shared state: the bean from inLesson plus statics on Common. It then opens
 * ResourceListActivity with an empty Intent and moves between tabs with tab or page. Taps start a
 * child screen; next takes the Intent that screen was started with, and open launches it.
 * awaitReplies is called before any toast or refreshed list is checked. Ids picked on one screen
 * reach the next through Common statics, and the list checks read fragment references fetched
 * before the action that changed them.
 */
package com.evtatra.mobileteacher.onclass.oc5_resource;

import static com.evtatra.mobileteacher.StandInSchool.awaitReplies;
import static com.evtatra.mobileteacher.StandInSchool.inLesson;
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
import static com.evtatra.mobileteacher.StandInSchool.touchStars;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.StandInSchool;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.bean.CourseListBean;
import com.evtatra.mobileteacher.onclass.oc5_resource.activity.CheckMarkActivity;
import com.evtatra.mobileteacher.onclass.oc5_resource.activity.CheckNoScorePersonalLeaveMessageActivity;
import com.evtatra.mobileteacher.onclass.oc5_resource.activity.CheckPersonalLeaveMessageActivity;
import com.evtatra.mobileteacher.onclass.oc5_resource.activity.ChooseStudentAndSendResourceActivity;
import com.evtatra.mobileteacher.onclass.oc5_resource.activity.GiveMarkActivity;
import com.evtatra.mobileteacher.onclass.oc5_resource.activity.ResourceDetailActivity;
import com.evtatra.mobileteacher.onclass.oc5_resource.activity.ResourceLibraryActivity;
import com.evtatra.mobileteacher.onclass.oc5_resource.activity.ResourceListActivity;
import com.evtatra.mobileteacher.onclass.oc5_resource.fragment.AlreadyScorePersonalResourceFragment;
import com.evtatra.mobileteacher.onclass.oc5_resource.fragment.ChooseClassSendResourceFragment;
import com.evtatra.mobileteacher.onclass.oc5_resource.fragment.EndResourceFragment;
import com.evtatra.mobileteacher.onclass.oc5_resource.fragment.NoScorePersonalResourceFragment;
import com.evtatra.mobileteacher.onclass.oc5_resource.fragment.SendResourceFragment;
import com.evtatra.mobileteacher.onclass.oc5_resource.fragment.StopResourceFragment;
import com.evtatra.mobileteacher.onclass.oc5_resource.fragment.UnLeaveMessagePersonalFragment;
import com.evtatra.mobileteacher.onclass.oc5_resource.fragment.UnSendResourceFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The resources in class against the stand-in's seed, in lessons of TC01: design DS01's resources and
 * their sendings RP01 (feedback read only), RP02 (a feedback scored here), RP04 and RP05 (ended and
 * stopped here); DS02, empty, gains a resource here; DS04's SR06 is sent here.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesInClassTest {

    /**
     * Runs before each test, so every test opens its screens only after this teacher login.
     */
    @Before
    public void logIn() throws Exception {
        StandInSchool.logInAsTeacher();
    }

    /**
     * JUnit runs this after every test, including failing ones, so screens a test opened do not
     * stay open into the next test.
     */
    @After
    public void closeScreens() {
        StandInSchool.closeScreens();
    }

    // ---- helpers ----

    /** The course session's state as the class list keeps it for the session screen (a TC01 lesson of C01). */
    private static void inSession(String courseTimeId, String designId, String sdPlanId) {
        // Everything set here is static or shared: the bean inLesson returns, then
        // Common.currentCourseBandSdPlanId. A later call therefore overwrites an earlier one, as
        // the checks test does when it moves from DS02 to DS04 in the same test.
        CourseListBean session = inLesson(courseTimeId, "TC01", "C01", designId);
        session.setClassName("高等数学(1)班");
        session.setCount(5);
        Common.currentCourseBandSdPlanId = sdPlanId;
    }

    /** The session screen's resource list of the lesson in this design. */
    private ResourceListActivity resources(String courseTimeId, String designId, String sdPlanId) throws Exception {
        // The list screen gets an empty Intent, so what it shows depends only on the session state
        // set on the line above; calling open first would bypass that setup.
        inSession(courseTimeId, designId, sdPlanId);
        return open(ResourceListActivity.class, new Intent());
    }

    /**
     * Flattens all shown texts of the page's list in display order, across rows. For example, two
     * unsent rows give six strings: button label, name and time for each row.
     */
    private static List<String> rows(Fragment page) {
        return shownTexts(page.getView().findViewById(R.id.recyclerview));
    }

    /** The text of this view in each row of the page's list. */
    private static List<String> column(Fragment page, int id) {
        // The list returned by shownTexts is thrown away; the call is made for its effect on the
        // RecyclerView before its children are counted. names and picked do the same.
        RecyclerView list = page.getView().findViewById(R.id.recyclerview);
        shownTexts(list);
        List<String> texts = new ArrayList<>();
        // Reads attached child views by index, so the result follows the order of the rows on
        // screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row must contain a TextView with this id; a row without one makes findViewById
            // return null and the getText call throw.
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The feedback screen as a row's 查看留言 of this tab of the lesson's list opens it. */
    private CheckPersonalLeaveMessageActivity feedback(ResourceListActivity list, int index,
            Class<? extends Fragment> type, String rowText, int button) throws Exception {
        // Switching to the tab first gives the fragment its view. The row is then found by any
        // text it shows, and only the given button inside that row is tapped, not the row itself.
        tap(rowOf(tab(list, index, type).getView(), rowText).findViewById(button));
        // The feedback screen is opened with the exact Intent the list started, so any extras the
        // app put on it carry through.
        return open(CheckPersonalLeaveMessageActivity.class, next(list, CheckPersonalLeaveMessageActivity.class));
    }

    // ---- job 1: the lesson's resources by state ----

    @Test
    public void lessonResourcesByStateEndAndStop() throws Exception {
        // The lesson of DS01 whose sendings are ended and stopped later in this test.
        ResourceListActivity list = resources("TC01-20261214-1", "DS01", "PL01");
        UnSendResourceFragment unsent = page(list, UnSendResourceFragment.class);
        // Two unsent resources, each flattened to 发送, its name and its time.
        assertEquals(Arrays.asList("发送", "函数的概念 讲解音频", "2026-09-01 10:10:00", "发送", "函数的性质 微课视频", "2026-09-01 10:12:00"),
                rows(unsent));
        // Tapping the row body rather than its 发送 button starts the detail screen and stores the
        // row's resource id. Here the second row gives RS02.
        tap(rowOf(unsent.getView(), "函数的性质 微课视频"));
        next(list, ResourceDetailActivity.class);
        assertEquals("RS02", Common.resourceId);

        SendResourceFragment sent = tab(list, 1, SendResourceFragment.class);
        // column2 interleaves name and date. There are three sendings, and two of them share a
        // name, which is why the dates identify the rows below.
        assertEquals(Arrays.asList("函数的概念 讲解音频", "2026-12-14 09:00:00", "函数的概念 讲解音频", "2026-12-14 08:10:00",
                "数列的极限 讲义", "2026-11-30 08:15:00"), column2(sent));
        // The row is found by its date, because looking it up by name would be ambiguous between
        // the first two rows.
        tap(rowOf(sent.getView(), "2026-12-14 09:00:00").findViewById(R.id.tv_resource_end));
        // The end request is answered asynchronously, so the toast only exists after awaitReplies.
        awaitReplies();
        assertEquals("结束成功", ShadowToast.getTextOfLatestToast());
        tap(rowOf(sent.getView(), "2026-11-30 08:15:00").findViewById(R.id.tv_resource_stop));
        awaitReplies();
        assertEquals("停用成功", ShadowToast.getTextOfLatestToast());
        // Ending one sending and stopping another leaves 3 − 2 = 1 row on the sent tab: the middle
        // one.
        assertEquals(Arrays.asList("函数的概念 讲解音频", "2026-12-14 08:10:00"), column2(sent));

        EndResourceFragment ended = tab(list, 2, EndResourceFragment.class);
        // The ended tab lists the sending just ended plus one that was ended earlier, in that
        // order.
        assertEquals(Arrays.asList("函数的概念 讲解音频", "数列的极限 讲义"), column(ended, R.id.tv_teachplan_name));
        // Index 1 is the older ended sending, the one the scoring test later opens from this tab.
        assertEquals("2026-12-07 08:40:00", column(ended, R.id.tv_create_resource_date).get(1));

        StopResourceFragment stopped = tab(list, 3, StopResourceFragment.class);
        // The stopped tab reuses the homework view ids for its name and date; the sending stopped
        // here is listed first.
        assertEquals(Arrays.asList("数列的极限 讲义", "函数的概念 讲解音频"), column(stopped, R.id.tv_homework_name));
        assertEquals("2026-12-09 11:00:00", column(stopped, R.id.tv_create_homework_date).get(1));
        // A long click on the name shows a message dialog holding the full resource name.
        rowOf(stopped.getView(), "2026-12-09 11:00:00").findViewById(R.id.tv_homework_name).performLongClick();
        assertEquals("函数的概念 讲解音频", ((TextView) shownDialog(list).findViewById(R.id.tv_message_message)).getText().toString());
    }

    /** Name and date of each row of the sent tab. */
    private static List<String> column2(Fragment page) {
        // The list is read twice, once per column. If the two reads saw different rows, names and
        // dates would pair wrongly, or dates.get would throw when it is shorter.
        List<String> names = column(page, R.id.tv_teachplan_name);
        List<String> dates = column(page, R.id.tv_create_resource_date);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            rows.add(names.get(i));
            rows.add(dates.get(i));
        }
        return rows;
    }

    // ---- job 2: adding a resource from the knowledge tree ----

    @Test
    public void addsAResourceOfAKnowledgePointToTheLesson() throws Exception {
        // DS02 starts with no resources, so both the sent and unsent tabs show their empty states.
        ResourceListActivity list = resources("TC01-20261214-2", "DS02", "PL01");
        SendResourceFragment sent = tab(list, 1, SendResourceFragment.class);
        // The empty sent tab shows a prompt, a +资源 link and a 待发送 link.
        assertEquals(Arrays.asList("您还没有已发送的资源哦", "+资源", "待发送"), shownTexts(sent.getView()));
        tap(shownText(sent.getView(), "待发送"));
        // The 待发送 link on the empty sent tab moves the pager back to item 0, the unsent tab.
        assertEquals(0, ((ViewPager) list.findViewById(R.id.viewpager)).getCurrentItem());
        UnSendResourceFragment unsent = page(list, UnSendResourceFragment.class);
        // These texts match the layout exactly, including the trailing space after each link
        // label.
        assertEquals(Arrays.asList("您当前没有待发送的资源", "教学设计 ", "+资源 "), shownTexts(unsent.getView()));
        tap(shownText(unsent.getView(), "+资源 "));
        ResourceLibraryActivity library = open(ResourceLibraryActivity.class, next(list, ResourceLibraryActivity.class));
        RecyclerView offered = library.findViewById(R.id.recyclerview);
        // Before any knowledge point is chosen, the library offers all four resources.
        assertEquals(Arrays.asList("函数的概念 讲解音频", "函数的性质 微课视频", "数列的极限 讲义", "导数的几何意义 示意图"),
                names(offered));

        RecyclerView tree = library.findViewById(R.id.knowledgePointRecyclerView);
        // The checkbox is reached through the parent of the node's title, so the title and
        // cb_tree_node must share a parent in a tree row.
        tap(((View) shownText(tree, "第二章 导数与微分").getParent()).findViewById(R.id.cb_tree_node));
        tap(library.findViewById(R.id.btn_confirm));
        awaitReplies();
        // Confirming the chapter filters the list down to the one resource attached to it.
        assertEquals(Arrays.asList("导数的几何意义 示意图"), names(offered));
        // In the library the row button reads 添加, where the unsent tab shows 发送 for its rows.
        assertEquals("添加", text(library, R.id.tv_send));
        tap(rowOf(offered, "导数的几何意义 示意图").findViewById(R.id.tv_send));
        awaitReplies();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // A successful add finishes the library screen.
        assertTrue(library.isFinishing());
        // The unsent fragment fetched before the library opened now lists the added resource, so
        // the list was refreshed in place.
        assertEquals(Arrays.asList("导数的几何意义 示意图"), column(unsent, R.id.tv_teachplan_name));
    }

    @Test
    public void addingAResourceTheDesignHasKeepsTheLibraryList() throws Exception {
        // The library is opened directly, without the list screen, once the session state is in
        // place.
        inSession("TC01-20261214-1", "DS01", "PL01");
        ResourceLibraryActivity library = open(ResourceLibraryActivity.class, new Intent());
        RecyclerView offered = library.findViewById(R.id.recyclerview);
        tap(rowOf(offered, "函数的概念 讲解音频").findViewById(R.id.tv_send));
        awaitReplies();
        // DS01 already holds this resource, so the add is refused with a toast.
        assertEquals("该资源已在教学设计中", ShadowToast.getTextOfLatestToast());
        // After the refusal, the library still offers all four resources and the screen stays
        // open.
        assertEquals(Arrays.asList("函数的概念 讲解音频", "函数的性质 微课视频", "数列的极限 讲义", "导数的几何意义 示意图"),
                names(offered));
    }

    /**
     * Same reading as column, but on a RecyclerView directly and always on tv_teachplan_name.
     */
    private static List<String> names(RecyclerView list) {
        shownTexts(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_teachplan_name)).getText().toString());
        }
        return names;
    }

    // ---- job 3: sending a resource to students ----

    /** The send screen as the 待发送 tab's 发送 opens it for the row showing this name. */
    private ChooseStudentAndSendResourceActivity sendScreen(ResourceListActivity list, String name) throws Exception {
        // Taps only the tv_send button of the row found by name on the unsent page, then opens
        // whatever screen that tap started.
        tap(rowOf(page(list, UnSendResourceFragment.class).getView(), name).findViewById(R.id.tv_send));
        return open(ChooseStudentAndSendResourceActivity.class, next(list, ChooseStudentAndSendResourceActivity.class));
    }

    /** The select mark of each student, in class order: true where picked. */
    private static List<Boolean> picked(ChooseStudentAndSendResourceActivity send) {
        // The outer list has one row per class, and each row holds a GridView of student cells.
        // The result has one entry per cell, class by class.
        RecyclerView classes = page(send, ChooseClassSendResourceFragment.class).getView().findViewById(R.id.recyclerview);
        shownTexts(classes);
        List<Boolean> marks = new ArrayList<>();
        for (int i = 0; i < classes.getChildCount(); i++) {
            android.widget.GridView grid = classes.getChildAt(i).findViewById(R.id.gv_choose_stu);
            for (int j = 0; j < grid.getChildCount(); j++) {
                // A cell counts as picked only when its select icon's background was created from
                // R.mipmap.yuan_lan; any other background counts as not picked.
                marks.add(shadowOf(grid.getChildAt(j).findViewById(R.id.iv_student_select).getBackground())
                        .getCreatedFromResId() == R.mipmap.yuan_lan);
            }
        }
        return marks;
    }

    @Test
    public void sendsAResourceToAClassAndAStudent() throws Exception {
        // A TC01 lesson with plan PL05, whose unsent resource SR06 is sent in this test.
        ResourceListActivity list = resources("TC01-20261216-3", "DS04", "PL05");
        ChooseStudentAndSendResourceActivity send = sendScreen(list, "导数的几何意义 示意图");
        // Tapping 发送 stores the sending's id before the send screen opens.
        assertEquals("SR06", Common.sdResourceId);
        View classes = page(send, ChooseClassSendResourceFragment.class).getView().findViewById(R.id.recyclerview);
        // Two classes: three students in the first and two in the second, each shown with a name
        // and an account.
        assertEquals(Arrays.asList("计算机2401班 /", "3人", "张伟", "S01", "刘洋", "S02", "陈静", "S03",
                "计算机2402班 /", "2人", "杨帆", "S04", "赵敏", "S05"), shownTexts(classes));
        // Select-all on the second class picks both of its students.
        tap(rowOf(classes, "计算机2402班 /").findViewById(R.id.iv_class_select_all));
        // Tapping the first student's cell picks that one student; the cell is the parent of the
        // name text.
        tap((View) shownText(classes, "张伟").getParent());
        // One pick in the first class plus both in the second gives [true, false, false, true,
        // true].
        assertEquals(Arrays.asList(true, false, false, true, true), picked(send));
        tap(send.findViewById(R.id.tv_send));
        awaitReplies();
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // A successful send finishes the send screen.
        assertTrue(send.isFinishing());

        SendResourceFragment sent = tab(list, 1, SendResourceFragment.class);
        assertEquals(Arrays.asList("导数的几何意义 示意图"), column(sent, R.id.tv_teachplan_name));
        tap(rowOf(sent.getView(), "导数的几何意义 示意图").findViewById(R.id.tv_leave_meassage));
        CheckPersonalLeaveMessageActivity feedback = open(CheckPersonalLeaveMessageActivity.class,
                next(list, CheckPersonalLeaveMessageActivity.class));
        // The three picked students make the total of three.
        assertEquals("/共3人", text(feedback, R.id.tv_all_person));
        // None of the three has left a message yet, so all three are on the first feedback tab.
        assertEquals(Arrays.asList("张伟", "杨帆", "赵敏"), column(page(feedback, UnLeaveMessagePersonalFragment.class), R.id.stuname));
    }

    @Test
    public void selectAllAfterAWholeClassPicksEveryStudent() throws Exception {
        // Mixing the per-class select-all with the screen-wide one.
        ResourceListActivity list = resources("TC01-20261216-3", "DS04", "PL05");
        ChooseStudentAndSendResourceActivity send = sendScreen(list, "导数的几何意义 示意图");
        View classes = page(send, ChooseClassSendResourceFragment.class).getView().findViewById(R.id.recyclerview);
        tap(rowOf(classes, "计算机2402班 /").findViewById(R.id.iv_class_select_all));
        tap(send.findViewById(R.id.rl_select_all_student));
        // Screen-wide select-all after one whole class was picked ends with all five picked, not
        // with the picks cleared.
        assertEquals(Arrays.asList(true, true, true, true, true), picked(send));
    }

    // ---- job 4: the students' feedback on a sent resource ----

    @Test
    public void feedbackOfASentResourceByStudent() throws Exception {
        ResourceListActivity list = resources("TC01-20261214-1", "DS01", "PL01");
        CheckPersonalLeaveMessageActivity feedback = feedback(list, 1, SendResourceFragment.class, "2026-12-14 08:10:00",
                R.id.tv_leave_meassage);
        // Opening the feedback screen stores the sending id and the class id on Common.
        assertEquals(Arrays.asList("RP01", "TC01"), Arrays.asList(Common.resourceProgressId, Common.classId));
        // Only the first 11 texts of the header bar are checked. They include 3 who left a message
        // and 2 who did not (3 + 2 = 5), and 4 who viewed it and 1 who did not (4 + 1 = 5).
        assertEquals(Arrays.asList("函数的概念 讲解音频", "8.28KB", "2026-12-14 08:10:00", "高等数学(1)班", "/共5人",
                "3", "已留言", "未留言 2 人", "4", "已查看", "未查看 1 人"), shownTexts(feedback.findViewById(R.id.ctl_test_bar)).subList(0, 11));
        // Tab titles carry their counts: 2 without a message, 2 unscored and 1 scored.
        assertEquals(Arrays.asList("未留言（2）", "未评分（2）", "已评分（1）"), tabs(feedback));
        assertEquals(Arrays.asList("杨帆", "2024010201", "赵敏", "2024010202"), rows(page(feedback, UnLeaveMessagePersonalFragment.class)));

        NoScorePersonalResourceFragment unscored = tab(feedback, 1, NoScorePersonalResourceFragment.class);
        // Each unscored row reads 去评分, then the student's name, account and time.
        assertEquals(Arrays.asList("去评分", "陈静", "2024010103", "2026-12-14 08:22:00", "去评分", "刘洋", "2024010102",
                "2026-12-14 08:25:00"), rows(unscored));
        AlreadyScorePersonalResourceFragment scored = tab(feedback, 2, AlreadyScorePersonalResourceFragment.class);
        assertEquals(Arrays.asList("8.0分", "张伟", "2024010101", "2026-12-14 09:30:00"), rows(scored));

        // The tab is selected again because the pager moved to tab 2 two lines above; unscored
        // still refers to the same fragment.
        tab(feedback, 1, NoScorePersonalResourceFragment.class);
        tap(rowOf(unscored.getView(), "陈静"));
        CheckNoScorePersonalLeaveMessageActivity empty = open(CheckNoScorePersonalLeaveMessageActivity.class,
                next(feedback, CheckNoScorePersonalLeaveMessageActivity.class));
        // This student's feedback has no message text, so the description shows 暂无.
        assertEquals(Arrays.asList("陈静", "2024010103", "2026-12-14 08:22:00", "暂无"),
                Arrays.asList(text(empty, R.id.stuname), text(empty, R.id.stuaccount), text(empty, R.id.tv_leave_message_date),
                        text(empty, R.id.tv_des)));
    }

    // ---- job 5: scoring a student's feedback ----

    @Test
    public void scoresAStudentsFeedback() throws Exception {
        // A lesson of another date in the same design, whose feedback is opened from the ended tab
        // with its tv_leave button.
        ResourceListActivity list = resources("TC01-20261207-1", "DS01", "PL01");
        CheckPersonalLeaveMessageActivity feedback = feedback(list, 2, EndResourceFragment.class, "2026-12-07 08:40:00", R.id.tv_leave);
        // The feedback screen for this ended sending works with resource RS03.
        assertEquals("RS03", Common.resourceId);
        NoScorePersonalResourceFragment unscored = tab(feedback, 1, NoScorePersonalResourceFragment.class);
        tap(rowOf(unscored.getView(), "张伟"));
        CheckNoScorePersonalLeaveMessageActivity student = open(CheckNoScorePersonalLeaveMessageActivity.class,
                next(feedback, CheckNoScorePersonalLeaveMessageActivity.class));
        assertEquals("数列极限的例题很有帮助。", text(student, R.id.tv_des));
        tap(student.findViewById(R.id.tv_score));
        GiveMarkActivity mark = open(GiveMarkActivity.class, next(student, GiveMarkActivity.class));
        // The shown texts are read once first, as the other helpers do, before the star bar is
        // touched.
        shownTexts(mark.getWindow().getDecorView());
        // Touching at 0.8 of the bar's width gives 8.0分. The interaction tests show the same rule,
        // with 0.7 giving 7.0 and 0.9 giving 9.
        touchStars(mark.findViewById(R.id.srb_score), 0.8f);
        assertEquals("8.0分", text(mark, R.id.tv_mark));
        ((EditText) mark.findViewById(R.id.et_mark_content)).setText("例题掌握得不错");
        // The counter shows the character count of the comment, 7 for this seven-character text.
        assertEquals("7", text(mark, R.id.tv_current_content_length));
        tap(mark.findViewById(R.id.tv_score));
        awaitReplies();
        assertEquals("提交评分成功", ShadowToast.getTextOfLatestToast());
        assertTrue(mark.isFinishing());
        // The feedback screen finishes only after the main looper is advanced by one second, so
        // its close is posted with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(student.isFinishing());

        awaitReplies();
        // Scoring one feedback moves it from unscored to scored: unscored 1 → 0 and scored 1 → 2.
        assertEquals(Arrays.asList("未留言（1）", "未评分（0）", "已评分（2）"), tabs(feedback));
        AlreadyScorePersonalResourceFragment scored = tab(feedback, 2, AlreadyScorePersonalResourceFragment.class);
        assertEquals(Arrays.asList("张伟", "刘洋"), column(scored, R.id.stuname));
        // Scores are shown with one decimal, here 8.0分 and 6.0分 for the two rows.
        assertEquals(Arrays.asList("8.0分", "6.0分"), column(scored, R.id.tv_go_score));
    }

    // ---- job 6: a given score ----

    @Test
    public void showsAGivenScore() throws Exception {
        ResourceListActivity list = resources("TC01-20261214-1", "DS01", "PL01");
        CheckPersonalLeaveMessageActivity feedback = feedback(list, 1, SendResourceFragment.class, "2026-12-14 08:10:00",
                R.id.tv_leave_meassage);
        AlreadyScorePersonalResourceFragment scored = tab(feedback, 2, AlreadyScorePersonalResourceFragment.class);
        // Tapping a scored row opens the read-only mark screen rather than the scoring one.
        tap(rowOf(scored.getView(), "张伟"));
        CheckMarkActivity mark = open(CheckMarkActivity.class, next(feedback, CheckMarkActivity.class));
        // The screen shows the student's message and score together with the teacher's name, time
        // and comment.
        assertEquals(Arrays.asList("张伟", "2024010101", "2026-12-14 08:20:00", "8.0分", "函数的三要素讲得很清楚。",
                "王丽", "2026-12-14 09:30:00", "理解到位，继续保持。"), Arrays.asList(text(mark, R.id.stuname),
                text(mark, R.id.stuaccount), text(mark, R.id.tv_leave_message_date), text(mark, R.id.tv_go_score),
                text(mark, R.id.etv), text(mark, R.id.tv_teacher), text(mark, R.id.tv_teacher_date), text(mark, R.id.etv_techer)));
    }

    // ---- checks ----

    @Test
    public void libraryNeedsAPointAndATreeAndSendingNeedsAStudent() throws Exception {
        inSession("TC01-20261214-2", "DS02", "PL01");
        ResourceLibraryActivity library = open(ResourceLibraryActivity.class, new Intent());
        // Confirming with no knowledge point picked only shows a toast.
        tap(library.findViewById(R.id.btn_confirm));
        assertEquals("还没选择知识点", ShadowToast.getTextOfLatestToast());

        // Only the course id is changed. C03 has no knowledge tree, and the toast appears as the
        // library opens.
        Common.currentCourseId = "C03";
        open(ResourceLibraryActivity.class, new Intent());
        assertEquals("没找到知识树", ShadowToast.getTextOfLatestToast());

        ResourceListActivity list = resources("TC01-20261216-3", "DS04", "PL05");
        ChooseStudentAndSendResourceActivity send = sendScreen(list, "导数的几何意义 示意图");
        // Screen-wide select-all works as a toggle: the first tap picks all five and the second
        // clears them.
        tap(send.findViewById(R.id.rl_select_all_student));
        assertEquals(Arrays.asList(true, true, true, true, true), picked(send));
        tap(send.findViewById(R.id.rl_select_all_student));
        assertEquals(Arrays.asList(false, false, false, false, false), picked(send));
        View classes = page(send, ChooseClassSendResourceFragment.class).getView().findViewById(R.id.recyclerview);
        // Picking all five students one by one puts the screen in the all-picked state.
        for (String student : new String[]{"张伟", "刘洋", "陈静", "杨帆", "赵敏"}) {
            tap((View) shownText(classes, student).getParent());
        }
        tap(send.findViewById(R.id.rl_select_all_student));
        // So select-all now clears them all, just as a second tap did above.
        assertEquals(Arrays.asList(false, false, false, false, false), picked(send));
        tap(send.findViewById(R.id.tv_send));
        assertEquals("还没有选择学生", ShadowToast.getTextOfLatestToast());
        // With no student picked, sending stops at the toast and the screen stays open.
        assertTrue(!send.isFinishing());
    }
}
