/*
 * One titled group of orders inside OrderRecordListMo.
 */
package com.baidu.lbs.xinlingshou.model;

import com.valravel.ebai.baselib.model.OrderInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderRecordListItemMo implements Serializable {

    /**
     * title : 待配送
     */

    public String title;
    public List<OrderInfo> order_list;

    public String getTitle() {
        // Returns an empty string instead of null, so callers can show or compare the title
        // without checking for null.
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<OrderInfo> getOrderList() {
        // When the field is null, this returns a new empty list that is not stored, so anything
        // added to it is lost. Otherwise it returns the stored list itself.
        return order_list == null ? new ArrayList<OrderInfo>() : order_list;
    }

    public void setOrderList(List<OrderInfo> order_list) {
        this.order_list = order_list;
    }

}
