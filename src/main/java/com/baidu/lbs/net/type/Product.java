/*
 * Plain data holder for one product entry, with several price figures kept as strings and extra
 * details grouped in the nested Ext object, which in turn groups combo items, label items and
 * store attributes. No logic runs here; every field is public and read or written directly.
 */
package com.baidu.lbs.net.type;

import java.io.Serializable;
import java.util.List;

public class Product implements Serializable {
    private static final long serialVersionUID = 1L;

    public String number;
    public String name;
    public String orig_price;
    public String customer_price;
    public String shop_price;
    public String orig_unit_price;
    public String shop_unit_price; // 商家结算价

    public Ext ext;
    /**
     * Ext and its nested classes are non-static inner classes, so building one directly needs an
     * enclosing instance, as in product.new Ext().
     */
    public class Ext {
        public int is_combo;
        public int cart_id;
        public String ext_code;
        public String discount_desc;
        public String shop_total_discount;
        public String customer_total_discount;
        public String cold_chain;
        public List<SubDish> combo_attr;
        public List<LabelItem> property_label; // 菜品特征
        public StoreAttr store_attr;
        public String attr;

        public class LabelItem {
            public String name;
            public String detail;
        }

        /** One dish of a combo with its chosen attributes. */
        public class SubDish {
            public String name;
            public String attr;
        }

        public class StoreAttr {
            public String category_name; //商家菜品分类
            public String sku_id; //商家菜品编码
            public String bar_code; //商家菜品条形码
            public String shelf_position; //商家菜品货位号
        }
    }
}
