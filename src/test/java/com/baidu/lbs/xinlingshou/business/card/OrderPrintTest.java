package com.baidu.lbs.xinlingshou.business.card;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.print.printer.ThreadPoolUtil;
import com.baidu.lbs.xinlingshou.business.detail.OrderDetailActivity;
import com.baidu.lbs.xinlingshou.manager.BlueToothManager;
import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.services.bluetooth.BluetoothService;

import java.io.ByteArrayOutputStream;
import java.io.PipedOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

/** "打印" on the order detail a card opens: the order's receipt goes to the connected printer. */
@RunWith(RobolectricTestRunner.class)
public class OrderPrintTest {

    private static final String ORDER = "{\"order_basic\":{\"order_id\":\"9001\",\"order_index\":\"12\","
            + "\"status\":\"5\",\"shop_name\":\"Corner Shop\",\"user_real_name\":\"Wang\",\"user_phone\":\"13912345678\","
            + "\"user_address\":\"Road 1\",\"order_list_type\":{\"is_reserve\":0},\"create_time\":\"1700000000\","
            + "\"ele_zhongbao_info\":{\"is_show\":false},\"orderOperationBtn\":{}},"
            + "\"orderTicket\":{\"userAddress\":\"5 High Street\"},\"prescriptionDrugsInfo\":{\"prescriptionOrder\":false},\"order_goods\":{\"goods_total\":\"2\",\"goods_list\":"
            + "[{\"name\":\"Green Tea\",\"number\":\"2\",\"printing_price\":\"7.00\",\"fix_weight\":\"0\",\"total_weight\":\"500\"}]},"
            + "\"order_sub_total\":{},\"takeout_cost\":{},\"zhongbao_service_cost\":{},"
            + "\"order_total\":{\"number\":\"2\",\"shop_price\":\"14.00\",\"shop_price_final\":\"14.00\",\"customer_price\":\"14.00\"}}";

    @Test
    public void tappingPrintOnTheDetailSendsTheOrdersReceiptToThePrinter() throws Exception {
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
        try (AppServers gateway = new AppServers()) {
            gateway.answer("mtop.ele.newretail.order.seller.QueryAppService.getOrderInfo", "{\"code\":\"0\",\"data\":" + ORDER + "}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
            intent.putExtra("key_order_id", "9001");
            intent.putExtra("key_order_type", "1");
            OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
            TextView serial = activity.findViewById(R.id.tv_serial_num);
            MainLooper.await(() -> "12".contentEquals(serial.getText()));

            ArrayList<View> found = new ArrayList<>();
            activity.getWindow().getDecorView().findViewsWithText(found, "打印", View.FIND_VIEWS_WITH_TEXT);
            assertTrue("no print action shown", !found.isEmpty());
            ((View) found.get(0).getParent()).performClick();
            ThreadPoolUtil.getSingleThreadExecutor().submit(() -> { }).get(20, TimeUnit.SECONDS);
        } finally {
            service.stop();
            // the stop reaches the connection flag through the main looper, as on a device
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        String receipt = new String(printed.toByteArray(), Charset.forName("GB18030"));
        assertTrue(receipt, receipt.contains("#12") && receipt.contains("Corner Shop"));
        assertTrue(receipt, receipt.contains("Green Tea") && receipt.contains("x【2】"));
    }
}
