package com.altezo.sdk.picker.tools;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Reads the picker's style attributes from the screen's theme.
 */
public class AttrsUtils {

    public static boolean getTypeValueBoolean(Context context, int attr) {
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        boolean value = array.getBoolean(0, false);
        array.recycle();
        return value;
    }

    /**
     * In pixels; 0 when the theme sets none.
     */
    public static float getTypeValueSize(Context context, int attr) {
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        float size = array.getDimension(0, 0);
        array.recycle();
        return size;
    }

    /**
     * The theme's drawable, or defaultResId when the theme sets none.
     */
    public static Drawable getTypeValueDrawable(Context context, int attr, int defaultResId) {
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        Drawable drawable = array.getDrawable(0);
        array.recycle();
        return drawable != null ? drawable : ContextCompat.getDrawable(context, defaultResId);
    }
}
