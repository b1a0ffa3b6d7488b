/*
 * Tracks Activities, Dialogs and PopupWindows and gives each an EditBinding that walks its view
 * tree with an accessibility-event visitor, once on creation and again after every global layout.
 * add and remove dispatch on the runtime type. Dialogs and popups are bound only when AES autolog
 * is on, their context resolves to an Activity, and both that Activity's class and their own class
 * pass AESAutoLog.isAutoLog. Six maps hold the shared state: one binding map per kind, plus two
 * maps that group dialogs and popups under their owning Activity so removeActivity can tear them
 * down together. Killing a binding marks it and posts its teardown to the main-thread handler.
 */
package com.alibaba.aes.autolog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import com.alibaba.aes.AES;
import com.alibaba.aes.autolog.util.AESUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * instance() returns the object held by SingletonHolder, which the JVM creates on first access
 * with thread-safe class initialisation; the constructor is public too, so separate instances can
 * also exist.
 */
public class AESAssistAutoLog extends AbstractAutoLogAPI {

    public static AESAssistAutoLog instance () {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final AESAssistAutoLog instance = new AESAssistAutoLog();
    }

    /**
     * Shared by every EditBinding this class creates, so that the teardown work posted by kill()
     * runs on the main looper.
     */
    private final Handler mainHandler;
    /**
     * At most one binding per Activity; bindActivity checks containsKey before creating one, so
     * repeated adds do nothing.
     */
    private final Map<Activity, EditBinding> activityBindings;
    /**
     * Dialogs recorded per owning Activity; removeDialog takes the dialog out of its set but
     * leaves the set, which is only dropped by removeActivity or clearAutoLog.
     */
    private final Map<Activity, Set<Dialog>> activityDialogs;
    private final Map<Dialog, EditBinding> dialogBindings;
    private final Map<Activity, Set<PopupWindow>> activityPopups;
    private final Map<PopupWindow, EditBinding> popupBindings;

    /**
     * Kills every binding of all three kinds and empties every map, whatever Activity they belong
     * to.
     */
    public void clearAutoLog() {
        unbindAllActivities();
        unbindAllDialogs();
        unbindAllPopups();
    }

    /**
     * Objects of any other type, and null (instanceof is false for null), are silently ignored.
     */
    public void add(Object obj) {
        if (obj instanceof Activity) {
            addActivity((Activity)obj);
        } else if (obj instanceof Dialog) {
            addDialog((Dialog)obj);
        } else if (obj instanceof PopupWindow) {
            addPopupWindow((PopupWindow)obj);
        }
    }

    public void remove(Object obj) {
        if (obj instanceof Activity) {
            removeActivity((Activity)obj);
        } else if (obj instanceof Dialog) {
            removeDialog((Dialog)obj);
        } else if (obj instanceof PopupWindow) {
            removePopupWindow((PopupWindow)obj);
        }
    }

    /**
     * Binds only when the global AES switch is on and the Activity's class is neither in the
     * ignore list nor annotated as ignored.
     */
    public void addActivity(Activity activity) {
        if (!AES.isAutoLog()) {
            return;
        }
        // 判断页面是否需要autolog，如果不需要则不进行绑定
        if (!AESAutoLog.instance().isAutoLog(activity.getClass())) {
            return;
        }

        bindActivity(activity);
    }

    /**
     * All filtering for dialogs happens inside bindDialog.
     */
    public void addDialog(Dialog dialog) {
        bindDialog(dialog);
    }

    public void addPopupWindow(PopupWindow popupWindow) {
        bindPopupWindow(popupWindow);
    }

    /**
     * The activity's own binding is killed first, then the bindings of the dialogs and popups
     * recorded under it. The recorded sets are then dropped from activityDialogs and activityPopups.
     */
    public void removeActivity(Activity activity) {
        unbindActivity(activity);
        unbindActivityDialogs(activity);
        unbindActivityPopups(activity);
        // The grouping sets are dropped only after unbindActivityDialogs and unbindActivityPopups
        // have read them; removing them first would leave those bindings alive with nothing
        // pointing to them.
        synchronized (activityDialogs) {
            activityDialogs.remove(activity);
        }
        synchronized (activityPopups) {
            activityPopups.remove(activity);
        }
    }

    public void removeDialog(Dialog dialog) {
        unbindDialog(dialog);
    }

    public void removePopupWindow(PopupWindow popupWindow) {
        unbindPopupWindow(popupWindow);
    }

    public void destroy(Activity activity) {
        removeActivity(activity);
        // 移除记录
        activityBindings.remove(activity);
    }

    public AESAssistAutoLog() {
        // Bound to the main looper explicitly, so the instance can be built on any thread.
        mainHandler = new Handler(Looper.getMainLooper());
        activityBindings = new HashMap<>();
        activityDialogs = new HashMap<>();
        dialogBindings = new HashMap<>();
        activityPopups = new HashMap<>();
        popupBindings = new HashMap<>();
    }

    private void bindActivity(Activity activity) {
        synchronized (activityBindings) {
            if (!activityBindings.containsKey(activity)) {
                // Binds the root of the window's decor view; the EditBinding constructor visits it
                // once right away, on the calling thread.
                final View rootView = activity.getWindow().getDecorView().getRootView();
                final AESViewVisitor visitor = new AESViewVisitor.AddAccessibilityEventVisitor();
                final EditBinding binding = new EditBinding(rootView, visitor, mainHandler);

                activityBindings.put(activity, binding);
            }
        }
    }

    private void bindDialog(Dialog dialog) {
        if (!AES.isAutoLog()) {
            return;
        }
        if (dialog == null) {
            return;
        }
        Context context = dialog.getContext();
        // A dialog whose context does not resolve to an Activity is never recorded or bound.
        Activity ta = AESUtil.getActivityFromContext(context, null);
        if (ta == null) {
            return;
        }
        // 判断页面是否需要autolog，如果不需要则不进行绑定
        if (!AESAutoLog.instance().isAutoLog(ta.getClass())) {
            return;
        }
        //判断dialog是否需要autolog
        Class clz=dialog.getClass();
        if (!AESAutoLog.instance().isAutoLog(clz)) {
            return;
        }

        //记录dialog
        synchronized (activityDialogs) {
            if (!activityDialogs.containsKey(ta)) {
                activityDialogs.put(ta, new HashSet<Dialog>());
            }

            activityDialogs.get(ta).add(dialog);
        }
        synchronized (dialogBindings) {
            if (!dialogBindings.containsKey(dialog)) {
                // The dialog's binding root is its window's decor root view, the same as for an
                // Activity.
                final View rootView = dialog.getWindow().getDecorView().getRootView();
                final AESViewVisitor visitor = new AESViewVisitor.AddAccessibilityEventVisitor();
                final EditBinding binding = new EditBinding(rootView, visitor, mainHandler);

                dialogBindings.put(dialog, binding);
            }
        }
    }

    private void bindPopupWindow(PopupWindow popupWindow) {
        if (!AES.isAutoLog()) {
            return;
        }
        if (popupWindow == null) {
            return;
        }
        // A popup's owner is resolved through its content view's context.
        Context context = popupWindow.getContentView().getContext();
        Activity ta = AESUtil.getActivityFromContext(context, null);
        if (ta == null) {
            return;
        }
        // 判断页面是否需要autolog，如果不需要则不进行绑定
        if (!AESAutoLog.instance().isAutoLog(ta.getClass())) {
            return;
        }
        //判断popupWindow是否需要autolog
        Class clz=popupWindow.getClass();
        if (!AESAutoLog.instance().isAutoLog(clz)) {
            return;
        }

        //记录popupWindow
        synchronized (activityPopups) {
            if (!activityPopups.containsKey(ta)) {
                activityPopups.put(ta, new HashSet<PopupWindow>());
            }

            activityPopups.get(ta).add(popupWindow);
        }

        synchronized (popupBindings) {
            if (!popupBindings.containsKey(popupWindow)) {
                // Unlike the other two kinds, the binding root is the content view's root view
                // rather than a window decor view.
                final View rootView = popupWindow.getContentView().getRootView();
                final AESViewVisitor visitor = new AESViewVisitor.AddAccessibilityEventVisitor();
                final EditBinding binding = new EditBinding(rootView, visitor, mainHandler);

                popupBindings.put(popupWindow, binding);
            }
        }
    }

    /**
     * Does nothing when the Activity has no binding; otherwise kills it and drops the entry.
     */
    private void unbindActivity(Activity activity) {
        synchronized (activityBindings) {
            final EditBinding binding = activityBindings.get(activity);
            if (binding == null) {
                return;
            }

            binding.kill();
            activityBindings.remove(activity);
        }
    }

    private void unbindDialog(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        // The owning Activity is resolved again to find the set the dialog was recorded in; if it
        // no longer resolves, the method returns before reaching the binding.
        Context context = dialog.getContext();
        Activity ta = AESUtil.getActivityFromContext(context, null);
        if (ta == null) {
            return;
        }

        synchronized (activityDialogs) {
            // Keys are matched by identity; a null set for the matching key makes the method
            // return without killing the binding.
            for(Activity activity : activityDialogs.keySet()) {
                if (activity == ta) {
                    Set<Dialog> dialogs = activityDialogs.get(ta);
                    if (dialogs == null) {
                        return;
                    }
                    dialogs.remove(dialog);
                }
            }
        }
        synchronized (dialogBindings) {
            // The binding is killed before its entry is removed, so its teardown is already posted
            // when it leaves the map.
            final EditBinding binding = dialogBindings.get(dialog);
            if (binding == null) {
                return;
            }

            binding.kill();
            dialogBindings.remove(dialog);
        }
    }

    private void unbindPopupWindow(PopupWindow popupWindow) {
        if (popupWindow == null) {
            return;
        }
        // Mirrors unbindDialog: the owner is resolved from the content view's context, then the
        // popup leaves its set and its binding is killed.
        Context context = popupWindow.getContentView().getContext();
        Activity ta = AESUtil.getActivityFromContext(context, null);
        if (ta == null) {
            return;
        }

        synchronized (activityPopups) {
            for(Activity activity : activityPopups.keySet()) {
                if (activity == ta) {
                    Set<PopupWindow> dialogs = activityPopups.get(ta);
                    if (dialogs == null) {
                        return;
                    }
                    dialogs.remove(popupWindow);
                }
            }
        }
        synchronized (popupBindings) {
            final EditBinding binding = popupBindings.get(popupWindow);
            if (binding == null) {
                return;
            }

            binding.kill();
            popupBindings.remove(popupWindow);
        }
    }

    /**
     * kill() only marks each binding and posts its teardown, so listeners detach later on the main
     * thread, after the map is already empty.
     */
    private void unbindAllActivities() {
        synchronized (activityBindings) {
            for (Map.Entry<Activity, EditBinding> entry : activityBindings.entrySet()) {
                entry.getValue().kill();
            }
            activityBindings.clear();
        }
    }

    private void unbindAllDialogs() {
        // Grouping records are dropped first, then every dialog binding is killed and the map
        // cleared.
        activityDialogs.clear();
        synchronized (dialogBindings) {
            for (Map.Entry<Dialog, EditBinding> entry : dialogBindings.entrySet()) {
                entry.getValue().kill();
            }
            dialogBindings.clear();
        }
    }

    private void unbindAllPopups() {
        // Same order as unbindAllDialogs, applied to popups.
        activityPopups.clear();
        synchronized (popupBindings) {
            for (Map.Entry<PopupWindow, EditBinding> entry : popupBindings.entrySet()) {
                entry.getValue().kill();
            }
            popupBindings.clear();
        }
    }

    /**
     * For each dialog recorded under the Activity, scans dialogBindings for an identical key and
     * kills that binding; removal goes through the iterator, because removing from the map during
     * iteration would throw ConcurrentModificationException.
     */
    private void unbindActivityDialogs(Activity currentActivity) {
        synchronized (activityDialogs) {
            for(Activity activity : activityDialogs.keySet()) {
                if (activity == currentActivity) {
                    Set<Dialog> dialogs = activityDialogs.get(currentActivity);
                    if (dialogs == null) {
                        return;
                    }
                    for (Dialog dialog : dialogs) {
                        Iterator<Map.Entry<Dialog, EditBinding>> iterator = dialogBindings.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<Dialog, EditBinding> entry = iterator.next();
                            Dialog each = entry.getKey();
                            if (each == dialog) {
                                entry.getValue().kill();
                                iterator.remove();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Popup counterpart of unbindActivityDialogs, with the same identity matching and removal
     * through the iterator.
     */
    private void unbindActivityPopups(Activity currentActivity) {
        synchronized (activityPopups) {
            for(Activity activity : activityPopups.keySet()) {
                if (activity == currentActivity) {
                    Set<PopupWindow> popups = activityPopups.get(currentActivity);
                    if (popups == null) {
                        return;
                    }
                    for (PopupWindow popup : popups) {
                        Iterator<Map.Entry<PopupWindow, EditBinding>> iterator = popupBindings.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<PopupWindow, EditBinding> entry = iterator.next();
                            PopupWindow popup1 = entry.getKey();
                            if (popup1 == popup) {
                                entry.getValue().kill();
                                iterator.remove();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Listens for global layout on a root view and runs the visitor over it each time. The view is
     * held weakly, so the binding does not keep a closed window's views alive, and run() detaches
     * once the view is gone or the binding was killed.
     */
    public static class EditBinding implements ViewTreeObserver.OnGlobalLayoutListener, Runnable {
        private final Handler handler;
        private final WeakReference<View> viewRef;
        private final AESViewVisitor visitor;

        /**
         * True from construction until detach(); after that, run() returns at once.
         */
        private boolean attached;
        /**
         * Volatile because kill() can be called from a thread other than the one that runs run().
         */
        private volatile boolean killed;

        public EditBinding(View view, AESViewVisitor visitor, Handler handler) {
            this.visitor = visitor;
            this.viewRef = new WeakReference<>(view);
            this.handler = handler;

            this.attached = true;
            this.killed = false;
            final ViewTreeObserver observer = view.getViewTreeObserver();
            // The listener is added only while the observer is alive, but the first visit below
            // runs either way.
            if (observer.isAlive()) {
                observer.addOnGlobalLayoutListener(this);
            }

            // 绑定后立即遍历一次
            run();
        }

        @Override
        public void onGlobalLayout() {
            run();
        }

        /**
         * Serves as both the layout callback and the task posted by kill(). Example: kill() sets
         * killed and posts this, then run() sees killed, calls detach(), which removes the
         * listener, calls cleanup and clears attached, so any later layout callback returns
         * immediately.
         */
        @Override
        public void run() {
            if (!attached) {
                return;
            }

            final View rootView = viewRef.get();
            if ((null == rootView) || killed) {
                detach();
            } else {
                visitor.visit(rootView);
            }
        }

        /**
         * 停止处理
         * <p/>
         * 标记为killed，并通过handler执行run，移除监听并释放资源
         */
        public void kill() {
            killed = true;

            // Posting rather than detaching directly keeps listener removal and cleanup on the
            // main thread.
            handler.post(this);
        }

        /**
         * cleanup runs at most once because of the attached guard. If the view has already been
         * collected, listener removal is skipped but cleanup still runs. Below API 16 the older
         * removeGlobalOnLayoutListener name is used, because removeOnGlobalLayoutListener was
         * added in API 16.
         */
        private void detach() {
            if (attached) {
                final View rootView = viewRef.get();
                if (null != rootView) {
                    final ViewTreeObserver observer = rootView.getViewTreeObserver();
                    if (observer.isAlive()) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            observer.removeGlobalOnLayoutListener(this);
                        } else {
                            observer.removeOnGlobalLayoutListener(this);
                        }
                    }
                }

                visitor.cleanup();
            }

            attached = false;
        }

    }

}
