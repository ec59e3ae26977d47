/*
 * Connects the ten views of a teaching plan row to its holder's fields: the constructor looks each
 * one up in the row by id and assigns it, and unbind nulls the same fields again so the holder no
 * longer references the row's views. ButterKnife's bind step finds this class by the holder's
 * name, and one binding instance can be unbound only once.
 */
package com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class TeachingPlanListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeachingPlanListAdapter.ViewHolder target;

  @UiThread
  public TeachingPlanListAdapter$ViewHolder_ViewBinding(TeachingPlanListAdapter.ViewHolder target,
      View source) {
    // The holder is kept so that unbind can clear the same object later.
    this.target = target;

    // Each lookup throws with the quoted field name when the id is missing from the row or the
    // view found is not the stated type, so the layout and the fields must stay in step.
    target.tvTeachPlanName = Utils.findRequiredViewAsType(source, R.id.tv_teach_plan_name, "field 'tvTeachPlanName'", TextView.class);
    target.tvCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_create_date, "field 'tvCreateDate'", TextView.class);
    target.tvTeachWeek = Utils.findRequiredViewAsType(source, R.id.tv_teach_week, "field 'tvTeachWeek'", TextView.class);
    target.tvClassHour = Utils.findRequiredViewAsType(source, R.id.tv_class_hour, "field 'tvClassHour'", TextView.class);
    target.ivLessonPreparationStatus = Utils.findRequiredViewAsType(source, R.id.iv_lesson_preparation_status, "field 'ivLessonPreparationStatus'", ImageView.class);
    target.tvPlanStatus = Utils.findRequiredViewAsType(source, R.id.tv_plan_status, "field 'tvPlanStatus'", TextView.class);
    target.tvInstructionalDesign = Utils.findRequiredViewAsType(source, R.id.tv_instructional_design, "field 'tvInstructionalDesign'", TextView.class);
    target.tvContinueLessonPreparation = Utils.findRequiredViewAsType(source, R.id.tv_continue_lesson_preparation, "field 'tvContinueLessonPreparation'", TextView.class);
    target.tvEditTeachPlan = Utils.findRequiredViewAsType(source, R.id.tv_edit_teach_plan, "field 'tvEditTeachPlan'", TextView.class);
    target.tvTeachPlanDelete = Utils.findRequiredViewAsType(source, R.id.tv_teach_plan_delete, "field 'tvTeachPlanDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachingPlanListAdapter.ViewHolder target = this.target;
    // Copying to a local and nulling the field first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTeachPlanName = null;
    target.tvCreateDate = null;
    target.tvTeachWeek = null;
    target.tvClassHour = null;
    target.ivLessonPreparationStatus = null;
    target.tvPlanStatus = null;
    target.tvInstructionalDesign = null;
    target.tvContinueLessonPreparation = null;
    target.tvEditTeachPlan = null;
    target.tvTeachPlanDelete = null;
  }
}
