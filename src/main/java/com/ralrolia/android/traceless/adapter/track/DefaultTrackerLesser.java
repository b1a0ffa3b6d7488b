/*
 * Default ITracelessAdapter that forwards clicks, exposures and auto-exposure tags to LTracker.
 * Each method copies kvs into a new map, or starts an empty one when kvs is null, so the caller's
 * map is left unchanged. It then stores controlName under "_key_ut_arg1" and passes the map with
 * the view and page name to the matching LTracker call.
 */
package com.ralrolia.android.traceless.adapter.track;

import android.view.View;

import com.ralrolia.android.ltracker.UTMonitor.LTracker;

import java.util.HashMap;
import java.util.Map;

public class DefaultTrackerLesser implements ITracelessAdapter {

    @Override
    public void trackClick(View view, String pageName, String controlName, Map<String, String> kvs) {
        Map<String, String> args = null;
        if (null == kvs) {
            args = new HashMap<>();
        } else {
            args = new HashMap<>(kvs);
        }
        // Written after the copy, so it overrides any "_key_ut_arg1" entry the caller supplied.
        args.put("_key_ut_arg1", controlName);
        LTracker.trackClick(view, pageName, args);
    }

    @Override
    public void trackExpo(View view, String pageName, String controlName, Map<String, String> kvs) {
        Map<String, String> args = null;
        if (null == kvs) {
            args = new HashMap<>();
        } else {
            args = new HashMap<>(kvs);
        }
        args.put("_key_ut_arg1", controlName);
        LTracker.trackExpo(view, pageName, args, true);
    }

    @Override
    public void setAutoExpoTag(View view, String pageName, String controlName, Map<String, String> kvs) {
        Map<String, String> args = null;
        if (null == kvs) {
            args = new HashMap<>();
        } else {
            args = new HashMap<>(kvs);
        }
        args.put("_key_ut_arg1", controlName);
        // Only tags the view; the exposure itself is reported later by LTracker, not here.
        LTracker.setExpoTag(view, pageName, args);
    }


}
