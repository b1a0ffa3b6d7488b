package com.baidu.lbs.xinlingshou.model;

import java.io.Serializable;

/**
 * One entry of the router test page: a title and the app link it opens.
 */
public class RouterMo implements Serializable {

    private String title;
    private String link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
