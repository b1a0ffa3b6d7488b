// Stand-in for the analytics kit's web bridge: the object a web view carries for pages' analytics
// calls (the analytics stand-in sends nothing, so it offers pages no calls), and the app's calls of a
// page's function.
package com.alibaba.ut.comm;

import com.alibaba.fastjson.JSON;
import com.alibaba.ut.IWebView;

public class JsBridge {
    private final Object webView;

    public JsBridge(Object webView) {
        this.webView = webView;
    }

    public static void nativeToJs(IWebView webView, String function, String data) {
        webView.evaluateJavascript("javascript:try{" + function + "(" + (data == null ? "" : JSON.toJSONString(data)) + ")}catch(e){}");
    }
}
