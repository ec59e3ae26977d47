/*
 * Fills SignDetailActivity's view fields with the views found by id under a source view, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as the
 * source, so the activity's layout must already be set when binding happens. After unbind the
 * activity holds no references to these views.
 */
package com.evtatra.mobileteacher.onclass.oc2_signsystem.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class SignDetailActivity_ViewBinding implements Unbinder {

  private SignDetailActivity target;

  @UiThread
  public SignDetailActivity_ViewBinding(SignDetailActivity target) {
    // Binding from the decor view finds any view in the activity's whole content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignDetailActivity_ViewBinding(SignDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has a
    // different type, so a layout change that drops one of these ids fails here at bind time.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.maxSignCount = Utils.findRequiredViewAsType(source, R.id.maxSignCount, "field 'maxSignCount'", TextView.class);
    target.signedCount = Utils.findRequiredViewAsType(source, R.id.signedCount, "field 'signedCount'", TextView.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.courseName, "field 'courseName'", TextView.class);
    target.courseCode = Utils.findRequiredViewAsType(source, R.id.courseCode, "field 'courseCode'", TextView.class);
    target.classesName = Utils.findRequiredViewAsType(source, R.id.classesName, "field 'classesName'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.districtName = Utils.findRequiredViewAsType(source, R.id.districtName, "field 'districtName'", TextView.class);
    target.classtime = Utils.findRequiredViewAsType(source, R.id.classtime, "field 'classtime'", TextView.class);
    target.llNoDataBg = Utils.findRequiredViewAsType(source, R.id.ll_no_data_bg, "field 'llNoDataBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignDetailActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.maxSignCount = null;
    target.signedCount = null;
    target.courseName = null;
    target.courseCode = null;
    target.classesName = null;
    target.count = null;
    target.districtName = null;
    target.classtime = null;
    target.llNoDataBg = null;
  }
}
