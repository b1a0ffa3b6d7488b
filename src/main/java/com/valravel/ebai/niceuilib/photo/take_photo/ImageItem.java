package com.valravel.ebai.niceuilib.photo.take_photo;

/** A picture on the phone, as the album pages list it: its id, path, and whether it is picked. */
public class ImageItem extends com.ralbevo.jinyuaniwm.lqlibrary.photo.take_photo.ImageItem {

    public ImageItem(String id, String path, boolean isSelect) {
        super(id, path, isSelect);
    }

    /** The hash the server gave the picture once uploaded; it travels with the item between pages. */
    private String photoHash;
    /** The result of the automatic licence check of the picture: "0" failed, "1" passed, null not checked. */
    public String aiOcrCheckStatus;
    /** Whether the picture is an animated GIF. */
    private boolean isGif;
    /** The name to upload the picture under, when the page that gave it chose one; else the upload makes one up. */
    private String ossObjectKey;

    public ImageItem(String id, String path, boolean isSelect, boolean isGif) {
        super(id, path, isSelect);
        this.isGif = isGif;
    }

    public String getPhotoHash() {
        return photoHash;
    }

    public void setPhotoHash(String photoHash) {
        this.photoHash = photoHash;
    }

    public String getOssObjectKey() {
        return ossObjectKey;
    }

    public boolean isGif() {
        return isGif;
    }
}
