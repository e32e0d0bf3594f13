/*
 * Binds OpinionActivity's EditText field by id and routes the back and submit views to its onClick
 * through debouncing listeners. unbind clears the field, detaches both listeners and may be called
 * only once.
 */
package jiguang.useryifu.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jiguang.useryifu.R;

public class OpinionActivity_ViewBinding implements Unbinder {
    private OpinionActivity target;

    private View view2131230832;
    private View view2131231922;

    @UiThread
    public OpinionActivity_ViewBinding(OpinionActivity target) {
        // Uses the decor view as the search root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OpinionActivity_ViewBinding(final OpinionActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no EditText with this id.
        target.content = Utils.findRequiredViewAsType(source, R.id.et, "field 'content'", EditText.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        // Held so unbind can remove this listener later.
        view2131230832 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
        view2131231922 = view;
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
        OpinionActivity target = this.target;
        // Stops a double unbind before it dereferences cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.content = null;

        // Dropping the listeners breaks the link from the views to the activity that the anonymous
        // classes hold.
        view2131230832.setOnClickListener(null);
        view2131230832 = null;
        view2131231922.setOnClickListener(null);
        view2131231922 = null;
    }
}
