/*
 * Mutable bean for one set of qualification details: three type levels, company and licence data,
 * contact and business fields, image size, and two separate photo collections. Every field has a
 * getter and setter that read or write it directly with no checks or conversion. Type levels are
 * strings here while long_term_valid is an int, so moving data to or from the save and audit types
 * needs per-field conversion.
 */
package com.baidu.lbs.net.type;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * 资质信息
 */
public class QualificationInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String id;
    private String wid;
    private String aptitude_type_1;
    private String aptitude_type_2;
    private String aptitude_type_3;
    private String company_name;
    private String company_registration_number;
    private String company_registration_address;
    private String legal_representative_name;
    private String license_number;
    private String license_validdate;
    /**
     * An int, so an unset value reads as 0 and cannot be told from an explicit 0; the audit Detail
     * holds the same field as a String.
     */
    private int long_term_valid;
    /**
     * A flat list of URL strings kept independently of aptitude_photo; no method here keeps the
     * two in step, so updating one leaves the other as it was.
     */
    private List<String> baidu_photo_url;
    // 宽度
    private int img_width;
    // 高度
    private int img_height;
    // 负责人
    private String responsible_persons;
    // 资质经营模式 1-租赁 2-分包 3-加盟 4-合作经营
    private String business_mode;
    private String business_scope;
    /**
     * Each entry carries three URLs per photo, unlike the bare strings in baidu_photo_url.
     */
    private List<Photo> aptitude_photo;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWid() {
        return this.wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public String getAptitude_type_1() {
        return this.aptitude_type_1;
    }

    public void setAptitude_type_1(String aptitude_type_1) {
        this.aptitude_type_1 = aptitude_type_1;
    }

    public String getAptitude_type_2() {
        return this.aptitude_type_2;
    }

    public void setAptitude_type_2(String aptitude_type_2) {
        this.aptitude_type_2 = aptitude_type_2;
    }

    public String getAptitude_type_3() {
        return this.aptitude_type_3;
    }

    public void setAptitude_type_3(String aptitude_type_3) {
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

    public String getLicense_validdate() {
        return this.license_validdate;
    }

    public void setLicense_validdate(String license_validdate) {
        this.license_validdate = license_validdate;
    }

    public int getLong_term_valid() {
        return this.long_term_valid;
    }

    public void setLong_term_valid(int long_term_valid) {
        this.long_term_valid = long_term_valid;
    }

    /**
     * Returns the stored list itself; the setter likewise keeps the caller's list, so later edits
     * on either side are shared.
     */
    public List<String> getBaidu_photo_url() {
        return baidu_photo_url;
    }

    public void setBaidu_photo_url(List<String> baidu_photo_url) {
        this.baidu_photo_url = baidu_photo_url;
    }

    /**
     * img_width and img_height stay 0 until set, so a reader using them for layout or ratios must
     * handle 0, for example before dividing width by height.
     */
    public int getImg_width() {
        return img_width;
    }

    public void setImg_width(int img_width) {
        this.img_width = img_width;
    }

    public int getImg_height() {
        return img_height;
    }

    public void setImg_height(int img_height) {
        this.img_height = img_height;
    }

    public String getResponsible_persons() {
        return responsible_persons;
    }

    public void setResponsible_persons(String responsible_persons) {
        this.responsible_persons = responsible_persons;
    }

    /**
     * Returns the code as a string, e.g. "3"; it is not parsed or range-checked here.
     */
    public String getBusiness_mode() {
        return business_mode;
    }

    public void setBusiness_mode(String business_mode) {
        this.business_mode = business_mode;
    }

    public String getBusiness_scope() {
        return business_scope;
    }

    public void setBusiness_scope(String business_scope) {
        this.business_scope = business_scope;
    }

    /**
     * Live reference, like getBaidu_photo_url; null until set.
     */
    public List<Photo> getAptitude_photo() {
        return aptitude_photo;
    }

    public void setAptitude_photo(List<Photo> aptitude_photo) {
        this.aptitude_photo = aptitude_photo;
    }

    /**
     * One photo with three URL variants as strings. It has the same fields as
     * QualificationInfoSave.photoUrl but is a distinct type, so filling a save request from it
     * means copying each field.
     */
    public static class Photo {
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
