/*
 * Binds the view fields of the right-hand class list's row holder to the widgets with matching ids
 * in the inflated row. The constructor fills the fields, and `unbind` later clears them. `unbind`
 * may run only once per binding.
 */
package com.evtatra.mobileteacher.workbench.wb5_sendhomework.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.widget.MyGridView;

public class RightRecycleViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RightRecycleViewAdapter.ViewHolder target;

  @UiThread
  public RightRecycleViewAdapter$ViewHolder_ViewBinding(RightRecycleViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type. The
    // quoted field name is there to name the field in that error.
    target.ivClassSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_class_select_all, "field 'ivClassSelectAll'", ImageView.class);
    target.orgName = Utils.findRequiredViewAsType(source, R.id.orgName, "field 'orgName'", TextView.class);
    target.studentCount = Utils.findRequiredViewAsType(source, R.id.studentCount, "field 'studentCount'", TextView.class);
    target.gvChooseStu = Utils.findRequiredViewAsType(source, R.id.gv_choose_stu, "field 'gvChooseStu'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RightRecycleViewAdapter.ViewHolder target = this.target;
    // A second `unbind` call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are nulled, so any later call reaches the
    // check above.
    this.target = null;

    target.ivClassSelectAll = null;
    target.orgName = null;
    target.studentCount = null;
    target.gvChooseStu = null;
  }
}
