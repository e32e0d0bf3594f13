/*
 * Binds LoginMasterActivity's login screen: nine fields, among them the phone, password and
 * verification inputs, the agree checkbox, and the conpass and conyanzheng sections. Eight views
 * get debouncing listeners that all call target.onClick: forget, changepass, getver, login,
 * gotoregister, loginbywx, yinsi and gotolog. Those eight views are stored so unbind can clear
 * their listeners, and unbind works only once.
 */
package jiguang.useryifu.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jiguang.useryifu.R;

public class LoginMasterActivity_ViewBinding implements Unbinder {
  private LoginMasterActivity target;

  private View view2131230000;

  private View view2131230007;

  private View view2131230014;

  private View view2131230021;

  private View view2131230028;

  private View view2131230035;

  private View view2131230042;

  private View view2131230049;

  @UiThread
  public LoginMasterActivity_ViewBinding(LoginMasterActivity target) {
    // A view id missing from the activity's content makes the lookups below throw, with an error
    // naming the field or method that needed it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginMasterActivity_ViewBinding(final LoginMasterActivity target, View source) {
    this.target = target;

    View view;
    // The checkbox gets no ButterKnife click handler, so the activity reads its checked state
    // itself.
    target.agree = Utils.findRequiredViewAsType(source, R.id.agree_register, "field 'agree'", AppCompatCheckBox.class);
    // Views that need both a field and a handler are found untyped, cast with castView, then given
    // the listener, so the field and the listener share one view.
    view = Utils.findRequiredView(source, R.id.forget, "field 'mforget' and method 'onClick'");
    target.mforget = Utils.castView(view, R.id.forget, "field 'mforget'", TextView.class);
    view2131230000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mphone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mphone'", EditText.class);
    target.mpassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mpassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.changepass, "field 'changepass' and method 'onClick'");
    target.changepass = Utils.castView(view, R.id.changepass, "field 'changepass'", TextView.class);
    view2131230007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.conpass = Utils.findRequiredViewAsType(source, R.id.con_pass, "field 'conpass'", ConstraintLayout.class);
    target.conyanzheng = Utils.findRequiredViewAsType(source, R.id.con_yanzheng, "field 'conyanzheng'", ConstraintLayout.class);
    target.mverification = Utils.findRequiredViewAsType(source, R.id.verification, "field 'mverification'", EditText.class);
    // getver both fills getVer and forwards clicks, so onClick must tell it apart by id from the
    // other seven clickable views.
    view = Utils.findRequiredView(source, R.id.getver, "field 'getVer' and method 'onClick'");
    target.getVer = Utils.castView(view, R.id.getver, "field 'getVer'", TextView.class);
    view2131230014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // login, gotoregister, loginbywx, yinsi and gotolog only forward clicks; the activity keeps no
    // field for them.
    view = Utils.findRequiredView(source, R.id.login, "method 'onClick'");
    view2131230021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gotoregister, "method 'onClick'");
    view2131230028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginbywx, "method 'onClick'");
    view2131230035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsi, "method 'onClick'");
    view2131230042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gotolog, "method 'onClick'");
    view2131230049 = view;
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
    LoginMasterActivity target = this.target;
    // target is nulled right after, so unbind is single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agree = null;
    target.mforget = null;
    target.mphone = null;
    target.mpassword = null;
    target.changepass = null;
    target.conpass = null;
    target.conyanzheng = null;
    target.mverification = null;
    target.getVer = null;

    // All eight stored views lose their listeners, which drops the hold each anonymous listener
    // has on the activity.
    view2131230000.setOnClickListener(null);
    view2131230000 = null;
    view2131230007.setOnClickListener(null);
    view2131230007 = null;
    view2131230014.setOnClickListener(null);
    view2131230014 = null;
    view2131230021.setOnClickListener(null);
    view2131230021 = null;
    view2131230028.setOnClickListener(null);
    view2131230028 = null;
    view2131230035.setOnClickListener(null);
    view2131230035 = null;
    view2131230042.setOnClickListener(null);
    view2131230042 = null;
    view2131230049.setOnClickListener(null);
    view2131230049 = null;
  }
}
