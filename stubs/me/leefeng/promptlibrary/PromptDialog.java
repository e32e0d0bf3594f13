/*
 * Stand-in for PromptDialog (me.leefeng.promptlibrary, not served by any registry): shows a
 * loading prompt with its text over the activity's window until dismiss().
 */
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Unlike PromptDialog, showLoading shows only the text on a dark box, with no spinner, animation
 * or rounded corners; round, loadingDuration and setViewAnimDuration are stored and have no
 * effect.
 */
public class PromptDialog {

    private final Activity activity;
    private final Builder builder = new Builder();
    private TextView view;
    private long animDuration;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public Builder getDefaultBuilder() {
        return builder;
    }

    public void setViewAnimDuration(long duration) {
        animDuration = duration;
    }

    public void showLoading(String text) {
        if (view == null) {
            view = new TextView(activity);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(0xAA000000);
            view.setPadding(40, 30, 40, 30);
            view.setClickable(!builder.touchAble);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        view.setText(text);
    }

    public void dismiss() {
        if (view != null) {
            ((ViewGroup) view.getParent()).removeView(view);
            view = null;
        }
    }

    public static class Builder {
        boolean touchAble;
        float round;
        long loadingDuration;

        public Builder touchAble(boolean touchAble) {
            this.touchAble = touchAble;
            return this;
        }

        public Builder round(float round) {
            this.round = round;
            return this;
        }

        public Builder loadingDuration(long duration) {
            loadingDuration = duration;
            return this;
        }
    }
}
