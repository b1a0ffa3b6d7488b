/*
 * Static entry points that native code calls to drive the Java side of a Mist item. They build,
 * link, update and measure render nodes through the item's MistRender, open and commit render
 * update transactions, and handle logging, config reads and stage reports. They also route bridged
 * field reads, method calls, global functions and controller actions back to the item or model.
 * Byte-array arguments are serialized FlatValue buffers, wrapped with ByteBuffer and read from
 * their root before use. Most methods that take an item do nothing, or return zero, null or an
 * empty value, when that item is null.
 */
package com.lorrezo.dynamic.mistx;

import android.os.Debug;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.dynamic.mistx.bridged.BridgedModel;
import com.lorrezo.dynamic.mistx.bridged.NativeBridgedModelHolder;
import com.lorrezo.dynamic.mistx.render.MistRender;
import com.lorrezo.dynamic.mistx.render.RenderCompleteCallbackHolder;
import com.lorrezo.dynamic.mistx.render.RenderObject;
import com.lorrezo.dynamic.mistx.util.FlatValueHelper;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * 对外暴露给java、C层的接口层
 *
 * java->JNI完成这部分api接口实现
 */
public class PlatformInterface implements Serializable {

    /**
     * Patch hook shared by every method. When AndroidInstantRuntime.support accepts it for a
     * method's key, the method passes its boxed arguments to ipc$dispatch and returns that result,
     * cast or unboxed where a value is expected, without running the rest of its body.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    public static final String TAG = "MIST-SDK-CORE";

    /**
     * Charset used to decode native log bytes in printLog(int, byte[]); "UTF8" is an accepted
     * alias of UTF-8.
     */
    private static final Charset UTF8 = Charset.forName("UTF8");

    /**
     * 创建子节点
     *
     * @param mist        MistItemApi
     * @param renderId    此次渲染标识
     * @param objectClass Render className
     * @param attributes  属性
     * @param styles      样式
     */
    public static void createRenderNode(MistItemApi mist, int renderId, String objectClass, byte[] attributes, byte[] styles) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "836862286")) {
            ipChange.ipc$dispatch("836862286", new Object[]{mist, Integer.valueOf(renderId), objectClass, attributes, styles});
            return;
        }
        // The attributes buffer is parsed into the value passed as the fourth argument of
        // createRenderObject, and the styles buffer into the fifth. A null buffer leaves its slot
        // null.
        FlatValue flatAttributesConfig = null;
        FlatValue flatStylesConfig = attributes != null ? FlatValue.getRootAsFlatValue(ByteBuffer.wrap(attributes)) : null;
        if (styles != null) {
            flatAttributesConfig = FlatValue.getRootAsFlatValue(ByteBuffer.wrap(styles));
        }
        // No frame is given here (null). mist is dereferenced without a null check, so the caller
        // must pass a live item.
        mist.getRender().createRenderObject(renderId, objectClass, null, flatStylesConfig, flatAttributesConfig);
    }

    public static void destroyRenderNode(MistItemApi mist, int renderId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-542587326")) {
            ipChange.ipc$dispatch("-542587326", new Object[]{mist, Integer.valueOf(renderId)});
            return;
        }
        // Forwards straight to the render; as in createRenderNode, mist must be non-null.
        mist.getRender().destroyRenderNode(renderId);
    }

    public static void addRenderNode(MistItemApi mist, int superNodeId, int nodeId, String className, float[] frame, byte[] attributes, byte[] styles) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1265408413")) {
            ipChange.ipc$dispatch("1265408413", new Object[]{mist, Integer.valueOf(superNodeId), Integer.valueOf(nodeId), className, frame, attributes, styles});
        } else if (mist != null) {
            // Buffers are parsed as in createRenderNode, but the node is created with its frame
            // and only then linked under superNodeId.
            FlatValue flatAttributesConfig = null;
            FlatValue flatStylesConfig = attributes != null ? FlatValue.getRootAsFlatValue(ByteBuffer.wrap(attributes)) : null;
            if (styles != null) {
                flatAttributesConfig = FlatValue.getRootAsFlatValue(ByteBuffer.wrap(styles));
            }
            MistRender render = mist.getRender();
            render.createRenderObject(nodeId, className, frame, flatStylesConfig, flatAttributesConfig);
            render.addRenderChild(superNodeId, nodeId);
        }
    }

    public static void insertRenderNode(MistItemApi mist, int superNodeId, int insertBeforeNodeId, int nodeId, String className, float[] frame, byte[] attributes, byte[] styles) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "585727350")) {
            ipChange.ipc$dispatch("585727350", new Object[]{mist, Integer.valueOf(superNodeId), Integer.valueOf(insertBeforeNodeId), Integer.valueOf(nodeId), className, frame, attributes, styles});
        } else if (mist != null) {
            FlatValue flatAttributesConfig = null;
            FlatValue flatStylesConfig = attributes != null ? FlatValue.getRootAsFlatValue(ByteBuffer.wrap(attributes)) : null;
            if (styles != null) {
                flatAttributesConfig = FlatValue.getRootAsFlatValue(ByteBuffer.wrap(styles));
            }
            MistRender render = mist.getRender();
            render.createRenderObject(nodeId, className, frame, flatStylesConfig, flatAttributesConfig);
            // Unlike addRenderNode, which appends the child, this call passes insertBeforeNodeId
            // so the render can place the new node relative to that sibling under superNodeId.
            render.insertRenderChild(superNodeId, insertBeforeNodeId, nodeId);
        }
    }

    public static void removeRenderNode(MistItemApi mist, int superNodeId, int childNodeId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1693483525")) {
            ipChange.ipc$dispatch("1693483525", new Object[]{mist, Integer.valueOf(superNodeId), Integer.valueOf(childNodeId)});
        } else if (mist != null) {
            // Only unlinks the child from its parent; destroyRenderNode is the separate call that
            // destroys a node.
            mist.getRender().removeRenderChild(superNodeId, childNodeId);
        }
    }

    public static void updateRenderNode(MistItemApi mist, int renderId, float[] frame, byte[] attributes, byte[] styles) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-444797860")) {
            ipChange.ipc$dispatch("-444797860", new Object[]{mist, Integer.valueOf(renderId), frame, attributes, styles});
        } else if (mist != null) {
            FlatValue flatAttributesConfig = null;
            FlatValue flatStylesConfig = attributes != null ? FlatValue.getRootAsFlatValue(ByteBuffer.wrap(attributes)) : null;
            if (styles != null) {
                flatAttributesConfig = FlatValue.getRootAsFlatValue(ByteBuffer.wrap(styles));
            }
            // Frame, attributes and styles may each be null. The two buffers are parsed as in
            // createRenderNode before the existing node is updated.
            mist.getRender().updateRenderObject(renderId, frame, flatStylesConfig, flatAttributesConfig);
        }
    }

    public static void prepareNodeMeasurement(MistItemApi mist, int nodeId, String className, byte[] attributes, byte[] styles) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-174551027")) {
            ipChange.ipc$dispatch("-174551027", new Object[]{mist, Integer.valueOf(nodeId), className, attributes, styles});
        } else if (mist != null) {
            FlatValue flatAttributesConfig = null;
            FlatValue flatStylesConfig = attributes != null ? FlatValue.getRootAsFlatValue(ByteBuffer.wrap(attributes)) : null;
            if (styles != null) {
                flatAttributesConfig = FlatValue.getRootAsFlatValue(ByteBuffer.wrap(styles));
            }
            MistRender render = mist.getRender();
            // An existing render object for nodeId is reused. Otherwise one is created with a null
            // frame and prepared. In both cases prepareMeasurement receives null.
            RenderObject renderObject = render.getRenderObject(nodeId);
            if (renderObject == null) {
                render.createRenderObject(nodeId, className, null, flatStylesConfig, flatAttributesConfig).prepareMeasurement(null);
            } else {
                renderObject.prepareMeasurement(null);
            }
        }
    }

    public static float[] preformNodeMeasurement(MistItemApi mist, int nodeId, float maxWidth, float maxHeight) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1253936236")) {
            return (float[]) ipChange.ipc$dispatch("1253936236", new Object[]{mist, Integer.valueOf(nodeId), Float.valueOf(maxWidth), Float.valueOf(maxHeight)});
        } else if (mist == null) {
            // With no item the measured size is {0, 0}; the same pair is returned below when the
            // node is missing.
            return new float[]{0.0f, 0.0f};
        } else {
            RenderObject renderObject = mist.getRender().getRenderObject(nodeId);
            if (renderObject != null) {
                return renderObject.performMeasurement(maxWidth, maxHeight);
            }
            // A missing node is logged at level 3 through AppAdapter rather than thrown, and
            // measurement falls back to zero width and height.
            AppAdapter.instance().printLog(3, "node[" + nodeId + "] not found while do measure.", null);
            float[] measuredWithMargin = {0.0f, 0.0f};
            return measuredWithMargin;
        }
    }

    public static float getNodeBaselineOffset(MistItemApi mist, int nodeId, float w, float h) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "116185264")) {
            return ((Float) ipChange.ipc$dispatch("116185264", new Object[]{mist, Integer.valueOf(nodeId), Float.valueOf(w), Float.valueOf(h)})).floatValue();
        } else if (mist == null) {
            // A null item or an unknown node gives a baseline offset of 0.
            return 0.0f;
        } else {
            RenderObject renderObject = mist.getRender().getRenderObject(nodeId);
            if (renderObject == null) {
                return 0.0f;
            }
            return renderObject.performBaselineMeasurement(w, h);
        }
    }

    public static void newUpdateTransaction(MistItemApi mist) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "609737548")) {
            ipChange.ipc$dispatch("609737548", new Object[]{mist});
        } else if (mist != null) {
            // Logged at level 0 before the render starts a new transaction;
            // commitUpdateTransaction is the matching call that invalidates the render.
            printLog(0, "newUpdateTransaction");
            mist.getRender().newRenderTransaction();
        }
    }

    public static void commitUpdateTransaction(MistItemApi mist, long callbackId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "476061519")) {
            ipChange.ipc$dispatch("476061519", new Object[]{mist, Long.valueOf(callbackId)});
        } else if (mist != null) {
            printLog(0, "commitUpdateTransaction");
            // A callbackId of 0 means no completion callback. Any other id, for example 42, is
            // wrapped in a RenderCompleteCallbackHolder and handed to invalidateRender.
            mist.getRender().invalidateRender(callbackId != 0 ? new RenderCompleteCallbackHolder(callbackId) : null);
        }
    }

    public static void posLayout(MistItemApi mist, int nodeId, float[] positionAndSize) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1644846297")) {
            ipChange.ipc$dispatch("1644846297", new Object[]{mist, Integer.valueOf(nodeId), positionAndSize});
        } else if (mist != null) {
            // Unknown node ids are ignored without a log entry, unlike preformNodeMeasurement,
            // which logs them.
            RenderObject renderObject = mist.getRender().getRenderObject(nodeId);
            if (renderObject != null) {
                renderObject.postLayout(positionAndSize);
            }
        }
    }

    public static void printLog(int logLevel, byte[] logBytes) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1686310677")) {
            ipChange.ipc$dispatch("1686310677", new Object[]{Integer.valueOf(logLevel), logBytes});
            return;
        }
        // Native bytes are decoded as UTF-8 and prefixed before going through the String overload,
        // so the bytes of "ready" are logged as "JNI::ready".
        printLog(logLevel, "JNI::" + new String(logBytes, UTF8));
    }

    public static void printLog(int logLevel, String logMessage) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1384081432")) {
            ipChange.ipc$dispatch("1384081432", new Object[]{Integer.valueOf(logLevel), logMessage});
        } else {
            // All logging ends at the AppAdapter singleton, with no throwable attached.
            AppAdapter.instance().printLog(logLevel, logMessage, null);
        }
    }

    public static String readConfig(String configKey) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2090595262")) {
            return (String) ipChange.ipc$dispatch("-2090595262", new Object[]{configKey});
        }
        // Config values come from the AppAdapter singleton; no item is involved.
        return AppAdapter.instance().readConfig(configKey);
    }

    public static void reportAppStage(MistItemApi mist, String key, long value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "686526026")) {
            ipChange.ipc$dispatch("686526026", new Object[]{mist, key, Long.valueOf(value)});
            return;
        }
        // The adapter always receives the stage, even when the item is null.
        AppAdapter.instance().reportAppStage(mist, key, value);
        // The item's own report is skipped when the item is null, when the adapter reports debug
        // mode, or when a debugger is attached. Stages measured while debugging therefore reach
        // only the adapter.
        if (mist != null && !AppAdapter.instance().isDebug() && !Debug.isDebuggerConnected()) {
            mist.reportAppStage(key, value);
        }
    }

    public static String getVersionString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1317664871")) {
            return (String) ipChange.ipc$dispatch("1317664871", new Object[0]);
        }
        // The version string is read from the AppAdapter singleton, not from any item.
        return AppAdapter.instance().getVersionString();
    }

    public static String[] createJavaControllerInstance(MistItemApi mist, String controllerClass) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-355036661")) {
            return (String[]) ipChange.ipc$dispatch("-355036661", new Object[]{mist, controllerClass});
        } else if (mist == null) {
            return new String[0];
        } else {
            // initItemController fills this list with strings that are returned to native code as
            // an array; a null item yields an empty array instead.
            List<String> list = new ArrayList<>();
            mist.initItemController(controllerClass, list);
            return (String[]) list.toArray(new String[1]);
        }
    }

    public static Object dispatchFieldRead(MistItemApi mist, BridgedModel bridgedModel, String fieldName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1330338442")) {
            return ipChange.ipc$dispatch("-1330338442", new Object[]{mist, bridgedModel, fieldName});
        } else if (mist == null) {
            return null;
        } else {
            // A model of type NativeBridgedModelHolder is resolved by the item, which receives
            // both the model and the field name. Any other model answers the read through its own
            // dispatchFieldRead.
            if (bridgedModel instanceof NativeBridgedModelHolder) {
                return mist.dispatchFieldRead(mist, bridgedModel, fieldName);
            }
            return bridgedModel.dispatchFieldRead(mist, fieldName);
        }
    }

    public static Object dispatchMethodInvocation(MistItemApi mist, BridgedModel bridgedModel, String methodName, byte[] args) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2121769752")) {
            return ipChange.ipc$dispatch("-2121769752", new Object[]{mist, bridgedModel, methodName, args});
        } else if (mist == null) {
            return null;
        } else {
            // Arguments arrive as one serialized FlatValue, which FlatValueHelper.createArray
            // turns into a Java list. With null args the callee receives a null list, not an empty
            // one.
            FlatValue value = args != null ? FlatValue.getRootAsFlatValue(ByteBuffer.wrap(args)) : null;
            List<Object> argsList = value != null ? FlatValueHelper.createArray(value) : null;
            if (bridgedModel instanceof NativeBridgedModelHolder) {
                // Routing follows dispatchFieldRead: holders go through the item, and other models
                // handle the call themselves.
                return mist.dispatchMethodInvocation(mist, bridgedModel, methodName, argsList);
            }
            return bridgedModel.dispatchMethodInvocation(mist, methodName, argsList);
        }
    }

    public static Object dispatchGlobalFunction(MistItemApi mist, String functionName, byte[] args) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "437505109")) {
            return ipChange.ipc$dispatch("437505109", new Object[]{mist, functionName, args});
        } else if (mist == null) {
            return null;
        } else {
            FlatValue value = args != null ? FlatValue.getRootAsFlatValue(ByteBuffer.wrap(args)) : null;
            // There is no model here: the item alone handles the function, with arguments decoded
            // into a list the same way as for method invocation.
            return mist.dispatchGlobalFunction(mist, functionName, value != null ? FlatValueHelper.createArray(value) : null);
        }
    }

    public static void dispatchControllerAction(MistItemApi mist, int nodeId, long argSourceType, String argSourceValue, String actionName, byte[] args, long callbackId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2133087475")) {
            ipChange.ipc$dispatch("2133087475", new Object[]{mist, Integer.valueOf(nodeId), Long.valueOf(argSourceType), argSourceValue, actionName, args, Long.valueOf(callbackId)});
        } else if (mist != null) {
            // The buffer is converted as a single value with FlatValueHelper.create, not as a
            // list, so the action receives one argument object, or null when args is null.
            Object argument = args != null ? FlatValueHelper.create(FlatValue.getRootAsFlatValue(ByteBuffer.wrap(args))) : null;
            // The event records the action's source type and source value together with the item
            // and the node id.
            NativeEvent event = new NativeEvent(argSourceType, mist, nodeId, argSourceValue);
            // As in commitUpdateTransaction, a callbackId of 0 means no callback; any other id is
            // carried by a NativeActionCallback.
            mist.invokeAction(event, actionName, argument, callbackId != 0 ? new NativeActionCallback(callbackId) : null);
        }
    }

    public static void beforeMistItemUpdateState(MistItemApi mist) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2059928422")) {
            ipChange.ipc$dispatch("-2059928422", new Object[]{mist});
        } else if (mist != null) {
            // Forwards the before-update notification to the item; afterMistItemUpdateState sends
            // the matching after notification.
            mist.onBeforeUpdateState();
        }
    }

    public static void afterMistItemUpdateState(MistItemApi mist) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-996081083")) {
            ipChange.ipc$dispatch("-996081083", new Object[]{mist});
        } else if (mist != null) {
            mist.onAfterUpdateState();
        }
    }

    public static void pollUpdateState(MistItemApi mist, BridgedModel bridgedModel) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "715548261")) {
            ipChange.ipc$dispatch("715548261", new Object[]{mist, bridgedModel});
        } else if (mist != null) {
            // The model is passed to the item unchecked, so the item must handle whatever native
            // code supplies.
            mist.pollUpdateState(bridgedModel);
        }
    }

    /**
     * Result channel for an action, with one method for success and one for error. Each receives
     * the event that triggered the action and a payload object.
     */
    public interface ActionCallback {
        void error(NativeEvent nativeEvent, Object obj);

        void success(NativeEvent nativeEvent, Object obj);
    }
}
