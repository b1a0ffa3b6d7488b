/*
 * Serializable holder of two strings, ableShow and a url, read and written through plain accessors
 * with no defaults or checks.
 */
package com.baidu.lbs.xinlingshou.model;

import java.io.Serializable;

public class AgentOperatorInfo implements Serializable {

    /**
     * Kept as a String, not a boolean; the getter returns null until it is set.
     */
    private String ableShow;

    /**
     * 跳转url
     */
    private String url;

    public void setAbleShow(String ableShow) {
        this.ableShow = ableShow;
    }

    public String getAbleShow() {
        return ableShow;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
