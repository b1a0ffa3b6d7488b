/*
 * Serializable holder for one message category: id, name, icon, unread count, last title, tag, a
 * top-support int and a timestamp, all public and unchecked. Its toString hands off to the patch
 * hook when the runtime supports it, and otherwise lists every field.
 */
package com.baidu.lbs.xinlingshou.im.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

public class IMCategoryModel implements Serializable {
    // Instant-patch hook; when set, method calls are dispatched to the patch
    private static transient IpChange $ipChange;
    public long categoryOneId;
    public String categoryOneName;
    public String categoryOneIcon;
    public int unreadMsgNum;
    public String lastTitle;
    public String tag;
    public int isSupportTop;
    public long timestamp;

    @Override
    public String toString() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "132024849")) {
            return (String) change.ipc$dispatch("132024849", new Object[]{this});
        }

        // String concatenation prints a null field as null, so a null categoryOneName yields
        // categoryOneName='null', which looks the same as that literal text.
        return "IMCategoryModel{"
                + "categoryOneId=" + categoryOneId
                + ", categoryOneName='" + categoryOneName + '\''
                + ", categoryOneIcon='" + categoryOneIcon + '\''
                + ", unreadMsgNum=" + unreadMsgNum
                + ", lastTitle='" + lastTitle + '\''
                + ", tag='" + tag + '\''
                + ", isSupportTop=" + isSupportTop
                + ", timestamp=" + timestamp
                + '}';
    }
}
