package com.baidu.lbs.xinlingshou.model;

import java.io.Serializable;

/**
 * The shop's business state (MtopService.getShopBusinessStatus): the customer-side and
 * business-side states, today's opening hours, whether the shop is online, and the abnormal-order
 * protection lock (lockValid 1 means locked, with its remark and reason).
 */
public class ShopStatusMo implements Serializable {

    private String cBusinessState;
    private String bBusinessState;
    private String curTakeoutOpenTimeDesc;
    private int onlineStatus;
    private int lockValid;
    private String lockRemark;
    private String lockReason;

    public String getCBusinessState() {
        return cBusinessState;
    }

    public void setCBusinessState(String cBusinessState) {
        this.cBusinessState = cBusinessState;
    }

    public String getBBusinessState() {
        return bBusinessState;
    }

    public void setBBusinessState(String bBusinessState) {
        this.bBusinessState = bBusinessState;
    }

    public String getCurTakeoutOpenTimeDesc() {
        return curTakeoutOpenTimeDesc;
    }

    public void setCurTakeoutOpenTimeDesc(String curTakeoutOpenTimeDesc) {
        this.curTakeoutOpenTimeDesc = curTakeoutOpenTimeDesc;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public int getLockValid() {
        return lockValid;
    }

    public void setLockValid(int lockValid) {
        this.lockValid = lockValid;
    }

    public String getLockRemark() {
        return lockRemark;
    }

    public void setLockRemark(String lockRemark) {
        this.lockRemark = lockRemark;
    }

    public String getLockReason() {
        return lockReason;
    }

    public void setLockReason(String lockReason) {
        this.lockReason = lockReason;
    }
}
