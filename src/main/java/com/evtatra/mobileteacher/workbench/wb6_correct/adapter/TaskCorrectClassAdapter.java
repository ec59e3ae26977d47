package com.evtatra.mobileteacher.workbench.wb6_correct.adapter;

import android.content.Context;

import com.evtatra.mobileteacher.workbench.wb4_sendinteraction.bean.TeachingClassBean;

/**
 * The classes of the task correction's drawer: each teaching class's name and the mark of the
 * class picked.
 */
public class TaskCorrectClassAdapter extends TaskCorrectChooseAdapter<TeachingClassBean> {

    public TaskCorrectClassAdapter(Context context) {
        super(context);
    }

    @Override
    String nameOf(TeachingClassBean teachingClass) {
        return teachingClass.getClassName();
    }

    @Override
    boolean isPicked(TeachingClassBean teachingClass) {
        return teachingClass.isSelected();
    }
}
