/*
 * Bridges order actions from script to native code. It forwards refresh requests as a React Native
 * event, opens the image preview and scan screens with intents, records order-acceptance time and
 * results, and reads and writes address bubble data through EbaiAddressBubbleOpenHelper. It also
 * prints receipts from an order JSON, reports a delivery whitelist flag and starts delivery
 * tracking. The methods are independent and share no state beyond the instance's UI context used
 * for events and intents. Many return silently on empty input and catch and print exceptions, so
 * script gets no error for those failures.
 */
package com.baidu.lbs.xinlingshou.weex2.module;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.android.arouter.utils.TextUtils;
import com.alibaba.fastjson.JSONObject;
import com.baidu.lbs.xinlingshou.business.common.print.PrintReceiptUtil;
import com.baidu.lbs.xinlingshou.business.common.scan.ScanActivity;
import com.baidu.lbs.xinlingshou.manager.DeliveryTraceManager;
import com.baidu.lbs.xinlingshou.manager.PaganiniManager;
import com.baidu.lbs.xinlingshou.rn.event.RNEvent;
import com.baidu.lbs.xinlingshou.utils.EbaiAddressBubbleOpenHelper;
import com.baidu.lbs.xinlingshou.web.webview.WebImgPreviewActivity;
import com.valravel.ebai.baselib.model.OrderModel;
import com.valravel.ebai.baselib.model.Product;
import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.util.AppUtils;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.taobao.android.weex_framework.MUSDKInstance;
import com.taobao.android.weex_framework.bridge.MUSCallback;
import com.taobao.android.weex_framework.module.MUSModule;
import com.taobao.android.weex_framework.ui.MUSMethod;

public class WeexOrderBridge extends MUSModule{

    public WeexOrderBridge(String instanceId, MUSDKInstance instance) {
        super(instanceId, instance);
    }

    @Override
    protected void onModuleDestroy(MUSModule musModule) {
        super.onModuleDestroy(musModule);
    }

    @Override
    protected void onModuleCreate(MUSModule musModule) {
        super.onModuleCreate(musModule);
    }

    /**
     * 主动触发重新拉取订单详情
     * 内部逻辑变更触发，如某个订单从待接单到已接单状态，修改了时间或地址等
     *
     * @param orderId
     */
    @MUSMethod(uiThread = false)
    public void activeRefreshOrderDataState(String orderId) {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        try {
            WritableMap params = Arguments.createMap();
            params.putString("orderId", orderId);
            // Sends the event NA_TO_RN_OrderCardRefresh with {orderId} through this Weex
            // instance's UI context, for the React Native side to refresh that order card.
            RNEvent.sendEventToRnNew(getInstance().getUIContext(), "NA_TO_RN_OrderCardRefresh", params);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 图片预览
     *
     * @param url
     */
    @MUSMethod(uiThread = true)
    public void orderImagePreview(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Context context = getInstance().getUIContext();
            Intent intent = new Intent(context, WebImgPreviewActivity.class);
            // url holds a JSON object, which Gson parses into a Product. Its url field becomes the
            // photo_url extra, and the whole product is passed as well.
            Product product = new Gson().fromJson(url, Product.class);
            intent.putExtra("photo_url", product.url);
            intent.putExtra("product", product);
            // Runs on the UI thread (uiThread = true) because it starts an activity from the
            // instance's UI context.
            context.startActivity(intent);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 扫码取餐
     *
     * @param orderId
     */
    @MUSMethod(uiThread = true)
    public void scanCodeToPickUpGoods(String orderId) {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        try {
            Context context = getInstance().getUIContext();
            Intent intent = new Intent(context, ScanActivity.class);
            // These fixed extras and the tips text are read by ScanActivity; only orderId comes
            // from script.
            intent.putExtra("showCustom", 1);
            intent.putExtra("mode", 1);
            intent.putExtra("pickOrderMode", 2);
            intent.putExtra("tips", "请对准顾客订单中的二维码");
            intent.putExtra("orderId", orderId);
            context.startActivity(intent);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 记录远场 确认订单
     */
    @MUSMethod(uiThread = true)
    public void saveBeaconSDKConfirmOrderDate() {
        // Stores the current epoch milliseconds under last_accept_order_time and overwrites any
        // earlier value.
        SharedPrefManager.getInstance().putLong("last_accept_order_time", System.currentTimeMillis());
    }

    /**
     * 商户点击接单时的结果
     *
     * @param ret
     */
    @MUSMethod(uiThread = true)
    public void addPaganiniInfoWithRet(boolean ret) {
        // Maps the boolean onto PaganiniManager's RET_SUCC or RET_FAIL constant for the
        // accept-order log.
        if (ret) {
            PaganiniManager.getInstance().logTakeOrder(PaganiniManager.RET_SUCC);
        } else {
            PaganiniManager.getInstance().logTakeOrder(PaganiniManager.RET_FAIL);
        }
    }

    /**
     * 一键调度地址气泡规则集合写入本地数据库
     *
     * @param address
     * @param bubbleDate
     */
    @MUSMethod(uiThread = true)
    public void insertAddressBubbleData(String address, String bubbleDate) {
        // Both the address and the bubble data are required; if either is empty, nothing is
        // written.
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(bubbleDate)) {
            return;
        }
        EbaiAddressBubbleOpenHelper.insertAddressBubbleDataBase(address, bubbleDate);
    }

    /**
     * 一键调度地址气泡规则集合查询数据库展示气泡。
     *
     * @param address
     */
    @MUSMethod(uiThread = true)
    public void queryAddressBubbleData(String address, MUSCallback successCallback, MUSCallback errorCallback) {
        // Returns without calling either callback when address is empty or successCallback is
        // missing.
        if (TextUtils.isEmpty(address)) {
            return;
        }
        if (successCallback == null) {
            return;
        }
        try {
            successCallback.invoke(EbaiAddressBubbleOpenHelper.queryAddressBubbleDataBase(address));
        } catch (Exception exception) {
            exception.printStackTrace();
            if (errorCallback != null) {
                // Only the exception message, which may be null, is passed to script.
                errorCallback.invoke(exception.getMessage());
            }
        }
    }

    /**
     * 订单打印初始化
     */
    @MUSMethod(uiThread = true)
    public void printerOrderModel(JSONObject params) {
        if (params == null || params.get("order") == null) {
            return;
        }

        // The fastjson value is serialized to a string with Gson and then read back as an
        // OrderModel. Any Throwable, Errors included, is logged as a warning instead of being
        // thrown.
        try {
            Gson gson = new Gson();
            String orderModelStr = gson.toJson(params.get("order"));
            if (android.text.TextUtils.isEmpty(orderModelStr)) {
                return;
            }
            OrderModel orderModel = gson.fromJson(orderModelStr, OrderModel.class);
            if (orderModel != null) {
                PrintReceiptUtil.printOrderAllReceipt(orderModel);
            }
        } catch (Throwable throwable) {
            Log.w("printerOrderModel", String.valueOf(throwable.getMessage()));
        }
    }

    /**
     * 配送是否在白名单
     *
     * @param successCallback
     * @param errorCallback
     */
    @MUSMethod(uiThread = true)
    public void isInWhiteListOfOrderDelivery(MUSCallback successCallback, MUSCallback errorCallback) {
        try {
            SharedPrefManager mgr = new SharedPrefManager(AppUtils.getApplicationContext());
            // The flag counts as set only when the stored string is non-empty and equals "true",
            // giving "1". A missing or other value gives "0".
            if (!android.text.TextUtils.isEmpty(mgr.getString("DELIVERY_INWHITELIST")) && mgr.getString("DELIVERY_INWHITELIST", "true").equals("true")) {
                successCallback.invoke("1");
                return;
            }
            successCallback.invoke("0");
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    /**
     * 开启位置信息收集上报
     */
    @MUSMethod(uiThread = true)
    public void refreshLocationCollection(){
        // Starts the delivery task check in DeliveryTraceManager; nothing is reported back to
        // script.
        DeliveryTraceManager.getInstance().startDeliveryTaskCheck();
    }
}
