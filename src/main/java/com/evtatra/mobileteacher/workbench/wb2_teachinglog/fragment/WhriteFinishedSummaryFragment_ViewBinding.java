/*
 * Connects WhriteFinishedSummaryFragment to its inflated layout. The constructor looks up each
 * view by id, stores it in the fragment's fields, and sends clicks on the three edit icons to the
 * fragment's onClick. unbind undoes both steps and may run only once per binding.
 */
package com.evtatra.mobileteacher.workbench.wb2_teachinglog.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.evtatra.mobileteacher.R;

public class WhriteFinishedSummaryFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private WhriteFinishedSummaryFragment target;

  /**
   * The icon views are held here so that unbind can still detach their listeners after the
   * fragment's own fields have been cleared.
   */
  private View ivEditSummaryView;
  private View ivEditReflectView;
  private View ivEditOthersView;

  @UiThread
  public WhriteFinishedSummaryFragment_ViewBinding(final WhriteFinishedSummaryFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field if the id is missing
    // from the layout or the view has a different class.
    target.tvDictionaryValue = Utils.findRequiredViewAsType(source, R.id.tv_dictionary_value, "field 'tvDictionaryValue'", TextView.class);
    target.tvExpandableSummary = Utils.findRequiredViewAsType(source, R.id.tv_expandable_summary, "field 'tvExpandableSummary'", ExpandableTextView.class);
    target.tvExpandableReflect = Utils.findRequiredViewAsType(source, R.id.tv_expandable_reflect, "field 'tvExpandableReflect'", ExpandableTextView.class);
    target.tvExpandableOthers = Utils.findRequiredViewAsType(source, R.id.tv_expandable_others, "field 'tvExpandableOthers'", ExpandableTextView.class);
    View view;
    // The icon is first fetched as a plain View so it can both be cast into the fragment field and
    // be given the click listener.
    view = Utils.findRequiredView(source, R.id.iv_edit_summary, "field 'ivEditSummary' and method 'onClick'");
    target.ivEditSummary = Utils.castView(view, R.id.iv_edit_summary, "field 'ivEditSummary'", ImageView.class);
    ivEditSummaryView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a double
    // tap opens the edit screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_reflect, "field 'ivEditReflect' and method 'onClick'");
    target.ivEditReflect = Utils.castView(view, R.id.iv_edit_reflect, "field 'ivEditReflect'", ImageView.class);
    ivEditReflectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_others, "field 'ivEditOthers' and method 'onClick'");
    target.ivEditOthers = Utils.castView(view, R.id.iv_edit_others, "field 'ivEditOthers'", ImageView.class);
    ivEditOthersView = view;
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
    WhriteFinishedSummaryFragment target = this.target;
    // A second unbind throws here instead of failing later on the listener views, which are
    // already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDictionaryValue = null;
    target.tvExpandableSummary = null;
    target.tvExpandableReflect = null;
    target.tvExpandableOthers = null;
    target.ivEditSummary = null;
    target.ivEditReflect = null;
    target.ivEditOthers = null;

    // Clearing the listeners stops the icons from holding a reference to the fragment through the
    // anonymous click handlers.
    ivEditSummaryView.setOnClickListener(null);
    ivEditSummaryView = null;
    ivEditReflectView.setOnClickListener(null);
    ivEditReflectView = null;
    ivEditOthersView.setOnClickListener(null);
    ivEditOthersView = null;
  }
}
