/*
 * Binds the fragment's view fields from an inflated layout and sends clicks on the three edit
 * icons to WhriteSummaryFragment.onClick. The constructor looks up each required id, failing when
 * a view is missing or has the wrong type. It keeps the three icon views so that unbind can detach
 * their listeners. unbind then clears the target reference and every bound field of the fragment.
 */
package com.evtatra.mobileteacher.workbench.wb2_teachinglog.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.evtatra.mobileteacher.R;

public class WhriteSummaryFragment_ViewBinding implements Unbinder {
    /**
     * This is set to null by unbind, so a second unbind call throws.
     */
    private WhriteSummaryFragment target;

    /**
     * These are held only so that unbind can remove the listeners.
     */
    private View ivEditSummaryView;
    private View ivEditReflectView;
    private View ivEditOthersView;

    @UiThread
    public WhriteSummaryFragment_ViewBinding(final WhriteSummaryFragment target, View source) {
        this.target = target;

        View view;
        target.tvDictionaryValue = Utils.findRequiredViewAsType(source, R.id.tv_dictionary_value, "field 'tvDictionaryValue'", TextView.class);
        target.tvExpandableSummary = Utils.findRequiredViewAsType(source, R.id.tv_expandable_summary, "field 'tvExpandableSummary'", ExpandableTextView.class);
        target.tvExpandableReflect = Utils.findRequiredViewAsType(source, R.id.tv_expandable_reflect, "field 'tvExpandableReflect'", ExpandableTextView.class);
        target.tvExpandableOthers = Utils.findRequiredViewAsType(source, R.id.tv_expandable_others, "field 'tvExpandableOthers'", ExpandableTextView.class);
        // findRequiredView throws IllegalStateException when the id is absent, and the message
        // includes the given field and method description.
        view = Utils.findRequiredView(source, R.id.iv_edit_summary, "field 'ivEditSummary' and method 'onClick'");
        target.ivEditSummary = Utils.castView(view, R.id.iv_edit_summary, "field 'ivEditSummary'", ImageView.class);
        ivEditSummaryView = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // quick double tap opens the editor only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_edit_reflect, "field 'ivEditReflect' and method 'onClick'");
        target.ivEditReflect = Utils.castView(view, R.id.iv_edit_reflect, "field 'ivEditReflect'", ImageView.class);
        ivEditReflectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_edit_others, "field 'ivEditOthers' and method 'onClick'");
        target.ivEditOthers = Utils.castView(view, R.id.iv_edit_others, "field 'ivEditOthers'", ImageView.class);
        ivEditOthersView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WhriteSummaryFragment target = this.target;
        // This guard makes unbind usable once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDictionaryValue = null;
        target.tvExpandableSummary = null;
        target.tvExpandableReflect = null;
        target.tvExpandableOthers = null;
        target.ivEditSummary = null;
        target.ivEditReflect = null;
        target.ivEditOthers = null;

        // Clearing the listeners drops the anonymous classes, which capture the fragment as
        // target.
        ivEditSummaryView.setOnClickListener(null);
        ivEditSummaryView = null;
        ivEditReflectView.setOnClickListener(null);
        ivEditReflectView = null;
        ivEditOthersView.setOnClickListener(null);
        ivEditOthersView = null;
    }
}
