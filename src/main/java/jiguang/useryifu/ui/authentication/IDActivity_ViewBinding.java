/*
 * Binds an IDActivity to its view tree. The constructor looks up each required view by id and
 * stores it on the activity's fields. Ten of those views also get a debouncing click listener that
 * forwards every click to the activity's single onClick method, and each of the ten is kept in a
 * private field. unbind uses those fields to detach the listeners. unbind may run only once;
 * afterwards the activity's view fields are null and none of the ten views call back into it.
 */
package jiguang.useryifu.ui.authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jiguang.useryifu.R;

public class IDActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private IDActivity target;

  /**
   * Each view-numbered field holds a view that received a click listener, so unbind can remove
   * that listener. These fields are read nowhere else.
   */
  private View view2131230738;

  private View view2131230754;

  private View view2131231266;

  private View view2131231252;

  private View view2131232451;

  private View view2131230872;

  private View view2131232533;

  private View view2131232531;

  private View view2131232456;

  private View view2131232458;

  @UiThread
  public IDActivity_ViewBinding(IDActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IDActivity_ViewBinding(IDActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: it is found once untyped, then
    // cast for the field and kept for the listener.
    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent from source. A layout missing any of these views therefore fails at bind time rather
    // than later.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.personal = Utils.findRequiredViewAsType(source, R.id.personal, "field 'personal'", LinearLayout.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", LinearLayout.class);
    target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", TextView.class);
    target.province_start = Utils.findRequiredViewAsType(source, R.id.province_start, "field 'province_start'", TextView.class);
    target.gender_text = Utils.findRequiredViewAsType(source, R.id.gender_text, "field 'gender_text'", TextView.class);
    target.phone_text = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phone_text'", TextView.class);
    // Field names do not always match the id: idimgtext comes from R.id.text, and below, name, sex
    // and yanzhengma come from numgeshu, tv_start and yanzheng. Renaming an id means updating
    // these lines, not the field.
    target.idimgtext = Utils.findRequiredViewAsType(source, R.id.text, "field 'idimgtext'", TextView.class);
    target.idcardnumber_text = Utils.findRequiredViewAsType(source, R.id.idcardnumber_text, "field 'idcardnumber_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.get_ver, "field 'getVer' and method 'onClick'");
    // castView throws if the found view is not a TextView, so the view's type in the layout must
    // match the field type.
    target.getVer = Utils.castView(view, R.id.get_ver, "field 'getVer'", TextView.class);
    view2131230738 = view;
    // Every listener forwards to the same target.onClick, so the activity must tell clicks apart
    // by the passed view, for example by its id. The debouncing base class drops a repeat click
    // that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.numgeshu, "field 'name'", EditText.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'sex'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.yanzhengma = Utils.findRequiredViewAsType(source, R.id.yanzheng, "field 'yanzhengma'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cardf, "field 'cardf_img' and method 'onClick'");
    target.cardf_img = Utils.castView(view, R.id.cardf, "field 'cardf_img'", ImageView.class);
    view2131230754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardb, "field 'cardb_img' and method 'onClick'");
    target.cardb_img = Utils.castView(view, R.id.cardb, "field 'cardb_img'", ImageView.class);
    view2131230872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.idCardNumber = Utils.findRequiredViewAsType(source, R.id.idnum, "field 'idCardNumber'", EditText.class);
    // This view and the six after it are wired for clicks only and have no field on the activity;
    // the stored reference is their only handle here.
    view = Utils.findRequiredView(source, R.id.idnumber, "method 'onClick'");
    view2131231266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    view2131232451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131232533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.startcl, "method 'onClick'");
    view2131232531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.startprovince, "method 'onClick'");
    view2131232456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.geshufanwei, "method 'onClick'");
    view2131232458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yanzheng_con, "method 'onClick'");
    view2131231252 = view;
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
    // Copied into a local before this.target is cleared, so the fields below are nulled through
    // the local while any later call sees null and throws.
    IDActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any IDActivity code that touches these fields gets null.
    target.title = null;
    target.personal = null;
    target.company = null;
    target.text_name = null;
    target.province_start = null;
    target.gender_text = null;
    target.phone_text = null;
    target.idimgtext = null;
    target.idcardnumber_text = null;
    target.getVer = null;
    target.name = null;
    target.sex = null;
    target.phone = null;
    target.yanzhengma = null;
    target.cardf_img = null;
    target.cardb_img = null;
    target.idCardNumber = null;

    // Removing each listener stops the view from holding the anonymous listener, which references
    // target, so the activity is no longer reachable through these views.
    view2131230738.setOnClickListener(null);
    view2131230738 = null;
    view2131230754.setOnClickListener(null);
    view2131230754 = null;
    view2131230872.setOnClickListener(null);
    view2131230872 = null;
    view2131231266.setOnClickListener(null);
    view2131231266 = null;
    view2131232451.setOnClickListener(null);
    view2131232451 = null;
    view2131232533.setOnClickListener(null);
    view2131232533 = null;
    view2131232531.setOnClickListener(null);
    view2131232531 = null;
    view2131232456.setOnClickListener(null);
    view2131232456 = null;
    view2131232458.setOnClickListener(null);
    view2131232458 = null;
    view2131231252.setOnClickListener(null);
    view2131231252 = null;
  }
}
