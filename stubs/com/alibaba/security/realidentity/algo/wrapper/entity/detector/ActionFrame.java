// Stand-in for the face-verification kit's captured action frame (the kit is not served).
package com.alibaba.security.realidentity.algo.wrapper.entity.detector;

public class ActionFrame {
    private final byte[] image;

    public ActionFrame(byte[] image) {
        this.image = image;
    }

    public byte[] getImage() {
        return image;
    }
}
