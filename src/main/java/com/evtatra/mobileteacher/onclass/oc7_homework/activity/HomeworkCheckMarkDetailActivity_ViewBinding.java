/*
 * Binds the views of the homework check detail screen to fields of HomeworkCheckMarkDetailActivity
 * and sends clicks on seven views to that activity's onClick. The two-argument constructor
 * resolves each id under the given root, checks its widget type, assigns it to the activity, and
 * for clickable views adds a debouncing listener and keeps the view for later cleanup. Here the
 * answer options are shown by a single RecyclerView instead of fixed option rows. unbind must run
 * at most once: it nulls the activity fields, removes the stored listeners and forgets the
 * activity.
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

/** @noinspection ALL*/
public class HomeworkCheckMarkDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; its null state is how unbind rejects repeated
   * calls.
   */
  private HomeworkCheckMarkDetailActivity target;

  /**
   * This and the other View fields exist only so unbind can detach their click listeners.
   */
  private View ivBackView;

  private View ivAnswerCardView;

  private View tvRemarkView;

  private View llAnalysisView;

  private View llKnowledgeView;

  private View tvNextQuestionView;

  private View tvGiveMarkView;

  /**
   * The decor view covers the whole window, so setContentView must have run first, or the required
   * lookups throw.
   */
  @UiThread
  public HomeworkCheckMarkDetailActivity_ViewBinding(HomeworkCheckMarkDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing or its type does not match. Because assignment happens
   * in order, a failure leaves the activity partly bound.
   */
  @UiThread
  public HomeworkCheckMarkDetailActivity_ViewBinding(final HomeworkCheckMarkDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception thrown when R.id.iv_back is not found.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Rapid repeat taps are filtered out before doClick, so onClick sees one event per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners delegate to the same onClick, which has to branch on the clicked
        // view's id.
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
    target.ivGroupmemberUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_groupmember_user_photo, "field 'ivGroupmemberUserPhoto'", ImageView.class);
    target.stuname = Utils.findRequiredViewAsType(source, R.id.stuname, "field 'stuname'", TextView.class);
    target.stuaccount = Utils.findRequiredViewAsType(source, R.id.stuaccount, "field 'stuaccount'", TextView.class);
    target.rlPersonalInfo = Utils.findRequiredViewAsType(source, R.id.rl_personal_info, "field 'rlPersonalInfo'", RelativeLayout.class);
    target.rlCorrectStatus = Utils.findRequiredViewAsType(source, R.id.rl_correct_status, "field 'rlCorrectStatus'", RelativeLayout.class);
    target.tvQuestionStem = Utils.findRequiredViewAsType(source, R.id.tv_question_stem, "field 'tvQuestionStem'", TextView.class);
    target.tvZhuguanStuAnswer = Utils.findRequiredViewAsType(source, R.id.tv_zhuguan_stu_answer, "field 'tvZhuguanStuAnswer'", TextView.class);
    // The option list is bound only as a RecyclerView; its adapter and layout manager must be
    // supplied elsewhere before it shows any options.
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
    // llAllView, rlPersonalInfo and rlCorrectStatus are bound as plain fields with no click
    // handling.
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
    // The last three lookups also come after all the listeners are attached, so a missing id here
    // throws with those listeners already installed.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvHomeworkScore = Utils.findRequiredViewAsType(source, R.id.tv_homework_score, "field 'tvHomeworkScore'", TextView.class);
    target.tvSubmitHomeworkDate = Utils.findRequiredViewAsType(source, R.id.tv_submit_homework_date, "field 'tvSubmitHomeworkDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be cleared before cleanup, so a second unbind throws
    // IllegalStateException right away.
    HomeworkCheckMarkDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means the activity code must not touch the views after unbind, or it
    // will hit null references.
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
    target.tvHomeworkScore = null;
    target.tvSubmitHomeworkDate = null;

    // Removing each listener drops the captured activity reference held by the view, then the
    // stored view itself is released.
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
