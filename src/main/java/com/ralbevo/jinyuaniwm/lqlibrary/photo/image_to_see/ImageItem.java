package com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see;

/** A picture known only by its URL, shown by a ViewPhotoCombination. */
public class ImageItem {
    private final String url;

    public ImageItem(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
