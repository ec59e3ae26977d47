/*
 * Connects an InstructionalDesignResourceAdapter row to its ViewHolder. The constructor finds the
 * select icon and four text views by id and assigns them. unbind clears the target and every one
 * of those fields, and throws if called a second time.
 */
package com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class InstructionalDesignResourceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InstructionalDesignResourceAdapter.ViewHolder target;

  @UiThread
  public InstructionalDesignResourceAdapter$ViewHolder_ViewBinding(InstructionalDesignResourceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view is not of the given class,
    // so the row layout must contain all five ids with these view types.
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvResourceName = Utils.findRequiredViewAsType(source, R.id.tv_resource_name, "field 'tvResourceName'", TextView.class);
    target.tvCreateResourceDate = Utils.findRequiredViewAsType(source, R.id.tv_create_resource_date, "field 'tvCreateResourceDate'", TextView.class);
    target.tvDealWithResource = Utils.findRequiredViewAsType(source, R.id.tv_deal_with_resource, "field 'tvDealWithResource'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstructionalDesignResourceAdapter.ViewHolder target = this.target;
    // Checking before nulling makes a repeated unbind fail loudly rather than nulling fields on a
    // holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect = null;
    target.tvResourceName = null;
    target.tvCreateResourceDate = null;
    target.tvDealWithResource = null;
    target.tvStatus = null;
  }
}
