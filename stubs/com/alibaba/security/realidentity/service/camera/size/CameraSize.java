// Stand-in for the face-verification kit's camera size (the kit is not served): ordered by width,
// then height.
package com.alibaba.security.realidentity.service.camera.size;

public final class CameraSize implements Comparable<CameraSize> {
    public final int width;
    public final int height;

    public CameraSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int compareTo(CameraSize other) {
        return width != other.width ? width - other.width : height - other.height;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CameraSize && compareTo((CameraSize) o) == 0;
    }

    @Override
    public int hashCode() {
        return width * 31 + height;
    }
}
