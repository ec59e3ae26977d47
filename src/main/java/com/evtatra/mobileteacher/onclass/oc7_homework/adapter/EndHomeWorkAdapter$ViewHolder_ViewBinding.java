/*
 * Connects the EndHomeWorkAdapter holder's six views to ids in its row view: an image, two text
 * views, a plain divider view and two more text views. Each lookup throws if its id is missing, so
 * the row layout must contain all six. Unbind may run once; it nulls the target before clearing
 * every view field, so the holder no longer keeps the row's views.
 */
package com.evtatra.mobileteacher.onclass.oc7_homework.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class EndHomeWorkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EndHomeWorkAdapter.ViewHolder target;

  @UiThread
  public EndHomeWorkAdapter$ViewHolder_ViewBinding(EndHomeWorkAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvHomeworkName = Utils.findRequiredViewAsType(source, R.id.tv_homework_name, "field 'tvHomeworkName'", TextView.class);
    target.tvCreateHomeworkDate = Utils.findRequiredViewAsType(source, R.id.tv_create_homework_date, "field 'tvCreateHomeworkDate'", TextView.class);
    // viewLine2 is found without a type check because its field is a plain View.
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
    target.tvHomeworkStop = Utils.findRequiredViewAsType(source, R.id.tv_homework_stop, "field 'tvHomeworkStop'", TextView.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EndHomeWorkAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect = null;
    target.tvHomeworkName = null;
    target.tvCreateHomeworkDate = null;
    target.viewLine2 = null;
    target.tvHomeworkStop = null;
    target.tvCheck = null;
  }
}
