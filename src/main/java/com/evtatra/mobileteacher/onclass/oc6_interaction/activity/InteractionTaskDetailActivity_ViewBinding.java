/*
 * Binds InteractionTaskDetailActivity's interaction-name text view from the window's decor view or
 * a given root, and clears it again in unbind, which may run only once.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class InteractionTaskDetailActivity_ViewBinding implements Unbinder {
  private InteractionTaskDetailActivity target;

  @UiThread
  public InteractionTaskDetailActivity_ViewBinding(InteractionTaskDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InteractionTaskDetailActivity_ViewBinding(InteractionTaskDetailActivity target,
      View source) {
    this.target = target;

    target.tvInteractionName = Utils.findRequiredViewAsType(source, R.id.tv_interaction_name, "field 'tvInteractionName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractionTaskDetailActivity target = this.target;
    // Fails on a second call because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInteractionName = null;
  }
}
