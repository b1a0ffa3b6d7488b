/*
 * Computes an HMAC-SHA1 of a message under a key, taking both as UTF-8 bytes, and renders the MAC
 * as characters by looking up each byte's two nibbles in HEX_DIGITS. sign returns null for an
 * empty message or key, and also for any exception raised while computing the MAC or converting
 * it.
 */
package com.taobao.slide.util;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacUtil {
    private static transient IpChange $ipChange;
    private static final char[] HEX_DIGITS = {};
    private static final String ALGORITHM = "HmacSHA1";

    public static String sign(String message, String key) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "")) {
            return (String) ipChange.ipc$dispatch("", new Object[]{message, key});
        } else if (TextUtils.isEmpty(message) || TextUtils.isEmpty(key)) {
            return null;
        } else {
            try {
                Mac mac = Mac.getInstance("HmacSHA1");
                mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
                char[] signed = toHexChars(mac.doFinal(message.getBytes("UTF-8")));
                if (signed == null) {
                    return null;
                }
                return new String(signed);
            } catch (Exception e) {
                return null;
            }
        }
    }

    private static char[] toHexChars(byte[] bytes) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "")) {
            return (char[]) ipChange.ipc$dispatch("", new Object[]{bytes});
        }
        int l = bytes.length;
        // Each input byte becomes two output characters, high nibble first: byte 0x3A maps to
        // HEX_DIGITS[3] and then HEX_DIGITS[10]. A 20-byte SHA-1 MAC therefore becomes 40
        // characters.
        char[] out = new char[(l << 1)];
        int i = 0;
        int j = 0;
        while (i < l) {
            int i2 = j + 1;
            out[j] = HEX_DIGITS[(bytes[i] & 240) >>> 4];
            j = i2 + 1;
            out[i2] = HEX_DIGITS[bytes[i] & 15];
            i++;
        }
        return out;
    }
}
