/*
 * Binds HomeworkGiveMarkDetailActivity's widget fields to ids in its layout through ButterKnife
 * and routes clicks on seven of them into the activity's single onClick. The constructor does
 * every lookup in one pass and fails fast on any missing or mistyped view. unbind reverses this by
 * clearing the activity's fields and then removing the listeners it attached. It binds the same
 * clickable controls as the other detail screen's binding, but a submit-date text view in place of
 * the leave-message date and score views. Construction and unbinding run on the UI thread, and
 * only the first unbind succeeds.
 */
package com.evtatra.mobileteacher.onclass.oc7_homework.activity;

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

public class HomeworkGiveMarkDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; unbind checks for null here to reject a
   * repeated call.
   */
  private HomeworkGiveMarkDetailActivity target;

  /**
   * Each of these seven fields keeps a clickable view reachable after the matching activity field
   * is nulled, so unbind can still detach that view's listener.
   */
  private View ivBackView;

  private View ivAnswerCardView;

  private View tvRemarkView;

  private View llAnalysisView;

  private View llKnowledgeView;

  private View tvNextQuestionView;

  private View tvGiveMarkView;

  @UiThread
  public HomeworkGiveMarkDetailActivity_ViewBinding(HomeworkGiveMarkDetailActivity target) {
    // The decor view is the window's root, so every id in the activity's content can be found
    // under it, as long as setContentView has already run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeworkGiveMarkDetailActivity_ViewBinding(HomeworkGiveMarkDetailActivity target,
      View source) {
    // Stored only for unbind; the click listeners below close over the target parameter instead.
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw IllegalStateException with this description, and
    // castView throws if the view is not an ImageView. A wrong layout therefore fails here at bind
    // time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Clicks pass through ButterKnife's debouncing listener, which ignores further clicks until it
    // re-enables itself, then hands the clicked view to target.onClick. That view argument is the
    // only thing that distinguishes the seven controls sharing this handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_answer_card, "field 'ivAnswerCard' and method 'onClick'");
    target.ivAnswerCard = Utils.castView(view, R.id.iv_answer_card, "field 'ivAnswerCard'", ImageView.class);
    ivAnswerCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Non-clickable views use findRequiredViewAsType, one call that looks up and casts, throwing
    // with the field description on a missing id or wrong type.
    target.ivGroupmemberUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_groupmember_user_photo, "field 'ivGroupmemberUserPhoto'", ImageView.class);
    target.stuname = Utils.findRequiredViewAsType(source, R.id.stuname, "field 'stuname'", TextView.class);
    target.stuaccount = Utils.findRequiredViewAsType(source, R.id.stuaccount, "field 'stuaccount'", TextView.class);
    target.rlPersonalInfo = Utils.findRequiredViewAsType(source, R.id.rl_personal_info, "field 'rlPersonalInfo'", RelativeLayout.class);
    target.rlCorrectStatus = Utils.findRequiredViewAsType(source, R.id.rl_correct_status, "field 'rlCorrectStatus'", RelativeLayout.class);
    target.tvQuestionStem = Utils.findRequiredViewAsType(source, R.id.tv_question_stem, "field 'tvQuestionStem'", TextView.class);
    target.tvZhuguanStuAnswer = Utils.findRequiredViewAsType(source, R.id.tv_zhuguan_stu_answer, "field 'tvZhuguanStuAnswer'", TextView.class);
    target.optionRecyclerView = Utils.findRequiredViewAsType(source, R.id.optionRecyclerView, "field 'optionRecyclerView'", RecyclerView.class);
    target.rlQuestionOption = Utils.findRequiredViewAsType(source, R.id.rl_question_option, "field 'rlQuestionOption'", RelativeLayout.class);
    target.llInteractionStem = Utils.findRequiredViewAsType(source, R.id.ll_interaction_stem, "field 'llInteractionStem'", LinearLayout.class);
    target.tvCorretAnswer = Utils.findRequiredViewAsType(source, R.id.tv_corret_answer, "field 'tvCorretAnswer'", TextView.class);
    target.rlHomeworkCorrectAnswer = Utils.findRequiredViewAsType(source, R.id.rl_homework_correct_answer, "field 'rlHomeworkCorrectAnswer'", RelativeLayout.class);
    target.tvStuAnswer = Utils.findRequiredViewAsType(source, R.id.tv_stu_answer, "field 'tvStuAnswer'", TextView.class);
    target.tvStuScore = Utils.findRequiredViewAsType(source, R.id.tv_stu_score, "field 'tvStuScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_remark, "field 'tvRemark' and method 'onClick'");
    target.tvRemark = Utils.castView(view, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    tvRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlHomeworkStuAnswer = Utils.findRequiredViewAsType(source, R.id.rl_homework_stu_answer, "field 'rlHomeworkStuAnswer'", RelativeLayout.class);
    target.llAllView = Utils.findRequiredViewAsType(source, R.id.ll_all_view, "field 'llAllView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_analysis, "field 'llAnalysis' and method 'onClick'");
    target.llAnalysis = Utils.castView(view, R.id.ll_analysis, "field 'llAnalysis'", LinearLayout.class);
    llAnalysisView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_next_question, "field 'tvNextQuestion' and method 'onClick'");
    target.tvNextQuestion = Utils.castView(view, R.id.tv_next_question, "field 'tvNextQuestion'", TextView.class);
    tvNextQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_give_mark, "field 'tvGiveMark' and method 'onClick'");
    target.tvGiveMark = Utils.castView(view, R.id.tv_give_mark, "field 'tvGiveMark'", TextView.class);
    tvGiveMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // Required like every other view here, so a layout without this id fails to bind.
    target.tvSubmitHomeworkDate = Utils.findRequiredViewAsType(source, R.id.tv_submit_homework_date, "field 'tvSubmitHomeworkDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be cleared at once, so a second call hits the check below
    // and throws instead of repeating the clearing.
    HomeworkGiveMarkDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, any activity code that touches them after unbind fails with a
    // NullPointerException rather than acting on views of a torn-down layout.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivAnswerCard = null;
    target.ivGroupmemberUserPhoto = null;
    target.stuname = null;
    target.stuaccount = null;
    target.rlPersonalInfo = null;
    target.rlCorrectStatus = null;
    target.tvQuestionStem = null;
    target.tvZhuguanStuAnswer = null;
    target.optionRecyclerView = null;
    target.rlQuestionOption = null;
    target.llInteractionStem = null;
    target.tvCorretAnswer = null;
    target.rlHomeworkCorrectAnswer = null;
    target.tvStuAnswer = null;
    target.tvStuScore = null;
    target.tvRemark = null;
    target.rlHomeworkStuAnswer = null;
    target.llAllView = null;
    target.llAnalysis = null;
    target.llKnowledge = null;
    target.tvNextQuestion = null;
    target.tvGiveMark = null;
    target.llBottom = null;
    target.tvSubmitHomeworkDate = null;

    // Listeners are detached after the fields are cleared, using the copies kept in this object.
    // Without this step each view would keep holding its listener, and through it the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivAnswerCardView.setOnClickListener(null);
    ivAnswerCardView = null;
    tvRemarkView.setOnClickListener(null);
    tvRemarkView = null;
    llAnalysisView.setOnClickListener(null);
    llAnalysisView = null;
    llKnowledgeView.setOnClickListener(null);
    llKnowledgeView = null;
    tvNextQuestionView.setOnClickListener(null);
    tvNextQuestionView = null;
    tvGiveMarkView.setOnClickListener(null);
    tvGiveMarkView = null;
  }
}
