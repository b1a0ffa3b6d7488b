/*
 * Serializable holder for a single notice URL, whose getter returns an empty string in place of
 * null.
 */
package com.baidu.lbs.xinlingshou.model;

import java.io.Serializable;

public class TacoNoticeMo implements Serializable {
    private String url;

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
