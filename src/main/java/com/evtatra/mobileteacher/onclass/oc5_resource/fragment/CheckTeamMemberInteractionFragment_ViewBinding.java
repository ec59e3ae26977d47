/*
 * Connects the nine view fields of CheckTeamMemberInteractionFragment to views in a layout and
 * releases them again. The constructor finds each view by id under source and assigns it to the
 * fragment. unbind clears those fields and the stored target, and it may run only once per
 * binding.
 */
package com.evtatra.mobileteacher.onclass.oc5_resource.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class CheckTeamMemberInteractionFragment_ViewBinding implements Unbinder {
  private CheckTeamMemberInteractionFragment target;

  /**
   * Must run on the UI thread. findRequiredViewAsType throws if an id is missing or the view has a
   * different type, and the quoted field name appears in the error message.
   */
  @UiThread
  public CheckTeamMemberInteractionFragment_ViewBinding(CheckTeamMemberInteractionFragment target,
      View source) {
    this.target = target;

    target.ivAnswerA = Utils.findRequiredViewAsType(source, R.id.iv_answer_a, "field 'ivAnswerA'", ImageView.class);
    target.tvAnswerA = Utils.findRequiredViewAsType(source, R.id.tv_answer_a, "field 'tvAnswerA'", TextView.class);
    target.ivAnswerB = Utils.findRequiredViewAsType(source, R.id.iv_answer_b, "field 'ivAnswerB'", ImageView.class);
    target.tvAnswerB = Utils.findRequiredViewAsType(source, R.id.tv_answer_b, "field 'tvAnswerB'", TextView.class);
    target.ivAnswerC = Utils.findRequiredViewAsType(source, R.id.iv_answer_c, "field 'ivAnswerC'", ImageView.class);
    target.tvAnswerC = Utils.findRequiredViewAsType(source, R.id.tv_answer_c, "field 'tvAnswerC'", TextView.class);
    target.ivAnswerD = Utils.findRequiredViewAsType(source, R.id.iv_answer_d, "field 'ivAnswerD'", ImageView.class);
    target.tvAnswerD = Utils.findRequiredViewAsType(source, R.id.tv_answer_d, "field 'tvAnswerD'", TextView.class);
    target.tvQuestionStem = Utils.findRequiredViewAsType(source, R.id.tv_question_stem, "field 'tvQuestionStem'", TextView.class);
  }

  /**
   * Subclasses that override this must call it. target is cleared before the fields, so a second
   * call fails fast with IllegalStateException instead of nulling the fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    CheckTeamMemberInteractionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAnswerA = null;
    target.tvAnswerA = null;
    target.ivAnswerB = null;
    target.tvAnswerB = null;
    target.ivAnswerC = null;
    target.tvAnswerC = null;
    target.ivAnswerD = null;
    target.tvAnswerD = null;
    target.tvQuestionStem = null;
  }
}
