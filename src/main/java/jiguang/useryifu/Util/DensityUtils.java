/*
 * Reads the screen width in pixels from the context's current display metrics.
 */
package jiguang.useryifu.Util;

import android.content.Context;

/**
 * 屏幕尺寸工具。
 */
public class DensityUtils {

    /** 屏幕宽度（像素）。 */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
