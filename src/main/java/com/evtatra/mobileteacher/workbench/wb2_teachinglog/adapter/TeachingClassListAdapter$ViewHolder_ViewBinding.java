/*
 * Binds the two TextView fields of TeachingClassListAdapter.ViewHolder to their views in an item
 * layout, and releases them in unbind. The constructor fills tvClassName and tvClassList by id
 * from source and fails with an exception if either is missing. unbind nulls both fields and
 * throws IllegalStateException if called again.
 */
package com.evtatra.mobileteacher.workbench.wb2_teachinglog.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class TeachingClassListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeachingClassListAdapter.ViewHolder target;

  @UiThread
  public TeachingClassListAdapter$ViewHolder_ViewBinding(TeachingClassListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.tvClassList = Utils.findRequiredViewAsType(source, R.id.tv_class_list, "field 'tvClassList'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachingClassListAdapter.ViewHolder target = this.target;
    // Because target is cleared first, a second call fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClassName = null;
    target.tvClassList = null;
  }
}
