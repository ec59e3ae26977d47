/*
 * Links a SendInteractionAdapter.ViewHolder to the six views of one sent-interaction row, and
 * later cuts that link. The constructor stores the target and fills each holder field from the
 * row. unbind nulls the same fields, so the holder no longer refers to the row's views.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class SendInteractionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SendInteractionAdapter.ViewHolder target;

  @UiThread
  public SendInteractionAdapter$ViewHolder_ViewBinding(SendInteractionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing under source or the view is not a
    // TextView, so the row layout must contain all six ids.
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
    SendInteractionAdapter.ViewHolder target = this.target;
    // Only the first unbind succeeds; later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInteractionType = null;
    target.tvIntertionName = null;
    target.tvCreateInteractionDate = null;
    target.tv_check = null;
    target.tv_interaction_end = null;
    target.tv_interaction_stop = null;
  }
}
