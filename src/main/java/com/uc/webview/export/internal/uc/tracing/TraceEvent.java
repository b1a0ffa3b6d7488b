/*
 * Declares static Method slots for section begin and end, counter, flush and instant-event calls,
 * and a setEnabled method whose body only forwards the flag to the IpChange hook when
 * AndroidInstantRuntime reports support for its key.
 */
package com.uc.webview.export.internal.uc.tracing;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.reflect.Method;

public class TraceEvent {
    private static transient IpChange $ipChange;
    private static Method beginSectionMethod;
    private static Method counterMethod;
    private static Method endSectionMethod;
    private static Method flushMethod;
    private static Method instantEventMethod;

    public static void setEnabled(boolean enabled) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1289958321")) {
            ipChange.ipc$dispatch("1289958321", new Object[]{Boolean.valueOf(enabled)});
        }
    }
}
