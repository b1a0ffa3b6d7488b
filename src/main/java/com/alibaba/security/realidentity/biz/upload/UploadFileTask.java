/*
 * Wraps one in-memory upload buffer as a BaseUploadTask, forwarding the context, trace id, config,
 * field name, file name, path and bytes; UploadFileBusiness builds its image tasks with the longer
 * constructor.
 */
package com.alibaba.security.realidentity.biz.upload;

import android.content.Context;

import com.alibaba.security.realidentity.biz.config.RPBizConfig;
import com.alibaba.security.realidentity.ui.c.BiometricsContext;

public class UploadFileTask extends BaseUploadTask {
    public UploadFileTask(String traceId, RPBizConfig configParams, BiometricsContext biometricsContext) {
        super(traceId, configParams, biometricsContext);
    }

    public UploadFileTask(Context context, String traceId, RPBizConfig configParams, BiometricsContext biometricsContext, String fieldName, String fileName
        , String filePath, byte[] buffer) {
        super(context, traceId, configParams, biometricsContext, fieldName, fileName, filePath, buffer);
    }

    /**
     * Supplies null as the upload URL.
     */
    @Override
    protected final String getUploadUrl() {
        return null;
    }

}
