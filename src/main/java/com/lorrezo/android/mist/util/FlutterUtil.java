/*
 * Reports whether a Mist context, or the context of a node event, runs in Flutter mode by reading
 * its env.isFlutter flag, with any null link along the way giving false.
 */
package com.lorrezo.android.mist.util;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.flex.MistContext;
import com.lorrezo.android.mist.flex.event.NodeEvent;

public class FlutterUtil {
    /**
     * Returns false rather than throwing when the context or its env is null.
     */
    public static boolean isFlutter(MistContext context) {
        final IpChange $ipChange = FlutterUtil.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "483612221")) {
            return (boolean)$ipChange.ipc$dispatch("483612221", new Object[]{ context });
        }
        if (context != null && context.env != null) {
            return context.env.isFlutter;
        }
        return false;
    }

    /**
     * Goes through event.context to the context overload, so a null context inside the event also
     * gives false.
     */
    public static boolean isFlutter(NodeEvent event) {
        final IpChange $ipChange = FlutterUtil.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "-1663726452")) {
            return (boolean)$ipChange.ipc$dispatch("-1663726452", new Object[]{ event });
        }
        if (event != null) {
            return isFlutter(event.context);
        }
        return false;
    }

    private static transient IpChange $ipChange;
}
