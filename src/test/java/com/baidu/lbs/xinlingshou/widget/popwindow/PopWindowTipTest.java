package com.baidu.lbs.xinlingshou.widget.popwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.print.ReceiptDetailSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The receipt detail settings explain the goods id in a tip that the user closes. */
@RunWith(RobolectricTestRunner.class)
public class PopWindowTipTest {

    @Test
    public void theGoodsIdInfoOpensATipThatCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReceiptDetailSettingsActivity.class)
                .putExtra("receiptType", 0);
        ReceiptDetailSettingsActivity activity =
                Robolectric.buildActivity(ReceiptDetailSettingsActivity.class, intent).setup().get();

        activity.findViewById(R.id.iv_receipt_commodity_id_info).performClick();
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tip.isShowing());
        View content = tip.getContentView();
        assertEquals("商品ID", ((TextView) content.findViewById(R.id.pop_tip_title)).getText().toString());
        assertEquals("商品的SKU_ID，商品的唯一标识", ((TextView) content.findViewById(R.id.pop_tip_content)).getText().toString());

        content.findViewById(R.id.pop_tip_close).performClick();
        assertFalse(tip.isShowing());
    }
}
