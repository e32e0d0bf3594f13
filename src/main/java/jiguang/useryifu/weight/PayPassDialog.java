/*
 * Shows a PayPassView in a dialog as soon as the dialog is constructed. Callers reach the view
 * through getPayViewPass to set its listener or clear its input.
 */
package jiguang.useryifu.weight;

import android.app.Dialog;
import android.content.Context;

import jiguang.useryifu.R;

/**
 * 支付密码弹框: 建好即显示
 */
public class PayPassDialog extends Dialog {

    private final PayPassView payPassView;

    public PayPassDialog(Context context) {
        super(context, R.style.jmui_default_dialog_style);
        payPassView = new PayPassView(context);
        setContentView(payPassView);
        show();
    }

    public PayPassView getPayViewPass() {
        return payPassView;
    }
}
