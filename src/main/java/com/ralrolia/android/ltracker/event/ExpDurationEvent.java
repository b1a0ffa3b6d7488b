/*
 * Supplies the naming for exposure-duration events: one shared instance gives AbstractLTEvent a
 * fixed event id and arg1 values ending in "_ExposureDuration_Event".
 */
package com.ralrolia.android.ltracker.event;

import com.alibaba.analytics.utils.StringUtils;
import com.ralrolia.android.ltracker.utils.SpmUtils;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.ut.mini.UTEvent;

public class ExpDurationEvent extends AbstractLTEvent {
    private static transient IpChange $ipChange;
    /**
     * Created eagerly, and the private constructor keeps it the only instance, so all callers
     * share its synchronized lock.
     */
    private static ExpDurationEvent sInstance = new ExpDurationEvent();

    public static ExpDurationEvent instance() {
        if (AndroidInstantRuntime.support($ipChange, "1094347221")) {
            return (ExpDurationEvent) $ipChange.ipc$dispatch("1094347221", new Object[0]);
        }
        return sInstance;
    }

    private ExpDurationEvent() {
    }

    /**
     * Prefers the event's "_key_ut_arg1" property and falls back to the spmabc part of its "spm"
     * property when that is blank; an arg1 of "home" gives "home_ExposureDuration_Event".
     */
    public String getArg1(UTEvent openEvent) {
        if (AndroidInstantRuntime.support($ipChange, "343514387")) {
            return (String) $ipChange.ipc$dispatch("343514387", new Object[]{this, openEvent});
        }
        String arg1 = openEvent.get("_key_ut_arg1");
        if (StringUtils.isBlank(arg1)) {
            arg1 = SpmUtils.getSpmabcBySpmId(openEvent.get("spm"));
        }
        return arg1 + "_ExposureDuration_Event";
    }

    /**
     * Receives the checked spm from startEventInternal; an spm of "a.b.c" gives
     * "a.b.c_ExposureDuration_Event".
     */
    public String getArg1Str(String pageName) {
        if (AndroidInstantRuntime.support($ipChange, "1830668236")) {
            return (String) $ipChange.ipc$dispatch("1830668236", new Object[]{this, pageName});
        }
        return pageName + "_ExposureDuration_Event";
    }

    public int getEventId() {
        if (AndroidInstantRuntime.support($ipChange, "-1015470626")) {
            return ((Integer) $ipChange.ipc$dispatch("-1015470626", new Object[]{this})).intValue();
        }
        return 2201;
    }
}
