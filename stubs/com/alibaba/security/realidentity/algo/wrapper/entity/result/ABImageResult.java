// Stand-in for the face-verification kit's saved image record (the kit is not served).
package com.alibaba.security.realidentity.algo.wrapper.entity.result;

import java.io.Serializable;

public class ABImageResult implements Serializable {
    private transient byte[] imageBuffer;
    private String imagePath;
    private float[] landmarks;
    private int[] faceRect;

    public byte[] getImageBuffer() {
        return imageBuffer;
    }

    public void setImageBuffer(byte[] imageBuffer) {
        this.imageBuffer = imageBuffer;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setLandmarks(float[] landmarks) {
        this.landmarks = landmarks;
    }

    public void setFaceRect(int[] faceRect) {
        this.faceRect = faceRect;
    }
}
