package com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.adapter;

import android.content.Context;

import com.evtatra.mobileteacher.workbench.wb3_sendresource.adapter.JobSendHomeworkChooseCourseListAdapter;

/**
 * The course rows of lesson preparation: the same rows as the sending screens' course list (name,
 * code, class hours; rows here are never ticked).
 */
public class LessonPreparationCourseListAdapter extends JobSendHomeworkChooseCourseListAdapter {

    public LessonPreparationCourseListAdapter(Context context) {
        super(context);
    }
}
