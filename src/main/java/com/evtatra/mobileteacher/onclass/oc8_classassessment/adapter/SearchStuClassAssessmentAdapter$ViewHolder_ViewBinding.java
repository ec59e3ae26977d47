/*
 * Connects the view fields of one SearchStuClassAssessmentAdapter.ViewHolder to the views in its
 * inflated item layout, and later disconnects them. The constructor looks up every field by
 * resource id in the source view and assigns it directly to the holder. unbind sets the same
 * fields back to null. It may be called only once per binding.
 */
package com.evtatra.mobileteacher.onclass.oc8_classassessment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.willy.ratingbar.ScaleRatingBar;
import com.evtatra.mobileteacher.R;

public class SearchStuClassAssessmentAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private SearchStuClassAssessmentAdapter.ViewHolder target;

    @UiThread
    public SearchStuClassAssessmentAdapter$ViewHolder_ViewBinding(SearchStuClassAssessmentAdapter.ViewHolder target, View source) {
        this.target = target;

        // The required lookups throw if the layout lacks the id or the view is not of the
        // requested type, so layout and field types must match.
        target.ivGroupmemberUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_groupmember_user_photo, "field 'ivGroupmemberUserPhoto'", ImageView.class);
        target.stuname = Utils.findRequiredViewAsType(source, R.id.stuname, "field 'stuname'", TextView.class);
        target.stuaccount = Utils.findRequiredViewAsType(source, R.id.stuaccount, "field 'stuaccount'", TextView.class);
        target.rlGroupmemberBg = Utils.findRequiredViewAsType(source, R.id.rl_groupmember_bg, "field 'rlGroupmemberBg'", RelativeLayout.class);
        target. tvInterPercent = Utils.findRequiredViewAsType(source, R.id.tv_inter_percent, "field 'tvInterPercent'", TextView.class);
        target. tvResourcePercent = Utils.findRequiredViewAsType(source, R.id.tv_resource_percent, "field 'tvResourcePercent'", TextView.class);
        target. tvRaisehandPercent = Utils.findRequiredViewAsType(source, R.id.tv_raisehand_percent, "field 'tvRaisehandPercent'", TextView.class);
        target. tvSignPercent = Utils.findRequiredViewAsType(source, R.id.tv_sign_percent, "field 'tvSignPercent'", TextView.class);

        target. tvInterAvgScore = Utils.findRequiredViewAsType(source, R.id.tv_interAvgScore, "field 'tvInterAvgScore'", TextView.class);
        target. tvResourceAvgScore = Utils.findRequiredViewAsType(source, R.id.tv_resourceAvgScore, "field 'tvResourceAvgScore'", TextView.class);
        target. tvQusetionAvgScore = Utils.findRequiredViewAsType(source, R.id.tv_qusetionAvgScore, "field 'tvQusetionAvgScore'", TextView.class);
        target. tvGiveFabulousCount = Utils.findRequiredViewAsType(source, R.id.tv_giveFabulousCount, "field 'tvGiveFabulousCount'", TextView.class);
        // viewLine2 is looked up as a plain View, so any view type with that id is accepted.
        target. viewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
        target. srbStuScore = Utils.findRequiredViewAsType(source, R.id.srb_stu_score, "field 'srbStuScore'", ScaleRatingBar.class);
        target. tvClassScore = Utils.findRequiredViewAsType(source, R.id.tv_class_score, "field 'tvClassScore'", TextView.class);
        target. tvStuGiveMark = Utils.findRequiredViewAsType(source, R.id.tv_stu_give_mark, "field 'tvStuGiveMark'", TextView.class);


        // rl must be a LinearLayout in the item layout, or the cast check fails.
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", LinearLayout.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        SearchStuClassAssessmentAdapter.ViewHolder target = this.target;
        // A second unbind fails fast instead of silently nulling fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before its fields, so the binding holds no reference to the holder
        // afterwards.
        this.target = null;

        // Every field assigned in the constructor is nulled here, so the views can be collected
        // once the holder is released.
        target.ivGroupmemberUserPhoto = null;
        target.stuname = null;
        target.stuaccount = null;
        target.rlGroupmemberBg = null;
        target. tvInterPercent = null;
        target. tvResourcePercent = null;
        target. tvRaisehandPercent = null;
        target. tvSignPercent = null;
        target. tvInterAvgScore = null;
        target. tvResourceAvgScore = null;
        target. tvQusetionAvgScore = null;
        target. tvGiveFabulousCount = null;
        target. viewLine2 = null;
        target. srbStuScore = null;
        target. tvClassScore = null;
        target.    tvStuGiveMark = null;

        target.rl = null;
    }
}
