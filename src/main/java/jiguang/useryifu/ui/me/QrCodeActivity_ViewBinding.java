/*
 * Binds QrCodeActivity's name and image fields and its return_btn click handler, and clears them
 * in unbind.
 */
package jiguang.useryifu.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jiguang.useryifu.R;

public class QrCodeActivity_ViewBinding implements Unbinder {
  private QrCodeActivity target;

  private View view2131230000;

  @UiThread
  public QrCodeActivity_ViewBinding(QrCodeActivity target) {
    // Searching the decor view requires setContentView to have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrCodeActivity_ViewBinding(final QrCodeActivity target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.qr_name, "field 'name'", TextView.class);
    // Throws if qr_image is absent or is not an ImageView.
    target.image = Utils.findRequiredViewAsType(source, R.id.qr_image, "field 'image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.return_btn, "method 'onClick'");
    view2131230000 = view;
    // Debounced, so a double tap on return_btn finishes the screen once.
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
    QrCodeActivity target = this.target;
    // A second unbind throws. The first one nulls both fields and detaches the listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.image = null;

    view2131230000.setOnClickListener(null);
    view2131230000 = null;
  }
}
