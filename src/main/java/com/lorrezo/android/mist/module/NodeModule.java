/*
 * A module whose node creator and stub maps are both null.
 */
package com.lorrezo.android.mist.module;

import java.util.Map;

public class NodeModule extends BaseModule {
  public Map<String, String> getNodeCreator() {
    return null;
  }

  public Map<String, String> getAppXAddonNodeStub() {
    return null;
  }
}
