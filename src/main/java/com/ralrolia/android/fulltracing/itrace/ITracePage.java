package com.ralrolia.android.fulltracing.itrace;

/**
 * Wraps a page object, such as an Activity, so tracing can name and identify it.
 */
public interface ITracePage {

    /**
     * 获取Page对象 eg: Activity
     */
    public Object getTracePage();

    /**
     * 返回一个唯一识别码
     */
    public String getPageIdentity();

    /******************page 基础信息获取*************************/

    /**
     * 设置 pageName
     */
    public void setPageName(String pageName);

    /**
     * 设置 pageName前缀
     */
    public void setPrefix(String pageNamePrefix);

    /**
     * 获取 class名
     */
    public String getClassIdentity();

    void release();
}
