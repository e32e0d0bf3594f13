/*
 * Robolectric tests for MyScrollView, run on four labels built by wheel(). They check where it
 * draws labels and its frame, that a slow drag snaps to a row and a quick release flings before
 * snapping, that a new touch halts either motion, and that its timer threads end with its window.
 * Selections are read from the list the listener fills, and the scroll position is read from
 * offSet.
 */
package jiguang.useryifu.weight;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import jiguang.useryifu.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths
public class MyScrollViewTest {

    /**
     * A wheel of four labels, 300 by 240 px, whose listener appends each reported index to
     * selected; it is attached to a window only when a test does so.
     */
    private MyScrollView wheel(List<Integer> selected) {
        MyScrollView v = new MyScrollView(RuntimeEnvironment.getApplication());
        v.setDataList(Arrays.asList("男", "女", "保密", "其他"));
        v.setSelectItemListener(selected::add);
        v.layout(0, 0, 300, 240);
        return v;
    }

    @Test
    public void itemsAreDrawnAtTheCentre() {
        List<Float> xs = new ArrayList<>();
        // The canvas records only the x of each drawText call. Each of the four labels, though
        // their widths differ, must be drawn at 150, half of the 300 px width.
        wheel(new ArrayList<>()).draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                xs.add(x);
            }
        });
        assertEquals(Arrays.asList(150f, 150f, 150f, 150f), xs);
    }

    @Test
    public void aWideWheelDrawsItsRightFrame() {
        MyScrollView v = wheel(new ArrayList<>());
        v.layout(0, 0, 600, 240);
        Bitmap bitmap = Bitmap.createBitmap(600, 240, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        int alpha = 0;
        // Alphas are ORed over ten columns around x 570 on row 135, so any visible pixel there
        // passes.
        for (int x = 565; x < 575; x++) alpha |= Color.alpha(bitmap.getPixel(x, 135)); // right line at 570
        assertNotEquals(0, alpha);
    }

    @Test
    public void dragSnapsToTheNextRowAndReportsIt() throws Exception {
        List<Integer> selected = new ArrayList<>();
        MyScrollView v = wheel(selected);
        // The finger drags 100 px up, then holds 2.5 s before lifting, so the release is slow.
        // Since 100 px is one row and a quarter, a row is 80 px.
        v.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
        v.onTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_MOVE, 100, 100, 0));
        v.onTouchEvent(MotionEvent.obtain(0, 3000, MotionEvent.ACTION_UP, 100, 100, 0));
        assertEquals(Arrays.asList(2), selected); // dragged up one row and a quarter: "保密"
        // The snap runs later, so the test waits for offSet to settle on exactly one row up.
        Host.await(() -> v.offSet == -80f);
    }

    @Test
    public void flingRunsOnThenSnaps() throws Exception {
        List<Integer> selected = new ArrayList<>();
        MyScrollView v = wheel(selected);
        Robolectric.setupActivity(Activity.class).setContentView(v); // attached: the fling's physics are set
        v.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
        // Five moves 10 ms apart, each 5 px up, give 25 px in 50 ms, released while still moving.
        for (int t = 10; t <= 50; t += 10) v.onTouchEvent(MotionEvent.obtain(0, t, MotionEvent.ACTION_MOVE, 100, 200 - t / 2, 0));
        v.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 175, 0));
        // let go 25 px up, it runs on to the next row
        Host.await(() -> !selected.isEmpty() && Math.abs(v.offSet + 80) < 5);
        assertEquals(2, (int) selected.get(selected.size() - 1));
    }

    @Test
    public void aTouchStopsTheFlingAndTheSnapBack() throws Exception {
        MyScrollView flung = wheel(new ArrayList<>());
        Robolectric.setupActivity(Activity.class).setContentView(flung);
        flung.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
        for (int t = 10; t <= 50; t += 10) flung.onTouchEvent(MotionEvent.obtain(0, t, MotionEvent.ACTION_MOVE, 100, 200 - t / 2, 0));
        flung.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 175, 0));
        // A new touch comes 10 ms after the flinging release, at the spot where it was let go.
        flung.onTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_DOWN, 100, 175, 0));

        MyScrollView snapping = wheel(new ArrayList<>());
        snapping.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
        snapping.onTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_MOVE, 100, 100, 0));
        snapping.onTouchEvent(MotionEvent.obtain(0, 3000, MotionEvent.ACTION_UP, 100, 100, 0));
        snapping.onTouchEvent(MotionEvent.obtain(0, 3100, MotionEvent.ACTION_DOWN, 100, 100, 0));

        // After time passes and the looper runs, each wheel must still be at its drag distance:
        // -25 and -100.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-25f, flung.offSet, 0); // held where the finger came down
        assertEquals(-100f, snapping.offSet, 0);
    }

    @Test
    public void timersEndWhenTheWindowCloses() throws Exception {
        // Threads alive beforehand are left out, so only timers started afterwards are counted.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        screen.get().setContentView(wheel(new ArrayList<>()));
        List<Thread> timers = new ArrayList<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) if (!before.contains(t) && t.getName().startsWith("Timer")) timers.add(t);
        // Attaching is expected to start exactly two java.util.Timer threads, which are named
        // "Timer-" plus a number by default.
        assertEquals(2, timers.size());
        // Destroying the screen detaches the wheel; each timer thread must then end within a
        // second.
        screen.pause().stop().destroy();
        for (Thread t : timers) {
            t.join(1000);
            assertFalse(t.isAlive());
        }
    }
}
