// Stand-in for the device-id kit's Base64: hands on to Android's Base64 with the same flags.
package com.ta.utdid2.android.utils;

public class Base64 {

    public static byte[] decode(String value, int flags) {
        return android.util.Base64.decode(value, flags);
    }
}
