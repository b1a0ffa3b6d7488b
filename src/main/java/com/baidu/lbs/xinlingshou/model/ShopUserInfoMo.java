/*
 * Stores account, merchant and shop attributes as a plain serializable object graph: a top-level
 * record of mostly String values, plus nested beans for role, service package, shop details,
 * supplier details and two display settings. Data enters only through setters and leaves only
 * through getters. No method reads or combines more than one field, so parsing numeric or flag
 * strings, and keeping overlapping fields consistent, is left to callers. Every accessor first
 * asks its class's static patch hook whether it handles that method; if it does, the call is
 * forwarded and the plain field access is skipped. Each nested class has its own hook, so a patch
 * applies to one class only.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;
import java.util.List;

/**
 * A new instance has every reference field null, and nothing is filled in until a setter runs. A
 * getter on a fresh or partly populated object therefore returns null, not an empty string or an
 * empty bean. No constructor is declared, so only the implicit public no-argument one exists. No
 * serialVersionUID is declared either, so Java serialization derives one from the class shape.
 * Adding, removing or retyping members changes that value, and forms written under the older shape
 * will not read back.
 */
public class ShopUserInfoMo implements Serializable {
    // Instant-patch hook: when a patch supports a method, the call is dispatched to it instead.
    private static transient IpChange $ipChange;

    /**
     * This is separate from the categoryId inside ShopInfoBean. Nothing here copies one to the
     * other, so the two values can differ.
     */
    private String categoryId;

    private String cityId;

    private String cityName;

    private String deliveryParty;

    /**
     * DisplayEnterBean is itself Serializable, so a non-null value here is written along with this
     * object. A nested type that was not Serializable would make serialization throw
     * NotSerializableException.
     */
    private DisplayEnterBean displayEnter;

    /**
     * This is independent of the eleId stored in ShopInfoBean. Setting one leaves the other
     * unchanged.
     */
    private String eleId;

    private String eleSoaToken;

    /**
     * A flag kept as a String, not a boolean. No parsing happens here, so null, an empty string
     * and any other text all pass through unchanged, and callers decide which text counts as set.
     */
    private String isApi;

    /**
     * The login-prefixed fields are stored apart from merchantName, userName and userPhone. This
     * class neither derives one group from the other nor checks that they match.
     */
    private String loginMerchantName;

    private String loginUserName;

    private String loginUserPhone;

    private String merchantId;

    private String merchantName;

    private String nodeType;

    /**
     * A nested bean holding two name strings. It is distinct from the shopRole and roleTypeEnum
     * strings below, and nothing links them.
     */
    private RoleBean role;

    private String roleTypeEnum;

    private String salesId;

    private String salesName;

    private ServicePackageBean servicePackage;

    /**
     * Holds most of the shop detail, including two lists. Writing this object with Java
     * serialization also writes the whole ShopInfoBean graph and every list element, which is why
     * those nested types implement Serializable too.
     */
    private ShopInfoBean shopInfo;

    private String shopRole;

    private String shopUserId;

    /**
     * Its sellerId and supplierId are stored apart from the fields of the same names in
     * ShopInfoBean. Nothing here keeps the two pairs equal.
     */
    private SupplierInfoBean supplierInfo;

    /**
     * Another flag stored as free text; this class applies no interpretation to it.
     */
    private String switchFromSupplier;

    private String userName;

    private String userPhone;

    private YellowPromptBean yellowPrompt;

    /**
     * The hook is read once into a local, so the support check and the dispatch use the same
     * reference even if the static field is replaced between them. When the hook supports this
     * method, its result is cast to String and returned instead of the field; a non-String result
     * would throw ClassCastException at the cast.
     */
    public String getCategoryId() {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "-2123189662")) {
            // The argument array carries the receiver at index 0. Setters use the same layout and
            // put the new value at index 1.
            return (String) change.ipc$dispatch("-2123189662", new Object[]{this});
        }
        // On the plain path this returns null until setCategoryId has stored a value.
        return categoryId;
    }

    /**
     * Stores the value exactly as given, with no trimming or validation. Passing null is accepted
     * and clears the field.
     */
    public void setCategoryId(String categoryId) {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "790713788")) {
            change.ipc$dispatch("790713788", new Object[]{this, categoryId});
            // Returning here lets a supported patch replace the assignment entirely. Without it,
            // the field would still be written after the patched code ran, and the patch could not
            // suppress or change the store.
            return;
        }
        this.categoryId = categoryId;
    }

    /**
     * The identifier is returned as a String. No numeric conversion happens here, so a non-numeric
     * or oversized value comes back unchanged and any parse failure surfaces in the caller.
     */
    public String getCityId() {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "942059023")) {
            return (String) change.ipc$dispatch("942059023", new Object[]{this});
        }
        return cityId;
    }

    public void setCityId(String cityId) {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "2038933935")) {
            change.ipc$dispatch("2038933935", new Object[]{this, cityId});
            return;
        }
        // The field is overwritten unconditionally; setting the same value twice has no extra
        // effect.
        this.cityId = cityId;
    }

    public String getCityName() {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "-848495297")) {
            return (String) change.ipc$dispatch("-848495297", new Object[]{this});
        }
        return cityName;
    }

    public void setCityName(String cityName) {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "-415878273")) {
            change.ipc$dispatch("-415878273", new Object[]{this, cityName});
            return;
        }
        this.cityName = cityName;
    }

    /**
     * This field has no default in the class, so it reads null until setDeliveryParty runs.
     */
    public String getDeliveryParty() {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "1109237503")) {
            return (String) change.ipc$dispatch("1109237503", new Object[]{this});
        }
        return deliveryParty;
    }

    public void setDeliveryParty(String deliveryParty) {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "-1842039465")) {
            change.ipc$dispatch("-1842039465", new Object[]{this, deliveryParty});
            return;
        }
        this.deliveryParty = deliveryParty;
    }

    /**
     * Returns the stored bean itself, not a copy. A caller that changes it through its setter
     * changes what this object holds.
     */
    public DisplayEnterBean getDisplayEnter() {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "-837453900")) {
            return (DisplayEnterBean) change.ipc$dispatch("-837453900", new Object[]{this});
        }
        return displayEnter;
    }

    /**
     * Keeps the reference passed in. Passing null removes the nested bean, and later calls to
     * getDisplayEnter return null.
     */
    public void setDisplayEnter(DisplayEnterBean displayEnter) {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "-1292030930")) {
            change.ipc$dispatch("-1292030930", new Object[]{this, displayEnter});
            return;
        }
        this.displayEnter = displayEnter;
    }

    public String getEleId() {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "-284863866")) {
            return (String) change.ipc$dispatch("-284863866", new Object[]{this});
        }
        return eleId;
    }

    /**
     * Writes only this top-level field and never reaches into shopInfo.
     */
    public void setEleId(String eleId) {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "-2044445008")) {
            change.ipc$dispatch("-2044445008", new Object[]{this, eleId});
            return;
        }
        this.eleId = eleId;
    }

    /**
     * The token is a plain instance field, neither static nor transient, so it is included
     * whenever this object is written with Java serialization.
     */
    public String getEleSoaToken() {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "389971551")) {
            return (String) change.ipc$dispatch("389971551", new Object[]{this});
        }
        return eleSoaToken;
    }

    public void setEleSoaToken(String eleSoaToken) {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "1199232247")) {
            change.ipc$dispatch("1199232247", new Object[]{this, eleSoaToken});
            return;
        }
        this.eleSoaToken = eleSoaToken;
    }

    /**
     * Returns the raw String. For example, an object whose field was set to "1" returns "1", and
     * one never set returns null; the caller has to handle both.
     */
    public String getIsApi() {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "842275645")) {
            return (String) change.ipc$dispatch("842275645", new Object[]{this});
        }
        return isApi;
    }

    public void setIsApi(String isApi) {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "-1462858535")) {
            change.ipc$dispatch("-1462858535", new Object[]{this, isApi});
            return;
        }
        this.isApi = isApi;
    }

    public String getLoginMerchantName() {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "-346046423")) {
            return (String) change.ipc$dispatch("-346046423", new Object[]{this});
        }
        return loginMerchantName;
    }

    /**
     * Stores only the login-side name; merchantName is not touched.
     */
    public void setLoginMerchantName(String loginMerchantName) {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "-1126509715")) {
            change.ipc$dispatch("-1126509715", new Object[]{this, loginMerchantName});
            return;
        }
        this.loginMerchantName = loginMerchantName;
    }

    public String getLoginUserName() {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "442447532")) {
            return (String) change.ipc$dispatch("442447532", new Object[]{this});
        }
        return loginUserName;
    }

    public void setLoginUserName(String loginUserName) {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "-1037692086")) {
            change.ipc$dispatch("-1037692086", new Object[]{this, loginUserName});
            return;
        }
        this.loginUserName = loginUserName;
    }

    /**
     * The phone is kept as an unvalidated String, so any format or length passes through
     * unchanged.
     */
    public String getLoginUserPhone() {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "-752965341")) {
            return (String) change.ipc$dispatch("-752965341", new Object[]{this});
        }
        return loginUserPhone;
    }

    public void setLoginUserPhone(String loginUserPhone) {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "-984195813")) {
            change.ipc$dispatch("-984195813", new Object[]{this, loginUserPhone});
            return;
        }
        this.loginUserPhone = loginUserPhone;
    }

    /**
     * Like the other identifiers, this is a String with no numeric checks, so leading zeros and
     * non-digit characters are kept as stored.
     */
    public String getMerchantId() {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "1029942188")) {
            return (String) change.ipc$dispatch("1029942188", new Object[]{this});
        }
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "-246446670")) {
            change.ipc$dispatch("-246446670", new Object[]{this, merchantId});
            return;
        }
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "2002847644")) {
            return (String) change.ipc$dispatch("2002847644", new Object[]{this});
        }
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "-1938351422")) {
            change.ipc$dispatch("-1938351422", new Object[]{this, merchantName});
            return;
        }
        this.merchantName = merchantName;
    }

    /**
     * Free text; no set of allowed values is enforced here.
     */
    public String getNodeType() {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "2100585477")) {
            return (String) change.ipc$dispatch("2100585477", new Object[]{this});
        }
        return nodeType;
    }

    public void setNodeType(String nodeType) {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "811312505")) {
            change.ipc$dispatch("811312505", new Object[]{this, nodeType});
            return;
        }
        this.nodeType = nodeType;
    }

    /**
     * Returns null when no role has been set, so a chained call such as getRole().getName() needs
     * a null check first.
     */
    public RoleBean getRole() {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "1712748084")) {
            return (RoleBean) change.ipc$dispatch("1712748084", new Object[]{this});
        }
        return role;
    }

    /**
     * Replaces the whole nested bean. Fields of the old RoleBean are not merged into the new one.
     */
    public void setRole(RoleBean role) {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "137517614")) {
            change.ipc$dispatch("137517614", new Object[]{this, role});
            return;
        }
        this.role = role;
    }

    /**
     * Despite its name, the value is a String, not a Java enum. Any text is accepted, so matching
     * it against known values is left to callers, and unknown text raises no error here.
     */
    public String getRoleTypeEnum() {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "-1785904614")) {
            return (String) change.ipc$dispatch("-1785904614", new Object[]{this});
        }
        return roleTypeEnum;
    }

    public void setRoleTypeEnum(String roleTypeEnum) {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "869412868")) {
            change.ipc$dispatch("869412868", new Object[]{this, roleTypeEnum});
            return;
        }
        this.roleTypeEnum = roleTypeEnum;
    }

    /**
     * Stored independently of salesName; setting one leaves the other as it was.
     */
    public String getSalesId() {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "-690471948")) {
            return (String) change.ipc$dispatch("-690471948", new Object[]{this});
        }
        return salesId;
    }

    public void setSalesId(String salesId) {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "-1546047486")) {
            change.ipc$dispatch("-1546047486", new Object[]{this, salesId});
            return;
        }
        this.salesId = salesId;
    }

    public String getSalesName() {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "-2047695388")) {
            return (String) change.ipc$dispatch("-2047695388", new Object[]{this});
        }
        return salesName;
    }

    public void setSalesName(String salesName) {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "-1019252462")) {
            change.ipc$dispatch("-1019252462", new Object[]{this, salesName});
            return;
        }
        this.salesName = salesName;
    }

    /**
     * Returns null until a package bean is set; the bean's two values are read through its own
     * getters.
     */
    public ServicePackageBean getServicePackage() {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "-1826386946")) {
            return (ServicePackageBean) change.ipc$dispatch("-1826386946", new Object[]{this});
        }
        return servicePackage;
    }

    public void setServicePackage(ServicePackageBean servicePackage) {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "-1835036146")) {
            change.ipc$dispatch("-1835036146", new Object[]{this, servicePackage});
            return;
        }
        this.servicePackage = servicePackage;
    }

    /**
     * Returns the live ShopInfoBean, so changes made through its setters and lists are seen by
     * every holder of this object.
     */
    public ShopInfoBean getShopInfo() {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "757775384")) {
            return (ShopInfoBean) change.ipc$dispatch("757775384", new Object[]{this});
        }
        return shopInfo;
    }

    /**
     * Keeps the caller's reference. If the same bean is set on two outer objects, a change through
     * either one shows in both.
     */
    public void setShopInfo(ShopInfoBean shopInfo) {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "955382638")) {
            change.ipc$dispatch("955382638", new Object[]{this, shopInfo});
            return;
        }
        this.shopInfo = shopInfo;
    }

    /**
     * This String is kept apart from the role bean and from roleTypeEnum; no code here ties them
     * together.
     */
    public String getShopRole() {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "1785851957")) {
            return (String) change.ipc$dispatch("1785851957", new Object[]{this});
        }
        return shopRole;
    }

    public void setShopRole(String shopRole) {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "-355492023")) {
            change.ipc$dispatch("-355492023", new Object[]{this, shopRole});
            return;
        }
        this.shopRole = shopRole;
    }

    /**
     * This is separate from userName and the login-prefixed fields; it returns whatever was last
     * set, or null.
     */
    public String getShopUserId() {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "-1948440315")) {
            return (String) change.ipc$dispatch("-1948440315", new Object[]{this});
        }
        return shopUserId;
    }

    public void setShopUserId(String shopUserId) {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "1912976249")) {
            change.ipc$dispatch("1912976249", new Object[]{this, shopUserId});
            return;
        }
        this.shopUserId = shopUserId;
    }

    /**
     * Returns null until supplierInfo is set; there is no fallback to the supplier fields in
     * shopInfo.
     */
    public SupplierInfoBean getSupplierInfo() {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "-1598299924")) {
            return (SupplierInfoBean) change.ipc$dispatch("-1598299924", new Object[]{this});
        }
        return supplierInfo;
    }

    public void setSupplierInfo(SupplierInfoBean supplierInfo) {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "-1131372114")) {
            change.ipc$dispatch("-1131372114", new Object[]{this, supplierInfo});
            return;
        }
        this.supplierInfo = supplierInfo;
    }

    /**
     * The raw flag text, with no boolean conversion applied.
     */
    public String getSwitchFromSupplier() {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "-1156776941")) {
            return (String) change.ipc$dispatch("-1156776941", new Object[]{this});
        }
        return switchFromSupplier;
    }

    public void setSwitchFromSupplier(String switchFromSupplier) {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "-1542353365")) {
            change.ipc$dispatch("-1542353365", new Object[]{this, switchFromSupplier});
            return;
        }
        this.switchFromSupplier = switchFromSupplier;
    }

    /**
     * On the plain path this returns exactly the last value given to setUserName.
     */
    public String getUserName() {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "1077686175")) {
            return (String) change.ipc$dispatch("1077686175", new Object[]{this});
        }
        return userName;
    }

    public void setUserName(String userName) {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "-833794785")) {
            change.ipc$dispatch("-833794785", new Object[]{this, userName});
            return;
        }
        this.userName = userName;
    }

    public String getUserPhone() {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "1759563408")) {
            return (String) change.ipc$dispatch("1759563408", new Object[]{this});
        }
        return userPhone;
    }

    /**
     * Stores the value without any format or length check.
     */
    public void setUserPhone(String userPhone) {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "1041653222")) {
            change.ipc$dispatch("1041653222", new Object[]{this, userPhone});
            return;
        }
        this.userPhone = userPhone;
    }

    /**
     * Returns the stored nested bean or null; nothing here creates a default instance on first
     * access.
     */
    public YellowPromptBean getYellowPrompt() {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "1954097712")) {
            return (YellowPromptBean) change.ipc$dispatch("1954097712", new Object[]{this});
        }
        return yellowPrompt;
    }

    /**
     * The last setter in the outer class follows the same pattern: a supported patch handles the
     * call, and the field keeps its previous value.
     */
    public void setYellowPrompt(YellowPromptBean yellowPrompt) {
        IpChange change = ShopUserInfoMo.$ipChange;
        if (AndroidInstantRuntime.support(change, "1994788078")) {
            change.ipc$dispatch("1994788078", new Object[]{this, yellowPrompt});
            return;
        }
        this.yellowPrompt = yellowPrompt;
    }

    /**
     * Wraps one String so it can sit as a nested object in the serialized graph. It has its own
     * static hook, separate from the outer class's, so a patch on the outer class does not reach
     * these accessors.
     */
    public static class DisplayEnterBean implements Serializable {
        private static transient IpChange $ipChange;

        private String decorator;

        public String getDecorator() {
            // The qualified name makes clear that this reads DisplayEnterBean's own hook, not the
            // outer field of the same name.
            IpChange change = ShopUserInfoMo.DisplayEnterBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "778708804")) {
                return (String) change.ipc$dispatch("778708804", new Object[]{this});
            }
            return decorator;
        }

        public void setDecorator(String decorator) {
            IpChange change = ShopUserInfoMo.DisplayEnterBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "699931570")) {
                change.ipc$dispatch("699931570", new Object[]{this, decorator});
                return;
            }
            this.decorator = decorator;
        }
    }

    /**
     * Holds two name strings that are independent of each other. Neither is required, and setting
     * one leaves the other unchanged.
     */
    public static class RoleBean implements Serializable {
        private static transient IpChange $ipChange;

        private String ename;

        private String name;

        public String getEname() {
            // As in the outer class, the hook is copied to a local before the support check, so
            // the dispatch uses the same reference that was checked.
            IpChange change = ShopUserInfoMo.RoleBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "-2027247559")) {
                return (String) change.ipc$dispatch("-2027247559", new Object[]{this});
            }
            return ename;
        }

        public void setEname(String ename) {
            IpChange change = ShopUserInfoMo.RoleBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "-223764643")) {
                change.ipc$dispatch("-223764643", new Object[]{this, ename});
                return;
            }
            this.ename = ename;
        }

        public String getName() {
            IpChange change = ShopUserInfoMo.RoleBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "-1766018280")) {
                return (String) change.ipc$dispatch("-1766018280", new Object[]{this});
            }
            return name;
        }

        /**
         * Accepts null and any text without validation.
         */
        public void setName(String name) {
            IpChange change = ShopUserInfoMo.RoleBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "795251398")) {
                change.ipc$dispatch("795251398", new Object[]{this, name});
                return;
            }
            this.name = name;
        }
    }

    /**
     * Holds two independent String values. The class does not relate them, compare them or check
     * either one.
     */
    public static class ServicePackageBean implements Serializable {
        private static transient IpChange $ipChange;

        private String baiduSign;

        private String eleSign;

        public String getBaiduSign() {
            IpChange change = ShopUserInfoMo.ServicePackageBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "-253666788")) {
                return (String) change.ipc$dispatch("-253666788", new Object[]{this});
            }
            return baiduSign;
        }

        /**
         * Writing one value here does not reset the other, so a partly filled bean is possible.
         */
        public void setBaiduSign(String baiduSign) {
            IpChange change = ShopUserInfoMo.ServicePackageBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "-1238940710")) {
                change.ipc$dispatch("-1238940710", new Object[]{this, baiduSign});
                return;
            }
            this.baiduSign = baiduSign;
        }

        public String getEleSign() {
            IpChange change = ShopUserInfoMo.ServicePackageBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "1879064031")) {
                return (String) change.ipc$dispatch("1879064031", new Object[]{this});
            }
            return eleSign;
        }

        public void setEleSign(String eleSign) {
            IpChange change = ShopUserInfoMo.ServicePackageBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "800156535")) {
                change.ipc$dispatch("800156535", new Object[]{this, eleSign});
                return;
            }
            this.eleSign = eleSign;
        }
    }

    /**
     * Groups the shop's own attributes, mostly as Strings, plus one int and two lists of
     * time-range beans. Several field names also appear elsewhere in the graph: categoryId and
     * eleId in the outer class, sellerId and supplierId in SupplierInfoBean. Each is stored
     * independently.
     */
    public static class ShopInfoBean implements Serializable {
        /**
         * This hook is separate from the outer class's and from the hooks of the two nested time
         * beans, so each class can be patched on its own.
         */
        private static transient IpChange $ipChange;

        private String areaId;

        private String baiduBusinessState;

        private String baiduOnlineStatus;

        private String baiduTakeoutLogo;

        private String categoryId;

        /**
         * Kept as a single String next to categoryId. No splitting or parsing happens here, so any
         * list inside it is returned as raw text.
         */
        private String categoryIds;

        private String categoryName;

        private String county;

        private String createType;

        /**
         * Timestamps here are Strings. No date parsing, time-zone handling or ordering check
         * against effectiveAt is done.
         */
        private String createdAt;

        /**
         * The only primitive field in the whole graph. It defaults to 0 rather than null, so an
         * unset value cannot be told apart from an explicit 0.
         */
        private int crmOncallType;

        private String effectiveAt;

        private String eleBusinessState;

        private String eleId;

        private String eleOnlineStatus;

        private String eleShopLogo;

        /**
         * Another flag stored as text; this class never turns it into a boolean.
         */
        private String isInGray;

        private String isSignZhongbao;

        private String onlineStatus;

        private String phone;

        private String sellerId;

        private String shopTransactionOpen;

        private String sourceName;

        private String storeId;

        private String supplierId;

        /**
         * A price kept as a String. No numeric parsing or rounding happens, so values such as "2"
         * and "2.50" come back exactly as stored.
         */
        private String takeoutBoxPrice;

        /**
         * This is a String, while crmOncallType is an int, so comparing the two needs a conversion
         * in the caller.
         */
        private String takeoutOncallType;

        private String takeoutServicePhone;

        private String takeoutShopLogo;

        private String transferStatus;

        /**
         * Null until set, not an empty list. Each element is a separate start and end pair, and
         * nothing here sorts the entries or checks that ranges do not overlap.
         */
        private List<TakeoutDispatchTimeBean> takeoutDispatchTime;

        /**
         * Has the same shape and rules as takeoutDispatchTime, but its elements are a different
         * type.
         */
        private List<TakeoutOpenTimeBean> takeoutOpenTime;

        /**
         * Returns the stored String or null; no lookup or conversion takes place.
         */
        public String getAreaId() {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "798324103")) {
                return (String) change.ipc$dispatch("798324103", new Object[]{this});
            }
            return areaId;
        }

        public void setAreaId(String areaId) {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "1878118711")) {
                change.ipc$dispatch("1878118711", new Object[]{this, areaId});
                return;
            }
            this.areaId = areaId;
        }

        /**
         * The state values in this bean are free Strings, so any text, including an empty string,
         * is returned as it was set.
         */
        public String getBaiduBusinessState() {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "-1002972075")) {
                return (String) change.ipc$dispatch("-1002972075", new Object[]{this});
            }
            return baiduBusinessState;
        }

        public void setBaiduBusinessState(String baiduBusinessState) {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "-1069369815")) {
                change.ipc$dispatch("-1069369815", new Object[]{this, baiduBusinessState});
                return;
            }
            this.baiduBusinessState = baiduBusinessState;
        }

        public String getBaiduOnlineStatus() {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "1219929591")) {
                return (String) change.ipc$dispatch("1219929591", new Object[]{this});
            }
            return baiduOnlineStatus;
        }

        public void setBaiduOnlineStatus(String baiduOnlineStatus) {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "174106463")) {
                change.ipc$dispatch("174106463", new Object[]{this, baiduOnlineStatus});
                return;
            }
            this.baiduOnlineStatus = baiduOnlineStatus;
        }

        public String getBaiduTakeoutLogo() {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "1401302806")) {
                return (String) change.ipc$dispatch("1401302806", new Object[]{this});
            }
            return baiduTakeoutLogo;
        }

        public void setBaiduTakeoutLogo(String baiduTakeoutLogo) {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "-681080696")) {
                change.ipc$dispatch("-681080696", new Object[]{this, baiduTakeoutLogo});
                return;
            }
            this.baiduTakeoutLogo = baiduTakeoutLogo;
        }

        /**
         * Reads only this bean's categoryId, never the outer object's.
         */
        public String getCategoryId() {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "371477816")) {
                return (String) change.ipc$dispatch("371477816", new Object[]{this});
            }
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "815994278")) {
                change.ipc$dispatch("815994278", new Object[]{this, categoryId});
                return;
            }
            this.categoryId = categoryId;
        }

        public String getCategoryIds() {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "-992506639")) {
                return (String) change.ipc$dispatch("-992506639", new Object[]{this});
            }
            return categoryIds;
        }

        public void setCategoryIds(String categoryIds) {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "1292081317")) {
                change.ipc$dispatch("1292081317", new Object[]{this, categoryIds});
                return;
            }
            this.categoryIds = categoryIds;
        }

        public String getCategoryName() {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "578778664")) {
                return (String) change.ipc$dispatch("578778664", new Object[]{this});
            }
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "1160150454")) {
                change.ipc$dispatch("1160150454", new Object[]{this, categoryName});
                return;
            }
            this.categoryName = categoryName;
        }

        /**
         * Returns null until setCounty runs; no default region is supplied.
         */
        public String getCounty() {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "-866687159")) {
                return (String) change.ipc$dispatch("-866687159", new Object[]{this});
            }
            return county;
        }

        public void setCounty(String county) {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "1802377141")) {
                change.ipc$dispatch("1802377141", new Object[]{this, county});
                return;
            }
            this.county = county;
        }

        public String getCreateType() {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "-1008819115")) {
                return (String) change.ipc$dispatch("-1008819115", new Object[]{this});
            }
            return createType;
        }

        public void setCreateType(String createType) {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "976462377")) {
                change.ipc$dispatch("976462377", new Object[]{this, createType});
                return;
            }
            this.createType = createType;
        }

        public String getCreatedAt() {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "1661012434")) {
                return (String) change.ipc$dispatch("1661012434", new Object[]{this});
            }
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "-2013426972")) {
                change.ipc$dispatch("-2013426972", new Object[]{this, createdAt});
                return;
            }
            this.createdAt = createdAt;
        }

        /**
         * When a patch handles this call, its Object result is cast to Integer and auto-unboxed. A
         * null result would throw NullPointerException, and a non-Integer result
         * ClassCastException.
         */
        public int getCrmOncallType() {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "-768301209")) {
                return (Integer) change.ipc$dispatch("-768301209", new Object[]{this});
            }
            return crmOncallType;
        }

        /**
         * The int is boxed to an Integer so it fits in the patch's Object argument array. The
         * plain path stores it directly, so any int value is accepted, including negatives and 0.
         */
        public void setCrmOncallType(int crmOncallType) {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "1341572739")) {
                change.ipc$dispatch("1341572739", new Object[]{this, crmOncallType});
                return;
            }
            this.crmOncallType = crmOncallType;
        }

        public String getEffectiveAt() {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "-5625775")) {
                return (String) change.ipc$dispatch("-5625775", new Object[]{this});
            }
            return effectiveAt;
        }

        public void setEffectiveAt(String effectiveAt) {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "1820617029")) {
                change.ipc$dispatch("1820617029", new Object[]{this, effectiveAt});
                return;
            }
            this.effectiveAt = effectiveAt;
        }

        public String getEleBusinessState() {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "-106702030")) {
                return (String) change.ipc$dispatch("-106702030", new Object[]{this});
            }
            return eleBusinessState;
        }

        public void setEleBusinessState(String eleBusinessState) {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "-184590356")) {
                change.ipc$dispatch("-184590356", new Object[]{this, eleBusinessState});
                return;
            }
            this.eleBusinessState = eleBusinessState;
        }

        /**
         * Independent of the outer eleId. Reading one tells nothing about the other.
         */
        public String getEleId() {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "-1524119056")) {
                return (String) change.ipc$dispatch("-1524119056", new Object[]{this});
            }
            return eleId;
        }

        public void setEleId(String eleId) {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "-1806650234")) {
                change.ipc$dispatch("-1806650234", new Object[]{this, eleId});
                return;
            }
            this.eleId = eleId;
        }

        public String getEleOnlineStatus() {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "-829368454")) {
                return (String) change.ipc$dispatch("-829368454", new Object[]{this});
            }
            return eleOnlineStatus;
        }

        public void setEleOnlineStatus(String eleOnlineStatus) {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "341195068")) {
                change.ipc$dispatch("341195068", new Object[]{this, eleOnlineStatus});
                return;
            }
            this.eleOnlineStatus = eleOnlineStatus;
        }

        public String getEleShopLogo() {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "-454555626")) {
                return (String) change.ipc$dispatch("-454555626", new Object[]{this});
            }
            return eleShopLogo;
        }

        public void setEleShopLogo(String eleShopLogo) {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "788693536")) {
                change.ipc$dispatch("788693536", new Object[]{this, eleShopLogo});
                return;
            }
            this.eleShopLogo = eleShopLogo;
        }

        public String getIsInGray() {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "-1648453647")) {
                return (String) change.ipc$dispatch("-1648453647", new Object[]{this});
            }
            return isInGray;
        }

        public void setIsInGray(String isInGray) {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "555216653")) {
                change.ipc$dispatch("555216653", new Object[]{this, isInGray});
                return;
            }
            this.isInGray = isInGray;
        }

        /**
         * Returns the flag text unchanged; the class attaches no meaning to it.
         */
        public String getIsSignZhongbao() {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "1440316156")) {
                return (String) change.ipc$dispatch("1440316156", new Object[]{this});
            }
            return isSignZhongbao;
        }

        public void setIsSignZhongbao(String isSignZhongbao) {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "-1711946142")) {
                change.ipc$dispatch("-1711946142", new Object[]{this, isSignZhongbao});
                return;
            }
            this.isSignZhongbao = isSignZhongbao;
        }

        public String getOnlineStatus() {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "-653259868")) {
                return (String) change.ipc$dispatch("-653259868", new Object[]{this});
            }
            return onlineStatus;
        }

        public void setOnlineStatus(String onlineStatus) {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "1621661626")) {
                change.ipc$dispatch("1621661626", new Object[]{this, onlineStatus});
                return;
            }
            this.onlineStatus = onlineStatus;
        }

        /**
         * The phone is stored as an unvalidated String, apart from takeoutServicePhone.
         */
        public String getPhone() {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "-955135867")) {
                return (String) change.ipc$dispatch("-955135867", new Object[]{this});
            }
            return phone;
        }

        public void setPhone(String phone) {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "-1348040559")) {
                change.ipc$dispatch("-1348040559", new Object[]{this, phone});
                return;
            }
            this.phone = phone;
        }

        /**
         * Separate from SupplierInfoBean's sellerId; nothing here keeps them equal.
         */
        public String getSellerId() {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "-18295303")) {
                return (String) change.ipc$dispatch("-18295303", new Object[]{this});
            }
            return sellerId;
        }

        public void setSellerId(String sellerId) {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "-449482235")) {
                change.ipc$dispatch("-449482235", new Object[]{this, sellerId});
                return;
            }
            this.sellerId = sellerId;
        }

        public String getShopTransactionOpen() {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "-1631318903")) {
                return (String) change.ipc$dispatch("-1631318903", new Object[]{this});
            }
            return shopTransactionOpen;
        }

        public void setShopTransactionOpen(String shopTransactionOpen) {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "-1651556339")) {
                change.ipc$dispatch("-1651556339", new Object[]{this, shopTransactionOpen});
                return;
            }
            this.shopTransactionOpen = shopTransactionOpen;
        }

        public String getSourceName() {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "-1635985595")) {
                return (String) change.ipc$dispatch("-1635985595", new Object[]{this});
            }
            return sourceName;
        }

        public void setSourceName(String sourceName) {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "-1285829319")) {
                change.ipc$dispatch("-1285829319", new Object[]{this, sourceName});
                return;
            }
            this.sourceName = sourceName;
        }

        public String getStoreId() {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "-79006989")) {
                return (String) change.ipc$dispatch("-79006989", new Object[]{this});
            }
            return storeId;
        }

        public void setStoreId(String storeId) {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "229497059")) {
                change.ipc$dispatch("229497059", new Object[]{this, storeId});
                return;
            }
            this.storeId = storeId;
        }

        /**
         * Separate from SupplierInfoBean's supplierId; a change through either setter affects only
         * that bean.
         */
        public String getSupplierId() {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "722590598")) {
                return (String) change.ipc$dispatch("722590598", new Object[]{this});
            }
            return supplierId;
        }

        public void setSupplierId(String supplierId) {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "-1184411368")) {
                change.ipc$dispatch("-1184411368", new Object[]{this, supplierId});
                return;
            }
            this.supplierId = supplierId;
        }

        /**
         * Returns the price text exactly as stored. For example, a value set as "3.0" is returned
         * as "3.0", not as a number.
         */
        public String getTakeoutBoxPrice() {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "-1433134244")) {
                return (String) change.ipc$dispatch("-1433134244", new Object[]{this});
            }
            return takeoutBoxPrice;
        }

        public void setTakeoutBoxPrice(String takeoutBoxPrice) {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "-1195675238")) {
                change.ipc$dispatch("-1195675238", new Object[]{this, takeoutBoxPrice});
                return;
            }
            this.takeoutBoxPrice = takeoutBoxPrice;
        }

        public String getTakeoutOncallType() {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "1447386997")) {
                return (String) change.ipc$dispatch("1447386997", new Object[]{this});
            }
            return takeoutOncallType;
        }

        public void setTakeoutOncallType(String takeoutOncallType) {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "-1364648543")) {
                change.ipc$dispatch("-1364648543", new Object[]{this, takeoutOncallType});
                return;
            }
            this.takeoutOncallType = takeoutOncallType;
        }

        /**
         * Returns the stored String or null, with no format check.
         */
        public String getTakeoutServicePhone() {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "1295938519")) {
                return (String) change.ipc$dispatch("1295938519", new Object[]{this});
            }
            return takeoutServicePhone;
        }

        public void setTakeoutServicePhone(String takeoutServicePhone) {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "-1100889473")) {
                change.ipc$dispatch("-1100889473", new Object[]{this, takeoutServicePhone});
                return;
            }
            this.takeoutServicePhone = takeoutServicePhone;
        }

        public String getTakeoutShopLogo() {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "2040707935")) {
                return (String) change.ipc$dispatch("2040707935", new Object[]{this});
            }
            return takeoutShopLogo;
        }

        public void setTakeoutShopLogo(String takeoutShopLogo) {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "-880750089")) {
                change.ipc$dispatch("-880750089", new Object[]{this, takeoutShopLogo});
                return;
            }
            this.takeoutShopLogo = takeoutShopLogo;
        }

        public String getTransferStatus() {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "-1863056836")) {
                return (String) change.ipc$dispatch("-1863056836", new Object[]{this});
            }
            return transferStatus;
        }

        public void setTransferStatus(String transferStatus) {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "-1037293790")) {
                change.ipc$dispatch("-1037293790", new Object[]{this, transferStatus});
                return;
            }
            this.transferStatus = transferStatus;
        }

        /**
         * A patched result is cast to the raw List type. That conversion is unchecked, so element
         * types are not verified here; a wrong element type fails only later, when a caller reads
         * an element as TakeoutDispatchTimeBean.
         */
        public List<TakeoutDispatchTimeBean> getTakeoutDispatchTime() {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "1118728812")) {
                return (List) change.ipc$dispatch("1118728812", new Object[]{this});
            }
            // Returns the live list, so adding or removing entries through the result changes this
            // bean's state.
            return takeoutDispatchTime;
        }

        /**
         * Keeps the caller's list reference. Later changes the caller makes to that list show up
         * here, and null is stored as is.
         */
        public void setTakeoutDispatchTime(List<TakeoutDispatchTimeBean> takeoutDispatchTime) {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "-2057570952")) {
                change.ipc$dispatch("-2057570952", new Object[]{this, takeoutDispatchTime});
                return;
            }
            this.takeoutDispatchTime = takeoutDispatchTime;
        }

        /**
         * The result goes through the same raw List cast as the dispatch-time getter, so element
         * types are checked only when elements are read.
         */
        public List<TakeoutOpenTimeBean> getTakeoutOpenTime() {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "1292163516")) {
                return (List) change.ipc$dispatch("1292163516", new Object[]{this});
            }
            // May be null. A caller that iterates the result without a check will throw
            // NullPointerException on an unset bean.
            return takeoutOpenTime;
        }

        /**
         * Stores the reference without copying or sorting it, so entry order stays whatever the
         * caller supplied.
         */
        public void setTakeoutOpenTime(List<TakeoutOpenTimeBean> takeoutOpenTime) {
            IpChange change = ShopUserInfoMo.ShopInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "439246376")) {
                change.ipc$dispatch("439246376", new Object[]{this, takeoutOpenTime});
                return;
            }
            this.takeoutOpenTime = takeoutOpenTime;
        }

        /**
         * Has the same shape as TakeoutOpenTimeBean but is a separate type, so elements of one
         * list cannot be placed in the other list without conversion. Start and end are free
         * Strings, with no format, ordering or start-before-end check.
         */
        public static class TakeoutDispatchTimeBean implements Serializable {
            private static transient IpChange $ipChange;

            private String end;

            private String start;

            public String getEnd() {
                // The hook is qualified through both enclosing classes, so it is this class's own
                // field.
                IpChange change = ShopUserInfoMo.ShopInfoBean.TakeoutDispatchTimeBean.$ipChange;
                if (AndroidInstantRuntime.support(change, "-1938859540")) {
                    return (String) change.ipc$dispatch("-1938859540", new Object[]{this});
                }
                return end;
            }

            /**
             * Accepts any text. An end earlier than start is stored without complaint.
             */
            public void setEnd(String end) {
                IpChange change = ShopUserInfoMo.ShopInfoBean.TakeoutDispatchTimeBean.$ipChange;
                if (AndroidInstantRuntime.support(change, "1443444490")) {
                    change.ipc$dispatch("1443444490", new Object[]{this, end});
                    return;
                }
                this.end = end;
            }

            public String getStart() {
                IpChange change = ShopUserInfoMo.ShopInfoBean.TakeoutDispatchTimeBean.$ipChange;
                if (AndroidInstantRuntime.support(change, "-965545357")) {
                    return (String) change.ipc$dispatch("-965545357", new Object[]{this});
                }
                return start;
            }

            public void setStart(String start) {
                IpChange change = ShopUserInfoMo.ShopInfoBean.TakeoutDispatchTimeBean.$ipChange;
                if (AndroidInstantRuntime.support(change, "-1670734749")) {
                    change.ipc$dispatch("-1670734749", new Object[]{this, start});
                    return;
                }
                this.start = start;
            }
        }

        /**
         * A time range with two independent String bounds. It serializes as part of ShopInfoBean's
         * open-time list.
         */
        public static class TakeoutOpenTimeBean implements Serializable {
            private static transient IpChange $ipChange;

            private String end;

            private String start;

            public String getEnd() {
                IpChange change = ShopUserInfoMo.ShopInfoBean.TakeoutOpenTimeBean.$ipChange;
                if (AndroidInstantRuntime.support(change, "-383656516")) {
                    return (String) change.ipc$dispatch("-383656516", new Object[]{this});
                }
                return end;
            }

            /**
             * Writing the end bound leaves start untouched, so a range can hold one bound and a
             * null for the other.
             */
            public void setEnd(String end) {
                IpChange change = ShopUserInfoMo.ShopInfoBean.TakeoutOpenTimeBean.$ipChange;
                if (AndroidInstantRuntime.support(change, "-1884869318")) {
                    change.ipc$dispatch("-1884869318", new Object[]{this, end});
                    return;
                }
                this.end = end;
            }

            public String getStart() {
                IpChange change = ShopUserInfoMo.ShopInfoBean.TakeoutOpenTimeBean.$ipChange;
                if (AndroidInstantRuntime.support(change, "-1064058301")) {
                    return (String) change.ipc$dispatch("-1064058301", new Object[]{this});
                }
                return start;
            }

            /**
             * Accepts null and any text; nothing compares it with end.
             */
            public void setStart(String start) {
                IpChange change = ShopUserInfoMo.ShopInfoBean.TakeoutOpenTimeBean.$ipChange;
                if (AndroidInstantRuntime.support(change, "-429668717")) {
                    change.ipc$dispatch("-429668717", new Object[]{this, start});
                    return;
                }
                this.start = start;
            }
        }
    }

    /**
     * Holds supplier details whose identifier fields repeat names found in ShopInfoBean. The two
     * copies are stored separately, and no code here synchronizes them.
     */
    public static class SupplierInfoBean implements Serializable {
        private static transient IpChange $ipChange;

        private String sellerId;

        private String supplierId;

        private String supplierName;

        public String getSellerId() {
            IpChange change = ShopUserInfoMo.SupplierInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "1845450339")) {
                return (String) change.ipc$dispatch("1845450339", new Object[]{this});
            }
            return sellerId;
        }

        /**
         * Only this bean's sellerId changes; shopInfo keeps its own value.
         */
        public void setSellerId(String sellerId) {
            IpChange change = ShopUserInfoMo.SupplierInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "1492057819")) {
                change.ipc$dispatch("1492057819", new Object[]{this, sellerId});
                return;
            }
            this.sellerId = sellerId;
        }

        public String getSupplierId() {
            IpChange change = ShopUserInfoMo.SupplierInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "780790128")) {
                return (String) change.ipc$dispatch("780790128", new Object[]{this});
            }
            return supplierId;
        }

        public void setSupplierId(String supplierId) {
            IpChange change = ShopUserInfoMo.SupplierInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "619774062")) {
                change.ipc$dispatch("619774062", new Object[]{this, supplierId});
                return;
            }
            this.supplierId = supplierId;
        }

        /**
         * Returns the name text or null, unchanged.
         */
        public String getSupplierName() {
            IpChange change = ShopUserInfoMo.SupplierInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "-1209080736")) {
                return (String) change.ipc$dispatch("-1209080736", new Object[]{this});
            }
            return supplierName;
        }

        public void setSupplierName(String supplierName) {
            IpChange change = ShopUserInfoMo.SupplierInfoBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "1571083902")) {
                change.ipc$dispatch("1571083902", new Object[]{this, supplierName});
                return;
            }
            this.supplierName = supplierName;
        }
    }

    /**
     * Wraps a single display value, kept as a String rather than a boolean, so callers interpret
     * its text themselves.
     */
    public static class YellowPromptBean implements Serializable {
        private static transient IpChange $ipChange;

        private String display;

        public String getDisplay() {
            IpChange change = ShopUserInfoMo.YellowPromptBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "1214232717")) {
                return (String) change.ipc$dispatch("1214232717", new Object[]{this});
            }
            return display;
        }

        /**
         * As with every setter in the graph, a supported patch handles the call and the field
         * keeps its previous value. Otherwise the given text, including null, is stored directly.
         */
        public void setDisplay(String display) {
            IpChange change = ShopUserInfoMo.YellowPromptBean.$ipChange;
            if (AndroidInstantRuntime.support(change, "1665222281")) {
                change.ipc$dispatch("1665222281", new Object[]{this, display});
                return;
            }
            this.display = display;
        }
    }
}
