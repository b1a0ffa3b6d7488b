/*
 * Mutable display row for one product: ids, a product index, a display name and price, attribute
 * labels and three int quantities. product_quantity and product_quantity_total come from the
 * constructor, product_quantity_cache only from its setter, and isAllSelected() compares the cache
 * with the total. The other accessors simply read or write their fields.
 */
package com.baidu.lbs.net.type;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class PartRefundToDisPlay {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String cart_id;
    /**
     * Left null by the constructor; only setProduct_id fills it.
     */
    private String product_id;
    private String product_uniq_id;
    private String product_index;
    private int product_quantity;
    /**
     * Not set by the constructor, so it is 0 until setProduct_quantity_cache runs.
     */
    private int product_quantity_cache;
    private int product_quantity_total;
    private String product_name;
    private String display_price;
    private boolean isAllSelected;
    private List<PartRefundProduct$PropertyLabel> property_lable;
    
    /**
     * product_uniq_id comes before product_index and both are Strings, so swapping them is not
     * caught by type checks. product_id and product_quantity_cache are not parameters.
     */
    public PartRefundToDisPlay(String cart_id, String product_uniq_id, String product_index, int product_quantity, int product_quantity_total, String product_name, String display_price, List<PartRefundProduct$PropertyLabel> property_lable) {
        this.cart_id = cart_id;
        this.product_quantity = product_quantity;
        this.product_uniq_id = product_uniq_id;
        this.product_index = product_index;
        this.product_quantity_total = product_quantity_total;
        this.product_name = product_name;
        this.display_price = display_price;
        // The list is stored by reference, not copied.
        this.property_lable = property_lable;
    }
    
    public List<PartRefundProduct$PropertyLabel> getProperty_lable() {
        return property_lable;
    }
    
    public void setProperty_lable(List<PartRefundProduct$PropertyLabel> property_lable) {
        this.property_lable = property_lable;
    }
    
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
    
    /**
     * Leaves product_quantity_cache unchanged; isAllSelected() does not read this field.
     */
    public void setProduct_quantity(int product_quantity) {
        this.product_quantity = product_quantity;
    }
    
    public int getProduct_quantity_cache() {
        return product_quantity_cache;
    }
    
    /**
     * Changes the value isAllSelected() reads, so setting it to the total or more makes the row
     * report fully selected.
     */
    public void setProduct_quantity_cache(int product_quantity_cache) {
        this.product_quantity_cache = product_quantity_cache;
    }
    
    public int getProduct_quantity_total() {
        return product_quantity_total;
    }
    
    /**
     * Raising the total above the cache turns isAllSelected() false.
     */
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
    
    /**
     * Derived from the quantities: true when product_quantity_cache >= product_quantity_total.
     * With cache 3 and total 3 it is true; with cache 2 and total 3 it is false. A fresh instance
     * has cache 0, so it reports true only when the total is 0 or less.
     */
    public boolean isAllSelected() {
        return product_quantity_cache >= product_quantity_total;
    }
    
    public void setAllSelected(boolean isAllSelected) {
        this.isAllSelected = isAllSelected;
    }
}
