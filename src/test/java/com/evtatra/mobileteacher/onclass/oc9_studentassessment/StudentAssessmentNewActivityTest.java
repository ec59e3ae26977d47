/*
 * Checks the screen of a session's average student scores. The test logs in and stores a session
 * that carries only its id and class name in Common.currentCourseListBean. It then builds
 * StudentAssessmentNewActivity and waits for its replies before reading the header, the total and
 * the five category scores.
 */
package com.evtatra.mobileteacher.onclass.oc9_studentassessment;

import static com.evtatra.mobileteacher.StandInSchool.awaitReplies;
import static com.evtatra.mobileteacher.StandInSchool.text;
import static org.junit.Assert.assertEquals;

import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.StandInSchool;
import com.evtatra.mobileteacher.onclass.oc2_signsystem.bean.CourseListBean;
import com.willy.ratingbar.ScaleRatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StudentAssessmentNewActivityTest {

    @Test
    public void showsTheStudentsAverageScoresOfTheSession() throws Exception {
        StandInSchool.logInAsTeacher();
        CourseListBean session = new CourseListBean();
        session.setCourseTimeId("TC01-20261214-1");
        session.setClassName("高等数学(1)班");
        Common.currentCourseListBean = session;

        StudentAssessmentNewActivity activity = Robolectric.buildActivity(StudentAssessmentNewActivity.class).setup().get();
        awaitReplies();

        // No count was set on the session, and the header shows none.
        assertEquals("教学班高等数学(1)班", text(activity, R.id.tv_class_name));
        // 8.8 matches the mean of the five category scores below, 43.9 / 5 = 8.78, rounded to one
        // decimal.
        assertEquals("8.8分", text(activity, R.id.tv_total_score));
        // The bar is expected at 4.4 stars, half of the 8.8 total.
        assertEquals(4.4f, ((ScaleRatingBar) activity.findViewById(R.id.srb_teaching_attitude)).getRating(), 0.001f);
        assertEquals("9.0分", text(activity, R.id.tv_teaching_attitude_score));
        assertEquals("8.3分", text(activity, R.id.tv_teaching_method_score));
        assertEquals("8.3分", text(activity, R.id.tv_professional_skills_score));
        assertEquals("9.3分", text(activity, R.id.tv_classroom_performance_score));
        assertEquals("9.0分", text(activity, R.id.tv_teaching_effectiveness));
    }
}
