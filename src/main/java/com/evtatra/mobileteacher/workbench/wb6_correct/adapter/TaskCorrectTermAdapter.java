package com.evtatra.mobileteacher.workbench.wb6_correct.adapter;

import android.content.Context;

import com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.bean.TermBean;

/**
 * The terms of the task correction's drawer: each term's name and the mark of the term picked.
 */
public class TaskCorrectTermAdapter extends TaskCorrectChooseAdapter<TermBean> {

    public TaskCorrectTermAdapter(Context context) {
        super(context);
    }

    @Override
    String nameOf(TermBean term) {
        return term.getTermName();
    }

    @Override
    boolean isPicked(TermBean term) {
        return term.isCheck();
    }
}
