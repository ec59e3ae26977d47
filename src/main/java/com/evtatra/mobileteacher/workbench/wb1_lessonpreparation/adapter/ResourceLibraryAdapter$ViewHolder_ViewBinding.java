/*
 * Connects the row views of a resource library list holder to its fields: the constructor looks
 * each view up in the inflated row and stores it in the holder, and unbind clears those fields so
 * the holder stops referencing the views. ButterKnife's bind step finds this class by the holder's
 * name.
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

public class ResourceLibraryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ResourceLibraryAdapter.ViewHolder target;

  @UiThread
  public ResourceLibraryAdapter$ViewHolder_ViewBinding(ResourceLibraryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the row lacks that id or the view found is
    // not of the stated type.
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvResourceName = Utils.findRequiredViewAsType(source, R.id.tv_resource_name, "field 'tvResourceName'", TextView.class);
    target.tvCreateResourceDate = Utils.findRequiredViewAsType(source, R.id.tv_create_resource_date, "field 'tvCreateResourceDate'", TextView.class);
    target.tvInsertResource = Utils.findRequiredViewAsType(source, R.id.tv_insert_resource, "field 'tvInsertResource'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceLibraryAdapter.ViewHolder target = this.target;
    // A second unbind call fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect = null;
    target.tvResourceName = null;
    target.tvCreateResourceDate = null;
    target.tvInsertResource = null;
  }
}
