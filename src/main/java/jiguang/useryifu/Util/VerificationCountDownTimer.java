/*
 * Count-down timer for a verification code; its static fields are shared by all instances and
 * record when counting first started and whether a start has happened yet.
 */
package jiguang.useryifu.Util;

import android.os.CountDownTimer;

public class VerificationCountDownTimer extends CountDownTimer {

    public static boolean FLAG_FIRST_IN = true;
    /** 上次开始计时的时间 */
    public static long curMillis;

    /**
     * 构造
     * @param millisInFuture 总的时间
     * @param countDownInterval 间隔的时间
     */
    public VerificationCountDownTimer(long millisInFuture, long countDownInterval){
        super(millisInFuture, countDownInterval);
    }

    /**
     * Only a call with isFirst true stamps curMillis with the current time; every call clears
     * FLAG_FIRST_IN and then starts this timer.
     */
    public void timerStart(boolean isFirst){
        if(isFirst){
            VerificationCountDownTimer.curMillis = System.currentTimeMillis();
        }
        VerificationCountDownTimer.FLAG_FIRST_IN = false;
        this.start();
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {

    }

}
