/*
 * Stateless static helpers that turn order data into display strings for an order card. These
 * cover the delivery label, status text, pick-button label and its highlight flag, time and
 * distance text, an invoice summary and a masked phone suffix. Each reads fields of OrderInfo or
 * its OrderBasic and returns a string or boolean. Empty or unmatched input generally yields an
 * empty string.
 */
package com.baidu.lbs.xinlingshou.business.common.utils;

import android.text.TextUtils;

import com.baidu.lbs.xinlingshou.utils.Util;
import com.valravel.ebai.baselib.model.OrderInfo;

public class CardUtil {
    /**
     * A non-empty rider name wins outright. Otherwise the label is chosen by delivery_party, and
     * an unmatched party returns "".
     */
    public static String getDeliveryWords(OrderInfo orderInfo) {
        String delivery_words = "";
        String deliveryName = orderInfo.order_basic.delivery_name;
        if (!TextUtils.isEmpty(deliveryName)) {
            delivery_words = "骑士:" + deliveryName;
            return delivery_words;
        }
        String delivery = orderInfo.order_basic.delivery_party; // 配送方
        switch (delivery) {
            case "baidulogistics":
                delivery_words = "蜂鸟";
                break;
            case "self":
                // business_type 1 selects the customer-pickup wording; any other value selects
                // merchant self-delivery.
                delivery_words = orderInfo.order_basic.business_type == 1 ? "本单由顾客自行取货" : "商家自配送";
                break;
            case "express":
                delivery_words =  "快递配送";
                break;
            case "half-day-delivery":
                delivery_words = "半日达";
                break;
            case "ele-crowd":
                // The label family is chosen by gray flag "1" together with a non-null
                // hbirdRunErrandsInfo; otherwise the other family is used. In both families a
                // callDeliveryButton flag gives the can-call text, then cancelDeliveryButton gives
                // the calling text, and otherwise the plain name is used.
                if (orderInfo.grayInfo != null && "1".equals(orderInfo.grayInfo.hummingBirdGray)
                        && orderInfo.order_basic.hbirdRunErrandsInfo != null) {
                    if (orderInfo.order_basic.orderOperationBtn != null) {// 根据orderOperationBtn判断按钮
                        if (orderInfo.order_basic.orderOperationBtn.callDeliveryButton) {
                            delivery_words = "本单可呼叫蜂鸟跑腿";
                        } else if (orderInfo.order_basic.orderOperationBtn.cancelDeliveryButton) {
                            delivery_words = "正在呼叫蜂鸟跑腿";
                        } else {
                            delivery_words = "蜂鸟跑腿";
                        }
                    } else {
                        delivery_words = "蜂鸟跑腿";
                    }
                    String realStatus = orderInfo.order_basic.real_status;
                    // Because && binds tighter than ||, statuses 7, 75, 8 and 9 switch to the
                    // already-called text on their own. Status 10 does so only when isNoDelivery
                    // is true.
                    if (TextUtils.equals(realStatus, "7") || TextUtils.equals(realStatus, "75") || TextUtils.equals(realStatus, "8")
                            || TextUtils.equals(realStatus, "9") || TextUtils.equals(realStatus, "10") && isNoDelivery(orderInfo.order_basic)) {
                        delivery_words = "本单已呼叫蜂鸟跑腿";
                    }
                } else {
                    if (orderInfo.order_basic.orderOperationBtn != null) {// 根据orderOperationBtn判断按钮
                        if (orderInfo.order_basic.orderOperationBtn.callDeliveryButton) {
                            delivery_words = "本单可呼叫饿了么众包";
                        } else if (orderInfo.order_basic.orderOperationBtn.cancelDeliveryButton) {
                            delivery_words = "正在呼叫饿了么众包";
                        } else {
                            delivery_words = "饿了么众包";
                        }
                    } else {
                        delivery_words = "饿了么众包";
                    }
                    String realStatus = orderInfo.order_basic.real_status;
                    if (TextUtils.equals(realStatus, "7") || TextUtils.equals(realStatus, "75") || TextUtils.equals(realStatus, "8")
                            || TextUtils.equals(realStatus, "9") || TextUtils.equals(realStatus, "10") && isNoDelivery(orderInfo.order_basic)) {
                        delivery_words = "本单已呼叫饿了么众包";
                    }
                }
                break;
            case "ele-logistics":
                delivery_words = "蜂鸟配送";
                break;
        }
        return delivery_words;
    }

    /**
     * True only when ele_fengniao_info is present and its no_delivery equals 1.
     */
    private static boolean isNoDelivery(OrderInfo.OrderBasic orderBasic) {
        return !(orderBasic.ele_fengniao_info == null || orderBasic.ele_fengniao_info.no_delivery != 1);
    }

    /**
     * Status 5 shows the server-supplied delivery_state_desc, 9 and 10 map to fixed completed and
     * cancelled text, and any other status gives "".
     */
    public static String getOrderStatusText(OrderInfo orderInfo) {
        if (orderInfo == null) {
            return "";
        }
        OrderInfo.OrderBasic orderBasic = orderInfo.order_basic;
        String statusText = "";
        if (TextUtils.equals(orderBasic.status, "5")) {
            statusText = orderBasic.delivery_state_desc;
        } else if (TextUtils.equals(orderBasic.status, "9")) {
            statusText = "已完成";
        } else if (TextUtils.equals(orderBasic.status, "10")) {
            statusText = "已取消";
        }
        return statusText;
    }
    /**
     * 获取展示商品的文本
     */
    public static String getShowGoodsText(OrderInfo.OrderBasic orderBasic) {
        // Status "1", self delivery or business_type 1 always give the view-goods label. Otherwise
        // showPickButton chooses between the go-pick and already-picked labels, and a null
        // orderOperationBtn counts as picked.
        if (TextUtils.equals(orderBasic.status, "1") || "self".equals(orderBasic.delivery_party)
                || (orderBasic.business_type == 1)) {
            return "查看商品";
        } else {
            if (orderBasic.orderOperationBtn != null && orderBasic.orderOperationBtn.showPickButton) {
                return "去拣货";
            } else {
                return "已拣货";
            }
        }
    }
    /**
     * 获取展示商品文本的颜色
     */
    public static boolean getShowGoodsTextColor(OrderInfo.OrderBasic orderBasic) {
        // True exactly when getShowGoodsText would return the go-pick label, so the highlight
        // follows that case.
        return !(TextUtils.equals(orderBasic.status, "1")
                || orderBasic.delivery_party.equals("self") || (orderBasic.business_type == 1))
                && orderBasic.orderOperationBtn != null && orderBasic.orderOperationBtn.showPickButton;
    }

    /**
     * Returns the part after the first space, for example "d 12:30" gives "12:30". Input without a
     * space is returned unchanged, and null or empty gives "".
     */
    public static String getTime(String dateTime){
        if(TextUtils.isEmpty(dateTime)){
            return "";
        }
        if (!dateTime.contains(" ")){
            return dateTime;
        }
        return dateTime.split(" ")[1];
    }
    /**
     * Non-numeric text is passed through unchanged, a positive number such as "1.2" is kept, and
     * zero or negative values such as "0" become "".
     */
    public static String getDistance(String distance){
        if (!Util.isNumeric(distance)) {
            return distance;
        }
        if (Float.valueOf(distance) > 0) {
            return distance;
        }
        return "";
    }
    /**
     * Each present field adds a bracketed label line, and all fields missing gives "". Type "2" is
     * labelled as paper and any other non-empty type as electronic.
     */
    public static String getInvoiceStr(OrderInfo.OrderBasic orderBasic) {
        StringBuilder sb=new StringBuilder();
        if(!TextUtils.isEmpty(orderBasic.invoice_title)){
            sb.append("[抬头]");
            sb.append(orderBasic.invoice_title);
            sb.append("\n");
        }
        if(!TextUtils.isEmpty(orderBasic.taxer_id)){
            sb.append("[税号]");
            sb.append(orderBasic.taxer_id);
            sb.append("\n");
        }
        if(orderBasic.invoiceType!=null&&!TextUtils.isEmpty(orderBasic.invoiceType)){
            sb.append("[发票类型]");
            if(orderBasic.invoiceType.equals("2")){
                sb.append("纸质发票");
            }else {
                sb.append("电子发票");
            }
            sb.append("\n");
        }
        if(orderBasic.invoiceAdress!=null&&!TextUtils.isEmpty(orderBasic.invoiceAdress)){
            // The same type test picks the label: a postal address for "2", otherwise an email.
            // This last part has no trailing newline.
            if("2".equals(orderBasic.invoiceType)){
                sb.append("[寄送地址]");
            }else {
                sb.append("[接收电子邮箱]");
            }
            sb.append(orderBasic.invoiceAdress);
        }
        return sb.toString();
    }
    public static String getPhoneSuffix(OrderInfo.OrderBasic orderBasic){
        String phone = "";
        // evoip_order 1 takes the starred number instead of the plain one. An empty result gives
        // "".
        if (orderBasic.evoip_order == 1) {
            phone = orderBasic.user_phone_star;
        } else {
            phone = orderBasic.user_phone;
        }
        if (TextUtils.isEmpty(phone)){
            return "";
        }
        final StringBuilder builder = new StringBuilder();
        builder.append("(");
        // An 11-character number shows only its last four characters, since substring(7) of 11
        // leaves 4: "abcdefg1234" gives "(尾号1234)". Any other length is shown whole after a
        // different label.
        if(!(phone.length() == 11)){
            builder.append("号码");
            builder.append(phone);
        }else {
            builder.append("尾号");
            builder.append(phone.substring(7));
        }
        builder.append(")");
        return builder.toString();
    }
}
