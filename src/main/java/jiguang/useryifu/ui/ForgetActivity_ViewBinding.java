/*
 * Connects the views of a ForgetActivity layout to that activity's fields and sends clicks on
 * three of them to its onClick. The constructor looks up each view by id, checks its type, and
 * stores it in the activity. It also keeps its own references to the clickable views. unbind later
 * clears both the activity's fields and those listeners. Binding must run on the UI thread after
 * the layout is set, and unbind may run only once.
 */
package jiguang.useryifu.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jiguang.useryifu.R;

public class ForgetActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, which is how a repeated unbind is
   * detected and rejected.
   */
  private ForgetActivity target;

  private View getVerView;

  private View backView;

  private View sureView;

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // The search root is the window's decor view, so the content view must already be set, or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView throws, and this description names the field and
    // method in the message. castView then throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.getver, "field 'getVer' and method 'onClick'");
    target.getVer = Utils.castView(view, R.id.getver, "field 'getVer'", TextView.class);
    getVerView = view;
    // The listener is debounced, so a rapid repeat tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mphone = Utils.findRequiredViewAsType(source, R.id.phone_re, "field 'mphone'", TextView.class);
    target.mver = Utils.findRequiredViewAsType(source, R.id.ver, "field 'mver'", TextView.class);
    target.mpassword = Utils.findRequiredViewAsType(source, R.id.pass, "field 'mpassword'", TextView.class);
    target.mpassagain = Utils.findRequiredViewAsType(source, R.id.pass_again, "field 'mpassagain'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.forget_paswd = Utils.findRequiredViewAsType(source, R.id.forget_paswd, "field 'forget_paswd'", ConstraintLayout.class);
    target.forget_paswdagain = Utils.findRequiredViewAsType(source, R.id.forget_paswdagain, "field 'forget_paswdagain'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'onClick'");
    sureView = view;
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
    ForgetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.getVer = null;
    target.mphone = null;
    target.mver = null;
    target.mpassword = null;
    target.mpassagain = null;
    target.title = null;
    target.forget_paswd = null;
    target.forget_paswdagain = null;

    // The view references are kept only so their listeners can be detached here.
    getVerView.setOnClickListener(null);
    getVerView = null;
    backView.setOnClickListener(null);
    backView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
