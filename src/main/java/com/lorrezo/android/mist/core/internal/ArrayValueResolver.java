/*
 * Reads one element of a Java array by a numeric string key, for any value whose class is an array
 * type.
 */
package com.lorrezo.android.mist.core.internal;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.reflect.Array;

public class ArrayValueResolver implements ValueResolver {
    ArrayValueResolver() {
    }

    @Override
    public boolean canResolve(Object obj, Class<?> cls, String key) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-733247891")) {
            return ((Boolean) ipChange.ipc$dispatch("-733247891", new Object[]{this, obj, cls, key})).booleanValue();
        }
        // Decides by the class alone and does not inspect obj, so primitive arrays such as int[]
        // qualify too.
        return cls.isArray();
    }

    @Override
    public Object resolve(Object obj, Class<?> cls, String key) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "884080519")) {
            return ipChange.ipc$dispatch("884080519", new Object[]{this, obj, cls, key});
        } else if (obj == null) {
            return null;
        } else {
            // A key that is not a decimal integer makes parseInt throw NumberFormatException,
            // which is not caught here.
            int index = Integer.parseInt(key);
            int length = Array.getLength(obj);
            // Out-of-range indexes give null instead of throwing: with length 3, keys "3" and "-1"
            // both return null.
            if (index < 0 || index >= length) {
                return null;
            }
            return Array.get(obj, index);
        }
    }

    private static transient IpChange $ipChange;
}
