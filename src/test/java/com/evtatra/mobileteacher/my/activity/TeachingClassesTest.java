/*
 * Checks the two teaching-class lists under the logIn session. One lists all of a teacher's
 * classes, and a tapped row opens that class's students; the other is narrowed to one course, and
 * a tapped row opens study analysis for the class. Each screen is built with Robolectric from an
 * intent carrying the teacher id (and the course id). The test waits for the server replies, reads
 * the list's texts and taps a row. @Before also puts the current term id into preferences before
 * any screen opens.
 */
package com.evtatra.mobileteacher.my.activity;

import static com.evtatra.mobileteacher.StandInSchool.awaitReplies;
import static com.evtatra.mobileteacher.StandInSchool.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.evtatra.mobileteacher.Common;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.StandInSchool;
import com.evtatra.mobileteacher.onclass.oc1_classstudent.activity.ClassStudent2Activity;
import com.evtatra.mobileteacher.rtw.activity.XqfxActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TeachingClassesTest {

    @Before
    public void logIn() throws Exception {
        StandInSchool.logInAsTeacher();
        SPStaticUtils.put("termId", Common.currentTermId);
    }

    /** Taps the row at this position and gives the screen it opens. */
    private static Intent tapRow(Activity activity, int position) {
        // Rows are reached by child index, so the position must be a row already laid out; the
        // list is filled before this is called.
        ListView list = activity.findViewById(R.id.listview1);
        // performItemClick runs the list's item listener as a tap on that row would; the id
        // argument 0 plays no part in the checks.
        list.performItemClick(list.getChildAt(position), position, 0);
        // The started intent is returned, not launched; the caller builds the next screen from it
        // when it needs one.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void myTeachingClassesOpenTheirStudents() throws Exception {
        Intent intent = new Intent().putExtra("teacherId", Common.currentUserId);
        JxbClass2Activity classes = Robolectric.buildActivity(JxbClass2Activity.class, intent).setup().get();
        awaitReplies();
        // Each row gives two texts, the class name with its head count and then the course name,
        // so four entries mean two classes.
        assertEquals(Arrays.asList("高等数学(1)班 (5人)", "高等数学", "C语言(1)班 (3人)", "C语言程序设计"),
                shownTexts(classes.findViewById(R.id.listview1)));

        Intent opened = tapRow(classes, 0);
        assertEquals(ClassStudent2Activity.class.getName(), opened.getComponent().getClassName());
        // Built from the intent the row started, so the students screen gets exactly the extras
        // the list passed.
        ClassStudent2Activity students = Robolectric.buildActivity(ClassStudent2Activity.class, opened).setup().get();
        awaitReplies();
        assertEquals("高等数学", ((TextView) students.findViewById(R.id.tv_teachplan_name)).getText().toString());
        assertEquals("共5人", ((TextView) students.findViewById(R.id.tv_total_count)).getText().toString());
        assertEquals("张伟", shownTexts(students.findViewById(R.id.recyclerview)).get(2));
    }

    @Test
    public void aCoursesTeachingClassesOpenTheirStudyAnalysis() throws Exception {
        // The course id narrows the list to the one class teaching that course.
        Intent intent = new Intent().putExtra("teacherId", Common.currentUserId).putExtra("courseId", "C02");
        JxbClassActivity classes = Robolectric.buildActivity(JxbClassActivity.class, intent).setup().get();
        awaitReplies();
        assertEquals(Arrays.asList("C语言(1)班 (3人)", "C语言程序设计"), shownTexts(classes.findViewById(R.id.listview1)));

        Intent opened = tapRow(classes, 0);
        assertEquals(XqfxActivity.class.getName(), opened.getComponent().getClassName());
        // The row hands its class id to the analysis screen.
        assertEquals("TC02", opened.getStringExtra("classId"));
    }
}
