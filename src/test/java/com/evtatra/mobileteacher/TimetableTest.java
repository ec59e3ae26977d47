package com.evtatra.mobileteacher;

import static com.evtatra.mobileteacher.Eventually.assertShown;
import static com.evtatra.mobileteacher.StandInSchool.awaitReplies;
import static com.evtatra.mobileteacher.StandInSchool.awaitRequests;
import static com.evtatra.mobileteacher.StandInSchool.confirm;
import static com.evtatra.mobileteacher.StandInSchool.inLesson;
import static com.evtatra.mobileteacher.StandInSchool.next;
import static com.evtatra.mobileteacher.StandInSchool.open;
import static com.evtatra.mobileteacher.StandInSchool.rowOf;
import static com.evtatra.mobileteacher.StandInSchool.shownDialog;
import static com.evtatra.mobileteacher.StandInSchool.shownTexts;
import static com.evtatra.mobileteacher.StandInSchool.tab;
import static com.evtatra.mobileteacher.StandInSchool.tap;
import static com.evtatra.mobileteacher.StandInSchool.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;

import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.onclass.OnClassActivity;
import com.evtatra.mobileteacher.onclass.oc10_design.activity.ChooseTeachPlanActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The day's timetable, the home screen's first tab, against the stand-in school server: the rows
 * of 2026-12-14 (one session with its design, one without), a design picked for 2026-11-04's
 * session, one bound to 2026-11-09's second session elsewhere and shown after a pull, a Sunday, and
 * the shortcut to 2026-11-02's first session while it is in class (these three days are used here
 * only).
 */
@RunWith(RobolectricTestRunner.class)
public class TimetableTest {

    /**
     * Both are set in setup and used by the helpers, so each test works on one home screen and its
     * first tab.
     */
    private HomeActivity home;
    private View page;

    @Before
    public void openTheTimetable() throws Exception {
        StandInSchool.logInAsTeacher();
        home = open(HomeActivity.class, new Intent());
        page = tab(home, 0, OnClassFragment.class).getView();
    }

    @After
    public void closeScreens() {
        StandInSchool.closeScreens();
    }

    /** Turns the timetable to this day with its date dialog. */
    private void day(int year, int month, int day) throws Exception {
        tap(page.findViewById(R.id.rl_choose_date));
        ((DatePicker) shownDialog(home).findViewById(R.id.dp_date_picker)).updateDate(year, month - 1, day);
        confirm(home);
        // Lets the chosen day's rows arrive before anything reads the list.
        awaitReplies();
    }

    private View row(String time) {
        // Rows are matched by their time text, for example "08:00-08:45".
        return rowOf(page.findViewById(R.id.recyclerview), time);
    }

    @Test
    public void dayRowsOpenTheClassSessionOrThePickOfTheirDesign() throws Exception {
        // Before any day is picked, the header shows today in the yyyy年MM月dd日 pattern.
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy年MM月dd日")), text(home, R.id.tv_class_date));
        day(2026, 12, 14);
        assertEquals("2026年12月14日", text(home, R.id.tv_class_date));
        // Each row shows five texts (name, code, time, class with its size, room), so two rows
        // give ten.
        assertEquals(Arrays.asList("高等数学", "MATH1001", "08:00-08:45", "高等数学(1)班(5人)", "教学楼A-101",
                "高等数学", "MATH1001", "08:55-09:40", "高等数学(1)班(5人)", "教学楼A-101"),
                shownTexts(page.findViewById(R.id.recyclerview)));

        // A row with a bound design opens the class session and fills Common with its ids.
        tap(row("08:00-08:45"));
        next(home, OnClassActivity.class);
        assertEquals(Arrays.asList("TC01-20261214-1", "C01", "DS01", "PL01", "2026-12-14"), Arrays.asList(Common.currentCourseTimeId,
                Common.currentCourseId, Common.currentCourseBandDesignId, Common.currentCourseBandSdPlanId, Common.currentDateTiem));

        // A row without one opens the design picker, which reads the row's bean from Common.
        tap(row("08:55-09:40"));
        next(home, ChooseTeachPlanActivity.class);
        assertEquals("TC01-20261214-2", Common.currentCourseListBean.getCourseTimeId());
    }

    @Test
    public void designPickedForARowReloadsTheDay() throws Exception {
        day(2026, 11, 4);
        tap(row("10:00-10:45"));
        ChooseTeachPlanActivity choose = open(ChooseTeachPlanActivity.class, next(home, ChooseTeachPlanActivity.class));
        tap(rowOf(choose.findViewById(R.id.recyclerview), "无穷小与无穷大"));
        // Joining after picking a design sends the binding; awaitRequests waits for that request
        // before the session screen is expected.
        tap(choose.findViewById(R.id.tv_join_class));
        awaitRequests();
        next(choose, OnClassActivity.class);

        // Lets the reply reload the day behind the session screen.
        awaitReplies();
        // Clearing the design id makes the assert below depend on the reloaded row, not on the
        // value set when the session opened.
        Common.currentCourseBandDesignId = null;
        tap(row("10:00-10:45"));
        next(home, OnClassActivity.class);
        assertEquals(Arrays.asList("TC01-20261104-3", "DS10", "PL12"), Arrays.asList(Common.currentCourseTimeId,
                Common.currentCourseBandDesignId, Common.currentCourseBandSdPlanId));
    }

    @Test
    public void pullReloadsTheDay() throws Exception {
        day(2026, 11, 9);
        JSONObject binding = new JSONObject().put("courseTimeId", "TC01-20261109-2").put("designId", "DS01");
        // The binding goes through the app's own API client, not the screen, so the rows shown
        // stay stale until the list reloads.
        MyApplication.getInstance().getInterfaces().bandDesignToCourse(RequestBody.create(MediaType.parse("json/plain"), binding.toString())).execute();
        // The design is bound by another of the teacher's devices; the finger then pulls the list down.
        View list = page.findViewById(R.id.refreshLayout);
        // All events share one down time, and each event's time steps with its y value, so the
        // gesture lasts 1.6 s.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500, 100, 0));
        // Seventy moves, from y 120 to 1500 in 20-pixel steps, drag the list downward.
        for (int y = 120; y <= 1500; y += 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, 500, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 1600, MotionEvent.ACTION_UP, 500, 1500, 0));
        // Lets the reload finish before the row is tapped.
        awaitReplies();
        tap(row("08:55-09:40"));
        next(home, OnClassActivity.class);
        assertEquals("DS01", Common.currentCourseBandDesignId);
    }

    @Test
    public void dayWithoutCoursesShowsTheNoDataView() throws Exception {
        day(2026, 11, 8);
        // An empty day leaves the list without texts and shows only the no-data view's text.
        assertEquals(Collections.emptyList(), shownTexts(page.findViewById(R.id.recyclerview)));
        assertEquals(Arrays.asList("暂无数据"), shownTexts(page.findViewById(R.id.ll_no_data_bg)));
    }

    @Test
    public void shortcutShowsOnceAClassStartsAndOpensIt() throws Exception {
        inLesson("TC01-20261102-1", "TC01", "C01", null);
        OnClassActivity session = open(OnClassActivity.class, new Intent());
        // Tapping play in the session is what makes the shortcut on the timetable visible.
        tap(session.findViewById(R.id.iv_onclass_play));
        awaitReplies();
        // The finally block repeats the play tap and its wait even when an assert fails, so what
        // the first tap started is undone before the next test.
        try {
            View shortcut = page.findViewById(R.id.iv_onclass_course);
            assertShown(View.VISIBLE, shortcut::getVisibility);
            // Clearing the time id and planting an earlier plan id show that the shortcut itself
            // sets both, setting the plan id to null.
            Common.currentCourseTimeId = null;
            Common.currentCourseBandSdPlanId = "PL-earlier";
            tap(shortcut);
            next(home, OnClassActivity.class);
            assertEquals(Arrays.asList("TC01-20261102-1", "高等数学", "2026-11-02"), Arrays.asList(Common.currentCourseTimeId,
                    Common.currentCourseListBean.getCourseName(), Common.currentDateTiem));
            assertNull("the running course has no plan bound", Common.currentCourseBandSdPlanId);
        } finally {
            tap(session.findViewById(R.id.iv_onclass_play));
            awaitReplies();
        }
    }
}
