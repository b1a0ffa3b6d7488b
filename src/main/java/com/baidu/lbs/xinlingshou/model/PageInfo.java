/*
 * Mutable holder describing one page view: the current and previous page's URL and screenshot, the
 * time of the click on the previous page, and when the data was collected.
 */
package com.baidu.lbs.xinlingshou.model;

public class PageInfo {
    private String pageUrl;//当前页面地址
    private String sourcePageUrl; //上一个页面地址

    private String pageScreenshot;//当前页面截图
    private String sourcePageScreenshot;  //上一个页面截图

    /**
     * Stays 0 when never set, as do the other long fields.
     */
    private long sourceClickTimestamp;//上一个页面 浏览注册后点击的时间戳

    private long timestamp;//收集数据的时间戳

    public String getPageUrl() {
        return pageUrl;
    }

    public String getSourcePageUrl() {
        return sourcePageUrl;
    }

    public String getPageScreenshot() {
        return pageScreenshot;
    }

    public String getSourcePageScreenshot() {
        return sourcePageScreenshot;
    }

    public long getSourceClickTimestamp() {
        return sourceClickTimestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setSourcePageUrl(String sourcePageUrl) {
        this.sourcePageUrl = sourcePageUrl;
    }

    public void setPageScreenshot(String pageScreenshot) {
        this.pageScreenshot = pageScreenshot;
    }

    public void setSourcePageScreenshot(String sourcePageScreenshot) {
        this.sourcePageScreenshot = sourcePageScreenshot;
    }

    public void setSourceClickTimestamp(long sourceClickTimestamp) {
        this.sourceClickTimestamp = sourceClickTimestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Despite the name, returns a plain empty instance; the setters return void, so fields are set
     * one call at a time, not chained.
     */
    public static PageInfo builder() {
        return new PageInfo();
    }

    @Override
    public String toString() {
        // Unset strings print as null; timestamp is left out, and sourceClickTimestamp appears
        // under the label sourceTimestamp, wrapped in quotes.
        return "PageInfo{" +
                "pageUrl='" + pageUrl + '\'' +
                ", sourcePageUrl='" + sourcePageUrl + '\'' +
                ", pageScreenshot='" + pageScreenshot + '\'' +
                ", sourcePageScreenshot='" + sourcePageScreenshot + '\'' +
                ", sourceTimestamp='" + sourceClickTimestamp + '\'' +
                '}';
    }
}
