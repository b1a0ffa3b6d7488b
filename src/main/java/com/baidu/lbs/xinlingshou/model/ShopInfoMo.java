/*
 * Holds one shop-and-account record as a serializable object graph: the outer object carries
 * identity, account and location strings plus five nested objects, and ShopInfoBean in turn holds
 * a list of TakeoutOpenTimeBean entries. Every getter and setter first copies the class's static
 * IpChange reference into a local and asks AndroidInstantRuntime.support whether it handles the
 * method's string key. If so, the call goes through ipc$dispatch with an argument array led by
 * this, and the plain field access is skipped. No method here checks, converts or copies a value,
 * so each field holds exactly what a caller last set, or its default.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one leaves every object field null until
 * a setter runs. Implementing Serializable lets the whole graph go through Java serialization.
 * Each nested type declared in this file implements it too, because writing an object whose
 * non-null field is not serializable throws NotSerializableException.
 */
public class ShopInfoMo implements Serializable {
    /**
     * Being static, this one reference is shared by every ShopInfoMo instance. Static fields are
     * never part of a serialized object, so transient changes nothing. Each accessor reads it once
     * into a local, which keeps its support check and dispatch on the same reference even if the
     * static changes between the two.
     */
    private static transient IpChange $ipChange;
    /**
     * This and the other string flags below, such as isApi and switchFromSupplier, are kept as
     * String rather than boolean. Any meaning given to their values is decided by callers; nothing
     * here parses them.
     */
    private String outerAuthLogin;
    private String isApi;
    private String merchantId;
    private String merchantName;
    private String nodeType;
    /**
     * This and servicePackage, shopInfo, supplierInfo and yellowPrompt are object references
     * rather than strings. Any of them may be null, so a caller chaining through them, for example
     * getShopInfo().getStoreId(), must check for null first.
     */
    private RoleBean role;
    private String salesId;
    private String salesName;
    private ServicePackageBean servicePackage;
    private ShopInfoBean shopInfo;
    private String shopRole;
    private String shopUserId;
    private String switchFromSupplier;
    private String userName;
    private String userPhone;
    /**
     * This is separate from ShopInfoBean.eleId. Setting one never updates the other, so the two
     * can disagree.
     */
    private String eleId;
    /**
     * Like every non-transient field, this string is written out with the rest of the object when
     * the graph is serialized.
     */
    private String eleSoaToken;
    private String cityId;
    private SupplierInfo supplierInfo;
    private String cityName;
    /**
     * This is independent of ShopInfoBean.categoryId and ShopInfoBean.categoryIds. Nothing in this
     * class copies between them.
     */
    private String categoryId;
    private String deliveryParty;
    private YellowPromptBean yellowPrompt;

    /**
     * Sets the pattern every accessor below repeats. It reads $ipChange into a local, and if
     * support accepts that reference for this method's key, it returns the dispatched result cast
     * to the declared type. Otherwise it returns the stored field.
     */
    public SupplierInfo getSupplierInfo() {
        IpChange change = $ipChange;
        // The string passed here is this method's own key. The same string must be used in the
        // dispatch call on the next line, so that the handler that was checked is the one that is
        // invoked.
        if (AndroidInstantRuntime.support(change, "1477892926")) {
            // The argument array is just this, because a getter takes no parameters. If the
            // handler returns something that is not a SupplierInfo, this cast throws
            // ClassCastException.
            return (SupplierInfo) change.ipc$dispatch("1477892926", new Object[]{this});
        }
        // This path runs only when support rejects the local reference; it returns the field's
        // current value, or null if it was never set.
        return supplierInfo;
    }

    /**
     * Setter counterpart of the pattern. On the dispatched path the argument array is this
     * followed by the new value, and the method returns before the assignment.
     */
    public void setSupplierInfo(SupplierInfo supplierInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "480363584")) {
            // Because the return below skips the assignment, a dispatched call leaves this
            // object's field unchanged unless the handler writes it itself.
            change.ipc$dispatch("480363584", new Object[]{this,supplierInfo});
            return;
        }
        // Stores the caller's reference as given, with no copy. Later changes the caller makes to
        // that SupplierInfo object are seen through this one.
        this.supplierInfo = supplierInfo;
    }

    /**
     * Returns the outer category id only. The shop-level category data is read through
     * getShopInfo().
     */
    public String getCategoryId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "769873901")) {
            return (String) change.ipc$dispatch("769873901", new Object[]{this});
        }
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "281371025")) {
            change.ipc$dispatch("281371025", new Object[]{this,categoryId});
            return;
        }
        this.categoryId = categoryId;
    }

    /**
     * Same dispatch-then-field flow as getSupplierInfo, with a String cast. Returns null for a
     * cityId that was never set.
     */
    public String getCityId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "507891994")) {
            return (String) change.ipc$dispatch("507891994", new Object[]{this});
        }
        return cityId;
    }

    /**
     * Accepts null or any string, since no format check is made. The value may not correspond to
     * cityName.
     */
    public void setCityId(String cityId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1464657924")) {
            change.ipc$dispatch("1464657924", new Object[]{this,cityId});
            return;
        }
        this.cityId = cityId;
    }

    /**
     * cityName and cityId are stored separately. Neither is derived from the other, so a caller
     * updating one should update the other to keep them consistent.
     */
    public String getCityName() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1471182454")) {
            return (String) change.ipc$dispatch("-1471182454", new Object[]{this});
        }
        return cityName;
    }

    public void setCityName(String cityName) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1755656340")) {
            change.ipc$dispatch("1755656340", new Object[]{this,cityName});
            return;
        }
        this.cityName = cityName;
    }

    public String getDeliveryParty() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1257114004")) {
            return (String) change.ipc$dispatch("1257114004", new Object[]{this});
        }
        return deliveryParty;
    }

    /**
     * Stores the value verbatim. No check ties deliveryParty to any other field of this object or
     * of ShopInfoBean.
     */
    public void setDeliveryParty(String deliveryParty) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1552835230")) {
            change.ipc$dispatch("-1552835230", new Object[]{this,deliveryParty});
            return;
        }
        this.deliveryParty = deliveryParty;
    }

    /**
     * Reads the outer eleId only. For a record where the shop bean also carries an eleId, the two
     * getters may return different strings.
     */
    public String getEleId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "809509403")) {
            return (String) change.ipc$dispatch("809509403", new Object[]{this});
        }
        return eleId;
    }

    public void setEleId(String eleId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1816355259")) {
            change.ipc$dispatch("1816355259", new Object[]{this,eleId});
            return;
        }
        this.eleId = eleId;
    }

    public String getEleSoaToken() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-119371212")) {
            return (String) change.ipc$dispatch("-119371212", new Object[]{this});
        }
        return eleSoaToken;
    }

    /**
     * Replaces the stored token outright. Passing null clears it, and no earlier value is kept.
     */
    public void setEleSoaToken(String eleSoaToken) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1705491518")) {
            change.ipc$dispatch("-1705491518", new Object[]{this,eleSoaToken});
            return;
        }
        this.eleSoaToken = eleSoaToken;
    }

    public String getOuterAuthLogin() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1802758298")) {
            return (String) change.ipc$dispatch("1802758298", new Object[]{this});
        }
        return outerAuthLogin;
    }

    public void setOuterAuthLogin(String outerAuthLogin) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "933825668")) {
            change.ipc$dispatch("933825668", new Object[]{this,outerAuthLogin});
            return;
        }
        this.outerAuthLogin = outerAuthLogin;
    }

    /**
     * Returns the raw string. A caller expecting a flag must compare it itself, because no boolean
     * view is offered here.
     */
    public String getIsApi() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1936648914")) {
            return (String) change.ipc$dispatch("1936648914", new Object[]{this});
        }
        return isApi;
    }

    public void setIsApi(String isApi) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1897025564")) {
            change.ipc$dispatch("-1897025564", new Object[]{this,isApi});
            return;
        }
        this.isApi = isApi;
    }

    /**
     * Plain read of merchantId, after the usual dispatch check. merchantId and merchantName are
     * independent fields.
     */
    public String getMerchantId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-371961545")) {
            return (String) change.ipc$dispatch("-371961545", new Object[]{this});
        }
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-755789433")) {
            change.ipc$dispatch("-755789433", new Object[]{this,merchantId});
            return;
        }
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-901876121")) {
            return (String) change.ipc$dispatch("-901876121", new Object[]{this});
        }
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1790474921")) {
            change.ipc$dispatch("-1790474921", new Object[]{this,merchantName});
            return;
        }
        this.merchantName = merchantName;
    }

    /**
     * Returns nodeType as a string. No set of allowed values is enforced on write.
     */
    public String getNodeType() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1477898320")) {
            return (String) change.ipc$dispatch("1477898320", new Object[]{this});
        }
        return nodeType;
    }

    public void setNodeType(String nodeType) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1312120178")) {
            change.ipc$dispatch("-1312120178", new Object[]{this,nodeType});
            return;
        }
        this.nodeType = nodeType;
    }

    /**
     * Returns the RoleBean reference itself. Changing that bean through its setters changes what
     * later getRole calls see.
     */
    public RoleBean getRole() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2025727330")) {
            return (RoleBean) change.ipc$dispatch("-2025727330", new Object[]{this});
        }
        return role;
    }

    /**
     * Replaces the whole RoleBean reference. Passing null drops it, and getRole then returns null
     * until a new bean is set.
     */
    public void setRole(RoleBean role) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1092460082")) {
            change.ipc$dispatch("-1092460082", new Object[]{this,role});
            return;
        }
        this.role = role;
    }

    /**
     * salesId and salesName are stored separately, and neither is filled in from the other.
     */
    public String getSalesId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1264747959")) {
            return (String) change.ipc$dispatch("-1264747959", new Object[]{this});
        }
        return salesId;
    }

    public void setSalesId(String salesId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2126232653")) {
            change.ipc$dispatch("2126232653", new Object[]{this,salesId});
            return;
        }
        this.salesId = salesId;
    }

    public String getSalesName() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "123839225")) {
            return (String) change.ipc$dispatch("123839225", new Object[]{this});
        }
        return salesName;
    }

    public void setSalesName(String salesName) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1873811101")) {
            change.ipc$dispatch("1873811101", new Object[]{this,salesName});
            return;
        }
        this.salesName = salesName;
    }

    /**
     * Returns the live ServicePackageBean, not a copy. The cast on the dispatched path requires
     * the handler to return that type or null.
     */
    public ServicePackageBean getServicePackage() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "209709096")) {
            return (ServicePackageBean) change.ipc$dispatch("209709096", new Object[]{this});
        }
        return servicePackage;
    }

    public void setServicePackage(ServicePackageBean servicePackage) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1976411502")) {
            change.ipc$dispatch("1976411502", new Object[]{this,servicePackage});
            return;
        }
        this.servicePackage = servicePackage;
    }

    /**
     * Returns the live ShopInfoBean. That bean carries most of the shop's detail, including the
     * open-time list.
     */
    public ShopInfoBean getShopInfo() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1840500222")) {
            return (ShopInfoBean) change.ipc$dispatch("-1840500222", new Object[]{this});
        }
        return shopInfo;
    }

    /**
     * Setting a new ShopInfoBean does not touch the outer categoryId, eleId or cityId, even though
     * the bean holds similarly named data.
     */
    public void setShopInfo(ShopInfoBean shopInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "432712846")) {
            change.ipc$dispatch("432712846", new Object[]{this,shopInfo});
            return;
        }
        this.shopInfo = shopInfo;
    }

    /**
     * shopRole is a plain string, kept apart from the RoleBean held in role. Updating one never
     * changes the other.
     */
    public String getShopRole() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1163164800")) {
            return (String) change.ipc$dispatch("1163164800", new Object[]{this});
        }
        return shopRole;
    }

    public void setShopRole(String shopRole) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1816042590")) {
            change.ipc$dispatch("1816042590", new Object[]{this,shopRole});
            return;
        }
        this.shopRole = shopRole;
    }

    /**
     * Returns shopUserId as stored. Its relation to userName or userPhone is not maintained here.
     */
    public String getShopUserId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "944623248")) {
            return (String) change.ipc$dispatch("944623248", new Object[]{this});
        }
        return shopUserId;
    }

    public void setShopUserId(String shopUserId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1403633486")) {
            change.ipc$dispatch("1403633486", new Object[]{this,shopUserId});
            return;
        }
        this.shopUserId = shopUserId;
    }

    /**
     * Reads the raw string. Any truthiness rule, such as which values count as set, is left to
     * callers.
     */
    public String getSwitchFromSupplier() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1808734562")) {
            return (String) change.ipc$dispatch("-1808734562", new Object[]{this});
        }
        return switchFromSupplier;
    }

    public void setSwitchFromSupplier(String switchFromSupplier) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-278203136")) {
            change.ipc$dispatch("-278203136", new Object[]{this,switchFromSupplier});
            return;
        }
        this.switchFromSupplier = switchFromSupplier;
    }

    public String getUserName() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "454999018")) {
            return (String) change.ipc$dispatch("454999018", new Object[]{this});
        }
        return userName;
    }

    /**
     * Stores the name as given, with no trimming or empty-string check. An empty string and null
     * stay distinct.
     */
    public void setUserName(String userName) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1337739828")) {
            change.ipc$dispatch("1337739828", new Object[]{this,userName});
            return;
        }
        this.userName = userName;
    }

    public String getUserPhone() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-363869275")) {
            return (String) change.ipc$dispatch("-363869275", new Object[]{this});
        }
        return userPhone;
    }

    /**
     * userPhone is not validated or normalised, and it is separate from ShopInfoBean.phone and
     * takeoutServicePhone.
     */
    public void setUserPhone(String userPhone) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-360250511")) {
            change.ipc$dispatch("-360250511", new Object[]{this,userPhone});
            return;
        }
        this.userPhone = userPhone;
    }

    /**
     * Returns the YellowPromptBean reference, which may be null. Its display string lives inside
     * that bean, not on this class.
     */
    public YellowPromptBean getYellowPrompt() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1998728858")) {
            return (YellowPromptBean) change.ipc$dispatch("1998728858", new Object[]{this});
        }
        return yellowPrompt;
    }

    public void setYellowPrompt(YellowPromptBean yellowPrompt) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-968357234")) {
            change.ipc$dispatch("-968357234", new Object[]{this,yellowPrompt});
            return;
        }
        this.yellowPrompt = yellowPrompt;
    }


    /**
     * Static nested class, so instances hold no hidden reference to a ShopInfoMo. They can be
     * created and serialized on their own. It has its own static $ipChange, separate from the
     * outer one, and follows the same accessor pattern.
     */
    public static class RoleBean implements Serializable {
        private static transient IpChange $ipChange;
        private String ename;
        private String name;

        /**
         * ename and name are two independent strings. Neither getter derives its value from the
         * other.
         */
        public String getEname() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1738043324")) {
                return (String) change.ipc$dispatch("-1738043324", new Object[]{this});
            }
            return ename;
        }

        public void setEname(String ename) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "151632050")) {
                change.ipc$dispatch("151632050", new Object[]{this,ename});
                return;
            }
            this.ename = ename;
        }

        public String getName() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1618141779")) {
                return (String) change.ipc$dispatch("-1618141779", new Object[]{this});
            }
            return name;
        }

        /**
         * Overwrites name only. ename keeps whatever it held.
         */
        public void setName(String name) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1084455633")) {
                change.ipc$dispatch("1084455633", new Object[]{this,name});
                return;
            }
            this.name = name;
        }
    }

    /**
     * Pairs two independent string fields. Like the other nested beans, it has its own static
     * IpChange reference.
     */
    public static class ServicePackageBean implements Serializable {
        private static transient IpChange $ipChange;
        private String baiduSign;
        private String eleSign;

        public String getBaiduSign() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-573189401")) {
                return (String) change.ipc$dispatch("-573189401", new Object[]{this});
            }
            return baiduSign;
        }

        /**
         * Stores the value as given. The companion eleSign is not affected.
         */
        public void setBaiduSign(String baiduSign) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1740760175")) {
                change.ipc$dispatch("1740760175", new Object[]{this,baiduSign});
                return;
            }
            this.baiduSign = baiduSign;
        }

        public String getEleSign() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-2067632790")) {
                return (String) change.ipc$dispatch("-2067632790", new Object[]{this});
            }
            return eleSign;
        }

        /**
         * Stores eleSign unchanged. It is not compared to or derived from baiduSign.
         */
        public void setEleSign(String eleSign) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1288360628")) {
                change.ipc$dispatch("-1288360628", new Object[]{this,eleSign});
                return;
            }
            this.eleSign = eleSign;
        }
    }

    /**
     * Static nested bean with thirty-two fields: twenty-nine strings, one int and two lists. Only
     * crmOncallType has a non-null default, which is 0.
     */
    public static class ShopInfoBean implements Serializable {
        private static transient IpChange $ipChange;
        private String areaId;
        private String baiduBusinessState;
        private String baiduOnlineStatus;
        private String baiduTakeoutLogo;
        private String categoryId;
        private String categoryIds;
        private String categoryName;
        private String county;
        private String createType;
        private String createdAt;
        /**
         * The only primitive field in this bean. It reads 0 when never set, while the string
         * fields read null, so a caller cannot tell an unset value from an explicit 0.
         */
        private int crmOncallType;
        private String effectiveAt;
        private String eleBusinessState;
        private String eleId;
        private String eleOnlineStatus;
        private String eleShopLogo;
        private String isInGray;
        private String isSignZhongbao;
        private String onlineStatus;
        private String phone;
        private String sellerId;
        private String shopTransactionOpen;
        private String sourceName;
        private String storeId;
        private String supplierId;
        private String takeoutBoxPrice;
        private String takeoutOncallType;
        private String takeoutServicePhone;
        private String takeoutShopLogo;
        private String transferStatus;
        /**
         * Declared with a wildcard element type, so callers can read elements only as Object. No
         * element type is enforced when the list is set.
         */
        private List<?> takeoutDispatchTime;
        /**
         * Holds opening periods as TakeoutOpenTimeBean entries. No ordering, overlap or count rule
         * is enforced on this list.
         */
        private List<TakeoutOpenTimeBean> takeoutOpenTime;

        /**
         * Same dispatch-or-field flow as the outer getters, applied to this bean's own $ipChange.
         */
        public String getAreaId() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "2062474332")) {
                return (String) change.ipc$dispatch("2062474332", new Object[]{this});
            }
            return areaId;
        }

        public void setAreaId(String areaId) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1882897150")) {
                change.ipc$dispatch("-1882897150", new Object[]{this,areaId});
                return;
            }
            this.areaId = areaId;
        }

        /**
         * The business-state and online-status strings of this bean, with and without a prefix,
         * are separate fields. None is computed from another.
         */
        public String getBaiduBusinessState() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "2041359274")) {
                return (String) change.ipc$dispatch("2041359274", new Object[]{this});
            }
            return baiduBusinessState;
        }

        public void setBaiduBusinessState(String baiduBusinessState) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1184378508")) {
                change.ipc$dispatch("-1184378508", new Object[]{this,baiduBusinessState});
                return;
            }
            this.baiduBusinessState = baiduBusinessState;
        }

        public String getBaiduOnlineStatus() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-898623486")) {
                return (String) change.ipc$dispatch("-898623486", new Object[]{this});
            }
            return baiduOnlineStatus;
        }

        public void setBaiduOnlineStatus(String baiduOnlineStatus) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1076529484")) {
                change.ipc$dispatch("-1076529484", new Object[]{this,baiduOnlineStatus});
                return;
            }
            this.baiduOnlineStatus = baiduOnlineStatus;
        }

        public String getBaiduTakeoutLogo() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "86036395")) {
                return (String) change.ipc$dispatch("86036395", new Object[]{this});
            }
            return baiduTakeoutLogo;
        }

        public void setBaiduTakeoutLogo(String baiduTakeoutLogo) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1495333523")) {
                change.ipc$dispatch("1495333523", new Object[]{this,baiduTakeoutLogo});
                return;
            }
            this.baiduTakeoutLogo = baiduTakeoutLogo;
        }

        /**
         * Reads this bean's categoryId. The outer ShopInfoMo.categoryId is a different field and
         * can hold a different value.
         */
        public String getCategoryId() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1240186483")) {
                return (String) change.ipc$dispatch("-1240186483", new Object[]{this});
            }
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1900958735")) {
                change.ipc$dispatch("-1900958735", new Object[]{this,categoryId});
                return;
            }
            this.categoryId = categoryId;
        }

        /**
         * categoryIds is one string, not a list. If callers pack several ids into it, splitting
         * them is their job, because nothing here parses it.
         */
        public String getCategoryIds() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "585507644")) {
                return (String) change.ipc$dispatch("585507644", new Object[]{this});
            }
            return categoryIds;
        }

        public void setCategoryIds(String categoryIds) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1329083462")) {
                change.ipc$dispatch("-1329083462", new Object[]{this,categoryIds});
                return;
            }
            this.categoryIds = categoryIds;
        }

        public String getCategoryName() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-2042386115")) {
                return (String) change.ipc$dispatch("-2042386115", new Object[]{this});
            }
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1508420929")) {
                change.ipc$dispatch("1508420929", new Object[]{this,categoryName});
                return;
            }
            this.categoryName = categoryName;
        }

        public String getCounty() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "397463070")) {
                return (String) change.ipc$dispatch("397463070", new Object[]{this});
            }
            return county;
        }

        public void setCounty(String county) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1958638720")) {
                change.ipc$dispatch("-1958638720", new Object[]{this,county});
                return;
            }
            this.county = county;
        }

        public String getCreateType() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1674483882")) {
                return (String) change.ipc$dispatch("1674483882", new Object[]{this});
            }
            return createType;
        }

        public void setCreateType(String createType) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1740490636")) {
                change.ipc$dispatch("-1740490636", new Object[]{this,createType});
                return;
            }
            this.createType = createType;
        }

        /**
         * createdAt and effectiveAt are strings, not date types. No parsing, format check or
         * ordering between them happens here.
         */
        public String getCreatedAt() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-607734051")) {
                return (String) change.ipc$dispatch("-607734051", new Object[]{this});
            }
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "669876025")) {
                change.ipc$dispatch("669876025", new Object[]{this,createdAt});
                return;
            }
            this.createdAt = createdAt;
        }

        /**
         * On the dispatched path the result is cast to Integer and then unboxed to int. A null
         * from the handler therefore throws NullPointerException, and a non-Integer throws
         * ClassCastException.
         */
        public int getCrmOncallType() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1403233404")) {
                return (Integer) change.ipc$dispatch("1403233404", new Object[]{this});
            }
            return crmOncallType;
        }

        /**
         * The int argument is auto-boxed to an Integer when it is placed in the dispatch array.
         */
        public void setCrmOncallType(int crmOncallType) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-60330994")) {
                change.ipc$dispatch("-60330994", new Object[]{this,crmOncallType});
                return;
            }
            // Any int is accepted, including negatives. No range of valid call types is checked.
            this.crmOncallType = crmOncallType;
        }

        public String getEffectiveAt() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1572388508")) {
                return (String) change.ipc$dispatch("1572388508", new Object[]{this});
            }
            return effectiveAt;
        }

        public void setEffectiveAt(String effectiveAt) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-800547750")) {
                change.ipc$dispatch("-800547750", new Object[]{this,effectiveAt});
                return;
            }
            this.effectiveAt = effectiveAt;
        }

        public String getEleBusinessState() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1421968441")) {
                return (String) change.ipc$dispatch("-1421968441", new Object[]{this});
            }
            return eleBusinessState;
        }

        public void setEleBusinessState(String eleBusinessState) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1991823863")) {
                change.ipc$dispatch("1991823863", new Object[]{this,eleBusinessState});
                return;
            }
            this.eleBusinessState = eleBusinessState;
        }

        /**
         * Reads the bean-level eleId. It is not kept in step with ShopInfoMo.eleId.
         */
        public String getEleId() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "2118890619")) {
                return (String) change.ipc$dispatch("2118890619", new Object[]{this});
            }
            return eleId;
        }

        public void setEleId(String eleId) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-542500005")) {
                change.ipc$dispatch("-542500005", new Object[]{this,eleId});
                return;
            }
            this.eleId = eleId;
        }

        public String getEleOnlineStatus() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1148891067")) {
                return (String) change.ipc$dispatch("-1148891067", new Object[]{this});
            }
            return eleOnlineStatus;
        }

        public void setEleOnlineStatus(String eleOnlineStatus) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-974071343")) {
                change.ipc$dispatch("-974071343", new Object[]{this,eleOnlineStatus});
                return;
            }
            this.eleOnlineStatus = eleOnlineStatus;
        }

        public String getEleShopLogo() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1123458657")) {
                return (String) change.ipc$dispatch("1123458657", new Object[]{this});
            }
            return eleShopLogo;
        }

        public void setEleShopLogo(String eleShopLogo) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1832471243")) {
                change.ipc$dispatch("-1832471243", new Object[]{this,eleShopLogo});
                return;
            }
            this.eleShopLogo = eleShopLogo;
        }

        public String getIsInGray() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "2019138950")) {
                return (String) change.ipc$dispatch("2019138950", new Object[]{this});
            }
            return isInGray;
        }

        public void setIsInGray(String isInGray) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1713529832")) {
                change.ipc$dispatch("-1713529832", new Object[]{this,isInGray});
                return;
            }
            this.isInGray = isInGray;
        }

        public String getIsSignZhongbao() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-648201007")) {
                return (String) change.ipc$dispatch("-648201007", new Object[]{this});
            }
            return isSignZhongbao;
        }

        public void setIsSignZhongbao(String isSignZhongbao) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-2031468755")) {
                change.ipc$dispatch("-2031468755", new Object[]{this,isSignZhongbao});
                return;
            }
            this.isSignZhongbao = isSignZhongbao;
        }

        /**
         * onlineStatus sits beside the two prefixed online-status fields. All three are set
         * independently, and no combined status is derived.
         */
        public String getOnlineStatus() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1020542649")) {
                return (String) change.ipc$dispatch("1020542649", new Object[]{this});
            }
            return onlineStatus;
        }

        public void setOnlineStatus(String onlineStatus) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1969932101")) {
                change.ipc$dispatch("1969932101", new Object[]{this,onlineStatus});
                return;
            }
            this.onlineStatus = onlineStatus;
        }

        /**
         * Returns the bean's phone string. It is distinct from takeoutServicePhone and from the
         * outer userPhone.
         */
        public String getPhone() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1607093488")) {
                return (String) change.ipc$dispatch("-1607093488", new Object[]{this});
            }
            return phone;
        }

        public void setPhone(String phone) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-83890330")) {
                change.ipc$dispatch("-83890330", new Object[]{this,phone});
                return;
            }
            this.phone = phone;
        }

        public String getSellerId() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-645670002")) {
                return (String) change.ipc$dispatch("-645670002", new Object[]{this});
            }
            return sellerId;
        }

        public void setSellerId(String sellerId) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1576738576")) {
                change.ipc$dispatch("1576738576", new Object[]{this,sellerId});
                return;
            }
            this.sellerId = sellerId;
        }

        public String getShopTransactionOpen() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1746327596")) {
                return (String) change.ipc$dispatch("-1746327596", new Object[]{this});
            }
            return shopTransactionOpen;
        }

        public void setShopTransactionOpen(String shopTransactionOpen) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-921858526")) {
                change.ipc$dispatch("-921858526", new Object[]{this,shopTransactionOpen});
                return;
            }
            this.shopTransactionOpen = shopTransactionOpen;
        }

        public String getSourceName() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1047317402")) {
                return (String) change.ipc$dispatch("1047317402", new Object[]{this});
            }
            return sourceName;
        }

        public void setSourceName(String sourceName) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "292184964")) {
                change.ipc$dispatch("292184964", new Object[]{this,sourceName});
                return;
            }
            this.sourceName = sourceName;
        }

        public String getStoreId() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "454944446")) {
                return (String) change.ipc$dispatch("454944446", new Object[]{this});
            }
            return storeId;
        }

        public void setStoreId(String storeId) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-397877640")) {
                change.ipc$dispatch("-397877640", new Object[]{this,storeId});
                return;
            }
            this.storeId = storeId;
        }

        public String getSupplierId() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-889073701")) {
                return (String) change.ipc$dispatch("-889073701", new Object[]{this});
            }
            return supplierId;
        }

        public void setSupplierId(String supplierId) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "393602915")) {
                change.ipc$dispatch("393602915", new Object[]{this,supplierId});
                return;
            }
            this.supplierId = supplierId;
        }

        /**
         * The box price is held as a String, so any arithmetic needs parsing by the caller. For
         * example, a value of "1.5" must be converted before it can be added to anything.
         */
        public String getTakeoutBoxPrice() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1752656857")) {
                return (String) change.ipc$dispatch("-1752656857", new Object[]{this});
            }
            return takeoutBoxPrice;
        }

        public void setTakeoutBoxPrice(String takeoutBoxPrice) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1784025647")) {
                change.ipc$dispatch("1784025647", new Object[]{this,takeoutBoxPrice});
                return;
            }
            this.takeoutBoxPrice = takeoutBoxPrice;
        }

        public String getTakeoutOncallType() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-671166080")) {
                return (String) change.ipc$dispatch("-671166080", new Object[]{this});
            }
            return takeoutOncallType;
        }

        public void setTakeoutOncallType(String takeoutOncallType) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1679682806")) {
                change.ipc$dispatch("1679682806", new Object[]{this,takeoutOncallType});
                return;
            }
            this.takeoutOncallType = takeoutOncallType;
        }

        public String getTakeoutServicePhone() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1180929826")) {
                return (String) change.ipc$dispatch("1180929826", new Object[]{this});
            }
            return takeoutServicePhone;
        }

        public void setTakeoutServicePhone(String takeoutServicePhone) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-371191660")) {
                change.ipc$dispatch("-371191660", new Object[]{this,takeoutServicePhone});
                return;
            }
            this.takeoutServicePhone = takeoutServicePhone;
        }

        public String getTakeoutShopLogo() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1721185322")) {
                return (String) change.ipc$dispatch("1721185322", new Object[]{this});
            }
            return takeoutShopLogo;
        }

        public void setTakeoutShopLogo(String takeoutShopLogo) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "2098950796")) {
                change.ipc$dispatch("2098950796", new Object[]{this,takeoutShopLogo});
                return;
            }
            this.takeoutShopLogo = takeoutShopLogo;
        }

        public String getTransferStatus() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "343393297")) {
                return (String) change.ipc$dispatch("343393297", new Object[]{this});
            }
            return transferStatus;
        }

        public void setTransferStatus(String transferStatus) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1356816403")) {
                change.ipc$dispatch("-1356816403", new Object[]{this,transferStatus});
                return;
            }
            this.transferStatus = transferStatus;
        }

        /**
         * On the dispatched path the result is cast to the raw List type. That cast is unchecked,
         * so element types are not verified until elements are used.
         */
        public List<?> getTakeoutDispatchTime() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-999824265")) {
                return (List) change.ipc$dispatch("-999824265", new Object[]{this});
            }
            // Returns the stored list itself, not a copy. Adding to or removing from it changes
            // this bean's contents directly.
            return takeoutDispatchTime;
        }

        /**
         * Keeps the caller's list reference. Later changes the caller makes to that list show
         * through getTakeoutDispatchTime, and null clears the field.
         */
        public void setTakeoutDispatchTime(List<?> takeoutDispatchTime) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "986760397")) {
                change.ipc$dispatch("986760397", new Object[]{this,takeoutDispatchTime});
                return;
            }
            this.takeoutDispatchTime = takeoutDispatchTime;
        }

        /**
         * Like getTakeoutDispatchTime, the dispatched result is cast to raw List without checking
         * its elements. A handler returning other element types would fail only when an element is
         * read as TakeoutOpenTimeBean.
         */
        public List<TakeoutOpenTimeBean> getTakeoutOpenTime() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1640433991")) {
                return (List) change.ipc$dispatch("1640433991", new Object[]{this});
            }
            return takeoutOpenTime;
        }

        /**
         * Stores the caller's list as is, with no copy, sort or null filtering. An empty list and
         * null remain different states for callers.
         */
        public void setTakeoutOpenTime(List<TakeoutOpenTimeBean> takeoutOpenTime) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1649270787")) {
                change.ipc$dispatch("-1649270787", new Object[]{this,takeoutOpenTime});
                return;
            }
            this.takeoutOpenTime = takeoutOpenTime;
        }


        /**
         * One opening period as a pair of strings. Nothing here parses them or checks that start
         * comes before end, so a span that crosses midnight or is reversed is stored just as
         * given.
         */
        public static class TakeoutOpenTimeBean implements Serializable {
            private static transient IpChange $ipChange;
            private String end;
            private String start;

            public String getEnd() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1214405511")) {
                    return (String) change.ipc$dispatch("1214405511", new Object[]{this});
                }
                return end;
            }

            /**
             * Sets only end. The matching start is unchanged, so a half-updated period is possible
             * between the two calls.
             */
            public void setEnd(String end) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "410413263")) {
                    change.ipc$dispatch("410413263", new Object[]{this,end});
                    return;
                }
                this.end = end;
            }

            public String getStart() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1370224974")) {
                    return (String) change.ipc$dispatch("1370224974", new Object[]{this});
                }
                return start;
            }

            /**
             * Stores start verbatim, with no format check against end.
             */
            public void setStart(String start) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "2018668776")) {
                    change.ipc$dispatch("2018668776", new Object[]{this,start});
                    return;
                }
                this.start = start;
            }
        }
    }

    /**
     * Wraps a single display string and has its own static IpChange reference. The outer object
     * holds it through the yellowPrompt field.
     */
    public static class YellowPromptBean implements Serializable {
        private static transient IpChange $ipChange;
        private String display;

        public String getDisplay() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1502720296")) {
                return (String) change.ipc$dispatch("-1502720296", new Object[]{this});
            }
            return display;
        }

        /**
         * Overwrites display. Passing null leaves the bean in place but with no display value.
         */
        public void setDisplay(String display) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-955942498")) {
                change.ipc$dispatch("-955942498", new Object[]{this,display});
                return;
            }
            this.display = display;
        }
    }

}
