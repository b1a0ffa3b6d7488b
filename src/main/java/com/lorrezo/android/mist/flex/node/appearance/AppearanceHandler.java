/*
 * Tracks whether a delegate node's view is more than half on screen and fires onAppear,
 * onDisappear and onFirstAppear when that changes. activate picks one of two triggers from the
 * node config: listeners on enclosing AppearanceSource containers, or global-layout and scroll
 * listeners on the view's ViewTreeObserver. Every trigger calls scheduleCheck, which either runs
 * handleAppearanceCheck at once or merges the requests into one delayed check on the main handler.
 * The AppearanceState comes from the node's AppearanceRecord, keyed by delegate path, so its flags
 * and last-check time carry over between renders.
 */
package com.lorrezo.android.mist.flex.node.appearance;

import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.lorrezo.android.mist.flex.node.DelegateNode;
import com.lorrezo.android.mist.flex.node.EventDelegate;
import com.lorrezo.android.mist.util.RectUtils;

import java.util.ArrayList;
import java.util.List;

public final class AppearanceHandler extends EventDelegate<AppearanceNode> {
    private static final boolean debugLog = false;
    private static final boolean debugTrace = false;
    private static final boolean debugDump = false;

    private static final boolean debugEnabled = true;

    /**
     * Length of the debounce window in scheduleCheck, in milliseconds of
     * SystemClock.elapsedRealtime.
     */
    private static final long CHECK_DELAY_MS = 300;

    private static final String logTag = AppearanceHandler.class.getSimpleName();

    /**
     * Source types that collectAppearanceSources looks for among the node's delegate ancestors. It
     * keeps the nearest source of each type and stops once every type has been found.
     */
    private static final int[] SOURCE_TYPES = new int[]{
            2,
            3,
    };

    public static final String ON_APPEAR = "onAppear";
    public static final String ON_DISAPPEAR = "onDisappear";
    public static final String ON_FIRST_APPEAR = "onFirstAppear";

    /**
     * activate and deactivate return early when hasEvents is false for these names.
     */
    private static final String[] EVENT_NAMES = {
            ON_APPEAR, ON_DISAPPEAR, ON_FIRST_APPEAR,
    };

    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;

    /**
     * The observer the listeners were added to. It is kept because the view may later return a
     * different ViewTreeObserver, and removal must target the one that was registered on.
     */
    private ViewTreeObserver registeredObserver;

    /**
     * Set on each first activation from the node config; the deactivate task reads it to remove
     * the same kind of trigger.
     */
    private boolean solutionUsingSource = false;

    private AppearanceListener sourceListener;

    private List<AppearanceSource> sources;

    /**
     * The first event of each kind clears its flag and checks at once; later events of that kind
     * go through the debounce. The code shown only ever sets these flags to false.
     */
    private boolean initialLayoutPending = true;
    private boolean initialScrollPending = true;
    private boolean initialNoisePending = true;

    /**
     * Shared with the AppearanceRecord under the delegate path. It stays null until activate
     * assigns it, and scheduleCheck and setAppearance dereference it.
     */
    private AppearanceState state;

    private boolean activated = false;

    /**
     * One reused Runnable, so removeCallbacks can cancel the pending check before posting another.
     */
    private Runnable delayedCheck = new Runnable() {
        @Override
        public void run() {
            handleAppearanceCheck();
        }
    };

    public AppearanceHandler(AppearanceNode delegate) {
        super(delegate);
    }

    public void activate() {
        logDebug("---activate--------------------------------------------------------------------");

        ensureReady();

        if (!hasEvents(EVENT_NAMES)) {
            return;
        }

        // This return stops a repeated activate from adding the listeners twice and from replacing
        // the state.
        if (activated) {
            return;
        }
        activated = true;

        solutionUsingSource = isSolutionUsingSource();

        // Reuses the state saved under this path in the previous render when there is one, so a
        // re-rendered node keeps its appearance and does not fire onFirstAppear again.
        state = node.getAppearanceRecord().activate(node.getDelegatePath());

        if (solutionUsingSource) {
            activateSources();
        } else {
            activateViewTreeObserver();
        }

        // Posts a first check after 233 ms so the node gets evaluated even if no layout, scroll or
        // source event ever arrives.
        getMainHandler().postDelayed(delayedCheck, 233);
    }

    public void deactivate() {
        logDebug("---deactivate----------------------------------------------------------------------");

        if (!hasEvents(EVENT_NAMES)) {
            return;
        }

        if (!activated) {
            return;
        }
        // Cleared here, not in the posted task, so a delayedCheck that runs before the teardown
        // returns without firing events.
        activated = false;

        final Handler handler = getMainHandler();

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (solutionUsingSource) {
                    deactivateSources();
                } else {
                    deactivateViewTreeObserver();
                }

                handler.removeCallbacks(delayedCheck);
            }
        });
    }

    @Override
    protected boolean available() {
        return activated;
    }

    private void activateSources() {
        List<AppearanceSource> roots = null;
        // The type-1 source found above the root view starts the list, and
        // collectAppearanceSources adds the node's own source ancestors after it, skipping any it
        // already holds.
        AppearanceSource root = findAppearanceSource(node);
        if (root == null) {
            logWarn("---activateAppearanceSource---root-is-null---");
        } else {
            logWarn("---activateAppearanceSource---root---" + root);
            roots = new ArrayList<>();
            roots.add(root);
        }
        sources = collectAppearanceSources(node, roots);

        // Null means no root source and no matching ancestor were found, so no trigger is
        // installed and only the initial delayed check from activate runs.
        if (sources == null) {
            logWarn("---activateAppearanceSource---sources-is-null---");
            return;
        }

        if (sourceListener == null) {
            sourceListener = new AppearanceListener() {
                @Override
                public void onAppearance(boolean noisy) {
                    logWarn("---AppearanceListener---onAppearance---noisy---" + noisy);

                    if (initialNoisePending) {
                        initialNoisePending = false;
                        scheduleCheck(false);
                    } else {
                        scheduleCheck(true);
                    }
                }
            };
        }

        for (AppearanceSource source : sources) {
            source.addAppearanceListener(sourceListener);
        }
    }

    private void activateViewTreeObserver() {
        View view = node.getDelegateView();
        if (view == null) {
            logWarn("---activateViewTreeObserver---view-is-null---");
            return;
        }

        ViewTreeObserver observer = view.getViewTreeObserver();
        if (!observer.isAlive()) {
            logWarn("---activateViewTreeObserver---observer-is-not-alive---");
            return;
        }
        registeredObserver = observer;

        if (globalLayoutListener == null) {
            globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    logDebug("---OnGlobalLayoutListener---onGlobalLayout-----------------------------");

                    if (initialLayoutPending) {
                        initialLayoutPending = false;
                        scheduleCheck(false);
                    } else {
                        scheduleCheck(true);
                    }
                }
            };
        }
        observer.addOnGlobalLayoutListener(globalLayoutListener);

        if (scrollChangedListener == null) {
            scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    logDebug("---OnScrollChangedListener---onScrollChanged---------------------------");

                    if (initialScrollPending) {
                        initialScrollPending = false;
                        scheduleCheck(false);
                    } else {
                        scheduleCheck(true);
                    }
                }
            };
        }
        observer.addOnScrollChangedListener(scrollChangedListener);
    }

    private void deactivateSources() {
        if (sources == null) {
            logWarn("---deactivateAppearanceSource---sources-is-null---");
            return;
        }

        if (sourceListener != null) {
            for (AppearanceSource source : sources) {
                source.removeAppearanceListener(sourceListener);
            }
        }
    }

    private void deactivateViewTreeObserver() {
        View view = node.getDelegateView();
        // Uses the observer saved at registration, and falls back to the view's current observer
        // only if that one is missing or no longer alive.
        ViewTreeObserver observer = registeredObserver;
        if (observer == null || !observer.isAlive()) {
            if (view == null) {
                logWarn("---deactivateViewTreeObserver---view-is-null---");
                return;
            }
            observer = view.getViewTreeObserver();
        }
        registeredObserver = null;
        if (!observer.isAlive()) {
            logWarn("---deactivateViewTreeObserver---observer-is-not-alive---");
            return;
        }

        if (globalLayoutListener != null) {
            observer.removeOnGlobalLayoutListener(globalLayoutListener);
        }

        if (scrollChangedListener != null) {
            observer.removeOnScrollChangedListener(scrollChangedListener);
        }
    }

    private void scheduleCheck(boolean needDelayed) {
        logDebug("---check---------------------------------------------------------------------------");
        logDebug("---pref---" + needDelayed);

        // needDelayed is false only for the first event of a kind, which runs the check
        // synchronously with no debounce.
        if (!needDelayed) {
            handleAppearanceCheck();
            return;
        }

        // Milliseconds since the last check. For example, 100 ms after a check no immediate check
        // runs and delayedCheck is reposted for 300 - 100 = 200 ms, so a burst of scroll events
        // leads to one check.
        final long delay = SystemClock.elapsedRealtime() - state.timestamp;

        // Check right away when the last check is older than the delay window.
        if (delay > CHECK_DELAY_MS) {
            handleAppearanceCheck();
        }

        final Handler handler = getMainHandler();
        // Removing the queued check first keeps at most one delayedCheck waiting on the handler.
        handler.removeCallbacks(delayedCheck);
        handler.postDelayed(delayedCheck, CHECK_DELAY_MS - delay);
    }

    private void handleAppearanceCheck() {
        // Stops a delayedCheck that was already queued from firing events after deactivate has
        // cleared activated.
        if (!activated) {
            logWarn("---handle---available-is-false---");
            return;
        }

        View view = node.getDelegateView();
        if (view == null) {
            logWarn("---handle---view-is-null---");
            return;
        }

        // The time is stamped before measuring, which restarts the debounce window in
        // scheduleCheck even when the result does not change.
        state.timestamp = SystemClock.elapsedRealtime();

        boolean appearance = determineAppearance(view);
        setAppearance(appearance);
    }

    private boolean determineAppearance(View view) {
        logDebug("---determine-----------------------------------------------------------------------");

        Rect rect = new Rect();

        // getGlobalVisibleRect returns false when no part of the view is visible; otherwise rect
        // holds the visible part in the root view's coordinates.
        boolean visible = view.getGlobalVisibleRect(rect);
        if (!visible) {
            logDebug("---determine---view-is-invisible---");
            return false;
        }

        if (RectUtils.isEmpty(rect)) {
            logDebug("---determine---rect-is-empty---");
            return false;
        }

        int width = view.getWidth();
        int height = view.getHeight();

        logDebug("---determine---rect---------------------" + rect);
        logDebug("---determine---rect.width---------------" + rect.width());
        logDebug("---determine---rect.height--------------" + rect.height());
        logDebug("---determine---width--------------------" + width);
        logDebug("---determine---height-------------------" + height);
        logDebug("---determine---this.state.appearance----" + state.appearance);

        // The view counts as appearing only when the visible area is strictly more than half of
        // width times height. For a 100x200 view (20000) the area value must exceed 10000; exactly
        // half counts as not appearing.
        return RectUtils.area(rect) * 2 > width * height;
    }

    private void setAppearance(boolean appearance) {
        logDebug("---handle--------------------------------------------------------------------------");
        logDebug("---handle---this.state.appearance---" + state.appearance);
        logDebug("---handle---appearance--------------" + appearance);

        // Events fire only on a change. Because a new state starts with appearance false, a first
        // check that finds the view hidden fires nothing.
        if (appearance == state.appearance) {
            return;
        }

        state.appearance = appearance;

        if (state.appearance) {
            // onFirstAppear comes before onAppear on the first visible transition. The flag lives
            // in the shared state, so it stays used up across renders of the same path.
            if (state.firstAppearance) {
                state.firstAppearance = false;
                onEvent(ON_FIRST_APPEAR, null);
            }
            onEvent(ON_APPEAR, null);
        } else {
            onEvent(ON_DISAPPEAR, null);
        }
    }

    private boolean isSolutionUsingSource() {
        logDebug("---getSolutionUsingSource----------------------------------------------------------");

        boolean value = false;

        // Only a Boolean true under this config key selects the source-based trigger; null or any
        // other type keeps the ViewTreeObserver path.
        Object config = node.getDelegateConfig("_appearance_solution_using_source");
        if (config instanceof Boolean) {
            value = (boolean) config;
        }

        logDebug("---getSolutionUsingSource---value---" + value);

        return value;
    }

    /**
     * These helpers prefix each message with the node's tag, id, key and path. The print methods
     * they pass it to have empty bodies.
     */
    private void logInfo(String message) {
        if (!debugEnabled) {
            return;
        }

        printInfo(describeNode(node), message);
    }

    private void logDebug(String message) {
        if (!debugEnabled) {
            return;
        }

        printDebug(describeNode(node), message);
    }

    private void logWarn(String message) {
        if (!debugEnabled) {
            return;
        }

        printWarn(describeNode(node), message);
    }

    /**
     * Walks up the Android view parents of the delegate root's view and returns the nearest
     * enabled AppearanceSource of type 1. Returns null when the root, its view or such an ancestor
     * is missing.
     */
    private static AppearanceSource findAppearanceSource(AppearanceNode node) {
        DelegateNode root = node.getDelegateRoot();
        if (root == null) {
            return null;
        }
        View view = root.getDelegateView();
        if (view == null) {
            return null;
        }
        ViewParent parent = view.getParent();
        AppearanceSource child = null;
        while (parent != null) {
            if (parent instanceof AppearanceSource) {
                child = (AppearanceSource) parent;
                if (child.isAppearanceSource() &&
                        child.getAppearanceSourceType() == 1) {
                    return child;
                }
            }
            parent = parent.getParent();
        }
        return null;
    }

    /**
     * Walks delegate ancestors upward from the node's parent and appends the nearest enabled
     * source of each wanted type, then drops that type from the search. For example, if a type-3
     * source is found first, only type 2 is sought above it. Returns owner, extended in place or
     * created at the first match; when owner is null and nothing matches, it returns null.
     */
    private static List<AppearanceSource> collectAppearanceSources(AppearanceNode node, List<AppearanceSource> owner) {
        List<Integer> types = new ArrayList<>();
        for (int type : SOURCE_TYPES) {
            types.add(type);
        }
        DelegateNode parent = node.getDelegateParent();
        while (parent != null && !types.isEmpty()) {
            if (isAppearanceSource(parent) && hasSourceType(parent, types)) {
                if (owner == null) {
                    owner = new ArrayList<>();
                }

                AppearanceSource source = (AppearanceSource) parent;
                if (!owner.contains(source)) {
                    owner.add(source);
                }

                if (!types.isEmpty()) {
                    types.remove(Integer.valueOf(((AppearanceSource) parent).getAppearanceSourceType()));
                }
            }
            parent = parent.getDelegateParent();
        }
        return owner;
    }

    private static boolean isAppearanceSource(DelegateNode node) {
        if (node == null) {
            return false;
        }

        if (!(node instanceof AppearanceSource)) {
            return false;
        }

        return ((AppearanceSource) node).isAppearanceSource();
    }

    /**
     * True when the node is an AppearanceSource whose type is still in the wanted list; an empty
     * list gives false.
     */
    private static boolean hasSourceType(DelegateNode node, List<Integer> types) {
        if (node == null) {
            return false;
        }

        if (types.isEmpty()) {
            return false;
        }

        if (!(node instanceof AppearanceSource)) {
            return false;
        }

        AppearanceSource current = (AppearanceSource) node;

        for (int type : types) {
            if (current.getAppearanceSourceType() == type) {
                return true;
            }
        }

        return false;
    }

    //! = tag = === AppearanceHandler = === internal = === describe =============

    private static String describeNode(DelegateNode node) {
        return "<" + node.getDelegateTag() +
                "." + node.getDelegateId() +
                "." + node.getDelegateKey() + ">" +
                "-<" + node.getDelegatePath() + ">";
    }

    //! = tag = === AppearanceHandler = === internal = === print =================

    private static String formatLog(String info, String message) {
        Thread thread = Thread.currentThread();
        String name = thread.getName();
        long id = thread.getId();
        return logTag + " | " + info + " | " + name + "." + id + " | " + message;
    }

    // Log output is disabled.
    private static void printInfo(String info, String message) {
    }

    private static void printDebug(String info, String message) {
    }

    private static void printWarn(String info, String message) {
    }

    private void ensureReady() {

    }
}
