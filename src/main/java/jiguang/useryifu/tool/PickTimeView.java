/*
 * Builds year, month and day wheels side by side, with years running from the current year down to
 * 1900. Each wheel change stores its position, refills the days after a year or month change, and
 * reports the chosen date's local midnight in milliseconds.
 */
package jiguang.useryifu.tool;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jiguang.useryifu.weight.MyScrollView;

/**
 * 日期选择: 年、月、日三个滚轮 (weight.MyScrollView), 每次选定后回调所选日期的毫秒数
 */
public class PickTimeView extends LinearLayout {

    private final MyScrollView year, month, day;
    private final List<String> years = new ArrayList<>(), months = new ArrayList<>(), days = new ArrayList<>();
    private final int[] picked = new int[3];
    private onSelectedChangeListener listener;

    public PickTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int y = thisYear; y >= 1900; y--) years.add(String.valueOf(y));
        for (int m = 1; m <= 12; m++) months.add(String.valueOf(m));
        year = wheel(years, 0);
        month = wheel(months, 1);
        day = wheel(days, 2);
        // 滚轮未动时中间一行是第二项
        picked[0] = picked[1] = picked[2] = 1;
        // This must follow the assignments above, because the day count comes from the picked year
        // and month: position 1 is last year and February.
        fillDays();
    }

    private MyScrollView wheel(List<String> data, int index) {
        MyScrollView wheel = new MyScrollView(getContext());
        wheel.setDataList(data);
        wheel.setSelectItemListener(position -> {
            picked[index] = position;
            // Only the year and month wheels change the day count; for example, moving from
            // January to February 2023 shrinks the list from 31 to 28.
            if (index < 2) fillDays();
            if (listener != null) listener.onSelected(this, selected().getTimeInMillis());
        });
        addView(wheel, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return wheel;
    }

    private static String pick(List<String> data, int position) {
        // Clamps out-of-range positions to the first or last item, so position 5 in a two-item
        // list reads the last item.
        return data.get(Math.max(0, Math.min(data.size() - 1, position)));
    }

    private Calendar month() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Integer.parseInt(pick(years, picked[0])), Integer.parseInt(pick(months, picked[1])) - 1, 1);
        return c;
    }

    private Calendar selected() {
        Calendar c = month();
        // The day is capped at the month's length, so day 31 with April picked gives April 30.
        c.set(Calendar.DAY_OF_MONTH, Math.min(Integer.parseInt(pick(days, picked[2])), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    /** 按所选年月重排"日"滚轮 */
    private void fillDays() {
        days.clear();
        for (int d = 1; d <= month().getActualMaximum(Calendar.DAY_OF_MONTH); d++) days.add(String.valueOf(d));
        day.setDataList(days);
    }

    /** 只有年月日一种 (type 1) */
    public void setViewType(int type) {
    }

    public void setOnSelectedChangeListener(onSelectedChangeListener listener) {
        this.listener = listener;
    }

    public interface onSelectedChangeListener {
        void onSelected(PickTimeView view, long timeMillis);
    }
}
