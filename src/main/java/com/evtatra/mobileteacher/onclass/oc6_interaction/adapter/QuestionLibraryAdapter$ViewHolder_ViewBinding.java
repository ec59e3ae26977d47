/*
 * Connects a QuestionLibraryAdapter.ViewHolder to the views of one inflated question row, and
 * later lets that link be cut. The constructor fills each holder field from the row. unbind clears
 * those fields and the stored target, so the holder no longer refers to the row's views.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class QuestionLibraryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuestionLibraryAdapter.ViewHolder target;

  @UiThread
  public QuestionLibraryAdapter$ViewHolder_ViewBinding(QuestionLibraryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist under source and the view to be of the given class;
    // otherwise it throws, naming the field in the message.
    target.tvQuestionType = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'tvQuestionType'", TextView.class);
    target.tvQuestionName = Utils.findRequiredViewAsType(source, R.id.tv_question_name, "field 'tvQuestionName'", TextView.class);
    target.ivClassGroup = Utils.findRequiredViewAsType(source, R.id.iv_class_group, "field 'ivClassGroup'", ImageView.class);
    target.tvCreateQuestionDate = Utils.findRequiredViewAsType(source, R.id.tv_create_question_date, "field 'tvCreateQuestionDate'", TextView.class);
    target.tvChooseQuestion = Utils.findRequiredViewAsType(source, R.id.tv_choose_question, "field 'tvChooseQuestion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionLibraryAdapter.ViewHolder target = this.target;
    // A second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestionType = null;
    target.tvQuestionName = null;
    target.ivClassGroup = null;
    target.tvCreateQuestionDate = null;
    target.tvChooseQuestion = null;
  }
}
