/*
 * Binds InteractionGiveMarkActivity's rating bar, mark text, content editor, length counter and
 * score text to its fields, and sends clicks on the score text to the activity's onClick. The
 * one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches any given root. Both run on the UI thread before the fields are read, and unbind clears
 * every field and the listener.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.activity;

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

public class InteractionGiveMarkActivity_ViewBinding implements Unbinder {
  private InteractionGiveMarkActivity target;

  /**
   * Kept so unbind can detach the click listener after the target's own field has been set to
   * null.
   */
  private View tvScoreView;

  @UiThread
  public InteractionGiveMarkActivity_ViewBinding(InteractionGiveMarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InteractionGiveMarkActivity_ViewBinding(final InteractionGiveMarkActivity target,
      View source) {
    this.target = target;

    target.srbScore = Utils.findRequiredViewAsType(source, R.id.srb_score, "field 'srbScore'", ScaleRatingBar.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
    target.etMarkContent = Utils.findRequiredViewAsType(source, R.id.et_mark_content, "field 'etMarkContent'", EditText.class);
    target.tvCurrentContentLength = Utils.findRequiredViewAsType(source, R.id.tv_current_content_length, "field 'tvCurrentContentLength'", TextView.class);
    // findRequiredView throws if the id is missing from the layout, and the description string is
    // used in that error message.
    View view = Utils.findRequiredView(source, R.id.tv_score, "field 'tv_score' and method 'onClick'");
    target.tv_score = Utils.castView(view, R.id.tv_score, "field 'tv_score'", TextView.class);
    tvScoreView = view;
    // The debouncing listener ignores taps that arrive while an earlier click is still being
    // dispatched, so a fast double tap reaches onClick once.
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
    InteractionGiveMarkActivity target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srbScore = null;
    target.tvMark = null;
    target.etMarkContent = null;
    target.tvCurrentContentLength = null;
    target.tv_score = null;

    tvScoreView.setOnClickListener(null);
    tvScoreView = null;
  }
}
