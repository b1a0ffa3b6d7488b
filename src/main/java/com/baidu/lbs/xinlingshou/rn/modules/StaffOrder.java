/*
 * A React Native bridge module for the stall and staff order screens. It stores and reads
 * address-bubble state by id, and plays the foreground auto-accept sound with or without printing.
 * It also queries, deletes and resets "sunshine" push-message records, and prints single-item tips
 * and kitchen receipts. The three sunshine methods turn a JavaScript string array into a String[]
 * and run the database call on the shared cached thread pool. Of these three, only the query sends
 * a result back, as a JSON string. The print methods rebuild the data JavaScript sends into order
 * model beans before handing them to the print helpers.
 */
package com.baidu.lbs.xinlingshou.rn.modules;

import com.baidu.lbs.xinlingshou.business.common.print.PrintReceiptUtil;
import com.baidu.lbs.xinlingshou.business.common.sound.SoundPoolManager;
import com.baidu.lbs.xinlingshou.business.sunshine.db.SunshineDataDbManager;
import com.baidu.lbs.xinlingshou.business.sunshine.db.SunshinePushMsgRecord;
import com.baidu.lbs.xinlingshou.manager.StallLooperManager;
import com.baidu.lbs.xinlingshou.manager.ThreadPoolExecutorManager;
import com.baidu.lbs.xinlingshou.utils.EbaiAddressBubbleOpenHelper;
import com.valravel.ebai.baselib.model.OrderPickingListMo;
import com.valravel.ebai.soundpool.Sound;
import com.valravel.ebai.util.TimeUtils;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.ele.im.base.utils.GsonUtils;

public class StaffOrder extends ReactContextBaseJavaModule {
    public StaffOrder(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "StaffOrder";
    }

    /**
     * Reads "id" and "state" from the map and stores them through the address-bubble helper; a
     * null map is skipped.
     */
    @ReactMethod
    public void insert(ReadableMap id, Promise promise) {
        if (id != null) {
            EbaiAddressBubbleOpenHelper.insertAddressBubbleDataBase(id.getString("id"), id.getString("state"));
        }
    }

    /**
     * Resolves whatever the helper returns for the given "id" unchanged.
     */
    @ReactMethod
    public void queryWithOrderData(ReadableMap id, Promise promise) {
        if (id != null) {
            promise.resolve(EbaiAddressBubbleOpenHelper.queryAddressBubbleDataBase(id.getString("id")));
        }
    }

    /**
     * The "action" value chooses between the plain auto-accept sound and the auto-accept-and-print
     * sound; any other action plays nothing.
     */
    @ReactMethod
    public void playSound(ReadableMap id, Promise promise) {
        if (id != null) {
            String action = id.getString("action");
            if ("sound".equals(action)) {
                SoundPoolManager.getInstance().playSound(Sound.AUTO_ACCEPT_FRONT, "0000000", "0000000", true, null, "local");
            } else if ("soundWithPrint".equals(action)) {
                SoundPoolManager.getInstance().playSound(Sound.AUTO_ACCEPT_FRONT_AND_PRINT, "0000000", "0000000", true, null, "local");
            }
        }

    }

    /**
     * Expects {stallOrderType: [...]}. The array keeps its length, and any element that is not a
     * string is left as null. For example ["a", 1] becomes {"a", null}. When the array is missing,
     * the promise rejects with E_NO_DATA.
     */
    @ReactMethod
    public void querySunshineData(ReadableMap stallOrderType, Promise promise) {
        if (stallOrderType != null) {
            String[] orderType = null;
            ReadableArray data = stallOrderType.getArray("stallOrderType");
            if (data != null) {
                ArrayList<Object> temp = data.toArrayList();
                orderType = new String[temp.size()];
                for (int i = 0; i < temp.size(); i++) {
                    if (temp.get(i) instanceof String) {
                        orderType[i] = (String) temp.get(i);
                    }
                }
                // orderType is assigned more than once, so it is not effectively final and cannot
                // be captured by the lambda; this final copy is what the worker reads.
                final String[] tmp = orderType;
                // The query runs on the cached pool, off the JS thread, and the promise is
                // resolved from that worker; a null result resolves to null and a failure rejects.
                ThreadPoolExecutorManager.getInstance().cachedThreadPool().execute(() -> {
                    try {
                        List<SunshinePushMsgRecord> ret = SunshineDataDbManager.getInstance().querySunshineData(tmp);
                        if (ret != null) {
                            final String json = GsonUtils.singleton().toJson(ret);
                            promise.resolve(json);
                        } else {
                            promise.resolve(null);
                        }
                    } catch (Exception e) {
                        promise.reject(e);
                    }
                });
            } else {
                promise.reject("E_NO_DATA", "stallOrderType is missing");
            }
        }
    }

    /**
     * Converts the "msgId" array the same way as querySunshineData, with non-string elements left
     * as null, and deletes those records on the cached pool. No result is passed back to
     * JavaScript, and a missing array does nothing.
     */
    @ReactMethod
    public void delSunshineData(ReadableMap msgId, Promise promise) {
        if (msgId != null) {
            String[] msgIds = null;
            ReadableArray data = msgId.getArray("msgId");
            if (data != null) {
                ArrayList<Object> temp = data.toArrayList();
                msgIds = new String[temp.size()];
                for (int i = 0; i < temp.size(); i++) {
                    if (temp.get(i) instanceof String) {
                        msgIds[i] = (String) temp.get(i);
                    }
                }
                // A final copy is needed because msgIds is reassigned and so cannot be captured by
                // the lambda.
                final String[] tmp = msgIds;
                ThreadPoolExecutorManager.getInstance().cachedThreadPool().execute(() -> {
                    SunshineDataDbManager.getInstance().deleteSunshineDbMsgs(tmp);
                });
            }
        }
    }

    /**
     * Converts the "msgId" array the same way and resets the show status of those records on the
     * cached pool. Nothing is returned, and a missing array does nothing.
     */
    @ReactMethod
    public void updateSunshineData(ReadableMap msgId, Promise promise) {
        if (msgId != null) {
            String[] msgIds = null;
            ReadableArray data = msgId.getArray("msgId");
            if (data != null) {
                ArrayList<Object> temp = data.toArrayList();
                msgIds = new String[temp.size()];
                for (int i = 0; i < temp.size(); i++) {
                    if (temp.get(i) instanceof String) {
                        msgIds[i] = (String) temp.get(i);
                    }
                }
                final String[] tmp = msgIds;
                ThreadPoolExecutorManager.getInstance().cachedThreadPool().execute(() -> {
                    SunshineDataDbManager.getInstance().resetShowStatus(tmp);
                });
            }
        }
    }

    /**
     * Builds one picking-detail bean from "subOrders". Each missing string field becomes "" so
     * that the bean holds no null in those fields. The package time is set to the current device
     * time rather than taken from JavaScript.
     */
    @ReactMethod
    public void printerOneTips(ReadableMap params, Promise promise) {
        if (params != null) {
            ReadableMap map = params.getMap("subOrders");
            if (map != null) {
                OrderPickingListMo.OperationOrderDetailDTOSBean model = new OrderPickingListMo.OperationOrderDetailDTOSBean();
                model.setFulfillType(map.getString("fulfillType") != null ? map.getString("fulfillType") : "");
                model.setSerialNo(map.getString("serialNo") != null ? map.getString("serialNo") : "");
                model.setJobNo(map.getString("jobNo") != null ? map.getString("jobNo") : "");
                model.setExpectTimeRange(map.getString("expectTimeRange") != null ? map.getString("expectTimeRange") : "");
                model.setAuctionTile(map.getString("auctionTile") != null ? map.getString("auctionTile") : "");
                model.setSpecialSolve(map.getString("specialSolve") != null ? map.getString("specialSolve") : "");
                model.setBuyAmountSale(map.getString("buyAmountSale") != null ? map.getString("buyAmountSale") : "");
                model.setStallCode(map.getString("stallCode") != null ? map.getString("stallCode") : "");
                model.setPackageTime(TimeUtils.getCurTimeString());
                model.setStallName(map.getString("stallName") != null ? map.getString("stallName") : "");
                model.setAlscOrderId(map.getString("alscOrderId") != null ? map.getString("alscOrderId") : "");
                model.setAuctionId(map.getString("auctionId") != null ? map.getString("auctionId") : "");
                StallLooperManager.getInstance().printerOneTips(model);
            }
        }
    }


    /**
     * Converts "pickingListModel" to JSON and parses it into an OrderPickingListMo so Gson maps
     * the nested fields, then prints the kitchen receipt. A null result skips printing, and any
     * exception is caught and printed, so JavaScript is never told about the failure.
     */
    @ReactMethod
    public void printerStallKitchenTips(ReadableMap params, Promise promise) {
        if (params != null) {
            ReadableMap pickingListModel = params.getMap("pickingListModel");
            if (pickingListModel != null) {
                try {
                    Map<String, Object> map = pickingListModel.toHashMap();
                    Gson gsons = new Gson();
                    String json = gsons.toJson(map);
                    gsons = new Gson();
                    OrderPickingListMo model = gsons.fromJson(json, OrderPickingListMo.class);
                    if (model != null) {
                        PrintReceiptUtil.printStallKitchenReceipt(model);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
