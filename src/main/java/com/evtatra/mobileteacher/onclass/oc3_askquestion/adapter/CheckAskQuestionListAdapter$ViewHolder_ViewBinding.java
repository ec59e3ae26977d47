/*
 * Connects CheckAskQuestionListAdapter.ViewHolder to its row layout. The constructor finds each of
 * the ten views in source by id, checks its type, and stores it in the holder's matching field;
 * unbind later releases them. Utils.findRequiredViewAsType throws if a view is missing or is of
 * another class, and puts the quoted field description in the message, so the layout and the
 * holder's fields must stay in step. unbind works once per binding.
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

public class CheckAskQuestionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  private CheckAskQuestionListAdapter.ViewHolder target;

  @UiThread
  public CheckAskQuestionListAdapter$ViewHolder_ViewBinding(
      CheckAskQuestionListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivGroupmemberUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_groupmember_user_photo, "field 'ivGroupmemberUserPhoto'", ImageView.class);
    target.stuname = Utils.findRequiredViewAsType(source, R.id.stuname, "field 'stuname'", TextView.class);
    target.tvStuCode = Utils.findRequiredViewAsType(source, R.id.tv_stu_code, "field 'tvStuCode'", TextView.class);
    target.tvAnswerCount = Utils.findRequiredViewAsType(source, R.id.tv_answer_count, "field 'tvAnswerCount'", TextView.class);
    target.tvStarCount = Utils.findRequiredViewAsType(source, R.id.tv_star_count, "field 'tvStarCount'", TextView.class);
    target.srbStuPerformenceScore = Utils.findRequiredViewAsType(source, R.id.srb_stu_performence_score, "field 'srbStuPerformenceScore'", ScaleRatingBar.class);
    target.tvStuPerformenceMark = Utils.findRequiredViewAsType(source, R.id.tv_stu_performence_mark, "field 'tvStuPerformenceMark'", TextView.class);
    target.tvStuGiveMark = Utils.findRequiredViewAsType(source, R.id.tv_stu_give_mark, "field 'tvStuGiveMark'", TextView.class);
    target.llCourseBg = Utils.findRequiredViewAsType(source, R.id.ll_course_bg, "field 'llCourseBg'", LinearLayout.class);
    target.ivScoreStatus = Utils.findRequiredViewAsType(source, R.id.iv_score_status, "field 'ivScoreStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckAskQuestionListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer refers to the holder, while the local
    // copy still lets the fields below be nulled.
    this.target = null;

    // Dropping every view reference lets the row layout be collected even if the holder object
    // lives on.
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
