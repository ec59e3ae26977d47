/*
 * Looks up five views in the given root view by resource id and assigns them to fields of
 * TestFragmentA, then clears those fields again in unbind. Binding happens once in the
 * constructor, and unbind may run only once after it.
 */
package com.evtatra.mobileteacher.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.widget.XCollapsingToolbarLayout;

public final class TestFragmentA_ViewBinding implements Unbinder {
  private TestFragmentA target;

  @UiThread
  public TestFragmentA_ViewBinding(TestFragmentA target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has the
    // wrong class, so every field is non-null once the constructor returns.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.abl_test_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.ctl_test_bar, "field 'mCollapsingToolbarLayout'", XCollapsingToolbarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.t_test_title, "field 'mToolbar'", Toolbar.class);
    target.mAddressView = Utils.findRequiredViewAsType(source, R.id.tv_test_address, "field 'mAddressView'", TextView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.tv_test_search, "field 'mSearchView'", TextView.class);
  }

  @Override
  public void unbind() {
    TestFragmentA target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so a second unbind call fails at the
    // check above instead of touching the fragment again.
    this.target = null;

    target.mAppBarLayout = null;
    target.mCollapsingToolbarLayout = null;
    target.mToolbar = null;
    target.mAddressView = null;
    target.mSearchView = null;
  }
}
