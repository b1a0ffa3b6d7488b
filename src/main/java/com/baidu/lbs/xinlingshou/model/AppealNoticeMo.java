/*
 * Serializable holder for one notice string. Each accessor first asks AndroidInstantRuntime
 * whether its id is supported for $ipChange. If it is, the call goes to ipc$dispatch instead of
 * touching the field.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

public class AppealNoticeMo implements Serializable {
    private static transient IpChange $ipChange;
    private String notice;

    /**
     * When dispatch is supported, its returned object is cast to String and the notice field is
     * not read.
     */
    public String getNotice() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1216344599")) {
            return (String) ipChange.ipc$dispatch("-1216344599", new Object[]{this});
        }
        return this.notice;
    }

    public void setNotice(String notice) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-447068907")) {
            ipChange.ipc$dispatch("-447068907", new Object[]{this, notice});
            return;
        }
        this.notice = notice;
    }
}
