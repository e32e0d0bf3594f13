/*
 * ButterKnife binding for DouActivity: the constructor looks up rv_page2 into rvPage2 and wires
 * the ibBack view to the activity's onClick. unbind clears both, and it may run only once.
 */
package jiguang.useryifu.ui.ShortVideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jiguang.useryifu.R;

public class DouActivity_ViewBinding implements Unbinder {
    private DouActivity target;

    private View ibBack;

    @UiThread
    public DouActivity_ViewBinding(DouActivity target) {
        // Uses the window's decor view as the root to search for the views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DouActivity_ViewBinding(final DouActivity target, View source) {
        this.target = target;

        View view;
        target.rvPage2 = Utils.findRequiredViewAsType(source, R.id.rv_page2, "field 'rvPage2'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ibBack, "method 'onClick'");
        ibBack = view;
        // The debouncing listener drops a second tap that comes in before the first has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DouActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPage2 = null;

        ibBack.setOnClickListener(null);
        ibBack = null;
    }
}
