/*
 * Native hashing helpers that take a path string, a File, a byte array or an InputStream, plus
 * digest for bytes or files. verify takes an expected digest string and a File and returns a
 * boolean.
 */
package me.ele.paganini.utils;

import com.ali.security.MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f;

import java.io.File;
import java.io.InputStream;

public class FileHasher {

    static {
        MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f.SLoad("library-release_alijtca_plus");
    }

    public static native String hash(String file);
    public static native boolean verify(String expectedDigest, File file);
    public static native String hash(byte[] data);
    public static native String hash(InputStream is);
    public static native String hash(File file);

    public static native String digest(byte[] data);
    public static native String digest(File file);
}
