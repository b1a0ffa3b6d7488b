/*
 * Small file helpers: one cuts a path or URL down to the text after its last slash, and the other
 * replaces a target file by renaming a source onto it, logging any throwable instead of letting it
 * escape.
 */
package com.taobao.android.sopatch.utils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.android.sopatch.logger.Logger;

import java.io.File;

public class FileUtils {
    private static transient IpChange $ipChange;

    public static String getFileName(String url) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "711930761")) {
            return (String) ipChange.ipc$dispatch("711930761", new Object[]{url});
        }
        int index = url.lastIndexOf("/");
        // Needs at least one character after the slash, so "a/b.so" gives "b.so", while "a/" and a
        // name with no slash are returned unchanged.
        if (index != -1 && url.length() > index + 1) {
            return url.substring(index + 1);
        }
        return url;
    }

    public static void moveFile2Target(File source, File target) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1616976322")) {
            ipChange.ipc$dispatch("1616976322", new Object[]{source, target});
            return;
        }
        try {
            if (target.exists()) {
                target.delete();
            }
            source.renameTo(target);
        } catch (Throwable e) {
            Logger.printThrowable(e);
        }
    }
}
