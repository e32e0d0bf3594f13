/*
 * Connects AuSuccessActivity's annotated fields and click handler to its layout. The constructor
 * looks up each required view, assigns it to the activity's field, and installs debouncing
 * listeners on back and gotosee that forward to the activity's onClick. The two clickable views
 * are also held here so that unbind can detach their listeners and clear the activity's fields in
 * one call.
 */
package jiguang.useryifu.ui.authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jiguang.useryifu.R;

public class AuSuccessActivity_ViewBinding implements Unbinder {
  private AuSuccessActivity target;

  private View view2131231197;

  private View view2131230832;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity content.
   */
  @UiThread
  public AuSuccessActivity_ViewBinding(AuSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuSuccessActivity_ViewBinding(final AuSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.successface = Utils.findRequiredViewAsType(source, R.id.successface, "field 'successface'", ImageView.class);
    target.successcom = Utils.findRequiredViewAsType(source, R.id.successcom, "field 'successcom'", ImageView.class);
    target.personal = Utils.findRequiredViewAsType(source, R.id.personal, "field 'personal'", LinearLayout.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", LinearLayout.class);
    target.su_info = Utils.findRequiredViewAsType(source, R.id.su_info, "field 'su_info'", TextView.class);
    // Kept in a field because unbind must later remove this listener from the same view.
    view = Utils.findRequiredView(source, R.id.gotosee, "method 'onClick'");
    view2131231197 = view;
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

  /**
   * Guarded by the target field: the first call sets it to null, so a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    AuSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.successface = null;
    target.successcom = null;
    target.personal = null;
    target.company = null;
    target.su_info = null;

    // The listeners capture target, so removing them stops the views from keeping the activity
    // reachable after unbind.
    view2131231197.setOnClickListener(null);
    view2131231197 = null;
    view2131230832.setOnClickListener(null);
    view2131230832 = null;
  }
}
