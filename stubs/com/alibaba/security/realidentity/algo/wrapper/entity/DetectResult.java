// Stand-in for the face-verification kit's per-frame detection result (the kit is not served): the
// slots the native detector fills.
package com.alibaba.security.realidentity.algo.wrapper.entity;

import android.graphics.Rect;

public class DetectResult {
    public float inputValue0;
    public float inputValue1;
    public boolean detected, flag1, flag2, flag3, flag4, flag5, flag6, flag7, flag8;
    public final float[] keyPoints = new float[36];
    public final float[] imageKeyPoints = new float[36];
    public float score36, score37, score38, score39, score40, score41, score42, score43, score44, score45, score46, score51;
    public long frameTimestamp;
    public int info0, info1, info2, info3, info4, info5, info6, info7, info8, info9, info10, info11, info12;
    public int info39, info40, info41, info42, info43, info44, info45;
    public Rect faceRect;
    public byte[] bestImage;
    public int bestImageWidth, bestImageHeight, bestFaceX, bestFaceY, bestFaceWidth, bestFaceHeight;
    public byte[][] imagePair;
    public int imagePairWidth, imagePairHeight;
    public byte[] image3, image4, image5, image6, image7;
    public int image3Width, image3Height, image4Width, image4Height, image5Width, image5Height;
    public String text0, text1, text2, text3Base64;

    @Override
    public String toString() {
        return "DetectResult{detected=" + detected + ", faceRect=" + faceRect + ", frameTimestamp=" + frameTimestamp + "}";
    }
}
