/*
 * Binds NameActivity's EditText to its name field and routes taps on submit and back to
 * NameActivity.onClick through debounced listeners. unbind clears the field and both listeners,
 * and a second call throws.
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

public class NameActivity_ViewBinding implements Unbinder {
  private NameActivity target;

  private View view2131231922;

  private View view2131230832;

  @UiThread
  public NameActivity_ViewBinding(NameActivity target) {
    // Uses the window's decor view, so the layout must already be set, as it is in
    // NameActivity.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NameActivity_ViewBinding(final NameActivity target, View source) {
    this.target = target;

    View view;
    // All three lookups are required, so binding fails if activity_name lacks any of these ids.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    view2131231922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230832 = view;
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
    NameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;

    view2131231922.setOnClickListener(null);
    view2131231922 = null;
    view2131230832.setOnClickListener(null);
    view2131230832 = null;
  }
}
