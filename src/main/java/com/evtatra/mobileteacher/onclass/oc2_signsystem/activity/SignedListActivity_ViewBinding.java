/*
 * Butter Knife binding for SignedListActivity. The constructor looks up each required view by id
 * in the given root and stores it in the matching activity field, and unbind sets those fields
 * back to null. The one-argument form uses the window's decor view as the root, so it has to run
 * after the content view is set. findRequiredViewAsType fails at once if a view is missing or has
 * another type, naming the field in the message. unbind can run only once; the binding forgets its
 * target on the first call, so a second call throws.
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

public class SignedListActivity_ViewBinding implements Unbinder {
    private SignedListActivity target;

    @UiThread
    public SignedListActivity_ViewBinding(SignedListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignedListActivity_ViewBinding(SignedListActivity target, View source) {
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
        SignedListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call hit the check above.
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
