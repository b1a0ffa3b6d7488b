/*
 * Contract for any object that can hand out the IWVWebView it currently hosts.
 */
package com.baidu.lbs.xinlingshou.rn.views.webview;

import android.taobao.windvane.webview.IWVWebView;

public interface IWVWebViewHost {
  IWVWebView getWebView();
}
