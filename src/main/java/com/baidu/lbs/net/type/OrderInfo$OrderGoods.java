package com.baidu.lbs.net.type;

import java.io.Serializable;
import java.util.List;

/**
 * The order's goods: the product lines, the total count of pieces and the pick time.
 */
public class OrderInfo$OrderGoods implements Serializable {
    public List<Product> goods_list;
    public int cart_num;
    public String goods_total;
    public String merchant_pick_time;
    public String privacyCategoryProduct;
}
