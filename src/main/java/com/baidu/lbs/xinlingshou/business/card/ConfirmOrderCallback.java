/*
 * Handles the result of the order-accept request sent from CardBtnNormalView. Either way it
 * refreshes the first-tab order list and logs the outcome through PaganiniManager. On success, the
 * printer state decides between printing all receipts and a plain message that includes
 * order_index.
 */
package com.baidu.lbs.xinlingshou.business.card;

import com.baidu.lbs.xinlingshou.business.common.print.PrintReceiptUtil;
import com.baidu.lbs.xinlingshou.business.common.print.printer.UtilsPrinter;
import com.baidu.lbs.xinlingshou.manager.PaganiniManager;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.util.AlertMessage;

import mtopsdk.mtop.domain.MtopResponse;

class ConfirmOrderCallback extends MtopDataCallback<Void> {
    final CardBtnNormalView owner;
    final OrderInfo.OrderBasic basic;
    final OrderInfo info;

    ConfirmOrderCallback(CardBtnNormalView owner, OrderInfo.OrderBasic basic, OrderInfo info) {
        this.owner = owner;
        this.basic = basic;
        this.info = info;
    }

    @Override
    public void onRequestComplete(String resultCode, String msg, Void data) {
        GlobalEvent.sendMsgRefreshFistTabOrderList();
        PaganiniManager.getInstance().logTakeOrder(PaganiniManager.RET_SUCC);
        // 如果未连接打印机，就直接弹成功
        if (!UtilsPrinter.isBlueToothHaveConnected()) {
            AlertMessage.show("#" + basic.order_index + "已接单，请及时备货");
        } else {
            // 如果已经连接打印机，就直接打印
            if (UtilsPrinter.isBlueToothConnected()) {
                PrintReceiptUtil.printAllReceipt(info);
                AlertMessage.show("#" + basic.order_index + "接单并打印成功，请及时备货");
            } else {
                // 如果未连接上打印机，弹成功
                AlertMessage.show("#" + basic.order_index + "已成功接单，但订单未打印，请及时备货");
            }
        }
    }

    @Override
    public void onCallError(int error, MtopResponse mtopResponse, String msg, Object data) {
        // Runs the base error handling first, then refreshes the list, shows the failure message
        // with order_index and logs the failure.
        super.onCallError(error, mtopResponse, msg, data);
        GlobalEvent.sendMsgRefreshFistTabOrderList();
        AlertMessage.show("#" + basic.order_index + "接单失败");
        PaganiniManager.getInstance().logTakeOrder(PaganiniManager.RET_FAIL);
    }
}
