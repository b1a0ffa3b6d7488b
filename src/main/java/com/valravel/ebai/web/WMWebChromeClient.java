/*
 * Watches the page's console output for the bridge. The exact message WMAppReady triggers
 * notifyBridgeReady, and any other non-null message goes to interceptConsole. Both cases return
 * true, marking the line as handled, while a null message falls back to the default handler.
 */
package com.valravel.ebai.web;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class WMWebChromeClient extends WebChromeClient {
  private transient static IpChange $ipChange;

  public WMBridgeManager mBridgeManager;

  public WMWebChromeClient(WMBridgeManager mBridgeManager) {
    this.mBridgeManager = mBridgeManager;
  }

  @Override
  public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1190666544")) {
      return (Boolean) change.ipc$dispatch("-1190666544", new Object[]{this, consoleMessage});
    }
    if (consoleMessage != null && consoleMessage.message() != null) {// console信息
      if (consoleMessage.message().equals("WMAppReady")) {// webview页面标准已经ready标志,可以进行app jssdk准备相关工作
        mBridgeManager.notifyBridgeReady();
        return true;
      } else {
        mBridgeManager.interceptConsole(consoleMessage);
        return true;
      }
    }
    return super.onConsoleMessage(consoleMessage);
  }
}
