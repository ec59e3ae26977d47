/*
 * Connects a fragment's widget fields to the views of an inflated layout and routes taps on nine
 * row containers to the fragment's single onClick handler. The constructor looks up each id inside
 * the given source view, checks the widget type, stores it in the matching fragment field, and for
 * the nine RelativeLayout rows also attaches a debouncing click listener and keeps the raw View
 * locally. unbind() undoes this once: it nulls every fragment field, removes the nine listeners
 * and drops the stored views, and a second call throws IllegalStateException. Until unbind runs,
 * this object and every row listener hold a strong reference to the fragment.
 */
package com.evtatra.mobileteacher.workbench.wb2_teachinglog.fragment;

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

/**
 * Implements butterknife's Unbinder, so whoever keeps the returned object can release all bindings
 * through one unbind() call without knowing the fragment's fields.
 */
public class ClassroomSituationAnalysisFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here as its "already
   * cleared" marker, so this field is what makes a second unbind fail instead of silently doing
   * nothing.
   */
  private ClassroomSituationAnalysisFragment target;

  /**
   * The nine row views are kept here as plain View, separately from the fragment's typed fields,
   * because unbind nulls the fragment fields first and still needs these same instances afterwards
   * to detach their click listeners.
   */
  private View rlJobAttendanceView;
  private View rlJobLeaveView;
  private View rlJobLatenessrateView;
  private View rlJobAbsenteeismView;
  private View rlJobEarlyLeaveView;
  private View rlJobExpressionView;
  private View rlJobActiveView;
  private View rlJobKnowledgeView;
  private View rlJobSatisfactionView;

  /**
   * Must run on the main thread because it reads the view hierarchy and sets listeners. The source
   * must contain every id looked up below; the lookups run in order, so if one throws, the fields
   * assigned before it stay set on the fragment and no binding object is returned to unbind them.
   */
  @UiThread
  public ClassroomSituationAnalysisFragment_ViewBinding(
      final ClassroomSituationAnalysisFragment target, View source) {
    this.target = target;

    // Reused scratch variable for the nine clickable rows: each row is first fetched as a plain
    // View, so the very same instance can be cast into the fragment field, saved in the local
    // field and given a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent from source, and
    // also fails when the found view is not the requested class; the quoted description string is
    // what that error message uses to name the field.
    target.tvDictionaryValue = Utils.findRequiredViewAsType(source, R.id.tv_dictionary_value, "field 'tvDictionaryValue'", TextView.class);
    target.ivJobAttendance = Utils.findRequiredViewAsType(source, R.id.iv_job_attendance, "field 'ivJobAttendance'", ImageView.class);
    target.tvAttentdence = Utils.findRequiredViewAsType(source, R.id.tv_attentdence, "field 'tvAttentdence'", TextView.class);
    target.tvJobAttentdancePersent = Utils.findRequiredViewAsType(source, R.id.tv_job_attentdance_persent, "field 'tvJobAttentdancePersent'", TextView.class);
    target.ivJobAttendanceType = Utils.findRequiredViewAsType(source, R.id.iv_job_attendance_type, "field 'ivJobAttendanceType'", ImageView.class);
    target.ivArrowAttendance = Utils.findRequiredViewAsType(source, R.id.iv_arrow_attendance, "field 'ivArrowAttendance'", ImageView.class);
    // The description names both the field and the onClick method, so a missing rl_job_attendance
    // id produces an error that mentions both places that depend on it.
    view = Utils.findRequiredView(source, R.id.rl_job_attendance, "field 'rlJobAttendance' and method 'onClick'");
    // castView reuses the view already found and only checks that it is a RelativeLayout before
    // storing it in the fragment field.
    target.rlJobAttendance = Utils.castView(view, R.id.rl_job_attendance, "field 'rlJobAttendance'", RelativeLayout.class);
    // Kept for unbind, which needs this exact view to remove the listener set on the next line.
    rlJobAttendanceView = view;
    // DebouncingOnClickListener lets only the first of several rapid taps through to doClick, so a
    // fast double tap on a row calls the fragment's handler once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine rows call the same target.onClick, so the fragment must tell them apart by p0,
        // which is the tapped row itself, for example its id R.id.rl_job_attendance.
        target.onClick(p0);
      }
    });
    // The LinearLayout for the attendance section is bound without a listener; only the
    // RelativeLayout row above it receives taps.
    target.llJobAttendance = Utils.findRequiredViewAsType(source, R.id.ll_job_attendance, "field 'llJobAttendance'", LinearLayout.class);
    target.ivJobLeave = Utils.findRequiredViewAsType(source, R.id.iv_job_leave, "field 'ivJobLeave'", ImageView.class);
    target.tvLeave = Utils.findRequiredViewAsType(source, R.id.tv_leave, "field 'tvLeave'", TextView.class);
    target.tvJobLeavePersent = Utils.findRequiredViewAsType(source, R.id.tv_job_leave_persent, "field 'tvJobLeavePersent'", TextView.class);
    target.ivJobLeaveType = Utils.findRequiredViewAsType(source, R.id.iv_job_leave_type, "field 'ivJobLeaveType'", ImageView.class);
    target.ivArrowLeave = Utils.findRequiredViewAsType(source, R.id.iv_arrow_leave, "field 'ivArrowLeave'", ImageView.class);
    // The leave row follows the attendance pattern exactly: find as View, cast into the field,
    // remember it, then attach a forwarding listener.
    view = Utils.findRequiredView(source, R.id.rl_job_leave, "field 'rlJobLeave' and method 'onClick'");
    target.rlJobLeave = Utils.castView(view, R.id.rl_job_leave, "field 'rlJobLeave'", RelativeLayout.class);
    rlJobLeaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llJobLeave = Utils.findRequiredViewAsType(source, R.id.ll_job_leave, "field 'llJobLeave'", LinearLayout.class);
    target.ivJobLatenessrate = Utils.findRequiredViewAsType(source, R.id.iv_job_latenessrate, "field 'ivJobLatenessrate'", ImageView.class);
    target.tvLatenessrate = Utils.findRequiredViewAsType(source, R.id.tv_latenessrate, "field 'tvLatenessrate'", TextView.class);
    target.tvJobLatenessratePersent = Utils.findRequiredViewAsType(source, R.id.tv_job_latenessrate_persent, "field 'tvJobLatenessratePersent'", TextView.class);
    target.ivJobLatenessrateType = Utils.findRequiredViewAsType(source, R.id.iv_job_latenessrate_type, "field 'ivJobLatenessrateType'", ImageView.class);
    target.ivArrowLatenessrate = Utils.findRequiredViewAsType(source, R.id.iv_arrow_latenessrate, "field 'ivArrowLatenessrate'", ImageView.class);
    // Lateness row, same pattern; its id has to match rl_job_latenessrate exactly, and the field
    // and listener both depend on it.
    view = Utils.findRequiredView(source, R.id.rl_job_latenessrate, "field 'rlJobLatenessrate' and method 'onClick'");
    target.rlJobLatenessrate = Utils.castView(view, R.id.rl_job_latenessrate, "field 'rlJobLatenessrate'", RelativeLayout.class);
    rlJobLatenessrateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llJobLatenessrate = Utils.findRequiredViewAsType(source, R.id.ll_job_latenessrate, "field 'llJobLatenessrate'", LinearLayout.class);
    target.ivJobAbsenteeism = Utils.findRequiredViewAsType(source, R.id.iv_job_absenteeism, "field 'ivJobAbsenteeism'", ImageView.class);
    target.tvAbsenteeism = Utils.findRequiredViewAsType(source, R.id.tv_absenteeism, "field 'tvAbsenteeism'", TextView.class);
    target.tvJobAbsenteeismPersent = Utils.findRequiredViewAsType(source, R.id.tv_job_absenteeism_persent, "field 'tvJobAbsenteeismPersent'", TextView.class);
    // Bound as ImageView, so the layout element with id iv_job_absenteeism_persent must be an
    // ImageView and the fragment field must accept an ImageView.
    target.ivJobAbsenteeismPersent = Utils.findRequiredViewAsType(source, R.id.iv_job_absenteeism_persent, "field 'ivJobAbsenteeismPersent'", ImageView.class);
    target.ivArrowAbsenteeism = Utils.findRequiredViewAsType(source, R.id.iv_arrow_absenteeism, "field 'ivArrowAbsenteeism'", ImageView.class);
    // Absenteeism row, wired like the rows above, with its view kept in rlJobAbsenteeismView for
    // unbind.
    view = Utils.findRequiredView(source, R.id.rl_job_absenteeism, "field 'rlJobAbsenteeism' and method 'onClick'");
    target.rlJobAbsenteeism = Utils.castView(view, R.id.rl_job_absenteeism, "field 'rlJobAbsenteeism'", RelativeLayout.class);
    rlJobAbsenteeismView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llJobAbsenteeism = Utils.findRequiredViewAsType(source, R.id.ll_job_absenteeism, "field 'llJobAbsenteeism'", LinearLayout.class);
    target.ivJobLeaveEarly = Utils.findRequiredViewAsType(source, R.id.iv_job_leave_early, "field 'ivJobLeaveEarly'", ImageView.class);
    target.tvLeaveEarly = Utils.findRequiredViewAsType(source, R.id.tv_leave_early, "field 'tvLeaveEarly'", TextView.class);
    target.tvJobLeaveEarlyPersent = Utils.findRequiredViewAsType(source, R.id.tv_job_leave_early_persent, "field 'tvJobLeaveEarlyPersent'", TextView.class);
    target.ivJobLeaveEarlyType = Utils.findRequiredViewAsType(source, R.id.iv_job_leave_early_type, "field 'ivJobLeaveEarlyType'", ImageView.class);
    target.ivArrowEarlyLeave = Utils.findRequiredViewAsType(source, R.id.iv_arrow_early_leave, "field 'ivArrowEarlyLeave'", ImageView.class);
    // The row and container ids here use the word order early_leave, while the icon and text ids
    // above use leave_early; renaming either side means updating the layout ids and these lookups
    // together.
    view = Utils.findRequiredView(source, R.id.rl_job_early_leave, "field 'rlJobEarlyLeave' and method 'onClick'");
    target.rlJobEarlyLeave = Utils.castView(view, R.id.rl_job_early_leave, "field 'rlJobEarlyLeave'", RelativeLayout.class);
    rlJobEarlyLeaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llJobEarlyLeave = Utils.findRequiredViewAsType(source, R.id.ll_job_early_leave, "field 'llJobEarlyLeave'", LinearLayout.class);
    // The expression, activity, knowledge and satisfaction sections bind an icon, a title, a type
    // icon, an arrow and a description TextView, with no percentage TextView as in the first five
    // sections.
    target.ivJobExpression = Utils.findRequiredViewAsType(source, R.id.iv_job_expression, "field 'ivJobExpression'", ImageView.class);
    target.tvExpression = Utils.findRequiredViewAsType(source, R.id.tv_expression, "field 'tvExpression'", TextView.class);
    target.ivJobTvExpressionType = Utils.findRequiredViewAsType(source, R.id.iv_job_tv_expression_type, "field 'ivJobTvExpressionType'", ImageView.class);
    target.ivArrowExpression = Utils.findRequiredViewAsType(source, R.id.iv_arrow_expression, "field 'ivArrowExpression'", ImageView.class);
    target.tvExpressionDesp = Utils.findRequiredViewAsType(source, R.id.tv_expression_desp, "field 'tvExpressionDesp'", TextView.class);
    // Expression row; its lookup comes after the description text, but the click wiring is the
    // same as for the first five rows.
    view = Utils.findRequiredView(source, R.id.rl_job_expression, "field 'rlJobExpression' and method 'onClick'");
    target.rlJobExpression = Utils.castView(view, R.id.rl_job_expression, "field 'rlJobExpression'", RelativeLayout.class);
    rlJobExpressionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llJobExpression = Utils.findRequiredViewAsType(source, R.id.ll_job_expression, "field 'llJobExpression'", LinearLayout.class);
    target.ivJobActive = Utils.findRequiredViewAsType(source, R.id.iv_job_active, "field 'ivJobActive'", ImageView.class);
    target.tvActive = Utils.findRequiredViewAsType(source, R.id.tv_active, "field 'tvActive'", TextView.class);
    target.ivJobActiveType = Utils.findRequiredViewAsType(source, R.id.iv_job_active_type, "field 'ivJobActiveType'", ImageView.class);
    target.ivArrowActive = Utils.findRequiredViewAsType(source, R.id.iv_arrow_active, "field 'ivArrowActive'", ImageView.class);
    target.tvActiveDesp = Utils.findRequiredViewAsType(source, R.id.tv_active_desp, "field 'tvActiveDesp'", TextView.class);
    // Active row, wired to target.onClick through its own debouncing listener and remembered in
    // rlJobActiveView.
    view = Utils.findRequiredView(source, R.id.rl_job_active, "field 'rlJobActive' and method 'onClick'");
    target.rlJobActive = Utils.castView(view, R.id.rl_job_active, "field 'rlJobActive'", RelativeLayout.class);
    rlJobActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llJobActive = Utils.findRequiredViewAsType(source, R.id.ll_job_active, "field 'llJobActive'", LinearLayout.class);
    target.ivJobKnowledge = Utils.findRequiredViewAsType(source, R.id.iv_job_knowledge, "field 'ivJobKnowledge'", ImageView.class);
    target.tvKnowledge = Utils.findRequiredViewAsType(source, R.id.tv_knowledge, "field 'tvKnowledge'", TextView.class);
    target.ivJobKnowledgeType = Utils.findRequiredViewAsType(source, R.id.iv_job_knowledge_type, "field 'ivJobKnowledgeType'", ImageView.class);
    target.ivArrowKnowledge = Utils.findRequiredViewAsType(source, R.id.iv_arrow_knowledge, "field 'ivArrowKnowledge'", ImageView.class);
    target.tvKnowledgeDesp = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_desp, "field 'tvKnowledgeDesp'", TextView.class);
    // Knowledge row, same find, cast, remember and listen sequence as the rows above.
    view = Utils.findRequiredView(source, R.id.rl_job_knowledge, "field 'rlJobKnowledge' and method 'onClick'");
    target.rlJobKnowledge = Utils.castView(view, R.id.rl_job_knowledge, "field 'rlJobKnowledge'", RelativeLayout.class);
    rlJobKnowledgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llJobKnowledge = Utils.findRequiredViewAsType(source, R.id.ll_job_knowledge, "field 'llJobKnowledge'", LinearLayout.class);
    target.ivJobSatisfaction = Utils.findRequiredViewAsType(source, R.id.iv_job_satisfaction, "field 'ivJobSatisfaction'", ImageView.class);
    target.tvSatisfaction = Utils.findRequiredViewAsType(source, R.id.tv_satisfaction, "field 'tvSatisfaction'", TextView.class);
    target.ivJobSatisfactionType = Utils.findRequiredViewAsType(source, R.id.iv_job_satisfaction_type, "field 'ivJobSatisfactionType'", ImageView.class);
    target.ivArrowSatisfaction = Utils.findRequiredViewAsType(source, R.id.iv_arrow_satisfaction, "field 'ivArrowSatisfaction'", ImageView.class);
    target.tvSatisfactionDesp = Utils.findRequiredViewAsType(source, R.id.tv_satisfaction_desp, "field 'tvSatisfactionDesp'", TextView.class);
    // Satisfaction row, the ninth and last clickable row; unbind clears exactly these nine stored
    // views.
    view = Utils.findRequiredView(source, R.id.rl_job_satisfaction, "field 'rlJobSatisfaction' and method 'onClick'");
    target.rlJobSatisfaction = Utils.castView(view, R.id.rl_job_satisfaction, "field 'rlJobSatisfaction'", RelativeLayout.class);
    rlJobSatisfactionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llJobSatisfaction = Utils.findRequiredViewAsType(source, R.id.ll_job_satisfaction, "field 'llJobSatisfaction'", LinearLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    // Bound as LinearLayout, so the element with id rl_no_more_data must be a LinearLayout or the
    // lookup fails with this field named in the error.
    target.rlNoMoreData = Utils.findRequiredViewAsType(source, R.id.rl_no_more_data, "field 'rlNoMoreData'", LinearLayout.class);
    // From here to the end, every lookup is a plain typed assignment with no listener. Three
    // TextViews, Better, Normal and SharperLower, are bound for each of the five sign groups
    // (attendance, leave, late, absenteeism and early), 15 in all.
    target.tvSignAttendanceBetter = Utils.findRequiredViewAsType(source, R.id.tv_signAttendanceBetter, "field 'tvSignAttendanceBetter'", TextView.class);
    target.tvSignAttendanceNormal = Utils.findRequiredViewAsType(source, R.id.tv_signAttendanceNormal, "field 'tvSignAttendanceNormal'", TextView.class);
    target.tvSignAttendanceSharperLower = Utils.findRequiredViewAsType(source, R.id.tv_signAttendanceSharperLower, "field 'tvSignAttendanceSharperLower'", TextView.class);
    target.tvSignLeaveBetter = Utils.findRequiredViewAsType(source, R.id.tv_signLeaveBetter, "field 'tvSignLeaveBetter'", TextView.class);
    target.tvSignLeaveNormal = Utils.findRequiredViewAsType(source, R.id.tv_signLeaveNormal, "field 'tvSignLeaveNormal'", TextView.class);
    target.tvSignLeaveSharperLower = Utils.findRequiredViewAsType(source, R.id.tv_signLeaveSharperLower, "field 'tvSignLeaveSharperLower'", TextView.class);
    target.tvSignLateBetter = Utils.findRequiredViewAsType(source, R.id.tv_signLateBetter, "field 'tvSignLateBetter'", TextView.class);
    target.tvSignLateNormal = Utils.findRequiredViewAsType(source, R.id.tv_signLateNormal, "field 'tvSignLateNormal'", TextView.class);
    target.tvSignLateSharperLower = Utils.findRequiredViewAsType(source, R.id.tv_signLateSharperLower, "field 'tvSignLateSharperLower'", TextView.class);
    target.tvSignAbsenteeismBetter = Utils.findRequiredViewAsType(source, R.id.tv_signAbsenteeismBetter, "field 'tvSignAbsenteeismBetter'", TextView.class);
    target.tvSignAbsenteeismNormal = Utils.findRequiredViewAsType(source, R.id.tv_signAbsenteeismNormal, "field 'tvSignAbsenteeismNormal'", TextView.class);
    target.tvSignAbsenteeismSharperLower = Utils.findRequiredViewAsType(source, R.id.tv_signAbsenteeismSharperLower, "field 'tvSignAbsenteeismSharperLower'", TextView.class);
    target.tvSignEarlyBetter = Utils.findRequiredViewAsType(source, R.id.tv_signEarlyBetter, "field 'tvSignEarlyBetter'", TextView.class);
    target.tvSignEarlyNormal = Utils.findRequiredViewAsType(source, R.id.tv_signEarlyNormal, "field 'tvSignEarlyNormal'", TextView.class);
    target.tvSignEarlySharperLower = Utils.findRequiredViewAsType(source, R.id.tv_signEarlySharperLower, "field 'tvSignEarlySharperLower'", TextView.class);
    // Four numbered ImageViews per sign group, numbered 1 to 4, in the same group order as the
    // texts above, 20 in all.
    target.ivSignAttendance1 = Utils.findRequiredViewAsType(source, R.id.iv_sign_attendance1, "field 'ivSignAttendance1'", ImageView.class);
    target.ivSignAttendance2 = Utils.findRequiredViewAsType(source, R.id.iv_sign_attendance2, "field 'ivSignAttendance2'", ImageView.class);
    target.ivSignAttendance3 = Utils.findRequiredViewAsType(source, R.id.iv_sign_attendance3, "field 'ivSignAttendance3'", ImageView.class);
    target.ivSignAttendance4 = Utils.findRequiredViewAsType(source, R.id.iv_sign_attendance4, "field 'ivSignAttendance4'", ImageView.class);
    target.ivSignLeave1 = Utils.findRequiredViewAsType(source, R.id.iv_sign_leave1, "field 'ivSignLeave1'", ImageView.class);
    target.ivSignLeave2 = Utils.findRequiredViewAsType(source, R.id.iv_sign_leave2, "field 'ivSignLeave2'", ImageView.class);
    target.ivSignLeave3 = Utils.findRequiredViewAsType(source, R.id.iv_sign_leave3, "field 'ivSignLeave3'", ImageView.class);
    target.ivSignLeave4 = Utils.findRequiredViewAsType(source, R.id.iv_sign_leave4, "field 'ivSignLeave4'", ImageView.class);
    target.ivSignLate1 = Utils.findRequiredViewAsType(source, R.id.iv_sign_late1, "field 'ivSignLate1'", ImageView.class);
    target.ivSignLate2 = Utils.findRequiredViewAsType(source, R.id.iv_sign_late2, "field 'ivSignLate2'", ImageView.class);
    target.ivSignLate3 = Utils.findRequiredViewAsType(source, R.id.iv_sign_late3, "field 'ivSignLate3'", ImageView.class);
    target.ivSignLate4 = Utils.findRequiredViewAsType(source, R.id.iv_sign_late4, "field 'ivSignLate4'", ImageView.class);
    target.ivSignAbsenteeism1 = Utils.findRequiredViewAsType(source, R.id.iv_sign_absenteeism1, "field 'ivSignAbsenteeism1'", ImageView.class);
    target.ivSignAbsenteeism2 = Utils.findRequiredViewAsType(source, R.id.iv_sign_absenteeism2, "field 'ivSignAbsenteeism2'", ImageView.class);
    target.ivSignAbsenteeism3 = Utils.findRequiredViewAsType(source, R.id.iv_sign_absenteeism3, "field 'ivSignAbsenteeism3'", ImageView.class);
    target.ivSignAbsenteeism4 = Utils.findRequiredViewAsType(source, R.id.iv_sign_absenteeism4, "field 'ivSignAbsenteeism4'", ImageView.class);
    target.ivSignEarly1 = Utils.findRequiredViewAsType(source, R.id.iv_sign_early1, "field 'ivSignEarly1'", ImageView.class);
    target.ivSignEarly2 = Utils.findRequiredViewAsType(source, R.id.iv_sign_early2, "field 'ivSignEarly2'", ImageView.class);
    target.ivSignEarly3 = Utils.findRequiredViewAsType(source, R.id.iv_sign_early3, "field 'ivSignEarly3'", ImageView.class);
    target.ivSignEarly4 = Utils.findRequiredViewAsType(source, R.id.iv_sign_early4, "field 'ivSignEarly4'", ImageView.class);
    // Four more groups follow, class performance, class activity, knowledge points and student
    // satisfaction, each with three legend TextViews and then four numbered ImageViews.
    target.tvClassPerformanceBetter = Utils.findRequiredViewAsType(source, R.id.tv_class_performance_better, "field 'tvClassPerformanceBetter'", TextView.class);
    target.tvClassPerformanceNormal = Utils.findRequiredViewAsType(source, R.id.tv_class_performance_normal, "field 'tvClassPerformanceNormal'", TextView.class);
    target.tvClassPerformanceSharperLower = Utils.findRequiredViewAsType(source, R.id.tv_class_performance_sharperLower, "field 'tvClassPerformanceSharperLower'", TextView.class);
    target.ivClassPerformance1 = Utils.findRequiredViewAsType(source, R.id.iv_class_performance1, "field 'ivClassPerformance1'", ImageView.class);
    target.ivClassPerformance2 = Utils.findRequiredViewAsType(source, R.id.iv_class_performance2, "field 'ivClassPerformance2'", ImageView.class);
    target.ivClassPerformance3 = Utils.findRequiredViewAsType(source, R.id.iv_class_performance3, "field 'ivClassPerformance3'", ImageView.class);
    target.ivClassPerformance4 = Utils.findRequiredViewAsType(source, R.id.iv_class_performance4, "field 'ivClassPerformance4'", ImageView.class);
    target.tvClassActivityBetter = Utils.findRequiredViewAsType(source, R.id.tv_class_activity_better, "field 'tvClassActivityBetter'", TextView.class);
    target.tvClassActivityNormal = Utils.findRequiredViewAsType(source, R.id.tv_class_activity_normal, "field 'tvClassActivityNormal'", TextView.class);
    target.tvClassActivitySharperLower = Utils.findRequiredViewAsType(source, R.id.tv_class_activity_sharperLower, "field 'tvClassActivitySharperLower'", TextView.class);
    target.ivClassActivity1 = Utils.findRequiredViewAsType(source, R.id.iv_class_activity1, "field 'ivClassActivity1'", ImageView.class);
    target.ivClassActivity2 = Utils.findRequiredViewAsType(source, R.id.iv_class_activity2, "field 'ivClassActivity2'", ImageView.class);
    target.ivClassActivity3 = Utils.findRequiredViewAsType(source, R.id.iv_class_activity3, "field 'ivClassActivity3'", ImageView.class);
    target.ivClassActivity4 = Utils.findRequiredViewAsType(source, R.id.iv_class_activity4, "field 'ivClassActivity4'", ImageView.class);
    target.tvKnowledgePointsBetter = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_points_better, "field 'tvKnowledgePointsBetter'", TextView.class);
    target.tvKnowledgePointsNormal = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_points_normal, "field 'tvKnowledgePointsNormal'", TextView.class);
    target.tvKnowledgePointsSharperLower = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_points_sharperLower, "field 'tvKnowledgePointsSharperLower'", TextView.class);
    target.ivKnowledgePoints1 = Utils.findRequiredViewAsType(source, R.id.iv_knowledge_points1, "field 'ivKnowledgePoints1'", ImageView.class);
    target.ivKnowledgePoints2 = Utils.findRequiredViewAsType(source, R.id.iv_knowledge_points2, "field 'ivKnowledgePoints2'", ImageView.class);
    target.ivKnowledgePoints3 = Utils.findRequiredViewAsType(source, R.id.iv_knowledge_points3, "field 'ivKnowledgePoints3'", ImageView.class);
    target.ivKnowledgePoints4 = Utils.findRequiredViewAsType(source, R.id.iv_knowledge_points4, "field 'ivKnowledgePoints4'", ImageView.class);
    target.tvStudentSatisfactionBetter = Utils.findRequiredViewAsType(source, R.id.tv_student_satisfaction_better, "field 'tvStudentSatisfactionBetter'", TextView.class);
    target.tvStudentSatisfactionNormal = Utils.findRequiredViewAsType(source, R.id.tv_student_satisfaction_normal, "field 'tvStudentSatisfactionNormal'", TextView.class);
    target.tvStudentSatisfactionSharperLower = Utils.findRequiredViewAsType(source, R.id.tv_student_satisfaction_sharperLower, "field 'tvStudentSatisfactionSharperLower'", TextView.class);
    target.ivStudentSatisfaction1 = Utils.findRequiredViewAsType(source, R.id.iv_student_satisfaction1, "field 'ivStudentSatisfaction1'", ImageView.class);
    target.ivStudentSatisfaction2 = Utils.findRequiredViewAsType(source, R.id.iv_student_satisfaction2, "field 'ivStudentSatisfaction2'", ImageView.class);
    target.ivStudentSatisfaction3 = Utils.findRequiredViewAsType(source, R.id.iv_student_satisfaction3, "field 'ivStudentSatisfaction3'", ImageView.class);
    target.ivStudentSatisfaction4 = Utils.findRequiredViewAsType(source, R.id.iv_student_satisfaction4, "field 'ivStudentSatisfaction4'", ImageView.class);
    // Last lookup; if the layout lacks ll_whole_bg, the constructor throws only after every
    // earlier field on the fragment has already been assigned.
    target.llWholeBg = Utils.findRequiredViewAsType(source, R.id.ll_whole_bg, "field 'llWholeBg'", LinearLayout.class);
  }

  /**
   * Overrides must call super.unbind(). The order matters: claim the target and mark the binding
   * cleared, null every fragment field, then detach the row listeners. A second call throws
   * instead of running twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled right away while the fragment is still
    // reachable for clearing its fields below.
    ClassroomSituationAnalysisFragment target = this.target;
    // Guards against double unbind; after the first call this.target is null, so any later call
    // ends here with an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here in the same order, so the fragment
    // keeps no reference to the old view tree. A field added to the constructor must be added here
    // too, or that view stays reachable.
    target.tvDictionaryValue = null;
    target.ivJobAttendance = null;
    target.tvAttentdence = null;
    target.tvJobAttentdancePersent = null;
    target.ivJobAttendanceType = null;
    target.ivArrowAttendance = null;
    target.rlJobAttendance = null;
    target.llJobAttendance = null;
    target.ivJobLeave = null;
    target.tvLeave = null;
    target.tvJobLeavePersent = null;
    target.ivJobLeaveType = null;
    target.ivArrowLeave = null;
    target.rlJobLeave = null;
    target.llJobLeave = null;
    target.ivJobLatenessrate = null;
    target.tvLatenessrate = null;
    target.tvJobLatenessratePersent = null;
    target.ivJobLatenessrateType = null;
    target.ivArrowLatenessrate = null;
    target.rlJobLatenessrate = null;
    target.llJobLatenessrate = null;
    target.ivJobAbsenteeism = null;
    target.tvAbsenteeism = null;
    target.tvJobAbsenteeismPersent = null;
    target.ivJobAbsenteeismPersent = null;
    target.ivArrowAbsenteeism = null;
    target.rlJobAbsenteeism = null;
    target.llJobAbsenteeism = null;
    target.ivJobLeaveEarly = null;
    target.tvLeaveEarly = null;
    target.tvJobLeaveEarlyPersent = null;
    target.ivJobLeaveEarlyType = null;
    target.ivArrowEarlyLeave = null;
    target.rlJobEarlyLeave = null;
    target.llJobEarlyLeave = null;
    target.ivJobExpression = null;
    target.tvExpression = null;
    target.ivJobTvExpressionType = null;
    target.ivArrowExpression = null;
    target.tvExpressionDesp = null;
    target.rlJobExpression = null;
    target.llJobExpression = null;
    target.ivJobActive = null;
    target.tvActive = null;
    target.ivJobActiveType = null;
    target.ivArrowActive = null;
    target.tvActiveDesp = null;
    target.rlJobActive = null;
    target.llJobActive = null;
    target.ivJobKnowledge = null;
    target.tvKnowledge = null;
    target.ivJobKnowledgeType = null;
    target.ivArrowKnowledge = null;
    target.tvKnowledgeDesp = null;
    target.rlJobKnowledge = null;
    target.llJobKnowledge = null;
    target.ivJobSatisfaction = null;
    target.tvSatisfaction = null;
    target.ivJobSatisfactionType = null;
    target.ivArrowSatisfaction = null;
    target.tvSatisfactionDesp = null;
    target.rlJobSatisfaction = null;
    target.llJobSatisfaction = null;
    // The remaining section, legend and icon fields are released the same way; a field left out
    // here keeps its view alive after unbind.
    target.tv = null;
    target.rlNoMoreData = null;
    target.tvSignAttendanceBetter = null;
    target.tvSignAttendanceNormal = null;
    target.tvSignAttendanceSharperLower = null;
    target.tvSignLeaveBetter = null;
    target.tvSignLeaveNormal = null;
    target.tvSignLeaveSharperLower = null;
    target.tvSignLateBetter = null;
    target.tvSignLateNormal = null;
    target.tvSignLateSharperLower = null;
    target.tvSignAbsenteeismBetter = null;
    target.tvSignAbsenteeismNormal = null;
    target.tvSignAbsenteeismSharperLower = null;
    target.tvSignEarlyBetter = null;
    target.tvSignEarlyNormal = null;
    target.tvSignEarlySharperLower = null;
    target.ivSignAttendance1 = null;
    target.ivSignAttendance2 = null;
    target.ivSignAttendance3 = null;
    target.ivSignAttendance4 = null;
    target.ivSignLeave1 = null;
    target.ivSignLeave2 = null;
    target.ivSignLeave3 = null;
    target.ivSignLeave4 = null;
    target.ivSignLate1 = null;
    target.ivSignLate2 = null;
    target.ivSignLate3 = null;
    target.ivSignLate4 = null;
    target.ivSignAbsenteeism1 = null;
    target.ivSignAbsenteeism2 = null;
    target.ivSignAbsenteeism3 = null;
    target.ivSignAbsenteeism4 = null;
    target.ivSignEarly1 = null;
    target.ivSignEarly2 = null;
    target.ivSignEarly3 = null;
    target.ivSignEarly4 = null;
    target.tvClassPerformanceBetter = null;
    target.tvClassPerformanceNormal = null;
    target.tvClassPerformanceSharperLower = null;
    target.ivClassPerformance1 = null;
    target.ivClassPerformance2 = null;
    target.ivClassPerformance3 = null;
    target.ivClassPerformance4 = null;
    target.tvClassActivityBetter = null;
    target.tvClassActivityNormal = null;
    target.tvClassActivitySharperLower = null;
    target.ivClassActivity1 = null;
    target.ivClassActivity2 = null;
    target.ivClassActivity3 = null;
    target.ivClassActivity4 = null;
    target.tvKnowledgePointsBetter = null;
    target.tvKnowledgePointsNormal = null;
    target.tvKnowledgePointsSharperLower = null;
    target.ivKnowledgePoints1 = null;
    target.ivKnowledgePoints2 = null;
    target.ivKnowledgePoints3 = null;
    target.ivKnowledgePoints4 = null;
    target.tvStudentSatisfactionBetter = null;
    target.tvStudentSatisfactionNormal = null;
    target.tvStudentSatisfactionSharperLower = null;
    target.ivStudentSatisfaction1 = null;
    target.ivStudentSatisfaction2 = null;
    target.ivStudentSatisfaction3 = null;
    target.ivStudentSatisfaction4 = null;
    target.llWholeBg = null;

    // Each listener's anonymous class captures target, so clearing the listener breaks the
    // view-to-fragment link, and nulling the stored view then drops this object's own reference.
    // None of these nine fields can be null here, since a binding whose constructor threw was
    // never returned.
    rlJobAttendanceView.setOnClickListener(null);
    rlJobAttendanceView = null;
    rlJobLeaveView.setOnClickListener(null);
    rlJobLeaveView = null;
    rlJobLatenessrateView.setOnClickListener(null);
    rlJobLatenessrateView = null;
    rlJobAbsenteeismView.setOnClickListener(null);
    rlJobAbsenteeismView = null;
    // The early leave row is detached like the others even though its ids differ in word order
    // from its icons; only the stored View matters here, not the id.
    rlJobEarlyLeaveView.setOnClickListener(null);
    rlJobEarlyLeaveView = null;
    rlJobExpressionView.setOnClickListener(null);
    rlJobExpressionView = null;
    rlJobActiveView.setOnClickListener(null);
    rlJobActiveView = null;
    rlJobKnowledgeView.setOnClickListener(null);
    rlJobKnowledgeView = null;
    // The satisfaction row is the last of the nine. After this line the binding holds no views and
    // no fragment, and any later unbind call fails at the guard above.
    rlJobSatisfactionView.setOnClickListener(null);
    rlJobSatisfactionView = null;
  }
}
