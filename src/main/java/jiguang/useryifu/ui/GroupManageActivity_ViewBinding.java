/*
 * Connects GroupManageActivity to its layout. It looks up each annotated view by id, stores it in
 * the matching activity field, and routes clicks on four views to the activity's onClick. It keeps
 * those four views so that unbind can detach their listeners and clear every field. Binding
 * happens once in the constructor, and unbind may run only once after that.
 */
package jiguang.useryifu.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jiguang.useryifu.R;
import jiguang.useryifu.view.SlipButton;

public class GroupManageActivity_ViewBinding implements Unbinder {
  private GroupManageActivity target;

  /**
   * These fields exist only so that unbind can remove the click listeners; their names are used as
   * they stand.
   */
  private View view2131231755;

  private View view2131231241;

  private View view2131230950;

  private View view2131231855;

  @UiThread
  public GroupManageActivity_ViewBinding(GroupManageActivity target) {
    // With no explicit root, views are looked up under the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupManageActivity_ViewBinding(final GroupManageActivity target, View source) {
    this.target = target;

    View view;
    // When an id is missing, a required lookup fails with an error that names the described field;
    // castView also checks the view's type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.host_change, "field 'Hostchange' and method 'onClick'");
    target.Hostchange = Utils.castView(view, R.id.host_change, "field 'Hostchange'", LinearLayout.class);
    view2131231241 = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, then forwards to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shezhi_manage, "field 'Shezhimanage' and method 'onClick'");
    target.Shezhimanage = Utils.castView(view, R.id.shezhi_manage, "field 'Shezhimanage'", LinearLayout.class);
    view2131231855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rightbtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightbtn'", ImageButton.class);
    target.jinyan = Utils.findRequiredViewAsType(source, R.id.slip_jinyan, "field 'jinyan'", SlipButton.class);
    target.baohu = Utils.findRequiredViewAsType(source, R.id.slip_baohu, "field 'baohu'", SlipButton.class);
    target.saoma = Utils.findRequiredViewAsType(source, R.id.slip_saoma, "field 'saoma'", SlipButton.class);
    target.host = Utils.findRequiredViewAsType(source, R.id.slip_host, "field 'host'", SlipButton.class);
    view = Utils.findRequiredView(source, R.id.chat_detail_del_group, "field 'delgroup' and method 'onClick'");
    target.delgroup = Utils.castView(view, R.id.chat_detail_del_group, "field 'delgroup'", Button.class);
    view2131230950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // return_btn has no field; only its listener is kept.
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
    GroupManageActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.Hostchange = null;
    target.Shezhimanage = null;
    target.rightbtn = null;
    target.jinyan = null;
    target.baohu = null;
    target.saoma = null;
    target.host = null;
    target.delgroup = null;

    // The listeners are removed so the views no longer reach the activity they captured.
    view2131231241.setOnClickListener(null);
    view2131231241 = null;
    view2131231855.setOnClickListener(null);
    view2131231855 = null;
    view2131230950.setOnClickListener(null);
    view2131230950 = null;
    view2131231755.setOnClickListener(null);
    view2131231755 = null;
  }
}
