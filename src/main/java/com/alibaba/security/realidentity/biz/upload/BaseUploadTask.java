package com.alibaba.security.realidentity.biz.upload;

import android.content.Context;
import android.os.AsyncTask;

import com.alibaba.security.realidentity.biz.config.RPBizConfig;
import com.alibaba.security.realidentity.biz.start.UploadToken;
import com.alibaba.security.realidentity.ui.c.BiometricsContext;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;

/**
 * Uploads one file of a verification with a PUT to the task's upload URL; a task without a URL
 * fails. Tasks of one batch share a remaining count and a state array: the task that finishes
 * last tells the callback whether every task succeeded.
 */
public abstract class BaseUploadTask extends AsyncTask<UploadToken, Void, Boolean> {
    private static final int STATE_SUCCESS = 1;
    private static final int STATE_FAILURE = 2;

    protected Context context;
    protected final String traceId;
    protected final RPBizConfig configParams;
    protected final BiometricsContext biometricsContext;
    protected String fieldName;
    protected String fileName;
    protected String filePath;
    protected byte[] buffer;
    public AtomicInteger remainingCount;
    public AtomicIntegerArray resultStates;
    public int index;
    public int totalCount;
    public UploadCallback callback;

    public BaseUploadTask(String traceId, RPBizConfig configParams, BiometricsContext biometricsContext) {
        this.traceId = traceId;
        this.configParams = configParams;
        this.biometricsContext = biometricsContext;
    }

    public BaseUploadTask(Context context, String traceId, RPBizConfig configParams, BiometricsContext biometricsContext,
                          String fieldName, String fileName, String filePath, byte[] buffer) {
        this(traceId, configParams, biometricsContext);
        this.context = context;
        this.fieldName = fieldName;
        this.fileName = fileName;
        this.filePath = filePath;
        this.buffer = buffer;
    }

    protected abstract String getUploadUrl();

    protected byte[] getUploadData() {
        return buffer;
    }

    @Override
    protected Boolean doInBackground(UploadToken... tokens) {
        String uploadUrl = getUploadUrl();
        byte[] data = getUploadData();
        if (uploadUrl == null || data == null) {
            return false;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(uploadUrl).openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(data);
            }
            int code = connection.getResponseCode();
            return code >= 200 && code < 300;
        } catch (Exception e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        resultStates.set(index, success ? STATE_SUCCESS : STATE_FAILURE);
        if (remainingCount.decrementAndGet() > 0 || callback == null) {
            return;
        }
        for (int i = 0; i < totalCount; i++) {
            if (resultStates.get(i) != STATE_SUCCESS) {
                callback.onError();
                return;
            }
        }
        callback.onSuccess();
    }

    public interface UploadCallback {
        void onSuccess();

        void onError();
    }
}
