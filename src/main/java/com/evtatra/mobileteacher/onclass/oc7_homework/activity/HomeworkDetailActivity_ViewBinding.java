/*
 * Wires HomeworkDetailActivity's view fields to its layout with ButterKnife. The constructor looks
 * up each id under a root view, casts it to the field's widget type and assigns it to the
 * activity. For seven of these views it also installs a debouncing click listener that forwards to
 * the activity's onClick. Those clickable views are also kept in this object's own fields, because
 * unbind needs them to detach the listeners after it has nulled the activity's fields. A binding
 * is made on the UI thread and can be unbound once; a second unbind throws.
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

public class HomeworkDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its "already cleared" marker.
   */
  private HomeworkDetailActivity target;

  /**
   * Held apart from target.ivBack so unbind can still remove the listener after that field is
   * nulled; the six View fields below do the same for their clickable views.
   */
  private View ivBackView;

  private View tvRemarkView;

  private View llAnalysisView;

  private View llKnowledgeView;

  private View tvNextQuestionView;

  private View tvGiveMarkView;

  private View ivAnswerCardView;

  @UiThread
  public HomeworkDetailActivity_ViewBinding(HomeworkDetailActivity target) {
    // The search starts from the window's decor view, so it covers the whole activity layout. It
    // only works after the activity has set its content view; otherwise every required lookup
    // fails and throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeworkDetailActivity_ViewBinding(HomeworkDetailActivity target, View source) {
    // Stored so unbind can find the activity later; the listeners below capture the constructor
    // parameter directly, not this field.
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when the id is
    // absent under source. A layout missing any of these views therefore fails here at bind time
    // rather than later with a NullPointerException; castView likewise throws if the view found is
    // not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops extra clicks that arrive before it re-enables itself, so a
    // fast double tap reaches onClick once. doClick passes the clicked view on, which is how the
    // one shared onClick tells these seven controls apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one call and throws the same way on a missing id or wrong type.
    target.ivGroupmemberUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_groupmember_user_photo, "field 'ivGroupmemberUserPhoto'", ImageView.class);
    target.stuname = Utils.findRequiredViewAsType(source, R.id.stuname, "field 'stuname'", TextView.class);
    target.stuaccount = Utils.findRequiredViewAsType(source, R.id.stuaccount, "field 'stuaccount'", TextView.class);
    target.tvLeaveMessageDate = Utils.findRequiredViewAsType(source, R.id.tv_leave_message_date, "field 'tvLeaveMessageDate'", TextView.class);
    target.tvGoScore = Utils.findRequiredViewAsType(source, R.id.tv_go_score, "field 'tvGoScore'", TextView.class);
    target.tvQuestionStem = Utils.findRequiredViewAsType(source, R.id.tv_question_stem, "field 'tvQuestionStem'", TextView.class);
    target.tvZhuguanStuAnswer = Utils.findRequiredViewAsType(source, R.id.tv_zhuguan_stu_answer, "field 'tvZhuguanStuAnswer'", TextView.class);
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
    target.rlPersonalInfo = Utils.findRequiredViewAsType(source, R.id.rl_personal_info, "field 'rlPersonalInfo'", RelativeLayout.class);
    target.rlCorrectStatus = Utils.findRequiredViewAsType(source, R.id.rl_correct_status, "field 'rlCorrectStatus'", RelativeLayout.class);
    target.llAllView = Utils.findRequiredViewAsType(source, R.id.ll_all_view, "field 'llAllView'", LinearLayout.class);
    target.optionRecyclerView = Utils.findRequiredViewAsType(source, R.id.optionRecyclerView, "field 'optionRecyclerView'", RecyclerView.class);
    target.rlQuestionOption = Utils.findRequiredViewAsType(source, R.id.rl_question_option, "field 'rlQuestionOption'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy is taken and this.target cleared before anything else, so a repeated unbind
    // hits the null check and throws instead of clearing again.
    HomeworkDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that reads any of these fields gets null. The views can then be
    // released with the window even while the activity object is still referenced.
    target.ivBack = null;
    target.ivGroupmemberUserPhoto = null;
    target.stuname = null;
    target.stuaccount = null;
    target.tvLeaveMessageDate = null;
    target.tvGoScore = null;
    target.tvQuestionStem = null;
    target.tvZhuguanStuAnswer = null;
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
    target.rlPersonalInfo = null;
    target.rlCorrectStatus = null;
    target.llAllView = null;
    target.optionRecyclerView = null;
    target.rlQuestionOption = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // activity; the view reference is then dropped too. The constructor sets all seven of these
    // fields, so none is null on the first unbind.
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
