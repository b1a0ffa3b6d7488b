/*
 * Builds the customer copy of a large receipt from the OrderInfo held in receiptInfo. Its
 * printReceipt overrides read remarks, commodities, charges, totals and customer details from that
 * order and pass formatted strings to inherited layout methods that write to getCommand().
 * Commodities arrive grouped by type from PrintDataUtils.sortCommodityByType and are numbered
 * across all groups. Flags on printStyleControl switch optional fields such as type headers,
 * barcodes, IDs and shelf numbers on or off. Every method first offers its call to PatchProxy and
 * returns early when the call is dispatched there.
 */
package com.baidu.lbs.newretail.common_function.receipt.impl.customer;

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
 * 顾客联-大单
 */
public class CustomerReceiptBig extends ReceiptBigImpl {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CustomerReceiptBig(OrderInfo receiptInfo) {
        super(receiptInfo);
    }

    /**
     * Passed to PrintDataUtils.getRemarkList in printReceiptRemarks, so it selects which remarks
     * this copy prints.
     */
    @Override
    public int getReceiptyType() {
        return 1;
    }

    @Override
    public void orderRemarks(List<String> remarks) {
        if(PatchProxy.isSupport(new Object[]{remarks}, this, changeQuickRedirect, false, 2032, new Class[]{List.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{remarks}, this, changeQuickRedirect, false, 2032, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // A null or empty list returns before any font change, so the command settings stay as
        // they were.
        if (remarks == null || remarks.size() <= 0) {
            return;
        }
        getCommand().setFontSize(2);
        getCommand().setFontBoldType(1);
        getCommand().setAlign(0);
        // Each remark gets addStringAndLine plus an extra line(), leaving a gap after every
        // remark.
        for (String remark : remarks) {
            addStringAndLine(remark);
            line();
        }
    }

    @Override
    public void commodityCount(String commodityCount) {
        if(PatchProxy.isSupport(new Object[]{commodityCount}, this, changeQuickRedirect, false, 2033, new Class[]{String.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{commodityCount}, this, changeQuickRedirect, false, 2033, new Class[]{String.class}, Void.TYPE);
            return;
        }
        getCommand().setFontBoldType(0);
        getCommand().setFontSize(1);
        // The count prints at position 33, the column commodityName uses. The name rows before it
        // each end with line(), so the count starts a new row below the name.
        getCommand().addStringAtAbsolutePosition(PrintDataUtils.getCommodityCount(commodityCount), 33);
    }

    @Override
    public void printReceiptRemarks() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2034, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2034, new Class[0], Void.TYPE);
            return;
        }
        // Remarks print only when order_basic exists and getRemarkList returns a non-empty list;
        // the split line and blank line come before them.
        if (receiptInfo == null || receiptInfo.order_basic == null) {
            return;
        }
        List<String> remarksList = PrintDataUtils.getRemarkList(getReceiptyType(), receiptInfo);
        if (remarksList != null && remarksList.size() > 0) {
            splitLine(1);
            line();
            orderRemarks(remarksList);
        }
    }

    @Override
    public void printReceiptCommodityList() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2035, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2035, new Class[0], Void.TYPE);
            return;
        }
        // An empty or null grouping prints nothing, not even the commodity split line.
        Map<String, List<Product>> productMap = PrintDataUtils.sortCommodityByType(receiptInfo);
        if (productMap == null || productMap.size() <= 0) {
            return;
        }
        commoditySplitLine();
        // Not reset per group, so serial numbers run through the whole order; groups of 2 and 3
        // products are numbered 1–2, then 3–5.
        int num = 0;
        for (Map.Entry<String, List<Product>> entry : productMap.entrySet()) {
            //打印商品分类
            printCommodityType(entry);
            for (Product product : entry.getValue()) {
                ++num;
                //打印商品序号和名字
                printSerialNumAndCommodityName(num, product, "赠品".equals(entry.getKey()));
                //打印商品份数
                commodityCount(product.number);
                // Gift entries, whose group key is 赠品, stop after the count and end the row. All
                // other entries continue with unit price, total and the optional code lines.
                if ("赠品".equals(entry.getKey())) {
                    line();
                } else {
                    //打印商品单价
                    commodityUnitPrice(product.shop_unit_price);
                    //打印商品总价
                    printCommodityTotalPrice(product);
                    //打印商品条形码
                    printCommodityBarCode(product);
                    //打印商品id
                    getCommand().setFontBoldType(0);
                    getCommand().setFontSize(0);
                    printCommodityID(product);
                    //打印商品自定义id
                    printCommodityCustomID(product);
                    //打印商品货架号
                    printCommodityShelfNum(product);
                }
            }
        }

    }

    @Override
    public void printReceiptOrderInfo() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2036, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2036, new Class[0], Void.TYPE);
            return;
        }
        // Fixed order: charges, then split line, order totals, split line, item count and paid
        // amount, split line, then address, name and phone.
        chargesSplitLine();
        //打印打包费
        printPackingCharges();
        //打印配送费
        printDeliverCharges();
        //打印冷链费用
        printColdChainCharges();
        splitLine(1);
        //打印订单总价格
        printOrderTotalInfo();
        splitLine(1);
        //打印总件数
        orderCommodityTotalCount("总件数:" + receiptInfo.order_total.number);
        //打印实付金额
        orderAmount("在线支付:" + receiptInfo.order_total.customer_price);
        splitLine(1);

        // The address is skipped when order_basic is missing; printUserName and
        // printUserPhoneAndAnonymousDes check it again themselves.
        if (receiptInfo.order_basic != null) {
            userAddress(receiptInfo.order_basic.user_address);
        }
        //打印客户信息
        //姓名
        printUserName();
        //手机号
        printUserPhoneAndAnonymousDes();
    }



    /**
     * 打印商品总价
     *
     * @param product
     */
    private void printCommodityTotalPrice(Product product) {
        if(PatchProxy.isSupport(new Object[]{product}, this, changeQuickRedirect, false, 2037, new Class[]{Product.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{product}, this, changeQuickRedirect, false, 2037, new Class[]{Product.class}, Void.TYPE);
            return;
        }
        commodityTotalPrice(product.shop_price);
    }

    /**
     * 打印货架号
     *
     * @param product
     */
    private void printCommodityShelfNum(Product product) {
        if(PatchProxy.isSupport(new Object[]{product}, this, changeQuickRedirect, false, 2038, new Class[]{Product.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{product}, this, changeQuickRedirect, false, 2038, new Class[]{Product.class}, Void.TYPE);
            return;
        }
        // Prints only when the shelf-number flag is on and ext, store_attr and a non-empty
        // shelf_position are all present.
        if (printStyleControl.getCommodityShelfNum() && product.ext != null
            && product.ext.store_attr != null && !TextUtils.isEmpty(product.ext.store_attr.shelf_position)
            ) {
            commodityShelfNum("货架号:" + product.ext.store_attr.shelf_position);
        }
    }


    /**
     * 打印商品自定义ID
     *
     * @param product
     */
    private void printCommodityCustomID(Product product) {
        if(PatchProxy.isSupport(new Object[]{product}, this, changeQuickRedirect, false, 2039, new Class[]{Product.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{product}, this, changeQuickRedirect, false, 2039, new Class[]{Product.class}, Void.TYPE);
            return;
        }
        // Needs the custom-ID flag on and a non-empty ext.ext_code; unlike the ID and shelf lines,
        // it does not require store_attr.
        if (printStyleControl.getCommodityCustomID() && product.ext != null
                && !TextUtils.isEmpty(product.ext.ext_code)
                ) {
            commodityCustomID("商品自定义ID:" + product.ext.ext_code);
        }
    }


    /**
     * 打印商品id
     *
     * @param product
     */
    private void printCommodityID(Product product) {
        if(PatchProxy.isSupport(new Object[]{product}, this, changeQuickRedirect, false, 2040, new Class[]{Product.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{product}, this, changeQuickRedirect, false, 2040, new Class[]{Product.class}, Void.TYPE);
            return;
        }
        if (printStyleControl.getCommodityID() && product.ext != null
                && product.ext.store_attr != null && !TextUtils.isEmpty(product.ext.store_attr.sku_id)
                ) {
            commodityID("商品ID:" + product.ext.store_attr.sku_id);
        }
    }

    /**
     * 打印商品分类
     *
     * @param entry
     */
    private void printCommodityType(Map.Entry<String, List<Product>> entry) {
        if(PatchProxy.isSupport(new Object[]{entry}, this, changeQuickRedirect, false, 2041, new Class[]{Map.Entry.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{entry}, this, changeQuickRedirect, false, 2041, new Class[]{Map.Entry.class}, Void.TYPE);
            return;
        }
        // With the flag off nothing prints. With it on, a group key A holding three products
        // prints <A(3)>.
        if (printStyleControl.getCommodityType()) {
            getCommand().setAlign(0);
            getCommand().setFontBoldType(0);
            addStringAndLine("<" + entry.getKey() + "(" + entry.getValue().size() + ")>");
        }
    }

    /**
     * 打印商品编码
     *
     * @param product
     */
    private void printCommodityBarCode(Product product) {
        if(PatchProxy.isSupport(new Object[]{product}, this, changeQuickRedirect, false, 2042, new Class[]{Product.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{product}, this, changeQuickRedirect, false, 2042, new Class[]{Product.class}, Void.TYPE);
            return;
        }
        // Two early exits: the barcode flag off, or no non-empty bar_code under ext.store_attr.
        if (!printStyleControl.getCommodityBarCodeStatus()) {
            return;
        }
        if (product.ext == null || product.ext.store_attr == null || TextUtils.isEmpty(product.ext.store_attr.bar_code)) {
            return;
        }

        getCommand().setFontSize(0);
        getCommand().setFontBoldType(0);
        getCommand().setAlign(0);
        getCommand().setAbsolutePosition(33);
        String barCode  = product.ext.store_attr.bar_code;
        // Type 0 prints the code as text after 条形码:, and type 1 passes it to addBarCode at
        // position 33. Any other type prints nothing, though the font and position changes above
        // still apply.
        if(printStyleControl.getCommodityBarCodeType() == 0) {
            addStringAndLine("条形码:" + barCode);
        }else if(printStyleControl.getCommodityBarCodeType() == 1) {
            getCommand().addBarCode(1,barCode);
        }

    }

    /**
     * 打印商品序号和名字
     *
     * @param num
     * @param product
     * @param isGift
     */
    private void printSerialNumAndCommodityName(int num, Product product, boolean isGift) {
        if(PatchProxy.isSupport(new Object[]{new Integer(num), product, new Byte(isGift ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2043, new Class[]{Integer.TYPE, Product.class, Boolean.TYPE}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{new Integer(num), product, new Byte(isGift ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2043, new Class[]{Integer.TYPE, Product.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // The serial number goes out before the first name chunk, so it shares that chunk's row.
        commodityNum(num + ".");
        String commodityName = PrintDataUtils.getCommodityNameAndProperty(product, isGift, printStyleControl.getCommodityType());
        // Name and properties are wrapped to a width of 473 − 136 = 337. Each chunk prints at
        // position 33 and ends with line(), so a long name takes several rows.
        List<String> commodityInfoList = PrintDataUtils.getSplitContentByWidth(commodityName, 473 - 136);
        for (String info : commodityInfoList) {
            commodityName(info);
            line();
        }
    }

    /**
     * 打印手机号和匿名说明
     */
    private void printUserPhoneAndAnonymousDes() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2044, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2044, new Class[0], Void.TYPE);
            return;
        }
        if(receiptInfo.order_basic==null){
            return;
        }
        // With no starred phone, only userPhone prints. With one, the starred text gets its own
        // line, followed by the phone and the anonymous note.
        if (TextUtils.isEmpty(receiptInfo.order_basic.user_phone_star)) {
            userPhone(receiptInfo.order_basic.user_phone);
        } else {
            addStringAndLine(receiptInfo.order_basic.user_phone_star);
            userPhone(receiptInfo.order_basic.user_phone);
            anonymousDes();
        }
    }

    /**
     * 打印客户姓名。
     */
    private void printUserName() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2045, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2045, new Class[0], Void.TYPE);
            return;
        }
        if(receiptInfo.order_basic==null|| TextUtils.isEmpty(receiptInfo.order_basic.user_real_name)){
            return;
        }
        // Keeps only the first character of user_real_name and appends sex, so a name starting
        // with A and sex B prints as [AB].
        String userName = receiptInfo.order_basic.user_real_name.substring(0, 1);
        userName("[" + userName + receiptInfo.order_basic.sex + "]");
    }

    /**
     * 打印订单总价格
     */
    private void printOrderTotalInfo() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2046, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2046, new Class[0], Void.TYPE);
            return;
        }
        // LinkedHashMap keeps insertion order, so the subtotal, other costs and discount print in
        // that order. A missing section is left out. An empty title falls back to the default
        // label. A repeated title replaces the earlier value but keeps its first position.
        Map<String, String> orderTotalInfo = new LinkedHashMap<>();
        if(receiptInfo.order_sub_total!=null){
            if(TextUtils.isEmpty(receiptInfo.order_sub_total.title)){
                orderTotalInfo.put("商品合计:", receiptInfo.order_sub_total.price);
            }else{
                orderTotalInfo.put(receiptInfo.order_sub_total.title, receiptInfo.order_sub_total.price);
            }

        }
        if(receiptInfo.other_total_cost!=null){
            if(TextUtils.isEmpty(receiptInfo.other_total_cost.title)){
                orderTotalInfo.put("其他费用合计:", receiptInfo.other_total_cost.price);
            }else{
                orderTotalInfo.put(receiptInfo.other_total_cost.title, receiptInfo.other_total_cost.price);
            }
        }
        if(receiptInfo.goods_discount!=null){
            if(TextUtils.isEmpty(receiptInfo.goods_discount.getTitle())){
                // The discount amount is passed through PrintDataUtils.splitBy￥ before printing;
                // the subtotal and other costs are printed as they are.
                orderTotalInfo.put("优惠合计:", PrintDataUtils.splitBy￥(receiptInfo.goods_discount.getDiscount_account()));
            }else{
                orderTotalInfo.put(receiptInfo.goods_discount.getTitle(), PrintDataUtils.splitBy￥(receiptInfo.goods_discount.getDiscount_account()));
            }
        }
        orderTotalInfo(orderTotalInfo);
    }

    /**
     * 打印打包费
     */
    private void printPackingCharges() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2047, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2047, new Class[0], Void.TYPE);
            return;
        }
        // A missing order_meal_fee prints no packing line at all, not even an empty one.
        if(receiptInfo==null|| receiptInfo.order_meal_fee==null){
            return;
        }
        packingCharges(receiptInfo.order_meal_fee.title, receiptInfo.order_meal_fee.price);
    }

    /**
     * 打印配送费
     */
    private void printDeliverCharges() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2048, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2048, new Class[0], Void.TYPE);
            return;
        }
        if(receiptInfo==null||receiptInfo.takeout_cost==null){
            return;
        }
        deliveryCharges(receiptInfo.takeout_cost.title, receiptInfo.takeout_cost.price);
    }

    /**
     * 打印冷链
     */
    private void printColdChainCharges() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2049, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2049, new Class[0], Void.TYPE);
            return;
        }
        if(receiptInfo.order_basic==null){
            return;
        }
        // Cold-chain cost prints only when is_cold_order is exactly "1" and a cost is present. The
        // price check is a string match, so "0" is skipped but "0.00" still prints.
        if(!"1".equals(receiptInfo.order_basic.is_cold_order)){
            return;
        }
        if(receiptInfo.cold_chain_cost==null || "0".equals(receiptInfo.cold_chain_cost.price)){
            return;
        }
        coldChainCharges( receiptInfo.cold_chain_cost.title, receiptInfo.cold_chain_cost.price);
    }
}
