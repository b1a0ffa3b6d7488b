/*
 * Discount summary with a title, a price string, an int total and two lists of the same entry
 * type, shop_discount_list and customer_discount_list; both lists are null until assigned.
 */
package com.baidu.lbs.net.type;

import java.io.Serializable;
import java.util.List;

public class OrderInfo$ShopOtherDiscount implements Serializable {
    
    public String title;
    public String price;
    public int shop_discount_total;
    public String sub_total_desc;
    public List<OrderInfo$ShopOtherDiscount$ShopDiscount> shop_discount_list;
    public List<OrderInfo$ShopOtherDiscount$ShopDiscount> customer_discount_list;
    private List<ShopDiscount.DiscountList> discount_list;
    
    final OrderInfo orderInfo;
    
    public OrderInfo$ShopOtherDiscount(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }
}
