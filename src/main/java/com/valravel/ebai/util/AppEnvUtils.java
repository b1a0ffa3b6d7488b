/*
 * Works out where the app stores its files. The base directory is the external cache dir when it
 * exists, is writable and has more than 10 MiB free; otherwise it is the internal files dir. Each
 * of the two absolute paths is cached in a public static field after its first successful lookup.
 * The directory getters append a fixed relative path to that base, while getUpdateFileDir uses a
 * looser check that ignores writability. getImagePath and getPhotoFolder build the path of one
 * image file, and every method first offers its call to $ipChange.
 */
package com.valravel.ebai.util;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.File;

public class AppEnvUtils {

    /**
     * These paths start with "/" so they can be joined straight onto a base dir with no separator;
     * for example base "/x" plus FILE_PATH_CACHE ends in "/Cache".
     */
    public static final String FILE_PATH_CACHE = "/eleme/xinlingshou/Cache";
    public static final String FILE_PATH_UPDATE = "/eleme/xinlingshou/update";
    public static final String FILE_PATH_IMG_CAMERA = "/eleme/xinlingshou/camera";
    public static final String FILE_PATH_QR_CODE = "/eleme/xinlingshou/qrcode";
    public static final String FILE_NAME_DISH_CAMERA = "/dish.jpg";
    public static final String FILE_NAME_XDZG = "/ebxls.apk";
    public static final String FILE_NAME_PATCH_NO_FORM = "/patch";
    public static final String FILE_NAME_PATCH = "/patch.jar";
    public static final String FILE_NAME_ORDER_STATISTIC = "/order_statistic.cache";
    public static final String FILE_NAME_HIS_ORDER = "/his_order.cache";
    public static final String FILE_NAME_SHOP_INFO = "/shop_info.cache";
    public static final String FILE_NAME_VCODE_INFO = "/vcode_info.cache";

    public static final String FILE_PATH_STAT = "/eleme/xinlingshou/stat";
    public static final String FILE_PATH_PROTOSTAT = "/eleme/xinlingshou/protostat";
    public static final String FILE_PATH_NETTRAFFIC_PROTOSTAT = "/eleme/xinlingshou/nettrafficprotostat";
    public static final String FILE_PATH_NETDIAGNOSE = "/eleme/xinlingshou/netdiagnose";
    public static final String FILE_PATH_BUGFIX = "/eleme/xinlingshou/bugfix";
    /**
     * Pads to two digits, for example 7 becomes "07" and 12 stays "12".
     */
    public static final String FORMATE_TEXT = "%02d";
    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes, which fits in an int.
     */
    public static final int BASE_FREE_STORAGE_SIZE = 10 * 1024 * 1024;

    /**
     * Lazy caches: null or empty means not looked up yet, and once set they are returned without
     * checking that the storage still exists.
     */
    public static String externalFilesDir;
    public static String internalFilesDir;

    /**
     * True only if the external cache dir exists, can be written and has strictly more than
     * 10,485,760 bytes free; exactly that amount gives false. A NullPointerException, such as a
     * missing application context, also gives false.
     */
    public static boolean isSdcardWriteable() {
        if (AndroidInstantRuntime.support($ipChange, "1190364577")) {
            return ((Boolean) $ipChange.ipc$dispatch("1190364577", new Object[0])).booleanValue();
        }
        boolean writeable = false;
        try {
            File file = AppUtils.getApplicationContext().getExternalCacheDir();
            if (file != null && file.canWrite() && file.getFreeSpace() > BASE_FREE_STORAGE_SIZE) {
                writeable = true;
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return writeable;
    }

    /**
     * Same test with the caller's threshold: 0 accepts any free space, and a negative value makes
     * the free-space test always pass.
     */
    public static boolean isSdcardWriteable(long freeStorage) {
        if (AndroidInstantRuntime.support($ipChange, "-1753373493")) {
            return ((Boolean) $ipChange.ipc$dispatch("-1753373493", new Object[]{freeStorage})).booleanValue();
        }
        boolean writeable = false;
        try {
            File file = AppUtils.getApplicationContext().getExternalCacheDir();
            if (file != null && file.canWrite() && file.getFreeSpace() > freeStorage) {
                writeable = true;
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return writeable;
    }

    /**
     * Skips the canWrite test, so a read-only external cache dir with more than 10 MiB free still
     * counts.
     */
    public static boolean appStartUse() {
        if (AndroidInstantRuntime.support($ipChange, "958255977")) {
            return ((Boolean) $ipChange.ipc$dispatch("958255977", new Object[0])).booleanValue();
        }
        boolean writeable = false;
        try {
            File file = AppUtils.getApplicationContext().getExternalCacheDir();
            if (file != null && file.getFreeSpace() > BASE_FREE_STORAGE_SIZE) {
                writeable = true;
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return writeable;
    }

    /**
     * When getFilesDir returns null it returns "" without caching, so the next call tries again;
     * unlike the checks above, a missing application context throws here.
     */
    public static String getInternalFilesDir() {
        if (AndroidInstantRuntime.support($ipChange, "1178643262")) {
            return (String) $ipChange.ipc$dispatch("1178643262", new Object[0]);
        }
        if (!TextUtils.isEmpty(internalFilesDir)) {
            return internalFilesDir;
        }

        File dir = AppUtils.getApplicationContext().getFilesDir();
        if (dir != null) {
            internalFilesDir = dir.getAbsolutePath();
            return internalFilesDir;
        }

        return "";
    }

    /**
     * Resolves getExternalCacheDir, and the result is cached in externalFilesDir.
     */
    public static String getExternalFileDir() {
        if (AndroidInstantRuntime.support($ipChange, "1748871537")) {
            return (String) $ipChange.ipc$dispatch("1748871537", new Object[0]);
        }
        if (!TextUtils.isEmpty(externalFilesDir)) {
            return externalFilesDir;
        }

        File dir = AppUtils.getApplicationContext().getExternalCacheDir();
        if (dir != null) {
            externalFilesDir = dir.getAbsolutePath();
            return externalFilesDir;
        }

        return "";
    }

    /**
     * The check runs on every call but each path is cached, so successive calls can switch bases;
     * for example, with 5 MiB free externally the internal path is returned.
     */
    public static String getAvailableFilePath() {
        if (AndroidInstantRuntime.support($ipChange, "1648584181")) {
            return (String) $ipChange.ipc$dispatch("1648584181", new Object[0]);
        }

        if (isSdcardWriteable()) {
            return getExternalFileDir();
        } else {
            return getInternalFilesDir();
        }
    }

    /**
     * Base for getUpdateFileDir; it can pick external storage even when it is not writable.
     */
    public static String appStartUsePath() {
        if (AndroidInstantRuntime.support($ipChange, "-951241824")) {
            return (String) $ipChange.ipc$dispatch("-951241824", new Object[0]);
        }
        if (appStartUse()) {
            return getExternalFileDir();
        } else {
            return getInternalFilesDir();
        }
    }

    public static String getStatFileDir() {
        if (AndroidInstantRuntime.support($ipChange, "1789425992")) {
            return (String) $ipChange.ipc$dispatch("1789425992", new Object[0]);
        }
        // If both lookups yield "", the result is the constant alone, starting at "/".
        return getAvailableFilePath() + FILE_PATH_STAT;
    }

    public static String getNetTrafficStatFileDir() {
        if (AndroidInstantRuntime.support($ipChange, "1229711240")) {
            return (String) $ipChange.ipc$dispatch("1229711240", new Object[0]);
        }
        return getAvailableFilePath() + FILE_PATH_NETTRAFFIC_PROTOSTAT;
    }

    public static String getNetDiagnoseFileDir() {
        if (AndroidInstantRuntime.support($ipChange, "-2143637055")) {
            return (String) $ipChange.ipc$dispatch("-2143637055", new Object[0]);
        }
        return getAvailableFilePath() + FILE_PATH_NETDIAGNOSE;
    }

    public static String getBugfixDir() {
        if (AndroidInstantRuntime.support($ipChange, "-1984860425")) {
            return (String) $ipChange.ipc$dispatch("-1984860425", new Object[0]);
        }
        return getAvailableFilePath() + FILE_PATH_BUGFIX;
    }

    public static String getUpdateFileDir() {
        if (AndroidInstantRuntime.support($ipChange, "-2134145613")) {
            return (String) $ipChange.ipc$dispatch("-2134145613", new Object[0]);
        }
        return appStartUsePath() + FILE_PATH_UPDATE;
    }

    public static String getCacheFileDir() {
        if (AndroidInstantRuntime.support($ipChange, "-387636134")) {
            return (String) $ipChange.ipc$dispatch("-387636134", new Object[0]);
        }
        return getAvailableFilePath() + FILE_PATH_CACHE;
    }

    public static String getImgCameraFileDir() {
        if (AndroidInstantRuntime.support($ipChange, "1212141396")) {
            return (String) $ipChange.ipc$dispatch("1212141396", new Object[0]);
        }
        return getAvailableFilePath() + FILE_PATH_IMG_CAMERA;
    }

    /**
     * Reuses the qrcode path constant.
     */
    public static String getWXSharedDir() {
        if (AndroidInstantRuntime.support($ipChange, "-1575287822")) {
            return (String) $ipChange.ipc$dispatch("-1575287822", new Object[0]);
        }
        return getAvailableFilePath() + FILE_PATH_QR_CODE;
    }

    /**
     * A file name, not a path, so a separator has to be added before it.
     */
    private static final String FILE_PATH_NAME = "image.jpg";

    /**
     * The File wrapped here is the full image path, ending in image.jpg, not a folder path.
     */
    public static File getPhotoFolder() {
        if (AndroidInstantRuntime.support($ipChange, "855994488")) {
            return (File) $ipChange.ipc$dispatch("855994488", new Object[0]);
        } else {
            return FileUtils.createOnNotFound(new File(getImagePath()));
        }
    }

    public static String getImagePath() {
        if (AndroidInstantRuntime.support($ipChange, "246392171")) {
            return (String) $ipChange.ipc$dispatch("246392171", new Object[0]);
        } else {
            // This uses the external cache dir without the writable or free-space checks used
            // elsewhere, and falls back to the internal files dir only when that dir is null.
            File dir = AppUtils.getApplicationContext().getExternalCacheDir();
            // Uses getPath on a fresh lookup instead of the cached externalFilesDir; for example,
            // dir "/a/cache" gives "/a/cache/image.jpg".
            return (dir != null ? dir.getPath() : getInternalFilesDir())
                    + File.separator + FILE_PATH_NAME;
        }
    }

    /**
     * Shared by every static method of this class as the target of their dispatch checks.
     */
    private static transient IpChange $ipChange;

}
