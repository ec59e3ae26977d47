/*
 * Binds each annotated view field of OnceLeaveDetailsActivity to the view with the matching id
 * under a root view, and routes clicks on the two back views and the course-details link to
 * onViewClicked. Every lookup is required, so a layout without one of these ids fails with an
 * exception whose message names the field. unbind nulls all fields and removes the three
 * listeners. The target is cleared on the first unbind, so calling it a second time throws.
 */
package com.evtatra.mobileteacher.workbench.wb7_leavemanagment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class OnceLeaveDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared on unbind; a null value here marks the bindings as already released.
     */
    private OnceLeaveDetailsActivity target;

    /**
     * Views that got a listener are kept here so unbind can still reach them after the target's
     * fields are nulled.
     */
    private View ivBackView;
    private View rlBackView;
    private View tvCheckLeaveCourseDetailsView;

    @UiThread
    public OnceLeaveDetailsActivity_ViewBinding(OnceLeaveDetailsActivity target) {
        // Uses the window's decor view as the root, so the whole activity hierarchy is searched;
        // the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OnceLeaveDetailsActivity_ViewBinding(OnceLeaveDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Lookup and cast are split so the same view can be stored both as the field and as
        // ivBackView. The description text appears in the exception if the id is missing.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Passes the clicked view on, so onViewClicked can branch on its id; the debouncing base
        // class drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no listener are found and cast in one call and stored only on the target.
        target.tvCourseTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_task_title, "field 'tvCourseTaskTitle'", TextView.class);
        target.tvLeaveType = Utils.findRequiredViewAsType(source, R.id.tv_leave_type, "field 'tvLeaveType'", TextView.class);
        target.rlLeaveType = Utils.findRequiredViewAsType(source, R.id.rl_leave_type, "field 'rlLeaveType'", RelativeLayout.class);
        target.tvLeaveStartTime = Utils.findRequiredViewAsType(source, R.id.tv_leave_start_time, "field 'tvLeaveStartTime'", TextView.class);
        target.rlLeaveStartTime = Utils.findRequiredViewAsType(source, R.id.rl_leave_start_time, "field 'rlLeaveStartTime'", RelativeLayout.class);
        target.rlMyUpdate = Utils.findRequiredViewAsType(source, R.id.rl_my_update, "field 'rlMyUpdate'", RelativeLayout.class);
        target.tvLeaveEndTime = Utils.findRequiredViewAsType(source, R.id.tv_leave_end_time, "field 'tvLeaveEndTime'", TextView.class);
        target.rlLeaveEndTime = Utils.findRequiredViewAsType(source, R.id.rl_leave_end_time, "field 'rlLeaveEndTime'", RelativeLayout.class);
        target.tvLeaveSpan = Utils.findRequiredViewAsType(source, R.id.tv_leave_span, "field 'tvLeaveSpan'", TextView.class);
        target.tvCourseLeaveSpan = Utils.findRequiredViewAsType(source, R.id.tv_course_leave_span, "field 'tvCourseLeaveSpan'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_check_leave_course_details, "field 'tvCheckLeaveCourseDetails' and method 'onViewClicked'");
        target.tvCheckLeaveCourseDetails = Utils.castView(view, R.id.tv_check_leave_course_details, "field 'tvCheckLeaveCourseDetails'", TextView.class);
        tvCheckLeaveCourseDetailsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlMyDownload = Utils.findRequiredViewAsType(source, R.id.rl_my_download, "field 'rlMyDownload'", RelativeLayout.class);
        target.tvLeaveReason = Utils.findRequiredViewAsType(source, R.id.tv_leave_reason, "field 'tvLeaveReason'", TextView.class);
        target.tvCurrentContentLength = Utils.findRequiredViewAsType(source, R.id.tv_current_content_length, "field 'tvCurrentContentLength'", TextView.class);
        // The field name and the id differ, and the error message names the field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.gv_feedback_photos, "field 'recyclerView'", RecyclerView.class);
        target.ivIsRevoke = Utils.findRequiredViewAsType(source, R.id.iv_is_revoke, "field 'ivIsRevoke'", ImageView.class);
        target.tvLeavePicCount = Utils.findRequiredViewAsType(source, R.id.tv_leave_pic_count, "field 'tvLeavePicCount'", TextView.class);
        // These fields are declared later in the activity; the binding order does not depend on
        // where they are declared.
        target.tvLeaveDate = Utils.findRequiredViewAsType(source, R.id.tv_leave_date, "field 'tvLeaveDate'", TextView.class);
        target.rlLeaveRecordBg = Utils.findRequiredViewAsType(source, R.id.rl_leave_record_bg, "field 'rlLeaveRecordBg'", RelativeLayout.class);
        target.ivStudentPhoto = Utils.findRequiredViewAsType(source, R.id.iv_student_photo, "field 'ivStudentPhoto'", ImageView.class);
        target.stuname = Utils.findRequiredViewAsType(source, R.id.stuname, "field 'stuname'", TextView.class);
        target.stuaccount = Utils.findRequiredViewAsType(source, R.id.stuaccount, "field 'stuaccount'", TextView.class);
        target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local and cleared before the work, so a repeated call reaches the exception
        // instead of nulling fields twice.
        OnceLeaveDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references stops the activity from holding the view tree after
        // unbinding.
        target.ivBack = null;
        target.rlBack = null;
        target.tvCourseTaskTitle = null;
        target.tvLeaveType = null;
        target.rlLeaveType = null;
        target.tvLeaveStartTime = null;
        target.rlLeaveStartTime = null;
        target.rlMyUpdate = null;
        target.tvLeaveEndTime = null;
        target.rlLeaveEndTime = null;
        target.tvLeaveSpan = null;
        target.tvCourseLeaveSpan = null;
        target.tvCheckLeaveCourseDetails = null;
        target.rlMyDownload = null;
        target.tvLeaveReason = null;
        target.tvCurrentContentLength = null;
        target.recyclerView = null;
        target.ivIsRevoke = null;
        target.tvLeavePicCount = null;
        target.tvLeaveDate = null;
        target.rlLeaveRecordBg = null;
        target.ivStudentPhoto = null;
        target.stuname = null;
        target.stuaccount = null;
        target.tvClassName = null;

        // Listeners are removed through the saved references because the matching target fields
        // are already null at this point.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        tvCheckLeaveCourseDetailsView.setOnClickListener(null);
        tvCheckLeaveCourseDetailsView = null;
    }
}
