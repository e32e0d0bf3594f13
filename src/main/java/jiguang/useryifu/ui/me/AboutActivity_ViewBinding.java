/*
 * Binds AboutActivity's name field to about_name and routes return_btn clicks to its onClick, and
 * clears both again in unbind.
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

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View view2131230000;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // The one-argument form searches the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // Throws if about_name is missing or is not a TextView.
    target.name = Utils.findRequiredViewAsType(source, R.id.about_name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.return_btn, "method 'onClick'");
    view2131230000 = view;
    // Debounced, so a double tap calls onClick, and with it finish, only once.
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
    AboutActivity target = this.target;
    // Calling unbind twice throws. The first call nulls the field and the listener so the views
    // stop referencing the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;

    view2131230000.setOnClickListener(null);
    view2131230000 = null;
  }
}
