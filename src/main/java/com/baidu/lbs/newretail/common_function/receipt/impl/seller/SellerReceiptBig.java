/*
 * Builds the seller's large receipt for one order by filling in the printing steps of
 * ReceiptBigImpl: order remarks, a product list grouped by category, the charges and totals block,
 * and the customer's address, name and phone. Each step sets font size, bold and alignment on
 * getCommand() before it writes text, so the order of those calls decides how the following lines
 * look. Data comes from receiptInfo, mostly reshaped by PrintDataUtils. The printStyleControl
 * flags decide which optional per-product lines appear. Every method starts with a PatchProxy
 * check that hands the call to accessDispatch and returns early when changeQuickRedirect supports
 * that method.
 */
package com.baidu.lbs.newretail.common_function.receipt.impl.seller;

import android.text.TextUtils;

import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.net.type.Product;
import com.baidu.lbs.newretail.common_function.print.PrintDataUtils;
import com.baidu.lbs.newretail.common_function.receipt.impl.ReceiptBigImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 商家大票
 */
public class SellerReceiptBig extends ReceiptBigImpl {
    /**
     * Read by every PatchProxy guard in this class as the redirect to consult before running a
     * method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * All printing reads the order passed here through the inherited receiptInfo.
     */
    public SellerReceiptBig(OrderInfo info) {
        super(info);
    }

    /**
     * Seller receipts report type 0, and printReceiptRemarks passes this value to
     * PrintDataUtils.getRemarkList to choose which remarks to build.
     */
    @Override
    public int getReceiptyType() {
        return 0;
    }
    /**
     * 题注
     *
     * @param printContentList
     */
    @Override
    public void orderRemarks(List<String> printContentList) {
        // If PatchProxy.isSupport reports a handler for this method, the call and its argument go
        // to accessDispatch and the body is skipped. The other methods use the same guard with
        // their own ids.
        if (PatchProxy.isSupport(new Object[]{printContentList}, this, changeQuickRedirect, false, 2142, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{printContentList}, this, changeQuickRedirect, false, 2142, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // A null or empty list prints nothing. Bold type 1 and align 0 are set once for all remark
        // lines, and only the font size changes per line.
        if (printContentList != null && printContentList.size() > 0) {
            getCommand().setFontBoldType(1);
            getCommand().setAlign(0);

            for (String msg : printContentList) {
                // A line containing "订购人" is printed at font size 0 and every other remark at size
                // 2. Each message is followed by an extra line() for spacing.
                if (msg.contains("订购人")) {
                    getCommand().setFontSize(0);
                } else {
                    getCommand().setFontSize(2);
                }
                addStringAndLine(msg);
                line();
            }
        }
    }

    /**
     * 商品数量
     */
    @Override
    public void commodityCount(String content) {
        if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false, 2143, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, false, 2143, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Bold is cleared first so the count is not bold even when the preceding name was. The
        // count is then placed at absolute position 33 with no line break of its own.
        getCommand().setFontBoldType(0);
        getCommand().addStringAtAbsolutePosition(PrintDataUtils.getCommodityCount(content), 33);
    }

    @Override
    public void printReceiptRemarks() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2144, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2144, new Class[0], Void.TYPE);
            return;
        }
        // With no order or no basic order data the whole remarks block, including its separator,
        // is skipped.
        if (receiptInfo == null || receiptInfo.order_basic == null) return;
        List<String> mOrderRemarkList = PrintDataUtils.getRemarkList(getReceiptyType(),
                receiptInfo);
        if (mOrderRemarkList != null && mOrderRemarkList.size() > 0) {
            // The separator and blank line appear only when at least one remark exists, so an
            // order without remarks leaves no empty section.
            splitLine(1);
            line();
            orderRemarks(mOrderRemarkList);
        }
    }

    /**
     * 商品列表
     *
     */
    @Override
    public void printReceiptCommodityList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2145, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2145, new Class[0], Void.TYPE);
            return;
        }
        // Products come back grouped by category key, and categories print in the map's iteration
        // order.
        Map<String, List<Product>> mProductList = PrintDataUtils.sortCommodityByType(receiptInfo);
        if (mProductList != null && mProductList.size() > 0) {
            commoditySplitLine();
            // The serial number is not reset per category. Two products in the first category and
            // one in the second print as 1., 2., 3.
            int i = 0;
            for (Map.Entry<String, List<Product>> entry : mProductList.entrySet()) {
                //商品分类
                printCommodityType(entry);
                for (Product product : entry.getValue()) {
                    // 序号 商品名称
                    i++;
                    // Products under the "赠品" (gift) key are flagged as extra when their name text
                    // is built.
                    printSerialNumAndCommodityName(i, product, "赠品".equals(entry.getKey()));
                    // 数量
                    commodityCount(product.number);

                    // Gift rows stop after the quantity. A line() ends the row, and unit price,
                    // total price, barcode, IDs and shelf number are all skipped.
                    if ("赠品".equals(entry.getKey())) {
                        line();
                        continue;
                    }
                    // 单价
                    commodityUnitPrice(product.shop_unit_price);
                    // 总价
                    printCommodityTotalPrice(product);
                    // 商品条码
                    printCommodityBarCode(product);
                    // Font is reset to size 0 and not bold before the ID, custom ID and shelf
                    // lines, whether or not the barcode branch ran and set these itself.
                    getCommand().setFontBoldType(0);
                    getCommand().setFontSize(0);

                    // 商品ID
                    printCommodityID(product);
                    // 商品自定义ID
                    printCommodityCustomID(product);
                    // 商品货架号
                    printCommodityShelfNum(product);
                }
            }
        }
    }

    @Override
    public void printReceiptOrderInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2146, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2146, new Class[0], Void.TYPE);
            return;
        }
        // 包装费
        chargesSplitLine();
        // Packing, delivery and cold chain charges each print only when their data is present. The
        // separator above them is always printed.
        printPackingCharges();
        // 配送费
        printDeliverCharges();
        // 冷链
        printColdChainCharges();
        // Separators divide the charges, the totals map, the payment summary and the customer
        // block.
        splitLine(1);

        printOrderTotalInfo();

        splitLine(1);
        // Align 2 applies to the three summary lines: customer online payment, total item count
        // and actual income, each a label followed by the value from order_total.
        getCommand().setAlign(2);
        orderAmount("顾客在线支付:" + receiptInfo.order_total.customer_price);
        orderCommodityTotalCount("总件数:" + receiptInfo.order_total.number);
        orderAmount("实际收入:" + receiptInfo.order_total.shop_price_final);
        splitLine(1);
        // The address is printed only when basic order data exists. The name and phone helpers
        // make their own null checks.
        if (receiptInfo.order_basic != null) {
            userAddress(receiptInfo.order_basic.user_address);
        }
        printUserName();
        printUserPhoneAndAnonymous();
    }

    @Override
    public void userAddress(String address) {
        if (PatchProxy.isSupport(new Object[]{address}, this, changeQuickRedirect, false, 2147, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{address}, this, changeQuickRedirect, false, 2147, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Size, bold and alignment are set again because the summary lines left alignment at 2.
        getCommand().setFontSize(0);
        getCommand().setFontBoldType(1);
        getCommand().setAlign(0);
        addStringAndLine(address);
    }
    /**
     * 打印商品总价
     */
    private void printCommodityTotalPrice(Product product) {
        if (PatchProxy.isSupport(new Object[]{product}, this, changeQuickRedirect, false, 2148, new Class[]{Product.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{product}, this, changeQuickRedirect, false, 2148, new Class[]{Product.class}, Void.TYPE);
            return;
        }
        // The total comes from shop_price, while the unit price printed just before it comes from
        // shop_unit_price.
        commodityTotalPrice(product.shop_price);
    }

    /**
     * 打印商品货架号
     * @param product
     */
    private void printCommodityShelfNum(Product product) {
        if (PatchProxy.isSupport(new Object[]{product}, this, changeQuickRedirect, false, 2149, new Class[]{Product.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{product}, this, changeQuickRedirect, false, 2149, new Class[]{Product.class}, Void.TYPE);
            return;
        }
        //打印商品货架号
        if (printStyleControl.getCommodityShelfNum() && product.ext != null
                && product.ext.store_attr != null && !TextUtils.isEmpty(product.ext.store_attr.shelf_position)) {
            // The shelf line needs the setting enabled and ext, store_attr and a non-empty
            // shelf_position. Any missing piece skips it silently.
            commodityShelfNum("货架号:" + product.ext.store_attr.shelf_position);
        }
    }

    /**
     * Prints the custom ID from ext.ext_code when its setting is on. Unlike the barcode, ID and
     * shelf lines, it does not need store_attr.
     */
    private void printCommodityCustomID(Product product) {
        if (PatchProxy.isSupport(new Object[]{product}, this, changeQuickRedirect, false, 2150, new Class[]{Product.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{product}, this, changeQuickRedirect, false, 2150, new Class[]{Product.class}, Void.TYPE);
            return;
        }
        //商品自定义ID选择
        if (printStyleControl.getCommodityCustomID() && product.ext != null &&
                !TextUtils.isEmpty(product.ext.ext_code)) {
            commodityCustomID("商品自定义ID:" + product.ext.ext_code);
        }
    }

    /**
     * Prints the SKU ID from store_attr.sku_id when the ID setting is on and the value is
     * non-empty.
     */
    private void printCommodityID(Product product) {
        if (PatchProxy.isSupport(new Object[]{product}, this, changeQuickRedirect, false, 2151, new Class[]{Product.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{product}, this, changeQuickRedirect, false, 2151, new Class[]{Product.class}, Void.TYPE);
            return;
        }
        //商品ID选择
        if (printStyleControl.getCommodityID() && product.ext != null
                && product.ext.store_attr != null && !TextUtils.isEmpty(product.ext.store_attr.sku_id)) {
            commodityID("商品ID:" + product.ext.store_attr.sku_id);
        }
    }

    private void printCommodityType(Map.Entry<String, List<Product>> entry) {
        if (PatchProxy.isSupport(new Object[]{entry}, this, changeQuickRedirect, false, 2152, new Class[]{Map.Entry.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{entry}, this, changeQuickRedirect, false, 2152, new Class[]{Map.Entry.class}, Void.TYPE);
            return;
        }
        //打印分类
        if (printStyleControl.getCommodityType()) {
            getCommand().setAlign(0);
            getCommand().setFontBoldType(0);
            // Writes a category header with the product count. A key "A" holding three products
            // prints "<A(3)>".
            addStringAndLine("<" + entry.getKey() + "(" + entry.getValue().size() + ")>");
        }
    }

    /**
     * Prints the product barcode only when the setting is on and store_attr.bar_code is non-empty.
     */
    private void printCommodityBarCode(Product product) {
        if (PatchProxy.isSupport(new Object[]{product}, this, changeQuickRedirect, false, 2153, new Class[]{Product.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{product}, this, changeQuickRedirect, false, 2153, new Class[]{Product.class}, Void.TYPE);
            return;
        }
        //商品条形码选择
        if (printStyleControl.getCommodityBarCodeStatus() && (product.ext != null &&
                product.ext.store_attr != null && !TextUtils.isEmpty(product.ext.store_attr.bar_code))) {
            getCommand().setFontSize(0);
            getCommand().setFontBoldType(0);
            getCommand().setAlign(0);
            // The barcode starts at absolute position 33, the same position used for the quantity.
            getCommand().setAbsolutePosition(33);
            String barCode = product.ext.store_attr.bar_code;
            // Type 0 prints the code as text after "条形码:", and type 1 prints a graphic barcode
            // with addBarCode(1, ...). Any other type prints nothing, though the font and position
            // have already been set.
            if (printStyleControl.getCommodityBarCodeType() == 0) {
                addStringAndLine("条形码:" + barCode);
            } else if (printStyleControl.getCommodityBarCodeType() == 1) {
                getCommand().addBarCode(1, barCode);
            }
        }
    }

    private void printSerialNumAndCommodityName(int index, Product product, boolean isExtra) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index), product, new Byte(isExtra ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2154, new Class[]{Integer.TYPE, Product.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(index), product, new Byte(isExtra ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2154, new Class[]{Integer.TYPE, Product.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // 序号 商品名称
        commodityNum(index+".");
        // The name and its properties are combined with the gift flag and the category setting,
        // then split by width 337. Each piece goes through commodityName on its own line, so a
        // long name wraps onto several lines.
        String content = PrintDataUtils.getCommodityNameAndProperty(product,isExtra,
                printStyleControl.getCommodityType());
        List<String> mCommodityNameList = PrintDataUtils.getSplitContentByWidth(content, 337);
        for (String msg : mCommodityNameList) {
            commodityName(msg);
            line();
        }
    }

    private void printUserPhoneAndAnonymous() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2155, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2155, new Class[0], Void.TYPE);
            return;
        }
        // Without basic order data, neither the anonymity marker nor the phone is printed.
        if (receiptInfo.order_basic == null) {
            return;
        }
        //匿名标识
        if (!TextUtils.isEmpty(receiptInfo.order_basic.user_phone_star)) {
            // A non-empty user_phone_star is printed on its own line. userPhone is then called
            // with user_phone whether or not the marker was printed.
            addStringAndLine(receiptInfo.order_basic.user_phone_star);
        }
        //用户电话
        userPhone(receiptInfo.order_basic.user_phone);
    }

    private void printUserName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2156, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2156, new Class[0], Void.TYPE);
            return;
        }
        // Nothing is printed when basic order data is missing or the real name is empty, which
        // also keeps substring from running on an empty name.
        if (receiptInfo.order_basic == null || TextUtils.isEmpty(receiptInfo.order_basic.user_real_name)) {
            return;
        }
        // Keeps only the first character of the real name, followed by sex, inside brackets. A
        // name "Li Na" with sex "X" prints "[LX]".
        String address = "[" + receiptInfo.order_basic.user_real_name.substring(0, 1) + receiptInfo.order_basic.sex + "]";
        userName(address);
    }
    private void printOrderTotalInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2157, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2157, new Class[0], Void.TYPE);
            return;
        }
        // LinkedHashMap keeps insertion order, so rows print as subtotal, other costs, then
        // discount. Titles are the keys, so a later row with the same title replaces the earlier
        // one.
        Map<String, String> content = new LinkedHashMap<>();
        // An empty subtotal title falls back to "商品合计:". The other costs and discount fall back to
        // "其他费用合计:" and "优惠合计:".
        if (receiptInfo.order_sub_total != null) {
            if (!TextUtils.isEmpty(receiptInfo.order_sub_total.title)) {
                content.put(receiptInfo.order_sub_total.title, receiptInfo.order_sub_total.price);
            } else {
                content.put("商品合计:", receiptInfo.order_sub_total.price);
            }
        }

        if (receiptInfo.other_total_cost != null) {
            if (TextUtils.isEmpty(receiptInfo.other_total_cost.title)) {
                content.put("其他费用合计:", receiptInfo.other_total_cost.price);
            } else {
                content.put(receiptInfo.other_total_cost.title, receiptInfo.other_total_cost.price);
            }
        }

        if (receiptInfo.goods_discount != null) {
            if (TextUtils.isEmpty(receiptInfo.goods_discount.getTitle())) {
                // The discount amount is passed through PrintDataUtils.splitBy￥ before it is
                // stored, unlike the other two prices, which are stored as given.
                content.put("优惠合计:", PrintDataUtils.splitBy￥(receiptInfo.goods_discount.getDiscount_account()));
            } else {
                content.put(receiptInfo.goods_discount.getTitle(), PrintDataUtils.splitBy￥(receiptInfo.goods_discount.getDiscount_account()));
            }
        }
        // orderTotalInfo receives the map even when it is empty, because every source is null.
        orderTotalInfo(content);
    }

    private void printPackingCharges() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2158, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2158, new Class[0], Void.TYPE);
            return;
        }
        // Skips the packing line when the order or its order_meal_fee is missing, and otherwise
        // prints its title and price.
        if (receiptInfo == null || receiptInfo.order_meal_fee == null) {
            return;
        }
        packingCharges(receiptInfo.order_meal_fee.title, receiptInfo.order_meal_fee.price);
    }

    private void printDeliverCharges() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2159, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2159, new Class[0], Void.TYPE);
            return;
        }
        // Skips the delivery line when the order or its takeout_cost is missing.
        if (receiptInfo == null || receiptInfo.takeout_cost == null) {
            return;
        }
        deliveryCharges(receiptInfo.takeout_cost.title, receiptInfo.takeout_cost.price);
    }

    private void printColdChainCharges() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2160, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2160, new Class[0], Void.TYPE);
            return;
        }
        if (receiptInfo.order_basic == null) {
            return;
        }
        // Cold chain prints only when is_cold_order is exactly "1", cold_chain_cost exists and its
        // price is not the exact string "0". The comparisons are by string, so "0.00" counts as
        // non-zero.
        if (!"1".equals(receiptInfo.order_basic.is_cold_order) || receiptInfo.cold_chain_cost == null || "0".equals(receiptInfo.cold_chain_cost.price)) {
            return;
        }
        coldChainCharges(receiptInfo.cold_chain_cost.title, receiptInfo.cold_chain_cost.price);
    }
}
