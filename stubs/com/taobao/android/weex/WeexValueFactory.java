// Stand-in for the Weex 2 engine (an engine, not rebuilt): makes values for page script
package com.taobao.android.weex;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public interface WeexValueFactory {
    WeexValue ofUndefined();
    WeexValue ofNull();
    WeexValue ofInt(int value);
    WeexValue ofLong(long value);
    WeexValue ofDouble(double value);
    WeexValue ofBool(boolean value);
    WeexValue ofString(String value);
    WeexValue ofObject(JSONObject jsonObject);
    WeexValue ofArray(JSONArray jsonArray);
    WeexValue ofArrayBuffer(byte[] bytes);
    WeexValue convert(Object object);
}
