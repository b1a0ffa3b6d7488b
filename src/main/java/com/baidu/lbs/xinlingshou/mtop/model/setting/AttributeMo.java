/*
 * Holds a settings payload as a tree of Serializable beans. The root carries a Global section and
 * a ShopGroupAttributeList section, and the latter groups return-address, QR-code,
 * expensive-product and contact objects plus a string map. Each accessor first asks
 * AndroidInstantRuntime.support whether its class's static $ipChange handles the method's string
 * key. If so, the call goes to ipc$dispatch with this and any argument packed into an Object
 * array, and the result is returned; otherwise the plain field is read or written. No accessor
 * validates, copies or defaults anything, so every field starts null and keeps whatever the last
 * setter stored.
 */
package com.baidu.lbs.xinlingshou.mtop.model.setting;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;
import java.util.Map;

/**
 * Root of the tree. Its two sections are set independently, and either one may be null when the
 * payload did not fill it.
 */
public class AttributeMo implements Serializable {

    /**
     * Global section. Its only data is an ExpensiveProductFirst reached through the ...Frist
     * accessors. That is a different type from ShopGroupAttributeList.ExpensiveProduct, even
     * though both fields are named expensiveProduct.
     */
    public static final class Global implements Serializable{

        /**
         * Static, so one reference serves every Global instance and is never part of an instance's
         * serialized state. Each accessor copies it into a local first, so the support check and
         * the dispatch use the same reference.
         */
        private static transient IpChange $ipChange;

        /**
         * Holds a single public string, isShow, which is read and written directly with no
         * accessor and no dispatch check. Nothing here interprets its value.
         */
        public static final class ExpensiveProductFirst implements Serializable {
            public String isShow;
        }

        private ExpensiveProductFirst expensiveProduct;

        /**
         * Returns the stored object itself rather than a copy, so setting isShow on the result
         * changes this Global. It is null until the setter runs, unless the dispatcher answers
         * instead.
         */
        public ExpensiveProductFirst getExpensiveProductFrist() {
            IpChange ipChange = $ipChange;
            // When support is true, the dispatcher's result is cast to ExpensiveProductFirst and
            // replaces the field read. A result of any other type makes that cast throw
            // ClassCastException.
            if (AndroidInstantRuntime.support(ipChange, "-211024504")) {
                return (ExpensiveProductFirst) ipChange.ipc$dispatch("-211024504", new Object[]{this});
            }
            return expensiveProduct;
        }

        /**
         * Stores the reference as given, including null. When the dispatcher handles the key, the
         * early return leaves the field untouched.
         */
        public void setExpensiveProductFrist(ExpensiveProductFirst expensiveProduct) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1175013714")) {
                ipChange.ipc$dispatch("-1175013714", new Object[]{this, expensiveProduct});
                return;
            }
            this.expensiveProduct = expensiveProduct;
        }
    }
    /**
     * Shop-level section with five independent parts, each behind a get/set pair guarded by the
     * same dispatch check. No setter checks for null or ties one part to another.
     */
    public static final class ShopGroupAttributeList  implements Serializable {

        private static transient IpChange $ipChange;

        private ReturnAddress returnAddress;
        private ShopQRCodeUrl shopQRCodeUrl;
        /**
         * Declared with String keys and values, but its setter takes a raw Map, so entry types are
         * only checked when entries are read.
         */
        private Map<String,String> shopQRCodeUrlParameter;
        private ExpensiveProduct expensiveProduct;
        private ReturnAddressContractInfo returnAddressContractInfo;

        public void setReturnAddress(ReturnAddress returnAddress) {
            IpChange ipChange = $ipChange;
            // The Object array puts this first and the argument second, and every accessor in the
            // file follows that order.
            if (AndroidInstantRuntime.support(ipChange, "1559124576")) {
                ipChange.ipc$dispatch("1559124576", new Object[]{this, returnAddress});
                return;
            }
            this.returnAddress = returnAddress;
        }

        public ReturnAddress getReturnAddress() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1411535306")) {
                return (ReturnAddress) ipChange.ipc$dispatch("1411535306", new Object[]{this});
            }
            return returnAddress;
        }

        public void setShopQRCodeUrl(ShopQRCodeUrl shopQRCodeUrl) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "80645952")) {
                ipChange.ipc$dispatch("80645952", new Object[]{this, shopQRCodeUrl});
                return;
            }
            this.shopQRCodeUrl = shopQRCodeUrl;
        }

        public ShopQRCodeUrl getShopQRCodeUrl() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "911544188")) {
                return (ShopQRCodeUrl) ipChange.ipc$dispatch("911544188", new Object[]{this});
            }
            return shopQRCodeUrl;
        }

        /**
         * The raw parameter accepts any Map, so callers must supply String keys and values. A
         * non-String entry fails with ClassCastException only later, when it is read as a String.
         */
        public void setShopQRCodeUrlParameter(Map shopQRCodeUrlParameter) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-410323728")) {
                ipChange.ipc$dispatch("-410323728", new Object[]{this, shopQRCodeUrlParameter});
                return;
            }
            this.shopQRCodeUrlParameter = shopQRCodeUrlParameter;
        }

        /**
         * Returns the stored map itself, so entries put through the result change this object.
         * Returns null if the map was never set.
         */
        public Map<String,String> getShopQRCodeUrlParameter() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-389275146")) {
                // The dispatcher's result is cast to the raw Map and handed back as
                // Map<String,String> without checking its entries.
                return (Map) ipChange.ipc$dispatch("-389275146", new Object[]{this});
            }
            return shopQRCodeUrlParameter;
        }

        /**
         * Every value in the returned ExpensiveProduct is a String, including the fees and
         * switches, so callers must parse them themselves.
         */
        public ExpensiveProduct getExpensiveProduct() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "2039017776")) {
                return (ExpensiveProduct) ipChange.ipc$dispatch("2039017776", new Object[]{this});
            }
            return expensiveProduct;
        }

        public void setExpensiveProduct(ExpensiveProduct expensiveProduct) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-897189340")) {
                ipChange.ipc$dispatch("-897189340", new Object[]{this, expensiveProduct});
                return;
            }
            this.expensiveProduct = expensiveProduct;
        }

        /**
         * Returns null until the setter runs. The returned object's public fields can be changed
         * directly through it.
         */
        public ReturnAddressContractInfo getReturnAddressContractInfo() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1252893110")) {
                return (ReturnAddressContractInfo) ipChange.ipc$dispatch("-1252893110", new Object[]{this});
            }
            return returnAddressContractInfo;
        }

        public void setReturnAddressContractInfo(ReturnAddressContractInfo returnAddressContractInfo) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-850857120")) {
                ipChange.ipc$dispatch("-850857120", new Object[]{this, returnAddressContractInfo});
                return;
            }
            this.returnAddressContractInfo = returnAddressContractInfo;
        }

        /**
         * Contact name and phone as public strings, with no accessors and no dispatch check. They
         * are read and written directly and never validated.
         */
        public static final class ReturnAddressContractInfo implements Serializable {
            public String returnAddressContractPeople;
            public String returnAddressContractPhone;
        }
        /**
         * Return address split into province, city and district, each with an id and a name, plus
         * a free-text detail line. The seven fields are set independently, so nothing keeps an id
         * in step with its name or a city inside its province.
         */
        public static final class ReturnAddress implements Serializable {
            /**
             * A static hook of its own, separate from the outer classes' hooks. Each class's
             * accessors consult only their own class's field.
             */
            private static transient IpChange $ipChange;

            private String returnAddressProvinceId;
            private String returnAddressProvinceName;
            private String returnAddressCityId;
            private String returnAddressCityName;
            private String returnAddressDistrictId;
            private String returnAddressDistrictName;
            private String returnAddressDetailAddress;

            /**
             * Stores the text as given; empty or null detail lines are not rejected.
             */
            public void setReturnAddressDetailAddress(String returnAddressDetailAddress) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-664100898")) {
                    ipChange.ipc$dispatch("-664100898", new Object[]{this, returnAddressDetailAddress});
                    return;
                }
                this.returnAddressDetailAddress = returnAddressDetailAddress;
            }

            public String getReturnAddressDetailAddress() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1783641088")) {
                    return (String) ipChange.ipc$dispatch("1783641088", new Object[]{this});
                }
                return returnAddressDetailAddress;
            }

            public void setReturnAddressProvinceName(String returnAddressProvinceName) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-948235678")) {
                    ipChange.ipc$dispatch("-948235678", new Object[]{this, returnAddressProvinceName});
                    return;
                }
                this.returnAddressProvinceName = returnAddressProvinceName;
            }

            public String getReturnAddressProvinceName() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "853082772")) {
                    return (String) ipChange.ipc$dispatch("853082772", new Object[]{this});
                }
                return returnAddressProvinceName;
            }

            public void setReturnAddressProvinceId(String returnAddressProvinceId) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-299047598")) {
                    ipChange.ipc$dispatch("-299047598", new Object[]{this, returnAddressProvinceId});
                    return;
                }
                this.returnAddressProvinceId = returnAddressProvinceId;
            }

            public String getReturnAddressProvinceId() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "2047739044")) {
                    return (String) ipChange.ipc$dispatch("2047739044", new Object[]{this});
                }
                return returnAddressProvinceId;
            }

            public void setReturnAddressCityName(String returnAddressCityName) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "824109959")) {
                    ipChange.ipc$dispatch("824109959", new Object[]{this, returnAddressCityName});
                    return;
                }
                this.returnAddressCityName = returnAddressCityName;
            }

            public String getReturnAddressCityName() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1898080561")) {
                    return (String) ipChange.ipc$dispatch("-1898080561", new Object[]{this});
                }
                return returnAddressCityName;
            }

            public void setReturnAddressCityId(String returnAddressCityId) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "2026816439")) {
                    ipChange.ipc$dispatch("2026816439", new Object[]{this, returnAddressCityId});
                    return;
                }
                this.returnAddressCityId = returnAddressCityId;
            }

            public String getReturnAddressCityId() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1928303713")) {
                    return (String) ipChange.ipc$dispatch("-1928303713", new Object[]{this});
                }
                return returnAddressCityId;
            }

            public void setReturnAddressDistrictName(String returnAddressDistrictName) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1164677060")) {
                    ipChange.ipc$dispatch("1164677060", new Object[]{this, returnAddressDistrictName});
                    return;
                }
                this.returnAddressDistrictName = returnAddressDistrictName;
            }

            public String getReturnAddressDistrictName() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-602779406")) {
                    return (String) ipChange.ipc$dispatch("-602779406", new Object[]{this});
                }
                return returnAddressDistrictName;
            }

            public void setReturnAddressDistrictId(String returnAddressDistrictId) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1870746420")) {
                    ipChange.ipc$dispatch("1870746420", new Object[]{this, returnAddressDistrictId});
                    return;
                }
                this.returnAddressDistrictId = returnAddressDistrictId;
            }

            public String getReturnAddressDistrictId() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "593711746")) {
                    return (String) ipChange.ipc$dispatch("593711746", new Object[]{this});
                }
                return returnAddressDistrictId;
            }
        }

        /**
         * Wraps a single url string. The outer class holds it next to shopQRCodeUrlParameter, and
         * nothing here combines the url with those parameters.
         */
        public static final class ShopQRCodeUrl implements Serializable {
            private static transient IpChange $ipChange;

            private String url;

            public void setUrl(String url) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "99523179")) {
                    ipChange.ipc$dispatch("99523179", new Object[]{this, url});
                    return;
                }
                this.url = url;
            }

            /**
             * Returns null when no url was set, so callers building a link from it must check for
             * null first.
             */
            public String getUrl() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1620018795")) {
                    return (String) ipChange.ipc$dispatch("1620018795", new Object[]{this});
                }
                return url;
            }
        }
        /**
         * Seven independent string settings, including the recFee/recFeeDefault and
         * pickFee/pickFeeDefault pairs. No field is derived from another, so a fee and its default
         * can differ unless callers keep them aligned.
         */
        public static final class ExpensiveProduct implements Serializable {
            private static transient IpChange $ipChange;

            private String readContract;
            private String recFee;
            private String recFeeDefault;
            private String codeModule;
            private String pickFee;
            private String isOpenAccCodePickGoods;
            private String pickFeeDefault;
            /**
             * A String rather than a boolean, like every field here, so callers decide how to read
             * its value. It is null when unset.
             */
            public String getIsOpenAccCodePickGoods() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-45537454")) {
                    return (String) ipChange.ipc$dispatch("-45537454", new Object[]{this});
                }
                return isOpenAccCodePickGoods;
            }
            public void setIsOpenAccCodePickGoods(String isOpenAccCodePickGoods) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "37155020")) {
                    ipChange.ipc$dispatch("37155020", new Object[]{this, isOpenAccCodePickGoods});
                    return;
                }
                this.isOpenAccCodePickGoods = isOpenAccCodePickGoods;
            }

            /**
             * Returned exactly as stored, with no numeric parsing, trimming or fallback to
             * recFeeDefault.
             */
            public String getRecFee() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-838220627")) {
                    return (String) ipChange.ipc$dispatch("-838220627", new Object[]{this});
                }
                return recFee;
            }

            public void setRecFee(String recFee) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1610127663")) {
                    ipChange.ipc$dispatch("-1610127663", new Object[]{this, recFee});
                    return;
                }
                this.recFee = recFee;
            }

            public String getRecFeeDefault() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-992817078")) {
                    return (String) ipChange.ipc$dispatch("-992817078", new Object[]{this});
                }
                return recFeeDefault;
            }

            public void setRecFeeDefault(String recFeeDefault) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1713745260")) {
                    ipChange.ipc$dispatch("1713745260", new Object[]{this, recFeeDefault});
                    return;
                }
                this.recFeeDefault = recFeeDefault;
            }

            public String getCodeModule() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "2114066704")) {
                    return (String) ipChange.ipc$dispatch("2114066704", new Object[]{this});
                }
                return codeModule;
            }

            public void setCodeModule(String codeModule) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-998325042")) {
                    ipChange.ipc$dispatch("-998325042", new Object[]{this, codeModule});
                    return;
                }
                this.codeModule = codeModule;
            }

            /**
             * Returns null when unset. getPickFee does not fall back to this value.
             */
            public String getPickFeeDefault() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1484148659")) {
                    return (String) ipChange.ipc$dispatch("1484148659", new Object[]{this});
                }
                return pickFeeDefault;
            }

            public void setPickFeeDefault(String pickFeeDefault) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-353138549")) {
                    ipChange.ipc$dispatch("-353138549", new Object[]{this, pickFeeDefault});
                    return;
                }
                this.pickFeeDefault = pickFeeDefault;
            }

            public String getReadContract() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1546610335")) {
                    return (String) ipChange.ipc$dispatch("1546610335", new Object[]{this});
                }
                return readContract;
            }

            public void setReadContract(String readContract) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1098161183")) {
                    ipChange.ipc$dispatch("1098161183", new Object[]{this, readContract});
                    return;
                }
                this.readContract = readContract;
            }

            public String getPickFee() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1581177188")) {
                    return (String) ipChange.ipc$dispatch("1581177188", new Object[]{this});
                }
                return pickFee;
            }

            public void setPickFee(String pickFee) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "155598994")) {
                    ipChange.ipc$dispatch("155598994", new Object[]{this, pickFee});
                    return;
                }
                this.pickFee = pickFee;
            }
        }
    }
    /**
     * The root's own static hook, separate from the hooks of the nested classes.
     */
    private static transient IpChange $ipChange;
    private Global global;
    private ShopGroupAttributeList shopGroupAttributeList;

    /**
     * Returns the Global section as stored. A caller reaching getExpensiveProductFrist through it
     * must handle null at both levels.
     */
    public Global getGlobal() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1916018564")) {
            return (Global) ipChange.ipc$dispatch("1916018564", new Object[]{this});
        }
        return global;
    }

    public void setGlobal(Global global) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1099544870")) {
            ipChange.ipc$dispatch("-1099544870", new Object[]{this, global});
            return;
        }
        this.global = global;
    }

    /**
     * Returns null if the shop section was never set, so a chained call such as
     * getShopGroupAttributeList().getReturnAddress() needs a null check first.
     */
    public ShopGroupAttributeList getShopGroupAttributeList() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-348452248")) {
            return (ShopGroupAttributeList) ipChange.ipc$dispatch("-348452248", new Object[]{this});
        }
        return shopGroupAttributeList;
    }

    /**
     * Replaces the whole section reference, so objects obtained earlier from the old section no
     * longer affect this root.
     */
    public void setShopGroupAttributeList(ShopGroupAttributeList shopGroupAttributeList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "671973658")) {
            ipChange.ipc$dispatch("671973658", new Object[]{this, shopGroupAttributeList});
            return;
        }
        this.shopGroupAttributeList = shopGroupAttributeList;
    }
}
