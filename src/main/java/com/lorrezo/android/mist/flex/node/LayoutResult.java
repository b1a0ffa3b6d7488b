/*
 * Holds one node's computed frame: top-left position, size, margins, visibility and line info,
 * with setters that move the frame without resizing it.
 */
package com.lorrezo.android.mist.flex.node;

public class LayoutResult {

    /**
     * 左上角坐标，left、top
     */
    public float[] position = new float[]{0f, 0f};

    /**
     * 尺寸
     */
    public float[] size = new float[]{0f, 0f};

    /**
     * 是否显示
     */
    public boolean visible = true;

    /**
     * 所在行
     */
    public int line = 0;

    /**
     * 行数
     */
    public int lines = 0;


    /**
     * 外边距
     */
    public float[] margin = new float[]{0f, 0f, 0f, 0f};

    /**
     * padding
     */
    float[] padding = new float[]{0f, 0f, 0f, 0f};

    public LayoutResult() {
    }

    /**
     * Reads a flat array laid out as x, y, width, height, four margins, then visible, lines and
     * line at indexes 8 to 10, so it needs at least 11 entries; padding is not read. pos is added
     * afterwards as an offset: x 5 with pos[0] 10 gives left 15.
     */
    public LayoutResult(float[] layoutResult, float[] pos) {
        if (layoutResult != null) {
            //position & size
            System.arraycopy(layoutResult, 0, this.position, 0, 2);
            System.arraycopy(layoutResult, 2, this.size, 0, 2);

            //margin
            System.arraycopy(layoutResult, 4, this.margin, 0, 4);

            //display & lines & line
            this.visible = Math.round(layoutResult[8]) > 0;
            this.lines = Math.round(layoutResult[9]);
            this.line = Math.round(layoutResult[10]);

        }

        //应用偏移值
        if (pos != null) {
            this.position[0] += pos[0];
            this.position[1] += pos[1];
        }
    }

    public float getLeft() {
        return this.position[0];
    }

    public float getTop() {
        return this.position[1];
    }

    public float getRight() {
        return this.position[0] + this.size[0];
    }

    public float getBottom() {
        return this.position[1] + this.size[1];
    }

    public void setLeft(float left) {
        this.position[0] = left;
    }

    public void setTop(float top) {
        this.position[1] = top;
    }

    /**
     * Keeps the width and shifts the left edge: width 30 with right 100 puts left at 70.
     */
    public void setRight(float right) {
        this.position[0] = right - this.size[0];
    }

    public void setBottom(float bottom) {
        this.position[1] = bottom - this.size[1];
    }
}
