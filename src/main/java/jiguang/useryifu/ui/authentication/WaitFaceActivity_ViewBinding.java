/*
 * Connects WaitFaceActivity to its layout. It looks up the title, personal and company views and
 * sends clicks on submit and back to the activity's onClick. unbind undoes all of this, and a
 * second call throws.
 */
package jiguang.useryifu.ui.authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jiguang.useryifu.R;

public class WaitFaceActivity_ViewBinding implements Unbinder {
  private WaitFaceActivity target;

  /**
   * The clickable views are kept in fields so unbind can remove their listeners later.
   */
  private View view2131231922;

  private View view2131230832;

  @UiThread
  public WaitFaceActivity_ViewBinding(WaitFaceActivity target) {
    // With no view given, the search starts from the window's decor view, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitFaceActivity_ViewBinding(final WaitFaceActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here with an exception naming the field, not
    // later with a null.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.personal = Utils.findRequiredViewAsType(source, R.id.personal, "field 'personal'", LinearLayout.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    view2131231922 = view;
    // The debouncing listener drops a second click that arrives before the first one has finished,
    // so a double tap on submit opens detection only once.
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

  @Override
  @CallSuper
  public void unbind() {
    WaitFaceActivity target = this.target;
    // Clearing target first makes any repeated unbind fail here, before it touches fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.personal = null;
    target.company = null;

    view2131231922.setOnClickListener(null);
    view2131231922 = null;
    view2131230832.setOnClickListener(null);
    view2131230832 = null;
  }
}
