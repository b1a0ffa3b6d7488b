/*
 * Bridges a Weex page to the Bluetooth receipt printer and its stored print settings. The print
 * method checks the connection first, then decodes the page's escString into bytes and writes them
 * to the Bluetooth service, reporting outcomes through AnswersUtil and answering through one of
 * the two callbacks. The two settings methods read values from the PrinterSettingManager singleton
 * and reshape them into JSONObjects with string or boolean fields for the page. getReceiptsSetting
 * builds one object per receipt type through getReceipts. No method keeps state in the module
 * between calls.
 */
package com.baidu.lbs.xinlingshou.weex2.module;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.baidu.lbs.xinlingshou.business.common.print.printer.UtilsPrinter;
import com.baidu.lbs.xinlingshou.business.common.sound.SoundPoolManager;
import com.baidu.lbs.xinlingshou.manager.BlueToothManager;
import com.baidu.lbs.xinlingshou.utils.Emonitor_Report_Util;
import com.baidu.lbs.xinlingshou.utils.HexUtil;
import com.valravel.ebai.baselib.answers.AnswersUtil;
import com.valravel.ebai.printer.PrinterSettingManager;
import com.valravel.ebai.soundpool.Sound;
import com.valravel.ebai.util.AlertMessage;
import com.taobao.android.weex_framework.MUSDKInstance;
import com.taobao.android.weex_framework.bridge.MUSCallback;
import com.taobao.android.weex_framework.module.MUSModule;
import com.taobao.android.weex_framework.ui.MUSMethod;

public class WeexPrint extends MUSModule {
 
    public WeexPrint(String key, MUSDKInstance instance) {
        super(key, instance);
    }
 
    @Override
    protected void onModuleDestroy(MUSModule module) {
        super.onModuleDestroy(module);
    }
 
    @Override
    protected void onModuleCreate(MUSModule module) {
        super.onModuleCreate(module);
    }
    //打印
    @MUSMethod(uiThread = true)
    public void print(JSONObject options, MUSCallback successCallback,
            MUSCallback errorCallback) {
        try {
            // The connection check runs before any option parsing, so a missing printer is
            // reported as not connected even when options are null or empty.
            if (!UtilsPrinter.isBlueToothConnected()) {
                AlertMessage.show("请连接打印机后再试");
                SoundPoolManager.getInstance().playSound(Sound.PRINT_BREAK, true);
                BlueToothManager.notifyPrinterConnHadChange();
                errorCallback.invoke("error", "未连接打印机");
                AnswersUtil.reportNativePrintBridgeControl(0, "未连接打印机");
                Emonitor_Report_Util.reportPrintBreakSound(Emonitor_Report_Util.PrintBreakSourceEnum.PRINT, "PrintBridge-print");
                return ;
            }
            //有连接的话 发送打印命令
            //options  {escString：string}
            if (options != null && !TextUtils.isEmpty(options.getString("escString"))) {
                byte[] bytes = HexUtil.decode(options.getString("escString"));
                // A decode result that is null or zero-length counts as a conversion failure, and
                // nothing is written to the printer.
                if (bytes != null && bytes.length != 0) {
                    BlueToothManager.getInstance().getBlueToothService().write(bytes);
                    // After a write, the report runs and the success callback is invoked.
                    AnswersUtil.reportNativePrintBridgeControl(1, null);
                    successCallback.invoke("success");
                } else {
                    errorCallback.invoke("error", "bytes转换失败");
                    AnswersUtil.reportNativePrintBridgeControl(0, "bytes转换失败");
                    return;
                }
            } else {
                errorCallback.invoke("error", "未传入参数");
                AnswersUtil.reportNativePrintBridgeControl(0, "未传入参数");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
 
    //小票的设置方法 获取所有的数据
    @MUSMethod(uiThread = true)
    public void getReceiptsSetting(JSONObject options,MUSCallback successCallback,MUSCallback errorCallback){
        // Null options fail before the type is read; unlike print, the catch below also forwards
        // the exception message to the error callback.
        if (options != null) {
            try {
                String receiptsType = options.getString("receiptsType");
                if (TextUtils.isEmpty(receiptsType)) {
                    errorCallback.invoke("error", "未传入参数");
                    return;
                }
                JSONObject receiptsSetting = new JSONObject();
                // Codes passed to getReceipts are Seller 0, Customer 1 and Picker 2. An unknown
                // type calls the error callback, as do null options and an empty type.
                switch (receiptsType) {
                    case "Customer":
                        receiptsSetting.put("Customer", getReceipts(1));
                        successCallback.invoke(receiptsSetting);
                        break;
                    case "Seller":
                        receiptsSetting.put("Seller", getReceipts(0));
                        successCallback.invoke(receiptsSetting);
                        break;
                    case "Picker":
                        receiptsSetting.put("Picker", getReceipts(2));
                        successCallback.invoke(receiptsSetting);
                        break;
                    // "All" calls getReceipts three times, so the result holds the Customer,
                    // Seller and Picker objects under their own keys, each built as in the
                    // single-type cases.
                    case "All":
                        receiptsSetting.put("Customer", getReceipts(1));
                        receiptsSetting.put("Seller", getReceipts(0));
                        receiptsSetting.put("Picker", getReceipts(2));
                        successCallback.invoke(receiptsSetting);
                        break;
                    default:
                        errorCallback.invoke("error", "unknown receiptsType: " + receiptsType);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                errorCallback.invoke("error", "try catch:" + e.getMessage());
            }
        } else {
            errorCallback.invoke("error", "未传入参数");
        }
    }
    // 获取小票的通用的数据
    @MUSMethod(uiThread = true)
    public void getReceiptCommonData(MUSCallback successCallback,MUSCallback errorCallback){
        try {
            JSONObject data = new JSONObject();
            // Text size 0 maps to "big"; every other stored value, such as 1, maps to "standard".
            int tickTextSize = PrinterSettingManager.getInstance().getTextSize();
            data.put("tickTextSize", tickTextSize == 0 ? "big" : "standard");

            int tickSpace = PrinterSettingManager.getInstance().getReceiptSpace();
            // "middle" is the fallback, so an unexpected spacing such as 5 passes through the
            // default branch and yields "middle", the same as 1.
            String receiptSpace = "middle";
            switch (tickSpace) {
                case 0:
                    receiptSpace = "big";
                    break;
                case 1:
                    receiptSpace = "middle";
                    break;
                case 2:
                    receiptSpace = "small";
                    break;
                default:
                    break;
            }
            data.put("tickSpace", receiptSpace);
            int status = PrinterSettingManager.getInstance().getReceiptBarCodeCancelOrder();
            // The flag is true only for a stored value of 1; 0 or any other number gives false.
            data.put("cancelOrderPrintOpen", status == 1);
            successCallback.invoke(data);
            
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }
 
    /**
     * Builds the settings for one receipt code, as passed by getReceiptsSetting: 0 for Seller, 1
     * for Customer, 2 for Picker. Fields shared by all codes are put first, then the code-specific
     * ones.
     */
    public JSONObject getReceipts(int receiptsType) {
        JSONObject json = new JSONObject();
        try {
            json.put("currentCount", PrinterSettingManager.getInstance().getReceiptCount(receiptsType));
            json.put("isDisplayGoodsCategory", PrinterSettingManager.getInstance().getPrintCatName(receiptsType));
            json.put("isDisplayShelfNumber", PrinterSettingManager.getInstance().getPrintShelfNum(receiptsType));
            // Both barcode flags compare against 1, so only a stored 1 gives true and any other
            // value gives false.
            json.put("isDisplayBarCode", 1 == PrinterSettingManager.getInstance().getCommodityBarCodeStatus(receiptsType));
            json.put("isDisplayBarCodeImage", 1 == PrinterSettingManager.getInstance().getCommodityBarCodeType(receiptsType));
            json.put("isGoodsWeighCode", PrinterSettingManager.getInstance().getCommodityWeightStatus(receiptsType));
            // The order-code flag needs both the status and the type to be 1; for example, status
            // 1 with type 0 gives false.
            boolean eleOrderBar = PrinterSettingManager.getInstance().getELEOrderBarCodeStatus(receiptsType) == 1 && PrinterSettingManager.getInstance().getELEOrderBarCodeType(receiptsType) == 1;
            json.put("isEleOrderCode", eleOrderBar);
            // Only code 1 gets price protection and the custom text fields; the custom status and
            // content getters take no type argument, so they read one shared setting.
            if (receiptsType == 1) {
                json.put("isGoodsPriceProtect", PrinterSettingManager.getInstance().getOrderPriceStatus(receiptsType));
                json.put("isCustomerCustom", 1 == PrinterSettingManager.getInstance().getReceiptCustomStatus());
                json.put("customerCustomText", PrinterSettingManager.getInstance().getReceiptCustomContent());
            }
            // Codes 0 and 2 get the custom ID flag; a code other than 0, 1 or 2 gets only the
            // shared fields.
            if (receiptsType == 0 || receiptsType == 2) {
                json.put("isDisplayGoodsCustomID", PrinterSettingManager.getInstance().getPrintCustomID(receiptsType));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
