package com.ralbevo.jinyuaniwm.lqlibrary.photo.image_to_see;

import com.valravel.ebai.niceuilib.photo.image_to_see.BeanImageCanAdd;

/**
 * A picture of an editable picture row, as the earlier screens take it: the ui library's image
 * that may be the row's trailing "add" cell.
 */
public class ImageItem2 extends BeanImageCanAdd {
    public ImageItem2(String url) {
        super(url);
    }

    public ImageItem2(String normalUrl, boolean lastForAdd) {
        super(normalUrl, lastForAdd);
    }

    public ImageItem2(String normalUrl, String thumbnailUrl, boolean lastForAdd) {
        super(normalUrl, thumbnailUrl, lastForAdd);
    }

    /** The picture's URL, which is also what identifies it in its row. */
    public String getUrl() {
        return getNarmal_url();
    }

    public String getPath() {
        return getNarmal_url();
    }

    public String getImageId() {
        return getNarmal_url();
    }

    /** What a picture cell shows of it: the thumbnail's URL. */
    public String getSource() {
        return getThumbnail_url();
    }

    /** Whether this is the row's trailing "add" cell rather than a picture. */
    public boolean isPlaceholder() {
        return isLastForAdd();
    }
}
