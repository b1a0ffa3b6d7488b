/*
 * An ArrayList that native code fills with raw byte arrays. The subclass's createValue turns each
 * array into an element before it is appended.
 */
package com.lorrezo.dynamic.mistx.util;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class AbsJNIList<T> extends ArrayList<T> implements
    Serializable {
  private static transient IpChange $ipChange;

  /**
   * This is an overload, not an override of add(E): it takes bytes and returns the new element
   * instead of a boolean.
   */
  public T add(byte[] arr) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "136777431")) {
      return (T) change.ipc$dispatch("136777431", new Object[]{this, arr});
    }
    T e = createValue(arr);
    super.add(e);
    return e;
  }

  protected abstract T createValue(byte[] arr);
}
