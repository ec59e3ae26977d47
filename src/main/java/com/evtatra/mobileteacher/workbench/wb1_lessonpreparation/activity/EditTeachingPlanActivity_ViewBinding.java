/*
 * Binds the edit-plan layout's views to the activity's fields and routes clicks on the week row,
 * the knowledge-point row and the submit button to the activity's onClick. The constructor does
 * every lookup at once, and unbind reverses them and may be called only once.
 */
package com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.widget.view.ClearEditText;
import com.evtatra.mobileteacher.R;

public class EditTeachingPlanActivity_ViewBinding implements Unbinder {
  private EditTeachingPlanActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View rlChooseTeachingWeakView;

  private View rlChooseKnowledgePointView;

  private View btnCreateAndSendView;

  @UiThread
  public EditTeachingPlanActivity_ViewBinding(EditTeachingPlanActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id must exist in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditTeachingPlanActivity_ViewBinding(final EditTeachingPlanActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, so a
    // mismatched layout fails at bind time.
    target.rlChooseClassHourCount = Utils.findRequiredViewAsType(source, R.id.rl_choose_class_hour_count, "field 'rlChooseClassHourCount'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_choose_teaching_weak, "field 'rlChooseTeachingWeak' and method 'onClick'");
    target.rlChooseTeachingWeak = Utils.castView(view, R.id.rl_choose_teaching_weak, "field 'rlChooseTeachingWeak'", RelativeLayout.class);
    rlChooseTeachingWeakView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTeachingWeek = Utils.findRequiredViewAsType(source, R.id.tv_teaching_week, "field 'tvTeachingWeek'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_choose_knowledge_point, "field 'rlChooseKnowledgePoint' and method 'onClick'");
    target.rlChooseKnowledgePoint = Utils.castView(view, R.id.rl_choose_knowledge_point, "field 'rlChooseKnowledgePoint'", RelativeLayout.class);
    rlChooseKnowledgePointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.etTeachPlanName = Utils.findRequiredViewAsType(source, R.id.et_teach_plan_name, "field 'etTeachPlanName'", ClearEditText.class);
    target.etTeachPlanIndex = Utils.findRequiredViewAsType(source, R.id.et_teach_plan_index, "field 'etTeachPlanIndex'", ClearEditText.class);
    target.etTeachPlanClassHour = Utils.findRequiredViewAsType(source, R.id.et_teach_plan_class_hour, "field 'etTeachPlanClassHour'", ClearEditText.class);
    target.tvKnowledgePointCount = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_point_count, "field 'tvKnowledgePointCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_create_and_send, "field 'btnCreateAndSend' and method 'onClick'");
    target.btnCreateAndSend = Utils.castView(view, R.id.btn_create_and_send, "field 'btnCreateAndSend'", TextView.class);
    btnCreateAndSendView = view;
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
    EditTeachingPlanActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlChooseClassHourCount = null;
    target.rlChooseTeachingWeak = null;
    target.tvTeachingWeek = null;
    target.rlChooseKnowledgePoint = null;
    target.recyclerview = null;
    target.etTeachPlanName = null;
    target.etTeachPlanIndex = null;
    target.etTeachPlanClassHour = null;
    target.tvKnowledgePointCount = null;
    target.btnCreateAndSend = null;

    // Listeners are detached so the views no longer hold a path back into the activity.
    rlChooseTeachingWeakView.setOnClickListener(null);
    rlChooseTeachingWeakView = null;
    rlChooseKnowledgePointView.setOnClickListener(null);
    rlChooseKnowledgePointView = null;
    btnCreateAndSendView.setOnClickListener(null);
    btnCreateAndSendView = null;
  }
}
