/*
 * Passes page load progress and title updates on to an optional PageViewListener, and logs console
 * errors. Icon callbacks are ignored. The listener is attached after construction through the
 * setter, and progress and title events are dropped until then.
 */
package com.taobao.pha.core.ui.view;

import android.graphics.Bitmap;
import android.webkit.ConsoleMessage;

import com.taobao.pha.core.utils.LogUtils;

public class DefaultWebChromeClient implements IWebChromeClient {
  private PageViewListener pageViewListener;
  private static final String logTag = DefaultWebViewClient.class.getName();

  DefaultWebChromeClient() {
  }

  @Override
  public void onProgressChanged(IWebView webView, int progress) {
    if (pageViewListener != null) {
      pageViewListener.onProgressChanged(webView, progress);
    }
  }

  @Override
  public void onReceivedTitle(IWebView webView, String title) {
    if (pageViewListener != null) {
      pageViewListener.onReceivedTitle(title);
    }
  }

  @Override
  public void onReceivedIcon(IWebView webView, Bitmap icon) {

  }

  @Override
  public void onReceivedTouchIconUrl(IWebView webView, String url, boolean precomposed) {

  }

  @Override
  public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
    // A null message or any level other than ERROR falls through and returns false.
    if (consoleMessage != null &&
        consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
      LogUtils.loge(logTag, consoleMessage.lineNumber() + ": " + consoleMessage.message());
      return true;
    }

    return false;
  }

  public void setPageViewListener(PageViewListener pageViewListener) {
    this.pageViewListener = pageViewListener;
  }
}
