/*
 * Forwards inspector commands to native code. Each command goes to handleNative with the stored
 * handle, the context's name, message id and session id, and the message serialized to JSON text.
 */
package com.taobao.android.riverlogger.inspector;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import org.json.JSONObject;

public class InspectorNativeCommandHandler implements InspectorCommandHandler {
  private static transient IpChange $ipChange;

  private native void handleNative(long handler, String name, int id, String sid, String msg);

  /**
   * Supplied by the native side at construction and passed back unchanged on every call.
   */
  private final long nativeHandle;

  InspectorNativeCommandHandler(long nativeHandle) {
    this.nativeHandle = nativeHandle;
  }

  public void handle(JSONObject msg, InspectorCommandContext context) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1026801958")) {
      ipChange.ipc$dispatch("1026801958", new Object[]{this, msg, context});
    } else {
      handleNative(nativeHandle, context.getName(), context.getMsgId(), context.getSessionId(), msg.toString());
    }
  }

}
