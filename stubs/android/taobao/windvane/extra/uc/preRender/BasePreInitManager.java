// Stand-in for the web-view bridge kit (windvane): web views made ahead of time for addresses. The
// stand-in web view renders nothing ahead, so there is never one waiting.
package android.taobao.windvane.extra.uc.preRender;

import android.content.Context;

import java.util.Map;

public class BasePreInitManager<T> {
    /** The web view made ahead of time for this address, or null when there is none. */
    public T getPreRender(String url, Context context, Map<String, String> headers) {
        return null;
    }
}
