/*
 * Builds one stall order detail through its setters with fixed sample values and returns a new
 * instance on each call.
 */
package com.valravel.ebai.printer.utils;

import com.valravel.ebai.baselib.model.OrderPickingListMo;
import com.valravel.ebai.util.TimeUtils;

public class OrderStallDataBuildUtils {

    public static OrderPickingListMo.OperationOrderDetailDTOSBean buildOrderInfo() {
        OrderPickingListMo.OperationOrderDetailDTOSBean information = new OrderPickingListMo.OperationOrderDetailDTOSBean();
        information.setFulfillType("");
        information.setSerialNo("1");
        information.setJobNo("1/2");
        information.setExpectTimeRange("2022-12-20 20:39");
        information.setAuctionTile("阳光红千禧番茄250g  摊1");
        information.setSpecialSolve("");
        information.setBuyAmountSale("1");
        information.setStallCode("A001");
        // packageTime is the only value taken at call time; all other fields are literals.
        information.setPackageTime(TimeUtils.getCurTimeString());
        information.setStallName("余杭菜摊市场");
        return information;
    }
}
