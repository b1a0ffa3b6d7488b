// Stand-in for the web-view bridge kit (windvane): the table of plug-ins by the name pages use.
package android.taobao.windvane.jsbridge;

import android.content.Context;
import android.taobao.windvane.webview.IWVWebView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class WVPluginManager {
    private static final Map<String, Class<? extends WVApiPlugin>> plugins = new ConcurrentHashMap<>();

    private WVPluginManager() {
    }

    public static void registerPlugin(String name, Class<? extends WVApiPlugin> pluginClass) {
        registerPlugin(name, pluginClass, true);
    }

    public static void registerPlugin(String name, Class<? extends WVApiPlugin> pluginClass, boolean isAlive) {
        if (name != null && pluginClass != null) {
            plugins.put(name, pluginClass);
        }
    }

    public static void unregisterPlugin(String name) {
        if (name != null) {
            plugins.remove(name);
        }
    }

    public static Class<? extends WVApiPlugin> getPluginClass(String name) {
        return name == null ? null : plugins.get(name);
    }

    /** A new plug-in of the class registered under name, set up for the web view, or null. */
    public static WVApiPlugin createPlugin(String name, Context context, IWVWebView webView) {
        Class<? extends WVApiPlugin> pluginClass = getPluginClass(name);
        if (pluginClass == null) {
            return null;
        }
        try {
            WVApiPlugin plugin = pluginClass.newInstance();
            plugin.initialize(context, webView);
            return plugin;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Runs a page's call "name.action": answers HY_NO_HANDLER when no plug-in has that name or the
     * plug-in does not take the action.
     */
    public static boolean call(IWVWebView webView, String name, String action, String params, String token) {
        WVCallBackContext callback = new WVCallBackContext(webView, token, name, action);
        WVApiPlugin plugin = createPlugin(name, webView == null ? null : webView.getContext(), webView);
        if (plugin == null || !plugin.execute(action, params, callback)) {
            callback.error(new WVResult(WVResult.NO_METHOD));
            return false;
        }
        return true;
    }
}
