/*
 * Three numeric-looking String codes, "0" to "2"; compare them as strings, not as numbers.
 */
package com.baidu.lbs.net.type;

public interface OrderInfo$ELE_ZHONGBAO_STATUS {
    public static final String HIDE = "0";
    public static final String CALLABLE = "1";
    public static final String CALLING = "2";
}
