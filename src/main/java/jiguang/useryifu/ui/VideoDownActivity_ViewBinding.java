/*
 * Binds VideoDownActivity's player screen: the VideoView, the current and total time labels, two
 * seek bars, the play and fullscreen images, the bottom and back layouts, a progress bar and an
 * error label. Four views forward clicks to the activity's onClick through debouncing listeners:
 * play, fullscreen, back and layout_root. They are kept so unbind can remove their listeners after
 * nulling all eleven fields, and a second unbind throws.
 */
package jiguang.useryifu.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jiguang.useryifu.R;

public class VideoDownActivity_ViewBinding implements Unbinder {
  private VideoDownActivity target;

  private View view2131230000;

  private View view2131230007;

  private View view2131230014;

  private View view2131230021;

  @UiThread
  public VideoDownActivity_ViewBinding(VideoDownActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDownActivity_ViewBinding(final VideoDownActivity target, View source) {
    this.target = target;

    View view;
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", VideoView.class);
    target.mCurrentTime = Utils.findRequiredViewAsType(source, R.id.current_time, "field 'mCurrentTime'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
    // Both seek bars are required, so the content must contain both seek_bar and normal_seek_bar
    // or binding throws.
    target.mNormalSeekBar = Utils.findRequiredViewAsType(source, R.id.normal_seek_bar, "field 'mNormalSeekBar'", SeekBar.class);
    target.mTotalTime = Utils.findRequiredViewAsType(source, R.id.total_time, "field 'mTotalTime'", TextView.class);
    // The untyped lookup is cast to ImageView; castView throws if the view under play has another
    // class.
    view = Utils.findRequiredView(source, R.id.play, "field 'mPlay' and method 'onClick'");
    target.mPlay = Utils.castView(view, R.id.play, "field 'mPlay'", ImageView.class);
    view2131230000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fullscreen, "field 'mFullscreen' and method 'onClick'");
    target.mFullscreen = Utils.castView(view, R.id.fullscreen, "field 'mFullscreen'", ImageView.class);
    view2131230007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'mBackLayout'", FrameLayout.class);
    target.mError = Utils.findRequiredViewAsType(source, R.id.error, "field 'mError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root layout is clickable as a whole, so taps not taken by a clickable child reach
    // onClick with layout_root's id, which the activity must tell apart from play, fullscreen and
    // back.
    view = Utils.findRequiredView(source, R.id.layout_root, "method 'onClick'");
    view2131230021 = view;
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
    VideoDownActivity target = this.target;
    // Single-use guard: target is set to null right after, so any later unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mCurrentTime = null;
    target.mSeekBar = null;
    target.mNormalSeekBar = null;
    target.mTotalTime = null;
    target.mPlay = null;
    target.mFullscreen = null;
    target.mBottomLayout = null;
    target.mProgressBar = null;
    target.mBackLayout = null;
    target.mError = null;

    view2131230000.setOnClickListener(null);
    view2131230000 = null;
    view2131230007.setOnClickListener(null);
    view2131230007 = null;
    view2131230014.setOnClickListener(null);
    view2131230014 = null;
    view2131230021.setOnClickListener(null);
    view2131230021 = null;
  }
}
