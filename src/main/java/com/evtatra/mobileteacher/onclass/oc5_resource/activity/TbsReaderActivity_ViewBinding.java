/*
 * Binding object for TbsReaderActivity that binds no views: both other constructors end in the
 * context constructor, which is empty, and unbind does nothing.
 */
package com.evtatra.mobileteacher.onclass.oc5_resource.activity;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

public class TbsReaderActivity_ViewBinding implements Unbinder {
  @UiThread
  public TbsReaderActivity_ViewBinding(TbsReaderActivity target) {
    this(target, target);
  }

  @Deprecated
  @UiThread
  public TbsReaderActivity_ViewBinding(TbsReaderActivity target, View source) {
    // The view variant passes the view's own context.
    this(target, source.getContext());
  }

  @UiThread
  public TbsReaderActivity_ViewBinding(TbsReaderActivity target, Context context) {
  }

  @CallSuper
  @Override
  public void unbind() {
  }
}
