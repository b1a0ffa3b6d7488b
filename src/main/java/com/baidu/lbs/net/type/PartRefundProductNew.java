/*
 * Mutable holder for one product line identified by a cart id and a product index, with an int
 * quantity, a name and attribute labels, and a plain getter and setter for each. The constructor
 * fills all five fields at once, so none is left at its default.
 */
package com.baidu.lbs.net.type;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class PartRefundProductNew {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String cart_id;
    private String product_index;
    private int product_quantity;
    private String product_name;
    private List<PartRefundProduct$PropertyLabel> attrs;
    
    /**
     * Arguments are assigned as given; attrs is kept by reference, not copied, so later changes to
     * the caller's list show through here.
     */
    public PartRefundProductNew(String cart_id, String product_index, int product_quantity, String product_name, List<PartRefundProduct$PropertyLabel> attrs) {
        this.cart_id = cart_id;
        this.product_index = product_index;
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
    
    /**
     * The quantity is an int here, while PartRefundProduct keeps its counts as Strings.
     */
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
    
    /**
     * Returns the stored list itself, so edits made through it change this object's attributes.
     */
    public List<PartRefundProduct$PropertyLabel> getAttrs() {
        return attrs;
    }
    
    public void setAttrs(List<PartRefundProduct$PropertyLabel> attrs) {
        this.attrs = attrs;
    }
}
