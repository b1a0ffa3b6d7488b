/*
 * Describes an uploaded picture: several plain URL strings, width and height as strings, and two
 * nested AppealPhotoUrl objects that each pair a key with a url. Accessors store and return
 * references unchanged, with no validation and no copying. A caller that edits an AppealPhotoUrl
 * taken from a getter therefore changes this object too. Each accessor first checks
 * AndroidInstantRuntime.support on the static $ipChange with its own string id. When the check
 * passes, the accessor returns or does whatever ipc$dispatch does instead of touching the field.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class UploadPicMo {
    private static transient IpChange $ipChange;
    private AppealPhotoUrl ele_photo;
    private AppealPhotoUrl ele_photo_safe;
    private String ele_photo_url;
    /**
     * Width and height are text, so no unit or numeric range is enforced. Code that computes a
     * size or an aspect ratio must parse both values and handle null or bad input.
     */
    private String height;
    private String newurl;
    private String url;
    private String urlWithWaterPrint;
    private String width;

    /**
     * Reads the ele_photo_safe field, even though the words appear in a different order in the
     * accessor name. Code that maps fields by name sees ele_photo_safe, while code that maps by
     * accessor name sees ele_safe_photo.
     */
    public AppealPhotoUrl getEle_safe_photo() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-263990015")) {
            // The dispatch result is cast to AppealPhotoUrl, so a redirect that returns any other
            // type fails here with a ClassCastException.
            return (AppealPhotoUrl) change.ipc$dispatch("-263990015", new Object[]{this});
        }
        return this.ele_photo_safe;
    }

    public void setEle_safe_photo(AppealPhotoUrl ele_photo_safe) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1893666457")) {
            change.ipc$dispatch("-1893666457", new Object[]{this, ele_photo_safe});
        } else {
            this.ele_photo_safe = ele_photo_safe;
        }
    }

    /**
     * Returns the stored reference itself, so both ele_photo and ele_photo_safe may even point at
     * one shared AppealPhotoUrl if a caller set them that way.
     */
    public AppealPhotoUrl getEle_photo() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "840043953")) {
            return (AppealPhotoUrl) change.ipc$dispatch("840043953", new Object[]{this});
        }
        return this.ele_photo;
    }

    public void setEle_photo(AppealPhotoUrl ele_photo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1948579505")) {
            change.ipc$dispatch("-1948579505", new Object[]{this, ele_photo});
        } else {
            this.ele_photo = ele_photo;
        }
    }

    public String getUrl() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2053599222")) {
            return (String) change.ipc$dispatch("-2053599222", new Object[]{this});
        }
        return this.url;
    }

    public void setUrl(String url) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2113485652")) {
            change.ipc$dispatch("-2113485652", new Object[]{this, url});
        } else {
            this.url = url;
        }
    }

    public String getNewurl() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1942674486")) {
            return (String) change.ipc$dispatch("-1942674486", new Object[]{this});
        }
        return this.newurl;
    }

    public void setNewurl(String newurl) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1488458924")) {
            change.ipc$dispatch("-1488458924", new Object[]{this, newurl});
        } else {
            this.newurl = newurl;
        }
    }

    public String getWidth() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "649335521")) {
            return (String) change.ipc$dispatch("649335521", new Object[]{this});
        }
        return this.width;
    }

    public void setWidth(String width) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1145932213")) {
            change.ipc$dispatch("1145932213", new Object[]{this, width});
        } else {
            this.width = width;
        }
    }

    public String getHeight() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-840998622")) {
            return (String) change.ipc$dispatch("-840998622", new Object[]{this});
        }
        return this.height;
    }

    public void setHeight(String height) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1696245508")) {
            change.ipc$dispatch("-1696245508", new Object[]{this, height});
        } else {
            this.height = height;
        }
    }

    /**
     * Kept as its own string. Nothing here derives it from url or keeps the two in step.
     */
    public String getUrlWithWaterPrint() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-835838682")) {
            return (String) change.ipc$dispatch("-835838682", new Object[]{this});
        }
        return this.urlWithWaterPrint;
    }

    public void setUrlWithWaterPrint(String urlWithWaterPrint) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "869799440")) {
            change.ipc$dispatch("869799440", new Object[]{this, urlWithWaterPrint});
        } else {
            this.urlWithWaterPrint = urlWithWaterPrint;
        }
    }

    /**
     * A static nested class, so its instances exist without any UploadPicMo and need an outer
     * object only when assigned through a setter.
     */
    public static class AppealPhotoUrl {
        /**
         * Separate from the outer class's $ipChange, so this class's accessors are redirected
         * independently of UploadPicMo's.
         */
        private static transient IpChange $ipChange;
        private String key;
        private String url;

        public String getUrl() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1179213072")) {
                return (String) change.ipc$dispatch("1179213072", new Object[]{this});
            }
            return this.url;
        }

        public void setUrl(String url) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-680552346")) {
                change.ipc$dispatch("-680552346", new Object[]{this, url});
            } else {
                this.url = url;
            }
        }

        public String getKey() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "793992704")) {
                return (String) change.ipc$dispatch("793992704", new Object[]{this});
            }
            return this.key;
        }

        public void setKey(String key) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "262518134")) {
                change.ipc$dispatch("262518134", new Object[]{this, key});
            } else {
                this.key = key;
            }
        }
    }

    /**
     * A flat string stored apart from the url inside ele_photo. Setting one never updates the
     * other.
     */
    public String getEle_photo_url() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7866652")) {
            return (String) change.ipc$dispatch("7866652", new Object[]{this});
        }
        return this.ele_photo_url;
    }

    public void setEle_photo_url(String ele_photo_url) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1624797478")) {
            change.ipc$dispatch("-1624797478", new Object[]{this, ele_photo_url});
        } else {
            this.ele_photo_url = ele_photo_url;
        }
    }
}
