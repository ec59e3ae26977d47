/*
 * Binds the activity's interaction-name TextView from its view tree and releases it again on
 * unbind. The binding holds the activity only between construction and the single allowed unbind
 * call.
 */
package com.evtatra.mobileteacher.home.interaction.activity;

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
    // Binding against the window's decor view lets the lookup search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InteractionTaskDetailActivity_ViewBinding(InteractionTaskDetailActivity target, View source) {
    this.target = target;

    target.tvInteractionName = Utils.findRequiredViewAsType(source, R.id.tv_interaction_name, "field 'tvInteractionName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractionTaskDetailActivity target = this.target;
    // A second unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInteractionName = null;
  }
}
