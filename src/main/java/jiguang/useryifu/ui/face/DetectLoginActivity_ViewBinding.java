/*
 * Connects DetectLoginActivity's title and tips fields and its back-button handler to the views of
 * a layout, and undoes that in unbind.
 */
package jiguang.useryifu.ui.face;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jiguang.useryifu.R;

public class DetectLoginActivity_ViewBinding implements Unbinder {
  private DetectLoginActivity target;

  private View view2131230000;

  @UiThread
  public DetectLoginActivity_ViewBinding(DetectLoginActivity target) {
    // Without an explicit root the window's decor view is searched, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetectLoginActivity_ViewBinding(final DetectLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change fails at bind time instead of later.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230000 = view;
    // The debouncing listener drops further clicks until the main thread has handled the first
    // one, so a double tap on back calls onClick once.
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
    DetectLoginActivity target = this.target;
    // A second unbind throws. The first one nulls the fields and removes the listener so the view
    // no longer references the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tips = null;

    view2131230000.setOnClickListener(null);
    view2131230000 = null;
  }
}
