package com.baidu.lbs.newretail.tab_fourth.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The earlier shop tab's print entry: its own rows, the printer's state and the receipt settings row. */
@RunWith(RobolectricTestRunner.class)
public class ActivityPrinterListTest {

    @Test
    public void theRowsShowTheUnconnectedPrinterAndOpenTheReceiptSettings() throws Exception {
        ActivityPrinterList screen = Robolectric.buildActivity(ActivityPrinterList.class).setup().visible().get();
        TextView printer = screen.findViewById(R.id.printer_name_value);
        assertEquals("未连接", printer.getText().toString());
        assertTrue(printer.getHeight() > 0);
        screen.findViewById(R.id.receipt_settings).performClick();
        assertNotNull(MainLooper.started(ReceiptSettingsAc.class));
    }
}
