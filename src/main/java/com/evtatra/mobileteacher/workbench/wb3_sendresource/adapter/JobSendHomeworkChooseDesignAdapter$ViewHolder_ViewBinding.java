/*
 * Fills the four view fields of a teaching-design row holder, including its outer RelativeLayout,
 * from the row's view, and clears them on unbind. Binding happens once in the constructor. unbind
 * may follow only once, because a second call throws.
 */
package com.evtatra.mobileteacher.workbench.wb3_sendresource.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class JobSendHomeworkChooseDesignAdapter$ViewHolder_ViewBinding implements Unbinder {
  private JobSendHomeworkChooseDesignAdapter.ViewHolder target;

  @UiThread
  public JobSendHomeworkChooseDesignAdapter$ViewHolder_ViewBinding(JobSendHomeworkChooseDesignAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the row or resolves to a
    // different view type.
    target.rlChooseTeachPlanUpBg = Utils.findRequiredViewAsType(source, R.id.rl_choose_teach_plan_up_bg, "field 'rlChooseTeachPlanUpBg'", RelativeLayout.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvTeachplanName = Utils.findRequiredViewAsType(source, R.id.tv_teachplan_name, "field 'tvTeachplanName'", TextView.class);
    target.tvDesignInfo = Utils.findRequiredViewAsType(source, R.id.tv_design_info, "field 'tvDesignInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobSendHomeworkChooseDesignAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the bindings as released before the fields are nulled.
    this.target = null;

    target.rlChooseTeachPlanUpBg = null;
    target.ivSelect = null;
    target.tvTeachplanName = null;
    target.tvDesignInfo = null;
  }
}
