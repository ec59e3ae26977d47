/*
 * Binds the photo view holder's image field to its item layout and clears it again. The
 * constructor finds the required ImageView in the given item view and casts it. unbind nulls that
 * field, and it may run only once per binding.
 */
package com.evtatra.mobileteacher.workbench.wb7_leavemanagment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class AskForLeaveDetailsPhotosAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AskForLeaveDetailsPhotosAdapter.ViewHolder target;

  @UiThread
  public AskForLeaveDetailsPhotosAdapter$ViewHolder_ViewBinding(
      AskForLeaveDetailsPhotosAdapter.ViewHolder target, View source) {
    this.target = target;

    target.feedbackgridviewIV = Utils.findRequiredViewAsType(source, R.id.feedbackgridviewIV, "field 'feedbackgridviewIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskForLeaveDetailsPhotosAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackgridviewIV = null;
  }
}
