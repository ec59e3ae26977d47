/*
 * Exercises the study analysis screens: the class roster and its search, the class analysis with
 * its course list, one student's analysis against the class, the followed-course list, and the
 * screen that adds a followed course. Each test logs in first and builds its screen with string
 * extras through open. It then waits either with awaitReplies or, where a screen fills in over
 * several replies, by polling with until. Navigation is checked through the Intent that next
 * reports for the expected screen. The adding test reopens the followed list to confirm the course
 * it followed is kept.
 */
package com.evtatra.mobileteacher.rtw.activity;

import static com.evtatra.mobileteacher.StandInSchool.next;
import static com.evtatra.mobileteacher.StandInSchool.shownWheel;
import static com.evtatra.mobileteacher.StandInSchool.awaitReplies;
import static com.evtatra.mobileteacher.StandInSchool.shownText;
import static com.evtatra.mobileteacher.StandInSchool.shownTexts;
import static com.evtatra.mobileteacher.StandInSchool.tap;
import static com.evtatra.mobileteacher.StandInSchool.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.StandInSchool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class StudyAnalysisTest {

    @Before
    public void logIn() throws Exception {
        StandInSchool.logInAsTeacher();
    }

    /**
     * Extras come as key, value pairs: ("classId", "TC01", "studentId", id) gives two extras, and
     * an odd count throws on the last key. All values are strings, so a count of 3 is passed as
     * "3".
     */
    private static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main thread until the screen shows what its replies brought. */
    private static void until(BooleanSupplier shown) throws InterruptedException {
        // Gives up after ten seconds with an AssertionError instead of looping forever.
        long deadline = System.currentTimeMillis() + 10_000;
        // The condition is checked before the first sleep, so a screen that is already filled
        // returns at once.
        while (!shown.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("no reply from the stand-in server");
            }
            Thread.sleep(20);
            // Each pass lets 20 ms of real time go by, then runs whatever is queued on the main
            // looper.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void pressEnter(EditText box, String typed) {
        box.setText(typed);
        // A full press, down then up, reaches a listener that acts on either action.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** Taps the first course and waits for its figures. */
    private static void expandFirst(ExpandableListView list) throws InterruptedException {
        shownTexts(list);
        // Flat position 0 is the first group while the list is at its top, so this expands the
        // first course.
        list.performItemClick(list.getChildAt(0), 0, 0);
        awaitReplies();
    }

    @Test
    public void rosterGroupsTheStudentsTwoARowAndSearchesOnEnter() throws Exception {
        XqfxActivity roster = open(XqfxActivity.class, "classId", "TC01", "studentId", Common.currentUserId);
        awaitReplies();

        // Five students in all, across both classes.
        assertEquals("/ 5人", text(roster, R.id.text_count));
        // Each class header counts its own students, 3 and 2. Each header is followed by each
        // student's name, then that student's code.
        assertEquals(Arrays.asList("计算机2401班 (共3人)", "张伟", "2024010101", "刘洋", "2024010102", "陈静", "2024010103",
                "计算机2402班 (共2人)", "杨帆", "2024010201", "赵敏", "2024010202"), shownTexts(roster.findViewById(R.id.elv)));

        pressEnter(roster.findViewById(R.id.edit_search), "赵");
        awaitReplies();
        assertEquals("/ 1人", text(roster, R.id.text_count));
        // After the search leaves one match, the class header recounts to 1.
        assertEquals(Arrays.asList("计算机2402班 (共1人)", "赵敏", "2024010202"), shownTexts(roster.findViewById(R.id.elv)));

        // The tap goes to the row that holds the name label, not to the label itself.
        tap((View) shownText(roster.findViewById(R.id.elv), "赵敏").getParent());
        Intent student = next(roster, GrxqfxActivity.class);
        // The intent carries the student's id, not the code shown in the row.
        assertEquals("S05", student.getStringExtra("studentId"));
        assertEquals("TC01", student.getStringExtra("classId"));
    }

    @Test
    public void aBlankSearchListsTheWholeClass() throws Exception {
        XqfxActivity roster = open(XqfxActivity.class, "classId", "TC01", "studentId", Common.currentUserId);
        awaitReplies();

        // Spaces alone act as no filter, so all five students are listed again.
        pressEnter(roster.findViewById(R.id.edit_search), "  ");
        awaitReplies();
        assertEquals("/ 5人", text(roster, R.id.text_count));
    }

    @Test
    public void classAnalysisShowsTheClassMakeUpAndACoursesFiguresOnFirstExpand() throws Exception {
        JxbxqfxActivity analysis = open(JxbxqfxActivity.class, "classId", "TC01", "studentId", Common.currentUserId);
        ExpandableListView courses = analysis.findViewById(R.id.elv);
        // The header total and the two course groups arrive separately, so the poll waits for
        // both.
        until(() -> text(analysis, R.id.text_zrs).length() > 0 && courses.getExpandableListAdapter().getGroupCount() == 2);

        assertEquals(Arrays.asList("高等数学(1)班(5人)", "2026-2027学年第一学期", "高等数学"),
                Arrays.asList(text(analysis, R.id.tv_class_name), text(analysis, R.id.tv_class_list), text(analysis, R.id.tv_class_list2)));
        // The first tap opens the basic-info panel; the tap after the check toggles it again
        // before the course list is read.
        tap(analysis.findViewById(R.id.relative_jbxx));
        // Shares are of the 5 students: 3 is 60.0%, 2 is 40.0% and the 1 unfilled is 20.0%. The
        // household groups, 2 + 2 + 0 + 1, add up to 5.
        assertEquals(Arrays.asList("性别分布", "总人数", "5", "男", "3人", "(60.0%)", "女", "2人", "(40.0%)", "其他", "0人", "(0.0%)",
                "户口类型分布", "总人数", "5", "农村户口", "2人", "(40.0%)", "城镇户口", "2人", "(40.0%)", "其他", "0人", "(0.0%)",
                "未填写", "1人", "(20.0%)", "民族分布", "入学总分分布", "500-549分", "40.0%", "450-499分", "60.0%"),
                shownTexts(analysis.findViewById(R.id.line_jbxx)));
        tap(analysis.findViewById(R.id.relative_jbxx));

        assertEquals(Arrays.asList("初等数学", "2025-2026学年第一学期", "MATH0901 | 64课时", "大学英语", "2025-2026学年第二学期",
                "ENG1001 | 64课时"), shownTexts(courses));
        expandFirst(courses);
        List<String> figures = shownTexts(courses);
        // The first three texts are the first group's name, term and code line, so the expanded
        // figures start at index 3.
        assertEquals(Arrays.asList("本教学班共5人学习过此课程", "81.8分", "(班级平均分80分)", "举手次数", "10.4次", "出勤率", "93.8%"),
                figures.subList(3, 10));
        // These figures are checked only for presence, not for position.
        assertTrue(figures.containsAll(Arrays.asList("资源完成率", "66.7%", "测验次数", "2次")));

        tap(analysis.findViewById(R.id.text_glgzkc));
        Intent followed = next(analysis, GlgzkcActivity.class);
        // The class header's parts travel on to the followed list as strings, count included.
        assertEquals(Arrays.asList("TC01", "高等数学(1)班", "5", "2026-2027学年第一学期", "高等数学"),
                Arrays.asList(followed.getStringExtra("classId"), followed.getStringExtra("className"),
                        followed.getStringExtra("count"), followed.getStringExtra("termName"), followed.getStringExtra("courseName")));
    }

    @Test
    public void studentAnalysisSetsTheStudentAgainstTheClass() throws Exception {
        GrxqfxActivity analysis = open(GrxqfxActivity.class, "studentId", "S03", "classId", "TC01");
        ExpandableListView courses = analysis.findViewById(R.id.elv);
        // The adapter is null until the courses reply arrives, so it is null-checked before its
        // group count is read.
        until(() -> text(analysis, R.id.textrxzf).length() > 0 && courses.getExpandableListAdapter() != null
                && courses.getExpandableListAdapter().getGroupCount() == 2);

        assertEquals(Arrays.asList("陈静", "2024010103", "计算机2401班", "回族", "河南郑州", "农村户口", "530分"),
                Arrays.asList(text(analysis, R.id.tv_class_name), text(analysis, R.id.tv_class_list), text(analysis, R.id.tv_class_list2),
                        text(analysis, R.id.textmz), text(analysis, R.id.textsyd), text(analysis, R.id.texthklx), text(analysis, R.id.textrxzf)));
        expandFirst(courses);
        List<String> figures = shownTexts(courses);
        // Each label is followed by the student's value, then the class's: 15.0 against 10.4, and
        // 9.3 against 7.8. The 10.4 is the same class figure the class analysis test sees.
        assertEquals(Arrays.asList("举手次数", "15.0次", "10.4次", "提问得分", "9.3分", "7.8分"), figures.subList(5, 11));
        // 81.8 matches the class figure shown in the class analysis test.
        assertTrue(figures.containsAll(Arrays.asList("测验平均分", "95.0分", "81.8分")));
        // Child 1 is the first row under the expanded group, since child 0 is the group row
        // itself.
        View panel = courses.getChildAt(1);
        assertEquals(View.VISIBLE, panel.findViewById(R.id.image1).getVisibility());
        assertEquals(Color.parseColor("#50be87"), ((TextView) panel.findViewById(R.id.text1)).getCurrentTextColor());

        tap(analysis.findViewById(R.id.textgz));
        Intent followed = next(analysis, GlgzkcActivity.class);
        assertEquals("S03", followed.getStringExtra("studentId"));
        assertEquals("TC01", followed.getStringExtra("classId"));
    }

    @Test
    public void aProfileLeftUnfilledShowsNotReported() throws Exception {
        GrxqfxActivity analysis = open(GrxqfxActivity.class, "studentId", "S05", "classId", "TC01");
        // Only the last profile field is awaited, since a filled score shows the reply has been
        // applied.
        until(() -> text(analysis, R.id.textrxzf).length() > 0);

        // The two unfilled fields show the not-reported text instead of staying blank.
        assertEquals(Arrays.asList("满族", "未填报", "未填报", "455分"), Arrays.asList(text(analysis, R.id.textmz),
                text(analysis, R.id.textsyd), text(analysis, R.id.texthklx), text(analysis, R.id.textrxzf)));
    }

    @Test
    public void unfollowingTheLastCourseLeavesTheNoDataBackground() throws Exception {
        // For TC02 the list holds a single followed course.
        GlgzkcActivity followed = open(GlgzkcActivity.class, "classId", "TC02", "studentId", Common.currentUserId,
                "className", "C语言(1)班", "count", "3", "termName", "2026-2027学年第一学期", "courseName", "C语言程序设计");
        awaitReplies();
        ListView list = followed.findViewById(R.id.listview1);
        assertEquals("C语言(1)班(3人)", text(followed, R.id.tv_class_name));
        assertEquals(Arrays.asList("计算机应用基础", "2025-2026学年第一学期", "CS0901 | 48课时 | 3人"), shownTexts(list));

        // The first row's icon unfollows the course. After the reply, the list is empty and the
        // no-data background shows.
        tap(list.getChildAt(0).findViewById(R.id.image1));
        awaitReplies();
        assertTrue(shownTexts(list).isEmpty());
        assertEquals(View.VISIBLE, followed.findViewById(R.id.ll_no_data_bg).getVisibility());

        tap(followed.findViewById(R.id.recycler_add));
        // The add button passes the class id on to the adding screen.
        assertEquals("TC02", next(followed, TjgzkcActivity.class).getStringExtra("classId"));
    }

    @Test
    public void addingFollowsTheCoursesPickedInAChosenTerm() throws Exception {
        // The adding screen is expected to take its starting term from these saved preferences, as
        // the term label below shows.
        SPStaticUtils.put("termId", Common.currentTermId);
        SPStaticUtils.put("termName", Common.currentTerm);
        TjgzkcActivity adding = open(TjgzkcActivity.class, "classId", "TC03");
        awaitReplies();
        ListView list = adding.findViewById(R.id.listview1);
        assertEquals("2026-2027学年第一学期", text(adding, R.id.text_kc));
        // TC03 starts with no courses listed, so the no-data background shows.
        assertEquals(View.VISIBLE, adding.findViewById(R.id.ll_no_data_bg).getVisibility());

        tap(adding.findViewById(R.id.line_xz));
        // The wheel is filled by a reply; a max value of 2 means three terms, at indexes 0 to 2.
        until(() -> shownWheel(adding.getWindow().getDecorView()) != null
                && shownWheel(adding.getWindow().getDecorView()).getMaxValue() == 2);
        NumberPicker wheel = shownWheel(adding.getWindow().getDecorView());
        assertEquals(Arrays.asList("2026-2027学年第一学期", "2025-2026学年第二学期", "2025-2026学年第一学期"),
                Arrays.asList(wheel.getDisplayedValues()));
        // Index 1 picks the second term in the list.
        wheel.setValue(1);
        // The confirm label is found two levels above the wheel, in the view that holds the
        // picker.
        tap(shownText((View) wheel.getParent().getParent(), "确定"));
        awaitReplies();
        assertEquals("2025-2026学年第二学期", text(adding, R.id.text_kc));
        assertEquals(Arrays.asList("大学英语", "2025-2026学年第二学期", "ENG1001 | 64课时 | 1人"), shownTexts(list));

        // The click selects the row, then button1 submits the follow and the screen finishes.
        list.performItemClick(list.getChildAt(0), 0, 0);
        tap(adding.findViewById(R.id.button1));
        awaitReplies();
        assertTrue(adding.isFinishing());

        // Reopening the followed list for TC03 shows the new course, so the follow was kept.
        GlgzkcActivity followed = open(GlgzkcActivity.class, "classId", "TC03", "studentId", Common.currentUserId);
        awaitReplies();
        assertEquals(Arrays.asList("大学英语", "2025-2026学年第二学期", "ENG1001 | 64课时 | 1人"),
                shownTexts(followed.findViewById(R.id.listview1)));
    }

    @Test
    public void addingAsksForACourseAndForATerm() throws Exception {
        // Empty saved term values, so the adding screen starts with no term chosen.
        SPStaticUtils.put("termId", "");
        SPStaticUtils.put("termName", "");
        TjgzkcActivity adding = open(TjgzkcActivity.class, "classId", "TC01");
        awaitReplies();

        tap(adding.findViewById(R.id.button1));
        // Submitting without a picked course is refused first.
        assertEquals("请选择课程", ShadowToast.getTextOfLatestToast());
        pressEnter(adding.findViewById(R.id.edit_search), "数学");
        // A search without a term is refused with the toast asking for a term.
        assertEquals("请选择学期", ShadowToast.getTextOfLatestToast());
    }
}
