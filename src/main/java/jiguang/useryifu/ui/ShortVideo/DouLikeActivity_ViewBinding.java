/*
 * Connects DouLikeActivity to its layout. The constructor finds the rv_page2 view and stores it in
 * rvPage2, then routes clicks on ibBack through a debouncing listener to the activity's onClick.
 * unbind clears the field and the click listener, and may be called only once.
 */
package jiguang.useryifu.ui.ShortVideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jiguang.useryifu.R;

public class DouLikeActivity_ViewBinding implements Unbinder {
  private DouLikeActivity target;

  private View ibBackView;

  @UiThread
  public DouLikeActivity_ViewBinding(DouLikeActivity target) {
    // Without an explicit root, the views are searched for in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DouLikeActivity_ViewBinding(final DouLikeActivity target, View source) {
    this.target = target;

    View view;
    target.rvPage2 = Utils.findRequiredViewAsType(source, R.id.rv_page2, "field 'rvPage2'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ibBack, "method 'onClick'");
    ibBackView = view;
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
    DouLikeActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPage2 = null;

    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
