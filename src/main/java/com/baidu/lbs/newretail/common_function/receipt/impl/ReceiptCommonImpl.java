/*
 * Builds one printed receipt for an OrderInfo as ESC printer commands and sends the bytes to a
 * Bluetooth printer. printReceipt calls the head, remarks, commodity list, order info and end
 * sections in that order. Every section appends to one shared PrinterCommandEscImpl buffer. Font
 * size, bold and alignment are state on that command object, so each later write uses whatever was
 * last set. PrintStyleControl, built from the receipt type, decides the spacing, the barcodes and
 * the closing message. After sending, the buffer is cleared.
 */
package com.baidu.lbs.newretail.common_function.receipt.impl;

import android.text.TextUtils;

import com.baidu.lbs.manager.BlueToothManager;
import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.newretail.common_function.print.PrintDataUtils;
import com.baidu.lbs.newretail.common_function.print.PrintReceipt;
import com.baidu.lbs.newretail.common_function.print.PrintStyleControl;
import com.baidu.lbs.newretail.common_function.print.PrinterCommandEscImpl;
import com.baidu.lbs.newretail.common_function.receipt.Receipt;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.xinlingshou.app.DuApp;

import java.util.Map;
import java.util.Vector;

public abstract class ReceiptCommonImpl implements PrintReceipt, Receipt {
    /**
     * Order data read by the head and end sections; order_basic may be null, and each method that
     * uses it checks for null first.
     */
    protected OrderInfo receiptInfo;
    /**
     * Style settings for this receipt type, read for spacing, barcode status and type, and the
     * custom closing text.
     */
    protected PrintStyleControl printStyleControl;

    /**
     * The single buffer that every section writes into; writeReceiptData reads it and printReceipt
     * clears it.
     */
    private PrinterCommandEscImpl printerCommand;

    public ReceiptCommonImpl(OrderInfo receiptInfo) {
        this.receiptInfo = receiptInfo;
        // getReceiptyType() is called here, inside the base-class constructor, so its result must
        // not depend on subclass fields that are only set after this constructor returns.
        printStyleControl = new PrintStyleControl(getReceiptyType());
        printerCommand = new PrinterCommandEscImpl();
    }

    public PrinterCommandEscImpl getCommand() {
        return printerCommand;
    }

    @Override
    public void line() {
        getCommand().addLine();
    }

    @Override
    public void splitLine(int splitLineType) {
        // Font size and bold are reset to 0 before the line is drawn, so text after a split line
        // prints at normal weight unless a caller sets them again.
        getCommand().setFontSize(0);
        getCommand().setFontBoldType(0);
        getCommand().addString(PrintDataUtils.getSplitLineStr(splitLineType));
    }

    public void addContentSplitLine(int splitLineType) {
        getCommand().setFontSize(0);
        getCommand().setFontBoldType(0);
        getCommand().addString(PrintDataUtils.getContentSplitLineStr(splitLineType));
    }

    @Override
    public void contentSplitLine(String content) {
        // Unlike addContentSplitLine, this also forces alignment 0 and ends the line after the
        // text.
        getCommand().setFontSize(0);
        getCommand().setFontBoldType(0);
        getCommand().setAlign(0);
        getCommand().addString(PrintDataUtils.getContentSplitLineStr(content));
        line();
    }

    @Override
    public void barCode(int type, String code) {
        getCommand().addBarCode(type, code);
    }

    @Override
    public void receiptType(String receiptType) {
        getCommand().setFontSize(0);
        getCommand().setAlign(0);
        addStringAndLine(receiptType);
    }

    @Override
    public void orderType(String orderType) {
        // The line is left open so that orderNum can print the number right-aligned on the same
        // line, still at size 2 and bold.
        getCommand().setFontSize(2);
        getCommand().setFontBoldType(1);
        getCommand().setAlign(0);
        getCommand().addString(orderType);
    }

    @Override
    public void orderNum(String orderNum) {
        getCommand().addStringAlignRight(2, orderNum);
    }

    @Override
    public void shopName(String shopName) {
        getCommand().setFontBoldType(0);
        getCommand().setFontSize(0);
        getCommand().setAlign(0);
        addStringAndLine(shopName);
    }

    @Override
    public void shopContactNum(String contactNum) {
        addStringAndLine(contactNum);
    }

    @Override
    public void commodityType(String commodityType) {
        getCommand().addString(commodityType);
    }

    @Override
    public void commodityID(String commodityID) {
        // The ID, custom ID and shelf number each start at absolute position 33 on the current
        // line, after the text written by commodityType.
        getCommand().setAbsolutePosition(33);
        addStringAndLine(commodityID);
    }

    @Override
    public void commodityCustomID(String commodityCustomID) {
        getCommand().setAbsolutePosition(33);
        addStringAndLine(commodityCustomID);
    }

    @Override
    public void commodityShelfNum(String commodityShelfNum) {
        getCommand().setAbsolutePosition(33);
        addStringAndLine(commodityShelfNum);
    }

    @Override
    public void packingCharges(String packingCharge, String packingChargeValue) {
        // The label plus a colon goes on the left and the value is right-aligned on the same line;
        // alignment is reset to 0 first.
        getCommand().setAlign(0);
        getCommand().addString(packingCharge + ":");
        getCommand().addStringAlignRight(packingChargeValue);
    }

    @Override
    public void deliveryCharges(String deliveryCharge, String deliveryChargeValue) {
        getCommand().setAlign(0);
        getCommand().addString(deliveryCharge + ":");
        getCommand().addStringAlignRight(deliveryChargeValue);
    }

    @Override
    public void coldChainCharges(String coldChainCharge, String coldChainChargeValue) {
        getCommand().setAlign(0);
        getCommand().addString(coldChainCharge + ":");
        getCommand().addStringAlignRight(coldChainChargeValue);
    }

    @Override
    public void orderDiscounts(Map<String, String> orderDiscounts) {
        // A null map prints nothing. Rows follow the map's iteration order, so a LinkedHashMap
        // keeps the caller's order.
        if (orderDiscounts != null) {
            for (Map.Entry<String, String> entry : orderDiscounts.entrySet()) {
                getCommand().setAlign(0);
                getCommand().addString(entry.getKey());
                getCommand().addStringAlignRight(entry.getValue());
            }
        }
    }

    @Override
    public void userAddress(String userAddress) {
        getCommand().setFontSize(2);
        getCommand().setFontBoldType(0);
        getCommand().setAlign(0);
        addStringAndLine(userAddress);
    }

    @Override
    public void userName(String userName) {
        addStringAndLine(userName);
    }

    @Override
    public void userPhone(String userPhone) {
        addStringAndLine(userPhone);
    }

    public void anonymousDes() {
        // Prints a fixed app string resource at normal size on its own line.
        getCommand().setFontSize(0);
        addStringAndLine(DuApp.getAppContext().getResources().getString(2131230829));
    }

    @Override
    public void orderCreateTime(String orderCreateTime) {
        getCommand().setAlign(0);
        addStringAndLine(orderCreateTime);
    }

    @Override
    public void orderPrintime(String orderPrintTime) {
        addStringAndLine(orderPrintTime);
    }

    @Override
    public void congratulationsContent(String content) {
        getCommand().setAlign(1);
        addStringAndLine(content);
    }

    public void orderTotalInfo(Map<String, String> orderTotalInfo) {
        // Works like orderDiscounts: one left label and one right-aligned value per entry, and a
        // null map prints nothing.
        if (orderTotalInfo != null) {
            for (Map.Entry<String, String> entry : orderTotalInfo.entrySet()) {
                getCommand().setAlign(0);
                getCommand().addString(entry.getKey());
                getCommand().addStringAlignRight(entry.getValue());
            }
        }
    }

    /**
     * Uses whatever font, bold and alignment were last set on the command, then ends the line.
     */
    public void addStringAndLine(String content) {
        getCommand().addString(content);
        line();
    }

    public void commoditySplitLine() {
        // Content split styles 1, 2 and 3 are used for commodities, charges and discounts; the
        // head uses style 0 and the end uses style 4.
        addContentSplitLine(1);
    }

    public void chargesSplitLine() {
        addContentSplitLine(2);
    }

    public void discountsSplitLine() {
        addContentSplitLine(3);
    }

    @Override
    public void printReceiptHead() {
        // blank lines above the header depend on the configured receipt spacing
        if (printStyleControl.getReceiptSpace() == 0) {
            // Spacing 0 gives two blank lines and spacing 1 gives one. Spacing 2, or any other
            // value, adds none.
            line();
            line();
        } else if (printStyleControl.getReceiptSpace() == 1) {
            line();
        } else if (printStyleControl.getReceiptSpace() == 2) {

        }

        // Types 1, 0 and 2 each get their own label. Any other type prints no label, but the blank
        // line below is still added.
        if (getReceiptyType() == 1) {
            receiptType("顾客联");
        } else if (getReceiptyType() == 0) {
            receiptType("商户联，不可对外提供");
        } else if (getReceiptyType() == 2) {
            receiptType("拣货联");
        }
        line();
        // Without order_basic, the head ends after the label and blank line.
        if (receiptInfo.order_basic != null) {
            if (receiptInfo.order_basic.order_from == 1) {
                orderType("饿了么星选");
            } else {
                orderType("饿了么");
            }
            // For example, order_index 12 prints "#12".
            orderNum("#" + receiptInfo.order_basic.order_index);
            if (!TextUtils.isEmpty(receiptInfo.order_basic.shop_name)) {
                shopName(receiptInfo.order_basic.shop_name);
            }
            if (!TextUtils.isEmpty(receiptInfo.order_basic.takeout_phone)) {
                shopContactNum(receiptInfo.order_basic.takeout_phone);
            }
            line();
            // For a reserve order, send_time_print is printed under a style-0 content split line.
            // Otherwise fixed text is printed under a type-1 split line. In both cases the text is
            // size 2, bold and centered, and that state is still active when the remarks section
            // starts.
            if (receiptInfo.order_basic.order_list_type != null && receiptInfo.order_basic.order_list_type.is_reserve == 1) {
                addContentSplitLine(0);
                getCommand().setFontSize(2);
                getCommand().setFontBoldType(1);
                getCommand().setAlign(1);
                addStringAndLine(receiptInfo.order_basic.send_time_print);
            } else {
                splitLine(1);
                getCommand().setFontSize(2);
                getCommand().setFontBoldType(1);
                getCommand().setAlign(1);
                addStringAndLine("立即送达");
            }
        }
    }

    private void printEleOrderBarCode() {
        // Nothing is printed when order_basic is null or when the ELE barcode setting is off.
        if (receiptInfo.order_basic == null) {
            return;
        }
        if (!printStyleControl.getELEOrderBarCodeStatus()) {
            return;
        }
        boolean flag = true;
        // flag is false only when the EB barcode setting is off and order_from is 1; then control
        // goes to printEbOrderBarCode instead of printing eleme_order_id.
        if (printStyleControl.getEBOrderBarCodeStatus() != true && receiptInfo.order_basic.order_from == 1) {
            flag = false;
        }
        if (!flag) {
            printEbOrderBarCode();
        } else {
            if (TextUtils.isEmpty(receiptInfo.order_basic.eleme_order_id)) {
                return;
            }
            // type 1 prints a barcode above the number, otherwise only the number
            if (printStyleControl.getELEOrderBarCodeType() == 1) {
                getCommand().setAlign(1);
                barCode(0, receiptInfo.order_basic.eleme_order_id);
                getCommand().setAlign(1);
                addStringAndLine("饿了么单号:" + receiptInfo.order_basic.eleme_order_id);
                line();
            } else {
                addStringAndLine("饿了么单号:" + receiptInfo.order_basic.eleme_order_id);
            }
        }
    }

    private void printEbOrderBarCode() {
        // Prints nothing if order_id is empty or the EB barcode setting is off. Type 1 prints a
        // centered barcode plus text, and any other type prints text only.
        if (receiptInfo.order_basic == null || TextUtils.isEmpty(receiptInfo.order_basic.order_id)) {
            return;
        }
        if (!printStyleControl.getEBOrderBarCodeStatus()) {
            return;
        }
        if (printStyleControl.getEBOrderBarCodeType() == 1) {
            getCommand().setAlign(1);
            barCode(0, receiptInfo.order_basic.order_id);
            getCommand().setAlign(1);
            addStringAndLine("饿百单号:" + receiptInfo.order_basic.order_id);
            line();
        } else {
            addStringAndLine("饿百单号:" + receiptInfo.order_basic.order_id);
        }
    }

    public void printOrderPrintTime() {
        // Uses the device clock at the moment of printing, not any time taken from the order.
        orderPrintime("打印时间:" + Util.msTime2MDCrossHMColon(System.currentTimeMillis()));
    }

    public void printCreateTime() {
        // createTime stays 0 when order_basic is null, or when create_time is null or not numeric
        // (Long.parseLong throws NumberFormatException for both). The time of 0 is then still
        // formatted and printed.
        long createTime = 0;
        try {
            if (receiptInfo.order_basic != null) {
                // For example, "1700000000" parses to 1700000000 and becomes 1700000000000 ms
                // after the multiply below.
                createTime = Long.parseLong(receiptInfo.order_basic.create_time);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // create_time is in seconds
        orderCreateTime("下单时间:" + Util.msTime2MDCrossHMColon(createTime * 1000));
    }


    @Override
    public void printReceiptEnd() {
        // Order of the end section: split line, both barcodes, both times, closing message, order
        // marker, then trailing spacing and a style-4 line.
        splitLine(1);
        printEbOrderBarCode();
        printEleOrderBarCode();
        printCreateTime();
        printOrderPrintTime();
        line();

        // Only type 1 receipts get a closing message. With custom content off, the default text is
        // used. With it on but the content empty, no message and no blank line are printed.
        if (getReceiptyType() == 1 && printStyleControl.getReceiptCustomStatus() != true) {
           congratulationsContent("欢迎下次光临");
            line();
        } else if (getReceiptyType() == 1 && printStyleControl.getReceiptCustomStatus() == true) {
            if (!TextUtils.isEmpty(printStyleControl.getReceiptCustomContent())) {
               congratulationsContent(printStyleControl.getReceiptCustomContent());
                line();
            }
        }
        if (receiptInfo.order_basic != null) {
            StringBuilder content = new StringBuilder();
            if (receiptInfo.order_basic.order_from == 1) {
                content.append("饿了么星选");
            } else {
                content.append("饿了么");
            }
            // For example, order_index 12 appends "#12" followed by a closing character, and
            // contentSplitLine prints the whole string left-aligned.
            content.append("#").append(receiptInfo.order_basic.order_index).append("完");
            contentSplitLine(content.toString());
        }
        // Trailing spacing is 3, 2 or 1 blank lines for spacing 0, 1 or 2, which is one more line
        // than the head adds for each setting.
        if (printStyleControl.getReceiptSpace() == 0) {
            line();
            line();
            line();
        } else if (printStyleControl.getReceiptSpace() == 1) {
            line();
            line();
        } else if (printStyleControl.getReceiptSpace() == 2) {
            line();
        }
        addContentSplitLine(4);
        line();
    }

    @Override
    public void printReceipt() {
        // Sections must run in this order because each appends to the same buffer. Clearing after
        // the write keeps a second call from sending this receipt again.
        printReceiptHead();
        printReceiptRemarks();
        printReceiptCommodityList();
        printReceiptOrderInfo();
        printReceiptEnd();
        writeReceiptData();
        getCommand().getPrintData().clear();
    }

    private void writeReceiptData() {
        // Each Byte in the Vector is unboxed into a new array. A null or empty buffer sends
        // nothing to the Bluetooth service.
        Vector<Byte> vector = getCommand().getPrintData();
        if (vector != null && vector.size() > 0) {
            byte[] data = new byte[vector.size()];
            for (int i = 0; i < vector.size(); i++) {
                data[i] = vector.get(i);
            }
            BlueToothManager.getInstance().getBlueToothService().write(data);
        }
    }
}
