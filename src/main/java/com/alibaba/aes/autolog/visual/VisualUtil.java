/*
 * Static helpers for the visual layer that resolve a page name for a view and decide whether a
 * view counts as shown, using AES page lookups and ViewUtil's own-visibility check.
 */
package com.alibaba.aes.autolog.visual;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;

import com.alibaba.aes.AES;
import com.alibaba.aes.autolog.AppStateManager;
import com.alibaba.aes.autolog.util.AESUtil;
import com.alibaba.aes.autolog.util.ViewUtil;

public class VisualUtil {

    /**
     * Prefers the name AES reports for the current page. Otherwise it names the activity from the
     * view's context, falling back to the foreground activity, and returns null for a null view.
     */
    public static String getScreenName(View view) {
        if (view == null) {
            return null;
        }
        String trackPage = AES.getCurrentPageName();
        if (trackPage == null) {
            Activity activity = AESUtil.getActivityFromContext(view.getContext(), view);
            if (activity == null) {
                activity = AppStateManager.getInstance().getForegroundActivity();
            }
            trackPage = AES.getPageName(activity);
        }
        return trackPage;
    }

    public static int getVisibility(View view) {

        // A Spinner is always reported as GONE.
        if (view instanceof Spinner) {

            return View.GONE;
        }

        if (!ViewUtil.isViewSelfVisible(view)) {
            return View.GONE;
        }

        // isShown also requires every ancestor to be visible and the view to be attached to a
        // window.
        if (!view.isShown()) {
            return View.GONE;
        }

        return View.VISIBLE;
    }

    /**
     * The same checks as getVisibility without the Spinner rule, returned as a boolean;
     * visualizedBuild uses it to choose nodes.
     */
    public static boolean isViewShown(View view){
        if (!ViewUtil.isViewSelfVisible(view)) {
            return false;
        }


        if (!view.isShown()) {
            return false;
        }

        return true;
    }
}
