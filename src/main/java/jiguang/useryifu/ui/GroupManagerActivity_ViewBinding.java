/*
 * Binds GroupManagerActivity's RecyclerView field and routes clicks on right_btn and return_btn to
 * its onClick. It keeps those two views so that unbind can detach their listeners and clear the
 * field.
 */
package jiguang.useryifu.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jiguang.useryifu.R;

public class GroupManagerActivity_ViewBinding implements Unbinder {
  private GroupManagerActivity target;

  private View view2131231760;

  private View view2131231755;

  @UiThread
  public GroupManagerActivity_ViewBinding(GroupManagerActivity target) {
    // The window's decor view is the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupManagerActivity_ViewBinding(final GroupManagerActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes this lookup fail with an error that names the
    // described field.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.members_list_view, "field 'mListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "method 'onClick'");
    view2131231760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_btn, "method 'onClick'");
    view2131231755 = view;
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
    GroupManagerActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;

    // Removing the listeners stops the views from calling into an activity that is gone.
    view2131231760.setOnClickListener(null);
    view2131231760 = null;
    view2131231755.setOnClickListener(null);
    view2131231755 = null;
  }
}
