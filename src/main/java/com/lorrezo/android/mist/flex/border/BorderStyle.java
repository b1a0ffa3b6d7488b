/*
 * Pairs each border style with its native name and builds the stroke path effect for a border
 * width; SOLID gives none.
 */
package com.lorrezo.android.mist.flex.border;

import android.graphics.DashPathEffect;
import android.graphics.PathEffect;

public enum BorderStyle {
    SOLID("solid"),
    DASHED("dashed"),
    DOTTED("dotted");

    public final String nativeString;

    BorderStyle(String nativeString) {
        this.nativeString = nativeString;
    }

    public PathEffect getPathEffect(float size) {
        switch (this) {
            case SOLID:
                return null;
            case DASHED:
                // Dash and gap are each three widths, so width 2 gives 6 on, 6 off; dots use one
                // width on, one off.
                float dashGap = 3 * size;
                return new DashPathEffect(new float[]{dashGap, dashGap, dashGap, dashGap}, 0);
            case DOTTED:
                return new DashPathEffect(new float[]{size, size, size, size}, 0);
        }
        return null;
    }
}
