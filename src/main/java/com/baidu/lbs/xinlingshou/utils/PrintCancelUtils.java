/*
 * Fetches cancelled orders from the server, stores them in a local table, prints a cancellation
 * ticket for each stored row on the Bluetooth printer, and reports the printed order ids back.
 * getCancelPrint drives the flow: it inserts the response rows, then passes every stored row to
 * printCancelReceipt. printCancelReceipt queues printCancelOrderTicket on a single-thread
 * executor, so tickets print one at a time in the order they were queued. printCancelOrder then
 * reads ids from the table, sends them as one comma-separated string, and marks them on
 * completion. Each method first asks AndroidInstantRuntime.support about its key and, when that
 * returns true, hands its arguments to ipc$dispatch instead of running its body.
 */
package com.baidu.lbs.xinlingshou.utils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.common.print.printer.ThreadPoolUtil;
import com.baidu.lbs.xinlingshou.business.common.print.printer.UtilsPrinter;
import com.baidu.lbs.xinlingshou.business.common.sound.SoundPoolManager;
import com.baidu.lbs.xinlingshou.manager.BlueToothManager;
import com.baidu.lbs.xinlingshou.model.PrintCancelMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.printer.model.ReceiptContents;
import com.valravel.ebai.receiptprint.ReceiptPrint;
import com.valravel.ebai.receiptprint.definition.PrintReceiptDataListener;
import com.valravel.ebai.soundpool.Sound;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.AppUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class PrintCancelUtils {
    public PrintCancelUtils() {
    }

    /**
     * Handler checked by every static method of this class; each anonymous callback class declares
     * its own separate field.
     */
    private static transient IpChange $ipChange;

    public static void getCancelPrint() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-187145777")) {
            MtopService.getCancelPrint("1", "10", new MtopDataCallback<PrintCancelMo>() {
                private static transient IpChange $ipChange;

                public void onRequestComplete(String code, String message, PrintCancelMo printCancelMo) {
                    IpChange ipChange = $ipChange;
                    if (!AndroidInstantRuntime.support(ipChange, "195699485")) {
                        // A null or empty response skips everything below, so no insert, print,
                        // report or log happens. Rows left in the table from earlier calls are
                        // only retried when a later response has at least one order.
                        if (printCancelMo != null && printCancelMo.getOrder_list().size() > 0) {
                            java.util.Iterator it = printCancelMo.getOrder_list().iterator();
                            while (it.hasNext()) {
                                PrintCancelMo.order_list order = (PrintCancelMo.order_list) it.next();
                                if (order != null) {
                                    EbaiDataBaseOpenHelper.insertPrintCancelDataBase(order);
                                }
                            }
                            // Iterates the whole table after the insert, not just this response,
                            // so rows left from earlier calls are printed again along with the new
                            // ones.
                            java.util.Iterator storedIterator = EbaiDataBaseOpenHelper.printCancelDataBase().iterator();
                            while (storedIterator.hasNext()) {
                                PrintCancelMo.order_list storedOrder = (PrintCancelMo.order_list) storedIterator.next();
                                if (storedOrder != null) {
                                    PrintCancelUtils.printCancelReceipt(storedOrder);
                                }
                            }
                            // Printing runs later on the executor, so this report is sent without
                            // waiting for any ticket to finish. Without a printer no ticket was
                            // queued, so nothing is reported and the rows come back on the next call.
                            if (UtilsPrinter.isBlueToothConnected()) {
                                PrintCancelUtils.printCancelOrder();
                            }
                            EbaiDataBaseOpenHelper.logPrintCancelDataBase();
                        }
                    } else {
                        ipChange.ipc$dispatch("195699485", new Object[]{this, code, message, printCancelMo});
                    }
                }

            });
        } else {
            ipChange.ipc$dispatch("-187145777", new Object[0]);
        }
    }

    public static void printCancelReceipt(final PrintCancelMo.order_list order_list) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "2057074085")) {
            // When disconnected, the row is not queued and the user gets an alert, a break sound,
            // a connection-change notice and a monitor report. Since getCancelPrint calls this
            // once per stored row, a disconnected printer repeats all of this for each row.
            if (UtilsPrinter.isBlueToothConnected()) {
                if (order_list != null) {
                    // The single-thread executor keeps tickets in submission order and moves the
                    // asset read and the Bluetooth write off the caller's thread.
                    ThreadPoolUtil.getSingleThreadExecutor().execute(new Runnable() {
                        private static transient IpChange $ipChange;

                        public void run() {
                            IpChange ipChange = $ipChange;
                            if (!AndroidInstantRuntime.support(ipChange, "-449709215")) {
                                PrintCancelUtils.printCancelOrderTicket(order_list);
                            } else {
                                ipChange.ipc$dispatch("-449709215", new Object[]{this});
                            }
                        }
                    });
                } else {
                    AlertMessage.show("数据出错，请重试");
                }
            } else {
                AlertMessage.show("请连接打印机后再试");
                SoundPoolManager.getInstance().playSound(Sound.PRINT_BREAK, true);
                BlueToothManager.notifyPrinterConnHadChange();
                Emonitor_Report_Util.reportPrintBreakSound(Emonitor_Report_Util.PrintBreakSourceEnum.PRINT,
                        "printCancelReceipt");
            }
        } else {
            ipChange.ipc$dispatch("2057074085", new Object[]{order_list});
        }
    }

    /**
     * Builds an OrderInfo whose basic and ticket parts are empty and whose printCancel part is
     * copied from the row, renders it with the cancel template asset, and writes the resulting
     * bytes to the Bluetooth service. Any exception, such as a missing asset or a render error, is
     * printed and swallowed, so that row goes unprinted without any notice to the caller.
     */
    private static void printCancelOrderTicket(PrintCancelMo.order_list order_list) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "902442433")) {
            InputStream inputStream = null;

            try {
                inputStream = AppUtils.getApplicationContext().getResources().getAssets().open
                        ("template_picker_cancel.xml");
                final OrderInfo orderInfo = new OrderInfo();
                // OrderBasic and PrintCancel are built with orderInfo.new because they need an
                // enclosing OrderInfo; OrderTicket is created without one.
                orderInfo.order_basic = orderInfo.new OrderBasic();
                orderInfo.orderTicket = new OrderInfo.OrderTicket();
                orderInfo.printCancel = orderInfo.new PrintCancel();
                orderInfo.printCancel.setTitle(order_list.getTitle());
                orderInfo.printCancel.setHint(order_list.getHint());
                orderInfo.printCancel.setCancelReason(order_list.getCancelReason());
                orderInfo.printCancel.setOrderId(order_list.getOrderId());
                ReceiptContents receiptContents = new ReceiptContents();
                receiptContents.orderInfo = orderInfo;
                ReceiptPrint.printReceipt(inputStream, receiptContents, new PrintReceiptDataListener() {
                    private static transient IpChange $ipChange;

                    public void getPrintReceiptData(byte[] receiptData) {
                        IpChange ipChange = $ipChange;
                        if (!AndroidInstantRuntime.support(ipChange, "245612713")) {
                            BlueToothManager.getInstance().getBlueToothService().write(receiptData);
                            orderInfo.printCancel.setPrintCancelState("1");
                        } else {
                            ipChange.ipc$dispatch("245612713", new Object[]{this, receiptData});
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closes the template stream whether or not rendering threw; it is still null when
                // opening the asset failed.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        } else {
            ipChange.ipc$dispatch("902442433", new Object[]{order_list});
        }
    }

    public static void printCancelOrder() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "1768682213")) {
            // The list is final so the callback can mark exactly the ids that were sent, even if
            // the table changes while the request is in flight.
            final java.util.ArrayList orderIds = EbaiDataBaseOpenHelper
                    .findTop20PrintCancelDataBaseState();

            StringBuilder sb = new StringBuilder();

            // Comma-separated list of order ids
            for (int i = 0; i <= orderIds.size() - 1; i++) {

                // Every id except the last gets a trailing comma. For ids [a, b, c] the string is
                // "a,b,c". An empty list gives "", and the report is still sent.
                if (i < orderIds.size() - 1) {
                    sb.append((String) orderIds.get(i) + ",");
                } else {
                    sb.append((String) orderIds.get(i));
                }
            }
            MtopService.reportCancelOrder(sb.toString(), new MtopDataCallback<Object>() {
                private static transient IpChange $ipChange;

                public void onRequestComplete(String code, String message, Object data) {
                    IpChange ipChange = $ipChange;
                    if (!AndroidInstantRuntime.support(ipChange, "-1298867051")) {
                        // Runs on every completion without checking code, marking the same ids
                        // that were sent.
                        EbaiDataBaseOpenHelper.upDatePrintCancelDataBaseState(orderIds);
                    } else {
                        ipChange.ipc$dispatch("-1298867051", new Object[]{this, code, message, data});
                    }
                }
            });
        } else {
            ipChange.ipc$dispatch("1768682213", new Object[0]);
        }
    }
}
