/*
 * Describes one product row of a bargain activity as strings readable through getters: sku, shop,
 * name, sale and rule prices, stock and state. The owning BargainDetailInfo is fixed by the
 * constructor.
 */
package com.baidu.lbs.net.type;

import com.meituan.robust.ChangeQuickRedirect;

public class BargainDetailInfo$Upc {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String sku_id;
    private String shop_id;
    private String upc_name;
    private String sale_price;
    private String rule_price;
    private String stock;
    private String activity_state;
    // detail info this item belongs to
    final BargainDetailInfo parent;

    public BargainDetailInfo$Upc(BargainDetailInfo info) {
        parent = info;
    }

    public String getSku_id() {
        return sku_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getUpc_name() {
        return upc_name;
    }

    public String getSale_price() {
        return sale_price;
    }

    /**
     * Prices stay as strings, so comparing sale_price with rule_price needs parsing first. String
     * order differs from numeric order; for example, "9" sorts after "10".
     */
    public String getRule_price() {
        return rule_price;
    }

    public String getStock() {
        return stock;
    }

    public String getActivity_state() {
        return activity_state;
    }
}
