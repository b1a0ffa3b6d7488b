/*
 * Two display helpers: amounts in cents shown as yuan with two decimals, and text capped in length
 * with an appended ellipsis.
 */
package me.ele.pay.ui.util;

public class StringUtil {
    /**
     * 格式化价格，金额以分为单位，显示时格式化为元。
     */
    public static String formatAmount(long amount) {
        // The sign is handled apart because Java's / and % keep it on both parts; -5 becomes
        // "-0.05" instead of a sign inside the fraction.
        if (amount < 0) {
            amount = -amount;
            return String.format("-%d.%02d", amount / 100, amount % 100);
        } else {
            return String.format("%d.%02d", amount / 100, amount % 100);
        }
    }

    /**
     * 将所给的字符串，截断，并添加省略号
     *
     * @param string 所给的字符串
     * @param maxLen 最长的长度，若所给字符串的长度少于或等于这个长度不截断
     * @return 截断后的字符串
     */
    public static String limitLengthWithEllipse(String string, int maxLen) {
        // null comes back unchanged; a cut result has maxLen characters plus three dots.
        if (string != null && string.length() > maxLen) {
            return string.substring(0, maxLen) + "...";
        }

        return string;
    }
}
