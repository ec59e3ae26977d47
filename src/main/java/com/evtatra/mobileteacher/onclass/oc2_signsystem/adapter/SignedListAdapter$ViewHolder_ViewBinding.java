/*
 * Connects the six widget fields of SignedListAdapter.ViewHolder to views in a signed-student row
 * and clears them again. The constructor resolves each id in the source view and stores it in the
 * holder. unbind drops its own reference and then nulls the same six fields, and it throws if
 * called once the reference is gone.
 */
package com.evtatra.mobileteacher.onclass.oc2_signsystem.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SignedListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SignedListAdapter.ViewHolder target;

  @UiThread
  public SignedListAdapter$ViewHolder_ViewBinding(SignedListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // userPhoto is cast to CircleImageView, so the row layout must use that widget for this id or
    // the lookup fails.
    target.userPhoto = Utils.findRequiredViewAsType(source, R.id.userPhoto, "field 'userPhoto'", CircleImageView.class);
    target.className = Utils.findRequiredViewAsType(source, R.id.className, "field 'className'", TextView.class);
    target.userId = Utils.findRequiredViewAsType(source, R.id.userId, "field 'userId'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.rlModify = Utils.findRequiredViewAsType(source, R.id.rl_modify, "field 'rlModify'", RelativeLayout.class);
    target.rlStudentInfo = Utils.findRequiredViewAsType(source, R.id.rl_student_info, "field 'rlStudentInfo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignedListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userPhoto = null;
    target.className = null;
    target.userId = null;
    target.userName = null;
    target.rlModify = null;
    target.rlStudentInfo = null;
  }
}
