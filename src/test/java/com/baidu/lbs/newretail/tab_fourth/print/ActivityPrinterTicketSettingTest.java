package com.baidu.lbs.newretail.tab_fourth.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.baidu.lbs.manager.BlueToothManager;
import com.baidu.lbs.xinlingshou.R;
import org.robolectric.shadows.ShadowToast;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The earlier ticket choice screen (the earlier fourth tab's print settings open it): it threw on open (its layout stood at a literal id with nothing there). */
@RunWith(RobolectricTestRunner.class)
public class ActivityPrinterTicketSettingTest {

    @Test
    public void aCopyIsAddedAndCanBeSaved() {
        ActivityPrinterTicketSetting screen = Robolectric.buildActivity(ActivityPrinterTicketSetting.class).setup().visible().get();
        TextView count = screen.findViewById(R.id.printer_setting_ticket_item_container_num_customer);
        TextView save = screen.findViewById(R.id.printer_setting_ticket_save);
        assertEquals("1", count.getText().toString());
        screen.findViewById(R.id.printer_setting_ticket_item_checkbox_customer).performClick();
        screen.findViewById(R.id.printer_setting_ticket_item_container_plus_customer).performClick();
        assertEquals("2", count.getText().toString());
        assertTrue(save.isEnabled() && save.getHeight() > 0 && count.getWidth() > 0);
        save.performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, BlueToothManager.getInstance().getSettingsMangager().getInt("tick_customer_count_new"));
    }

    @Test
    public void tickingOnlyTheCustomerCopyCanBeSaved() {
        boolean before = BlueToothManager.getInstance().getSettingsMangager().getBoolean("tick_customer_boolean_new");
        try {
            ActivityPrinterTicketSetting screen = Robolectric.buildActivity(ActivityPrinterTicketSetting.class).setup().visible().get();
            TextView save = screen.findViewById(R.id.printer_setting_ticket_save);
            screen.findViewById(R.id.printer_setting_ticket_item_checkbox_customer).performClick();
            assertTrue(save.isEnabled());
            save.performClick();
            assertEquals(!before, BlueToothManager.getInstance().getSettingsMangager().getBoolean("tick_customer_boolean_new"));
        } finally {
            BlueToothManager.getInstance().getSettingsMangager().putBoolean("tick_customer_boolean_new", before);
        }
    }
}
