/*
 * Binds PrivacyActivity's addfriend and addphone switches and sends return_btn and xiugaimima
 * clicks to its onClick. unbind undoes all of it.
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

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  private View view2131230000;

  private View view2131230007;

  @UiThread
  public PrivacyActivity_ViewBinding(PrivacyActivity target) {
    // Looks the views up from the decor view, which holds them only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
    this.target = target;

    View view;
    // Throws if either id is missing or is not a SwitchCompat.
    target.addfriend = Utils.findRequiredViewAsType(source, R.id.addfriend, "field 'addfriend'", SwitchCompat.class);
    target.addphone = Utils.findRequiredViewAsType(source, R.id.addphone, "field 'addphone'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.return_btn, "method 'onClick'");
    view2131230000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiugaimima, "method 'onClick'");
    view2131230007 = view;
    // Debounced, so a double tap on the password row starts PassWordActivity once.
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
    PrivacyActivity target = this.target;
    // A second unbind throws. The first one nulls both switch fields and removes both listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addfriend = null;
    target.addphone = null;

    view2131230000.setOnClickListener(null);
    view2131230000 = null;
    view2131230007.setOnClickListener(null);
    view2131230007 = null;
  }
}
