// Stand-in for a piece of the performance monitor (not served).
package com.taobao.monitor.impl.data;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.lbs.xinlingshou.R;

/**
 * View geometry for the page-visibility calculators: the screen's size, a view's place relative
 * to a container, and whether a view shows inside it or covers most of it. The tags let a page
 * opt a view out ("x-apm-no"), turn on view logging and limit how many views are logged.
 */
public final class ViewUtils {
    public static final int TAG_APM = R.id.apm_view_tag;
    public static final int TAG_APM_ENABLE_LOG = R.id.apm_view_enable_log;
    public static final int TAG_APM_LOG_VIEW_MAX_SIZE = R.id.apm_view_log_max_size;

    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

    private ViewUtils() {
    }

    /** The view's left and top in the base view's coordinates, from their places in the window. */
    public static int[] getAbsLocationInWindow(View view, View baseView) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        if (baseView != null) {
            int[] base = new int[2];
            baseView.getLocationInWindow(base);
            location[0] -= base[0];
            location[1] -= base[1];
        }
        return location;
    }

    public static View[] getChildren(ViewGroup group) {
        View[] children = new View[group.getChildCount()];
        for (int i = 0; i < children.length; i++) {
            children[i] = group.getChildAt(i);
        }
        return children;
    }

    /** Whether some of the view lies on the screen, measured from the container. */
    public static boolean isInVisibleArea(View view, View container) {
        int[] location = getAbsLocationInWindow(view, container);
        int left = Math.max(0, location[0]);
        int top = Math.max(0, location[1]);
        int right = Math.min(screenWidth, location[0] + view.getWidth());
        int bottom = Math.min(screenHeight, location[1] + view.getHeight());
        return right > left && bottom > top;
    }

    /** Whether the on-screen part of the view covers at least ratio of the container's on-screen area. */
    public static boolean isMasterView(View view, View container, float ratio) {
        int[] location = getAbsLocationInWindow(view, container);
        int left = Math.max(0, location[0]);
        int top = Math.max(0, location[1]);
        int right = Math.min(Math.min(screenWidth, container.getWidth()), location[0] + view.getWidth());
        int bottom = Math.min(Math.min(screenHeight, container.getHeight()), location[1] + view.getHeight());
        long area = (long) Math.max(0, right - left) * Math.max(0, bottom - top);
        long containerArea = (long) Math.min(screenWidth, container.getWidth()) * Math.min(screenHeight, container.getHeight());
        return containerArea > 0 && area >= ratio * containerArea;
    }
}
