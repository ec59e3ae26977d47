/*
 * Wires the ten view fields of the scoring-row holder, including the ScaleRatingBar used to grade
 * an answer, to their views in the inflated row. unbind nulls all ten fields again. The
 * constructor stores target so that unbind clears exactly those fields, and a second unbind
 * throws.
 */
package com.evtatra.mobileteacher.onclass.oc3_askquestion.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.willy.ratingbar.ScaleRatingBar;
import com.evtatra.mobileteacher.R;

public class AskQuestionMarkAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AskQuestionMarkAdapter.ViewHolder target;

    @UiThread
    public AskQuestionMarkAdapter$ViewHolder_ViewBinding(AskQuestionMarkAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each call throws IllegalStateException when its id is absent or belongs to another view
        // class. The row layout must therefore contain all ten ids with these types.
        target.ivGroupmemberUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_groupmember_user_photo, "field 'ivGroupmemberUserPhoto'", ImageView.class);
        target.stuname = Utils.findRequiredViewAsType(source, R.id.stuname, "field 'stuname'", TextView.class);
        target.tvStuCode = Utils.findRequiredViewAsType(source, R.id.tv_stu_code, "field 'tvStuCode'", TextView.class);
        target.tvAnswerCount = Utils.findRequiredViewAsType(source, R.id.tv_answer_count, "field 'tvAnswerCount'", TextView.class);
        target.tvStarCount = Utils.findRequiredViewAsType(source, R.id.tv_star_count, "field 'tvStarCount'", TextView.class);
        // The view with this id must be a ScaleRatingBar, because the adapter sets its rating and
        // its change listener.
        target.srbStuPerformenceScore = Utils.findRequiredViewAsType(source, R.id.srb_stu_performence_score, "field 'srbStuPerformenceScore'", ScaleRatingBar.class);
        target.tvStuPerformenceMark = Utils.findRequiredViewAsType(source, R.id.tv_stu_performence_mark, "field 'tvStuPerformenceMark'", TextView.class);
        target.tvStuGiveMark = Utils.findRequiredViewAsType(source, R.id.tv_stu_give_mark, "field 'tvStuGiveMark'", TextView.class);
        target.llCourseBg = Utils.findRequiredViewAsType(source, R.id.ll_course_bg, "field 'llCourseBg'", LinearLayout.class);
        target.ivScoreStatus = Utils.findRequiredViewAsType(source, R.id.iv_score_status, "field 'ivScoreStatus'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AskQuestionMarkAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets so that the null check above rejects any later call.
        this.target = null;

        target.ivGroupmemberUserPhoto = null;
        target.stuname = null;
        target.tvStuCode = null;
        target.tvAnswerCount = null;
        target.tvStarCount = null;
        target.srbStuPerformenceScore = null;
        target.tvStuPerformenceMark = null;
        target.tvStuGiveMark = null;
        target.llCourseBg = null;
        target.ivScoreStatus = null;
    }
}
