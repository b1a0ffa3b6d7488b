// Stand-in for the analytics kit's exposure view handle: the app names a view's block and id.
package com.ut.mini.internal;

import android.view.View;

import java.util.Map;

public interface ExposureViewHandle {
    ExposureViewTag getExposureViewTag(String pageName, View view);

    Map<String, String> getExposureViewProperties(String pageName, View view);
}
