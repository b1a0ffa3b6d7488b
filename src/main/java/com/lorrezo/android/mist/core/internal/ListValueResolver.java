package com.lorrezo.android.mist.core.internal;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

public class ListValueResolver implements ValueResolver {
    ListValueResolver() {
    }

    @Override
    public boolean canResolve(Object obj, Class<?> cls, String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1980991352")) {
            return ((Boolean) ipChange.ipc$dispatch("1980991352", new Object[]{this, obj, cls, str})).booleanValue();
        }
        // Chosen by the runtime type, unlike the array resolver, which checks the declared class.
        return obj instanceof List;
    }

    @Override
    public Object resolve(Object obj, Class<?> cls, String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-799944366")) {
            return ipChange.ipc$dispatch("-799944366", new Object[]{this, obj, cls, str});
        } else if (obj == null) {
            return null;
        } else {
            List list = (List) obj;
            // A non-numeric key throws NumberFormatException. An index outside 0..size-1 gives
            // null rather than IndexOutOfBoundsException.
            int parseInt = Integer.parseInt(str);
            int size = list.size();
            if (parseInt < 0 || parseInt >= size) {
                return null;
            }
            return list.get(parseInt);
        }
    }

    private static transient IpChange $ipChange;
}
