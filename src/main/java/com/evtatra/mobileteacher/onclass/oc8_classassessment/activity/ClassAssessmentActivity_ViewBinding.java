/*
 * Binds ClassAssessmentActivity's annotated view fields and its onClick handler to views found
 * under a root view, and undoes this in unbind. The constructor looks up each id and casts it to
 * the field's type, throwing with the quoted field description if a view is missing or has the
 * wrong type. Three clickable views get debounced listeners that forward to target.onClick, and
 * they are kept in fields so unbind can detach them. unbind nulls every bound view field; the
 * activity therefore checks cpvInterPercent before updating after a late network reply.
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

public class ClassAssessmentActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind; null here marks bindings that have already
     * been cleared.
     */
    private ClassAssessmentActivity target;

    /**
     * The three clickable views are held here only so that unbind can remove their listeners.
     */
    private View viewSOURCE;
    private View viewSOURCE2;
    private View viewSOURCE3;

    /**
     * Uses the window's decor view as the root, so ids are searched through the whole activity
     * layout.
     */
    @UiThread
    public ClassAssessmentActivity_ViewBinding(ClassAssessmentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassAssessmentActivity_ViewBinding(final ClassAssessmentActivity target, View source) {
        this.target = target;

        View view;
        // Fails with an exception naming the field when the id is missing or the view has another
        // type, so layout and field types must stay in step.
        target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.ctl_test_bar, "field 'mCollapsingToolbarLayout'", XCollapsingToolbarLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.t_test_title, "field 'mToolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        // Clickable views are found once as a plain View and then cast, so the field and the
        // listener share the same instance.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewSOURCE = view;
        // The debouncing listener filters rapid repeat clicks before forwarding to target.onClick,
        // which chooses the action by view id.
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
        viewSOURCE2 = view;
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
        // Same pattern as the back and search views; its click opens the re-mark confirmation
        // dialog in the activity.
        view = Utils.findRequiredView(source, R.id.tv_tea_give_class_mark, "field 'tvTeaGiveClassMark' and method 'onClick'");
        target.tvTeaGiveClassMark = Utils.castView(view, R.id.tv_tea_give_class_mark, "field 'tvTeaGiveClassMark'", TextView.class);
        viewSOURCE3 = view;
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
        // Bound as a plain View, with no cast, because the field's declared type is View.
        target.viewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
    }

    /**
     * A second call throws, because the first call leaves target null.
     */
    @Override
    @CallSuper
    public void unbind() {
        ClassAssessmentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields makes any later call fail the check above.
        this.target = null;

        // After this, any bound field read in the activity is null, which is why delayed callbacks
        // there must check a view before using it.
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

        // Detaching the listeners removes the anonymous classes' reference to target, so the views
        // no longer reach the activity through them.
        viewSOURCE.setOnClickListener(null);
        viewSOURCE = null;
        viewSOURCE2.setOnClickListener(null);
        viewSOURCE2 = null;
        viewSOURCE3.setOnClickListener(null);
        viewSOURCE3 = null;
    }
}
