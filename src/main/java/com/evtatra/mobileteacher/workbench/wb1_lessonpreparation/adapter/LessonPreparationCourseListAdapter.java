package com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.adapter;

import android.content.Context;

import com.evtatra.mobileteacher.workbench.wb3_sendresource.adapter.JobSendHomeworkChooseCourseListAdapter;

/**
 * The course list of the teacher's term: the same rows as the send screens' course list (name,
 * id, class hours and the tick).
 */
public class LessonPreparationCourseListAdapter extends JobSendHomeworkChooseCourseListAdapter {

    public LessonPreparationCourseListAdapter(Context context) {
        super(context);
    }
}
