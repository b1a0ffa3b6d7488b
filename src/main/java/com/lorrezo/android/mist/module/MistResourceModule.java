/*
 * A resource module whose image URIs pass through unchanged and whose image data is null, shared
 * through one lazily created instance.
 */
package com.lorrezo.android.mist.module;

import java.io.InputStream;

public class MistResourceModule extends BaseModule {
  private static MistResourceModule instance;

  protected static MistResourceModule get() {
    if (instance == null) {
      instance = new MistResourceModule();
    }
    return instance;
  }

  public String resolveImageUrl(String uri) {
    return uri;
  }

  public InputStream resolveImageData(String uri) {
    return null;
  }
}
