/*
 * Runs unattended order acceptance. A per-shop flag in shared preferences turns the feature on.
 * handleNewOrderList fetches the accepted-order list and, for each order, plays an acceptance
 * sound, prints the receipts when a Bluetooth printer is connected, and logs how printing went.
 * The response comes in one of two shapes. If it has a "mainOrderList" array, that array is parsed
 * into OrderModel objects, de-duplicated against the print records on a worker thread, then
 * accepted on the main thread. Otherwise the whole result is mapped to OrderListMo and its
 * OrderInfo items are accepted at once. acceptInProgress keeps a second fetch from starting until
 * the first request calls back, and request errors are logged and counted.
 */
package com.baidu.lbs.xinlingshou.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.common.print.PrintReceiptUtil;
import com.baidu.lbs.xinlingshou.business.common.print.printer.MyBluetoothService;
import com.baidu.lbs.xinlingshou.business.common.print.printer.UtilsPrinter;
import com.baidu.lbs.xinlingshou.business.common.sound.SoundPoolManager;
import com.baidu.lbs.xinlingshou.business.touch.domainOrientedTouch.db.SingleDomainOrderPrintManager;
import com.baidu.lbs.xinlingshou.business.touch.domainOrientedTouch.db.SingleDomainOrderPrintRecord;
import com.baidu.lbs.xinlingshou.model.OrderListMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.net.http.NetInterface;
import com.valravel.ebai.baselib.answers.AnswersUtil;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.baselib.model.OrderModel;
import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.look.EBLookSt;
import com.valravel.ebai.look.enums.LogLevel;
import com.valravel.ebai.soundpool.Sound;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.AppUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.domain.MtopResponse;

public class AutoAcceptFrontManager {

    /**
     * Volatile, so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile AutoAcceptFrontManager instance;
    /**
     * Created lazily by getPrefManager; use that method and not this field directly.
     */
    private SharedPrefManager prefManager;
    /**
     * Used as a suffix after the shop id, so each shop keeps its own setting; shop id "123" gives
     * the key "123is_auto".
     */
    public static final String KEY_IS_AUTO = "is_auto";
    //如果正在接单，不能同时多个无人值守接单
    private boolean acceptInProgress = false;

    public static AutoAcceptFrontManager getInstance() {
        if (instance == null) {
            synchronized (AutoAcceptFrontManager.class) {
                if (instance == null) {
                    instance = new AutoAcceptFrontManager();
                }
            }
        }
        return instance;
    }

    private AutoAcceptFrontManager() {
    }

    private SharedPrefManager getPrefManager() {
        if (prefManager == null) {
            prefManager = new SharedPrefManager(AppUtils.getApplicationContext());
        }
        return prefManager;
    }

    public void setAutoAcceptFront(boolean isAuto) {
        getPrefManager().putBoolean(LoginManager.getInstance().getShopId() + KEY_IS_AUTO, isAuto);
    }


    /**
     * Returns false for a shop that has never saved the setting.
     */
    public boolean isAutoAcceptFront() {
        return getPrefManager().getBoolean(LoginManager.getInstance().getShopId() + KEY_IS_AUTO, false);
    }

    /**
     * Stops early for supplier accounts, and while an earlier request is still waiting for its
     * callback. orderIds and orderTime are only passed on to the sound and the print log.
     */
    public void handleNewOrderList(int currentSize, String orderIds, final String orderTime) {
        boolean needLog = true;
        // 打印机安静的断开检测
        MyBluetoothService.tryToReConnectedPrinter();
        if (LoginManager.getInstance().isSupplier()) {
            return;
        }

        if (acceptInProgress) {
            return;
        }

        // Set before the request is sent and cleared in both callbacks, so only one fetch is open
        // at a time.
        acceptInProgress = true;
        MtopService.getAcceptedOrderList(1, 1, new MtopDataCallback<JSONObject>() {
            @Override
            public void onRequestComplete(String resultCode, String msg, final JSONObject result) {
                // Cleared as soon as a response arrives, before its orders are handled, so a new
                // fetch can start while this batch is still being de-duplicated and accepted.
                acceptInProgress = false;
                // With no result there is nothing to accept; the message is shown only if it is
                // not empty.
                if (result == null) {
                    if (!TextUtils.isEmpty(msg)) {
                        AlertMessage.show(msg);
                    }
                } else {
                    OrderListMo orderListMo;
                    // needLog is a local that is always true, so which branch runs depends only on
                    // whether the result has a "mainOrderList" array.
                    if (needLog && result.getJSONArray("mainOrderList") != null) {
                        List<OrderModel> mainOrderList = new Gson().fromJson(result.getJSONArray("mainOrderList").toJSONString(),
                                new TypeToken<List<OrderModel>>() {
                                }.getType());
                        // An empty or unparsable list is logged as an error with the raw result;
                        // no order is accepted.
                        if (mainOrderList == null || mainOrderList.size() <= 0) {
                            NetInterface.logNetErr("getAutoConfirm", resultCode, msg, result != null ? JSON.toJSONString(result) : "", null);
                        } else {
                            // De-duplication runs off the main thread. An order that already has a
                            // print record is removed. Any other order is recorded before it is
                            // printed, so it is dropped if it appears again in a later list.
                            // Orders with null details are kept here and skipped when accepting.
                            ThreadPoolExecutorManager.getInstance().cachedThreadPool().execute(() -> {
                                if (mainOrderList != null) {
                                    // Holding the class lock makes each lookup and its insert
                                    // happen together, so two batches running at once cannot both
                                    // find no record for the same order id and both print it.
                                    synchronized (AutoAcceptFrontManager.class) {
                                    try {
                                        Iterator<OrderModel> it = mainOrderList.iterator();
                                        while (it.hasNext()) {
                                            OrderModel order = it.next();
                                            if(order != null && order.orderDetailBizDTO != null) {
                                                List<SingleDomainOrderPrintRecord> records = SingleDomainOrderPrintManager.getInstance().queryHistoryPrintOrderWithOrderId(order.orderDetailBizDTO.orderId);
                                                if (records != null && records.size() > 0) {
                                                    it.remove();
                                                } else {
                                                    SingleDomainOrderPrintManager.getInstance().insertPrintOrder(order.orderDetailBizDTO.orderId);
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    }
                                    // Acceptance, sound and printing go back to the main thread
                                    // once de-duplication is done; only the orders left in the
                                    // list are accepted.
                                    new Handler(Looper.getMainLooper()).post(() -> {
                                        for (OrderModel order : mainOrderList) {
                                            if (order == null || order.orderDetailBizDTO == null) {
                                                continue;
                                            }
                                            acceptOrderModel(order, orderTime, orderIds, "autoAcceptOrderList");
                                        }
                                    });
                                }
                            });
                        }
                    } else {
                        // The result is turned into JSON with Gson and parsed back, to map it onto
                        // OrderListMo.
                        orderListMo = new Gson().fromJson(new Gson().toJson(result), OrderListMo.class);
                        if (result == null || orderListMo.order_list == null || orderListMo.order_list.size() <= 0) {
                            NetInterface.logNetErr("getAutoConfirm", resultCode, msg, result != null ? JSON.toJSONString(result) : "", null);
                        } else {
                            // Orders in this shape are accepted with no print-record check; only
                            // null entries are skipped.
                            for (OrderInfo orderInfo : orderListMo.order_list) {
                                if (orderInfo == null ) {
                                    continue;
                                }
                                acceptOrderInfo(orderInfo, orderTime, orderIds, "autoAcceptOrderList");
                            }
                        }
                    }
                }
            }

            @Override
            public void onCallError(int errCode, MtopResponse response, String retMsg, Object handle) {
                super.onCallError(errCode, response, retMsg, handle);
                acceptInProgress = false;
                // The error is logged under the endpoint path along with the response code,
                // message and data, and then counted as a failed auto-accept.
                NetInterface.logNetErr("crm/mobile/order/autoconfirmorderlistv1?", "" + response.getRetCode(),
                        response.getRetMsg(), response.getData() != null ? JSON.toJSONString(response.getData()) : "", null);
                recordAcceptFailure();
            }
        });
    }

    /**
     * Takes one of three paths. If printing is not needed, only the plain acceptance sound plays.
     * If a Bluetooth printer is connected, the print sound plays and every receipt is printed, and
     * both flags are set. Otherwise the no-print sound plays and only usePrinter is set. For
     * example, printing needed with no printer connected logs usePrinter 1 and connectPrinter 0.
     */
    private void acceptOrderInfo(OrderInfo orderInfo, String orderTime, String orderIds, String acceptFrom){
        boolean usePrinter = false;
        boolean connectPrinter = false;
        if (!UtilsPrinter.neededToPrint() ) {
            SoundPoolManager.getInstance()
                    .playSound(Sound.AUTO_ACCEPT_FRONT, orderInfo.order_basic.order_id, orderIds, true, orderTime,acceptFrom);
        }else if (UtilsPrinter.isBlueToothHaveConnected()) {
            SoundPoolManager.getInstance()
                    .playSound(Sound.AUTO_ACCEPT_FRONT_AND_PRINT, orderInfo.order_basic.order_id, orderIds, true, orderTime,acceptFrom);
            PrintReceiptUtil.printAllReceipt(orderInfo);
            usePrinter = true;
            connectPrinter = true;
        }else{
            SoundPoolManager.getInstance()
                    .playSound(Sound.AUTO_ACCEPT_FRONT_NO_PRINT, orderInfo.order_basic.order_id, orderIds, true, orderTime,acceptFrom);
            usePrinter = true;
        }
        logPrintResult(orderTime, usePrinter, connectPrinter);
    }

    /**
     * Same three paths as acceptOrderInfo, but for OrderModel, printing with printAllOrderReceipt.
     * It reads orderDetailBizDTO.orderId without a null check, so callers pass only orders whose
     * details are not null.
     */
    private void acceptOrderModel(OrderModel orderModel, String orderTime, String orderIds, String acceptFrom){
        boolean usePrinter = false;
        boolean connectPrinter = false;
        if (!UtilsPrinter.neededToPrint()) {
            SoundPoolManager.getInstance()
                    .playSound(Sound.AUTO_ACCEPT_FRONT, orderModel.orderDetailBizDTO.orderId, orderIds, true, orderTime,acceptFrom);
        }else if (UtilsPrinter.isBlueToothHaveConnected()) {
            SoundPoolManager.getInstance()
                    .playSound(Sound.AUTO_ACCEPT_FRONT_AND_PRINT, orderModel.orderDetailBizDTO.orderId, orderIds, true, orderTime,acceptFrom);
            PrintReceiptUtil.printAllOrderReceipt(orderModel);
            usePrinter = true;
            connectPrinter = true;
        }else{
            SoundPoolManager.getInstance()
                    .playSound(Sound.AUTO_ACCEPT_FRONT_NO_PRINT, orderModel.orderDetailBizDTO.orderId, orderIds, true, orderTime,acceptFrom);
            usePrinter = true;
        }
        logPrintResult(orderTime, usePrinter, connectPrinter);
    }

    private void logPrintResult(String orderTime, boolean usePrinter, boolean connectPrinter){
        // Nothing is logged when orderTime is empty; otherwise each flag is recorded as 1 or 0
        // with orderTime attached.
        if (!TextUtils.isEmpty(orderTime)) {
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("usePrinter", usePrinter ? 1 : 0);
            parameters.put("connectPrinter:", connectPrinter ? 1 : 0);
            EBLookSt.logDevice("自动接单打印", parameters, LogLevel.Info, "print", orderTime);
        }
    }

    private void recordAcceptFailure() {
        // Only increments a counter under this fixed name; the error details are logged by the
        // caller.
        AnswersUtil.recordCount("auto_accept_order_failed_android");
    }
}
