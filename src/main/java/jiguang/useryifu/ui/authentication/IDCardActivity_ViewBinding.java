/*
 * Binds an IDCardActivity to its views. The constructor assigns seventeen required views to the
 * activity's fields and gives the back view a debouncing click listener that calls the activity's
 * onClick. unbind reverses this once, nulling the fields and removing the listener; a second call
 * throws.
 */
package jiguang.useryifu.ui.authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jiguang.useryifu.R;

public class IDCardActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and checked there to reject a second call.
   */
  private IDCardActivity target;

  /**
   * Kept only so unbind can remove the back view's listener.
   */
  private View view2131232533;

  @UiThread
  public IDCardActivity_ViewBinding(IDCardActivity target) {
    // Searches from the decor view, so setContentView must have run first, or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IDCardActivity_ViewBinding(IDCardActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field when the id is missing or
    // the view is not of the given class. Every one of these views must exist in the layout even
    // though initView hides one panel.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.personal = Utils.findRequiredViewAsType(source, R.id.personal, "field 'personal'", LinearLayout.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", LinearLayout.class);
    // comsup is the only field here whose name differs from its id, com_sup.
    target.comsup = Utils.findRequiredViewAsType(source, R.id.com_sup, "field 'comsup'", LinearLayout.class);
    target.personal_name = Utils.findRequiredViewAsType(source, R.id.personal_name, "field 'personal_name'", TextView.class);
    target.personal_phone = Utils.findRequiredViewAsType(source, R.id.personal_phone, "field 'personal_phone'", TextView.class);
    target.personal_idcardnum = Utils.findRequiredViewAsType(source, R.id.personal_idcardnum, "field 'personal_idcardnum'", TextView.class);
    target.personal_idcardzheng = Utils.findRequiredViewAsType(source, R.id.personal_idcardzheng, "field 'personal_idcardzheng'", ImageView.class);
    target.personal_idcardfan = Utils.findRequiredViewAsType(source, R.id.personal_idcardfan, "field 'personal_idcardfan'", ImageView.class);
    target.company_name = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'company_name'", TextView.class);
    target.company_faren = Utils.findRequiredViewAsType(source, R.id.company_faren, "field 'company_faren'", TextView.class);
    target.company_phone = Utils.findRequiredViewAsType(source, R.id.company_phone, "field 'company_phone'", TextView.class);
    target.company_idcardnum = Utils.findRequiredViewAsType(source, R.id.company_idcardnum, "field 'company_idcardnum'", TextView.class);
    target.company_yingye = Utils.findRequiredViewAsType(source, R.id.company_yingye, "field 'company_yingye'", ImageView.class);
    target.company_cardzheng = Utils.findRequiredViewAsType(source, R.id.company_cardzheng, "field 'company_cardzheng'", ImageView.class);
    target.company_cardfan = Utils.findRequiredViewAsType(source, R.id.company_cardfan, "field 'company_cardfan'", ImageView.class);
    target.company_yingzhang = Utils.findRequiredViewAsType(source, R.id.company_yingzhang, "field 'company_yingzhang'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131232533 = view;
    // The debouncing base class ignores a repeat click that arrives before the earlier one has
    // been handled, so a fast double tap on back does not reach onClick twice in that window.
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
    // Taking a local copy lets this.target be cleared before the fields, so any later unbind sees
    // null and throws.
    IDCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.personal = null;
    target.company = null;
    target.comsup = null;
    target.personal_name = null;
    target.personal_phone = null;
    target.personal_idcardnum = null;
    target.personal_idcardzheng = null;
    target.personal_idcardfan = null;
    target.company_name = null;
    target.company_faren = null;
    target.company_phone = null;
    target.company_idcardnum = null;
    target.company_yingye = null;
    target.company_cardzheng = null;
    target.company_cardfan = null;
    target.company_yingzhang = null;

    // Detaching the listener drops the view's reference to the anonymous listener, which holds
    // target.
    view2131232533.setOnClickListener(null);
    view2131232533 = null;
  }
}
