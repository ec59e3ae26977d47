/*
 * Connects the activity's view fields to the views with matching ids and later releases them. The
 * one-argument constructor searches the whole window and the two-argument one searches a given
 * root. unbind clears every field and can succeed only once per binding.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class AnswerQuestionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null to mark the binding as released.
   */
  private AnswerQuestionDetailActivity target;

  @UiThread
  public AnswerQuestionDetailActivity_ViewBinding(AnswerQuestionDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerQuestionDetailActivity_ViewBinding(AnswerQuestionDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type, so a layout change surfaces here rather than as a later null.
    target.ivAnswerA = Utils.findRequiredViewAsType(source, R.id.iv_answer_a, "field 'ivAnswerA'", ImageView.class);
    target.tvAnswerA = Utils.findRequiredViewAsType(source, R.id.tv_answer_a, "field 'tvAnswerA'", TextView.class);
    target.ivAnswerB = Utils.findRequiredViewAsType(source, R.id.iv_answer_b, "field 'ivAnswerB'", ImageView.class);
    target.tvAnswerB = Utils.findRequiredViewAsType(source, R.id.tv_answer_b, "field 'tvAnswerB'", TextView.class);
    target.ivAnswerC = Utils.findRequiredViewAsType(source, R.id.iv_answer_c, "field 'ivAnswerC'", ImageView.class);
    target.tvAnswerC = Utils.findRequiredViewAsType(source, R.id.tv_answer_c, "field 'tvAnswerC'", TextView.class);
    target.ivAnswerD = Utils.findRequiredViewAsType(source, R.id.iv_answer_d, "field 'ivAnswerD'", ImageView.class);
    target.tvAnswerD = Utils.findRequiredViewAsType(source, R.id.tv_answer_d, "field 'tvAnswerD'", TextView.class);
    target.llInteractionStem = Utils.findRequiredViewAsType(source, R.id.ll_interaction_stem, "field 'llInteractionStem'", LinearLayout.class);
    target.tvQuestionStem = Utils.findRequiredViewAsType(source, R.id.tv_question_stem, "field 'tvQuestionStem'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvCorretAnswer = Utils.findRequiredViewAsType(source, R.id.tv_corret_answer, "field 'tvCorretAnswer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerQuestionDetailActivity target = this.target;
    // A second unbind throws. Clearing target first is what makes that check trip on the next
    // call.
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
    target.llInteractionStem = null;
    target.tvQuestionStem = null;
    target.ivPhoto = null;
    target.tvCorretAnswer = null;
  }
}
