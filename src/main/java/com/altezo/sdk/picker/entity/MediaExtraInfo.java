/*
 * Holds a long duration and an int height and width for one media item. Each field sits behind a
 * getter and setter that defer to ipc$dispatch when AndroidInstantRuntime.support accepts the
 * static $ipChange for that method's key. All three fields start at 0, and no unit is attached to
 * any of them here.
 */
package com.altezo.sdk.picker.entity;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class MediaExtraInfo {
    private static transient IpChange $ipChange;
    private long duration;
    private int height;
    private int width;

    public int getWidth() {
        IpChange ipChange = $ipChange;
        // A dispatched result is cast to Integer and unboxed, so the handler must return a
        // non-null Integer.
        return !AndroidInstantRuntime.support(ipChange, "1463166789") ? this.width : ((Integer) ipChange.ipc$dispatch("1463166789", new Object[]{this})).intValue();
    }

    public void setWidth(int width) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-337447323")) {
            this.width = width;
        } else {
            ipChange.ipc$dispatch("-337447323", new Object[]{this, Integer.valueOf(width)});
        }
    }

    public int getHeight() {
        IpChange ipChange = $ipChange;
        return !AndroidInstantRuntime.support(ipChange, "846871006") ? this.height : ((Integer) ipChange.ipc$dispatch("846871006", new Object[]{this})).intValue();
    }

    public void setHeight(int height) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "1257358468")) {
            this.height = height;
        } else {
            ipChange.ipc$dispatch("1257358468", new Object[]{this, Integer.valueOf(height)});
        }
    }

    public long getDuration() {
        IpChange ipChange = $ipChange;
        // A dispatched result is cast to Long and unboxed, so the handler must return a Long, not
        // an Integer, or the cast throws ClassCastException.
        return !AndroidInstantRuntime.support(ipChange, "-1593491694") ? this.duration : ((Long) ipChange.ipc$dispatch("-1593491694", new Object[]{this})).longValue();
    }

    public void setDuration(long duration) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-1242818958")) {
            this.duration = duration;
        } else {
            ipChange.ipc$dispatch("-1242818958", new Object[]{this, Long.valueOf(duration)});
        }
    }

    @Override // java.lang.Object
    public String toString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "75027434")) {
            return (String) ipChange.ipc$dispatch("75027434", new Object[]{this});
        }
        // Prints width, height and duration in that order rather than in declaration order; for
        // example width 1080, height 1920 and duration 0 give MediaExtraInfo{width=1080,
        // height=1920, duration=0}.
        return "MediaExtraInfo{width=" + this.width + ", height=" + this.height + ", duration=" + this.duration + '}';
    }
}
