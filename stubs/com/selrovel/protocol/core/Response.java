// Stand-in for the long-link kit's answer: a status, headers and a payload.
package com.selrovel.protocol.core;

import java.util.Map;

public class Response {
    private final Constants.Status status;
    private final Map<String, String> headers;
    private final byte[] payload;

    public Response(Constants.Status status, Map<String, String> headers, byte[] payload) {
        this.status = status;
        this.headers = headers;
        this.payload = payload;
    }

    public Constants.Status status() {
        return status;
    }

    public byte[] payload() {
        return payload;
    }

    public String header(String name) {
        return headers == null ? null : headers.get(name);
    }
}
