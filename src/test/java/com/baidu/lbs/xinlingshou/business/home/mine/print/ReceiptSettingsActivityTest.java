package com.baidu.lbs.xinlingshou.business.home.mine.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.printer.PrinterSettingManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The receipt settings: how many copies of each receipt print, and the printing options, kept on the device. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptSettingsActivityTest {

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theScreenShowsTheStoredCopiesAndKeepsAChangedOption() {
        PrinterSettingManager.getInstance().setReceiptCount(0, 2);
        PrinterSettingManager.getInstance().setReceiptBarCodeCompatibilityType(0);
        ReceiptSettingsActivity activity = Robolectric.buildActivity(ReceiptSettingsActivity.class).setup().get();
        assertEquals("1联", text(activity, R.id.tv_receipt_customer_count));
        assertEquals("2联", text(activity, R.id.tv_receipt_shop_count));
        assertEquals("0联", text(activity, R.id.tv_receipt_picking_count));
        CheckBox compatibility = activity.findViewById(R.id.cb_receipt_compatibility);
        assertTrue(compatibility.isChecked());

        compatibility.performClick();
        assertEquals(1, PrinterSettingManager.getInstance().getReceiptBarCodeCompatibilityType());
        ReceiptSettingsActivity reopened = Robolectric.buildActivity(ReceiptSettingsActivity.class).setup().get();
        assertFalse(((CheckBox) reopened.findViewById(R.id.cb_receipt_compatibility)).isChecked());
    }

    @Test
    public void thePrinterListsReceiptRowOpensTheSettingsWhoseCustomerRowOpensItsCopies() throws Exception {
        PrinterListActivity list = Robolectric.buildActivity(PrinterListActivity.class).setup().get();
        View bill = list.findViewById(R.id.rl_print_bill);
        assertTrue(bill.isShown() && bill.getHeight() > 0);
        bill.performClick();
        ReceiptSettingsActivity activity = Robolectric.buildActivity(ReceiptSettingsActivity.class,
                MainLooper.started(ReceiptSettingsActivity.class)).setup().get();
        View customer = activity.findViewById(R.id.rl_receipt_customer);
        assertTrue(customer.isShown() && customer.getHeight() > 0);
        customer.performClick();
        assertEquals(1, MainLooper.started(ReceiptDetailSettingsActivity.class).getIntExtra("receiptType", 0));
    }

    @Test
    public void theOwnWordsRowOpensAFormWhoseCountAndSaveButtonShow() throws Exception {
        ReceiptSettingsActivity settings = Robolectric.buildActivity(ReceiptSettingsActivity.class).setup().get();
        settings.findViewById(R.id.rl_receipt_custom).performClick();
        ReceiptCustomActivity form = Robolectric.buildActivity(ReceiptCustomActivity.class,
                MainLooper.started(ReceiptCustomActivity.class)).setup().visible().get();
        ((TextView) form.findViewById(R.id.et_content)).setText("欢迎再来");
        TextView save = form.findViewById(R.id.tv_save);
        MainLooper.await(() -> save.getHeight() > 0);
        assertEquals("4", text(form, R.id.tv_word_count));
        assertTrue("保存".contentEquals(save.getText()) && save.getWidth() > form.findViewById(R.id.tv_word_count).getWidth());
    }
}
