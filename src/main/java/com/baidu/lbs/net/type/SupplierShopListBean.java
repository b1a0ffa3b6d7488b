/*
 * A supplier's shop listing: a cookies string, the supplier's ids and name in Info, and ShopBean
 * rows whose ids, state and index values are all strings.
 */
package com.baidu.lbs.net.type;

import java.util.List;

public class SupplierShopListBean {
    public String cookies;
    public List<ShopBean> list;
    public Info supplier_info;

    public static class Info {
        public String supplier_id;
        public String supplier_name;
        public String wid;
    }

    public static class ShopBean {
        public String business_state;
        public String city_id;
        public String ele_id;
        public String endtIndex;
        public String name;
        public String startIndex;
        public String wid;
    }
}
