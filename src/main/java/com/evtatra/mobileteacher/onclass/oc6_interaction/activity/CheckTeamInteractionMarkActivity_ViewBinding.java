/*
 * Connects CheckTeamInteractionMarkActivity's fields to its layout using Butter Knife: an avatar
 * group view, an icon and text for each answer option A to D, the question stem and the
 * correct-answer text. Clicks on the team leave-message view are sent to the activity's onClick.
 * unbind clears all thirteen fields, detaches that listener, and throws if called a second time.
 */
package com.evtatra.mobileteacher.onclass.oc6_interaction.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;
import com.evtatra.mobileteacher.widget.discussionavatarview.DiscussionAvatarView;

public class CheckTeamInteractionMarkActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind, which lets the guard reject a repeat call.
   */
  private CheckTeamInteractionMarkActivity target;

  /**
   * Stored separately so unbind can remove the listener after target.tvCheckTeamLeaveMessage has
   * been nulled.
   */
  private View tvCheckTeamLeaveMessageView;

  @UiThread
  public CheckTeamInteractionMarkActivity_ViewBinding(CheckTeamInteractionMarkActivity target) {
    // Uses the decor view as the root, so all lookups search the whole window. The content view
    // must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckTeamInteractionMarkActivity_ViewBinding(CheckTeamInteractionMarkActivity target,
      View source) {
    this.target = target;

    View view;
    // The view at R.id.dav must be a DiscussionAvatarView, or the typed lookup throws with this
    // field's name in the message.
    target.mDiscussAva = Utils.findRequiredViewAsType(source, R.id.dav, "field 'mDiscussAva'", DiscussionAvatarView.class);
    // The view is looked up untyped first so the same View object can be cast into the field, kept
    // for unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_check_team_leave_message, "field 'tvCheckTeamLeaveMessage' and method 'onClick'");
    target.tvCheckTeamLeaveMessage = Utils.castView(view, R.id.tv_check_team_leave_message, "field 'tvCheckTeamLeaveMessage'", TextView.class);
    tvCheckTeamLeaveMessageView = view;
    // Repeated clicks are filtered by the debouncing listener before onClick gets the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each option has a separate icon and text lookup, so all eight ids from A to D must exist in
    // the layout or binding fails on the first one missing.
    target.ivAnswerA = Utils.findRequiredViewAsType(source, R.id.iv_answer_a, "field 'ivAnswerA'", ImageView.class);
    target.tvAnswerA = Utils.findRequiredViewAsType(source, R.id.tv_answer_a, "field 'tvAnswerA'", TextView.class);
    target.ivAnswerB = Utils.findRequiredViewAsType(source, R.id.iv_answer_b, "field 'ivAnswerB'", ImageView.class);
    target.tvAnswerB = Utils.findRequiredViewAsType(source, R.id.tv_answer_b, "field 'tvAnswerB'", TextView.class);
    target.ivAnswerC = Utils.findRequiredViewAsType(source, R.id.iv_answer_c, "field 'ivAnswerC'", ImageView.class);
    target.tvAnswerC = Utils.findRequiredViewAsType(source, R.id.tv_answer_c, "field 'tvAnswerC'", TextView.class);
    target.ivAnswerD = Utils.findRequiredViewAsType(source, R.id.iv_answer_d, "field 'ivAnswerD'", ImageView.class);
    target.tvAnswerD = Utils.findRequiredViewAsType(source, R.id.tv_answer_d, "field 'tvAnswerD'", TextView.class);
    target.llInteractionStem = Utils.findRequiredViewAsType(source, R.id.ll_interaction_stem, "field 'llInteractionStem'", LinearLayout.class);
    target.tvQuestionStem = Utils.findRequiredViewAsType(source, R.id.tv_question_stem, "field 'tvQuestionStem'", TextView.class);
    target.tvCorretAnswer = Utils.findRequiredViewAsType(source, R.id.tv_corret_answer, "field 'tvCorretAnswer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckTeamInteractionMarkActivity target = this.target;
    // Guards against a double unbind, which would otherwise call setOnClickListener on the
    // already-null stored view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDiscussAva = null;
    target.tvCheckTeamLeaveMessage = null;
    target.ivAnswerA = null;
    target.tvAnswerA = null;
    target.ivAnswerB = null;
    target.tvAnswerB = null;
    target.ivAnswerC = null;
    target.tvAnswerC = null;
    target.ivAnswerD = null;
    target.tvAnswerD = null;
    target.llInteractionStem = null;
    target.tvQuestionStem = null;
    target.tvCorretAnswer = null;

    // The listener is detached last, through the stored reference, so the view no longer holds a
    // callback into the activity.
    tvCheckTeamLeaveMessageView.setOnClickListener(null);
    tvCheckTeamLeaveMessageView = null;
  }
}
