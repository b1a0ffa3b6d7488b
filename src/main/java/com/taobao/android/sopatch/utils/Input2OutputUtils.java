/*
 * Copies an input stream to an output stream in 4096-byte chunks, and can also compute the MD5 of
 * the copied bytes on the way through. Neither method closes the streams, so the caller still owns
 * them.
 */
package com.taobao.android.sopatch.utils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Input2OutputUtils {
    private static transient IpChange $ipChange;
    private static final int BUFFER_SIZE = 4096;

    public static String input2OutputReturnMd5(InputStream is, OutputStream os) throws NoSuchAlgorithmException, IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-938038925")) {
            return (String) ipChange.ipc$dispatch("-938038925", new Object[]{is, os});
        }
        MessageDigest digest = MessageDigest.getInstance("MD5");
        byte[] bs = new byte[BUFFER_SIZE];
        while (true) {
            int readSize = is.read(bs, 0, BUFFER_SIZE);
            // At end of stream the digest covers every byte written, and MD5Utils turns it into
            // the returned lowercase hex string.
            if (readSize == -1) {
                return MD5Utils.getMd52String(digest);
            }
            // Hashing and writing both use readSize, so only bytes read in this pass are counted,
            // never the stale tail of the buffer.
            digest.update(bs, 0, readSize);
            os.write(bs, 0, readSize);
        }
    }

    public static void input2Output(InputStream is, OutputStream os) throws IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-827483839")) {
            ipChange.ipc$dispatch("-827483839", new Object[]{is, os});
            return;
        }
        byte[] bs = new byte[BUFFER_SIZE];
        while (true) {
            int readSize = is.read(bs, 0, BUFFER_SIZE);
            if (readSize == -1) {
                return;
            }
            os.write(bs, 0, readSize);
        }
    }
}
