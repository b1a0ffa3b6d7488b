// Stand-in for the analytics kit's web bridge: the object a web view carries for pages' analytics
// calls; the analytics stand-in sends nothing, so it offers pages no calls.
package com.alibaba.ut.comm;

public class JsBridge {
    private final Object webView;

    public JsBridge(Object webView) {
        this.webView = webView;
    }
}
