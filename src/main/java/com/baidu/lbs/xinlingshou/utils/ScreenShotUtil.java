/*
 * Captures a view as a Bitmap. It prefers the renderer of the first UnicornView found in the view
 * tree and falls back to the view's drawing cache when the tree has none. getScreenShot4Weex does
 * the search and picks the path, and the two capture methods can also be called directly. Each
 * method returns null for null input or a failed capture.
 */
package com.baidu.lbs.xinlingshou.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import io.unicorn.embedding.android.UnicornView;

public class ScreenShotUtil {
    public ScreenShotUtil() {
    }

    private static transient IpChange $ipChange;

    public static Bitmap getScreenShot4Weex(View view) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-1132662917")) {
            if (view == null) {
                return null;
            }
            // The search also checks the passed view itself, so a UnicornView passed in directly
            // goes straight to the renderer path.
            UnicornView findUnicornView = findUnicornView(view);
            if (findUnicornView == null) {
                return getScreenShot4View(view);
            }
            return getScreenShot4Unicorn(findUnicornView);
        }
        return (Bitmap) ipChange.ipc$dispatch("-1132662917", new Object[]{view});
    }

    public static Bitmap getScreenShot4View(View view) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "1400867615")) {
            if (view == null) {
                return null;
            }
            // The drawing cache is enabled and built just for this capture, then torn down so the
            // view is left with caching off.
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            Bitmap cache = view.getDrawingCache();
            // The copy is taken before destroyDrawingCache releases the cache bitmap. RGB_565
            // drops the alpha channel, and true makes the copy mutable. A null cache, such as from
            // a view with no size, yields null.
            Bitmap copy = cache == null ? null : cache.copy(Bitmap.Config.RGB_565, true);
            view.destroyDrawingCache();
            view.setDrawingCacheEnabled(false);
            return copy;
        }
        return (Bitmap) ipChange.ipc$dispatch("1400867615", new Object[]{view});
    }

    public static Bitmap getScreenShot4Unicorn(UnicornView unicornView) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-178030812")) {
            try {
                // Any exception along this chain of calls is printed and turned into a null
                // result, and a null bitmap also gives null.
                Bitmap bitmap = unicornView.getAttachedFlutterEngine().getRenderer().getBitmap();
                if (bitmap != null) {
                    return bitmap;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        return (Bitmap) ipChange.ipc$dispatch("-178030812", new Object[]{unicornView});
    }

    /**
     * Depth-first search in child index order that returns the first UnicornView it reaches. A
     * leaf view that is not a UnicornView gives null, and any Throwable during the walk is printed
     * and also gives null.
     */
    private static UnicornView findUnicornView(View view) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-916680538")) {
            try {
                if (view instanceof UnicornView) {
                    return (UnicornView) view;
                }
                if (view instanceof ViewGroup) {
                    for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                        UnicornView findUnicornView = findUnicornView(((ViewGroup) view).getChildAt(i));
                        if (findUnicornView != null) {
                            return findUnicornView;
                        }
                    }
                    return null;
                }
                return null;
            } catch (Throwable th) {
                th.printStackTrace();
                return null;
            }
        }
        return (UnicornView) ipChange.ipc$dispatch("-916680538", new Object[]{view});
    }
}
