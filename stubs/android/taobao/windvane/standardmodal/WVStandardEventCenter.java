// Stand-in for the web-view bridge kit (windvane): posts a named event to pages.
package android.taobao.windvane.standardmodal;

import android.taobao.windvane.webview.IWVWebView;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class WVStandardEventCenter {
    private static final Set<IWVWebView> webViews = new CopyOnWriteArraySet<>();

    private WVStandardEventCenter() {
    }

    public static void register(IWVWebView webView) {
        if (webView != null) {
            webViews.add(webView);
        }
    }

    public static void unregister(IWVWebView webView) {
        webViews.remove(webView);
    }

    public static void postNotificationToJS(IWVWebView webView, String eventName, String eventData) {
        if (webView != null) {
            webView.fireEvent(eventName, eventData);
        }
    }

    /** Posts the event to every registered web view. */
    public static void postNotificationToJS(String eventName, String eventData) {
        for (IWVWebView webView : webViews) {
            webView.fireEvent(eventName, eventData);
        }
    }
}
