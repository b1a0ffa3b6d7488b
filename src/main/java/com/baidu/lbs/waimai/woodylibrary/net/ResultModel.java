package com.baidu.lbs.waimai.woodylibrary.net;

import java.io.Serializable;

/**
 * One HTTP exchange: the address and body sent, the answer on success, the reason on failure and
 * the error number (the HTTP status, or the server's error code put before it).
 */
public class ResultModel implements Serializable {
    private String url;
    private String requestBody;
    private String response;
    private String reason;
    private String errno;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getErrno() {
        return errno;
    }

    public void setErrno(String errno) {
        this.errno = errno;
    }
}
