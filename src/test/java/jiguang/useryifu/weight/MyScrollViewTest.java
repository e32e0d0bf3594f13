package jiguang.useryifu.weight;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jiguang.useryifu.Host;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths
public class MyScrollViewTest {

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
        wheel(new ArrayList<>()).draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                xs.add(x);
            }
        });
        assertEquals(Arrays.asList(150f, 150f, 150f, 150f), xs);
    }

    @Test
    public void dragSnapsToTheNextRowAndReportsIt() throws Exception {
        List<Integer> selected = new ArrayList<>();
        MyScrollView v = wheel(selected);
        v.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
        v.onTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_MOVE, 100, 100, 0));
        v.onTouchEvent(MotionEvent.obtain(0, 3000, MotionEvent.ACTION_UP, 100, 100, 0));
        assertEquals(Arrays.asList(2), selected); // dragged up one row and a quarter: "保密"
        Host.await(() -> v.offSet == -80f);
    }

    @Test
    public void flingRunsOnThenSnaps() throws Exception {
        List<Integer> selected = new ArrayList<>();
        MyScrollView v = wheel(selected);
        Robolectric.setupActivity(Activity.class).setContentView(v); // attached: the fling's physics are set
        v.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
        for (int t = 10; t <= 50; t += 10) v.onTouchEvent(MotionEvent.obtain(0, t, MotionEvent.ACTION_MOVE, 100, 200 - t / 2, 0));
        v.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 175, 0));
        // let go 25 px up, it runs on to the next row (ticks queued behind its end may report it again)
        Host.await(() -> !selected.isEmpty() && Math.abs(v.offSet + 80) < 5);
        assertEquals(2, (int) selected.get(selected.size() - 1));
    }
}
