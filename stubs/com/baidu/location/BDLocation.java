// Stand-in for the Baidu location kit's fix (com.baidu.location, a device service): a plain value
// with the result code, coordinates and accuracy radius of one attempt.
package com.baidu.location;

public class BDLocation {
    /** No fix could be made with the criteria given. */
    public static final int TypeCriteriaException = 62;

    private int locType;
    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;
    private float radius;

    public BDLocation(int locType) {
        this.locType = locType;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }
}
