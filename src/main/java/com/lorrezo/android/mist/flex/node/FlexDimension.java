/*
 * Holds one layout length as a float value plus a type code that says how to read it (dp, percent,
 * auto, content, px or undefined). Factory methods return fresh instances so callers can mutate
 * them, and the pixel and dp conversions give non-zero results only for the dp and px types.
 * Static helpers compare and test values, treating NaN and positive infinity as undefined.
 */
package com.lorrezo.android.mist.flex.node;

import com.lorrezo.android.mist.util.KbdLog;

public class FlexDimension implements Cloneable {

    /**
     * 类型
     */
    static public final int TYPE_UNDEFINED = 0;    //undefined
    static public final int TYPE_DEFAULT = 1;      //默认(单位dp)
    static public final int TYPE_PERCENT = 2;      //百分比
    static public final int TYPE_AUTO = 3;         //auto
    static public final int TYPE_CONTENT = 4;      //content
    @Deprecated
    static public final int TYPE_PX = 5;      //像素(单位px)

    /**
     * 未定义的值
     */
    static public final float UNDEFINED_VALUE = Float.POSITIVE_INFINITY;
    /**
     * NaN never equals itself, so the tests below use Float.isNaN or FlexFloatEquals rather than
     * ==.
     */
    static public final float AUTO_VALUE = Float.NaN;

    static public FlexDimension ZERO() {
        return new FlexDimension(0f, TYPE_DEFAULT);
    }

    static public FlexDimension AUTO() {
        return new FlexDimension(AUTO_VALUE, TYPE_AUTO);
    }

    static public FlexDimension CONTENT() {
        return new FlexDimension(AUTO_VALUE, TYPE_CONTENT);
    }

    static public FlexDimension UNDEFINED() {
        return new FlexDimension(AUTO_VALUE, TYPE_UNDEFINED);
    }

    public float value;
    public int type;

    public FlexDimension(float value, int type) {
        this.value = value;
        this.type = type;
    }

    /**
     * A null source leaves the Java defaults, value 0 and type 0 (TYPE_UNDEFINED), instead of
     * throwing.
     */
    public FlexDimension(FlexDimension dimension) {
        if (dimension == null) {
            return;
        }
        this.value = dimension.value;
        this.type = dimension.type;
    }

    @Override
    public FlexDimension clone() throws CloneNotSupportedException {
        return (FlexDimension) super.clone();
    }

    /**
     * Copies element by element; null slots stay null, and an element whose clone fails is logged
     * and left null in the result.
     */
    public static FlexDimension[] cloneArray(FlexDimension[] dimensionArray) {
        if (dimensionArray == null) {
            return null;
        }
        int length = dimensionArray.length;
        FlexDimension[] clones = new FlexDimension[length];
        for (int i = 0; i < length; i++) {
            if (dimensionArray[i] != null) {
                try {
                    clones[i] = dimensionArray[i].clone();
                } catch (CloneNotSupportedException e) {
                    KbdLog.e("error occur while clone FlexDimension array:" + dimensionArray[i], e);
                }
            }
        }
        return clones;
    }

    /**
     * Example: value 10 at zoom 2.5 gives round(25.0) = 25 for TYPE_DEFAULT; a TYPE_PX value
     * ignores zoom; percent, auto, content and undefined all give 0.
     */
    public int getValuePx(float zoom) {
        if (type == TYPE_DEFAULT) {
            return Math.round(value * zoom);
        } else if (type == TYPE_PX) {
            return Math.round(value);
        } else {
            return 0;
        }
    }

    /**
     * Inverse of getValuePx: px 25 at zoom 2.5 gives 10 dp; a px value with zoom 0 gives infinity
     * or NaN.
     */
    public float getDip(float zoom) {
        if (type == TYPE_DEFAULT) {
            return value;
        } else if (type == TYPE_PX) {
            return value / zoom;
        } else {
            return 0;
        }
    }

    public boolean isUndefined() {
        return FlexDimension.isUndefined(this);
    }

    /**
     * Both positive infinity and NaN count as undefined, so the AUTO() and CONTENT() values also
     * test as undefined here.
     */
    public static boolean isUndefined(float f) {
        return Float.compare(f, UNDEFINED_VALUE) == 0 || Float.isNaN(f);
    }

    public static boolean isUndefined(FlexDimension fd) {
        return fd != null && isUndefined(fd.value);
    }

    /**
     * Unlike isUndefined(float), negative infinity also matches here.
     */
    public static boolean isUndefinedOrAuto(float f) {
        return Float.isNaN(f) || Float.isInfinite(f);
    }

    public static boolean isAuto(FlexDimension fd) {
        return fd != null && fd.type == TYPE_AUTO;
    }

    public boolean isZero() {
        return Float.compare(value, 0) == 0;
    }

    public static boolean isEquals(FlexDimension fd1, FlexDimension fd2) {
        if (fd1 == null || fd2 == null) {
            return fd1 == fd2;
        }
        boolean valueEquals = FlexFloatEquals(fd1.value, fd2.value);
        boolean typeEquals = fd1.type == fd2.type;
        return valueEquals && typeEquals;
    }

    static boolean FlexFloatEquals(float a, float b) {
        // Float.compare already treats two NaNs as equal and tells 0.0 from -0.0, so 0f and -0f
        // compare unequal here.
        if ((Float.isNaN(a) && Float.isNaN(b)) || Float.compare(a, b) == 0) {
            return true;
        }

        return false;
    }

    /**
     * A null array throws NullPointerException; null, zero and undefined elements are all skipped.
     */
    public static boolean anyNotZero(FlexDimension[] dimensionArray) {
        for (FlexDimension dimension : dimensionArray) {
            if (dimension != null && !dimension.isZero() && !dimension.isUndefined()) {
                return true;
            }
        }
        return false;
    }
}
