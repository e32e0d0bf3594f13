/*
 * Assigns GrabActivity's three switches and seven edit texts from the layout and routes return_btn
 * and grab_save clicks to its onClick. unbind clears every field and both listeners. Each field
 * binds to the id of the same name, except type, which binds to grab_type.
 */
package jiguang.useryifu.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jiguang.useryifu.R;

public class GrabActivity_ViewBinding implements Unbinder {
  private GrabActivity target;

  private View view2131230000;

  private View view2131230007;

  @UiThread
  public GrabActivity_ViewBinding(GrabActivity target) {
    // The decor-view form expects setContentView to have run already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrabActivity_ViewBinding(final GrabActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or has the wrong view type, so all ten views must
    // exist in the bound layout.
    target.zidong = Utils.findRequiredViewAsType(source, R.id.zidong, "field 'zidong'", SwitchCompat.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.grab_type, "field 'type'", SwitchCompat.class);
    target.yuyin = Utils.findRequiredViewAsType(source, R.id.yuyin, "field 'yuyin'", SwitchCompat.class);
    target.startnum = Utils.findRequiredViewAsType(source, R.id.startnum, "field 'startnum'", EditText.class);
    target.endnum = Utils.findRequiredViewAsType(source, R.id.endnum, "field 'endnum'", EditText.class);
    target.chaoshi = Utils.findRequiredViewAsType(source, R.id.chaoshi, "field 'chaoshi'", EditText.class);
    target.jiange = Utils.findRequiredViewAsType(source, R.id.jiange, "field 'jiange'", EditText.class);
    target.rpnum = Utils.findRequiredViewAsType(source, R.id.rpnum, "field 'rpnum'", EditText.class);
    target.moneymin = Utils.findRequiredViewAsType(source, R.id.moneymin, "field 'moneymin'", EditText.class);
    target.moneymax = Utils.findRequiredViewAsType(source, R.id.moneymax, "field 'moneymax'", EditText.class);
    // The local view is reused for each clickable view. The copies kept in view2131230000 and
    // view2131230007 are what unbind needs to remove the listeners later.
    view = Utils.findRequiredView(source, R.id.return_btn, "method 'onClick'");
    view2131230000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grab_save, "method 'onClick'");
    view2131230007 = view;
    // The debouncing listener lets one tap through per main-thread cycle, so a double tap on save
    // runs the validation and saving once.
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
    GrabActivity target = this.target;
    // Throws when unbind has already run. target is cleared before the fields so the binding no
    // longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zidong = null;
    target.type = null;
    target.yuyin = null;
    target.startnum = null;
    target.endnum = null;
    target.chaoshi = null;
    target.jiange = null;
    target.rpnum = null;
    target.moneymin = null;
    target.moneymax = null;

    // The listeners are detached so the views stop calling into a finished activity.
    view2131230000.setOnClickListener(null);
    view2131230000 = null;
    view2131230007.setOnClickListener(null);
    view2131230007 = null;
  }
}
