/*
 * Exposes printing to React Native JavaScript under the module name "Print". One method sends raw
 * printer bytes over the Bluetooth connection, and the others read and write receipt layout
 * settings held by the PrinterSettingManager singleton. Receipt kinds arrive as the strings
 * "Customer", "Seller" and "Picker" and are mapped to the integer types 1, 0 and 2, which
 * getReceipts and setReceipts pass on to the settings manager. Settings go to JavaScript as
 * WritableMaps and come back as ReadableMaps that Gson turns into ReceiptsItemMo or
 * ReceiptCommonMo, and only fields that end up non-null are written. The class keeps no state of
 * its own; each call reads or writes the shared settings singleton.
 */
package com.baidu.lbs.xinlingshou.rn.modules;

import android.text.TextUtils;

import com.baidu.lbs.xinlingshou.business.common.print.printer.UtilsPrinter;
import com.baidu.lbs.xinlingshou.business.common.sound.SoundPoolManager;
import com.baidu.lbs.xinlingshou.manager.BlueToothManager;
import com.baidu.lbs.xinlingshou.model.ReceiptCommonMo;
import com.baidu.lbs.xinlingshou.model.ReceiptsItemMo;
import com.baidu.lbs.xinlingshou.utils.Emonitor_Report_Util;
import com.baidu.lbs.xinlingshou.utils.HexUtil;
import com.valravel.ebai.baselib.answers.AnswersUtil;
import com.valravel.ebai.printer.PrinterSettingManager;
import com.valravel.ebai.soundpool.Sound;
import com.valravel.ebai.util.AlertMessage;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;

public class PrintBridge extends ReactContextBaseJavaModule {
    public PrintBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JavaScript reaches this module by the string returned here, so changing it breaks every
        // caller on the JavaScript side.
        return "Print";
    }

    /**
     * Expects params.escString as a hex string. Every failure path rejects with code "error" and
     * reports 0 with a reason. The write path reports 1 and resolves with "success".
     */
    @ReactMethod
    public void print(ReadableMap params, Promise promise){
        try{
            // The connection check runs before the argument checks, so a call with bad parameters
            // while disconnected gets the disconnect alert, break sound and reports rather than
            // the missing-parameter rejection.
            if(!UtilsPrinter.isBlueToothConnected()){
                AlertMessage.show("请连接打印机后再试");
                SoundPoolManager.getInstance().playSound(Sound.PRINT_BREAK, true);
                BlueToothManager.notifyPrinterConnHadChange();
                promise.reject("error","未连接打印机");
                AnswersUtil.reportNativePrintBridgeControl(0,"未连接打印机");
                Emonitor_Report_Util.reportPrintBreakSound(Emonitor_Report_Util.PrintBreakSourceEnum.PRINT, "PrintBridge-print");
                return;
            }
            // A null map, a missing key and an empty string all fall into one rejection; no sound
            // is played on this path.
            if(params==null||!params.hasKey("escString")||TextUtils.isEmpty(params.getString("escString"))){
                promise.reject("error","未传入参数");
                AnswersUtil.reportNativePrintBridgeControl(0,"未传入参数");
                return;
            }

            // The hex text is decoded into the raw bytes sent to the printer; a null or empty
            // decode result is treated as a conversion failure rather than sent as an empty write.
            byte[] bytes = HexUtil.decode(params.getString("escString"));
            if(bytes==null||bytes.length==0){
                promise.reject("error","bytes转换失败");
                AnswersUtil.reportNativePrintBridgeControl(0,"bytes转换失败");
                return;
            }

            // If the write throws, control jumps to the catch below, which rejects with the
            // exception message and reports 0, so no success report is made.
            BlueToothManager.getInstance().getBlueToothService().write(bytes);
            AnswersUtil.reportNativePrintBridgeControl(1,null);
            promise.resolve("success");
        }catch (Exception e){
            e.printStackTrace();
            promise.reject("error","try catch:" + e.getMessage());
            AnswersUtil.reportNativePrintBridgeControl(0,"try catch:" + e.getMessage());
        }
    }

    /**
     * Resolves a map keyed by the requested receipt kind, each value built by getReceipts; for
     * example "Seller" resolves to {Seller: getReceipts(0)}, and "All" puts all three kinds into
     * one map.
     */
    @ReactMethod
    public void getReceiptsSetting(ReadableMap params, Promise promise){
        try{
            if(params==null || !params.hasKey("receiptsType")){
                promise.reject("error","未传入参数");
                return;
            }
            final String receiptsType = params.getString("receiptsType");
            // An empty string is rejected the same way as a missing key.
            if(TextUtils.isEmpty(receiptsType)){
                promise.reject("error","未传入参数");
                return;
            }
            WritableMap writableMap = Arguments.createMap();
            switch (receiptsType){
                case "Customer":
                    writableMap.putMap("Customer", getReceipts(1));
                    promise.resolve(writableMap);
                    break;
                case "Seller":
                    writableMap.putMap("Seller", getReceipts(0));
                    promise.resolve(writableMap);
                    break;
                case "Picker":
                    writableMap.putMap("Picker", getReceipts(2));
                    promise.resolve(writableMap);
                    break;
                case "All":
                    writableMap.putMap("Customer", getReceipts(1));
                    writableMap.putMap("Seller", getReceipts(0));
                    writableMap.putMap("Picker", getReceipts(2));
                    promise.resolve(writableMap);
                    break;
                // The string switch is case-sensitive, so any other value, including "customer" in
                // lower case, rejects with the unknown type in the message.
                default:
                    promise.reject("error","unknown receiptsType: " + receiptsType);
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
            promise.reject("error","try catch:" + e.getMessage());
        }
    }

    /**
     * Unlike the getter, missing or invalid input resolves false rather than rejecting; only an
     * exception inside the body rejects. Each kind's settings are written through setReceipts,
     * which skips any field left null.
     */
    @ReactMethod
    public void setReceiptsSetting(ReadableMap params, Promise promise){
        try{
            if(params==null || !params.hasKey("receiptsType") || !params.hasKey("data")){
                promise.resolve(false);
                return;
            }
            String receiptsType = params.getString("receiptsType");
            ReadableMap data = params.getMap("data");
            if(TextUtils.isEmpty(receiptsType) || data==null){
                promise.resolve(false);
                return;
            }
            // The incoming map is turned into a HashMap, serialised to JSON and parsed into
            // ReceiptsItemMo, so JavaScript keys must match the model's field names for Gson to
            // fill them; fields with no matching key are left unset and are not written.
            ReceiptsItemMo receiptsItemMo = new Gson().fromJson(new Gson().toJson(data.toHashMap()), ReceiptsItemMo.class);
            if(receiptsItemMo==null){
                promise.resolve(false);
                return;
            }
            switch (receiptsType){
                case "Customer":
                    setReceipts(1, receiptsItemMo);
                    break;
                case "Seller":
                    setReceipts(0, receiptsItemMo);
                    break;
                case "Picker":
                    setReceipts(2, receiptsItemMo);
                    break;
            }
            promise.resolve(true);
        }catch (Exception e){
            e.printStackTrace();
            promise.reject("error","try catch:" + e.getMessage());
        }
    }

    @ReactMethod
    public void getReceiptCommonData(Promise promise){
        try{
            WritableMap writableMap = Arguments.createMap();
            // A stored text size of 0 maps to "big" and every other value to "standard";
            // setReceiptCommonData writes the reverse, so "big" round-trips to 0 and any other
            // string to 1.
            writableMap.putString("tickTextSize", PrinterSettingManager.getInstance().getTextSize()==0?"big":"standard");
            int spaceValue = PrinterSettingManager.getInstance().getReceiptSpace();
            String space = "middle";
            // Stored spacing 0, 1 and 2 map to "big", "middle" and "small"; any other stored value
            // keeps the "middle" set just above.
            switch (spaceValue){
                case 0:
                    space = "big";
                    break;
                case 1:
                    space = "middle";
                    break;
                case 2:
                    space = "small";
                    break;
            }
            writableMap.putString("tickSpace", space);
            // Only a stored value of exactly 1 counts as enabled.
            writableMap.putBoolean("cancelOrderPrintOpen", 1==PrinterSettingManager.getInstance().getReceiptBarCodeCancelOrder());
            promise.resolve(writableMap);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void setReceiptCommonData(ReadableMap params, Promise promise){
        try{
            // As in setReceiptsSetting, missing data resolves false instead of rejecting. Each
            // setting is written only when its field is non-null, so a payload carrying just
            // tickSpace leaves the text size and the cancel-order flag untouched.
            if(params==null || !params.hasKey("data")){
                promise.resolve(false);
                return;
            }
            ReadableMap data = params.getMap("data");
            if(data==null){
                promise.resolve(false);
                return;
            }
            ReceiptCommonMo receiptCommonMo = new Gson().fromJson(new Gson().toJson(data.toHashMap()), ReceiptCommonMo.class);
            if(receiptCommonMo==null){
                promise.resolve(false);
                return;
            }
            if(receiptCommonMo.getTickTextSize()!=null){
                PrinterSettingManager.getInstance().setTextSize("big".equals(receiptCommonMo.getTickTextSize())?0:1);
            }
            if(receiptCommonMo.getTickSpace()!=null){
                // Worked mapping: "big" stores 0, "small" stores 2, and any other string,
                // including "middle", stores 1.
                PrinterSettingManager.getInstance().setReceiptSpace("big".equals(receiptCommonMo.getTickSpace()) ? 0 : "small".equals(receiptCommonMo.getTickSpace()) ? 2 : 1);
            }
            if(receiptCommonMo.getCancelOrderPrintOpen()!=null){
                // True is stored as 1 and false as 0, matching the 1== test in
                // getReceiptCommonData.
                PrinterSettingManager.getInstance().setReceiptBarCodeCancelOrderType(receiptCommonMo.getCancelOrderPrintOpen()?1:0);
            }
            promise.resolve(true);
        }catch (Exception e){
            e.printStackTrace();
            promise.reject("error","try catch:" + e.getMessage());
        }
    }

    /**
     * Builds the JavaScript view of one receipt type's settings, turning integer flags into
     * booleans by comparing them with 1. If any read throws, the map is still returned with the
     * keys filled before the failure, so callers may get a partial map rather than an error.
     */
    public WritableMap getReceipts(int type){
        WritableMap writableMap = Arguments.createMap();
        try{
            writableMap.putInt("currentCount", PrinterSettingManager.getInstance().getReceiptCount(type));
            writableMap.putBoolean("isDisplayGoodsCategory", PrinterSettingManager.getInstance().getPrintCatName(type));
            writableMap.putBoolean("isDisplayShelfNumber", PrinterSettingManager.getInstance().getPrintShelfNum(type));
            writableMap.putBoolean("isDisplayBarCode", 1==PrinterSettingManager.getInstance().getCommodityBarCodeStatus(type));
            writableMap.putBoolean("isDisplayBarCodeImage", 1==PrinterSettingManager.getInstance().getCommodityBarCodeType(type));
            writableMap.putBoolean("isGoodsWeighCode", PrinterSettingManager.getInstance().getCommodityWeightStatus(type));
            // True only when both the status and the type settings equal 1; setReceipts writes
            // both from the one Boolean, so setting it from JavaScript keeps the pair in step.
            writableMap.putBoolean("isEleOrderCode", PrinterSettingManager.getInstance().getELEOrderBarCodeStatus(type)==1 && PrinterSettingManager.getInstance().getELEOrderBarCodeType(type)==1);
            // Only type 1 carries the price-protect flag and the custom text fields; the custom
            // status and content are read without a type argument, so they are a single setting
            // rather than one per type.
            if(type==1){
                writableMap.putBoolean("isGoodsPriceProtect", PrinterSettingManager.getInstance().getOrderPriceStatus(type));
                writableMap.putBoolean("isCustomerCustom", 1==PrinterSettingManager.getInstance().getReceiptCustomStatus());
                writableMap.putString("customerCustomText", PrinterSettingManager.getInstance().getReceiptCustomContent());
            }
            // Types 0 and 2 add the custom ID flag, which the type 1 map never contains.
            if(type==0 || type==2){
                writableMap.putBoolean("isDisplayGoodsCustomID", PrinterSettingManager.getInstance().getPrintCustomID(type));
            }
            return writableMap;
        }catch (Exception e){
            e.printStackTrace();
        }
        return writableMap;
    }

    /**
     * Writes back only the fields the model holds as non-null, following the same keys and type
     * splits as getReceipts; a null model is ignored. An exception in any setter stops the
     * remaining writes, leaves earlier ones applied, and is only printed, never passed to the
     * caller.
     */
    public void setReceipts(int type, ReceiptsItemMo receiptsItemMo){
        if(receiptsItemMo==null){
            return;
        }
        try{
            if(receiptsItemMo.getCurrentCount()!=null){
                PrinterSettingManager.getInstance().setReceiptCount(type,receiptsItemMo.getCurrentCount());
            }
            if(receiptsItemMo.getDisplayGoodsCategory()!=null){
               PrinterSettingManager.getInstance().setCommodityCatStatus(type,receiptsItemMo.getDisplayGoodsCategory());
            }
            if(receiptsItemMo.getDisplayShelfNumber()!=null){
                PrinterSettingManager.getInstance().setShelfNumStatus(type,receiptsItemMo.getDisplayShelfNumber());
            }
            if(receiptsItemMo.getDisplayBarCode()!=null){
                // Booleans for integer-backed settings are stored as 1 or 0 so that the getter's
                // 1== comparison reads them back.
                PrinterSettingManager.getInstance().setCommodityBarCodeStatus(type,receiptsItemMo.getDisplayBarCode()?1:0);
            }
            if(receiptsItemMo.getDisplayBarCodeImage()!=null){
                PrinterSettingManager.getInstance().setCommodityBarCodeType(type,receiptsItemMo.getDisplayBarCodeImage()?1:0);
            }
            if(receiptsItemMo.getGoodsWeighCode()!=null){
                PrinterSettingManager.getInstance().setCommodityWeightStatus(type,receiptsItemMo.getGoodsWeighCode());
            }
            if(receiptsItemMo.getEleOrderCode()!=null){
                PrinterSettingManager.getInstance().setELEOrderBarCodeStatus(type,receiptsItemMo.getEleOrderCode()?1:0);
                PrinterSettingManager.getInstance().setELEOrderBarCodeType(type,receiptsItemMo.getEleOrderCode()?1:0);
            }
            // As in getReceipts, type-specific fields sent for another type are ignored; a
            // price-protect value sent for type 0 is dropped.
            if(type==1){
                if(receiptsItemMo.getGoodsPriceProtect()!=null){
                    PrinterSettingManager.getInstance().setOrderPriceStatus(type,receiptsItemMo.getGoodsPriceProtect());
                }
                if(receiptsItemMo.getCustomerCustom()!=null){
                    PrinterSettingManager.getInstance().setReceiptCustomStatus(receiptsItemMo.getCustomerCustom()?1:0);
                }
                if(receiptsItemMo.getCustomerCustomText()!=null){
                    PrinterSettingManager.getInstance().setReceiptCustomContent(receiptsItemMo.getCustomerCustomText());
                }
            }
            if(type==0 || type==2){
                if(receiptsItemMo.getDisplayGoodsCustomID()!=null){
                    PrinterSettingManager.getInstance().setCommodityCustomID(type,receiptsItemMo.getDisplayGoodsCustomID());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
