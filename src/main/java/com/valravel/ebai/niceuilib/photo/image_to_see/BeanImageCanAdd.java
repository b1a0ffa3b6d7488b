/*
 * One image entry in a photo list: a full-size URL, a thumbnail URL, an optional objectKey, and a
 * lastForAdd flag that marks the add item instead of a photo. The single-URL constructor derives
 * the thumbnail with UtilsForGetThumbnail.getFussUrl and the two-argument one with getThubnailUrl;
 * the others take it as given. equals is not overridden, so the adapter's removal matches only the
 * same instance.
 */
package com.valravel.ebai.niceuilib.photo.image_to_see;

public class BeanImageCanAdd {

    private String normalUrl;
    /**
     * Set only by the four-argument constructor or setObjectKey; otherwise null.
     */
    private String objectKey;

    private String thumbnailUrl; // 图片缩略图
    private boolean lastForAdd;


    /**
     * Always a photo, never the add item; the thumbnail comes from getFussUrl.
     */
    public BeanImageCanAdd(String url) {
        this.normalUrl = url;
        this.thumbnailUrl = UtilsForGetThumbnail.getFussUrl(url);
        this.lastForAdd = false;
    }

    /**
     * Unlike the single-URL constructor, this derives the thumbnail with getThubnailUrl.
     */
    public BeanImageCanAdd(String normalUrl,boolean lastForAdd) {
        this.normalUrl = normalUrl;
        this.thumbnailUrl = UtilsForGetThumbnail.getThubnailUrl(normalUrl);
        this.lastForAdd = lastForAdd;
    }

    public BeanImageCanAdd(String normalUrl, String thumbnailUrl, boolean lastForAdd) {
        this.normalUrl = normalUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.lastForAdd = lastForAdd;
    }

    public BeanImageCanAdd(String normalUrl, String thumbnailUrl, boolean lastForAdd,String objectKey) {
        this.normalUrl = normalUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.lastForAdd = lastForAdd;
        this.objectKey = objectKey;
    }

    public String getThumbnail_url() {
        return thumbnailUrl;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnailUrl = thumbnail_url;
    }

    public String getNarmal_url() {
        return normalUrl;
    }

    public void setNarmal_url(String narmal_url) {
        this.normalUrl = narmal_url;
    }

    public boolean isLastForAdd() {
        return lastForAdd;
    }

    public void setLastForAdd(boolean lastForAdd) {
        this.lastForAdd = lastForAdd;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }
}
