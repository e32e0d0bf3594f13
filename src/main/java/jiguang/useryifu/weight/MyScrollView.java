/*
 * Draws a vertical list of strings as a picker wheel with a three-row window and a framed middle
 * row, scrolled by one shared vertical offset. A drag adds the finger's movement to that offset;
 * on release a fast swipe starts a fling, otherwise the wheel snaps to the nearest row. Both
 * animations run as Timer tasks that tick every 10 ms and post messages to Handlers, which change
 * the offset and redraw on the Handler's thread. A fling hands over to the snap once its speed
 * drops below the platform minimum, and the snap reports the chosen index to a listener as it
 * starts.
 */
package jiguang.useryifu.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MyScrollView extends View{

    public MyScrollView(Context context) {
        super(context);
        init();
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    //用于存储数据的list
    List<String> dataList;

    //根据数据刻画的画笔
    Paint paint;

    //边框的画笔
    Paint zPaint;

    //文字大小
    int textSize = 50;

    //文字之间的距离
    int interval = 30;

    //中间书写焦点边框的线的高度
    int lineSize = 30;

    //y轴方向偏移量
    float offSet = 0;

    //线的padding
    float linePad =30;

    //布局大小
    int width,height;

    //数据全篇幅大小
    int sumHeight;

    //中间文字的添加值
    float centerY;

    //当前选中值
    int currentItem;

    //滑动参数
    private static final float INFLEXION = 0.35F;

    /**
     * Pixels the snap-back moves the offset on each 10 ms tick.
     */
    public static final float SPEED = 5;

    public static final String TAG = "MyScrollView";

    /**
     * Fling speed in pixels per second, signed by direction, and the spline duration in
     * milliseconds, which is only logged.
     */
    int yVelocity,duration;

    /**
     * distance is the fling's remaining travel in pixels, shrunk on every fling tick.
     */
    double distance,minFLingDistance;

    private int mMaximumFlingVelocity;

    private int mMinimumFlingVelocity;

    //松开手指后定位任务计时器
    private Timer timer;

    //松开手指后定位任务
    private MyTimerTask mTask;

    //手指滑动时手指拉动距离和当前手指停留点
    float move,now;

    //根据定时器进行界面刷新
    Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.obj != mTask) return; // a tick of a stopped snap-back
            // Steps the offset SPEED pixels toward the snap target and takes the same step off
            // surplus; for surplus -30 it takes six steps to reach 0, and the next tick finds 0
            // below 5 and stops the task.
            if (Math.abs(surplus)<5){
                surplus=0;
                if (mTask != null) {
                    mTask.cancel();
                    mTask = null;
                }
            }else if (surplus!=0){
                offSet = offSet+surplus/Math.abs(surplus)*SPEED;
                surplus = (int) (surplus-surplus/Math.abs(surplus)*SPEED);
                invalidate();
            }

        }
    };

    //惯性滑动用Handler
    Handler flingHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.obj != flingmTask) return; // a tick of a stopped fling
            // Ends the fling and starts the snap once the speed falls under the platform minimum
            // fling velocity.
            if (Math.abs(yVelocity)<mMinimumFlingVelocity){
                yVelocity = 0;
                if (flingmTask != null) {
                    flingmTask.cancel();
                    flingmTask = null;
                }
                guiwei();
            }else if (yVelocity!=0){
                //移动
                offSet = (float) (offSet+yVelocity*0.01);
                // The offset just moved velocity × 0.01 pixels, one 10 ms tick at a speed in
                // pixels per second; that much comes off the remaining distance and the speed is
                // recomputed from what is left with its sign kept, so the wheel slows along the
                // spline that set the total.
                double tempDistance = distance-Math.abs(yVelocity)*0.01;
                yVelocity = getVelocityByDistance(tempDistance)*yVelocity/Math.abs(yVelocity);
                distance = tempDistance;
                invalidate();
            }
        }
    };

    //归位时剩余需要移动的偏移量
    int surplus;

    /**
     * Builds both paints, an empty list and the two timers, and reads the platform fling velocity
     * limits used by the touch and fling code.
     */
    public void init(){
        paint = new Paint();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);//设置填充
        paint.setTextAlign(Paint.Align.CENTER);//居中显示
        paint.setColor(Color.BLACK);//黑色文字
        paint.setTextSize(textSize);

        zPaint = new Paint();
        zPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        zPaint.setStyle(Paint.Style.FILL);//设置填充
        zPaint.setTextAlign(Paint.Align.CENTER);//居中显示
        zPaint.setColor(Color.rgb(159,178,199));//边框颜色
        zPaint.setTextSize(textSize);

        dataList = new ArrayList<>();

        // Content height is one gap above each row plus one below the last: 10 rows give 30 × 11 +
        // 50 × 10 = 830 pixels.
        sumHeight = interval*(dataList.size()+1)+textSize*(dataList.size());

        centerY = (float) (interval+textSize*1.5);

        timer = new Timer();

        flingtimer = new Timer();

        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mMinimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();

        minFLingDistance = getSplineFlingDistance(mMinimumFlingVelocity);
    }

    public void setSelectItemListener(SelectItemListener listener){
        this.selectItemListener = listener;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (dataList==null||dataList.size()==0){
            return;
        }

        //滚轮的边界
        canvas.clipRect(0,0,width,(int) (interval*3.5+textSize*3));

        //滚轮上下越界拉回
        if (offSet<=-sumHeight+textSize*2+interval*3){
            // Lowest offset leaves the last row in the frame: with 10 rows it is -830 + 100 + 90 =
            // -640, and the tenth row's baseline is then -640 + 80 × 10 = 160.
            offSet = -sumHeight+textSize*2+interval*3;
        }

        // Highest offset, 80, puts the first row's baseline at 160; because clamping happens here,
        // drags and animations may overshoot and are pulled back on the next frame.
        if (offSet>textSize+interval){
            offSet = textSize+interval;
        }

        // Each row takes a gap plus a text height, 80 pixels, so row i has its baseline at offset
        // + 80 × (i + 1).
        float drawY = offSet;

        for (String data:dataList){
            Rect rect = new Rect();
            paint.getTextBounds(data,0,data.length(),rect);
            int textWidth = rect.width();
            drawY += interval;
            canvas.drawText(data,width/2f,drawY+textSize,paint);
            drawY += textSize;
        }

        // Frame around the middle row: horizontal lines at 30 × 1.5 + 50 = 95 and 30 × 2.5 + 100 =
        // 175, joined by vertical lines inset linePad from each side.
        canvas.drawLine(linePad,(float) (interval*1.5+textSize),width-linePad,(float) (interval*1.5+textSize),zPaint);
        canvas.drawLine(linePad,(float) (interval*2.5+textSize*2),width-linePad,(float) (interval*2.5+textSize*2),zPaint);
        canvas.drawLine(linePad,(float) (interval*1.5+textSize),linePad,(float) (interval*2.5+textSize*2),zPaint);
        canvas.drawLine(width-linePad,(float) (interval*1.5+textSize),width-linePad,(float) (interval*2.5+textSize*2),zPaint);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()){
            case MotionEvent.ACTION_DOWN:
                //手指落下
                now = event.getY();
                // A touch stops a running fling or snap-back, so only the finger moves the wheel.
                if (mTask != null) {
                    mTask.cancel();
                    mTask = null;
                }
                if (flingmTask != null) {
                    flingmTask.cancel();
                    flingmTask = null;
                }
                initOrResetVelocityTracker();
                break;
            case MotionEvent.ACTION_MOVE:
                //在移动中
                move = event.getY()-now;
                // Moving the reference point after each move keeps the drag incremental, so each
                // event adds only its own distance.
                now = event.getY();
                offSet +=move;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                //手指松开
                final VelocityTracker velocityTracker = mVelocityTracker;
                // Speed in pixels per second, capped at the platform maximum; only a speed above
                // the platform minimum starts a fling.
                velocityTracker.computeCurrentVelocity(1000, mMaximumFlingVelocity);
                if (Math.abs(velocityTracker.getYVelocity())>mMinimumFlingVelocity){
                    yVelocity = (int) velocityTracker.getYVelocity();
                    duration = this.getSplineFlingDuration(yVelocity);
                    distance = this.getSplineFlingDistance(yVelocity);
                    Log.v(TAG,"初速度："+yVelocity+"移动距离："+distance+"移动时间："+duration);
                    if (flingmTask != null) {
                        flingmTask.cancel();
                        flingmTask = null;
                    }
                    flingmTask = new MyTimerTask(flingHandler);
                    // First tick runs at once, then every 10 ms.
                    flingtimer.schedule(flingmTask, 0, 10);
                }else {
                    //当滚轮在一个位置松动的时候，归位
                    guiwei();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture snaps to a row, as a slow release does.
                guiwei();
                break;
            default:
                break;
        }
        // Recorded after the switch, so on ACTION_DOWN the tracker created there already exists
        // and receives the down event.
        if (mVelocityTracker != null) {
            mVelocityTracker.addMovement(event);
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    private VelocityTracker mVelocityTracker;

    /**
     * One tracker is reused across gestures and cleared at each touch-down.
     */
    private void initOrResetVelocityTracker() {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        } else {
            mVelocityTracker.clear();
        }
    }

    private void resetVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.clear();
        }
    }

    private Timer flingtimer;


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The coefficient is set only here, and every spline method divides or multiplies by it,
        // so they rely on the view having been attached.
        final float ppi = getContext().getResources().getDisplayMetrics().density * 160;
        mPhysicalCoeff = ppi
                * 386.0878f // g (m/s^2) * inch/meter
                * 0.84f; // look and feel tuning
        // A view attached again after onDetachedFromWindow gets new timers.
        if (timer == null) {
            timer = new Timer();
            flingtimer = new Timer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The timers' threads end with the window; ticks already posted are dropped.
        timer.cancel();
        flingtimer.cancel();
        timer = null;
        flingtimer = null;
        mTask = null;
        flingmTask = null;
    }

    /**
     * 单位毫秒
     * @param velocity 初始速度
     * @return 时间
     */
    private int getSplineFlingDuration(int velocity) {
        return (int) (1000.0 * Math.exp(getSplineDeceleration(velocity) / (DECELERATION_RATE - 1.0)));
    }

    private double getSplineDeceleration(float velocity){
        // Shared exponent l = ln(0.35 × |v| / (friction × coeff)); the sign of the velocity is
        // dropped, so duration and distance come out positive.
        return Math.log(INFLEXION * Math.abs(velocity) / (mFlingFriction * mPhysicalCoeff));
    }

    private double getSplineFlingDistance(int velocity) {
        final double l = getSplineDeceleration(velocity);
        final double decelMinusOne = DECELERATION_RATE - 1.0;
        // Distance grows as |v| to the power DECELERATION_RATE / (DECELERATION_RATE - 1), about
        // 1.74, so doubling the speed multiplies the distance by roughly 3.3.
        return mFlingFriction * mPhysicalCoeff * Math.exp((DECELERATION_RATE / decelMinusOne) * l);
    }

    /**
     * 计算某个距离所需的初始速度
     * @param distance 距离
     * @return 初始速度
     */
    public int getVelocityByDistance(double distance){
        // Result carries no sign; the fling Handler reapplies the direction.
        return Math.abs((int) (Math.exp(getSplineDecelerationByDistance(distance))*mFlingFriction*mPhysicalCoeff/INFLEXION));
    }

    /**
     * 某个距离所需的Deceleration
     * @param distance 距离
     * @return Deceleration
     */
    private double getSplineDecelerationByDistance(double distance){
        // Solves distance = friction × coeff × exp(DECELERATION_RATE / (DECELERATION_RATE - 1) ×
        // l) for l, so a fling's distance fed back through getVelocityByDistance returns its
        // starting speed.
        return (DECELERATION_RATE-1.0)*Math.log(distance/(mFlingFriction*mPhysicalCoeff))/DECELERATION_RATE;
    }

    /**
     * About 2.358; it sets how steeply the spline slows.
     */
    private static float DECELERATION_RATE = (float) (Math.log(0.78) / Math.log(0.9));

    /**
     * Platform scroll friction, multiplied with the physical coefficient in every spline formula.
     */
    private float mFlingFriction = ViewConfiguration.getScrollFriction();

    private float mPhysicalCoeff;

    private MyTimerTask flingmTask;

    /**
     * 手指松开状态下滚轮归位
     */
    public void guiwei(){
        //归位的逻辑
        if (offSet<0){
            // Past a row boundary by 40 pixels or more, the wheel goes on to the next one: offset
            // -130 gives 130 % 80 = 50, so surplus = -(80 - 50) = -30 and the target is -160.
            surplus = (int) (-offSet)%(textSize+interval);
            //当松开手指超过某个值则滚轮进入下一个位置
            if (surplus>=(textSize+interval)/2){
                surplus = -(textSize+interval-surplus);
            }

        }else {
            // Mirrored for offsets of 0 or more: 60 gives 60 % 80 = 60, so surplus is 20 and the
            // target 80; 20 gives surplus -20 and target 0.
            surplus = (int) offSet%(textSize+interval);
            //当松开手指超过某个值则滚轮进入下一个位置
            if (surplus<(textSize+interval)/2){
                surplus = -surplus;
            }else {
                surplus = +textSize+interval-surplus;
            }
        }

        // Row i sits in the frame at offset 80 - 80 × i, so target -160 gives -(-2) + 1 = 3 and
        // target 80 gives 0; the listener hears the index before the snap animation runs.
        currentItem=-(int) ((surplus+offSet)/(textSize+interval))+1;
        Log.v(TAG,"currentItem: "+currentItem);
        if (selectItemListener!=null){
            selectItemListener.selectItem(currentItem);
        }
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }

            // Replacing any earlier snap task keeps two snaps from moving the offset together.
            mTask = new MyTimerTask(updateHandler);
            timer.schedule(mTask, 0, 10);
    }

    /**
     * One class drives both animations; the Handler given decides which.
     */
    class MyTimerTask extends TimerTask {
        Handler handler;
        public MyTimerTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            // The task runs on the Timer thread, so it only posts a message naming itself and the
            // Handler changes the view state while this task is still the current one.
            handler.sendMessage(handler.obtainMessage(0, this));
        }
    }

    /**
     * Replaces the list and recomputes the content height; the offset is kept and onDraw clamps it
     * on the next frame. The list must not be null, since its size is read at once.
     */
    public void setDataList(List<String> dataList){
        this.dataList = dataList;
        sumHeight = interval*(dataList.size()+1)+textSize*(dataList.size());
        invalidate();
    }

    /**
     * Receives the row index chosen on release, counted from 0 at the top of the list.
     */
    public interface SelectItemListener{
        void selectItem(int position);
    }

    private SelectItemListener selectItemListener;
}
