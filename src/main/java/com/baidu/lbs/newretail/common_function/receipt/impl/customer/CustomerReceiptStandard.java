/*
 * Renders one customer-facing order receipt through the printer command helpers inherited from
 * ReceiptStandardImpl, reading everything from the shared receiptInfo order data and the
 * printStyleControl switches. The public print* overrides cover the remarks, the commodity list
 * and the order totals, and each of them calls private helpers that print one field only when its
 * data is present and its style switch is on. Every method first asks PatchProxy whether a
 * replacement is registered for its own integer key; if there is one, it dispatches to it and
 * skips its own body.
 */
package com.baidu.lbs.newretail.common_function.receipt.impl.customer;

import android.text.TextUtils;

import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.net.type.Product;
import com.baidu.lbs.newretail.common_function.print.PrintDataUtils;
import com.baidu.lbs.newretail.common_function.receipt.impl.ReceiptStandardImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CustomerReceiptStandard extends ReceiptStandardImpl {
    /**
     * Static redirect handle passed to every PatchProxy.isSupport and accessDispatch call in this
     * class; every method reads it before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public CustomerReceiptStandard(OrderInfo orderInfo) {
        super(orderInfo);
    }

    @Override
    public int getReceiptyType() {
        // Passed to PrintDataUtils.getRemarkList in printReceiptRemarks, so it decides which
        // remarks this receipt gets.
        return 1;
    }

    @Override
    public void orderRemarks(List<String> list) {
        // When PatchProxy reports a registered replacement for key 2050, that replacement runs
        // with the same arguments and this body is skipped.
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 2050, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 2050, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // A null or empty list returns before the alignment and bold settings are changed, so the
        // printer state stays as it was.
        if (list == null || list.size() <= 0) {
            return;
        }
        // Left alignment and bold are set once and apply to every remark; each remark is followed
        // by an extra line() that leaves a blank row between remarks.
        getCommand().setAlign(0);
        getCommand().setFontBoldType(1);
        for (String remark : list) {
            addStringAndLine(remark);
            line();
        }
    }

    @Override
    public void commodityCount(String count) {
        if (PatchProxy.isSupport(new Object[]{count}, this, changeQuickRedirect, false, 2051, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{count}, this, changeQuickRedirect, false, 2051, new Class[]{String.class}, Void.TYPE);
            return;
        }
        getCommand().setFontBoldType(0);
        // The count starts at absolute position 33 on the current row. Because the name lines
        // before it each end with line(), it lands on a fresh row below the name.
        getCommand().addStringAtAbsolutePosition(PrintDataUtils.getCommodityCount(count), 33);
    }

    @Override
    public void printReceiptRemarks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2052, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2052, new Class[0], Void.TYPE);
            return;
        }
        // Both receiptInfo and order_basic are checked before getRemarkList receives the order.
        if (receiptInfo == null || receiptInfo.order_basic == null) {
            return;
        }
        List<String> remarkList = PrintDataUtils.getRemarkList(getReceiptyType(), receiptInfo);
        if (remarkList == null || remarkList.size() <= 0) {
            return;
        }
        // The separator and blank line are printed only when at least one remark exists, so an
        // order without remarks adds nothing to the receipt.
        splitLine(1);
        line();
        orderRemarks(remarkList);
    }

    @Override
    public void printReceiptCommodityList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2053, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2053, new Class[0], Void.TYPE);
            return;
        }
        // The map's entry order sets the order in which the product groups are printed.
        Map<String, List<Product>> sortCommodityByType = PrintDataUtils.sortCommodityByType(receiptInfo);
        if (sortCommodityByType == null || sortCommodityByType.size() <= 0) {
            return;
        }
        commoditySplitLine();
        // The serial number runs on across groups and is not reset per group: a group with 2
        // products gets 1 and 2, and the next group starts at 3.
        int serialNum = 0;
        for (Map.Entry<String, List<Product>> entry : sortCommodityByType.entrySet()) {
            // Gift items are printed without price, code or shelf details
            boolean isGift = "赠品".equals(entry.getKey());
            printCommodityType(entry);
            Iterator<Product> it = entry.getValue().iterator();
            while (it.hasNext()) {
                Product product = it.next();
                serialNum++;
                printSerialNumAndCommodityName(serialNum, product, isGift);
                commodityCount(product.number);
                // A gift row ends right after its count, because no price, code or shelf lines
                // follow it.
                if (isGift) {
                    line();
                } else {
                    // Unit price, total price, bar code, ID, custom ID and shelf number are
                    // printed in this order. Each of the last four prints only when its style
                    // switch is on and its value is non-empty.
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
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2054, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2054, new Class[0], Void.TYPE);
            return;
        }
        // Fee lines come first, then the totals block, item count and paid amount, each block
        // closed by a separator, and the customer details come last.
        chargesSplitLine();
        printPackingCharges();
        printDeliverCharges();
        printColdChainCharges();
        splitLine(1);
        printOrderTotalInfo();
        splitLine(1);
        // The labels are joined with the raw number and customer_price strings as they are, with
        // no formatting.
        orderCommodityTotalCount("总件数:" + receiptInfo.order_total.number);
        orderAmount("在线支付:" + receiptInfo.order_total.customer_price);
        splitLine(1);
        // The address is printed only when order_basic exists; the name and phone helpers run
        // their own order_basic checks.
        if (receiptInfo.order_basic != null) {
            userAddress(receiptInfo.order_basic.user_address);
        }
        printUserName();
        printUserPhoneAndAnonymousDes();
    }

    private void printCommodityTotalPrice(Product product) {
        if (PatchProxy.isSupport(new Object[]{product}, this, changeQuickRedirect, false, 2055, new Class[]{Product.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{product}, this, changeQuickRedirect, false, 2055, new Class[]{Product.class}, Void.TYPE);
        } else {
            // Only shop_price is used for the line total; it is passed on unchanged.
            commodityTotalPrice(product.shop_price);
        }
    }

    private void printCommodityShelfNum(Product product) {
        if (PatchProxy.isSupport(new Object[]{product}, this, changeQuickRedirect, false, 2056, new Class[]{Product.class}, Void.TYPE)) {
            // Any missing link in ext.store_attr.shelf_position, or the shelf-number switch being
            // off, leaves this method doing nothing.
            PatchProxy.accessDispatch(new Object[]{product}, this, changeQuickRedirect, false, 2056, new Class[]{Product.class}, Void.TYPE);
        } else if (!printStyleControl.getCommodityShelfNum() || product.ext == null || product.ext.store_attr == null || TextUtils.isEmpty(product.ext.store_attr.shelf_position)) {
        } else {
            commodityShelfNum("货架号:" + product.ext.store_attr.shelf_position);
        }
    }

    private void printCommodityCustomID(Product product) {
        if (PatchProxy.isSupport(new Object[]{product}, this, changeQuickRedirect, false, 2057, new Class[]{Product.class}, Void.TYPE)) {
            // The custom ID comes from ext.ext_code, so it needs no store_attr, unlike the shelf,
            // barcode and ID helpers.
            PatchProxy.accessDispatch(new Object[]{product}, this, changeQuickRedirect, false, 2057, new Class[]{Product.class}, Void.TYPE);
        } else if (!printStyleControl.getCommodityCustomID() || product.ext == null || TextUtils.isEmpty(product.ext.ext_code)) {
        } else {
            commodityCustomID("商品自定义ID:" + product.ext.ext_code);
        }
    }

    private void printCommodityID(Product product) {
        if (PatchProxy.isSupport(new Object[]{product}, this, changeQuickRedirect, false, 2058, new Class[]{Product.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{product}, this, changeQuickRedirect, false, 2058, new Class[]{Product.class}, Void.TYPE);
        } else if (!printStyleControl.getCommodityID() || product.ext == null || product.ext.store_attr == null || TextUtils.isEmpty(product.ext.store_attr.sku_id)) {
        } else {
            commodityID("商品ID:" + product.ext.store_attr.sku_id);
        }
    }

    private void printCommodityType(Map.Entry<String, List<Product>> entry) {
        if (PatchProxy.isSupport(new Object[]{entry}, this, changeQuickRedirect, false, 2059, new Class[]{Map.Entry.class}, Void.TYPE)) {
            // With the commodity-type switch off, no group header is printed, but the products of
            // the group are still listed.
            PatchProxy.accessDispatch(new Object[]{entry}, this, changeQuickRedirect, false, 2059, new Class[]{Map.Entry.class}, Void.TYPE);
        } else if (!printStyleControl.getCommodityType()) {
        } else {
            getCommand().setAlign(0);
            getCommand().setFontBoldType(0);
            // The header shows the group key and its product count: a key "Fruit" with 3 products
            // prints "<Fruit(3)>".
            addStringAndLine("<" + entry.getKey() + "(" + entry.getValue().size() + ")>");
        }
    }

    private void printCommodityBarCode(Product product) {
        if (PatchProxy.isSupport(new Object[]{product}, this, changeQuickRedirect, false, 2060, new Class[]{Product.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{product}, this, changeQuickRedirect, false, 2060, new Class[]{Product.class}, Void.TYPE);
        } else if (!printStyleControl.getCommodityBarCodeStatus() || product.ext == null || product.ext.store_attr == null || TextUtils.isEmpty(product.ext.store_attr.bar_code)) {
        } else {
            getCommand().setFontBoldType(0);
            getCommand().setAlign(0);
            // Position 33 is set before the bar code branch, so a text bar code or a graphic bar
            // code starts at the same column as the count.
            getCommand().setAbsolutePosition(33);
            String barCode = product.ext.store_attr.bar_code;
            // Bar code type 0 prints the code as text and type 1 sends a graphic bar code; any
            // other type prints nothing, although the font, alignment and position have already
            // been set.
            if (printStyleControl.getCommodityBarCodeType() == 0) {
                addStringAndLine("条形码:" + barCode);
            } else if (printStyleControl.getCommodityBarCodeType() != 1) {
            } else {
                getCommand().addBarCode(1, barCode);
            }
        }
    }

    private void printSerialNumAndCommodityName(int serialNum, Product product, boolean isGift) {
        if (PatchProxy.isSupport(new Object[]{new Integer(serialNum), product, new Byte(isGift ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2061, new Class[]{Integer.TYPE, Product.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(serialNum), product, new Byte(isGift ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2061, new Class[]{Integer.TYPE, Product.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        commodityNum(serialNum + ".");
        // The name and its properties are wrapped at a width of 337 and each piece goes on its own
        // line. Only the first piece follows the serial-number prefix written by commodityNum.
        List<String> splitContentByWidth = PrintDataUtils.getSplitContentByWidth(PrintDataUtils.getCommodityNameAndProperty(product, isGift, printStyleControl.getCommodityType()), 337);
        for (String line : splitContentByWidth) {
            commodityName(line);
            line();
        }
    }

    private void printUserPhoneAndAnonymousDes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2062, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2062, new Class[0], Void.TYPE);
        } else if (receiptInfo.order_basic == null) {
        } else {
            // When a starred phone string exists, it is printed first, then the real phone, then
            // the anonymous-number description; otherwise only user_phone is printed.
            if (!TextUtils.isEmpty(receiptInfo.order_basic.user_phone_star)) {
                addStringAndLine(receiptInfo.order_basic.user_phone_star);
                userPhone(receiptInfo.order_basic.user_phone);
                anonymousDes();
                return;
            }
            userPhone(receiptInfo.order_basic.user_phone);
        }
    }

    private void printUserName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2063, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2063, new Class[0], Void.TYPE);
        } else if (receiptInfo.order_basic == null || TextUtils.isEmpty(receiptInfo.order_basic.user_real_name)) {
        } else {
            // Only the first character of the real name is kept, followed by the sex field as it
            // is: a name "Lee" with sex "M" prints "[LM]". The isEmpty check above keeps
            // substring(0, 1) from failing on an empty name.
            userName("[" + receiptInfo.order_basic.user_real_name.substring(0, 1) + receiptInfo.order_basic.sex + "]");
        }
    }

    private void printOrderTotalInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2064, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2064, new Class[0], Void.TYPE);
            return;
        }
        // The LinkedHashMap keeps insertion order, so the subtotal, other costs and discount print
        // in that order. When a title is empty, a default label is used. Two entries with the same
        // title share one key, and the later value replaces the earlier one.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        if (receiptInfo.order_sub_total != null) {
            if (TextUtils.isEmpty(receiptInfo.order_sub_total.title)) {
                linkedHashMap.put("商品合计:", receiptInfo.order_sub_total.price);
            } else {
                linkedHashMap.put(receiptInfo.order_sub_total.title, receiptInfo.order_sub_total.price);
            }
        }
        if (receiptInfo.other_total_cost != null) {
            if (TextUtils.isEmpty(receiptInfo.other_total_cost.title)) {
                linkedHashMap.put("其他费用合计:", receiptInfo.other_total_cost.price);
            } else {
                linkedHashMap.put(receiptInfo.other_total_cost.title, receiptInfo.other_total_cost.price);
            }
        }
        if (receiptInfo.goods_discount != null) {
            if (TextUtils.isEmpty(receiptInfo.goods_discount.getTitle())) {
                // The discount amount passes through PrintDataUtils.splitBy￥ before it goes into
                // the map, while the other two prices are stored as they are.
                linkedHashMap.put("优惠合计:", PrintDataUtils.splitBy￥(receiptInfo.goods_discount.getDiscount_account()));
            } else {
                linkedHashMap.put(receiptInfo.goods_discount.getTitle(), PrintDataUtils.splitBy￥(receiptInfo.goods_discount.getDiscount_account()));
            }
        }
        orderTotalInfo(linkedHashMap);
    }

    private void printPackingCharges() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2065, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2065, new Class[0], Void.TYPE);
        } else if (receiptInfo == null || receiptInfo.order_meal_fee == null) {
        } else {
            // The fee's title and price are passed on unchanged; when order_meal_fee is absent, no
            // packing line is printed.
            packingCharges(receiptInfo.order_meal_fee.title, receiptInfo.order_meal_fee.price);
        }
    }

    private void printDeliverCharges() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2066, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2066, new Class[0], Void.TYPE);
        } else if (receiptInfo == null || receiptInfo.takeout_cost == null) {
        } else {
            // The delivery line follows the packing line and is printed only when takeout_cost
            // exists.
            deliveryCharges(receiptInfo.takeout_cost.title, receiptInfo.takeout_cost.price);
        }
    }

    private void printColdChainCharges() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2067, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2067, new Class[0], Void.TYPE);
        } else if (receiptInfo.order_basic == null || !"1".equals(receiptInfo.order_basic.is_cold_order) || receiptInfo.cold_chain_cost == null || "0".equals(receiptInfo.cold_chain_cost.price)) {
        } else {
            // Printed only when is_cold_order is exactly "1" and the price is not exactly "0". A
            // price such as "0.00" is not equal to "0", so it still prints.
            coldChainCharges(receiptInfo.cold_chain_cost.title, receiptInfo.cold_chain_cost.price);
        }
    }
}
