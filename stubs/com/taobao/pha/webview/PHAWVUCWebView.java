// Stand-in for the PHA web-app container (a container, not rebuilt): the web view its pages run in.
package com.taobao.pha.webview;

import android.content.Context;
import android.taobao.windvane.extra.uc.WVUCWebView;

public class PHAWVUCWebView extends WVUCWebView {
    public PHAWVUCWebView(Context context) {
        super(context);
    }
}
