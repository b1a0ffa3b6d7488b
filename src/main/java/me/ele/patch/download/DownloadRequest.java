package me.ele.patch.download;

import okhttp3.OkHttpClient;

/**
 * One file to fetch: where from, the code that identifies and verifies it, who hears about it
 * (on the main thread when isMain), how often a failed read is retried and whether the download
 * may move to internal storage when external storage fails.
 */
class DownloadRequest {
    private final String url;
    private final String verifyCode;
    private final DownloadCallback listener;
    private final DownloadHandler handler;
    private final OkHttpClient client;
    private final boolean main;
    private final int retryTimes;
    private final boolean useInternal;

    DownloadRequest(String url, String verifyCode, DownloadCallback listener, DownloadHandler handler,
                    OkHttpClient client, boolean main, int retryTimes, boolean useInternal) {
        this.url = url;
        this.verifyCode = verifyCode;
        this.listener = listener;
        this.handler = handler;
        this.client = client;
        this.main = main;
        this.retryTimes = retryTimes;
        this.useInternal = useInternal;
    }

    public String url() {
        return url;
    }

    public String verifyCode() {
        return verifyCode;
    }

    public DownloadCallback listener() {
        return listener;
    }

    public DownloadHandler handler() {
        return handler;
    }

    public OkHttpClient client() {
        return client;
    }

    public boolean isMain() {
        return main;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public boolean useInternal() {
        return useInternal;
    }
}
