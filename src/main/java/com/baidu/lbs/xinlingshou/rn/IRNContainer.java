/*
 * Contract for reaching the React Native host behind a container.
 */
package com.baidu.lbs.xinlingshou.rn;

import com.facebook.react.ReactNativeHost;

/**
 * 目前只对外暴露ReactNativeHost对象
 */
public interface IRNContainer {
  ReactNativeHost getReactNativeHost();
}
