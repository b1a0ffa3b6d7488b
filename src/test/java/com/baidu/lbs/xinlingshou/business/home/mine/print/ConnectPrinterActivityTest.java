package com.baidu.lbs.xinlingshou.business.home.mine.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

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
}
