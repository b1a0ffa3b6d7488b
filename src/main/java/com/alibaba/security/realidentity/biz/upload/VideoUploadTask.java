package com.alibaba.security.realidentity.biz.upload;

import com.alibaba.security.realidentity.algo.wrapper.entity.result.ALBiometricsResult;
import com.alibaba.security.realidentity.biz.config.RPBizConfig;
import com.alibaba.security.realidentity.ui.c.BiometricsContext;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Uploads the colour-flash video recorded during liveness detection, read from its file.
 */
public class VideoUploadTask extends UploadFileTask {
    private final String tag;
    private final ALBiometricsResult biometricsResult;

    public VideoUploadTask(String traceId, RPBizConfig configParams, BiometricsContext biometricsContext,
                           String videoPath, String tag, ALBiometricsResult biometricsResult) {
        super(traceId, configParams, biometricsContext);
        this.filePath = videoPath;
        this.fileName = new File(videoPath).getName();
        this.fieldName = "video";
        this.tag = tag;
        this.biometricsResult = biometricsResult;
    }

    @Override
    protected byte[] getUploadData() {
        try {
            return Files.readAllBytes(new File(filePath).toPath());
        } catch (IOException e) {
            return null;
        }
    }
}
