/*
 * Drives the sign-in screens from one screen to the next. A course list is opened for a chosen
 * day, and a tap on a row starts the launch dialog. A simulated location reading and a chosen end
 * time let the teacher launch, and the list then shows a countdown until the teacher or the timer
 * ends it. The helpers share one pattern: they read the intent the previous screen started and
 * build that screen from it. Most UI steps are followed by awaitReplies before anything is
 * asserted.
 */
package com.evtatra.mobileteacher.onclass.oc2_signsystem;

import static com.evtatra.mobileteacher.Eventually.assertShown;
import static com.evtatra.mobileteacher.StandInSchool.awaitReplies;
import static com.evtatra.mobileteacher.StandInSchool.confirm;
import static com.evtatra.mobileteacher.StandInSchool.shownDialog;
import static com.evtatra.mobileteacher.StandInSchool.shownTexts;
import static com.evtatra.mobileteacher.StandInSchool.student;
import static com.evtatra.mobileteacher.StandInSchool.tap;
import static com.evtatra.mobileteacher.StandInSchool.text;
import static com.evtatra.mobileteacher.StandInSchool.told;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.StandInSchool;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.activity.SignCourseListActivity;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.activity.SignDetailActivity;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.activity.SignDialogActivity;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.bean.CourseListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The sign-in course lists and launching a sign-in (oc2) against the stand-in school server and
 * the message broker: the list reads the sessions of 2027-01-05 and 2026-12-14; each launch is on
 * sessions of its own day (2027-01-12, 2027-01-19; the checks on 2026-12-22 end in a QR sign-in).
 */
@RunWith(RobolectricTestRunner.class)
public class SignInLaunchTest {

    @Before
    public void logIn() throws Exception {
        StandInSchool.logInAsTeacher();
        // Location permissions are granted up front so the launch dialog can receive the readings
        // that locate simulates.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The sign-in course list of the class session's day. */
    private static SignCourseListActivity courses(String date) throws Exception {
        // The date goes into Common's currentDateTiem before the list is built, so the list picks
        // its day from it during setup.
        Common.currentDateTiem = date;
        SignCourseListActivity list = Robolectric.buildActivity(SignCourseListActivity.class).setup().get();
        awaitReplies();
        return list;
    }

    private static List<String> rows(Activity screen) {
        return shownTexts(screen.findViewById(R.id.recyclerview));
    }

    private static View row(Activity screen, int position) {
        // The result of rows is dropped. It runs first so that whatever shownTexts does to the
        // recycler happens before a child is fetched by position.
        rows(screen);
        return ((RecyclerView) screen.findViewById(R.id.recyclerview)).getChildAt(position);
    }

    private static <A extends Activity> A next(Activity from, Class<A> screen) throws Exception {
        Intent open = shadowOf(from).getNextStartedActivity();
        // Fails at once when the tap started a different screen. Otherwise the started intent is
        // reused, so the new screen gets exactly the extras the old one attached.
        assertEquals(screen.getName(), open.getComponent().getClassName());
        A opened = Robolectric.buildActivity(screen, open).setup().get();
        awaitReplies();
        return opened;
    }

    /** The launch dialog of the list's row, as a tap on the row opens it. */
    private static SignDialogActivity launch(SignCourseListActivity list, int position) throws Exception {
        tap(row(list, position).findViewById(R.id.rl_whole_item));
        return next(list, SignDialogActivity.class);
    }

    /** A position fix arriving from the phone's location provider. */
    private static void locate(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // The reading is stamped with the current time, and the main looper is idled so the
        // listener's callback has run before the test reads the dialog.
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns the end time picker to this time and confirms it. */
    private static void pickEnd(SignDialogActivity dialog, Calendar end) {
        tap(dialog.findViewById(R.id.tv_end_time));
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        // Wheels are collected depth-first in layout order: year, month, day, hour, minute,
        // second. The year wheel counts years from 1900, and the day wheel starts at zero, so day
        // 5 is set as 4. The month wheel takes Calendar's zero-based month as it is.
        wheels.get(0).setValue(end.get(Calendar.YEAR) - 1900);
        wheels.get(1).setValue(end.get(Calendar.MONTH));
        wheels.get(2).setValue(end.get(Calendar.DAY_OF_MONTH) - 1);
        wheels.get(3).setValue(end.get(Calendar.HOUR_OF_DAY));
        wheels.get(4).setValue(end.get(Calendar.MINUTE));
        wheels.get(5).setValue(end.get(Calendar.SECOND));
        // Confirming finds the button labelled 确定 in the picker dialog's window and taps it.
        tap(StandInSchool.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
    }

    private static void wheels(View view, List<NumberPicker> found) {
        // A NumberPicker is collected without descending into it, so its own inner views are never
        // searched for further wheels.
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    private static Calendar inSeconds(int seconds) {
        Calendar time = Calendar.getInstance();
        // Negative seconds give a time in the past, which the launch checks use to hit the
        // end-before-start rule.
        time.add(Calendar.SECOND, seconds);
        return time;
    }

    @Test
    public void dayListsTheSessionsAndEachRowOpensItsSignIns() throws Exception {
        SignCourseListActivity list = courses("2027-01-05");
        // Each row flattens to twelve texts, so the second row starts at index twelve of this
        // list.
        assertEquals(Arrays.asList(
                "C语言程序设计", "CS1002", "C语言(1)班", "实验楼B-301", "人数：", "3", "2027-01-05 14:00 - 14:45", "已签到：", "0", "/", "0", "签到详情",
                "C语言程序设计", "CS1002", "C语言(1)班", "实验楼B-301", "人数：", "3", "2027-01-05 14:55 - 15:40", "已签到：", "0", "/", "0", "签到详情"),
                rows(list));

        tap(row(list, 1).findViewById(R.id.rl_see_detail));
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(SignDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail link passes the row's own session in courseInfo: row 1 carries the -6
        // session, and row 0 carries the -5 session that launch opens.
        assertEquals("TC02-20270105-6", ((CourseListBean) detail.getSerializableExtra("courseInfo")).getCourseTimeId());
        assertEquals("TC02-20270105-5", ((CourseListBean) launch(list, 0).getIntent().getSerializableExtra("courseInfo")).getCourseTimeId());

        tap(list.findViewById(R.id.rl_calendar));
        ((DatePicker) shownDialog(list).findViewById(R.id.dp_date_picker)).updateDate(2026, 11, 14);
        confirm(list);
        awaitReplies();
        assertEquals(Arrays.asList("高等数学", "MATH1001", "高等数学(1)班", "教学楼A-101", "人数：", "5", "2026-12-14 08:00 - 08:45", "已签到：", "3", "/", "5", "签到详情"),
                rows(list).subList(0, 12));
    }

    @Test
    public void launchedSignInRunsUntilTheTeacherEndsIt() throws Exception {
        SignCourseListActivity list = courses("2027-01-12");
        SignDialogActivity dialog = launch(list, 0);
        locate(31.2304, 121.4737);
        // The current-position text shows each coordinate to five decimals.
        assertEquals("(当前位置：31.23040, 121.47370）", text(dialog, R.id.tv_current_position));
        tap(dialog.findViewById(R.id.tv_command_sign));
        ((EditText) dialog.findViewById(R.id.et_command)).setText("1234");
        pickEnd(dialog, inSeconds(3600));
        // The count is read before the launch so the check after it can expect exactly one more.
        int launched = told(1, "S06");
        tap(dialog.findViewById(R.id.tv_commit_sign));
        awaitReplies();
        assertTrue(dialog.isFinishing());

        assertShown(launched + 1, () -> told(1, "S06"));
        // A wrong code is refused and the chosen code accepted, so one of the three students has
        // signed by the time the detail is opened.
        assertEquals("口令错误", student("signIn", "S06", "0000"));
        assertEquals("成功", student("signIn", "S06", "1234"));
        assertShown(true, () -> text(list, R.id.tv1).startsWith("签到剩余："));
        assertEquals(Arrays.asList("签到详情", "结束签到"), rows(list).subList(11, 13));
        tap(row(list, 0).findViewById(R.id.rl_see_detail));
        SignDetailActivity records = next(list, SignDetailActivity.class);
        // One signed out of three gives 33.3%. The counters sit at positions 4 to 16 of the
        // detail's rows.
        assertShown(Arrays.asList("2", "未签到", "1", "已签到", "0", "迟到", "0", "早退", "0", "旷课", "0", "请假", "33.3%"),
                () -> rows(records).subList(4, 17));

        // While a sign-in runs, tapping a row to launch is refused with a toast instead of opening
        // the dialog.
        tap(row(list, 0).findViewById(R.id.rl_whole_item));
        assertEquals("有课程正在签到，请先结束", ShadowToast.getTextOfLatestToast());
        tap(row(list, 0).findViewById(R.id.rl_end_sign));
        awaitReplies();
        // The main looper is advanced 500 ms between two awaits. This lets work that the end tap
        // posts with a delay run, and its replies be handled, before the row is checked again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        awaitReplies();
        assertShown(Arrays.asList("已签到：", "1", "/", "3", "签到详情", "C语言程序设计"), () -> rows(list).subList(7, 13));
        assertEquals(View.GONE, list.findViewById(R.id.tv1).getVisibility());
        // After the sign-in is ended, a student using the correct code is refused as outside the
        // sign-in time.
        assertEquals("不在签到时间内", student("signIn", "S07", "1234"));
    }

    @Test
    public void countdownEndsTheSignIn() throws Exception {
        SignCourseListActivity list = courses("2027-01-19");
        SignDialogActivity dialog = launch(list, 1);
        locate(31.2304, 121.4737);
        // A six-second end lets the countdown run out during the test. The remaining-time label is
        // expected first, then the ended toast, then the label hidden.
        pickEnd(dialog, inSeconds(6));
        tap(dialog.findViewById(R.id.tv_commit_sign));
        awaitReplies();
        assertShown(true, () -> text(list, R.id.tv1).startsWith("签到剩余："));
        assertShown("签到已结束", ShadowToast::getTextOfLatestToast);
        assertEquals(View.GONE, list.findViewById(R.id.tv1).getVisibility());
    }

    @Test
    public void launchNeedsAFixAnEndAfterTheStartACommandAndACode() throws Exception {
        // The checks follow the dialog's order of validation: location, then a chosen end time,
        // then an end later than now, then a command code.
        SignDialogActivity dialog = launch(courses("2026-12-22"), 0);
        tap(dialog.findViewById(R.id.tv_commit_sign));
        assertEquals("无法定位当前位置，GPS信号弱", ShadowToast.getTextOfLatestToast());

        locate(31.2304, 121.4737);
        tap(dialog.findViewById(R.id.tv_commit_sign));
        assertEquals("请选择签到结束时间", ShadowToast.getTextOfLatestToast());
        pickEnd(dialog, inSeconds(-60));
        tap(dialog.findViewById(R.id.tv_commit_sign));
        assertEquals("签到结束时间要晚于开始时间", ShadowToast.getTextOfLatestToast());

        pickEnd(dialog, inSeconds(3600));
        tap(dialog.findViewById(R.id.tv_command_sign));
        // Switching to command mode without typing a code is refused. Switching to QR mode drops
        // that need, and the launch succeeds.
        tap(dialog.findViewById(R.id.tv_commit_sign));
        assertEquals("请输入口令", ShadowToast.getTextOfLatestToast());
        tap(dialog.findViewById(R.id.tv_erweima_sign));
        tap(dialog.findViewById(R.id.tv_commit_sign));
        awaitReplies();
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        // The command launch ends with the dialog finishing, but this QR launch is expected to
        // leave the dialog open.
        assertTrue(!dialog.isFinishing());
    }
}
