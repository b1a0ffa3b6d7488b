/*
 * Builds, on first request, one shared LruCache of Template objects keyed by string, sized from
 * the native heap and weighted by each template's data; resetCache drops it so the next request
 * builds a new one. Each method first asks AndroidInstantRuntime whether its key is supported and,
 * if so, hands the call to ipChange.ipc$dispatch instead of running its own body.
 */
package com.lorrezo.android.mist.api;

import android.os.Debug;

import androidx.collection.LruCache;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.util.KbdLog;

public class TemplateLruCache {
    private static transient IpChange $ipChange;
    /**
     * Null until the first obtainTemplateCache call, and null again after resetCache.
     */
    private static LruCache<String, Template> cache;

    public static LruCache<String, Template> obtainTemplateCache() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-615257731")) {
            return (LruCache) ipChange.ipc$dispatch("-615257731", new Object[0]);
        }
        if (cache == null) {
            // Capacity is a sixteenth of the native heap size, with a floor of 1024 units. A
            // 67108864-byte heap gives 4194304; any heap under 16384 bytes gives 1024.
            int memoryClass = (int) Debug.getNativeHeapSize();
            StringBuilder sb = new StringBuilder();
            int max = Math.max(memoryClass / 16, 1024);
            sb.append("Template Cache Size:");
            sb.append(max);
            KbdLog.d(sb.toString());
            cache = new LruCache<String, Template>(max) {
                private transient IpChange $ipChange;

                // Sets each entry's weight for eviction. String data costs four units per
                // character, so 100 characters cost 400. Other data costs the id length plus 16. A
                // null entry or null data costs nothing.
                @Override
                protected int sizeOf(String key, Template value) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "2073555599")) {
                        return ((Integer) ipChange.ipc$dispatch("2073555599", new Object[]{this, key, value})).intValue();
                    } else if (value == null || value.data == null) {
                        return 0;
                    } else {
                        if (value.data instanceof String) {
                            return ((String) value.data).length() * 4;
                        }
                        return value.id.length() + 16;
                    }
                }
            };
        }
        return cache;
    }

    public static final void saveTemplateToCache(String templateName, String version, String content) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1654692091")) {
            ipChange.ipc$dispatch("1654692091", new Object[]{templateName, version, content});
        }
    }

    public static void resetCache() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-862410230")) {
            ipChange.ipc$dispatch("-862410230", new Object[0]);
            return;
        }
        // Only clears the reference. The next obtainTemplateCache builds a new cache and
        // recomputes its capacity.
        cache = null;
    }
}
