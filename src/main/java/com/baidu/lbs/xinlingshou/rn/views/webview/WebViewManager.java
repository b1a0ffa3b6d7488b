/*
 * Registers the native WebView with React Native under the name WebView. It creates one view per
 * instance, sends the source prop to updateSource and the postMessage command to postMessage, and
 * exports onReceiveMessage as a direct event.
 */
package com.baidu.lbs.xinlingshou.rn.views.webview;

import com.baidu.lbs.xinlingshou.utils.LogUtil;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.HashMap;
import java.util.Map;

public class WebViewManager extends SimpleViewManager<WebView> {

  public static final int COMMAND_POST_MESSAGE = 1;

  @Override
  protected WebView createViewInstance(ThemedReactContext reactContext) {
    return new WebView(reactContext);
  }

  /**
   * Each source change is queued on the view, which skips it when the url has not changed.
   */
  @ReactProp(name = "source")
  public void setPropertySource(WebView view, ReadableMap value) {
    view.updateSource(value);
  }

  @Override
  public Map<String, Object> getExportedViewConstants() {
    return super.getExportedViewConstants();
  }

  @Override
  public Map<String, Integer> getCommandsMap() {
    return MapBuilder.of("postMessage", COMMAND_POST_MESSAGE);
  }

  @Override
  public void receiveCommand(WebView view, int commandId, ReadableArray args) {
    LogUtil.d(getName(), "receiveCommand: %s", args);
    // Command id 1 is the only one handled; any other id is logged and ignored.
    if (commandId == COMMAND_POST_MESSAGE) {
      view.postMessage(args);
    }
  }

  @Override
  public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
    // Adds to whatever the base class exports, starting from an empty map when that is null, so
    // that JS receives onReceiveMessage under the same registration name.
    Map<String, Object> constants = super.getExportedCustomDirectEventTypeConstants();
    if (constants == null) {
      constants = new HashMap<>();
    }
    constants.putAll(MapBuilder.<String, Object>builder()
      .put(WebViewEvent.ON_RECEIVE_MESSAGE, MapBuilder.of("registrationName", WebViewEvent.ON_RECEIVE_MESSAGE))
      .build());
    return constants;
  }

  @Override
  public String getName() {
    return "WebView";
  }
}
