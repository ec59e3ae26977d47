/*
 * Connects LeftRecycleViewAdapter's ViewHolder fields to the views of one class row by id, and
 * releases them on unbind. The constructor fills the name, code, background and select-all icon
 * fields, failing if a view is missing or of the wrong type.
 */
package com.evtatra.mobileteacher.workbench.wb5_sendhomework.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class LeftRecycleViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LeftRecycleViewAdapter.ViewHolder target;

  @UiThread
  public LeftRecycleViewAdapter$ViewHolder_ViewBinding(LeftRecycleViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.tvClassCode = Utils.findRequiredViewAsType(source, R.id.tv_class_code, "field 'tvClassCode'", TextView.class);
    target.rlItemBg = Utils.findRequiredViewAsType(source, R.id.rl_item_bg, "field 'rlItemBg'", RelativeLayout.class);
    target.ivClassSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_class_select_all, "field 'ivClassSelectAll'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeftRecycleViewAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, since target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClassName = null;
    target.tvClassCode = null;
    target.rlItemBg = null;
    target.ivClassSelectAll = null;
  }
}
