/*
 * Models a shop's discount block: a title and discount amounts, plus a list of DiscountList
 * groups, each holding DiscountDetail rows. Getters never return null: a missing string comes back
 * as "" and a missing list as a new empty ArrayList, so callers can iterate without null checks.
 * The two list getters first route through PatchProxy and return its result when a redirect is
 * installed in changeQuickRedirect. No setters exist, so the fields can only be filled from
 * outside the shown methods.
 */
package com.baidu.lbs.net.type;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopDiscount implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String discount_account;
    private List<DiscountList> discount_list;
    private String title;
    private String user_discount_account;

    /**
     * One group of discount rows with its own title, description and hasLineBelow string. The
     * constructor's only job is to store the outer ShopDiscount.
     */
    public static class DiscountList implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String desc;
        private String hasLineBelow;
        public List<DiscountDetail> list;
        private String title;
        /**
         * Final and set only by the constructor; it holds whatever was passed in, including null.
         */
        final ShopDiscount shopDiscount;

        /**
         * A single row of title, price and color, each read back as "" when it is absent. It keeps
         * the DiscountList given to its constructor.
         */
        public static class DiscountDetail implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String color;
            private String price;
            private String title;
            final DiscountList discountList;

            public DiscountDetail(DiscountList discountList) {
                this.discountList = discountList;
            }

            public String getTitle() {
                return this.title == null ? "" : this.title;
            }

            public String getPrice() {
                return this.price == null ? "" : this.price;
            }

            public String getColor() {
                return this.color == null ? "" : this.color;
            }
        }

        public DiscountList(ShopDiscount discount) {
            this.shopDiscount = discount;
        }

        public String getTitle() {
            return this.title == null ? "" : this.title;
        }

        public String getHasLineBelow() {
            return this.hasLineBelow == null ? "" : this.hasLineBelow;
        }

        public List<DiscountDetail> getList() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1782, new Class[0], List.class)) {
                return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1782, new Class[0], List.class);
            }
            // The empty list returned for a null field is new on each call and never stored, so
            // adding to it does not change this object.
            return this.list == null ? new ArrayList<>() : this.list;
        }

        public String getDesc() {
            return this.desc == null ? "" : this.desc;
        }
    }

    public String getTitle() {
        return this.title == null ? "" : this.title;
    }

    public String getDiscount_account() {
        return this.discount_account == null ? "" : this.discount_account;
    }

    public String getUser_discount_account() {
        return this.user_discount_account == null ? "" : this.user_discount_account;
    }

    public List<DiscountList> getDiscount_list() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1783, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1783, new Class[0], List.class);
        }
        // As in DiscountList.getList, an empty fallback list is created fresh each time and is not
        // kept in discount_list.
        return this.discount_list == null ? new ArrayList<>() : this.discount_list;
    }
}
