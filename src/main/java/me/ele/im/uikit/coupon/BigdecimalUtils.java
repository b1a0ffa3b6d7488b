/*
 * Defines fixed BigDecimal bounds and an inclusive range check that returns false on any null
 * argument or thrown exception.
 */
package me.ele.im.uikit.coupon;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.math.BigDecimal;

public class BigdecimalUtils {
    private static transient IpChange $ipChange;
    public static final BigDecimal MAX_AMOUNT = new BigDecimal(300);
    public static final BigDecimal MIN_AMOUNT = new BigDecimal(1);

    public static final BigDecimal MIN_THRESHOLD = new BigDecimal("2");
    public static final BigDecimal MAX_THRESHOLD = new BigDecimal("301");

    /**
     * 判断 value 是否在 [min, max] 区间内（含边界），任一参数为空时返回 false
     */
    public static boolean between(BigDecimal value, BigDecimal min, BigDecimal max) {
        IpChange ipChange = $ipChange;
        // When AndroidInstantRuntime.support accepts $ipChange, the boolean comes from its
        // dispatch and the comparison below is skipped.
        if (AndroidInstantRuntime.support(ipChange, "1140855350")) {
            return ((Boolean) ipChange.ipc$dispatch("1140855350", new Object[]{value, min, max})).booleanValue();
        }
        try {
            if (value == null || min == null || max == null) {
                return false;
            }
            // compareTo ignores scale, so a value of 300.00 against MAX_AMOUNT gives 0 and passes,
            // while 300.01 fails.
            boolean lessThanMax = value.compareTo(max) <= 0;
            boolean moreThanMin = value.compareTo(min) >= 0;
            return lessThanMax && moreThanMin;
        } catch (Exception e) {
            // Any exception during the comparison is reported as outside the range.
            return false;
        }
    }
}
