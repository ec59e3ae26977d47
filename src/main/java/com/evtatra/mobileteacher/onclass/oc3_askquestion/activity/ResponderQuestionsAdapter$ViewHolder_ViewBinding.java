/*
 * Connects each view field of the responder-list row holder to its view in an inflated row, and
 * later releases those views. The constructor looks up every view by id in source and stores it on
 * target. unbind then clears the same six fields, and it may run only once.
 */
package com.evtatra.mobileteacher.onclass.oc3_askquestion.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class ResponderQuestionsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ResponderQuestionsAdapter.ViewHolder target;

    @UiThread
    public ResponderQuestionsAdapter$ViewHolder_ViewBinding(ResponderQuestionsAdapter.ViewHolder target, View source) {
        // Kept so unbind can reach the same holder; a null here is how a second unbind is
        // detected.
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing from source
        // or the view is not of the given class, and the message names the field.
        target.ivGroupmemberUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_groupmember_user_photo, "field 'ivGroupmemberUserPhoto'", ImageView.class);
        target.stuname = Utils.findRequiredViewAsType(source, R.id.stuname, "field 'stuname'", TextView.class);
        target.tvStuCode = Utils.findRequiredViewAsType(source, R.id.tv_stu_code, "field 'tvStuCode'", TextView.class);
        target.tvAnswerCount = Utils.findRequiredViewAsType(source, R.id.tv_answer_count, "field 'tvAnswerCount'", TextView.class);
        target.tvStarCount = Utils.findRequiredViewAsType(source, R.id.tv_star_count, "field 'tvStarCount'", TextView.class);
        target.ivResponderStatus = Utils.findRequiredViewAsType(source, R.id.iv_responder_status, "field 'ivResponderStatus'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResponderQuestionsAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so any later unbind fails at the check above instead of
        // running again.
        this.target = null;

        target.ivGroupmemberUserPhoto = null;
        target.stuname = null;
        target.tvStuCode = null;
        target.tvAnswerCount = null;
        target.tvStarCount = null;
        target.ivResponderStatus = null;
    }
}
