// Stand-in for the Weex engine page kit (an engine, not rebuilt): page scripts fetched over HTTP and kept in
// memory by address; none is shipped inside the app.
package com.taobao.android.alimuise;

import android.net.Uri;

import com.taobao.android.weex_framework.common.MUSRequest;
import com.taobao.android.weex_framework.common.MUSResponse;
import com.taobao.android.weex_framework.downloader.IMUSTemplateManager;

import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MUSTemplateManager implements IMUSTemplateManager {
    private static final MUSTemplateManager INSTANCE = new MUSTemplateManager();
    private final Map<String, byte[]> cache = new ConcurrentHashMap<>();

    public static IMUSTemplateManager getInstance() {
        return INSTANCE;
    }

    public boolean isBundledUrl(Uri uri) {
        return false;
    }

    @Override
    public boolean hasCache(String url) {
        return url != null && cache.containsKey(url);
    }

    @Override
    public TemplateFile loadTemplateCache(String url) {
        byte[] data = url == null ? null : cache.get(url);
        return data == null ? null : new File(data, url, true);
    }

    @Override
    public void downloadOrLoadCache(final String url, final Map<String, String> headers, final String md5,
                                    boolean forceDownload, Object extra, final DownloadCallback callback) {
        if (!forceDownload && hasCache(url)) {
            callback.onSuccess(loadTemplateCache(url));
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                MUSRequest request = new MUSRequest();
                request.url = url;
                if (headers != null) {
                    request.params.putAll(headers);
                }
                MUSResponse response = MUSHttpAdapter.fetch(request, null);
                if (!"200".equals(response.statusCode) || response.originalData == null) {
                    callback.onFailed(String.valueOf(response.statusCode), response.errorMsg == null ? "download failed" : response.errorMsg);
                    return;
                }
                if (md5 != null && !md5.isEmpty() && !md5.equalsIgnoreCase(md5Of(response.originalData))) {
                    callback.onFailed("MD5_MISMATCH", "script md5 does not match");
                    return;
                }
                cache.put(url, response.originalData);
                callback.onSuccess(new File(response.originalData, url, false));
            }
        }, "mus-template").start();
    }

    private static String md5Of(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static class File implements TemplateFile {
        private final byte[] binary;
        private final String url;
        private final boolean fromCache;

        File(byte[] binary, String url, boolean fromCache) {
            this.binary = binary;
            this.url = url;
            this.fromCache = fromCache;
        }

        @Override public byte[] getBinary() { return binary; }
        @Override public String getUrl() { return url; }
        @Override public boolean isCache() { return fromCache; }
    }
}
