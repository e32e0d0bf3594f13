/*
 * Binds RedPackActivity's display views: recyclerView, the remark, money, yuan, info and from text
 * views, and headIcon. Only return_btn takes a click, forwarded through a debouncing listener to
 * onClick. All seven fields are required, so binding throws if the content lacks any of these ids.
 * unbind clears every field and the listener, and it can run only once.
 */
package jiguang.useryifu.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jiguang.useryifu.R;
import jiguang.useryifu.weight.CircleImageView;

public class RedPackActivity_ViewBinding implements Unbinder {
  private RedPackActivity target;

  private View view2131230000;

  @UiThread
  public RedPackActivity_ViewBinding(RedPackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPackActivity_ViewBinding(final RedPackActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    target.yuan = Utils.findRequiredViewAsType(source, R.id.yuan, "field 'yuan'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.mFrom = Utils.findRequiredViewAsType(source, R.id.from, "field 'mFrom'", TextView.class);
    // headIcon must be a CircleImageView from the weight package; findRequiredViewAsType throws if
    // the view has another class.
    target.headIcon = Utils.findRequiredViewAsType(source, R.id.head, "field 'headIcon'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.return_btn, "method 'onClick'");
    view2131230000 = view;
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
    RedPackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRemark = null;
    target.mMoney = null;
    target.yuan = null;
    target.info = null;
    target.mFrom = null;
    target.headIcon = null;

    // return_btn has no field in the activity, so this stored reference is the only way to clear
    // its listener.
    view2131230000.setOnClickListener(null);
    view2131230000 = null;
  }
}
