// Stand-in for the Weex engine abilities (an engine, not rebuilt): the default window size: the activity's whole window
package com.taobao.android.weex_ability.page;

import android.app.Activity;
import android.graphics.Rect;

public class WeexApplicationAdapter implements com.taobao.android.weex_framework.adapter.IWeexApplicationAdapter {
    @Override
    public Rect computeCurrentWindowMetrics(Activity activity) {
        android.util.DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
    }
}
