/*
 * Binds an InteractionOptionListAdapter.ViewHolder to the status ImageView and the two TextViews
 * of its option row, looking each one up by id in the source view. unbind nulls those fields and
 * throws if it is called a second time.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class InteractionOptionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InteractionOptionListAdapter.ViewHolder target;

  @UiThread
  public InteractionOptionListAdapter$ViewHolder_ViewBinding(InteractionOptionListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or when the view found has a different
    // type.
    target.ivOptionCheckStatus = Utils.findRequiredViewAsType(source, R.id.iv_option_check_status, "field 'ivOptionCheckStatus'", ImageView.class);
    target.tvOptionNumber = Utils.findRequiredViewAsType(source, R.id.tv_option_number, "field 'tvOptionNumber'", TextView.class);
    target.tvOptionContent = Utils.findRequiredViewAsType(source, R.id.tv_option_content, "field 'tvOptionContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractionOptionListAdapter.ViewHolder target = this.target;
    // The target field is cleared before the view fields, which is what makes a repeated unbind
    // call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOptionCheckStatus = null;
    target.tvOptionNumber = null;
    target.tvOptionContent = null;
  }
}
