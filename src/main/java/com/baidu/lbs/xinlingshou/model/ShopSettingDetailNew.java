/*
 * Groups a shop's settings into one object of public fields, most of which are small nested holder
 * classes rather than plain values. Many holders pair an int isglobal flag with a value, while
 * TakeoutOpenTimeBean2 keeps isglobal as a String, so code reading the flag must handle both
 * types. Only QrcodeBean, ServicePackageBean and TakeoutBoxPriceBean have accessors, and those run
 * the same support-then-dispatch check as the other model classes. All other fields are read and
 * written directly, which also skips the empty-string defaults in TakeoutBoxPriceBean's getters.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

public class ShopSettingDetailNew {
    public String wid;

    public IntroduceBean introduce;
    public AnnouncementBean announcement;
    /**
     * Plain int, so it reads 0 when nothing sets it, and that cannot be told apart from an
     * explicit 0.
     */
    public int auditStatus;
    /**
     * Same type as runErrandsSwitch below. Both carry isAllow and openStatus as Strings, not
     * booleans, so checks on them are text comparisons.
     */
    public AutoCallOrderBean autoCallOrder;
    //跑腿自动接单总开关
    public AutoCallOrderBean runErrandsSwitch;
    //跑腿功能灰度开关
    public boolean runErrandsGray;
    public TakeoutInvoiceBean takeoutInvoice;
    public InvoiceSettingsBean invoiceSettings;
    public QrcodeBean qrcode;
    public TakeoutBoxPriceBean takeoutBoxPrice;
    public TakeoutOpenTimeBean takeoutOpenTime;
    /**
     * Second form of the open-time setting. It keeps the flag and the time lists as Strings,
     * whereas TakeoutOpenTimeBean keeps an int flag and one String value. Both fields can be set
     * at once, and nothing here picks between them.
     */
    public TakeoutOpenTimeBean2 takeoutOpenTime2;
    public List<DeliveryBusinessTimeList> deliveryBusinessTimeList;
    public TakeoutAlternatePhoneBean takeoutAlternatePhone;
    public ServicePackageBean servicePackage;
    /**
     * A String flag, not a boolean; any check on it is a text comparison.
     */
    public String isDowngrading;

    /**
     * This holder and the other isglobal/value holders below have no constructor or accessors. An
     * absent holder is simply a null field on the parent and must be checked before reading.
     */
    public static class IntroduceBean {
        public int isglobal;
        public String value;
    }

    public static class TakeoutAlternatePhoneBean {
        public int isglobal;
        /**
         * Unlike its siblings, value here is a list of Strings, so it can hold several entries or
         * be null.
         */
        public List<String> value;
    }

    public static class AnnouncementBean {
        public int isglobal;
        public String value;
    }

    public static class InvoiceSettingsBean {
        public int isglobal;
        public String value;
    }

    public static class TakeoutInvoiceBean {
        public int isglobal;
        public String value;
    }

    public static class AutoCallOrderBean {
        public String isAllow;
        public String openStatus;
    }

    /**
     * Each of the two String fields is reachable directly as a public field and through a getter
     * and setter. These getters return null as is, unlike those in TakeoutBoxPriceBean.
     */
    public static class QrcodeBean {
        /**
         * Declared per nested class, so these accessors consult only this field, not one shared
         * with the other holders.
         */
        private static transient IpChange $ipChange;

        public String baidu;
        public String ele;

        public String getBaidu() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "172181816")) {
                return (String) ipChange.ipc$dispatch("172181816", new Object[]{this});
            }
            return baidu;
        }

        public void setBaidu(String baidu) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-760930754")) {
                ipChange.ipc$dispatch("-760930754", new Object[]{this, baidu});
                return;
            }
            this.baidu = baidu;
        }

        public String getEle() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1330786117")) {
                return (String) ipChange.ipc$dispatch("-1330786117", new Object[]{this});
            }
            return ele;
        }

        public void setEle(String ele) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1181115877")) {
                ipChange.ipc$dispatch("-1181115877", new Object[]{this, ele});
                return;
            }
            this.ele = ele;
        }
    }

    /**
     * Both fields are ints and read 0 when unset. When dispatch is supported, the getters unbox
     * the Integer that ipc$dispatch returns.
     */
    public static class ServicePackageBean {
        private static transient IpChange $ipChange;

        public int baiduSign;
        public int eleSign;

        public int getBaiduSign() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "33726587")) {
                return ((Integer) ipChange.ipc$dispatch("33726587", new Object[]{this})).intValue();
            }
            return baiduSign;
        }

        public void setBaiduSign(int baiduSign) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-785888785")) {
                // The int argument is boxed with Integer.valueOf because the dispatch takes an
                // Object array.
                ipChange.ipc$dispatch("-785888785", new Object[]{this, Integer.valueOf(baiduSign)});
                return;
            }
            this.baiduSign = baiduSign;
        }

        public int getEleSign() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1685431128")) {
                return ((Integer) ipChange.ipc$dispatch("1685431128", new Object[]{this})).intValue();
            }
            return eleSign;
        }

        public void setEleSign(int eleSign) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1062948942")) {
                ipChange.ipc$dispatch("-1062948942", new Object[]{this, Integer.valueOf(eleSign)});
                return;
            }
            this.eleSign = eleSign;
        }
    }

    public static class TakeoutOpenTimeBean {
        public int isglobal;

        public String value;

    }

    /**
     * All four fields are Strings, including isglobal, and each time list arrives as a single
     * String rather than as a parsed list.
     */
    public static class TakeoutOpenTimeBean2 {
        public String curTakeoutOpenTimeDesc;
        public String isglobal;
        public String normalBusinessTimeList;
        public String specialBusinessTimeStatus;
    }

    /**
     * The three String getters substitute an empty string for null, so an unset type, price or
     * upper bound comes back empty rather than null. isglobal is an int and reads 0 when unset.
     */
    public static class TakeoutBoxPriceBean {
        private static transient IpChange $ipChange;

        public String takeoutBoxUpperBound;
        public int isglobal;
        public String takeoutBoxType;
        public String takeoutBoxPrice;

        public int getIsglobal() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1980197042")) {
                return ((Integer) ipChange.ipc$dispatch("1980197042", new Object[]{this})).intValue();
            }
            return isglobal;
        }

        public void setIsglobal(int isglobal) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-2127618768")) {
                ipChange.ipc$dispatch("-2127618768", new Object[]{this, Integer.valueOf(isglobal)});
                return;
            }
            this.isglobal = isglobal;
        }

        public String getTakeoutBoxType() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-431135886")) {
                return (String) ipChange.ipc$dispatch("-431135886", new Object[]{this});
            }
            // Example: with takeoutBoxType never set, this returns an empty string, so a caller
            // can call length() or equals on it without a null guard. A set value passes through
            // unchanged.
            return takeoutBoxType == null ? "" : takeoutBoxType;
        }

        public void setTakeoutBoxType(String takeoutBoxType) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "402582700")) {
                ipChange.ipc$dispatch("402582700", new Object[]{this, takeoutBoxType});
                return;
            }
            // Stores the argument as given, null included; the getter, not the setter, applies the
            // empty-string default.
            this.takeoutBoxType = takeoutBoxType;
        }

        public String getTakeoutBoxPrice() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1078005447")) {
                return (String) ipChange.ipc$dispatch("1078005447", new Object[]{this});
            }
            return takeoutBoxPrice == null ? "" : takeoutBoxPrice;
        }

        public void setTakeoutBoxPrice(String takeoutBoxPrice) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-659756145")) {
                ipChange.ipc$dispatch("-659756145", new Object[]{this, takeoutBoxPrice});
                return;
            }
            this.takeoutBoxPrice = takeoutBoxPrice;
        }

        public String getTakeoutBoxUpperBound() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1164173172")) {
                return (String) ipChange.ipc$dispatch("1164173172", new Object[]{this});
            }
            return takeoutBoxUpperBound == null ? "" : takeoutBoxUpperBound;
        }

        public void setTakeoutBoxUpperBound(String takeoutBoxUpperBound) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "787319274")) {
                ipChange.ipc$dispatch("787319274", new Object[]{this, takeoutBoxUpperBound});
                return;
            }
            this.takeoutBoxUpperBound = takeoutBoxUpperBound;
        }
    }
}
