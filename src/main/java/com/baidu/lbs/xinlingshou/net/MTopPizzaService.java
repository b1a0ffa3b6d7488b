/*
 * Static facade for order and delivery calls: each method forwards its arguments unchanged to a
 * MtopService method and returns nothing, so results arrive only through the callback. The first
 * nine methods first test the shared $ipChange and, when supported, hand the arguments to
 * ipc$dispatch instead of MtopService. From getNewOrderList on, the methods call MtopService
 * directly with no such test. The class itself holds no state apart from $ipChange.
 */
package com.baidu.lbs.xinlingshou.net;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.valravel.ebai.baselib.model.OrderInfo;

public class MTopPizzaService {
    private static transient IpChange $ipChange;

    /**
     * Every method is static, so instances carry nothing; the public constructor only allows them
     * to be created.
     */
    public MTopPizzaService() {
    }

    /**
     * The only method with a typed callback, MtopDataCallback<OrderInfo>; the others pass a raw
     * MtopDataCallback.
     */
    public static void getOrderInfo(String orderId, String orderSrc, MtopDataCallback<OrderInfo> callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-263026149")) {
            // Static methods have no receiver, so the dispatch array holds just the arguments in
            // declaration order.
            ipChange.ipc$dispatch("-263026149", new Object[]{orderId, orderSrc, callback});
        } else {
            MtopService.getOrderInfo(orderId, orderSrc, callback);
        }
    }

    /**
     * Passes source through as given; nothing checks it for null or empty before MtopService sees
     * it.
     */
    public static void getOrderMap(String source, MtopDataCallback callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1146952227")) {
            ipChange.ipc$dispatch("1146952227", new Object[]{source, callback});
        } else {
            MtopService.getOrderMap(source, callback);
        }
    }

    public static void scanPick(String orderId, MtopDataCallback callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-967251399")) {
            ipChange.ipc$dispatch("-967251399", new Object[]{orderId, callback});
        } else {
            MtopService.scanPick(orderId, callback);
        }
    }

    public static void getPreCallPrice(String deliveryType, String orderId, MtopDataCallback callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-762199053")) {
            ipChange.ipc$dispatch("-762199053", new Object[]{deliveryType, orderId, callback});
        } else {
            MtopService.getPreCallPrice(deliveryType, orderId, callback);
        }
    }

    /**
     * tip is a String and is forwarded without parsing or range checks.
     */
    public static void enquiryTip(String tip, String orderId, MtopDataCallback callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1196488681")) {
            ipChange.ipc$dispatch("1196488681", new Object[]{tip, orderId, callback});
        } else {
            MtopService.enquiryTip(tip, orderId, callback);
        }
    }

    public static void realCallZhongBao(String orderId, String orderSrc, String assignType, MtopDataCallback callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1490138343")) {
            ipChange.ipc$dispatch("-1490138343", new Object[]{orderId, orderSrc, assignType, callback});
        } else {
            MtopService.realCallZhongBao(orderId, orderSrc, assignType, callback);
        }
    }

    /**
     * Forwards to MtopService.realCall, not a method named after this one. The ten arguments keep
     * their order, so swapping two int parameters here would compile and still send wrong values.
     */
    public static void realCallHbird(String shopNo, String deliveryType, String source, String deliveryFee, int lpsType, int callDelay, int passDistance, Long deliveryDuration, Long deliveryId, MtopDataCallback callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-784150591")) {
            // The three int parameters are boxed for the dispatch array; deliveryDuration and
            // deliveryId are already Long and may be null.
            ipChange.ipc$dispatch("-784150591", new Object[]{shopNo, deliveryType, source, deliveryFee, Integer.valueOf(lpsType), Integer.valueOf(callDelay), Integer.valueOf(passDistance), deliveryDuration, deliveryId, callback});
        } else {
            MtopService.realCall(shopNo, deliveryType, source, deliveryFee, lpsType, callDelay, passDistance, deliveryDuration, deliveryId, callback);
        }
    }

    public static void cancelDelivery(String reason, String orderId, MtopDataCallback callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-396036365")) {
            ipChange.ipc$dispatch("-396036365", new Object[]{reason, orderId, callback});
        } else {
            MtopService.cancelDelivery(reason, orderId, callback);
        }
    }

    public static void checkoutOrder(String orderId, String orderSrc, String deliveryType, MtopDataCallback callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-611445965")) {
            ipChange.ipc$dispatch("-611445965", new Object[]{orderId, orderSrc, deliveryType, callback});
        } else {
            MtopService.checkoutOrder(orderId, orderSrc, deliveryType, callback);
        }
    }

    /**
     * From this method down there is no $ipChange test, so these calls always reach MtopService.
     */
    public static void getNewOrderList(int page, MtopDataCallback callback) {
        MtopService.getNewOrderList(page, callback);
    }

    public static void getToBeDeliveredList(int page, MtopDataCallback callback) {
        MtopService.getToBeDeliveredList(page, callback);
    }

    /**
     * page is passed as given; no lower bound is enforced, so 0 or a negative page goes to
     * MtopService unchanged.
     */
    public static void getRefundList(int page, MtopDataCallback callback) {
        MtopService.getRefundList(page, callback);
    }

    /**
     * The only int-paged list here that takes a caller-supplied pageSize.
     */
    public static void getCancelList(int page, int pageSize, MtopDataCallback callback) {
        MtopService.getCancelList(page, pageSize, callback);
    }

    public static void getArbitrateList(int page, MtopDataCallback callback) {
        MtopService.getArbitrateList(page, callback);
    }

    /**
     * This and getAbnormalList take page as a String rather than an int, so callers must convert
     * it first.
     */
    public static void getNewRemindList(String page, MtopDataCallback callback) {
        MtopService.getNewRemindList(page, callback);
    }

    public static void getAbnormalList(String page, String pageSize, MtopDataCallback callback) {
        MtopService.getAbnormalList(page, pageSize, callback);
    }

    /**
     * autoConfirm is a primitive boolean, so it cannot be null and always reaches MtopService as
     * true or false.
     */
    public static void confirmOrder(String orderId, String releaseId, boolean autoConfirm, MtopDataCallback callback) {
        MtopService.confirmOrder(orderId, releaseId, autoConfirm, callback);
    }

    public static void pick(String orderId, MtopDataCallback callback) {
        MtopService.pick(orderId, callback);
    }

    public static void pack(String orderId, String releaseId, MtopDataCallback callback) {
        MtopService.pack(orderId, releaseId, callback);
    }

    public static void sendSelf(String orderId, String releaseId, MtopDataCallback callback) {
        MtopService.sendSelf(orderId, releaseId, callback);
    }

    /**
     * Takes elemeOrderId rather than orderId and no releaseId, unlike pack and sendSelf.
     */
    public static void finishSelfDelivery(String elemeOrderId, MtopDataCallback callback) {
        MtopService.finishSelfDelivery(elemeOrderId, callback);
    }

    /**
     * zhongbaoAskPriceCent and cent are strings forwarded unchanged; any parsing or unit handling
     * happens outside this class.
     */
    public static void modifyTip(String type, String orderId, String zhongbaoAskPriceCent, String cent,
            MtopDataCallback callback) {
        MtopService.modifyTip(type, orderId, zhongbaoAskPriceCent, cent, callback);
    }
}
