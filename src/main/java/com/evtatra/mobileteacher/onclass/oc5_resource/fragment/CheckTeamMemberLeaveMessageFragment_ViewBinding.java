/*
 * ButterKnife binder that finds the fragment's expandable text view in the inflated view, stores
 * it in the fragment's field, and clears that field again on unbind.
 */
package com.evtatra.mobileteacher.onclass.oc5_resource.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.evtatra.mobileteacher.R;

public class CheckTeamMemberLeaveMessageFragment_ViewBinding implements Unbinder {
  private CheckTeamMemberLeaveMessageFragment target;

  @UiThread
  public CheckTeamMemberLeaveMessageFragment_ViewBinding(CheckTeamMemberLeaveMessageFragment target,
      View source) {
    this.target = target;

    // Throws if the layout has no such view or it is not an ExpandableTextView; the string names
    // the field in that error.
    target.etv = Utils.findRequiredViewAsType(source, R.id.etv, "field 'etv'", ExpandableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckTeamMemberLeaveMessageFragment target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etv = null;
  }
}
