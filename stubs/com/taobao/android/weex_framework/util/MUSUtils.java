// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): reads module call arguments
package com.taobao.android.weex_framework.util;

import com.alibaba.fastjson.JSON;
import com.taobao.android.weex_framework.MUSDKInstance;
import com.taobao.android.weex_framework.MUSValue;

public class MUSUtils {
    public static <T> T parseArgument(Class<T> type, MUSValue value) {
        return parseArgument(null, null, type, value);
    }
    @SuppressWarnings("unchecked")
    public static <T> T parseArgument(MUSDKInstance instance, Object invokeContext, Class<T> type, MUSValue value) {
        if (value == null || value.isNil()) {
            return null;
        }
        Object raw = value.getValue();
        if (type.isInstance(raw)) {
            return (T) raw;
        }
        if (type == String.class) {
            return (T) (raw instanceof String ? raw : JSON.toJSONString(raw));
        }
        return JSON.parseObject(raw instanceof String ? (String) raw : JSON.toJSONString(raw), type);
    }
}
