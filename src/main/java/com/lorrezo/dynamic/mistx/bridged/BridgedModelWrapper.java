/*
 * Wraps an arbitrary Java object so it can cross into native code as a bridged model, and converts
 * arguments and results to and from FlatValue bytes. A native call arrives as a FlatValue byte
 * array. It is decoded into a Java list and routed to the List overload, which answers null here
 * and is the point a subclass overrides. Every method first asks AndroidInstantRuntime whether the
 * static $ipChange hook takes the call, and if so returns whatever ipc$dispatch gives instead.
 */
package com.lorrezo.dynamic.mistx.bridged;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.dynamic.mistx.FlatValue;
import com.lorrezo.dynamic.mistx.MistItemApi;
import com.lorrezo.dynamic.mistx.util.FlatValueHelper;

import java.nio.ByteBuffer;
import java.util.List;

public class BridgedModelWrapper implements BridgedModel {
  private static transient IpChange $ipChange;

  /**
   * 被包装的对象。
   */
  protected final Object wrapped;

  /**
   * 被包装的对象类型。
   */
  protected final Class<?> clazz;

  /**
   * A null wrapped object is allowed, and clazz is then null too, so any code that uses clazz must
   * check it first.
   */
  protected BridgedModelWrapper(Object wrapped) {
    this.wrapped = wrapped;
    if (this.wrapped != null) {
      this.clazz = wrapped.getClass();
    } else {
      this.clazz = null;
    }
  }

  public String wrappedToString() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1902872793")) {
      return (String) change.ipc$dispatch("-1902872793", new Object[]{this});
    }
    // The literal "null" keeps the result non-null even when nothing is wrapped.
    return (null != wrapped) ? wrapped.toString() : "null";
  }

  public Object object() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-221032463")) {
      return (Object) change.ipc$dispatch("-221032463", new Object[]{this});
    }
    return wrapped;
  }

  public Object dispatchMethodInvocation(MistItemApi api, String s,
                                         byte[] args) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "1522633367")) {
      return (Object) change.ipc$dispatch("1522633367", new Object[]{this, api, s, args});
    }
    // Null args gives a null list, not an empty one. Otherwise the bytes are read as a root
    // FlatValue, and FlatValueHelper.createArray converts its array entries one by one.
    FlatValue arguments = null;
    if (args != null) {
      arguments = FlatValue.getRootAsFlatValue(ByteBuffer.wrap(args));
    }

    List<Object> argList = null;
    if (arguments != null) {
      argList = FlatValueHelper.createArray(arguments);
    }

    return dispatchMethodInvocation(api, s, argList);
  }

  public static byte[] createFlatValue(Object o) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1416812333")) {
      return (byte[]) change.ipc$dispatch("-1416812333", new Object[]{o});
    }
    // Null stays null rather than being encoded as a FlatValue of type Null.
    return null == o ? null : FlatValueHelper.toFlatValue(o);
  }

  @Override
  public Object dispatchFieldRead(MistItemApi api, String s) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-461866273")) {
      return (Object) change.ipc$dispatch("-461866273", new Object[]{this, api, s});
    }
    // Base behaviour exposes no fields, so every read yields null.
    return null;
  }

  @Override
  public Object dispatchMethodInvocation(MistItemApi api, String s,
                                         List<Object> list) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-2118035795")) {
      return (Object) change.ipc$dispatch("-2118035795", new Object[]{this, api, s, list});
    }
    // Base behaviour exposes no methods, so every call yields null, including calls routed from
    // the byte-array overload.
    return null;
  }
}
