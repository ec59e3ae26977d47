/*
 * Tests the leave records list in its two modes, then the date chooser, the leave detail and the
 * list of courses a leave misses. The "onClass" flag lists leaves for the session in
 * Common.currentCourseListBean, and "work" lists every leave and offers a date chooser. Each
 * screen is built with Robolectric and followed by awaitReplies. Intents a screen starts are taken
 * from its shadow and used to build the next screen, so each screen receives exactly what its
 * predecessor sent. The chooser's result is handed back to the list by hand through receiveResult.
 */
package com.evtatra.mobileteacher.workbench.wb7_leavemanagment;

import static com.evtatra.mobileteacher.StandInSchool.awaitReplies;
import static com.evtatra.mobileteacher.StandInSchool.shownText;
import static com.evtatra.mobileteacher.StandInSchool.shownTexts;
import static com.evtatra.mobileteacher.StandInSchool.tap;
import static com.evtatra.mobileteacher.StandInSchool.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.StandInSchool;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.bean.CourseListBean;
import com.evtatra.mobileteacher.ui.activity.ImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LeaveRecordsTest {

    @Before
    public void logIn() throws Exception {
        StandInSchool.logInAsTeacher();
    }

    /**
     * flag picks the mode; awaitReplies after setup lets the list fill before rows are read.
     */
    private static LeaveRecordListActivity openList(String flag) throws Exception {
        Intent intent = new Intent().putExtra("flag", flag);
        LeaveRecordListActivity activity = Robolectric.buildActivity(LeaveRecordListActivity.class, intent).setup().get();
        awaitReplies();
        return activity;
    }

    private static List<String> rows(Activity activity) {
        return shownTexts(activity.findViewById(R.id.recyclerview));
    }

    @Test
    public void sessionListShowsTheLeavesOverlappingTheSession() throws Exception {
        // Only the session's courseTimeId and classId are set, and the list must show the one
        // leave overlapping that session.
        CourseListBean session = new CourseListBean();
        session.setCourseTimeId("TC01-20261214-1");
        session.setClassId("TC01");
        Common.currentCourseListBean = session;
        LeaveRecordListActivity activity = openList("onClass");

        assertEquals(Arrays.asList("张伟"), names(activity));
        // A row's texts come in this order: type label, a date, name, a number, start and end.
        // names() relies on this order.
        assertEquals(Arrays.asList("请假类型:病假", "2026/12/13", "张伟", "2024010101", "2026/12/14 08:00", "2026/12/15 12:00"),
                rows(activity));
        // In onClass mode the date chooser icon is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_leave_record_choose_date).getVisibility());
    }

    @Test
    public void workbenchListNarrowsToTheChosenDays() throws Exception {
        LeaveRecordListActivity list = openList("work");
        assertEquals(Arrays.asList("刘洋", "赵敏", "吴昊", "张伟"), names(list));

        tap(list.findViewById(R.id.iv_leave_record_choose_date));
        // The chooser is started for a result, so the test keeps the pending request in order to
        // feed the chooser's result back later.
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(LeaveChooseDateActivity.class.getName(), request.intent.getComponent().getClassName());

        LeaveChooseDateActivity chooser = Robolectric.buildActivity(LeaveChooseDateActivity.class, request.intent).setup().get();
        View calendar = chooser.findViewById(R.id.calendarView);
        // Days are found by their number in the shown month, so the calendar is paged to December
        // 2026 before 16 and 17 are tapped.
        showMonth(calendar, "2026年12月");
        // The first tapped day starts the range and the second ends it; tv_leave_date_end shows
        // the end with a "~ " prefix.
        tap(shownText(calendar, "16"));
        tap(shownText(calendar, "17"));
        assertEquals("~ 2026年12月17日", ((TextView) chooser.findViewById(R.id.tv_leave_date_end)).getText().toString());
        tap(chooser.findViewById(R.id.tv_confirm));
        assertTrue(chooser.isFinishing());

        // Passes the chooser's own result code and intent to the list, as a return from the
        // chooser would.
        shadowOf(list).receiveResult(request.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        awaitReplies();
        // The notice shows the range as yyyy-MM-dd, and only the two leaves overlapping the 16th
        // and 17th remain.
        assertEquals("当前选择 :2026-12-16~2026-12-17", ((TextView) list.findViewById(R.id.tv_notice)).getText().toString());
        assertEquals(Arrays.asList("赵敏", "吴昊"), names(list));
    }

    @Test
    public void confirmingNoDateShowsAllRecords() throws Exception {
        LeaveRecordListActivity list = openList("work");
        tap(list.findViewById(R.id.iv_leave_record_choose_date));
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
        LeaveChooseDateActivity chooser = Robolectric.buildActivity(LeaveChooseDateActivity.class, request.intent).setup().get();
        tap(chooser.findViewById(R.id.tv_confirm));

        // The code is fixed to RESULT_OK here. With no day tapped, the notice reads 全部记录 and all
        // four records stay.
        shadowOf(list).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        awaitReplies();
        assertEquals("当前选择 : 全部记录", ((TextView) list.findViewById(R.id.tv_notice)).getText().toString());
        assertEquals(4, names(list).size());
    }

    @Test
    public void detailShowsTheLeaveItsPhotosAndTheCoursesItMisses() throws Exception {
        LeaveRecordListActivity list = openList("work");
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        shownTexts(rows);
        // The third row belongs to 吴昊 in names() order, and opening it passes leaveId L003 and
        // userSex "1" as strings.
        tap(rows.getChildAt(2));
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("L003", open.getStringExtra("leaveId"));
        assertEquals("1", open.getStringExtra("userSex"));

        OnceLeaveDetailsActivity detail = Robolectric.buildActivity(OnceLeaveDetailsActivity.class, open).setup().get();
        awaitReplies();
        View screen = detail.findViewById(android.R.id.content);
        assertEquals("事假", text(detail, R.id.tv_leave_type));
        assertEquals("2026/12/15 13:00", text(detail, R.id.tv_leave_start_time));
        assertEquals("2026/12/17 18:00", text(detail, R.id.tv_leave_end_time));
        // From 12/15 13:00 to 12/17 18:00 is 2 days and 5 hours, which is 53 hours, shown with two
        // decimals. The course span is 3 lessons of 45 minutes, 135 minutes in all, which gives
        // 2.25.
        assertEquals("53.00", text(detail, R.id.tv_leave_span));
        assertEquals("2.25", text(detail, R.id.tv_course_leave_span));
        assertEquals("吴昊", text(detail, R.id.stuname));
        assertEquals("软件2401班", text(detail, R.id.tv_class_name));
        assertEquals("参加省技能大赛", text(detail, R.id.tv_leave_reason));
        assertEquals("1", text(detail, R.id.tv_leave_pic_count));
        // The revoked mark stays hidden for this leave.
        assertEquals(View.GONE, detail.findViewById(R.id.iv_is_revoke).getVisibility());

        RecyclerView photos = detail.findViewById(R.id.gv_feedback_photos);
        shownTexts(screen);
        // Tapping the first photo opens ImageActivity with one url, made from Common.nWebSite and
        // the upload path.
        tap(photos.getChildAt(0));
        Intent viewer = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(Arrays.asList(Common.nWebSite + "/upload/leave/L003-1.png"), viewer.getStringArrayListExtra("urls"));

        // The course link passes the lesson count as the string "3".
        tap(detail.findViewById(R.id.tv_check_leave_course_details));
        Intent courses = shadowOf(detail).getNextStartedActivity();
        assertEquals("3", courses.getStringExtra("leaveCourseCount"));

        LeaveCourseListActivity courseList = Robolectric.buildActivity(LeaveCourseListActivity.class, courses).setup().get();
        awaitReplies();
        // The course list header repeats the count and the 2.25 hours that the detail shows.
        assertEquals("3节课", text(courseList, R.id.tv_leave_course_count));
        assertEquals("2.25小时", text(courseList, R.id.tv_leave_course_span));
        List<String> days = rows(courseList);
        // Rows are grouped by day with a weekday. Each lesson repeats the course name, so three
        // occurrences of the name mean three lessons.
        assertEquals("2026-12-15 星期二", days.get(0));
        assertTrue(days.toString(), days.containsAll(Arrays.asList("C语言程序设计", "CS1002", "14:00-14:45", "14:55-15:40",
                "C语言(1)班(3人)", "实验楼B-301", "2026-12-17 星期四", "08:00-08:45")));
        assertEquals(3, days.stream().filter("C语言程序设计"::equals).count());
    }

    @Test
    public void revokedLeaveIsMarkedAndALeaveMissingNoCourseHasNoCourseLink() throws Exception {
        // L002 shows the revoked mark and still offers its course link.
        OnceLeaveDetailsActivity revoked = Robolectric.buildActivity(OnceLeaveDetailsActivity.class,
                new Intent().putExtra("leaveId", "L002").putExtra("userSex", "2")).setup().get();
        awaitReplies();
        assertEquals(View.VISIBLE, revoked.findViewById(R.id.iv_is_revoke).getVisibility());
        assertEquals(View.VISIBLE, revoked.findViewById(R.id.tv_check_leave_course_details).getVisibility());

        // L004 misses no course: its span is 0.00 and its link is hidden, so nothing is started.
        OnceLeaveDetailsActivity weekend = Robolectric.buildActivity(OnceLeaveDetailsActivity.class,
                new Intent().putExtra("leaveId", "L004").putExtra("userSex", "1")).setup().get();
        awaitReplies();
        assertEquals("0.00", text(weekend, R.id.tv_course_leave_span));
        assertEquals(View.GONE, weekend.findViewById(R.id.tv_check_leave_course_details).getVisibility());
        assertNull(shadowOf(weekend).getNextStartedActivity());
    }

    /**
     * Each record's texts begin with the 请假类型: label, and the name is two entries later, after the
     * date. For example, ["请假类型:病假", "2026/12/13", "张伟", …] gives 张伟.
     */
    private static List<String> names(LeaveRecordListActivity list) {
        List<String> shown = rows(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < shown.size(); i++) {
            if (shown.get(i).startsWith("请假类型:")) {
                names.add(shown.get(i + 2));
            }
        }
        return names;
    }

    /**
     * Splitting "2026年12月" on 年 and 月 gives ["2026", "12"], and 2026*12+12 = 24324. One number per
     * month lets months from different years be compared.
     */
    private static int monthNumber(String yearMonth) {
        String[] parts = yearMonth.split("[年月]");
        return Integer.parseInt(parts[0]) * 12 + Integer.parseInt(parts[1]);
    }

    /** Pages the calendar with its month buttons until it shows the month. */
    private static void showMonth(View calendar, String month) {
        // Reads the shown yyyy年M月 header and taps ‹ if it is later than the target, else ›. The
        // loop stops after 600 taps, and findFirst().get() throws if no header is shown.
        for (int i = 0; i < 600 && shownText(calendar, month) == null; i++) {
            String shown = shownTexts(calendar).stream().filter(t -> t.matches("\\d{4}年\\d{1,2}月")).findFirst().get();
            tap(shownText(calendar, monthNumber(shown) > monthNumber(month) ? "‹" : "›"));
        }
        // Fails the test if the month never appeared within the tap limit.
        assertFalse(shownText(calendar, month) == null);
    }
}
