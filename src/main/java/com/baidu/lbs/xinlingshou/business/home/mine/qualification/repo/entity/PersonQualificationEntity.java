/*
 * Holds one legal-person qualification made of two integer levels, a realName, a typeNumber string
 * and a photo list, on top of the shared state kept by QualificationEntity. equals and hashCode
 * cover exactly these five fields. They ignore the inherited state, reason, type, timeState and
 * food scope list.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 法人资质
 */
public class PersonQualificationEntity extends QualificationEntity implements Serializable {
    private int level1;
    private int level2;
    private String realName;
    private String typeNumber;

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

    private List<QualificationPhoto> photos;

    public List<QualificationPhoto> getPhotos() {
        return photos;
    }

    public void setPhotos(List<QualificationPhoto> photos) {
        this.photos = photos;
    }

    /**
     * Uses a getClass check, so subclass instances never compare equal. A null string or photo
     * list matches only another null. Photo lists compare element by element in order through
     * QualificationPhoto.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PersonQualificationEntity that = (PersonQualificationEntity) o;

        if (level1 != that.level1) return false;
        if (level2 != that.level2) return false;
        if (realName != null ? !realName.equals(that.realName) : that.realName != null)
            return false;
        if (typeNumber != null ? !typeNumber.equals(that.typeNumber) : that.typeNumber != null)
            return false;
        return photos != null ? photos.equals(that.photos) : that.photos == null;

    }

    /**
     * Combines level1, level2, realName, typeNumber and photos with multiplier 31, with null
     * contributing 0. These are the same fields that equals checks.
     */
    @Override
    public int hashCode() {
        int result = level1;
        result = 31 * result + level2;
        result = 31 * result + (realName != null ? realName.hashCode() : 0);
        result = 31 * result + (typeNumber != null ? typeNumber.hashCode() : 0);
        result = 31 * result + (photos != null ? photos.hashCode() : 0);
        return result;
    }
}
