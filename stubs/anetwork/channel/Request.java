// Stand-in for the network kit's request.
package anetwork.channel;

import anet.channel.request.BodyEntry;

import java.util.Map;

public interface Request {
    String getUrlString();

    void setMethod(String method);

    String getMethod();

    void setCharset(String charset);

    void setFollowRedirects(boolean follow);

    void setRetryTime(int times);

    int getRetryTime();

    void setBizId(String bizId);

    void addHeader(String name, String value);

    Map<String, String> getHeaders();

    void setBodyEntry(BodyEntry entry);

    BodyEntry getBodyEntry();

    void setConnectTimeout(int millis);

    int getConnectTimeout();

    void setReadTimeout(int millis);

    int getReadTimeout();

    boolean getFollowRedirects();
}
