/*
 * Keeps three process-wide listener registries: one for page-interactive events by page id, one
 * for page visible/interactive events by Page, and one for Weex page-end events. They are static
 * copy-on-write sets, so other code can iterate them while listeners are added or removed. Each
 * add/remove pair ignores null, and because these are sets, registering an equal listener twice
 * keeps a single entry. The listener contracts are the nested interfaces, and
 * SimplePageProcessCallback gives empty defaults.
 */
package me.ele.apm.callback;

import com.taobao.monitor.impl.processor.custom.Page;
import com.taobao.monitor.procedure.IProcedure;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ElemeCallbacks {

    /**
     * Iteration over a CopyOnWriteArraySet works on a snapshot, so a listener that removes itself
     * while the set is being walked does not cause a ConcurrentModificationException. Each add
     * copies the backing array, which suits rarely changing listener lists.
     */
    public static final CopyOnWriteArraySet<PageInteractiveCallback> PAGE_INTERACTIVE_CALLBACKS = new CopyOnWriteArraySet<>();
    public static final CopyOnWriteArraySet<PageProcessCallback> PAGE_PROCESS_CALLBACKS = new CopyOnWriteArraySet<>();
    public static final CopyOnWriteArraySet<WeexProcessCallback> WEEX_PROCESS_CALLBACKS = new CopyOnWriteArraySet<>();

    public static void addPageInteractiveCallback(PageInteractiveCallback onPageInteractiveCallback) {
        // CopyOnWriteArraySet would accept a null element, so this guard keeps null listeners out
        // of the set. The same guard in the remove methods makes a null argument a no-op.
        if (onPageInteractiveCallback == null) return;
        PAGE_INTERACTIVE_CALLBACKS.add(onPageInteractiveCallback);
    }

    public static void removePageInteractiveCallback(PageInteractiveCallback onPageInteractiveCallback) {
        if (onPageInteractiveCallback == null) return;
        PAGE_INTERACTIVE_CALLBACKS.remove(onPageInteractiveCallback);
    }

    public static void addPageProcessCallback(PageProcessCallback callback) {
        if (callback == null) return;
        PAGE_PROCESS_CALLBACKS.add(callback);
    }

    public static void removePageProcessCallback(PageProcessCallback callback) {
        if (callback == null) return;
        PAGE_PROCESS_CALLBACKS.remove(callback);
    }

    public static void addWeexProcessCallback(WeexProcessCallback callback) {
        if (callback == null) return;
        WEEX_PROCESS_CALLBACKS.add(callback);
    }

    public static void removeWeexProcessCallback(WeexProcessCallback callback) {
        if (callback == null) return;
        WEEX_PROCESS_CALLBACKS.remove(callback);
    }

    public interface WeexProcessCallback {
        /**
         * Weex 页面渲染完成后回调
         *
         * @param instanceId 唯一id
         * @param procedure  高斯 procedure
         */
        void onWeexPageEnd(String instanceId, IProcedure procedure);
    }

    public interface PageProcessCallback {
        /**
         * @param page           该过程新建时会将page 实例与之相关联
         * @param interactiveAt  页面可交互至时刻 相对于启动开始的开机时长
         */
        void onPageInteractive(Page page, long interactiveAt);

        /**
         * @param page           该过程新建时会将page 实例与之相关联
         * @param firstVisibleAt viewRenderEnd 的回调时刻，相对于启动开始开机时长
         */
        void onPageVisible(Page page, long firstVisibleAt);
    }

    /**
     * Subclasses override only the events they care about, because both interface methods are
     * empty here.
     */
    public abstract static class SimplePageProcessCallback implements PageProcessCallback {

        @Override
        public void onPageInteractive(Page page, long interactiveAt) {
        }

        @Override
        public void onPageVisible(Page page, long firstVisibleAt) {

        }

        /**
         * This hook is not part of PageProcessCallback, so it can only be called through a
         * reference typed as this class or one of its subclasses.
         */
        public void stopProcessor(Page page, IProcedure procedure) {

        }
    }

    public interface PageInteractiveCallback {

        /**
         * @param pageId        Mops page id
         * @param interactiveAt 页面可交互至时刻 相对于启动开始的开机时长
         */
        void onPageInteractive(String pageId, long interactiveAt);
    }
}
