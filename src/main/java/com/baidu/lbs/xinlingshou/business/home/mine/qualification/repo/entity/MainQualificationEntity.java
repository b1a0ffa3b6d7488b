/*
 * Serializable data holder for the main qualification, with getters and setters over levels,
 * company details, validity and photos. equals compares every field declared here and no
 * superclass state. hashCode folds in exactly the same fields, so equal instances always hash
 * alike.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity;

import java.io.Serializable;
import java.util.List;

public class MainQualificationEntity extends QualificationEntity implements Serializable {

    private int level1;
    private int level2;
    private String companyName;
    private String legalName;
    private String typeNumber;
    private String companyAddress;
    private boolean isLongTime;
    private long validTime;
    private List<QualificationPhoto> photos;

    public int getLevel1() {
        return level1;
    }

    public void setLevel1(int level1) {
        this.level1 = level1;
    }

    public int getLevel2() {
        return level2;
    }

    public void setLevel2(int level2) {
        this.level2 = level2;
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

    public List<QualificationPhoto> getPhotos() {
        return photos;
    }

    public void setPhotos(List<QualificationPhoto> photos) {
        this.photos = photos;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass, not instanceof, so instances of different classes, subclasses included, are
        // never equal.
        if (o == null || getClass() != o.getClass()) return false;

        MainQualificationEntity that = (MainQualificationEntity) o;

        // Primitive fields are compared first; a mismatch returns before any string comparison.
        if (level1 != that.level1) return false;
        if (level2 != that.level2) return false;
        if (isLongTime != that.isLongTime) return false;
        if (validTime != that.validTime) return false;
        // Each string check treats two nulls as equal and a null against a non-null as unequal.
        if (companyName != null ? !companyName.equals(that.companyName) : that.companyName != null)
            return false;
        if (legalName != null ? !legalName.equals(that.legalName) : that.legalName != null)
            return false;
        if (typeNumber != null ? !typeNumber.equals(that.typeNumber) : that.typeNumber != null)
            return false;
        if (companyAddress != null ? !companyAddress.equals(that.companyAddress) : that.companyAddress != null)
            return false;
        // Photos compare in order through QualificationPhoto's equals; a null list equals only
        // another null list.
        return photos != null ? photos.equals(that.photos) : that.photos == null;
    }

    @Override
    public int hashCode() {
        // Starts from level1 and multiplies by 31 before adding each later field, so the field
        // order fixes the result.
        int result = level1;
        result = 31 * result + level2;
        result = 31 * result + (companyName != null ? companyName.hashCode() : 0);
        result = 31 * result + (legalName != null ? legalName.hashCode() : 0);
        result = 31 * result + (typeNumber != null ? typeNumber.hashCode() : 0);
        result = 31 * result + (companyAddress != null ? companyAddress.hashCode() : 0);
        result = 31 * result + (isLongTime ? 1 : 0);
        // Combines the high and low 32 bits of the long by XOR so both halves affect the hash.
        result = 31 * result + (int) (validTime ^ (validTime >>> 32));
        result = 31 * result + (photos != null ? photos.hashCode() : 0);
        return result;
    }
}
