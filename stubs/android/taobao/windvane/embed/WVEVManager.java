// Stand-in for the web-view bridge kit (windvane): the native view types pages may place, by name.
// The stand-in web view places none of them in a page.
package android.taobao.windvane.embed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WVEVManager {
    private static final Map<String, Class<? extends BaseEmbedView>> TYPES = new ConcurrentHashMap<>();

    public static boolean registerEmbedView(String type, Class<? extends BaseEmbedView> viewClass, boolean override) {
        if (type == null || viewClass == null || (!override && TYPES.containsKey(type))) {
            return false;
        }
        TYPES.put(type, viewClass);
        return true;
    }
}
