// Stand-in for the gateway client's streamed answers: one chunk of a streamed answer.
package com.taobao.tao.stream;

import java.util.List;
import java.util.Map;

public class MtopStreamResponse {
    public byte[] bytedata;
    public String currentId;
    public Map<String, List<String>> headerFields;

    @Override
    public String toString() {
        return "MtopStreamResponse[currentId=" + currentId + ",size=" + (bytedata == null ? 0 : bytedata.length) + "]";
    }
}
