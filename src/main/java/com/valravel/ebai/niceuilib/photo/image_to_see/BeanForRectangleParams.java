/*
 * A mutable holder for rectangle-mode settings: edit flag, item cap, tile size, an add-item image
 * and an image for photo tiles. AdapterViewPhotoCombination copies one into its fields in
 * setParamsForAddPhotoRectangle, where a nonzero imageResource turns on rectangle mode. It also
 * builds one per photo tile, with imageResource set to 0 and the holder image carried over.
 */
package com.valravel.ebai.niceuilib.photo.image_to_see;

public class BeanForRectangleParams {
    private boolean canEdit;
    private int maxSize;
    /**
     * A width or height of 0 stops the adapter from centring a single-slot tile.
     */
    private int width , height ,imageResource,imageResourceForHolder;

    public BeanForRectangleParams(boolean canEdit, int maxSize, int width, int height, int imageResource, int imageResourceForHolder) {
        this.canEdit = canEdit;
        this.maxSize = maxSize;
        this.width = width;
        this.height = height;
        this.imageResource = imageResource;
        this.imageResourceForHolder = imageResourceForHolder;
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * The adapter tests this value against 0 to choose between rectangle and default drawing.
     */
    public int getImageResouse() {
        return imageResource;
    }

    public void setImageResouse(int imageResource) {
        this.imageResource = imageResource;
    }

    public int getImageResouseForHoler() {
        return imageResourceForHolder;
    }

    public void setImageResouseForHoler(int imageResourceForHolder) {
        this.imageResourceForHolder = imageResourceForHolder;
    }
}
