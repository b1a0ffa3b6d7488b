/*
 * Model of a qualification audit result: the audit status and type, plus a draft of the modified
 * store details. Each draft field wraps its value together with a modified flag, so a caller can
 * tell for each field whether it changed. There are three wrapper shapes, for one string, a list
 * of photo objects and an array of strings, and each reports a change only when its flag equals 1.
 * Detail and the wrappers have getters only, and the shown code never assigns their fields.
 */
package com.baidu.lbs.xinlingshou.model;

import java.util.List;

public class QualificationAuditDiffMo {
    private String audit_status;
    private String audit_type;
    /**
     * Null until set, and any getter on the draft may also return null for a field that was never
     * filled.
     */
    private Detail modify_draft;

    public String getAudit_type() {
        return audit_type;
    }

    public void setAudit_type(String audit_type) {
        this.audit_type = audit_type;
    }

    /**
     * Kept as a raw String; nothing in this class maps it to known states.
     */
    public String getAudit_status() {
        return audit_status;
    }

    public void setAudit_status(String audit_status) {
        this.audit_status = audit_status;
    }

    public Detail getModify_draft() {
        return modify_draft;
    }

    public void setModify_draft(Detail modify_draft) {
        this.modify_draft = modify_draft;
    }

    /**
     * Most fields are Item wrappers; aptitude_type_1 is a plain String, aptitude_photo holds a
     * photo list, and front and hall hold string arrays.
     */
    public static class Detail {
        private Item name;
        private ItemPhoto aptitude_photo;
        /**
         * Unlike the fields around it, this one has no modified flag, so callers cannot ask
         * whether it changed.
         */
        private String aptitude_type_1;
        private ItemShopPhoto front;
        private ItemShopPhoto hall;
        private Item aptitude_status;
        private Item province_id;
        private Item province;
        private Item city_id;
        private Item city_name;
        private Item county_id;
        private Item county;
        private Item address;
        private Item latitude;
        private Item longitude;
        private Item aptitude_type_3;
        private Item aptitude_type_2;
        private Item category_id;
        private Item category_name;
        private Item company_name;
        private Item company_registration_number;
        private Item company_registration_address;
        private Item legal_representative_name;
        private Item license_number;
        private Item license_validdate;
        private Item long_term_valid;
        private Item business_form_id;
        private Item business_form_name;
        private Item baidu_takeout_logo_square;
        private Item baidu_takeout_logo;
        private Item category_ids_desc;
        private Item responsible_persons;
        private Item business_mode;
        private Item business_scope;

        public Item getProvince_id() {
            return province_id;
        }

        public Item getProvince() {
            return province;
        }

        public Item getCity_id() {
            return city_id;
        }

        public Item getCity_name() {
            return city_name;
        }

        public Item getCounty_id() {
            return county_id;
        }

        public Item getCounty() {
            return county;
        }

        public Item getAddress() {
            return address;
        }

        public Item getName() {
            return name;
        }

        public Item getLongitude() {
            return longitude;
        }

        public Item getLatitude() {
            return latitude;
        }

        public String getAptitude_type_1() {
            return aptitude_type_1;
        }


        public Item getAptitude_type_2() {
            return aptitude_type_2;
        }

        public Item getAptitude_type_3() {
            return aptitude_type_3;
        }


        public Item getCompany_name() {
            return company_name;
        }

        public Item getCompany_registration_number() {
            return company_registration_number;
        }

        public Item getCompany_registration_address() {
            return company_registration_address;
        }

        public Item getLegal_representative_name() {
            return legal_representative_name;
        }

        public Item getLicense_number() {
            return license_number;
        }

        public Item getLicense_validdate() {
            return license_validdate;
        }

        public Item getLong_term_valid() {
            return long_term_valid;
        }

        public ItemPhoto getAptitude_photo() {
            return aptitude_photo;
        }

        public Item getCategory_id() {
            return category_id;
        }

        public Item getCategory_name() {
            return category_name;
        }

        public Item getBusiness_form_id() {
            return business_form_id;
        }
        public Item getBusiness_form_name() {
            return business_form_name;
        }

        public Item getBaidu_takeout_logo_square() {
            return baidu_takeout_logo_square;
        }

        public Item getBaidu_takeout_logo() {
            return baidu_takeout_logo;
        }

        public Item getCategory_ids_desc() {
            return category_ids_desc;
        }

        public ItemShopPhoto getHall() {
            return hall;
        }

        public ItemShopPhoto getFront() {
            return front;
        }

        public Item getAptitude_status() {
            return aptitude_status;
        }

        public Item getResponsible_persons() {
            return responsible_persons;
        }

        public Item getBusiness_mode() {
            return business_mode;
        }

        public Item getBusiness_scope() {
            return business_scope;
        }
    }

    /**
     * A wrapper for a single value; value stays a String even for fields such as latitude and
     * longitude, so callers must parse it themselves.
     */
    public static class Item {
        private String value;
        private int modified;

        public String getValue() {
            return value;
        }

        /**
         * True only when modified is exactly 1; 0, 2 or any other value, including the default 0
         * when the flag is absent, gives false.
         */
        public boolean isChange() {
            return modified == 1;
        }
    }

    /**
     * Each instance holds one photo URL string and serves as the element type of ItemPhoto's list.
     */
    public static class photoUrl {
        private String baidu_photo_url;

        public String getBaidu_photo_url() {
            return baidu_photo_url;
        }

        public void setBaidu_photo_url(String baidu_photo_url) {
            this.baidu_photo_url = baidu_photo_url;
        }
    }

    public static class ItemPhoto {
        private List<photoUrl> value;
        private int modified;

        /**
         * Returns the stored list itself, possibly null, with no fallback to an empty list.
         */
        public List<photoUrl> getValue() {
            return value;
        }

        public boolean isChange() {
            return modified == 1;
        }
    }

    public static class ItemShopPhoto {
        private String[] value;
        private int modified;

        /**
         * Returns the internal array reference, so writing into the result changes this object;
         * the result may be null.
         */
        public String[] getValue() {
            return value;
        }

        /**
         * Follows the same rule as Item.isChange: only a modified value of 1 counts as changed.
         */
        public boolean isChange() {
            return modified == 1;
        }
    }
}
