/*
 * Represents a native action callback through a handle kept by JNIPointerHolder, and lets platform
 * code report an outcome through PlatformInterface.ActionCallback. success and error both send the
 * event's handle, this callback's handle and the data through MistNative.invokeActionCallback,
 * which serializes the data to FlatValue bytes; they differ only in the boolean flag. freePointer
 * hands the held pointer to jni_FreeActionCallback.
 */
package com.lorrezo.dynamic.mistx;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class NativeActionCallback extends JNIPointerHolder implements PlatformInterface.ActionCallback {
    private static transient IpChange $ipChange;

    public NativeActionCallback(long handle) {
        super(handle);
    }

    @Override // com.lorrezo.dynamic.mistx.JNIPointerHolder
    protected void freePointer(long pointer) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1992475663")) {
            change.ipc$dispatch("1992475663", new Object[]{this, Long.valueOf(pointer)});
        } else {
            MistNative.jni_FreeActionCallback(pointer);
        }
    }

    @Override // com.lorrezo.dynamic.mistx.PlatformInterface.ActionCallback
    public void success(NativeEvent event, Object data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-894538565")) {
            change.ipc$dispatch("-894538565", new Object[]{this, event, data});
        } else {
            // The event argument must be non-null, since its handle is read before the call.
            MistNative.invokeActionCallback(event.getHandle(), getHandle(), true, data);
        }
    }

    @Override // com.lorrezo.dynamic.mistx.PlatformInterface.ActionCallback
    public void error(NativeEvent event, Object data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1946178602")) {
            change.ipc$dispatch("-1946178602", new Object[]{this, event, data});
        } else {
            // Same route as success with the flag set to false, so the native side receives the
            // outcome only through that boolean.
            MistNative.invokeActionCallback(event.getHandle(), getHandle(), false, data);
        }
    }
}
