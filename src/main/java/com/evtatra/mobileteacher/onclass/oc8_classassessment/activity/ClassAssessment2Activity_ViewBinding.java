/*
 * Connects ClassAssessment2Activity's view fields to views found by id under a source view, which
 * defaults to the window's decor view. Every lookup goes through Utils.findRequiredViewAsType, or
 * findRequiredView followed by castView, and these fail when the id is absent or the view has the
 * wrong type, naming the field in the message. The back, search and re-mark views also get a
 * DebouncingOnClickListener forwarding to target.onClick and are kept in fields. unbind may run
 * once; it nulls every field and detaches those listeners.
 */
package com.evtatra.mobileteacher.onclass.oc8_classassessment.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.willy.ratingbar.ScaleRatingBar;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.widget.CircularProgressView;
import com.evtatra.mobileteacher.widget.XCollapsingToolbarLayout;

public class ClassAssessment2Activity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private ClassAssessment2Activity target;

    /**
     * The three clickable views, held only so unbind can clear their click listeners.
     */
    private View view7f09018a;
    private View view7f0901e4;
    private View view7f0905a0;

    /**
     * Binds against the decor view, which contains the whole layout the activity set.
     */
    @UiThread
    public ClassAssessment2Activity_ViewBinding(ClassAssessment2Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassAssessment2Activity_ViewBinding(final ClassAssessment2Activity target, View source) {
        this.target = target;

        View view;
        target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.ctl_test_bar, "field 'mCollapsingToolbarLayout'", XCollapsingToolbarLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.t_test_title, "field 'mToolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        // Clickable views are found as a plain View first and then cast, so the same reference can
        // be stored and given a listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f09018a = view;
        // Repeated rapid clicks are filtered before reaching target.onClick, whose switch picks
        // the action by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlTabBg = Utils.findRequiredViewAsType(source, R.id.rl_tab_bg, "field 'rlTabBg'", RelativeLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.ablTestBar = Utils.findRequiredViewAsType(source, R.id.abl_test_bar, "field 'ablTestBar'", AppBarLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        view7f0901e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
        target.cpvInterPercent = Utils.findRequiredViewAsType(source, R.id.cpv_inter_percent, "field 'cpvInterPercent'", CircularProgressView.class);
        target.cpvResourcePercent = Utils.findRequiredViewAsType(source, R.id.cpv_resource_percent, "field 'cpvResourcePercent'", CircularProgressView.class);
        target.cpvRaisehandPercent = Utils.findRequiredViewAsType(source, R.id.cpv_raisehand_percent, "field 'cpvRaisehandPercent'", CircularProgressView.class);
        target.cpvSignPercent = Utils.findRequiredViewAsType(source, R.id.cpv_sign_percent, "field 'cpvSignPercent'", CircularProgressView.class);
        target.tvInterAvgScore = Utils.findRequiredViewAsType(source, R.id.tv_interAvgScore, "field 'tvInterAvgScore'", TextView.class);
        target.tvResourceAvgScore = Utils.findRequiredViewAsType(source, R.id.tv_resourceAvgScore, "field 'tvResourceAvgScore'", TextView.class);
        target.tvQusetionAvgScore = Utils.findRequiredViewAsType(source, R.id.tv_qusetionAvgScore, "field 'tvQusetionAvgScore'", TextView.class);
        target.tvGiveFabulousCount = Utils.findRequiredViewAsType(source, R.id.tv_giveFabulousCount, "field 'tvGiveFabulousCount'", TextView.class);
        target.srbClassScore = Utils.findRequiredViewAsType(source, R.id.srb_class_score, "field 'srbClassScore'", ScaleRatingBar.class);
        target.tvClassScore = Utils.findRequiredViewAsType(source, R.id.tv_class_score, "field 'tvClassScore'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_tea_give_class_mark, "field 'tvTeaGiveClassMark' and method 'onClick'");
        target.tvTeaGiveClassMark = Utils.castView(view, R.id.tv_tea_give_class_mark, "field 'tvTeaGiveClassMark'", TextView.class);
        view7f0905a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llResourceDetail = Utils.findRequiredViewAsType(source, R.id.ll_resource_detail, "field 'llResourceDetail'", LinearLayout.class);
        target.tvInterPercent = Utils.findRequiredViewAsType(source, R.id.tv_inter_percent, "field 'tvInterPercent'", TextView.class);
        target.tvResourcePercent = Utils.findRequiredViewAsType(source, R.id.tv_resource_percent, "field 'tvResourcePercent'", TextView.class);
        target.tvRaisehandPercent = Utils.findRequiredViewAsType(source, R.id.tv_raisehand_percent, "field 'tvRaisehandPercent'", TextView.class);
        target.tvSignPercent = Utils.findRequiredViewAsType(source, R.id.tv_sign_percent, "field 'tvSignPercent'", TextView.class);
        // viewLine2 is declared as View, so no typed lookup is needed.
        target.viewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassAssessment2Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCollapsingToolbarLayout = null;
        target.mToolbar = null;
        target.tvTitle = null;
        target.tablayout = null;
        target.ivBack = null;
        target.rlTabBg = null;
        target.viewpager = null;
        target.ablTestBar = null;
        target.ivSearch = null;
        target.tvClassName = null;
        target.cpvInterPercent = null;
        target.cpvResourcePercent = null;
        target.cpvRaisehandPercent = null;
        target.cpvSignPercent = null;
        target.tvInterAvgScore = null;
        target.tvResourceAvgScore = null;
        target.tvQusetionAvgScore = null;
        target.tvGiveFabulousCount = null;
        target.srbClassScore = null;
        target.tvClassScore = null;
        target.tvTeaGiveClassMark = null;
        target.llResourceDetail = null;
        target.tvInterPercent = null;
        target.tvResourcePercent = null;
        target.tvRaisehandPercent = null;
        target.tvSignPercent = null;
        target.viewLine2 = null;

        // Removing the listeners stops these views holding the anonymous listeners, which
        // reference the activity.
        view7f09018a.setOnClickListener(null);
        view7f09018a = null;
        view7f0901e4.setOnClickListener(null);
        view7f0901e4 = null;
        view7f0905a0.setOnClickListener(null);
        view7f0905a0 = null;
    }
}
