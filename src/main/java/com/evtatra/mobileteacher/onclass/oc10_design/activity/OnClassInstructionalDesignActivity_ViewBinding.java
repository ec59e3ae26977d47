/*
 * Looks up the instructional design screen's views in a root view and stores them in the
 * activity's fields. It also routes taps on nine of those views to the activity's single onClick
 * method through debounced listeners. The second constructor does all the work; the first only
 * supplies the window's decor view as the root. unbind nulls the activity's 25 view fields and
 * detaches the nine listeners, and it may run only once per binding, since a second call throws
 * IllegalStateException. Every lookup is required, so the layout must already be in place and
 * contain each id when the binding is built.
 */
package com.evtatra.mobileteacher.onclass.oc10_design.activity;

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

import com.google.android.material.tabs.TabLayout;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.widget.XCollapsingToolbarLayout;

/**
 * Holds the activity it binds, plus its own references to the clickable views, which stay
 * reachable during unbind after the activity's fields are cleared.
 */
public class OnClassInstructionalDesignActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as its marker that the
     * bindings are already cleared.
     */
    private OnClassInstructionalDesignActivity target;

    /**
     * Each of these nine fields keeps the raw view that received a click listener, so unbind can
     * still reach it after the matching activity field has been set to null.
     */
    private View ivBackView;
    private View rlChangeInstructionalDesignView;
    private View ivChangeKnowledgeView;
    private View rlInstructionalJobCreateView;
    private View rlInstructionalJobEditView;
    private View rlInstructionalDeleteView;
    private View rlInstructionalDisableView;
    private View rlCreateView;
    private View ivCreateView;

    @UiThread
    public OnClassInstructionalDesignActivity_ViewBinding(OnClassInstructionalDesignActivity target) {
        // The decor view is the top of the window's view hierarchy, so every id in the activity's
        // content layout can be found from it; if the content view is not yet set, the first
        // required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OnClassInstructionalDesignActivity_ViewBinding(final OnClassInstructionalDesignActivity target, View source) {
        this.target = target;

        // Reused for each clickable view, because the same view object is cast into the activity
        // field, saved for unbind and given the listener.
        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is missing or the view
        // has another class; the quoted text only names the field in that error message.
        target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.ctl_test_bar, "field 'mCollapsingToolbarLayout'", XCollapsingToolbarLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.t_test_title, "field 'mToolbar'", Toolbar.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.rlTabBg = Utils.findRequiredViewAsType(source, R.id.rl_tab_bg, "field 'rlTabBg'", RelativeLayout.class);
        // Clickable views take two steps, lookup then cast, so the untyped view can be kept in
        // ivBackView and wired below; a missing id throws as in the plain lookups.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs on
        // the main thread, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view calls the same onClick with itself as p0, so the activity
                // has to tell the buttons apart, for example by p0's id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_change_instructional_design, "field 'rlChangeInstructionalDesign' and method 'onClick'");
        target.rlChangeInstructionalDesign = Utils.castView(view, R.id.rl_change_instructional_design, "field 'rlChangeInstructionalDesign'", RelativeLayout.class);
        rlChangeInstructionalDesignView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // A display-only text view: it is bound to a field but gets no listener, so it needs no
        // saved View field for unbind.
        target.tvInstructionalDesignTitle = Utils.findRequiredViewAsType(source, R.id.tv_instructional_design_title, "field 'tvInstructionalDesignTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_change_knowledge, "field 'ivChangeKnowledge' and method 'onClick'");
        target.ivChangeKnowledge = Utils.castView(view, R.id.iv_change_knowledge, "field 'ivChangeKnowledge'", ImageView.class);
        ivChangeKnowledgeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvInstructionalDesignDate = Utils.findRequiredViewAsType(source, R.id.tv_instructional_design_date, "field 'tvInstructionalDesignDate'", TextView.class);
        target.ivInstructionalDisable = Utils.findRequiredViewAsType(source, R.id.iv_instructional_disable, "field 'ivInstructionalDisable'", ImageView.class);
        target.ivInstructionalDelete = Utils.findRequiredViewAsType(source, R.id.iv_instructional_delete, "field 'ivInstructionalDelete'", ImageView.class);
        target.ivInstructionalJobEdit = Utils.findRequiredViewAsType(source, R.id.iv_instructional_job_edit, "field 'ivInstructionalJobEdit'", ImageView.class);
        target.ivInstructionalJobCreate = Utils.findRequiredViewAsType(source, R.id.iv_instructional_job_create, "field 'ivInstructionalJobCreate'", ImageView.class);
        target.tvDesignStatus = Utils.findRequiredViewAsType(source, R.id.tv_design_status, "field 'tvDesignStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_instructional_job_create, "field 'rlInstructionalJobCreate' and method 'onClick'");
        target.rlInstructionalJobCreate = Utils.castView(view, R.id.rl_instructional_job_create, "field 'rlInstructionalJobCreate'", RelativeLayout.class);
        rlInstructionalJobCreateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_instructional_job_edit, "field 'rlInstructionalJobEdit' and method 'onClick'");
        target.rlInstructionalJobEdit = Utils.castView(view, R.id.rl_instructional_job_edit, "field 'rlInstructionalJobEdit'", RelativeLayout.class);
        rlInstructionalJobEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_instructional_delete, "field 'rlInstructionalDelete' and method 'onClick'");
        target.rlInstructionalDelete = Utils.castView(view, R.id.rl_instructional_delete, "field 'rlInstructionalDelete'", RelativeLayout.class);
        rlInstructionalDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_instructional_disable, "field 'rlInstructionalDisable' and method 'onClick'");
        target.rlInstructionalDisable = Utils.castView(view, R.id.rl_instructional_disable, "field 'rlInstructionalDisable'", RelativeLayout.class);
        rlInstructionalDisableView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlBgDesignInfo = Utils.findRequiredViewAsType(source, R.id.rl_bg_design_info, "field 'rlBgDesignInfo'", RelativeLayout.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
        // rlCreate and ivCreate each get their own listener, so a tap on either one reaches
        // onClick with a different view as p0.
        view = Utils.findRequiredView(source, R.id.rl_create, "field 'rlCreate' and method 'onClick'");
        target.rlCreate = Utils.castView(view, R.id.rl_create, "field 'rlCreate'", RelativeLayout.class);
        rlCreateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_create, "field 'ivCreate' and method 'onClick'");
        target.ivCreate = Utils.castView(view, R.id.iv_create, "field 'ivCreate'", ImageView.class);
        ivCreateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Last lookup; if any earlier id is missing, the exception stops the constructor part way
        // and only the fields before it are set.
        target.llDesignInfo = Utils.findRequiredViewAsType(source, R.id.ll_design_info, "field 'llDesignInfo'", LinearLayout.class);
    }

    /**
     * Call at most once per binding; after it returns, the activity's view fields are null and any
     * activity code that still reads them gets null.
     */
    @CallSuper
    @Override
    public void unbind() {
        OnClassInstructionalDesignActivity target = this.target;
        // Guards against a second unbind; the local copy lets the method keep working after the
        // field is cleared on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each of the 25 fields set in the constructor is nulled, so the activity no longer holds
        // its views after unbinding.
        target.mCollapsingToolbarLayout = null;
        target.mToolbar = null;
        target.tablayout = null;
        target.viewpager = null;
        target.rlTabBg = null;
        target.ivBack = null;
        target.rlChangeInstructionalDesign = null;
        target.tvInstructionalDesignTitle = null;
        target.ivChangeKnowledge = null;
        target.tvInstructionalDesignDate = null;
        target.ivInstructionalDisable = null;
        target.ivInstructionalDelete = null;
        target.ivInstructionalJobEdit = null;
        target.ivInstructionalJobCreate = null;
        target.tvDesignStatus = null;
        target.rlInstructionalJobCreate = null;
        target.rlInstructionalJobEdit = null;
        target.rlInstructionalDelete = null;
        target.rlInstructionalDisable = null;
        target.rlBgDesignInfo = null;
        target.iv = null;
        target.ivDown = null;
        target.rlCreate = null;
        target.ivCreate = null;
        target.llDesignInfo = null;

        // Each listener is an anonymous class that holds the activity, so removing it from the
        // view breaks that link before the saved reference is dropped.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        rlChangeInstructionalDesignView.setOnClickListener(null);
        rlChangeInstructionalDesignView = null;
        ivChangeKnowledgeView.setOnClickListener(null);
        ivChangeKnowledgeView = null;
        rlInstructionalJobCreateView.setOnClickListener(null);
        rlInstructionalJobCreateView = null;
        rlInstructionalJobEditView.setOnClickListener(null);
        rlInstructionalJobEditView = null;
        rlInstructionalDeleteView.setOnClickListener(null);
        rlInstructionalDeleteView = null;
        rlInstructionalDisableView.setOnClickListener(null);
        rlInstructionalDisableView = null;
        rlCreateView.setOnClickListener(null);
        rlCreateView = null;
        ivCreateView.setOnClickListener(null);
        ivCreateView = null;
    }
}
