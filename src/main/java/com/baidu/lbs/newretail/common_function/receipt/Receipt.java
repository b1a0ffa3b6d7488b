package com.baidu.lbs.newretail.common_function.receipt;

import java.util.List;
import java.util.Map;

/**
 * The parts a receipt is built from: each call appends one part (a line, the shop, the goods, the
 * charges, the customer, the times) to the receipt in the style that getReceiptyType chooses.
 */
public interface Receipt {
    void barCode(int type, String code);

    void coldChainCharges(String coldChainCharge, String coldChainChargeValue);

    void commodityCount(String count);

    void commodityCustomID(String commodityCustomID);

    void commodityID(String commodityID);

    void commodityName(String commodityName);

    void commodityNum(String commodityNum);

    void commodityShelfNum(String commodityShelfNum);

    void commodityTotalPrice(String totalp);

    void commodityType(String commodityType);

    void commodityUnitPrice(String price);

    void congratulationsContent(String content);

    void contentSplitLine(String content);

    void deliveryCharges(String deliveryCharge, String deliveryChargeValue);

    int getReceiptyType();

    void line();

    void orderAmount(String orderAmount);

    void orderCommodityTotalCount(String count);

    void orderCreateTime(String orderCreateTime);

    void orderDiscounts(Map<String, String> orderDiscounts);

    void orderNum(String orderNum);

    void orderPrintime(String orderPrintTime);

    void orderRemarks(List<String> list);

    void orderType(String orderType);

    void packingCharges(String packingCharge, String packingChargeValue);

    void receiptType(String receiptType);

    void shopContactNum(String contactNum);

    void shopName(String shopName);

    void splitLine(int splitLineType);

    void userAddress(String userAddress);

    void userName(String userName);

    void userPhone(String userPhone);
}
