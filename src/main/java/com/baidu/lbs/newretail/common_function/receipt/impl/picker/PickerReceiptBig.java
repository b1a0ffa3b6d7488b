/*
 * Builds the larger-format picking receipt for one order by overriding print steps of
 * ReceiptBigImpl: remarks, the grouped product list, the total item count and the delivery
 * address. printReceiptCommodityList groups products through PrintDataUtils.sortCommodityByType
 * and numbers them in one running sequence. For each product it prints the number, a name wrapped
 * to fit beside the quantity, and, for non-gift items, the optional barcode, product ID, custom ID
 * and shelf lines. Each optional line is printed only when its printStyleControl switch is on and
 * the product has a non-empty value. Every method first checks PatchProxy and, if a redirect is
 * supported, dispatches there instead of running its own body.
 */
package com.baidu.lbs.newretail.common_function.receipt.impl.picker;

import android.text.TextUtils;

import com.baidu.lbs.manager.BlueToothManager;
import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.net.type.Product;
import com.baidu.lbs.newretail.common_function.print.PrintDataUtils;
import com.baidu.lbs.newretail.common_function.receipt.impl.ReceiptBigImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.Map;

/**
 *  拣货单 大
 */

public class PickerReceiptBig extends ReceiptBigImpl {
    /**
     * Static hook passed to every PatchProxy.isSupport call below; when isSupport returns true the
     * method forwards to PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The order goes to ReceiptBigImpl; receiptInfo and printStyleControl, which are read below
     * but not declared here, are inherited from it.
     */
    public PickerReceiptBig(OrderInfo orderInfo) {
        super(orderInfo);
    }

    /**
     * PrintDataUtils.getRemarkList receives this value in printReceiptRemarks, so it decides which
     * remarks come back for this receipt.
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
        // isSupport and accessDispatch receive the same argument array, hook, flag, id, parameter
        // types and return type, so a supported redirect stands in for the whole method.
        if (PatchProxy.isSupport(new Object[]{remarkList}, this, changeQuickRedirect, false, 2068,
                        new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{remarkList}, this, changeQuickRedirect, false, 2068,
                    new Class[]{List.class}, Void.TYPE);
        } else {
            // A null or empty list prints nothing and leaves the font, bold and alignment settings
            // unchanged.
            if (remarkList != null && remarkList.size() > 0) {
                // Font size 2, bold type 1 and alignment 0 are set once before the loop, so every
                // remark below is added with these settings.
                getCommand().setFontSize(2);
                getCommand().setFontBoldType(1);
                getCommand().setAlign(0);
                // Each remark gets its own text line followed by line(), so a list of three
                // remarks produces three text lines, each followed by line().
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
        if (PatchProxy.isSupport(new Object[]{count}, this, changeQuickRedirect, false, 2069,
                new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{count}, this, changeQuickRedirect, false, 2069,
                    new Class[]{String.class}, Void.TYPE);
        } else {
            // The printer name is read from the Bluetooth manager's settings under the key
            // "printer_name" on every call, so a change of printer takes effect on the next
            // product.
            String printName = BlueToothManager.getInstance().getSettingsMangager().getString
                    ("printer_name");
            // TextUtils.isEmpty treats both null and "" as empty, so an unset name falls through
            // to the three-argument overload below.
            if (!TextUtils.isEmpty(printName) && printName.contains("XD-5811")) {
                getCommand().addStringAlignRight(count);
            } else {
                // Any printer whose name lacks the checked model string uses this overload, with 1
                // and 5 passed before the text.
                getCommand().addStringAlignRight(1, 5, count);
            }
        }
    }

    /**
     * 小票备注
     */
    @Override
    public void printReceiptRemarks() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 2070,
                new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 2070,
                    new Class[]{}, Void.TYPE);
        } else {
            // Without receiptInfo or its order_basic, no remarks are looked up and nothing is
            // printed.
            if (receiptInfo != null && receiptInfo.order_basic != null) {
                // 小票备注
                List<String> remarkList = PrintDataUtils.getRemarkList(getReceiptyType(), receiptInfo);
                // The split line and blank line are printed only when remarks exist, so an order
                // without remarks adds nothing to the receipt.
                if (remarkList != null && remarkList.size() > 0) {
                    // The separator comes first, then line(), then the remarks, so the remarks sit
                    // below the separator.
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
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 2071,
                new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 2071,
                    new Class[]{}, Void.TYPE);
        } else {
            // 商品分类
            Map<String, List<Product>> map = PrintDataUtils.sortCommodityByType(receiptInfo);
            // The counter is declared outside both loops, so numbering continues across
            // categories: with two products in the first group, the first product of the second
            // group is numbered 3.
            int order = 0;
            // A null or empty map skips even commoditySplitLine, so the receipt then has no
            // product section.
            if (map != null && map.size() > 0) {
                commoditySplitLine();
                // 循环打印
                for (Map.Entry<String, List<Product>> m : map.entrySet()) {
                    // 商品分类
                    printCommodityType(m);
                    // Products are printed in the order sortCommodityByType put them in each list,
                    // and the heading above shows that list's size.
                    for (Product product : m.getValue()) {
                        order++;
                        // 商品序号+商品名称+商品属性+商品份数
                        printCommoditySerialNumAndNameAndCount(order, product, "赠品".equals(m.getKey()));
                        // Items under the "赠品" key get only their number, name and quantity line;
                        // barcode, ID, custom ID and shelf lines are skipped for them.
                        if (!"赠品".equals(m.getKey())) {
                            // 款码
                            printCommodityBarCode(product);
                            // Bold and size are reset to 0 here so the ID, custom ID and shelf
                            // lines do not depend on what the barcode step or the name line last
                            // set, since the barcode step may print nothing.
                            getCommand().setFontBoldType(0);
                            getCommand().setFontSize(0);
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
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 2072,
                new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 2072,
                    new Class[]{}, Void.TYPE);
        } else {
            splitLine(1);
            // For an order_total.number of 5 this builds "总件数:5"; the value is read from
            // order_total with no check of its own.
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
        if (PatchProxy.isSupport(new Object[]{address}, this, changeQuickRedirect, false, 2073,
                new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{address}, this, changeQuickRedirect, false, 2073,
                    new Class[]{String.class}, Void.TYPE);
        } else {
            // Size 0, bold type 1 and alignment 0 are set before the address so it does not
            // inherit the settings of earlier sections.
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
        if (PatchProxy.isSupport(new Object[]{product}, this, changeQuickRedirect, false, 2074,
                new Class[]{Product.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{product}, this, changeQuickRedirect, false, 2074,
                    new Class[]{Product.class}, Void.TYPE);
        } else {
            // When the shelf-number switch is off, nothing is printed, whatever the product holds.
            if (printStyleControl.getCommodityShelfNum()) {
                // A missing ext, a missing store_attr or an empty shelf_position each skip the
                // line.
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
        if (PatchProxy.isSupport(new Object[]{product}, this, changeQuickRedirect, false, 2075,
                new Class[]{Product.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{product}, this, changeQuickRedirect, false, 2075,
                    new Class[]{Product.class}, Void.TYPE);
        } else {
            if (printStyleControl.getCommodityCustomID()) {
                // Unlike the ID and shelf lines, the custom ID reads ext.ext_code directly and
                // does not need store_attr.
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
        if (PatchProxy.isSupport(new Object[]{product}, this, changeQuickRedirect, false, 2076,
                new Class[]{Product.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{product}, this, changeQuickRedirect, false, 2076,
                    new Class[]{Product.class}, Void.TYPE);
        } else {
            // The SKU ID comes from ext.store_attr.sku_id; any missing link or empty value prints
            // nothing.
            if (printStyleControl.getCommodityID()) {
                if (product.ext != null && product.ext.store_attr != null
                        && !TextUtils.isEmpty(product.ext.store_attr.sku_id)) {
                    String commodityID = "商品ID:" + product.ext.store_attr.sku_id;
                    commodityID(commodityID);
                }
            }
        }
    }

    /**
     * 商品所属分类
     * @param m
     */
    private void printCommodityType(Map.Entry<String, List<Product>> m) {
        if (PatchProxy.isSupport(new Object[]{m}, this, changeQuickRedirect, false, 2077,
                new Class[]{Map.Entry.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{m}, this, changeQuickRedirect, false, 2077,
                    new Class[]{Map.Entry.class}, Void.TYPE);
        } else {
            // When the category switch is off, products are listed without group headings, but the
            // running numbers still continue across groups.
            if (printStyleControl.getCommodityType()) {
                getCommand().setAlign(0);
                getCommand().setFontBoldType(0);
                // A key of "水果" holding three products gives "<水果(3)>".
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
        if (PatchProxy.isSupport(new Object[]{product}, this, changeQuickRedirect, false, 2078,
                new Class[]{Product.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{product}, this, changeQuickRedirect, false, 2078,
                    new Class[]{Product.class}, Void.TYPE);
        } else {
            // This needs both the barcode switch and a non-empty bar_code under ext.store_attr.
            if (printStyleControl.getCommodityBarCodeStatus()) {
                if (product.ext != null && product.ext.store_attr != null && !TextUtils.isEmpty(product
                        .ext.store_attr.bar_code)) {
                    // 第一行字号小
                    getCommand().setFontSize(0);
                    // 第一行不加粗
                    getCommand().setFontBoldType(0);
                    getCommand().setAlign(0);
                    // The absolute position 33 is set before either the text or the barcode form,
                    // so both start from the same position.
                    getCommand().setAbsolutePosition(33);
                    String barCode = product.ext.store_attr.bar_code;
                    // Type 0 prints the code as text and type 1 prints it through addBarCode; any
                    // other type prints nothing, though the size, bold, alignment and position
                    // have already been set.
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
                changeQuickRedirect, false, 2079,
                new Class[]{int.class, Product.class, boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{order, product, new Byte(isGift ? (byte) 1 : (byte) 0)}, this,
                    changeQuickRedirect, false, 2079,
                    new Class[]{int.class, Product.class, boolean.class}, Void.TYPE);
        } else {
            // The number goes out first with a trailing dot, for example "3.", before the name and
            // quantity.
            commodityNum(String.valueOf(order) + ".");
            // 商品份数的宽度
            String commodityCount = PrintDataUtils.getCommodityCount(product.number);
            // The quantity string is measured first because its width decides how much room is
            // left for the name on the first line.
            int countWidth = PrintDataUtils.getStringWidth(commodityCount);
            // 商品名称+商品属性
            String commodityNameAndProperty = PrintDataUtils.getCommodityNameAndProperty(product, isGift, printStyleControl.getCommodityType());
            // The name gets 315 minus the quantity width; if the quantity measures 40, each name
            // piece is split to fit 275.
            int commodityNameWidth = 315 - countWidth;
            // 本行打印不下的内容
            List<String> splitContentByWidth = PrintDataUtils.getSplitContentByWidth
                    (commodityNameAndProperty, commodityNameWidth);
            // Only the first piece is paired with the quantity; each later piece is printed alone
            // and followed by line(). If the split list is empty, the number has been printed but
            // no name or quantity follows.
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
