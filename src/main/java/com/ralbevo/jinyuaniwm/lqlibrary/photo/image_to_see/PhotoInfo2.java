package com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see;

import com.valravel.ebai.niceuilib.photo.image_to_see.BeanImageWithTitle;

/**
 * A picture with its title, as the earlier picture viewers take it: the ui library's titled image.
 */
public class PhotoInfo2 extends BeanImageWithTitle {
    public PhotoInfo2(String title, String thumbnailUrl, String normalUrl) {
        super(title, thumbnailUrl, normalUrl);
    }

    public PhotoInfo2(String title, String normalUrl) {
        super(title, normalUrl);
    }

    /** The full-size picture's URL. */
    public String getUrl() {
        return getNormal_url();
    }

    public String getImageUrl() {
        return getNormal_url();
    }
}
