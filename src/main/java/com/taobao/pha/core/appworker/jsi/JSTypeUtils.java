/*
 * Converts values between Java objects and JSI engine values. castObjectListToJSValueArray maps
 * each list element through castObjectToJSValue, which handles strings, booleans, Integer, Double
 * and Long and passes a JSValue through unchanged. castJSValueToObject goes the other way,
 * recursing into arrays and objects to build fastjson JSONArray and JSONObject trees. Many
 * branches of the reverse conversion call delete on the JS handles they read, so a caller must
 * treat a converted value as consumed.
 */
package com.taobao.pha.core.appworker.jsi;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.jsi.standard.JSContext;
import com.alibaba.jsi.standard.js.JSArray;
import com.alibaba.jsi.standard.js.JSBoolean;
import com.alibaba.jsi.standard.js.JSFunction;
import com.alibaba.jsi.standard.js.JSNumber;
import com.alibaba.jsi.standard.js.JSObject;
import com.alibaba.jsi.standard.js.JSString;
import com.alibaba.jsi.standard.js.JSValue;
import com.alibaba.jsi.standard.js.JSVoid;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;

public class JSTypeUtils {
    /**
     * When AndroidInstantRuntime.support reports a replacement for a method id, that method
     * forwards its arguments to this field and returns that result instead of running its own
     * body.
     */
    private static transient IpChange $ipChange;

    public static JSValue [] castObjectListToJSValueArray(ArrayList<Object> objectList) {
        if (AndroidInstantRuntime.support($ipChange, "1239087286")) {
            return (JSValue [])$ipChange.ipc$dispatch("1239087286", new Object[]{objectList});
        } else {
            // A null or empty list yields null rather than a zero-length array, so callers must
            // handle null.
            JSValue [] result = null;
            if (objectList != null && objectList.size() > 0) {
                result = new JSValue [objectList.size()];
                int i = 0;
                while(i < objectList.size()) {
                    // Each element keeps its index; for example ["a", 1] becomes [JSString "a",
                    // JSNumber 1].
                    result[i] = castObjectToJSValue(objectList.get(i));
                    ++i;
                }
            }
            return result;
        }
    }

    public static JSValue castObjectToJSValue(Object obj) {
        if (AndroidInstantRuntime.support($ipChange, "-2088847974")) {
            return (JSValue)$ipChange.ipc$dispatch("-2088847974", new Object[]{obj});
        } else {
            // The checks run in order and the first match wins; null, Float, Map and any other
            // unlisted type fall through to a new JSVoid.
            JSValue v = null;
            if (obj instanceof String) {
                v = new JSString((String)obj);
            } else if (obj instanceof Boolean) {
                v = new JSBoolean((Boolean)obj);
            } else if (obj instanceof Integer) {
                v = new JSNumber((Integer)obj);
            } else if (obj instanceof Double) {
                v = new JSNumber((Double)obj);
            } else if (obj instanceof Long) {
                // A Long is widened to a double, as JS numbers are doubles. For example,
                // 4294967297L arrives as 4294967297.
                v = new JSNumber(((Long)obj).doubleValue());
            } else if (obj instanceof JSValue) {
                // An existing JSValue is returned as the same instance, not wrapped.
                v = (JSValue)obj;
            } else {
                v = new JSVoid();
            }
            return v;
        }
    }

    public static Object castJSValueToObject(JSValue param, JSContext context) {
        if (AndroidInstantRuntime.support($ipChange, "-649241657")) {
            return $ipChange.ipc$dispatch("-649241657", new Object[]{param, context});
        } else {
            // Stays null for any value type not matched below, such as JSVoid, and for a null
            // param.
            Object result = null;
            if (param instanceof JSString) {
                result = ((JSString)param).valueOf();
                // The value is copied into a Java object before delete releases the JS handle, so
                // the caller must not use param afterwards.
                param.delete();
            } else if (param instanceof JSBoolean) {
                result = ((JSBoolean)param).valueOf();
                param.delete();
            } else if (param instanceof JSNumber) {
                JSNumber n = (JSNumber)param;
                // When isInteger is true the result is an Integer from asInteger, otherwise a
                // Double from valueOf; for example 2.5 yields Double 2.5.
                result = n.isInteger() ? (Number)Integer.valueOf(n.asInteger()) : Double.valueOf(n.valueOf());
                param.delete();
            } else if (param instanceof JSArray) {
                JSArray array = (JSArray)param;
                int length = array.length(context);
                // An empty array yields null, not an empty JSONArray.
                if (length > 0) {
                    result = new JSONArray();

                    for(int i = 0; i < length; ++i) {
                        // Each element is converted recursively, so nested arrays and objects
                        // become nested JSONArray and JSONObject values, and primitive elements
                        // are deleted by that call.
                        JSValue elm = array.get(context, i);
                        ((JSONArray)result).add(castJSValueToObject(elm, context));
                    }
                }
            } else if (param instanceof JSFunction) {
                JSFunction function = (JSFunction)param;
                // A function is returned as its source text, not as something callable.
                result = function.toString(context);
                function.delete();
            } else if (param instanceof JSObject) {
                JSObject obj = (JSObject)param;
                // When the name list is null, the result stays null and the object is not deleted.
                JSArray propertyNames = obj.getOwnPropertyNames(context);
                if (propertyNames != null) {
                    result = new JSONObject();

                    for(int i = 0; i < propertyNames.length(context); ++i) {
                        JSValue propertyName = propertyNames.get(context, i);
                        JSValue propertyValue = obj.get(context, propertyName);
                        // Only string property names are copied; other names are skipped but are
                        // still deleted below.
                        if (propertyName instanceof JSString) {
                            ((JSONObject)result).put(((JSString)propertyName).valueOf(), castJSValueToObject(propertyValue, context));
                        }
                        // Each name and value handle is released right after use, so none of them
                        // outlive the loop.
                        propertyName.delete();
                        propertyValue.delete();
                    }
                    propertyNames.delete();
                    param.delete();
                }
            }
            return result;
        }
    }
}
