/*
 * Describes a supplier's shops: a sales contact, a total count and a list of Bean entries giving
 * each shop's name, wid and business states. Getters return fields as stored, null included. The
 * one exception is getProxy_business_state, which first routes through PatchProxy when a redirect
 * is set in changeQuickRedirect and otherwise returns the stored value passed through
 * Utils.safeZero.
 */
package com.baidu.lbs.net.type;

import com.baidu.lbs.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public class SupShopCloseBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String sales_name;
    private String sales_telephone;
    private List<Bean> shop_list;
    /**
     * Set independently of shop_list and never derived from its size, so it can differ from the
     * list length.
     */
    private int total;

    public static class Bean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String business_state;
        private String name;
        private String proxy_business_state;
        private String wid;

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setBusiness_state(String business_state) {
            this.business_state = business_state;
        }

        public String getWid() {
            return this.wid;
        }

        public void setWid(String wid) {
            this.wid = wid;
        }

        public String getBusiness_state() {
            return this.business_state;
        }

        public String getProxy_business_state() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1784, new Class[0], String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1784, new Class[0], String.class);
            }
            // The only getter that changes its value: the raw field goes through Utils.safeZero
            // instead of being returned directly.
            return Utils.safeZero(this.proxy_business_state);
        }

        public void setProxy_business_state(String proxy_business_state) {
            this.proxy_business_state = proxy_business_state;
        }
    }

    /**
     * getShopList/setShopList and getShop_list/setShop_list read and write the same shop_list
     * field, so either pair can be used.
     */
    public List<Bean> getShopList() {
        return this.shop_list;
    }

    public void setShopList(List<Bean> shop_list) {
        this.shop_list = shop_list;
    }

    public int getTotal() {
        return this.total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getSales_name() {
        return this.sales_name;
    }

    public void setSales_name(String sales_name) {
        this.sales_name = sales_name;
    }

    public String getSales_telephone() {
        return this.sales_telephone;
    }

    public void setSales_telephone(String sales_telephone) {
        this.sales_telephone = sales_telephone;
    }

    public List<Bean> getShop_list() {
        return this.shop_list;
    }

    public void setShop_list(List<Bean> shop_list) {
        this.shop_list = shop_list;
    }
}
