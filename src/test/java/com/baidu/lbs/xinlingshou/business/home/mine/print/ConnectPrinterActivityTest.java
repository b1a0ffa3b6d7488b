package com.baidu.lbs.xinlingshou.business.home.mine.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Bluetooth printer screen, as the printer list and the route open it. */
@RunWith(RobolectricTestRunner.class)
public class ConnectPrinterActivityTest {

    @Test
    public void withBluetoothOffTheScreenAsksToTurnItOn() {
        ConnectPrinterActivity activity = Robolectric.buildActivity(ConnectPrinterActivity.class).setup().get();
        TextView hint = activity.findViewById(R.id.tv_no_find);
        assertEquals("请打开蓝牙，否则无法搜索周围的打印机", hint.getText().toString());
        View bluetooth = activity.findViewById(R.id.cb_open_bluetooth);
        View test = activity.findViewById(R.id.bt_print_test);
        assertTrue(hint.getHeight() > 0 && bluetooth.getHeight() > 0 && test.getHeight() > 0);
        assertFalse(test.isEnabled());
    }

    @Test
    public void aPairedPrinterRowShowsItsStatusBesideItsNameAndAddress() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(printer).setName("票据打印机");
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
        ConnectPrinterActivity activity = Robolectric.buildActivity(ConnectPrinterActivity.class).setup().get();
        View row = ((ViewGroup) activity.findViewById(R.id.listview_paired)).getChildAt(0);
        TextView name = row.findViewById(R.id.common_item_text_title);
        TextView status = row.findViewById(R.id.common_item_text_status);
        assertEquals("票据打印机", name.getText().toString());
        assertEquals("00:11:22:33:44:55", ((TextView) row.findViewById(R.id.common_item_text_subtitle)).getText().toString());
        assertTrue(status.getHeight() > 0 && status.getLeft() > name.getRight() && status.getTop() < name.getBottom());
    }
}
