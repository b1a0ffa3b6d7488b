package com.lorrezo.android.mist.api;

import java.util.Map;

/**
 * A view of the app's own that takes the "bindData" attribute of its template.
 */
public interface IMistBind {
    void onBind(Map<String, Object> params);
}
