/*
 * WebView that tells a pull-to-refresh container, through Pullable, whether it can be pulled down;
 * pulling up always returns false. Pulling down needs both an opt-in through setCanPullDown and a
 * page scrolled to the very top, which onScrollChanged tracks.
 */
package com.valravel.ebai.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.widget.baseui.criterion.Pullable;

/**
 * 自定义Webview，支持下拉判断
 */
public class WMWebView extends WebView implements Pullable {
  private transient static IpChange $ipChange;

  /**
   * True while the vertical scroll offset is zero; it is updated on each scroll change and starts
   * true for a fresh, unscrolled view.
   */
  private boolean canPull = true;
  private boolean canLoad = true;
  /**
   * Off by default, so canPullDown returns false until setCanPullDown(true) is called.
   */
  private boolean isSetCanPullDown = false;

  public WMWebView(Context context) {
    super(context);
  }

  public WMWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public WMWebView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }


  public void setCanPullDown(boolean setCanPullDown) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1460986146")) {
      change.ipc$dispatch("1460986146", new Object[]{this, setCanPullDown});
      return;
    }
    isSetCanPullDown = setCanPullDown;
  }

  @Override
  public boolean canPullDown() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "49544592")) {
      return (Boolean) change.ipc$dispatch("49544592", new Object[]{this});
    }
    return isSetCanPullDown && canPull;
  }

  @Override
  public boolean canPullUp() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-391000265")) {
      return (Boolean) change.ipc$dispatch("-391000265", new Object[]{this});
    }
    return false;
  }

  @Override
  protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1181482267")) {
      change.ipc$dispatch("1181482267", new Object[]{this, l, t, oldl, oldt});
      return;
    }
    // For example, t 0 allows pulling, while t 5 blocks it until the page scrolls back to the top.
    canPull = t == 0 ? true : false;
    super.onScrollChanged(l, t, oldl, oldt);
  }
}
