/*
 * Connects InteractionDetailActivity's annotated view fields and its click handler to the views in
 * the activity's window, and later releases them. The one-argument constructor searches the
 * activity's decor view. Every lookup is required, so a layout that lacks any listed id fails at
 * once. The two clickable rows forward taps to the activity's onClick and are also kept in fields
 * so that unbind can clear them. unbind nulls every bound field and listener and may run only
 * once; a second call throws IllegalStateException.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class InteractionDetailActivity_ViewBinding implements Unbinder {
  private InteractionDetailActivity target;

  /**
   * Kept only so that unbind can remove the click listener later.
   */
  private View viewLlAnalysis;

  private View viewLlKnowledge;

  @UiThread
  public InteractionDetailActivity_ViewBinding(InteractionDetailActivity target) {
    // Uses the whole window's decor view as the search root, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InteractionDetailActivity_ViewBinding(final InteractionDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and method to report in the error when the id is
    // missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.ll_analysis, "field 'llAnalysis' and method 'onClick'");
    target.llAnalysis = Utils.castView(view, R.id.ll_analysis, "field 'llAnalysis'", LinearLayout.class);
    viewLlAnalysis = view;
    // The debouncing listener filters out rapid repeat taps, so a quick double tap does not call
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_knowledge, "field 'llKnowledge' and method 'onClick'");
    target.llKnowledge = Utils.castView(view, R.id.ll_knowledge, "field 'llKnowledge'", LinearLayout.class);
    viewLlKnowledge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are plain fields with no listeners, found and cast in one step.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llAllView = Utils.findRequiredViewAsType(source, R.id.ll_all_view, "field 'llAllView'", LinearLayout.class);
    target.tvQuestionStem = Utils.findRequiredViewAsType(source, R.id.tv_question_stem, "field 'tvQuestionStem'", TextView.class);
    target.tvZhuguanStuAnswer = Utils.findRequiredViewAsType(source, R.id.tv_zhuguan_stu_answer, "field 'tvZhuguanStuAnswer'", TextView.class);
    target.optionRecyclerView = Utils.findRequiredViewAsType(source, R.id.optionRecyclerView, "field 'optionRecyclerView'", RecyclerView.class);
    target.rlQuestionOption = Utils.findRequiredViewAsType(source, R.id.rl_question_option, "field 'rlQuestionOption'", RelativeLayout.class);
    target.llInteractionStem = Utils.findRequiredViewAsType(source, R.id.ll_interaction_stem, "field 'llInteractionStem'", LinearLayout.class);
    target.rlInteractionAnswer = Utils.findRequiredViewAsType(source, R.id.rl_interaction_answer, "field 'rlInteractionAnswer'", RelativeLayout.class);
    target.tvInteractionName = Utils.findRequiredViewAsType(source, R.id.tv_interaction_name, "field 'tvInteractionName'", TextView.class);
    target.tvCorretAnswer = Utils.findRequiredViewAsType(source, R.id.tv_corret_answer, "field 'tvCorretAnswer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractionDetailActivity target = this.target;
    // target doubles as the bound flag: clearing it first makes a repeated unbind fail here
    // instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAnalysis = null;
    target.llKnowledge = null;
    target.llBottom = null;
    target.llAllView = null;
    target.tvQuestionStem = null;
    target.tvZhuguanStuAnswer = null;
    target.optionRecyclerView = null;
    target.rlQuestionOption = null;
    target.llInteractionStem = null;
    target.rlInteractionAnswer = null;
    target.tvInteractionName = null;
    target.tvCorretAnswer = null;

    // Removing the listeners stops the kept views from holding references back to the activity
    // through the anonymous listeners.
    viewLlAnalysis.setOnClickListener(null);
    viewLlAnalysis = null;
    viewLlKnowledge.setOnClickListener(null);
    viewLlKnowledge = null;
  }
}
