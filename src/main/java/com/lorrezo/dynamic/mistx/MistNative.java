/*
 * Java front end to the native mist_core library. It declares JNI entry points that work on opaque
 * long handles for items, template models, events, action callbacks and pointer wrappers. Its
 * wrappers turn Java values into FlatBuffers FlatValue bytes before they cross into native code,
 * and getItemState decodes such bytes back into a Map. Each wrapper first asks
 * AndroidInstantRuntime.support whether the static $ipChange handles its string key. If it does,
 * the boxed arguments go to ipc$dispatch and the native path is skipped.
 */
package com.lorrezo.dynamic.mistx;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.flatbuffers.FlatBufferBuilder;
import com.lorrezo.dynamic.mistx.bridged.BridgedModelWrapper;
import com.lorrezo.dynamic.mistx.util.FlatValueHelper;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

public class MistNative {
    /**
     * Static change hook that every wrapper in this class checks before running its own body.
     */
    private static transient IpChange $ipChange;

    // JNI
    public static native void jni_SetupMistItem(long itemHandle, MistItemApi mistItemApi, byte[] data);

    public static native void jni_FreeMistItem(long itemHandle);

    public static native void jni_SetupConfig(String config);

    public static native void jni_Init();

    public static native long jni_NewMistItem(String templateId);

    public static native void jni_SetViewPortSize(long itemHandle, float width, float height, float displayScale);

    public static native void jni_BuildViewModel(long itemHandle, float width, float height, float displayScale);

    public static native void jni_Render(long itemHandle);

    public static native byte[] jni_GetItemState(long itemHandle);

    public static native void jni_InitItemData(long itemHandle, String initData);

    /**
     * Byte-array overload used by initItemData, carrying a serialized FlatValue rather than text.
     */
    public static native void jni_InitItemData(long itemHandle, byte[] initData);

    public static native void jni_ApplyState(long mistItemId, Object[] state);

    public static native void jni_TriggerItemAction(long itemHandle, String actionName, String event, byte[] data);

    public static native void jni_TriggerModelEvent(long modelHandle, int modelWeak, String event, byte[] data);

    public static native void jni_SetupTemplateModel(long nativeItemHandle, long modelHandle);

    static native long jni_MakeTemplateModel(String templateId, String tplJson);

    /**
     * Binary counterpart of jni_MakeTemplateModel, taking the template as bytes instead of a JSON
     * string.
     */
    static native long jni_MakeTemplateModelBinary(String templateId, byte[] binJson);

    public static native long jni_MakeJavaBridgedWrapperPointerHolder(BridgedModelWrapper value);

    public static native Object jni_GetWrappedAndroidBridgedObject(long pointerHandle);

    // get native strings
    static native String[] jni_GetNotificationKeys(long modelHandle);

    static native String[] jni_GetTemplateActionKeys(long modelHandle);

    static native long jni_GetSubTemplateModel(long modelHandle, String id);

    public static native void jni_GetLayoutInfo(long itemHandle, int idx, float[] scratchSpace);

    static native void jni_FreeTemplateModel(long modelHandle);

    /**
     * The arguments arrive as a plain Object array, which callNativeLambda builds from a List.
     */
    public static native Object jni_CallLambda(long itemHandle, long lambdaHandle, Object[] argv);

    public static native void jni_InvokeActionCallback(long eventHandle, long actionCallbackHandle, boolean isSuccess, byte[] data);

    public static native void jni_FreeActionCallback(long actionCallbackHandle);

    public static native void jni_InvokeUpdateStateCallback(long updateState);

    public static native void jni_FreePointerWrapper(long pointerWrapperHandle);

    public static native void jni_FreeModelEvent(long eventHandle);

    public static native void jni_UpdateBizData(long eventHandle, String bizData);

    static {
        // Runs when the class is first initialized, so every native method here depends on this
        // load succeeding. If the library is missing, loadLibrary throws UnsatisfiedLinkError out
        // of the initializer, and later uses of the class fail with NoClassDefFoundError.
        System.loadLibrary("mist_core");
    }

    // API
    public static void init(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1881816662")) {
            change.ipc$dispatch("1881816662", new Object[]{context});
        } else {
            // On the native path the context argument is not used; it is only forwarded to
            // ipc$dispatch.
            jni_Init();
        }
    }

    public static void setupConfig(String config) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-578619757")) {
            change.ipc$dispatch("-578619757", new Object[]{config});
        } else {
            jni_SetupConfig(config);
        }
    }

    /**
     * Returns null when native code returns no bytes or when decoding fails, so callers must
     * handle a null map.
     */
    public static Map<String, Object> getItemState(long itemHandle) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1857259905")) {
            return (Map) change.ipc$dispatch("-1857259905", new Object[]{Long.valueOf(itemHandle)});
        }
        Map<String, Object> objectMap = null;
        byte[] data = jni_GetItemState(itemHandle);
        if (data != null) {
            try {
                // ByteBuffer.wrap shares the array without copying, and getRootAsFlatValue reads
                // the root table from the buffer's start.
                objectMap = FlatValueHelper.createObject(FlatValue.getRootAsFlatValue(ByteBuffer.wrap(data)));
            } catch (Throwable e) {
                // Catching Throwable means decode errors, and even Errors, are logged at level 3
                // and turned into a null result instead of propagating.
                AppAdapter.instance().printLog(3, "error occur while getState.", e);
            }
        }
        return objectMap;
    }

    public static void initItemData(long itemHandle, Object data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "567686507")) {
            change.ipc$dispatch("567686507", new Object[]{Long.valueOf(itemHandle), data});
            return;
        }
        // Starts the builder at 2048 bytes; FlatBufferBuilder grows its buffer when a larger value
        // is serialized. finish must run before sizedByteArray, which copies out just the finished
        // bytes.
        FlatBufferBuilder flatBufferBuilder = new FlatBufferBuilder(2048);
        flatBufferBuilder.finish(FlatValueHelper.makeFlatValue(flatBufferBuilder, data, 0));
        jni_InitItemData(itemHandle, flatBufferBuilder.sizedByteArray());
    }

    public static void triggerItemAction(long itemHandle, String viewId, String event, Object data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1070838573")) {
            change.ipc$dispatch("1070838573", new Object[]{Long.valueOf(itemHandle), viewId, event, data});
            return;
        }
        // Same serialize, finish and copy sequence as initItemData, with the event data as the
        // single FlatValue root.
        FlatBufferBuilder flatBufferBuilder = new FlatBufferBuilder(2048);
        flatBufferBuilder.finish(FlatValueHelper.makeFlatValue(flatBufferBuilder, data, 0));
        jni_TriggerItemAction(itemHandle, viewId, event, flatBufferBuilder.sizedByteArray());
    }

    public static void setupMistItem(long itemHandle, MistItemApi mistItemApi, Object data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2091858074")) {
            change.ipc$dispatch("2091858074", new Object[]{Long.valueOf(itemHandle), mistItemApi, data});
            return;
        }
        // The data object is serialized the same way before the item setup call.
        FlatBufferBuilder flatBufferBuilder = new FlatBufferBuilder(2048);
        flatBufferBuilder.finish(FlatValueHelper.makeFlatValue(flatBufferBuilder, data, 0));
        jni_SetupMistItem(itemHandle, mistItemApi, flatBufferBuilder.sizedByteArray());
    }

    public static Object callNativeLambda(long itemHandle, long lambdaHandle, List<?> params) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1303010149")) {
            return change.ipc$dispatch("-1303010149", new Object[]{Long.valueOf(itemHandle), Long.valueOf(lambdaHandle), params});
        }
        // A null list gives an empty array rather than an exception. For example, params [a, b]
        // becomes Object[]{a, b} in the same order.
        Object[] paramsArr = new Object[(params != null ? params.size() : 0)];
        for (int i = 0; i < paramsArr.length; i++) {
            paramsArr[i] = params.get(i);
        }
        return jni_CallLambda(itemHandle, lambdaHandle, paramsArr);
    }

    public static void invokeActionCallback(long eventHandle, long actionCallbackHandle, boolean isSuccess, Object data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "976092641")) {
            change.ipc$dispatch("976092641", new Object[]{Long.valueOf(eventHandle), Long.valueOf(actionCallbackHandle), Boolean.valueOf(isSuccess), data});
            return;
        }
        // The data payload is serialized like the other wrappers, while both handles and the
        // success flag pass through unchanged.
        FlatBufferBuilder flatBufferBuilder = new FlatBufferBuilder(2048);
        flatBufferBuilder.finish(FlatValueHelper.makeFlatValue(flatBufferBuilder, data, 0));
        jni_InvokeActionCallback(eventHandle, actionCallbackHandle, isSuccess, flatBufferBuilder.sizedByteArray());
    }
}
