// Stand-in for the HTTPDNS kit's log sink.
package com.alibaba.sdk.android.httpdns;

public interface ILogger {
    void log(String msg);
}
