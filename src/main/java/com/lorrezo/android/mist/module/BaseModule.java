/*
 * Builds the starting module map, keyed by module class, that ModuleRegistry begins with, holding
 * one shared MistResourceModule.
 */
package com.lorrezo.android.mist.module;

import java.util.HashMap;
import java.util.Map;

public class BaseModule {
  public static Map<Class<? extends BaseModule>, BaseModule> init() {
    Map<Class<? extends BaseModule>, BaseModule> modules = new HashMap<>();
    modules.put(MistResourceModule.class, MistResourceModule.get());
    return modules;
  }
}
