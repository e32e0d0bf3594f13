/*
 * Binds the return control of a FriendsListActivity layout into the activity's back field, and
 * clears it again on unbind.
 */
package jiguang.useryifu.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jiguang.useryifu.R;

public class FriendsListActivity_ViewBinding implements Unbinder {
  private FriendsListActivity target;

  @UiThread
  public FriendsListActivity_ViewBinding(FriendsListActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendsListActivity_ViewBinding(FriendsListActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.return_btn, "field 'back'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsListActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
  }
}
