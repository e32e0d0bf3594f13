/*
 * A pay password panel inflated from view_pay_pass into this vertical layout. Clicks on close and
 * on forget go to one OnPayClickListener, and so does the input as soon as it reaches six
 * characters. With no listener set, all three are ignored.
 */
package jiguang.useryifu.weight;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import jiguang.useryifu.R;

/**
 * 支付密码输入: 输满 6 位即交给 OnPayClickListener, 另有关闭和忘记密码
 */
public class PayPassView extends LinearLayout {

    public interface OnPayClickListener {
        void onPassFinish(String passContent);

        void onPayClose();

        void onPayForget();
    }

    private final EditText input;
    private OnPayClickListener listener;

    public PayPassView(Context context) {
        this(context, null);
    }

    public PayPassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_pay_pass, this, true);
        input = findViewById(R.id.pay_input);
        findViewById(R.id.pay_close).setOnClickListener(v -> {
            if (listener != null) listener.onPayClose();
        });
        findViewById(R.id.pay_forget).setOnClickListener(v -> {
            if (listener != null) listener.onPayForget();
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires only when the length is exactly 6, so a seventh character does not fire
                // again, but deleting back to six fires a second time.
                if (s.length() == 6 && listener != null) {
                    listener.onPassFinish(s.toString());
                }
            }
        });
    }

    public void setPayClickListener(OnPayClickListener listener) {
        this.listener = listener;
    }

    /** 清空已输入的密码 */
    public void cleanAllTv() {
        // Clearing runs the watcher with length 0, which passes nothing to the listener and leaves
        // the panel ready for a new attempt.
        input.setText("");
    }
}
