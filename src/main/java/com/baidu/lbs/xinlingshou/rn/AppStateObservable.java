/*
 * Lets callers register a Callback that receives page visibility changes and view configuration
 * maps from React Native.
 */
package com.baidu.lbs.xinlingshou.rn;

import com.facebook.react.bridge.ReadableMap;

public interface AppStateObservable {

  interface Callback {
    /** 页面可见 */
    void onAppear();

    /** 页面不可见 */
    void onDisappear();

    /** 状态栏等 view 改变 */
    void onViewConfigChange(ReadableMap config);
  }

  void addObserver(Callback callback);
}
