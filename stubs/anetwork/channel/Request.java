// Stand-in for the network kit's request.
package anetwork.channel;

import anet.channel.request.BodyEntry;

import java.util.List;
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

    void setBizId(int bizId);

    void addHeader(String name, String value);

    Map<String, String> getHeaders();

    void setBodyEntry(BodyEntry entry);

    /** The body's bytes, or null when the request has no body. */
    byte[] getBodyEntry();

    /** Parameters: the query of a GET, the form body of another method without a body entry. */
    void setParams(List<Param> params);

    List<Param> getParams();

    void setConnectTimeout(int millis);

    int getConnectTimeout();

    void setReadTimeout(int millis);

    int getReadTimeout();

    boolean getFollowRedirects();
}
