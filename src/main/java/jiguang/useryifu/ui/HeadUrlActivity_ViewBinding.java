/*
 * Attaches HeadUrlActivity's three view fields and its next-button click to the views of a layout,
 * and undoes both on unbind.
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
import jiguang.useryifu.weight.CircleImageView;

public class HeadUrlActivity_ViewBinding implements Unbinder {
  private HeadUrlActivity target;

  private View view2131231582;

  @UiThread
  public HeadUrlActivity_ViewBinding(HeadUrlActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeadUrlActivity_ViewBinding(final HeadUrlActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is missing or its view has the wrong
    // type.
    target.headurl = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'headurl'", ImageView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", CircleImageView.class);
    target.me = Utils.findRequiredViewAsType(source, R.id.img_me, "field 'me'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    // Kept so that unbind can remove the listener from the same view.
    view2131231582 = view;
    // The debouncing listener suppresses rapid repeat taps before forwarding to the activity's
    // onClick.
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
    HeadUrlActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headurl = null;
    target.head = null;
    target.me = null;

    view2131231582.setOnClickListener(null);
    view2131231582 = null;
  }
}
