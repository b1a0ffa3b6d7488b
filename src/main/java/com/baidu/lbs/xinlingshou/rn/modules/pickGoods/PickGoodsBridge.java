/*
 * React Native module "PickGoods" that lets the picking page check the Bluetooth printer and print
 * receipts. isPrinterConnected reads the Bluetooth state, opens the connect screen when it is off,
 * and resolves with the value it read. print parses a JSON receipt into ReceiptModelForFlutter and
 * passes it to PrintReceiptUtil without reporting back to JS.
 */
package com.baidu.lbs.xinlingshou.rn.modules.pickGoods;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.common.print.PrintReceiptUtil;
import com.baidu.lbs.xinlingshou.business.common.print.printer.UtilsPrinter;
import com.baidu.lbs.xinlingshou.services.bridge.JumpByUrlManager;
import com.valravel.ebai.baselib.model.ReceiptModelForFlutter;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

/**
 * 拣货页面打印机桥接类
 */
public class PickGoodsBridge extends ReactContextBaseJavaModule {
    /**
     * When AndroidInstantRuntime.support reports a handler for a method id, the call goes to
     * ipc$dispatch instead of the method body.
     */
    private static transient IpChange $ipChange;
    private static final String TAG = "PickGoodsBridge";

    /**
     * 打印机连接检查方法
     */
    @ReactMethod
    public void isPrinterConnected(Promise promise) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1776859981")) {
            ipChange.ipc$dispatch("-1776859981", new Object[]{this, promise});
            return;
        }
        // Resolves with the state read here; the promise does not wait for the connect screen, so
        // false means the user was just sent to connect.
        boolean blueTooth = UtilsPrinter.isBlueToothConnected();
        Log.d(TAG, "isPrinterConnected: " + blueTooth);
        if (!blueTooth) {
            JumpByUrlManager.startBluetoothConnectActivity();
        }
        promise.resolve(Boolean.valueOf(blueTooth));
    }

    /**
     * 打印订单小票方法
     */
    @ReactMethod
    public void print(String json) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1560710976")) {
            ipChange.ipc$dispatch("-1560710976", new Object[]{this, json});
        } else if (json != null) {
            Log.d(TAG, "print:  " + json);
            ReceiptModelForFlutter receiptModelForFlutter = new ReceiptModelForFlutter();
            // On a parse exception the error is logged and the variable keeps the empty model
            // created above, which is then printed.
            try {
                receiptModelForFlutter = JSON.parseObject(json, ReceiptModelForFlutter.class);
            } catch (Exception e) {
                Log.e(TAG, "print", e);
            }
            // A null parse result is skipped here, so nothing is printed.
            if (receiptModelForFlutter != null) {
                PrintReceiptUtil.printOrderAllReceiptForFlutter(receiptModelForFlutter);
            }
        }
    }

    @Override // com.facebook.react.bridge.NativeModule
    public String getName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1341833406")) {
            return (String) ipChange.ipc$dispatch("1341833406", new Object[]{this});
        }
        // JS looks this module up as "PickGoods", not by the class name.
        return "PickGoods";
    }

    public PickGoodsBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }
}
