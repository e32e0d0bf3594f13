/*
 * Connects the view with id back in a VideoActivity to that activity's onClick through a
 * debouncing click listener, and unbind detaches that listener again.
 */
package jiguang.useryifu.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jiguang.useryifu.R;

public class VideoActivity_ViewBinding implements Unbinder {

    private VideoActivity target;

    private View view7f0a0030;

    @UiThread
    public VideoActivity_ViewBinding(VideoActivity target) {
        // Without an explicit source view, the window's decor view is searched, so every view of
        // the activity's layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoActivity_ViewBinding(final VideoActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view7f0a0030 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f0a0030.setOnClickListener(null);
        view7f0a0030 = null;

    }
}
