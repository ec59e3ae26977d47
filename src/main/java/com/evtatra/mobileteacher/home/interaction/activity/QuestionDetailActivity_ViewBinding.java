/*
 * Connects QuestionDetailActivity's annotated fields to views in its layout and routes clicks on
 * the analysis and knowledge rows to the activity's onClick. The constructor looks up each
 * required view and fails with the quoted field description if one is missing or of the wrong
 * type. unbind later clears those fields and detaches the two listeners. The two clickable views
 * are kept in their own fields because unbind needs them after the target's references are nulled.
 */
package com.evtatra.mobileteacher.home.interaction.activity;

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
  private QuestionDetailActivity target;

  private View llAnalysisView;

  private View llKnowledgeView;

  @UiThread
  public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target) {
    // Uses the decor view so the lookup covers the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionDetailActivity_ViewBinding(final QuestionDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvQuestionStem = Utils.findRequiredViewAsType(source, R.id.tv_question_stem, "field 'tvQuestionStem'", TextView.class);
    target.tvZhuguanStuAnswer = Utils.findRequiredViewAsType(source, R.id.tv_zhuguan_stu_answer, "field 'tvZhuguanStuAnswer'", TextView.class);
    target.optionRecyclerView = Utils.findRequiredViewAsType(source, R.id.optionRecyclerView, "field 'optionRecyclerView'", RecyclerView.class);
    target.rlQuestionOption = Utils.findRequiredViewAsType(source, R.id.rl_question_option, "field 'rlQuestionOption'", RelativeLayout.class);
    target.llInteractionStem = Utils.findRequiredViewAsType(source, R.id.ll_interaction_stem, "field 'llInteractionStem'", LinearLayout.class);
    target.tvCorretAnswer = Utils.findRequiredViewAsType(source, R.id.tv_corret_answer, "field 'tvCorretAnswer'", TextView.class);
    target.rlInteractionAnswer = Utils.findRequiredViewAsType(source, R.id.rl_interaction_answer, "field 'rlInteractionAnswer'", RelativeLayout.class);
    target.llAllView = Utils.findRequiredViewAsType(source, R.id.ll_all_view, "field 'llAllView'", LinearLayout.class);
    // findRequiredView and castView are split so that the same view both fills the field and gets
    // the listener.
    view = Utils.findRequiredView(source, R.id.ll_analysis, "field 'llAnalysis' and method 'onClick'");
    target.llAnalysis = Utils.castView(view, R.id.ll_analysis, "field 'llAnalysis'", LinearLayout.class);
    llAnalysisView = view;
    // The debouncing listener ignores a click that repeats too quickly, then forwards the view to
    // onClick, whose switch tells the two rows apart by id.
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
    // Calling unbind twice throws, because the first call already cleared target.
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

    // Listeners are removed before the saved references are dropped, so the rows stop calling into
    // the released activity.
    llAnalysisView.setOnClickListener(null);
    llAnalysisView = null;
    llKnowledgeView.setOnClickListener(null);
    llKnowledgeView = null;
  }
}
