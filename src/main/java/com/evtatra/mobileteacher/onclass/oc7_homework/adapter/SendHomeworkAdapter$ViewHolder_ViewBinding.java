/*
 * Wires the six views of a SendHomeworkAdapter.ViewHolder from an inflated row: an image, name and
 * date texts, and three action texts. Each lookup checks both the id and the view type and fails
 * with an exception on a mismatch. unbind clears all six fields once and throws on any later call.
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

public class SendHomeworkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SendHomeworkAdapter.ViewHolder target;

  @UiThread
  public SendHomeworkAdapter$ViewHolder_ViewBinding(SendHomeworkAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivClassGroup = Utils.findRequiredViewAsType(source, R.id.iv_class_group, "field 'ivClassGroup'", ImageView.class);
    target.tvHomeworkName = Utils.findRequiredViewAsType(source, R.id.tv_homework_name, "field 'tvHomeworkName'", TextView.class);
    target.tvCreateHomeworkDate = Utils.findRequiredViewAsType(source, R.id.tv_create_homework_date, "field 'tvCreateHomeworkDate'", TextView.class);
    // These three fields keep their underscore names because the holder declares them that way;
    // each quoted string names the field for the error message.
    target.tv_homework_end = Utils.findRequiredViewAsType(source, R.id.tv_homework_end, "field 'tv_homework_end'", TextView.class);
    target.tv_homework_stop = Utils.findRequiredViewAsType(source, R.id.tv_homework_stop, "field 'tv_homework_stop'", TextView.class);
    target.tv_check = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tv_check'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendHomeworkAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClassGroup = null;
    target.tvHomeworkName = null;
    target.tvCreateHomeworkDate = null;
    target.tv_homework_end = null;
    target.tv_homework_stop = null;
    target.tv_check = null;
  }
}
