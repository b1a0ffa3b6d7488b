package com.baidu.lbs.newretail.tab_fourth.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;
import com.baidu.lbs.manager.PrinterSettingManager;
import com.baidu.lbs.xinlingshou.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The earlier receipt's own words (the earlier receipt settings open it): the save button shows its label under the text box. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptCustomAcTest {

    @Test
    public void typedWordsAreCountedAndSaved() {
        ReceiptCustomAc screen = Robolectric.buildActivity(ReceiptCustomAc.class).setup().visible().get();
        ((EditText) screen.findViewById(R.id.receipt_custom_et)).setText(" 欢迎再来 ");
        assertEquals("6", ((TextView) screen.findViewById(R.id.receipt_custom_count)).getText().toString());
        TextView save = screen.findViewById(R.id.receipt_custom_position_save);
        assertTrue("保存".contentEquals(save.getText()) && save.getHeight() > 0);
        save.performClick();
        assertEquals("欢迎再来", PrinterSettingManager.getInstance().getReceiptCustomContent());
    }
}
