/*
 * Binds the four text fields of a question-history row holder to their views by id, and clears
 * them again in unbind. unbind may run only once after construction.
 */
package com.evtatra.mobileteacher.onclass.oc3_askquestion.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class AskQuestionListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AskQuestionListAdapter.ViewHolder target;

    @UiThread
    public AskQuestionListAdapter$ViewHolder_ViewBinding(AskQuestionListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the row layout lacks the id or holds a
        // different view type there.
        target.tvAskQuestionNumber = Utils.findRequiredViewAsType(source, R.id.tv_ask_question_number, "field 'tvAskQuestionNumber'", TextView.class);
        target.tvAskQuestionType = Utils.findRequiredViewAsType(source, R.id.tv_ask_question_type, "field 'tvAskQuestionType'", TextView.class);
        target.tvAskQuestionTime = Utils.findRequiredViewAsType(source, R.id.tv_ask_question_time, "field 'tvAskQuestionTime'", TextView.class);
        target.tvAskQuestionStuCount = Utils.findRequiredViewAsType(source, R.id.tv_ask_question_stu_count, "field 'tvAskQuestionStuCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AskQuestionListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first so that a repeated unbind hits the check above and throws.
        this.target = null;

        target.tvAskQuestionNumber = null;
        target.tvAskQuestionType = null;
        target.tvAskQuestionTime = null;
        target.tvAskQuestionStuCount = null;
    }
}
