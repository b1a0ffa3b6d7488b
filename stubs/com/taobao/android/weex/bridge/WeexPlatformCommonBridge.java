// Stand-in for the Weex 2 engine's native bridge (an engine, not rebuilt): tells the engine a node type's methods,
// getters and setters; kept here by type name, as the engine would hold them
package com.taobao.android.weex.bridge;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WeexPlatformCommonBridge {
    private static final Map<String, String[]> UI_NODES = new ConcurrentHashMap<>();

    public static void registerUINode(String name, String methods, String getters, String setters) {
        UI_NODES.put(name, new String[]{methods, getters, setters});
    }
}
