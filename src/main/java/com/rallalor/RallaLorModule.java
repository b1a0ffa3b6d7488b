/*
 * React Native module exposed to JavaScript under the name RallaLor.
 */
package com.rallalor;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;

@ReactModule(name = RallaLorModule.NAME)
public class RallaLorModule extends ReactContextBaseJavaModule {
  public static final String NAME = "RallaLor";

  public RallaLorModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }


  /**
   * Asynchronous from JavaScript's side: the product is delivered by resolving the promise rather
   * than returned, and the promise is never rejected.
   */
  @ReactMethod
  public void multiply(double a, double b, Promise promise) {
    promise.resolve(a * b);
  }
}
