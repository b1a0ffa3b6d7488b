package com.valravel.ebai.baselib.model;

import java.io.Serializable;
import java.util.List;

/**
 * One line of an order as the order API sends it (names as in its JSON), with the fields the
 * receipt builder fills in for printing. Prices and quantities are kept as text.
 */
public class Product implements Serializable {
    private static final long serialVersionUID = 1L;

    public String number;
    public String name;
    public String orig_price;
    public String customer_price;
    public String shop_price;
    public String orig_unit_price;
    public String shop_unit_price;
    public String printing_price;
    public String url;
    public String unique_id;
    public String total_weight;
    public String fix_weight;
    public String weight;
    public int weight_flag;
    public boolean weight_can_update;
    public Ext ext;
    public List<GiftInfo> gift_info;
    public List<ProductLabel> productLabelList;
    public List<CombineGoodsItemDTO> subGoodsItemList;
    public List<CombineGoodsItemDTO> combineGoodsItemList;
    public List<TypeLabel> typeLabelList;

    // Filled while a receipt is built.
    public boolean hasType;
    public String commodityType;
    public int serialNumber;
    public String showName;
    public String showCount;
    public String showWeight;
    public boolean isGift;
    public boolean isWeight;
    public boolean isNMGift;
    public String NM_Name;
    public String NM_Number;
    public String NM_Price;
    public boolean showCode;
    public boolean showBarCode;
    public boolean showID;
    public boolean showCustomID;
    public boolean showShelfNum;
    public boolean isMainItems;
    public boolean isShowCombineGoodsItemList;
    public boolean isVirtualGoods;
    public int barCodeType;
    public String printerName;

    /** Details of the line; created through its product. */
    public class Ext implements Serializable {
        public int is_combo;
        public int cart_id;
        public String ext_code;
        public String discount_desc;
        public String shop_total_discount;
        public String customer_total_discount;
        public String cold_chain;
        public String attr;
        public List<SubDish> combo_attr;
        public List<LabelItem> property_label;
        public StoreAttr store_attr;
        // The same data as ext_code and store_attr, as some APIs name them.
        public String extCode;
        public StoreAttrBean storeAttr;

        /** One dish of a combo. */
        public class SubDish implements Serializable {
            public String attr;
            public String name;
            public String number;
            public String price;
        }

        /** A property of the goods, such as its taste. */
        public class LabelItem implements Serializable {
            public String name;
            public String detail;
        }

        /** The shop's own data of the goods: category, codes and shelf. */
        public class StoreAttr implements Serializable {
            public String category_name;
            public String sku_id;
            public String bar_code;
            public String shelf_position;
            public String item_id;
            public String icsku_id;
        }

        public class StoreAttrBean implements Serializable {
            public String upcCode;
            public String skuId;
            public String customId;
            public String categoryName;
            public String shelfPosition;
        }
    }

    /** A gift that comes with the line. */
    public static class GiftInfo implements Serializable {
        public String name;
        public int number;
        public String price;
    }

    /** A label shown beside the goods. */
    public static class ProductLabel implements Serializable {
        public String lable;
        public int code;
    }

    /** The kind of a line, such as "gift" or "combine". */
    public static class TypeLabel implements Serializable {
        public String type;
        public String color;
        public String label;
    }

    /** An item inside a combined goods line. */
    public static class CombineGoodsItemDTO implements Serializable {
        public String name;
        public String number;
        public String quantity;
        public String ext_code;
        public String bar_code;
        public String url;
        public String sku_id;
        public String upc_code;
        public String shelf_position;
        public String fix_weight;
        public String weight;
        public String total_weight;
        public String shop_price;
        public String printing_price;
        public String origPrice;
        public List<TypeLabel> typeLabelList;
    }
}
