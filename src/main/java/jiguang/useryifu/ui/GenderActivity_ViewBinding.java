/*
 * Binds the date picker and the four gender icons of a GenderActivity layout into its fields, and
 * sends clicks on the next button to onClick. Each lookup throws if the id is missing or the view
 * has the wrong type. unbind clears the fields and detaches the next listener, and it may run only
 * once.
 */
package jiguang.useryifu.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jiguang.useryifu.R;
import jiguang.useryifu.tool.PickTimeView;

public class GenderActivity_ViewBinding implements Unbinder {
  private GenderActivity target;

  private View nextView;

  @UiThread
  public GenderActivity_ViewBinding(GenderActivity target) {
    // The root is the window's decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GenderActivity_ViewBinding(final GenderActivity target, View source) {
    this.target = target;

    View view;
    target.pickDate = Utils.findRequiredViewAsType(source, R.id.pickDate, "field 'pickDate'", PickTimeView.class);
    target.mboychoose = Utils.findRequiredViewAsType(source, R.id.boy, "field 'mboychoose'", ImageView.class);
    target.mboynotchoose = Utils.findRequiredViewAsType(source, R.id.boy2, "field 'mboynotchoose'", ImageView.class);
    target.mgirlchoose = Utils.findRequiredViewAsType(source, R.id.girl, "field 'mgirlchoose'", ImageView.class);
    target.mgirlnotchoose = Utils.findRequiredViewAsType(source, R.id.girl2, "field 'mgirlnotchoose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    nextView = view;
    // Debounced, so a quick double tap does not reach onClick twice and send the update twice.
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
    GenderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickDate = null;
    target.mboychoose = null;
    target.mboynotchoose = null;
    target.mgirlchoose = null;
    target.mgirlnotchoose = null;

    // nextView is kept only so this listener can be removed.
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
