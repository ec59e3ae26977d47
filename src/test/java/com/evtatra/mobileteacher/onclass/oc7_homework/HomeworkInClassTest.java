/*
 * Drives the on-class homework screens under Robolectric against seeded data. Each test taps views
 * the way a teacher would, then checks the texts, toasts and dialogs that result and the screens
 * the app tries to start next. Every test logs in as a teacher first and closes its screens
 * afterwards. The homework helper puts the session in a lesson before opening the homework list.
 * The students helper sets the shared Common progress id before opening the per-student screen, as
 * the list's own 查看 tap does. Tests that send requests call awaitReplies before reading toasts or
 * lists, and a second awaitReplies after a child screen finishes lets the parent list reload.
 */
package com.evtatra.mobileteacher.onclass.oc7_homework;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.StandInSchool;
import com.evtatra.mobileteacher.onclass.oc10_design.activity.OnClassInstructionalDesignActivity;
import com.evtatra.mobileteacher.onclass.oc7_homework.activity.CheckPersonalHomeworkActivity;
import com.evtatra.mobileteacher.onclass.oc7_homework.activity.ChooseStudentAndSendActivity;
import com.evtatra.mobileteacher.onclass.oc7_homework.activity.HomeworkCheckMarkDetailActivity;
import com.evtatra.mobileteacher.onclass.oc7_homework.activity.HomeworkDetailActivity;
import com.evtatra.mobileteacher.onclass.oc7_homework.activity.HomeworkGiveMarkDetailActivity;
import com.evtatra.mobileteacher.onclass.oc7_homework.activity.HomeworkListActivity;
import com.evtatra.mobileteacher.onclass.oc7_homework.activity.OnClassHomeworkLibraryActivity;
import com.evtatra.mobileteacher.onclass.oc7_homework.fragment.ChooseClassSendFragment;
import com.evtatra.mobileteacher.onclass.oc7_homework.fragment.EndHomeWorkFragment;
import com.evtatra.mobileteacher.onclass.oc7_homework.fragment.GiveMarkHomeworkPersonalFragment;
import com.evtatra.mobileteacher.onclass.oc7_homework.fragment.SendHomeworkFragment;
import com.evtatra.mobileteacher.onclass.oc7_homework.fragment.UnCommitHomeworkPersonalFragment;
import com.evtatra.mobileteacher.onclass.oc7_homework.fragment.UnGiveMarkHomeworkPersonalFragment;
import com.evtatra.mobileteacher.onclass.oc7_homework.fragment.UnSendHomeworkFragment;
import com.evtatra.mobileteacher.ui.activity.ImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * The homework in class against the stand-in's seed. In lessons of TC01 (张伟, 刘洋, 陈静, 杨帆, 赵敏):
 * design DS04's homework and its sendings HP01 (running; the students' parts read only) and HP02
 * (ended); DS03's HP03 is stopped and HP04 ended here, and 张伟's part of HP03 is marked here. In
 * lessons of TC02 (黄磊, 周婷, 吴昊): DS07 gains a homework from the library here, DS08's SH10 is sent
 * here, DS09 has none.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkInClassTest {

    @Before
    public void logIn() throws Exception {
        // Runs before every test, so each test starts with a teacher session.
        StandInSchool.logInAsTeacher();
    }

    @After
    public void closeScreens() {
        // JUnit runs this after every test, passed or failed, so screens one test opened are
        // closed before the next test starts.
        StandInSchool.closeScreens();
    }

    // ---- helpers ----

    /** The session screen's homework list of a lesson using this design (TC01's for C01's DS03 and DS04, else TC02's). */
    private static HomeworkListActivity homework(String designId) throws Exception {
        // Only DS03 and DS04 pick the first teacher's lesson; any other id, including DS07, DS08
        // and DS09, goes to the second teacher's lesson.
        boolean math = designId.equals("DS03") || designId.equals("DS04");
        // The lesson must be set before the list opens, because the list gets an empty Intent and
        // learns nothing about the lesson from its extras.
        inLesson(math ? "TC01-20261216-3" : "TC02-20261215-5", math ? "TC01" : "TC02", math ? "C01" : "C02", designId);
        return open(HomeworkListActivity.class, new Intent());
    }

    /**
     * Texts of the page's recyclerview in display order. A row with a send button, a name and a
     * time gives three entries, so one row's texts run straight into the next row's.
     */
    private static List<String> rows(Fragment page) {
        return shownTexts(page.getView().findViewById(R.id.recyclerview));
    }

    /** A sending's students as a sent row's 查看 opens them (HP01 and HP03 were sent to TC01 on a Monday). */
    private static CheckPersonalHomeworkActivity students(String homeworkProgressId, String homeworkId, String name)
            throws Exception {
        // Set before the screen opens. This mirrors the sent tab's 查看 tap, which leaves the
        // progress id in this field and then starts the same screen with these four extras.
        Common.currentHomeworkProgressId = homeworkProgressId;
        return open(CheckPersonalHomeworkActivity.class, new Intent().putExtra("homeWorkId", homeworkId)
                .putExtra("homeworkName", name).putExtra("homeworkSendTime", "2026-12-14 08:05:00")
                .putExtra("className", "高等数学(1)班"));
    }

    /**
     * The first text in the stem container is the numbered question line; for a subjective
     * question the second is the student's answer.
     */
    private static List<String> question(Activity screen) {
        return shownTexts(screen.findViewById(R.id.ll_interaction_stem));
    }

    /** Picks the question of this number on the answer card. */
    private static void chooseOnAnswerCard(Activity screen, int number) {
        // Opening the card shows a dialog, which getLatestDialog then returns. The tap goes to the
        // parent of the number's label rather than to the label itself.
        tap(screen.findViewById(R.id.iv_answer_card));
        Dialog card = ShadowDialog.getLatestDialog();
        tap((View) shownText(card.getWindow().getDecorView(), String.valueOf(number)).getParent());
    }

    // ---- job 1: the lesson's homework by state ----

    @Test
    public void lessonHomeworkByState() throws Exception {
        HomeworkListActivity list = homework("DS04");
        // Tabs run unsent, sent, ended; the later tab(list, 1, ...) and tab(list, 2, ...) calls
        // rely on this order.
        assertEquals(Arrays.asList("待发送", "已发送", "已结束"), tabs(list));
        UnSendHomeworkFragment unsent = page(list, UnSendHomeworkFragment.class);
        // One unsent row, giving its send button, name and time.
        assertEquals(Arrays.asList("发送", "极限定义默写", "2026-12-10 09:00:00"), rows(unsent));
        tap(rowOf(unsent.getView(), "极限定义默写"));
        // Tapping the row body rather than its send button opens the detail screen with that
        // homework's id.
        assertEquals("HW03", next(list, HomeworkDetailActivity.class).getStringExtra("homeWorkId"));

        SendHomeworkFragment sent = tab(list, 1, SendHomeworkFragment.class);
        // 导数练习 also shows in the ended tab below. An ended sending therefore stays in the sent
        // tab, losing only its 结束 button, while the running sending has 结束 between 查看 and 停用.
        assertEquals(Arrays.asList("查看", "停用", "导数练习", "2026-12-14 08:10:00",
                "查看", "结束", "停用", "第一章 函数与极限 课后作业", "2026-12-14 08:05:00"), rows(sent));
        // Looking up 查看 inside the named row keeps the tap off the other row's identical button.
        tap(shownText(rowOf(sent.getView(), "第一章 函数与极限 课后作业"), "查看"));
        Intent check = next(list, CheckPersonalHomeworkActivity.class);
        // The tap stores the progress id in Common and passes the homework id, name, send time and
        // class name as extras.
        assertEquals(Arrays.asList("HP01", "HW01", "第一章 函数与极限 课后作业", "2026-12-14 08:05:00", "高等数学(1)班"),
                Arrays.asList(Common.currentHomeworkProgressId, check.getStringExtra("homeWorkId"),
                        check.getStringExtra("homeworkName"), check.getStringExtra("homeworkSendTime"),
                        check.getStringExtra("className")));
        // Long-pressing a name opens a dialog whose message repeats the homework name.
        shownText(sent.getView(), "导数练习").performLongClick();
        assertEquals("导数练习", ((TextView) shownDialog(list).findViewById(R.id.tv_message_message)).getText().toString());

        EndHomeWorkFragment ended = tab(list, 2, EndHomeWorkFragment.class);
        // In the ended tab 停用 comes before 查看, the reverse of the sent tab's order.
        assertEquals(Arrays.asList("停用", "查看", "导数练习", "2026-12-14 09:30:00"), rows(ended));
        tap(shownText(ended.getView(), "查看"));
        // The ended row's 查看 stores the ended sending's id, HP02, before starting the same
        // per-student screen.
        assertEquals("HP02", Common.currentHomeworkProgressId);
        next(list, CheckPersonalHomeworkActivity.class);
    }

    @Test
    public void endsAndStopsSentHomework() throws Exception {
        HomeworkListActivity list = homework("DS03");
        SendHomeworkFragment sent = tab(list, 1, SendHomeworkFragment.class);
        // Ends the running sending; awaitReplies lets the request answer before the toast is read.
        tap(shownText(rowOf(sent.getView(), "导数练习"), "结束"));
        awaitReplies();
        assertEquals("结束成功", ShadowToast.getTextOfLatestToast());
        tap(shownText(rowOf(sent.getView(), "第一章 函数与极限 课后作业"), "停用"));
        awaitReplies();
        assertEquals("停用成功", ShadowToast.getTextOfLatestToast());
        // After both calls the ended row keeps 查看 and 停用 but loses 结束, and the stopped row keeps
        // only 查看. Entry 3, the ended row's time, is skipped by the index list below.
        List<String> shown = rows(sent);
        assertEquals(Arrays.asList("查看", "停用", "导数练习", "查看", "第一章 函数与极限 课后作业", "2026-12-07 08:05:00"),
                Arrays.asList(shown.get(0), shown.get(1), shown.get(2), shown.get(4), shown.get(5), shown.get(6)));

        EndHomeWorkFragment ended = tab(list, 2, EndHomeWorkFragment.class);
        // Only the first three texts are compared, so any later ended rows go unchecked.
        assertEquals(Arrays.asList("停用", "查看", "导数练习"), rows(ended).subList(0, 3));
        // Stopping from the ended tab removes the row there as well. With no row left, the tab
        // falls back to its empty message.
        tap(shownText(ended.getView(), "停用"));
        awaitReplies();
        assertEquals("停用成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("您还没有已结束的作业哦"), shownTexts(ended.getView()));
    }

    @Test
    public void emptyTabsLinkToTheDesignAndTheLibrary() throws Exception {
        // DS09 has no homework, so every tab shows its empty state.
        HomeworkListActivity list = homework("DS09");
        UnSendHomeworkFragment unsent = page(list, UnSendHomeworkFragment.class);
        // The two link labels are matched as written, trailing space included; the sent tab's
        // "+作业" has no space.
        assertEquals(Arrays.asList("您当前没有待发送的作业", "教学设计 ", "+作业 "), shownTexts(unsent.getView()));
        tap(shownText(unsent.getView(), "教学设计 "));
        // Each link only starts a screen and the list stays open, so the next tap on the same page
        // still works.
        next(list, OnClassInstructionalDesignActivity.class);
        tap(shownText(unsent.getView(), "+作业 "));
        next(list, OnClassHomeworkLibraryActivity.class);

        SendHomeworkFragment sent = tab(list, 1, SendHomeworkFragment.class);
        assertEquals(Arrays.asList("您还没有已发送的作业哦", "+作业", "待发送"), shownTexts(sent.getView()));
        tap(shownText(sent.getView(), "+作业"));
        next(list, OnClassHomeworkLibraryActivity.class);
        tap(shownText(sent.getView(), "待发送"));
        // The sent tab's 待发送 link starts no screen; it moves the pager back to item 0, the unsent
        // tab.
        assertEquals(0, ((ViewPager) list.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(Arrays.asList("您还没有已结束的作业哦"), shownTexts(tab(list, 2, EndHomeWorkFragment.class).getView()));
    }

    // ---- job 2: adding homework from the library ----

    @Test
    public void addsHomeworkFromTheLibrary() throws Exception {
        HomeworkListActivity list = homework("DS07");
        UnSendHomeworkFragment unsent = page(list, UnSendHomeworkFragment.class);
        tap(shownText(unsent.getView(), "+作业 "));
        // next returns the Intent the list tried to start, and open launches it so the library
        // gets exactly the extras the list passed.
        OnClassHomeworkLibraryActivity library = open(OnClassHomeworkLibraryActivity.class,
                next(list, OnClassHomeworkLibraryActivity.class));
        RecyclerView offered = library.findViewById(R.id.recyclerview);
        assertEquals(Arrays.asList("布置", "数据类型练习", "2026-09-06 08:00:00"), shownTexts(offered));

        RecyclerView tree = library.findViewById(R.id.knowledgePointRecyclerView);
        // Ticks the checkbox in the same tree row as the chapter label; confirming then filters
        // the offered list by that point.
        tap(((View) shownText(tree, "第二章 流程控制").getParent()).findViewById(R.id.cb_tree_node));
        tap(library.findViewById(R.id.btn_confirm));
        awaitReplies();
        // That point has no homework, so the list empties and the no-data background shows.
        assertEquals(Arrays.asList(), shownTexts(offered));
        assertEquals(View.VISIBLE, library.findViewById(R.id.ll_no_data_bg).getVisibility());
        // Reset drops the filter and reloads, bringing the homework back for the 布置 tap.
        tap(library.findViewById(R.id.tv_reset));
        awaitReplies();
        tap(shownText(rowOf(offered, "数据类型练习"), "布置"));
        awaitReplies();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // A successful add finishes the library. The next awaitReplies lets the list reload, so
        // the added homework shows as the first unsent row.
        assertTrue(library.isFinishing());
        awaitReplies();
        assertEquals(Arrays.asList("发送", "数据类型练习"), rows(unsent).subList(0, 2));
    }

    // ---- job 3: sending to students ----

    @Test
    public void sendsHomeworkToPickedStudents() throws Exception {
        HomeworkListActivity list = homework("DS08");
        UnSendHomeworkFragment unsent = page(list, UnSendHomeworkFragment.class);
        tap(shownText(rowOf(unsent.getView(), "数据类型练习"), "发送"));
        // Tapping 发送 stores the row's sending id, SH10, in Common before the picker starts.
        assertEquals("SH10", Common.currentSdHomeWorkId);
        ChooseStudentAndSendActivity send = open(ChooseStudentAndSendActivity.class, next(list, ChooseStudentAndSendActivity.class));
        View classes = page(send, ChooseClassSendFragment.class).getView().findViewById(R.id.recyclerview);
        // One class row with its size, then each student's name and number.
        assertEquals(Arrays.asList("软件2401班 /", "3人", "黄磊", "S06", "周婷", "S07", "吴昊", "S08"), shownTexts(classes));
        tap(send.findViewById(R.id.tv_send));
        // Sending with nobody picked only shows a toast, and the picker stays open.
        assertEquals("还没有选择学生", ShadowToast.getTextOfLatestToast());
        // Picks all three students one by one. The select-all tap after this then clears them,
        // which is why the second send still reports nobody picked.
        for (String student : new String[]{"黄磊", "周婷", "吴昊"}) {
            tap((View) shownText(classes, student).getParent());
        }
        tap(send.findViewById(R.id.rl_select_all_student));
        // Clears the toast record so the next assertion reads this send's toast, not the identical
        // earlier one.
        ShadowToast.reset();
        tap(send.findViewById(R.id.tv_send));
        assertEquals("还没有选择学生", ShadowToast.getTextOfLatestToast());
        assertFalse(send.isFinishing());
        // Picks two of the three students; the unsubmitted tab later shows exactly these two,
        // count 2.
        tap((View) shownText(classes, "黄磊").getParent());
        tap((View) shownText(classes, "周婷").getParent());
        tap(send.findViewById(R.id.tv_send));
        awaitReplies();
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertTrue(send.isFinishing());
        // Waits again so the list can reload after the picker finishes.
        awaitReplies();

        SendHomeworkFragment sent = tab(list, 1, SendHomeworkFragment.class);
        // The new sending is first in the sent tab, and it has 结束 because it is still running.
        assertEquals(Arrays.asList("查看", "结束", "停用", "数据类型练习"), rows(sent).subList(0, 4));
        tap(shownText(sent.getView(), "查看"));
        CheckPersonalHomeworkActivity students = open(CheckPersonalHomeworkActivity.class, next(list, CheckPersonalHomeworkActivity.class));
        // Nobody has submitted yet: 2 unsubmitted, 0 unmarked, 0 marked.
        assertEquals(Arrays.asList("未提交（2）", "未评分（0）", "已评分（0）"), tabs(students));
        assertEquals(Arrays.asList("黄磊", "2024020101", "周婷", "2024020102"), rows(page(students, UnCommitHomeworkPersonalFragment.class)));
    }

    // ---- job 4: the class's submissions ----

    @Test
    public void submissionStatisticsByStep() throws Exception {
        CheckPersonalHomeworkActivity students = students("HP01", "HW01", "第一章 函数与极限 课后作业");
        // For HP01, 3 of 5 submitted (5 − 2 unsubmitted) and 4 viewed with 1 not (4 + 1 = 5).
        assertEquals(Arrays.asList("第一章 函数与极限 课后作业", "2026-12-14 08:05:00", "高等数学(1)班", "/  5人", "3", "未提交2人", "4", "未查看1人"),
                Arrays.asList(text(students, R.id.tv_homework_name), text(students, R.id.tv_send_homework_date),
                        text(students, R.id.tv_class_name), text(students, R.id.tv_total_count), text(students, R.id.tv_commit_count),
                        text(students, R.id.tv_uncommit_count), text(students, R.id.tv_check_count), text(students, R.id.tv_uncheck_count)));
        // The unmarked and marked tabs add up to the submitted count: 1 + 2 = 3.
        assertEquals(Arrays.asList("未提交（2）", "未评分（1）", "已评分（2）"), tabs(students));
        assertEquals(Arrays.asList("杨帆", "2024010201", "赵敏", "2024010202"), rows(page(students, UnCommitHomeworkPersonalFragment.class)));
        // subList(1, 4) skips the row's first text and keeps name, number and submit time.
        assertEquals(Arrays.asList("刘洋", "2024010102", "2026-12-14 20:10:00"),
                rows(tab(students, 1, UnGiveMarkHomeworkPersonalFragment.class)).subList(1, 4));
        // Marked rows put the score first, then name, number and submit time.
        assertEquals(Arrays.asList("38.0分", "张伟", "2024010101", "2026-12-14 19:30:00", "16.0分", "陈静", "2024010103", "2026-12-14 21:00:00"),
                rows(tab(students, 2, GiveMarkHomeworkPersonalFragment.class)));

        View distribution = students.findViewById(R.id.ll_score_distribution);
        // The score distribution starts hidden, and one tap on the fold button shows it.
        assertEquals(View.GONE, distribution.getVisibility());
        tap(students.findViewById(R.id.rl_fold_button));
        assertEquals(View.VISIBLE, distribution.getVisibility());
        tap(students.findViewById(R.id.ll_resource_detail));
        // The resource detail opens the homework's own detail screen with HW01.
        assertEquals("HW01", next(students, HomeworkDetailActivity.class).getStringExtra("homeWorkId"));
    }

    // ---- job 5: one student's homework ----

    @Test
    public void viewsAMarkedHomeworkQuestionByQuestion() throws Exception {
        CheckPersonalHomeworkActivity students = students("HP01", "HW01", "第一章 函数与极限 课后作业");
        // Opens the first marked student's homework from the marked tab.
        tap(rowOf(tab(students, 2, GiveMarkHomeworkPersonalFragment.class).getView(), "张伟"));
        HomeworkCheckMarkDetailActivity homework = open(HomeworkCheckMarkDetailActivity.class,
                next(students, HomeworkCheckMarkDetailActivity.class));
        // The title counts position out of five questions. The two scores are the whole homework's
        // total, then this question's score.
        assertEquals(Arrays.asList("查看个人作业(1/5)", "张伟", "2024010101", "2026-12-14 19:30:00", "38.0分", "10.0分"),
                Arrays.asList(text(homework, R.id.tv_title), text(homework, R.id.stuname), text(homework, R.id.stuaccount),
                        text(homework, R.id.tv_submit_homework_date), text(homework, R.id.tv_homework_score),
                        text(homework, R.id.tv_stu_score)));
        assertEquals("1.【单选题】下列函数中，是偶函数的是（ ）", question(homework).get(0));
        assertEquals("【正确答案】 B", text(homework, R.id.tv_corret_answer));

        View next = homework.findViewById(R.id.tv_next_question);
        // Next moves one question, 1/5 to 2/5, where the student scored 0.0.
        tap(next);
        assertEquals(Arrays.asList("查看个人作业(2/5)", "0.0分"), Arrays.asList(text(homework, R.id.tv_title), text(homework, R.id.tv_stu_score)));
        // The answer card jumps from question 2 straight to 4.
        chooseOnAnswerCard(homework, 4);
        assertEquals(Arrays.asList("4.【主观题】请叙述函数极限的ε-δ定义。", "【学生答案】对任意ε>0，存在δ>0，使0<|x-x₀|<δ时|f(x)-A|<ε。"),
                question(homework));
        // Question 4 is already marked, so it shows its 8.0 and the button reads 完成批改.
        assertEquals(Arrays.asList("查看个人作业(4/5)", "8.0分", "完成批改"), Arrays.asList(text(homework, R.id.tv_title),
                text(homework, R.id.tv_stu_score), text(homework, R.id.tv_give_mark)));
        RecyclerView images = homework.findViewById(R.id.recycler_view);
        shownTexts(images);
        // Two answer images. Tapping the second starts ImageActivity with both urls under
        // Common.nWebSite and position 1, the tapped index.
        assertEquals(2, images.getChildCount());
        tap(images.getChildAt(1).findViewById(R.id.img));
        Intent viewer = next(homework, ImageActivity.class);
        assertEquals(Arrays.asList(Common.nWebSite + "/upload/homework/HS01-1.png", Common.nWebSite + "/upload/homework/HS01-2.png"),
                viewer.getStringArrayListExtra("urls"));
        assertEquals(1, viewer.getIntExtra("position", -1));
        // On an already marked question, the mark button opens no dialog, so the latest dialog is
        // still the answer card's.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(homework.findViewById(R.id.tv_give_mark));
        assertSame(before, ShadowDialog.getLatestDialog());

        // From 4/5, next reaches 5/5, where its label changes and it stops being clickable.
        tap(next);
        assertEquals(Arrays.asList("查看个人作业(5/5)", "这是最后一题"), Arrays.asList(text(homework, R.id.tv_title),
                text(homework, R.id.tv_next_question)));
        assertFalse(next.isClickable());
        // The analysis entry only shows a toast.
        tap(homework.findViewById(R.id.ll_analysis));
        assertEquals("功能持续更新中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void marksASubjectiveAnswerAndTheStudentMovesToMarked() throws Exception {
        CheckPersonalHomeworkActivity students = students("HP03", "HW01", "第一章 函数与极限 课后作业");
        // HP03 starts with one student in each tab.
        assertEquals(Arrays.asList("未提交（1）", "未评分（1）", "已评分（1）"), tabs(students));
        tap(rowOf(tab(students, 1, UnGiveMarkHomeworkPersonalFragment.class).getView(), "张伟"));
        HomeworkGiveMarkDetailActivity homework = open(HomeworkGiveMarkDetailActivity.class,
                next(students, HomeworkGiveMarkDetailActivity.class));
        assertEquals("查看个人作业(1/5)", text(homework, R.id.tv_title));
        chooseOnAnswerCard(homework, 4);
        assertEquals("【学生答案】对任意ε>0，存在δ>0，使0<|x-x₀|<δ时|f(x)-A|<ε。", text(homework, R.id.tv_zhuguan_stu_answer));
        RecyclerView images = homework.findViewById(R.id.recycler_view);
        shownTexts(images);
        // This student's answer has one image.
        assertEquals(1, images.getChildCount());
        // An unmarked subjective question offers 去评分.
        assertEquals("去评分", text(homework, R.id.tv_give_mark));

        tap(homework.findViewById(R.id.tv_give_mark));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A touch at 0.8 on the star bar gives the 8.0 points shown after submitting.
        touchStars(dialog.findViewById(R.id.srb_score), 0.8f);
        tap(dialog.findViewById(R.id.tv_submit_mark));
        awaitReplies();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("8.0分", "完成批改"), Arrays.asList(text(homework, R.id.tv_stu_score), text(homework, R.id.tv_give_mark)));
        // Jumping away and back shows the score and label were kept for question 4.
        chooseOnAnswerCard(homework, 1);
        chooseOnAnswerCard(homework, 4);
        assertEquals(Arrays.asList("8.0分", "完成批改"), Arrays.asList(text(homework, R.id.tv_stu_score), text(homework, R.id.tv_give_mark)));
        // After the wait the students screen has refreshed: unmarked goes 1 to 0 and marked goes 1
        // to 2. The newly marked student leads the marked tab with the total 38.0.
        awaitReplies();
        assertEquals(Arrays.asList("未提交（1）", "未评分（0）", "已评分（2）"), tabs(students));
        assertEquals(Arrays.asList(), rows(page(students, UnGiveMarkHomeworkPersonalFragment.class)));
        assertEquals(Arrays.asList("38.0分", "张伟"), rows(tab(students, 2, GiveMarkHomeworkPersonalFragment.class)).subList(0, 2));
    }

    // ---- checks ----

    @Test
    public void libraryNeedsAPointAndATree() throws Exception {
        // C02 has a knowledge tree, but confirming with no point ticked stops at a toast.
        Common.currentCourseId = "C02";
        OnClassHomeworkLibraryActivity library = open(OnClassHomeworkLibraryActivity.class, new Intent());
        tap(library.findViewById(R.id.btn_confirm));
        assertEquals("还没选择知识点", ShadowToast.getTextOfLatestToast());

        // C03 has no tree, so the toast appears on opening, before any tap.
        Common.currentCourseId = "C03";
        open(OnClassHomeworkLibraryActivity.class, new Intent());
        assertEquals("没找到知识树", ShadowToast.getTextOfLatestToast());
    }
}
