/*
 * Wires the name, creation-date and send views of an OnClassHomeWorkLibraryAdapter.ViewHolder from
 * an inflated row. It fails with an exception when an id is missing or the view has another type.
 * unbind nulls the holder's view fields so the row views can be released.
 */
package com.evtatra.mobileteacher.onclass.oc7_homework.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class OnClassHomeWorkLibraryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OnClassHomeWorkLibraryAdapter.ViewHolder target;

  @UiThread
  public OnClassHomeWorkLibraryAdapter$ViewHolder_ViewBinding(
      OnClassHomeWorkLibraryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvHomeworkName = Utils.findRequiredViewAsType(source, R.id.tv_homework_name, "field 'tvHomeworkName'", TextView.class);
    target.tvCreateHomeworkDate = Utils.findRequiredViewAsType(source, R.id.tv_create_homework_date, "field 'tvCreateHomeworkDate'", TextView.class);
    target.tvSendHomework = Utils.findRequiredViewAsType(source, R.id.tv_send_homework, "field 'tvSendHomework'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnClassHomeWorkLibraryAdapter.ViewHolder target = this.target;
    // Guards against a second unbind: the target reference is dropped on the first call, so a
    // repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHomeworkName = null;
    target.tvCreateHomeworkDate = null;
    target.tvSendHomework = null;
  }
}
