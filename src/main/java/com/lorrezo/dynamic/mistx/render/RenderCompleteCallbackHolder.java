/*
 * Wraps a native render-complete callback pointer so that Java can fire it at most once per
 * holder.
 */
package com.lorrezo.dynamic.mistx.render;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.dynamic.mistx.JNIPointerHolder;
import com.lorrezo.dynamic.mistx.MistNative;

public class RenderCompleteCallbackHolder extends JNIPointerHolder {
  private static transient IpChange $ipChange;

  boolean invoked = false;

  public RenderCompleteCallbackHolder(long handle) {
    super(handle);
  }

  public synchronized void invoke() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-1334135966")) {
      change.ipc$dispatch("-1334135966", new Object[]{this});
      return;
    }
    // The flag is set only after the native call returns, so if that call throws, a later invoke
    // tries again. Synchronized stops two threads from both passing this check.
    if (invoked) {
      return;
    }

    MistNative.jni_InvokeUpdateStateCallback(getHandle());
    invoked = true;
  }

  @Override
  protected void freePointer(long handle) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "-531945659")) {
      change.ipc$dispatch("-531945659", new Object[]{this, handle});
    }
  }
}
