/*
 * Supplies the Weex framework with the bounds of an activity's window as a Rect anchored at the
 * origin and sized from the screen width and height.
 */
package com.baidu.lbs.xinlingshou.weex2.config;

import android.app.Activity;
import android.graphics.Rect;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.android.weex_framework.adapter.IWeexApplicationAdapter;
import com.taobao.android.weex_framework.util.MUSViewUtil;

public class WeexApplicationAdapter implements IWeexApplicationAdapter {
    private static transient IpChange $ipChange;

    public WeexApplicationAdapter() {
    }

    @Override
    public Rect computeCurrentWindowMetrics(Activity activity) {
        IpChange change = $ipChange;
        // If $ipChange supports this key, it handles the call and its result is returned instead
        // of running the body.
        if (AndroidInstantRuntime.support(change, "1586043630")) {
            return (Rect) change.ipc$dispatch("1586043630", new Object[]{this, activity});
        } else {
            int screenWidth = MUSViewUtil.getScreenWidthNoCache(activity);
            int screenHeight = MUSViewUtil.getScreenHeightNoCache(activity);
            // Left and top are always 0, so a 1080 by 2340 screen gives Rect(0, 0, 1080, 2340).
            return new Rect(0, 0, screenWidth, screenHeight);
        }
    }
}
