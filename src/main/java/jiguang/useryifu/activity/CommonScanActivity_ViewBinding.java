/*
 * Butter Knife binding for CommonScanActivity. The constructor finds the result TextView and gives
 * the return and take buttons debouncing listeners that both call target.onClick. unbind clears
 * the field and the listeners and may run only once.
 */
package jiguang.useryifu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jiguang.useryifu.R;

public class CommonScanActivity_ViewBinding implements Unbinder {
  private CommonScanActivity target;

  private View view2131230000;

  private View view2131230007;

  @UiThread
  public CommonScanActivity_ViewBinding(CommonScanActivity target) {
    // Binds against the decor view, so the whole activity content is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonScanActivity_ViewBinding(final CommonScanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView* throws when the id is missing from the layout, naming the field or method
    // in the message.
    target.result = Utils.findRequiredViewAsType(source, R.id.scan_result, "field 'result'", TextView.class);
    view = Utils.findRequiredView(source, R.id.return_btn, "method 'onClick'");
    view2131230000 = view;
    // The debouncing listener drops a second click that arrives before the first one is handled,
    // so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_take, "method 'onClick'");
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
    CommonScanActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.result = null;

    // Removes the listeners so the views no longer call into the activity.
    view2131230000.setOnClickListener(null);
    view2131230000 = null;
    view2131230007.setOnClickListener(null);
    view2131230007 = null;
  }
}
