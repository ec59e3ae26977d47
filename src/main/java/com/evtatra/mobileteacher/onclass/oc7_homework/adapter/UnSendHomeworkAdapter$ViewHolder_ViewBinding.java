/*
 * Wires the name, date and send text views of an UnSendHomeworkAdapter.ViewHolder from an inflated
 * row. Each view is checked by id and type, with an exception on a mismatch. unbind nulls the
 * three fields.
 */
package com.evtatra.mobileteacher.onclass.oc7_homework.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class UnSendHomeworkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UnSendHomeworkAdapter.ViewHolder target;

  @UiThread
  public UnSendHomeworkAdapter$ViewHolder_ViewBinding(UnSendHomeworkAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvHomeworkName = Utils.findRequiredViewAsType(source, R.id.tv_homework_name, "field 'tvHomeworkName'", TextView.class);
    target.tvCreateHomeworkDate = Utils.findRequiredViewAsType(source, R.id.tv_create_homework_date, "field 'tvCreateHomeworkDate'", TextView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnSendHomeworkAdapter.ViewHolder target = this.target;
    // Once target is cleared, a further unbind throws instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHomeworkName = null;
    target.tvCreateHomeworkDate = null;
    target.tvSend = null;
  }
}
