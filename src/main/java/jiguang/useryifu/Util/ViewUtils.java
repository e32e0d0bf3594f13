/*
 * Changes one dimension of a view's current layout params and sets them back so the new size is
 * applied.
 */
package jiguang.useryifu.Util;

import android.view.View;
import android.view.ViewGroup;

/**
 * 改控件宽高的工具。
 */
public class ViewUtils {

    public static void setHeight(View view, int height) {
        // The view must already have layout params, for example because it sits in a parent.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = height;
        // Setting the params again triggers a new layout pass, so the size takes effect.
        view.setLayoutParams(lp);
    }

    public static void setWidth(View view, int width) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = width;
        view.setLayoutParams(lp);
    }
}
