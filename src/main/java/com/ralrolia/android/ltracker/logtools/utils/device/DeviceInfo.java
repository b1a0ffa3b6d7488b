/*
 * Mutable holder for a screen width and height in pixels, filled by ToolsUtils.readScreenSize
 * after its rotation handling. Both values stay 0 until set. Each accessor offers its call to the
 * $ipChange hook before touching the fields.
 */
package com.ralrolia.android.ltracker.logtools.utils.device;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class DeviceInfo {
    private static transient IpChange $ipChange;
    /**
     * Width in pixels in the display's rotation-0 orientation, as set by readScreenSize.
     */
    private int screenWidth;
    private int screenHeight;

    public int getScreenWidth() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2051535214")) {
            return ((Integer) change.ipc$dispatch("2051535214", new Object[]{this})).intValue();
        } else {
            return screenWidth;
        }
    }

    public int getScreenHeight() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1906422997")) {
            return ((Integer) change.ipc$dispatch("1906422997", new Object[]{this})).intValue();
        } else {
            return screenHeight;
        }
    }

    public void setScreenWidth(int width) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "93145692")) {
            change.ipc$dispatch("93145692", new Object[]{this, width});
        } else {
            screenWidth = width;
        }
    }

    public void setScreenHeight(int height) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1720840045")) {
            change.ipc$dispatch("1720840045", new Object[]{this, height});
        } else {
            screenHeight = height;
        }
    }
}
