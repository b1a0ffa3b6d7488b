package com.lorrezo.android.mist.flex.border;

/**
 * A view or drawable that draws the borders and rounded corners of its node.
 */
public interface IBorderProvider {
    void setBorder(int[] widths, int[] colors, boolean draw, BorderStyle style, boolean fill);

    void setRoundedRadius(float[] radius);

    void clearBorder();
}
