/*
 * One page of orders: an OrderInfo array, an int count, a total price string and a change-marker
 * string. order_count is stored apart from order_list.length.
 */
package com.baidu.lbs.net.type;

import java.io.Serializable;

public class OrderList implements Serializable {
    public OrderList$Count reserve_count;
    public int order_count;
    public String total_price;
    public OrderInfo[] order_list;
    
    //这个字段是用来判断这个集合是不是被修改，只要任何状态变更，这个就会变成别的字符串
    public String order_md5;
}
