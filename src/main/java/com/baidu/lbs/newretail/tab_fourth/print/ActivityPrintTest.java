/*
 * Builds one hard-coded sample order and prints it from a screen titled for print testing.
 * onCreate runs the parent setup and then printTest, which passes buildOrderInfo's result and an
 * empty ShopInfo to UtilsPrinterCustom.print, but only while UtilsPrinter reports a Bluetooth
 * connection. buildOrderInfo is static and reads no activity state, so it can be called on its own
 * to get sample print data. Each method first asks Robust's PatchProxy whether a patch is
 * installed for its numeric id and, if so, runs the patch instead of its own body.
 */
package com.baidu.lbs.newretail.tab_fourth.print;
import com.baidu.lbs.net.type.OrderInfo$OrderBasic$ApplyCancelFeedState;

import android.os.Bundle;
import android.view.View;

import com.baidu.lbs.net.type.OrderInfo$ExtractCommission;
import com.baidu.lbs.net.type.OrderInfo$OrderBasic;
import com.baidu.lbs.net.type.OrderInfo$OrderBasic$ApplyCancelFeedStateWrapper;
import com.baidu.lbs.net.type.OrderInfo$OrderGoods;
import com.baidu.lbs.net.type.OrderInfo$OrderMealFee;
import com.baidu.lbs.net.type.OrderInfo$OrderTotal;
import com.baidu.lbs.net.type.OrderInfo$TakeoutCost;
import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.net.type.Product;
import com.baidu.lbs.net.type.ShopInfo;
import com.baidu.lbs.newretail.common_function.print.printer.UtilsPrinter;
import com.baidu.lbs.newretail.common_function.print.printer.UtilsPrinterCustom;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class ActivityPrintTest extends BaseTitleActivity {
    /**
     * Stays null unless a Robust patch is loaded for this class; PatchProxy.isSupport reads it to
     * decide whether a method's body is replaced.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * When no Bluetooth printer is connected, nothing is printed and no message is shown. The
     * ShopInfo is newly constructed, so any shop fields the printer reads keep their default
     * values.
     */
    private void printTest() {
        // The id 2630 together with the empty argument and type arrays tells PatchProxy which
        // method and signature is being dispatched.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2630, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2630, new Class[0], Void.TYPE);
        } else if (UtilsPrinter.isBlueToothConnected()) {
            UtilsPrinterCustom.print(buildOrderInfo(), new ShopInfo());
        }
    }

    @Override
    public View createContentView() {
        // Supplies no content view, so the screen's only work is the print started from onCreate.
        return null;
    }

    @Override
    public String getMidText() {
        return "打印测试";
    }

    /**
     * Returns a new OrderInfo on each call. Amounts and counts are set as strings such as "28.00"
     * and "2", while flags such as apply_cancel_status, pay_display and logistics_id are ints.
     */
    public static OrderInfo buildOrderInfo() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 2631, new Class[0], OrderInfo.class)) {
            return (OrderInfo) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 2631, new Class[0], OrderInfo.class);
        }
        OrderInfo orderInfo = new OrderInfo();
        // OrderBasic and OrderTotal are constructed with the owning OrderInfo, and each
        // ApplyCancelFeedState with the OrderBasic, so an outer object must exist before its parts
        // are built.
        orderInfo.order_basic = new OrderInfo$OrderBasic(orderInfo);
        orderInfo.order_basic.status = "5";
        orderInfo.order_basic.order_id = "111111";
        orderInfo.order_basic.apply_cancel_status = 1;
        orderInfo.order_basic.apply_cancel_feed = new OrderInfo$OrderBasic$ApplyCancelFeedStateWrapper();
        orderInfo.order_basic.apply_cancel_feed.title = "申请取消title";
        orderInfo.order_basic.apply_cancel_feed.title_extra = "申请取消extra";
        // The two cancel states added below differ only in cancel_status (1 and 2) and in their
        // extra text.
        orderInfo.order_basic.apply_cancel_feed.feed_list = new ArrayList();
        OrderInfo$OrderBasic$ApplyCancelFeedState cancelState = new OrderInfo$OrderBasic$ApplyCancelFeedState(orderInfo.order_basic);
        cancelState.cancel_title = "cancel title";
        cancelState.cancel_extra = "cancel ext 哈哈哈";
        cancelState.cancel_content = "cancel content";
        cancelState.cancel_status = 1;
        orderInfo.order_basic.apply_cancel_feed.feed_list.add(cancelState);
        OrderInfo$OrderBasic$ApplyCancelFeedState cancelState2 = new OrderInfo$OrderBasic$ApplyCancelFeedState(orderInfo.order_basic);
        cancelState2.cancel_title = "cancel title";
        cancelState2.cancel_extra = "cancel ext 哈哈哈哈";
        cancelState2.cancel_content = "cancel content";
        cancelState2.cancel_status = 2;
        orderInfo.order_basic.apply_cancel_feed.feed_list.add(cancelState2);
        // This second assignment replaces the "111111" set above, so the printed order id is
        // "2222222222".
        orderInfo.order_basic.order_id = "2222222222";
        orderInfo.order_basic.eleme_order_id = "2222222222";
        orderInfo.order_basic.order_index = "2";
        orderInfo.order_basic.invoice_title = "百度外卖发票";
        orderInfo.order_basic.user_phone = "13800000000";
        orderInfo.order_basic.user_real_name = "打印测试";
        orderInfo.order_basic.user_address = "打印测试";
        orderInfo.order_basic.user_note = "";
        orderInfo.order_basic.create_time = "1418718691";
        orderInfo.order_basic.send_time = "12:15送达";
        orderInfo.order_basic.send_time_print = "12:15送达";
        orderInfo.order_basic.shop_name = "百度测试商户";
        orderInfo.order_basic.takeout_phone = "12345678909";
        orderInfo.order_basic.pay_display = 0;
        orderInfo.order_basic.zone_tips_required = "1";
        orderInfo.order_total = new OrderInfo$OrderTotal(orderInfo);
        orderInfo.order_total.shop_price = "28.00";
        orderInfo.order_total.customer_price = "32.00";
        orderInfo.order_total.title = "合计";
        orderInfo.order_total.title_after = "(骑士不付)";
        // The number "2" matches the two products added to goods_list below and the cart_num of 2.
        orderInfo.order_total.number = "2";
        orderInfo.order_total.total_desc = "本单顾客实际支付32.00元";
        orderInfo.order_total.logistics_id = 1;
        Product product = new Product();
        product.name = "宫保鸡丁宫保鸡丁宫保鸡丁宫保鸡丁宫保鸡丁宫保鸡丁";
        product.number = "1";
        product.shop_price = "10.00";
        product.customer_price = "12.00";
        // Ext and StoreAttr are inner classes created with qualified new, so each one is bound to
        // the product or Ext that owns it.
        product.ext = product.new Ext();
        product.ext.discount_desc = "[折]";
        product.ext.shop_total_discount = "";
        product.ext.customer_total_discount = "已优惠2.00";
        product.ext.attr = "中份、微辣";
        product.ext.cart_id = 1;
        // Unlike the first product, this one has store_attr (bar code, shelf position, category)
        // but no discount or attr text, so one order contains both kinds of line.
        Product product1 = new Product();
        product1.name = "百事可乐";
        product1.number = "1";
        product1.shop_price = "15.00";
        product1.customer_price = "15.00";
        product1.ext = product1.new Ext();
        product1.ext.store_attr = product1.ext.new StoreAttr();
        product1.ext.store_attr.bar_code = "6890000898978900";
        product1.ext.store_attr.shelf_position = "A4-22-222-33";
        product1.ext.store_attr.category_name = "饮料";
        product1.ext.cart_id = 2;
        orderInfo.order_goods = new OrderInfo$OrderGoods();
        orderInfo.order_goods.cart_num = 2;
        orderInfo.order_goods.goods_list = new ArrayList();
        orderInfo.order_goods.goods_list.add(product);
        orderInfo.order_goods.goods_list.add(product1);
        orderInfo.order_meal_fee = new OrderInfo$OrderMealFee();
        orderInfo.order_meal_fee.title = "餐盒费";
        orderInfo.order_meal_fee.price = "2.00";
        orderInfo.takeout_cost = new OrderInfo$TakeoutCost();
        orderInfo.takeout_cost.title = "配送费(含专人专送)(含专人专送)";
        orderInfo.takeout_cost.price = "5.00";
        orderInfo.extract_commission = new OrderInfo$ExtractCommission();
        orderInfo.extract_commission.title = "抽取佣金";
        // The commission is given as negative text, "-1.00", with type 1.
        orderInfo.extract_commission.commission_total = "-1.00";
        orderInfo.extract_commission.type = 1;
        return orderInfo;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, 2629, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, 2629, new Class[]{Bundle.class}, Void.TYPE);
            // If a patch handled onCreate, returning here skips both super.onCreate and the print.
            return;
        }
        super.onCreate(bundle);
        // Runs after the parent setup, once each time the activity is created.
        printTest();
    }
}
