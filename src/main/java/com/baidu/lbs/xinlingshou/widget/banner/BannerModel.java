/*
 * Holds a count and a list of banner entries, each entry carrying a type, message id, title, image
 * URL and link as strings. The getters turn null fields into empty values, so callers can read
 * them without null checks.
 */
package com.baidu.lbs.xinlingshou.widget.banner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BannerModel {
    private int count;
    private List<BannerInfo> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<BannerInfo> getList() {
        // Returns a new empty ArrayList on each call while the field is null, so items added to
        // that result are not kept in the model.
        return list == null ? new ArrayList<BannerInfo>() : list;
    }

    public void setList(List<BannerInfo> list) {
        this.list = list;
    }

    /**
     * Serializable, so an entry can go through Java serialization; each getter below maps a null
     * field to the empty string.
     */
    public static class BannerInfo implements Serializable {

        private String type;
        private String messageId;
        private String title;
        private String imageUrl;
        private String url;

        public String getType() {
            return type == null ? "" : type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMessageId() {
            return messageId == null ? "" : messageId;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImageUrl() {
            return imageUrl == null ? "" : imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getUrl() {
            return url == null ? "" : url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
