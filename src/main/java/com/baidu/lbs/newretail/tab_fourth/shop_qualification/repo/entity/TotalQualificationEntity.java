/*
 * Bundles five qualification entities into one serializable object. Each field starts as a new
 * empty instance, so the getters return non-null objects until a setter stores null. Setters
 * replace the held object instead of copying into it.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class TotalQualificationEntity implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * There is no equals or hashCode here, so two bundles compare by identity. Serializing a
     * bundle also writes all five held entities, so each must itself be Serializable.
     */
    private ShopQualificationEntity shopEntity=new ShopQualificationEntity();
    private PersonQualificationEntity personEntity=new PersonQualificationEntity();
    private MainQualificationEntity MainEntity=new MainQualificationEntity();
    private BizQualificationEntity BizEntity=new BizQualificationEntity();
    private OtherQualificationEntity OtherEntity=new OtherQualificationEntity();

    public ShopQualificationEntity getShopEntity() {
        return shopEntity;
    }

    public void setShopEntity(ShopQualificationEntity shopEntity) {
        this.shopEntity = shopEntity;
    }

    public PersonQualificationEntity getPersonEntity() {
        return personEntity;
    }

    public void setPersonEntity(PersonQualificationEntity personEntity) {
        this.personEntity = personEntity;
    }

    public MainQualificationEntity getMainEntity() {
        return MainEntity;
    }

    /**
     * Capitalized fields are assigned without this., which resolves to the field because the
     * parameter names differ in case.
     */
    public void setMainEntity(MainQualificationEntity mainEntity) {
        MainEntity = mainEntity;
    }

    public BizQualificationEntity getBizEntity() {
        return BizEntity;
    }

    public void setBizEntity(BizQualificationEntity bizEntity) {
        BizEntity = bizEntity;
    }

    public OtherQualificationEntity getOtherEntity() {
        return OtherEntity;
    }

    public void setOtherEntity(OtherQualificationEntity otherEntity) {
        OtherEntity = otherEntity;
    }
}
