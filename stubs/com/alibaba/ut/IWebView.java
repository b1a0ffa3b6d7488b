// Stand-in for the analytics kit's web bridge: a web view that the bridge runs page scripts in.
package com.alibaba.ut;

public interface IWebView {
    void evaluateJavascript(String script);
}
