/*
 * Converts strings to int, long, float or double without throwing: input that fails to parse
 * yields a fallback value instead. The int conversion lets the caller choose the fallback, and its
 * one-argument form uses 0. The long, float and double conversions always fall back to 0. Each
 * method first offers its call to PatchProxy.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NumberUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NumberUtil() {
    }

    /**
     * Delegates with 0 as the fallback. String2Int("abc") and String2Int("0") both return 0, so
     * the result alone does not tell a failed parse from a real zero.
     */
    public static int String2Int(String number) {
        return PatchProxy.isSupport(new Object[]{number}, (Object)null, changeQuickRedirect, true, 4348, new Class[]{String.class}, Integer.TYPE) ? ((Integer)PatchProxy.accessDispatch(new Object[]{number}, (Object)null, changeQuickRedirect, true, 4348, new Class[]{String.class}, Integer.TYPE)).intValue() : String2Int(number, 0);
    }

    public static int String2Int(String number, int defValue) {
        if (PatchProxy.isSupport(new Object[]{number, new Integer(defValue)}, (Object)null, changeQuickRedirect, true, 4349, new Class[]{String.class, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer)PatchProxy.accessDispatch(new Object[]{number, new Integer(defValue)}, (Object)null, changeQuickRedirect, true, 4349, new Class[]{String.class, Integer.TYPE}, Integer.TYPE)).intValue();
        } else {
            try {
                // Integer.valueOf accepts only an optional sign and decimal digits. "+12" gives
                // 12, while "12.5", " 12", null and "2147483648" (beyond int range) all throw,
                // leaving defValue unchanged.
                defValue = Integer.valueOf(number).intValue();
            } catch (Exception e) {
                // Catching Exception covers both NumberFormatException and the null case, and the
                // result is the fallback in each.
                ;
            }

            return defValue;
        }
    }

    public static long String2Long(String number) {
        long defValue = 0L;
        if (PatchProxy.isSupport(new Object[]{number}, (Object)null, changeQuickRedirect, true, 4350, new Class[]{String.class}, Long.TYPE)) {
            defValue = ((Long)PatchProxy.accessDispatch(new Object[]{number}, (Object)null, changeQuickRedirect, true, 4350, new Class[]{String.class}, Long.TYPE)).longValue();
            return defValue;
        } else {
            try {
                // Long.valueOf follows the same digit-only rule, so "12L" or a value beyond long
                // range leaves the result at 0.
                defValue = Long.valueOf(number).longValue();
            } catch (Exception e) {
                ;
            }

            return defValue;
        }
    }

    public static float String2Float(String number) {
        float defValue = 0.0F;
        if (PatchProxy.isSupport(new Object[]{number}, (Object)null, changeQuickRedirect, true, 4351, new Class[]{String.class}, Float.TYPE)) {
            defValue = ((Float)PatchProxy.accessDispatch(new Object[]{number}, (Object)null, changeQuickRedirect, true, 4351, new Class[]{String.class}, Float.TYPE)).floatValue();
            return defValue;
        } else {
            try {
                // Float.valueOf trims surrounding whitespace and accepts forms such as "1e3". A
                // too-large value like "1e50" gives Infinity rather than an exception. Null or
                // malformed text throws, which leaves 0.
                defValue = Float.valueOf(number).floatValue();
            } catch (Exception e) {
                ;
            }

            return defValue;
        }
    }

    public static double String2Double(String number) {
        double defValue = 0.0D;
        if (PatchProxy.isSupport(new Object[]{number}, (Object)null, changeQuickRedirect, true, 4352, new Class[]{String.class}, Double.TYPE)) {
            defValue = ((Double)PatchProxy.accessDispatch(new Object[]{number}, (Object)null, changeQuickRedirect, true, 4352, new Class[]{String.class}, Double.TYPE)).doubleValue();
            return defValue;
        } else {
            try {
                // Double.valueOf also accepts "NaN" and "Infinity" and returns them as such. Only
                // text that fails to parse, including null, yields 0.
                defValue = Double.valueOf(number).doubleValue();
            } catch (Exception e) {
                ;
            }

            return defValue;
        }
    }
}
