/*
 * Maps the WeexScriptDownloader contract onto the MUSTemplateManager singleton. Each call forwards
 * to that singleton, and any IMUSTemplateManager.TemplateFile it returns is copied into a
 * TemplateFileImpl that keeps the same binary, URL and cache flag. downloadOrLoadCache unpacks the
 * DownloadTask into positional arguments and wraps the caller's callback in an adapter. A holder
 * class supplies the single shared instance.
 */
package com.taobao.android.weex;

import com.taobao.android.alimuise.MUSTemplateManager;
import com.taobao.android.weex_framework.downloader.IMUSTemplateManager;

public class WeexScriptDownloaderImpl implements WeexScriptDownloader {
    /**
     * Package-private, so code outside this package reaches the downloader only through
     * getInstance.
     */
    WeexScriptDownloaderImpl() {

    }

    /**
     * The fields are final, but the byte array is stored by reference and not copied.
     */
    public static class TemplateFileImpl implements WeexScriptDownloader.TemplateFile {
        private final byte[] mBinary;
        private final String mUrl;
        private final boolean mIsCache;

        public TemplateFileImpl(byte[] binary, String url, boolean isCache) {
            this.mBinary = binary;
            this.mUrl = url;
            this.mIsCache = isCache;
        }

        @Override
        public byte[] getBinary() {
            return mBinary;
        }

        @Override
        public String getUrl() {
            return mUrl;
        }

        @Override
        public boolean isCache() {
            return mIsCache;
        }
    }


    /**
     * INS is created only when getInstance first loads this holder class, and JVM class
     * initialization ensures that happens once.
     */
    private static class Holder {
        public static final WeexScriptDownloaderImpl INS = new WeexScriptDownloaderImpl();
    }

    public static WeexScriptDownloaderImpl getInstance() {
        return Holder.INS;
    }

    @Override
    public boolean hasCache(String url) {
        return MUSTemplateManager.getInstance().hasCache(url);
    }

    @Override
    public TemplateFile loadTemplateCache(String url) {
        IMUSTemplateManager.TemplateFile templateFile = MUSTemplateManager.getInstance().loadTemplateCache(url);
        // A null from the manager stays null rather than being wrapped in an empty
        // TemplateFileImpl.
        if (templateFile == null) return null;
        return new TemplateFileImpl(templateFile.getBinary(), templateFile.getUrl(), templateFile.isCache());
    }

    @Override
    public void downloadOrLoadCache(DownloadTask downloadTask, final DownloadCallback callback) {
        // The two null arguments fill parameters that this adapter never supplies.
        MUSTemplateManager.getInstance().downloadOrLoadCache(downloadTask.getUrl(), null, downloadTask.getMd5(),
                downloadTask.isForceDownload(), null, new IMUSTemplateManager.DownloadCallback() {
                    @Override
                    public void onSuccess(IMUSTemplateManager.TemplateFile templateFile) {
                        // A null success payload is passed on as a null file, so onSuccess
                        // receivers must be able to handle null.
                        TemplateFile file = null;
                        if (templateFile != null) {
                            file = new TemplateFileImpl(templateFile.getBinary(), templateFile.getUrl(), templateFile.isCache());
                        }
                        callback.onSuccess(file);
                    }

                    @Override
                    public void onFailed(String errorCode, String errorMessage) {
                        callback.onFailed(errorCode, errorMessage);
                    }
                });
    }
}
