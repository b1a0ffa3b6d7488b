/*
 * Reads one element of a java.util.List by a numeric string key.
 */
package com.lorrezo.android.mist.core.internal;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

public class ListValueResolver implements ValueResolver {
    ListValueResolver() {
    }

    @Override
    public boolean canResolve(Object obj, Class<?> cls, String key) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1980991352")) {
            return ((Boolean) ipChange.ipc$dispatch("1980991352", new Object[]{this, obj, cls, key})).booleanValue();
        }
        // Unlike the array resolver, this checks the object itself and ignores cls, so a null obj
        // is never accepted.
        return obj instanceof List;
    }

    @Override
    public Object resolve(Object obj, Class<?> cls, String key) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-799944366")) {
            return ipChange.ipc$dispatch("-799944366", new Object[]{this, obj, cls, key});
        } else if (obj == null) {
            return null;
        } else {
            List list = (List) obj;
            // A non-numeric key makes parseInt throw NumberFormatException, which is not caught
            // here.
            int index = Integer.parseInt(key);
            int size = list.size();
            // Out-of-range indexes give null: with size 2, keys "2" and "-1" return null while "1"
            // returns the second element.
            if (index < 0 || index >= size) {
                return null;
            }
            return list.get(index);
        }
    }

    private static transient IpChange $ipChange;
}
