/*
 * Connects RandomQuestionsAdapter.ViewHolder to its row layout. The constructor looks up five
 * views in source by id, checks each type and stores them in the holder, throwing if one is
 * missing. unbind clears them, and only the first call succeeds.
 */
package com.evtatra.mobileteacher.onclass.oc3_askquestion.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class RandomQuestionsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private RandomQuestionsAdapter.ViewHolder target;

  @UiThread
  public RandomQuestionsAdapter$ViewHolder_ViewBinding(RandomQuestionsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivGroupmemberUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_groupmember_user_photo, "field 'ivGroupmemberUserPhoto'", ImageView.class);
    target.stuname = Utils.findRequiredViewAsType(source, R.id.stuname, "field 'stuname'", TextView.class);
    target.tvStuCode = Utils.findRequiredViewAsType(source, R.id.tv_stu_code, "field 'tvStuCode'", TextView.class);
    target.tvAnswerCount = Utils.findRequiredViewAsType(source, R.id.tv_answer_count, "field 'tvAnswerCount'", TextView.class);
    target.tvStarCount = Utils.findRequiredViewAsType(source, R.id.tv_star_count, "field 'tvStarCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RandomQuestionsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's hold on the row's views.
    target.ivGroupmemberUserPhoto = null;
    target.stuname = null;
    target.tvStuCode = null;
    target.tvAnswerCount = null;
    target.tvStarCount = null;
  }
}
