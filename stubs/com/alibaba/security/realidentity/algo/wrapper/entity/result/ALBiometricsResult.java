// Stand-in for the face-verification kit's session result (the kit is not served): times, retry
// count, result code and the images saved.
package com.alibaba.security.realidentity.algo.wrapper.entity.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ALBiometricsResult implements Serializable {
    private long beginTime;
    private long endTime;
    private int retryCount;
    private int biometricsResult;
    private ABImageResult qualityImage;
    private ABImageResult originImage;
    private ABImageResult globalImage;
    private ABImageResult localImage;
    private String dazzleVideoPath;
    private final List<ABActionResult> actionList = new ArrayList<>();

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setBiometricsResult(int biometricsResult) {
        this.biometricsResult = biometricsResult;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void increaseRetryTime() {
        retryCount++;
    }

    public void wipeRetryTime() {
        retryCount = 0;
    }

    public ABImageResult getQualityImage() {
        return qualityImage;
    }

    public void setQualityImage(ABImageResult qualityImage) {
        this.qualityImage = qualityImage;
    }

    public ABImageResult getOriginImage() {
        return originImage;
    }

    public void setOriginImage(ABImageResult originImage) {
        this.originImage = originImage;
    }

    public ABImageResult getGlobalImage() {
        return globalImage;
    }

    public void setGlobalImage(ABImageResult globalImage) {
        this.globalImage = globalImage;
    }

    public ABImageResult getLocalImage() {
        return localImage;
    }

    public void setLocalImage(ABImageResult localImage) {
        this.localImage = localImage;
    }

    public String getDazzleVideoPath() {
        return dazzleVideoPath;
    }

    public List<ABActionResult> getActionList() {
        return actionList;
    }

    public void addActionResult(ABActionResult actionResult) {
        actionList.add(actionResult);
    }
}
