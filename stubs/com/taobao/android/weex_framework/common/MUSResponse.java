// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): the answer to one request
package com.taobao.android.weex_framework.common;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MUSResponse {
    public String statusCode;
    public byte[] originalData;
    public String errorCode;
    public String errorMsg;
    public Map<String, Object> extendParams;
    public Map<String, List<String>> headers = new HashMap<>();
}
