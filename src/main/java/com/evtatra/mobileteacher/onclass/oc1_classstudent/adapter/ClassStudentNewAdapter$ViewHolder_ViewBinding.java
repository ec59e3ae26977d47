/*
 * Attaches the three row views of a ClassStudentNewAdapter.ViewHolder to its fields, then clears
 * them again. The constructor finds each view by id in the row view and casts it. unbind nulls the
 * same fields, so it must come after the constructor and may run only once.
 */
package com.evtatra.mobileteacher.onclass.oc1_classstudent.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.widget.MyGridView;

public class ClassStudentNewAdapter$ViewHolder_ViewBinding implements Unbinder {

    private ClassStudentNewAdapter.ViewHolder target;

    @UiThread
    public ClassStudentNewAdapter$ViewHolder_ViewBinding(ClassStudentNewAdapter.ViewHolder target, View source) {
        this.target = target;

        target.gvChooseStu = Utils.findRequiredViewAsType(source, R.id.gv_choose_stu, "field 'gvChooseStu'", MyGridView.class);
        target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
        target.tvStudentCount = Utils.findRequiredViewAsType(source, R.id.tv_student_count, "field 'tvStudentCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassStudentNewAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and fails here rather than clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gvChooseStu = null;
        target.tvClassName = null;
        target.tvStudentCount = null;
    }
}
