/*
 * Connects the activity's annotated view fields and its click handler to the views under a root
 * view. The one-argument constructor uses the activity window's decor view as that root. Each
 * field is looked up by id and checked against its type; the lookup fails with the quoted field
 * name if the view is missing or of the wrong type. The analysis, knowledge and score views are
 * also kept here so unbind can detach their listeners. unbind clears every bound field and works
 * only once per instance.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.evtatra.mobileteacher.R;

public class CheckNoScorePersonalInteractionAnswerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the bindings as already cleared.
   */
  private CheckNoScorePersonalInteractionAnswerActivity target;

  /**
   * Kept here so unbind can remove this view's listener after the target's fields are set to null.
   */
  private View analysisView;

  private View knowledgeView;

  private View scoreView;

  @UiThread
  public CheckNoScorePersonalInteractionAnswerActivity_ViewBinding(
      CheckNoScorePersonalInteractionAnswerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckNoScorePersonalInteractionAnswerActivity_ViewBinding(
      final CheckNoScorePersonalInteractionAnswerActivity target, View source) {
    this.target = target;

    // Reused for each of the three clickable views: the view is found once, cast into its typed
    // field, stored for unbind and given a listener.
    View view;
    target.ivGroupmemberUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_groupmember_user_photo, "field 'ivGroupmemberUserPhoto'", ImageView.class);
    target.stuname = Utils.findRequiredViewAsType(source, R.id.stuname, "field 'stuname'", TextView.class);
    target.stuaccount = Utils.findRequiredViewAsType(source, R.id.stuaccount, "field 'stuaccount'", TextView.class);
    target.tvLeaveMessageDate = Utils.findRequiredViewAsType(source, R.id.tv_leave_message_date, "field 'tvLeaveMessageDate'", TextView.class);
    target.tvQuestionStem = Utils.findRequiredViewAsType(source, R.id.tv_question_stem, "field 'tvQuestionStem'", TextView.class);
    target.llInteractionStem = Utils.findRequiredViewAsType(source, R.id.ll_interaction_stem, "field 'llInteractionStem'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_analysis, "field 'llAnalysis' and method 'onClick'");
    target.llAnalysis = Utils.castView(view, R.id.ll_analysis, "field 'llAnalysis'", LinearLayout.class);
    analysisView = view;
    // All three listeners call the same onClick, which tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_knowledge, "field 'llKnowledge' and method 'onClick'");
    target.llKnowledge = Utils.castView(view, R.id.ll_knowledge, "field 'llKnowledge'", LinearLayout.class);
    knowledgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_score, "field 'tvScore' and method 'onClick'");
    target.tvScore = Utils.castView(view, R.id.tv_score, "field 'tvScore'", TextView.class);
    scoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCorretAnswer = Utils.findRequiredViewAsType(source, R.id.tv_corret_answer, "field 'tvCorretAnswer'", TextView.class);
    target.rlInteractionAnswer = Utils.findRequiredViewAsType(source, R.id.rl_interaction_answer, "field 'rlInteractionAnswer'", RelativeLayout.class);
    target.llAllView = Utils.findRequiredViewAsType(source, R.id.ll_all_view, "field 'llAllView'", LinearLayout.class);
    target.tvZhuguanStuAnswer = Utils.findRequiredViewAsType(source, R.id.tv_zhuguan_stu_answer, "field 'tvZhuguanStuAnswer'", ExpandableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckNoScorePersonalInteractionAnswerActivity target = this.target;
    // A second call throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGroupmemberUserPhoto = null;
    target.stuname = null;
    target.stuaccount = null;
    target.tvLeaveMessageDate = null;
    target.tvQuestionStem = null;
    target.llInteractionStem = null;
    target.llAnalysis = null;
    target.llKnowledge = null;
    target.tvScore = null;
    target.tvCorretAnswer = null;
    target.rlInteractionAnswer = null;
    target.llAllView = null;
    target.tvZhuguanStuAnswer = null;

    // Removing the listeners means the views no longer reach the activity through the anonymous
    // listener classes.
    analysisView.setOnClickListener(null);
    analysisView = null;
    knowledgeView.setOnClickListener(null);
    knowledgeView = null;
    scoreView.setOnClickListener(null);
    scoreView = null;
  }
}
