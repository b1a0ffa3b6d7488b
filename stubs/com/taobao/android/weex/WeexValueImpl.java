// Stand-in for the Weex 2 engine (an engine, not rebuilt): holds one plain Java value
package com.taobao.android.weex;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class WeexValueImpl implements WeexValue {
    private static final Object UNDEFINED = new Object();
    private final Object value;
    private WeexValueImpl(Object value) {
        this.value = value;
    }
    public static WeexValue ofUndefined() { return new WeexValueImpl(UNDEFINED); }
    public static WeexValue ofNull() { return new WeexValueImpl(null); }
    public static WeexValue ofInt(int v) { return new WeexValueImpl(v); }
    public static WeexValue ofLong(long v) { return new WeexValueImpl(v); }
    public static WeexValue ofDouble(double v) { return new WeexValueImpl(v); }
    public static WeexValue ofBool(boolean v) { return new WeexValueImpl(v); }
    public static WeexValue ofString(String v) { return new WeexValueImpl(v); }
    public static WeexValue ofJSONObject(JSONObject v) { return new WeexValueImpl(v); }
    public static WeexValue ofJSONArray(JSONArray v) { return new WeexValueImpl(v); }
    public static WeexValue ofArrayBuffer(byte[] v) { return new WeexValueImpl(v); }
    public static WeexValue convert(Object v) { return v instanceof WeexValue ? (WeexValue) v : new WeexValueImpl(v); }
    @Override
    public Object toJavaObject() {
        return value == UNDEFINED ? null : value;
    }
    @Override
    public JSONObject toJSONObjectOrNullSafe() {
        Object v = toJavaObject();
        if (v instanceof JSONObject) return (JSONObject) v;
        if (v instanceof String) {
            try { return JSON.parseObject((String) v); } catch (RuntimeException e) { return null; }
        }
        return v == null ? null : (JSONObject) JSON.toJSON(v);
    }
    @Override
    public String toJSONString() {
        return JSON.toJSONString(toJavaObject());
    }
    @Override
    public String toString() {
        Object v = toJavaObject();
        return v instanceof String ? (String) v : toJSONString();
    }
}
