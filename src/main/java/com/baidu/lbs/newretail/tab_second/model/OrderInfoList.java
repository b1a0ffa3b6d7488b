/*
 * Serializable page of order results: counts, paging fields, a total price kept as text, an
 * order_md5 digest that PresenterOrderRecord$1 compares between replies, and the order and shop
 * lists.
 */
package com.baidu.lbs.newretail.tab_second.model;

import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.net.type.ShopInfo;

import java.io.Serializable;
import java.util.List;

public class OrderInfoList implements Serializable {
    public int order_count;
    public int curr_page;
    public int page_count;
    public String total_price;
    public int page_size;
    public String order_md5;

    public List<OrderInfo> order_list;
    public List<ShopInfo> shop_list;
}
