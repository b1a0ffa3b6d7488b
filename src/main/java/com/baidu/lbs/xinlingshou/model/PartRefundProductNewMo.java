/*
 * Serializable record of one product picked for a partial refund, holding its cart, index, unique
 * id, chosen quantity, name and attribute labels. The six-argument constructor fills every field
 * except product_id, which only setProduct_id assigns. The no-argument constructor leaves all
 * fields null or zero.
 */
package com.baidu.lbs.xinlingshou.model;

import com.valravel.ebai.baselib.model.PartRefundProduct;

import java.io.Serializable;
import java.util.List;

public class PartRefundProductNewMo implements Serializable {
    private String cart_id;
    private String product_index;
    private String product_id;
    private String unique_id;
    /**
     * Quantity chosen for refund; nothing here checks it against the quantity ordered or keeps it
     * above zero.
     */
    private int product_quantity;
    private String product_name;
    private List<PartRefundProduct.PropertyLabel> attrs;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public PartRefundProductNewMo() {
    }

    /**
     * Takes no product_id, so callers that need it must call setProduct_id afterwards; attrs keeps
     * a reference to the passed list rather than a copy.
     */
    public PartRefundProductNewMo(String cart_id, String product_index, String unique_id, int product_quantity, String product_name, List<PartRefundProduct.PropertyLabel> attrs) {
        this.cart_id = cart_id;
        this.product_index = product_index;
        this.unique_id = unique_id;
        this.product_quantity = product_quantity;
        this.product_name = product_name;
        this.attrs = attrs;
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

    public int getProduct_quantity() {
        return product_quantity;
    }

    public void setProduct_quantity(int product_quantity) {
        this.product_quantity = product_quantity;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public List<PartRefundProduct.PropertyLabel> getAttrs() {
        return attrs;
    }

    public void setAttrs(List<PartRefundProduct.PropertyLabel> attrs) {
        this.attrs = attrs;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }
}
