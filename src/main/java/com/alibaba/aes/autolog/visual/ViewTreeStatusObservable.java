/*
 * Keeps a snapshot of the visible view tree and draws heat-map overlays over the foreground
 * activity. Focus, scroll and layout callbacks each post a delayed traversal, which rebuilds the
 * node maps from every current window except this class's own overlay windows and then calls
 * visualizedBuild. visualizedBuild pairs the shown nodes with the activity's track data by path
 * and adds one hot view per match into a content layout. That layout sits inside a non-touchable
 * panel window created by attachContainer. Both containers are stored per activity hashCode, and
 * onDestroyWindow removes them.
 */
package com.alibaba.aes.autolog.visual;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.aes.AES;
import com.alibaba.aes.autolog.AppStateManager;
import com.alibaba.aes.autolog.ViewNode;
import com.alibaba.aes.autolog.bean.AutologCommonBean;
import com.alibaba.aes.autolog.cache.ViewCache;
import com.alibaba.aes.autolog.util.AESUtil;
import com.alibaba.aes.autolog.util.Async;
import com.alibaba.aes.autolog.util.ViewUtil;
import com.alibaba.aes.autolog.util.WindowHelper;
import com.alibaba.aes.log.AESLog;
import com.baidu.lbs.xinlingshou.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 监听view tree状态改变时间
 *
 * @see ViewTreeObserver.OnGlobalFocusChangeListener
 * @see ViewTreeObserver.OnGlobalLayoutListener
 * @see ViewTreeObserver#addOnGlobalFocusChangeListener(ViewTreeObserver.OnGlobalFocusChangeListener)
 * @see ViewTreeObserver#addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener)
 * @see ViewTreeObserver#addOnScrollChangedListener(ViewTreeObserver.OnScrollChangedListener)
 */
public class ViewTreeStatusObservable implements
        ViewTreeObserver.OnGlobalFocusChangeListener,
        ViewTreeObserver.OnGlobalLayoutListener,
        ViewTreeObserver.OnScrollChangedListener {


    private static final String TAG = "ViewTreeStatusObservable";
    public static volatile ViewTreeStatusObservable viewTreeStatusObservable = null;
    /**
     * One instance, reused by every traverse() call.
     */
    private Runnable traverseRunnable = new TraverseRunnable();
    /**
     * Nodes keyed by View.hashCode(); the whole map is replaced on each rebuild.
     */
    private SparseArray<ViewNode> viewNodesById = new SparseArray<>();
    /**
     * Keyed by the string from buildKey, such as "Button" + "OK" + "click" giving "ButtonOKclick".
     */
    private HashMap<String, ViewNode> viewNodesByKey = new HashMap<>();
    /**
     * Overlay window root per activity hashCode; added to the WindowManager by attachContainer.
     */
    private HashMap<Integer, FrameLayout> windowContainers = new HashMap<>();
    /**
     * The layer that holds the hot views, one per activity hashCode, always a child of the
     * matching window container.
     */
    private HashMap<Integer, FrameLayout> contentLayouts = new HashMap<>();

    public static ViewTreeStatusObservable getInstance() {
        if (viewTreeStatusObservable == null) {
            synchronized (ViewTreeStatusObservable.class) {
                if (viewTreeStatusObservable == null) {
                    viewTreeStatusObservable = new ViewTreeStatusObservable();
                }
            }
        }
        return viewTreeStatusObservable;
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        traverse();
    }

    @Override
    public void onScrollChanged() {
        traverse();
    }

    @Override
    public void onGlobalLayout() {
        traverse();
    }

    /**
     * 遍历activity的view tree
     */
    public void traverse() {
        try {
            // The traversal runs 50 ms after the event on the Dispatcher; posting failures are
            // printed and dropped.
            Dispatcher.getInstance().postDelayed(traverseRunnable, 50);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks the view up by hashCode and, on a miss, computes its path and caches it; only non-null
     * results are cached, and a null view ends in a caught exception and a null return.
     */
    public ViewNode getViewNode(View view) {
        ViewNode viewNode = null;
        try {

            viewNode = viewNodesById.get(view.hashCode());
            if (viewNode == null) {
                viewNode = ViewUtil.getViewPathAndPosition(view);
                if (viewNode != null) {
                    viewNodesById.put(view.hashCode(), viewNode);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewNode;
    }


    /**
     * On a key miss, rebuilds the tree from the given view's root, or from the foreground
     * activity's decor view if that window is active, then looks the key up again; it can still
     * return null.
     */
    public ViewNode getViewNode(WeakReference<View> view, String view_type, String view_text, String listener_type) {
        ViewNode viewNode = null;

        try {
            viewNode = viewNodesByKey.get(buildKey(view_type, view_text, listener_type));
            if (viewNode == null) {
                View currentRootView = null;
                if (view != null && view.get() != null) {
                    currentRootView = view.get().getRootView();
                }
                if (currentRootView == null) {
                    Activity activity = AppStateManager.getInstance().getForegroundActivity();
                    if (activity != null && activity.getWindow() != null && activity.getWindow().isActive()) {
                        currentRootView = activity.getWindow().getDecorView();
                    }
                }
                if (currentRootView != null) {
                    rebuildViewTree(currentRootView);
                }
                viewNode = viewNodesByKey.get(buildKey(view_type, view_text, listener_type));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewNode;
    }


    /**
     * A null root means scan every current window.
     */
    private void traverseAllWindows() {


        rebuildViewTree(null);

    }

    private void rebuildViewTree(View decorView) {

        try {
            SparseArray<ViewNode> newNodesById = new SparseArray<>();
            HashMap<String, ViewNode> newNodesByKey = new HashMap<>();
            HashMap<String, ViewNode> rnNodesHashMap = new HashMap<>();

            if (decorView != null) {
                collectViews(decorView, newNodesById, newNodesByKey, rnNodesHashMap);
            } else {
                // Logs "passive cache" in Chinese before the full-window scan.
                AESLog.i(TAG, "被动缓存");

                View[] decorViews = WindowHelper.getCurrentWindowViews();
                for (View view : decorViews) {
                    // Overlay windows carry this tag from attachContainer, so skipping them keeps
                    // hot views out of the snapshot.
                    if (view.getTag(R.id.aes_tag_view_float_name) == null) {
                        collectViews(view, newNodesById, newNodesByKey, rnNodesHashMap);
                    }

                }

            }
            // The new maps are filled completely before they replace the old ones.
            viewNodesByKey.clear();
            viewNodesById.clear();

            viewNodesByKey = newNodesByKey;
            viewNodesById = newNodesById;

            // Every rebuild ends with a redraw from the fresh node map.
            visualizedBuild();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Empty text or listener parts are left out, while a null view_type is appended as the text
     * "null".
     */
    private String buildKey(String view_type, String vier_text, String listener_type) {
        StringBuilder sb = new StringBuilder();
        sb.append(view_type);
        if (!TextUtils.isEmpty(vier_text)) {
            sb.append(vier_text);
        }
        if (!TextUtils.isEmpty(listener_type)) {
            sb.append(listener_type);
        }
        return sb.toString();
    }

    /**
     * 遍历View树并将其缓存
     */
    private void collectViews(View rootView, SparseArray<ViewNode> nodesById, HashMap<String, ViewNode> nodesByKey, HashMap<String, ViewNode> rnNodesHashMap) {

        if (rootView == null) {
            return;
        }

        try {
            // The root is recorded even when it lies outside its parent's visible area.
            ViewNode viewNode = ViewUtil.getViewPathAndPosition(rootView, true);
            if (viewNode != null) {
                nodesById.put(rootView.hashCode(), viewNode);
            }


            if (rootView instanceof ViewGroup) {
                ViewGroup parentViewGroup = (ViewGroup) rootView;
                for (int i = 0, count = parentViewGroup.getChildCount(); i < count; i++) {
                    View childView = parentViewGroup.getChildAt(i);
                    Rect rect = new Rect();
                    // A child is recursed into only when some part of it is visible locally, so
                    // clipped and off-screen subtrees are skipped. Its visibility is still stored
                    // in ViewCache either way.
                    boolean isLocalVisible = childView.getLocalVisibleRect(rect);
                    ViewCache.getInstance().setLocalVisibleRect(childView, isLocalVisible);
                    if (isLocalVisible) {
                        collectViews(childView, nodesById, nodesByKey, rnNodesHashMap);
                    }
                }
            }

        } catch (Exception e) {
            // A failure inside a child's call is caught there, so the parent's loop goes on with
            // the next sibling.
            e.printStackTrace();
        }
    }


    /**
     * Removes the hot views but leaves the overlay window in place.
     */
    public void clear() {
        Activity activity = AppStateManager.getInstance().getForegroundActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        FrameLayout contentLayout = contentLayouts.get(activity.hashCode());
        if (contentLayout != null) {
            contentLayout.removeAllViews();
        }
    }


    /**
     * 挂载内容容器，可以用来存放热图或圈选框
     */

    public void attachContainer() {
        // Builds a missing content layout and, if no window container exists, wraps it in a new
        // overlay window and registers both under the activity's hashCode. If the container
        // exists, it re-adds the content layout only when it is no longer a child.
        Activity activity = AppStateManager.getInstance()
                .getForegroundActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        WindowManager wm = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);

        FrameLayout contentLayout = contentLayouts.get(activity.hashCode());
        FrameLayout windowContainer = windowContainers.get(activity.hashCode());
        if (contentLayout == null) {
            FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            contentLayout = new FrameLayout(activity);
            contentLayout.setLayoutParams(contentParams);
        }
        if (windowContainer == null) {
            windowContainer = new FrameLayout(activity);
            FrameLayout.LayoutParams windowContainerParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            windowContainer.setLayoutParams(windowContainerParams);
            windowContainer.addView(contentLayout);
            // This tag is what rebuildViewTree checks to leave overlay windows out of traversal.
            windowContainer.setTag(R.id.aes_tag_view_float_name, activity.hashCode());
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // A transparent panel window that passes all touches and focus to the activity beneath
            // it.
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
            params.format = PixelFormat.TRANSPARENT;
            // overlay that takes neither focus nor touches
            params.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;


            // Anchoring at the top-left lets hot views be placed from the overlay's screen origin.
            params.gravity = Gravity.START | Gravity.TOP;
            wm.addView(windowContainer, params);
            windowContainers.put(activity.hashCode(), windowContainer);
            contentLayouts.put(activity.hashCode(), contentLayout);
        } else {
            int index = windowContainer.indexOfChild(contentLayout);
            if (index == -1) {
                windowContainer.addView(contentLayout);
            }
        }

    }


    public void visualizedBuild() {

        // Both the visualized-tracking switch and the heat-map switch must be on.
        if (!AES.isVisualizedAutoTrackEnabled() || !AES.isHeatMapEnabled()) {
            return;
        }

        final Activity activity = AppStateManager.getInstance()
                .getForegroundActivity();

        if (activity == null || activity.isFinishing()) {
            return;
        }
        AESLog.d(TAG, "activity=" + activity);

        final List<? extends AutologCommonBean> trackDataList =
                AESUtil.getTrackData(activity);

        if (trackDataList == null || trackDataList.size() == 0) {
            return;
        }


        // Before the first traversal there are no nodes; the traversal calls this again once it
        // has some.
        if (viewNodesById.size() <= 0) {
            return;
        }
        final List<ViewNode> viewList = new ArrayList<>();

        // Keeps only nodes whose view is still alive and shown, with itself and all its ancestors
        // visible.
        for (int i = 0; i < viewNodesById.size(); i++) {
            try {
                int key = viewNodesById.keyAt(i);
                ViewNode viewNode = viewNodesById.get(key);
                if (viewNode != null) {
                    WeakReference<View> viewWeakReference = viewNode.getView();
                    if (viewWeakReference != null && viewWeakReference.get() != null && VisualUtil.isViewShown(viewWeakReference.get())) {
                        viewList.add(viewNode);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (viewList.size() <= 0) {
            return;
        }

        // The overlay views are created and changed on the UI thread.
        Async.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean isAttached = true;
                FrameLayout contentLayout = contentLayouts.get(activity.hashCode());
                // A missing layout means the overlay window is created here, and isAttached
                // becomes false.
                if (contentLayout == null) {
                    isAttached = false;
                    attachContainer();
                    contentLayout = contentLayouts.get(activity.hashCode());

                }
                if (contentLayout == null) {
                    AESLog.w(TAG, "container not attached!");
                    return;
                }
                // Drops the hot views from the previous draw so they are not stacked.
                clear();

                final FrameLayout childView = contentLayout;
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // The overlay's screen y is passed to getHotView so each hot view is
                        // placed relative to the overlay rather than the screen.
                        int[] hotmapLayoutPos = new int[2];
                        childView.getLocationOnScreen(hotmapLayoutPos);
                        int total = 0;
                        for (int i = 0; i < viewList.size(); i++) {
                            for (AutologCommonBean trackData : trackDataList) {
                                // Each node is checked against every track entry, so two entries
                                // with the same path as one shown view add two hot views and raise
                                // total by 2.
                                if (TextUtils.equals(trackData.autolog_xpath_st, viewList.get(i).getViewOriginalPath())) {
                                    View view = viewList.get(i).getView().get();
                                    // Views carrying this tag get no hot view.
                                    if (view.getTag(R.id.aes_tag_view_visual_name) != null) {
                                        continue;
                                    }
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT);
                                    childView.addView(ViewUtil.getHotView(activity, view, trackData, hotmapLayoutPos[1]), layoutParams);
                                    total++;
                                }
                            }
                        }
                        AESLog.d(TAG, "view finished");
                        AESLog.d(TAG, "total=" + total);
                    }
                };
                if (isAttached) {
                    runnable.run();
                } else {
                    // A newly added window is drawn 50 ms later, so it can be laid out before its
                    // screen position is read.
                    Async.runDelayedOnUiThread(runnable, 50);
                }


            }


        });


    }


    /**
     * Removes the overlay window on the UI thread and forgets both containers; if removal throws,
     * the entries stay in the maps.
     */
    public void onDestroyWindow(final Activity activity) {
        if (activity == null) {
            return;
        }
        Async.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WindowManager wm = (WindowManager) activity
                        .getSystemService(Context.WINDOW_SERVICE);

                FrameLayout windowContainer = windowContainers.get(activity.hashCode());
                if (windowContainer != null) {
                    try {
                        wm.removeViewImmediate(windowContainer);
                        windowContainers.remove(activity.hashCode());
                        contentLayouts.remove(activity.hashCode());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Scans all windows when run by the Dispatcher after traverse().
     */
    public class TraverseRunnable implements Runnable {

        TraverseRunnable() {
        }

        @Override
        public void run() {
            AESLog.i(TAG, "start traverse...");
            traverseAllWindows();
            AESLog.i(TAG, "stop traverse...");
        }
    }
}
