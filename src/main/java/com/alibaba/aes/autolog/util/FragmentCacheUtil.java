package com.alibaba.aes.autolog.util;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * The fragments seen so far by class name, held weakly, so a tagged view can be traced back to its
 * fragment.
 */
public final class FragmentCacheUtil {
    private static final Map<String, WeakReference<Object>> cache = new HashMap<>();

    private FragmentCacheUtil() {
    }

    public static synchronized void setFragmentToCache(String fragmentName, Object fragment) {
        if (fragmentName != null && fragment != null) {
            cache.put(fragmentName, new WeakReference<>(fragment));
        }
    }

    /** The fragment last cached under the name, or null when none is alive. */
    public static synchronized Object getFragmentFromCache(String fragmentName) {
        WeakReference<Object> ref = fragmentName == null ? null : cache.get(fragmentName);
        Object fragment = ref == null ? null : ref.get();
        if (ref != null && fragment == null) {
            cache.remove(fragmentName);
        }
        return fragment;
    }
}
