// Stand-in for the Weex 2 engine (an engine, not rebuilt): a value passed between native code and page script
package com.taobao.android.weex;

import com.alibaba.fastjson.JSONObject;

public interface WeexValue {
    Object toJavaObject();
    JSONObject toJSONObjectOrNullSafe();
    String toJSONString();
}
