/*
 * Binds the select-all icon, organisation name, student count and student grid of a
 * ChooseMemberAndSendAdapter row to its ViewHolder by id, and unbind releases all four.
 */
package com.evtatra.mobileteacher.onclass.oc5_resource.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.widget.MyGridView;

public class ChooseMemberAndSendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseMemberAndSendAdapter.ViewHolder target;

  @UiThread
  public ChooseMemberAndSendAdapter$ViewHolder_ViewBinding(ChooseMemberAndSendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivClassSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_class_select_all, "field 'ivClassSelectAll'", ImageView.class);
    target.orgName = Utils.findRequiredViewAsType(source, R.id.orgName, "field 'orgName'", TextView.class);
    target.studentCount = Utils.findRequiredViewAsType(source, R.id.studentCount, "field 'studentCount'", TextView.class);
    // The grid must be a MyGridView, so a row whose gv_choose_stu view is of some other class
    // fails here with an exception naming gvChooseStu.
    target.gvChooseStu = Utils.findRequiredViewAsType(source, R.id.gv_choose_stu, "field 'gvChooseStu'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseMemberAndSendAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind hits the check above and throws.
    this.target = null;

    target.ivClassSelectAll = null;
    target.orgName = null;
    target.studentCount = null;
    target.gvChooseStu = null;
  }
}
