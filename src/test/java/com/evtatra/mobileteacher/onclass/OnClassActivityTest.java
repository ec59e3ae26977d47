/*
 * Exercises the class-session screen against the school server and the message broker. session()
 * fetches the day's timetable through the app's interface, finds the row by course time id, copies
 * it into Common as a tapped row would, and opens OnClassActivity. One test reads the info and
 * status panels of a finished session. One starts and ends an unstarted session, checking toasts,
 * the running clock, broker messages to students and the praise count. One taps every tile,
 * checking the screen each starts and the extras it passes. @Before logs in and @After closes the
 * screens StandInSchool opened.
 */
package com.evtatra.mobileteacher.onclass;

import static com.evtatra.mobileteacher.Eventually.assertShown;
import static com.evtatra.mobileteacher.StandInSchool.next;
import static com.evtatra.mobileteacher.StandInSchool.open;
import static com.evtatra.mobileteacher.StandInSchool.shownTexts;
import static com.evtatra.mobileteacher.StandInSchool.student;
import static com.evtatra.mobileteacher.StandInSchool.tap;
import static com.evtatra.mobileteacher.StandInSchool.text;
import static com.evtatra.mobileteacher.StandInSchool.told;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.StandInSchool;
import com.evtatra.mobileteacher.base.BaseListBean;
import com.evtatra.mobileteacher.common.MyApplication;
import com.evtatra.mobileteacher.onclass.oc10_design.activity.OnClassInstructionalDesignActivity;
import com.evtatra.mobileteacher.onclass.oc1_classstudent.activity.ClassStudentActivity;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.activity.SignCourseListActivity;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.bean.CourseListBean;
import com.evtatra.mobileteacher.onclass.oc3_askquestion.activity.AskQuestionActivity;
import com.evtatra.mobileteacher.onclass.oc5_resource.activity.ResourceListActivity;
import com.evtatra.mobileteacher.onclass.oc6_interaction.activity.InteractionListActivity;
import com.evtatra.mobileteacher.onclass.oc7_homework.activity.HomeworkListActivity;
import com.evtatra.mobileteacher.onclass.oc8_classassessment.activity.ClassAssessmentActivity;
import com.evtatra.mobileteacher.onclass.oc9_studentassessment.StudentAssessmentNewActivity;
import com.evtatra.mobileteacher.rtw.activity.XqfxActivity;
import com.evtatra.mobileteacher.workbench.wb7_leavemanagment.LeaveRecordListActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The class session against the stand-in school server and the message broker, opened as the
 * day's timetable opens it from a row of its list. The seed's TC02-20261020-5 was held and ended
 * and its students praised it three times; TC02-20261027-5 was never started, and the test that
 * starts and ends it is the only one using it.
 */
@RunWith(RobolectricTestRunner.class)
public class OnClassActivityTest {

    @Before
    public void logIn() throws Exception {
        StandInSchool.logInAsTeacher();
    }

    @After
    public void closeScreens() {
        StandInSchool.closeScreens();
    }

    /** The session's row of the day's timetable (getCourseList), tapped: Common as the row leaves it. */
    private static OnClassActivity session(String date, String courseTimeId) throws Exception {
        // The timetable request takes user, term and date; the reply is a generic list envelope,
        // so Gson needs the full type from a TypeToken to fill CourseListBean rows.
        JSONObject body = new JSONObject().put("userId", Common.currentUserId).put("termId", Common.currentTermId).put("dateTime", date);
        String reply = MyApplication.getInstance().getInterfaces()
                .getCourseList(RequestBody.create(MediaType.parse("json/plain"), body.toString())).execute().body();
        List<CourseListBean> rows = new Gson().<BaseListBean<CourseListBean>>fromJson(reply,
                new TypeToken<BaseListBean<CourseListBean>>() {
                }.getType()).getData();
        // Searches the day's rows; if none matches, an AssertionError names the missing session
        // instead of failing later on a null.
        for (CourseListBean row : rows) {
            if (row.getCourseTimeId().equals(courseTimeId)) {
                // Sets every Common field the session screen and its tiles read before the screen
                // opens, since they read them when created.
                Common.currentCourseId = row.getCourseId();
                Common.currentCourseTimeId = row.getCourseTimeId();
                Common.currentCourseListBean = row;
                Common.currentDateTiem = date;
                Common.currentCourseBandDesignId = row.getDesignId();
                return open(OnClassActivity.class, new Intent());
            }
        }
        throw new AssertionError("no session " + courseTimeId);
    }

    /**
     * The status panel's texts in order: praise label and count, status label and state, then the
     * clock or a not-started note.
     */
    private static List<String> status(Activity screen) {
        return shownTexts(screen.findViewById(R.id.rl_onclass_button_bg));
    }

    @Test
    public void showsTheCourseItsClassStatusAndThePraiseCount() throws Exception {
        OnClassActivity screen = session("2026-10-20", "TC02-20261020-5");

        assertEquals(Arrays.asList("C语言程序设计", "CS1002", "14:00-14:45", "C语言(1)班(3人)", "实验楼B-301"),
                shownTexts(screen.findViewById(R.id.ll_onclass_info_bg)));
        // A finished session shows its praise count and a clock frozen at the recorded duration.
        assertEquals(Arrays.asList("点赞数", "3", "上课状态", "已结束", "00:42:30"), status(screen));
    }

    @Test
    public void startingAndEndingTheClassTellsTheStudentsAndRunsTheClock() throws Exception {
        OnClassActivity screen = session("2026-10-27", "TC02-20261027-5");
        // Before the start there is no praise count, so only four texts.
        assertEquals(Arrays.asList("点赞数", "上课状态", "未上课", "课程未开始"), status(screen));
        // Praise sent as student S06 is refused while no class is running.
        assertEquals("没有进行中的课堂", student("praise", "S06", null));
        // Counts of kind-2 messages for two students are taken before the tap, so each can be
        // checked for exactly one more after it.
        int started = told(2, "S06");
        int startedToo = told(2, "S08");

        // The play icon starts the class on this first tap.
        tap(screen.findViewById(R.id.iv_onclass_play));
        StandInSchool.awaitReplies();
        assertEquals("发送上课成功", ShadowToast.getTextOfLatestToast());
        assertEquals("上课中", text(screen, R.id.tv_class_status));
        // Polled until the clock reads between one and nine seconds, which shows it counts up from
        // zero.
        assertShown(true, () -> text(screen, R.id.tv_already_class_time).matches("00:00:0[1-9]"));
        // Polled, as broker delivery is asynchronous; S08's count is read only once S06's has
        // arrived.
        assertShown(started + 1, () -> told(2, "S06"));
        assertEquals(startedToo + 1, told(2, "S08"));

        // During the class praise succeeds, and the open screen's count rises to 1 without
        // reopening it.
        assertEquals("成功", student("praise", "S07", null));
        assertShown(Arrays.asList("点赞数", "1"), () -> status(screen).subList(0, 2));

        // Opened again while the class runs: the clock goes on from the start the server keeps.
        OnClassActivity reopened = session("2026-10-27", "TC02-20261027-5");
        assertEquals(Arrays.asList("点赞数", "1", "上课状态", "上课中"), status(reopened).subList(0, 4));
        // The reopened screen's clock runs from the server-held start, so any value under a minute
        // passes.
        assertShown(true, () -> text(reopened, R.id.tv_already_class_time).matches("00:00:[0-5][0-9]"));

        // Counts of kind-3 messages are taken before the end tap, so the check below looks for
        // exactly one more.
        int ended = told(3, "S06");
        // On a running class the same icon ends it.
        tap(reopened.findViewById(R.id.iv_onclass_play));
        StandInSchool.awaitReplies();
        assertEquals("结束上课成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已结束", text(reopened, R.id.tv_class_status));
        // Ending the class stops the application's class timer and clears its field.
        assertNull(MyApplication.getInstance().onclassTimer);
        assertShown(ended + 1, () -> told(3, "S06"));
        // Once ended, praise is refused again.
        assertEquals("没有进行中的课堂", student("praise", "S07", null));
    }

    @Test
    public void everyTileOpensItsScreenAndGroupingAndWebsiteOnlyToast() throws Exception {
        OnClassActivity screen = session("2026-10-20", "TC02-20261020-5");
        // LinkedHashMap keeps the tiles in the order written, so they are tapped in a fixed order.
        Map<Integer, Class<? extends Activity>> tiles = new LinkedHashMap<>();
        tiles.put(R.id.rl_onclass_homework, HomeworkListActivity.class);
        tiles.put(R.id.rl_onclass_resource, ResourceListActivity.class);
        tiles.put(R.id.rl_onclass_student, ClassStudentActivity.class);
        tiles.put(R.id.rl_onclass_sign, SignCourseListActivity.class);
        tiles.put(R.id.rl_onclass_interaction, InteractionListActivity.class);
        tiles.put(R.id.rl_instructional_design, OnClassInstructionalDesignActivity.class);
        tiles.put(R.id.rl_onclass_assessment, ClassAssessmentActivity.class);
        tiles.put(R.id.rl_student_assessment, StudentAssessmentNewActivity.class);
        for (Map.Entry<Integer, Class<? extends Activity>> tile : tiles.entrySet()) {
            tap(screen.findViewById(tile.getKey()));
            // next reads the intent the tap started, which must be for the tile's screen; each
            // tap's intent is taken before the next tap.
            next(screen, tile.getValue());
        }
        // The screens above read the session from Common, as the timetable's row left it.
        assertEquals("TC02-20261020-5", Common.currentCourseListBean.getCourseTimeId());

        tap(screen.findViewById(R.id.rl_ask_question));
        // The question screen gets course status "1" for this ended session.
        assertEquals("1", next(screen, AskQuestionActivity.class).getStringExtra("courseStatus"));
        tap(screen.findViewById(R.id.rl_onclass_xqfx));
        Intent analysis = next(screen, XqfxActivity.class);
        assertEquals("TC02", analysis.getStringExtra("classId"));
        // The analysis screen gets the class id, and its studentId extra carries the logged-in
        // teacher's id.
        assertEquals("T1001", analysis.getStringExtra("studentId"));
        tap(screen.findViewById(R.id.rl_ask_for_leave));
        assertEquals("onClass", next(screen, LeaveRecordListActivity.class).getStringExtra("flag"));

        // For these two tiles the toast is reset first, so the text checked is from this tap, and
        // no screen may start.
        for (int id : new int[]{R.id.rl_onclass_grouping, R.id.rl_onclass_open_website}) {
            ShadowToast.reset();
            tap(screen.findViewById(id));
            assertEquals("功能持续更新中", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(screen).getNextStartedActivity());
        }

        // Back finishes the session screen.
        tap(screen.findViewById(R.id.iv_back));
        assertTrue(screen.isFinishing());
    }
}
