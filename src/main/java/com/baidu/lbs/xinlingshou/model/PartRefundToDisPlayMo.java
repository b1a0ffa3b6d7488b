/*
 * Display model for one product row in a partial refund selection, built in full by a
 * thirteen-argument constructor. It keeps the chosen quantity, the total available quantity and a
 * separate cached count, and it works out whether the row is fully selected from the cached count
 * and the total. Unlike the other refund models, it does not implement Serializable.
 */
package com.baidu.lbs.xinlingshou.model;

import com.valravel.ebai.baselib.model.PartRefundProduct;

import java.util.ArrayList;
import java.util.List;

public class PartRefundToDisPlayMo {

    private String cart_id;
    private String product_id;
    private String product_uniq_id;
    private String unique_id;
    private String product_index;
    private int product_quantity;
    private int product_quantity_total;
    private String product_name;
    private String display_price;
    private List<PartRefundProduct.PropertyLabel> property_lable;
    private int weight_flag;
    public List<GiftMo> gift_info;
    private boolean isNoReasonToReturn;
    /**
     * Only setAllSelected writes this flag, and isAllSelected() does not read it.
     */
    private boolean isAllSelected;// 当前是否全部选择

    /**
     * The parameter order differs from the field order, with product_id coming eleventh after
     * weight_flag, so callers must follow this order. product_quantity_cache is not a parameter
     * and starts at 0.
     */
    public PartRefundToDisPlayMo(String cart_id, String product_uniq_id, String unique_id, String product_index, int product_quantity, int product_quantity_total, String product_name, String display_price, List<PartRefundProduct.PropertyLabel> property_lable, int weight_flag, String product_id, List<GiftMo> gift_info, boolean isNoReasonToReturn) {
        this.cart_id = cart_id;
        this.product_quantity = product_quantity;
        this.product_uniq_id = product_uniq_id;
        this.unique_id = unique_id;
        this.product_index = product_index;
        this.product_quantity_total = product_quantity_total;
        this.product_name = product_name;
        this.display_price = display_price;
        this.property_lable = property_lable;
        this.weight_flag = weight_flag;
        this.product_id = product_id;
        this.gift_info = gift_info;
        this.isNoReasonToReturn = isNoReasonToReturn;
    }

    /**
     * A null gift_info yields a fresh empty list that is not stored, matching the refund beans.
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

    public void setGiftInfo(List<GiftMo> gifts) {
        this.gift_info = gifts;
    }

    public int getWeight_flag() {
        return weight_flag;
    }

    public void setWeight_flag(int weight_flag) {
        this.weight_flag = weight_flag;
    }

    public List<PartRefundProduct.PropertyLabel> getProperty_lable() {
        return property_lable;
    }

    public void setProperty_lable(List<PartRefundProduct.PropertyLabel> property_lable) {
        this.property_lable = property_lable;
    }

    /**
     * A count kept apart from product_quantity; only isAllSelected reads it, and it stays 0 until
     * setProduct_quantity_cache is called.
     */
    private int product_quantity_cache;

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_uniq_id() {
        return product_uniq_id;
    }

    public void setProduct_uniq_id(String product_uniq_id) {
        this.product_uniq_id = product_uniq_id;
    }

    public String getProduct_index() {
        return product_index;
    }

    public void setProduct_index(String product_index) {
        this.product_index = product_index;
    }

    public int getProduct_quantity() {
        return product_quantity;
    }

    public void setProduct_quantity(int product_quantity) {
        this.product_quantity = product_quantity;
    }

    public int getProduct_quantity_cache() {
        return product_quantity_cache;
    }

    public void setProduct_quantity_cache(int product_quantity_cache) {
        this.product_quantity_cache = product_quantity_cache;
    }

    public int getProduct_quantity_total() {
        return product_quantity_total;
    }

    public void setProduct_quantity_total(int product_quantity_total) {
        this.product_quantity_total = product_quantity_total;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }


    public String getDisplay_price() {
        return display_price;
    }

    public void setDisplay_price(String display_price) {
        this.display_price = display_price;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }

    public String getUnique_id() {
        return unique_id;
    }

    /**
     * Worked out on every call from the cached count and the total; for example, cache 3 and total
     * 3 gives true, while cache 2 and total 3 gives false. While the cache is still 0, it is true
     * only when the total is 0 or less.
     */
    public boolean isAllSelected() {
        return product_quantity_cache >= product_quantity_total;
    }

    /**
     * Only stores the flag; isAllSelected() keeps returning its computed value whatever is passed
     * here.
     */
    public void setAllSelected(boolean allSelected) {
        isAllSelected = allSelected;
    }


}
