/*
 * Links a StopInteractionAdapter.ViewHolder to the type, name and date views of one
 * ended-interaction row, and later lets the link be cut. The constructor fills the three holder
 * fields from the row. unbind clears them and the target, so the holder stops referring to the
 * row's views.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class StopInteractionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StopInteractionAdapter.ViewHolder target;

  @UiThread
  public StopInteractionAdapter$ViewHolder_ViewBinding(StopInteractionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, makes the lookup throw with the field named
    // in the message.
    target.tvInteractionType = Utils.findRequiredViewAsType(source, R.id.tv_interaction_type, "field 'tvInteractionType'", TextView.class);
    target.tvIntertionName = Utils.findRequiredViewAsType(source, R.id.tv_intertion_name, "field 'tvIntertionName'", TextView.class);
    target.tvCreateInteractionDate = Utils.findRequiredViewAsType(source, R.id.tv_create_interaction_date, "field 'tvCreateInteractionDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StopInteractionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInteractionType = null;
    target.tvIntertionName = null;
    target.tvCreateInteractionDate = null;
  }
}
