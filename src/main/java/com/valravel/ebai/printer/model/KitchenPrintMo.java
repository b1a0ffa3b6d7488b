/*
 * Plain data holder for a kitchen ticket: the print time, the product lines, the picking-list
 * order they come from and five boolean flags. It has no logic, so whoever builds a ticket sets
 * each public field directly.
 */
package com.valravel.ebai.printer.model;

import com.valravel.ebai.baselib.model.OrderPickingListMo;

import java.io.Serializable;
import java.util.List;

/**
 * 厨打模型类
 */
public class KitchenPrintMo {
    public String printTime;
    public List<ProductBean> productList;
    public OrderPickingListMo orderPickingListMo;
    public boolean isShowProductList;
    public boolean isShowExpectEndTimeForReceipt;
    public boolean isShowOrderRemarks;
    public boolean isShowStallCode;
    public boolean isShowStoreName;

    /**
     * One product line of the ticket; it implements Serializable, unlike the enclosing class.
     */
    public static class ProductBean implements Serializable {
        public boolean isShowIngredientList;
        public String buyAmountSale;
        public String title;
        public String ingredient;
        public List<OrderPickingListMo.OperationOrderDetailDTOSBean.IngredientDTO> ingredientList;
    }
}
