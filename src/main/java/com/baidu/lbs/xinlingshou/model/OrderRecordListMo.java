/*
 * Top-level list of order records: an int count, a total price kept as text, an md5 string, and
 * the titled groups of orders.
 */
package com.baidu.lbs.xinlingshou.model;

import java.io.Serializable;
import java.util.List;

public class OrderRecordListMo implements Serializable {

    public int order_count;
    public String total_price;
    public String order_md5;
    public List<OrderRecordListItemMo> total_order_list;
}
