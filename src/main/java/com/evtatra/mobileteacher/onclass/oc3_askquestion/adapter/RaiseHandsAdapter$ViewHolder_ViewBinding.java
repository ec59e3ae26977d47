/*
 * Connects RaiseHandsAdapter.ViewHolder to its row layout. The constructor finds six views in
 * source by id, type-checks them and writes them into the holder's fields, throwing if any
 * required view is missing or is of another class. unbind releases them once; calling it again
 * throws IllegalStateException.
 */
package com.evtatra.mobileteacher.onclass.oc3_askquestion.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class RaiseHandsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbound; that null marks a repeated unbind.
   */
  private RaiseHandsAdapter.ViewHolder target;

  @UiThread
  public RaiseHandsAdapter$ViewHolder_ViewBinding(RaiseHandsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivClassSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_class_select_all, "field 'ivClassSelectAll'", ImageView.class);
    target.ivGroupmemberUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_groupmember_user_photo, "field 'ivGroupmemberUserPhoto'", ImageView.class);
    target.stuname = Utils.findRequiredViewAsType(source, R.id.stuname, "field 'stuname'", TextView.class);
    target.tvStuCode = Utils.findRequiredViewAsType(source, R.id.tv_stu_code, "field 'tvStuCode'", TextView.class);
    target.tvAnswerCount = Utils.findRequiredViewAsType(source, R.id.tv_answer_count, "field 'tvAnswerCount'", TextView.class);
    target.tvStarCount = Utils.findRequiredViewAsType(source, R.id.tv_star_count, "field 'tvStarCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RaiseHandsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the row's views be collected while the holder itself survives.
    target.ivClassSelectAll = null;
    target.ivGroupmemberUserPhoto = null;
    target.stuname = null;
    target.tvStuCode = null;
    target.tvAnswerCount = null;
    target.tvStarCount = null;
  }
}
