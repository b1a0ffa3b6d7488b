package com.baidu.lbs.newretail.tab_fourth.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;
import android.widget.TextView;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The earlier shop tab's print entry: its own rows, the printer's state and the receipt settings with each copy's count. */
@RunWith(RobolectricTestRunner.class)
public class ActivityPrinterListTest {

    @Test
    public void theRowsShowTheUnconnectedPrinterAndOpenTheReceiptSettingsWithTheirCopies() throws Exception {
        ActivityPrinterList screen = Robolectric.buildActivity(ActivityPrinterList.class).setup().visible().get();
        TextView printer = screen.findViewById(R.id.printer_name_value);
        assertEquals("未连接", printer.getText().toString());
        assertTrue(printer.getHeight() > 0);
        screen.findViewById(R.id.receipt_settings).performClick();
        ReceiptSettingsAc settings = Robolectric.buildActivity(ReceiptSettingsAc.class,
                MainLooper.started(ReceiptSettingsAc.class)).setup().visible().get();
        TextView customer = settings.findViewById(R.array.receipt_customer_count);
        assertTrue(customer.getText().toString().endsWith("联") && customer.getHeight() > 0);
        settings.findViewById(R.array.receipt_text_size_row).performClick();
        PopupWindow sizes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sizes.isShowing() && sizes.getContentView().findViewById(R.array.pop_list_cancel).isShown());
        sizes.dismiss();
        settings.findViewById(R.array.receipt_customer_row).performClick();
        assertEquals(1, MainLooper.started(ReceiptDetailSettingsAc.class).getIntExtra("receiptType", -1));
    }
}
