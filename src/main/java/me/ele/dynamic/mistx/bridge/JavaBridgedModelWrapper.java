/*
 * Exposes a plain Java object to native code by answering field reads and method calls by name.
 * Each request first goes to a FunctionExecutor registered for the object, and only when there is
 * none does it fall back to reflection, which caches Field and Method objects per class in a
 * static map. Results pass through makeReturnValue, so simple values are returned as they are and
 * other objects come back wrapped again. convertList and convertMap go the other way, replacing
 * native holders of Android objects with the objects they hold.
 */
package me.ele.dynamic.mistx.bridge;

import android.util.Log;

import com.lorrezo.android.mist.core.expression.ExpressionContext;
import com.lorrezo.android.mist.core.expression.ExpressionListNode;
import com.lorrezo.android.mist.core.expression.ExpressionNodeFactory;
import com.lorrezo.android.mist.core.expression.Value;
import com.lorrezo.android.mist.core.expression.function.FunctionExecutor;
import com.lorrezo.android.mist.core.expression.function.FunctionExecutorFactoryManager;
import com.lorrezo.dynamic.mistx.AppAdapter;
import com.lorrezo.dynamic.mistx.MistItemApi;
import com.lorrezo.dynamic.mistx.MistNative;
import com.lorrezo.dynamic.mistx.bridged.BridgedModelWrapper;
import com.lorrezo.dynamic.mistx.bridged.NativeBridgedModelHolder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import me.ele.dynamic.mistx.CoreMistItem;

import p.r.o.x.y.PrivacyApi;

public class JavaBridgedModelWrapper extends BridgedModelWrapper {

  /**
   * Keyed by class and shared by every instance, so a member found once is reused for later
   * objects of the same class.
   */
  static Map<Class, ReflectInfo> sReflectCache = new ConcurrentHashMap<>();

  public JavaBridgedModelWrapper(Object wrappedObject) {
    super(wrappedObject);
  }

  @Override
  public Object dispatchFieldRead(MistItemApi item, String name) {
    if (clazz == null) {
      return null;
    }
    ExpressionContext ctx = ((CoreMistItem) item).getExpressionContext();
    FunctionExecutor executor = FunctionExecutorFactoryManager.getInstance().getFactory().getExecutor(ctx, wrapped);
    if (executor != null) {
      // When an executor exists it fully answers the read, and a null Value becomes null.
      Value v = executor.invoke(ctx, wrapped, name, true, null);
      return v == null ? null : makeReturnValue(v.getValue());
    }
    ReflectInfo reflectInfo = sReflectCache.get(clazz);
    Field field = null;
    if (reflectInfo == null) {
      reflectInfo = new ReflectInfo();
      sReflectCache.put(clazz, reflectInfo);
    } else {
      field = reflectInfo.cachedField.get(name);
    }
    if (field == null) {
      try {
        // getDeclaredField finds only fields declared on the class itself, so an inherited field
        // is not found and the read returns null after logging.
        field = clazz.getDeclaredField(name);
        if (reflectInfo.cachedField == null) {
          reflectInfo.cachedField = new ConcurrentHashMap<>();
        }
        reflectInfo.cachedField.put(name, field);
      } catch (Throwable e) {
        AppAdapter.instance().printLog(Log.DEBUG, "error while find field '" + name + "'.", e);
      }
    }
    if (field == null) {
      return null;
    }
    try {
      // Locking the cached Field keeps one thread's setAccessible(false) from landing between
      // another thread's setAccessible(true) and get.
      synchronized (field) {
        field.setAccessible(true);
        Object obj = field.get(wrapped);
        field.setAccessible(false);
        return makeReturnValue(obj);
      }
    } catch (Throwable e) {
      AppAdapter.instance().printLog(Log.DEBUG, "error while read field '" + name + "'.", e);
    }
    return null;
  }

  @Override
  public Object dispatchMethodInvocation(MistItemApi item, String name, List<Object> args) {
    if (clazz == null) {
      return null;
    }
    ExpressionContext ctx = ((CoreMistItem) item).getExpressionContext();
    FunctionExecutor executor = FunctionExecutorFactoryManager.getInstance().getFactory().getExecutor(ctx, wrapped);
    if (executor != null) {
      Object[] pureArgs = new Object[args.size()];
      for (int i = 0; i < args.size(); i++) {
        Object arg = args.get(i);
        // A holder named "exp" is a native expression; wrapping it in JNIExpressionNode lets the
        // executor call it back as a lambda, while every other argument is passed unchanged.
        if (arg instanceof NativeBridgedModelHolder) {
          NativeBridgedModelHolder holder = (NativeBridgedModelHolder) arg;
          if ("exp".equals(holder.name)) {
            pureArgs[i] = new JNIExpressionNode(holder);
            continue;
          }
        }
        pureArgs[i] = arg;
      }
      ExpressionListNode argList = ExpressionNodeFactory.createLiteralExpressionListNode(pureArgs);
      Value v = executor.invoke(ctx, wrapped, name, false, argList);
      return v == null ? null : makeReturnValue(v.getValue());
    }
    ReflectInfo reflectInfo = sReflectCache.get(clazz);
    Method method = null;
    if (reflectInfo == null) {
      reflectInfo = new ReflectInfo();
      sReflectCache.put(clazz, reflectInfo);
    } else {
      method = reflectInfo.cachedMethod.get(name);
    }
    if (method == null) {
      try {
        // With only a name, getDeclaredMethod finds only a zero-parameter method declared on the
        // class itself, and it is invoked with no arguments, so args are used only on the executor
        // path.
        method = clazz.getDeclaredMethod(name);
        if (reflectInfo.cachedMethod == null) {
          reflectInfo.cachedMethod = new ConcurrentHashMap<>();
        }
        reflectInfo.cachedMethod.put(name, method);
      } catch (Throwable e) {
        AppAdapter.instance().printLog(Log.DEBUG, "error while find method '" + name + "'.", e);
      }
    }
    if (method == null) {
      return null;
    }
    try {
      synchronized (method) {
        method.setAccessible(true);
        Object obj = PrivacyApi.invoke(method, wrapped);
        method.setAccessible(false);
        return makeReturnValue(obj);
      }
    } catch (Throwable e) {
      AppAdapter.instance().printLog(Log.DEBUG, "error while invoke method '" + name + "'.", e);
    }
    return null;
  }

  /**
   * Numbers, strings, booleans, lists and maps pass through unchanged, so Integer 5 stays 5. Any
   * other non-null object, such as a custom model, is returned inside a new
   * JavaBridgedModelWrapper so that native code can keep reading its members.
   */
  public static Object makeReturnValue(Object obj) {
    if (obj == null) {
      return null;
    }
    if (obj instanceof Number || obj instanceof String || obj instanceof Boolean
        || obj instanceof List || obj instanceof Map) {
      return obj;
    }
    JavaBridgedModelWrapper wrapper = new JavaBridgedModelWrapper(obj);
    return wrapper;
  }

  /**
   * Builds a new list in which nested lists and maps are converted recursively and each
   * "AndroidObjectBridgedModel" holder is replaced by the Java object the native side wraps for
   * it; null or empty input comes back as the same instance.
   */
  public static List<Object> convertList(List<Object> list) {
    if (list == null || list.isEmpty()) {
      return list;
    }
    List<Object> res = new ArrayList<>();
    for (Object obj : list) {
      if (obj instanceof List) {
        res.add(convertList((List) obj));
      } else if (obj instanceof Map) {
        res.add(convertMap((Map<String, Object>) obj));
      } else if (obj instanceof NativeBridgedModelHolder) {
        NativeBridgedModelHolder holder = (NativeBridgedModelHolder) obj;
        if ("AndroidObjectBridgedModel".equals(holder.name)) {
          BridgedModelWrapper bridgedModelWrapper = MistNative.jni_GetWrappedAndroidBridgedObject(holder.getHandle());
          // The native lookup is cast to JavaBridgedModelWrapper, so for this holder name it must
          // return one or a ClassCastException follows.
          res.add(((JavaBridgedModelWrapper) bridgedModelWrapper).object());
        } else {
          res.add(obj);
        }
      } else {
        res.add(obj);
      }
    }
    return res;
  }

  /**
   * Applies the convertList rules to map values, copying keys as they are into a new HashMap.
   */
  public static Map<String, Object> convertMap(Map<String, Object> map) {
    if (map == null || map.isEmpty()) {
      return map;
    }
    Map<String, Object> res = new HashMap<>();
    for (Map.Entry<String, Object> entry : map.entrySet()) {
      String key = entry.getKey();
      Object value = entry.getValue();
      if (value instanceof List) {
        res.put(key, convertList((List<Object>) value));
      } else if (value instanceof Map) {
        res.put(key, convertMap((Map<String, Object>) value));
      } else if (value instanceof NativeBridgedModelHolder) {
        NativeBridgedModelHolder holder = (NativeBridgedModelHolder) value;
        if ("AndroidObjectBridgedModel".equals(holder.name)) {
          BridgedModelWrapper bridgedModelWrapper = MistNative.jni_GetWrappedAndroidBridgedObject(holder.getHandle());
          res.put(key, ((JavaBridgedModelWrapper) bridgedModelWrapper).object());
        } else {
          res.put(key, value);
        }
      } else {
        res.put(key, value);
      }
    }
    return res;
  }

  /**
   * Per-class caches by member name; both maps start non-null and are concurrent, so several
   * threads can read and add entries.
   */
  static class ReflectInfo {
    Map<String, Field> cachedField = new ConcurrentHashMap<>();
    Map<String, Method> cachedMethod = new ConcurrentHashMap<>();
  }
}
