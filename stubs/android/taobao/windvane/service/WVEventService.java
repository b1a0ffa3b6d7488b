// Stand-in for the web-view bridge kit (windvane): hands web-view events to the listeners.
package android.taobao.windvane.service;

import android.taobao.windvane.webview.IWVWebView;

import java.util.ArrayList;
import java.util.List;

public class WVEventService {
    /** Listeners that hear events first, before the ordinary ones. */
    public static final int WV_FORWARD_EVENT = 1;
    public static final int WV_EVENT = 2;
    public static final int WV_BACKWARD_EVENT = 3;

    private static final WVEventService INSTANCE = new WVEventService();

    private final List<WVEventListener> forward = new ArrayList<>();
    private final List<WVEventListener> normal = new ArrayList<>();
    private final List<WVEventListener> backward = new ArrayList<>();

    public static WVEventService getInstance() {
        return INSTANCE;
    }

    public void addEventListener(WVEventListener listener) {
        addEventListener(listener, WV_EVENT);
    }

    public synchronized void addEventListener(WVEventListener listener, int level) {
        if (listener == null) {
            return;
        }
        List<WVEventListener> list = level == WV_FORWARD_EVENT ? forward : level == WV_BACKWARD_EVENT ? backward : normal;
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void removeEventListener(WVEventListener listener) {
        forward.remove(listener);
        normal.remove(listener);
        backward.remove(listener);
    }

    /**
     * Hands the event to the forward, ordinary and backward listeners in turn; the first answer
     * that succeeds ends it and is returned, else a failed one.
     */
    public WVEventResult onEvent(int eventId, IWVWebView webView, String url, Object... args) {
        List<WVEventListener> all = new ArrayList<>();
        synchronized (this) {
            all.addAll(forward);
            all.addAll(normal);
            all.addAll(backward);
        }
        WVEventContext context = new WVEventContext(webView, url);
        for (WVEventListener listener : all) {
            WVEventResult result = listener.onEvent(eventId, context, args);
            if (result != null && result.isSuccess) {
                return result;
            }
        }
        return new WVEventResult(false);
    }

    public WVEventResult onEvent(int eventId) {
        return onEvent(eventId, null, null);
    }
}
