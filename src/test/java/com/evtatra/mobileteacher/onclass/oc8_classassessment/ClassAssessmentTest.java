/*
 * Drives the class assessment screens of one class session through Robolectric and the replies
 * StandInSchool supplies. Before each test, openSession logs in as a teacher and stores the
 * session in Common.currentCourseListBean. open builds the main screen and waits until both tab
 * counts and the class figures have arrived, and page, names and score then read a tab's rows.
 * Every re-rate here goes through confirmRemark, which taps a rate button and confirms the dialog
 * it raises. The tests check that a new score shows on the same screen and again on a screen
 * opened afterwards.
 */
package com.evtatra.mobileteacher.onclass.oc8_classassessment;

import static com.evtatra.mobileteacher.Eventually.assertShown;
import static com.evtatra.mobileteacher.StandInSchool.awaitReplies;
import static com.evtatra.mobileteacher.StandInSchool.shownTexts;
import static com.evtatra.mobileteacher.StandInSchool.tap;
import static com.evtatra.mobileteacher.StandInSchool.text;
import static com.evtatra.mobileteacher.StandInSchool.touchStars;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.StandInSchool;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.bean.CourseListBean;
import com.evtatra.mobileteacher.onclass.oc8_classassessment.activity.ClassAssessment2Activity;
import com.evtatra.mobileteacher.onclass.oc8_classassessment.activity.ClassAssessmentActivity;
import com.evtatra.mobileteacher.onclass.oc8_classassessment.activity.SearchStudentAssessmentActivity;
import com.evtatra.mobileteacher.onclass.oc8_classassessment.fragment.StuClassAssessmentFragment;
import com.evtatra.mobileteacher.onclass.oc8_classassessment.fragment.StuClassAssessmentOtherFragment;
import com.google.android.material.tabs.TabLayout;
import com.willy.ratingbar.ScaleRatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClassAssessmentTest {

    @Before
    public void openSession() throws Exception {
        StandInSchool.logInAsTeacher();
        // Set before any screen is built, because ClassAssessmentActivity and the search screen
        // get no session by intent here; only ClassAssessment2Activity receives one, as the bean
        // extra.
        Common.currentCourseListBean = session();
    }

    /** The course session as the class session screen keeps it. */
    private static CourseListBean session() {
        CourseListBean session = new CourseListBean();
        session.setCourseTimeId("TC01-20261214-1");
        session.setClassId("TC01");
        session.setClassName("高等数学(1)班");
        // The count of 5 is what the headers show as (5人), and it equals the 3 signed plus 2 other
        // students counted on the tabs.
        session.setCount(5);
        return session;
    }

    /** Re-rates with the row's or the screen's button and confirms "是否确定重新评分？". */
    private static void confirmRemark(FragmentActivity screen, View button) {
        tap(button);
        // Takes the first DialogFragment the screen's manager holds. The dialog must already be
        // attached when tap returns, or the loop finds none and the AssertionError below fails the
        // test.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                Dialog dialog = ((DialogFragment) fragment).getDialog();
                // The message is checked before confirming, so an unrelated dialog is never
                // confirmed by mistake.
                assertEquals("是否确定重新评分？", ((TextView) dialog.findViewById(R.id.tv_message_message)).getText().toString());
                tap(dialog.findViewById(R.id.tv_dialog_confirm));
                // Returns after the first dialog, so each call handles exactly one confirmation.
                return;
            }
        }
        throw new AssertionError("no confirmation asked");
    }

    /** The screen once its first page has reported its count and the figures have reloaded. */
    private static ClassAssessmentActivity open() throws InterruptedException {
        ClassAssessmentActivity screen = Robolectric.buildActivity(ClassAssessmentActivity.class).setup().get();
        // assertShown retries tabs until both labels carry their counts, 3 signed and 2 others out
        // of the session's 5. awaitReplies then lets the figures reload finish before the screen
        // is returned.
        assertShown(Arrays.asList("已签到(3)", "其他(2)"), () -> tabs(screen));
        awaitReplies();
        return screen;
    }

    private static RecyclerView page(ClassAssessmentActivity screen, Class<? extends Fragment> tab) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                // getView is non-null only once the tab's fragment has been created. For the
                // second tab, that happens after the tab is selected and the main looper idles.
                return fragment.getView().findViewById(R.id.recyclerview);
            }
        }
        throw new AssertionError("no page " + tab.getSimpleName());
    }

    private static List<String> tabs(ClassAssessmentActivity screen) {
        TabLayout tabs = screen.findViewById(R.id.tablayout);
        return Arrays.asList(tabs.getTabAt(0).getText().toString(), tabs.getTabAt(1).getText().toString());
    }

    /** The student name of each row. */
    private static List<String> names(RecyclerView rows) {
        List<String> names = new ArrayList<>();
        // Called for its side effect before the rows are read; the list it returns is discarded.
        shownTexts(rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Only attached children are read, so the names are those of the rows laid out, in
            // on-screen order.
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.stuname)).getText().toString());
        }
        return names;
    }

    private static String score(RecyclerView rows, int row) {
        shownTexts(rows);
        // Returns null while the row is not yet laid out, so assertShown can keep retrying instead
        // of throwing.
        return rows.getChildCount() <= row ? null : ((TextView) rows.getChildAt(row).findViewById(R.id.tv_class_score)).getText().toString();
    }

    @Test
    public void classFiguresOfTheSessionAndANewClassScore() throws Exception {
        ClassAssessmentActivity screen = open();

        // The header joins the class name with the session count 5. ClassAssessment2Activity below
        // puts a space after the prefix.
        assertEquals("教学班高等数学(1)班(5人)", text(screen, R.id.tv_class_name));
        int[] figures = {R.id.tv_inter_percent, R.id.tv_resource_percent, R.id.tv_raisehand_percent, R.id.tv_sign_percent,
                R.id.tv_interAvgScore, R.id.tv_resourceAvgScore, R.id.tv_qusetionAvgScore, R.id.tv_giveFabulousCount, R.id.tv_class_score};
        List<String> shown = new ArrayList<>();
        for (int id : figures) {
            shown.add(text(screen, id));
        }
        // The order follows the figures array: four rates, three averages, a count, then the class
        // score.
        assertEquals(Arrays.asList("50.0%", "40.0%", "30.0%", "50.0%", "8.6", "7.5", "8.5", "6", "8.0分"), shown);
        // The bar shows half the score: 8.0 points is 4 stars, and after the re-rate 9.0 is 4.5.
        assertEquals(4f, ((ScaleRatingBar) screen.findViewById(R.id.srb_class_score)).getRating(), 0.001f);

        shownTexts(screen.findViewById(android.R.id.content));
        // A touch at 0.87 is expected to land on the 9.0 score checked below.
        touchStars(screen.findViewById(R.id.srb_class_score), 0.87f);
        confirmRemark(screen, screen.findViewById(R.id.tv_tea_give_class_mark));
        // Waits for the save and the reload before the toast and the new score are read.
        awaitReplies();
        assertEquals("评分成功", ShadowToast.getTextOfLatestToast());
        assertEquals("9.0分", text(screen, R.id.tv_class_score));

        // Opened afresh with the session as the bean extra, this screen still shows 9.0 and 4.5
        // stars, so the new score outlives the first screen.
        ClassAssessment2Activity fromTimetable = Robolectric.buildActivity(ClassAssessment2Activity.class,
                new Intent().putExtra("bean", session())).setup().get();
        awaitReplies();
        assertEquals("教学班 高等数学(1)班(5人)", text(fromTimetable, R.id.tv_class_name));
        assertEquals("9.0分", text(fromTimetable, R.id.tv_class_score));
        assertEquals(4.5f, ((ScaleRatingBar) fromTimetable.findViewById(R.id.srb_class_score)).getRating(), 0.001f);
    }

    @Test
    public void tabsCountAndListTheSignedAndOtherStudentsAndTakeAStudentsNewScore() throws Exception {
        ClassAssessmentActivity screen = open();
        RecyclerView signed = page(screen, StuClassAssessmentFragment.class);
        // Only the three signed-in students appear on the first tab.
        assertShown(Arrays.asList("刘洋", "陈静", "赵敏"), () -> names(signed));
        // One row's texts, in order: the name, an identifier, four rates each before its label,
        // three averages each before its label, a count before its label, the score, and the
        // re-rate button's label.
        assertEquals(Arrays.asList("刘洋", "S02", "100.0", "互动参与率", "100.0", "资源参与率", "100.0", "举手参与率", "100.0", "签到率",
                "8.5", "互动平均分", "7.0", "资源平均分", "9.0", "提问平均分", "3", "点赞数", "9.0分", "重新评分"),
                shownTexts(signed.getChildAt(0)));

        ((TabLayout) screen.findViewById(R.id.tablayout)).getTabAt(1).select();
        // Idling lets the second tab's fragment be created so page can find its view; awaitReplies
        // then waits for its rows.
        shadowOf(Looper.getMainLooper()).idle();
        awaitReplies();
        RecyclerView others = page(screen, StuClassAssessmentOtherFragment.class);
        assertShown(Arrays.asList("张伟", "杨帆"), () -> names(others));
        // The second student in the other tab starts at 0.0 points.
        assertEquals("0.0分", score(others, 1));
        touchStars(others.getChildAt(1).findViewById(R.id.srb_stu_score), 0.56f);
        confirmRemark(screen, others.getChildAt(1).findViewById(R.id.tv_stu_give_mark));
        // The toast is polled because the reply comes asynchronously. awaitReplies then lets the
        // list reload before the score is read.
        assertShown("评分成功", ShadowToast::getTextOfLatestToast);
        awaitReplies();
        // A touch at 0.56 is expected to give 6.0 points.
        assertShown("6.0分", () -> score(others, 1));
    }

    @Test
    public void searchFindsStudentsByNameOrCodeAndTakesANewScore() throws Exception {
        SearchStudentAssessmentActivity search = Robolectric.buildActivity(SearchStudentAssessmentActivity.class).setup().get();
        RecyclerView rows = search.findViewById(R.id.recyclerview);
        EditText box = search.findViewById(R.id.et_student_info);
        // Searching with an empty box lists all five students.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertShown(Arrays.asList("张伟", "刘洋", "陈静", "杨帆", "赵敏"), () -> names(rows));

        box.setText("2024010202");
        // Moving the looper clock 300 ms forward lets any delayed search posted by the text change
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // A student's code narrows the list to a single row.
        assertShown(Arrays.asList("赵敏"), () -> names(rows));
        touchStars(rows.getChildAt(0).findViewById(R.id.srb_stu_score), 0.66f);
        confirmRemark(search, rows.getChildAt(0).findViewById(R.id.tv_stu_give_mark));
        assertShown("评分成功", ShadowToast::getTextOfLatestToast);

        // A second search screen, queried by name this time, shows 7.0 from the 0.66 touch, so the
        // score outlives the first search screen.
        SearchStudentAssessmentActivity again = Robolectric.buildActivity(SearchStudentAssessmentActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.et_student_info)).setText("赵敏");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView found = again.findViewById(R.id.recyclerview);
        assertShown(Arrays.asList("赵敏"), () -> names(found));
        assertEquals("7.0分", score(found, 0));
    }
}
