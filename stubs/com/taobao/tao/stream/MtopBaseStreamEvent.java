// Stand-in for the gateway client's streamed answers: base of a stream's end events.
package com.taobao.tao.stream;

import java.util.List;
import java.util.Map;

public class MtopBaseStreamEvent {
    public int responseCode;
    public String retCode;
    public String retMsg;
    public Map<String, List<String>> headerFields;
}
