/*
 * Carries receipt data as public fields with no accessors, read and written directly by callers;
 * the outer class and its nested ItemModel both implement Serializable, and each has-flag stands
 * beside the text it qualifies.
 */
package com.valravel.ebai.baselib.model;

import java.io.Serializable;
import java.util.List;

public class ReceiptModelForFlutter implements Serializable {
    public String tbOrderId;
    /**
     * Each boolean flag is stored separately from its string and defaults to false; nothing in
     * this class keeps a flag and its text in step, so whoever fills the model sets both.
     */
    public boolean hasStockoutRemark;
    public String stockoutRemark;

    public boolean hasBuyerPrivacyPhone;
    public String buyerPrivacyPhone;

    public boolean hasBuyerAddress;
    public String buyerAddress;
    public String buyerName;
    public String buyerPhone;
    public String warehouseName;
    public String createTime;
    public String printTime;

    public String merchantPhone;

    public List<ItemModel> itemList;
    public String allItemCount;
    public String discountAmount;
    public String packageFee;
    public String otherTotalAmount;
    public String payOrderAmount;
    public String totalOrderAmount;
    public String postage;
    public String orderNum;
    public String arriveType;
    public String arriveTypeDesc;
    public String tcLogisticsBusinessName;

    public boolean hasRemark;
    public String remark;

    public boolean hasInvoiceRemark;
    public String invoiceRemark;

    public boolean hasContactTipsPrint;
    public String contactTipsPrint;


    public static class ItemModel implements Serializable {
        public String itemName;
        public String totalAmount;
        public String expectItemCount;
        public String showUnit;
    }
}
