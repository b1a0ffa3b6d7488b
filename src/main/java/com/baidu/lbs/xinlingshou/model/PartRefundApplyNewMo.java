/*
 * Serializable model of a partial refund application with three parts: the refund amounts, the
 * products still left on the order, and the products being refunded. Each part is its own nested
 * bean, and all three implement Serializable. Most getters return the stored value unchanged, with
 * two kinds of exception: two amount getters go through DataUtils.safeZero, and the gift getters
 * replace a null list with an empty one.
 */
package com.baidu.lbs.xinlingshou.model;

import com.valravel.ebai.baselib.model.PartRefundProduct;
import com.valravel.ebai.data.DataUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PartRefundApplyNewMo implements Serializable {
    /**
     * Holds the amount breakdown; it stays null until setRefund_info is called.
     */
    private RefundInfoBean refund_info;
    /**
     * Products that stay on the order; unlike getGiftInfo in the beans, its getter does not turn
     * null into an empty list.
     */
    private List<RemainProductsBean> remain_products;
    /**
     * Products included in this refund; it may also be null when never set.
     */
    private List<RefundProductsBean> refund_products;

    /**
     * Returns the nested bean itself, so setters called on the result change this object's refund
     * info.
     */
    public RefundInfoBean getRefund_info() {
        return refund_info;
    }

    public void setRefund_info(RefundInfoBean refund_info) {
        this.refund_info = refund_info;
    }

    public List<RemainProductsBean> getRemain_products() {
        return remain_products;
    }

    public void setRemain_products(List<RemainProductsBean> remain_products) {
        this.remain_products = remain_products;
    }

    /**
     * Returns the stored list itself and passes null through unchanged.
     */
    public List<RefundProductsBean> getRefund_products() {
        return refund_products;
    }

    public void setRefund_products(List<RefundProductsBean> refund_products) {
        this.refund_products = refund_products;
    }

    /**
     * Every amount here is kept as a String, so any arithmetic needs the caller to parse it first.
     */
    public static class RefundInfoBean implements Serializable {
        //退款总额
        private String refund_price;

        /**
         * Passes the stored total through DataUtils.safeZero instead of returning it raw; in this
         * bean, only refund_discount_price gets the same treatment.
         */
        public String getRefund_price() {
            return DataUtils.safeZero(refund_price);
        }

        public void setRefund_price(String refund_price) {
            this.refund_price = refund_price;
        }

        //剩余配送费
        private String remain_send_price;

        /**
         * Returned raw with no safeZero step, so this amount and the other unwrapped ones can come
         * back null.
         */
        public String getRemain_send_price() {
            return remain_send_price;
        }

        public void setRemain_send_price(String remain_send_price) {
            this.remain_send_price = remain_send_price;
        }

        //退款配送费
        private String refund_send_price;

        public String getRefund_send_price() {
            return refund_send_price;
        }

        public void setRefund_send_price(String refund_send_price) {
            this.refund_send_price = refund_send_price;
        }

        //退餐盒费
        private String refund_box_price;

        public String getRefund_box_price() {
            return refund_box_price;
        }

        public void setRefund_box_price(String refund_box_price) {
            this.refund_box_price = refund_box_price;
        }

        //退款餐费
        private String refund_product_price;

        public String getRefund_product_price() {
            return refund_product_price;
        }

        public void setRefund_product_price(String refund_product_price) {
            this.refund_product_price = refund_product_price;
        }

        //退款打包费
        private String discount_box_price;

        public String getDiscount_box_price() {
            return discount_box_price;
        }

        public void setDiscount_box_price(String discount_box_price) {
            this.discount_box_price = discount_box_price;
        }

        //退款优惠
        private String refund_discount_price;

        /**
         * Uses DataUtils.safeZero like getRefund_price; the other five amount getters in this bean
         * do not.
         */
        public String getRefund_discount_price() {
            return DataUtils.safeZero(refund_discount_price);
        }

        public void setRefund_discount_price(String refund_discount_price) {
            this.refund_discount_price = refund_discount_price;
        }
    }

    /**
     * One product line still left on the order, holding pricing, rates and the identifiers shared
     * with the other refund models.
     */
    public static class RemainProductsBean implements Serializable {
        /**
         * Stored as an int; the shown code only copies it and never tests its value.
         */
        private int weight_flag;
        private List<PartRefundProduct.PropertyLabel> property_label;
        private String product_id;
        /**
         * Quantity still on the order for this line, kept as an int, unlike the String amounts.
         */
        private int number;
        private String product_uniq_id;
        private String name;
        private String orig_price;
        private String product_index;
        /**
         * An int here, while RefundProductsBean keeps the same-named field as a String, so the
         * value cannot be moved between the two without conversion.
         */
        private int price_after_dish_discount;
        private String refund_base;
        private String refund;
        private String discount;
        /**
         * The three rate fields are plain strings with pass-through accessors, and no parsing or
         * validation happens in this class.
         */
        private String baidu_rate;
        private String shop_rate;
        private String logistics_rate;
        private String unique_id;
        /**
         * Public and without a setter, so it can be assigned directly; getGiftInfo below is the
         * way to read it that tolerates null.
         */
        public List<GiftMo> gift_info;
        /**
         * Has a getter but no setter, and the shown code never assigns it, so a newly built
         * instance holds false.
         */
        private boolean isNoReasonToReturn;

        public int getWeight_flag() {
            return weight_flag;
        }

        public void setWeight_flag(int weight_flag) {
            this.weight_flag = weight_flag;
        }

        public List<PartRefundProduct.PropertyLabel> getProperty_label() {
            return property_label;
        }

        public void setProperty_label(List<PartRefundProduct.PropertyLabel> property_label) {
            this.property_label = property_label;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getProduct_uniq_id() {
            return product_uniq_id;
        }

        public void setProduct_uniq_id(String product_uniq_id) {
            this.product_uniq_id = product_uniq_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOrig_price() {
            return orig_price;
        }

        public void setOrig_price(String orig_price) {
            this.orig_price = orig_price;
        }

        public String getProduct_index() {
            return product_index;
        }

        public void setProduct_index(String product_index) {
            this.product_index = product_index;
        }

        public int getPrice_after_dish_discount() {
            return price_after_dish_discount;
        }

        public void setPrice_after_dish_discount(int price_after_dish_discount) {
            this.price_after_dish_discount = price_after_dish_discount;
        }


        public String getRefund_base() {
            return refund_base;
        }

        public void setRefund_base(String refund_base) {
            this.refund_base = refund_base;
        }

        public String getRefund() {
            return refund;
        }

        public void setRefund(String refund) {
            this.refund = refund;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getBaidu_rate() {
            return baidu_rate;
        }

        public void setBaidu_rate(String baidu_rate) {
            this.baidu_rate = baidu_rate;
        }

        public String getShop_rate() {
            return shop_rate;
        }

        public void setShop_rate(String shop_rate) {
            this.shop_rate = shop_rate;
        }

        public String getLogistics_rate() {
            return logistics_rate;
        }

        public void setLogistics_rate(String logistics_rate) {
            this.logistics_rate = logistics_rate;
        }

        public String getUnique_id() {
            return unique_id;
        }

        public void setUnique_id(String unique_id) {
            this.unique_id = unique_id;
        }

        /**
         * Returns a new empty ArrayList when gift_info is null, so callers can loop without a null
         * check; items added to that empty list are not stored back in the bean.
         */
        public List<GiftMo> getGiftInfo() {
            if (gift_info == null) {
                return new ArrayList<>();
            } else {
                return gift_info;
            }
        }

        public boolean isNoReasonToReturn() {
            return isNoReasonToReturn;
        }
    }

    /**
     * One refunded product line; every price field here, including price_after_dish_discount, is a
     * String.
     */
    public static class RefundProductsBean implements Serializable {
        private String unique_id;
        private String id;
        private String other_dish_id;
        private String name;
        private String orgi_dish_name;
        private int number;
        private String price;
        private String current_price;
        private String origin_price;
        private String total_price;
        private String price_after_dish_discount;
        private String cart_id;
        private String product_index;
        private String product_id;
        private String total_refund;
        /**
         * Both product_uniq_id and unique_id exist, as in RemainProductsBean; they are separate
         * fields, and neither getter falls back to the other.
         */
        private String product_uniq_id;


        public String getTotal_refund() {
            return total_refund;
        }

        public void setTotal_refund(String total_refund) {
            this.total_refund = total_refund;
        }

        public String getProduct_uniq_id() {
            return product_uniq_id;
        }

        public void setProduct_uniq_id(String product_uniq_id) {
            this.product_uniq_id = product_uniq_id;
        }

        public void setUnique_id(String unique_id) {
            this.unique_id = unique_id;
        }

        public String getUnique_id() {
            return unique_id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOther_dish_id() {
            return other_dish_id;
        }

        public void setOther_dish_id(String other_dish_id) {
            this.other_dish_id = other_dish_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCurrent_price() {
            return current_price;
        }

        public void setCurrent_price(String current_price) {
            this.current_price = current_price;
        }

        public String getOrigin_price() {
            return origin_price;
        }

        public void setOrigin_price(String origin_price) {
            this.origin_price = origin_price;
        }

        public String getPrice_after_dish_discount() {
            return price_after_dish_discount;
        }

        public void setPrice_after_dish_discount(String price_after_dish_discount) {
            this.price_after_dish_discount = price_after_dish_discount;
        }


        /**
         * Kept as an int while the prices beside it are strings.
         */
        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getCart_id() {
            return cart_id;
        }

        public void setCart_id(String cart_id) {
            this.cart_id = cart_id;
        }

        public String getProduct_index() {
            return product_index;
        }

        public void setProduct_index(String product_index) {
            this.product_index = product_index;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getOrgi_dish_name() {
            return orgi_dish_name;
        }

        public void setOrgi_dish_name(String orgi_dish_name) {
            this.orgi_dish_name = orgi_dish_name;
        }

        public List<GiftMo> gift_info;

        /**
         * Same fallback as in RemainProductsBean: a null gift_info yields a fresh empty list that
         * is not saved in the field.
         */
        public List<GiftMo> getGiftInfo() {
            if (gift_info == null) {
                return new ArrayList<>();
            } else {
                return gift_info;
            }
        }
    }
}
