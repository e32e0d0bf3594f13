/*
 * Wires PassWordActivity to its layout. It fills the five TextView fields by id and routes the
 * get-code, back and submit views to the activity's onClick through debouncing listeners. The
 * get-code view is both a field and a click source, so it is found once and then cast.
 * Construction needs the layout already set. unbind clears the fields, detaches the three
 * listeners and throws if called again.
 */
package jiguang.useryifu.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jiguang.useryifu.R;

public class PassWordActivity_ViewBinding implements Unbinder {
    private PassWordActivity target;

    private View view2131231186;
    private View view2131230832;
    private View view2131231922;

    @UiThread
    public PassWordActivity_ViewBinding(PassWordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PassWordActivity_ViewBinding(final PassWordActivity target, View source) {
        this.target = target;

        View view;
        // Looked up once with findRequiredView and then cast with castView, because the same view
        // serves as getVer and as a click target; castView fails if it is not a TextView.
        view = Utils.findRequiredView(source, R.id.getver, "field 'getVer' and method 'onClick'");
        target.getVer = Utils.castView(view, R.id.getver, "field 'getVer'", TextView.class);
        // Stored so unbind can detach the get-code listener.
        view2131231186 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The four input fields are plain lookups that throw if an id is absent or the view is not
        // a TextView.
        target.mphone = Utils.findRequiredViewAsType(source, R.id.phone_re, "field 'mphone'", TextView.class);
        target.mver = Utils.findRequiredViewAsType(source, R.id.ver, "field 'mver'", TextView.class);
        target.mpassword = Utils.findRequiredViewAsType(source, R.id.pass, "field 'mpassword'", TextView.class);
        target.mpassagain = Utils.findRequiredViewAsType(source, R.id.pass_again, "field 'mpassagain'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view2131230832 = view;
        // Debouncing keeps a quick double tap on back from reaching onClick twice.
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
        PassWordActivity target = this.target;
        // Guards against a second unbind, which would otherwise reach references that are already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.getVer = null;
        target.mphone = null;
        target.mver = null;
        target.mpassword = null;
        target.mpassagain = null;

        // Each of the three listeners is removed so the views stop referencing the activity.
        view2131231186.setOnClickListener(null);
        view2131231186 = null;
        view2131230832.setOnClickListener(null);
        view2131230832 = null;
        view2131231922.setOnClickListener(null);
        view2131231922 = null;
    }
}
