package me.ele.apm.fulltrace;

/**
 * A delayed task for one page, which keeps the id of the page it was made for.
 */
abstract class FragmentAttachedRunnable implements Runnable {
    protected final String pageId;

    FragmentAttachedRunnable(String pageId) {
        this.pageId = pageId;
    }
}
