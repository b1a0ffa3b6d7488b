/*
 * Holds six user and store identifiers as private strings behind get/set pairs. Each getter maps a
 * null field to an empty string, so the local path never returns null, while setters store values
 * unchanged, null included. Every accessor first checks the class-wide $ipChange hook. When the
 * hook handles the method's key, the accessor returns the dispatch result instead, which skips the
 * null fallback.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

public class UserMo implements Serializable {
    /**
     * Static, so it is shared by all UserMo objects and left out of serialized instance state.
     */
    private static transient IpChange $ipChange;
    private String supplierId;
    private String userId;
    private String userName;
    private String userPhone;
    private String wid;
    private String eleId;

    public String getEleId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1055806498")) {
            // This return bypasses the empty-string fallback below, so for this path the hook
            // decides whether null can come back.
            return (String) change.ipc$dispatch("1055806498", new Object[]{this});
        }
        // Example: after setEleId(null) the field is null but getEleId returns "", and after
        // setEleId("7") it returns "7".
        if (this.eleId == null) {
            return "";
        }
        return this.eleId;
    }

    public void setEleId(String eleId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "861630612")) {
            change.ipc$dispatch("861630612", new Object[]{this, eleId});
            return;
        }
        // No normalization here, so a serialized UserMo may carry null fields even though the
        // getters never return null locally.
        this.eleId = eleId;
    }

    public String getSupplierId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1893474156")) {
            return (String) change.ipc$dispatch("-1893474156", new Object[]{this});
        }
        // Same null-to-empty rule as getEleId, so code comparing ids can call equals on the result
        // without a null check.
        if (this.supplierId == null) {
            return "";
        }
        return this.supplierId;
    }

    public void setSupplierId(String supplierId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-678040118")) {
            change.ipc$dispatch("-678040118", new Object[]{this, supplierId});
            return;
        }
        this.supplierId = supplierId;
    }

    public String getUserId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1695951443")) {
            return (String) change.ipc$dispatch("1695951443", new Object[]{this});
        }
        if (this.userId == null) {
            return "";
        }
        return this.userId;
    }

    public void setUserId(String userId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-360204821")) {
            change.ipc$dispatch("-360204821", new Object[]{this, userId});
            return;
        }
        this.userId = userId;
    }

    public String getUserName() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2087614595")) {
            return (String) change.ipc$dispatch("2087614595", new Object[]{this});
        }
        if (this.userName == null) {
            return "";
        }
        return this.userName;
    }

    public void setUserName(String userName) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "409215163")) {
            change.ipc$dispatch("409215163", new Object[]{this, userName});
            return;
        }
        this.userName = userName;
    }

    public String getUserPhone() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1292393940")) {
            return (String) change.ipc$dispatch("-1292393940", new Object[]{this});
        }
        // All six getters repeat this check; a new field added without it would not share the
        // never-null result of the others.
        if (this.userPhone == null) {
            return "";
        }
        return this.userPhone;
    }

    public void setUserPhone(String userPhone) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "920255946")) {
            change.ipc$dispatch("920255946", new Object[]{this, userPhone});
            return;
        }
        this.userPhone = userPhone;
    }

    public String getWid() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1163349659")) {
            return (String) change.ipc$dispatch("1163349659", new Object[]{this});
        }
        // An empty string returned here cannot be told apart from a field that was never set.
        if (this.wid == null) {
            return "";
        }
        return this.wid;
    }

    public void setWid(String wid) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1172318149")) {
            change.ipc$dispatch("-1172318149", new Object[]{this, wid});
            return;
        }
        this.wid = wid;
    }
}
