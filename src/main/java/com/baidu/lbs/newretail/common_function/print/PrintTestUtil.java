/*
 * Builds one fixed sample order, filled with placeholder customer details, two products, two gift
 * lists, fees, totals and a cancel-request feed, and passes it to PrintReceiptUtil.printAllReceipt
 * when a Bluetooth printer is connected. Callers reach it through the lazily created singleton
 * from getInstance and call print. print calls buildOrderInfo, which creates the OrderInfo and its
 * order_basic and then runs the build helpers in turn, each attaching or filling one part of the
 * same object. Most methods first ask PatchProxy whether a patch is registered for their numeric
 * id. If one is, they run it in place of their own body.
 */
package com.baidu.lbs.newretail.common_function.print;
import com.baidu.lbs.net.type.OrderInfo$Gift;
import com.baidu.lbs.net.type.OrderInfo$OrderBasic$ApplyCancelFeedState;

import com.baidu.lbs.net.type.OrderInfo$ExtractCommission;
import com.baidu.lbs.net.type.OrderInfo$OrderBasic;
import com.baidu.lbs.net.type.OrderInfo$OrderBasic$ApplyCancelFeedStateWrapper;
import com.baidu.lbs.net.type.OrderInfo$OrderGoods;
import com.baidu.lbs.net.type.OrderInfo$OrderMealFee;
import com.baidu.lbs.net.type.OrderInfo$OrderSubTotal;
import com.baidu.lbs.net.type.OrderInfo$OrderTotal;
import com.baidu.lbs.net.type.OrderInfo$OtherTotal;
import com.baidu.lbs.net.type.OrderInfo$ReturnGifts;
import com.baidu.lbs.net.type.OrderInfo$TakeoutCost;
import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.net.type.Product;
import com.baidu.lbs.newretail.common_function.print.printer.UtilsPrinter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class PrintTestUtil {
    /**
     * Static hook that every PatchProxy.isSupport call in this class consults. When it carries a
     * patch for a method id (2017 to 2031 here), that method's body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a half-constructed object.
     */
    private static volatile PrintTestUtil instance;

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private PrintTestUtil() {}

    public static PrintTestUtil getInstance() {
        // With a patch for id 2017, whatever the patch returns replaces the singleton lookup, and
        // the field below is not touched.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 2017, new Class[0], PrintTestUtil.class)) {
            return (PrintTestUtil) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 2017, new Class[0], PrintTestUtil.class);
        }
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each creating their own instance.
        if (instance == null) {
            synchronized (PrintTestUtil.class) {
                if (instance == null) {
                    instance = new PrintTestUtil();
                }
            }
        }
        return instance;
    }

    // Prints a sample order to check the connected Bluetooth printer.
    public void print() {
        // A patched call bypasses both the connection check and the printing below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2018, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2018, new Class[0], Void.TYPE);
        } else if (UtilsPrinter.isBlueToothConnected()) {
            // A new OrderInfo is built on every call, so repeated test prints never share or reuse
            // state.
            OrderInfo info = buildOrderInfo();
            PrintReceiptUtil.printAllReceipt(info);
        }
    }

    private OrderInfo buildOrderInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2019, new Class[0], OrderInfo.class)) {
            return (OrderInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2019, new Class[0], OrderInfo.class);
        }
        OrderInfo info = new OrderInfo();
        // order_basic has to exist before buildBasicData, buildInvoiceData, buildGreetingData and
        // buildApplyCancelData run, because they write its fields without creating it. It is built
        // with info as its enclosing instance.
        info.order_basic = new OrderInfo$OrderBasic(info);
        // The first four calls fill order_basic. Each of the others assigns a new sub-object to
        // its own field of info, so reordering those does not change the result.
        // buildCommoditiesData must stay a single call, because it creates the goods list that its
        // helpers append to.
        buildBasicData(info);
        buildInvoiceData(info);
        buildGreetingData(info);
        buildApplyCancelData(info);
        buildCommoditiesData(info);
        buildPackingChargesData(info);
        buildDeliveryChargesData(info);
        buildExtractCommissionData(info);
        buildSubTotalData(info);
        buildOtherTotalCostData(info);
        buildTotalPriceData(info);
        return info;
    }

    private void buildBasicData(OrderInfo info) {
        // Every value is a fixed sample string or flag. Status, order source and payment display
        // are set as plain codes, and their meaning is decided by the receipt printing code.
        info.order_basic.user_note = "请按照约定时间准时送达～";
        info.order_basic.status = "5";
        info.order_basic.order_id = "88888888";
        info.order_basic.order_from = 2;
        info.order_basic.order_id = "99279602480535292342";
        info.order_basic.eleme_order_id = "12279602480535223459";
        info.order_basic.order_index = "1";
        info.order_basic.user_phone = "1888888888";
        info.order_basic.user_real_name = "测试";
        info.order_basic.user_address = "测试地址";
        info.order_basic.sex = "先生";
        // Delivery party, send time and printed send time go together. The printed form is filled
        // separately from send_time so the receipt can show its own text.
        info.order_basic.delivery_party = "self";
        info.order_basic.create_time = "1418718691";
        info.order_basic.send_time = "立即配送";
        info.order_basic.send_time_print = "立即配送";
        info.order_basic.shop_name = "测试商户";
        info.order_basic.takeout_phone = "16666666666";
        info.order_basic.pay_display = 1;
        info.order_basic.zone_tips_required = "1";
    }

    private void buildExtractCommissionData(OrderInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 2020, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 2020, new Class[]{OrderInfo.class}, Void.TYPE);
            // The return keeps the default sample values from also being written after a patch has
            // handled the call. Every guarded builder in this class follows the same pattern.
            return;
        }
        info.extract_commission = new OrderInfo$ExtractCommission();
        info.extract_commission.title = "抽取佣金";
        // Amounts throughout are kept as display strings rather than numbers, so nothing here
        // rounds, adds or checks them against each other.
        info.extract_commission.commission_total = "-1.00";
        info.extract_commission.type = 1;
    }

    private void buildDeliveryChargesData(OrderInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 2021, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 2021, new Class[]{OrderInfo.class}, Void.TYPE);
            return;
        }
        // The delivery fee and the packing fee built just below are separate objects, each with
        // its own title and price string.
        info.takeout_cost = new OrderInfo$TakeoutCost();
        info.takeout_cost.title = "配送费";
        info.takeout_cost.price = "1.00";
    }

    private void buildPackingChargesData(OrderInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 2022, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 2022, new Class[]{OrderInfo.class}, Void.TYPE);
            return;
        }
        info.order_meal_fee = new OrderInfo$OrderMealFee();
        info.order_meal_fee.title = "包装费";
        info.order_meal_fee.price = "1.00";
    }

    private void buildCommoditiesData(OrderInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 2023, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 2023, new Class[]{OrderInfo.class}, Void.TYPE);
            return;
        }
        // goods_list is created here, before the two product builders append to it. The first
        // product ends up at index 0 and the second at index 1.
        info.order_goods = new OrderInfo$OrderGoods();
        info.order_goods.cart_num = 1;
        info.order_goods.goods_list = new ArrayList<>();
        buildFirstCommodityData(info);
        buildSecondCommodityData(info);
        // The gift lists are stored on info itself, not in goods_list. They exist only because
        // this method calls their builders.
        buildMaiGiftsData(info);
        buildManGiftsData(info);
    }

    private void buildMaiGiftsData(OrderInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 2024, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 2024, new Class[]{OrderInfo.class}, Void.TYPE);
            return;
        }
        // ReturnGifts and Gift are constructed with info as their enclosing instance, so an
        // OrderInfo must already exist.
        info.mai_gifts = new OrderInfo$ReturnGifts(info);
        info.mai_gifts.title = "买赠";
        // total is 1, which matches the single Gift added to the list below.
        info.mai_gifts.total = 1;
        info.mai_gifts.list = new ArrayList();
        OrderInfo$Gift gift = new OrderInfo$Gift(info);
        gift.name = "可乐";
        gift.amount = 1;
        gift.unit = "听";
        info.mai_gifts.list.add(gift);
    }

    private void buildManGiftsData(OrderInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 2025, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 2025, new Class[]{OrderInfo.class}, Void.TYPE);
            return;
        }
        // Same layout as the buy-gift list, assigned to man_gifts with its own title, item and
        // unit.
        info.man_gifts = new OrderInfo$ReturnGifts(info);
        info.man_gifts.title = "满赠";
        info.man_gifts.total = 1;
        info.man_gifts.list = new ArrayList();
        OrderInfo$Gift gift = new OrderInfo$Gift(info);
        gift.name = "果粒橙";
        gift.amount = 1;
        gift.unit = "\u7501";
        info.man_gifts.list.add(gift);
    }

    private void buildSecondCommodityData(OrderInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 2026, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 2026, new Class[]{OrderInfo.class}, Void.TYPE);
            return;
        }
        // This product mirrors the one from buildFirstCommodityData with different values. Ext is
        // created through product, and StoreAttr, LabelItem and SubDish through product.ext, so
        // each inner object is bound to its owner.
        Product product = new Product();
        product.name = "我是赠品";
        product.number = "1";
        product.shop_price = "88.88";
        product.shop_unit_price = "88.88";
        product.customer_price = "88.88";
        product.ext = product.new Ext();
        product.ext.store_attr = product.ext.new StoreAttr();
        product.ext.store_attr.bar_code = "fw8888";
        product.ext.store_attr.sku_id = "8888";
        product.ext.store_attr.shelf_position = "sp8888";
        product.ext.store_attr.category_name = "赠品";
        // Both discount fields are set to the same string here. In the first product they differ
        // ("8.8" versus "0.0"), so the two products show both cases on the printout.
        product.ext.shop_total_discount = "0.8";
        product.ext.cart_id = 1;
        product.ext.ext_code = "8888";
        product.ext.discount_desc = "优惠";
        product.ext.customer_total_discount = "0.8";
        // Two property labels and two sub-dishes give the printer multi-entry lists to lay out for
        // a single product.
        List<Product.Ext.LabelItem> tags = new ArrayList();
        Product.Ext.LabelItem tag1 = product.ext.new LabelItem();
        tag1.name = "赠品标签1";
        tag1.detail = "免费送";
        tags.add(tag1);
        Product.Ext.LabelItem tag2 = product.ext.new LabelItem();
        tag2.name = "赠品标签2";
        tag2.detail = "不要钱";
        tags.add(tag2);
        product.ext.property_label = tags;
        List<Product.Ext.SubDish> subDishes = new ArrayList();
        Product.Ext.SubDish subDish1 = product.ext.new SubDish();
        subDish1.name = "购物袋";
        subDish1.attr = "大";
        subDishes.add(subDish1);
        Product.Ext.SubDish subDish2 = product.ext.new SubDish();
        subDish2.name = "包装盒";
        subDish2.attr = "大";
        subDishes.add(subDish2);
        product.ext.combo_attr = subDishes;
        info.order_goods.goods_list.add(product);
    }

    private void buildFirstCommodityData(OrderInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 2027, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 2027, new Class[]{OrderInfo.class}, Void.TYPE);
            return;
        }
        // Unit price, shop price and customer price are identical strings with quantity "1", so no
        // per-unit multiplication is exercised.
        Product product = new Product();
        product.name = "测试商品";
        product.number = "1";
        product.shop_price = "188.88";
        product.shop_unit_price = "188.88";
        product.customer_price = "188.88";
        product.ext = product.new Ext();
        product.ext.store_attr = product.ext.new StoreAttr();
        product.ext.store_attr.bar_code = "wm18888";
        product.ext.store_attr.sku_id = "18888";
        product.ext.store_attr.shelf_position = "sp18888";
        product.ext.store_attr.category_name = "测试商品";
        product.ext.shop_total_discount = "8.8";
        product.ext.discount_desc = "就是优惠";
        product.ext.customer_total_discount = "0.0";
        product.ext.cart_id = 1;
        product.ext.ext_code = "88888";
        List<Product.Ext.LabelItem> tags = new ArrayList();
        Product.Ext.LabelItem tag1 = product.ext.new LabelItem();
        tag1.name = "生鲜";
        tag1.detail = "超级新鲜";
        tags.add(tag1);
        Product.Ext.LabelItem tag2 = product.ext.new LabelItem();
        tag2.name = "味美";
        tag2.detail = "味道鲜美";
        tags.add(tag2);
        product.ext.property_label = tags;
        List<Product.Ext.SubDish> subDishes = new ArrayList();
        Product.Ext.SubDish subDish1 = product.ext.new SubDish();
        subDish1.name = "鱼香肉丝";
        subDish1.attr = "大份";
        subDishes.add(subDish1);
        Product.Ext.SubDish subDish2 = product.ext.new SubDish();
        subDish2.name = "宫保鸡丁";
        subDish2.attr = "大份";
        subDishes.add(subDish2);
        product.ext.combo_attr = subDishes;
        info.order_goods.goods_list.add(product);
    }

    private void buildTotalPriceData(OrderInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 2028, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 2028, new Class[]{OrderInfo.class}, Void.TYPE);
            return;
        }
        // OrderTotal is bound to info. Its price strings are fixed sample values and are not
        // derived from the products or fees built above.
        info.order_total = new OrderInfo$OrderTotal(info);
        info.order_total.shop_price = "89.00";
        info.order_total.customer_price = "90.00";
        info.order_total.shop_price_final = "90.00";
        info.order_total.title = "合计";
        info.order_total.number = "1";
        // logistics_id is set as a plain integer code, and the printing side decides what it
        // means.
        info.order_total.logistics_id = 1;
    }

    private void buildOtherTotalCostData(OrderInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 2029, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 2029, new Class[]{OrderInfo.class}, Void.TYPE);
            return;
        }
        // The other-costs total and the goods subtotal below are independent fixed strings, with
        // no calculation linking them.
        info.other_total_cost = new OrderInfo$OtherTotal(info);
        info.other_total_cost.title = "其他费用合计：";
        info.other_total_cost.price = "88";
    }

    private void buildSubTotalData(OrderInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 2030, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 2030, new Class[]{OrderInfo.class}, Void.TYPE);
            return;
        }
        info.order_sub_total = new OrderInfo$OrderSubTotal();
        info.order_sub_total.title = "商品合计：";
        info.order_sub_total.price = "88";
    }

    private void buildApplyCancelData(OrderInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 2031, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 2031, new Class[]{OrderInfo.class}, Void.TYPE);
            return;
        }
        // The cancel-request status and the feed wrapper are set together, so the receipt has both
        // a status and entries to print.
        info.order_basic.apply_cancel_status = 1;
        info.order_basic.apply_cancel_feed = new OrderInfo$OrderBasic$ApplyCancelFeedStateWrapper();
        info.order_basic.apply_cancel_feed.title = "申请取消title";
        info.order_basic.apply_cancel_feed.title_extra = "申请取消extra";
        info.order_basic.apply_cancel_feed.feed_list = new ArrayList();
        // Each feed state is bound to order_basic, which is why buildOrderInfo creates order_basic
        // before calling this method.
        OrderInfo$OrderBasic$ApplyCancelFeedState state1 = new OrderInfo$OrderBasic$ApplyCancelFeedState(info.order_basic);
        state1.cancel_title = "cancel title";
        state1.cancel_extra = "cancel ext";
        state1.cancel_content = "cancel content";
        state1.cancel_addition_content = "cancel content desc";
        state1.cancel_status = 1;
        info.order_basic.apply_cancel_feed.feed_list.add(state1);
        // The second entry repeats the first except for cancel_status, which is 2 instead of 1, so
        // both status values appear in one test print.
        OrderInfo$OrderBasic$ApplyCancelFeedState state2 = new OrderInfo$OrderBasic$ApplyCancelFeedState(info.order_basic);
        state2.cancel_title = "cancel title";
        state2.cancel_extra = "cancel ext";
        state2.cancel_content = "cancel content";
        state2.cancel_addition_content = "cancel content desc";
        state2.cancel_status = 2;
        info.order_basic.apply_cancel_feed.feed_list.add(state2);
    }

    private void buildGreetingData(OrderInfo info) {
        // The greeting and orderer phone strings include their own bracketed labels, so the
        // printer only has to output them as they are.
        info.order_basic.gift_greeting = "【祝福语】福如东海，寿比南山";
        info.order_basic.gift_phone = "【订购人】13800000000";
    }

    private void buildInvoiceData(OrderInfo info) {
        // need_invoice is a string flag, set together with the title, tax id and amount so the
        // invoice section has every field filled.
        info.order_basic.need_invoice = "1";
        info.order_basic.invoice_title = "示例发票抬头";
        info.order_basic.taxer_id = "000000000000000000";
        info.order_basic.invoice_price = "88元";
    }
}
