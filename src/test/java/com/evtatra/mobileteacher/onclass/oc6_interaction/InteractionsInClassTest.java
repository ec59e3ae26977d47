/*
 * Robolectric tests of the in-class interaction screens. The interactions helper sets up a lesson
 * through inLesson and opens InteractionListActivity with an empty Intent. The answers and chat
 * screens are instead opened directly, with Common statics and Intent extras. Tests tap views,
 * take the started Intent with next, open it, and call awaitReplies before checking toasts, tab
 * titles and rows. After a child screen finishes, results are read back through list and answer
 * fragments fetched before the action.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction;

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

import android.app.Dialog;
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
import com.evtatra.mobileteacher.onclass.oc6_interaction.activity.ChatActivity;
import com.evtatra.mobileteacher.onclass.oc6_interaction.activity.CheckInteractionStuMarkAndTeacherCommentActivity;
import com.evtatra.mobileteacher.onclass.oc6_interaction.activity.CheckNoScorePersonalInteractionAnswerActivity;
import com.evtatra.mobileteacher.onclass.oc6_interaction.activity.CheckPersonalInteractionActivity;
import com.evtatra.mobileteacher.onclass.oc6_interaction.activity.CheckScorePersonalInteractionAnswerActivity;
import com.evtatra.mobileteacher.onclass.oc6_interaction.activity.CheckStuNoGiveMarkInteractionActivity;
import com.evtatra.mobileteacher.onclass.oc6_interaction.activity.ChooseStudentAndSendInteractionActivity;
import com.evtatra.mobileteacher.onclass.oc6_interaction.activity.CreateInteractionActivity;
import com.evtatra.mobileteacher.onclass.oc6_interaction.activity.InteractionGiveMarkActivity;
import com.evtatra.mobileteacher.onclass.oc6_interaction.activity.InteractionListActivity;
import com.evtatra.mobileteacher.onclass.oc6_interaction.activity.PartakeAnswerStuActivity;
import com.evtatra.mobileteacher.onclass.oc6_interaction.activity.QuestionLibraryActivity;
import com.evtatra.mobileteacher.onclass.oc6_interaction.fragment.CheckStuAlreadyGiveMarkInteractionFragment;
import com.evtatra.mobileteacher.onclass.oc6_interaction.fragment.CheckStuUnCommitInteractionFragment;
import com.evtatra.mobileteacher.onclass.oc6_interaction.fragment.CheckStuUnGiveMarkInteractionFragment;
import com.evtatra.mobileteacher.onclass.oc6_interaction.fragment.ChooseClassSendInteractionFragment;
import com.evtatra.mobileteacher.onclass.oc6_interaction.fragment.EndInteractionFragment;
import com.evtatra.mobileteacher.onclass.oc6_interaction.fragment.SendInteractionFragment;
import com.evtatra.mobileteacher.onclass.oc6_interaction.fragment.StopInteractionFragment;
import com.evtatra.mobileteacher.onclass.oc6_interaction.fragment.UnSendInteractionFragment;
import com.evtatra.mobileteacher.ui.activity.ImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The interactions in class against the stand-in's seed, in lessons of TC02 (软件2401班: 黄磊, 周婷,
 * 吴昊): design DS05's interactions (read only) with sendings IS01 (its 答疑 gains a message here),
 * IS02 and IS03 (answers read only), IS07 and IS08 (an answer scored here each); DS07 gains an
 * exercise here; DS08's IS05 and IS06 are ended and stopped here; DS09 has none. In a lesson of TC01,
 * DS04's IA15 is sent here (IA16 only opens the send screen).
 */
@RunWith(RobolectricTestRunner.class)
public class InteractionsInClassTest {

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

    /** The session screen's interaction list of a TC02 lesson (of TC01 for DS04) using this design. */
    private InteractionListActivity interactions(String designId) throws Exception {
        // Only the id DS04 selects the TC01 lesson of C01. Every other design id, known or not,
        // goes into the TC02 lesson of C02.
        boolean math = designId.equals("DS04");
        inLesson(math ? "TC01-20261216-3" : "TC02-20261215-5", math ? "TC01" : "TC02", math ? "C01" : "C02", designId);
        return open(InteractionListActivity.class, new Intent());
    }

    private static List<String> rows(Fragment page) {
        // Flattens all shown texts of the page's list in display order, across rows.
        return shownTexts(page.getView().findViewById(R.id.recyclerview));
    }

    /** The text of this view in each row of the list. */
    private static List<String> column(View root, int list, int id) {
        // Takes a root view and a list id, so the same reading works on a fragment's list and on
        // the chat list inside an activity's decor view.
        RecyclerView rows = root.findViewById(list);
        // The list returned by shownTexts is thrown away; the call is made for its effect on the
        // RecyclerView before its children are counted.
        shownTexts(rows);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Every row must contain a TextView with this id; a row without one makes the getText
            // call throw.
            texts.add(((TextView) rows.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static List<String> names(Fragment page) {
        // Interaction names use the id tv_intertion_name, spelled as in the layout.
        return column(page.getView(), R.id.recyclerview, R.id.tv_intertion_name);
    }

    /** The class's answers to a sending, as a sent row's 查看 opens them. */
    private CheckPersonalInteractionActivity answers(String sendId, String typeId, String interactionId, String name)
            throws Exception {
        // The send and type ids are set as statics before the screen opens. The name, type and
        // interaction id go in as extras, and every test uses the same send time.
        Common.currentInteractionSendId = sendId;
        Common.currentInteractionTypeId = typeId;
        return open(CheckPersonalInteractionActivity.class, new Intent().putExtra("interactionTypeId", typeId)
                .putExtra("interactionName", name).putExtra("sendTime", "2026-12-15 10:20:00")
                .putExtra("interactionId", interactionId));
    }

    // ---- job 1: the lesson's interactions by state and type ----

    @Test
    public void interactionsByStateAndType() throws Exception {
        InteractionListActivity list = interactions("DS05");
        // The list screen has four tabs, by state.
        assertEquals(Arrays.asList("待发送", "已发送", "已结束", "已停用"), tabs(list));
        UnSendInteractionFragment unsent = page(list, UnSendInteractionFragment.class);
        // Each unsent row flattens to 发送, a bracketed type, the name and the time.
        assertEquals(Arrays.asList("发送", "[习题]", "整型与浮点型小测", "2026-09-04 10:20",
                "发送", "[任务]", "课后任务：整理数据类型表", "2026-09-04 10:22"), rows(unsent));
        // findViewById returns the first tv_interaction_task on the page. Tapping it filters the
        // unsent tab by type, leaving only the 任务 row.
        tap(unsent.getView().findViewById(R.id.tv_interaction_task));
        awaitReplies();
        assertEquals(Arrays.asList("课后任务：整理数据类型表"), names(unsent));

        SendInteractionFragment sent = tab(list, 1, SendInteractionFragment.class);
        assertEquals(Arrays.asList("简述常量与变量的区别", "常量与变量答疑"), names(sent));
        assertEquals(Arrays.asList("[习题]", "[答疑讨论]"), column(sent.getView(), R.id.recyclerview, R.id.tv_interaction_type));
        // The answer-question filter leaves only the 答疑讨论 sending on the sent tab.
        tap(sent.getView().findViewById(R.id.tv_interaction_answer_question));
        awaitReplies();
        assertEquals(Arrays.asList("常量与变量答疑"), names(sent));

        EndInteractionFragment ended = tab(list, 2, EndInteractionFragment.class);
        assertEquals(Arrays.asList("头脑风暴：生活中的数据", "常量定义简答", "任务：变量交换"), names(ended));
        // Leaving the sent tab and coming back clears the filter, and both sendings show again.
        tab(list, 1, SendInteractionFragment.class);
        assertEquals(Arrays.asList("简述常量与变量的区别", "常量与变量答疑"), names(sent));
        tab(list, 2, EndInteractionFragment.class);
        // Row 0 of the ended tab is the first of its three sendings.
        assertEquals("2026-12-08 10:40", column(ended.getView(), R.id.recyclerview, R.id.tv_create_interaction_date).get(0));

        StopInteractionFragment stopped = tab(list, 3, StopInteractionFragment.class);
        assertEquals(Arrays.asList("任务：编写变量示例程序"), names(stopped));
        // A long click on a stopped row's name shows its full name in a message dialog.
        rowOf(stopped.getView(), "任务：编写变量示例程序").findViewById(R.id.tv_intertion_name).performLongClick();
        assertEquals("任务：编写变量示例程序", ((TextView) shownDialog(list).findViewById(R.id.tv_message_message)).getText().toString());
    }

    // ---- job 2: creating an interaction ----

    @Test
    public void createsAnExerciseWithAQuestionFromTheLibrary() throws Exception {
        InteractionListActivity list = interactions("DS07");
        tap(list.findViewById(R.id.tv_create_interaction));
        // The discuss option of the create dialog starts the create screen with interactionType
        // "1", which the checks test contrasts with "2" for the answer option.
        tap(shownDialog(list).findViewById(R.id.rl_create_discuss));
        Intent intent = next(list, CreateInteractionActivity.class);
        assertEquals("1", intent.getStringExtra("interactionType"));
        CreateInteractionActivity create = open(CreateInteractionActivity.class, intent);
        ((EditText) create.findViewById(R.id.et_interaction_name)).setText("int的字节数");
        tap(create.findViewById(R.id.rl_choose_question));
        // The create screen starts the question library for a result, so the request Intent is
        // kept and reused below.
        Intent ask = shadowOf(create).getNextStartedActivityForResult().intent;
        QuestionLibraryActivity questions = open(QuestionLibraryActivity.class, ask);
        tap(shownText(questions.findViewById(R.id.recyclerview), "选择"));
        // Robolectric does not pass the library's result back by itself. It is delivered to the
        // create screen with the same request Intent and the library's result code and data.
        shadowOf(create).receiveResult(ask, shadowOf(questions).getResultCode(), shadowOf(questions).getResultIntent());
        // The question name is trimmed before comparison, so only surrounding whitespace is
        // ignored.
        assertEquals("32位系统中，int类型占（ ）个字节。", text(create, R.id.tv_question_name).trim());
        tap(create.findViewById(R.id.btn_create_and_send));
        awaitReplies();
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        assertTrue(create.isFinishing());
        // A second wait lets the list refresh that follows the created screen's finish reach the
        // unsent page.
        awaitReplies();
        // The new exercise is checked as the first unsent row; only its first three texts are
        // compared.
        assertEquals(Arrays.asList("发送", "[习题]", "int的字节数"), rows(page(list, UnSendInteractionFragment.class)).subList(0, 3));
    }

    // ---- job 3: sending to students ----

    @Test
    public void sendsAnInteractionToPickedStudents() throws Exception {
        InteractionListActivity list = interactions("DS04");
        tap(rowOf(page(list, UnSendInteractionFragment.class).getView(), "课后任务：极限运算练习").findViewById(R.id.tv_send_interaction));
        // Tapping the row's send button stores the interaction id before the send screen starts.
        assertEquals("IA15", Common.currentSendInteractionId);
        ChooseStudentAndSendInteractionActivity send = open(ChooseStudentAndSendInteractionActivity.class,
                next(list, ChooseStudentAndSendInteractionActivity.class));
        View classes = page(send, ChooseClassSendInteractionFragment.class).getView().findViewById(R.id.recyclerview);
        // Same two classes as in the resource tests: three students and then two, each with a name
        // and an account.
        assertEquals(Arrays.asList("计算机2401班 /", "3人", "张伟", "S01", "刘洋", "S02", "陈静", "S03",
                "计算机2402班 /", "2人", "杨帆", "S04", "赵敏", "S05"), shownTexts(classes));
        tap(rowOf(classes, "计算机2402班 /").findViewById(R.id.iv_class_select_all));
        // Select-all on the second class picks two students, and one tap in the first class picks
        // a third, for three in all.
        tap((View) shownText(classes, "张伟").getParent());
        tap(send.findViewById(R.id.tv_send));
        awaitReplies();
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertTrue(send.isFinishing());

        SendInteractionFragment sent = tab(list, 1, SendInteractionFragment.class);
        assertEquals(Arrays.asList("课后任务：极限运算练习"), names(sent));
        tap(rowOf(sent.getView(), "课后任务：极限运算练习").findViewById(R.id.tv_check));
        CheckPersonalInteractionActivity answers = open(CheckPersonalInteractionActivity.class,
                next(list, CheckPersonalInteractionActivity.class));
        // The three picked students make the total shown as /  3人.
        assertEquals("/  3人", text(answers, R.id.tv_total_count));
        // None of the three has submitted yet, so all appear on the uncommitted tab.
        assertEquals(Arrays.asList("张伟", "杨帆", "赵敏"), column(page(answers, CheckStuUnCommitInteractionFragment.class).getView(),
                R.id.recyclerview, R.id.stuname));
    }

    // ---- job 4: end or stop ----

    @Test
    public void endsAndStopsSentInteractions() throws Exception {
        InteractionListActivity list = interactions("DS08");
        SendInteractionFragment sent = tab(list, 1, SendInteractionFragment.class);
        assertEquals(Arrays.asList("变量作用域讨论", "sizeof小测"), names(sent));
        // The row is looked up by name on each tap, because ending one sending changes the rows
        // left on the tab.
        tap(rowOf(sent.getView(), "sizeof小测").findViewById(R.id.tv_interaction_end));
        awaitReplies();
        assertEquals("结束成功", ShadowToast.getTextOfLatestToast());
        tap(rowOf(sent.getView(), "变量作用域讨论").findViewById(R.id.tv_interaction_stop));
        awaitReplies();
        assertEquals("停用成功", ShadowToast.getTextOfLatestToast());
        // Once both sendings are gone, the tab shows its empty state. The first five shown texts
        // come before it and are not checked here.
        assertEquals(Arrays.asList("您还没有已发送的互动哦", "+互动", "待发送"), shownTexts(sent.getView()).subList(5, 8));

        // The ended and stopped tabs each gain the sending acted on above.
        assertEquals(Arrays.asList("sizeof小测"), names(tab(list, 2, EndInteractionFragment.class)));
        assertEquals(Arrays.asList("变量作用域讨论"), names(tab(list, 3, StopInteractionFragment.class)));
    }

    // ---- job 5: the 答疑 discussion ----

    @Test
    public void discussionShowsAndTakesMessages() throws Exception {
        // type "unfinish" opens the chat with its input bar; the ended case at the end passes
        // "finish".
        ChatActivity chat = open(ChatActivity.class, new Intent().putExtra("type", "unfinish")
                .putExtra("interactionId", "IA09").putExtra("interactionSendId", "IS01"));
        assertEquals("答疑（2）", text(chat, R.id.tv_title));
        assertEquals(Arrays.asList("常量和变量在内存里有什么不同？", "常量的值在运行中不能改变。", "那宏定义算常量吗？"),
                column(chat.getWindow().getDecorView(), R.id.rv_chat_list, R.id.tv_chatcontent));
        assertEquals(Arrays.asList("黄磊", "王丽", "周婷"),
                column(chat.getWindow().getDecorView(), R.id.rv_chat_list, R.id.tv_username));

        // Sending with an empty input adds nothing, so the list still holds the three existing
        // messages.
        tap(chat.findViewById(R.id.dayi_sendBtn));
        awaitReplies();
        assertEquals(3, ((RecyclerView) chat.findViewById(R.id.rv_chat_list)).getAdapter().getItemCount());
        ((EditText) chat.findViewById(R.id.et_content)).setText("宏定义在预处理时替换。");
        tap(chat.findViewById(R.id.dayi_sendBtn));
        awaitReplies();
        List<String> said = column(chat.getWindow().getDecorView(), R.id.rv_chat_list, R.id.tv_chatcontent);
        // A sent message appears as the last row of the chat list.
        assertEquals("宏定义在预处理时替换。", said.get(said.size() - 1));

        // A message written on another screen reaches this one on the chat timer.
        ChatActivity other = open(ChatActivity.class, new Intent().putExtra("type", "unfinish")
                .putExtra("interactionId", "IA09").putExtra("interactionSendId", "IS01"));
        ((EditText) other.findViewById(R.id.et_content)).setText("下节课再讲宏。");
        tap(other.findViewById(R.id.dayi_sendBtn));
        awaitReplies();
        // Real time passes on the test thread, then queued main-thread work is run and replies are
        // awaited, in that order, before the first screen's list is read again.
        Thread.sleep(3500);
        shadowOf(Looper.getMainLooper()).idle();
        awaitReplies();
        said = column(chat.getWindow().getDecorView(), R.id.rv_chat_list, R.id.tv_chatcontent);
        assertEquals("下节课再讲宏。", said.get(said.size() - 1));

        // The student icon opens the list of students taking part in the discussion.
        tap(chat.findViewById(R.id.iv_dayi_stu));
        PartakeAnswerStuActivity students = open(PartakeAnswerStuActivity.class, next(chat, PartakeAnswerStuActivity.class));
        assertEquals("参与答疑的学生（2）", text(students, R.id.tv_title));
        assertEquals(Arrays.asList("黄磊", "2024020101", "周婷", "2024020102"), shownTexts(students.findViewById(R.id.recyclerview)));

        ChatActivity ended = open(ChatActivity.class, new Intent().putExtra("type", "finish")
                .putExtra("interactionId", "IA09").putExtra("interactionSendId", "IS01"));
        // With type "finish" the bottom bar is GONE, so no message can be written.
        assertEquals(View.GONE, ended.findViewById(R.id.ll_chat_bottom).getVisibility());
    }

    // ---- job 6: the class's answers ----

    @Test
    public void classAnswersByStep() throws Exception {
        // The IS03 exercise, opened with type "1".
        CheckPersonalInteractionActivity answers = answers("IS03", "1", "IA11", "简述常量与变量的区别");
        // Header counts: 2 submitted + 1 not = 3, and 2 read + 1 not = 3.
        assertEquals(Arrays.asList("[习题]", "简述常量与变量的区别", "C语言(1)班", "/  3人", "2", "未提交1人", "2", "未查看1人"),
                Arrays.asList(text(answers, R.id.tv_interaction_type), text(answers, R.id.tv_interaction_name),
                        text(answers, R.id.tv_class_name), text(answers, R.id.tv_total_count), text(answers, R.id.tv_commit_count),
                        text(answers, R.id.tv_uncommit_count), text(answers, R.id.tv_read_count), text(answers, R.id.tv_unread_count)));
        // The tab titles carry the same split: 1 uncommitted, 1 unscored and 1 scored.
        assertEquals(Arrays.asList("未提交（1）", "未评分（1）", "已评分（1）"), tabs(answers));
        assertEquals(Arrays.asList("吴昊", "2024020103"), rows(page(answers, CheckStuUnCommitInteractionFragment.class)));
        assertEquals(Arrays.asList("去评分", "周婷", "2024020102", "2026-12-15 10:32:00"),
                rows(tab(answers, 1, CheckStuUnGiveMarkInteractionFragment.class)));
        // A scored row starts with its score, written as whole 分.
        assertEquals(Arrays.asList("8分", "黄磊", "2024020101", "2026-12-15 11:00:00"),
                rows(tab(answers, 2, CheckStuAlreadyGiveMarkInteractionFragment.class)));
    }

    // ---- job 7: a marked answer ----

    @Test
    public void showsMarkedAnswers() throws Exception {
        CheckPersonalInteractionActivity answers = answers("IS03", "1", "IA11", "简述常量与变量的区别");
        CheckStuAlreadyGiveMarkInteractionFragment scored = tab(answers, 2, CheckStuAlreadyGiveMarkInteractionFragment.class);
        tap(rowOf(scored.getView(), "黄磊"));
        CheckScorePersonalInteractionAnswerActivity answer = open(CheckScorePersonalInteractionAnswerActivity.class,
                next(answers, CheckScorePersonalInteractionAnswerActivity.class));
        // The scored answer screen shows the question stem, the student's and the correct answer,
        // each with its bracketed prefix, and the score twice.
        assertEquals(Arrays.asList("黄磊", "8分", "【主观题】简述常量与变量的区别。", "【学生答案】常量的值不能改变，变量的值可以改变。",
                "【正确答案】 常量的值在程序运行中不能改变，变量的值可以改变。", "8分"), Arrays.asList(text(answer, R.id.stuname),
                text(answer, R.id.tv_interaction_score), text(answer, R.id.tv_question_stem), text(answer, R.id.tv_zhuguan_stu_answer),
                text(answer, R.id.tv_corret_answer), text(answer, R.id.tv_stu_score)));
        RecyclerView images = answer.findViewById(R.id.recycler_view);
        shownTexts(images);
        // Two images are attached to this answer.
        assertEquals(2, images.getChildCount());
        tap(images.getChildAt(0).findViewById(R.id.img));
        Intent viewer = next(answer, ImageActivity.class);
        // Tapping an image starts ImageActivity with a urls list whose first entry joins
        // Common.nWebSite and the image's upload path.
        assertEquals(Common.nWebSite + "/upload/interaction/ID01-1.png", viewer.getStringArrayListExtra("urls").get(0));

        // The type id is set before the comment screen opens, because that screen is given no type
        // extra.
        Common.currentInteractionTypeId = "4";
        CheckInteractionStuMarkAndTeacherCommentActivity comment = open(CheckInteractionStuMarkAndTeacherCommentActivity.class,
                new Intent().putExtra("detailId", "ID04").putExtra("userName", "黄磊").putExtra("userAccount", "2024020101")
                        .putExtra("createTime", "2026-12-08 10:20:00").putExtra("strScore", "9"));
        // The score extra "9" shows as 9分, alongside the answer, the teacher's comment and its
        // time.
        assertEquals(Arrays.asList("9分", "超市小票上的价格和数量。", "例子贴切", "2026-12-08 11:00:00"),
                Arrays.asList(text(comment, R.id.tv_go_score), text(comment, R.id.etv), text(comment, R.id.etv_techer),
                        text(comment, R.id.tv_teacher_date)));
    }

    // ---- job 8: marking an answer ----

    @Test
    public void marksATaskAnswerWithStarsAndComment() throws Exception {
        // IS08 is a task sending, type "3", with one answer still to be scored.
        CheckPersonalInteractionActivity answers = answers("IS08", "3", "IA18", "任务：变量交换");
        CheckStuUnGiveMarkInteractionFragment unscored = tab(answers, 1, CheckStuUnGiveMarkInteractionFragment.class);
        tap(rowOf(unscored.getView(), "吴昊"));
        CheckStuNoGiveMarkInteractionActivity student = open(CheckStuNoGiveMarkInteractionActivity.class,
                next(answers, CheckStuNoGiveMarkInteractionActivity.class));
        assertEquals("借助第三个变量交换a和b。", text(student, R.id.tv_des));
        tap(student.findViewById(R.id.tv_score));
        InteractionGiveMarkActivity mark = open(InteractionGiveMarkActivity.class, next(student, InteractionGiveMarkActivity.class));
        shownTexts(mark.getWindow().getDecorView());
        // Touching at 0.7 of the star bar's width gives 7.0分 on the mark screen.
        touchStars(mark.findViewById(R.id.srb_score), 0.7f);
        assertEquals("7.0分", text(mark, R.id.tv_mark));
        ((EditText) mark.findViewById(R.id.et_mark_content)).setText("思路正确");
        tap(mark.findViewById(R.id.tv_score));
        awaitReplies();
        assertEquals("提交评分成功", ShadowToast.getTextOfLatestToast());
        assertTrue(mark.isFinishing());
        // The student's answer screen finishes only after the main looper is advanced by one
        // second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(student.isFinishing());
        awaitReplies();
        // After scoring, the answers screen moves its pager to the scored tab, index 2.
        assertEquals(2, ((ViewPager) answers.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(Arrays.asList("未提交（0）", "未评分（0）", "已评分（1）"), tabs(answers));
        // The scored row shows the score as whole 分: 7.0 becomes 7分.
        assertEquals(Arrays.asList("7分", "吴昊"), rows(page(answers, CheckStuAlreadyGiveMarkInteractionFragment.class)).subList(0, 2));
    }

    @Test
    public void marksAnExerciseAnswerInTheDialog() throws Exception {
        CheckPersonalInteractionActivity answers = answers("IS07", "1", "IA17", "常量定义简答");
        CheckStuUnGiveMarkInteractionFragment unscored = tab(answers, 1, CheckStuUnGiveMarkInteractionFragment.class);
        tap(rowOf(unscored.getView(), "周婷"));
        CheckNoScorePersonalInteractionAnswerActivity answer = open(CheckNoScorePersonalInteractionAnswerActivity.class,
                next(answers, CheckNoScorePersonalInteractionAnswerActivity.class));
        // Exercise answers are scored in a dialog on the answer screen rather than on a separate
        // mark screen.
        assertEquals("【学生答案】用const定义：const int N = 10;", text(answer, R.id.tv_zhuguan_stu_answer));
        tap(answer.findViewById(R.id.tv_score));
        // The score dialog is taken as the most recently shown one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Touching at 0.9 of the bar's width gives the 9分 checked below.
        touchStars(dialog.findViewById(R.id.srb_score), 0.9f);
        tap(dialog.findViewById(R.id.tv_submit_mark));
        awaitReplies();
        assertEquals("评分成功", ShadowToast.getTextOfLatestToast());
        // Submitting the dialog's score finishes the answer screen itself.
        assertTrue(answer.isFinishing());
        awaitReplies();
        assertEquals(Arrays.asList("未提交（0）", "未评分（0）", "已评分（1）"), tabs(answers));
        // Unscored goes 1 → 0, and the scored tab now lists this answer first, at 9分.
        assertEquals(Arrays.asList("9分", "周婷"), rows(page(answers, CheckStuAlreadyGiveMarkInteractionFragment.class)).subList(0, 2));
    }

    // ---- checks ----

    @Test
    public void emptyTabsLinksAndTheCreateAndSendChecks() throws Exception {
        InteractionListActivity list = interactions("DS09");
        UnSendInteractionFragment unsent = page(list, UnSendInteractionFragment.class);
        // DS09 has no interactions, so the unsent tab shows its empty state; only three of its
        // texts are checked.
        assertEquals(Arrays.asList("您当前没有待发送的互动", "教学设计 ", "新建互动 "), shownTexts(unsent.getView()).subList(5, 8));
        tap(shownText(unsent.getView(), "新建互动 "));
        tap(shownDialog(list).findViewById(R.id.rl_create_answer));
        // The answer option in the create dialog starts the create screen with interactionType
        // "2".
        assertEquals("2", next(list, CreateInteractionActivity.class).getStringExtra("interactionType"));
        SendInteractionFragment sent = tab(list, 1, SendInteractionFragment.class);
        tap(shownText(sent.getView(), "待发送"));
        // The 待发送 link on the empty sent tab moves the pager back to item 0.
        assertEquals(0, ((ViewPager) list.findViewById(R.id.viewpager)).getCurrentItem());

        CreateInteractionActivity create = open(CreateInteractionActivity.class,
                new Intent().putExtra("interactionName", "习题").putExtra("interactionType", "1"));
        tap(create.findViewById(R.id.btn_create_and_send));
        // With an empty name, the create screen stops at the name check, before it looks for a
        // question.
        assertEquals("请输入互动名称", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.et_interaction_name)).setText("sizeof练习");
        tap(create.findViewById(R.id.btn_create_and_send));
        // Once a name is given, the missing question is the next check.
        assertEquals("你还没有选择试题", ShadowToast.getTextOfLatestToast());

        InteractionListActivity toSend = interactions("DS04");
        tap(rowOf(page(toSend, UnSendInteractionFragment.class).getView(), "头脑风暴：生活中的极限").findViewById(R.id.tv_send_interaction));
        ChooseStudentAndSendInteractionActivity send = open(ChooseStudentAndSendInteractionActivity.class,
                next(toSend, ChooseStudentAndSendInteractionActivity.class));
        View classes = page(send, ChooseClassSendInteractionFragment.class).getView().findViewById(R.id.recyclerview);
        // Picking all five students one by one puts the send screen in the all-picked state.
        for (String student : new String[]{"张伟", "刘洋", "陈静", "杨帆", "赵敏"}) {
            tap((View) shownText(classes, student).getParent());
        }
        // So select-all clears every pick.
        tap(send.findViewById(R.id.rl_select_all_student));
        tap(send.findViewById(R.id.tv_send));
        assertEquals("还没有选择学生", ShadowToast.getTextOfLatestToast());
        // Sending with no student picked shows a toast and leaves the screen open.
        assertTrue(!send.isFinishing());
    }
}
