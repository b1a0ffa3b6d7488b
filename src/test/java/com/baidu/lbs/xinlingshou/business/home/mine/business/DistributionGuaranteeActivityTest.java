package com.baidu.lbs.xinlingshou.business.home.mine.business;

import com.baidu.lbs.xinlingshou.widget.TitleTopView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.baidu.lbs.xinlingshou.R;
import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Delivery guarantee as the shop settings open it: switch pick-up codes on, pick 只要取件码, enter its amount, save. */
@RunWith(RobolectricTestRunner.class)
public class DistributionGuaranteeActivityTest {
    private static final String SAVE = "mtop.eleme.newretail.shop.admin.ebai.common.modifyShopAttribute";

    @Test
    public void theOnlyPickupCodeRowTakesItsAmountAndIsSaved() throws Exception {
        try (AppServers gateway = new AppServers().answer(SAVE, "{}")) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DistributionGuaranteeActivity.class).putExtra("ExpensiveProduct",
                    "{\"readContract\":\"1\",\"isOpenAccCodePickGoods\":\"0\",\"codeModule\":\"1\",\"pickFeeDefault\":\"200\",\"recFeeDefault\":\"200\"}");
            DistributionGuaranteeActivity activity = Robolectric.buildActivity(DistributionGuaranteeActivity.class, intent).setup().get();
            activity.findViewById(R.id.iv_charge_code).performClick();
            activity.findViewById(R.id.tv_only_pickup_code).performClick();
            ShadowLooper.idleMainLooper();
            View row = activity.findViewById(R.id.ll_only_pickup_code);
            EditText amount = activity.findViewById(R.id.edit_only_pickup_code);
            assertSame(row, amount.getParent());
            assertTrue(row.getHeight() > 0 && amount.getWidth() > 0);

            amount.setText("300");
            activity.findViewById(R.id.bt_save).performClick();
            MainLooper.await(activity::isFinishing);
            JSONObject sent = new JSONObject(new JSONObject(gateway.received.get(SAVE)).getString("shopAttributeModifyMap"))
                    .getJSONObject("expensiveProduct");
            assertEquals("1", sent.getString("isOpenAccCodePickGoods"));
            assertEquals("2", sent.getString("codeModule"));
            assertEquals("300", sent.getString("pickFee"));
        }
    }

    @Test
    public void anAmountWithTwoLeadingZerosLosesThemAndKeepsTheCursorAtTheEnd() {
        DistributionGuaranteeActivity activity = Robolectric.buildActivity(DistributionGuaranteeActivity.class).setup().get();
        EditText amount = activity.findViewById(R.id.edit_pickup_code);
        amount.setText("007");
        assertEquals("7", amount.getText().toString());
        assertEquals(1, amount.getSelectionEnd());
    }

    @Test
    public void theAgreementLinkSitsBesideTheTitle() {
        DistributionGuaranteeActivity activity = Robolectric.buildActivity(DistributionGuaranteeActivity.class).setup().get();
        TitleTopView title = activity.findViewById(R.id.title_top);
        int[] mid = new int[2];
        int[] link = new int[2];
        title.getTitle().getLocationInWindow(mid);
        title.getRightView().getLocationInWindow(link);
        assertTrue(mid[0] + title.getTitle().getWidth() <= link[0]);
    }
}
