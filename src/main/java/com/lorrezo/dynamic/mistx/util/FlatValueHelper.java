/*
 * Converts between Java values and FlatValue flatbuffers in both directions. When reading, create
 * dispatches on the stored type and recurses through createArray and createObject for nested
 * entries. When writing, makeFlatValue recurses depth-first into the FlatBufferBuilder, and
 * toFlatValue finishes the root. Bridged objects cross by native pointer: wrappers are registered
 * with MistNative when written and looked up again when read.
 */
package com.lorrezo.dynamic.mistx.util;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.flatbuffers.FlatBufferBuilder;
import com.lorrezo.dynamic.mistx.Const;
import com.lorrezo.dynamic.mistx.FlatValue;
import com.lorrezo.dynamic.mistx.MistNative;
import com.lorrezo.dynamic.mistx.bridged.BridgedModelWrapper;
import com.lorrezo.dynamic.mistx.bridged.NativeBridgedModelHolder;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlatValueHelper {
  private static transient IpChange $ipChange;

  public static Object create(FlatValue flatValue) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-762994709")) {
      return (Object) change.ipc$dispatch("-762994709", new Object[]{flatValue});
    }
    if (flatValue == null) {
      return null;
    }
    Const.Type type = Const.Type.fromInt(flatValue.type());
    switch (type) {
      // The pointer is held in lnumVal and the type name in strVal. Only the name
      // AndroidObjectBridgedModel maps back to the Java object inside a BridgedModelWrapper; any
      // other name stays a native holder.
      case Bridged: {
        long pointer = flatValue.lnumVal();
        String wrappedTypeName = flatValue.strVal();
        if ("AndroidObjectBridgedModel".equals(wrappedTypeName)) {
          return ((BridgedModelWrapper) MistNative.jni_GetWrappedAndroidBridgedObject(pointer))
              .object();
        }
        return new NativeBridgedModelHolder(pointer, wrappedTypeName);
      }
      case Null:
        return null;
      case Array: {
        return createArray(flatValue);
      }
      case True:
        return true;
      case String:
        return flatValue.strVal();
      case False:
        return false;
      case None:
        return null;
      case Number:
        // A non-zero long field means the value was written as a long; otherwise the double field
        // is used. For example, Long 7 comes back as Long 7, but Long 0 comes back as Double 0.0,
        // and Integer 5 comes back as Double 5.0.
        if (flatValue.lnumVal() != 0) {
          return flatValue.lnumVal();
        }
        return flatValue.numVal();
      case Object:
        return createObject(flatValue);
      case Exp:
        long exp = flatValue.lnumVal();
        return new NativeBridgedModelHolder(exp, "exp");
      case Color:
      case Enum:
        // The cast keeps only the low 32 bits of the long field.
        return (int) flatValue.lnumVal();
    }
    // Reached only for types that no case handles.
    return null;
  }

  public static Map<String, Object> createObject(FlatValue flatValue) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1250860509")) {
      return (Map<String, Object>) change.ipc$dispatch("1250860509", new Object[]{flatValue});
    }
    int length = flatValue.arrayValLength();
    FlatValue.Vector vector = flatValue.arrayValVector();
    Map<String, Object> result = new HashMap<>();
    // Each entry carries its own key. A repeated key keeps the last value, and HashMap does not
    // keep the stored order.
    for (int i = 0; i < length; i++) {
      FlatValue v = vector.get(i);
      result.put(v.keyVal(), create(v));
    }
    return result;
  }

  public static List<Object> createArray(FlatValue flatValue) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1045995793")) {
      return (List<Object>) change.ipc$dispatch("-1045995793", new Object[]{flatValue});
    }
    int length = flatValue.arrayValLength();
    FlatValue.Vector vector = flatValue.arrayValVector();
    List<Object> result = new ArrayList<>();
    // Order is kept, and create decodes each element, so nested arrays and objects recurse.
    for (int i = 0; i < length; i++) {
      FlatValue v = vector.get(i);
      result.add(create(v));
    }
    return result;
  }

  public static int makeFlatValue(FlatBufferBuilder fbb, Object value, int keyOffset) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1632337044")) {
      return (Integer) change.ipc$dispatch("-1632337044", new Object[]{fbb, value, keyOffset});
    }
    // The checks run in this order, so a value matching several types takes the first branch.
    // Every call returns the offset of the FlatValue table it just built, and keyOffset 0 means no
    // key.
    if (value == null) {
      return FlatValue.createFlatValue(fbb, keyOffset, Const.Type.Null.ordinal(), 0.0d, 0, 0, 0);
    } else if (value instanceof String) {
      return FlatValue.createFlatValue(fbb, keyOffset, Const.Type.String.ordinal(), 0.0d, 0, fbb.createString((String) value), 0);
    } else if (value instanceof Number) {
      Number number = (Number) value;
      // Long and BigInteger go to the long field, and BigInteger keeps only its low 64 bits. Every
      // other Number, including Integer, is stored as a double.
      if (value instanceof Long || value instanceof BigInteger) {
        return FlatValue.createFlatValue(fbb, keyOffset, Const.Type.Number.ordinal(), 0.0d, number.longValue(), 0, 0);
      } else {
        return FlatValue.createFlatValue(fbb, keyOffset, Const.Type.Number.ordinal(), number.doubleValue(), 0, 0, 0);
      }
    } else if (value instanceof Boolean) {
      return FlatValue.createFlatValue(fbb, keyOffset, ((Boolean) value ? Const.Type.True : Const.Type.False).ordinal(), 0.0d, 0, 0, 0);
    } else if (value instanceof List) {
      List<Object> list = (List<Object>) value;

      int[] array = new int[list.size()];
      // Children are built before the parent because a flatbuffer table can only refer to offsets
      // already written. Array elements get no key.
      for (int i = 0; i < array.length; i++) {
        array[i] = makeFlatValue(fbb, list.get(i), 0);
      }

      return FlatValue.createFlatValue(fbb, keyOffset, Const.Type.Array.ordinal(), 0.0d, 0, 0, FlatValue.createArrayValVector(fbb, array));
    } else if (value instanceof Map) {
      Map<String, Object> m = (Map<String, Object>) value;
      List<Object> keys = new ArrayList<Object>(m.keySet());
      List<Integer> itemOffsets = new ArrayList<>();
      // Only string keys are serialized; others are skipped.
      for (Object key : keys) {
        // Null values are skipped too. So a map {"a": null, "b": 1} encodes only b, and reading it
        // back gives a map without a.
        if (key instanceof String) {
          Object itemValue = m.get(key);
          if (itemValue != null) {
            // The key string is created before the child table and its offset is stored in the
            // child, which is how createObject later recovers the key.
            int itemOffset = makeFlatValue(fbb, itemValue, fbb.createString((String) key));
            itemOffsets.add(itemOffset);
          }
        }
      }

      int[] array = new int[itemOffsets.size()];
      for (int i = 0; i < array.length; i++) {
        array[i] = itemOffsets.get(i);
      }

      return FlatValue.createFlatValue(fbb, keyOffset, Const.Type.Object.ordinal(), 0.0d, 0, 0, FlatValue.createArrayValVector(fbb, array));
    } else if (value instanceof BridgedModelWrapper) {
      // The native side returns a pointer stored in the long field, which create later resolves
      // through jni_GetWrappedAndroidBridgedObject.
      return FlatValue.createFlatValue(fbb, keyOffset, Const.Type.Bridged.ordinal(), 0.0d,
          MistNative.jni_MakeJavaBridgedWrapperPointerHolder((BridgedModelWrapper) value), 0, 0);
    }

    // Any other type, such as a plain Java object, is written as Null.
    return FlatValue.createFlatValue(fbb, keyOffset, Const.Type.Null.ordinal(), 0.0d, 0, 0, 0);
  }

  public static byte[] toFlatValue(Object value) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-2127961712")) {
      return (byte[]) change.ipc$dispatch("-2127961712", new Object[]{value});
    }
    // 2048 is only the starting buffer size; the builder grows as needed.
    FlatBufferBuilder fbb = new FlatBufferBuilder(2048);
    fbb.finish(makeFlatValue(fbb, value, 0));
    // Returns a copy of just the finished bytes, not the whole backing buffer.
    return fbb.sizedByteArray();
  }
}
