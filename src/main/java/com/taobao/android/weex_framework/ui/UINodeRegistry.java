/*
 * Keeps process-wide static tables that map a type name to a node holder, and a platform view type
 * to a component holder, and hands their method descriptions to the platform bridge. Registering
 * with custom measure asks the native side to register the name at once if the engine has finished
 * init. Otherwise, or if that native call fails, the engine's delayed native register state is
 * reset. Either way the name is kept in CUSTOM_MEASURE, so registerCustomMeasureNode can replay
 * the whole set later. requireUINode reads both tables and forwards whatever method strings it
 * finds.
 */
package com.taobao.android.weex_framework.ui;

import com.taobao.android.weex.bridge.WeexPlatformCommonBridge;
import com.taobao.android.weex_framework.MUSEngine;
import com.taobao.android.weex_framework.MUSValue;
import com.taobao.android.weex_framework.jni.MUSCommonNativeBridge;
import com.taobao.android.weex_framework.platform.SimpleComponentHolder;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.atomic.AtomicInteger;

public class UINodeRegistry {

  public static UINodeCreator getCreator(String typeName) {
    return CREATOR_MAP.get(typeName);
  }

  public static void registerUINode(String typeName, final Class<? extends INode> type) {
    registerUINode(typeName, type, false);
  }

  public static void registerUINode(String typeName, final Class<? extends INode> type, boolean enableCustomMeasure) {
    registerUINode(typeName, new SimpleNodeHolder(type), enableCustomMeasure);
  }

  /**
   * Registering a name that is already present replaces its earlier holder. The name goes into
   * CUSTOM_MEASURE even when the immediate native call fails, so a later replay still includes it.
   */
  public static void registerUINode(String typeName,
                                    IMUSNodeHolder holder,
                                    boolean enableCustomMeasure) {
    CREATOR_MAP.put(typeName, holder);
    if (enableCustomMeasure) {
      if (MUSEngine.isInitDone()) {
        // for update case, check if native register is done successfully
        boolean isDone = MUSCommonNativeBridge.registerUINodeCustomMeasure(MUSValue.ofString(typeName));
        if (!isDone) {
          MUSEngine.resetDelayedNativeRegisterState();
        }
      } else {
        MUSEngine.resetDelayedNativeRegisterState();
      }
      CUSTOM_MEASURE.add(typeName);
    }
  }

  /**
   * Names are replayed in sorted order, since the set is a skip-list set. It stops at the first
   * failure, so later names are not attempted. An empty set returns true.
   */
  public static boolean registerCustomMeasureNode() {
    boolean done = true;
    for (String name : CUSTOM_MEASURE) {
      boolean isDone = MUSCommonNativeBridge.registerUINodeCustomMeasure(MUSValue.ofString(name));
      if (!isDone) {
        done = false;
        break;
      }
    }
    return done;
  }

  public static void registerUINode(String name, IMUSNodeHolder creator) {
    registerUINode(name, creator, false);
  }

  public static void registerPlatformView(String type, SimpleComponentHolder componentHolder) {
    PLATFORM_VIEWS.put(type, componentHolder);
  }

  public static SimpleComponentHolder getPlatformViewHolder(String type) {
    return PLATFORM_VIEWS.get(type);
  }

  /**
   * Returns the map's live key view, which changes as later platform views are registered.
   */
  public static Set<String> getAllPlatformViewTypes() {
    return PLATFORM_VIEWS.keySet();
  }

  /**
   * Node holders are matched on the exact name, but platform views on name.toLowerCase(). For
   * example, "Video" finds a view registered as "video" but not one registered as "Video". A node
   * holder supplies only the DOM methods. The bridge is skipped when all three strings are null.
   */
  public static void requireUINode(String name) {
    String method = null;
    String getter = null;
    String setter = null;
    IMUSNodeHolder holder = CREATOR_MAP.get(name);
    if (holder != null) {
      method = holder.getMethods();
    } else {
      SimpleComponentHolder platformViewHolder = PLATFORM_VIEWS.get(name.toLowerCase());
      if (platformViewHolder != null) {
        method = platformViewHolder.getDOMMethods();
        getter = platformViewHolder.getGetterMethods();
        setter = platformViewHolder.getSetterMethods();
      }
    }
    if (method == null && getter == null && setter == null) {
      return;
    }
    WeexPlatformCommonBridge.registerUINode(name, method, getter, setter);
  }

  private final static AtomicInteger ID_COUNTER = new AtomicInteger(1);
  private final static Map<String, IMUSNodeHolder> CREATOR_MAP = new ConcurrentHashMap<>();
  private final static Set<String> CUSTOM_MEASURE = new ConcurrentSkipListSet<>();
  private final static Map<String, Integer> ID_MAP = new HashMap<>();
  private final static Map<String, SimpleComponentHolder> PLATFORM_VIEWS = new ConcurrentHashMap<>();
}
