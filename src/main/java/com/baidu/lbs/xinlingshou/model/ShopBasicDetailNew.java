/*
 * Models a shop's basic details: a whitelist flag plus one ShopBasicBean. That bean holds
 * identity, coordinates, address, province/city/county ids and names, two logo beans, a qrcode,
 * business-form and category fields, a sales id, an audit status, a service package and a list of
 * ShopArrangeMo.Detail category nodes. Accessors use the same pattern as ShopArrangeMo: ask
 * AndroidInstantRuntime.support about the static $ipChange, forward through ipc$dispatch if it
 * agrees, otherwise touch the field. Most String getters turn null into "", coordinates into "0"
 * and the category list into a new empty list, so callers can use results without null checks. The
 * logo getters, photoHash and resizeUrl return raw fields that may be null. None of these classes
 * implements Serializable.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.List;

public class ShopBasicDetailNew {
    /**
     * Shared by every ShopBasicDetailNew instance, like the hook fields in the nested classes,
     * each of which has its own separate static hook.
     */
    private static transient IpChange $ipChange;

    /**
     * Reports false until set, since a boolean field starts as false.
     */
    public boolean iswhitelistshop() {
        if (AndroidInstantRuntime.support(this.$ipChange, "-1676579644")) {
            return ((Boolean) this.$ipChange.ipc$dispatch("-1676579644", new Object[]{this})).booleanValue();
        }
        return this.iswhitelistshop;
    }

    public void setIswhitelistshop(boolean iswhitelistshop) {
        if (AndroidInstantRuntime.support(this.$ipChange, "985400718")) {
            this.$ipChange.ipc$dispatch("985400718", new Object[]{this, Boolean.valueOf(iswhitelistshop)});
            return;
        }
        this.iswhitelistshop = iswhitelistshop;
    }

    /**
     * May return null: unlike the String getters of ShopBasicBean, the nested bean has no default,
     * so callers must check it before reading from it.
     */
    public ShopBasicBean getShopBasic() {
        if (AndroidInstantRuntime.support(this.$ipChange, "1354793370")) {
            return (ShopBasicBean) this.$ipChange.ipc$dispatch("1354793370", new Object[]{this});
        }
        return this.shopBasic;
    }

    /**
     * Stores the reference directly, so later changes made through the caller's bean also show
     * through this object.
     */
    public void setShopBasic(ShopBasicBean shopBasic) {
        if (AndroidInstantRuntime.support(this.$ipChange, "1667699930")) {
            this.$ipChange.ipc$dispatch("1667699930", new Object[]{this, shopBasic});
            return;
        }
        this.shopBasic = shopBasic;
    }

    private boolean iswhitelistshop;
    private ShopBasicBean shopBasic;

    /**
     * Apart from the id, name, coordinate and region fields, the bean holds two logo beans and a
     * category list; setters store whatever they receive, including null, and the defaults are
     * applied only when reading.
     */
    public static class ShopBasicBean {
        private static transient IpChange $ipChange;

        /**
         * Yields "" for an unset or null address, so the field itself can be null while this
         * getter never returns null on the local path.
         */
        public String getAddress() {
            if (AndroidInstantRuntime.support(this.$ipChange, "1376922795")) {
                return (String) this.$ipChange.ipc$dispatch("1376922795", new Object[]{this});
            }
            return this.address == null ? "" : this.address;
        }

        public void setAddress(String address) {
            if (AndroidInstantRuntime.support(this.$ipChange, "-1881319893")) {
                this.$ipChange.ipc$dispatch("-1881319893", new Object[]{this, address});
                return;
            }
            this.address = address;
        }

        /**
         * Unset audit status reads as "", which callers cannot tell apart from an explicit empty
         * string.
         */
        public String getAuditStatus() {
            if (AndroidInstantRuntime.support(this.$ipChange, "1796402148")) {
                return (String) this.$ipChange.ipc$dispatch("1796402148", new Object[]{this});
            }
            return this.auditStatus == null ? "" : this.auditStatus;
        }

        public void setAuditStatus(String auditStatus) {
            if (AndroidInstantRuntime.support(this.$ipChange, "1848907794")) {
                this.$ipChange.ipc$dispatch("1848907794", new Object[]{this, auditStatus});
                return;
            }
            this.auditStatus = auditStatus;
        }

        /**
         * Falls back to "" when no business form id has been stored.
         */
        public String getBusinessFormId() {
            if (AndroidInstantRuntime.support(this.$ipChange, "-1677190466")) {
                return (String) this.$ipChange.ipc$dispatch("-1677190466", new Object[]{this});
            }
            return this.businessFormId == null ? "" : this.businessFormId;
        }

        public void setBusinessFormId(String businessFormId) {
            if (AndroidInstantRuntime.support(this.$ipChange, "429596384")) {
                this.$ipChange.ipc$dispatch("429596384", new Object[]{this, businessFormId});
                return;
            }
            this.businessFormId = businessFormId;
        }

        /**
         * Paired with the id above; the two are stored separately and nothing here keeps them in
         * step.
         */
        public String getBusinessFormName() {
            if (AndroidInstantRuntime.support(this.$ipChange, "-1096418770")) {
                return (String) this.$ipChange.ipc$dispatch("-1096418770", new Object[]{this});
            }
            return this.businessFormName == null ? "" : this.businessFormName;
        }

        public void setBusinessFormName(String businessFormName) {
            if (AndroidInstantRuntime.support(this.$ipChange, "-801038224")) {
                this.$ipChange.ipc$dispatch("-801038224", new Object[]{this, businessFormName});
                return;
            }
            this.businessFormName = businessFormName;
        }

        /**
         * A single category id held as a String, separate from the categoryIds tree list; setting
         * one does not update the other.
         */
        public String getCategoryId() {
            if (AndroidInstantRuntime.support(this.$ipChange, "1350779288")) {
                return (String) this.$ipChange.ipc$dispatch("1350779288", new Object[]{this});
            }
            return this.categoryId == null ? "" : this.categoryId;
        }

        public void setCategoryId(String categoryId) {
            if (AndroidInstantRuntime.support(this.$ipChange, "1109568838")) {
                this.$ipChange.ipc$dispatch("1109568838", new Object[]{this, categoryId});
                return;
            }
            this.categoryId = categoryId;
        }

        /**
         * Falls back to "" when the name is null, like the id beside it.
         */
        public String getCategoryName() {
            if (AndroidInstantRuntime.support(this.$ipChange, "1089655432")) {
                return (String) this.$ipChange.ipc$dispatch("1089655432", new Object[]{this});
            }
            return this.categoryName == null ? "" : this.categoryName;
        }

        public void setCategoryName(String categoryName) {
            if (AndroidInstantRuntime.support(this.$ipChange, "-182538922")) {
                this.$ipChange.ipc$dispatch("-182538922", new Object[]{this, categoryName});
                return;
            }
            this.categoryName = categoryName;
        }

        /**
         * The city, county and province getters all share the null-to-"" fallback; ids and names
         * are independent fields, so a name can be present with an empty id.
         */
        public String getCityId() {
            if (AndroidInstantRuntime.support(this.$ipChange, "-1541715899")) {
                return (String) this.$ipChange.ipc$dispatch("-1541715899", new Object[]{this});
            }
            return this.cityId == null ? "" : this.cityId;
        }

        public void setCityId(String cityId) {
            if (AndroidInstantRuntime.support(this.$ipChange, "-1943644615")) {
                this.$ipChange.ipc$dispatch("-1943644615", new Object[]{this, cityId});
                return;
            }
            this.cityId = cityId;
        }

        public String getCityName() {
            if (AndroidInstantRuntime.support(this.$ipChange, "245621237")) {
                return (String) this.$ipChange.ipc$dispatch("245621237", new Object[]{this});
            }
            return this.cityName == null ? "" : this.cityName;
        }

        public void setCityName(String cityName) {
            if (AndroidInstantRuntime.support(this.$ipChange, "-858004087")) {
                this.$ipChange.ipc$dispatch("-858004087", new Object[]{this, cityName});
                return;
            }
            this.cityName = cityName;
        }

        /**
         * Yields "" when the county id is unset.
         */
        public String getCountyId() {
            if (AndroidInstantRuntime.support(this.$ipChange, "533375460")) {
                return (String) this.$ipChange.ipc$dispatch("533375460", new Object[]{this});
            }
            return this.countyId == null ? "" : this.countyId;
        }

        public void setCountyId(String countyId) {
            if (AndroidInstantRuntime.support(this.$ipChange, "-527557766")) {
                this.$ipChange.ipc$dispatch("-527557766", new Object[]{this, countyId});
                return;
            }
            this.countyId = countyId;
        }

        /**
         * Yields "" when the county name is unset.
         */
        public String getCountyName() {
            if (AndroidInstantRuntime.support(this.$ipChange, "1543591892")) {
                return (String) this.$ipChange.ipc$dispatch("1543591892", new Object[]{this});
            }
            return this.countyName == null ? "" : this.countyName;
        }

        public void setCountyName(String countyName) {
            if (AndroidInstantRuntime.support(this.$ipChange, "-1503175030")) {
                this.$ipChange.ipc$dispatch("-1503175030", new Object[]{this, countyName});
                return;
            }
            this.countyName = countyName;
        }

        /**
         * No fallback here: returns null when no logo bean was set, so callers must check before
         * calling its getters.
         */
        public TakeoutLogoBean getEleTakeoutLogo() {
            if (AndroidInstantRuntime.support(this.$ipChange, "-1477597756")) {
                return (TakeoutLogoBean) this.$ipChange.ipc$dispatch("-1477597756", new Object[]{this});
            }
            return this.eleTakeoutLogo;
        }

        public void setEleTakeoutLogo(TakeoutLogoBean eleTakeoutLogo) {
            if (AndroidInstantRuntime.support(this.$ipChange, "382013084")) {
                this.$ipChange.ipc$dispatch("382013084", new Object[]{this, eleTakeoutLogo});
                return;
            }
            this.eleTakeoutLogo = eleTakeoutLogo;
        }

        /**
         * Same as the other logo getter: the square logo bean can be null and is returned without
         * a default.
         */
        public TakeoutLogoBean getEleTakeoutLogoSquare() {
            if (AndroidInstantRuntime.support(this.$ipChange, "1713671297")) {
                return (TakeoutLogoBean) this.$ipChange.ipc$dispatch("1713671297", new Object[]{this});
            }
            return this.eleTakeoutLogoSquare;
        }

        public void setEleTakeoutLogoSquare(TakeoutLogoBean eleTakeoutLogoSquare) {
            if (AndroidInstantRuntime.support(this.$ipChange, "-111634305")) {
                this.$ipChange.ipc$dispatch("-111634305", new Object[]{this, eleTakeoutLogoSquare});
                return;
            }
            this.eleTakeoutLogoSquare = eleTakeoutLogoSquare;
        }

        /**
         * Yields "" when unset, so a missing id and an empty id look the same to callers.
         */
        public String getId() {
            if (AndroidInstantRuntime.support(this.$ipChange, "-1951293702")) {
                return (String) this.$ipChange.ipc$dispatch("-1951293702", new Object[]{this});
            }
            return this.id == null ? "" : this.id;
        }

        public void setId(String id) {
            if (AndroidInstantRuntime.support(this.$ipChange, "-1519210460")) {
                this.$ipChange.ipc$dispatch("-1519210460", new Object[]{this, id});
                return;
            }
            this.id = id;
        }

        /**
         * Falls back to the string "0" instead of "", so parsing an unset latitude with
         * Double.parseDouble gives 0.0 rather than throwing NumberFormatException.
         */
        public String getLatitude() {
            if (AndroidInstantRuntime.support(this.$ipChange, "-237540149")) {
                return (String) this.$ipChange.ipc$dispatch("-237540149", new Object[]{this});
            }
            // A stored empty string is returned as is, not replaced by "0"; only null triggers the
            // fallback.
            return this.latitude == null ? "0" : this.latitude;
        }

        public void setLatitude(String latitude) {
            if (AndroidInstantRuntime.support(this.$ipChange, "1343862131")) {
                this.$ipChange.ipc$dispatch("1343862131", new Object[]{this, latitude});
                return;
            }
            this.latitude = latitude;
        }

        /**
         * Uses the same "0" fallback as latitude, so an unset coordinate pair reads as 0,0.
         */
        public String getLongitude() {
            if (AndroidInstantRuntime.support(this.$ipChange, "1001448422")) {
                return (String) this.$ipChange.ipc$dispatch("1001448422", new Object[]{this});
            }
            return this.longitude == null ? "0" : this.longitude;
        }

        public void setLongitude(String longitude) {
            if (AndroidInstantRuntime.support(this.$ipChange, "-985074864")) {
                this.$ipChange.ipc$dispatch("-985074864", new Object[]{this, longitude});
                return;
            }
            this.longitude = longitude;
        }

        /**
         * Yields "" when no name was stored.
         */
        public String getName() {
            if (AndroidInstantRuntime.support(this.$ipChange, "1778343786")) {
                return (String) this.$ipChange.ipc$dispatch("1778343786", new Object[]{this});
            }
            return this.name == null ? "" : this.name;
        }

        public void setName(String name) {
            if (AndroidInstantRuntime.support(this.$ipChange, "-998674252")) {
                this.$ipChange.ipc$dispatch("-998674252", new Object[]{this, name});
                return;
            }
            this.name = name;
        }

        /**
         * Yields "" when the province id is unset.
         */
        public String getProvinceId() {
            if (AndroidInstantRuntime.support(this.$ipChange, "560864842")) {
                return (String) this.$ipChange.ipc$dispatch("560864842", new Object[]{this});
            }
            return this.provinceId == null ? "" : this.provinceId;
        }

        public void setProvinceId(String provinceId) {
            if (AndroidInstantRuntime.support(this.$ipChange, "-1902942508")) {
                this.$ipChange.ipc$dispatch("-1902942508", new Object[]{this, provinceId});
                return;
            }
            this.provinceId = provinceId;
        }

        /**
         * Yields "" when the province name is unset.
         */
        public String getProvinceName() {
            if (AndroidInstantRuntime.support(this.$ipChange, "-2103883078")) {
                return (String) this.$ipChange.ipc$dispatch("-2103883078", new Object[]{this});
            }
            return this.provinceName == null ? "" : this.provinceName;
        }

        public void setProvinceName(String provinceName) {
            if (AndroidInstantRuntime.support(this.$ipChange, "-397984924")) {
                this.$ipChange.ipc$dispatch("-397984924", new Object[]{this, provinceName});
                return;
            }
            this.provinceName = provinceName;
        }

        /**
         * The qrcode string comes back as "" when unset.
         */
        public String getQrcode() {
            if (AndroidInstantRuntime.support(this.$ipChange, "-27675667")) {
                return (String) this.$ipChange.ipc$dispatch("-27675667", new Object[]{this});
            }
            return this.qrcode == null ? "" : this.qrcode;
        }

        public void setQrcode(String qrcode) {
            if (AndroidInstantRuntime.support(this.$ipChange, "2041929617")) {
                this.$ipChange.ipc$dispatch("2041929617", new Object[]{this, qrcode});
                return;
            }
            this.qrcode = qrcode;
        }

        /**
         * Yields "" when no sales id was stored.
         */
        public String getSalesId() {
            if (AndroidInstantRuntime.support(this.$ipChange, "-378083202")) {
                return (String) this.$ipChange.ipc$dispatch("-378083202", new Object[]{this});
            }
            return this.salesId == null ? "" : this.salesId;
        }

        public void setSalesId(String salesId) {
            if (AndroidInstantRuntime.support(this.$ipChange, "-451930952")) {
                this.$ipChange.ipc$dispatch("-451930952", new Object[]{this, salesId});
                return;
            }
            this.salesId = salesId;
        }

        /**
         * Yields "" when no service package was stored.
         */
        public String getServicePackage() {
            if (AndroidInstantRuntime.support(this.$ipChange, "1867930800")) {
                return (String) this.$ipChange.ipc$dispatch("1867930800", new Object[]{this});
            }
            return this.servicePackage == null ? "" : this.servicePackage;
        }

        public void setServicePackage(String servicePackage) {
            if (AndroidInstantRuntime.support(this.$ipChange, "-1340794066")) {
                this.$ipChange.ipc$dispatch("-1340794066", new Object[]{this, servicePackage});
                return;
            }
            this.servicePackage = servicePackage;
        }

        /**
         * Element type is the Detail tree node from ShopArrangeMo, so equality among entries uses
         * id and name only.
         */
        public List<ShopArrangeMo.Detail> getCategoryIds() {
            if (AndroidInstantRuntime.support(this.$ipChange, "-631223688")) {
                return (List) this.$ipChange.ipc$dispatch("-631223688", new Object[]{this});
            }
            // When the field is null, each call builds a new ArrayList that is not stored back.
            // Items added to the returned list are lost, and two calls return different empty
            // lists; call setCategoryIds to keep entries.
            return this.categoryIds == null ? new ArrayList() : this.categoryIds;
        }

        /**
         * Stores the given list, or null, directly; a null here makes the getter fall back to a
         * fresh empty list again.
         */
        public void setCategoryIds(List<ShopArrangeMo.Detail> categoryIds) {
            if (AndroidInstantRuntime.support(this.$ipChange, "847244012")) {
                this.$ipChange.ipc$dispatch("847244012", new Object[]{this, categoryIds});
                return;
            }
            this.categoryIds = categoryIds;
        }

        /**
         * The String fields below start null; their getters supply "" or "0" on read, while the
         * two logo beans stay null until set.
         */
        private String id;
        private String name;
        private String latitude;
        private String longitude;
        private String address;
        private String countyId;
        private String countyName;
        private String cityId;
        private String cityName;
        private String provinceId;
        private String provinceName;
        private TakeoutLogoBean eleTakeoutLogo;
        private TakeoutLogoBean eleTakeoutLogoSquare;
        private String qrcode;
        private String businessFormId;
        private String businessFormName;
        private String categoryId;
        private String categoryName;
        private String salesId;
        private String auditStatus;
        private String servicePackage;
        /**
         * Holds ShopArrangeMo.Detail nodes, whose transient selection flags do not matter here
         * because this class is not Serializable.
         */
        private List<ShopArrangeMo.Detail> categoryIds;

        /**
         * Describes one logo image through a photo hash, an integer isglobal value, a value string
         * and a resize URL.
         */
        public static class TakeoutLogoBean {
            private static transient IpChange $ipChange;

            /**
             * Returns the raw field, so an unset photo hash reads as null rather than "".
             */
            public String getPhotoHash() {
                if (AndroidInstantRuntime.support(this.$ipChange, "-727874987")) {
                    return (String) this.$ipChange.ipc$dispatch("-727874987", new Object[]{this});
                }
                return this.photoHash;
            }

            public void setPhotoHash(String photoHash) {
                if (AndroidInstantRuntime.support(this.$ipChange, "1240474305")) {
                    this.$ipChange.ipc$dispatch("1240474305", new Object[]{this, photoHash});
                    return;
                }
                this.photoHash = photoHash;
            }

            /**
             * An int field, so it reads 0 until set; its dispatched result is unboxed from
             * Integer.
             */
            public int getIsglobal() {
                if (AndroidInstantRuntime.support(this.$ipChange, "-1913364571")) {
                    return ((Integer) this.$ipChange.ipc$dispatch("-1913364571", new Object[]{this})).intValue();
                }
                return this.isglobal;
            }

            public void setIsglobal(int isglobal) {
                if (AndroidInstantRuntime.support(this.$ipChange, "1726022813")) {
                    // The int argument is boxed with Integer.valueOf so it can travel in the
                    // Object array passed to ipc$dispatch.
                    this.$ipChange.ipc$dispatch("1726022813", new Object[]{this, Integer.valueOf(isglobal)});
                    return;
                }
                this.isglobal = isglobal;
            }

            /**
             * Only this String getter in the logo bean applies the null-to-"" fallback; photoHash
             * and resizeUrl do not.
             */
            public String getValue() {
                if (AndroidInstantRuntime.support(this.$ipChange, "-1440777242")) {
                    return (String) this.$ipChange.ipc$dispatch("-1440777242", new Object[]{this});
                }
                return this.value == null ? "" : this.value;
            }

            public void setValue(String value) {
                if (AndroidInstantRuntime.support(this.$ipChange, "776946000")) {
                    this.$ipChange.ipc$dispatch("776946000", new Object[]{this, value});
                    return;
                }
                this.value = value;
            }

            /**
             * Returns the raw field, so callers get null when no resize URL was set.
             */
            public String getResizeUrl() {
                if (AndroidInstantRuntime.support(this.$ipChange, "-1853665136")) {
                    return (String) this.$ipChange.ipc$dispatch("-1853665136", new Object[]{this});
                }
                return this.resizeUrl;
            }

            public void setResizeUrl(String resizeUrl) {
                if (AndroidInstantRuntime.support(this.$ipChange, "700718054")) {
                    this.$ipChange.ipc$dispatch("700718054", new Object[]{this, resizeUrl});
                    return;
                }
                this.resizeUrl = resizeUrl;
            }

            private String photoHash;
            private int isglobal;
            private String value;
            private String resizeUrl;
        }
    }
}
