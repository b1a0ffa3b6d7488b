/*
 * String helpers used for device IDs: removeSpace normalises whitespace, and MD5 hashes a string
 * and renders the digest through toHex as lowercase hexadecimal.
 */
package me.ele.android.deviceid;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.security.MessageDigest;

public class StringUtil {

    private transient static IpChange $ipChange;

    /**
     * 将字符串中的连续空白字符替换为下划线
     */
    public static String removeSpace(String str) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2099926489")) {
            return (String) change.ipc$dispatch("-2099926489", new Object[]{str});
        }
        // Null or empty input is returned unchanged; "Galaxy  S9" becomes "Galaxy_S9".
        return !TextUtils.isEmpty(str) ? str.replaceAll("\\s+", "_") : str;
    }

    public static String MD5(String deviceId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-315373629")) {
            return (String) change.ipc$dispatch("-315373629", new Object[]{deviceId});
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset.
            digest.update(deviceId.getBytes());
            return toHex(digest.digest());
        } catch (Exception e) {
            e.printStackTrace();
            // On failure, including a null input, the input itself is returned unhashed.
            return deviceId;
        }
    }

    /**
     * 将字节数组转换为小写的十六进制字符串
     */
    private static String toHex(byte[] hexBytes) {
        IpChange change = $ipChange;
        boolean support = AndroidInstantRuntime.support(change, "45274888");
        int index = 0;
        if (support) {
            return (String) change.ipc$dispatch("45274888", new Object[]{hexBytes});
        }
        // Two characters per byte, so a 16-byte MD5 digest gives 32 characters.
        StringBuffer buffer = new StringBuffer(hexBytes.length * 2);
        for (; index < hexBytes.length; index++) {
            // Masking before the shift avoids sign extension: byte 0xAB gives 10 then 11, written
            // "ab".
            buffer.append(Character.forDigit((hexBytes[index] & 0xf0) >> 4, 16));
            buffer.append(Character.forDigit(hexBytes[index] & 0xf, 16));
        }
        return buffer.toString();
    }


}
