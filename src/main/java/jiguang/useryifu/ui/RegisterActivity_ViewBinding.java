/*
 * Links RegisterActivity's annotated fields and its single onClick handler to the views of its
 * layout, and undoes those links on unbind. The constructor looks up each view by id and stores it
 * in the matching activity field. For clickable ids it also keeps its own reference and attaches a
 * listener that forwards to onClick. unbind clears the activity fields and those listeners, and
 * can run only once per binding.
 */
package jiguang.useryifu.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jiguang.useryifu.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the binding as already released.
   */
  private RegisterActivity target;

  /**
   * Each view field here keeps one clicked view, so unbind can detach its listener even after the
   * activity fields are cleared.
   */
  private View view2131231186;

  private View view2131232185;

  private View view2131230832;

  private View view2131231743;

  private View view2131231195;

  private View view2131232196;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root for lookups, so any view in the content layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent, findRequiredView throws an exception naming the field and method
    // instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.getver, "field 'getVer' and method 'onClick'");
    target.getVer = Utils.castView(view, R.id.getver, "field 'getVer'", TextView.class);
    view2131231186 = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier click is
    // still being dispatched, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mphone = Utils.findRequiredViewAsType(source, R.id.phone_re, "field 'mphone'", EditText.class);
    target.mver = Utils.findRequiredViewAsType(source, R.id.ver, "field 'mver'", EditText.class);
    target.mpassword = Utils.findRequiredViewAsType(source, R.id.pass, "field 'mpassword'", EditText.class);
    target.mpassagain = Utils.findRequiredViewAsType(source, R.id.pass_again, "field 'mpassagain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.xieyi, "field 'xieyi' and method 'onClick'");
    target.xieyi = Utils.castView(view, R.id.xieyi, "field 'xieyi'", TextView.class);
    view2131232185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.agree = Utils.findRequiredViewAsType(source, R.id.agree_register, "field 'agree'", AppCompatCheckBox.class);
    // The back, register, gotolog and yinsi views have no activity field; only their listener and
    // the kept reference are set.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'onClick'");
    view2131231743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gotolog, "method 'onClick'");
    view2131231195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsi, "method 'onClick'");
    view2131232196 = view;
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
    RegisterActivity target = this.target;
    // Calling unbind a second time throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.getVer = null;
    target.mphone = null;
    target.mver = null;
    target.mpassword = null;
    target.mpassagain = null;
    target.xieyi = null;
    target.agree = null;

    // Removing the listeners means the views no longer hold the forwarding callbacks that point
    // back to the activity.
    view2131231186.setOnClickListener(null);
    view2131231186 = null;
    view2131232185.setOnClickListener(null);
    view2131232185 = null;
    view2131230832.setOnClickListener(null);
    view2131230832 = null;
    view2131231743.setOnClickListener(null);
    view2131231743 = null;
    view2131231195.setOnClickListener(null);
    view2131231195 = null;
    view2131232196.setOnClickListener(null);
    view2131232196 = null;
  }
}
