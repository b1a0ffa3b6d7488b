/*
 * Holds a group announcement's text, the uid of whoever last changed it and the time of that
 * change, as a serializable value with public fields. Each getter and toString first asks
 * AndroidInstantRuntime whether the static $ipChange hook handles its own key; if so, the hook's
 * result is returned, otherwise the field is read directly.
 */
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSUserId;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

/**
 * AIM 公告
 */
public final class AIMGroupAnnouncement implements Serializable {
    // Hot-patch hook; when set, getters and toString are dispatched through it
    private static transient IpChange $ipChange;
    /**
     * Fixed so that serialized instances keep matching this class; changing it makes previously
     * serialized objects unreadable.
     */
    private static final long serialVersionUID = 1291001752736089315L;

    public AIMGroupAnnouncement() {
    }

    /**
     * Stores the arguments as given with no null checks, so announcement and operatorUid may be
     * null.
     */
    public AIMGroupAnnouncement(String announcement, DPSUserId operatorUid, long modifyTime) {
        this.announcement = announcement;
        this.operatorUid = operatorUid;
        this.modifyTime = modifyTime;
    }

    /**
     * 群公告内容
     */
    public String announcement;

    /**
     * 最后一次修改公告的操作者uid
     */
    public DPSUserId operatorUid;

    /**
     * 最后一次修改公告时间
     */
    public long modifyTime = 0;

    public String getAnnouncement() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1044445761")) {
            return (String) ipChange.ipc$dispatch("-1044445761", new Object[]{this});
        }
        return announcement;
    }

    public DPSUserId getOperatorUid() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1587562581")) {
            return (DPSUserId) ipChange.ipc$dispatch("-1587562581", new Object[]{this});
        }
        return operatorUid;
    }

    public long getModifyTime() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "747233365")) {
            // The hook returns an Object, so the boxed Long is unboxed to the primitive result.
            return (Long) ipChange.ipc$dispatch("747233365", new Object[]{this});
        }
        return modifyTime;
    }

    @Override
    public String toString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1301442912")) {
            return (String) ipChange.ipc$dispatch("1301442912", new Object[]{this});
        }
        return "AIMGroupAnnouncement{" + "announcement=" + announcement + ",operatorUid=" + operatorUid + ",modifyTime=" + modifyTime + "}";
    }
}
