package com.baidu.lbs.xinlingshou.business.home.mine.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReceiptDetailSettingsActivityTest {

    @Test
    public void theBarCodeInfoExplainsBothChoicesAndClosesOnItsButton() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReceiptDetailSettingsActivity.class)
                .putExtra("receiptType", 0);
        ReceiptDetailSettingsActivity activity =
                Robolectric.buildActivity(ReceiptDetailSettingsActivity.class, intent).setup().get();

        activity.findViewById(R.id.iv_receipt_commodity_bar_code_info).performClick();
        PopupWindow info = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = info.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        content.layout(0, 0, 480, content.getMeasuredHeight());
        assertEquals("仅编码：小票上只打印商品条码数字", ((TextView) content.findViewById(R.id.tv_code_only)).getText().toString());
        View ok = content.findViewById(R.id.tv_pop_ok);
        assertTrue(ok.getWidth() > 0 && ok.getHeight() > 0);
        ok.performClick();
        assertFalse(info.isShowing());
    }

    @Test
    public void theCountRowsPlusRaisesTheCountBesideIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReceiptDetailSettingsActivity.class)
                .putExtra("receiptType", 0);
        ReceiptDetailSettingsActivity activity =
                Robolectric.buildActivity(ReceiptDetailSettingsActivity.class, intent).setup().visible().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView count = activity.findViewById(R.id.tv_receipt_count);
        View plus = activity.findViewById(R.id.ib_num_plus);
        assertTrue(plus.getWidth() > 0 && plus.getParent() == count.getParent());
        int before = Integer.parseInt(count.getText().toString());
        plus.performClick();
        assertEquals(String.valueOf(before + 1), count.getText().toString());
    }
}
