/*
 * Connects the views of the student info layout to the matching fields of StudentInfoActivity, and
 * sends clicks on the choose-class row to the activity's onClick. The constructor looks up each
 * view by id under the given root and assigns it straight to the activity's fields. unbind later
 * clears those same fields and detaches the click listener. unbind may run only once, because it
 * clears the target and a second call then throws.
 */
package com.evtatra.mobileteacher.onclass.oc2_signsystem.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.widget.HorzProgressView;

import de.hdodenhof.circleimageview.CircleImageView;

public class StudentInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the binding as cleared.
   */
  private StudentInfoActivity target;

  /**
   * Kept apart from the activity's rlChooseClass field so that unbind can still remove the click
   * listener after that field has been nulled.
   */
  private View rlChooseClassView;

  @UiThread
  public StudentInfoActivity_ViewBinding(StudentInfoActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentInfoActivity_ViewBinding(final StudentInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent under source or the
    // view is not of the requested class. A layout change therefore fails at bind time rather than
    // as a null later.
    target.userPhoto = Utils.findRequiredViewAsType(source, R.id.userPhoto, "field 'userPhoto'", CircleImageView.class);
    target.studentName = Utils.findRequiredViewAsType(source, R.id.studentName, "field 'studentName'", TextView.class);
    target.studentCode = Utils.findRequiredViewAsType(source, R.id.studentCode, "field 'studentCode'", TextView.class);
    target.className = Utils.findRequiredViewAsType(source, R.id.className, "field 'className'", TextView.class);
    target.majorName = Utils.findRequiredViewAsType(source, R.id.majorName, "field 'majorName'", TextView.class);
    target.academyName = Utils.findRequiredViewAsType(source, R.id.academyName, "field 'academyName'", TextView.class);
    target.instructorName = Utils.findRequiredViewAsType(source, R.id.instructorName, "field 'instructorName'", TextView.class);
    target.tvChooseTerm = Utils.findRequiredViewAsType(source, R.id.tv_choose_term, "field 'tvChooseTerm'", TextView.class);
    View view;
    // Fetched as a plain View first, because the same view serves both as the typed field and as
    // the click target stored below.
    view = Utils.findRequiredView(source, R.id.rl_choose_class, "field 'rlChooseClass' and method 'onClick'");
    target.rlChooseClass = Utils.castView(view, R.id.rl_choose_class, "field 'rlChooseClass'", RelativeLayout.class);
    rlChooseClassView = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a rapid double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSignPercent = Utils.findRequiredViewAsType(source, R.id.signPercent, "field 'tvSignPercent'", TextView.class);
    target.leaveEarlyCount = Utils.findRequiredViewAsType(source, R.id.leaveEarlyCount, "field 'leaveEarlyCount'", TextView.class);
    target.latedCount = Utils.findRequiredViewAsType(source, R.id.latedCount, "field 'latedCount'", TextView.class);
    target.truancyCount = Utils.findRequiredViewAsType(source, R.id.truancyCount, "field 'truancyCount'", TextView.class);
    target.leavePercent = Utils.findRequiredViewAsType(source, R.id.leavePercent, "field 'leavePercent'", TextView.class);
    target.perLeaveCount = Utils.findRequiredViewAsType(source, R.id.perLeaveCount, "field 'perLeaveCount'", TextView.class);
    target.publicLeaveCount = Utils.findRequiredViewAsType(source, R.id.publicLeaveCount, "field 'publicLeaveCount'", TextView.class);
    target.sickLeaveCount = Utils.findRequiredViewAsType(source, R.id.sickLeaveCount, "field 'sickLeaveCount'", TextView.class);
    target.horzProgressView = Utils.findRequiredViewAsType(source, R.id.horzProgressView, "field 'horzProgressView'", HorzProgressView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TitleBar.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentInfoActivity target = this.target;
    // Copying the field into a local and checking it makes a second unbind throw instead of
    // quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userPhoto = null;
    target.studentName = null;
    target.studentCode = null;
    target.className = null;
    target.majorName = null;
    target.academyName = null;
    target.instructorName = null;
    target.tvChooseTerm = null;
    target.rlChooseClass = null;
    target.tvSignPercent = null;
    target.leaveEarlyCount = null;
    target.latedCount = null;
    target.truancyCount = null;
    target.leavePercent = null;
    target.perLeaveCount = null;
    target.publicLeaveCount = null;
    target.sickLeaveCount = null;
    target.horzProgressView = null;
    target.titleTv = null;
    target.tvText = null;

    // The anonymous listener captures the activity, so clearing it stops the view from keeping the
    // activity reachable.
    rlChooseClassView.setOnClickListener(null);
    rlChooseClassView = null;
  }
}
