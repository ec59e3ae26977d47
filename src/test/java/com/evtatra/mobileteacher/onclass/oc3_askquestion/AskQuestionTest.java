package com.evtatra.mobileteacher.onclass.oc3_askquestion;

import static com.evtatra.mobileteacher.Eventually.assertShown;
import static com.evtatra.mobileteacher.StandInSchool.awaitReplies;
import static com.evtatra.mobileteacher.StandInSchool.confirm;
import static com.evtatra.mobileteacher.StandInSchool.shownDialog;
import static com.evtatra.mobileteacher.StandInSchool.shownTexts;
import static com.evtatra.mobileteacher.StandInSchool.student;
import static com.evtatra.mobileteacher.StandInSchool.tap;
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
import com.evtatra.mobileteacher.onclass.oc3_askquestion.fragment.UnRaiseHandsFragment;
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

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static List<String> tabs(InitiateQuestionsActivity screen) {
        TabLayout tabs = screen.findViewById(R.id.tablayout);
        return Arrays.asList(tabs.getTabAt(0).getText().toString(), tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void sessionListsItsQuestionsAndARowOpensItsAnswers() throws Exception {
        inSession("TC01-20261214-1", "TC01", "C01", 5);
        AskQuestionActivity list = questions("1");

        assertEquals(Arrays.asList("1、", "点名提问", "(2026-12-14 08:10:00)", "2人",
                "2、", "抢答提问", "(2026-12-14 08:25:00)", "1人"), rows(list));
        RecyclerView recycler = list.findViewById(R.id.recyclerview);
        tap(recycler.getChildAt(0));
        CheckAskQuestionActivity answers = next(list, CheckAskQuestionActivity.class);
        assertEquals(Arrays.asList("刘洋", "(S02)", "回答：", "1", "星数：", "4.0", "8.0分", "重新评分",
                "陈静", "(S03)", "回答：", "1", "星数：", "0.0", "评分"), rows(answers));
    }

    @Test
    public void questionsWaitForTheClassAndAnEmptySessionShowsNoData() throws Exception {
        inSession("TC01-20261216-3", "TC01", "C01", 5);
        AskQuestionActivity list = questions("1");
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_no_data_bg).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.tv_ask_question_text).getVisibility());

        for (int tile : new int[]{R.id.rl_answer_questions, R.id.rl_random_questions}) {
            tap(list.findViewById(tile));
            assertEquals("点击开始上课后，可发起提问", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(list).getNextStartedActivity());
        }
    }

    @Test
    public void runningClassResumesItsOpenBuzzIn() throws Exception {
        inSession("TC01-20270104-1", "TC01", "C01", 5);
        AskQuestionActivity list = questions("0");

        Intent resume = shadowOf(list).getNextStartedActivity();
        assertEquals(ResponderQuestionsActivity.class.getName(), resume.getComponent().getClassName());
        assertEquals("Q-03", resume.getStringExtra("teachQuestionId"));
        assertEquals(3, resume.getIntExtra("count", 0));
        ResponderQuestionsActivity buzzIn = Robolectric.buildActivity(ResponderQuestionsActivity.class, resume).setup().get();
        awaitReplies();
        assertEquals("杨帆", rows(buzzIn).get(0));
        assertEquals(View.VISIBLE, buzzIn.findViewById(R.id.iv_responder_status).getVisibility());
    }
}
