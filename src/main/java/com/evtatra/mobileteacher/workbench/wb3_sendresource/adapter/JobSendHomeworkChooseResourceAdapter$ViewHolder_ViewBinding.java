/*
 * Fills the four view fields of a resource row holder (selection marker, type icon, name and
 * creation time) from the row's view, and nulls them on unbind. The constructor binds once. unbind
 * throws if it is called after the bindings are already cleared.
 */
package com.evtatra.mobileteacher.workbench.wb3_sendresource.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class JobSendHomeworkChooseResourceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private JobSendHomeworkChooseResourceAdapter.ViewHolder target;

  @UiThread
  public JobSendHomeworkChooseResourceAdapter$ViewHolder_ViewBinding(JobSendHomeworkChooseResourceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw with the quoted field
    // description.
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'iv_type'", ImageView.class);
    target.tvHomeworkName = Utils.findRequiredViewAsType(source, R.id.tv_homework_name, "field 'tvHomeworkName'", TextView.class);
    target.tvCreateHomeworkDate = Utils.findRequiredViewAsType(source, R.id.tv_create_homework_date, "field 'tvCreateHomeworkDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local lets the null check and the clearing work on the same reference.
    JobSendHomeworkChooseResourceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect = null;
    target.iv_type = null;
    target.tvHomeworkName = null;
    target.tvCreateHomeworkDate = null;
  }
}
