/*
 * A title and content pair for a pop-up tip, set only through the constructor. Both getters turn
 * null into an empty string.
 */
package com.baidu.lbs.xinlingshou.model;

public class PopTipMo {

    private String title;
    private String content;

    public PopTipMo(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getContent() {
        return content == null ? "" : content;
    }
}
