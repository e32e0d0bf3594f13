/*
 * Binds the QR image, avatar, name and hint views of a GroupJoinInfoActivity layout into its
 * fields, and sends back-button clicks to onClick. A missing id or a wrong view type makes the
 * constructor throw. unbind clears the four fields and the listener, and a second unbind throws.
 */
package jiguang.useryifu.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jiguang.useryifu.R;
import jiguang.useryifu.weight.CircleImageView;

public class GroupJoinInfoActivity_ViewBinding implements Unbinder {
  private GroupJoinInfoActivity target;

  private View backView;

  @UiThread
  public GroupJoinInfoActivity_ViewBinding(GroupJoinInfoActivity target) {
    // Searches the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupJoinInfoActivity_ViewBinding(final GroupJoinInfoActivity target, View source) {
    this.target = target;

    View view;
    target.qrcode = Utils.findRequiredViewAsType(source, R.id.qrcode, "field 'qrcode'", ImageView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tishi = Utils.findRequiredViewAsType(source, R.id.tishi, "field 'tishi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // Debounced, so a rapid second tap is dropped before it reaches onClick.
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
    GroupJoinInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrcode = null;
    target.head = null;
    target.name = null;
    target.tishi = null;

    // backView is kept only so the listener can be detached here.
    backView.setOnClickListener(null);
    backView = null;
  }
}
