/*
 * Connects the views of the CheckScorePersonalInteractionAnswerActivity layout to that activity's
 * fields using Butter Knife, and sends clicks on the analysis and knowledge rows to its onClick.
 * The constructor looks up each view under a root view, casts it to the field's type and stores it
 * on the activity. It also keeps its own references to the two clickable views so that unbind can
 * remove their listeners later. unbind clears every field and both listeners, and it works only
 * once per binding: a second call throws.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.activity;

import android.view.View;
import android.widget.ImageView;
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

public class CheckScorePersonalInteractionAnswerActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private CheckScorePersonalInteractionAnswerActivity target;

  /**
   * Kept apart from target.llAnalysis because unbind nulls the activity's fields before it
   * detaches the listeners, and it still needs this view to do that.
   */
  private View llAnalysisView;

  private View llKnowledgeView;

  @UiThread
  public CheckScorePersonalInteractionAnswerActivity_ViewBinding(
      CheckScorePersonalInteractionAnswerActivity target) {
    // The root defaults to the window's decor view, so lookups cover the whole window. The
    // activity's content must already be set when this runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckScorePersonalInteractionAnswerActivity_ViewBinding(
      CheckScorePersonalInteractionAnswerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not under source or the view is of another type.
    // The quoted description only names the field in that error message.
    target.optionRecyclerView = Utils.findRequiredViewAsType(source, R.id.optionRecyclerView, "field 'optionRecyclerView'", RecyclerView.class);
    target.ivGroupmemberUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_groupmember_user_photo, "field 'ivGroupmemberUserPhoto'", ImageView.class);
    target.stuname = Utils.findRequiredViewAsType(source, R.id.stuname, "field 'stuname'", TextView.class);
    target.stuaccount = Utils.findRequiredViewAsType(source, R.id.stuaccount, "field 'stuaccount'", TextView.class);
    target.tvLeaveMessageDate = Utils.findRequiredViewAsType(source, R.id.tv_leave_message_date, "field 'tvLeaveMessageDate'", TextView.class);
    target.tvInteractionScore = Utils.findRequiredViewAsType(source, R.id.tv_interaction_score, "field 'tvInteractionScore'", TextView.class);
    target.tvQuestionStem = Utils.findRequiredViewAsType(source, R.id.tv_question_stem, "field 'tvQuestionStem'", TextView.class);
    target.tvZhuguanStuAnswer = Utils.findRequiredViewAsType(source, R.id.tv_zhuguan_stu_answer, "field 'tvZhuguanStuAnswer'", TextView.class);
    target.rlQuestionOption = Utils.findRequiredViewAsType(source, R.id.rl_question_option, "field 'rlQuestionOption'", RelativeLayout.class);
    target.llInteractionStem = Utils.findRequiredViewAsType(source, R.id.ll_interaction_stem, "field 'llInteractionStem'", LinearLayout.class);
    target.tvCorretAnswer = Utils.findRequiredViewAsType(source, R.id.tv_corret_answer, "field 'tvCorretAnswer'", TextView.class);
    target.rlHomeworkCorrectAnswer = Utils.findRequiredViewAsType(source, R.id.rl_homework_correct_answer, "field 'rlHomeworkCorrectAnswer'", RelativeLayout.class);
    target.tvStuAnswer = Utils.findRequiredViewAsType(source, R.id.tv_stu_answer, "field 'tvStuAnswer'", TextView.class);
    target.tvStuScore = Utils.findRequiredViewAsType(source, R.id.tv_stu_score, "field 'tvStuScore'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.rlHomeworkStuAnswer = Utils.findRequiredViewAsType(source, R.id.rl_homework_stu_answer, "field 'rlHomeworkStuAnswer'", RelativeLayout.class);
    // This lookup is split from the cast so the raw View can be stored for unbind and given a
    // click listener, while the cast copy goes to the field.
    view = Utils.findRequiredView(source, R.id.ll_analysis, "field 'llAnalysis' and method 'onClick'");
    target.llAnalysis = Utils.castView(view, R.id.ll_analysis, "field 'llAnalysis'", LinearLayout.class);
    llAnalysisView = view;
    // Butter Knife's debouncing listener drops clicks that arrive before the previous click has
    // been handled. It then passes the clicked view to onClick, which tells the two rows apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both rows share a single onClick, so the activity must branch on the view id to tell
    // analysis from knowledge.
    view = Utils.findRequiredView(source, R.id.ll_knowledge, "field 'llKnowledge' and method 'onClick'");
    target.llKnowledge = Utils.castView(view, R.id.ll_knowledge, "field 'llKnowledge'", LinearLayout.class);
    llKnowledgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAllView = Utils.findRequiredViewAsType(source, R.id.ll_all_view, "field 'llAllView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckScorePersonalInteractionAnswerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call fails the guard above.
    this.target = null;

    target.optionRecyclerView = null;
    target.ivGroupmemberUserPhoto = null;
    target.stuname = null;
    target.stuaccount = null;
    target.tvLeaveMessageDate = null;
    target.tvInteractionScore = null;
    target.tvQuestionStem = null;
    target.tvZhuguanStuAnswer = null;
    target.rlQuestionOption = null;
    target.llInteractionStem = null;
    target.tvCorretAnswer = null;
    target.rlHomeworkCorrectAnswer = null;
    target.tvStuAnswer = null;
    target.tvStuScore = null;
    target.tvRemark = null;
    target.rlHomeworkStuAnswer = null;
    target.llAnalysis = null;
    target.llKnowledge = null;
    target.llAllView = null;

    // The listeners are removed through the stored references, because the matching fields on
    // target were nulled just above.
    llAnalysisView.setOnClickListener(null);
    llAnalysisView = null;
    llKnowledgeView.setOnClickListener(null);
    llKnowledgeView = null;
  }
}
