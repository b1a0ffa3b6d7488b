package com.lorrezo.android.mist.flex.node.image;

/**
 * An image view that keeps what it shows.
 */
public interface ImageInfoHost {
    void bindImageInfo(ImageInfo imageInfo);

    ImageInfo getImageInfo();
}
