/*
 * Connects an EndInteractionAdapter.ViewHolder to the five TextViews in its row. The constructor
 * looks each one up by id in the source view and stores it in the matching holder field. unbind
 * later sets those fields back to null, and it may run only once for each binding.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class EndInteractionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EndInteractionAdapter.ViewHolder target;

  @UiThread
  public EndInteractionAdapter$ViewHolder_ViewBinding(EndInteractionAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or if the view is not a
    // TextView, so the row layout must contain all five ids.
    target.tvInteractionType = Utils.findRequiredViewAsType(source, R.id.tv_interaction_type, "field 'tvInteractionType'", TextView.class);
    target.tvIntertionName = Utils.findRequiredViewAsType(source, R.id.tv_intertion_name, "field 'tvIntertionName'", TextView.class);
    target.tvCreateInteractionDate = Utils.findRequiredViewAsType(source, R.id.tv_create_interaction_date, "field 'tvCreateInteractionDate'", TextView.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
    target.tvInteractionStop = Utils.findRequiredViewAsType(source, R.id.tv_interaction_stop, "field 'tvInteractionStop'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EndInteractionAdapter.ViewHolder target = this.target;
    // this.target is set to null before the fields are cleared, so any later call to unbind throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInteractionType = null;
    target.tvIntertionName = null;
    target.tvCreateInteractionDate = null;
    target.tvCheck = null;
    target.tvInteractionStop = null;
  }
}
