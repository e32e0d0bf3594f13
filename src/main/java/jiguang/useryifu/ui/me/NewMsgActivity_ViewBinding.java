/*
 * Connects NewMsgActivity to its layout. It looks up the four switches by id into the activity's
 * fields and wires the back and submit views to the activity's onClick through debouncing
 * listeners. The one-argument constructor searches the window's decor view, so setContentView must
 * already have run. unbind reverses every step and may run only once.
 */
package jiguang.useryifu.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jiguang.useryifu.R;

public class NewMsgActivity_ViewBinding implements Unbinder {
    private NewMsgActivity target;

    /**
     * Kept so unbind can detach the click listeners from the back and submit views.
     */
    private View view2131230832;
    private View view2131231922;

    @UiThread
    public NewMsgActivity_ViewBinding(NewMsgActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewMsgActivity_ViewBinding(final NewMsgActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
        // SwitchCompat; the string names the field in that error.
        target.tongzhi = Utils.findRequiredViewAsType(source, R.id.tongzhi, "field 'tongzhi'", SwitchCompat.class);
        target.voice = Utils.findRequiredViewAsType(source, R.id.voice, "field 'voice'", SwitchCompat.class);
        target.zhendong = Utils.findRequiredViewAsType(source, R.id.zhendong, "field 'zhendong'", SwitchCompat.class);
        target.miandaorao = Utils.findRequiredViewAsType(source, R.id.miandarao, "field 'miandaorao'", SwitchCompat.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view2131230832 = view;
        // The debouncing listener drops rapid repeat clicks before they reach onClick.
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
        NewMsgActivity target = this.target;
        // A second unbind call fails fast instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tongzhi = null;
        target.voice = null;
        target.zhendong = null;
        target.miandaorao = null;

        // Removing the listeners means the views no longer hold references back to the activity.
        view2131230832.setOnClickListener(null);
        view2131230832 = null;
        view2131231922.setOnClickListener(null);
        view2131231922 = null;
    }
}
