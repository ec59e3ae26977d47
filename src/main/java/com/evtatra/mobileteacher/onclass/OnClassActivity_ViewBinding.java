/*
 * Binds the views of an OnClassActivity layout to that activity's fields and sends clicks on
 * fifteen of them to target.onClicked. Later it undoes both steps in unbind. The constructor looks
 * up each view by resource id. It assigns the view to the target's field and, for clickable views,
 * keeps the raw View in a private field and attaches a debounced listener. unbind is meant to run
 * once after construction: it clears the target's fields, then detaches every listener, and a
 * second call throws.
 */
package com.evtatra.mobileteacher.onclass;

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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evtatra.mobileteacher.R;

public class OnClassActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Setting it to null is what marks the bindings as
   * cleared and makes a repeated unbind fail.
   */
  private OnClassActivity target;

  /**
   * The raw View is kept for each clickable view because unbind nulls the target's fields first
   * and still needs these references to remove the listeners afterwards.
   */
  private View rlOnclassGroupingView;

  private View rlOnclassStudentView;

  private View rlOnclassResourceView;

  private View rlOnclassInteractionView;

  private View rlOnclassAssessmentView;

  private View rlOnclassHomeworkView;

  private View rlStudentAssessmentView;

  private View rlInstructionalDesignView;

  private View rlOnclassSignView;

  private View ivOnclassPlayView;

  private View rlAskQuestionView;

  private View ivBackView;

  private View rlOnclassOpenWebsiteView;

  private View rlAskForLeaveView;

  private View rlOnclassXqfxView;

  /**
   * Uses the window's decor view as the search root, so the ids are found anywhere in the window.
   * The layout must already be set, or the required lookups below throw.
   */
  @UiThread
  public OnClassActivity_ViewBinding(OnClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnClassActivity_ViewBinding(final OnClassActivity target, View source) {
    this.target = target;

    // One local variable is reused for every clickable view. Each block overwrites it before
    // storing it into its own private field.
    View view;
    // findRequiredView throws instead of returning null when the id is not in the hierarchy. A
    // layout that drops this view therefore fails at bind time rather than later with a null
    // field.
    view = Utils.findRequiredView(source, R.id.rl_onclass_grouping, "field 'rlOnclassGrouping' and method 'onClicked'");
    // castView checks the found view against RelativeLayout. If the layout declares a different
    // widget type at this id, it throws with this description instead of failing with a
    // ClassCastException.
    target.rlOnclassGrouping = Utils.castView(view, R.id.rl_onclass_grouping, "field 'rlOnclassGrouping'", RelativeLayout.class);
    rlOnclassGroupingView = view;
    // The debouncing listener ignores a second click that arrives before the first click's
    // re-enable step has run on the main thread. A quick double tap therefore calls onClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes to the same onClicked with the clicked view. The activity
        // has to tell the actions apart by the view's id, so a new clickable view needs a matching
        // case there.
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_onclass_student, "field 'rlOnclassStudent' and method 'onClicked'");
    target.rlOnclassStudent = Utils.castView(view, R.id.rl_onclass_student, "field 'rlOnclassStudent'", RelativeLayout.class);
    rlOnclassStudentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_onclass_resource, "field 'rlOnclassResource' and method 'onClicked'");
    target.rlOnclassResource = Utils.castView(view, R.id.rl_onclass_resource, "field 'rlOnclassResource'", RelativeLayout.class);
    rlOnclassResourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_onclass_interaction, "field 'rlOnclassInteraction' and method 'onClicked'");
    target.rlOnclassInteraction = Utils.castView(view, R.id.rl_onclass_interaction, "field 'rlOnclassInteraction'", RelativeLayout.class);
    rlOnclassInteractionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_onclass_assessment, "field 'rlOnclassAssessment' and method 'onClicked'");
    target.rlOnclassAssessment = Utils.castView(view, R.id.rl_onclass_assessment, "field 'rlOnclassAssessment'", RelativeLayout.class);
    rlOnclassAssessmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_onclass_homework, "field 'rlOnclassHomework' and method 'onClicked'");
    target.rlOnclassHomework = Utils.castView(view, R.id.rl_onclass_homework, "field 'rlOnclassHomework'", RelativeLayout.class);
    rlOnclassHomeworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_student_assessment, "field 'rlStudentAssessment' and method 'onClicked'");
    target.rlStudentAssessment = Utils.castView(view, R.id.rl_student_assessment, "field 'rlStudentAssessment'", RelativeLayout.class);
    rlStudentAssessmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_instructional_design, "field 'rlInstructionalDesign' and method 'onClicked'");
    target.rlInstructionalDesign = Utils.castView(view, R.id.rl_instructional_design, "field 'rlInstructionalDesign'", RelativeLayout.class);
    rlInstructionalDesignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_onclass_sign, "field 'rlOnclassSign' and method 'onClicked'");
    target.rlOnclassSign = Utils.castView(view, R.id.rl_onclass_sign, "field 'rlOnclassSign'", RelativeLayout.class);
    rlOnclassSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // Display-only views are bound with findRequiredViewAsType, which does the lookup and type
    // check in one call. They get no listener, so no raw View field is kept for them.
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseCode = Utils.findRequiredViewAsType(source, R.id.tv_course_code, "field 'tvCourseCode'", TextView.class);
    target.ivClassTime = Utils.findRequiredViewAsType(source, R.id.iv_class_time, "field 'ivClassTime'", ImageView.class);
    target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tvCourseTime'", TextView.class);
    target.ivIsCoursing = Utils.findRequiredViewAsType(source, R.id.iv_is_coursing, "field 'ivIsCoursing'", ImageView.class);
    target.ivClassPeople = Utils.findRequiredViewAsType(source, R.id.iv_class_people, "field 'ivClassPeople'", ImageView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.tvClassCount = Utils.findRequiredViewAsType(source, R.id.tv_class_count, "field 'tvClassCount'", TextView.class);
    target.ivClassPosition = Utils.findRequiredViewAsType(source, R.id.iv_class_position, "field 'ivClassPosition'", ImageView.class);
    target.tvCourseDistrict = Utils.findRequiredViewAsType(source, R.id.tv_course_district, "field 'tvCourseDistrict'", TextView.class);
    target.llOnclassInfoBg = Utils.findRequiredViewAsType(source, R.id.ll_onclass_info_bg, "field 'llOnclassInfoBg'", LinearLayout.class);
    // The play control is an ImageView yet uses the same click routing as the layout rows. It is
    // cast to ImageView rather than RelativeLayout.
    view = Utils.findRequiredView(source, R.id.iv_onclass_play, "field 'ivOnclassPlay' and method 'onClicked'");
    target.ivOnclassPlay = Utils.castView(view, R.id.iv_onclass_play, "field 'ivOnclassPlay'", ImageView.class);
    ivOnclassPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.tvClassStatus = Utils.findRequiredViewAsType(source, R.id.tv_class_status, "field 'tvClassStatus'", TextView.class);
    target.tvAlreadyClassTime = Utils.findRequiredViewAsType(source, R.id.tv_already_class_time, "field 'tvAlreadyClassTime'", TextView.class);
    target.tvOnlineStudentCount = Utils.findRequiredViewAsType(source, R.id.tv_online_student_count, "field 'tvOnlineStudentCount'", TextView.class);
    target.tvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'tvPraiseCount'", TextView.class);
    // The button background container is looked up for display only. Clicks go to its child rows
    // bound above, not to this layout.
    target.rlOnclassButtonBg = Utils.findRequiredViewAsType(source, R.id.rl_onclass_button_bg, "field 'rlOnclassButtonBg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_ask_question, "field 'rlAskQuestion' and method 'onClicked'");
    target.rlAskQuestion = Utils.castView(view, R.id.rl_ask_question, "field 'rlAskQuestion'", RelativeLayout.class);
    rlAskQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The content container is bound without a listener. Its type must be LinearLayout or the
    // lookup throws.
    target.myLlContent = Utils.findRequiredViewAsType(source, R.id.my_ll_content, "field 'myLlContent'", LinearLayout.class);
    // The back arrow also goes through onClicked, so the activity decides how to leave the screen.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The type check here is against the SmartRefreshLayout class, so the layout must use that
    // widget at this id.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_onclass_open_website, "field 'rlOnclassOpenWebsite' and method 'onClicked'");
    target.rlOnclassOpenWebsite = Utils.castView(view, R.id.rl_onclass_open_website, "field 'rlOnclassOpenWebsite'", RelativeLayout.class);
    rlOnclassOpenWebsiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ask_for_leave, "field 'rlAskForLeave' and method 'onClicked'");
    target.rlAskForLeave = Utils.castView(view, R.id.rl_ask_for_leave, "field 'rlAskForLeave'", RelativeLayout.class);
    rlAskForLeaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The target field keeps the snake_case name rl_onclass_xqfx, and the description strings name
    // it that way. The raw View field uses the camel-case rlOnclassXqfxView.
    view = Utils.findRequiredView(source, R.id.rl_onclass_xqfx, "field 'rl_onclass_xqfx' and method 'onClicked'");
    target.rl_onclass_xqfx = Utils.castView(view, R.id.rl_onclass_xqfx, "field 'rl_onclass_xqfx'", RelativeLayout.class);
    rlOnclassXqfxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnClassActivity target = this.target;
    // Detects a repeated call by the null target. This also stops a second pass from calling
    // setOnClickListener on the raw View fields, which were set to null in the first pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before any field is touched, so the binding stops holding the
    // activity even if a later step throws.
    this.target = null;

    // Clearing all thirty-three view fields on the activity keeps it from pointing at views after
    // the view hierarchy is torn down.
    target.rlOnclassGrouping = null;
    target.rlOnclassStudent = null;
    target.rlOnclassResource = null;
    target.rlOnclassInteraction = null;
    target.rlOnclassAssessment = null;
    target.rlOnclassHomework = null;
    target.rlStudentAssessment = null;
    target.rlInstructionalDesign = null;
    target.rlOnclassSign = null;
    target.tvCourseName = null;
    target.tvCourseCode = null;
    target.ivClassTime = null;
    target.tvCourseTime = null;
    target.ivIsCoursing = null;
    target.ivClassPeople = null;
    target.tvClassName = null;
    target.tvClassCount = null;
    target.ivClassPosition = null;
    target.tvCourseDistrict = null;
    target.llOnclassInfoBg = null;
    target.ivOnclassPlay = null;
    target.tvClassStatus = null;
    target.tvAlreadyClassTime = null;
    target.tvOnlineStudentCount = null;
    target.tvPraiseCount = null;
    target.rlOnclassButtonBg = null;
    target.rlAskQuestion = null;
    target.myLlContent = null;
    target.ivBack = null;
    target.refreshLayout = null;
    target.rlOnclassOpenWebsite = null;
    target.rlAskForLeave = null;
    target.rl_onclass_xqfx = null;

    // Each anonymous listener captures the final target parameter. Removing the listener before
    // nulling the raw reference breaks the link from the view back to the activity.
    rlOnclassGroupingView.setOnClickListener(null);
    rlOnclassGroupingView = null;
    rlOnclassStudentView.setOnClickListener(null);
    rlOnclassStudentView = null;
    rlOnclassResourceView.setOnClickListener(null);
    rlOnclassResourceView = null;
    rlOnclassInteractionView.setOnClickListener(null);
    rlOnclassInteractionView = null;
    rlOnclassAssessmentView.setOnClickListener(null);
    rlOnclassAssessmentView = null;
    rlOnclassHomeworkView.setOnClickListener(null);
    rlOnclassHomeworkView = null;
    rlStudentAssessmentView.setOnClickListener(null);
    rlStudentAssessmentView = null;
    rlInstructionalDesignView.setOnClickListener(null);
    rlInstructionalDesignView = null;
    rlOnclassSignView.setOnClickListener(null);
    rlOnclassSignView = null;
    ivOnclassPlayView.setOnClickListener(null);
    ivOnclassPlayView = null;
    rlAskQuestionView.setOnClickListener(null);
    rlAskQuestionView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlOnclassOpenWebsiteView.setOnClickListener(null);
    rlOnclassOpenWebsiteView = null;
    rlAskForLeaveView.setOnClickListener(null);
    rlAskForLeaveView = null;
    // The final pair for the xqfx row. Any clickable view added to the constructor needs its own
    // listener removal here, or that view keeps a reference to the activity.
    rlOnclassXqfxView.setOnClickListener(null);
    rlOnclassXqfxView = null;
  }
}
