/*
 * Prints order receipts, stall labels and kitchen tickets to a Bluetooth printer. Each public
 * entry point checks the printer connection on the calling thread first. If there is no
 * connection, it shows an alert, plays the print-break sound, notifies listeners of the connection
 * change, reports the event and returns. Otherwise it submits the work to the executor from
 * ThreadPoolUtil.getSingleThreadExecutor. Template paths build a contents model, open an XML
 * template from the app assets and hand both to ReceiptPrint.printReceipt, then write the bytes it
 * returns to the Bluetooth service once per configured copy. The stall label path draws a TSPL
 * script directly instead.
 */
package com.baidu.lbs.xinlingshou.business.common.print;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.common.print.printer.ThreadPoolUtil;
import com.baidu.lbs.xinlingshou.business.common.print.printer.UtilsPrinter;
import com.baidu.lbs.xinlingshou.business.common.sound.SoundPoolManager;
import com.baidu.lbs.xinlingshou.manager.BlueToothManager;
import com.baidu.lbs.xinlingshou.utils.Emonitor_Report_Util;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.baselib.model.OrderModel;
import com.valravel.ebai.baselib.model.OrderPickingListMo;
import com.valravel.ebai.baselib.model.ReceiptModelForFlutter;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.look.EBLookSt;
import com.valravel.ebai.printer.PrintStyleControl;
import com.valravel.ebai.printer.PrinterSettingManager;
import com.valravel.ebai.printer.TsplScript;
import com.valravel.ebai.printer.model.KitchenPrintMo;
import com.valravel.ebai.printer.model.ReceiptContents;
import com.valravel.ebai.printer.utils.DataToReceiptUtils;
import com.valravel.ebai.printer.utils.OrderDataBuildUtils;
import com.valravel.ebai.printer.utils.OrderStallDataBuildUtils;
import com.valravel.ebai.receiptprint.ReceiptPrint;
import com.valravel.ebai.receiptprint.definition.PrintReceiptDataListener;
import com.valravel.ebai.soundpool.Sound;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.TimeUtils;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stateless holder of static print helpers; its only field is the log tag used by the Flutter
 * path.
 */
public class PrintReceiptUtil {
    private static final String logTag = PrintReceiptUtil.class.getSimpleName();

    /**
     * Chooses the stall label layout when the logged-in role is a stall role, otherwise the full
     * three-part receipt, printing data built by the matching build utility.
     */
    public static void printTest() {
        if (LoginManager.getInstance().isStallRole()) {
            printStallReceipt(OrderStallDataBuildUtils.buildOrderInfo());
        } else {
            printAllReceipt(OrderDataBuildUtils.buildOrderInfo());
        }
    }

    /**
     * Prints the customer (1), seller (0) and picker (2) parts of an OrderInfo in that order
     * inside one runnable. Each part catches its own exceptions, so a failing part does not stop
     * the ones after it.
     */
    public static void printAllReceipt(final OrderInfo orderInfo, final String requestId) {
        // The check runs before anything is queued, so nothing is printed or queued while
        // disconnected.
        if (!UtilsPrinter.isBlueToothConnected()) {
            AlertMessage.show("请连接打印机后再试");
            SoundPoolManager.getInstance().playSound(Sound.PRINT_BREAK, true);
            BlueToothManager.notifyPrinterConnHadChange();
            Emonitor_Report_Util.reportPrintBreakSound(com.baidu.lbs.xinlingshou.utils.Emonitor_Report_Util.PrintBreakSourceEnum.PRINT, "printAllReceipt");
            return;
        }

        // A null order reaches the data-error alert only after the connection check has passed.
        if (orderInfo != null) {
            ThreadPoolUtil.getSingleThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    //顾客联
                    printOrderReceiptCopies(orderInfo, 1, requestId);
                    //商家联
                    printOrderReceiptCopies(orderInfo, 0, requestId);
                    //捡货联
                    printOrderReceiptCopies(orderInfo, 2, requestId);
                }
            });
        } else {
            AlertMessage.show("数据出错，请重试");
        }
    }

    /**
     * Passes a null requestId, which then reaches the exception log if printing fails.
     */
    public static void printAllReceipt(final OrderInfo orderInfo) {
        printAllReceipt(orderInfo, null);
    }


    /**
     * A null model is ignored silently, skipping even the connection check that
     * printOrderAllReceipt would do.
     */
    public static void printAllOrderReceipt(final OrderModel args) {
        if (args != null) {
            printOrderAllReceipt(args);
        }
    }

    /**
     * Prints one receipt type for an OrderInfo. The copy count comes from printer settings, the
     * style from PrintStyleControl, and the contents from buildOrderContents. The template name
     * joins the part (picker, seller, customer) with the size: a text size of exactly 0 means big,
     * any other value means standard. Example: type 2 with text size 0 opens
     * template_picker_big.xml, while type 1 with text size 1 opens template_customer_standard.xml.
     */
    private static void printOrderReceiptCopies(OrderInfo order, int receiptType, String requestId) {
        //获取当前类型的打印张数
        InputStream is = null;
        try {
            int receiptCount = PrinterSettingManager.getInstance().getReceiptCount(receiptType);
            // A count of zero or less disables this part entirely, before any template is opened.
            if (receiptCount <= 0) {
                return;
            }

            final PrintStyleControl styleControl = new PrintStyleControl(receiptType);
            int textSize = styleControl.getTextSize();


            ReceiptContents contents = buildOrderContents(order, styleControl);

            String templateName = "";
            switch (receiptType) {
                case 2:
                    if (textSize == 0) {
                        templateName = "template_picker_big.xml";
                    } else {
                        templateName = "template_picker_standard.xml";
                    }
                    break;
                case 0:
                    if (textSize == 0) {
                        templateName = "template_seller_big.xml";
                    } else {
                        templateName = "template_seller_standard.xml";
                    }
                    break;
                case 1:
                    if (textSize == 0) {
                        templateName = "template_customer_big.xml";
                    } else {
                        templateName = "template_customer_standard.xml";
                    }
                    break;
                default:
                    break;
            }

            is = AppUtils.getApplicationContext().getResources().getAssets().open(templateName);
            // The listener writes the same byte array receiptCount times, so a count of 2 sends
            // two identical receipts back to back.
            ReceiptPrint.printReceipt(is, contents, new PrintReceiptDataListener() {
                @Override
                public void getPrintReceiptData(byte[] receiptData) {
                    for (int i = 0; i < receiptCount; i++) {
                        BlueToothManager.getInstance().getBlueToothService().write(receiptData);
                    }
                }
            });
            // Stored only after printReceipt returns normally; it is not reached when the count is
            // zero or when any earlier step throws.
            SharedPrefManager.getInstance().putLong("last_print_order_time", System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
            // Reads order.order_basic.order_id, so order_basic must be non-null for the log itself
            // not to throw.
            logPrintException(order, requestId, e);
        } finally {
            // The finally block closes the asset stream whether printing succeeded or not; a close
            // failure is only printed.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Draws a single label for one stall order line as a TSPL script and writes it once. In the
     * 220 by 150 display space, left-aligned text starts at x=6 and right-aligned text is anchored
     * at x=214. Exceptions inside the runnable are not caught here.
     */
    public static void printStallReceipt(final OrderPickingListMo.OperationOrderDetailDTOSBean stallOrderInfo) {
        if (!UtilsPrinter.isBlueToothConnected()) {
            AlertMessage.show("请连接打印机后再试");
            SoundPoolManager.getInstance().playSound(Sound.PRINT_BREAK, true);
            BlueToothManager.notifyPrinterConnHadChange();
            Emonitor_Report_Util.reportPrintBreakSound(Emonitor_Report_Util.PrintBreakSourceEnum.PRINT, "printStallReceipt");
            return;
        }

        if (stallOrderInfo != null) {
            ThreadPoolUtil.getSingleThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    TsplScript script = new TsplScript();
                    script.setDisplaySize(220, 150)
                            .setPhysicalSize(56, 40, 2, 8)
                            .drawBox(0,5f, 220.0f, 150.0f, 1.0f);

                    // Comparing against the constant makes a null fulfill type count as not
                    // subscribed.
                    boolean isSubscribeOrder="SUBSCRIBE".equals(stallOrderInfo.getFulfillType());
                    // Subscribe orders get a smaller title (11 instead of 14), leaving room for
                    // the extra label text appended to the title.
                    float titleSize = isSubscribeOrder ? 11f : 14f;
                    script.drawText(6, 12, titleSize, String.format("序号: #%s %s %s", stallOrderInfo.getSerialNo(), stallOrderInfo.getJobNo(), isSubscribeOrder ? "预订单" : ""), TsplScript.Align.Left);
                    // Drops the first five characters of the expected time range; a shorter string
                    // makes substring throw.
                    script.drawText(214, 12, 11, stallOrderInfo.getExpectTimeRange().substring(5), TsplScript.Align.Right);
                    script.drawTextBlock(6, 33.0f, 200.0f, 32.0f, 11, stallOrderInfo.getAuctionTile(), TsplScript.Align.Left);
                    script.drawBarCode(6, 65f, 22f, stallOrderInfo.getAuctionId());
                    // The special-handling tag is drawn in brackets at the right, beside the
                    // barcode, only when it is non-empty.
                    if (!TextUtils.isEmpty(stallOrderInfo.getSpecialSolve())) {
                        script.drawText(214, 65, 14, "[" + stallOrderInfo.getSpecialSolve() + "]", TsplScript.Align.Right);
                    }
                    script.drawText(214, 85, 11, String.format("数量: %s份", stallOrderInfo.getBuyAmountSale()), TsplScript.Align.Right);

                    script.drawText(6, 120, 10, String.format("档口编号: %s", stallOrderInfo.getStallCode()), TsplScript.Align.Left);
                    // The packaging date is the device's current date as month/day, not a value
                    // from the order.
                    String dateFormat = new SimpleDateFormat("MM/dd").format(new Date());
                    script.drawText(214, 120, 10, String.format("包装日期: %s", dateFormat), TsplScript.Align.Right);
                    //绘制分隔线
                    script.drawBar(0, 130, 220, 1);
                    script.drawText(6, 135, 13, stallOrderInfo.getStallName(), TsplScript.Align.Left);
                    // Renders the script for one copy; there is no per-type copy count on this
                    // path.
                    byte[] bytes = script.print(1);
                    BlueToothManager.getInstance().getBlueToothService().write(bytes);
                }
            });
        } else {
            AlertMessage.show("数据出错，请重试");
        }
    }

    /**
     * Prints a kitchen ticket for a whole picking list from print_stall_kitchen_template.xml. The
     * bytes are written once, and exceptions are only printed, not reported.
     */
    public static void printStallKitchenReceipt(final OrderPickingListMo orderPickingListMo) {
        if (!UtilsPrinter.isBlueToothConnected()) {
            AlertMessage.show("请连接打印机后再试");
            SoundPoolManager.getInstance().playSound(Sound.PRINT_BREAK, true);
            BlueToothManager.notifyPrinterConnHadChange();
            Emonitor_Report_Util.reportPrintBreakSound(Emonitor_Report_Util.PrintBreakSourceEnum.PRINT, "printStallKitchenReceipt");
            return;
        }

        if (orderPickingListMo != null) {
            ThreadPoolUtil.getSingleThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    InputStream is = null;
                    try {
                        KitchenPrintMo mo = buildKitchenPrintData(orderPickingListMo);
                        if (mo != null) {
                            is = AppUtils.getApplicationContext().getResources().getAssets().open("print_stall_kitchen_template.xml");
                            ReceiptPrint.printReceipt(is, mo, new PrintReceiptDataListener() {
                                @Override
                                public void getPrintReceiptData(byte[] receiptData) {
                                    BlueToothManager.getInstance().getBlueToothService().write(receiptData);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            });
        } else {
            AlertMessage.show("数据出错，请重试");
        }
    }

    /**
     * Turns a picking list into the template model. Each isShow flag is set only for a non-empty
     * string or a non-empty list, and flags start false in a new model, so the template hides
     * absent sections. Returns null only for null input.
     */
    private static KitchenPrintMo buildKitchenPrintData(OrderPickingListMo orderPickingListMo) {
        if (orderPickingListMo == null) {
            return null;
        }

        KitchenPrintMo mo = new KitchenPrintMo();
        mo.orderPickingListMo = orderPickingListMo;
        if (!TextUtils.isEmpty(orderPickingListMo.getStoreName())) {
            mo.isShowStoreName = true;
        }

        if (!TextUtils.isEmpty(orderPickingListMo.getOrderRemarks())) {
            mo.isShowOrderRemarks = true;
        }

        if (!TextUtils.isEmpty(orderPickingListMo.getExpectEndTimeForReceipt())) {
            mo.isShowExpectEndTimeForReceipt = true;
        }

        if (!TextUtils.isEmpty(orderPickingListMo.getStallCode())) {
            mo.isShowStallCode = true;
        }

        // The print time is set only inside this branch, so a list with no products leaves it
        // unset.
        if (orderPickingListMo.getOperationOrderDetailDTOS() != null && orderPickingListMo.getOperationOrderDetailDTOS().size() > 0) {
            mo.isShowProductList = true;
            List<KitchenPrintMo.ProductBean> beans = new ArrayList<>();
            for (int i = 0; i < orderPickingListMo.getOperationOrderDetailDTOS().size(); i++) {
                OrderPickingListMo.OperationOrderDetailDTOSBean product = orderPickingListMo.getOperationOrderDetailDTOS().get(i);
                KitchenPrintMo.ProductBean bean = new KitchenPrintMo.ProductBean();
                // Products are numbered from 1, giving titles such as "1.<title>", "2.<title>".
                bean.title = (i + 1) + "." + product.getAuctionTile();
                bean.buyAmountSale = product.getBuyAmountSale();

                if (product.getIngredientList() != null && product.getIngredientList().size() > 0) {
                    bean.isShowIngredientList = true;
                    StringBuilder sb = new StringBuilder();
                    // Builds "name×qty" pairs joined by "、". For example, two ingredients A with
                    // quantity 1 and B with quantity 2 give "A×1、B×2". Null entries are skipped,
                    // and the separator follows every entry except the one at the last index.
                    for (int j = 0; j < product.getIngredientList().size(); j++) {
                        OrderPickingListMo.OperationOrderDetailDTOSBean.IngredientDTO ingredient = product.getIngredientList().get(j);
                        if (ingredient != null) {
                            sb.append(ingredient.getAuctionTile());
                            sb.append("×");
                            sb.append(ingredient.getBuyQuantity());
                            if (j != product.getIngredientList().size() - 1) {
                                sb.append("、");
                            }
                        }
                    }
                    bean.ingredient = sb.toString();

                }

                beans.add(bean);
            }
            mo.productList = beans;
            mo.printTime=TimeUtils.msTime2MDCrossHMColon(System.currentTimeMillis());
        }

        return mo;
    }

    /**
     * Sends the order id and exception message as tags to EBLookSt under the given request id,
     * which can be null.
     */
    private static void logPrintException(OrderInfo order, String requestId, Exception e) {
        Map<String, Object> tags = new HashMap<>();
        tags.put("orderId", order.order_basic.order_id);
        tags.put("exception", e.getMessage());
        EBLookSt.logException("打印异常", tags, "error", requestId);
    }

    /**
     * Fills a ReceiptContents for an OrderInfo by running each DataToReceiptUtils section builder
     * on the same object, with the header options applied last. Price visibility comes from the
     * style for this receipt type.
     */
    private static ReceiptContents buildOrderContents(OrderInfo orderInfo, PrintStyleControl styleControl) {
        ReceiptContents contents = new ReceiptContents();
        contents.orderInfo = orderInfo;

        //设置订单整体价格是否展示
        contents.isShowOrderPrice = styleControl.getOrderPriceStatus();
        DataToReceiptUtils.getRemarks(contents, styleControl.getReceiptType());
        DataToReceiptUtils.getPrivacyTicket(contents);
        DataToReceiptUtils.getProducts(styleControl, contents);
        DataToReceiptUtils.getCosts(contents);
        DataToReceiptUtils.getUserInfo(contents);
        DataToReceiptUtils.getOrderInfo(styleControl, contents);
        //订单编号、快递单号、商家单号、时间
        DataToReceiptUtils.getEndInfo(styleControl, contents);
        //首行
        DataToReceiptUtils.getBaseOptions(styleControl, contents);
        return contents;
    }

    /**
     * Wraps one stall order line with the configured printer name. It sets the package time to the
     * current time on the caller's own bean, so that object is changed too.
     */
    private static ReceiptContents buildStallContents(OrderPickingListMo.OperationOrderDetailDTOSBean stallOrderInfo) {
        ReceiptContents contents = new ReceiptContents();
        //注入当前订单信息
        contents.stallOrderInfo = stallOrderInfo;
        contents.stallOrderInfo.setPackageTime(TimeUtils.getCurTimeString());
        //注入打印机名称
        contents.printerName = SettingsManager.getInstance().getString("printer_name");
        return contents;
    }

    /**
     * 新订单数据
     */

    public static void printOrderAllReceipt(final OrderModel args) {
        // Same connection guard as the other entries, then prints customer (1), seller (0) and
        // picker (2) parts of an OrderModel in that order.
        if (!UtilsPrinter.isBlueToothConnected()) {
            AlertMessage.show("请连接打印机后再试");
            SoundPoolManager.getInstance().playSound(Sound.PRINT_BREAK, true);
            BlueToothManager.notifyPrinterConnHadChange();
            Emonitor_Report_Util.reportPrintBreakSound(Emonitor_Report_Util.PrintBreakSourceEnum.PRINT, "printOrderAllReceipt");
            return;
        }

        if (args != null) {
            ThreadPoolUtil.getSingleThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    //顾客联
                    printOrderModelReceipt(args, 1);
                    //商家联
                    printOrderModelReceipt(args, 0);
                    //捡货联
                    printOrderModelReceipt(args, 2);
                }
            });
        } else {
            AlertMessage.show("数据出错，请重试");
        }
    }


    /**
     * OrderModel counterpart of printOrderReceiptCopies. It uses the print_ template family with
     * the same rule (text size 0 means big), so type 0 with text size 2 gives
     * print_seller_standard.xml. Unlike that method, it neither records the last print time nor
     * reports exceptions; it only prints them.
     */
    private static void printOrderModelReceipt(OrderModel orderModel, int receiptType) {
        //获取当前类型的打印张数
        InputStream is = null;
        try {
            int receiptCount = PrinterSettingManager.getInstance().getReceiptCount(receiptType);
            if (receiptCount <= 0) {
                return;
            }
            PrintStyleControl styleControl = new PrintStyleControl(receiptType);
            int textSize = styleControl.getTextSize();
            ReceiptContents contents = buildOrderModelContents(orderModel, styleControl);
            String templateName = "";
            switch (receiptType) {
                case 0:
                    if (textSize == 0) {
                        templateName = "print_seller_big.xml";
                    } else {
                        templateName = "print_seller_standard.xml";
                    }
                    break;
                case 1:
                    if (textSize == 0) {
                        templateName = "print_customer_big.xml";
                    } else {
                        templateName = "print_customer_standard.xml";
                    }
                    break;
                case 2:
                    if (textSize == 0) {
                        templateName = "print_picker_big.xml";
                    } else {
                        templateName = "print_picker_standard.xml";
                    }
                    break;
                default:
                    break;
            }

            is = AppUtils.getApplicationContext().getResources().getAssets().open(templateName);
            // Writes the rendered bytes once per configured copy, as in the OrderInfo path.
            ReceiptPrint.printReceipt(is, contents, new PrintReceiptDataListener() {
                @Override
                public void getPrintReceiptData(byte[] receiptData) {
                    for (int i = 0; i < receiptCount; i++) {
                        BlueToothManager.getInstance().getBlueToothService().write(receiptData);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Section builders for the OrderModel layout. Here the header options run before the end info,
     * and both cost and remark sections receive the receipt type.
     */
    private static ReceiptContents buildOrderModelContents(OrderModel orderModel, PrintStyleControl styleControl) {
        ReceiptContents contents = new ReceiptContents();
        contents.orderModel = orderModel;

        //设置订单整体价格是否展示
        contents.isShowOrderPrice = styleControl.getOrderPriceStatus();
        // 订单备注信息
        DataToReceiptUtils.getOrderRemarks(contents, styleControl.getReceiptType());
        // 商品信息
        DataToReceiptUtils.getProductsList(styleControl, contents);
        DataToReceiptUtils.getOtherCostsList(contents, styleControl.getReceiptType());
        //用户信息；地址、电话
        DataToReceiptUtils.getOrderUserInfo(contents);
        //时间类
        DataToReceiptUtils.getOrderInfoArea(styleControl, contents);
        //首行
        DataToReceiptUtils.getBaseOrderOptions(styleControl, contents);
        //订单编号、小票号、骑手号、运单号
        DataToReceiptUtils.getOrderEndInfo(styleControl, contents);
        return contents;
    }

    /**
     * Prepares a Flutter-supplied model on the calling thread, then prints only the customer part
     * on the executor. Each has* flag is true exactly when its string is non-empty, for the
     * template to test.
     */
    public static void printOrderAllReceiptForFlutter(final ReceiptModelForFlutter args) {
        Log.d(logTag, "printOrderAllReceiptForFlutter");
        if (!UtilsPrinter.isBlueToothConnected()) {
            AlertMessage.show("请连接打印机后再试");
            SoundPoolManager.getInstance().playSound(Sound.PRINT_BREAK, true);
            BlueToothManager.notifyPrinterConnHadChange();
            Emonitor_Report_Util.reportPrintBreakSound(Emonitor_Report_Util.PrintBreakSourceEnum.PRINT, "printOrderAllReceiptForFlutter");
            return;
        }

        if (args != null) {
            // Print time uses the default locale and device clock at the moment of the call, not
            // at the moment of printing.
            args.printTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
            if (TextUtils.isEmpty(args.buyerAddress)) {
                args.hasBuyerAddress = false;
            } else {
                args.hasBuyerAddress = true;
            }
            if (TextUtils.isEmpty(args.buyerPrivacyPhone)) {
                args.hasBuyerPrivacyPhone = false;
            } else {
                args.hasBuyerPrivacyPhone = true;
            }
            if (TextUtils.isEmpty(args.contactTipsPrint)) {
                args.hasContactTipsPrint = false;
            } else {
                args.hasContactTipsPrint = true;
            }
            if (TextUtils.isEmpty(args.remark)) {
                args.hasRemark = false;
            } else {
                args.hasRemark = true;
            }
            if (TextUtils.isEmpty(args.stockoutRemark)) {
                args.hasStockoutRemark = false;
            } else {
                args.hasStockoutRemark = true;
            }
            if (TextUtils.isEmpty(args.invoiceRemark)) {
                args.hasInvoiceRemark = false;
            } else {
                args.hasInvoiceRemark = true;
            }
            // Item names are prefixed in place with a 1-based index. Passing the same object twice
            // numbers it again, turning "1.Tea" into "1.1.Tea". A null item list is skipped.
            if (args.itemList != null) {
                for (int i = 0; i < args.itemList.size(); i++) {
                    ReceiptModelForFlutter.ItemModel model = args.itemList.get(i);
                    model.itemName = (i + 1) + "." + model.itemName;
                }
            }
            ThreadPoolUtil.getSingleThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    //顾客联
                    printFlutterReceipt(args, 1);
                }
            });
        } else {
            AlertMessage.show("数据出错，请重试");
        }
    }

    /**
     * Prints a Flutter receipt from a single fixed template, so text size does not change the
     * layout. The copy count comes from settings for the given type, and zero or less prints
     * nothing.
     */
    private static void printFlutterReceipt(ReceiptModelForFlutter args, int receiptType) {
        Log.d(logTag, "printOrderReceiptForFlutter");
        //获取当前类型的打印张数
        InputStream is = null;
        try {
            int receiptCount = PrinterSettingManager.getInstance().getReceiptCount(receiptType);
            if (receiptCount <= 0) {
                return;
            }
            new PrintStyleControl(receiptType).getTextSize();
            String templateName = "print_customer_standard_flutter.xml";

            Log.d(logTag, "printOrderReceiptForFlutter templateName:" + templateName);
            is = AppUtils.getApplicationContext().getResources().getAssets().open(templateName);
            // The Flutter model itself is the data source for the template; there is no separate
            // contents builder on this path.
            ReceiptPrint.printReceipt(is, args, new PrintReceiptDataListener() {
                @Override
                public void getPrintReceiptData(byte[] receiptData) {
                    for (int i = 0; i < receiptCount; i++) {
                        BlueToothManager.getInstance().getBlueToothService().write(receiptData);
                    }
                }
            });
        } catch (Exception e) {
            // Failures are written to the Android log under this class's tag; nothing is reported
            // remotely.
            Log.e(logTag, "printOrderReceiptForFlutter", e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Log.e(logTag, "printOrderReceiptForFlutter", e);
                }
            }
        }
    }
}
