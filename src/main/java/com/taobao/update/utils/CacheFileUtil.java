/*
 * Wipes an app's private data on demand: clear walks the internal data root and, when present, the
 * external app data root, and removes their contents through the recursive clearDir, which hands
 * plain files to delFileSafely. Only top-level entries named "lib" are skipped, and files whose
 * names start with the crash prefix survive whenever clearLib is true. deleteDir is an independent
 * depth-first removal of any file or tree. Each method first checks $ipChange and, when the
 * runtime supports the given id, dispatches there with its arguments and skips its own body.
 */
package com.taobao.update.utils;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.File;

public class CacheFileUtil {
    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * Name prefix of files that clearDir keeps, at any depth, when clearLib is true.
     */
    private static final String CRASH_STORAGE = "UTCrashHandler";

    /**
     * clean the app's internal and external data dirs, keeping the top-level lib dir
     */
    public static void clear(Context context,boolean clearLib){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2067948182")) {
            ipChange.ipc$dispatch("2067948182", new Object[]{context,clearLib});
            return;
        }

        // do not clean lib
        // CACHE_ROOT: parent of the files dir, e.g. /data/user/0/[package_name]
        File CACHE_ROOT = context.getFilesDir().getParentFile();
        clearDir(CACHE_ROOT, true,clearLib);

        File externalCacheDir = context.getExternalCacheDir();
        if(externalCacheDir != null && externalCacheDir.getParentFile() != null) {
            // CACHE_ROOT: parent of the external cache dir, e.g. /mnt/sdcard/Android/data/[package_name]
            CACHE_ROOT = externalCacheDir.getParentFile();
            clearDir(CACHE_ROOT, true,clearLib);

            // delete the root dir
            CACHE_ROOT.delete();
        }
    }
    public static void clear(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1036537854")) {
            ipChange.ipc$dispatch("1036537854", new Object[]{context});
            return;
        }

        // Passes true, so this overload keeps crash-prefixed files.
        clear(context,true);
    }

    private static void clearDir(File dir, boolean skipLibDir,boolean clearLib) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2101095318")) {
            ipChange.ipc$dispatch("-2101095318", new Object[]{dir,skipLibDir,clearLib});
            return;
        }

        if(dir == null || !dir.exists() || dir.isFile()) {
            return;
        }
        File files[] = dir.listFiles();
        if(files == null)
            return;
        for (File file : files) {
            // delete the file
            if(file.isFile()) {
                if(clearLib && file.getName().startsWith(CRASH_STORAGE)){
                    //do not del crash log;
                }else {
                    delFileSafely(file);
                }
            } else {
                // skipLibDir is true only for the root call; nested calls pass false, so a "lib"
                // folder deeper down is emptied and removed.
                if(skipLibDir && file.getName().equals("lib"))
                    continue;
                clearDir(file, false,clearLib);
                // The child is emptied first because File.delete fails on a non-empty directory;
                // it stays if a kept crash file is inside.
                file.delete();
            }
        }
    }

    // delete the file safely
    private static void delFileSafely(File file) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "216586477")) {
            ipChange.ipc$dispatch("216586477", new Object[]{file});
            return;
        }

        // move to temp file
        File tmpFile = new File(file.getAbsolutePath() + "tmp");
        // For example "a.db" is renamed to "a.dbtmp", and then that new path is deleted.
        file.renameTo(tmpFile);

        tmpFile.delete();
    }

    public static void deleteDir(File fileOrDirectory) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-281220596")) {
            ipChange.ipc$dispatch("-281220596", new Object[]{fileOrDirectory});
            return;
        }

        // listFiles returns null for a plain file, so recursion ends there and only the delete
        // below runs.
        File[] files = fileOrDirectory.listFiles();
        if (files != null) {
            for (File child : files) {
                deleteDir(child);
            }
        }

        fileOrDirectory.delete();
    }
}
