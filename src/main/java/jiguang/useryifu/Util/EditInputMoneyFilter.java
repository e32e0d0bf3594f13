/*
 * Checks each edit against the whole text it would produce, not only the inserted characters.
 */
package jiguang.useryifu.Util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入过滤: 只收数字和一个小数点, 小数点后最多两位, 不以小数点开头
 */
public class EditInputMoneyFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // Returning null keeps the edit and returning "" drops it. The empty text also matches, so
        // clearing works, while "12.345" or ".5" is refused.
        return result.matches("(\\d+(\\.\\d{0,2})?)?") ? null : "";
    }
}
