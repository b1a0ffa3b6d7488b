// Stand-in for the Unicorn renderer of the Weex engine (an engine, not rebuilt): native calls on one page's render context; there is no native renderer, so nothing is measured
package io.unicorn.adapter.muise;

import java.util.HashMap;

public class UnicornMuiseJNI {
    public static void destroyRenderEngine(long renderContext) {
    }

    public static HashMap<String, String> getUnicornMuiseFirstScreenInfo(long renderContext) {
        return new HashMap<>();
    }

    public static HashMap<String, String> getPerformanceInfo(long renderContext) {
        return new HashMap<>();
    }
}
