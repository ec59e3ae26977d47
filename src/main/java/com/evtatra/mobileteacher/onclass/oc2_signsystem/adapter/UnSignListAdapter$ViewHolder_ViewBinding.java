/*
 * Connects the views of one unsigned-student row to the fields of UnSignListAdapter.ViewHolder and
 * later lets them go again. The constructor looks up each view by id inside the row's root view
 * and writes it straight into the holder. unbind reverses this and may run only once for each
 * binding object.
 */
package com.evtatra.mobileteacher.onclass.oc2_signsystem.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UnSignListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. unbind sets it to null, which is how a second unbind call is detected
     * and rejected.
     */
    private UnSignListAdapter.ViewHolder target;

    @UiThread
    public UnSignListAdapter$ViewHolder_ViewBinding(UnSignListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup casts the found view to the given class. It fails with an exception naming
        // the field when the id is missing from the row layout or the view has a different type,
        // so the layout and the holder's field types must agree.
        target.unsignedCheckBox = Utils.findRequiredViewAsType(source, R.id.unsigned_check_box, "field 'unsignedCheckBox'", ImageView.class);
        target.rlUnsignedCheckBox = Utils.findRequiredViewAsType(source, R.id.rl_unsigned_check_box, "field 'rlUnsignedCheckBox'", RelativeLayout.class);
        target.userPhoto = Utils.findRequiredViewAsType(source, R.id.userPhoto, "field 'userPhoto'", CircleImageView.class);
        target.className = Utils.findRequiredViewAsType(source, R.id.className, "field 'className'", TextView.class);
        target.userId = Utils.findRequiredViewAsType(source, R.id.userId, "field 'userId'", TextView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
        target.personalInfo = Utils.findRequiredViewAsType(source, R.id.personalInfo, "field 'personalInfo'", RelativeLayout.class);
        target.rlStudentInfo = Utils.findRequiredViewAsType(source, R.id.rl_student_info, "field 'rlStudentInfo'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UnSignListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.unsignedCheckBox = null;
        target.rlUnsignedCheckBox = null;
        target.userPhoto = null;
        target.className = null;
        target.userId = null;
        target.userName = null;
        target.personalInfo = null;
        target.rlStudentInfo = null;
    }
}
