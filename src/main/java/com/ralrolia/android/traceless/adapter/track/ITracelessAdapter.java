package com.ralrolia.android.traceless.adapter.track;

import android.view.View;

import java.util.Map;

/**
 * Sends the clicks and exposures that the traceless tracker finds on views.
 */
public interface ITracelessAdapter {
    void trackClick(View view, String pageName, String controlName, Map<String, String> kvs);

    void trackExpo(View view, String pageName, String controlName, Map<String, String> kvs);

    void setAutoExpoTag(View view, String pageName, String controlName, Map<String, String> kvs);
}
