/*
 * Defines how a Weex script is fetched by URL: a caller builds a DownloadTask holding the URL, an
 * optional MD5 and a force flag, then passes it to downloadOrLoadCache and gets either a
 * TemplateFile or an error through DownloadCallback. hasCache and loadTemplateCache return their
 * answer directly instead of through a callback.
 */
package com.taobao.android.weex;

/**
 * Weex在线脚本下载器
 *
 */
public interface WeexScriptDownloader {

    interface DownloadCallback {
        void onSuccess(TemplateFile templateFile);

        void onFailed(String errorMsg, String responseCode);
    }

    class DownloadTask {
        /**
         * Starts false. The one-argument constructor also leaves mMd5 null, so both change only
         * through the setters.
         */
        private boolean mForceDownload;
        private String mUrl;
        private String mMd5;

        public DownloadTask(String url) {
            mUrl = url;
        }

        public DownloadTask(String url, String md5) {
            mUrl = url;
            mMd5 = md5;
        }

        public void setForceDownload(boolean forceDownload) {
            mForceDownload = forceDownload;
        }

        public void setUrl(String url) {
            mUrl = url;
        }

        public void setMd5(String md5) {
            mMd5 = md5;
        }

        public boolean isForceDownload() {
            return mForceDownload;
        }

        public String getUrl() {
            return mUrl;
        }

        public String getMd5() {
            return mMd5;
        }
    }


    interface TemplateFile {
        byte[] getBinary();

        String getUrl();

        boolean isCache();
    }

    boolean hasCache(String url);

    TemplateFile loadTemplateCache(String url);

    void downloadOrLoadCache(DownloadTask downloadTask, DownloadCallback callback);
}
