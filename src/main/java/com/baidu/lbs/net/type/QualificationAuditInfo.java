/*
 * Read-only view of a qualification audit result: two status codes and a reason as strings, plus a
 * Detail snapshot that bundles address, location, licence, category, logo and photo data. The
 * outer class and Detail have getters only, so their fields can be filled only by reflective
 * access such as a JSON mapper; the nested photoUrl alone has a setter.
 */
package com.baidu.lbs.net.type;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * 资质信息审核状态
 */
public class QualificationAuditInfo {

    public static ChangeQuickRedirect changeQuickRedirect;
    // 1 什么都没 2修改草稿 3终日营业
    private String audit_type;
    /**
     * audit_type and audit_status are strings, so a check must compare text, as in
     * "2".equals(getAudit_status()); an unset code is null, not 0.
     */
    private String audit_status;// 0没有提交审核或者是首次编辑 1提交审核 2审核通过 3审核不通过
    private String reason;
    /**
     * Null until populated; getModify_draft returns this reference as is, so callers must check
     * for null before reading Detail fields.
     */
    private Detail modify_draft;

    public String getAudit_type() {
        return audit_type;
    }

    public String getAudit_status() {
        return audit_status;
    }

    public String getReason() {
        return reason;
    }

    public Detail getModify_draft() {
        return modify_draft;
    }

    /**
     * Static nested class, so it can be created without an outer instance. Every field is a String
     * except the photo list and the two string arrays; ids, coordinates and long_term_valid stay
     * textual even though sibling types hold some of these as int.
     */
    public static class Detail {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String province_id;
        private String province;
        private String city_id;
        private String city_name;
        private String county_id;
        private String county;
        private String address;
        private String name;
        private String longitude;
        private String latitude;
        private String aptitude_type_1;
        private String aptitude_type_2;
        private String aptitude_type_3;
        private String company_name;
        private String company_registration_number;
        private String company_registration_address;
        private String legal_representative_name;
        private String license_number;
        private String license_validdate;
        private String long_term_valid;
        /**
         * Uses this file's own photoUrl, which carries one URL, not the three-URL photo types of
         * QualificationInfo and QualificationInfoSave, so converting between them copies field by
         * field.
         */
        private List<photoUrl> aptitude_photo;
        private String category_id;
        private String category_name;
        private String business_form_id;
        private String business_form_name;
        private String baidu_takeout_logo_square;
        private String baidu_takeout_logo;
        private String ele_takeout_logo;
        private String category_ids_desc;
        private String category_ids;
        private String[] front_hall;
        private String[] door_face;

        public String getProvince_id() {
            return province_id;
        }

        public String getProvince() {
            return province;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getCounty_id() {
            return county_id;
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
            return aptitude_type_1;
        }

        public String getAptitude_type_2() {
            return aptitude_type_2;
        }

        public String getAptitude_type_3() {
            return aptitude_type_3;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getCompany_registration_number() {
            return company_registration_number;
        }

        public String getCompany_registration_address() {
            return company_registration_address;
        }

        public String getLegal_representative_name() {
            return legal_representative_name;
        }

        public String getLicense_number() {
            return license_number;
        }

        public String getLicense_validdate() {
            return license_validdate;
        }

        public String getLong_term_valid() {
            return long_term_valid;
        }

        /**
         * Returns the live list, not a copy; adding or removing entries alters this Detail.
         */
        public List<photoUrl> getAptitude_photo() {
            return aptitude_photo;
        }

        public String getCategory_id() {
            return category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getBusiness_form_id() {
            return business_form_id;
        }

        public String getBusiness_form_name() {
            return business_form_name;
        }

        public String getBaidu_takeout_logo_square() {
            return baidu_takeout_logo_square;
        }

        public String getBaidu_takeout_logo() {
            return baidu_takeout_logo;
        }

        public String getEle_takeout_logo() {
            return ele_takeout_logo;
        }

        public String getCategory_ids_desc() {
            return category_ids_desc;
        }

        public String getCategory_ids() {
            return category_ids;
        }

        /**
         * Returns the array itself, so a caller that writes into it changes this object's
         * contents; the same holds for getDoor_face.
         */
        public String[] getFront_hall() {
            return front_hall;
        }

        public String[] getDoor_face() {
            return door_face;
        }
    }

    /**
     * Lower-case name kept as declared; holds a single URL and, unlike the other types in this
     * file, exposes a setter.
     */
    public static class photoUrl {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String baidu_photo_url;

        public String getBaidu_photo_url() {
            return baidu_photo_url;
        }

        public void setBaidu_photo_url(String baidu_photo_url) {
            this.baidu_photo_url = baidu_photo_url;
        }
    }
}
