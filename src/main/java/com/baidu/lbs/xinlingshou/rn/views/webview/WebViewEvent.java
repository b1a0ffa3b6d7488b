/*
 * A React Native event for a view tag whose name is set per instance; dispatchMessage subclasses
 * it to supply the message payload as event data.
 */
package com.baidu.lbs.xinlingshou.rn.views.webview;

import com.facebook.react.uimanager.events.Event;

public class WebViewEvent extends Event<WebViewEvent> {
  public static final String ON_RECEIVE_MESSAGE = "onReceiveMessage";
  public String eventName;

  public WebViewEvent(int surfaceId, int viewTag, String eventName) {
    super(surfaceId, viewTag);
    this.eventName = eventName;

    this.init(surfaceId, viewTag);
  }

  @Override
  public String getEventName() {
    return eventName;
  }

  public static WebViewEvent create(int surfaceId, int viewTag, String name) {
    return new WebViewEvent(surfaceId, viewTag, name);
  }
}
