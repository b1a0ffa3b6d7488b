// Stand-in for the network kit's request: the URL, method, headers, body and timeouts.
package anetwork.channel.entity;

import anet.channel.request.BodyEntry;
import anetwork.channel.Param;
import anetwork.channel.Request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestImpl implements Request {
    private final String url;
    private String method = "GET";
    private String charset = "UTF-8";
    private boolean followRedirects = true;
    private int retryTime;
    private String bizId;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private BodyEntry bodyEntry;
    private List<Param> params;
    private int connectTimeout = 15000;
    private int readTimeout = 15000;

    public RequestImpl(String url) {
        this.url = url;
    }

    @Override public String getUrlString() { return url; }
    @Override public void setMethod(String method) { this.method = method; }
    @Override public String getMethod() { return method; }
    @Override public void setCharset(String charset) { this.charset = charset; }
    public String getCharset() { return charset; }
    @Override public void setFollowRedirects(boolean follow) { followRedirects = follow; }
    @Override public boolean getFollowRedirects() { return followRedirects; }
    @Override public void setRetryTime(int times) { retryTime = Math.max(0, times); }
    @Override public int getRetryTime() { return retryTime; }
    @Override public void setBizId(String bizId) { this.bizId = bizId; }
    @Override public void setBizId(int bizId) { this.bizId = String.valueOf(bizId); }
    public String getBizId() { return bizId; }
    @Override public void addHeader(String name, String value) { if (name != null) { headers.put(name, value); } }
    @Override public Map<String, String> getHeaders() { return headers; }
    @Override public void setBodyEntry(BodyEntry entry) { bodyEntry = entry; }
    /** The body as the network writes it, or null. */
    public BodyEntry getBody() { return bodyEntry; }
    @Override public byte[] getBodyEntry() {
        if (bodyEntry == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            bodyEntry.writeTo(out);
        } catch (IOException e) {
            return null;
        }
        return out.toByteArray();
    }
    @Override public void setParams(List<Param> params) { this.params = params; }
    @Override public List<Param> getParams() { return params; }
    @Override public void setConnectTimeout(int millis) { connectTimeout = millis; }
    @Override public int getConnectTimeout() { return connectTimeout; }
    @Override public void setReadTimeout(int millis) { readTimeout = millis; }
    @Override public int getReadTimeout() { return readTimeout; }
}
