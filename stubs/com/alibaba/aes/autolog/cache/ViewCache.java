// Stand-in for the auto-tracking kit (AES): what it knows about views between walks: their class names and whether they showed.
package com.alibaba.aes.autolog.cache;

import android.view.View;

import com.alibaba.aes.autolog.util.ViewUtil;

import java.util.Map;
import java.util.WeakHashMap;

public class ViewCache {
    private static final ViewCache INSTANCE = new ViewCache();

    private final Map<View, Boolean> localVisible = new WeakHashMap<>();
    private final Map<Class<?>, String> canonicalNames = new WeakHashMap<>();

    public static ViewCache getInstance() {
        return INSTANCE;
    }

    public synchronized void setLocalVisibleRect(View view, boolean visible) {
        localVisible.put(view, visible);
    }

    /** Forgets the visibility records, e.g. once a window goes. */
    public synchronized void clear() {
        localVisible.clear();
    }

    public synchronized String getCanonicalName(View view) {
        String name = canonicalNames.get(view.getClass());
        if (name == null) {
            name = ViewUtil.getCanonicalName(view.getClass());
            canonicalNames.put(view.getClass(), name);
        }
        return name;
    }
}
