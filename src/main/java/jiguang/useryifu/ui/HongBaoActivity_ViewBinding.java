/*
 * Wires HongBaoActivity to its layout: it looks up and casts eleven fields, and gives six views
 * debouncing click listeners. Every listener forwards to the single target.onClick, which must
 * tell the views apart by id. Each clickable view is also stored in its own view field here so
 * unbind can detach its listener. unbind nulls every field and listener and can run only once.
 */
package jiguang.useryifu.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jiguang.useryifu.R;

public class HongBaoActivity_ViewBinding implements Unbinder {
  private HongBaoActivity target;

  private View view2131230000;

  private View view2131230007;

  private View view2131230014;

  private View view2131230021;

  private View view2131230028;

  private View view2131230035;

  @UiThread
  public HongBaoActivity_ViewBinding(HongBaoActivity target) {
    // The activity window's decor view is the search root, so every id below must be in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HongBaoActivity_ViewBinding(final HongBaoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view; its value is copied into a field before the next lookup
    // overwrites it.
    View view;
    target.hongbao = Utils.findRequiredViewAsType(source, R.id.hongbao_money, "field 'hongbao'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.peoplenum = Utils.findRequiredViewAsType(source, R.id.people, "field 'peoplenum'", TextView.class);
    target.mcantsend = Utils.findRequiredViewAsType(source, R.id.cant_send, "field 'mcantsend'", Button.class);
    // The description names both the field and the method, so a missing send view reports both in
    // the thrown error.
    view = Utils.findRequiredView(source, R.id.send, "field 'msend' and method 'onClick'");
    target.msend = Utils.castView(view, R.id.send, "field 'msend'", Button.class);
    view2131230000 = view;
    // DebouncingOnClickListener ignores clicks that arrive before it resets, so a quick double tap
    // on send reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_who, "field 'matwho' and method 'onClick'");
    target.matwho = Utils.castView(view, R.id.at_who, "field 'matwho'", ConstraintLayout.class);
    view2131230007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.matshui = Utils.findRequiredViewAsType(source, R.id.at_shui, "field 'matshui'", TextView.class);
    target.geshu = Utils.findRequiredViewAsType(source, R.id.geshu, "field 'geshu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.beizhu, "field 'beizhu' and method 'onClick'");
    target.beizhu = Utils.castView(view, R.id.beizhu, "field 'beizhu'", ConstraintLayout.class);
    view2131230014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // return_btn, moneycl and remarkcl have no field in the activity; they are held here only so
    // their listeners can be removed.
    view = Utils.findRequiredView(source, R.id.return_btn, "method 'onClick'");
    view2131230021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.moneycl, "method 'onClick'");
    view2131230028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remarkcl, "method 'onClick'");
    view2131230035 = view;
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
    HongBaoActivity target = this.target;
    // target is set to null right after this check, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hongbao = null;
    target.etMoney = null;
    target.etRemarks = null;
    target.etNum = null;
    target.peoplenum = null;
    target.mcantsend = null;
    target.msend = null;
    target.matwho = null;
    target.matshui = null;
    target.geshu = null;
    target.beizhu = null;

    // Each anonymous listener holds the activity through target, so removing them lets the views
    // stop referencing it.
    view2131230000.setOnClickListener(null);
    view2131230000 = null;
    view2131230007.setOnClickListener(null);
    view2131230007 = null;
    view2131230014.setOnClickListener(null);
    view2131230014 = null;
    view2131230021.setOnClickListener(null);
    view2131230021 = null;
    view2131230028.setOnClickListener(null);
    view2131230028 = null;
    view2131230035.setOnClickListener(null);
    view2131230035 = null;
  }
}
