/*
 * Stores five string values, ableShow, ableApply, reason, applyStatusDesc and needAppeal, read and
 * written through plain getter and setter pairs with no checks. The able and need values are text,
 * not booleans. Each reads null until its setter runs, so any meaning given to them comes from the
 * code that reads them.
 */
package com.baidu.lbs.xinlingshou.model;

import java.io.Serializable;

/**
 * 更新商户上线状态接口相关的逻辑
 */
public class OnlineStatusInfo implements Serializable {
    private String ableShow;
    private String ableApply;
    private String reason;
    private String applyStatusDesc;
    private String needAppeal;

    public String getAbleApply() {
        return ableApply;
    }

    public void setAbleApply(String ableApply) {
        this.ableApply = ableApply;
    }

    public String getAbleShow() {
        return ableShow;
    }

    public void setAbleShow(String ableShow) {
        this.ableShow = ableShow;
    }

    public String getApplyStatusDesc() {
        return applyStatusDesc;
    }

    public void setApplyStatusDesc(String applyStatusDesc) {
        this.applyStatusDesc = applyStatusDesc;
    }

    public String getNeedAppeal() {
        return needAppeal;
    }

    public void setNeedAppeal(String needAppeal) {
        this.needAppeal = needAppeal;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
