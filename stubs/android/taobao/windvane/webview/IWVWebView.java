// Stand-in for the web-view bridge kit (windvane): what the bridge needs of a web view.
package android.taobao.windvane.webview;

import android.content.Context;
import android.webkit.ValueCallback;

public interface IWVWebView {
    Context getContext();

    default Context _getContext() {
        return getContext();
    }

    void loadUrl(String url);

    String getUrl();

    void evaluateJavascript(String script);

    void evaluateJavascript(String script, ValueCallback<String> callback);

    void fireEvent(String eventName, String eventData);

    Object getJsObject(String name);

    /** Goes one page back when there is one; false when there is none. */
    default boolean back() {
        return false;
    }

    default void showLoadingView() {
    }

    default void hideLoadingView() {
    }
}
