/*
 * Looks up the three text views of a homework-library row by id and stores them in the matching
 * HomeWorkLibraryAdapter.ViewHolder fields. On unbind it nulls those fields and its own target
 * reference, so the holder no longer points at the row's views.
 */
package com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class HomeWorkLibraryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeWorkLibraryAdapter.ViewHolder target;

  @UiThread
  public HomeWorkLibraryAdapter$ViewHolder_ViewBinding(HomeWorkLibraryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or is not a TextView, so the row layout
    // must contain all three ids.
    target.tvHomeworkName = Utils.findRequiredViewAsType(source, R.id.tv_homework_name, "field 'tvHomeworkName'", TextView.class);
    target.tvCreateHomeworkDate = Utils.findRequiredViewAsType(source, R.id.tv_create_homework_date, "field 'tvCreateHomeworkDate'", TextView.class);
    target.tvInsertHomework = Utils.findRequiredViewAsType(source, R.id.tv_insert_homework, "field 'tvInsertHomework'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWorkLibraryAdapter.ViewHolder target = this.target;
    // target is nulled on the first call, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHomeworkName = null;
    target.tvCreateHomeworkDate = null;
    target.tvInsertHomework = null;
  }
}
