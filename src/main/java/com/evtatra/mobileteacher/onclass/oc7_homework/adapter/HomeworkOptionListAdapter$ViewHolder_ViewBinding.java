/*
 * Wires the three option-row views of a HomeworkOptionListAdapter.ViewHolder from an inflated item
 * view and later clears them. The constructor looks up each view by id and type, and fails with an
 * exception if a view is missing or has another type. unbind releases the holder and its views,
 * and it may run only once.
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

public class HomeworkOptionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeworkOptionListAdapter.ViewHolder target;

  @UiThread
  public HomeworkOptionListAdapter$ViewHolder_ViewBinding(HomeworkOptionListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivOptionCheckStatus = Utils.findRequiredViewAsType(source, R.id.iv_option_check_status, "field 'ivOptionCheckStatus'", ImageView.class);
    target.tvOptionNumber = Utils.findRequiredViewAsType(source, R.id.tv_option_number, "field 'tvOptionNumber'", TextView.class);
    target.tvOptionContent = Utils.findRequiredViewAsType(source, R.id.tv_option_content, "field 'tvOptionContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkOptionListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the clearing below happens only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOptionCheckStatus = null;
    target.tvOptionNumber = null;
    target.tvOptionContent = null;
  }
}
