// Stand-in for the analytics kit's plug-in: sees the logs whose event ids it names.
package com.ut.mini.module.plugin;

import java.util.Map;

public abstract class UTPlugin {
    public abstract int[] getAttentionEventIds();

    public String getPluginName() {
        return getClass().getName();
    }

    /** Returns fields to add to the log, or null for none. */
    public Map<String, String> onEventDispatch(String pageName, int eventId, String arg1, String arg2, String arg3, Map<String, String> logMap) {
        return null;
    }
}
