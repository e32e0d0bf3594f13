/*
 * Plays the video whose URI arrives in the intent extra "path" in a VideoView with its own
 * overlay: a top back layout, a bottom bar with play, fullscreen, seek bar and time labels, and a
 * thin seek bar shown while the bars are hidden. Playback starts from onResume, and once the
 * player is prepared a Timer ticks every second and messages the main-thread handler, which moves
 * both seek bars and the time label. The overlay hides itself 2 seconds after being shown or
 * touched through one shared runnable, and each postDelayed of it is preceded by removeCallbacks
 * so only one hide is pending. Clicks toggle play and pause and force portrait or landscape.
 */
package jiguang.useryifu.ui;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.content.VideoContent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import jiguang.useryifu.R;
import jiguang.useryifu.Util.DensityUtils;
import jiguang.useryifu.Util.ViewUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoDownActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.video_view)
    VideoView mVideoView;
    @BindView(R.id.current_time)
    TextView mCurrentTime;
    @BindView(R.id.seek_bar)
    SeekBar mSeekBar;
    @BindView(R.id.normal_seek_bar)
    SeekBar mNormalSeekBar;
    @BindView(R.id.total_time)
    TextView mTotalTime;
    @BindView(R.id.play)
    ImageView mPlay;
    @BindView(R.id.fullscreen)
    ImageView mFullscreen;
    @BindView(R.id.bottom_layout)
    LinearLayout mBottomLayout;
    @BindView(R.id.progress)
    ProgressBar mProgressBar;
    @BindView(R.id.back_layout)
    FrameLayout mBackLayout;
    @BindView(R.id.error)
    TextView mError;
    /**
     * Size of the video view captured in onPrepared; both stay 0 until then, and
     * onConfigurationChanged restores them on return to portrait.
     */
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;
    private String mVideoUrl;

    /**
     * Created in onCreate, scheduled from onPrepared and cancelled in onDestroy.
     */
    private Timer mTimer;
    /**
     * The what code the timer sends and the handler checks to refresh progress.
     */
    private static final int GESTURE_MODIFY_PROGRESS = 1;
    private int GESTURE_FLAG = 0;
    private static final int GESTURE_MODIFY_VOLUME = 2;
    private static final int GESTURE_MODIFY_BRIGHT = 3;

    private cn.jpush.im.android.api.model.Message mMessage;
    private VideoContent mVideoContent;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == GESTURE_MODIFY_PROGRESS) {
                // Position 0 means playback has not advanced yet, so the labels and bars are left
                // as they are.
                if (mVideoView.getCurrentPosition() > 0) {
                    mCurrentTime.setText(formatTime(mVideoView.getCurrentPosition()));
                    // Progress is a percentage of the duration: 30000 ms into a 120000 ms video
                    // gives 30000*100/120000 = 25.
                    int progress = mVideoView.getCurrentPosition() * 100 / mVideoView.getDuration();
                    mSeekBar.setProgress(progress);
                    mNormalSeekBar.setProgress(progress);

                    // Within the last 100 ms the display is reset to the start, e.g. past 119900
                    // ms of a 120000 ms video, the same state onCompletion shows.
                    if(mVideoView.getCurrentPosition() > mVideoView.getDuration() - 100){
                        mCurrentTime.setText("00:00");
                        mSeekBar.setProgress(0);
                        mNormalSeekBar.setProgress(0);
                    }

                    // getBufferPercentage is already 0 to 100, the same scale as the progress.
                    mSeekBar.setSecondaryProgress(mVideoView.getBufferPercentage());
                    mNormalSeekBar.setSecondaryProgress(mVideoView.getBufferPercentage());
                    // Undoes the setEnabled(false) from playVideo once real progress has been
                    // seen.
                    mVideoView.setEnabled(true);

                }
            }
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        ButterKnife.bind(this);
        // Read once here; playVideo parses it again on each resume.
        mVideoUrl = getIntent().getStringExtra("path");
        // Only the main seek bar seeks; the thin one never gets a listener and only displays
        // progress.
        mSeekBar.setOnSeekBarChangeListener(mSeekBarChangeListener);
        mTimer = new Timer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume, the first included, sets the URI again and waits for a new prepare.
        playVideo();
    }

    private void playVideo() {
        // Stays disabled until the first progress tick with a position above 0 re-enables it.
        mVideoView.setEnabled(false);
        mVideoView.setVideoURI(Uri.parse(mVideoUrl));
        mVideoView.requestFocus();
        mVideoView.post(new Runnable() {
            @Override
            public void run() {
                mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mVideoView.start();
                        // Records the view's laid-out size so onConfigurationChanged can put it
                        // back when returning to portrait.
                        mVideoWidth = mVideoView.getWidth();
                        mVideoHeight = mVideoView.getHeight();
                        mBackLayout.setVisibility(View.VISIBLE);
                        mBottomLayout.setVisibility(View.VISIBLE);
                        mPlay.setImageResource(R.drawable.pause);
                        mPlay.setVisibility(View.VISIBLE);
                        mProgressBar.setVisibility(View.GONE);
                        mHandler.removeCallbacks(mHideRunnable);
                        // Controls appear with playback and slide away after 2 s unless something
                        // re-arms the delay.
                        mHandler.postDelayed(mHideRunnable, 2000);
                        mTotalTime.setText(formatTime(mVideoView.getDuration()));
                        // First tick at once, then every 1000 ms; the TimerTask runs off the main
                        // thread, so it only sends a message to the handler.
                        mTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                mHandler.sendEmptyMessage(GESTURE_MODIFY_PROGRESS);
                            }
                        }, 0, 1000);
                    }
                });
            }
        });

        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // The bars are left visible and no hide is scheduled here, so the controls stay on
                // screen at the end.
                mPlay.setImageResource(R.drawable.play);
                mCurrentTime.setText("00:00");
                mSeekBar.setProgress(0);
                mNormalSeekBar.setProgress(0);
                mPlay.setVisibility(View.VISIBLE);
                mBackLayout.setVisibility(View.VISIBLE);
                mBottomLayout.setVisibility(View.VISIBLE);
                mNormalSeekBar.setVisibility(View.GONE);
            }
        });

        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                // Shows the error text and the back layout so the user can still leave, and hides
                // the spinner and both bars.
                mError.setVisibility(View.VISIBLE);
                mBackLayout.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.INVISIBLE);
                mBottomLayout.setVisibility(View.INVISIBLE);
                mNormalSeekBar.setVisibility(View.INVISIBLE);
                // Returning false reports the error as not handled by this listener.
                return false;
            }
        });
    }

    private SeekBar.OnSeekBarChangeListener mSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Releasing the bar re-arms the 2 s auto-hide that onStartTrackingTouch cancelled, so
            // the controls stay up while dragging.
            mHandler.removeCallbacks(mHideRunnable);
            mHandler.postDelayed(mHideRunnable, 2000);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            mHandler.removeCallbacks(mHideRunnable);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The fromUser check keeps the handler's own setProgress calls from seeking back to
            // the rounded position every second.
            if (fromUser) {
                // Converts the percentage back to milliseconds: progress 25 of a 120000 ms video
                // seeks to 25*120000/100 = 30000.
                int mSeekPosition = progress * mVideoView.getDuration() / 100;
                mVideoView.seekTo(mSeekPosition);
            }
        }
    };

    /**
     * The one hide callback shared by every auto-hide; because the same instance is always posted,
     * removeCallbacks cancels whichever one is pending.
     */
    private Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            hideView();
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (mVideoView != null) {
                // Only pauses; onResume then reloads the video through playVideo.
                mVideoView.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Cancelling the Timer first stops further progress ticks before the pending messages
            // and hide callbacks are removed and the handler and video view references are
            // cleared. Any exception in this block is only printed.
            mTimer.cancel();
            mHandler.removeMessages(GESTURE_MODIFY_PROGRESS);
            mHandler.removeCallbacks(mHideRunnable);
            mHandler = null;
            mVideoView.stopPlayback();
            mVideoView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound through ButterKnife to the back, play and fullscreen buttons and the root layout; the
     * id switch picks the action.
     */
    @OnClick({R.id.back, R.id.play, R.id.fullscreen, R.id.layout_root})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // In landscape, back first returns to portrait and restores the fullscreen icon;
                // only in portrait does it close the activity.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 强制竖屏
                    mFullscreen.setImageResource(R.drawable.fullscreen);
                } else {
                    finish();
                }
                break;
            case R.id.layout_root:
                showOrHide();
                break;
            case R.id.play:
                // Pausing keeps all controls visible and cancels the auto-hide so they stay until
                // the next tap; resuming re-arms the 2 s hide.
                if(mVideoView.isPlaying()){
                    mPlay.setImageResource(R.drawable.play);
                    mVideoView.pause();
                    mPlay.setVisibility(View.VISIBLE);
                    mBackLayout.setVisibility(View.VISIBLE);
                    mBottomLayout.setVisibility(View.VISIBLE);
                    mNormalSeekBar.setVisibility(View.GONE);
                    mHandler.removeCallbacks(mHideRunnable);
                }else {
                    mPlay.setImageResource(R.drawable.pause);
                    mVideoView.start();
                    mHandler.removeCallbacks(mHideRunnable);
                    mHandler.postDelayed(mHideRunnable, 2000);
                }
                break;
            case R.id.fullscreen:
                // Toggles between forced portrait and forced landscape, swapping the icon to show
                // the other mode.
                if (this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // 强制横屏
                    mFullscreen.setImageResource(R.drawable.portrait);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 强制竖屏
                    mFullscreen.setImageResource(R.drawable.fullscreen);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait restores the size recorded in onPrepared, which is 0 by 0 if the video was
        // never prepared; landscape sets only the height, to the value DensityUtils.getScreenWidth
        // returns.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            ViewUtils.setHeight(mVideoView, mVideoHeight);
            ViewUtils.setWidth(mVideoView, mVideoWidth);
        } else {
            //横屏
            ViewUtils.setHeight(mVideoView, DensityUtils.getScreenWidth(this));
        }
    }

    private void showOrHide() {
        // The back layout's visibility stands for the whole overlay: if visible, it is hidden at
        // once and the pending hide dropped; otherwise both bars slide in and a new 2 s hide is
        // armed.
        if (mBackLayout.getVisibility() == View.VISIBLE) {
            hideView();
            mHandler.removeCallbacks(mHideRunnable);
        } else {
            mBackLayout.setVisibility(View.VISIBLE);
            mBottomLayout.setVisibility(View.VISIBLE);
            mPlay.setVisibility(View.VISIBLE);
            mNormalSeekBar.setVisibility(View.GONE);

            // Clearing first stops any running slide before the entry animations start.
            mBackLayout.clearAnimation();
            mBottomLayout.clearAnimation();
            Animation backAnim = AnimationUtils.loadAnimation(this, R.anim.option_entry_from_top);
            Animation bottomAnim = AnimationUtils.loadAnimation(this, R.anim.option_entry_from_bottom);
            mBackLayout.startAnimation(backAnim);
            mBottomLayout.startAnimation(bottomAnim);
            mHandler.removeCallbacks(mHideRunnable);
            mHandler.postDelayed(mHideRunnable, 2000);
        }
    }

    /**
     * The bars become GONE only in the animation end callbacks, so they stay drawn while they
     * slide out; the play button vanishes at once and the thin seek bar takes the bottom bar's
     * place.
     */
    private void hideView() {
        mBackLayout.clearAnimation();
        mBottomLayout.clearAnimation();
        Animation backAnim = AnimationUtils.loadAnimation(this, R.anim.option_leave_from_top);
        backAnim.setAnimationListener(new AnimationImp() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                mBackLayout.setVisibility(View.GONE);
            }
        });
        Animation bottomAnim = AnimationUtils.loadAnimation(this, R.anim.option_leave_from_bottom);
        bottomAnim.setAnimationListener(new AnimationImp() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                mBottomLayout.setVisibility(View.GONE);
            }
        });
        mBackLayout.startAnimation(backAnim);
        mBottomLayout.startAnimation(bottomAnim);
        mPlay.setVisibility(View.GONE);
        mNormalSeekBar.setVisibility(View.VISIBLE);
    }

    @SuppressLint("SimpleDateFormat")
    private String formatTime(long mills) {
        Date date = new Date(mills);
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        // A duration, not a clock time: formatted in UTC so no zone offset is added.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(date);
    }

    /**
     * Sticky, so an event posted before this subscriber registered is still delivered; POSTING
     * runs it on the poster's thread. The cast requires the message content to be a VideoContent.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void receiveUser(cn.jpush.im.android.api.model.Message message) {
        this.mMessage = message;

        mVideoContent = (VideoContent) mMessage.getContent();
    }

    /**
     * Listener with empty methods, so hideView's anonymous subclasses override only
     * onAnimationEnd.
     */
    private class AnimationImp implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
}
