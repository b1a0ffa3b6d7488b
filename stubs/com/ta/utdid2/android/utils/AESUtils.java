// Stand-in for the device-id kit's AES helper: the kit's key is not at hand, so nothing decrypts (null).
package com.ta.utdid2.android.utils;

public class AESUtils {

    public static String decrypt(String value) {
        return null;
    }
}
