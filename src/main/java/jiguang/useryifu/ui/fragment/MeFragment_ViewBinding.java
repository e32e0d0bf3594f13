/*
 * Binds MeFragment's views. Eight ConstraintLayout rows are both stored in fields of the fragment
 * and given click listeners, the head image and name text are only stored, and the wallet and
 * logout rows only get listeners. Every listener forwards to MeFragment.onClick. The constructor
 * must run on the UI thread against the inflated layout, and unbind reverses both kinds of wiring,
 * leaving the fragment's bound fields null.
 */
package jiguang.useryifu.ui.fragment;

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

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings are already
   * gone.
   */
  private MeFragment target;

  /**
   * Each view field below keeps a clicked view so that unbind can later detach its listener.
   */
  private View view2131231526;

  private View view2131231794;

  private View view2131232186;

  private View view2131230810;

  private View view2131231554;

  private View view2131232194;

  private View view2131231565;

  private View view2131231564;

  private View view2131232175;

  private View view2131231482;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, and the quoted text names the field and
    // method in its message; castView then checks the type before the field is assigned.
    view = Utils.findRequiredView(source, R.id.mine, "field 'mine' and method 'onClick'");
    target.mine = Utils.castView(view, R.id.mine, "field 'mine'", ConstraintLayout.class);
    view2131231526 = view;
    // Debouncing drops a second click that arrives while the first is still being handled, so a
    // quick double tap opens the target screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saoyisao, "field 'saoyisao' and method 'onClick'");
    target.saoyisao = Utils.castView(view, R.id.saoyisao, "field 'saoyisao'", ConstraintLayout.class);
    view2131231794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xinxiaoxi, "field 'xinxiaoxi' and method 'onClick'");
    target.xinxiaoxi = Utils.castView(view, R.id.xinxiaoxi, "field 'xinxiaoxi'", ConstraintLayout.class);
    view2131232186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.anquan, "field 'anquan' and method 'onClick'");
    target.anquan = Utils.castView(view, R.id.anquan, "field 'anquan'", ConstraintLayout.class);
    view2131230810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myTongyong, "field 'myTongyong' and method 'onClick'");
    target.myTongyong = Utils.castView(view, R.id.myTongyong, "field 'myTongyong'", ConstraintLayout.class);
    view2131231554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yijian, "field 'yijian' and method 'onClick'");
    target.yijian = Utils.castView(view, R.id.yijian, "field 'yijian'", ConstraintLayout.class);
    view2131232194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myjubao, "field 'myjubao' and method 'onClick'");
    target.myjubao = Utils.castView(view, R.id.myjubao, "field 'myjubao'", ConstraintLayout.class);
    view2131231565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myabout, "field 'myabout' and method 'onClick'");
    target.myabout = Utils.castView(view, R.id.myabout, "field 'myabout'", ConstraintLayout.class);
    view2131231564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The head image and the name text need only fields, since they have no click handler;
    // findRequiredViewAsType does the lookup and the type check in one step.
    target.myhead = Utils.findRequiredViewAsType(source, R.id.head, "field 'myhead'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'name'", TextView.class);
    // The wallet and logout rows are not fields in MeFragment, so only the listener is set and the
    // view is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.wodeqianbao, "method 'onClick'");
    view2131232175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'onClick'");
    view2131231482 = view;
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
    // A local copy keeps the fragment reachable for clearing its fields after this.target is
    // nulled; a second call finds null and throws.
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the destroyed view tree.
    target.mine = null;
    target.saoyisao = null;
    target.xinxiaoxi = null;
    target.anquan = null;
    target.myTongyong = null;
    target.yijian = null;
    target.myjubao = null;
    target.myabout = null;
    target.myhead = null;
    target.name = null;

    // Removing each listener releases the anonymous listener, which holds the fragment as its
    // captured target.
    view2131231526.setOnClickListener(null);
    view2131231526 = null;
    view2131231794.setOnClickListener(null);
    view2131231794 = null;
    view2131232186.setOnClickListener(null);
    view2131232186 = null;
    view2131230810.setOnClickListener(null);
    view2131230810 = null;
    view2131231554.setOnClickListener(null);
    view2131231554 = null;
    view2131232194.setOnClickListener(null);
    view2131232194 = null;
    view2131231565.setOnClickListener(null);
    view2131231565 = null;
    view2131231564.setOnClickListener(null);
    view2131231564 = null;
    view2131232175.setOnClickListener(null);
    view2131232175 = null;
    view2131231482.setOnClickListener(null);
    view2131231482 = null;
  }
}
