/*
 * Looks up the four views of a ChooseGroupMemberNewAdapter.ViewHolder by id when constructed and
 * stores them in its fields, and unbind clears those fields again. findRequiredViewAsType throws
 * an IllegalStateException naming the field if an id is missing from the row layout or holds
 * another view type.
 */
package com.evtatra.mobileteacher.onclass.oc4_grouping.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.widget.MyGridView;

public class ChooseGroupMemberNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseGroupMemberNewAdapter.ViewHolder target;

  @UiThread
  public ChooseGroupMemberNewAdapter$ViewHolder_ViewBinding(
      ChooseGroupMemberNewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.gvChooseStu = Utils.findRequiredViewAsType(source, R.id.gv_choose_stu, "field 'gvChooseStu'", MyGridView.class);
    target.orgName = Utils.findRequiredViewAsType(source, R.id.orgName, "field 'orgName'", TextView.class);
    target.studentCount = Utils.findRequiredViewAsType(source, R.id.studentCount, "field 'studentCount'", TextView.class);
    target.ivClassSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_class_select_all, "field 'ivClassSelectAll'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseGroupMemberNewAdapter.ViewHolder target = this.target;
    // unbind can run only once: a second call fails here because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvChooseStu = null;
    target.orgName = null;
    target.studentCount = null;
    target.ivClassSelectAll = null;
  }
}
