package com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see;

/** A picture cell's width and height in dp, and the drawable it shows while loading or on failure. */
public class ImageSize {
    private final int width;
    private final int height;
    private final int placeholder;

    public ImageSize(int width, int height, int placeholder) {
        this.width = width;
        this.height = height;
        this.placeholder = placeholder;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getPlaceholder() {
        return placeholder;
    }
}
