/*
 * Converts text into a Code 128 command string that mixes code set B for general characters with
 * code set C for digit pairs. encode walks the input once, splits it into alternating runs of
 * digits and non-digits, and appends each finished run through toCode128B or toCode128C.
 * toCode128B writes a "{B" prefix before the raw text, and toCode128C writes "{C" followed by one
 * byte per two digits.
 */
package com.valravel.ebai.receiptprint.parse_utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class Code128Encoder {
    public static String encode(String context) {
        // Null or empty input yields an empty string.
        if (TextUtils.isEmpty(context)) {
            return "";
        }
        List<String> encodeStr = new ArrayList<String>();
        StringBuilder constStr = new StringBuilder();
        StringBuilder constStrC = new StringBuilder();
        // True while constStr is collecting a digit run; each change of this flag closes the
        // current run.
        boolean is_ascii = false;
        for (int i = 0; i < context.length(); i++) {
            // Only ASCII '0' to '9' (0x30 to 0x39) count as digits.
            if (context.charAt(i) > 0x2F && context.charAt(i) < 0x3A) {
                if (!is_ascii) { // ascii 切换2 数字组
                    // Closing a non-digit run: it is emitted whole in code set B.
                    if (!TextUtils.isEmpty(constStr.toString())) {
                        encodeStr.add(constStr.toString());
                        constStrC.append(toCode128B(constStr.toString()));
                        constStr.delete(0, constStr.length());
                    }
                    is_ascii = true;
                    constStr.append(context.charAt(i));
                } else {
                    constStr.append(context.charAt(i));
                }
            } else {
                if (is_ascii) {
                    if (!TextUtils.isEmpty(constStr.toString())) {
                        encodeStr.add(constStr.toString());
                        // An even-length digit run fits code set C exactly, two digits per value.
                        if (constStr.toString().length() % 2 == 0) {
                            constStrC.append(toCode128C(constStr.toString()));
                        } else {
                            // An odd run of three or more digits sends its first digit in code set
                            // B and the even remainder in C, so "12345" gives 1, then {C with the
                            // values 23 and 45.
                            if (constStr.toString().length() >= 3) {
                                String constB = "";
                                // The {B prefix is written only when nothing has been emitted yet;
                                // otherwise the previous output is a code B run, because a digit
                                // run always follows a non-digit run, so the bare digit continues
                                // in B.
                                if (TextUtils.isEmpty(constStrC.toString())) {
                                    constB = toCode128B(String.valueOf(constStr.toString().charAt(0)));
                                } else {
                                    constB = String.valueOf(constStr.toString().charAt(0));
                                }

                                constStrC.append(constB);
                                constStrC.append(toCode128C(constStr.toString().substring(1, constStr.toString()
                                        .length())));
                            } else {
                                // A single digit is sent in code set B by the same rule.
                                if (!TextUtils.isEmpty(constStrC.toString())) {
                                    constStrC.append(constStr.toString().charAt(0));
                                } else {
                                    constStrC.append(toCode128B(String.valueOf(constStr.toString().charAt(0))));
                                }
                            }
                        }
                        constStr.delete(0, constStr.length());
                    }
                    is_ascii = false;
                    constStr.append(context.charAt(i));
                } else {
                    constStr.append(context.charAt(i));
                }
            }
        }
        // The last run is never closed inside the loop, so it is flushed here with the same rules.
        if (!TextUtils.isEmpty(constStr.toString())) {
            if (is_ascii) {// 数字结束
                if (constStr.toString().length() % 2 == 0) {//字符串偶数个
                    constStrC.append(toCode128C(constStr.toString()));
                } else {
                    if (constStr.toString().length() >= 3) {
                        String constB = "";
                        if (TextUtils.isEmpty(constStrC.toString())) {
                            constB = toCode128B(String.valueOf(constStr.toString().charAt(0)));
                        } else {
                            constB = String.valueOf(constStr.toString().charAt(0));
                        }
                        constStrC.append(constB);
                        constStrC.append(toCode128C(constStr.toString().substring(1, constStr.toString()
                                .length())));
                    } else {
                        if (TextUtils.isEmpty(constStrC.toString())) {
                            constStrC.append(toCode128B(String.valueOf(constStr.toString().charAt(0))));
                        } else {
                            constStrC.append(constStr.toString().charAt(0));
                        }
                    }
                }
                encodeStr.add(constStr.toString());
            } else {
                constStrC.append(toCode128B(constStr.toString()));
                encodeStr.add(constStr.toString());
            }
        }
        // For "AB12345" the result is "{BAB1", followed by "{C" and the bytes 23 and 45.
        return constStrC.toString();
    }

    public static String toCode128B(String context) {
        return String.format("{B%s", context);
    }

    public static String toCode128C(String context) {
        // Precondition: context holds an even number of ASCII digits, since an odd length makes
        // charAt(i + 1) throw; encode passes only even-length runs.
        List<Byte> list = new ArrayList<Byte>(20);
        // "{C" selects code set C; the digits follow as pair values
        byte CODE_SET_PREFIX = 0x7B;
        byte CODE_SET_C = 0x43;
        int length = context.length();
        list.add(CODE_SET_PREFIX);
        list.add(CODE_SET_C);
        for (int i = 0; i < length; i += 2) {
            // Each pair becomes its numeric value, so "0759" gives the bytes 7 and 59, and every
            // value stays within 0..99.
            list.add((byte) ((context.charAt(i) - '0') * 10 + (context.charAt(i + 1) - '0')));
        }
        byte[] cmds = new byte[list.size()];
        for (int k = 0; k < cmds.length; k++) {
            cmds[k] = list.get(k);
        }
        // The bytes are decoded with the platform default charset; every value here is below 0x80,
        // so each byte becomes one char.
        return new String(cmds, 0, cmds.length);
    }
}
