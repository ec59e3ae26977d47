/*
 * Binds and releases the view fields of ChooseMemberAndSendAdapter.ViewHolder for ButterKnife: the
 * selection icon, the org name, the student count and the nested MyGridView. The constructor finds
 * each view by id in the row view. unbind nulls target first, so a second call throws, and then
 * clears the four fields.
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
import com.evtatra.mobileteacher.widget.MyGridView;

public class ChooseMemberAndSendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseMemberAndSendAdapter.ViewHolder target;

  @UiThread
  public ChooseMemberAndSendAdapter$ViewHolder_ViewBinding(
      ChooseMemberAndSendAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivClassSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_class_select_all, "field 'ivClassSelectAll'", ImageView.class);
    target.orgName = Utils.findRequiredViewAsType(source, R.id.orgName, "field 'orgName'", TextView.class);
    target.studentCount = Utils.findRequiredViewAsType(source, R.id.studentCount, "field 'studentCount'", TextView.class);
    // The grid is requested as MyGridView, so the layout must declare that class at this id or the
    // lookup throws.
    target.gvChooseStu = Utils.findRequiredViewAsType(source, R.id.gv_choose_stu, "field 'gvChooseStu'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseMemberAndSendAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClassSelectAll = null;
    target.orgName = null;
    target.studentCount = null;
    target.gvChooseStu = null;
  }
}
