/*
 * Native file helpers that act on paths given as strings: read returns text, write takes a
 * filename and a second string, and copy, move, exists, mkdirs, clear, touch, chmod and
 * isDirectory work on plain paths. delete is the one that takes a File.
 */
package me.ele.paganini.utils;

import com.ali.security.MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f;

import java.io.File;

public class FileUtils2 {
    static {
        MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f.SLoad("library-release_alijtca_plus");
    }

    public static native String read(String filename);
    public static native void write(String filename, String mode);
    public static native void copy(String a, String b);
    public static native boolean exists(String path);
    public static native void mkdirs(String path);
    public static native void move(String a, String b);
    public static native boolean delete(File file);
    public static native void clear(String fileName);
    public static native void touch(String fileName);
    public static native void chmod(String path);
    public static native boolean isDirectory(String a);
}
