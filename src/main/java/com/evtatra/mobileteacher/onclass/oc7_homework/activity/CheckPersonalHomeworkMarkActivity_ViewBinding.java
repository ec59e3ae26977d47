/*
 * Binds the views of the per-student homework marking screen to fields of
 * CheckPersonalHomeworkMarkActivity and routes seven clickable views to that activity's single
 * onClick method. The two-argument constructor does all the work: it looks up each required view
 * under a root view, casts it to its declared widget type, stores it in the activity, and for
 * clickable views also installs a debouncing listener and keeps the view in a private field.
 * unbind reverses this by nulling every activity field, clearing each stored listener and dropping
 * this binding's reference to the activity, and may run only once per binding.
 */
package com.evtatra.mobileteacher.onclass.oc7_homework.activity;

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

import com.evtatra.mobileteacher.R;

/** @noinspection ALL*/
public class CheckPersonalHomeworkMarkActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind uses the null value to detect a second
   * call.
   */
  private CheckPersonalHomeworkMarkActivity target;

  /**
   * Kept only so unbind can remove the click listener later; the same applies to the other six
   * private View fields below.
   */
  private View ivBackView;

  private View tvRemarkView;

  private View llAnalysisView;

  private View llKnowledgeView;

  private View tvNextQuestionView;

  private View tvGiveMarkView;

  private View ivAnswerCardView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set, or the first required lookup fails.
   */
  @UiThread
  public CheckPersonalHomeworkMarkActivity_ViewBinding(CheckPersonalHomeworkMarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any other root can be passed here, for example an inflated view hierarchy. Lookups run in
   * source order, so if one view is missing or has the wrong type, the exception leaves the
   * earlier fields already assigned.
   */
  @UiThread
  public CheckPersonalHomeworkMarkActivity_ViewBinding(final CheckPersonalHomeworkMarkActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent; the quoted text names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView checks the found view against ImageView and throws if the layout declares a
    // different widget type for this id.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick, which protects
    // onClick from double taps that could act twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same onClick with the clicked view, so onClick must tell
        // them apart by view id.
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the type check for views that need only a
    // field and no click handler.
    target.ivGroupmemberUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_groupmember_user_photo, "field 'ivGroupmemberUserPhoto'", ImageView.class);
    target.stuname = Utils.findRequiredViewAsType(source, R.id.stuname, "field 'stuname'", TextView.class);
    target.stuaccount = Utils.findRequiredViewAsType(source, R.id.stuaccount, "field 'stuaccount'", TextView.class);
    target.tvLeaveMessageDate = Utils.findRequiredViewAsType(source, R.id.tv_leave_message_date, "field 'tvLeaveMessageDate'", TextView.class);
    target.tvGoScore = Utils.findRequiredViewAsType(source, R.id.tv_go_score, "field 'tvGoScore'", TextView.class);
    target.tvQuestionStem = Utils.findRequiredViewAsType(source, R.id.tv_question_stem, "field 'tvQuestionStem'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvZhuguanStuAnswer = Utils.findRequiredViewAsType(source, R.id.tv_zhuguan_stu_answer, "field 'tvZhuguanStuAnswer'", TextView.class);
    // The four option rows A to D are bound as fixed sets of icon, text and container, so the
    // layout must define all twelve ids even when a question has fewer options.
    target.ivAnswerA = Utils.findRequiredViewAsType(source, R.id.iv_answer_a, "field 'ivAnswerA'", ImageView.class);
    target.tvAnswerA = Utils.findRequiredViewAsType(source, R.id.tv_answer_a, "field 'tvAnswerA'", TextView.class);
    target.rlAnswerA = Utils.findRequiredViewAsType(source, R.id.rl_answer_a, "field 'rlAnswerA'", RelativeLayout.class);
    target.ivAnswerB = Utils.findRequiredViewAsType(source, R.id.iv_answer_b, "field 'ivAnswerB'", ImageView.class);
    target.tvAnswerB = Utils.findRequiredViewAsType(source, R.id.tv_answer_b, "field 'tvAnswerB'", TextView.class);
    target.rlAnswerB = Utils.findRequiredViewAsType(source, R.id.rl_answer_b, "field 'rlAnswerB'", RelativeLayout.class);
    target.ivAnswerC = Utils.findRequiredViewAsType(source, R.id.iv_answer_c, "field 'ivAnswerC'", ImageView.class);
    target.tvAnswerC = Utils.findRequiredViewAsType(source, R.id.tv_answer_c, "field 'tvAnswerC'", TextView.class);
    target.rlAnswerC = Utils.findRequiredViewAsType(source, R.id.rl_answer_c, "field 'rlAnswerC'", RelativeLayout.class);
    target.ivAnswerD = Utils.findRequiredViewAsType(source, R.id.iv_answer_d, "field 'ivAnswerD'", ImageView.class);
    target.tvAnswerD = Utils.findRequiredViewAsType(source, R.id.tv_answer_d, "field 'tvAnswerD'", TextView.class);
    target.rlAnswerD = Utils.findRequiredViewAsType(source, R.id.rl_answer_d, "field 'rlAnswerD'", RelativeLayout.class);
    target.llQuestionOption = Utils.findRequiredViewAsType(source, R.id.ll_question_option, "field 'llQuestionOption'", LinearLayout.class);
    target.llInteractionStem = Utils.findRequiredViewAsType(source, R.id.ll_interaction_stem, "field 'llInteractionStem'", LinearLayout.class);
    target.tvCorretAnswer = Utils.findRequiredViewAsType(source, R.id.tv_corret_answer, "field 'tvCorretAnswer'", TextView.class);
    target.rlHomeworkCorrectAnswer = Utils.findRequiredViewAsType(source, R.id.rl_homework_correct_answer, "field 'rlHomeworkCorrectAnswer'", RelativeLayout.class);
    target.tvStuAnswer = Utils.findRequiredViewAsType(source, R.id.tv_stu_answer, "field 'tvStuAnswer'", TextView.class);
    target.tvStuScore = Utils.findRequiredViewAsType(source, R.id.tv_stu_score, "field 'tvStuScore'", TextView.class);
    // The pattern for tvRemark and the views down to ivAnswerCard is the same as for ivBack: look
    // up, cast, remember the view, attach a listener that forwards to onClick.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is read into a local first so this.target can be nulled before cleanup, which
    // makes a second call fail fast instead of repeating the work.
    CheckPersonalHomeworkMarkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be collected even if the activity object
    // outlives its layout.
    target.ivBack = null;
    target.ivGroupmemberUserPhoto = null;
    target.stuname = null;
    target.stuaccount = null;
    target.tvLeaveMessageDate = null;
    target.tvGoScore = null;
    target.tvQuestionStem = null;
    target.ivPhoto = null;
    target.tvZhuguanStuAnswer = null;
    target.ivAnswerA = null;
    target.tvAnswerA = null;
    target.rlAnswerA = null;
    target.ivAnswerB = null;
    target.tvAnswerB = null;
    target.rlAnswerB = null;
    target.ivAnswerC = null;
    target.tvAnswerC = null;
    target.rlAnswerC = null;
    target.ivAnswerD = null;
    target.tvAnswerD = null;
    target.rlAnswerD = null;
    target.llQuestionOption = null;
    target.llInteractionStem = null;
    target.tvCorretAnswer = null;
    target.rlHomeworkCorrectAnswer = null;
    target.tvStuAnswer = null;
    target.tvStuScore = null;
    target.tvRemark = null;
    target.rlHomeworkStuAnswer = null;
    target.llAnalysis = null;
    target.llKnowledge = null;
    target.tvNextQuestion = null;
    target.tvGiveMark = null;
    target.llBottom = null;
    target.tvTitle = null;
    target.ivAnswerCard = null;

    // The listeners capture the activity, so clearing them breaks the link from the views back to
    // the activity. After this, taps on these views do nothing.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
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
    ivAnswerCardView.setOnClickListener(null);
    ivAnswerCardView = null;
  }
}
