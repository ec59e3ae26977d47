/*
 * Binds GiveMarkActivity's rating bar, labels, text field and score button by resource id. Clicks
 * on the score button go through a debouncing listener to the activity's onClick, which starts the
 * submission. Each lookup throws if the view is missing or has the wrong type. unbind clears every
 * field and the listener, and it may run only once.
 */
package com.evtatra.mobileteacher.onclass.oc5_resource.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.willy.ratingbar.ScaleRatingBar;
import com.evtatra.mobileteacher.R;

public class GiveMarkActivity_ViewBinding implements Unbinder {
  private GiveMarkActivity target;

  /**
   * Holds the score button apart from the activity's field so its listener can be removed after
   * the fields are set to null.
   */
  private View tvScoreView;

  @UiThread
  public GiveMarkActivity_ViewBinding(GiveMarkActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiveMarkActivity_ViewBinding(final GiveMarkActivity target, View source) {
    this.target = target;

    View view;
    target.srbScore = Utils.findRequiredViewAsType(source, R.id.srb_score, "field 'srbScore'", ScaleRatingBar.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
    target.etMarkContent = Utils.findRequiredViewAsType(source, R.id.et_mark_content, "field 'etMarkContent'", EditText.class);
    target.tvCurrentContentLength = Utils.findRequiredViewAsType(source, R.id.tv_current_content_length, "field 'tvCurrentContentLength'", TextView.class);
    // The button is both stored as a field and given a listener, which is why it is looked up
    // first and cast afterwards.
    view = Utils.findRequiredView(source, R.id.tv_score, "field 'tv_score' and method 'onClick'");
    target.tv_score = Utils.castView(view, R.id.tv_score, "field 'tv_score'", TextView.class);
    tvScoreView = view;
    // Quick repeat taps are dropped, so a single tap starts only one submission request.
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
    GiveMarkActivity target = this.target;
    // A null target marks bindings already cleared, and calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srbScore = null;
    target.tvMark = null;
    target.etMarkContent = null;
    target.tvCurrentContentLength = null;
    target.tv_score = null;

    // Detaches through the saved view, since target.tv_score was cleared above.
    tvScoreView.setOnClickListener(null);
    tvScoreView = null;
  }
}
