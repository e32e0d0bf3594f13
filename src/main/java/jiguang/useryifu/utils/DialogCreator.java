/*
 * Builds a modal loading dialog in code: a horizontal row holding a spinner and a white message on
 * a translucent dark background. The dialog is returned unshown, so callers must call show() and
 * later dismiss() themselves, because neither the back key nor an outside touch closes it.
 */
package jiguang.useryifu.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import jiguang.useryifu.R;

/**
 * 对话框
 */
public class DialogCreator {

    /** 加载中：转圈和一行文字，点外面不消失 */
    public static Dialog createLoadingDialog(Context context, String msg) {
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setBackgroundColor(0xCC000000);
        // These paddings are raw pixels, not dp, so the box looks smaller on denser screens.
        layout.setPadding(40, 30, 40, 30);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(msg);
        text.setTextColor(Color.WHITE);
        text.setPadding(30, 0, 0, 0);
        layout.addView(text);
        Dialog dialog = new Dialog(context, R.style.jmui_default_dialog_style);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
