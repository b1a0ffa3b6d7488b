/*
 * Reads the map entry whose key is the given string, for any value that is a java.util.Map.
 */
package com.lorrezo.android.mist.core.internal;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Map;

public class MapValueResolver implements ValueResolver {
    MapValueResolver() {
    }

    @Override
    public boolean canResolve(Object obj, Class<?> cls, String key) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-123233334")) {
            return ((Boolean) ipChange.ipc$dispatch("-123233334", new Object[]{this, obj, cls, key})).booleanValue();
        }
        // A null obj fails this test, and resolve casts obj to Map without its own null check,
        // relying on this test having passed.
        return obj instanceof Map;
    }

    @Override
    public Object resolve(Object obj, Class<?> cls, String key) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "746253860")) {
            return ipChange.ipc$dispatch("746253860", new Object[]{this, obj, cls, key});
        } else if (!((Map) obj).containsKey(key)) {
            return null;
        } else {
            return ((Map) obj).get(key);
        }
    }

    private static transient IpChange $ipChange;
}
