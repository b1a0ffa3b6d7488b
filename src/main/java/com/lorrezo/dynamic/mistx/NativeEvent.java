/*
 * Holds a native model-event handle together with the item context, event name and int ref given
 * at construction. freePointer releases the handle through jni_FreeModelEvent, and
 * NativeActionCallback reads getHandle() from such an event when it reports a result.
 */
package com.lorrezo.dynamic.mistx;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class NativeEvent extends JNIPointerHolder {
    private static transient IpChange $ipChange;
    public final MistItemApi ctx;
    public final String name;
    public final int ref;

    public NativeEvent(long handle, MistItemApi context, int weak, String event) {
        super(handle);
        this.ctx = context;
        this.ref = weak;
        this.name = event;
    }

    @Override // com.lorrezo.dynamic.mistx.JNIPointerHolder
    protected void freePointer(long pointer) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1429677414")) {
            change.ipc$dispatch("-1429677414", new Object[]{this, Long.valueOf(pointer)});
        } else {
            MistNative.jni_FreeModelEvent(pointer);
        }
    }
}
