/*
 * Holds a float x/y pair that is set once in the constructor and exposed only through getters.
 */
package com.taobao.android.weex_framework.util;

public class Coordinate {
    public Coordinate(float x, float y) {
        this.x = x;
        this.y = y;
    }
    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    private float x;
    private float y;

}
