/*
 * Resolves a page name and a map of page arguments for tracking by passing the URI, page name or
 * Activity to JTrack.Page. Each method first asks AndroidInstantRuntime whether the shared
 * $ipChange field handles that method's key, and if it does, returns that dispatch's result
 * instead of delegating.
 */
package com.ut.mini.extend;

import android.app.Activity;
import android.net.Uri;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.ju.track.JTrack;

import java.util.Map;

public class JTrackExtend {
    public static String getPageName(String uri) {
        // The key string is specific to this method. On a match, the arguments are packed into an
        // Object array in parameter order, and the dispatch result is cast to String.
        if (AndroidInstantRuntime.support($ipChange, "-500737402")) {
            return (String) $ipChange.ipc$dispatch("-500737402", new Object[]{uri});
        }
        return JTrack.Page.getPageName(uri);
    }

    public static Map<String, String> getArgsMap(String pageName, Uri uri) {
        // The cast to Map is unchecked, so a dispatch returning another type fails only when the
        // caller uses the map.
        if (AndroidInstantRuntime.support($ipChange, "94407985")) {
            return (Map<String, String>) $ipChange.ipc$dispatch("94407985", new Object[]{pageName, uri});
        }
        return JTrack.Page.getArgsMap(pageName, uri);
    }

    /**
     * Same lookup as the String overload, but the Activity is passed in place of a page name.
     */
    public static Map<String, String> getArgsMap(Activity activity, Uri uri) {
        if (AndroidInstantRuntime.support($ipChange, "-1970342103")) {
            return (Map<String, String>) $ipChange.ipc$dispatch("-1970342103", new Object[]{activity, uri});
        }
        return JTrack.Page.getArgsMap(activity, uri);
    }

    // Set reflectively by the instant-patch runtime; the name must stay as is.
    private static transient IpChange $ipChange = null;
}
