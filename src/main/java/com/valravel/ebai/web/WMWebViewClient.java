/*
 * Connects WebView navigation to WMBridgeManager. After each page finishes it injects the bridge
 * script again. A URL starting with the bridge scheme goes to interceptUrl and does not load,
 * while other URLs load normally.
 */
package com.valravel.ebai.web;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class WMWebViewClient extends WebViewClient {
  private transient static IpChange $ipChange;

  public WMBridgeManager mBridgeManager;

  public WMWebViewClient(WMBridgeManager mBridgeManager) {
    this.mBridgeManager = mBridgeManager;
  }

  @Override
  public void onPageFinished(WebView webView, String url) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1836551223")) {
      change.ipc$dispatch("-1836551223", new Object[]{this, webView, url});
      return;
    }
    super.onPageFinished(webView, url);
    mBridgeManager.injectJS();
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView webView, String url) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1778440863")) {
      return (Boolean) change.ipc$dispatch("-1778440863", new Object[]{this, webView, url});
    }
    // Empty URLs are reported as handled, so nothing is loaded for them and the bridge never sees
    // them.
    if (TextUtils.isEmpty(url)) {
      return true;
    }
    if (url.startsWith(mBridgeManager.getBridgeSettings().getBridgeScheme())) {
      mBridgeManager.interceptUrl(url);
      return true;
    } else {
      return false;
    }
  }

}
