/*
 * A React Native view that shows a web page. It uses a fragment when an enclosing FragmentActivity
 * can be found, and a ModalWebViewController otherwise. Source updates arrive through
 * updateSource, wait until the view is attached, and swap in a new host only when the url changes.
 * The host is kept in webViewHost so that postMessage can fire events into the page. A WindVane
 * event listener, replaced on every source change, turns page messages into onReceiveMessage React
 * events through dispatchMessage. While the view is attached, a per-frame callback keeps its first
 * child sized to the view. Detaching removes the callback and the listener and destroys a modal
 * controller.
 */
package com.baidu.lbs.xinlingshou.rn.views.webview;

import android.content.Context;
import android.os.Bundle;
import android.taobao.windvane.service.WVEventContext;
import android.taobao.windvane.service.WVEventListener;
import android.taobao.windvane.service.WVEventResult;
import android.taobao.windvane.service.WVEventService;
import android.taobao.windvane.webview.IWVWebView;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.lbs.xinlingshou.business.home.task.BaseWebFragment;
import com.baidu.lbs.xinlingshou.model.dynamic.TabMenuMo;
import com.baidu.lbs.xinlingshou.web.pha.PHAFragment;
import com.valravel.ebai.baselib.answers.tracker.Trackers;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.UIManagerHelper;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.taobao.orange.OrangeConfig;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class WebView extends FrameLayout {
  /**
   * Each instance gets its own id for the child container that fragments are placed into; ids
   * count up from 1073741824, so the first view gets 1073741825.
   */
  public int fragmentViewId = viewIdGenerator.incrementAndGet();
  private static final AtomicInteger viewIdGenerator = new AtomicInteger(1073741824);
  private ReadableMap source;
  private WVEventListener eventListener;
  private IWVWebViewHost webViewHost;
  private Choreographer.FrameCallback frameCallback;

  public WebView(Context context) {
    super(context);
    // Only this constructor creates the child container that manuallyLayout, the fragment
    // transaction and ModalWebViewController all rely on as child 0.
    FrameLayout childView = new FrameLayout(context);
    childView.setId(fragmentViewId);
    this.addView(childView);
  }

  public WebView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public WebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Lay out the child manually on every frame while attached
    frameCallback = new Choreographer.FrameCallback() {
      @Override
      public void doFrame(long frameTimeNanos) {
        // The callback re-posts itself every frame, so it keeps running until onDetachedFromWindow
        // removes the pending one.
        if (WebView.this.isAttachedToWindow()) {
          WebView.this.manuallyLayout();
          // Dispatching a global layout lets listeners on this view tree see the size that was
          // just applied.
          WebView.this.getViewTreeObserver().dispatchOnGlobalLayout();
        }
        Choreographer.getInstance().postFrameCallback(this);
      }
    };
    Choreographer.getInstance().postFrameCallback(frameCallback);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (frameCallback != null) {
      Choreographer.getInstance().removeFrameCallback(frameCallback);
      frameCallback = null;
    }
    if (eventListener != null) {
      WVEventService.getInstance().removeEventListener(eventListener);
      eventListener = null;
    }
    // Only a modal controller is destroyed here; a fragment host is only dereferenced.
    if (webViewHost instanceof ModalWebViewController) {
      ModalWebViewController controller = (ModalWebViewController) this.webViewHost;
      controller.destroy();
    }
    webViewHost = null;
  }

  /**
   * Measures child 0 to exactly this view's measured width and height and places it at the
   * top-left corner.
   */
  public void manuallyLayout() {
    View child = this.getChildAt(0);
    child.measure(MeasureSpec.makeMeasureSpec(this.getMeasuredWidth(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(this.getMeasuredHeight(), MeasureSpec.EXACTLY));
    child.layout(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());
  }

  public void updateSource(ReadableMap source) {
    // Posting defers the work to the view's message queue, after the current prop update has
    // finished.
    this.post(new Runnable() {
      @Override
      public void run() {
        doUpdateSource(source);
      }
    });
  }

  public void doUpdateSource(ReadableMap source) {
    // A source without a url key is ignored and the current page stays.
    if (!source.hasKey("url")) {
      return;
    }
    // Until the view is attached there is no parent chain in which to find an activity, so the
    // update retries every 500 ms.
    if (!isAttachedToWindow()) {
      this.postDelayed(new Runnable() {
        @Override
        public void run() {
          doUpdateSource(source);
        }
      }, 500L);
      return;
    }
    // A repeated source with the same url does nothing, so the page is not reloaded.
    if (this.source != null && this.source.getString("url").equals(source.getString("url"))) {
      return;
    }
    this.source = source;
    String url = this.source.getString("url");

    // Any previous modal web view is removed from the child container and destroyed before a new
    // host is created.
    if (webViewHost instanceof ModalWebViewController) {
      ModalWebViewController controller = (ModalWebViewController) webViewHost;
      ((FrameLayout) getChildAt(0)).removeView(controller.getWebView());
      controller.destroy();
    }
    FragmentActivity activity = getAttachedActivity();
    if (activity != null) {
      FragmentManager fragmentManager = activity.getSupportFragmentManager();
      Fragment fragment = this.createWebviewFragment(source.getString("url"));
      fragmentManager.beginTransaction().replace(fragmentViewId, fragment).commitAllowingStateLoss();
      if (fragment instanceof IWVWebViewHost) {
        this.webViewHost = (IWVWebViewHost) fragment;
      }
    } else {
      // With no activity, the page loads directly in this view through a modal controller.
      ModalWebViewController controller = new ModalWebViewController(this);
      controller.load(url);
      this.webViewHost = controller;
    }

    // Removing the old listener first keeps only one listener per view registered with the global
    // event service.
    if (eventListener != null) {
      WVEventService.getInstance().removeEventListener(eventListener);
    }
    eventListener = new WVEventListener() {
      @Override
      public WVEventResult onEvent(int eventCode, WVEventContext eventContext, Object... values) {
        // Only event code 3005 is forwarded, and the handler returns null for every event.
        if (eventCode == 3005) {
          dispatchMessage(values);
        }
        return null;
      }
    };
    WVEventService.getInstance().addEventListener(eventListener);
  }

  protected Fragment createWebviewFragment(String url) {
    Bundle data = new Bundle();
    Fragment mFragment;
    // PHA is used only when the remote flag is_pha_downgrade is 1 and the url contains pha=true; a
    // url containing pha=true with the flag at its default of 0 still gets a BaseWebFragment.
    if (shouldUsePha(url)) {
      mFragment = new PHAFragment();
      data.putString("manifestUrl", url);
      data.putLong("pha_timestamp", System.currentTimeMillis());
    } else {
      TabMenuMo.ListBean menu = new TabMenuMo.ListBean();
      menu.setJumpUrl(url);
      mFragment = new BaseWebFragment();
      data.putSerializable(BaseWebFragment.FRAGMENT_DATA, menu);
    }
    mFragment.setArguments(data);
    return mFragment;
  }

  private boolean shouldUsePha(String url) {
    String isPhaDowngrade = OrangeConfig.getInstance().getConfig("config_pha_downgrade", "is_pha_downgrade", "0");
    if ("1".equals(isPhaDowngrade)) {
      return url.contains("pha=true");
    }
    return false;
  }

  public FragmentActivity getAttachedActivity() {
    ViewParent parent = this.getParent();
    // Walks up to the nearest ReactRootView, whose tag holds either a Fragment, whose activity is
    // returned, or the activity itself; with no such root the result is null.
    while (parent != null && !(parent instanceof ReactRootView)) {
      parent = parent.getParent();
    }
    if (parent != null) {
      ReactRootView rootView = (ReactRootView) parent;
      Object tag = rootView.getTag();
      if (tag instanceof Fragment) {
        Fragment fragment = (Fragment) tag;
        return fragment.getActivity();
      } else {
        return (FragmentActivity) rootView.getTag();
      }
    }

    return null;
  }

  /**
   * Expects args[0] to be a map with name and data: [{name: 'refresh', data: {id: 1}}] fires
   * refresh into the page with the string {"id":1}. Null or empty args, or a host with no web view
   * yet, are ignored, and each attempt is logged with status 1 on success or 0 on failure.
   */
  public void postMessage(ReadableArray args) {
    if (args == null) {
      return;
    }
    ArrayList<Object> arrayList = args.toArrayList();
    if (arrayList.isEmpty()) {
      return;
    }
    if (webViewHost == null) {
      return;
    }
    IWVWebView webView = webViewHost.getWebView();
    if (webView == null) {
      return;
    }
    try {
      Map map = (Map) arrayList.get(0);
      webView.fireEvent((String) map.get("name"), JSON.toJSONString(map.get("data")));

      Trackers.timingBuilder("webview_post_message", 1).module("webview").extras(map).log();
    } catch (Exception e) {
      e.printStackTrace();
      Trackers.timingBuilder("webview_post_message", 0).module("webview").extra("data", JSON.toJSONString(arrayList)).log();
    }
  }

  /**
   * Only the first value is read, and only when it is a JSON string.
   * {"event":"EBWebViewMessageChannel","param":{"a":1}} becomes an onReceiveMessage event on this
   * view that carries {"a":1}. Other events are parsed and logged but not dispatched, and parse
   * failures are logged with status 0.
   */
  public void dispatchMessage(Object[] values) {
    if (values.length == 0) {
      return;
    }
    Object param0 = values[0];
    if (param0 instanceof String) {
      try {
        JSONObject message = JSONObject.parseObject((String) param0);
        if (message != null && "EBWebViewMessageChannel".equals(message.getString("event"))) {
          final JSONObject param = message.getJSONObject("param");
          if (param != null) {
            // The cast assumes the view's context is a ReactContext, which holds for views the
            // manager creates with a ThemedReactContext.
            EventDispatcher eventDispatcher = UIManagerHelper.getEventDispatcherForReactTag((ReactContext) getContext(), getId());
            if (eventDispatcher != null) {
              WebViewEvent event = new WebViewEvent(UIManagerHelper.getSurfaceId(WebView.this),
                      getId(), "onReceiveMessage") {
                @Override
                protected WritableMap getEventData() {
                  return Arguments.makeNativeMap(param);
                }
              };
              eventDispatcher.dispatchEvent(event);
            }
          }
        }

        Trackers.timingBuilder("webview_dispatch_message", 1).module("webview").extras(message).log();
      } catch (Exception e) {
        e.printStackTrace();
        Trackers.timingBuilder("webview_dispatch_message", 0).module("webview").extra("params", param0).log();
      }
    }
  }
}
