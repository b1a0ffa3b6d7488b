/*
 * Carries a qualification audit record: the outer object holds identifier, name, platform, status,
 * type and reason strings, and may point to a Detail draft with location, company, license,
 * category and logo data, whose photos are photoUrl entries. The outer class and Detail have
 * getters only, with no constructors or setters, so nothing in them sets their private fields;
 * those fields can be filled only through reflection, as a deserializer does. photoUrl alone has
 * setters. Null handling differs between the levels, so check which getter you call before
 * trusting a non-null result.
 */
package com.baidu.lbs.xinlingshou.model;

import java.util.List;

/**
 * Each String getter of the outer class turns a null field into the empty string, so an unset
 * status or type compares as "" instead of throwing; getModifyDraft is the exception and passes
 * null through.
 */
public class QualificationAuditMo {
    private String id;
    private String wid;
    private String name;
    private String platform;
    private String reason;
    private String userName;
    private String auditStatus;
    private String auditType;
    private String deletedAt;
    /**
     * Null when no draft is present; callers of getModifyDraft must check it before reading Detail
     * fields.
     */
    private Detail modifyDraft;

    public String getId(){
        return id==null?"":id;
    }

    public String getWid(){
        return wid==null?"":wid;
    }

    public String getName(){
        return name==null?"":name;
    }

    public String getPlatform(){
        return platform==null?"":platform;
    }

    public String getReason(){
        return reason==null?"":reason;
    }

    public String getUserName(){
        return userName==null?"":userName;
    }

    public String getAuditStatus(){
        return auditStatus==null?"":auditStatus;
    }

    public String getAuditType(){
        return auditType==null?"":auditType;
    }

    public String getDeletedAt(){
        return deletedAt==null?"":deletedAt;
    }

    public Detail getModifyDraft() {
        return modifyDraft;
    }

    /**
     * Detail getters return their fields as stored, so any of them may be null; only
     * getEntBusinessScope substitutes the empty string.
     */
    public static class Detail{
        private String provinceId;
        private String province;
        private String cityId;
        private String cityName;
        private String countyId;
        private String county;
        private String address;
        private String name;
        private String longitude;
        private String latitude;
        private String aptitudeType1;
        private String aptitudeType2;
        private String aptitudeType3;
        private String companyName;
        private String companyRegistrationNumber;
        private String companyRegistrationAddress;
        private String legalRepresentativeName;
        private String licenseNumber;
        private String licenseValiddate;
        private String longTermValid;
        /**
         * May be null; getAptitude_photo returns it without a fallback list.
         */
        private List<photoUrl> aptitudePhoto;
        private String categoryId;
        private String categoryName;
        private String businessFormId;
        private String businessFormName;
        private String categoryIdsDesc;
        private String categoryIds;
        /**
         * getHall and getFront return these arrays themselves, so a caller that changes an element
         * changes this Detail.
         */
        private String[] hall;
        private String[] front;
        private String aptitudeStatus;
        private String responsiblePersons;
        private String businessMode;
        private String mainBusiness;
        private String businessScope;
        private String entBusScope;
        private String eleTakeoutLogoSquare;
        private String eleTakeoutLogo;
        private String eleTakeoutLogoHashValue;

        /**
         * Getter names here use underscored forms such as province_id while the fields are camel
         * case, so anything that derives property names from getters sees the underscored names.
         */
        public String getProvince_id() {
            return provinceId;
        }

        public String getProvince() {
            return province;
        }

        public String getCity_id() {
            return cityId;
        }

        public String getCity_name() {
            return cityName;
        }

        public String getCounty_id() {
            return countyId;
        }

        public String getCounty() {
            return county;
        }

        public String getAddress() {
            return address;
        }

        public String getName() {
            return name;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getAptitude_type_1() {
            return aptitudeType1;
        }

        public String getAptitude_type_2() {
            return aptitudeType2;
        }

        public String getAptitude_type_3() {
            return aptitudeType3;
        }

        public String getCompany_name() {
            return companyName;
        }

        public String getCompany_registration_number() {
            return companyRegistrationNumber;
        }

        public String getCompany_registration_address() {
            return companyRegistrationAddress;
        }

        public String getLegal_representative_name() {
            return legalRepresentativeName;
        }

        public String getLicense_number() {
            return licenseNumber;
        }

        public String getLicense_validdate() {
            return licenseValiddate;
        }

        public String getLong_term_valid() {
            return longTermValid;
        }

        public List<photoUrl> getAptitude_photo() {
            return aptitudePhoto;
        }

        public String getCategory_id() {
            return categoryId;
        }

        public String getCategory_name() {
            return categoryName;
        }

        public String getBusiness_form_id() {
            return businessFormId;
        }

        public String getBusiness_form_name() {
            return businessFormName;
        }

        /**
         * Reads the same field as getEleTakeoutLogo, so one logo value appears under both getter
         * names.
         */
        public String getEle_takeout_logo() {
            return eleTakeoutLogo;
        }

        public String getCategory_ids_desc() {
            return categoryIdsDesc;
        }

        public String getCategory_ids() {
            return categoryIds;
        }

        public String[] getHall() {
            return hall;
        }

        public String[] getFront() {
            return front;
        }

        public String getAptitude_status() {
            return aptitudeStatus;
        }

        public String getResponsible_persons() {
            return responsiblePersons;
        }

        public String getBusiness_mode() {
            return businessMode;
        }

        /**
         * Returns mainBusiness under the getter name getMainBusinesse, so bean-style property
         * mapping uses that spelling.
         */
        public String getMainBusinesse() {
            return mainBusiness;
        }

        public String getBusiness_scope() {
            return businessScope;
        }

        /**
         * Unlike every other Detail getter, this one maps null to "", and its name differs from
         * the field entBusScope.
         */
        public String getEntBusinessScope(){
            return entBusScope==null?"":entBusScope;
        }

        public String getEleTakeoutLogoSquare() {
            return eleTakeoutLogoSquare;
        }

        public String getEleTakeoutLogo() {
            return eleTakeoutLogo;
        }

        public String getEleTakeoutLogoHashValue() {
            return eleTakeoutLogoHashValue;
        }
    }

    /**
     * Photo entry in Detail's aptitudePhoto list; it can be changed through setters, and its
     * getters return null for unset fields.
     */
    public static class photoUrl{
        private String photoHash;
        private String elePhotoUrl;

        public String getPhotoHash() {
            return photoHash;
        }

        public void setPhotoHash(String photoHash) {
            this.photoHash = photoHash;
        }

        public String getElePhotoUrl() {
            return elePhotoUrl;
        }

        public void setElePhotoUrl(String elePhotoUrl) {
            this.elePhotoUrl = elePhotoUrl;
        }
    }
}
