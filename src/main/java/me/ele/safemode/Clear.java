/*
 * Wipes app data in three levels for safe-mode recovery, each level running the lower ones first.
 * Level 1 empties and removes the parent of the external cache directory, level 2 also empties the
 * internal data directory, and level 3 also deletes the protected paths themselves. The
 * constructor builds the protected list from fixed paths plus a comma-separated whitelist from
 * CrashModel, all resolved against the data directory. clearDirectory skips any entry whose
 * absolute path exactly matches one in that list. One instance is kept, holding the first Context
 * given.
 */
package me.ele.safemode;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

public class Clear {
    private static final String TAG = "Clear";
    private static final String USER_INFO_PATH = "shared_prefs/userinfo.xml";
    private static final String SAFEMODE_SP_PATH = "shared_prefs/safemode_sp.xml";
    private static final String SAFEMODE_MONITOR_PATH = "shared_prefs/safemode_monitor.xml";
    private static final String PRIVACY_VERSION_PATH = "shared_prefs/FILE_PRIVACY_PROTOCOL_VERSION.xml";
    private static final String DEVICE_INFO_PATH = "files/deviceInfo";
    private static final String TOMBSTONE_PATH = "app_tombstone";
    private Context context;
    private static Clear instance;
    private ArrayList<String> protectedPaths = new ArrayList<>();

    /**
     * Later calls return the existing instance and ignore their context argument.
     */
    public static Clear getInstance(Context context) {
        if (instance == null) {
            synchronized (Clear.class) {
                instance = new Clear(context);
            }
        }
        return instance;
    }

    private Clear(Context context) {
        this.context = context;
        // The parent of the files directory is the app's private data directory, which also holds
        // shared_prefs.
        String parent = context.getFilesDir().getParentFile().getAbsolutePath();
        protectedPaths.add(String.format("%s/%s", parent, USER_INFO_PATH));
        protectedPaths.add(String.format("%s/%s", parent, TOMBSTONE_PATH));
        protectedPaths.add(String.format("%s/%s", parent, SAFEMODE_SP_PATH));
        protectedPaths.add(String.format("%s/%s", parent, PRIVACY_VERSION_PATH));
        protectedPaths.add(String.format("%s/%s", parent, SAFEMODE_MONITOR_PATH));
        protectedPaths.add(String.format("%s/%s", parent, DEVICE_INFO_PATH));
        String whiteList = CrashModel.getInstance(context).getWhiteList();
        // An entry with a slash after its first character, e.g. "files/x", resolves to
        // parent/files/x; otherwise, e.g. "foo.xml", it becomes parent/shared_prefs/foo.xml. Empty
        // entries such as those from ",," are skipped.
        if (!"".equals(whiteList)) {
            String[] paths = whiteList.split(",");
            if (paths != null) {
                for (int i = 0; i < paths.length; i++) {
                    if (!TextUtils.isEmpty(paths[i])) {
                        if (paths[i].indexOf("/") > 0) {
                            protectedPaths.add(String.format("%s/%s", parent, paths[i]));
                        } else {
                            protectedPaths.add(String.format("%s/shared_prefs/%s", parent, paths[i]));
                        }
                    }
                }
            }
        }
    }

    /**
     * 清理外部cache卡，安全模式级别1
     */
    private void clearExternalCache() {
        try {
            File cacheDir = context.getExternalCacheDir();
            // Works on the parent of the cache directory, so the app's whole external directory is
            // emptied and then removed; the removal has no effect if anything inside was kept.
            if (cacheDir != null && cacheDir.getParentFile() != null) {
                File file = cacheDir.getParentFile();
                clearDirectory(file);
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 清理手机存储中的数据目录，安全模式级别2
     */
    private void clearDataDirectory() {
        try {
            // Empties the data directory without deleting it, leaving protected files and
            // directories in place.
            File dir = context.getFilesDir().getParentFile();
            clearDirectory(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteProtectedPaths() {
        try {
            for (int i = 0; i < protectedPaths.size(); i++) {
                File file = new File(protectedPaths.get(i));
                if (file.exists()) {
                    if (file.isFile()) {
                        // The monitor prefs file survives even this level; a protected directory
                        // is emptied, but the directory itself stays.
                        if (!file.getAbsolutePath().endsWith(SAFEMODE_MONITOR_PATH)) {
                            file.delete();
                        }
                    } else {
                        if (file.isDirectory()) {
                            clearDirectory(file);
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 安全模式级别1
     */
    public void clearV1() {
        Log.d(TAG, "clear v1");
        clearExternalCache();
    }

    /**
     * 安全模式级别2
     */
    public void clearV2() {
        Log.d(TAG, "clear v2");
        // Levels nest: clearV3 thus clears external storage, then the data directory, then the
        // protected paths.
        clearV1();
        clearDataDirectory();
    }

    /**
     * 安全模式级别3
     */
    public void clearV3() {
        Log.d(TAG, "clear v3");
        clearV2();
        deleteProtectedPaths();
    }


    private boolean isProtectedPath(String path) {
        // Matching is exact on the absolute path, so a whitelist entry with a trailing slash never
        // matches anything.
        return protectedPaths.contains(path);
    }

    /**
     * 清除数据目录下所有子节点中除了保留目录之后的所有目录目录和文件。此方法清除目录，并不会删除根目录
     */
    private void clearDirectory(File root) {
        if (root == null) {
            return;
        }
        if (root.exists() && !root.isFile()) {
            File[] subFiles = root.listFiles();
            if (subFiles != null) {
                for (File item : subFiles) {
                    // Directories are emptied before delete because File.delete removes only empty
                    // ones; a directory holding a protected entry therefore stays.
                    if (item.isFile()) {
                        if (isProtectedPath(item.getAbsolutePath())) {
                            Log.e(TAG, "keep:" + item.getAbsolutePath());
                        } else {
                            deleteFile(item);
                            Log.d(TAG, "delete1:" + item.toString());
                        }
                    } else {
                        if (isProtectedPath(item.getAbsolutePath())) {
                            Log.e(TAG, "keep:" + item.getAbsolutePath());
                        } else {
                            clearDirectory(item);
                            item.delete();
                            Log.d(TAG, "delete2:" + item.toString());
                        }

                    }
                }
            }
        }
    }


    private static void deleteFile(File file) {

        // Deletion renames, e.g. a.xml to a.xmltmp, then deletes the new name; both boolean
        // results are ignored, so a failed rename leaves the file in place.
        File to = new File(file.getAbsolutePath() + "tmp");
        file.renameTo(to);
        to.delete();
        Log.e(TAG, "delete2:" + file.getAbsolutePath());
    }

}
