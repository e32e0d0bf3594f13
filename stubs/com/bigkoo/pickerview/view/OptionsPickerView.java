/*
 * Stand-in for PickerView (com.bigkoo.pickerview, not served by any registry): a bottom dialog
 * with up to three linked wheels (android NumberPicker); the second and third follow the choice
 * before them. "确定" (android.R.id.button1) reports the positions, "取消" (button2) closes.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {
    private final OptionsPickerBuilder b;
    private List<T> items1 = Collections.emptyList();
    private List<List<T>> items2;
    private List<List<List<T>>> items3;
    private Dialog dialog;
    private NumberPicker w1, w2, w3;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        b = builder;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
    }

    public void show() {
        LinearLayout root = new LinearLayout(b.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(b.context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = button(android.R.id.button2, "取消");
        TextView title = new TextView(b.context);
        title.setText(b.title);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.BLACK);
        Button ok = button(android.R.id.button1, "确定");
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(ok);
        LinearLayout wheels = new LinearLayout(b.context);
        // The divider colour shows only as the wheels' background through the 1-pixel margins, not
        // as lines around the selected row as in the library.
        wheels.setBackgroundColor(b.dividerColor);
        // The wheels here are Android NumberPickers; the library draws its own WheelView widgets
        // instead.
        w1 = wheel(wheels);
        w2 = items2 == null ? null : wheel(wheels);
        w3 = items3 == null ? null : wheel(wheels);
        root.addView(bar);
        root.addView(wheels);
        fill(w1, items1);
        w1.setOnValueChangedListener((p, o, n) -> follow(1));
        if (w2 != null) w2.setOnValueChangedListener((p, o, n) -> follow(2));
        follow(1);
        dialog = new Dialog(b.context);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancel.setOnClickListener(v -> dialog.dismiss());
        ok.setOnClickListener(v -> {
            dialog.dismiss();
            b.listener.onOptionsSelect(w1.getValue(), w2 == null ? 0 : w2.getValue(), w3 == null ? 0 : w3.getValue(), v);
        });
        dialog.show();
    }

    /** Refills the wheels after the given column's choice changed. */
    private void follow(int column) {
        if (column == 1 && w2 != null) fill(w2, items2.get(w1.getValue()));
        if (w3 != null) fill(w3, items3.get(w1.getValue()).get(w2.getValue()));
    }

    private void fill(NumberPicker w, List<T> items) {
        String[] texts = new String[Math.max(1, items.size())];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            T t = items.get(i);
            texts[i] = t instanceof IPickerViewData ? ((IPickerViewData) t).getPickerViewText() : String.valueOf(t);
        }
        w.setDisplayedValues(null);
        w.setValue(0);
        w.setMaxValue(texts.length - 1);
        w.setDisplayedValues(texts);
    }

    private NumberPicker wheel(LinearLayout parent) {
        NumberPicker w = new NumberPicker(b.context);
        w.setMinValue(0);
        w.setMaxValue(0);
        w.setWrapSelectorWheel(false);
        w.setBackgroundColor(Color.WHITE);
        // Text colour and size reach the wheels only on Android 10 and later, where NumberPicker
        // gains those setters; the library applies them on every version.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            w.setTextColor(b.textColorCenter);
            w.setTextSize(b.contentTextSize * b.context.getResources().getDisplayMetrics().scaledDensity);
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        lp.setMargins(1, 1, 1, 1);
        parent.addView(w, lp);
        return w;
    }

    private Button button(int id, String text) {
        Button button = new Button(b.context);
        button.setId(id);
        button.setText(text);
        button.setTextColor(b.textColorCenter);
        button.setBackgroundColor(Color.TRANSPARENT);
        return button;
    }
}
