/*
 * Looks up the views of an instructional design screen in a given root view, stores them in the
 * fields of an InstructionalDesignActivity, and wires nine of them to that activity's onClick
 * through debounced listeners. The constructor does all the binding in one pass. unbind later
 * reverses it by nulling each field on the activity and detaching each listener. The binding
 * object keeps its own references to the nine clickable views so that unbind can still reach them
 * after the activity's fields are cleared. unbind may run only once per instance.
 */
package com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.widget.XCollapsingToolbarLayout;

public class InstructionalDesignActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It becomes null after unbind, which is how a second unbind
   * call is detected.
   */
  private InstructionalDesignActivity target;

  /**
   * Kept apart from the activity's ivBack field so unbind can still remove the click listener
   * after clearing the activity fields. The other eight View fields below follow the same rule.
   */
  private View ivBackView;

  private View rlChangeInstructionalDesignView;

  private View ivChangeKnowledgeView;

  private View rlInstructionalJobCreateView;

  private View rlInstructionalJobEditView;

  private View rlInstructionalDeleteView;

  private View rlInstructionalDisableView;

  private View rlCreateView;

  private View ivCreateView;

  @UiThread
  public InstructionalDesignActivity_ViewBinding(InstructionalDesignActivity target) {
    // Uses the window's decor view as the search root, so each id must be somewhere in the
    // activity's window content. Call this only after the activity's layout has been set, or every
    // lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstructionalDesignActivity_ViewBinding(final InstructionalDesignActivity target,
      View source) {
    // source is the root searched for every id. Each required lookup throws an exception, whose
    // message uses the quoted description naming the field, if the id is not found. The typed
    // lookups also fail if the view is not of the expected class. A layout change that drops or
    // retypes one of these views therefore breaks construction instead of leaving a null field.
    this.target = target;

    // Reused holder for each clickable view, carrying it between the lookup, the cast into the
    // activity field and the listener setup.
    View view;
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.ctl_test_bar, "field 'mCollapsingToolbarLayout'", XCollapsingToolbarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.t_test_title, "field 'mToolbar'", Toolbar.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.rlTabBg = Utils.findRequiredViewAsType(source, R.id.rl_tab_bg, "field 'rlTabBg'", RelativeLayout.class);
    target.llDesignInfo = Utils.findRequiredViewAsType(source, R.id.ll_design_info, "field 'llDesignInfo'", LinearLayout.class);
    // Clickable views are first found untyped so the same instance can be cast into the field,
    // saved for unbind and given a listener. The description names both the field and onClick for
    // the error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a click that arrives while a previous one is still pending.
    // It then passes the clicked view to the activity's single onClick, which receives the view
    // and can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_instructional_design, "field 'rlChangeInstructionalDesign' and method 'onClick'");
    target.rlChangeInstructionalDesign = Utils.castView(view, R.id.rl_change_instructional_design, "field 'rlChangeInstructionalDesign'", RelativeLayout.class);
    rlChangeInstructionalDesignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvInstructionalDesignTitle = Utils.findRequiredViewAsType(source, R.id.tv_instructional_design_title, "field 'tvInstructionalDesignTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_change_knowledge, "field 'ivChangeKnowledge' and method 'onClick'");
    target.ivChangeKnowledge = Utils.castView(view, R.id.iv_change_knowledge, "field 'ivChangeKnowledge'", ImageView.class);
    ivChangeKnowledgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The status icons bound from here to tvDesignStatus get no listener. Clicks are taken by the
    // relative layouts bound further down.
    target.tvInstructionalDesignDate = Utils.findRequiredViewAsType(source, R.id.tv_instructional_design_date, "field 'tvInstructionalDesignDate'", TextView.class);
    target.ivInstructionalDisable = Utils.findRequiredViewAsType(source, R.id.iv_instructional_disable, "field 'ivInstructionalDisable'", ImageView.class);
    target.ivInstructionalDelete = Utils.findRequiredViewAsType(source, R.id.iv_instructional_delete, "field 'ivInstructionalDelete'", ImageView.class);
    target.ivInstructionalJobEdit = Utils.findRequiredViewAsType(source, R.id.iv_instructional_job_edit, "field 'ivInstructionalJobEdit'", ImageView.class);
    target.ivInstructionalJobCreate = Utils.findRequiredViewAsType(source, R.id.iv_instructional_job_create, "field 'ivInstructionalJobCreate'", ImageView.class);
    target.tvDesignStatus = Utils.findRequiredViewAsType(source, R.id.tv_design_status, "field 'tvDesignStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_instructional_job_create, "field 'rlInstructionalJobCreate' and method 'onClick'");
    target.rlInstructionalJobCreate = Utils.castView(view, R.id.rl_instructional_job_create, "field 'rlInstructionalJobCreate'", RelativeLayout.class);
    rlInstructionalJobCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_instructional_job_edit, "field 'rlInstructionalJobEdit' and method 'onClick'");
    target.rlInstructionalJobEdit = Utils.castView(view, R.id.rl_instructional_job_edit, "field 'rlInstructionalJobEdit'", RelativeLayout.class);
    rlInstructionalJobEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_instructional_delete, "field 'rlInstructionalDelete' and method 'onClick'");
    target.rlInstructionalDelete = Utils.castView(view, R.id.rl_instructional_delete, "field 'rlInstructionalDelete'", RelativeLayout.class);
    rlInstructionalDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_instructional_disable, "field 'rlInstructionalDisable' and method 'onClick'");
    target.rlInstructionalDisable = Utils.castView(view, R.id.rl_instructional_disable, "field 'rlInstructionalDisable'", RelativeLayout.class);
    rlInstructionalDisableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views are bound for display only and get no listener.
    target.rlBgDesignInfo = Utils.findRequiredViewAsType(source, R.id.rl_bg_design_info, "field 'rlBgDesignInfo'", RelativeLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_create, "field 'rlCreate' and method 'onClick'");
    target.rlCreate = Utils.castView(view, R.id.rl_create, "field 'rlCreate'", RelativeLayout.class);
    rlCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_create, "field 'ivCreate' and method 'onClick'");
    target.ivCreate = Utils.castView(view, R.id.iv_create, "field 'ivCreate'", ImageView.class);
    ivCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Runs once; a subclass overriding it must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    InstructionalDesignActivity target = this.target;
    // A second call finds target already null and throws instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop, so the binding counts as spent even if a later step fails.
    this.target = null;

    // Nulling every view field lets the views be collected while the activity object lives on.
    // Code in the activity that reads these fields afterwards gets null.
    target.mCollapsingToolbarLayout = null;
    target.mToolbar = null;
    target.tablayout = null;
    target.viewpager = null;
    target.rlTabBg = null;
    target.llDesignInfo = null;
    target.ivBack = null;
    target.rlChangeInstructionalDesign = null;
    target.tvInstructionalDesignTitle = null;
    target.ivChangeKnowledge = null;
    target.tvInstructionalDesignDate = null;
    target.ivInstructionalDisable = null;
    target.ivInstructionalDelete = null;
    target.ivInstructionalJobEdit = null;
    target.ivInstructionalJobCreate = null;
    target.tvDesignStatus = null;
    target.rlInstructionalJobCreate = null;
    target.rlInstructionalJobEdit = null;
    target.rlInstructionalDelete = null;
    target.rlInstructionalDisable = null;
    target.rlBgDesignInfo = null;
    target.iv = null;
    target.ivDown = null;
    target.rlCreate = null;
    target.ivCreate = null;

    // Each anonymous listener captures target, so leaving a listener attached would keep the
    // activity reachable through its view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlChangeInstructionalDesignView.setOnClickListener(null);
    rlChangeInstructionalDesignView = null;
    ivChangeKnowledgeView.setOnClickListener(null);
    ivChangeKnowledgeView = null;
    rlInstructionalJobCreateView.setOnClickListener(null);
    rlInstructionalJobCreateView = null;
    rlInstructionalJobEditView.setOnClickListener(null);
    rlInstructionalJobEditView = null;
    rlInstructionalDeleteView.setOnClickListener(null);
    rlInstructionalDeleteView = null;
    rlInstructionalDisableView.setOnClickListener(null);
    rlInstructionalDisableView = null;
    rlCreateView.setOnClickListener(null);
    rlCreateView = null;
    ivCreateView.setOnClickListener(null);
    ivCreateView = null;
  }
}
