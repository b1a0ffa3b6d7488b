/*
 * Carries a company-style record: names, an identifying number, an address, people and business
 * text, a long-term flag with a validity time, a detail block, and a nested list of records of
 * this same class. It also carries review state, reason and type. Accessors are plain; only equals
 * and hashCode hold logic, and both first let PatchProxy answer when a patch hook reports support.
 * Equality and hashing cover the same eleven fields, the nine scalar ones plus detail and list,
 * and leave out state, reason and type, so records that differ only in review status are equal and
 * share a hash.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity;

import com.baidu.lbs.net.type.QualificationType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public class OtherQualificationEntity implements Serializable {
    /**
     * Static hook shared by every instance and read by PatchProxy at the top of equals and
     * hashCode.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String companyName;
    private String legalName;
    private String typeNumber;
    private String companyAddress;
    private boolean isLongTime;
    private long validTime;
    private String companyPeople;
    private String companyBiz;
    private String companyBizArrange;

    /**
     * Nested records of this same class; equals and hashCode reach every element through
     * List.equals and List.hashCode, so comparing two records walks the whole nested tree.
     */
    private List<OtherQualificationEntity> list;

    private QualificationConst.State state;
    private String reason;

    private QualificationType type;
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

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getLegalName() {
        return legalName;
    }

    public void setLegalName(String legalName) {
        this.legalName = legalName;
    }

    public String getTypeNumber() {
        return typeNumber;
    }

    public void setTypeNumber(String typeNumber) {
        this.typeNumber = typeNumber;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public boolean isLongTime() {
        return isLongTime;
    }

    public void setLongTime(boolean longTime) {
        isLongTime = longTime;
    }

    public long getValidTime() {
        return validTime;
    }

    public void setValidTime(long validTime) {
        this.validTime = validTime;
    }

    public String getCompanyPeople() {
        return companyPeople;
    }

    public void setCompanyPeople(String companyPeople) {
        this.companyPeople = companyPeople;
    }

    public String getCompanyBiz() {
        return companyBiz;
    }

    public void setCompanyBiz(String companyBiz) {
        this.companyBiz = companyBiz;
    }

    public String getCompanyBizArrange() {
        return companyBizArrange;
    }

    public void setCompanyBizArrange(String companyBizArrange) {
        this.companyBizArrange = companyBizArrange;
    }

    public QualificationDetail getDetail() {
        return detail;
    }

    public void setDetail(QualificationDetail detail) {
        this.detail = detail;
    }

    public List<OtherQualificationEntity> getList() {
        return list;
    }

    /**
     * Keeps the caller's list reference as given, so later edits to that list change this record's
     * equality and hash.
     */
    public void setList(List<OtherQualificationEntity> list) {
        this.list = list;
    }

    @Override
    public boolean equals(Object o) {
        // When PatchProxy reports a patch for this method, its boxed Boolean result is returned
        // and the body below is skipped; both calls pass identical arguments so the check and the
        // dispatch address the same method.
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 3907, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 3907, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        }
        if (this == o) {
            return true;
        }
        // Exact class comparison rather than instanceof means a subclass instance never equals a
        // plain instance, which keeps the relation symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        OtherQualificationEntity that = (OtherQualificationEntity) o;

        // Primitives are checked first, then each reference field with the null-safe pattern: two
        // nulls match, and null against non-null fails.
        if (isLongTime != that.isLongTime) {
            return false;
        }
        if (validTime != that.validTime) {
            return false;
        }
        if (companyName != null ? !companyName.equals(that.companyName) : that.companyName != null) {
            return false;
        }
        if (legalName != null ? !legalName.equals(that.legalName) : that.legalName != null) {
            return false;
        }
        if (typeNumber != null ? !typeNumber.equals(that.typeNumber) : that.typeNumber != null) {
            return false;
        }
        if (companyAddress != null ? !companyAddress.equals(that.companyAddress) : that.companyAddress != null) {
            return false;
        }
        if (companyPeople != null ? !companyPeople.equals(that.companyPeople) : that.companyPeople != null) {
            return false;
        }
        if (companyBiz != null ? !companyBiz.equals(that.companyBiz) : that.companyBiz != null) {
            return false;
        }
        if (companyBizArrange != null ? !companyBizArrange.equals(that.companyBizArrange) : that.companyBizArrange != null) {
            return false;
        }
        // Delegates to QualificationDetail.equals, which compares its level codes and photos but
        // not typeName.
        if (detail != null ? !detail.equals(that.detail) : that.detail != null) {
            return false;
        }
        // List.equals compares in order, so the same records in a different order make the two
        // entities unequal.
        return list != null ? list.equals(that.list) : that.list == null;
    }

    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3908, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3908, new Class[0], Integer.TYPE)).intValue();
        }
        // Hashes exactly the fields equals checks, each step as 31 * result + fieldHash with null
        // counting as 0; int overflow wraps silently, which is harmless for hashing.
        int result = companyName != null ? companyName.hashCode() : 0;
        result = 31 * result + (legalName != null ? legalName.hashCode() : 0);
        result = 31 * result + (typeNumber != null ? typeNumber.hashCode() : 0);
        result = 31 * result + (companyAddress != null ? companyAddress.hashCode() : 0);
        result = 31 * result + (isLongTime ? 1 : 0);
        // Folds the long into an int by XORing its high and low halves; for example, validTime
        // 0x0000000100000002 gives 1 ^ 2 = 3.
        result = 31 * result + (int) (validTime ^ (validTime >>> 32));
        result = 31 * result + (companyPeople != null ? companyPeople.hashCode() : 0);
        result = 31 * result + (companyBiz != null ? companyBiz.hashCode() : 0);
        result = 31 * result + (companyBizArrange != null ? companyBizArrange.hashCode() : 0);
        result = 31 * result + (detail != null ? detail.hashCode() : 0);
        result = 31 * result + (list != null ? list.hashCode() : 0);
        return result;
    }
}
