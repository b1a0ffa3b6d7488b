package com.valravel.ebai.baselib.model;

import java.io.Serializable;
import java.util.List;

/** The discounts of an order: a title, each discount, and who bears how much of them. */
public class OrderDiscount implements Serializable {
    private String discount;
    private List<DiscountDistributeListBean> discountTotal;
    private List<DiscountInfoListBean> discountInfoList;
    private DiscountDistributeListBean shopDiscountTotal;
    private DiscountDistributeListBean customerDiscountTotal;

    public String getDiscount() {
        return discount;
    }

    public List<DiscountDistributeListBean> getDiscountTotal() {
        return discountTotal;
    }

    public List<DiscountInfoListBean> getDiscountInfoList() {
        return discountInfoList;
    }

    /** The discount total that the shop bears. */
    public DiscountDistributeListBean getShopDiscountTotal() {
        return shopDiscountTotal;
    }

    /** The discount total that the customer sees. */
    public DiscountDistributeListBean getCustomerDiscountTotal() {
        return customerDiscountTotal;
    }

    public static class DiscountInfoListBean implements Serializable {
        private String title;
        private List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public List<ListBean> getList() {
            return list;
        }

        /** One activity of the discount, with the goods it applies to. */
        public static class ListBean implements Serializable {
            private String activityId;
            private String activityName;
            private String itemName;
            private List<DiscountDetailListBean> discountDetailList;

            public String getActivityId() {
                return activityId;
            }

            public String getActivityName() {
                return activityName;
            }

            public String getItemName() {
                return itemName;
            }

            public List<DiscountDetailListBean> getDiscountDetailList() {
                return discountDetailList;
            }

            public static class DiscountDetailListBean implements Serializable {
                private String title;
                private String price;

                public String getTitle() {
                    return title;
                }

                public String getPrice() {
                    return price;
                }
            }
        }
    }

    /** Who bears a share of the discounts, and how much. */
    public static class DiscountDistributeListBean implements Serializable {
        private String title;
        private String price;

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }
    }
}
