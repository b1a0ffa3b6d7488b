/*
 * Builds one fully populated OrderInfo of fixed sample values. buildOrderInfo first creates
 * order_basic and orderTicket, then runs each fill method in turn. Each fill either creates its
 * own section object or writes into those two shared containers, setting only literals. Every call
 * builds new instances, so results from separate calls share nothing. Order matters only where a
 * fill writes into order_basic or orderTicket, which must exist first, and where products are
 * appended to goods_list, which fillOrderGoods creates just before.
 */
package com.valravel.ebai.printer.utils;

import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.baselib.model.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static and the class has no fields.
 */
public class OrderDataBuildUtils {

    /**
     * order_basic and orderTicket are created before any fill because fillOrderBasic,
     * fillInvoiceInfo, fillGiftInfo and fillApplyCancelFeed assign into them without creating
     * them. The other fills create their own sections and read nothing set by another fill, so
     * their relative order does not change the result.
     */
    public static OrderInfo buildOrderInfo() {
        OrderInfo orderInfo = new OrderInfo();
        // OrderBasic is an inner class, so it needs orderInfo as its enclosing instance;
        // OrderTicket is created as a static nested class.
        orderInfo.order_basic = orderInfo.new OrderBasic();
        orderInfo.orderTicket = new OrderInfo.OrderTicket();
        fillOrderBasic(orderInfo);
        fillInvoiceInfo(orderInfo);
        fillGiftInfo(orderInfo);
        fillApplyCancelFeed(orderInfo);
        fillOrderGoods(orderInfo);
        fillOrderMealFee(orderInfo);
        fillTakeoutCost(orderInfo);
        fillExtractCommission(orderInfo);
        fillOrderSubTotal(orderInfo);
        fillOtherTotalCost(orderInfo);
        fillOrderTotal(orderInfo);
        return orderInfo;
    }

    /**
     * Needs order_basic and orderTicket to exist already; it creates only orderThirdPLInfo. Ids,
     * phone and time are strings here, while order_from and pay_display are ints.
     */
    private static void fillOrderBasic(OrderInfo orderInfo) {
        orderInfo.order_basic.user_note = "请按照约定时间准时送达～";
        orderInfo.order_basic.status = "5";
        orderInfo.order_basic.order_id = "88888888";//订单ID
        orderInfo.order_basic.order_from = 2;
        // Assigns order_id a second time, so this value replaces the one above and is what the
        // returned order carries.
        orderInfo.order_basic.order_id = "99279602480535292342";//订单编号
        orderInfo.order_basic.eleme_order_id = "12279602480535223459";//订单id
        orderInfo.order_basic.order_index = "1";
        orderInfo.orderTicket.userPhone = "1888888888";
        orderInfo.order_basic.user_real_name = "测试";//用户名
        orderInfo.orderTicket.userAddress = "测试地址";
        orderInfo.order_basic.sex = "先生";
        orderInfo.order_basic.delivery_party = "self";
        orderInfo.order_basic.create_time = "1418718691";
        orderInfo.order_basic.send_time = "立即配送";
        orderInfo.order_basic.send_time_print = "立即配送";
        orderInfo.order_basic.shop_name = "测试商户";
        orderInfo.order_basic.takeout_phone = "16666666666";
        orderInfo.order_basic.pay_display = 1;
        orderInfo.order_basic.zone_tips_required = "1";
        // 三方配送信息
        orderInfo.order_basic.orderThirdPLInfo = orderInfo.order_basic.new OrderThirdPLInfoDTO();
        orderInfo.order_basic.orderThirdPLInfo.pickUpCode = "123456";
        orderInfo.order_basic.orderThirdPLInfo.token = "12345678901234";
    }

    /**
     * The commission is a signed string, -1.00, unlike the positive amounts in the fee sections.
     */
    private static void fillExtractCommission(OrderInfo orderInfo) {
        orderInfo.extract_commission = orderInfo.new ExtractCommission();
        //抽佣金模块 标题
        orderInfo.extract_commission.title = "抽取佣金";
        //佣金金额
        orderInfo.extract_commission.commission_total = "-1.00";
        orderInfo.extract_commission.type = 1;
    }

    private static void fillTakeoutCost(OrderInfo orderInfo) {
        orderInfo.takeout_cost = orderInfo.new TakeoutCost();
        orderInfo.takeout_cost.title = "配送费";
        orderInfo.takeout_cost.price = "1.00";
    }

    /**
     * Like the delivery fee, the amount is a preformatted string, not a number.
     */
    private static void fillOrderMealFee(OrderInfo orderInfo) {
        orderInfo.order_meal_fee = orderInfo.new OrderMealFee();
        //包装费模块 标题
        orderInfo.order_meal_fee.title = "包装费";
        //包装费 金额
        orderInfo.order_meal_fee.price = "1.00";
    }

    /**
     * goods_list must be created before the two add methods append to it; the test product goes in
     * first and the gift product second. The buy-gift and full-gift sections are stored on
     * orderInfo itself, not in goods_list.
     */
    private static void fillOrderGoods(OrderInfo orderInfo) {
        orderInfo.order_goods = orderInfo.new OrderGoods();
        orderInfo.order_goods.cart_num = 1;
        orderInfo.order_goods.goods_list = new ArrayList<>();
        addTestProduct(orderInfo);
        addGiftProduct(orderInfo);
        fillBuyGifts(orderInfo);// 买赠
        fillFullGifts(orderInfo);// 满赠
    }

    /**
     * total is 1, matching the single gift added to list.
     */
    private static void fillBuyGifts(OrderInfo orderInfo) {
        orderInfo.mai_gifts = orderInfo.new ReturnGifts();
        orderInfo.mai_gifts.title = "买赠";
        orderInfo.mai_gifts.total = 1;
        orderInfo.mai_gifts.list = new ArrayList<>();
        OrderInfo.Gift gift = orderInfo.new Gift();
        gift.name = "可乐";
        gift.amount = 1;
        gift.unit = "听";
        orderInfo.mai_gifts.list.add(gift);
    }

    /**
     * Same shape as fillBuyGifts. The unit is a Unicode escape, which Java turns into one
     * character at compile time.
     */
    private static void fillFullGifts(OrderInfo orderInfo) {
        orderInfo.man_gifts = orderInfo.new ReturnGifts();
        orderInfo.man_gifts.title = "满赠";
        orderInfo.man_gifts.total = 1;
        orderInfo.man_gifts.list = new ArrayList<>();
        OrderInfo.Gift gift = orderInfo.new Gift();
        gift.name = "果粒橙";
        gift.amount = 1;
        gift.unit = "\u7501";
        orderInfo.man_gifts.list.add(gift);
    }

    /**
     * Fills every product field, including ext with its store attributes, two property labels and
     * two combo sub-dishes. Ext, StoreAttr, LabelItem and SubDish are inner classes, so each is
     * created through its enclosing instance, product or product.ext, which must exist first.
     */
    private static void addGiftProduct(OrderInfo orderInfo) {
        Product product = new Product();
        product.name = "我是赠品";//商品名称
        product.number = "199";//商品数量
        product.orig_price = "88.88";
        product.printing_price = "88.88";
        product.orig_unit_price = "88.88";
        product.customer_price = "88.88";
        product.weight_flag = 1;
        product.total_weight = "199999";
        product.weight_can_update = true;
        product.fix_weight = "0";
        product.ext = product.new Ext();
        product.ext.store_attr = product.ext.new StoreAttr();
        product.ext.store_attr.bar_code = "fw8888";
        product.ext.store_attr.sku_id = "8888";
        product.ext.store_attr.shelf_position = "sp8888";
        product.ext.store_attr.category_name = "赠品1";
        product.ext.shop_total_discount = "0.8";
        product.ext.cart_id = 1;
        product.ext.ext_code = "8888";
        product.ext.discount_desc = "优惠";
        product.ext.customer_total_discount = "0.8";
        // Both lists are filled locally and attached to ext only after their two entries are
        // added.
        List<Product.Ext.LabelItem> productItems = new ArrayList<>();
        Product.Ext.LabelItem labelItem0 = product.ext.new LabelItem();
        labelItem0.name = "赠品标签1";
        labelItem0.detail = "免费送";
        productItems.add(labelItem0);
        Product.Ext.LabelItem labelItem1 = product.ext.new LabelItem();
        labelItem1.name = "赠品标签2";
        labelItem1.detail = "不要钱";
        productItems.add(labelItem1);
        product.ext.property_label = productItems;
        List<Product.Ext.SubDish> productDishList = new ArrayList<>();
        Product.Ext.SubDish subDish0 = product.ext.new SubDish();
        subDish0.name = "购物袋";
        subDish0.attr = "大";
        productDishList.add(subDish0);
        Product.Ext.SubDish subDish1 = product.ext.new SubDish();
        subDish1.name = "包装盒";
        subDish1.attr = "大";
        productDishList.add(subDish1);
        product.ext.combo_attr = productDishList;

        orderInfo.order_goods.goods_list.add(product);
    }

    /**
     * Same structure as addGiftProduct with other literals: weight_can_update is false, fix_weight
     * is set, and shop_total_discount is 8.8 against a customer_total_discount of 0.0.
     */
    private static void addTestProduct(OrderInfo orderInfo) {
        Product product = new Product();
        product.name = "测试商品";//商品名称
        product.number = "1";//商品数量
        product.orig_price = "188.88";
        product.printing_price = "188.88";
        product.orig_unit_price = "188.88";
        product.customer_price = "188.88";
        product.weight_flag = 1;
        product.total_weight = "99999";
        product.weight_can_update = false;
        product.fix_weight = "88888";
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
        List<Product.Ext.LabelItem> productItems = new ArrayList<>();
        Product.Ext.LabelItem labelItem0 = product.ext.new LabelItem();
        labelItem0.name = "生鲜";
        labelItem0.detail = "超级新鲜";
        productItems.add(labelItem0);
        Product.Ext.LabelItem labelItem1 = product.ext.new LabelItem();
        labelItem1.name = "味美";
        labelItem1.detail = "味道鲜美";
        productItems.add(labelItem1);
        product.ext.property_label = productItems;
        List<Product.Ext.SubDish> productDishList = new ArrayList<>();
        Product.Ext.SubDish subDish0 = product.ext.new SubDish();
        subDish0.name = "鱼香肉丝";
        subDish0.attr = "大份";
        productDishList.add(subDish0);
        Product.Ext.SubDish subDish1 = product.ext.new SubDish();
        subDish1.name = "宫保鸡丁";
        subDish1.attr = "大份";
        productDishList.add(subDish1);
        product.ext.combo_attr = productDishList;

        orderInfo.order_goods.goods_list.add(product);
    }

    /**
     * Totals are fixed literals, not summed from goods_list or the fee sections, so changing a
     * product price leaves them as they are.
     */
    private static void fillOrderTotal(OrderInfo orderInfo) {
        orderInfo.order_total = orderInfo.new OrderTotal();
        orderInfo.order_total.shop_price = "89.00";
        orderInfo.order_total.customer_price = "90.00";
        orderInfo.order_total.shop_price_final = "90.00";
        orderInfo.order_total.title = "合计";
        orderInfo.order_total.number = "1";
        orderInfo.order_total.logistics_id = "1";

    }

    private static void fillOtherTotalCost(OrderInfo orderInfo) {
        orderInfo.other_total_cost = orderInfo.new OtherTotal();
        orderInfo.other_total_cost.title = "其他费用合计：";
        orderInfo.other_total_cost.price = "88";
    }

    private static void fillOrderSubTotal(OrderInfo orderInfo) {
        orderInfo.order_sub_total = orderInfo.new OrderSubTotal();
        orderInfo.order_sub_total.title = "商品合计：";
        orderInfo.order_sub_total.price = "88";
    }

    /**
     * Sets apply_cancel_status to 1 and adds two feed entries that differ only in cancel_status, 1
     * then 2. The wrapper and entry types are inner to OrderBasic, so order_basic must exist
     * first.
     */
    private static void fillApplyCancelFeed(OrderInfo orderInfo) {
        orderInfo.order_basic.apply_cancel_status = 1;
        orderInfo.order_basic.apply_cancel_feed = orderInfo.order_basic.new ApplyCancelFeedStateWrapper();
        orderInfo.order_basic.apply_cancel_feed.title = "申请取消title";
        orderInfo.order_basic.apply_cancel_feed.title_extra = "申请取消extra";
        orderInfo.order_basic.apply_cancel_feed.feed_list = new ArrayList<>();
        OrderInfo.OrderBasic.ApplyCancelFeedState applyCancelFeedState0 = orderInfo.order_basic.new ApplyCancelFeedState();
        applyCancelFeedState0.cancel_title = "cancel title";
        applyCancelFeedState0.cancel_extra = "cancel ext";
        applyCancelFeedState0.cancel_content = "cancel content";
        applyCancelFeedState0.cancel_addition_content = "cancel content desc";
        applyCancelFeedState0.cancel_status = 1;
        orderInfo.order_basic.apply_cancel_feed.feed_list.add(applyCancelFeedState0);
        OrderInfo.OrderBasic.ApplyCancelFeedState applyCancelFeedState1 = orderInfo.order_basic.new ApplyCancelFeedState();
        applyCancelFeedState1.cancel_title = "cancel title";
        applyCancelFeedState1.cancel_extra = "cancel ext";
        applyCancelFeedState1.cancel_content = "cancel content";
        applyCancelFeedState1.cancel_addition_content = "cancel content desc";
        applyCancelFeedState1.cancel_status = 2;
        orderInfo.order_basic.apply_cancel_feed.feed_list.add(applyCancelFeedState1);
    }

    /**
     * gift_phone includes show_order_or_reserve_liaison, which no method here sets, so the
     * bracketed text comes from that field's existing value; a null would be inserted as the text
     * null.
     */
    private static void fillGiftInfo(OrderInfo orderInfo) {
        orderInfo.order_basic.gift_greeting = "【祝福语】福如东海，寿比南山";
        orderInfo.order_basic.gift_phone = "【" + orderInfo.order_basic.show_order_or_reserve_liaison + "】13800000000";
    }

    /**
     * All invoice fields are strings, including need_invoice and the amount, which already carries
     * its unit.
     */
    private static void fillInvoiceInfo(OrderInfo orderInfo) {
        orderInfo.order_basic.need_invoice = "1";
        orderInfo.order_basic.invoice_title = "示例发票抬头";
        orderInfo.order_basic.taxer_id = "000000000000000000";
        orderInfo.order_basic.invoice_price = "88元";
    }
}
