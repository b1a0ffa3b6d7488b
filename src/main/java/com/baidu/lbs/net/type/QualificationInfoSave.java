/*
 * Mutable bean holding the qualification fields sent when saving: three type ids as ints, company
 * and licence text, contact and business fields, and a list of nested photoUrl entries. Each
 * getter and setter reads or writes its field directly with no validation. It has no id, image
 * size or flat URL list, which QualificationInfo carries.
 */
package com.baidu.lbs.net.type;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class QualificationInfoSave {
    public static ChangeQuickRedirect changeQuickRedirect;

    // 证照类型Id
    private int aptitude_type_1;
    /**
     * Unset ids stay 0, so 0 cannot be told apart from a level that was never chosen;
     * QualificationInfo and the audit Detail hold these levels as strings, so copying between them
     * needs parsing, e.g. Integer.parseInt("12") giving 12.
     */
    private int aptitude_type_2;
    private int aptitude_type_3;

    private String company_name;
    // 营业执照编号
    private String company_registration_number;
    // 营业执照住所
    private String company_registration_address;
    // 法人代表
    private String legal_representative_name;
    // 法人证照编号
    private String license_number;
    /**
     * long_term_valid and license_validdate are independent; nothing here clears or checks the
     * date when the flag changes.
     */
    private int long_term_valid;
    private String license_validdate;
    // 负责人
    private String responsible_persons;
    // 资质经营模式
    private String business_mode;
    // 资质经营范围
    private String business_scope;
    /**
     * Null until setAptitude_photo is called; entries use this file's photoUrl, not
     * QualificationInfo.Photo.
     */
    private List<photoUrl> aptitude_photo;

    public int getAptitude_type_1() {
        return this.aptitude_type_1;
    }

    /**
     * Takes any int; no range check against known type ids happens here.
     */
    public void setAptitude_type_1(int aptitude_type_1) {
        this.aptitude_type_1 = aptitude_type_1;
    }

    public int getAptitude_type_2() {
        return this.aptitude_type_2;
    }

    public void setAptitude_type_2(int aptitude_type_2) {
        this.aptitude_type_2 = aptitude_type_2;
    }

    public int getAptitude_type_3() {
        return this.aptitude_type_3;
    }

    public void setAptitude_type_3(int aptitude_type_3) {
        this.aptitude_type_3 = aptitude_type_3;
    }

    public String getCompany_name() {
        return this.company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCompany_registration_number() {
        return this.company_registration_number;
    }

    public void setCompany_registration_number(String company_registration_number) {
        this.company_registration_number = company_registration_number;
    }

    public String getCompany_registration_address() {
        return this.company_registration_address;
    }

    public void setCompany_registration_address(String company_registration_address) {
        this.company_registration_address = company_registration_address;
    }

    public String getLegal_representative_name() {
        return this.legal_representative_name;
    }

    public void setLegal_representative_name(String legal_representative_name) {
        this.legal_representative_name = legal_representative_name;
    }

    public String getLicense_number() {
        return this.license_number;
    }

    public void setLicense_number(String license_number) {
        this.license_number = license_number;
    }

    public int getLong_term_valid() {
        return this.long_term_valid;
    }

    public void setLong_term_valid(int long_term_valid) {
        this.long_term_valid = long_term_valid;
    }

    public String getLicense_validdate() {
        return this.license_validdate;
    }

    public void setLicense_validdate(String license_validdate) {
        this.license_validdate = license_validdate;
    }

    public String getResponsible_persons() {
        return responsible_persons;
    }

    public void setResponsible_persons(String responsible_persons) {
        this.responsible_persons = responsible_persons;
    }

    public String getBusiness_mode() {
        return business_mode;
    }

    /**
     * Stores the mode code as given; being a string, no numeric range is enforced.
     */
    public void setBusiness_mode(String business_mode) {
        this.business_mode = business_mode;
    }

    public String getBusiness_scope() {
        return business_scope;
    }

    public void setBusiness_scope(String business_scope) {
        this.business_scope = business_scope;
    }

    public List<photoUrl> getAptitude_photo() {
        return aptitude_photo;
    }

    /**
     * Stores the caller's list reference, so changes the caller makes afterwards show up here too.
     */
    public void setAptitude_photo(List<photoUrl> aptitude_photo) {
        this.aptitude_photo = aptitude_photo;
    }

    /**
     * Three URL variants for one photo, the same shape as QualificationInfo.Photo but a separate
     * type; an entry with only one URL set leaves the other two null.
     */
    public static class photoUrl {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String baidu_photo_url;
        private String ele_photo_url;
        private String baidu_waterprinter_url;

        public String getBaidu_photo_url() {
            return baidu_photo_url;
        }

        public void setBaidu_photo_url(String baidu_photo_url) {
            this.baidu_photo_url = baidu_photo_url;
        }

        public String getEle_photo_url() {
            return ele_photo_url;
        }

        public void setEle_photo_url(String ele_photo_url) {
            this.ele_photo_url = ele_photo_url;
        }

        public String getBaidu_waterprinter_url() {
            return baidu_waterprinter_url;
        }

        public void setBaidu_waterprinter_url(String baidu_waterprinter_url) {
            this.baidu_waterprinter_url = baidu_waterprinter_url;
        }
    }
}
