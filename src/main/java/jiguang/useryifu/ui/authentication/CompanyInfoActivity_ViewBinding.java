/*
 * Wires CompanyInfoActivity to its layout. The constructor finds each required view and assigns
 * the title, the two document images and the name field to the activity. It attaches debouncing
 * click listeners to the seal, licence, submit, back and geshufanwei views, and all of them call
 * the activity's single onClick. Each clickable view is kept in its own field so unbind can remove
 * all five listeners and null the activity's four view fields, after which the binding cannot be
 * used again.
 */
package jiguang.useryifu.ui.authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jiguang.useryifu.R;

public class CompanyInfoActivity_ViewBinding implements Unbinder {
  private CompanyInfoActivity target;

  private View view2131231020;

  private View view2131230921;

  private View view2131231922;

  private View view2131230832;

  private View view2131231184;

  /**
   * Searches from the decor view, covering the whole window content.
   */
  @UiThread
  public CompanyInfoActivity_ViewBinding(CompanyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyInfoActivity_ViewBinding(final CompanyInfoActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The seal image is both a field and a click target. It is found once as a plain View and then
    // cast, and that same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.corporateSeal, "field 'corporateSealImage' and method 'onClick'");
    target.corporateSealImage = Utils.castView(view, R.id.corporateSeal, "field 'corporateSealImage'", ImageView.class);
    view2131231020 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.businessLicense, "field 'businessLicenseImage' and method 'onClick'");
    target.businessLicenseImage = Utils.castView(view, R.id.businessLicense, "field 'businessLicenseImage'", ImageView.class);
    view2131230921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The name field has no click binding, so unlike the images it needs no stored view for
    // unbind.
    target.enterpriseEdit = Utils.findRequiredViewAsType(source, R.id.enterprise, "field 'enterpriseEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    view2131231922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.geshufanwei, "method 'onClick'");
    view2131231184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws, because the first call sets target to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    CompanyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.corporateSealImage = null;
    target.businessLicenseImage = null;
    target.enterpriseEdit = null;

    // Every listener captures target, so clearing them on each stored view releases the activity.
    view2131231020.setOnClickListener(null);
    view2131231020 = null;
    view2131230921.setOnClickListener(null);
    view2131230921 = null;
    view2131231922.setOnClickListener(null);
    view2131231922 = null;
    view2131230832.setOnClickListener(null);
    view2131230832 = null;
    view2131231184.setOnClickListener(null);
    view2131231184 = null;
  }
}
