/*
 * Carries the form data for a qualification save: a business code, three qualification type codes,
 * company registration details, the legal representative, the license number and its validity,
 * responsible persons, business mode and scope, a separate entity business scope, and a list of
 * photo records held as photoUrl objects. Nothing is computed here. Every getter returns its field
 * as stored, except getEntBusinessScope, which turns null into an empty string. Each accessor
 * first offers the call to the static $ipChange through AndroidInstantRuntime.support and returns
 * early when the call is taken. Unlike QualificationCityMo, QualificationTypeMo and ReadMo, this
 * class does not implement Serializable.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

public class QualificationSaveMo {
    /**
     * Belongs to this class only; the nested photoUrl declares its own $ipChange, so the two are
     * set independently and rerouting one does not affect the other.
     */
    private transient static IpChange $ipChange;

    /**
     * 主营业务ID
     */
    private String mainBusiness;

    /**
     * 资质类型ID
     */
    private int aptitudeType1;
    /**
     * aptitudeType1 to aptitudeType3 are three independent int slots. An unset slot reads as 0, so
     * this class cannot tell 0 apart from a slot that was never chosen.
     */
    private int aptitudeType2;
    private int aptitudeType3;

    /**
     * 申请资质公司基本信息
     */
    private String companyName;
    /**
     * Like the other string fields here, these default to null, and their getters pass null
     * through unchanged.
     */
    private String companyRegistrationNumber;
    private String companyRegistrationAddress;

    /**
     * 法定代表人信息
     */
    private String legalRepresentativeName;

    /**
     * 营业执照信息
     */
    private String licenseNumber;
    /**
     * Held as an int rather than a boolean, so any value is stored as given. licenseValiddate is a
     * free-form string, and nothing in this class ties it to longTermValid or checks its format.
     */
    private int longTermValid;
    private String licenseValiddate;

    /**
     * 负责人员信息
     */
    private String responsiblePersons;

    /**
     * 业务模式信息
     */
    private String businessMode;
    private String businessScope;

    /**
     * 实体企业经营范围
     */
    private String entBusScope;

    /**
     * Stays null until setAptitude_photo is called; the same list reference is stored and
     * returned.
     */
    private List<photoUrl> aptitudePhoto;

    /**
     * One photo record made of two URL strings, a hash and an object key, all plain strings stored
     * without checks. Being a static nested class, it can be created without any
     * QualificationSaveMo instance.
     */
    public static class photoUrl {
        private transient static IpChange $ipChange;
        private String elePhotoUrl;
        private String elePhotoResizeUrl;
        private String photoHash;
        private String objectKey;

        /**
         * Returns the stored URL, possibly null, unless $ipChange takes the call.
         */
        public String getElePhotoUrl() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "679816074")) {
                // The dispatched Object is cast to String, so a result of any other type throws
                // ClassCastException here instead of being returned.
                return (String) ipChange.ipc$dispatch("679816074", new Object[]{this});
            }
            return elePhotoUrl;
        }

        public void setElePhotoUrl(String elePhotoUrl) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1594477868")) {
                // The new value goes to ipc$dispatch together with this, and the method returns
                // before the field is written, so a taken dispatch leaves elePhotoUrl unchanged.
                ipChange.ipc$dispatch("1594477868", new Object[]{this, elePhotoUrl});
                return;
            }
            this.elePhotoUrl = elePhotoUrl;
        }

        public String getElePhotoResizeUrl() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "512802870")) {
                return (String) ipChange.ipc$dispatch("512802870", new Object[]{this});
            }
            return elePhotoResizeUrl;
        }

        public void setElePhotoResizeUrl(String elePhotoResizeUrl) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-271985408")) {
                ipChange.ipc$dispatch("-271985408", new Object[]{this, elePhotoResizeUrl});
                return;
            }
            // Overwrites any earlier value; null is accepted and stored as given.
            this.elePhotoResizeUrl = elePhotoResizeUrl;
        }

        public String getPhotoHash() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1405550129")) {
                return (String) ipChange.ipc$dispatch("-1405550129", new Object[]{this});
            }
            return photoHash;
        }

        public void setPhotoHash(String photoHash) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1707381383")) {
                ipChange.ipc$dispatch("1707381383", new Object[]{this, photoHash});
                return;
            }
            this.photoHash = photoHash;
        }

        public String getObjectKey() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-599286257")) {
                return (String) ipChange.ipc$dispatch("-599286257", new Object[]{this});
            }
            return objectKey;
        }

        public void setObjectKey(String objectKey) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "931757639")) {
                ipChange.ipc$dispatch("931757639", new Object[]{this, objectKey});
                return;
            }
            this.objectKey = objectKey;
        }
    }

    /**
     * Returns the business code string as stored, with no null substitution.
     */
    public String getMainBusiness() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-246657039")) {
            return (String) ipChange.ipc$dispatch("-246657039", new Object[]{this});
        }
        return mainBusiness;
    }

    public void setMainBusiness(String mainBusiness) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1341447437")) {
            ipChange.ipc$dispatch("1341447437", new Object[]{this, mainBusiness});
            return;
        }
        this.mainBusiness = mainBusiness;
    }

    /**
     * The getter and setter use an underscored name with a digit suffix while the field is camel
     * case; they still read and write aptitudeType1.
     */
    public int getAptitude_type_1() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1813211376")) {
            // The dispatch result is unboxed with intValue, so a null result would throw
            // NullPointerException rather than read as 0.
            return ((Integer) ipChange.ipc$dispatch("1813211376", new Object[]{this})).intValue();
        }
        return aptitudeType1;
    }

    public void setAptitude_type_1(int aptitudeType1) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1688135962")) {
            // The int is boxed with Integer.valueOf because ipc$dispatch takes an Object array.
            ipChange.ipc$dispatch("1688135962", new Object[]{this, Integer.valueOf(aptitudeType1)});
            return;
        }
        this.aptitudeType1 = aptitudeType1;
    }

    public int getAptitude_type_2() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1813241167")) {
            return ((Integer) ipChange.ipc$dispatch("1813241167", new Object[]{this})).intValue();
        }
        return aptitudeType2;
    }

    public void setAptitude_type_2(int aptitudeType2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1689059483")) {
            ipChange.ipc$dispatch("1689059483", new Object[]{this, Integer.valueOf(aptitudeType2)});
            return;
        }
        this.aptitudeType2 = aptitudeType2;
    }

    public int getAptitude_type_3() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1813270958")) {
            return ((Integer) ipChange.ipc$dispatch("1813270958", new Object[]{this})).intValue();
        }
        return aptitudeType3;
    }

    public void setAptitude_type_3(int aptitudeType3) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1689983004")) {
            ipChange.ipc$dispatch("1689983004", new Object[]{this, Integer.valueOf(aptitudeType3)});
            return;
        }
        this.aptitudeType3 = aptitudeType3;
    }

    /**
     * Returns null when no company name has been set, so callers building text from it must handle
     * null themselves.
     */
    public String getCompany_name() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1837208987")) {
            return (String) ipChange.ipc$dispatch("-1837208987", new Object[]{this});
        }
        return companyName;
    }

    public void setCompany_name(String companyName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-721022695")) {
            ipChange.ipc$dispatch("-721022695", new Object[]{this, companyName});
            return;
        }
        this.companyName = companyName;
    }

    public String getCompany_registration_number() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1500491669")) {
            return (String) ipChange.ipc$dispatch("-1500491669", new Object[]{this});
        }
        return companyRegistrationNumber;
    }

    /**
     * Stores the registration number string as given; no format or length check is made.
     */
    public void setCompany_registration_number(String companyRegistrationNumber) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-88101781")) {
            ipChange.ipc$dispatch("-88101781", new Object[]{this, companyRegistrationNumber});
            return;
        }
        this.companyRegistrationNumber = companyRegistrationNumber;
    }

    public String getCompany_registration_address() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-632585016")) {
            return (String) ipChange.ipc$dispatch("-632585016", new Object[]{this});
        }
        return companyRegistrationAddress;
    }

    /**
     * Accepts any string, including null, and replaces the previous address.
     */
    public void setCompany_registration_address(String companyRegistrationAddress) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "973921046")) {
            ipChange.ipc$dispatch("973921046", new Object[]{this, companyRegistrationAddress});
            return;
        }
        this.companyRegistrationAddress = companyRegistrationAddress;
    }

    public String getLegal_representative_name() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2662085")) {
            return (String) ipChange.ipc$dispatch("2662085", new Object[]{this});
        }
        return legalRepresentativeName;
    }

    /**
     * Stores the representative's name as given; null is kept as null.
     */
    public void setLegal_representative_name(String legalRepresentativeName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1541473199")) {
            ipChange.ipc$dispatch("-1541473199", new Object[]{this, legalRepresentativeName});
            return;
        }
        this.legalRepresentativeName = legalRepresentativeName;
    }

    public String getLicense_number() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-901261793")) {
            return (String) ipChange.ipc$dispatch("-901261793", new Object[]{this});
        }
        return licenseNumber;
    }

    public void setLicense_number(String licenseNumber) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1286418529")) {
            ipChange.ipc$dispatch("-1286418529", new Object[]{this, licenseNumber});
            return;
        }
        this.licenseNumber = licenseNumber;
    }

    /**
     * Returns the raw int, so 0 appears both for a value set to 0 and for one never set.
     */
    public int getLong_term_valid() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1610449239")) {
            return ((Integer) ipChange.ipc$dispatch("-1610449239", new Object[]{this})).intValue();
        }
        return longTermValid;
    }

    public void setLong_term_valid(int longTermValid) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1366127999")) {
            ipChange.ipc$dispatch("-1366127999", new Object[]{this, Integer.valueOf(longTermValid)});
            return;
        }
        this.longTermValid = longTermValid;
    }

    public String getLicense_validdate() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1322722058")) {
            return (String) ipChange.ipc$dispatch("1322722058", new Object[]{this});
        }
        return licenseValiddate;
    }

    /**
     * Stores the validity string unchanged; nothing here parses it or compares it with
     * longTermValid.
     */
    public void setLicense_validdate(String licenseValiddate) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-934294356")) {
            ipChange.ipc$dispatch("-934294356", new Object[]{this, licenseValiddate});
            return;
        }
        this.licenseValiddate = licenseValiddate;
    }

    public String getResponsible_persons() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "885575699")) {
            return (String) ipChange.ipc$dispatch("885575699", new Object[]{this});
        }
        return responsiblePersons;
    }

    /**
     * A single string holds the whole responsible-persons value; any structure inside it is left
     * to the caller.
     */
    public void setResponsible_persons(String responsiblePersons) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-937235005")) {
            ipChange.ipc$dispatch("-937235005", new Object[]{this, responsiblePersons});
            return;
        }
        this.responsiblePersons = responsiblePersons;
    }

    public String getBusiness_mode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-582056672")) {
            return (String) ipChange.ipc$dispatch("-582056672", new Object[]{this});
        }
        return businessMode;
    }

    /**
     * Overwrites the stored mode; the value is not checked against businessScope or any other
     * field.
     */
    public void setBusiness_mode(String businessMode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1562415958")) {
            ipChange.ipc$dispatch("1562415958", new Object[]{this, businessMode});
            return;
        }
        this.businessMode = businessMode;
    }

    public String getBusiness_scope() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1938201389")) {
            return (String) ipChange.ipc$dispatch("1938201389", new Object[]{this});
        }
        return businessScope;
    }

    public void setBusiness_scope(String businessScope) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "837594193")) {
            ipChange.ipc$dispatch("837594193", new Object[]{this, businessScope});
            return;
        }
        this.businessScope = businessScope;
    }

    public String getEntBusinessScope() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1149504545")) {
            return (String) ipChange.ipc$dispatch("1149504545", new Object[]{this});
        }
        // The only getter in this class that never returns null: an unset entity scope comes back
        // as an empty string. The setter still stores null as given, so the field itself may hold
        // null.
        return entBusScope == null ? "" : entBusScope;
    }

    /**
     * The public name says EntBusinessScope while the field is entBusScope; both refer to the same
     * value.
     */
    public void setEntBusinessScope(String entBusScope) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "103107805")) {
            ipChange.ipc$dispatch("103107805", new Object[]{this, entBusScope});
            return;
        }
        this.entBusScope = entBusScope;
    }

    /**
     * Returns the stored list itself, so edits made through it change this object's photos, and it
     * is null before any set.
     */
    public List<photoUrl> getAptitude_photo() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1481416104")) {
            return (List) ipChange.ipc$dispatch("-1481416104", new Object[]{this});
        }
        return aptitudePhoto;
    }

    /**
     * Stores the caller's list by reference, so later changes to aptPhotoList show up here.
     */
    public void setAptitude_photo(List<photoUrl> aptPhotoList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1670798476")) {
            ipChange.ipc$dispatch("-1670798476", new Object[]{this, aptPhotoList});
            return;
        }
        this.aptitudePhoto = aptPhotoList;
    }
}
