/*
 * Holds a shop's discount summary as three nested serializable models: the top level has a title,
 * two account strings and a list of DiscountList groups, and each group has a title, a
 * description, a line flag and a list of DiscountDetail rows. Every getter returns an empty string
 * or a new empty list instead of null, so callers can read any field without null checks.
 */
package com.valravel.ebai.baselib.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopDiscount implements Serializable {
    /**
     * This is a non-static inner class, so each instance keeps a reference to an enclosing
     * ShopDiscount.
     */
    public class DiscountList implements Serializable {
        public class DiscountDetail implements Serializable {
            private String title;
            private String price;
            private String color;

            public String getTitle() {
                return title == null ? "" : title;
            }

            public String getPrice() {
                return price == null ? "" : price;
            }

            public String getColor() {
                return color == null ? "" : color;
            }
        }

        private String title;
        /**
         * This field is public, so direct reads can still see null; only getList applies the
         * empty-list default.
         */
        public List<DiscountDetail> list;
        private String desc;
        private String hasLineBelow;

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getHasLineBelow() {
            return hasLineBelow == null ? "" : hasLineBelow;
        }

        public List<DiscountDetail> getList() {
            // The empty list is not stored back into the field, so adding to it does not change
            // this group.
            return list == null ? new ArrayList<DiscountDetail>() : list;
        }

        public String getDesc() {
            return desc == null ? "" : desc;
        }
    }

    private String title;
    private String discount_account;
    private String user_discount_account;
    private List<DiscountList> discount_list;

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getDiscount_account() {
        return discount_account == null ? "" : discount_account;
    }

    public String getUser_discount_account() {
        return user_discount_account == null ? "" : user_discount_account;
    }

    public List<DiscountList> getDiscount_list() {
        return discount_list == null ? new ArrayList<DiscountList>() : discount_list;
    }
}
