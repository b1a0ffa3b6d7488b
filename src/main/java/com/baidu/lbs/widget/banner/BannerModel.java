package com.baidu.lbs.widget.banner;

import java.io.Serializable;

/** The banners of the earlier screens, as their server sends them. */
public class BannerModel implements Serializable {

    /** One banner: its picture and where a tap goes. */
    public static class BannerInfo implements Serializable {
        private String img_url;
        private GotoContent goto_content;

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public GotoContent getGoto_content() {
            return goto_content == null ? new GotoContent() : goto_content;
        }

        public void setGoto_content(GotoContent goto_content) {
            this.goto_content = goto_content;
        }
    }

    /** The link a tap opens, per platform. */
    public static class GotoContent implements Serializable {
        private String android;

        public String getAndroid() {
            return android;
        }

        public void setAndroid(String android) {
            this.android = android;
        }
    }
}
