/*
 * A lookup from module class to module instance, seeded from BaseModule.init; registering a class
 * again replaces its module.
 */
package com.lorrezo.android.mist.module;

import java.util.Map;

public class ModuleRegistry {
  private final Map<Class<? extends BaseModule>, BaseModule> modules;

  public ModuleRegistry() {
    modules = BaseModule.init();
  }

  public void registerModule(Class<? extends BaseModule> clazz, BaseModule module) {
    modules.put(clazz, module);
  }

  /**
   * Returns null for an unregistered class.
   */
  @SuppressWarnings("unchecked")
  public <T extends BaseModule> T getModule(Class<T> clzz) {
    return (T) modules.get(clzz);
  }
}
