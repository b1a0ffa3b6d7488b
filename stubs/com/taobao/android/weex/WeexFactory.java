// Stand-in for the Weex 2 engine (an engine, not rebuilt): makes pages and values
package com.taobao.android.weex;

import android.content.Context;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.weex.config.WeexInstanceConfig;
import com.taobao.android.weex.instance.WeexDOMInstance;

public class WeexFactory {
    public static WeexInstance createInstance(Context context, String bundleUrl, WeexInstanceMode mode, WeexRenderType renderType, JSONObject options, WeexInstanceConfig config) {
        return mode == WeexInstanceMode.DOM ? new WeexDOMInstance(context, bundleUrl) : new WeexInstanceImpl(context, bundleUrl);
    }
    private static final WeexValueFactory VALUES = new WeexValueFactory() {
        @Override public WeexValue ofUndefined() { return WeexValueImpl.ofUndefined(); }
        @Override public WeexValue ofNull() { return WeexValueImpl.ofNull(); }
        @Override public WeexValue ofInt(int value) { return WeexValueImpl.ofInt(value); }
        @Override public WeexValue ofLong(long value) { return WeexValueImpl.ofLong(value); }
        @Override public WeexValue ofDouble(double value) { return WeexValueImpl.ofDouble(value); }
        @Override public WeexValue ofBool(boolean value) { return WeexValueImpl.ofBool(value); }
        @Override public WeexValue ofString(String value) { return WeexValueImpl.ofString(value); }
        @Override public WeexValue ofObject(JSONObject jsonObject) { return WeexValueImpl.ofJSONObject(jsonObject); }
        @Override public WeexValue ofArray(com.alibaba.fastjson.JSONArray jsonArray) { return WeexValueImpl.ofJSONArray(jsonArray); }
        @Override public WeexValue ofArrayBuffer(byte[] bytes) { return WeexValueImpl.ofArrayBuffer(bytes); }
        @Override public WeexValue convert(Object object) { return WeexValueImpl.convert(object); }
    };
    public static WeexValueFactory value() {
        return VALUES;
    }

    /** The engine itself. */
    public static WeexEngineImpl engine() {
        return WeexEngineImpl.getInstance();
    }
}
