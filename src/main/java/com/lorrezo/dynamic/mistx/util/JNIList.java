/*
 * Specialises AbsJNIList to strings, decoding each incoming byte array as UTF-8 text.
 */
package com.lorrezo.dynamic.mistx.util;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.nio.charset.StandardCharsets;

public class JNIList extends AbsJNIList<String> {
  private static transient IpChange $ipChange;

  @Override
  protected String createValue(byte[] arr) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-980403037")) {
      return (String) change.ipc$dispatch("-980403037", new Object[]{this, arr});
    }
    // Malformed UTF-8 sequences become replacement characters instead of raising an error.
    return new String(arr, StandardCharsets.UTF_8);
  }

  @Override
  public String add(byte[] arr) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "972955759")) {
      return (String) change.ipc$dispatch("972955759", new Object[]{this, arr});
    }
    String e = createValue(arr);
    super.add(e);
    return e;
  }
}
