package com.lorrezo.dynamic.mistx;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * Owns a native template model built from JSON text or binary bytes. It exposes native queries for
 * notification keys and template action keys, and it wraps sub-models. The public constructors
 * pass the handle returned by the matching jni_MakeTemplateModel call straight to
 * JNIPointerHolder, while the private constructor wraps a handle that already exists. freePointer
 * releases the model through jni_FreeTemplateModel.
 */
public class NativeTemplateModel extends JNIPointerHolder {
    private static transient IpChange $ipChange;

    public NativeTemplateModel(String id, String tplJson) {
        super(MistNative.jni_MakeTemplateModel(id, tplJson));
    }

    public NativeTemplateModel(String id, byte[] binJson) {
        super(MistNative.jni_MakeTemplateModelBinary(id, binJson));
    }

    /**
     * Used only by getSubTemplateModel to wrap a handle that native code already produced.
     */
    private NativeTemplateModel(long handle) {
        super(handle);
    }

    @Override // com.lorrezo.dynamic.mistx.JNIPointerHolder
    protected void freePointer(long pointer) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "720842245")) {
            change.ipc$dispatch("720842245", new Object[]{this, Long.valueOf(pointer)});
        } else {
            MistNative.jni_FreeTemplateModel(getHandle());
        }
    }

    public String[] getNotificationKeys() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-215062678")) {
            return (String[]) change.ipc$dispatch("-215062678", new Object[]{this});
        }
        // The key arrays come back directly from native code without any Java-side copying or
        // filtering.
        return MistNative.jni_GetNotificationKeys(getHandle());
    }

    public String[] getTemplateActionKeys() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1689470107")) {
            return (String[]) change.ipc$dispatch("-1689470107", new Object[]{this});
        }
        return MistNative.jni_GetTemplateActionKeys(getHandle());
    }

    public NativeTemplateModel getSubTemplateModel(String modelId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1340797192")) {
            return (NativeTemplateModel) change.ipc$dispatch("1340797192", new Object[]{this, modelId});
        }
        // Each call creates a new NativeTemplateModel object around the handle returned for
        // modelId.
        return new NativeTemplateModel(MistNative.jni_GetSubTemplateModel(getHandle(), modelId));
    }
}
