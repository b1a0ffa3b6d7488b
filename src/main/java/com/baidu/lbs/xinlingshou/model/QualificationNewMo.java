/*
 * Mutable bean for a qualification record: ids, three aptitude type levels, company and license
 * details, business mode and scope, image size strings and a list of AptitudePhotoBean photos,
 * each field with a matching setter. Every String getter of the outer class returns "" in place of
 * null, so callers can read any field without null checks, and getAptitudePhoto returns an empty
 * list when none is set. longTermValid is a primitive int, so it is the one field that reads as 0
 * when unset. Setters store values as given, including null, which the getters then hide.
 */
package com.baidu.lbs.xinlingshou.model;

import java.util.ArrayList;
import java.util.List;

public class QualificationNewMo {

    private String id;
    private String wid;
    private String aptitudeType1;
    private String companyName;
    private String companyRegistrationNumber;
    private String companyRegistrationAddress;
    private String licenseNumber;
    private String legalRepresentativeName;
    private String licenseValiddate;
    /**
     * Unset means 0; unlike the String fields, which can be null, this field has no separate
     * absent state.
     */
    private int longTermValid;
    private String responsiblePersons;
    private String aptitudeType2;
    private String businessMode;
    private String businessScope;
    private String aptitudeType3;
    private String extendAptitude;
    /**
     * Width and height are kept as strings and read as "" when unset, so code that parses them as
     * numbers has to handle the empty string.
     */
    private String imgHeight;
    private String mainBusiness;
    private String imgWidth;
    /**
     * May stay null; getAptitudePhoto hides that by returning a new empty list.
     */
    private List<AptitudePhotoBean> aptitudePhoto;
    private String validdateStatus;
    private String entBusScope;
    /**
     * The accessor names say EntBusinessScope while the field is entBusScope, so bean-style
     * mapping by accessor name uses entBusinessScope.
     */
    public String getEntBusinessScope(){
        return entBusScope==null?"":entBusScope;
    }
    /**
     * Storing null is allowed; getEntBusinessScope then reads it back as "".
     */
    public void setEntBusinessScope(String entBusScope){
        this.entBusScope=entBusScope;
    }
    public String getId() {
        return id==null?"":id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWid() {
        return wid==null?"":wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public String getAptitudeType1() {
        return aptitudeType1==null?"":aptitudeType1;
    }

    public void setAptitudeType1(String aptitudeType1) {
        this.aptitudeType1 = aptitudeType1;
    }

    public String getAptitudeType2() {
        return aptitudeType2==null?"":aptitudeType2;
    }

    public void setAptitudeType2(String aptitudeType2) {
        this.aptitudeType2 = aptitudeType2;
    }

    public String getAptitudeType3() {
        return aptitudeType3==null?"":aptitudeType3;
    }

    public void setAptitudeType3(String aptitudeType3) {
        this.aptitudeType3 = aptitudeType3;
    }

    public String getValiddateStatus() {
        return validdateStatus==null?"":validdateStatus;
    }

    public void setValiddateStatus(String validdateStatus) {
        this.validdateStatus = validdateStatus;
    }

    public String getCompanyName() {
        return companyName==null?"":companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyRegistrationNumber() {
        return companyRegistrationNumber==null?"":companyRegistrationNumber;
    }

    public void setCompanyRegistrationNumber(String companyRegistrationNumber) {
        this.companyRegistrationNumber = companyRegistrationNumber;
    }

    public String getCompanyRegistrationAddress() {
        return companyRegistrationAddress==null?"":companyRegistrationAddress;
    }

    public void setCompanyRegistrationAddress(String companyRegistrationAddress) {
        this.companyRegistrationAddress = companyRegistrationAddress;
    }

    public String getLicenseNumber() {
        return licenseNumber==null?"":licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public String getLegalRepresentativeName() {
        return legalRepresentativeName==null?"":legalRepresentativeName;
    }

    public void setLegalRepresentativeName(String legalRepresentativeName) {
        this.legalRepresentativeName = legalRepresentativeName;
    }

    public String getLicenseValiddate() {
        return licenseValiddate==null?"":licenseValiddate;
    }

    public void setLicenseValiddate(String licenseValiddate) {
        this.licenseValiddate = licenseValiddate;
    }

    /**
     * Returns 0 both when the field was never set and when it was set to 0, so the two cases
     * cannot be told apart.
     */
    public int getLongTermValid() {
        return longTermValid;
    }

    public void setLongTermValid(int longTermValid) {
        this.longTermValid = longTermValid;
    }

    public String getResponsiblePersons() {
        return responsiblePersons==null?"":responsiblePersons;
    }

    public void setResponsiblePersons(String responsiblePersons) {
        this.responsiblePersons = responsiblePersons;
    }

    public String getBusinessMode() {
        return businessMode==null?"":businessMode;
    }

    public void setBusinessMode(String businessMode) {
        this.businessMode = businessMode;
    }

    public String getBusinessScope() {
        return businessScope==null?"":businessScope;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public String getExtendAptitude() {
        return extendAptitude==null?"":extendAptitude;
    }

    public void setExtendAptitude(String extendAptitude) {
        this.extendAptitude = extendAptitude;
    }

    public String getImgHeight() {
        return imgHeight==null?"":imgHeight;
    }

    public void setImgHeight(String imgHeight) {
        this.imgHeight = imgHeight;
    }

    public String getMainBusiness() {
        return mainBusiness==null?"":mainBusiness;
    }

    public void setMainBusiness(String mainBusiness) {
        this.mainBusiness = mainBusiness;
    }

    public String getImgWidth() {
        return imgWidth==null?"":imgWidth;
    }

    public void setImgWidth(String imgWidth) {
        this.imgWidth = imgWidth;
    }

    public List<AptitudePhotoBean> getAptitudePhoto() {
        // The fallback list is created on each call and not stored, so items added to it are lost;
        // attach a list with setAptitudePhoto instead.
        return aptitudePhoto==null? new ArrayList<AptitudePhotoBean>():aptitudePhoto;
    }

    public void setAptitudePhoto(List<AptitudePhotoBean> aptitudePhoto) {
        this.aptitudePhoto = aptitudePhoto;
    }

    /**
     * Photo entry with an original and a resized URL plus a hash; only getElePhotoUrl maps null to
     * "", while getElePhotoResizeUrl and getPhotoHash can return null.
     */
    public static class AptitudePhotoBean {

        private String elePhotoUrl;
        private String elePhotoResizeUrl;
        private String photoHash;

        public String getElePhotoUrl() {
            return elePhotoUrl==null?"":elePhotoUrl;
        }

        public void setElePhotoUrl(String elePhotoUrl) {
            this.elePhotoUrl = elePhotoUrl;
        }
        public String getElePhotoResizeUrl() {
            return elePhotoResizeUrl;
        }

        public void setElePhotoResizeUrl(String elePhotoResizeUrl) {
            this.elePhotoResizeUrl = elePhotoResizeUrl;
        }
        public String getPhotoHash() {
            return photoHash;
        }

        public void setPhotoHash(String photoHash) {
            this.photoHash = photoHash;
        }
    }
}
