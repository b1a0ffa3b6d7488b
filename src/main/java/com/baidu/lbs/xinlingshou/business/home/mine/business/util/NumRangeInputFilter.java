/*
 * Restricts text input to a non-negative decimal below MAX_VALUE with at most two decimals. filter
 * builds the text the field would hold after the edit. If any check fails, it returns the replaced
 * span of dest so the field stays as it was, and otherwise it returns source unchanged.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.business.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.valravel.ebai.util.AlertMessage;

public class NumRangeInputFilter implements InputFilter {
    /**
     * Exclusive upper bound, changeable through setMax. With 15.0, the value 15 is rejected but
     * 14.99 is accepted.
     */
    public double MAX_VALUE = 15.00;
    private static final String NUMBER_PATTERN = "([0-9]|\\.)*";
    private static final int DECIMAL_DIGITS = 2;
    private static final String DOT = ".";
    private static final String DOUBLE_ZERO = "00";

    public void setMax(double max) {
        this.MAX_VALUE = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String oldText = dest.toString();

        // An empty source is a deletion, which is always let through.
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }

        String text = oldText.substring(0, dstart) + sourceText.substring(start, end) + oldText.substring(dend, dest.length());

        if (!text.matches(NUMBER_PATTERN)) {
            return dest.subSequence(dstart, dend);
        }

        if (text.contains(DOT)) {
            if (text.startsWith(DOT)) {// 整个字符串的第一位是“.”
                return dest.subSequence(dstart, dend);
            }

            if (text.indexOf(DOT) != text.lastIndexOf(DOT)) {// 整个字符串的“.”个数大于等于2
                return dest.subSequence(dstart, dend);
            }
        }

        // Values at or above the bound also show an alert before the edit is refused.
        if (Double.parseDouble(text) >= MAX_VALUE) {
            AlertMessage.show("包装费仅支持0-15元数字格式");
            return dest.subSequence(dstart, dend);
        }

        //选择小数位保留位数2位
        if (text.contains(DOT)) {
            if (!text.endsWith(DOT)) {// 不是以"."结尾的字符串
                // For example, typing 6 into 3.45 gives 3.456, whose three decimals exceed the
                // limit, so the edit is refused.
                String afterValue = text.split("\\.")[1];
                if (afterValue.length() > DECIMAL_DIGITS) {
                    return dest.subSequence(dstart, dend);
                }
            }
        } else {
            // 无小数点时，拒绝以“00”开头的输入
            if (text.startsWith(DOT) || text.startsWith(DOUBLE_ZERO)) {
                return dest.subSequence(dstart, dend);
            }
        }
        return source;
    }
}
