/*
 * Links RegisterInfoActivity's nickname field, icon field and onClick handler to its layout. The
 * constructor finds each view by id, fills the activity fields, and forwards clicks on the icon,
 * confirm and skip views to onClick through debouncing listeners. unbind clears the two fields,
 * removes the three listeners, and throws if called a second time.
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
import jiguang.useryifu.weight.CircleImageView;

public class RegisterInfoActivity_ViewBinding implements Unbinder {
  private RegisterInfoActivity target;

  /**
   * Kept only so unbind can remove the icon's listener after the activity field is cleared; the
   * next two fields do the same for the confirm and skip views.
   */
  private View view2131231249;

  private View view2131230918;

  private View view2131231391;

  @UiThread
  public RegisterInfoActivity_ViewBinding(RegisterInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterInfoActivity_ViewBinding(final RegisterInfoActivity target, View source) {
    this.target = target;

    View view;
    // The icon is both a field and a click source, so one lookup serves both, and the cast checks
    // that it is a CircleImageView.
    view = Utils.findRequiredView(source, R.id.icon, "field 'headicon' and method 'onClick'");
    target.headicon = Utils.castView(view, R.id.icon, "field 'headicon'", CircleImageView.class);
    view2131231249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nickname = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'nickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    view2131230918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jump, "method 'onClick'");
    view2131231391 = view;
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
    RegisterInfoActivity target = this.target;
    // A null target means unbind has already run for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headicon = null;
    target.nickname = null;

    view2131231249.setOnClickListener(null);
    view2131231249 = null;
    view2131230918.setOnClickListener(null);
    view2131230918 = null;
    view2131231391.setOnClickListener(null);
    view2131231391 = null;
  }
}
