// Stand-in for the device-id kit's answer from its id server, which can't be had: no signature verifies.
package com.ta.audid.upload;

public class HttpResponse {
    public byte[] data;
    public String signature;

    public static boolean checkSignature(String content, String signature) {
        return false;
    }
}
