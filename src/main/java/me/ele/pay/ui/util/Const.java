/*
 * Declares one shared string key constant for the pay UI package.
 */
package me.ele.pay.ui.util;

public class Const {
    public static final String KEY_PAY_ENTRY = "pay_entry";
}
