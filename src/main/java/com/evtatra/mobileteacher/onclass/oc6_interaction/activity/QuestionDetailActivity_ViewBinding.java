/*
 * Connects QuestionDetailActivity's annotated view fields to the views of its layout and routes
 * clicks on the analysis and knowledge rows to the activity's onClick. The constructor finds each
 * view by id under a root view and assigns it to the matching field. Unbind later nulls those
 * fields and removes both click listeners. It can be called once; a second call throws.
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

public class QuestionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private QuestionDetailActivity target;

  /**
   * Held apart from the activity's fields so unbind can still reach these views to detach their
   * listeners after nulling those fields.
   */
  private View llAnalysisView;
  private View llKnowledgeView;

  @UiThread
  public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target) {
    // For an activity the window's decor view is used as the root, so ids are searched across the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionDetailActivity_ViewBinding(final QuestionDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type; the
    // quoted text names the field in that error.
    target.tvQuestionStem = Utils.findRequiredViewAsType(source, R.id.tv_question_stem, "field 'tvQuestionStem'", TextView.class);
    target.tvZhuguanStuAnswer = Utils.findRequiredViewAsType(source, R.id.tv_zhuguan_stu_answer, "field 'tvZhuguanStuAnswer'", TextView.class);
    target.optionRecyclerView = Utils.findRequiredViewAsType(source, R.id.optionRecyclerView, "field 'optionRecyclerView'", RecyclerView.class);
    target.rlQuestionOption = Utils.findRequiredViewAsType(source, R.id.rl_question_option, "field 'rlQuestionOption'", RelativeLayout.class);
    target.llInteractionStem = Utils.findRequiredViewAsType(source, R.id.ll_interaction_stem, "field 'llInteractionStem'", LinearLayout.class);
    target.tvCorretAnswer = Utils.findRequiredViewAsType(source, R.id.tv_corret_answer, "field 'tvCorretAnswer'", TextView.class);
    target.rlInteractionAnswer = Utils.findRequiredViewAsType(source, R.id.rl_interaction_answer, "field 'rlInteractionAnswer'", RelativeLayout.class);
    target.llAllView = Utils.findRequiredViewAsType(source, R.id.ll_all_view, "field 'llAllView'", LinearLayout.class);
    // The clickable view is found once as a plain View, then cast for the field and reused for the
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_analysis, "field 'llAnalysis' and method 'onClick'");
    target.llAnalysis = Utils.castView(view, R.id.ll_analysis, "field 'llAnalysis'", LinearLayout.class);
    llAnalysisView = view;
    // The debouncing listener ignores further clicks until its posted reset runs on the main
    // thread, so a rapid double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_knowledge, "field 'llKnowledge' and method 'onClick'");
    target.llKnowledge = Utils.castView(view, R.id.ll_knowledge, "field 'llKnowledge'", LinearLayout.class);
    llKnowledgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionDetailActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestionStem = null;
    target.tvZhuguanStuAnswer = null;
    target.optionRecyclerView = null;
    target.rlQuestionOption = null;
    target.llInteractionStem = null;
    target.tvCorretAnswer = null;
    target.rlInteractionAnswer = null;
    target.llAllView = null;
    target.llAnalysis = null;
    target.llKnowledge = null;
    target.llBottom = null;

    // Removing the listeners drops their references to the activity, so these views no longer call
    // into it after unbinding.
    llAnalysisView.setOnClickListener(null);
    llAnalysisView = null;
    llKnowledgeView.setOnClickListener(null);
    llKnowledgeView = null;
  }
}
