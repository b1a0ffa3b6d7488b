// Stand-in for the LMagex page engine: a page, whether it came from the cache, and its info.
package me.ele.android.lmagex.model;

public class PageModel {
    private boolean ownCache;
    private PageInfoModel pageInfo;

    public boolean isOwnCache() {
        return ownCache;
    }

    public PageInfoModel getPageInfo() {
        return pageInfo;
    }
}
