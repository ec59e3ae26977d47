/*
 * Connects the four view fields of ChooseCenterListDialog to views found by id in the inflated
 * layout, and clears them again on unbind.
 */
package com.evtatra.mobileteacher.onclass.oc2_signsystem.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class ChooseCenterListDialog_ViewBinding implements Unbinder {
  private ChooseCenterListDialog target;

  /**
   * Each lookup finds the view by id and casts it to the field's type, using the quoted field name
   * in the error when the view is missing or has the wrong type.
   */
  @UiThread
  public ChooseCenterListDialog_ViewBinding(ChooseCenterListDialog target, View source) {
    this.target = target;

    target.selectHeaderTv = Utils.findRequiredViewAsType(source, R.id.select_header_tv, "field 'selectHeaderTv'", TextView.class);
    target.selectRecyView = Utils.findRequiredViewAsType(source, R.id.select_recy_view, "field 'selectRecyView'", RecyclerView.class);
    target.selectFooterTv = Utils.findRequiredViewAsType(source, R.id.select_footer_tv, "field 'selectFooterTv'", TextView.class);
    target.dataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'dataLayout'", LinearLayout.class);
  }

  /**
   * Works only once: target is nulled first, so a second call throws IllegalStateException, and
   * the dialog's view fields are reset to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChooseCenterListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectHeaderTv = null;
    target.selectRecyView = null;
    target.selectFooterTv = null;
    target.dataLayout = null;
  }
}
