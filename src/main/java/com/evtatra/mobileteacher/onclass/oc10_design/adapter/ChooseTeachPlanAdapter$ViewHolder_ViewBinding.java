/*
 * Binds one choose-teach-plan row by looking up its four views in the row's root and storing them
 * in the holder's fields, with no click handling. unbind nulls those fields and throws
 * IllegalStateException if it is called a second time.
 */
package com.evtatra.mobileteacher.onclass.oc10_design.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class ChooseTeachPlanAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ChooseTeachPlanAdapter.ViewHolder target;

    @UiThread
    public ChooseTeachPlanAdapter$ViewHolder_ViewBinding(ChooseTeachPlanAdapter.ViewHolder target, View source) {
        this.target = target;

        target.rlChooseTeachPlanUpBg = Utils.findRequiredViewAsType(source, R.id.rl_choose_teach_plan_up_bg, "field 'rlChooseTeachPlanUpBg'", RelativeLayout.class);
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
        target.tvTeachplanName = Utils.findRequiredViewAsType(source, R.id.tv_teachplan_name, "field 'tvTeachplanName'", TextView.class);
        target.tvDesignInfo = Utils.findRequiredViewAsType(source, R.id.tv_design_info, "field 'tvDesignInfo'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ChooseTeachPlanAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first so a repeated unbind hits the guard above.
        this.target = null;

        target.rlChooseTeachPlanUpBg = null;
        target.ivSelect = null;
        target.tvTeachplanName = null;
        target.tvDesignInfo = null;
    }
}
