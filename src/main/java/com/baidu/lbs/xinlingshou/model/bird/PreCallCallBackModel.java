/*
 * Serializable data model for a pre-call result: a sign status with its prompt text, an activity
 * flag, a delivery fee with its breakdown, the selectable delivery products, the payment methods,
 * an order id and the available balance. Each nested bean also implements Serializable, so the
 * whole object graph can be serialized as long as the list instances held in it are serializable
 * too.
 */
package com.baidu.lbs.xinlingshou.model.bird;

import java.io.Serializable;
import java.util.List;

public class PreCallCallBackModel implements Serializable {
    public int signed;
    //提示语
    public String signedErrorMsg;
    public boolean hasActivity;
    // 骑手时效或运费价格
    public String deliveryFee;
    //费用
    public DetailBean detail;

    /**
     * Each product marks its selection with an int code, unlike payment methods, which use a
     * boolean flag.
     */
    public List<ProductsBean> products;
    public List<PaymentMethodsBean> paymentMethods;
    public String order_id;
    // 可用余额
    public String availableAmount;

    /**
     * All fee parts are kept as strings, so any arithmetic on them needs parsing by the caller
     * first.
     */
    public static class DetailBean implements Serializable {
        public String customerFee;
        //起步价
        public String startingFee;
        //距离
        public String distanceFee;
        public String weightFee;

        public String sigPercentFee;
        // 品牌套餐费用
        public String selfFixedFee;
        // 品牌自配百分比
        public String selfPercentFee;
        public String timeFee;
        //天气
        public String weatherFee;
    }

    public static class PaymentMethodsBean implements Serializable {
        //是否选择
        public boolean selected;
        public int paymentMethodId;
        public String paymentMethodName;
    }

    public static class ProductsBean implements Serializable {
        public int selected; //1:选择；2：不选择
        public Long basicProductId;
        //骑手服务名称
        public String basicProductName;
        public String totalAmount;
        public List<SubDeliveryFeesBean> subDeliveryFees;
        public String warehouseId;
        /**
         * Held as an int, next to the string totalAmount and finalAmountString; nothing in this
         * class keeps the three values in step.
         */
        public int finalAmount;
        public String couponId;
        public String tindexId;
        public String predictDeliveryTime;
        public String basicProductCornerText;
        public String finalAmountString;
        public String serviceProductId;

        public static class SubDeliveryFeesBean implements Serializable {
            public String subDeliveryFeeName;

            public String subDeliveryFeeAmount;
        }
    }
}
