/*
 * Describes one qualification image through several URLs, an objectKey and a photoHash. The
 * getters fall back in a chain. getEleResizeUrl uses getEleUrl when the resize URL is empty, and
 * getEleUrl in turn uses the public elePhotoUrl field when eleUrl is empty.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 一个资质图片
 */
public class QualificationPhoto implements Serializable {

    private String eleUrl;
    public String elePhotoUrl;

    public String getEleUrl() {
        // TextUtils.isEmpty treats null and "" alike, so either value of eleUrl falls through to
        // elePhotoUrl.
        return TextUtils.isEmpty(eleUrl)?elePhotoUrl:eleUrl;
    }

    public void setEleUrl(String eleUrl) {
        this.eleUrl = eleUrl;
    }

    private String objectKey;

    public String getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    private String eleResizeUrl;

    public String getEleResizeUrl() {
        return TextUtils.isEmpty(eleResizeUrl)?getEleUrl():eleResizeUrl;
    }

    public void setEleResizeUrl(String eleResizeUrl) {
        this.eleResizeUrl = eleResizeUrl;
    }

    private String photoHash;

    public String getPhotoHash() {
        return photoHash;
    }

    public void setPhotoHash(String photoHash) {
        this.photoHash = photoHash;
    }

    /**
     * Compares only the raw eleUrl and eleResizeUrl fields, not the fallback getters. As a result,
     * objectKey, photoHash and elePhotoUrl have no effect on equality.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        QualificationPhoto that = (QualificationPhoto) o;


        if (eleUrl != null ? !eleUrl.equals(that.eleUrl) : that.eleUrl != null) return false;
        return eleResizeUrl != null ? eleResizeUrl.equals(that.eleResizeUrl) : that.eleResizeUrl == null;

    }

    @Override
    public int hashCode() {
        // Starts from 0 and combines the same two fields that equals checks.
        int result = 0;
        result = 31 * result + (eleUrl != null ? eleUrl.hashCode() : 0);
        result = 31 * result + (eleResizeUrl != null ? eleResizeUrl.hashCode() : 0);
        return result;
    }
}
