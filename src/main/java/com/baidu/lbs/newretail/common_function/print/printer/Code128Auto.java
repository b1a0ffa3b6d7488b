/*
 * Builds a Code 128 payload string for the printer, sending non-digit runs through code set B and
 * digit runs through code set C. getCode128 scans the text once, buffering the current run in sb
 * and flushing it to the output whenever the run type changes. appendCodeC splits a digit run by
 * whether its length is odd or even, genCodeB prefixes a "{B" marker, and genCodeC packs digit
 * pairs into bytes. Each method first lets PatchProxy run a replacement if one is installed.
 */
package com.baidu.lbs.newretail.common_function.print.printer;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class Code128Auto {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getCode128(String source) {
        if (PatchProxy.isSupport(new Object[]{source}, null, changeQuickRedirect, true, 1941, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{source}, null, changeQuickRedirect, true, 1941, new Class[]{String.class}, String.class);
        } else if (TextUtils.isEmpty(source)) {
            return "";
        } else {
            // Split the text into digit and non-digit runs: digit runs go to code set C, the rest to code set B
            List<String> list = new ArrayList();
            // True while sb holds a digit run; flushes of an empty buffer, as on the first
            // character, are skipped.
            boolean isAllDigit = false;
            StringBuilder sb = new StringBuilder();
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < source.length(); i++) {
                char c = source.charAt(i);
                // Anything outside '0' to '9', including spaces and punctuation, counts as a
                // non-digit.
                if (c <= '/' || c >= ':') {
                    // A digit run just ended: for "A123B", reaching 'B' sends "123" through
                    // appendCodeC.
                    if (isAllDigit) {
                        isAllDigit = false;
                        String tmp = sb.toString();
                        if (!TextUtils.isEmpty(tmp)) {
                            appendCodeC(list, stringBuilder, tmp);
                            sb.delete(0, sb.length());
                        }
                        sb.append(c);
                    } else {
                        sb.append(c);
                    }
                } else if (isAllDigit) {
                    sb.append(c);
                } else {
                    // A non-digit run just ended: in "AB1234", '1' flushes "AB" as "{BAB".
                    isAllDigit = true;
                    String tmp = sb.toString();
                    if (!TextUtils.isEmpty(tmp)) {
                        list.add(tmp);
                        stringBuilder.append(genCodeB(tmp));
                        sb.delete(0, sb.length());
                    }
                    sb.append(c);
                }
            }
            // The last run has no type change after it, so it is flushed here; "AB1234" ends with
            // the set C form of "1234", the bytes 12 and 34.
            String tmp = sb.toString();
            if (!TextUtils.isEmpty(tmp)) {
                if (isAllDigit) {
                    appendCodeC(list, stringBuilder, tmp);
                } else {
                    stringBuilder.append(genCodeB(tmp));
                }
                list.add(tmp);
            }
            return stringBuilder.toString();
        }
    }

    /**
     * Even-length runs go wholly to set C. An odd run peels off its first digit, which gets a "{B"
     * marker only while the output is still empty and is otherwise appended bare; "A123B" thus
     * yields "{BA1" then set C for "23", and a lone leading "7" yields "{B7".
     */
    private static void appendCodeC(List<String> list, StringBuilder stringBuilder, String tmp) {
        if (PatchProxy.isSupport(new Object[]{list, stringBuilder, tmp}, null, changeQuickRedirect, true, 1942, new Class[]{List.class, StringBuilder.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list, stringBuilder, tmp}, null, changeQuickRedirect, true, 1942, new Class[]{List.class, StringBuilder.class, String.class}, Void.TYPE);
            return;
        }
        list.add(tmp);
        if (tmp.length() % 2 == 0) {
            stringBuilder.append(genCodeC(tmp));
        } else if (tmp.length() >= 3) {
            // Odd digit count: the first digit stays in code set B, the even remainder goes to code set C
            if (TextUtils.isEmpty(stringBuilder.toString())) {
                stringBuilder.append(genCodeB(String.valueOf(tmp.charAt(0))));
            } else {
                stringBuilder.append(tmp.charAt(0));
            }
            stringBuilder.append(genCodeC(tmp.substring(1, tmp.length())));
        } else if (TextUtils.isEmpty(stringBuilder.toString())) {
            stringBuilder.append(genCodeB(String.valueOf(tmp.charAt(0))));
        } else {
            stringBuilder.append(tmp.charAt(0));
        }
    }

    public static String genCodeB(String source) {
        if (PatchProxy.isSupport(new Object[]{source}, null, changeQuickRedirect, true, 1943, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{source}, null, changeQuickRedirect, true, 1943, new Class[]{String.class}, String.class);
        }
        return String.format("{B%s", new Object[]{source});
    }

    /**
     * Requires an even-length string of digits, which appendCodeC ensures; an odd length would
     * make charAt(k + 1) throw on the last pair.
     */
    public static String genCodeC(String source) {
        if (PatchProxy.isSupport(new Object[]{source}, null, changeQuickRedirect, true, 1944, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{source}, null, changeQuickRedirect, true, 1944, new Class[]{String.class}, String.class);
        }
        // "{C" prefix followed by one byte per pair of digits
        List<Byte> bytesLst = new ArrayList(20);
        int cLen = source.length();
        bytesLst.add(Byte.valueOf((byte) 123));
        bytesLst.add(Byte.valueOf((byte) 67));
        for (int k = 0; k < cLen; k += 2) {
            // Each pair becomes one byte from 0 to 99, e.g. "34" gives 3 * 10 + 4 = 34.
            bytesLst.add(Byte.valueOf((byte) (((source.charAt(k) - 48) * 10) + (source.charAt(k + 1) - 48))));
        }
        byte[] bs = new byte[bytesLst.size()];
        for (int i = 0; i < bs.length; i++) {
            bs[i] = ((Byte) bytesLst.get(i)).byteValue();
        }
        return new String(bs, 0, bs.length);
    }
}
