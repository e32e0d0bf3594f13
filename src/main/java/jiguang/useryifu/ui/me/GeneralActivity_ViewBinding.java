/*
 * Finds the views GeneralActivity needs by id and routes clicks on the "qiangbao", back,
 * "qingkong" and "yonghuxieyi" views to its single `onClick`. Only `qbcl` is assigned as a field;
 * the other three views are kept here just so their listeners can be removed. `unbind` clears the
 * field and all four listeners. A second `unbind` throws.
 */
package jiguang.useryifu.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jiguang.useryifu.R;

public class GeneralActivity_ViewBinding implements Unbinder {
  private GeneralActivity target;

  private View viewSource;

  private View viewSource1;

  private View viewSource2;

  private View viewSource3;

  @UiThread
  public GeneralActivity_ViewBinding(GeneralActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GeneralActivity_ViewBinding(final GeneralActivity target, View source) {
    this.target = target;

    View view;
    // The same view serves as both the `qbcl` field and a click target, so one lookup covers both.
    view = Utils.findRequiredView(source, R.id.qiangbao, "field 'qbcl' and method 'onClick'");
    target.qbcl = Utils.castView(view, R.id.qiangbao, "field 'qbcl'", ConstraintLayout.class);
    viewSource = view;
    // The debouncing listener drops clicks that arrive too close together before forwarding to the
    // activity's `onClick`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qingkong, "method 'onClick'");
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yonghuxieyi, "method 'onClick'");
    viewSource3 = view;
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
    GeneralActivity target = this.target;
    // A null target means `unbind` already ran, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qbcl = null;

    // Removing each listener stops the views from holding a reference to the activity after
    // unbinding.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
  }
}
