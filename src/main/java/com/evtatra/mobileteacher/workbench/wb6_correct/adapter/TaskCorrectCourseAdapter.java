package com.evtatra.mobileteacher.workbench.wb6_correct.adapter;

import android.content.Context;

import com.evtatra.mobileteacher.workbench.wb3_sendresource.adapter.JobSendHomeworkChooseCourseListAdapter;

/**
 * The courses of the task correction's drawer: the course pickers' rows (name, code, class hours
 * and the mark of the course picked).
 */
public class TaskCorrectCourseAdapter extends JobSendHomeworkChooseCourseListAdapter {

    public TaskCorrectCourseAdapter(Context context) {
        super(context);
    }
}
