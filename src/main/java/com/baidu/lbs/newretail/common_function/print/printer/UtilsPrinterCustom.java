/*
 * Builds order tickets on a thermal printer through the static ThermalPrinter API, turning an
 * OrderInfo into text lines, padded columns and barcode or QR images. print records a statistic
 * and starts a thread that runs the synchronized printInfo, which prints customer, seller and
 * picker tickets (passing printType 1, 0 and 2) as many times as the settings ask. Each section
 * method sets a font, which also resets alignment to left, and then adds text through addString.
 * Columns are made by padding with spaces, using widths from getStringWidth against a 341-unit
 * line and a quantity column at 220. Printer errors are caught and logged inside each wrapper and
 * never reach callers.
 */
package com.baidu.lbs.newretail.common_function.print.printer;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.baidu.lbs.manager.BlueToothManager;
import com.baidu.lbs.manager.PrinterSettingManager;
import com.baidu.lbs.manager.SettingsManager;
import com.baidu.lbs.manager.StatisticManager;
import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.net.type.OrderInfo$Gift;
import com.baidu.lbs.net.type.OrderInfo$ShopOtherDiscount$ShopDiscount;
import com.baidu.lbs.net.type.Product;
import com.baidu.lbs.net.type.Product.Ext.SubDish;
import com.baidu.lbs.net.type.ShopInfo;
import com.baidu.lbs.xinlingshou.services.bluetooth.BluetoothService;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.util.Utils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.gprinter.command.EscCommand;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.zenridex.tps550.api.ZenridexException;
import com.zenridex.tps550.api.printer.ThermalPrinter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Has only static members, so the printer, the settings managers and the layout constants are
 * shared by every caller in the process.
 */
public class UtilsPrinterCustom {
    /**
     * Hook used by most methods below: when PatchProxy.isSupport finds a patch registered for the
     * method's index, accessDispatch runs the patch instead and the original body is skipped. The
     * two connection checks and the enum have no such guard.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Width units for one wide character; getStringWidth and printAbsolutePosition use the literal
     * values 22 and 11 rather than these constants.
     */
    private static final int CN_CHAR_SIZE = 22;
    private static final int EN_CHAR_SIZE = 11;
    /**
     * 若行太长/字体太大，改变 MAX_PAPER_WIDTH
     */
    private static final int MAX_PAPER_WIDTH = 341;
    private static final String PRICE_TYPE_SHOP = "shop";
    private static BluetoothService blueService = BlueToothManager.getInstance().getBlueToothService();
    /**
     * Read once at class load from the BlueToothManager singleton; printInfo takes the per-ticket
     * enable flags and copy counts from it.
     */
    private static SettingsManager mSettingsManager = BlueToothManager.getInstance().getSettingsMangager();
    /**
     * Per-ticket toggles queried with printType as the key: whether to print the barcode, QR code,
     * SKU, UPC, shelf number and category name.
     */
    private static PrinterSettingManager mPrinterSettingManager = PrinterSettingManager.getInstance();
    /**
     * Start of the quantity column in width units; printOrderProduct and printOrderTotal pad to
     * the literal 220, which has the same value.
     */
    private static final int POSITION_NUM = 220;

    /**
     * Styles of separator row printed by printStarCutLine; LINE is the only one used in this
     * class.
     */
    public enum CuttingLineType {
        STAR, LINE, POUND;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Sends a bitmap to the printer as an image; the ZenridexException and then any other
     * Throwable are caught and logged, so a failed image leaves the rest of the ticket printing.
     */
    private static void addBitmap(Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, null, changeQuickRedirect, true, 1861, new Class[]{Bitmap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bitmap}, null, changeQuickRedirect, true, 1861, new Class[]{Bitmap.class}, Void.TYPE);
            return;
        }
        // A null bitmap is dropped without output, so a barcode or QR code that could not be
        // encoded leaves no gap or error on the ticket.
        if (bitmap != null) {
            try {
                ThermalPrinter.printLogo(bitmap);
            } catch (ZenridexException e) {
                e.printStackTrace();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Adds the note and invoice lines of an order at whatever font the caller set; requires
     * orderInfo and order_basic to be non-null, which printOrderInfo checks first.
     */
    private static void addOrderInfo(OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{orderInfo}, null, changeQuickRedirect, true, 1831, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderInfo}, null, changeQuickRedirect, true, 1831, new Class[]{OrderInfo.class}, Void.TYPE);
            return;
        }
        if (!TextUtils.isEmpty(orderInfo.order_basic.user_note)) {
            addString("备注：" + orderInfo.order_basic.user_note + "\n");
        }
        // Invoice lines appear only when need_invoice is exactly "1" and the invoice title is
        // non-empty; the amount and taxpayer id are nested under the title check, so without a
        // title neither is printed even if set.
        if ("1".equals(orderInfo.order_basic.need_invoice)) {
            if (!TextUtils.isEmpty(orderInfo.order_basic.invoice_title)) {
                addString("发票抬头：" + orderInfo.order_basic.invoice_title + "\n");
                if (!TextUtils.isEmpty(orderInfo.order_basic.invoice_price)) {
                    addString("发票金额：" + orderInfo.order_basic.invoice_price + "元\n");
                }
                if (!TextUtils.isEmpty(orderInfo.order_basic.taxer_id)) {
                    addString("纳税人识别号：" + orderInfo.order_basic.taxer_id + "\n");
                }
            }
        }
    }

    /**
     * Adds name plus sex, address and phone as three lines, then a separator. The caller picks the
     * font: printUserInfo uses 1x2 for the seller and 2x2 for the customer.
     */
    private static void addPersonInfo(int printType, OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{new Integer(printType), orderInfo}, null, changeQuickRedirect, true, 1828, new Class[]{Integer.TYPE, OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(printType), orderInfo}, null, changeQuickRedirect, true, 1828, new Class[]{Integer.TYPE, OrderInfo.class}, Void.TYPE);
            return;
        }
        addString(orderInfo.order_basic.user_real_name + orderInfo.order_basic.sex + "\n");
        addString(orderInfo.order_basic.user_address + "\n");
        StringBuffer phone = new StringBuffer();
        // For the customer ticket (printType 1) the phone is masked only when the delivery party
        // is one of the two logistics values; for other parties, and for every other printType,
        // the phone prints unchanged, including a null phone, which appends as text.
        if (printType == 1) {
            if (!"baidulogistics".equals(orderInfo.order_basic.delivery_party) && !"ele-logistics".equals(orderInfo.order_basic.delivery_party)) {
                phone.append(orderInfo.order_basic.user_phone);
            } else {
                String tempPhone = orderInfo.order_basic.user_phone;
                if (!TextUtils.isEmpty(tempPhone)) {
                    // Numbers longer than 10 characters keep all but the last 8, then four stars,
                    // then the last 4, so exactly 4 characters are hidden; e.g. "12345678901" (11
                    // chars) becomes "123" + "****" + "8901". Shorter numbers print unmasked and
                    // an empty one prints a blank line.
                    if (tempPhone.length() > 10) {
                        phone.append(tempPhone.substring(0, tempPhone.length() - 8));
                        phone.append("****");
                        phone.append(tempPhone.substring(tempPhone.length() - 4, tempPhone.length()));
                    } else {
                        phone.append(tempPhone);
                    }
                }
            }
        } else {
            phone.append(orderInfo.order_basic.user_phone);
        }
        addString(phone.toString() + "\n");
        printStarCutLine(CuttingLineType.LINE);
    }

    /**
     * Single gateway for text output: every label, value, space of padding and newline goes
     * through here, and a printer failure is only logged, so later calls still run.
     */
    private static void addString(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, null, changeQuickRedirect, true, 1860, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, null, changeQuickRedirect, true, 1860, new Class[]{String.class}, Void.TYPE);
            return;
        }
        try {
            ThermalPrinter.addString(msg);
        } catch (ZenridexException e) {
            e.printStackTrace();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Encodes the string as a CODE_128 barcode sized 320 by 80 pixels and converts it to a bitmap;
     * any encoding exception, such as for an empty or unsupported input, is logged and null is
     * returned.
     */
    private static Bitmap convertToBarCode(String code) {
        Bitmap bitmap = null;
        if (PatchProxy.isSupport(new Object[]{code}, null, changeQuickRedirect, true, 1864, new Class[]{String.class}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{code}, null, changeQuickRedirect, true, 1864, new Class[]{String.class}, Bitmap.class);
        }
        MultiFormatWriter writer = new MultiFormatWriter();
        try {
            bitmap = matrixToBitmap(writer.encode(code, BarcodeFormat.CODE_128, 320, 80));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Same as convertToBarCode but a 320 by 320 QR code; returns null when encoding throws.
     */
    private static Bitmap convertToQRCode(String code) {
        Bitmap bitmap = null;
        if (PatchProxy.isSupport(new Object[]{code}, null, changeQuickRedirect, true, 1863, new Class[]{String.class}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{code}, null, changeQuickRedirect, true, 1863, new Class[]{String.class}, Bitmap.class);
        }
        MultiFormatWriter writer = new MultiFormatWriter();
        try {
            bitmap = matrixToBitmap(writer.encode(code, BarcodeFormat.QR_CODE, 320, 320));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Stops the printer; Exception and then any other Throwable are logged rather than thrown.
     */
    public static void destroyPrinter() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1821, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1821, new Class[0], Void.TYPE);
            return;
        }
        try {
            ThermalPrinter.stop();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Estimates printed width in units by counting each character as 22 if it falls in the regex
     * range and 11 otherwise; null or empty gives 0. For "A1" plus one CJK character the result is
     * 11 + 11 + 22 = 44. The figure assumes 1x1 font and is the basis of all column padding.
     */
    private static int getStringWidth(String msg) {
        int width = 0;
        if (PatchProxy.isSupport(new Object[]{msg}, null, changeQuickRedirect, true, 1852, new Class[]{String.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{msg}, null, changeQuickRedirect, true, 1852, new Class[]{String.class}, Integer.TYPE)).intValue();
        }
        if (!TextUtils.isEmpty(msg)) {
            for (int i = 0; i < msg.length(); i++) {
                // The range runs from U+0391 to U+FFE5, which takes in CJK ideographs and
                // fullwidth forms, so those count as double width; characters are tested one at a
                // time through a one-char substring.
                if (msg.substring(i, i + 1).matches("[Α-￥]")) {
                    width += 22;
                } else {
                    width += 11;
                }
            }
        }
        return width;
    }

    /**
     * Starts the printer; failures are logged and the method returns normally, so callers get no
     * sign that start failed.
     */
    public static void initPrinter() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1820, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1820, new Class[0], Void.TYPE);
            return;
        }
        try {
            ThermalPrinter.start();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Returns true without checking any device.
     */
    public static boolean isBlueToothConnected() {
        return true;
    }

    /**
     * Also returns true without checking any device.
     */
    public static boolean isBlueToothHaveConnected() {
        return true;
    }

    /**
     * Converts a ZXing bit matrix to an ARGB_8888 bitmap pixel by pixel, storing pixels row-major
     * at y * width + x; returns null for a null matrix or when bitmap creation throws.
     */
    private static Bitmap matrixToBitmap(BitMatrix matrix) {
        Bitmap bitmap = null;
        if (PatchProxy.isSupport(new Object[]{matrix}, null, changeQuickRedirect, true, 1865, new Class[]{BitMatrix.class}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{matrix}, null, changeQuickRedirect, true, 1865, new Class[]{BitMatrix.class}, Bitmap.class);
        }
        if (matrix != null) {
            try {
                int width = matrix.getWidth();
                int height = matrix.getHeight();
                int[] pixels = new int[(width * height)];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        if (matrix.get(x, y)) {
                            // Set modules become opaque black.
                            pixels[(y * width) + x] = 0xFF000000;
                        } else {
                            // -1 is 0xFFFFFFFF, opaque white, for unset modules.
                            pixels[(y * width) + x] = -1;
                        }
                    }
                }
                Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                result.setPixels(pixels, 0, width, 0, 0, width, height);
                bitmap = result;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * True when there is a note, a meal number, or, with need_invoice equal to "1", any of invoice
     * title, amount or taxpayer id; printOrderInfo uses it to skip the section and its separator
     * when there is nothing of this kind.
     */
    private static Boolean needPrintOrderInfo(OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{orderInfo}, null, changeQuickRedirect, true, 1830, new Class[]{OrderInfo.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{orderInfo}, null, changeQuickRedirect, true, 1830, new Class[]{OrderInfo.class}, Boolean.class);
        } else if (!TextUtils.isEmpty(orderInfo.order_basic.user_note)) {
            return true;
        } else {
            if (!TextUtils.isEmpty(orderInfo.order_basic.meal_num)) {
                return true;
            }
            if ("1".equals(orderInfo.order_basic.need_invoice)) {
                if (!TextUtils.isEmpty(orderInfo.order_basic.invoice_title)) {
                    return true;
                }
                if (!TextUtils.isEmpty(orderInfo.order_basic.invoice_price)) {
                    return true;
                }
                if (!TextUtils.isEmpty(orderInfo.order_basic.taxer_id)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Picker variant: true when the note or the meal number is non-empty; invoice fields are not
     * considered.
     */
    private static Boolean needPrintOrderInfoforPicker(OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{orderInfo}, null, changeQuickRedirect, true, 1847, new Class[]{OrderInfo.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{orderInfo}, null, changeQuickRedirect, true, 1847, new Class[]{OrderInfo.class}, Boolean.class);
        } else if (!TextUtils.isEmpty(orderInfo.order_basic.user_note)) {
            return true;
        } else {
            if (!TextUtils.isEmpty(orderInfo.order_basic.meal_num)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Entry point for printing an order: counts the print on the calling thread, then does all
     * printer work on a new thread, so it returns at once and printing errors are not reported
     * back.
     */
    public static void print(final OrderInfo order, final ShopInfo shopInfo) {
        if (PatchProxy.isSupport(new Object[]{order, shopInfo}, null, changeQuickRedirect, true, 1822, new Class[]{OrderInfo.class, ShopInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{order, shopInfo}, null, changeQuickRedirect, true, 1822, new Class[]{OrderInfo.class, ShopInfo.class}, Void.TYPE);
            return;
        }
        StatisticManager.getInstance().onPrint();
        new Thread(new Runnable() {
            // The patch check here uses the Runnable instance rather than null, because run is an
            // instance method; otherwise it calls printInfo, whose synchronized lock makes
            // overlapping print requests print one after another.
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1817, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1817, new Class[0], Void.TYPE);
                } else {
                    UtilsPrinterCustom.printInfo(order, shopInfo);
                }
            }
        }).start();
    }

    /**
     * Pads with spaces so the next text starts at targetpos, given that currentPos units are
     * already used on the line. Each space counts as 11 units and the count is truncated, so
     * padding can fall short by up to 10 units. Example: a name of width 22 padded to 220 gives
     * (220 - 22) / 11 = 18 spaces.
     */
    private static void printAbsolutePosition(int currentPos, int targetpos) {
        if (PatchProxy.isSupport(new Object[]{new Integer(currentPos), new Integer(targetpos)}, null, changeQuickRedirect, true, 1859, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(currentPos), new Integer(targetpos)}, null, changeQuickRedirect, true, 1859, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // When the text already reaches or passes the target, the value moves to a new line and
        // pads from the left edge, e.g. width 250 to target 220 gives a newline and then 220 / 11
        // = 20 spaces.
        if (currentPos >= targetpos) {
            addString("\n");
            currentPos = 0;
        }
        int spacesNum = (targetpos - currentPos) / 11;
        for (int i = 0; i < spacesNum; i++) {
            addString(" ");
        }
    }

    /**
     * Sets centre alignment through setAlgin(1); must be called after any printFont helper,
     * because those reset alignment to left.
     */
    private static void printAlignCenter() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1857, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1857, new Class[0], Void.TYPE);
            return;
        }
        try {
            ThermalPrinter.setAlgin(1);
        } catch (ZenridexException e) {
            e.printStackTrace();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Sets left alignment through setAlgin(0); each printFont helper ends by calling this.
     */
    private static void printAlignLeft() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1856, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1856, new Class[0], Void.TYPE);
            return;
        }
        try {
            ThermalPrinter.setAlgin(0);
        } catch (ZenridexException e) {
            e.printStackTrace();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Pads so that msg, printed next, ends at the right edge of the 341-unit line. Example:
     * current width 22 and msg "12.5" (width 44) target 341 - 44 = 297, giving (297 - 22) / 11 =
     * 25 spaces. The caller must add msg itself afterwards.
     */
    private static void printAlignRight(int currentPos, String msg) {
        if (PatchProxy.isSupport(new Object[]{new Integer(currentPos), msg}, null, changeQuickRedirect, true, 1858, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(currentPos), msg}, null, changeQuickRedirect, true, 1858, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
            return;
        }
        printAbsolutePosition(currentPos, 341 - getStringWidth(msg));
    }

    /**
     * Prints the order number, an optional barcode and the order creation time, then a separator;
     * skipped when orderInfo or order_basic is null, and the barcode is shown only when the
     * setting for this printType is on.
     */
    public static void printBarCode(int printType, OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{new Integer(printType), orderInfo}, null, changeQuickRedirect, true, 1841, new Class[]{Integer.TYPE, OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(printType), orderInfo}, null, changeQuickRedirect, true, 1841, new Class[]{Integer.TYPE, OrderInfo.class}, Void.TYPE);
        } else if (orderInfo != null && orderInfo.order_basic != null) {
            boolean printOrderNum = mPrinterSettingManager.getPrintBarCode(printType);
            printFont11();
            printAlignLeft();
            // order_from 1 selects order_id; any other value selects eleme_order_id, and
            // printOrderBarCode applies the same choice.
            if (orderInfo.order_basic.order_from == 1) {
                addString("订单编号：" + orderInfo.order_basic.order_id);
            } else {
                addString("订单编号：" + orderInfo.order_basic.eleme_order_id);
            }
            // The order number line has no trailing newline; writeDataToPrinter is called here,
            // before any barcode image is added.
            writeDataToPrinter();
            if (printOrderNum) {
                printOrderBarCode(orderInfo);
            }
            // create_time is read as seconds since the epoch; a null or non-numeric value raises
            // NumberFormatException, is logged, and leaves 0, so the time printed is the epoch
            // itself.
            long createTime = 0;
            try {
                createTime = Long.parseLong(orderInfo.order_basic.create_time);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Seconds are multiplied by 1000 to give the milliseconds the formatter expects, e.g.
            // 1500000000 becomes 1500000000000.
            addString("下单时间：" + Util.msTime2YMDCrossHMColon(createTime * 1000) + "\n");
            printStarCutLine(CuttingLineType.LINE);
        }
    }

    /**
     * Footer with shop name and takeout phone plus a separator; printed for every printType except
     * 0, so the seller ticket omits it.
     */
    public static void printBottom(int printType, OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{new Integer(printType), orderInfo}, null, changeQuickRedirect, true, 1843, new Class[]{Integer.TYPE, OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(printType), orderInfo}, null, changeQuickRedirect, true, 1843, new Class[]{Integer.TYPE, OrderInfo.class}, Void.TYPE);
        } else if (orderInfo != null && orderInfo.order_basic != null && printType != 0) {
            printFont11();
            addString(orderInfo.order_basic.shop_name + "\n");
            addString(orderInfo.order_basic.takeout_phone + "\n");
            printStarCutLine(CuttingLineType.LINE);
        }
    }

    /**
     * Feeds four lines containing one space each at 1x1 font, leaving paper after the last printed
     * line.
     */
    public static void printBottomMargin() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1845, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1845, new Class[0], Void.TYPE);
            return;
        }
        printFont11();
        addString(" \n \n \n \n");
    }

    /**
     * Prints the order index, a platform label chosen by order_from, and the current time, which
     * is the print time rather than the order time.
     */
    public static void printBottomTime(int printType, OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{new Integer(printType), orderInfo}, null, changeQuickRedirect, true, 1844, new Class[]{Integer.TYPE, OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(printType), orderInfo}, null, changeQuickRedirect, true, 1844, new Class[]{Integer.TYPE, OrderInfo.class}, Void.TYPE);
        } else if (orderInfo != null && orderInfo.order_basic != null) {
            printFont11();
            String time = Util.msTime2MDSCnHmColon(System.currentTimeMillis());
            if (orderInfo.order_basic.order_from == 1) {
                addString("#" + orderInfo.order_basic.order_index + " 百度外卖  " + time + "\n");
            } else {
                addString("#" + orderInfo.order_basic.order_index + " 饿了么  " + time + "\n");
            }
            // The extra closing line appears only on the customer ticket, and only when
            // zone_tips_required is exactly "1".
            if (printType == 1 && "1".equals(orderInfo.order_basic.zone_tips_required)) {
                addString("请您收到即时餐品后尽快食用，祝您用餐愉快！\n");
            }
        }
    }

    /**
     * Sets 1x1 character scaling and then left alignment; the width arithmetic in getStringWidth
     * assumes this size.
     */
    private static void printFont11() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1853, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1853, new Class[0], Void.TYPE);
            return;
        }
        try {
            ThermalPrinter.enlargeFontSize(1, 1);
        } catch (ZenridexException e) {
            e.printStackTrace();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        printAlignLeft();
    }

    /**
     * Sets 1x2 scaling (width 1, height 2) and then left alignment; character width stays as at
     * 1x1, so column padding still lines up.
     */
    private static void printFont12() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1854, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1854, new Class[0], Void.TYPE);
            return;
        }
        try {
            ThermalPrinter.enlargeFontSize(1, 2);
        } catch (ZenridexException e) {
            e.printStackTrace();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        printAlignLeft();
    }

    /**
     * Sets 2x2 scaling and then left alignment; used only for the customer's contact details,
     * which are not column-padded.
     */
    private static void printFont22() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1855, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1855, new Class[0], Void.TYPE);
            return;
        }
        try {
            ThermalPrinter.enlargeFontSize(2, 2);
        } catch (ZenridexException e) {
            e.printStackTrace();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        printAlignLeft();
    }

    /**
     * Centred header: order index with a platform label, the send time when present, and one of
     * two payment labels; skipped when orderInfo or order_basic is null.
     */
    public static void printHeader(int printType, OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{new Integer(printType), orderInfo}, null, changeQuickRedirect, true, 1826, new Class[]{Integer.TYPE, OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(printType), orderInfo}, null, changeQuickRedirect, true, 1826, new Class[]{Integer.TYPE, OrderInfo.class}, Void.TYPE);
        } else if (orderInfo != null && orderInfo.order_basic != null) {
            // The font is set before centring each time, because printFont12 itself resets
            // alignment to left.
            printFont12();
            printAlignCenter();
            if (orderInfo.order_basic.order_from == 1) {
                addString("#" + orderInfo.order_basic.order_index + " 百度外卖");
            } else {
                addString("#" + orderInfo.order_basic.order_index + " 饿了么");
            }
            addString("\n");
            if (!TextUtils.isEmpty(orderInfo.order_basic.send_time_print)) {
                printFont12();
                printAlignCenter();
                addString(orderInfo.order_basic.send_time_print + "\n");
            }
            // A non-zero pay_display picks the first payment label and zero picks the second; no
            // other value is distinguished.
            if (orderInfo.order_basic.pay_display != 0) {
                printFont12();
                printAlignCenter();
                addString("在线支付 \n");
            } else {
                printFont12();
                printAlignCenter();
                addString("货到付款 \n");
            }
            printStarCutLine(CuttingLineType.LINE);
        }
    }

    /**
     * Prints each enabled ticket kind in a fixed order: customer (type 1), then seller (type 0),
     * then picker (type 2). Each kind is printed its configured count of times, with a 1.5 second
     * pause after every copy. Being static synchronized, a second order waits until this one has
     * finished.
     */
    static synchronized void printInfo(OrderInfo order, ShopInfo storeInfo) {
        if (PatchProxy.isSupport(new Object[]{order, storeInfo}, null, changeQuickRedirect, true, 1824, new Class[]{OrderInfo.class, ShopInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{order, storeInfo}, null, changeQuickRedirect, true, 1824, new Class[]{OrderInfo.class, ShopInfo.class}, Void.TYPE);
            return;
        }
        // A count of 0 or less prints nothing for that kind even when its flag is on.
        if (mSettingsManager.getBoolean("tick_customer_boolean_new")) {
            int count = mSettingsManager.getInt("tick_customer_count_new");
            PrinterTicket ticket = new PrinterTicketCustomer();
            for (int i = 0; i < count; i++) {
                ticket.print(1, order, storeInfo);
                try {
                    // Pause after each copy; an interrupt is logged and the next copy starts at
                    // once.
                    Thread.sleep(1500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (mSettingsManager.getBoolean("tick_seller_boolean_new")) {
            int count = mSettingsManager.getInt("tick_seller_count_new");
            PrinterTicket ticket = new PrinterTicketSeller();
            for (int i = 0; i < count; i++) {
                ticket.print(0, order, storeInfo);
                try {
                    Thread.sleep(1500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (mSettingsManager.getBoolean("tick_pick_boolean_new")) {
            int count = mSettingsManager.getInt("tick_pick_count_new");
            PrinterTicket ticket = new PrinterTicketPicker();
            for (int i = 0; i < count; i++) {
                ticket.print(2, order, storeInfo);
                try {
                    Thread.sleep(1500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Prints a single seller ticket directly on the calling thread, without reading the settings
     * or counts.
     */
    private static synchronized void printInfoTest(OrderInfo order, ShopInfo storeInfo) {
        if (PatchProxy.isSupport(new Object[]{order, storeInfo}, null, changeQuickRedirect, true, 1823, new Class[]{OrderInfo.class, ShopInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{order, storeInfo}, null, changeQuickRedirect, true, 1823, new Class[]{OrderInfo.class, ShopInfo.class}, Void.TYPE);
            return;
        }
        new PrinterTicketSeller().print(0, order, storeInfo);
    }

    /**
     * Prints each name in mai_gifts at 1x2, one per line; skipped when the list is null or empty.
     * printType does not change the output.
     */
    private static void printMaiGift(int printType, OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{new Integer(printType), orderInfo}, null, changeQuickRedirect, true, 1869, new Class[]{Integer.TYPE, OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(printType), orderInfo}, null, changeQuickRedirect, true, 1869, new Class[]{Integer.TYPE, OrderInfo.class}, Void.TYPE);
        } else if (orderInfo != null && orderInfo.mai_gifts != null && orderInfo.mai_gifts.list != null && orderInfo.mai_gifts.list.size() != 0) {
            printFont12();
            List<OrderInfo$Gift> giftList = orderInfo.mai_gifts.list;
            for (int i = 0; i < giftList.size(); i++) {
                addString(giftList.get(i).name + "\n");
            }
        }
    }

    /**
     * Same as printMaiGift but for the man_gifts list.
     */
    private static void printManGift(int printType, OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{new Integer(printType), orderInfo}, null, changeQuickRedirect, true, 1868, new Class[]{Integer.TYPE, OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(printType), orderInfo}, null, changeQuickRedirect, true, 1868, new Class[]{Integer.TYPE, OrderInfo.class}, Void.TYPE);
        } else if (orderInfo != null && orderInfo.man_gifts != null && orderInfo.man_gifts.list != null && orderInfo.man_gifts.list.size() != 0) {
            printFont12();
            List<OrderInfo$Gift> giftList = orderInfo.man_gifts.list;
            for (int i = 0; i < giftList.size(); i++) {
                addString(giftList.get(i).name + "\n");
            }
        }
    }

    /**
     * Customer-only line with the activity title on the left and its price right-aligned.
     */
    public static void printOneYuanActivity(int printType, OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{new Integer(printType), orderInfo}, null, changeQuickRedirect, true, 1866, new Class[]{Integer.TYPE, OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(printType), orderInfo}, null, changeQuickRedirect, true, 1866, new Class[]{Integer.TYPE, OrderInfo.class}, Void.TYPE);
        } else if (orderInfo != null && orderInfo.order_basic != null && orderInfo.one_yuan_activity != null && printType == 1) {
            printFont11();
            addString(orderInfo.one_yuan_activity.title);
            // The price goes through string concatenation for the width and for the text, so a
            // null price prints as "null" and is measured as 44 units.
            printAlignRight(getStringWidth(orderInfo.one_yuan_activity.title), orderInfo.one_yuan_activity.price + "");
            addString(orderInfo.one_yuan_activity.price + "\n");
        }
    }

    /**
     * Barcodes the order number chosen by order_from; if encoding fails it tries a fixed fallback
     * text, and if that also yields null, addBitmap prints nothing.
     */
    private static void printOrderBarCode(OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{orderInfo}, null, changeQuickRedirect, true, 1842, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderInfo}, null, changeQuickRedirect, true, 1842, new Class[]{OrderInfo.class}, Void.TYPE);
            return;
        }
        Bitmap bitmap;
        if (orderInfo.order_basic.order_from == 1) {
            bitmap = convertToBarCode(orderInfo.order_basic.order_id);
        } else {
            bitmap = convertToBarCode(orderInfo.order_basic.eleme_order_id);
        }
        if (bitmap != null) {
            addBitmap(bitmap);
        } else {
            addBitmap(convertToBarCode("没有查询到订单号"));
        }
        // The image is followed by writeDataToPrinter, so the barcode is issued before the
        // creation time text is added.
        writeDataToPrinter();
    }

    /**
     * Cold-chain fee line, printed only when is_cold_order is "1" and the price is not the string
     * "0". The seller ticket shows it as a negative amount; every other type shows the plain
     * price.
     */
    public static void printOrderColdCost(int printType, OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{new Integer(printType), orderInfo}, null, changeQuickRedirect, true, 1837, new Class[]{Integer.TYPE, OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(printType), orderInfo}, null, changeQuickRedirect, true, 1837, new Class[]{Integer.TYPE, OrderInfo.class}, Void.TYPE);
        } else if (orderInfo != null && orderInfo.order_basic != null && orderInfo.cold_chain_cost != null && orderInfo.order_basic.is_cold_order.equals("1") && !orderInfo.cold_chain_cost.price.equals("0")) {
            printFont11();
            addString(orderInfo.cold_chain_cost.title);
            // The early return keeps the seller ticket from also printing the positive line below.
            if (printType == 0) {
                printAlignRight(getStringWidth(orderInfo.cold_chain_cost.title), "-" + orderInfo.cold_chain_cost.price);
                addString("-" + orderInfo.cold_chain_cost.price + "\n");
                return;
            }
            printAlignRight(getStringWidth(orderInfo.cold_chain_cost.title), orderInfo.cold_chain_cost.price);
            addString(orderInfo.cold_chain_cost.price + "\n");
        }
    }

    /**
     * Shop discounts: the seller ticket shows one combined negative total; the customer ticket
     * shows each entry of customer_discount_list as its own negative line, skipping null entries.
     * The picker ticket shows nothing.
     */
    public static void printOrderDiscount(int printType, OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{new Integer(printType), orderInfo}, null, changeQuickRedirect, true, 1838, new Class[]{Integer.TYPE, OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(printType), orderInfo}, null, changeQuickRedirect, true, 1838, new Class[]{Integer.TYPE, OrderInfo.class}, Void.TYPE);
        } else if (orderInfo != null && orderInfo.shop_other_discount != null) {
            if (printType == 0) {
                printFont11();
                addString(orderInfo.shop_other_discount.title);
                printAlignRight(getStringWidth(orderInfo.shop_other_discount.title), "-" + orderInfo.shop_other_discount.price);
                addString("-" + orderInfo.shop_other_discount.price + "\n");
            }
            // The 1x1 font is set for the customer even when the list is null or empty, in which
            // case no text is added.
            if (printType == 1) {
                List<OrderInfo$ShopOtherDiscount$ShopDiscount> discountList1 = orderInfo.shop_other_discount.customer_discount_list;
                printFont11();
                if (discountList1 != null && discountList1.size() > 0) {
                    for (int i = 0; i < discountList1.size(); i++) {
                        OrderInfo$ShopOtherDiscount$ShopDiscount shopDiscount = (OrderInfo$ShopOtherDiscount$ShopDiscount) discountList1.get(i);
                        if (shopDiscount != null) {
                            addString(shopDiscount.title);
                            printAlignRight(getStringWidth(shopDiscount.title), "-" + shopDiscount.price);
                            addString("-" + shopDiscount.price + "\n");
                        }
                    }
                }
            }
        }
    }

    /**
     * Commission line: the title, then the total as a negative right-aligned amount; with a null
     * total only the title and a newline are printed. It is printed for any printType.
     */
    public static void printOrderExtract(int printType, OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{new Integer(printType), orderInfo}, null, changeQuickRedirect, true, 1839, new Class[]{Integer.TYPE, OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(printType), orderInfo}, null, changeQuickRedirect, true, 1839, new Class[]{Integer.TYPE, OrderInfo.class}, Void.TYPE);
        } else if (orderInfo != null && orderInfo.extract_commission != null) {
            printFont11();
            addString(orderInfo.extract_commission.title);
            if (orderInfo.extract_commission.commission_total != null) {
                printAlignRight(getStringWidth(orderInfo.extract_commission.title), "-" + orderInfo.extract_commission.commission_total);
                addString("-" + orderInfo.extract_commission.commission_total + "\n");
            } else {
                addString("\n");
            }
        }
    }

    /**
     * Prints note and invoice lines followed by a separator, only when needPrintOrderInfo finds
     * something to show.
     */
    public static void printOrderInfo(int printType, OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{new Integer(printType), orderInfo}, null, changeQuickRedirect, true, 1829, new Class[]{Integer.TYPE, OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(printType), orderInfo}, null, changeQuickRedirect, true, 1829, new Class[]{Integer.TYPE, OrderInfo.class}, Void.TYPE);
        } else if (orderInfo != null && orderInfo.order_basic != null && needPrintOrderInfo(orderInfo).booleanValue()) {
            new EscCommand().addInitializePrinter();
            // All three ticket types take the same path; any other printType adds no order lines
            // but still prints the separator below.
            switch (printType) {
                case 0:
                    printFont12();
                    addOrderInfo(orderInfo);
                    break;
                case 1:
                    printFont12();
                    addOrderInfo(orderInfo);
                    break;
                case 2:
                    printFont12();
                    addOrderInfo(orderInfo);
                    break;
            }
            printStarCutLine(CuttingLineType.LINE);
        }
    }

    /**
     * Picker section: prints the note when it is non-empty, then a separator, which appears even
     * when there is no note.
     */
    public static void printOrderInfoForPicker(int printType, OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{new Integer(printType), orderInfo}, null, changeQuickRedirect, true, 1846, new Class[]{Integer.TYPE, OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(printType), orderInfo}, null, changeQuickRedirect, true, 1846, new Class[]{Integer.TYPE, OrderInfo.class}, Void.TYPE);
        } else if (orderInfo != null && orderInfo.order_basic != null) {
            printFont12();
            if (needPrintOrderInfoforPicker(orderInfo).booleanValue() && !TextUtils.isEmpty(orderInfo.order_basic.user_note)) {
                addString("备注：" + orderInfo.order_basic.user_note + "\n");
            }
            printStarCutLine(CuttingLineType.LINE);
        }
    }

    /**
     * Packaging fee line with the title left and price right-aligned, for any printType; a null
     * price prints as "null".
     */
    public static void printOrderMealFee(int printType, OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{new Integer(printType), orderInfo}, null, changeQuickRedirect, true, 1835, new Class[]{Integer.TYPE, OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(printType), orderInfo}, null, changeQuickRedirect, true, 1835, new Class[]{Integer.TYPE, OrderInfo.class}, Void.TYPE);
        } else if (orderInfo != null && orderInfo.order_meal_fee != null) {
            printFont11();
            addString(orderInfo.order_meal_fee.title);
            printAlignRight(getStringWidth(orderInfo.order_meal_fee.title), orderInfo.order_meal_fee.price);
            addString(orderInfo.order_meal_fee.price + "\n");
        }
    }

    /**
     * Product table. With one cart or fewer, products print in list order under one header; with
     * more carts, they are grouped under a heading per cart_id, in the order each cart first
     * appears.
     */
    public static void printOrderProduct(int printType, OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{new Integer(printType), orderInfo}, null, changeQuickRedirect, true, 1832, new Class[]{Integer.TYPE, OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(printType), orderInfo}, null, changeQuickRedirect, true, 1832, new Class[]{Integer.TYPE, OrderInfo.class}, Void.TYPE);
        } else if (orderInfo != null && orderInfo.order_goods != null && orderInfo.order_goods.goods_list != null) {
            // Partial-refund replacement of the order through getNewOrderInfo happens only in this
            // single-cart branch; the multi-cart branch prints the goods list as received.
            if (orderInfo.order_goods.cart_num <= 1) {
                printFont11();
                if (orderInfo.part_refund_info != null) {
                    orderInfo = orderInfo.getNewOrderInfo();
                }
                addString("商品              数量     金额\n");
                List<Product> goodsList = orderInfo.order_goods.goods_list;
                for (int i = 0; i < goodsList.size(); i++) {
                    printOrderProduct(printType, goodsList.get(i));
                }
                return;
            }
            List<Product> goodsList2 = orderInfo.order_goods.goods_list;
            // LinkedHashMap keeps carts in first-seen order; cart_id is turned into a string key,
            // so equal ids share one group, e.g. products with cart ids 1, 2, 1 print as cart 1
            // with two products, then cart 2.
            Map<String, List<Product>> cutomCart = new LinkedHashMap();
            for (int i2 = 0; i2 < goodsList2.size(); i2++) {
                Product product = goodsList2.get(i2);
                // Products with no ext have no cart_id and are left out of the multi-cart table;
                // null products are skipped too.
                if (!(product == null || product.ext == null)) {
                    String cartId = product.ext.cart_id + "";
                    List<Product> cartGoods = cutomCart.get(cartId);
                    if (cartGoods == null) {
                        cartGoods = new ArrayList();
                        cutomCart.put(cartId, cartGoods);
                    }
                    cartGoods.add(product);
                }
            }
            printFont11();
            addString("商品           数量     金额\n");
            for (String cartId : cutomCart.keySet()) {
                printFont11();
                addString("-------------" + cartId + "号口袋------------\n");
                List<Product> cartGoods = cutomCart.get(cartId);
                for (int i3 = 0; i3 < cartGoods.size(); i3++) {
                    printOrderProduct(printType, cartGoods.get(i3));
                }
            }
        }
    }

    /**
     * One product row: name, then quantity at the 220 column, then a right-aligned price, followed
     * by optional lines for the discount, properties, store attributes and combo items.
     */
    private static void printOrderProduct(int printType, Product product) {
        if (PatchProxy.isSupport(new Object[]{new Integer(printType), product}, null, changeQuickRedirect, true, 1833, new Class[]{Integer.TYPE, Product.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(printType), product}, null, changeQuickRedirect, true, 1833, new Class[]{Integer.TYPE, Product.class}, Void.TYPE);
        } else if (product != null) {
            printFont12();
            String productName;
            // Products whose ext.cold_chain is "1" get a fixed prefix, which is counted in the
            // width used for padding.
            if (product.ext != null && "1".equals(product.ext.cold_chain)) {
                productName = "[冷链]" + product.name;
            } else {
                productName = product.name;
            }
            addString(productName);
            // Example: a name of width 88 pads (220 - 88) / 11 = 12 spaces; a name already past
            // 220 sends the quantity to the next line.
            printAbsolutePosition(getStringWidth(productName), 220);
            addString(product.number + "");
            // Customer tickets show customer_price; the seller and picker tickets show shop_price.
            String price = printType == 1 ? product.customer_price : product.shop_price;
            // Current position is taken as 220 plus the quantity width, e.g. quantity "2" gives
            // 231; price "12.5" (width 44) then needs (297 - 231) / 11 = 6 spaces.
            printAlignRight(getStringWidth(product.number + "") + 220, price);
            addString(price + "\n");
            // The discount description gets the customer total appended for type 1 or the shop
            // total for type 0; type 2 prints the description alone.
            if (!(product.ext == null || TextUtils.isEmpty(product.ext.discount_desc))) {
                String discount = product.ext.discount_desc;
                if (printType == 1) {
                    if (!TextUtils.isEmpty(product.ext.customer_total_discount)) {
                        discount = discount + product.ext.customer_total_discount;
                    }
                } else if (printType == 0 && !TextUtils.isEmpty(product.ext.shop_total_discount)) {
                    discount = discount + product.ext.shop_total_discount;
                }
                printFont11();
                addString(discount + "\n");
            }
            // Property details are joined with commas into one line; an empty list still prints an
            // empty line.
            if (!(product.ext == null || product.ext.property_label == null)) {
                printFont11();
                String property_str = "";
                for (int k = 0; k < product.ext.property_label.size(); k++) {
                    if (k == 0) {
                        property_str = product.ext.property_label.get(k).detail;
                    } else {
                        property_str = property_str + "," + product.ext.property_label.get(k).detail;
                    }
                }
                addString(property_str + "\n");
            }
            // SKU, UPC, shelf and category lines are each printed only when the value is non-empty
            // and the matching setting for this printType is on.
            if (!(product.ext == null || product.ext.store_attr == null)) {
                printFont11();
                boolean printSKU = mPrinterSettingManager.getPrintSKU(printType);
                String sku_id = "";
                if (product.ext.store_attr != null) {
                    sku_id = Utils.safe(product.ext.store_attr.sku_id);
                }
                if (!TextUtils.isEmpty(sku_id) && printSKU) {
                    addString("SKU:" + sku_id + "\n");
                }
                if (!(product.ext == null || product.ext.store_attr == null)) {
                    boolean printUpc = mPrinterSettingManager.getPrintUpcCode(printType);
                    String bar_code = product.ext.store_attr.bar_code;
                    if (printUpc && !TextUtils.isEmpty(bar_code)) {
                        addString("条形码:" + bar_code + "\n");
                    }
                    boolean printShelfPosition = mPrinterSettingManager.getPrintShelfNum(printType);
                    String shelf_position = product.ext.store_attr.shelf_position;
                    if (!TextUtils.isEmpty(shelf_position) && printShelfPosition) {
                        addString("货架号:" + shelf_position + "\n");
                    }
                    boolean printCatName = mPrinterSettingManager.getPrintCatName(printType);
                    String category_name = product.ext.store_attr.category_name;
                    if (!TextUtils.isEmpty(category_name) && printCatName) {
                        addString("分类:" + category_name + "\n");
                    }
                }
            }
            printOrderProductSub(product);
        }
    }

    /**
     * Picker product table: same single-cart and multi-cart grouping as printOrderProduct, but
     * with only name and quantity columns.
     */
    public static void printOrderProductForPicker(int printType, OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{new Integer(printType), orderInfo}, null, changeQuickRedirect, true, 1848, new Class[]{Integer.TYPE, OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(printType), orderInfo}, null, changeQuickRedirect, true, 1848, new Class[]{Integer.TYPE, OrderInfo.class}, Void.TYPE);
        } else if (orderInfo != null && orderInfo.order_goods != null && orderInfo.order_goods.goods_list != null) {
            // As in printOrderProduct, the refund substitution through getNewOrderInfo happens
            // only when there is one cart or fewer.
            if (orderInfo.order_goods.cart_num <= 1) {
                printFont11();
                if (orderInfo.part_refund_info != null) {
                    orderInfo = orderInfo.getNewOrderInfo();
                }
                addString("商品");
                // The quantity header is right-aligned, e.g. "商品" (width 44) and "数量" (width 44)
                // pad (297 - 44) / 11 = 23 spaces.
                printAlignRight(getStringWidth("商品"), "数量");
                addString("数量\n");
                List<Product> goodsList = orderInfo.order_goods.goods_list;
                for (int i = 0; i < goodsList.size(); i++) {
                    printOrderProductForPicker(printType, goodsList.get(i));
                }
                return;
            }
            List<Product> goodsList2 = orderInfo.order_goods.goods_list;
            Map<String, List<Product>> cutomCart = new LinkedHashMap();
            for (int i2 = 0; i2 < goodsList2.size(); i2++) {
                Product product = goodsList2.get(i2);
                if (!(product == null || product.ext == null)) {
                    String cartId = product.ext.cart_id + "";
                    List<Product> cartGoods = cutomCart.get(cartId);
                    if (cartGoods == null) {
                        cartGoods = new ArrayList();
                        cutomCart.put(cartId, cartGoods);
                    }
                    cartGoods.add(product);
                }
            }
            printFont11();
            addString("商品");
            printAlignRight(getStringWidth("商品"), "数量");
            addString("数量\n");
            for (String cartId : cutomCart.keySet()) {
                printFont11();
                addString("-------------" + cartId + "号口袋------------\n");
                List<Product> cartGoods = cutomCart.get(cartId);
                for (int i3 = 0; i3 < cartGoods.size(); i3++) {
                    printOrderProductForPicker(printType, cartGoods.get(i3));
                }
            }
        }
    }

    /**
     * One picker row with name and right-aligned quantity; the discount description is shown
     * without any totals, and no price is printed.
     */
    private static void printOrderProductForPicker(int printType, Product product) {
        if (PatchProxy.isSupport(new Object[]{new Integer(printType), product}, null, changeQuickRedirect, true, 1849, new Class[]{Integer.TYPE, Product.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(printType), product}, null, changeQuickRedirect, true, 1849, new Class[]{Integer.TYPE, Product.class}, Void.TYPE);
        } else if (product != null) {
            printFont12();
            addString(product.name);
            // The quantity string is used for both width and text, so the value lands at the right
            // edge of the line.
            printAlignRight(getStringWidth(product.name), product.number);
            addString(product.number + "\n");
            if (!(product.ext == null || TextUtils.isEmpty(product.ext.discount_desc))) {
                String discount = product.ext.discount_desc;
                printFont11();
                addString(discount + "\n");
            }
            if (!(product.ext == null || product.ext.property_label == null)) {
                printFont11();
                String property_str = "";
                for (int k = 0; k < product.ext.property_label.size(); k++) {
                    if (k == 0) {
                        property_str = product.ext.property_label.get(k).detail;
                    } else {
                        property_str = property_str + "," + product.ext.property_label.get(k).detail;
                    }
                }
                addString(property_str + "\n");
            }
            // Unlike the seller and customer row, the SKU setting is read even when ext or
            // store_attr is null; the SKU line still needs a non-empty id.
            boolean printSKU = mPrinterSettingManager.getPrintSKU(printType);
            String sku_id = "";
            if (product.ext != null && product.ext.store_attr != null) {
                sku_id = Utils.safe(product.ext.store_attr.sku_id);
            }
            if (!TextUtils.isEmpty(sku_id) && printSKU) {
                addString("SKU:" + sku_id + "\n");
            }
            if (!(product.ext == null || product.ext.store_attr == null)) {
                boolean printUpc = mPrinterSettingManager.getPrintUpcCode(printType);
                String bar_code = product.ext.store_attr.bar_code;
                if (printUpc && !TextUtils.isEmpty(bar_code)) {
                    addString("条形码:" + bar_code + "\n");
                }
                boolean printShelfPosition = mPrinterSettingManager.getPrintShelfNum(printType);
                String shelf_position = product.ext.store_attr.shelf_position;
                if (!TextUtils.isEmpty(shelf_position) && printShelfPosition) {
                    addString("货架号:" + shelf_position + "\n");
                }
                boolean printCatName = mPrinterSettingManager.getPrintCatName(printType);
                String category_name = product.ext.store_attr.category_name;
                if (!TextUtils.isEmpty(category_name) && printCatName) {
                    addString("分类:" + category_name + "\n");
                }
            }
            printOrderProductSub(product);
        }
    }

    /**
     * Prints each combo item as its name joined directly to its attr, one per line at 1x2,
     * skipping null items; nothing is printed when ext or combo_attr is missing or empty.
     */
    private static void printOrderProductSub(Product product) {
        if (PatchProxy.isSupport(new Object[]{product}, null, changeQuickRedirect, true, 1834, new Class[]{Product.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{product}, null, changeQuickRedirect, true, 1834, new Class[]{Product.class}, Void.TYPE);
        } else if (product != null && product.ext != null && product.ext.combo_attr != null && product.ext.combo_attr.size() != 0) {
            printFont12();
            List<SubDish> comboList = product.ext.combo_attr;
            for (int i = 0; i < comboList.size(); i++) {
                SubDish subDish = (SubDish) comboList.get(i);
                if (subDish != null) {
                    addString(subDish.name + subDish.attr + "\n");
                }
            }
        }
    }

    /**
     * Prints the mai_gifts names and then the man_gifts names; each list checks for null or empty
     * on its own.
     */
    public static void printOrderReturnGifts(int printType, OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{new Integer(printType), orderInfo}, null, changeQuickRedirect, true, 1867, new Class[]{Integer.TYPE, OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(printType), orderInfo}, null, changeQuickRedirect, true, 1867, new Class[]{Integer.TYPE, OrderInfo.class}, Void.TYPE);
        } else {
            printMaiGift(printType, orderInfo);
            printManGift(printType, orderInfo);
        }
    }

    /**
     * Delivery fee: always on the customer ticket; on the seller ticket only when delivery_party
     * is "self" or "ele-crowd". The picker ticket shows nothing.
     */
    public static void printOrderTakeoutCost(int printType, OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{new Integer(printType), orderInfo}, null, changeQuickRedirect, true, 1836, new Class[]{Integer.TYPE, OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(printType), orderInfo}, null, changeQuickRedirect, true, 1836, new Class[]{Integer.TYPE, OrderInfo.class}, Void.TYPE);
        } else if (orderInfo != null && orderInfo.order_basic != null && orderInfo.takeout_cost != null) {
            if (printType == 1) {
                printFont11();
                addString(orderInfo.takeout_cost.title);
                printAlignRight(getStringWidth(orderInfo.takeout_cost.title), orderInfo.takeout_cost.price + "");
                addString(orderInfo.takeout_cost.price + "\n");
            }
            // This branch sets no font, so the line prints in whatever size the previous section
            // left.
            if (printType == 0 && orderInfo.order_basic.delivery_party != null && (orderInfo.order_basic.delivery_party.equals("self") || orderInfo.order_basic.delivery_party.equals("ele-crowd"))) {
                addString(orderInfo.takeout_cost.title);
                printAlignRight(getStringWidth(orderInfo.takeout_cost.title), orderInfo.takeout_cost.price + "");
                addString(orderInfo.takeout_cost.price + "\n");
            }
        }
    }

    /**
     * Totals row between two separators: title, count at the 220 column, and right-aligned price.
     * The title depends on printType, and title_after and total_desc are added for every type
     * except the customer.
     */
    public static void printOrderTotal(int printType, OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{new Integer(printType), orderInfo}, null, changeQuickRedirect, true, 1840, new Class[]{Integer.TYPE, OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(printType), orderInfo}, null, changeQuickRedirect, true, 1840, new Class[]{Integer.TYPE, OrderInfo.class}, Void.TYPE);
        } else if (orderInfo != null && orderInfo.order_total != null) {
            printStarCutLine(CuttingLineType.LINE);
            printFont12();
            StringBuffer titleTotal = new StringBuffer();
            // A printType outside 0 to 2 leaves the title empty and only title_after, if present,
            // is shown.
            if (printType == 1) {
                titleTotal.append("合计");
            } else if (printType == 0) {
                titleTotal.append(orderInfo.order_total.title);
            } else if (printType == 2) {
                titleTotal.append("合计数量");
            }
            // title_after is appended for every type except the customer; the combined title is
            // trimmed before its width is measured.
            if (!(printType == 1 || TextUtils.isEmpty(orderInfo.order_total.title_after))) {
                titleTotal.append(orderInfo.order_total.title_after);
            }
            String titleStr = titleTotal.toString().trim();
            addString(titleStr);
            // The count pads to the 220 column, as in the product rows, so totals line up under
            // the quantities.
            printAbsolutePosition(getStringWidth(titleStr), 220);
            addString(orderInfo.order_total.number + "");
            // The shop price is shown on seller and picker tickets; only the customer ticket uses
            // customer_price.
            String price = orderInfo.order_total.shop_price;
            if (printType == 1) {
                price = orderInfo.order_total.customer_price;
            }
            printAlignRight(getStringWidth(orderInfo.order_total.number + "") + 220, price);
            addString(price + "\n");
            // printAlignLeft here repeats what printFont11 does again right after.
            if (!(printType == 1 || TextUtils.isEmpty(orderInfo.order_total.total_desc))) {
                printAlignLeft();
                printFont11();
                addString(orderInfo.order_total.total_desc + "\n");
            }
            printStarCutLine(CuttingLineType.LINE);
        }
    }

    /**
     * Picker total: a fixed title with the item count right-aligned, then a separator; no price is
     * shown.
     */
    public static void printOrderTotalForPicker(int printType, OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{new Integer(printType), orderInfo}, null, changeQuickRedirect, true, 1850, new Class[]{Integer.TYPE, OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(printType), orderInfo}, null, changeQuickRedirect, true, 1850, new Class[]{Integer.TYPE, OrderInfo.class}, Void.TYPE);
        } else if (orderInfo != null && orderInfo.order_total != null) {
            printFont12();
            String titleStr = "合计数量";
            addString(titleStr);
            String numStr = orderInfo.order_total.number;
            // Count width and text come from the same string, so it ends at the right edge; a null
            // count is measured as 0 and prints as "null".
            printAlignRight(getStringWidth(titleStr), numStr);
            addString(numStr + "\n");
            printStarCutLine(CuttingLineType.LINE);
        }
    }

    /**
     * Centred QR code of order_id, used whatever order_from is, printed only when the QR setting
     * for this printType is on; a fixed fallback text is encoded when the first attempt fails.
     */
    public static void printQRCode(int printType, OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{new Integer(printType), orderInfo}, null, changeQuickRedirect, true, 1870, new Class[]{Integer.TYPE, OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(printType), orderInfo}, null, changeQuickRedirect, true, 1870, new Class[]{Integer.TYPE, OrderInfo.class}, Void.TYPE);
        } else if (orderInfo != null && orderInfo.order_basic != null && mPrinterSettingManager.getPrintQrCode(printType)) {
            printAlignCenter();
            Bitmap bitmap = convertToQRCode(orderInfo.order_basic.order_id);
            if (bitmap != null) {
                addBitmap(bitmap);
            } else {
                addBitmap(convertToQRCode("没有查询到订单号"));
            }
            printStarCutLine(CuttingLineType.LINE);
        }
    }

    /**
     * Prints a full row of 32 characters in the chosen style at 1x1 and left alignment, ending
     * with a newline.
     */
    public static void printStarCutLine(CuttingLineType lineType) {
        if (PatchProxy.isSupport(new Object[]{lineType}, null, changeQuickRedirect, true, 1851, new Class[]{CuttingLineType.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{lineType}, null, changeQuickRedirect, true, 1851, new Class[]{CuttingLineType.class}, Void.TYPE);
            return;
        }
        // Setting the font here resets alignment to left, so a separator after centred content,
        // such as the QR code, is not centred.
        printFont11();
        switch (lineType) {
            case STAR:
                addString("********************************\n");
                return;
            case LINE:
                addString("--------------------------------\n");
                return;
            case POUND:
                addString("################################\n");
                return;
            default:
                return;
        }
    }

    /**
     * Prints the title at 1x1, left-aligned; printType does not change the output.
     */
    public static void printTitle(int printType, String title) {
        if (PatchProxy.isSupport(new Object[]{new Integer(printType), title}, null, changeQuickRedirect, true, 1825, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(printType), title}, null, changeQuickRedirect, true, 1825, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
            return;
        }
        printFont11();
        addString(title + "\n");
    }

    /**
     * Recipient details: 1x2 on the seller ticket, 2x2 on the customer ticket; other types,
     * including the picker, print no contact details.
     */
    public static void printUserInfo(int printType, OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{new Integer(printType), orderInfo}, null, changeQuickRedirect, true, 1827, new Class[]{Integer.TYPE, OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(printType), orderInfo}, null, changeQuickRedirect, true, 1827, new Class[]{Integer.TYPE, OrderInfo.class}, Void.TYPE);
        } else if (orderInfo != null && orderInfo.order_basic != null) {
            switch (printType) {
                case 0:
                    printFont12();
                    addPersonInfo(printType, orderInfo);
                    return;
                case 1:
                    printFont22();
                    addPersonInfo(printType, orderInfo);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Calls ThermalPrinter.printString; printBarCode and printOrderBarCode call it just before and
     * just after the barcode image. Failures are only logged.
     */
    public static void writeDataToPrinter() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1862, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1862, new Class[0], Void.TYPE);
            return;
        }
        try {
            ThermalPrinter.printString();
        } catch (ZenridexException e) {
            e.printStackTrace();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
