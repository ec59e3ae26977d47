/*
 * Exercises kcbActivity under Robolectric, with StandInSchool logging the teacher in before each
 * test and closing screens after it. One test turns the timetable to a day through its date
 * dialog, reads the rows as one flat text list, and checks that tapping a row starts
 * ClassAssessment2Activity with that row's CourseListBean under the "bean" extra. The other test
 * starts a session from OnClassActivity, opens the timetable, and checks that its shortcut icon
 * shows and that tapping it rewrites the static current-course fields in Common. Those fields are
 * static, so that test ends the session in a finally block.
 */
package com.evtatra.mobileteacher.rtw.activity;

import static com.evtatra.mobileteacher.StandInSchool.awaitReplies;
import static com.evtatra.mobileteacher.StandInSchool.confirm;
import static com.evtatra.mobileteacher.StandInSchool.inLesson;
import static com.evtatra.mobileteacher.StandInSchool.next;
import static com.evtatra.mobileteacher.StandInSchool.open;
import static com.evtatra.mobileteacher.StandInSchool.rowOf;
import static com.evtatra.mobileteacher.StandInSchool.shownDialog;
import static com.evtatra.mobileteacher.StandInSchool.shownTexts;
import static com.evtatra.mobileteacher.StandInSchool.tap;
import static com.evtatra.mobileteacher.StandInSchool.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;

import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.StandInSchool;
import com.evtatra.mobileteacher.onclass.OnClassActivity;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.bean.CourseListBean;
import com.evtatra.mobileteacher.onclass.oc8_classassessment.activity.ClassAssessment2Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The workbench's timetable for class assessment against the stand-in school server: the rows of
 * 2026-12-14, and the shortcut to the session in class (TC02-20261229-5, started and ended here
 * only).
 */
@RunWith(RobolectricTestRunner.class)
public class kcbActivityTest {

    @Before
    public void logIn() throws Exception {
        StandInSchool.logInAsTeacher();
    }

    @After
    public void closeScreens() {
        StandInSchool.closeScreens();
    }

    /** The timetable as the workbench's tile opens it (no extras), turned to this day with its date dialog. */
    static kcbActivity timetable(int year, int month, int day) throws Exception {
        kcbActivity timetable = open(kcbActivity.class, new Intent());
        tap(timetable.findViewById(R.id.rl_choose_date));
        ((DatePicker) shownDialog(timetable).findViewById(R.id.dp_date_picker)).updateDate(year, month - 1, day);
        // Confirming applies the picked date, and awaitReplies follows so the returned screen
        // holds the new day's rows rather than those of the day it opened on.
        confirm(timetable);
        awaitReplies();
        return timetable;
    }

    @Test
    public void rowsOfTheDayOpenTheirClassAssessment() throws Exception {
        kcbActivity timetable = timetable(2026, 12, 14);
        assertEquals("2026年12月14日", text(timetable, R.id.tv_class_date));
        // shownTexts flattens the list with five texts per row (course, code, period, class,
        // room), so the two periods give ten entries in screen order.
        assertEquals(Arrays.asList("高等数学", "MATH1001", "08:00-08:45", "高等数学(1)班(5人)", "教学楼A-101",
                "高等数学", "MATH1001", "08:55-09:40", "高等数学(1)班(5人)", "教学楼A-101"),
                shownTexts(timetable.findViewById(R.id.recyclerview)));

        // The row is found by its period text, so this taps the second period wherever it sits in
        // the list.
        tap(rowOf(timetable.findViewById(R.id.recyclerview), "08:55-09:40"));
        // next hands back the intent the timetable started; the tapped row travels in it as a
        // serialized CourseListBean, and its course time id ties it to the second period.
        CourseListBean row = (CourseListBean) next(timetable, ClassAssessment2Activity.class).getSerializableExtra("bean");
        assertEquals("TC01-20261214-2", row.getCourseTimeId());

        tap(timetable.findViewById(R.id.imageback));
        assertTrue(timetable.isFinishing());
    }

    @Test
    public void shortcutOpensTheSessionInClass() throws Exception {
        inLesson("TC02-20261229-5", "TC02", "C02", null);
        OnClassActivity session = open(OnClassActivity.class, new Intent());
        tap(session.findViewById(R.id.iv_onclass_play));
        awaitReplies();
        try {
            kcbActivity timetable = open(kcbActivity.class, new Intent());
            assertEquals(View.VISIBLE, timetable.findViewById(R.id.iv_onclass_course).getVisibility());
            // Clearing the time id and planting an earlier plan id lets the checks below prove
            // that the shortcut wrote both fields, rather than leaving values from the session
            // start.
            Common.currentCourseTimeId = null;
            Common.currentCourseBandSdPlanId = "PL-earlier";
            tap(timetable.findViewById(R.id.iv_onclass_course));
            next(timetable, OnClassActivity.class);
            assertEquals(Arrays.asList("TC02-20261229-5", "C语言程序设计", "TC02", "2026-12-29"), Arrays.asList(Common.currentCourseTimeId,
                    Common.currentCourseListBean.getCourseName(), Common.currentCourseListBean.getClassId(), Common.currentDateTiem));
            assertNull("the running course has no plan bound", Common.currentCourseBandSdPlanId);
        } finally {
            tap(session.findViewById(R.id.iv_onclass_play));
            awaitReplies();
        }
    }
}
