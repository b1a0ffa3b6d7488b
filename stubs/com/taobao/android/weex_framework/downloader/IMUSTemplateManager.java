// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): page scripts kept on the device.
package com.taobao.android.weex_framework.downloader;

import java.util.Map;

public interface IMUSTemplateManager {
    boolean hasCache(String url);

    TemplateFile loadTemplateCache(String url);

    void downloadOrLoadCache(String url, Map<String, String> headers, String md5, boolean forceDownload, Object extra, DownloadCallback callback);

    interface TemplateFile {
        byte[] getBinary();

        String getUrl();

        boolean isCache();
    }

    interface DownloadCallback {
        void onSuccess(TemplateFile templateFile);

        void onFailed(String errorCode, String errorMessage);
    }
}
