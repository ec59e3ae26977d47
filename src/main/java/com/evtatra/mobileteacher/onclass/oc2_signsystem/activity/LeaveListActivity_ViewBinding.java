/*
 * Attaches the seven annotated views of a LeaveListActivity to its fields, then clears them later.
 * The one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches any root it is given. Each lookup fails at once if the id is missing or the view has
 * another type, and the error names the field. unbind nulls the same fields and may run only once.
 */
package com.evtatra.mobileteacher.onclass.oc2_signsystem.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.evtatra.mobileteacher.R;

public class LeaveListActivity_ViewBinding implements Unbinder {

    private LeaveListActivity target;

    @UiThread
    public LeaveListActivity_ViewBinding(LeaveListActivity target) {
        // The decor view is the window's top view, so ids anywhere in the activity layout are
        // found.
        this(target, target.getWindow().getDecorView());

    }

    @UiThread
    public LeaveListActivity_ViewBinding(LeaveListActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.rlChooseClass = Utils.findRequiredViewAsType(source, R.id.rl_choose_class, "field 'rlChooseClass'", RelativeLayout.class);
        target.tvChooseClass = Utils.findRequiredViewAsType(source, R.id.tv_choose_class, "field 'tvChooseClass'", TextView.class);
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        target.etStudentName = Utils.findRequiredViewAsType(source, R.id.et_student_name, "field 'etStudentName'", EditText.class);
        target.llNoDataBg = Utils.findRequiredViewAsType(source, R.id.ll_no_data_bg, "field 'llNoDataBg'", LinearLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LeaveListActivity target = this.target;
        // Clearing target first makes a second call fail here rather than touch the activity
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.rlChooseClass = null;
        target.tvChooseClass = null;
        target.rlSearch = null;
        target.etStudentName = null;
        target.llNoDataBg = null;
        target.recyclerview = null;
    }
}
