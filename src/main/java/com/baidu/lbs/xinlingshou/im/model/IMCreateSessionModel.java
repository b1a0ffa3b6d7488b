/*
 * Serializable result of a session-creation call: group id, an int version, a result flag, and an
 * error code and message. Its toString hands off to the patch hook when supported, and otherwise
 * lists all five fields.
 */
package com.baidu.lbs.xinlingshou.im.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

public class IMCreateSessionModel implements Serializable {
    // Instant-patch hook; when set, method calls are dispatched to the patch
    private static transient IpChange $ipChange;
    public String groupId;
    public int imPaaSVersion;
    public boolean result;
    public String errorCode;
    public String errorMsg;

    @Override
    public String toString() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "925806105")) {
            return (String) change.ipc$dispatch("925806105", new Object[]{this});
        }

        // Only the string fields are quoted, so a null errorCode prints as errorCode='null'.
        return "IMCreateSessionModel{"
                + "groupId='" + groupId + '\''
                + ", imPaaSVersion=" + imPaaSVersion
                + ", result=" + result
                + ", errorCode='" + errorCode + '\''
                + ", errorMsg='" + errorMsg + '\''
                + '}';
    }
}
