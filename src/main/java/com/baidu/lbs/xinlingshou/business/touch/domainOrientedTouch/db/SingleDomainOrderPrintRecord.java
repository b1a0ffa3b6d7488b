/*
 * Data holder for one printed-order record: a database-assigned id, the order id, and an absolute
 * expiry time in epoch milliseconds. SingleDomainOrderPrintRecordDao builds instances with the
 * all-arguments constructor when reading rows and refills them through the setters.
 * SingleDomainOrderPrintManager builds one with the no-argument constructor and setters before
 * inserting it. Each accessor first checks AndroidInstantRuntime and, when its key is supported,
 * forwards the call to $ipChange.
 */
package com.baidu.lbs.xinlingshou.business.touch.domainOrientedTouch.db;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class SingleDomainOrderPrintRecord {

    /**
     * Null until the row is inserted, after which the DAO's updateKeyAfterInsert stores the row id
     * here.
     */
    private Long id;
    private String orderId;
    public long expireAt;

    /**
     * Argument order matches the table's column order (id, orderId, expireAt), which the DAO's
     * readEntity relies on.
     */
    public SingleDomainOrderPrintRecord(Long id, String orderId, long expireAt) {
        this.id = id;
        this.orderId = orderId;
        this.expireAt = expireAt;
    }

    public SingleDomainOrderPrintRecord() {
    }

    public Long getId() {
        if (AndroidInstantRuntime.support($ipChange, "-349780201")) {
            return (Long) $ipChange.ipc$dispatch("-349780201", new Object[]{this});
        }
        return id;
    }

    public void setId(Long id) {
        if (AndroidInstantRuntime.support($ipChange, "999021809")) {
            $ipChange.ipc$dispatch("999021809", new Object[]{this, id});
            return;
        }
        this.id = id;
    }

    public String getOrderId() {
        if (AndroidInstantRuntime.support($ipChange, "-1995163880")) {
            return (String) $ipChange.ipc$dispatch("-1995163880", new Object[]{this});
        }
        return orderId;
    }

    public void setOrderId(String orderId) {
        if (AndroidInstantRuntime.support($ipChange, "958175582")) {
            $ipChange.ipc$dispatch("958175582", new Object[]{this, orderId});
            return;
        }
        this.orderId = orderId;
    }

    public long getExpireAt() {
        if (AndroidInstantRuntime.support($ipChange, "1751040827")) {
            return ((Long) $ipChange.ipc$dispatch("1751040827", new Object[]{this})).longValue();
        }
        return expireAt;
    }

    public void setExpireAt(long expireAt) {
        if (AndroidInstantRuntime.support($ipChange, "-641525911")) {
            $ipChange.ipc$dispatch("-641525911", new Object[]{this, Long.valueOf(expireAt)});
            return;
        }
        this.expireAt = expireAt;
    }
    
    static transient private IpChange $ipChange;

}
