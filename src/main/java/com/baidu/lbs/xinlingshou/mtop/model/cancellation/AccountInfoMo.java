/*
 * Stores one account's identity and shop data as sixteen private strings, read and written only
 * through paired getters and setters. Every accessor has the same shape: it loads the static
 * $ipChange hook and asks AndroidInstantRuntime.support whether that accessor's id string is
 * handled. If so, it passes this (plus the new value, for setters) to ipc$dispatch and returns
 * without touching the field. Otherwise it returns or assigns the field directly, so values are
 * kept exactly as given, with no trimming, parsing or null checks.
 */
package com.baidu.lbs.xinlingshou.mtop.model.cancellation;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class AccountInfoMo {

    /**
     * Static, so one hook reference serves every instance. Each accessor copies it into a local
     * first, so the support check and the dispatch use the same reference.
     */
    private static transient IpChange $ipChange;
    private String supplierId;
    /**
     * Kept as a string; this class does not limit it to any fixed set of values.
     */
    private String transferStatus;
    private String settleId;
    private String passportUid;
    private String userPhone;
    /**
     * Stored as raw text; no date or time parsing happens in this class.
     */
    private String effectiveAt;
    private String shopName;
    private String storeId;
    private String userName;
    private String userId;
    private String sellerId;
    private String wid;
    private String role;
    /**
     * A string, not a boolean, so whatever text is set is stored exactly and never interpreted
     * here.
     */
    private String isBoss;
    private String eleId;
    /**
     * Held apart from userId; nothing in this class keeps the two values in step.
     */
    private String bossUserId;

    public String getRole() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1771843398")) {
            // ipc$dispatch returns Object, so its result is cast to String here; a non-String
            // result would throw ClassCastException.
            return (String) ipChange.ipc$dispatch("-1771843398", new Object[]{this});
        }
        // Reached only when support returns false for this id; the field is then returned as
        // stored, or null if it was never set.
        return this.role;
    }

    public void setRole(String role) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "614672740")) {
            // The dispatch result is ignored and the early return skips the assignment, so role
            // keeps its previous value when the hook takes the call.
            ipChange.ipc$dispatch("614672740", new Object[]{this, role});
            return;
        }
        // No validation: any string, including null, replaces the previous role.
        this.role = role;
    }

    public String getSupplierId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1968251125")) {
            return (String) ipChange.ipc$dispatch("-1968251125", new Object[]{this});
        }
        // Same guard as every getter; supplierId is returned untouched, without trimming or a
        // default value.
        return this.supplierId;
    }

    public void setSupplierId(String supplierId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1298841139")) {
            // The setter passes both this and the new value to the hook, in that order, inside the
            // argument array.
            ipChange.ipc$dispatch("1298841139", new Object[]{this, supplierId});
            return;
        }
        this.supplierId = supplierId;
    }

    public String getTransferStatus() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "195672897")) {
            return (String) ipChange.ipc$dispatch("195672897", new Object[]{this});
        }
        return this.transferStatus;
    }

    public void setTransferStatus(String transferStatus) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1641181507")) {
            ipChange.ipc$dispatch("-1641181507", new Object[]{this, transferStatus});
            return;
        }
        // Stores the status exactly as passed, empty strings included.
        this.transferStatus = transferStatus;
    }

    public String getSettleId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "241047434")) {
            return (String) ipChange.ipc$dispatch("241047434", new Object[]{this});
        }
        // Returns settleId as stored; null until setSettleId assigns one.
        return this.settleId;
    }

    public void setSettleId(String settleId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-999791980")) {
            ipChange.ipc$dispatch("-999791980", new Object[]{this, settleId});
            return;
        }
        this.settleId = settleId;
    }

    public String getUserPhone() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "90667221")) {
            return (String) ipChange.ipc$dispatch("90667221", new Object[]{this});
        }
        // Returns the phone text as stored; no formatting or validation is applied here.
        return this.userPhone;
    }

    public void setUserPhone(String userPhone) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "845478977")) {
            ipChange.ipc$dispatch("845478977", new Object[]{this, userPhone});
            return;
        }
        this.userPhone = userPhone;
    }

    public String getEffectiveAt() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1817340564")) {
            return (String) ipChange.ipc$dispatch("-1817340564", new Object[]{this});
        }
        return this.effectiveAt;
    }

    public void setEffectiveAt(String effectiveAt) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1492033418")) {
            ipChange.ipc$dispatch("1492033418", new Object[]{this, effectiveAt});
            return;
        }
        // Any text is accepted; callers that need a time value must parse it themselves.
        this.effectiveAt = effectiveAt;
    }

    public String getShopName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-423393563")) {
            return (String) ipChange.ipc$dispatch("-423393563", new Object[]{this});
        }
        return this.shopName;
    }

    public void setShopName(String shopName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-122626407")) {
            ipChange.ipc$dispatch("-122626407", new Object[]{this, shopName});
            return;
        }
        // Overwrites shopName; a null argument clears it.
        this.shopName = shopName;
    }

    public String getStoreId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-668031602")) {
            return (String) ipChange.ipc$dispatch("-668031602", new Object[]{this});
        }
        // storeId and shopName are independent fields; setting one never changes the other.
        return this.storeId;
    }

    public void setStoreId(String storeId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-850396760")) {
            ipChange.ipc$dispatch("-850396760", new Object[]{this, storeId});
            return;
        }
        this.storeId = storeId;
    }

    public String getUserName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "885303482")) {
            return (String) ipChange.ipc$dispatch("885303482", new Object[]{this});
        }
        return this.userName;
    }

    public void setUserName(String userName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1792276324")) {
            ipChange.ipc$dispatch("1792276324", new Object[]{this, userName});
            return;
        }
        // Assigns the name verbatim, with no length or null check.
        this.userName = userName;
    }

    public String getUserId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2099708854")) {
            return (String) ipChange.ipc$dispatch("-2099708854", new Object[]{this});
        }
        // Returns userId as stored; it is a separate field from bossUserId and passportUid.
        return this.userId;
    }

    public void setUserId(String userId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2061557036")) {
            ipChange.ipc$dispatch("-2061557036", new Object[]{this, userId});
            return;
        }
        this.userId = userId;
    }

    public String getSellerId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1098189122")) {
            return (String) ipChange.ipc$dispatch("-1098189122", new Object[]{this});
        }
        return this.sellerId;
    }

    public void setSellerId(String sellerId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "433547744")) {
            ipChange.ipc$dispatch("433547744", new Object[]{this, sellerId});
            return;
        }
        // Replaces sellerId unconditionally when the hook does not take the call.
        this.sellerId = sellerId;
    }

    public String getWid() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1131649028")) {
            return (String) ipChange.ipc$dispatch("1131649028", new Object[]{this});
        }
        // Returns wid as stored; null if setWid was never called.
        return this.wid;
    }

    public void setWid(String wid) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2139929586")) {
            ipChange.ipc$dispatch("2139929586", new Object[]{this, wid});
            return;
        }
        this.wid = wid;
    }

    public String getIsBoss() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-389758149")) {
            return (String) ipChange.ipc$dispatch("-389758149", new Object[]{this});
        }
        // Returns the raw flag text; no conversion to boolean exists here, so callers compare it
        // as a string.
        return this.isBoss;
    }

    public void setIsBoss(String isBoss) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-592692733")) {
            ipChange.ipc$dispatch("-592692733", new Object[]{this, isBoss});
            return;
        }
        this.isBoss = isBoss;
    }

    public String getEleId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "656271179")) {
            return (String) ipChange.ipc$dispatch("656271179", new Object[]{this});
        }
        return this.eleId;
    }

    public void setEleId(String eleId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1360937611")) {
            ipChange.ipc$dispatch("1360937611", new Object[]{this, eleId});
            return;
        }
        // Last write wins; there is no check for repeated or conflicting values.
        this.eleId = eleId;
    }

    public String getPassportUid() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-526981616")) {
            return (String) ipChange.ipc$dispatch("-526981616", new Object[]{this});
        }
        return this.passportUid;
    }

    public void setPassportUid(String passportUid) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1456512154")) {
            ipChange.ipc$dispatch("-1456512154", new Object[]{this, passportUid});
            return;
        }
        // Stores passportUid as given, null included.
        this.passportUid = passportUid;
    }

    public String getBossUserId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "85651735")) {
            return (String) ipChange.ipc$dispatch("85651735", new Object[]{this});
        }
        // Returns bossUserId as stored, or null if it was never set.
        return this.bossUserId;
    }

    public void setBossUserId(String bossUserId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "545320359")) {
            ipChange.ipc$dispatch("545320359", new Object[]{this, bossUserId});
            return;
        }
        // Plain assignment once the hook declines; nothing else in the object changes.
        this.bossUserId = bossUserId;
    }
}
