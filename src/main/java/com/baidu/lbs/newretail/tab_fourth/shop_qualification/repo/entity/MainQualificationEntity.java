/*
 * Holds one main qualification record with the same shape as the business record: type, audit
 * state and reason, company, legal-person, number, address, validity and a detail object. It is
 * Serializable for passing to gotoMainQualificationEdit. Its equality and hash skip state, reason
 * and type, so they reflect only the entered values and the detail.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity;

import com.baidu.lbs.net.type.QualificationType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

/**
 * Plain mutable bean whose setters store values as given, including null.
 */
public class MainQualificationEntity implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String companyAddress;
    private String companyName;
    private QualificationDetail detail;
    /**
     * The flag and validTime are stored independently; nothing here clears validTime when the flag
     * is set.
     */
    private boolean isLongTime;
    private String legalName;
    private String reason;
    /**
     * The audit state and the reason travel with the record but play no part in equality.
     */
    private QualificationConst.State state;
    private QualificationType type;
    private String typeNumber;
    private long validTime;

    public MainQualificationEntity() {
    }

    public QualificationConst.State getState() {
        return this.state;
    }

    public void setState(QualificationConst.State state) {
        this.state = state;
    }

    public String getReason() {
        return this.reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public QualificationType getType() {
        return this.type;
    }

    public void setType(QualificationType type) {
        this.type = type;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getLegalName() {
        return this.legalName;
    }

    public void setLegalName(String legalName) {
        this.legalName = legalName;
    }

    public String getTypeNumber() {
        return this.typeNumber;
    }

    public void setTypeNumber(String typeNumber) {
        this.typeNumber = typeNumber;
    }

    public String getCompanyAddress() {
        return this.companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public boolean isLongTime() {
        return this.isLongTime;
    }

    public void setLongTime(boolean longTime) {
        this.isLongTime = longTime;
    }

    public long getValidTime() {
        return this.validTime;
    }

    public void setValidTime(long validTime) {
        this.validTime = validTime;
    }

    public QualificationDetail getDetail() {
        return this.detail;
    }

    public void setDetail(QualificationDetail detail) {
        this.detail = detail;
    }

    @Override
    public boolean equals(Object o) {
        // When a patch is loaded, it decides equality instead of the code below.
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 3905, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 3905, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        } else if (this == o) {
            return true;
        } else {
            // Requires the very same runtime class, so a subclass instance is never equal to this
            // one.
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            MainQualificationEntity that = (MainQualificationEntity) o;
            // Compares both primitive fields first, then the four strings with null equal only to
            // null, then detail via its equals; for example, a record rejected for a different
            // reason still equals one with the same entered values.
            if (this.isLongTime == that.isLongTime && this.validTime == that.validTime && ((this.companyName != null ? this.companyName.equals(that.companyName) : that.companyName == null) && ((this.legalName != null ? this.legalName.equals(that.legalName) : that.legalName == null) && ((this.typeNumber != null ? this.typeNumber.equals(that.typeNumber) : that.typeNumber == null) && ((this.companyAddress != null ? this.companyAddress.equals(that.companyAddress) : that.companyAddress == null) && (this.detail != null ? this.detail.equals(that.detail) : that.detail == null)))))) {
                return true;
            }
            return false;
        }
    }

    @Override
    public int hashCode() {
        int i;
        int i2 = 0;
        // When a patch is loaded, it supplies the hash instead of the code below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3906, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3906, new Class[0], Integer.TYPE)).intValue();
        }
        int i3;
        if (this.companyName != null) {
            i = this.companyName.hashCode();
        } else {
            i = 0;
        }
        i = i * 31;
        if (this.legalName != null) {
            i3 = this.legalName.hashCode();
        } else {
            i3 = 0;
        }
        i = (i + i3) * 31;
        if (this.typeNumber != null) {
            i3 = this.typeNumber.hashCode();
        } else {
            i3 = 0;
        }
        i3 = (i + i3) * 31;
        if (this.companyAddress != null) {
            i = this.companyAddress.hashCode();
        } else {
            i = 0;
        }
        // Continues the 31-based chain with isLongTime as 1 or 0, then validTime folded to an int;
        // validTime 5 folds to 5, since its high half is zero.
        int hashCode = ((((i + i3) * 31) + (this.isLongTime ? 1 : 0)) * 31) + ((int) (this.validTime ^ (this.validTime >>> 32)));
        i = hashCode * 31;
        // detail is hashed last, with a null detail adding 0, matching its last place in equals.
        if (this.detail != null) {
            i2 = this.detail.hashCode();
        }
        return i + i2;
    }
}
