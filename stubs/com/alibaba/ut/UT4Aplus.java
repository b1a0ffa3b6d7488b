// Stand-in for the analytics kit's web bridge: the user-agent mark that tells web pages the app's analytics is present,
// and the bridge object a platform web view carries.
package com.alibaba.ut;

import android.content.Context;
import android.taobao.windvane.webview.IWVWebView;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alibaba.ut.comm.JsBridge;

public class UT4Aplus {
    public static final String USER_AGENT = "UT4Aplus/0.2.29";
    private static volatile Context context;

    public static void init(Context appContext) {
        context = appContext == null ? null : appContext.getApplicationContext();
    }

    public static String getUserAgent() {
        return USER_AGENT;
    }

    public static void addJavascriptInterface(Object webView) {
        if (webView instanceof WebView) {
            ((WebView) webView).addJavascriptInterface(new JsBridge(webView), "UT4Aplus");
        }
    }

    public static void setWebviewUserAgent(Object webView) {
        if (webView instanceof WebView) {
            WebSettings settings = ((WebView) webView).getSettings();
            if (!String.valueOf(settings.getUserAgentString()).contains(USER_AGENT)) {
                settings.setUserAgentString(settings.getUserAgentString() + " " + USER_AGENT);
            }
        }
    }

    public static IWebView getAplusWebView(Object webView) {
        return webView instanceof IWVWebView ? ((IWVWebView) webView)::evaluateJavascript : null;
    }
}
