/*
 * Holds a pre-call reply as public fields: a signing status and message, an available amount, an
 * activity flag, and two lists to choose from, products with their fee breakdowns and payment
 * methods. Both lists start as null until filled, and nothing here checks them.
 */
package com.baidu.lbs.xinlingshou.model.bird;

import java.util.List;

public class PreCallHBirdModel {

    public int signed;
    public String signedErrorMsg;
    public String availableAmount;
    public boolean hasActivity;
    public List<ProductsBean> products;
    public List<PaymentMethodsBean> paymentMethods;


    public static class ProductsBean {

        /**
         * An int here, but a boolean in PaymentMethodsBean, so the two are tested differently.
         */
        public int selected;
        public String basicProductId;
        public String basicProductName;
        public String basicProductCornerText;
        public String serviceProductId;
        public String predictDeliveryTime;
        public String totalAmount;
        public String couponId;
        public String tindexId;
        public String warehouseId;
        /**
         * Numeric, while finalAmountString holds text; nothing keeps the two in step.
         */
        public int finalAmount;
        public String finalAmountString;
        public List<SubDeliveryFeesBean> subDeliveryFees;


        public static class SubDeliveryFeesBean {

            public String subDeliveryFeeName;
            public String subDeliveryFeeAmount;
        }
    }

    public static class PaymentMethodsBean {

        public String paymentMethodName;
        public boolean selected;
        public int paymentMethodId;
    }
}
