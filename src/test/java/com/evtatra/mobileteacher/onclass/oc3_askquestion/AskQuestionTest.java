/*
 * Drives the question screens of a class session. A session is put into Common, the question list
 * is opened as running or not started, and its tiles start roll call, buzz-in or random asking.
 * Each flow is checked through the rows it shows, through message counts read with told before and
 * after an action, and through the replies to student actions made with student(). Asking ends on
 * the scoring screen, where stars become a score. The answer screen allows rescoring one row at a
 * time. Common's static question state is reset before each test because the screens read and
 * write it.
 */
package com.evtatra.mobileteacher.onclass.oc3_askquestion;

import static com.evtatra.mobileteacher.Eventually.assertShown;
import static com.evtatra.mobileteacher.StandInSchool.awaitReplies;
import static com.evtatra.mobileteacher.StandInSchool.confirm;
import static com.evtatra.mobileteacher.StandInSchool.shownDialog;
import static com.evtatra.mobileteacher.StandInSchool.shownTexts;
import static com.evtatra.mobileteacher.StandInSchool.student;
import static com.evtatra.mobileteacher.StandInSchool.tap;
import static com.evtatra.mobileteacher.StandInSchool.text;
import static com.evtatra.mobileteacher.StandInSchool.told;
import static com.evtatra.mobileteacher.StandInSchool.touchStars;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.StandInSchool;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.bean.CourseListBean;
import com.evtatra.mobileteacher.onclass.oc3_askquestion.activity.AskQuestionActivity;
import com.evtatra.mobileteacher.onclass.oc3_askquestion.activity.AskQuestionMarkActivity;
import com.evtatra.mobileteacher.onclass.oc3_askquestion.activity.CheckAskQuestionActivity;
import com.evtatra.mobileteacher.onclass.oc3_askquestion.activity.InitiateQuestionsActivity;
import com.evtatra.mobileteacher.onclass.oc3_askquestion.activity.RandomQuestionsActivity;
import com.evtatra.mobileteacher.onclass.oc3_askquestion.activity.ResponderQuestionsActivity;
import com.evtatra.mobileteacher.onclass.oc3_askquestion.fragment.RaiseHandsFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asking questions in class (oc3) against the stand-in school server and the message broker: each
 * test asks in a course session of its own (the seed's questions: TC01-20261214-1 holds two asked
 * ones, TC01-20270104-1 an open buzz-in, TC01-20270106-3 a random one whose answers are scored).
 */
@RunWith(RobolectricTestRunner.class)
public class AskQuestionTest {

    @Before
    public void logIn() throws Exception {
        StandInSchool.logInAsTeacher();
        // Common carries question state between screens, so it is reset here, and the
        // picked-student id list is replaced with a new empty list.
        Common.teachQuesId = "";
        Common.clear();
        Common.askQuestionStudentIdsList = new ArrayList<>();
    }

    /** The class session's course, as the class session keeps it in Common. */
    private static void inSession(String courseTimeId, String classId, String courseId, int students) {
        CourseListBean lesson = new CourseListBean();
        lesson.setCourseTimeId(courseTimeId);
        lesson.setClassId(classId);
        lesson.setCourseId(courseId);
        lesson.setCount(students);
        // The screens read the session from these three Common fields, so all are set together in
        // every test.
        Common.currentCourseListBean = lesson;
        Common.currentCourseTimeId = courseTimeId;
        Common.currentCourseId = courseId;
    }

    /** The question list as the class session opens it ("0" class running, "1" not started). */
    private static AskQuestionActivity questions(String courseStatus) throws Exception {
        AskQuestionActivity screen = Robolectric.buildActivity(AskQuestionActivity.class,
                new Intent().putExtra("courseStatus", courseStatus)).setup().get();
        awaitReplies();
        return screen;
    }

    private static <A extends Activity> A next(Activity from, Class<A> screen) throws Exception {
        Intent open = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), open.getComponent().getClassName());
        A opened = Robolectric.buildActivity(screen, open).setup().get();
        awaitReplies();
        return opened;
    }

    private static List<String> rows(Activity screen) {
        return shownTexts(screen.findViewById(R.id.recyclerview));
    }

    private static List<String> rows(View page) {
        return shownTexts(page.findViewById(R.id.recyclerview));
    }

    private static List<String> tabs(InitiateQuestionsActivity screen) {
        TabLayout tabs = screen.findViewById(R.id.tablayout);
        // Only the first two tabs are read, raised hands and not raised, each titled with its
        // count.
        return Arrays.asList(tabs.getTabAt(0).getText().toString(), tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void sessionListsItsQuestionsAndARowOpensItsAnswers() throws Exception {
        inSession("TC01-20261214-1", "TC01", "C01", 5);
        AskQuestionActivity list = questions("1");

        // Each question row flattens to its number, kind, time and count of students asked.
        assertEquals(Arrays.asList("1、", "点名提问", "(2026-12-14 08:10:00)", "2人",
                "2、", "抢答提问", "(2026-12-14 08:25:00)", "1人"), rows(list));
        RecyclerView recycler = list.findViewById(R.id.recyclerview);
        // Tapping a row opens its answers. A scored answer shows stars, points and a rescore
        // label, while an unscored one shows only a score label.
        tap(recycler.getChildAt(0));
        CheckAskQuestionActivity answers = next(list, CheckAskQuestionActivity.class);
        assertEquals(Arrays.asList("刘洋", "(S02)", "回答：", "1", "星数：", "4.0", "8.0分", "重新评分",
                "陈静", "(S03)", "回答：", "1", "星数：", "0.0", "评分"), rows(answers));
    }

    @Test
    public void questionsWaitForTheClassAndAnEmptySessionShowsNoData() throws Exception {
        inSession("TC01-20261216-3", "TC01", "C01", 5);
        AskQuestionActivity list = questions("1");
        // With no questions, the empty-state background shows and the question heading is hidden.
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_no_data_bg).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.tv_ask_question_text).getVisibility());

        // Both tiles are refused the same way while the class has not started, and neither starts
        // a screen.
        for (int tile : new int[]{R.id.rl_answer_questions, R.id.rl_random_questions}) {
            tap(list.findViewById(tile));
            assertEquals("点击开始上课后，可发起提问", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(list).getNextStartedActivity());
        }
    }

    @Test
    public void rollCallWaitsForTheClassToo() throws Exception {
        inSession("TC01-20261216-3", "TC01", "C01", 5);
        AskQuestionActivity list = questions("1");
        // The count is taken before the tap so the test can show that the refused roll call sent
        // nothing.
        int launched = told(5, "S02");

        tap(list.findViewById(R.id.rl_roll_call_questions));
        awaitReplies();
        assertEquals("点击开始上课后，可发起提问", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals(launched, told(5, "S02"));
    }

    @Test
    public void runningClassResumesItsOpenBuzzIn() throws Exception {
        inSession("TC01-20270104-1", "TC01", "C01", 5);
        AskQuestionActivity list = questions("0");

        // With the class running and an open buzz-in in the session, the list starts the buzz-in
        // screen at once, passing the question id and its count.
        Intent resume = shadowOf(list).getNextStartedActivity();
        assertEquals(ResponderQuestionsActivity.class.getName(), resume.getComponent().getClassName());
        assertEquals("Q-03", resume.getStringExtra("teachQuestionId"));
        assertEquals(3, resume.getIntExtra("count", 0));
        ResponderQuestionsActivity buzzIn = Robolectric.buildActivity(ResponderQuestionsActivity.class, resume).setup().get();
        awaitReplies();
        // The resumed screen shows the student who had already buzzed, with the buzz marker
        // visible.
        assertEquals("杨帆", rows(buzzIn).get(0));
        assertEquals(View.VISIBLE, buzzIn.findViewById(R.id.iv_responder_status).getVisibility());
    }

    /** A roll call launched from the question list of a running class. */
    private static InitiateQuestionsActivity rollCall() throws Exception {
        AskQuestionActivity list = questions("0");
        tap(list.findViewById(R.id.rl_roll_call_questions));
        awaitReplies();
        return next(list, InitiateQuestionsActivity.class);
    }

    @Test
    public void rollCallShowsTheHandsRaisedAndAsksTheStudentsPicked() throws Exception {
        inSession("TC01-20270104-2", "TC01", "C01", 5);
        int launched = told(5, "S02");
        InitiateQuestionsActivity rollCall = rollCall();
        // Tab titles carry counts out of the five students set for the session. A raised hand
        // moves one student from the second tab to the first.
        assertEquals(Arrays.asList("已举手(0)", "未举手(5)"), tabs(rollCall));
        assertShown(launched + 1, () -> told(5, "S02"));

        assertEquals("成功", student("raiseHand", "S02", null));
        // The raised-hands page is the RaiseHandsFragment inside the roll-call screen, and its
        // rows are read from that fragment's view.
        View raised = StandInSchool.page(rollCall, RaiseHandsFragment.class).getView();
        assertShown(Arrays.asList("刘洋", "(S02)", "回答：", "0", "星数：", "0.0"), () -> rows(raised));
        assertEquals(Arrays.asList("已举手(1)", "未举手(4)"), tabs(rollCall));

        // Tapping a raised-hand row picks the student, and the button label shows how many are
        // picked.
        tap(((RecyclerView) raised.findViewById(R.id.recyclerview)).getChildAt(0));
        assertEquals("发起提问(1)", text(rollCall, R.id.tv_initiate_question));
        int asked = told(7, "S02");
        tap(rollCall.findViewById(R.id.tv_initiate_question));
        confirm(rollCall);
        awaitReplies();
        // Confirming finishes the roll call and starts the scoring screen for those asked. Only
        // the picked student's message count rises, and the unpicked one is never sent any.
        assertTrue(rollCall.isFinishing());
        AskQuestionMarkActivity mark = next(rollCall, AskQuestionMarkActivity.class);
        assertEquals(Arrays.asList("刘洋", "(S02)", "回答：", "1", "星数：", "0.0", "未评分"), rows(mark));
        assertShown(asked + 1, () -> told(7, "S02"));
        assertEquals(0, told(7, "S01"));
    }

    @Test
    public void rollCallNeedsAStudentAndBackStopsIt() throws Exception {
        inSession("TC01-20270111-1", "TC01", "C01", 5);
        InitiateQuestionsActivity rollCall = rollCall();

        // Confirming with nobody picked only shows a toast.
        tap(rollCall.findViewById(R.id.tv_initiate_question));
        confirm(rollCall);
        assertEquals("还没有选择学生", ShadowToast.getTextOfLatestToast());

        // Select-all toggles: the first tap picks all five students and the second clears them.
        tap(rollCall.findViewById(R.id.rl_select_all));
        assertEquals("发起提问(5)", text(rollCall, R.id.tv_initiate_question));
        tap(rollCall.findViewById(R.id.rl_select_all));
        assertEquals("发起提问(0)", text(rollCall, R.id.tv_initiate_question));

        int stopped = told(9, "S05");
        // Back is sent as a key event straight to onKeyDown. The dialog warns that the question
        // will not be kept, and confirming stops it.
        back(rollCall);
        assertEquals("退出后不保留本次提问的信息", ((TextView) shownDialog(rollCall).findViewById(R.id.tv_dialog_title)).getText().toString());
        confirm(rollCall);
        awaitReplies();
        assertTrue(rollCall.isFinishing());
        assertShown(stopped + 1, () -> told(9, "S05"));
        // Once the question is stopped, a student's raised hand is refused because no question is
        // running.
        assertEquals("没有进行中的提问", student("raiseHand", "S05", null));
    }

    private static View row(Activity screen, int position) {
        // Reads a laid-out child directly. Each caller here reads the rows with shownTexts first.
        return ((RecyclerView) screen.findViewById(R.id.recyclerview)).getChildAt(position);
    }

    private static void back(Activity screen) {
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void buzzInListsWhoBuzzesAndAsksThem() throws Exception {
        inSession("TC02-20270105-5", "TC02", "C02", 3);
        AskQuestionActivity list = questions("0");
        tap(list.findViewById(R.id.rl_answer_questions));
        ResponderQuestionsActivity buzzIn = next(list, ResponderQuestionsActivity.class);
        int launched = told(5, "S07");
        int notAsked = told(7, "S08");

        // Count button 2 caps the buzz-in at two students, which is why the third buzz is refused
        // below.
        tap(buzzIn.findViewById(R.id.tv_random_count2));
        tap(buzzIn.findViewById(R.id.tv_start_random));
        awaitReplies();
        // Before anyone buzzes, all three students of the session are listed, with six texts each.
        assertEquals(Arrays.asList("黄磊", "(S06)", "回答：", "0", "星数：", "0.0", "周婷", "(S07)", "回答：", "0", "星数：", "0.0",
                "吴昊", "(S08)", "回答：", "0", "星数：", "0.0"), rows(buzzIn));
        assertShown(launched + 1, () -> told(5, "S07"));

        assertEquals("成功", student("buzzIn", "S07", null));
        // The first student to buzz moves to the top with the buzz marker shown.
        assertShown("周婷", () -> rows(buzzIn).get(0));
        assertEquals(View.VISIBLE, row(buzzIn, 0).findViewById(R.id.iv_responder_status).getVisibility());
        assertEquals("成功", student("buzzIn", "S06", null));
        assertEquals("抢答人数已满", student("buzzIn", "S08", null));
        // Positions 0, 6 and 12 hold the first text of each six-text row: the two buzzers in buzz
        // order, then the refused student.
        assertShown(Arrays.asList("周婷", "黄磊", "吴昊"), () -> Arrays.asList(rows(buzzIn).get(0), rows(buzzIn).get(6), rows(buzzIn).get(12)));

        int asked = told(7, "S07");
        tap(buzzIn.findViewById(R.id.rl_create));
        confirm(buzzIn);
        awaitReplies();
        AskQuestionMarkActivity mark = next(buzzIn, AskQuestionMarkActivity.class);
        // Only the two who buzzed are asked and listed for scoring, and the refused student's
        // message count stays unchanged.
        assertEquals(Arrays.asList("周婷", "(S07)", "回答：", "1", "星数：", "0.0", "未评分",
                "黄磊", "(S06)", "回答：", "1", "星数：", "0.0", "未评分"), rows(mark));
        assertShown(asked + 1, () -> told(7, "S07"));
        assertEquals(notAsked, told(7, "S08"));
    }

    @Test
    public void buzzInNeedsACountAndABuzzAndAnotherCountStopsIt() throws Exception {
        inSession("TC02-20270112-5", "TC02", "C02", 3);
        // The buzz-in screen is built without an intent here, so it relies only on the session set
        // in Common.
        ResponderQuestionsActivity buzzIn = Robolectric.buildActivity(ResponderQuestionsActivity.class).setup().get();

        tap(buzzIn.findViewById(R.id.tv_start_random));
        assertEquals("请选择人数", ShadowToast.getTextOfLatestToast());
        tap(buzzIn.findViewById(R.id.tv_random_count1));
        tap(buzzIn.findViewById(R.id.tv_start_random));
        awaitReplies();
        tap(buzzIn.findViewById(R.id.rl_create));
        // With a count chosen but nobody buzzed yet, creating the question is refused.
        assertEquals("暂无学生抢答", ShadowToast.getTextOfLatestToast());

        int stopped = told(9, "S08");
        // Picking another count while a buzz-in runs stops it: the rows clear, the start label
        // returns, and a stop message goes out.
        tap(buzzIn.findViewById(R.id.tv_random_count3));
        awaitReplies();
        assertEquals(Arrays.asList(), rows(buzzIn));
        assertEquals("开始抢答", text(buzzIn, R.id.tv_start_random));
        assertShown(stopped + 1, () -> told(9, "S08"));
        assertEquals("没有进行中的提问", student("buzzIn", "S08", null));
    }

    @Test
    public void randomDrawsStudentsAndAsksThem() throws Exception {
        // The session has one student, so asking for two still draws only one.
        inSession("TC03-20270108-3", "TC03", "C01", 1);
        AskQuestionActivity list = questions("0");
        tap(list.findViewById(R.id.rl_random_questions));
        RandomQuestionsActivity random = next(list, RandomQuestionsActivity.class);

        tap(random.findViewById(R.id.tv_random_count2));
        tap(random.findViewById(R.id.tv_start_random));
        awaitReplies();
        // After a draw, the start button becomes a draw-again button.
        assertEquals("换一批", text(random, R.id.tv_start_random));
        assertEquals(Arrays.asList("孙悦", "(S09)", "回答：", "0", "星数：", "0.0"), rows(random));

        int asked = told(7, "S09");
        tap(random.findViewById(R.id.rl_create));
        confirm(random);
        awaitReplies();
        AskQuestionMarkActivity mark = next(random, AskQuestionMarkActivity.class);
        assertEquals(Arrays.asList("孙悦", "(S09)", "回答：", "1", "星数：", "0.0", "未评分"), rows(mark));
        assertShown(asked + 1, () -> told(7, "S09"));
    }

    @Test
    public void randomNeedsACountAndADrawAndBackAsksFirst() throws Exception {
        inSession("TC03-20270115-3", "TC03", "C01", 1);
        RandomQuestionsActivity random = Robolectric.buildActivity(RandomQuestionsActivity.class).setup().get();

        tap(random.findViewById(R.id.tv_start_random));
        assertEquals("请选择人数", ShadowToast.getTextOfLatestToast());
        // Creating before any draw is refused with a toast.
        tap(random.findViewById(R.id.rl_create));
        assertEquals("请先开始提问", ShadowToast.getTextOfLatestToast());

        tap(random.findViewById(R.id.tv_random_count1));
        tap(random.findViewById(R.id.tv_start_random));
        awaitReplies();
        // The back icon asks for confirmation first, and confirming finishes the screen.
        tap(random.findViewById(R.id.iv_back));
        assertEquals("退出后不保留本次提问的信息", ((TextView) shownDialog(random).findViewById(R.id.tv_dialog_title)).getText().toString());
        confirm(random);
        assertTrue(random.isFinishing());
    }

    @Test
    public void answersAreScoredWithStarsAfterAsking() throws Exception {
        inSession("TC02-20270105-6", "TC02", "C02", 3);
        Common.teachQuesId = "Q-05";
        AskQuestionMarkActivity mark = Robolectric.buildActivity(AskQuestionMarkActivity.class).setup().get();
        awaitReplies();
        assertEquals(Arrays.asList("黄磊", "(S06)", "回答：", "1", "星数：", "0.0", "未评分",
                "周婷", "(S07)", "回答：", "1", "星数：", "0.0", "未评分"), rows(mark));

        // Touching at 0.8 of the star bar gives 4.0 stars. The score shown is twice the stars: 4.0
        // gives 8.0分, as 3.0 gives 6.0分 in the next test.
        touchStars(row(mark, 0).findViewById(R.id.srb_stu_performence_score), 0.8f);
        assertEquals("8.0分", ((TextView) row(mark, 0).findViewById(R.id.tv_stu_performence_mark)).getText().toString());
        int scored = told(8, "S06");
        tap(mark.findViewById(R.id.tv_commit));
        // Committing with one answer unscored shows a warning first. Confirming still commits, and
        // the unscored answer is then shown as 0.0分.
        assertEquals("还有学生未评分", ((TextView) shownDialog(mark).findViewById(R.id.tv_dialog_title)).getText().toString());
        confirm(mark);
        awaitReplies();
        assertEquals("评分成功", ShadowToast.getTextOfLatestToast());
        assertTrue(mark.isFinishing());
        assertShown(scored + 1, () -> told(8, "S06"));

        CheckAskQuestionActivity answers = Robolectric.buildActivity(CheckAskQuestionActivity.class,
                new Intent().putExtra("teachQuestionId", "Q-05")).setup().get();
        awaitReplies();
        assertEquals(Arrays.asList("黄磊", "(S06)", "回答：", "1", "星数：", "4.0", "8.0分", "重新评分",
                "周婷", "(S07)", "回答：", "1", "星数：", "0.0", "0.0分", "重新评分"), rows(answers));
    }

    @Test
    public void answersAreReScoredOneByOne() throws Exception {
        inSession("TC01-20270106-3", "TC01", "C01", 5);
        CheckAskQuestionActivity answers = Robolectric.buildActivity(CheckAskQuestionActivity.class,
                new Intent().putExtra("teachQuestionId", "Q-04")).setup().get();
        awaitReplies();
        // An unscored answer shows a score label where a scored one shows points and a rescore
        // label.
        assertEquals(Arrays.asList("杨帆", "(S04)", "回答：", "1", "星数：", "3.0", "6.0分", "重新评分",
                "赵敏", "(S05)", "回答：", "1", "星数：", "0.0", "评分"), rows(answers));

        touchStars(row(answers, 1).findViewById(R.id.srb_stu_performence_score), 0.8f);
        // Rescoring one row asks for confirmation in a message dialog, and only that row changes.
        tap(row(answers, 1).findViewById(R.id.tv_stu_give_mark));
        assertEquals("是否确定评分？", ((TextView) shownDialog(answers).findViewById(R.id.tv_message_message)).getText().toString());
        confirm(answers);
        awaitReplies();
        assertEquals("评分成功", ShadowToast.getTextOfLatestToast());
        // Indices 8 to 15 are the second row, which is eight texts long once scored.
        assertShown(Arrays.asList("赵敏", "(S05)", "回答：", "1", "星数：", "4.0", "8.0分", "重新评分"),
                () -> rows(answers).subList(8, 16));
    }
}
