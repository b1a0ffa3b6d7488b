// Stand-in for the face-verification kit's frame data (the kit is not served): the images the
// detector picked from the frames, empty until the detector sets them.
package com.alibaba.security.realidentity.algo.wrapper.entity.detector;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public class FrameData {
    public byte[] image;
    public float[] landmarks;
    public byte[] smallImage;
    public float[] smallLandmarks;
    public byte[] globalImage;
    public byte[] localImage;
    public Rect faceRect;
    public final List<ActionFrame> actionFrames = new ArrayList<>();

    public byte[] getImage() {
        return image;
    }

    public float[] getLandmarks() {
        return landmarks;
    }

    public byte[] getSmallImage() {
        return smallImage;
    }

    public float[] getSmallLandmarks() {
        return smallLandmarks;
    }

    public byte[] getGlobalImage() {
        return globalImage;
    }

    public byte[] getLocalImage() {
        return localImage;
    }

    public Rect getFaceRect() {
        return faceRect;
    }

    public List<ActionFrame> getActionFrames() {
        return actionFrames;
    }
}
