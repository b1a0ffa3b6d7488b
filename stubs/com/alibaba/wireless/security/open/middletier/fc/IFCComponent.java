// Stand-in for the security guard kit's flow-control component (not served).
package com.alibaba.wireless.security.open.middletier.fc;

public interface IFCComponent {
    String getFCPluginVersion();

    /** How response headers are handed in: a key-to-values list. */
    enum ResponseHeaderType {
        KVL, KV
    }

    void setUp(android.content.Context context, java.util.HashMap<String, Object> params) throws com.alibaba.wireless.security.open.SecException;

    boolean needFCProcessOrNot(int httpStatusCode, java.util.HashMap<String, java.util.List<String>> headers, ResponseHeaderType type);

    void processFCContent(int httpStatusCode, java.util.HashMap<String, java.util.List<String>> headers, IFCActionCallback callback, ResponseHeaderType type);
}
