/*
 * Stores bitmaps as Parcel-marshalled bytes in files under the app's external files directory and
 * rebuilds them from those bytes. getCacheFile maps a key to a file, cacheBitmap writes only when
 * no non-empty file exists yet, and loadBitmapByUrl derives the key from the URL's hash code
 * before reading. A separate list of cached keys is read from a JSON array in private shared
 * preferences. Failures are logged or printed and surface as false or null, not as exceptions.
 */
package com.taobao.phenix.bitmap;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.text.TextUtils;

import com.taobao.phenix.common.UnitedLog;
import com.taobao.phenix.intf.Phenix;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Bitmap 缓存策略
 */
public class BitmapCacheStrategy {
    private static final String LOG_TAG = "BitmapCache";

    /**
     * Private preferences file read only by getCachedKeyList.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("sp_eleme_foundation", Context.MODE_PRIVATE);
    }

    /**
     * Returns an empty set when there is no application context, the stored string is empty, or
     * the JSON is malformed. Non-string elements are skipped and repeats collapse, e.g.
     * ["a",1,"a"] yields {"a"}.
     */
    public static Set<String> getCachedKeyList() {
        Set<String> cachedKeys = new HashSet<>();
        Context context = Phenix.instance().applicationContext();
        if (context != null) {
            String cachedKeysStr = getPreferences(context)
                    .getString("home_cached_url", "");
            UnitedLog.d(LOG_TAG, "sharedPreference home cached url, %s", cachedKeysStr);
            if (!TextUtils.isEmpty(cachedKeysStr)) {
                try {
                    JSONArray jsonArray = new JSONArray(cachedKeysStr);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Object element = jsonArray.get(i);
                        if (element instanceof String) {
                            cachedKeys.add((String)element);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return cachedKeys;
    }

    /**
     * A zero-length file counts as not cached, so an empty leftover file is overwritten on the
     * next cacheBitmap call.
     */
    public static boolean isBitmapCached(File cachedFile) {
        return cachedFile.exists() && cachedFile.length() > 0;
    }

    /**
     * Layout is <external files dir>/homepage/kingkong/<key>. Returns null when either directory
     * cannot be created. The first level uses mkdir, so it needs the external files directory to
     * exist already.
     */
    public static File getCacheFile(String cacheKey) {
        Context context = Phenix.instance().applicationContext();
        File externalCacheDir = context.getExternalFilesDir(null);
        File parentDir = new File(externalCacheDir, "homepage");
        if (!parentDir.exists()) {
            if (!parentDir.mkdir()) {
                return null;
            }
        }
        File kingKongDir = new File(parentDir, "kingkong");
        if (!kingKongDir.exists()) {
            if (!kingKongDir.mkdirs()) {
                return null;
            }
        }
        return new File(kingKongDir, cacheKey);
    }

    /**
     * Checks run in order: empty key, then unavailable file, then existing non-empty file. Each
     * outcome is only logged, so callers cannot tell them apart.
     */
    public static void cacheBitmap(Bitmap bitmap, String cacheKey) {
        if (!TextUtils.isEmpty(cacheKey)) {
            File cacheFile = BitmapCacheStrategy.getCacheFile(cacheKey);
            if (cacheFile != null) {
                if (!BitmapCacheStrategy.isBitmapCached(cacheFile)) {
                    if (BitmapCacheStrategy.saveBitmapToFile(bitmap, cacheFile)) {
                        UnitedLog.i(LOG_TAG, "Bitmap saved successfully!");
                    } else {
                        UnitedLog.i(LOG_TAG, "Failed to save Bitmap.");
                    }
                } else {
                    UnitedLog.i(LOG_TAG, "Bitmap is already cached, no need to save again.");
                }
            } else {
                UnitedLog.i(LOG_TAG,"cache bitmap file is null!");
            }
        } else {
            UnitedLog.i(LOG_TAG,"bitmap cacheKey is empty!");
        }
    }

    /**
     * The bytes are the Parcel form of the Bitmap, not an encoded image format, and
     * loadBitmapFromFile reverses them. Returns true only after the full write.
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, File filePath) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(filePath);
            Parcel parcel = Parcel.obtain();
            byte[] bitmapBytes;
            try {
                bitmap.writeToParcel(parcel, 0);
                bitmapBytes = parcel.marshall();
            } finally {
                // The parcel is recycled before the file write, since its bytes have already been
                // copied into bitmapBytes.
                parcel.recycle();
            }
            fos.write(bitmapBytes);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // Removes a partially written file so that isBitmapCached does not report it as valid.
            filePath.delete();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    public static Bitmap loadBitmapByUrl(String url) {
        // The key is the decimal hash code, e.g. "abc" hashes to 96354 and so reads file "96354".
        // Negative hashes keep their leading minus sign. A bitmap saved by cacheBitmap is found
        // here only if it was saved under this same string.
        String cacheKey = String.valueOf(url.hashCode());
        UnitedLog.i(LOG_TAG, "load Bitmap by url, url = %s, hashCode = %s", url, cacheKey);
        File cacheFile = BitmapCacheStrategy.getCacheFile(cacheKey);
        if (cacheFile == null) {
            return null;
        }
        return BitmapCacheStrategy.loadBitmapFromFile(cacheFile);
    }

    public static Bitmap loadBitmapFromFile(File filePath) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(filePath);
            // The buffer is sized to the whole file, and a single read call fills it.
            byte[] bitmapBytes = new byte[(int) filePath.length()];
            fis.read(bitmapBytes);
            Parcel parcel = Parcel.obtain();
            try {
                parcel.unmarshall(bitmapBytes, 0, bitmapBytes.length);
                // Rewinds to the start after unmarshall so that createFromParcel reads from the
                // first byte.
                parcel.setDataPosition(0);
                return Bitmap.CREATOR.createFromParcel(parcel);
            } finally {
                parcel.recycle();
            }
        } catch (IOException e) {
            // A missing file raises FileNotFoundException, which is an IOException, so the method
            // falls through and returns null.
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
