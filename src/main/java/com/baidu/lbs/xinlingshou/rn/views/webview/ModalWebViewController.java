/*
 * Hosts a web view directly inside a React-managed container and ties that web view's lifecycle to
 * the React host. When the container's context is a ReactContext, the constructor registers
 * resume, pause and destroy callbacks. load creates the web view on first use, attaches it to the
 * container's first child, and loads the URL after unwrapping any native deep link. destroy
 * unregisters the callback and tears the web view down, whether it is triggered by the host's
 * destroy event or called by the owning view.
 */
package com.baidu.lbs.xinlingshou.rn.views.webview;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.ut.UT4Aplus;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.services.bridge.JumpByUrlManager;
import com.baidu.lbs.xinlingshou.utils.LogUtil;
import com.baidu.lbs.xinlingshou.web.webview.EbWebView;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactContext;
import com.uc.webview.export.WebSettings;
import com.uc.webview.export.extension.UCExtension;
import com.ut.device.UTDevice;

import java.net.URLDecoder;
import java.util.HashMap;

public class ModalWebViewController implements IWVWebViewHost {
  public static final String TAG = "ModalWebViewController";
  private final FrameLayout container;
  private boolean webViewAdded;
  private EbWebView webView;
  private LifecycleEventListener lifecycleListener;

  public ModalWebViewController(FrameLayout container) {
    this.container = container;
    Context context = this.container.getContext();
    if (context instanceof ReactContext) {
      // Resume and pause are forwarded only while a web view exists, and their exceptions are
      // caught and printed rather than thrown into the React host.
      lifecycleListener = new LifecycleEventListener() {
        @Override
        public void onHostResume() {
          LogUtil.d(TAG, "[%s] onHostResume ", context);
          try {
            if (webView != null) {
              webView.onResume();
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        @Override
        public void onHostPause() {
          LogUtil.d(TAG, "[%s] onHostPause ", context);
          try {
            if (webView != null) {
              webView.onPause();
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        @Override
        public void onHostDestroy() {
          LogUtil.d(TAG, "[%s] onHostDestroy ", context);
          destroy();
        }
      };
      ((ReactContext) context).addLifecycleEventListener(lifecycleListener);
    }
  }

  public void load(String uri) {
    try {
      if (uri != null) {
        // The web view is created once and added to the container's first child, which must
        // already be a ViewGroup; later calls reuse it and only load the new URL.
        if (!webViewAdded) {
          this.webView = createWebView();
          ((ViewGroup) container.getChildAt(0)).addView(this.webView);

          webViewAdded = true;
        }

        String rst = extractWebUrl(uri);
        // An empty or null result, such as from a deep link with no url parameter, loads nothing.
        if (!TextUtils.isEmpty(rst)) {
          this.webView.loadUrl(rst);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private static String extractWebUrl(String uri) {
    if (uri.startsWith("shopkeeper://native?")) {
      String query = uri.substring("shopkeeper://native?".length());
      if (!TextUtils.isEmpty(query)) {
        HashMap<String, String> params = JumpByUrlManager.parseUrlToMap(query);
        String pageName = params.get("pageName");
        if (!TextUtils.isEmpty(pageName) && (pageName.startsWith("webview.com") || pageName.startsWith("webview"))) {
          String webUrl = params.get("url");
          try {
            // If decoding throws, the parameter is returned as it was read.
            webUrl = URLDecoder.decode(webUrl, "UTF-8");
          } catch (Exception e) {
            e.printStackTrace();
          }
          return webUrl;
        }
      }
    }
    return uri;
  }

  private EbWebView createWebView() {
    EbWebView webView = new EbWebView(container.getContext());
    webView.setWithCookie(true);

    // Appends the UT tracking agent to the default user agent, separated by a comma.
    webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + "," + UT4Aplus.USER_AGENT);

    WebSettings settings = webView.getSettings();
    if (settings != null) {
      settings.setLowPriWpkBid("your-wpk-bid");
    }

    UCExtension ucExtension = webView.getUCExtension();
    if (ucExtension != null) {
      ucExtension.setInjectJSProvider(new UCExtension.InjectJSProvider() {
        @Override
        public String getJS(int contextType, String url) {
          // Only requests for context type 16, the type the provider is registered with, get a
          // meta tag; it carries the logged-in id, or the device id when that is empty.
          if (contextType == 16) {
            String eleId = LoginManager.getInstance().getEleId();
            if (TextUtils.isEmpty(eleId)) {
              eleId = UTDevice.getUtdid(container.getContext());
            }
            return "<meta name=\"wpk-uid\" content=\"" + eleId + "\">";
          } else {
            return "";
          }
        }
      }, 16);
    }
    return webView;
  }

  public void destroy() {
    try {
      LogUtil.d(TAG, "destroy");
      Context context = container.getContext();
      // Both the listener and the web view are nulled after teardown, so a second destroy call
      // only logs.
      if (lifecycleListener != null && context instanceof ReactContext) {
        ((ReactContext) context).removeLifecycleEventListener(lifecycleListener);
        lifecycleListener = null;
      }
      if (webView != null) {
        webView.removeUpdatableListener();
        webView.coreDestroy();
        webView.removeListener();
        webView.destroy();
        webView = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public EbWebView getWebView() {
    return webView;
  }
}
