/*
 * Supplies WeexValue instances through one eagerly created factory. Each method delegates to the
 * matching static WeexValueImpl builder, so callers can depend on the WeexValueFactory interface
 * rather than on WeexValueImpl itself.
 */
package com.taobao.android.weex;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class WeexValueFactoryImpl implements WeexValueFactory {
    /**
     * Built when the class initializes, and the private constructor keeps it the only instance.
     */
    private static final WeexValueFactoryImpl sWeexValueFactory = new WeexValueFactoryImpl();

    private WeexValueFactoryImpl() {
    }

    public static WeexValueFactoryImpl getInstance() {
        return sWeexValueFactory;
    }

    @Override
    public WeexValue ofUndefined() {
        return WeexValueImpl.ofUndefined();
    }

    @Override
    public WeexValue ofNull() {
        return WeexValueImpl.ofNull();
    }

    @Override
    public WeexValue ofInt(int value) {
        return WeexValueImpl.ofInt(value);
    }

    @Override
    public WeexValue ofLong(long value) {
        return WeexValueImpl.ofLong(value);
    }

    @Override
    public WeexValue ofDouble(double value) {
        return WeexValueImpl.ofDouble(value);
    }

    @Override
    public WeexValue ofBool(boolean value) {
        return WeexValueImpl.ofBool(value);
    }

    @Override
    public WeexValue ofString(String value) {
        return WeexValueImpl.ofString(value);
    }

    /**
     * ofObject and ofArray are the only methods that call a builder with a different name,
     * ofJSONObject and ofJSONArray.
     */
    @Override
    public WeexValue ofObject(JSONObject jsonObject) {
        return WeexValueImpl.ofJSONObject(jsonObject);
    }

    @Override
    public WeexValue ofArray(JSONArray jsonArray) {
        return WeexValueImpl.ofJSONArray(jsonArray);
    }

    @Override
    public WeexValue ofArrayBuffer(byte[] bytes) {
        return WeexValueImpl.ofArrayBuffer(bytes);
    }

    /**
     * WeexValueImpl.convert decides which kind of value an arbitrary object becomes.
     */
    @Override
    public WeexValue convert(Object object) {
        return WeexValueImpl.convert(object);
    }
}
