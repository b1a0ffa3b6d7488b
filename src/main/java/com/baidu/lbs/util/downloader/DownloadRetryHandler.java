package com.baidu.lbs.util.downloader;

import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

import java.io.IOException;
import java.net.UnknownHostException;

/**
 * Retries a failed download request up to the given number of times; an unknown host is not
 * retried.
 */
class DownloadRetryHandler implements HttpRequestRetryHandler {
    private final int maxRetries;

    DownloadRetryHandler(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override
    public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
        if (executionCount > maxRetries) {
            return false;
        }
        return !(exception instanceof UnknownHostException);
    }
}
