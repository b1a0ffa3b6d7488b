package com.valravel.ebai.niceuilib.photo.take_photo;

import java.io.Serializable;
import java.util.List;

/** One album of the phone: its name and its pictures. */
public class ImageBucket implements Serializable {
    private static final long serialVersionUID = 1L;
    private int count = 0;
    private String bucketName;
    private List<ImageItem> imageList;

    public final int getCount() {
        return count;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final String getBucketName() {
        return bucketName;
    }

    public final void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public final List<ImageItem> getImageList() {
        return imageList;
    }

    public final void setImageList(List<ImageItem> imageList) {
        this.imageList = imageList;
    }
}
