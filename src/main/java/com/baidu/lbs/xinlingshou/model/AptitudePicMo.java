/*
 * Describes one uploaded photo: its hash, the key sent to the server, an integer type, and two
 * image URLs, one full size and one resized. The two URL getters turn null or empty into an empty
 * string, while the hash, key and type come back exactly as stored.
 */
package com.baidu.lbs.xinlingshou.model;

import android.text.TextUtils;

import java.io.Serializable;

public class AptitudePicMo implements Serializable {
    /**
     * 照片的hash值
     */
    private String photoHash;
    /**
     * 提供给服务端的ObjectKey
     */
    private String objectKey;
    /**
     * 照片类型
     */
    private int type;
    /**
     * 照片缩略图地址
     */
    private String elePhotoResizeUrl;
    /**
     * 照片地址
     */
    private String elePhotoUrl;

    public String getPhotoHash() {
        return photoHash;
    }

    public void setPhotoHash(String photoHash) {
        this.photoHash = photoHash;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getElePhotoResizeUrl() {
        // TextUtils.isEmpty is true for both null and the empty string, so in effect this maps
        // only null to "".
        return TextUtils.isEmpty(elePhotoResizeUrl) ? "" : elePhotoResizeUrl;
    }

    public void setElePhotoResizeUrl(String elePhotoResizeUrl) {
        this.elePhotoResizeUrl = elePhotoResizeUrl;
    }

    public String getElePhotoUrl() {
        return TextUtils.isEmpty(elePhotoUrl) ? "" : elePhotoUrl;
    }

    public void setElePhotoUrl(String elePhotoUrl) {
        this.elePhotoUrl = elePhotoUrl;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so an unset URL shows as null here even though its getter yields
        // an empty string.
        return "AptitudePicMo{" +
                "elePhotoResizeUrl='" + elePhotoResizeUrl + '\'' +
                ", elePhotoUrl='" + elePhotoUrl + '\'' +
                ", objectKey='" + objectKey + '\'' +
                ", photoHash='" + photoHash + '\'' +
                ", type=" + type +
                '}';
    }
}
