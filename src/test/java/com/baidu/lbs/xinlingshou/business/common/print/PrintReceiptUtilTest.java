package com.baidu.lbs.xinlingshou.business.common.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.business.common.print.printer.ThreadPoolUtil;
import com.baidu.lbs.xinlingshou.manager.BlueToothManager;
import com.baidu.lbs.xinlingshou.services.bluetooth.BluetoothService;
import com.google.gson.Gson;
import com.valravel.ebai.baselib.model.OrderInfo;

import java.io.ByteArrayOutputStream;
import java.io.PipedOutputStream;
import java.nio.charset.Charset;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrintReceiptUtilTest {

    @Test
    public void withoutAConnectedPrinterTheMerchantIsAskedToConnectOne() {
        OrderInfo order = new Gson().fromJson("{\"order_basic\":{\"order_id\":\"9001\",\"order_index\":\"12\"}}", OrderInfo.class);
        PrintReceiptUtil.printAllReceipt(order);
        ShadowLooper.idleMainLooper();
        assertEquals("请连接打印机后再试", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    @Test
    public void aConnectedPrinterGetsTheCustomerReceiptFilledFromItsTemplate() throws Exception {
        OrderInfo order = new Gson().fromJson("{\"order_basic\":{\"order_id\":\"9001\",\"order_index\":\"12\","
                + "\"shop_name\":\"Corner Shop\",\"create_time\":\"1700000000\"},"
                + "\"orderTicket\":{\"userAddress\":\"5 High Street\"},"
                + "\"order_goods\":{\"goods_list\":[{\"name\":\"Green Tea\",\"number\":\"2\",\"printing_price\":\"7.00\","
                + "\"fix_weight\":\"0\",\"total_weight\":\"500\"}]},"
                + "\"order_total\":{\"number\":\"2\",\"customer_price\":\"14.00\"}}", OrderInfo.class);
        String receipt = printOnAConnectedPrinter(order);

        // by default only the customer copy prints, once, from template_customer_standard.xml
        assertTrue(receipt, receipt.contains("顾客联"));
        int index = receipt.indexOf("#12");
        int shop = receipt.indexOf("Corner Shop");
        int goods = receipt.indexOf("1.");
        assertTrue(receipt, index >= 0 && shop > index && goods > shop);
        assertTrue(receipt, receipt.indexOf("Green Tea") > goods && receipt.contains("x【2】") && receipt.contains("7.00"));
        assertTrue(receipt, receipt.contains("在线支付:14.00") && receipt.contains("5 High Street"));
        assertTrue(receipt, receipt.contains("淘宝闪购#12完"));
        assertEquals(1, receipt.split("顾客联", -1).length - 1);
    }

    @Test
    public void aColdChainOrderWithoutAColdChainFeeStillPrintsItsReceipt() throws Exception {
        OrderInfo order = new Gson().fromJson("{\"order_basic\":{\"order_id\":\"9002\",\"order_index\":\"13\","
                + "\"shop_name\":\"Corner Shop\",\"create_time\":\"1700000000\",\"is_cold_order\":\"1\"},"
                + "\"order_goods\":{\"goods_list\":[{\"name\":\"Ice Cream\",\"number\":\"1\",\"printing_price\":\"9.00\","
                + "\"fix_weight\":\"0\",\"total_weight\":\"100\"}]},"
                + "\"order_total\":{\"number\":\"1\",\"customer_price\":\"9.00\"}}", OrderInfo.class);
        String receipt = printOnAConnectedPrinter(order);
        assertTrue(receipt, receipt.contains("顾客联") && receipt.contains("#13") && receipt.contains("在线支付:9.00"));
    }

    /** Prints the order on a printer connected through the app's Bluetooth service and returns what it received. */
    private static String printOnAConnectedPrinter(OrderInfo order) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.BLUETOOTH_CONNECT");
        final ByteArrayOutputStream printed = new ByteArrayOutputStream();
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:AA:BB");
        BluetoothSocket socket = printer.createRfcommSocketToServiceRecord(UUID.randomUUID());
        shadowOf(socket).setOutputStream(new PipedOutputStream() {
            @Override
            public void write(byte[] b, int off, int len) {
                printed.write(b, off, len);
            }
        });
        BluetoothService service = BlueToothManager.getInstance().getBlueToothService();
        service.connected(socket, printer);
        try {
            PrintReceiptUtil.printAllReceipt(order);
            ThreadPoolUtil.getSingleThreadExecutor().submit(() -> { }).get(20, TimeUnit.SECONDS);
        } finally {
            service.stop();
            // the stop reaches the connection flag through the main looper, as on a device
            ShadowLooper.idleMainLooper();
        }
        return new String(printed.toByteArray(), Charset.forName("GB18030"));
    }
}
