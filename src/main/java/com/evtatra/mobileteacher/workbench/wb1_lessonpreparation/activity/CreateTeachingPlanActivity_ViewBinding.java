/*
 * Binds the fields of a CreateTeachingPlanActivity to views looked up by id, and sends clicks on
 * three of those views to the activity's onClick. unbind later clears every field and listener.
 * The constructor needs the layout to be inflated first, because every lookup is required and
 * throws if its id is missing. unbind clears the target first and throws on a second call, so it
 * can only be called once.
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

public class CreateTeachingPlanActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so it also marks whether the bindings are still live.
   */
  private CreateTeachingPlanActivity target;

  /**
   * The clickable views are also kept here, so unbind can detach their listeners after the
   * activity's fields have been nulled.
   */
  private View rlChooseTeachingWeakView;

  private View rlChooseKnowledgePointView;

  private View btnCreateAndSendView;

  @UiThread
  public CreateTeachingPlanActivity_ViewBinding(CreateTeachingPlanActivity target) {
    // The window's decor view is the search root, so lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateTeachingPlanActivity_ViewBinding(final CreateTeachingPlanActivity target,
      View source) {
    this.target = target;

    View view;
    // If the id is absent or the view has the wrong type, this throws; the quoted text names the
    // field in that error.
    target.rlChooseClassHourCount = Utils.findRequiredViewAsType(source, R.id.rl_choose_class_hour_count, "field 'rlChooseClassHourCount'", RelativeLayout.class);
    // The view is found and cast in separate steps because it is needed twice: as the activity
    // field and as the listener's target.
    view = Utils.findRequiredView(source, R.id.rl_choose_teaching_weak, "field 'rlChooseTeachingWeak' and method 'onClick'");
    target.rlChooseTeachingWeak = Utils.castView(view, R.id.rl_choose_teaching_weak, "field 'rlChooseTeachingWeak'", RelativeLayout.class);
    rlChooseTeachingWeakView = view;
    // The debouncing listener drops rapid repeat clicks. All three listeners call the same
    // onClick, which must therefore tell the views apart by id.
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
    CreateTeachingPlanActivity target = this.target;
    // A repeated unbind fails here, before any field is touched.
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

    // Detaching each listener drops the anonymous class's reference to the activity, so a view
    // that outlives the binding no longer holds the activity.
    rlChooseTeachingWeakView.setOnClickListener(null);
    rlChooseTeachingWeakView = null;
    rlChooseKnowledgePointView.setOnClickListener(null);
    rlChooseKnowledgePointView = null;
    btnCreateAndSendView.setOnClickListener(null);
    btnCreateAndSendView = null;
  }
}
