/*
 * Holds the result of a marketing check: a platform string plus a nested breakdown of customer
 * counts (total, new, old and vip). All values are strings exposed only through getters, and
 * nothing in this file assigns them.
 */
package com.baidu.lbs.net.type;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MarketingCheck implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String platform;
    private CustomerType customer_type;

    public String getPlatform() {
        return platform;
    }


    public CustomerType getCustomer_type() {
        return customer_type;
    }

    /**
     * Non-static inner class, so each instance is bound to an enclosing MarketingCheck; its counts
     * are returned as raw strings and never parsed.
     */
    public class CustomerType implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String total;
        private String new_customer;
        private String old_customer;
        private String vip_customer;

        public String getTotal() {
            return total;
        }

        public String getNew_customer() {
            return new_customer;
        }


        public String getOld_customer() {
            return old_customer;
        }

        public String getVip_customer() {
            return vip_customer;
        }
    }


}
