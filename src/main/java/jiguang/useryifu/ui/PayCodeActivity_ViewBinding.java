/*
 * Binds PayCodeActivity's two EditText fields, code and again, and routes clicks on return_btn and
 * pay_sure to its onClick through debouncing listeners. The two clicked views are kept only so
 * unbind can remove their listeners. unbind also nulls code and again and throws on a second call.
 */
package jiguang.useryifu.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jiguang.useryifu.R;

public class PayCodeActivity_ViewBinding implements Unbinder {
  private PayCodeActivity target;

  private View view2131230000;

  private View view2131230007;

  @UiThread
  public PayCodeActivity_ViewBinding(PayCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayCodeActivity_ViewBinding(final PayCodeActivity target, View source) {
    this.target = target;

    View view;
    target.code = Utils.findRequiredViewAsType(source, R.id.pay_code, "field 'code'", EditText.class);
    target.again = Utils.findRequiredViewAsType(source, R.id.pay_code_again, "field 'again'", EditText.class);
    view = Utils.findRequiredView(source, R.id.return_btn, "method 'onClick'");
    view2131230000 = view;
    // Both listeners call the same onClick, which finishes on return_btn and treats any other id
    // as the confirm button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_sure, "method 'onClick'");
    view2131230007 = view;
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
    PayCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.code = null;
    target.again = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // captured target.
    view2131230000.setOnClickListener(null);
    view2131230000 = null;
    view2131230007.setOnClickListener(null);
    view2131230007 = null;
  }
}
