/*
 * Keeps preloaded bitmap drawables in one static concurrent map keyed by a preload key and shared
 * by every caller, and reports their memory use by summing each bitmap's height times row bytes.
 */
package com.taobao.phenix.cache;

import android.graphics.Bitmap;

import com.taobao.phenix.cache.memory.PassableBitmapDrawable;
import com.taobao.phenix.common.UnitedLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PreloadCache {
    private static final String TAG = "PreloadCache";
    /**
     * ConcurrentHashMap lets puts, gets and the size scans run on different threads, rejects null
     * keys and values, and a put with an existing key replaces the old drawable.
     */
    private static final Map<String, PassableBitmapDrawable> drawableCache = new ConcurrentHashMap<>();

    public static void putBitmap2Cache(String preKey, PassableBitmapDrawable drawable) {
        drawableCache.put(preKey, drawable);
    }

    public static PassableBitmapDrawable getBitmap(String preKey) {
        return drawableCache.get(preKey);
    }

    public static void showMemInfo(){
        long memo = 0;
        for(Map.Entry<String, PassableBitmapDrawable> entry : drawableCache.entrySet()){
            Bitmap bitmap = entry.getValue().getBitmap();
            if(bitmap != null) {
                // Height times row bytes is the pixel buffer size; for example, 100 rows of 400
                // bytes add 40,000. Entries whose bitmap is null add nothing.
                memo += bitmap.getHeight() * bitmap.getRowBytes();
            }
        }
        // Shifting right by 20 logs whole mebibytes, rounded down.
        UnitedLog.e("Phenix","show cached MemInfo size: "+drawableCache.size() + " memory: " + (memo >> 20));
    }

    public static long getMemInfo(){
        long memo = 0;
        for(Map.Entry<String, PassableBitmapDrawable> entry : drawableCache.entrySet()){
            Bitmap bitmap = entry.getValue().getBitmap();
            if(bitmap != null) {
                memo += bitmap.getHeight() * bitmap.getRowBytes();
            }
        }
        return memo;
    }

    /**
     * This is an instance method, yet it empties the static map that all callers share.
     */
    public void clear(){
        drawableCache.clear();
    }
}
