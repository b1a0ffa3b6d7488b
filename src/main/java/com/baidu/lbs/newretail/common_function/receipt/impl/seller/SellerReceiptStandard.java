/*
 * Builds the seller copy of an order receipt by overriding the layout hooks of
 * ReceiptStandardImpl. It writes the order remarks, then the goods grouped by type, then the fees,
 * totals and customer contact lines, all through the shared print command from getCommand(). Order
 * data comes from the inherited receiptInfo, and the inherited printStyleControl switches optional
 * lines on or off. Each step sets its own alignment and bold state before it writes, because
 * earlier steps may have changed them.
 */
package com.baidu.lbs.newretail.common_function.receipt.impl.seller;

import android.text.TextUtils;

import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.net.type.Product;
import com.baidu.lbs.newretail.common_function.print.PrintDataUtils;
import com.baidu.lbs.newretail.common_function.receipt.impl.ReceiptStandardImpl;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 商家小票标准打印
 */

public class SellerReceiptStandard extends ReceiptStandardImpl {

    public SellerReceiptStandard(OrderInfo orderInfo) {
        super(orderInfo);
    }
    @Override
    public int getReceiptyType() {
        // Receipt type 0 is passed to PrintDataUtils.getRemarkList in printReceiptRemarks, so it
        // decides which remarks this copy gets.
        return 0;
    }
    @Override
    public void orderRemarks(List<String> orderRemarks) {
        // A null or empty list returns before any font or alignment change, so the command state
        // stays as the caller left it.
        if (orderRemarks == null || orderRemarks.size() <= 0) {
            return;
        }
        getCommand().setFontBoldType(1);
        getCommand().setAlign(0);
        // Each remark gets its own text line plus one extra line feed after it.
        for (String remarks : orderRemarks
                ) {
            addStringAndLine(remarks);
            line();
        }
    }

    @Override
    public void commodityCount(String commodityCount) {
        getCommand().setFontBoldType(0);
        // The count is formatted by PrintDataUtils and placed at absolute position 33, the same
        // position the barcode uses in printCommodityBarCode.
        String s = PrintDataUtils.getCommodityCount(commodityCount);
        getCommand().addStringAtAbsolutePosition(s, 33);
    }

    @Override
    public void printReceiptRemarks() {
        if (receiptInfo == null || receiptInfo.order_basic == null) {
            return;
        }
        // The split line and line feed are written only when at least one remark exists, so an
        // order without remarks leaves no empty separator.
        List<String> remarkList = PrintDataUtils.getRemarkList(getReceiptyType(), receiptInfo);
        if (remarkList != null && remarkList.size() > 0) {
            splitLine(1);
            line();
            orderRemarks(remarkList);
        }
    }

    @Override
    public void printReceiptCommodityList() {
        // Keys are type names, and groups print in the order the returned map iterates.
        Map<String, List<Product>> sortCommodityList = PrintDataUtils.sortCommodityByType(receiptInfo);
        if (sortCommodityList == null || sortCommodityList.size() <= 0) {
            return;
        }
        commoditySplitLine();
        Set<Map.Entry<String, List<Product>>> entrySet = sortCommodityList.entrySet();
        // The serial number is not reset per group. For example, groups of 2 and 3 products are
        // numbered 1 to 5.
        int index = 0;
        for (Map.Entry<String, List<Product>> theEntry : entrySet) {
            printCommodityType(theEntry);
            List<Product> commodityList = theEntry.getValue();
            for (Product product : commodityList) {
                index++;
                // A group keyed "赠品" (gift) marks gift items, and that flag is passed on to the
                // name formatting.
                printSerialNumAndCommodityName(index, product, "赠品".equals(theEntry.getKey()));
                commodityCount(product.number);
                // A gift row ends after its count with a line feed. It has no price, barcode, IDs
                // or shelf number.
                if ("赠品".equals(theEntry.getKey())) {  //如果是赠品
                    line();
                } else {
                    // This call order sets the row layout: unit price, total price, then the
                    // optional barcode, ID, custom ID and shelf lines.
                    commodityUnitPrice(product.shop_unit_price);
                    printCommodityTotalPrice(product);
                    printCommodityBarCode(product);
                    printCommodityID(product);
                    printCommodityCustomID(product);
                    printCommodityShelfNum(product);
                }
            }
        }
    }

    @Override
    public void printReceiptOrderInfo() {
        // 虚线分隔
        chargesSplitLine();
        // 打印包装费
        printPackingCharges();
        // 打印配送费
        printDeliverCharges();
        //打印冷链配送费
        printColdChainCharges();
        splitLine(1);
        // 打印订单总价信息
        printOrderTotalInfo();
        splitLine(1);
        // Alignment 2 covers the three amount lines. userAddress then sets alignment back to 0 for
        // the customer block.
        getCommand().setAlign(2);
        // receiptInfo and order_total are read directly here, so both must be set before this
        // method runs.
        orderAmount("顾客在线支付:" + receiptInfo.order_total.customer_price);
        orderCommodityTotalCount("总件数:" + receiptInfo.order_total.number);
        orderAmount("实际收入:" + receiptInfo.order_total.shop_price_final);
        splitLine(1);
        if (receiptInfo.order_basic != null) {
            userAddress(receiptInfo.order_basic.user_address);
        }
        printUserName();
        printUserPhoneAndAnonymous();
    }

    @Override
    public void userAddress(String userAddress) {
        // Font size, bold type and alignment are set again because the amount lines above changed
        // them.
        getCommand().setFontSize(0);
        getCommand().setFontBoldType(1);
        getCommand().setAlign(0);
        addStringAndLine(userAddress);
    }

    private void printCommodityTotalPrice(Product product) {
        // The row total uses shop_price, while the unit price uses shop_unit_price.
        commodityTotalPrice(product.shop_price);
    }

    private void printCommodityShelfNum(Product product) {
        // Each optional line checks its style flag first and then whether the data exists. A
        // missing ext or an empty value prints nothing.
        if (!printStyleControl.getCommodityShelfNum()) {
            return;
        }
        if (product.ext != null && product.ext.store_attr != null && !TextUtils.isEmpty(product.ext.store_attr.shelf_position)) {
            commodityShelfNum("货架号:" + product.ext.store_attr.shelf_position);
        }
    }

    private void printCommodityCustomID(Product product) {
        if (!printStyleControl.getCommodityCustomID()) {
            return;
        }
        if (product.ext != null && !TextUtils.isEmpty(product.ext.ext_code)) {
            commodityCustomID("商品自定义ID:" + product.ext.ext_code);
        }
    }

    private void printCommodityID(Product product) {
        if (!printStyleControl.getCommodityID()) {
            return;
        }
        if (product.ext != null && product.ext.store_attr != null && !TextUtils.isEmpty(product.ext.store_attr.sku_id)) {
            commodityID("商品ID:" + product.ext.store_attr.sku_id);
        }
    }


    /**
     * 商品分类名称
     */
    private void printCommodityType(Map.Entry<String, List<Product>> theEntry) {
        // The same getCommodityType flag is also passed to getCommodityNameAndProperty, so group
        // headers and name formatting switch together.
        if (!printStyleControl.getCommodityType()) {
            return;
        }
        getCommand().setAlign(0);
        getCommand().setFontBoldType(0);
        // Header format: a key "A" with 3 products prints "<A(3)>".
        addStringAndLine("<" + theEntry.getKey() + "(" + theEntry.getValue().size() + ")>");
    }

    private void printCommodityBarCode(Product product) {
        if (!printStyleControl.getCommodityBarCodeStatus()) {
            return;
        }
        if (product.ext == null || product.ext.store_attr == null || TextUtils.isEmpty(product.ext.store_attr.bar_code)) {
            return;
        }
        getCommand().setFontBoldType(0);
        getCommand().setAlign(0);
        getCommand().setAbsolutePosition(33);
        String barCode = product.ext.store_attr.bar_code;
        // Type 0 prints the code as text and type 1 prints a barcode. Any other value prints
        // nothing, although position 33 has already been set.
        if (printStyleControl.getCommodityBarCodeType() == 0) {
            addStringAndLine("条形码:" + barCode);
        } else if (printStyleControl.getCommodityBarCodeType() == 1) {
            getCommand().addBarCode(1, barCode);
        }
    }

    /**
     * 打印序号以及商品名称
     */
    private void printSerialNumAndCommodityName(int theNum, Product product, boolean isGift) {
        // The serial number is written once, and the name lines that follow come after it.
        commodityNum(theNum + ".");
        String commodityNameAndProperty = PrintDataUtils.getCommodityNameAndProperty(product, isGift, printStyleControl.getCommodityType());
        // Name and properties are wrapped to width 337. Each wrapped piece is written with
        // commodityName and then a line feed.
        List<String> commodityNameList = PrintDataUtils.getSplitContentByWidth(commodityNameAndProperty, 337);
        for (String theLine : commodityNameList) {
            commodityName(theLine);
            line();
        }
    }

    private void printUserPhoneAndAnonymous() {
        if (receiptInfo.order_basic == null) {
            return;
        }
        // The masked phone line is written only when it is non-empty, but userPhone is called with
        // the raw phone either way.
        if (!TextUtils.isEmpty(receiptInfo.order_basic.user_phone_star)) {
            addStringAndLine(receiptInfo.order_basic.user_phone_star);
        }
        userPhone(receiptInfo.order_basic.user_phone);
    }

    private void printUserName() {
        if (receiptInfo.order_basic == null || TextUtils.isEmpty(receiptInfo.order_basic.user_real_name)) {
            return;
        }
        // The check above makes the name non-empty, so substring(0, 1) cannot throw. For example,
        // name "AB" and sex "X" give "[AX]".
        String userName = "[" + receiptInfo.order_basic.user_real_name.substring(0, 1) + receiptInfo.order_basic.sex + "]";
        userName(userName);
    }

    private void printOrderTotalInfo() {
        //LinkedHashMap可以保持插入的顺序
        Map<String, String> orderTotalInfoMap = new LinkedHashMap<>();
        // Entries go in as subtotal, other costs, then discount. A section with an empty title
        // gets a default label.
        if (receiptInfo.order_sub_total != null) {
            if (TextUtils.isEmpty(receiptInfo.order_sub_total.title)) {
                orderTotalInfoMap.put("商品合计:", receiptInfo.order_sub_total.price);
            } else {
                // Titles are map keys, so if two sections share a title, the later put replaces
                // the value but keeps the first position.
                orderTotalInfoMap.put(receiptInfo.order_sub_total.title, receiptInfo.order_sub_total.price);
            }
        }
        if (receiptInfo.other_total_cost != null) {
            if (TextUtils.isEmpty(receiptInfo.other_total_cost.title)) {
                orderTotalInfoMap.put("其他费用合计:", receiptInfo.other_total_cost.price);
            } else {
                orderTotalInfoMap.put(receiptInfo.other_total_cost.title, receiptInfo.other_total_cost.price);
            }
        }
        if (receiptInfo.goods_discount != null) {
            if (TextUtils.isEmpty(receiptInfo.goods_discount.getTitle())) {
                // The discount amount is passed through splitBy￥ before it is stored as the
                // displayed value.
                orderTotalInfoMap.put("优惠合计:", PrintDataUtils.splitBy￥(receiptInfo.goods_discount.getDiscount_account()));
            } else {
                orderTotalInfoMap.put(receiptInfo.goods_discount.getTitle(), PrintDataUtils.splitBy￥(receiptInfo.goods_discount.getDiscount_account()));
            }
        }
        orderTotalInfo(orderTotalInfoMap);
    }

    private void printPackingCharges() {
        // The packing charge is skipped when its section is absent. The delivery charge below is
        // checked the same way.
        if (receiptInfo == null || receiptInfo.order_meal_fee == null) {
            return;
        }
        packingCharges(receiptInfo.order_meal_fee.title, receiptInfo.order_meal_fee.price);
    }

    private void printDeliverCharges() {
        if (receiptInfo == null || receiptInfo.takeout_cost == null) {
            return;
        }
        deliveryCharges(receiptInfo.takeout_cost.title, receiptInfo.takeout_cost.price);
    }

    private void printColdChainCharges() {
        // This prints only when the order's is_cold_order is "1" and the price string is not
        // exactly "0". The test is string equality, so "0.00" would still print.
        if (receiptInfo.order_basic != null && receiptInfo.cold_chain_cost != null && "1".equals(receiptInfo.order_basic.is_cold_order) && !"0".equals(receiptInfo.cold_chain_cost.price)) {
            coldChainCharges(receiptInfo.cold_chain_cost.title, receiptInfo.cold_chain_cost.price);
        }
    }


}
