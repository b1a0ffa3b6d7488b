/*
 * Builds Android Bundles from string maps, object maps and JSON text, and stores one value in a
 * Bundle using the put method that matches its runtime type. fromJson parses the text with Gson
 * into a Map and hands it to fromObjectMap, which converts it through React Native's Arguments
 * helpers. Each method first asks AndroidInstantRuntime whether the static IpChange field supports
 * its id. If it does, the method passes its arguments to ipc$dispatch and returns that result
 * instead of running its own body.
 */
package com.valravel.ebai.rnrouter.util;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.facebook.react.bridge.Arguments;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class AndroidBundle {
  /**
   * Shared by every method for the dispatch check; nothing in this class assigns it.
   */
  private static transient IpChange $ipChange;

  public static Bundle fromStringMap(Map<String, String> valuesMap) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1139139682")) {
      return (Bundle) change.ipc$dispatch("1139139682", new Object[]{valuesMap});
    } else {
      // Null or empty input gives null rather than an empty Bundle, so callers must null-check.
      // Each entry is copied with putString, so a null value is kept as a null string under its
      // key.
      if (valuesMap != null && !valuesMap.isEmpty()) {
        Bundle bundle = new Bundle();
        Set<Entry<String, String>> entries = valuesMap.entrySet();
        Iterator<Entry<String, String>> iterator = entries.iterator();

        while (iterator.hasNext()) {
          Entry<String, String> stringStringEntry = iterator.next();
          bundle.putString(stringStringEntry.getKey(), stringStringEntry.getValue());
        }

        return bundle;
      } else {
        return null;
      }
    }
  }

  public static Bundle fromObjectMap(Map<String, Object> valuesMap) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1053198708")) {
      return (Bundle) change.ipc$dispatch("1053198708", new Object[]{valuesMap});
    } else {
      // Unlike fromStringMap, this does no empty or null check of its own; the map goes through
      // React Native's native map type rather than being copied entry by entry.
      return Arguments.toBundle(Arguments.makeNativeMap(valuesMap));
    }
  }

  public static Bundle fromJson(String json) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-838625794")) {
      return (Bundle) change.ipc$dispatch("-838625794", new Object[]{json});
    } else {
      try {
        // Null or empty text skips parsing and returns null. Gson reads JSON numbers into an
        // Object slot as Double, so {"n":1} reaches fromObjectMap with n = 1.0.
        if (!TextUtils.isEmpty(json)) {
          Map map = (Map) (new Gson()).fromJson(json, (new TypeToken<Map<String, Object>>() {
          }).getType());
          if (map != null) {
            return fromObjectMap(map);
          }
        }
      } catch (Exception e) {
        // Any parse failure is printed and becomes a null result instead of being thrown; for
        // example, text that is not a JSON object, such as "[1,2]", fails here.
        e.printStackTrace();
      }

      return null;
    }
  }

  /**
   * The first matching branch wins, so order matters: a Bundle is also Parcelable and must be
   * tested first, and a String is stored with putCharSequence. Integer, Long and Double have no
   * branch of their own and fall through to putSerializable. A null obj, or one that matches no
   * branch, leaves the bundle unchanged.
   */
  public static void fillInBundle(Bundle bundle, String key, Object obj) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-906762366")) {
      change.ipc$dispatch("-906762366", new Object[]{bundle, key, obj});
    } else if (obj instanceof Boolean) {
      bundle.putBoolean(key, ((Boolean) obj).booleanValue());
    } else if (obj instanceof Byte) {
      bundle.putByte(key, ((Byte) obj).byteValue());
    } else if (obj instanceof Character) {
      bundle.putChar(key, ((Character) obj).charValue());
    } else if (obj instanceof Short) {
      bundle.putShort(key, ((Short) obj).shortValue());
    } else if (obj instanceof Float) {
      bundle.putFloat(key, ((Float) obj).floatValue());
    } else if (obj instanceof CharSequence) {
      bundle.putCharSequence(key, (CharSequence) obj);
    } else if (obj instanceof byte[]) {
      bundle.putByteArray(key, (byte[]) obj);
    } else if (obj instanceof short[]) {
      bundle.putShortArray(key, (short[]) obj);
    } else if (obj instanceof char[]) {
      bundle.putCharArray(key, (char[]) obj);
    } else if (obj instanceof float[]) {
      bundle.putFloatArray(key, (float[]) obj);
    } else if (obj instanceof CharSequence[]) {
      bundle.putCharSequenceArray(key, (CharSequence[]) obj);
    } else if (obj instanceof Bundle) {
      bundle.putBundle(key, (Bundle) obj);
    } else if (obj instanceof Parcelable) {
      bundle.putParcelable(key, (Parcelable) obj);
    } else if (obj instanceof Size) {
      bundle.putSize(key, (Size) obj);
    } else if (obj instanceof SizeF) {
      bundle.putSizeF(key, (SizeF) obj);
    } else if (obj instanceof Parcelable[]) {
      bundle.putParcelableArray(key, (Parcelable[]) obj);
    } else if (obj instanceof ArrayList) {
      bundle.putParcelableArrayList(key, (ArrayList) obj);
    } else if (obj instanceof SparseArray) {
      bundle.putSparseParcelableArray(key, (SparseArray) obj);
    } else if (obj instanceof Serializable) {
      bundle.putSerializable(key, (Serializable) obj);
    } else if (obj instanceof Binder) {
      bundle.putBinder(key, (Binder) obj);
    }
  }
}
