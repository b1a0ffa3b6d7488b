/*
 * Serves key-value storage calls from Flutter. The scaffold plugin first checks a call's method
 * against the name set returned by getMethods, then passes the call to dispatchMethodCall. That
 * method maps each name to a typed read or write on a named preference file through the
 * application context. Reads reply with the value PreferenceUtil returns, while writes, removals
 * and clears reply with null.
 */
package me.ele.flutter_scaffold.channel;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashSet;
import java.util.Set;

import me.ele.flutter_scaffold.utils.PreferenceUtil;
import me.ele.foundation.Application;
import me.ele.util.SharedPreferencesUtils;

/**
 * SharedPreference Channel
 */
public class PreferenceChannel {

    private static final String METHOD_GET_STRING = "getString";
    private static final String METHOD_GET_STRING_DEFAULT = "getStringDefault";
    private static final String METHOD_PUT_STRING = "putString";

    private static final String METHOD_GET_INT = "getInt";
    private static final String METHOD_GET_INT_DEFAULT = "getIntByDefault";
    private static final String METHOD_PUT_INT = "putInt";

    private static final String METHOD_GET_LONG = "getLong";
    private static final String METHOD_PUT_LONG = "putLong";

    private static final String METHOD_GET_FLOAT = "getFloat";
    private static final String METHOD_GET_FLOAT_DEFAULT = "getFloatDefault";
    private static final String METHOD_PUT_FLOAT = "putFloat";

    private static final String METHOD_GET_BOOLEAN = "getBoolean";
    private static final String METHOD_GET_BOOLEAN_DEFAULT = "getBooleanDefault";
    private static final String METHOD_PUT_BOOLEAN = "putBoolean";

    private static final String METHOD_REMOVE = "remove";
    private static final String METHOD_CLEAR_ALL = "clearAll";

    /**
     * Filled by an instance initializer in an anonymous HashSet subclass; it holds the sixteen
     * names that dispatchMethodCall has cases for, and the plugin uses it to decide routing.
     */
    private static Set<String> methods = new HashSet<String>() {
        {
            add(METHOD_GET_STRING);
            add(METHOD_GET_STRING_DEFAULT);

            add(METHOD_PUT_STRING);

            add(METHOD_GET_INT);
            add(METHOD_GET_INT_DEFAULT);

            add(METHOD_PUT_INT);

            add(METHOD_GET_LONG);

            add(METHOD_PUT_LONG);

            add(METHOD_GET_FLOAT);
            add(METHOD_GET_FLOAT_DEFAULT);

            add(METHOD_PUT_FLOAT);

            add(METHOD_GET_BOOLEAN);

            add(METHOD_GET_BOOLEAN_DEFAULT);

            add(METHOD_PUT_BOOLEAN);

            add(METHOD_REMOVE);
            add(METHOD_CLEAR_ALL);
        }
    };

    /**
     * Returns the set itself rather than a copy, so a name added by a caller is routed here. The
     * switch has no default, so such a name would get no reply.
     */
    public static Set<String> getMethods() {
        return PreferenceChannel.methods;
    }
    
    /**
     * Every case except putString reads prefName and key as strings and passes them, with the
     * application context, to the matching PreferenceUtil method.
     */
    public static void dispatchMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case METHOD_GET_STRING: {
                result.success(PreferenceUtil.getString(Application.getApplicationContext(), (String) call.argument("prefName"), (String) call.argument("key")));
                break;
            }
            case METHOD_GET_STRING_DEFAULT: {
                // The fallback value comes from the defaultValue argument.
                result.success(PreferenceUtil.getStringDefault(Application.getApplicationContext(), (String) call.argument("prefName"), (String) call.argument("key"), (String) call.argument("defaultValue")));
                break;
            }
            case METHOD_PUT_STRING: {
                // Unlike the other cases, this one reads no prefName and writes through
                // SharedPreferencesUtils with only key and value.
                SharedPreferencesUtils.putString((String) call.argument("key"), (String) call.argument("value"));
                result.success(null);
                break;
            }
            case METHOD_GET_INT: {
                result.success(PreferenceUtil.getInt(Application.getApplicationContext(), (String) call.argument("prefName"), (String) call.argument("key")));
                break;
            }
            case METHOD_GET_INT_DEFAULT: {
                // defaultValue must arrive as an Integer for this cast to succeed.
                result.success(PreferenceUtil.getIntByDefault(Application.getApplicationContext(), (String) call.argument("prefName"), (String) call.argument("key"), (Integer) call.argument("defaultValue")));
                break;
            }
            case METHOD_PUT_INT: {
                // The write runs before the null reply, so a failing cast or write propagates and
                // no reply is sent.
                PreferenceUtil.putInt(Application.getApplicationContext(), (String) call.argument("prefName"), (String) call.argument("key"), (Integer) call.argument("value"));
                result.success(null);
                break;
            }
            case METHOD_GET_LONG: {
                result.success(PreferenceUtil.getLong(Application.getApplicationContext(), (String) call.argument("prefName"), (String) call.argument("key")));
                break;
            }
            case METHOD_PUT_LONG: {
                PreferenceUtil.putLong(Application.getApplicationContext(), (String) call.argument("prefName"), (String) call.argument("key"), (Long) call.argument("value"));
                result.success(null);
                break;
            }
            case METHOD_GET_FLOAT: {
                result.success(PreferenceUtil.getFloat(Application.getApplicationContext(), (String) call.argument("prefName"), (String) call.argument("key")));
                break;
            }
            case METHOD_GET_FLOAT_DEFAULT: {
                result.success(PreferenceUtil.getFloatDefault(Application.getApplicationContext(), (String) call.argument("prefName"), (String) call.argument("key"), (Float) call.argument("defaultValue")));
                break;
            }
            case METHOD_PUT_FLOAT: {
                PreferenceUtil.putFloat(Application.getApplicationContext(), (String) call.argument("prefName"), (String) call.argument("key"), (Float) call.argument("value"));
                result.success(null);
                break;
            }
            case METHOD_GET_BOOLEAN: {
                result.success(PreferenceUtil.getBoolean(Application.getApplicationContext(), (String) call.argument("prefName"), (String) call.argument("key")));
                break;
            }
            case METHOD_GET_BOOLEAN_DEFAULT: {
                // The fallback value for this read comes from the value argument, not
                // defaultValue.
                result.success(PreferenceUtil.getBooleanDefault(Application.getApplicationContext(), (String) call.argument("prefName"), (String) call.argument("key"), (Boolean) call.argument("value")));
                break;
            }
            case METHOD_PUT_BOOLEAN: {
                PreferenceUtil.putBoolean(Application.getApplicationContext(), (String) call.argument("prefName"), (String) call.argument("key"), (Boolean) call.argument("value"));
                result.success(null);
                break;
            }
            case METHOD_REMOVE: {
                PreferenceUtil.remove(Application.getApplicationContext(), (String) call.argument("prefName"), (String) call.argument("key"));
                result.success(null);
                break;
            }
            case METHOD_CLEAR_ALL: {
                // Only prefName is read here; no key argument is used.
                PreferenceUtil.clearAll(Application.getApplicationContext(), (String) call.argument("prefName"));
                result.success(null);
                break;
            }
        }
    }
}
