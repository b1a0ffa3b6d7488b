/*
 * Holds a start value and an end value as two strings. Each getter and setter first offers the
 * call to the static $ipChange hook through AndroidInstantRuntime.support, and touches the field
 * only when the hook does not take that key.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class OpenTime {
    private static transient IpChange $ipChange;
    /**
     * Both values are kept exactly as given. Nothing here parses them or checks that start comes
     * before end, and each stays null until set.
     */
    private String end;
    private String start;

    public String getStart() {
        IpChange change = $ipChange;
        return (String) (AndroidInstantRuntime.support(change, "492643861") ? change.ipc$dispatch("492643861", new Object[]{this}) : this.start);
    }

    public void setStart(String start) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "583458049")) {
            change.ipc$dispatch("583458049", new Object[]{this, start});
        } else {
            this.start = start;
        }
    }

    public String getEnd() {
        IpChange change = $ipChange;
        return (String) (AndroidInstantRuntime.support(change, "976621070") ? change.ipc$dispatch("976621070", new Object[]{this}) : this.end);
    }

    public void setEnd(String end) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1629030184")) {
            change.ipc$dispatch("1629030184", new Object[]{this, end});
        } else {
            this.end = end;
        }
    }
}
