package me.ele.econtainerx.layer;

import android.content.Context;
import android.taobao.windvane.webview.IWVWebView;
import android.webkit.ValueCallback;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** A page that keeps the scripts the bridge runs in it. */
public class Page implements IWVWebView {
    public final List<String> scripts = new ArrayList<>();

    @Override
    public Context getContext() {
        return RuntimeEnvironment.getApplication();
    }

    @Override
    public void loadUrl(String url) {
    }

    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public void evaluateJavascript(String script) {
        scripts.add(script);
    }

    @Override
    public void evaluateJavascript(String script, ValueCallback<String> callback) {
        scripts.add(script);
    }

    @Override
    public void fireEvent(String eventName, String eventData) {
    }

    @Override
    public Object getJsObject(String name) {
        return null;
    }
}
