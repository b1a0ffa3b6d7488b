/*
 * Models a nested tree. ReturnAddressMo holds one ShopGroupAttributeList, which holds a
 * ReturnAddress, a ShopQRCodeUrl wrapping one url string, and a string-to-string parameter map.
 * ReturnAddress keeps province, city and district as id and name pairs plus a detail line. A read
 * takes a chain such as getShopGroupAttributeList().getReturnAddress().getReturnAddressCityName(),
 * and any link may be null, so each step needs a check. All fields are private, so the accessors
 * are the only path to them. Each accessor checks AndroidInstantRuntime.support with its own key
 * before touching the field, and each setter stores the given reference without copying it.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;
import java.util.Map;

/**
 * Serializing an instance walks the whole reachable tree, including the map. If any object reached
 * does not implement Serializable, NotSerializableException is thrown.
 */
public class ReturnAddressMo implements Serializable {
    /**
     * Used only by the outer class's accessors; each nested class declares its own static field,
     * so the nested classes are checked separately.
     */
    private static transient IpChange $ipChange;
    /**
     * Root of the tree; null until setShopGroupAttributeList is called, so a fresh object returns
     * null from the getter.
     */
    private ShopGroupAttributeList shopGroupAttributeList;

    /**
     * Static nested, so it can be created without an outer ReturnAddressMo instance. Each
     * administrative level is kept as an independent id and name pair.
     */
    public static class ReturnAddress implements Serializable {
        private static transient IpChange $ipChange;
        private String returnAddressCityId;
        private String returnAddressCityName;
        /**
         * Kept apart from the named parts; nothing here joins them, so a full printable address
         * has to be built by the caller from all the fields.
         */
        private String returnAddressDetailAddress;
        private String returnAddressDistrictId;
        private String returnAddressDistrictName;
        /**
         * Ids are held as strings, so they must be compared with equals, not ==.
         */
        private String returnAddressProvinceId;
        private String returnAddressProvinceName;

        /**
         * Stores the string as given: no trimming, format check or null check.
         */
        public void setReturnAddressDetailAddress(String returnAddressDetailAddress) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1294908545")) {
                change.ipc$dispatch("-1294908545", new Object[]{this, returnAddressDetailAddress});
            } else {
                this.returnAddressDetailAddress = returnAddressDetailAddress;
            }
        }

        /**
         * Returns null if the value was never set; there is no empty-string default.
         */
        public String getReturnAddressDetailAddress() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1700390849")) {
                return (String) change.ipc$dispatch("-1700390849", new Object[]{this});
            }
            return this.returnAddressDetailAddress;
        }

        public void setReturnAddressProvinceName(String returnAddressProvinceName) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-137300319")) {
                change.ipc$dispatch("-137300319", new Object[]{this, returnAddressProvinceName});
            } else {
                this.returnAddressProvinceName = returnAddressProvinceName;
            }
        }

        public String getReturnAddressProvinceName() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "740694645")) {
                return (String) change.ipc$dispatch("740694645", new Object[]{this});
            }
            return this.returnAddressProvinceName;
        }

        public void setReturnAddressProvinceId(String returnAddressProvinceId) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1965241007")) {
                change.ipc$dispatch("-1965241007", new Object[]{this, returnAddressProvinceId});
            } else {
                this.returnAddressProvinceId = returnAddressProvinceId;
            }
        }

        public String getReturnAddressProvinceId() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1439801541")) {
                return (String) change.ipc$dispatch("1439801541", new Object[]{this});
            }
            return this.returnAddressProvinceId;
        }

        /**
         * Setting the city name does not touch returnAddressCityId; the pair stays consistent only
         * when both setters are called.
         */
        public void setReturnAddressCityName(String returnAddressCityName) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1135163578")) {
                change.ipc$dispatch("-1135163578", new Object[]{this, returnAddressCityName});
            } else {
                this.returnAddressCityName = returnAddressCityName;
            }
        }

        public String getReturnAddressCityName() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-714356944")) {
                return (String) change.ipc$dispatch("-714356944", new Object[]{this});
            }
            return this.returnAddressCityName;
        }

        public void setReturnAddressCityId(String returnAddressCityId) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "125338422")) {
                change.ipc$dispatch("125338422", new Object[]{this, returnAddressCityId});
            } else {
                this.returnAddressCityId = returnAddressCityId;
            }
        }

        public String getReturnAddressCityId() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-327073728")) {
                return (String) change.ipc$dispatch("-327073728", new Object[]{this});
            }
            return this.returnAddressCityId;
        }

        /**
         * Same independence as the city pair: the district name and district id are assigned by
         * separate calls.
         */
        public void setReturnAddressDistrictName(String returnAddressDistrictName) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1975612419")) {
                change.ipc$dispatch("1975612419", new Object[]{this, returnAddressDistrictName});
            } else {
                this.returnAddressDistrictName = returnAddressDistrictName;
            }
        }

        public String getReturnAddressDistrictName() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-715167533")) {
                return (String) change.ipc$dispatch("-715167533", new Object[]{this});
            }
            return this.returnAddressDistrictName;
        }

        public void setReturnAddressDistrictId(String returnAddressDistrictId) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "204553011")) {
                change.ipc$dispatch("204553011", new Object[]{this, returnAddressDistrictId});
            } else {
                this.returnAddressDistrictId = returnAddressDistrictId;
            }
        }

        public String getReturnAddressDistrictId() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-14225757")) {
                return (String) change.ipc$dispatch("-14225757", new Object[]{this});
            }
            return this.returnAddressDistrictId;
        }
    }

    /**
     * Groups the three attribute values. Each one starts as null and is set independently, so any
     * of them can be missing while the others are present.
     */
    public static class ShopGroupAttributeList implements Serializable {
        private static transient IpChange $ipChange;
        private ReturnAddress returnAddress;
        private ShopQRCodeUrl shopQRCodeUrl;
        /**
         * Declared with String keys and values; serializing it also requires the map
         * implementation held here to be serializable.
         */
        private Map<String, String> shopQRCodeUrlParameter;

        public void setReturnAddress(ReturnAddress returnAddress) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-367201223")) {
                change.ipc$dispatch("-367201223", new Object[]{this, returnAddress});
            } else {
                this.returnAddress = returnAddress;
            }
        }

        public ReturnAddress getReturnAddress() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "839807671")) {
                // The dispatched result is cast to ReturnAddress; a result of another non-null
                // type throws ClassCastException here.
                return (ReturnAddress) change.ipc$dispatch("839807671", new Object[]{this});
            }
            return this.returnAddress;
        }

        public void setShopQRCodeUrl(ShopQRCodeUrl shopQRCodeUrl) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "48235801")) {
                change.ipc$dispatch("48235801", new Object[]{this, shopQRCodeUrl});
            } else {
                this.shopQRCodeUrl = shopQRCodeUrl;
            }
        }

        public ShopQRCodeUrl getShopQRCodeUrl() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-846015383")) {
                return (ShopQRCodeUrl) change.ipc$dispatch("-846015383", new Object[]{this});
            }
            return this.shopQRCodeUrl;
        }

        /**
         * The parameter is a raw Map, so the compiler does not check its entry types against the
         * field's String-to-String declaration. A non-String value only fails later, when it is
         * read as a String.
         */
        public void setShopQRCodeUrlParameter(Map shopQRCodeUrlParameter) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1200287686")) {
                change.ipc$dispatch("-1200287686", new Object[]{this, shopQRCodeUrlParameter});
            } else {
                this.shopQRCodeUrlParameter = shopQRCodeUrlParameter;
            }
        }

        public Map<String, String> getShopQRCodeUrlParameter() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "2079094124")) {
                return (Map) change.ipc$dispatch("2079094124", new Object[]{this});
            }
            // Returns the same map object that was stored, so edits made through it change this
            // object's state.
            return this.shopQRCodeUrlParameter;
        }
    }

    /**
     * Wraps a single url string; the wrapper and its url can each be null, so reading the url
     * takes two null checks.
     */
    public static class ShopQRCodeUrl implements Serializable {
        private static transient IpChange $ipChange;
        private String url;

        /**
         * Any string is accepted, including empty or null; no URL format check is made.
         */
        public void setUrl(String url) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1624426518")) {
                change.ipc$dispatch("-1624426518", new Object[]{this, url});
            } else {
                this.url = url;
            }
        }

        public String getUrl() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1067991796")) {
                return (String) change.ipc$dispatch("-1067991796", new Object[]{this});
            }
            return this.url;
        }
    }

    /**
     * Replaces the whole subtree at once; the previous ShopGroupAttributeList is no longer
     * reachable from this object.
     */
    public void setShopGroupAttributeList(ShopGroupAttributeList shopGroupAttributeList) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1947440104")) {
            change.ipc$dispatch("1947440104", new Object[]{this, shopGroupAttributeList});
        } else {
            this.shopGroupAttributeList = shopGroupAttributeList;
        }
    }

    /**
     * The first link of every read chain; a null result here means no nested value is available.
     */
    public ShopGroupAttributeList getShopGroupAttributeList() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-931120564")) {
            return (ShopGroupAttributeList) change.ipc$dispatch("-931120564", new Object[]{this});
        }
        return this.shopGroupAttributeList;
    }
}
