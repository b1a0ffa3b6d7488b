/*
 * Integer division by 10000, truncating toward zero: 25000 gives 2, -15000 gives -1.
 */
package me.ele.pay.util;

public class BalanceUtil {

    public static long transfer(long balance) {
        return balance / 10000;
    }

}
