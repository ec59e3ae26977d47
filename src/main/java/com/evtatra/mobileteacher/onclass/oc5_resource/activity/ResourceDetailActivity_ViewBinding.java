/*
 * Connects the activity's views and click handlers. The constructor looks up each annotated view
 * under the source view, casts it to the field's type and stores it in the activity. It also wires
 * iv1 and iv_mp3 to the activity's onClick through debouncing listeners. unbind reverses this by
 * nulling every bound field and removing both listeners, and it can run only once.
 */
package com.evtatra.mobileteacher.onclass.oc5_resource.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.evtatra.mobileteacher.R;

/**
 * Holds the target activity, plus the two clickable views so that unbind can detach their
 * listeners.
 */
public class ResourceDetailActivity_ViewBinding implements Unbinder {
  private ResourceDetailActivity target;

  /**
   * iv1, kept only so unbind can clear its click listener.
   */
  private View view7f090174;

  /**
   * iv_mp3, kept only so unbind can clear its click listener.
   */
  private View view7f0901d3;

  @UiThread
  public ResourceDetailActivity_ViewBinding(ResourceDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResourceDetailActivity_ViewBinding(final ResourceDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is not found or the view has another type, and
    // names the quoted field in the message.
    target.frame_file = Utils.findRequiredViewAsType(source, R.id.frame_file, "field 'frame_file'", FrameLayout.class);
    target.jzVideoPlayerStandard = Utils.findRequiredViewAsType(source, R.id.jz_video_player, "field 'jzVideoPlayerStandard'", JZVideoPlayerStandard.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.rl_file = Utils.findRequiredViewAsType(source, R.id.rl_file, "field 'rl_file'", RelativeLayout.class);
    // iv1 is found once and then both cast into the field and given the click listener.
    // DebouncingOnClickListener drops rapid repeat clicks, so onClick runs once per burst.
    view = Utils.findRequiredView(source, R.id.iv1, "field 'iv1' and method 'onClick'");
    target.iv1 = Utils.castView(view, R.id.iv1, "field 'iv1'", ImageView.class);
    view7f090174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_file_name = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tv_file_name'", TextView.class);
    target.rl_mp3 = Utils.findRequiredViewAsType(source, R.id.rl_mp3, "field 'rl_mp3'", LinearLayout.class);
    // iv_mp3 is wired the same way, so both views share the activity's single onClick, which
    // switches on the view id.
    view = Utils.findRequiredView(source, R.id.iv_mp3, "field 'iv_mp3' and method 'onClick'");
    target.iv_mp3 = Utils.castView(view, R.id.iv_mp3, "field 'iv_mp3'", ImageView.class);
    view7f0901d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_mp3_name = Utils.findRequiredViewAsType(source, R.id.tv_mp3_name, "field 'tv_mp3_name'", TextView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    target.tv_upload_date = Utils.findRequiredViewAsType(source, R.id.tv_upload_date, "field 'tv_upload_date'", TextView.class);
    target.tv_file_size = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'tv_file_size'", TextView.class);
    target.tv_file_type = Utils.findRequiredViewAsType(source, R.id.tv_file_type, "field 'tv_file_type'", TextView.class);
    target.tv_resource_type = Utils.findRequiredViewAsType(source, R.id.tv_resource_type, "field 'tv_resource_type'", TextView.class);
    target.tv_node = Utils.findRequiredViewAsType(source, R.id.tv_node, "field 'tv_node'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekBar'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceDetailActivity target = this.target;
    // target is cleared on the first call, so a second call throws instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frame_file = null;
    target.jzVideoPlayerStandard = null;
    target.tv_title = null;
    target.iv_cover = null;
    target.rl_file = null;
    target.iv1 = null;
    target.tv_file_name = null;
    target.rl_mp3 = null;
    target.iv_mp3 = null;
    target.tv_mp3_name = null;
    target.tv_des = null;
    target.tv_author = null;
    target.tv_upload_date = null;
    target.tv_file_size = null;
    target.tv_file_type = null;
    target.tv_resource_type = null;
    target.tv_node = null;
    target.mSeekBar = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    view7f090174.setOnClickListener(null);
    view7f090174 = null;
    view7f0901d3.setOnClickListener(null);
    view7f0901d3 = null;
  }
}
