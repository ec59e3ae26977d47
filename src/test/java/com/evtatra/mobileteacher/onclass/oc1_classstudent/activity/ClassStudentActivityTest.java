/*
 * Checks the class-student screen for a session placed in Common before each test. The header
 * shows the class name and the total. The recycler lists each admin class with its count, followed
 * by its students' names and codes. When the server refuses the session's course, a toast shows
 * and the recycler stays empty.
 */
package com.evtatra.mobileteacher.onclass.oc1_classstudent.activity;

import static com.evtatra.mobileteacher.StandInSchool.awaitReplies;
import static com.evtatra.mobileteacher.StandInSchool.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.StandInSchool;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.bean.CourseListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClassStudentActivityTest {

    @Before
    public void openSession() throws Exception {
        StandInSchool.logInAsTeacher();
        CourseListBean session = new CourseListBean();
        session.setCourseTimeId("TC01-20261214-1");
        session.setClassId("TC01");
        session.setClassName("高等数学(1)班");
        session.setCount(5);
        // The activity takes the session from these static Common fields when it is set up, so
        // they must be assigned before buildActivity runs in each test.
        Common.currentCourseListBean = session;
        Common.currentCourseId = "C01";
    }

    @Test
    public void showsEachAdminClassWithItsStudents() throws Exception {
        ClassStudentActivity activity = Robolectric.buildActivity(ClassStudentActivity.class).setup().get();
        // The checks come after awaitReplies because the header and rows are expected only once
        // the replies have arrived, not during setup.
        awaitReplies();

        assertEquals("高等数学(1)班", ((TextView) activity.findViewById(R.id.tv_teachplan_name)).getText().toString());
        assertEquals("共5人", ((TextView) activity.findViewById(R.id.tv_total_count)).getText().toString());
        List<String> shown = shownTexts(activity.findViewById(R.id.recyclerview));
        // Each admin class adds a heading, a count text and a name and code per student, flattened
        // in display order. The two counts, three and two, add up to the five set on the session.
        assertEquals(Arrays.asList("计算机2401班", " / 共3人", "张伟", "2024010101", "刘洋", "2024010102", "陈静", "2024010103",
                "计算机2402班", " / 共2人", "杨帆", "2024010201", "赵敏", "2024010202"), shown);
    }

    @Test
    public void aSessionOfAnotherCourseShowsTheServersRefusal() throws Exception {
        // Only the course id changes from the shared setup, so the session no longer belongs to
        // the current course and the server is expected to refuse it.
        Common.currentCourseId = "C02";
        ClassStudentActivity activity = Robolectric.buildActivity(ClassStudentActivity.class).setup().get();
        awaitReplies();

        assertEquals("没有该教学班", ShadowToast.getTextOfLatestToast());
        assertTrue(shownTexts(activity.findViewById(R.id.recyclerview)).isEmpty());
    }
}
