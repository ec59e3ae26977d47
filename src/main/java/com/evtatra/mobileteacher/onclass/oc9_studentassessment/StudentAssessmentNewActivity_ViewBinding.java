/*
 * Binds the rating screen's views from a root view into the activity's fields and sends back-arrow
 * taps to its onClick. The one-argument constructor uses the window's decor view as that root.
 * Each lookup throws, naming the field in the message, when the id is missing or the view has
 * another type. unbind reverses the binding and may run only once.
 */
package com.evtatra.mobileteacher.onclass.oc9_studentassessment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.willy.ratingbar.ScaleRatingBar;
import com.evtatra.mobileteacher.R;

public class StudentAssessmentNewActivity_ViewBinding implements Unbinder {
  private StudentAssessmentNewActivity target;

  /**
   * Kept so unbind can detach the listener set on the back arrow.
   */
  private View view2131296650;

  @UiThread
  public StudentAssessmentNewActivity_ViewBinding(StudentAssessmentNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentAssessmentNewActivity_ViewBinding(final StudentAssessmentNewActivity target,
      View source) {
    this.target = target;

    View view;
    // The description text is used in the exception thrown if the back arrow is absent.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296650 = view;
    // The debouncing listener filters rapid repeat taps before forwarding to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are looked up and cast in one step; no listeners are attached to them.
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.srbTeachingAttitude = Utils.findRequiredViewAsType(source, R.id.srb_teaching_attitude, "field 'srbTeachingAttitude'", ScaleRatingBar.class);
    target.tvTotalScore = Utils.findRequiredViewAsType(source, R.id.tv_total_score, "field 'tvTotalScore'", TextView.class);
    target.llClassMark = Utils.findRequiredViewAsType(source, R.id.ll_class_mark, "field 'llClassMark'", LinearLayout.class);
    target.tvTeachingAttitudeScore = Utils.findRequiredViewAsType(source, R.id.tv_teaching_attitude_score, "field 'tvTeachingAttitudeScore'", TextView.class);
    target.tvTeachingMethodScore = Utils.findRequiredViewAsType(source, R.id.tv_teaching_method_score, "field 'tvTeachingMethodScore'", TextView.class);
    target.tvProfessionalSkillsScore = Utils.findRequiredViewAsType(source, R.id.tv_professional_skills_score, "field 'tvProfessionalSkillsScore'", TextView.class);
    target.tvClassroomPerformanceScore = Utils.findRequiredViewAsType(source, R.id.tv_classroom_performance_score, "field 'tvClassroomPerformanceScore'", TextView.class);
    target.tvTeachingEffectiveness = Utils.findRequiredViewAsType(source, R.id.tv_teaching_effectiveness, "field 'tvTeachingEffectiveness'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentAssessmentNewActivity target = this.target;
    // A null target means unbind already ran, so a second call fails immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the old view tree.
    target.ivBack = null;
    target.tvClassName = null;
    target.srbTeachingAttitude = null;
    target.tvTotalScore = null;
    target.llClassMark = null;
    target.tvTeachingAttitudeScore = null;
    target.tvTeachingMethodScore = null;
    target.tvProfessionalSkillsScore = null;
    target.tvClassroomPerformanceScore = null;
    target.tvTeachingEffectiveness = null;
    target.refreshLayout = null;

    // Removing the listener breaks the view's reference back to the activity.
    view2131296650.setOnClickListener(null);
    view2131296650 = null;
  }
}
