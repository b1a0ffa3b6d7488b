/*
 * Builds the standard-size picking receipt for one order by overriding print steps of
 * ReceiptStandardImpl: remarks, the grouped product list, the total item count and the delivery
 * address. Products are grouped by PrintDataUtils.sortCommodityByType and numbered in one sequence
 * across groups. Each product gets its number and a wrapped name beside its quantity, and non-gift
 * products also get optional barcode, product ID, custom ID and shelf lines. Each optional line is
 * controlled by a printStyleControl switch. In the product list and the barcode step only the bold
 * type is reset, not the font size. Every method can be redirected through PatchProxy before its
 * own body runs.
 */
package com.baidu.lbs.newretail.common_function.receipt.impl.picker;

import android.text.TextUtils;

import com.baidu.lbs.manager.BlueToothManager;
import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.net.type.Product;
import com.baidu.lbs.newretail.common_function.print.PrintDataUtils;
import com.baidu.lbs.newretail.common_function.receipt.impl.ReceiptStandardImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.Map;

/**
 * 拣货单 小
 */

public class PickerReceiptStandard extends ReceiptStandardImpl {
    /**
     * Static hook checked by each PatchProxy.isSupport call below; a supported redirect makes the
     * method call accessDispatch instead of its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The order is handed to ReceiptStandardImpl; receiptInfo and printStyleControl, which are
     * used below but not declared here, come from that base class.
     */
    public PickerReceiptStandard(OrderInfo orderInfo) {
        super(orderInfo);
    }

    /**
     * The value is passed to PrintDataUtils.getRemarkList in printReceiptRemarks, so it selects
     * the remark set used for this receipt.
     */
    @Override
    public int getReceiptyType() {
        return 2;
    }

    /**
     * 订单备注
     */
    @Override
    public void orderRemarks(List<String> remarkList) {
        // The guard and dispatch calls share the argument array, hook, flag, id and signature, so
        // a supported redirect replaces the method entirely.
        if (PatchProxy.isSupport(new Object[]{remarkList}, this, changeQuickRedirect, false, 2080,
                new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{remarkList}, this, changeQuickRedirect, false, 2080,
                    new Class[]{List.class}, Void.TYPE);
        } else {
            // A null or empty list prints nothing and changes no font or alignment setting.
            if (remarkList != null && remarkList.size() > 0) {
                // Size 2, bold type 1 and alignment 0 are set once and apply to every remark added
                // in the loop.
                getCommand().setFontSize(2);
                getCommand().setFontBoldType(1);
                getCommand().setAlign(0);
                // Each remark is its own text line followed by line(); two remarks produce two
                // text lines, each followed by line().
                for (String item : remarkList) {
                    addStringAndLine(item);
                    line();
                }
            }
        }
    }

    /**
     * 商品份数
     */
    @Override
    public void commodityCount(String count) {
        if (PatchProxy.isSupport(new Object[]{count}, this, changeQuickRedirect, false, 2081,
                new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{count}, this, changeQuickRedirect, false, 2081,
                    new Class[]{String.class}, Void.TYPE);
        } else {
            // The printer name is looked up under "printer_name" on every call, so the quantity
            // layout follows the printer stored in the settings at that moment.
            String printName = BlueToothManager.getInstance().getSettingsMangager().getString
                    ("printer_name");
            // TextUtils.isEmpty covers both null and "", so an unset name uses the three-argument
            // overload.
            if (!TextUtils.isEmpty(printName) && printName.contains("XD-5811")) {
                getCommand().addStringAlignRight(count);
            } else {
                // Printer names without the checked model string get the overload that takes 1 and
                // 5 before the text.
                getCommand().addStringAlignRight(1, 5, count);
            }
        }
    }

    /**
     * 小票备注
     */
    @Override
    public void printReceiptRemarks() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 2082, new Class[]{},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 2082,
                    new Class[]{}, Void.TYPE);
        } else {
            // Remarks are looked up only when receiptInfo and its order_basic are both present.
            if (receiptInfo != null && receiptInfo.order_basic != null) {
                // 小票备注
                List<String> remarkList = PrintDataUtils.getRemarkList(getReceiptyType(), receiptInfo);
                // The separator and blank line are printed only if at least one remark exists, so
                // an order without remarks leaves no trace here.
                if (remarkList != null && remarkList.size() > 0) {
                    // The split line, then line(), then the remarks: reordering these would put
                    // the remarks above their separator.
                    splitLine(1);
                    line();
                    orderRemarks(remarkList);
                }
            }
        }
    }

    /**
     * 商品列表
     */
    @Override
    public void printReceiptCommodityList() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 2083, new Class[]{},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 2083,
                    new Class[]{}, Void.TYPE);
        } else {
            // 商品分类
            Map<String, List<Product>> map = PrintDataUtils.sortCommodityByType(receiptInfo);
            // One counter serves all categories, so numbering never restarts: three products in
            // the first group make the next group start at 4.
            int order = 0;
            // A null or empty map skips the section, including commoditySplitLine.
            if (map != null && map.size() > 0) {
                commoditySplitLine();
                // 循环打印
                for (Map.Entry<String, List<Product>> m : map.entrySet()) {
                    // 商品分类
                    printCommodityType(m);
                    // Every product in the group is numbered and printed in list order, matching
                    // the count shown in the group heading.
                    for (Product product : m.getValue()) {
                        order++;
                        // 商品序号+商品名称+商品属性+商品份数
                        printCommoditySerialNumAndNameAndCount(order, product, "赠品".equals(m.getKey()));
                        // Products under the "赠品" key stop after the number, name and quantity
                        // line.
                        if (!"赠品".equals(m.getKey())) {
                            // 款码
                            printCommodityBarCode(product);
                            // Only bold is reset before the ID lines; the font size stays at
                            // whatever the earlier steps last set.
                            getCommand().setFontBoldType(0);
                            //商品ID
                            printCommodityID(product);
                            // 商品自定义ID
                            printCommodityCustomID(product);
                            // 货架号
                            printCommodityShelfNum(product);
                        }
                    }
                }
            }
        }
    }

    /**
     * 订单信息
     */
    @Override
    public void printReceiptOrderInfo() {
        // The dispatch check comes first; the local body runs only when no redirect is supported.
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 2084, new Class[]{},
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 2084,
                    new Class[]{}, Void.TYPE);
        } else {
            splitLine(1);
            // An order_total.number of 7 gives "总件数:7", which orderCommodityTotalCount prints,
            // followed by line().
            String commodityCount = "总件数:" + receiptInfo.order_total.number;
            orderCommodityTotalCount(commodityCount);
            line();
        }
    }

    /**
     * 收货地址
     */
    @Override
    public void userAddress(String address) {
        if (PatchProxy.isSupport(new Object[]{address}, this, changeQuickRedirect, false, 2085,
                new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{address}, this, changeQuickRedirect, false, 2085,
                    new Class[]{String.class}, Void.TYPE);
        } else {
            // The font settings are set explicitly so the address does not inherit them from the
            // section printed before it.
            getCommand().setFontSize(0);
            getCommand().setFontBoldType(1);
            getCommand().setAlign(0);
            addStringAndLine(address);
        }
    }

    /**
     * 货架号
     * @param product
     */
    private void printCommodityShelfNum(Product product) {
        if (PatchProxy.isSupport(new Object[]{product}, this, changeQuickRedirect, false, 2086,
                new Class[]{Product.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{product}, this, changeQuickRedirect, false, 2086,
                    new Class[]{Product.class}, Void.TYPE);
        } else {
            // With the shelf switch off, no shelf line is printed for any product.
            if (printStyleControl.getCommodityShelfNum()) {
                // ext, store_attr and a non-empty shelf_position are all required; if any is
                // missing the line is skipped.
                if (product.ext != null && product.ext.store_attr != null
                        && !TextUtils.isEmpty(product.ext.store_attr.shelf_position)) {
                    String shelfNum = "货架号:" + product.ext.store_attr.shelf_position;
                    commodityShelfNum(shelfNum);
                }
            }
        }
    }

    /**
     * 商品自定义ID
     * @param product
     */
    private void printCommodityCustomID(Product product) {
        if (PatchProxy.isSupport(new Object[]{product}, this, changeQuickRedirect, false, 2087,
                new Class[]{Product.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{product}, this, changeQuickRedirect, false, 2087,
                    new Class[]{Product.class}, Void.TYPE);
        } else {
            if (printStyleControl.getCommodityCustomID()) {
                // The custom ID depends only on ext and ext_code, not on store_attr.
                if (product.ext != null && !TextUtils.isEmpty(product.ext.ext_code)) {
                    String value = "商品自定义ID:" + product.ext.ext_code;
                    commodityCustomID(value);
                }
            }
        }
    }

    /**
     * 商品ID
     * @param product
     */
    private void printCommodityID(Product product) {
        if (PatchProxy.isSupport(new Object[]{product}, this, changeQuickRedirect, false, 2088,
                new Class[]{Product.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{product}, this, changeQuickRedirect, false, 2088,
                    new Class[]{Product.class}, Void.TYPE);
        } else {
            if (printStyleControl.getCommodityID()) {
                // The product ID is printed only when ext.store_attr.sku_id is present and
                // non-empty.
                if (product.ext != null && product.ext.store_attr != null
                        && !TextUtils.isEmpty(product.ext.store_attr.sku_id)) {
                    String value = "商品ID:" + product.ext.store_attr.sku_id;
                    commodityID(value);
                }
            }
        }
    }

    /**
     * 商品所属分类
     * @param m
     */
    private void printCommodityType(Map.Entry<String, List<Product>> m) {
        if (PatchProxy.isSupport(new Object[]{m}, this, changeQuickRedirect, false, 2089,
                new Class[]{Map.Entry.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{m}, this, changeQuickRedirect, false, 2089,
                    new Class[]{Map.Entry.class}, Void.TYPE);
        } else {
            // Headings appear only when the category switch is on; numbering continues across
            // groups either way.
            if (printStyleControl.getCommodityType()) {
                getCommand().setAlign(0);
                getCommand().setFontBoldType(0);
                // A key of "饮料" with two products prints "<饮料(2)>".
                String commodityType = "<" + m.getKey() + "(" + m.getValue().size() + ")" + ">";
                addStringAndLine(commodityType);
            }
        }
    }

    /**
     * 商品SKU条码
     * @param product
     */
    private void printCommodityBarCode(Product product) {
        if (PatchProxy.isSupport(new Object[]{product}, this, changeQuickRedirect, false, 2090,
                new Class[]{Product.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{product}, this, changeQuickRedirect, false, 2090,
                    new Class[]{Product.class}, Void.TYPE);
        } else {
            // Needs the barcode switch on and a non-empty bar_code under ext.store_attr.
            if (printStyleControl.getCommodityBarCodeStatus()) {
                if (product.ext != null && product.ext.store_attr != null && !TextUtils.isEmpty(product
                        .ext.store_attr.bar_code)) {
                    // 第一行不加粗
                    getCommand().setFontBoldType(0);
                    getCommand().setAlign(0);
                    getCommand().setAbsolutePosition(33);
                    String barCode = product.ext.store_attr.bar_code;
                    // Type 0 prints "条形码:" plus the code as text, type 1 prints it through
                    // addBarCode, and any other type prints nothing after the settings above.
                    if (printStyleControl.getCommodityBarCodeType() == 0) {
                        addStringAndLine("条形码:" + barCode);
                    } else if (printStyleControl.getCommodityBarCodeType() == 1) {
                        getCommand().addBarCode(1, barCode);
                    }
                }
            }
        }
    }

    /**
     * 商品序号+商品名称+商品属性+商品份数
     * @param order
     * @param product
     * @param isGift
     */
    private void printCommoditySerialNumAndNameAndCount(int order, Product product, boolean isGift) {
        if (PatchProxy.isSupport(new Object[]{order, product, new Byte(isGift ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 2091,
                new Class[]{int.class, Product.class, boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{order, product, new Byte(isGift ? (byte) 1 : (byte) 0)}, this,
                    changeQuickRedirect, false, 2091,
                    new Class[]{int.class, Product.class, boolean.class}, Void.TYPE);
        } else {
            // The sequence number, such as "4.", is printed before the name pieces.
            commodityNum(String.valueOf(order) + ".");
            // 商品份数的宽度
            String commodityCount = PrintDataUtils.getCommodityCount(product.number);
            // The quantity's printed width is measured so it can be subtracted from the line width
            // available to the name.
            int countWidth = PrintDataUtils.getStringWidth(commodityCount);
            // 商品名称+商品属性
            String commodityNameAndProperty = PrintDataUtils.getCommodityNameAndProperty(product, isGift, printStyleControl.getCommodityType());
            // With a quantity width of 30, the name pieces are split to fit 315 - 30 = 285.
            int commodityNameWidth = 315 - countWidth;
            // 本行打印不下的内容
            List<String> splitContentByWidth = PrintDataUtils.getSplitContentByWidth
                    (commodityNameAndProperty, commodityNameWidth);
            // The first piece is printed with the quantity on its right; later pieces are printed
            // alone, each followed by line(). An empty split list leaves only the number.
            for (int i = 0; i < splitContentByWidth.size(); i++) {
                if (i == 0) {
                    commodityName(splitContentByWidth.get(i));
                    commodityCount(commodityCount);
                } else {
                    commodityName(splitContentByWidth.get(i));
                    // 打印分割线
                    line();
                }
            }
        }
    }
}
