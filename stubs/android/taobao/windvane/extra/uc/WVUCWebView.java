// Stand-in for the web-view bridge kit (windvane): its UC web view, on the engine stand-in's web view; the bridge
// reaches pages through evaluateJavascript and posts events as DOM events.
package android.taobao.windvane.extra.uc;

import android.content.Context;
import android.content.Intent;
import android.taobao.windvane.webview.IWVWebView;
import android.util.AttributeSet;

import com.uc.webview.export.WebView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WVUCWebView extends WebView implements IWVWebView {
    protected Context context;
    private final Map<String, Object> jsObjects = new ConcurrentHashMap<>();

    public WVUCWebView(Context context) {
        super(context);
        this.context = context;
    }

    public WVUCWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public WVUCWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public Context getCurrentContext() {
        return context;
    }

    @Override
    public void addJavascriptInterface(Object object, String name) {
        super.addJavascriptInterface(object, name);
        jsObjects.put(name, object);
    }

    @Override
    public Object getJsObject(String name) {
        return name == null ? null : jsObjects.get(name);
    }

    @Override
    public void evaluateJavascript(String script) {
        evaluateJavascript(script, null);
    }

    @Override
    public void fireEvent(String eventName, String eventData) {
        String data = eventData == null ? "{}" : eventData;
        evaluateJavascript("(function(){var e=document.createEvent('Events');e.initEvent("
                + org.json.JSONObject.quote(eventName) + ",true,true);try{e.param=JSON.parse("
                + org.json.JSONObject.quote(data) + ");}catch(x){e.param=" + org.json.JSONObject.quote(data)
                + ";}document.dispatchEvent(e);})()", null);
    }

    @Override
    public boolean back() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    public void showLoadingView() {
    }

    public void hideLoadingView() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
