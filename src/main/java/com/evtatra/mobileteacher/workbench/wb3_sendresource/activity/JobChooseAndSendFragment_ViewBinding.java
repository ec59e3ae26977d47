/*
 * Assigns the fragment's views by id to its fields and routes taps on the select-all icon and the
 * send text to its onClick. unbind undoes both.
 */
package com.evtatra.mobileteacher.workbench.wb3_sendresource.activity;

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

public class JobChooseAndSendFragment_ViewBinding implements Unbinder {
  private JobChooseAndSendFragment target;

  /**
   * Kept only so that unbind can detach the listeners set on these two views.
   */
  private View ivBottomSelectAllView;
  private View tvSendView;

  @UiThread
  public JobChooseAndSendFragment_ViewBinding(final JobChooseAndSendFragment target,
      View source) {
    this.target = target;

    View view;
    // The quoted "field ..." text names the binding that failed in the error raised when a
    // required view is absent.
    target.leftRecyclerview = Utils.findRequiredViewAsType(source, R.id.leftRecyclerview, "field 'leftRecyclerview'", RecyclerView.class);
    target.rightRecyclerview = Utils.findRequiredViewAsType(source, R.id.rightRecyclerview, "field 'rightRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_bottom_select_all, "field 'ivBottomSelectAll' and method 'onClick'");
    target.ivBottomSelectAll = Utils.castView(view, R.id.iv_bottom_select_all, "field 'ivBottomSelectAll'", ImageView.class);
    ivBottomSelectAllView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
    // handled the current one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBottomSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_bottom_select_all, "field 'tvBottomSelectAll'", TextView.class);
    target.tvLastStep = Utils.findRequiredViewAsType(source, R.id.tv_last_step, "field 'tvLastStep'", TextView.class);
    target.rlSelectAllStudent = Utils.findRequiredViewAsType(source, R.id.rl_select_all_student, "field 'rlSelectAllStudent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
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
    JobChooseAndSendFragment target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftRecyclerview = null;
    target.rightRecyclerview = null;
    target.ivBottomSelectAll = null;
    target.tvBottomSelectAll = null;
    target.tvLastStep = null;
    target.rlSelectAllStudent = null;
    target.tvSend = null;

    // Removing the listeners drops their hold on target, so the old views no longer call into the
    // fragment.
    ivBottomSelectAllView.setOnClickListener(null);
    ivBottomSelectAllView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
