/*
 * Wraps a page object for tracing, together with the names used to build its lookup keys.
 * getClassIdentity builds the config key from the class name plus the optional page name and
 * prefix. getPageIdentity builds a per-instance key from the object key and class name, plus the
 * page name.
 */
package com.ralrolia.android.fulltracing;

import com.alibaba.analytics.utils.StringUtils;
import com.ralrolia.android.fulltracing.itrace.ITracePage;
import com.ralrolia.android.ltracker.utils.SpmUtils;

import java.lang.ref.WeakReference;

public class TracePage implements ITracePage {

    /**
     * Weak, so tracing does not keep the page alive; it is null after release.
     */
    private WeakReference<Object> pageRef;
    private String className; // 原始class的名称，不带#之类的分拆标识
    private String prefix; // 页面前缀
    private String pageKey;
    private String pageName;

    public TracePage(Object page, String className) {
        pageRef = new WeakReference<>(page);
        this.className = className;
        // Computed once while the page is still reachable; a later setPageName changes
        // getPageIdentity but not pageKey, e.g. "K__Cls" becomes "K__Cls#p".
        this.pageKey = SpmUtils.getObjectKey(getTracePage()) + "__" + this.className;
    }

    @Override
    public Object getTracePage() {
        if (pageRef != null) {
            return pageRef.get();
        }
        return null;
    }

    @Override
    public void release() {
        // After release, getTracePage returns null.
        if (pageRef != null) {
            pageRef.clear();
            pageRef = null;
        }
    }

    @Override
    public String getClassIdentity() {
        // The parts are joined with "#" and blank parts are left out: "Cls", "p", "x" gives
        // "Cls#p#x", and with only a prefix it gives "Cls#x".
        return className + (StringUtils.isNotBlank(pageName) ? "#" + pageName : "") + (StringUtils.isNotBlank(prefix) ? "#" + prefix : "");
    }

    @Override
    public String getPageIdentity() {
        return pageKey + (StringUtils.isNotBlank(pageName) ? "#" + pageName : "");
    }

    @Override
    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
