/*
 * Bundles five qualification entities, for shop, person, main, biz and other, together with a list
 * of MustAptitudeTypeMo. Each entity field starts as a new empty instance, so its getter returns
 * non-null until a setter stores null. Setters store the given reference, so later changes to that
 * object through the caller's reference show up here too.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.repo.entity;

import com.baidu.lbs.xinlingshou.model.MustAptitudeTypeMo;

import java.io.Serializable;
import java.util.List;

public class TotalQualificationEntity implements Serializable {
    private ShopQualificationEntity shopEntity = new ShopQualificationEntity();
    private PersonQualificationEntity personEntity = new PersonQualificationEntity();
    private MainQualificationEntity MainEntity = new MainQualificationEntity();
    private BizQualificationEntity BizEntity = new BizQualificationEntity();
    private OtherQualificationEntity OtherEntity = new OtherQualificationEntity();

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

    /**
     * Not initialized, so getMustAptitudeTypeList returns null until set. Callers need a null
     * check here, unlike with the entity getters.
     */
    private List<MustAptitudeTypeMo> mustAptitudeTypeList;

    public List<MustAptitudeTypeMo> getMustAptitudeTypeList() {
        return mustAptitudeTypeList;
    }

    public void setMustAptitudeTypeList(List<MustAptitudeTypeMo> mustAptitudeTypeList) {
        this.mustAptitudeTypeList = mustAptitudeTypeList;
    }

    public MainQualificationEntity getMainEntity() {
        return MainEntity;
    }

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
