package com.taobao.pha.core.network;

import java.util.List;
import java.util.Map;

/**
 * The answer to a page container's network request: status, body and headers.
 */
public interface INetworkResponse {
    int getStatusCode();

    byte[] getByteData();

    Map<String, List<String>> getHeaders();
}
