/*
 * Holds one image's title with a full-size URL and a thumbnail URL. The two-argument constructor
 * builds the thumbnail from the full URL through UtilsForGetThumbnail.getThubnailUrl. Every
 * accessor first passes its key string and $ipChange to AndroidInstantRuntime.support, and when
 * that returns true it returns the result of ipc$dispatch instead of using the field.
 */
package com.valravel.ebai.niceuilib.photo.image_to_see;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class BeanImageWithTitle {
    /**
     * Static, so one value is shared by all instances, and each method checks it before running
     * its own body.
     */
    private static transient IpChange $ipChange;
    private String title;
    private String normal_url;
    private String thumbnail_url;

    public BeanImageWithTitle(String title, String thumbnailUrl, String normalUrl) {
        this.title = title;
        this.thumbnail_url = thumbnailUrl;
        this.normal_url = normalUrl;
    }

    public BeanImageWithTitle(String title, String normalUrl) {
        this.title = title;
        this.normal_url = normalUrl;
        // The thumbnail is derived here, for example "a.jpg" gives
        // "a.jpg?x-oss-process=image/resize,w_150,h_150"; a later setNormal_url does not refresh
        // it.
        this.thumbnail_url = UtilsForGetThumbnail.getThubnailUrl(normalUrl);
    }

    public String getThumbnail_url() {
        IpChange ipChange = $ipChange;
        // Falls back to normal_url when thumbnail_url is null or empty, as after the
        // three-argument constructor with a null thumbnail; the string built in getThubnailUrl's
        // own body is never empty.
        return AndroidInstantRuntime.support(ipChange, "1896211586") ? (String) ipChange.ipc$dispatch("1896211586", new Object[]{this}) : TextUtils.isEmpty(this.thumbnail_url) ? this.normal_url : this.thumbnail_url;
    }

    public void setThumbnail_url(String thumbnailUrl) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1079320628")) {
            ipChange.ipc$dispatch("1079320628", new Object[]{this, thumbnailUrl});
            return;
        }
        this.thumbnail_url = thumbnailUrl;
    }

    public String getTitle() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1772923966") ? (String) ipChange.ipc$dispatch("1772923966", new Object[]{this}) : this.title;
    }

    public void setTitle(String title) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1617435640")) {
            ipChange.ipc$dispatch("1617435640", new Object[]{this, title});
            return;
        }
        this.title = title;
    }

    public String getNormal_url() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-596620505") ? (String) ipChange.ipc$dispatch("-596620505", new Object[]{this}) : this.normal_url;
    }

    public void setNormal_url(String normalUrl) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "869717399")) {
            ipChange.ipc$dispatch("869717399", new Object[]{this, normalUrl});
            return;
        }
        this.normal_url = normalUrl;
    }
}
