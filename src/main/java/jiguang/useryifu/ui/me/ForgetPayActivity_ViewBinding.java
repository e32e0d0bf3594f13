/*
 * Finds the views ForgetPayActivity needs by id and assigns them to its fields. It also routes
 * clicks on the get-code, back and submit views to its single `onClick`. `unbind` reverses every
 * assignment and listener. A second `unbind` throws.
 */
package jiguang.useryifu.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jiguang.useryifu.R;

public class ForgetPayActivity_ViewBinding implements Unbinder {
  private ForgetPayActivity target;

  private View viewSource;

  private View viewSource1;

  private View viewSource2;

  @UiThread
  public ForgetPayActivity_ViewBinding(ForgetPayActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPayActivity_ViewBinding(final ForgetPayActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` throws if the layout lacks the id; the text names the field and method
    // for the error message.
    view = Utils.findRequiredView(source, R.id.getver, "field 'getVer' and method 'onClick'");
    target.getVer = Utils.castView(view, R.id.getver, "field 'getVer'", TextView.class);
    viewSource = view;
    // The debouncing listener drops clicks that arrive too close together before forwarding to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mphone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mphone'", TextView.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    viewSource2 = view;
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
    ForgetPayActivity target = this.target;
    // A null target means `unbind` already ran, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.getVer = null;
    target.mphone = null;
    target.mCode = null;

    // Each stored view has its listener removed so it no longer references the activity.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
  }
}
