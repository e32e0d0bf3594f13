/*
 * Connects MineActivity's layout to the activity. It looks up each view by id, fills the four
 * bound fields and gives five views a click listener that forwards to MineActivity.onClick. unbind
 * reverses this by nulling the fields and removing the listeners, and it can run once.
 */
package jiguang.useryifu.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jiguang.useryifu.R;
import jiguang.useryifu.weight.CircleImageView;

public class MineActivity_ViewBinding implements Unbinder {
  private MineActivity target;

  /**
   * Each clicked view is kept so that unbind can remove its listener later.
   */
  private View view2131230832;

  private View view2131231103;

  private View view2131231231;

  private View view2131231583;

  private View view2131232171;

  @UiThread
  public MineActivity_ViewBinding(MineActivity target) {
    // Binds against the window's decor view, so setContentView must have run first, as it does in
    // MineActivity.onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout has no view with that id, so every id looked up here
    // must exist in activity_mine.
    view = Utils.findRequiredView(source, R.id.back, "field 'mback' and method 'onClick'");
    target.mback = Utils.castView(view, R.id.back, "field 'mback'", ConstraintLayout.class);
    view2131230832 = view;
    // The debounced listener keeps a quick repeated tap from reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.erweima, "field 'erweima' and method 'onClick'");
    target.erweima = Utils.castView(view, R.id.erweima, "field 'erweima'", ConstraintLayout.class);
    view2131231103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // my_head and name are bound as fields only and get no listener.
    target.myhead = Utils.findRequiredViewAsType(source, R.id.my_head, "field 'myhead'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // head, nicheng and weixinshouquan are click targets only, with no field in MineActivity.
    view = Utils.findRequiredView(source, R.id.head, "method 'onClick'");
    view2131231231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nicheng, "method 'onClick'");
    view2131231583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixinshouquan, "method 'onClick'");
    view2131232171 = view;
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
    MineActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mback = null;
    target.erweima = null;
    target.myhead = null;
    target.name = null;

    view2131230832.setOnClickListener(null);
    view2131230832 = null;
    view2131231103.setOnClickListener(null);
    view2131231103 = null;
    view2131231231.setOnClickListener(null);
    view2131231231 = null;
    view2131231583.setOnClickListener(null);
    view2131231583 = null;
    view2131232171.setOnClickListener(null);
    view2131232171 = null;
  }
}
