/*
 * Holds one page of orders as OrderModel entries, with a total price as text, an order count, and
 * the paging fields curr_page, page_count and page_size.
 */
package com.baidu.lbs.xinlingshou.model;

import com.baidu.lbs.xinlingshou.mtop.model.BaseModel;
import com.valravel.ebai.baselib.model.OrderModel;

import java.util.List;

/**
 * 进行中
 * 待配送
 * 骑士配送
 */
public class OrderListModelNew extends BaseModel {
    public String total_price;
    public int order_count;
    public List<OrderModel> orderMainDTOList;
    public int curr_page;
    public int page_count;
    public int page_size;
}
