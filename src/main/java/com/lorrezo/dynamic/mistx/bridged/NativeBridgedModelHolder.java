/*
 * Holds a pointer to a bridged model that lives on the native side, together with its type name,
 * so it can travel through Java as a plain value. FlatValueHelper.create builds one for each
 * Bridged value not named AndroidObjectBridgedModel and for each Exp value. The pointer is handed
 * to MistNative for release when the JNIPointerHolder base calls freePointer. Field reads and
 * method calls made from Java answer null.
 */
package com.lorrezo.dynamic.mistx.bridged;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.dynamic.mistx.JNIPointerHolder;
import com.lorrezo.dynamic.mistx.MistItemApi;
import com.lorrezo.dynamic.mistx.MistNative;

import java.util.List;

public class NativeBridgedModelHolder extends JNIPointerHolder implements
    BridgedModel {
  private static transient IpChange $ipChange;

  /**
   * Type name read from the FlatValue string field, or "exp" for expression values.
   */
  public final String name;

  public NativeBridgedModelHolder(long handle, String name) {
    super(handle);
    this.name = name;
  }

  @Override
  protected void freePointer(long handle) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1750730339")) {
      change.ipc$dispatch("-1750730339", new Object[]{this, handle});
    } else {
      MistNative.jni_FreePointerWrapper(handle);
    }
  }

  @Override
  public Object dispatchFieldRead(MistItemApi api, String s) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1861924847")) {
      return (Object) change.ipc$dispatch("-1861924847", new Object[]{this, api, s});
    }
    return null;
  }

  @Override
  public Object dispatchMethodInvocation(MistItemApi api, String s,
                                         List<Object> list) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-278146757")) {
      return (Object) change.ipc$dispatch("-278146757", new Object[]{this, api, s, list});
    }
    return null;
  }
}
