/*
 * Connects a ViewHolder of the classroom-assessment list to the views of one inflated row, and
 * later detaches them. The constructor looks up sixteen views under the row's root view and stores
 * each one in the matching holder field. unbind clears those same fields and the stored target.
 * The constructor must run before the holder reads any of its view fields, and unbind may run only
 * once per instance.
 */
package com.evtatra.mobileteacher.workbench.wb2_teachinglog.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.widget.CircularProgressView;

public class WhriteLogClassAssessmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set in the constructor and set to null by unbind, which uses
   * that null to detect a second call.
   */
  private WhriteLogClassAssessmentAdapter.ViewHolder target;

  @UiThread
  public WhriteLogClassAssessmentAdapter$ViewHolder_ViewBinding(WhriteLogClassAssessmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the result to the given class. If the view
    // is absent or of another type, it raises an exception quoting the field description. So a
    // layout missing any of these ids fails here, at bind time, rather than later when data is
    // written into the row.
    target.tvCheckWorkAttendanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_check_work_attendance_title, "field 'tvCheckWorkAttendanceTitle'", TextView.class);
    target.tvDetailText = Utils.findRequiredViewAsType(source, R.id.tv_detail_text, "field 'tvDetailText'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvInterPercent = Utils.findRequiredViewAsType(source, R.id.tv_inter_percent, "field 'tvInterPercent'", TextView.class);
    target.cpvInterPercent = Utils.findRequiredViewAsType(source, R.id.cpv_inter_percent, "field 'cpvInterPercent'", CircularProgressView.class);
    target.tvResourcePercent = Utils.findRequiredViewAsType(source, R.id.tv_resource_percent, "field 'tvResourcePercent'", TextView.class);
    target.cpvResourcePercent = Utils.findRequiredViewAsType(source, R.id.cpv_resource_percent, "field 'cpvResourcePercent'", CircularProgressView.class);
    target.tvRaisehandPercent = Utils.findRequiredViewAsType(source, R.id.tv_raisehand_percent, "field 'tvRaisehandPercent'", TextView.class);
    target.cpvRaisehandPercent = Utils.findRequiredViewAsType(source, R.id.cpv_raisehand_percent, "field 'cpvRaisehandPercent'", CircularProgressView.class);
    target.tvSignPercent = Utils.findRequiredViewAsType(source, R.id.tv_sign_percent, "field 'tvSignPercent'", TextView.class);
    target.cpvSignPercent = Utils.findRequiredViewAsType(source, R.id.cpv_sign_percent, "field 'cpvSignPercent'", CircularProgressView.class);
    target.tvInterAvgScore = Utils.findRequiredViewAsType(source, R.id.tv_interAvgScore, "field 'tvInterAvgScore'", TextView.class);
    target.tvResourceAvgScore = Utils.findRequiredViewAsType(source, R.id.tv_resourceAvgScore, "field 'tvResourceAvgScore'", TextView.class);
    target.tvQusetionAvgScore = Utils.findRequiredViewAsType(source, R.id.tv_qusetionAvgScore, "field 'tvQusetionAvgScore'", TextView.class);
    target.tvGiveFabulousCount = Utils.findRequiredViewAsType(source, R.id.tv_giveFabulousCount, "field 'tvGiveFabulousCount'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhriteLogClassAssessmentAdapter.ViewHolder target = this.target;
    // A second unbind throws rather than silently doing nothing, because the first call already
    // set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view reference means the holder no longer keeps the row's views reachable,
    // even if the holder object itself stays alive.
    target.tvCheckWorkAttendanceTitle = null;
    target.tvDetailText = null;
    target.ivRight = null;
    target.tvInterPercent = null;
    target.cpvInterPercent = null;
    target.tvResourcePercent = null;
    target.cpvResourcePercent = null;
    target.tvRaisehandPercent = null;
    target.cpvRaisehandPercent = null;
    target.tvSignPercent = null;
    target.cpvSignPercent = null;
    target.tvInterAvgScore = null;
    target.tvResourceAvgScore = null;
    target.tvQusetionAvgScore = null;
    target.tvGiveFabulousCount = null;
    target.tvScore = null;
  }
}
