// Stand-in for the analytics kit's exposure tags on views: the data under tag -17001 (block,
// view id and fields), a skip mark under -17002, a "has tagged children" mark under -17004 and a
// Weex mark under -17007.
package com.ut.mini.exposure;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class ExposureUtils {
    public static final int TAG_EXPOSURE_DATA = -17001;
    public static final int TAG_IGNORE = -17002;
    public static final int TAG_GROUP = -17004;
    public static final int TAG_WEEX = -17007;
    public static final String KEY_BLOCK = "UT_EXPROSURE_BLOCK";
    public static final String KEY_VIEWID = "UT_EXPROSURE_VIEWID";
    public static final String KEY_ARGS = "UT_EXPROSURE_ARGS";

    /** Puts a view's exposure data on it; the fields are copied. */
    public static void setExposureData(View view, String block, String viewId, Map<String, String> args) {
        Map<String, Object> data = new HashMap<>();
        data.put(KEY_BLOCK, block);
        data.put(KEY_VIEWID, viewId);
        data.put(KEY_ARGS, args == null ? new HashMap<String, String>() : new HashMap<>(args));
        view.setTag(TAG_EXPOSURE_DATA, data);
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> getExposureData(View view) {
        Object tag = view == null ? null : view.getTag(TAG_EXPOSURE_DATA);
        return tag instanceof Map ? (Map<String, Object>) tag : null;
    }

    public static boolean isExposureView(View view) {
        return getExposureData(view) != null;
    }

    public static boolean isIngoneExposureView(View view) {
        return view != null && Boolean.TRUE.equals(view.getTag(TAG_IGNORE));
    }

    public static void setViewGroupTagForExposureView(View view) {
        if (view != null) {
            view.setTag(TAG_GROUP, Boolean.TRUE);
        }
    }

    public static boolean isExposureViewForWeex(View view) {
        return view != null && Boolean.TRUE.equals(view.getTag(TAG_WEEX));
    }

    public static void clearExposureForWeex(View view) {
        if (view != null) {
            view.setTag(TAG_WEEX, null);
        }
    }
}
