/*
 * Drives VideoDownActivity's player screen through the listeners ShadowVideoView records, because
 * no video is really decoded. One test covers playback start, the seek bar, pause and resume,
 * controls that hide and return, and the fullscreen round trip. A second covers the error path.
 * The helpers read the field a, which each test sets before using them. Click handlers and timers
 * post work to the main looper, so each click is followed by idling it.
 */
package jiguang.useryifu.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;

import jiguang.useryifu.Host;
import jiguang.useryifu.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The host's VideoView has no decoder: the test plays its part through ShadowVideoView's listeners. */
@RunWith(RobolectricTestRunner.class)
public class VideoDownTest {

    /**
     * Set by each test before any helper runs; every helper reads its views from here.
     */
    private VideoDownActivity a;

    private void click(int id) {
        a.findViewById(id).performClick();
        // Idling runs whatever the click posted, so the assertions see the handler's finished
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int shown(int id) {
        return a.findViewById(id).getVisibility();
    }

    private int icon(int id) {
        // Returns the resource id the ImageView's drawable was inflated from, so play/pause and
        // fullscreen/portrait icons compare as R.drawable ids.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void playsPausesSeeksHidesControlsAndTurnsFullScreen() throws Exception {
        ActivityController<VideoDownActivity> c = Robolectric.buildActivity(VideoDownActivity.class, new Intent().putExtra("path", "http://v/1.mp4")).setup();
        a = c.get();
        // a device starts the activity in its manifest orientation (portrait); Robolectric leaves it unset
        a.setRequestedOrientation(a.getPackageManager().getActivityInfo(a.getComponentName(), 0).screenOrientation);
        shadowOf(Looper.getMainLooper()).idle();
        VideoView video = a.findViewById(R.id.video_view);
        ShadowVideoView media = shadowOf(video);
        assertEquals("http://v/1.mp4", media.getVideoURIString());
        // The progress view stays visible until the prepared callback runs.
        assertEquals(View.VISIBLE, shown(R.id.progress));
        // Setting the duration before firing onPrepared gives the activity a value to format:
        // 180000 ms is 3 minutes, so the total reads "03:00".
        media.setDuration(180000);
        media.getOnPreparedListener().onPrepared(null);
        // Kept so the height after returning to portrait can be compared with this first layout.
        int portraitHeight = video.getHeight();
        assertTrue(video.isPlaying());
        assertEquals("03:00", text(R.id.total_time));
        assertEquals(View.GONE, shown(R.id.progress));
        assertEquals(R.drawable.pause, icon(R.id.play));

        SeekBar bar = a.findViewById(R.id.seek_bar);
        // A user-made change to 25 seeks to 45000 ms, a quarter of 180000, so the bar's positions
        // map proportionally onto the duration.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 25, true);
        assertEquals(45000, video.getCurrentPosition());
        // The current-time label is not checked at once; Host.await is given the expected "00:45",
        // which is 45000 ms formatted.
        Host.await(() -> "00:45".equals(text(R.id.current_time)));

        click(R.id.play);
        assertFalse(video.isPlaying());
        assertEquals(R.drawable.play, icon(R.id.play));
        click(R.id.play);
        assertTrue(video.isPlaying());
        // Two seconds of playback with no touch hide the play button and leave only the thin
        // normal_seek_bar showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, shown(R.id.play));
        assertEquals(View.VISIBLE, shown(R.id.normal_seek_bar));
        // A tap on the root layout brings the controls back.
        click(R.id.layout_root);
        assertEquals(View.VISIBLE, shown(R.id.play));

        click(R.id.fullscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        assertEquals(R.drawable.portrait, icon(R.id.fullscreen));
        RuntimeEnvironment.setQualifiers("+land");
        c.configurationChange();
        assertEquals(470, video.getLayoutParams().height);
        // In landscape, back returns to portrait instead of closing the screen.
        click(R.id.back);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+port");
        c.configurationChange();
        assertEquals(portraitHeight, video.getLayoutParams().height);
        assertFalse(a.isFinishing());
        // Only a back press in portrait finishes the activity.
        click(R.id.back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void unplayableVideoShowsTheErrorText() {
        a = Robolectric.buildActivity(VideoDownActivity.class, new Intent().putExtra("path", "http://v/broken.mp4")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Firing the recorded error listener with what=1 is enough for the activity to show its
        // error text.
        shadowOf((VideoView) a.findViewById(R.id.video_view)).getOnErrorListener().onError(null, 1, 0);
        assertEquals(View.VISIBLE, shown(R.id.error));
        assertEquals("视频无法播放", text(R.id.error));
    }
}
