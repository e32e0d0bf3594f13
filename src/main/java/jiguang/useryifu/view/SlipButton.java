/*
 * Draws a pill-shaped on/off switch and toggles it on each tap. Touch input becomes performClick,
 * which flips the state and redraws. It then passes the listener the id given with it and the new
 * state, and finally runs the normal click handling. setChecked only redraws, so code can change
 * the state without a callback.
 */
package jiguang.useryifu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滑动开关: 用户点按切换并通知 OnChangedListener; setChecked 只改显示, 不通知
 */
public class SlipButton extends View {

    public interface OnChangedListener {
        void onChanged(int id, boolean checked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    private int listenerId;
    private OnChangedListener listener;

    public SlipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setOnChangedListener(int id, OnChangedListener listener) {
        this.listenerId = id;
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed, and any ACTION_UP counts as a tap, including one that ends
        // outside the view.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        setChecked(!checked);
        if (listener != null) {
            listener.onChanged(listenerId, checked);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // Asks for 52 by 30 dp unless the parent dictates otherwise; at density 2 that is 104 by
        // 60 px.
        setMeasuredDimension(resolveSize((int) (52 * d), widthMeasureSpec), resolveSize((int) (30 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        rect.set(0, 0, getWidth(), h);
        paint.setColor(checked ? Color.parseColor("#4CAF50") : Color.parseColor("#BDBDBD"));
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        // The knob sits at the right end when checked. For a 104 by 60 view its centre is at x 74
        // when on and x 30 when off, with radius 27.
        canvas.drawCircle(checked ? getWidth() - h / 2 : h / 2, h / 2, h / 2 - 3, paint);
    }
}
