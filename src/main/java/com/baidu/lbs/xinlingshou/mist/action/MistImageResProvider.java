/*
 * Downloads images for the "image" resource type. The URL in resParam.value is fetched on a new
 * thread, decoded to a Bitmap and wrapped in a BitmapDrawable. The result is then posted to the
 * main looper, so the callback runs on the UI thread for success and for IOException. The style
 * helpers read optional keys from a nested "style" map, accept typed or string values, and fall
 * back to false or 0.
 */
package com.baidu.lbs.xinlingshou.mist.action;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import com.lorrezo.android.mist.api.Config;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class MistImageResProvider implements Config.ResProvider {

    @Override
    public void obtainLocal(String type, ResParam resParam, Callback callback, boolean updateForbidden) {

    }

    @Override
    public void obtainRemote(String resType, ResParam resParam, Callback callback, boolean forUpdate) {
        // resParam must be non-null and hold a String in value; otherwise the cast or dereference
        // throws before any thread starts.
        String url = (String) resParam.value;
        int width = 0;
        if (resParam.containsKey("width")) {
            // Any Number is accepted, so 120.0 becomes 120, and a missing key leaves 0.
            width = ((Number) resParam.get("width")).intValue();
        }
        int height = 0;
        if (resParam.containsKey("height")) {
            height = ((Number) resParam.get("height")).intValue();
        }

        int quality = getStyleInt(resParam, "quality");
        boolean imageSpeed = getStyleBoolean(resParam, "image-speed");
        boolean nonAnimation = getStyleBoolean(resParam, "non-animation");

        // Each request gets its own thread, because Android forbids network access on the main
        // thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // try-with-resources closes the stream once decoding ends, whether or not it
                // succeeded.
                try (InputStream in = new URL(url).openConnection().getInputStream()) {
                    // decodeStream returns null for bytes it cannot decode; in that case the
                    // success flag below is false and the drawable wraps null.
                    Bitmap pic = BitmapFactory.decodeStream(in);
                    final BitmapDrawable pngDrawable = new BitmapDrawable(pic);

                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // 在主线程回调加载结果
                            callback.onCallback(ResResult.createNew(pic != null).setValue(pngDrawable).putExtra("url", url));
                        }
                    });
                } catch (IOException e) {
                    // IOException covers a bad host, a failed connection and a malformed URL, and
                    // each is reported as a failure on the main thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onCallback(ResResult.createNew(false).putExtra("url", url));
                        }
                    });
                }
            }
        });

        thread.start();
    }

    /**
     * For example, style {"image-speed":"true"} gives true, "yes" gives false because parseBoolean
     * accepts only "true" in any case, and a missing style map gives false.
     */
    private static boolean getStyleBoolean(ResParam resParam, String key) {
        if (resParam == null) { return false; }
        Object style = resParam.get("style");
        if (style instanceof Map) {
            Object value = ((Map) style).get(key);
            if (value instanceof Boolean) {
                return (Boolean) value;
            } else if (value instanceof String) {
                try {
                    return Boolean.parseBoolean((String) value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * For example, {"quality":"80"} gives 80, 75.9 truncates to 75, and "80%" prints a
     * NumberFormatException and returns 0.
     */
    private static int getStyleInt(ResParam resParam, String key) {
        if (resParam == null) { return 0; }
        Object style = resParam.get("style");
        if (style instanceof Map) {
            Object value = ((Map) style).get(key);
            if (value instanceof Number) {
                return ((Number) value).intValue();
            } else if (value instanceof String) {
                try {
                    return Integer.parseInt((String) value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }

    @Override
    public HashMap<String, Object> queryCacheInfo(String type, ResParam resParam) {
        return null;
    }

    @Override
    public int[] obtainCdnSize(int width, int height) {
        return new int[0];
    }

    @Override
    public void saveResource(String type, ResParam resParam, Callback callback, boolean result) {

    }
}
