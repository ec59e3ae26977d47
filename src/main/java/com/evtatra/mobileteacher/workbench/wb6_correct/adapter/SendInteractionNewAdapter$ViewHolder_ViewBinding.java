/*
 * Binds the six TextView fields of SendInteractionNewAdapter.ViewHolder to views looked up by id
 * in an inflated row, and unbinds them later. The constructor stores the holder and fills each
 * field from the source view. unbind() uses the stored holder to null those same fields, and it
 * can succeed only once per binding.
 */
package com.evtatra.mobileteacher.workbench.wb6_correct.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class SendInteractionNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind() can reach the holder; null means the bindings were already cleared.
   */
  private SendInteractionNewAdapter.ViewHolder target;

  @UiThread
  public SendInteractionNewAdapter$ViewHolder_ViewBinding(SendInteractionNewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row has no view with this id or the view is not a TextView, so the
    // layout must define all six ids.
    target.tvInteractionType = Utils.findRequiredViewAsType(source, R.id.tv_interaction_type, "field 'tvInteractionType'", TextView.class);
    target.tvIntertionName = Utils.findRequiredViewAsType(source, R.id.tv_intertion_name, "field 'tvIntertionName'", TextView.class);
    target.tvCreateInteractionDate = Utils.findRequiredViewAsType(source, R.id.tv_create_interaction_date, "field 'tvCreateInteractionDate'", TextView.class);
    target.tv_check = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tv_check'", TextView.class);
    target.tv_interaction_end = Utils.findRequiredViewAsType(source, R.id.tv_interaction_end, "field 'tv_interaction_end'", TextView.class);
    target.tv_interaction_stop = Utils.findRequiredViewAsType(source, R.id.tv_interaction_stop, "field 'tv_interaction_stop'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendInteractionNewAdapter.ViewHolder target = this.target;
    // A second unbind() call finds the target already null and fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the holder's references to the row's views.
    target.tvInteractionType = null;
    target.tvIntertionName = null;
    target.tvCreateInteractionDate = null;
    target.tv_check = null;
    target.tv_interaction_end = null;
    target.tv_interaction_stop = null;
  }
}
