/*
 * Holds a person's record: a real name, an identifying number and a detail block, along with
 * review state, reason and type. Accessors are plain. equals and hashCode first defer to
 * PatchProxy when a patch hook reports support. They then compare and hash only realName,
 * typeNumber and detail, so records that differ only in state, reason or type are equal.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity;

import com.baidu.lbs.net.type.QualificationType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class PersonQualificationEntity implements Serializable {
    /**
     * Static hook read by PatchProxy; while it reports no support, equals and hashCode run their
     * own bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private QualificationConst.State state;
    private String reason;

    private QualificationType type;
    private String realName;
    private String typeNumber;
    private QualificationDetail detail;

    public QualificationConst.State getState() {
        return state;
    }

    public void setState(QualificationConst.State state) {
        this.state = state;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public QualificationType getType() {
        return type;
    }

    public void setType(QualificationType type) {
        this.type = type;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getTypeNumber() {
        return typeNumber;
    }

    public void setTypeNumber(String typeNumber) {
        this.typeNumber = typeNumber;
    }

    public QualificationDetail getDetail() {
        return detail;
    }

    public void setDetail(QualificationDetail detail) {
        this.detail = detail;
    }

    @Override
    public boolean equals(Object o) {
        // A patched implementation, when PatchProxy reports one, supplies the boxed result instead
        // of the checks below.
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 3909, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 3909, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        }
        if (this == o) {
            return true;
        }
        // Exact class match keeps equality symmetric if subclasses appear.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PersonQualificationEntity that = (PersonQualificationEntity) o;

        if (realName != null ? !realName.equals(that.realName) : that.realName != null) {
            return false;
        }
        if (typeNumber != null ? !typeNumber.equals(that.typeNumber) : that.typeNumber != null) {
            return false;
        }
        // Goes through QualificationDetail.equals, so differences in that object's typeName are
        // ignored here as well.
        return detail != null ? detail.equals(that.detail) : that.detail == null;
    }

    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3910, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3910, new Class[0], Integer.TYPE)).intValue();
        }
        // Hashes the same three fields equals compares, with null as 0; with all three null the
        // result is 31 * (31 * 0 + 0) + 0 = 0.
        int result = realName != null ? realName.hashCode() : 0;
        result = 31 * result + (typeNumber != null ? typeNumber.hashCode() : 0);
        result = 31 * result + (detail != null ? detail.hashCode() : 0);
        return result;
    }
}
