/*
 * One product row in a partial refund, used by
 * OrderInfo$PartRefundInfo$RefundDetail.refund_products. Every quantity and price is a String, so
 * a check such as refund_number against origin_number needs parsing first. ext holds the property
 * labels.
 */
package com.baidu.lbs.net.type;

public class PartRefundProduct {
        
        /** 原始数量 */
        public String origin_number;
        
        /** 原始价格 */
        public String origin_price;
        
        /** 退款数量 */
        public String refund_number;
        
        /** 现在数量 */
        public String number;
        
        public String product_custom_index;
        public String price_after_dish_discount;
        public String total_price;
        public String current_price;
        public String total_price_after_dish_discount;
        public String name;
        public String id;
        public PartRefundProduct$EXT ext;
    }
