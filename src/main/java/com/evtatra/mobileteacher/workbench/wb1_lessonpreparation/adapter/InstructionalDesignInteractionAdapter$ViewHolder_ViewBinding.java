/*
 * Fills the five view fields of an InstructionalDesignInteractionAdapter row from the source view
 * by id: the type, name, date, action and status text views. On unbind it drops both the target
 * and those fields, so the holder no longer references the row's views.
 */
package com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class InstructionalDesignInteractionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InstructionalDesignInteractionAdapter.ViewHolder target;

  @UiThread
  public InstructionalDesignInteractionAdapter$ViewHolder_ViewBinding(InstructionalDesignInteractionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Ids are matched exactly as written, including tv_intertion_name. Each lookup throws if its
    // id is missing or is not a TextView, so the layout and the holder must stay in step.
    target.tvInteractionType = Utils.findRequiredViewAsType(source, R.id.tv_interaction_type, "field 'tvInteractionType'", TextView.class);
    target.tvIntertionName = Utils.findRequiredViewAsType(source, R.id.tv_intertion_name, "field 'tvIntertionName'", TextView.class);
    target.tvCreateInteractionDate = Utils.findRequiredViewAsType(source, R.id.tv_create_interaction_date, "field 'tvCreateInteractionDate'", TextView.class);
    target.tvDealWithInteraction = Utils.findRequiredViewAsType(source, R.id.tv_deal_with_interaction, "field 'tvDealWithInteraction'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstructionalDesignInteractionAdapter.ViewHolder target = this.target;
    // A null target means the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInteractionType = null;
    target.tvIntertionName = null;
    target.tvCreateInteractionDate = null;
    target.tvDealWithInteraction = null;
    target.tvStatus = null;
  }
}
