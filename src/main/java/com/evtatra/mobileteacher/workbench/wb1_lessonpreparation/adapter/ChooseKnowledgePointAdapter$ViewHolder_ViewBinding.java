/*
 * Puts the three views of a ChooseKnowledgePointAdapter row into the matching ViewHolder fields by
 * resource id, and clears them again on unbind. The constructor must run first, and unbind may be
 * called only once.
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

public class ChooseKnowledgePointAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseKnowledgePointAdapter.ViewHolder target;

  @UiThread
  public ChooseKnowledgePointAdapter$ViewHolder_ViewBinding(
      ChooseKnowledgePointAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view is not of the requested
    // class, so a row layout without any of these ids fails as soon as the holder is bound.
    target.ivKnowledgeType = Utils.findRequiredViewAsType(source, R.id.iv_knowledge_type, "field 'ivKnowledgeType'", ImageView.class);
    target.treenodeLabel = Utils.findRequiredViewAsType(source, R.id.id_treenode_label, "field 'treenodeLabel'", TextView.class);
    target.ivDeleteKnowledgePoint = Utils.findRequiredViewAsType(source, R.id.iv_delete_knowledge_point, "field 'ivDeleteKnowledgePoint'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseKnowledgePointAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run, so a second call throws rather than passing
    // without effect.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivKnowledgeType = null;
    target.treenodeLabel = null;
    target.ivDeleteKnowledgePoint = null;
  }
}
